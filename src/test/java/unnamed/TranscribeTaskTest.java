package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.os.Looper;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.raltavel.mushaf.recite.WhisperNative;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TranscribeTaskTest {
    private final Object[] reply = new Object[3];
    private final InstallCallback callback = new InstallCallback(null) {
        @Override public void success(Object result) { reply[0] = result; }
        @Override public void error(String code, String message, Object details) { reply[1] = code; reply[2] = message; }
        @Override public void notImplemented() {}
    };

    /** Runs the task on its own thread, as the recite channel does, and delivers the reply. */
    private void transcribe(String abi, Map<String, Object> args) throws Exception {
        transcribe(abi, "whisper", args);
    }

    private void transcribe(String abi, String engine, Map<String, Object> args) throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", new String[] {abi});
        WhisperNative.available = null;
        // 0.5 s silence, 2 s tone, 1 s silence, 2 s tone, 0.5 s silence at 16 kHz.
        short[] pcm = new short[6 * 16000];
        for (int i = 0; i < pcm.length; i++) {
            double t = i / 16000.0;
            if ((t >= 0.5 && t < 2.5) || (t >= 3.5 && t < 5.5)) pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t));
        }
        File wav = WavAudioReaderTest.wav("speech.wav", 16000, 1, 16, pcm);
        Thread thread = new Thread(new TranscribeTask(wav, engine, args, "ar",
                new ResultCallback(callback, 0), new EventListener(RuntimeEnvironment.getApplication()), 1));
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whisperTranscribesEachSpeechPieceThroughTheLibrary() throws Exception {
        File model = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ggml.bin");
        Files.write(model.toPath(), new byte[1234]);
        Map<String, Object> args = new HashMap<>();
        args.put("modelPath", model.getPath());
        args.put("threads", 2);
        args.put("chunkSeconds", 3);
        args.put("timestamps", true);
        transcribe("arm64-v8a", args);

        Map result = (Map) reply[0];
        String[] lines = ((String) result.get("text")).split("\n");
        assertEquals(2, result.get("pieces"));
        assertEquals(2, lines.length);
        for (String line : lines) {
            // Each piece is one tone with 15 frames (0.3 s) of padding on both sides.
            assertTrue(line, line.startsWith("[00:00.000 --> 00:02.600] ar: 41600 samples, 2.60 s"));
            assertTrue(line, line.endsWith("threads 2, beam 1, ctx 0, model 1234 bytes"));
        }
        assertEquals(6000L, result.get("audioMs"));
        assertTrue((Long) result.get("decodeMs") >= 0 && (Long) result.get("asrMs") >= 0);
        assertEquals(WhisperNative.cpuInfo, result.get("cpu"));
        assertEquals(2, result.get("threads"));
        // The run's piece counters are the ones progress reads, and the run has ended.
        assertEquals(2, WhisperSession.completedPieces);
        assertEquals(2, WhisperSession.totalPieces);
        assertFalse(WhisperSession.running);
        assertFalse(WhisperSession.lock.isLocked());
    }

    @Test
    public void failuresReplyTheCodesOwnErrors() throws Exception {
        WhisperNative.INSTANCE.isAvailable();
        Map<String, Object> args = new HashMap<>();
        args.put("modelPath", "/no/such/model.bin");
        transcribe("x86_64", args);
        assertEquals("transcribe", reply[1]);
        assertEquals("whisper unavailable", reply[2]);

        transcribe("arm64-v8a", args);
        assertEquals("model load failed: /no/such/model.bin", reply[2]);
        assertFalse(WhisperSession.running);
        assertFalse(WhisperSession.lock.isLocked());
    }

    @Test
    public void androidEngineHearsTheAudioThroughAPipeAndRepliesItsResult() throws Exception {
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        transcribe("x86_64", "android", new HashMap<>());
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Intent intent = shadowOf(recognizer).getLastRecognizerIntent();
        assertEquals("ar", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(16000, intent.getIntExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, 0));
        ParcelFileDescriptor source = intent.getParcelableExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, ParcelFileDescriptor.class);
        // Robolectric's pipe is a file: read until the writer thread has written every sample.
        InputStream in = new FileInputStream(source.getFileDescriptor());
        int heard = 0;
        for (long end = System.currentTimeMillis() + 5000; heard < 6 * 16000 * 2 && System.currentTimeMillis() < end; ) {
            heard += Math.max(0, in.read(new byte[8192]));
        }
        assertEquals(6 * 16000 * 2, heard);

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(" بسم الله ")));
        shadowOf(recognizer).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("بسم الله", ((Map) reply[0]).get("text"));
        assertEquals(6000L, ((Map) reply[0]).get("audioMs"));
        assertTrue(shadowOf(recognizer).isDestroyed());

        transcribe("x86_64", "android", new HashMap<>());
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("speech error " + SpeechRecognizer.ERROR_NO_MATCH, reply[2]);
    }
}
