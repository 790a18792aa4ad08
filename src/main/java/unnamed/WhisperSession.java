package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import net.raltavel.mushaf.recite.WhisperNative;

/**
 * The process-wide whisper state: the loaded model, the lock that serialises native runs, and the
 * flags and piece counters the recite channel reads while a run is going.
 */
public final class WhisperSession {
    public static final WhisperSession INSTANCE = new WhisperSession();
    /** Main-thread handler: replies and the Android recognizer run here. */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Held for the whole of a native run. */
    public static final ReentrantLock lock = new ReentrantLock();
    /** True from taking the lock until finish(); a release meanwhile is deferred to finish(). */
    public static volatile boolean running = false;
    public static volatile boolean cancelled = false;
    public static volatile boolean releaseRequested = false;
    /** Pieces done and pieces in the current file run. */
    public static volatile int completedPieces = 0;
    public static volatile int totalPieces = 0;

    private String modelPath;
    private long model;

    /** The native model for the path, loaded once and kept until another path or release(). */
    public synchronized long loadModel(String path) {
        if (model != 0 && Objects.equals(path, modelPath)) {
            return model;
        }
        release();
        long handle = WhisperNative.INSTANCE.init(path);
        if (handle == 0) {
            throw new IllegalStateException("model load failed: " + path);
        }
        model = handle;
        modelPath = path;
        return handle;
    }

    /** Ends a run, and frees the model if a release came while it ran. */
    public synchronized void finish() {
        running = false;
        if (releaseRequested) {
            releaseRequested = false;
            release();
        }
    }

    /** Frees the loaded model, if any. */
    public synchronized void release() {
        if (model != 0) {
            WhisperNative.INSTANCE.free(model);
        }
        model = 0;
        modelPath = null;
    }
}
