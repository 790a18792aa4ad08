/*
 * Wraps Android's SpeechRecognizer for one context. checkSupport asks the on-device recognizer
 * which languages are installed and replies through a callback, and download requests a language
 * model. status reports general and on-device availability and whether the API level reaches 33.
 * checkSupport and download build their request with recognizeIntent, and each creates its own
 * on-device recognizer for the call and destroys it when done.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.RecognitionSupport;
import android.speech.RecognitionSupportCallback;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

/**
 * The Android speech engine on the app context: support check, model download and status. Its
 * methods are called on the main thread, as SpeechRecognizer requires.
 */
public final class EventListener {
    public final Context context;

    public EventListener(Context context) {
        this.context = context;
    }

    /** Replies whether the on-device recognizer has the language installed (API 33+). */
    public void checkSupport(String language, SupportResult callback) {
        // Without on-device recognition, the callback gets false at once and no recognizer is
        // created.
        if (!SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) {
            callback.reply(false);
            return;
        }
        SpeechRecognizer recognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(context);
        recognizer.checkRecognitionSupport(recognizeIntent(language), context.getMainExecutor(),
                new RecognitionSupportCallback() {
                    @Override
                    public void onSupportResult(RecognitionSupport support) {
                        // Each recognizer serves one check, so it is destroyed before the reply on
                        // either outcome.
                        recognizer.destroy();
                        boolean installed = false;
                        for (String tag : support.getInstalledOnDeviceLanguages()) {
                            // Matches the exact tag ignoring case, or a tag beginning with the
                            // language plus a hyphen: "en" matches an installed "en-US".
                            if (tag.equalsIgnoreCase(language)
                                    || TextTrimmer.startsWith(tag, language + "-", true)) {
                                installed = true;
                            }
                        }
                        callback.reply(installed);
                    }

                    @Override
                    public void onError(int error) {
                        recognizer.destroy();
                        // An error is reported as the language not being installed.
                        callback.reply(false);
                    }
                });
    }

    /** Asks the on-device recognizer to download the language's model (API 33+). */
    public void download(String language) {
        if (!SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) {
            return;
        }
        SpeechRecognizer recognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(context);
        recognizer.triggerModelDownload(recognizeIntent(language));
        // The recognizer is destroyed right after the request is made, without waiting for the
        // download.
        recognizer.destroy();
    }

    public SpeechStatus status() {
        // On-device availability is only checked from API 31 (S); below that it is reported as
        // false.
        boolean onDevice = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && SpeechRecognizer.isOnDeviceRecognitionAvailable(context);
        return new SpeechStatus(SpeechRecognizer.isRecognitionAvailable(context), onDevice,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
    }

    /** A free-form recognition intent for the language. */
    public static Intent recognizeIntent(String language) {
        return new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
    }
}
