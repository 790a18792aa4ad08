package unnamed;

import java.util.concurrent.Future;

/**
 * The video recorder: its audio source and encoder future, the state of its video source, the
 * recording in progress and its pending stop, the video encoder and the timeout that waits for the
 * source to stop streaming. activeSurface is the video source's surface while it has one;
 * needsResetBeforeNextStart marks a source that went inactive while it had one. The recorder
 * itself decides how to reset.
 */
public abstract class AudioRecorder {
    public final AudioInput audioInput;
    public final SequentialExecutor sequentialExecutor;
    public final PendingOp encoderFuture;
    public SourceState sourceState = SourceState.INACTIVE;
    public Object activeSurface;
    public PendingStop pendingStop;
    public boolean needsResetBeforeNextStart;
    public RecordingRecord activeRecording;
    public Future sourceNonStreamingTimeout;
    public MediaEncoder videoEncoder;

    public AudioRecorder(AudioInput audioInput, SequentialExecutor sequentialExecutor, PendingOp encoderFuture) {
        this.audioInput = audioInput;
        this.sequentialExecutor = sequentialExecutor;
        this.encoderFuture = encoderFuture;
    }

    /** Resets the recorder once its video source is gone; restart asks for a new source. */
    public abstract void reset(boolean restart);

    /** Ends recording with error code error (and cause), telling its listener. */
    public void endWithError(RecordingRecord recording, int error, Throwable cause) {
        recording.ending = true;
        recording.listener.accept(new RecordEvent(error, cause));
    }

    /** Tells encoder that its input source has stopped. */
    public static void notifyEncoderSourceStopped(MediaEncoder encoder) {
        encoder.signalSourceStopped();
    }
}
