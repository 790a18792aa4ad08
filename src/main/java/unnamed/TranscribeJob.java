/*
 * run builds a recognizer, a pipe and a recognition intent, starts listening, then starts a thread
 * that feeds pcm into the pipe while the recognizer reads the other end. The callback is answered
 * either in run's catch when setup throws, or by the Listener on a final result or error. The
 * Listener also destroys the recognizer and closes the read end. The timing fields let the reply
 * split the elapsed time into decode and recognition parts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Map;

/**
 * The "android" engine of transcribe, run on the main thread: Android's SpeechRecognizer hears the
 * decoded 16 kHz mono samples through a pipe (written by a TaskRunnable of kind 22) and the first
 * result, or the error, is replied.
 */
public final class TranscribeJob implements Runnable {
    public final EventListener listener;
    public final short[] pcm;
    public final String language;
    public final Map args;
    public final ResultCallback callback;
    public final long audioMs;
    /**
     * decodeMs is decodeEndMs minus startMs, and asrMs is SystemClock.elapsedRealtime() minus
     * decodeEndMs, so both must be elapsedRealtime readings; for example start 1000, decode end
     * 1400 and a result at 2600 give decodeMs 400 and asrMs 1200.
     */
    public final long decodeEndMs;
    public final long startMs;

    public TranscribeJob(EventListener listener, short[] pcm, String language, Map args,
            ResultCallback callback, long audioMs, long decodeEndMs, long startMs) {
        this.listener = listener;
        this.pcm = pcm;
        this.language = language;
        this.args = args;
        this.callback = callback;
        this.audioMs = audioMs;
        this.decodeEndMs = decodeEndMs;
        this.startMs = startMs;
    }

    @Override
    public void run() {
        Context context = listener.context;
        SpeechRecognizer recognizer = null;
        ParcelFileDescriptor[] pipe = null;
        try {
            // The release check comes first, so isOnDeviceRecognitionAvailable is only called on
            // releases that have it; older releases or devices without it use the default
            // recognizer.
            boolean onDevice = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && SpeechRecognizer.isOnDeviceRecognitionAvailable(context);
            recognizer = onDevice ? SpeechRecognizer.createOnDeviceSpeechRecognizer(context)
                    : SpeechRecognizer.createSpeechRecognizer(context);
            // pipe[0] is the read end handed to the recognizer as its audio source; the whole pair
            // goes to the TaskRunnable, which feeds the samples.
            pipe = ParcelFileDescriptor.createPipe();
            // The extras describe raw audio as one channel of 16-bit samples at 16000 Hz, matching
            // the pcm array.
            Intent intent = EventListener.recognizeIntent(language)
                    .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, pipe[0])
                    .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_CHANNEL_COUNT, 1)
                    .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_ENCODING, AudioFormat.ENCODING_PCM_16BIT)
                    .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, 16000);
            // The Listener keeps the read end so it can close it once recognition ends.
            recognizer.setRecognitionListener(new Listener(recognizer, pipe[0]));
            recognizer.startListening(intent);
            // Feeding runs on its own thread because a write into a full pipe blocks, and run is
            // on the main thread the recognizer reports to.
            new Thread(new TaskRunnable(listener, pipe, pcm)).start();
        } catch (Throwable th) {
            if (recognizer != null) {
                recognizer.destroy();
            }
            String msg = th.getMessage();
            callback.reply(null, msg != null ? msg : th.toString());
        }
    }

    /** Replies the recognizer's first result or its error, then frees the recognizer and the pipe. */
    private final class Listener implements RecognitionListener {
        private final SpeechRecognizer recognizer;
        private final ParcelFileDescriptor source;

        Listener(SpeechRecognizer recognizer, ParcelFileDescriptor source) {
            this.recognizer = recognizer;
            this.source = source;
        }

        /**
         * The recognizer is destroyed first, and a failing close is ignored so the reply after
         * end() still goes out.
         */
        private void end() {
            recognizer.destroy();
            try {
                source.close();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onResults(Bundle results) {
            end();
            // A missing bundle, a missing list or an empty list all give an empty text instead of
            // null; only the first candidate is used.
            ArrayList<String> texts = results == null ? null
                    : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            String text = texts == null || texts.isEmpty() ? "" : texts.get(0);
            callback.reply(JsonObjects.mapOf(
                    new KeyValue("text", TextTrimmer.trim(text).toString()),
                    new KeyValue("audioMs", audioMs),
                    new KeyValue("decodeMs", decodeEndMs - startMs),
                    new KeyValue("asrMs", SystemClock.elapsedRealtime() - decodeEndMs)), null);
        }

        @Override
        public void onError(int error) {
            end();
            // The recognizer's error code is appended unchanged, with a null result.
            callback.reply(null, "speech error " + error);
        }

        /**
         * The remaining callbacks do nothing; partial results are ignored, and only onResults or
         * onError ends a run.
         */
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
