/*
 * Runs the recite channel's transcription methods against a started MainActivity, sending them
 * through the engine messenger and waiting for the replies a worker thread posts to the main
 * looper. Each test starts from a six-second, 16 kHz, mono, 16-bit speech WAV and a 1234-byte
 * model file, with a 64-bit ABI set so the native library counts as available. The tests cover
 * chunked whisper transcription with timestamps, the Android speech recognizer fed through a pipe,
 * PCM decoding, a release that arrives during a run, progress and cancel. They also cover the
 * error replies when the library is unavailable or the model fails to load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.raltavel.mushaf.MainActivity;
import net.raltavel.mushaf.recite.WhisperNative;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

/** The recite channel's transcription calls, sent as Dart sends them to a started MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TranscribeTaskTest {
    private EngineAttachment messenger;
    private File wav;
    private String model;

    @Before
    public void start() throws Exception {
        messenger = Robolectric.buildActivity(MainActivity.class).setup().get().delegate.flutterEngine.messenger;
        wav = WavAudioReaderTest.wav("speech.wav", 16000, 1, 16, WavAudioReaderTest.speech());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ggml.bin");
        // Only the size matters here: the transcript reports it as model 1234 bytes.
        Files.write(file.toPath(), new byte[1234]);
        model = file.getPath();
        // arm64-v8a is the default, and tests switch to x86_64 to reach the unavailable path.
        abi("arm64-v8a");
    }

    private static void abi(String abi) {
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", new String[] {abi});
        // Clearing the cached availability makes the next call decide again for the ABI just set.
        WhisperNative.available = null;
    }

    private CompletableFuture<Object> send(String method, Object args) {
        return messenger.invokeFromDart("net.raltavel.mushaf/recite", method, args);
    }

    /** The reply, once the worker thread has posted it to the main thread. */
    private static List await(CompletableFuture<Object> reply) throws Exception {
        // Polls for up to ten seconds, draining the main looper every 2 ms, because the worker
        // completes the reply only by posting to the main thread.
        for (long end = System.currentTimeMillis() + 10000; !reply.isDone() && System.currentTimeMillis() < end; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (List) reply.getNow("no reply");
    }

    private List call(String method, Object args) throws Exception {
        return await(send(method, args));
    }

    @Test
    public void whisperTranscribesEachSpeechPieceThroughTheLibrary() throws Exception {
        // Three-second chunks on six seconds of audio: the speech is split into two pieces, each
        // transcribed on its own and joined by newlines.
        Map result = (Map) call("transcribe", Map.of("audioPath", wav.getPath(), "modelPath", model,
                "threads", 2, "chunkSeconds", 3, "timestamps", true)).get(0);
        String[] lines = ((String) result.get("text")).split("\n");
        assertEquals(2, result.get("pieces"));
        assertEquals(2, lines.length);
        for (String line : lines) {
            // Each piece is one tone with 15 frames (0.3 s) of padding on both sides.
            assertTrue(line, line.startsWith("[00:00.000 --> 00:02.600] ar: 41600 samples, 2.60 s"));
            assertTrue(line, line.endsWith("threads 2, beam 1, ctx 0, model 1234 bytes"));
        }
        // audioMs is the length of the whole file, 6000 ms.
        assertEquals(6000L, result.get("audioMs"));
        assertTrue((Long) result.get("decodeMs") >= 0 && (Long) result.get("asrMs") >= 0);
        assertEquals(WhisperNative.cpuInfo, result.get("cpu"));
        assertEquals(2, result.get("threads"));
        // The run's piece counters are the ones progress reads, and the run has ended.
        assertEquals(2, WhisperSession.completedPieces);
        assertEquals(2, WhisperSession.totalPieces);
        assertFalse(WhisperSession.running);
        assertFalse(WhisperSession.lock.isLocked());

        assertEquals(Arrays.asList("transcribe", "model load failed: /no/such/model.bin", null),
                call("transcribe", Map.of("audioPath", wav.getPath(), "modelPath", "/no/such/model.bin")));
        // A model that fails to load still leaves the session lock free.
        assertFalse(WhisperSession.lock.isLocked());
        abi("x86_64");
        assertEquals(Arrays.asList("transcribe", "whisper unavailable", null), call("transcribe", Map.of("audioPath", wav.getPath())));
    }

    @Test
    public void androidEngineHearsTheAudioThroughAPipeAndRepliesItsResult() throws Exception {
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        Map<String, Object> args = Map.of("audioPath", wav.getPath(), "engine", "android");
        CompletableFuture<Object> reply = send("transcribe", args);
        // The recognizer appears only after queued main-thread work runs, so the looper is idled
        // until it exists.
        while (ShadowSpeechRecognizer.getLatestSpeechRecognizer() == null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Intent intent = shadowOf(recognizer).getLastRecognizerIntent();
        assertEquals("ar", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The audio arrives at the file's 16000 Hz through EXTRA_AUDIO_SOURCE rather than from the
        // microphone.
        assertEquals(16000, intent.getIntExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, 0));
        ParcelFileDescriptor source = intent.getParcelableExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, ParcelFileDescriptor.class);
        // Robolectric's pipe is a file: read until the writer thread has written every sample.
        InputStream in = new FileInputStream(source.getFileDescriptor());
        int heard = 0;
        // Expects 6 s × 16000 samples × 2 bytes = 192000 bytes; read returns -1 at end of file,
        // which Math.max turns into 0, so the loop keeps polling until the writer catches up or
        // five seconds pass.
        for (long end = System.currentTimeMillis() + 5000; heard < 6 * 16000 * 2 && System.currentTimeMillis() < end; ) {
            heard += Math.max(0, in.read(new byte[8192]));
        }
        assertEquals(6 * 16000 * 2, heard);

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(" بسم الله ")));
        shadowOf(recognizer).triggerOnResults(results);
        Map result = (Map) await(reply).get(0);
        // The recognized text comes back with the surrounding spaces trimmed.
        assertEquals("بسم الله", result.get("text"));
        assertEquals(6000L, result.get("audioMs"));
        // The recognizer is destroyed once results arrive.
        assertTrue(shadowOf(recognizer).isDestroyed());

        reply = send("transcribe", args);
        // A second send creates a new recognizer, and waiting until it differs from the first
        // makes sure the error goes to the right one.
        while (ShadowSpeechRecognizer.getLatestSpeechRecognizer() == recognizer) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // A recognizer error becomes an error reply carrying its numeric code.
        assertEquals(Arrays.asList("transcribe", "speech error " + SpeechRecognizer.ERROR_NO_MATCH, null), await(reply));
    }

    @Test
    public void decodeThenTranscribePcmWhileAReleaseWaitsForTheRun() throws Exception {
        Map decoded = (Map) call("decode", Map.of("audioPath", wav.getPath())).get(0);
        byte[] pcm = (byte[]) decoded.get("pcm");
        // Decoded PCM is 16-bit, so 96000 samples take 192000 bytes.
        assertEquals(6 * 16000 * 2, pcm.length);
        assertEquals(6000L, decoded.get("audioMs"));
        // Null arguments give the no audio file error.
        assertEquals(Arrays.asList("decode", "no audio file", null), call("decode", null));

        // The run holds the model: a release meanwhile only cancels and is carried out at its end.
        CompletableFuture<Object> reply;
        synchronized (WhisperSession.INSTANCE) {
            reply = send("transcribePcm", Map.of("pcm", pcm, "modelPath", model, "language", "en", "fitAudioCtx", true));
            // Waits until the worker marks the run as started, so the release below finds it
            // running while this thread still holds INSTANCE's monitor.
            while (!WhisperSession.running) {
                Thread.sleep(1);
            }
            // release replies at once, and the true releaseRequested flag shows it was deferred
            // rather than carried out.
            assertEquals(Collections.singletonList(null), call("release", null));
            assertTrue(WhisperSession.releaseRequested);
        }
        Map result = (Map) await(reply).get(0);
        assertTrue((String) result.get("text"), ((String) result.get("text")).startsWith("en: 96000 samples, 6.00 s"));
        // With fitAudioCtx set the run reports ctx 364, while the chunked run above reported ctx
        // 0.
        assertTrue((String) result.get("text"), ((String) result.get("text")).endsWith("ctx 364, model 1234 bytes"));
        assertEquals(6000L, result.get("audioMs"));
        // Once the run ends, the deferred release has been carried out: the flag is cleared and
        // the native model handle is 0.
        assertFalse(WhisperSession.releaseRequested);
        assertEquals(0L, (long) ReflectionHelpers.getField(WhisperSession.INSTANCE, "model"));

        // Progress blends the library's percent of the current piece with the pieces done.
        WhisperSession.completedPieces = 1;
        WhisperSession.totalPieces = 4;
        // With one of four pieces done, the reply is 50.
        assertEquals(Collections.singletonList(50), call("progress", null));
        // cancel sets the cancelled flag and replies with a list holding one null.
        assertEquals(Collections.singletonList(null), call("cancel", null));
        assertTrue(WhisperSession.cancelled);
        abi("x86_64");
        // With the library unavailable, progress is 0 whatever the counters hold, and
        // transcribePcm replies with the unavailable error.
        assertEquals(Collections.singletonList(0), call("progress", null));
        assertEquals(Arrays.asList("transcribePcm", "whisper unavailable", null), call("transcribePcm", Map.of("pcm", pcm)));
    }
}
