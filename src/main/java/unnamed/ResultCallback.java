package unnamed;

import java.util.Map;

/**
 * Answers a recite call from the worker thread that did the work: the reply is posted to the main
 * thread, as channel results must be. kind names the call (0 transcribe, 1 decode, 2
 * transcribePcm) and is the error code.
 */
public final class ResultCallback {
    public final InstallCallback result;
    public final int kind;

    public ResultCallback(InstallCallback result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    /** Replies the value, or the error when error is not null. */
    public void reply(Map value, String error) {
        String code = switch (kind) {
            case 0 -> "transcribe";
            case 1 -> "decode";
            default -> "transcribePcm";
        };
        WhisperSession.handler.post(() -> {
            if (error != null) {
                result.error(code, error, null);
            } else {
                result.success(value);
            }
        });
    }
}
