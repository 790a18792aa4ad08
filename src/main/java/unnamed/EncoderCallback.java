package unnamed;

/**
 * Hears how an encoder's work ends; kind says for whom.
 * Kind 3: the recorder's audio encoding, whose completer it fails on an error.
 */
public final class EncoderCallback {
    public final int kind;
    public final AudioRecorder recorder;
    public final FutureCompleter completer;

    public EncoderCallback(int kind, AudioRecorder recorder, FutureCompleter completer) {
        this.kind = kind;
        this.recorder = recorder;
        this.completer = completer;
    }

    public void onEncodeError(Throwable error) {
        switch (kind) {
            case 3:
                completer.setException(error);
                return;
            default:
                throw new IllegalStateException("No encoder callback of kind " + kind);
        }
    }
}
