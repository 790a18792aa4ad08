package net.raltavel.mushaf.recite;

import android.os.Build;

import unnamed.ArraysUtil;

/**
 * واجهة JNI لمكتبة whisper الأصلية (`wird_recite`).
 */
public final class WhisperNative {
    // نتيجة فحص التوفّر؛ null قبل أول فحص
    public static volatile Boolean available = null;
    /** وصف المعالج كما يعيده loadCpu بعد تحميل المكتبة. */
    public static volatile String cpuInfo = null;
    public static final WhisperNative INSTANCE = new WhisperNative();

    /** true إن دعم الجهاز arm64-v8a وحُمّلت المكتبة وأعاد loadCpu قيمة؛ يُفحص مرةً واحدة. */
    public final synchronized boolean isAvailable() {
        // synchronized so concurrent first calls load the library only once; every later call
        // returns the cached result.
        Boolean cached = available;
        if (cached != null) return cached;
        // Other ABIs are cached as unavailable without trying to load the library.
        boolean ok = ArraysUtil.contains(Build.SUPPORTED_64_BIT_ABIS, "arm64-v8a");
        if (ok) {
            try {
                System.loadLibrary("wird_recite");
                cpuInfo = loadCpu();
                ok = cpuInfo != null;
            } catch (Throwable t) {
                ok = false; // تعذّر تحميل المكتبة: غير متاحة.
            }
        }
        available = ok;
        return ok;
    }

    public final native long init(String modelPath);
    public final native void free(long ptr);
    public final native byte[] transcribe(long ptr, float[] samples, String language, int nThreads, int prompt, boolean translate, int best_of);
    public final native void cancel();
    public final native int progress();
    public final native String loadCpu();
}
