package unnamed;

import java.util.concurrent.Future;

/**
 * The video recorder: its audio source and encoder future, the state of its video source (b0),
 * the recording in progress (r) and its pending stop (j0), the video encoder (G) and the future of
 * the source's surface (c0). C is the video source's surface while it has one; d0 marks a source
 * that went inactive during a recording. The recorder itself decides how to reset (z).
 */
public abstract class AudioRecorder {
    public final AudioInput audioInput;
    public final SequentialExecutor sequentialExecutor;
    public final PendingOp encoderFuture;
    public SourceState b0 = SourceState.INACTIVE;
    public Object C;
    public PendingStop j0;
    public boolean d0;
    public RecordingRecord r;
    public Future c0;
    public MediaEncoder G;

    public AudioRecorder(AudioInput audioInput, SequentialExecutor sequentialExecutor, PendingOp encoderFuture) {
        this.audioInput = audioInput;
        this.sequentialExecutor = sequentialExecutor;
        this.encoderFuture = encoderFuture;
    }

    /** Resets the recorder once its video source is gone; restart asks for a new source. */
    public abstract void z(boolean restart);

    /** Ends recording with error code error (and cause), telling its listener. */
    public void w(RecordingRecord recording, int error, Throwable cause) {
        recording.x = true;
        recording.v.accept(new RecordEvent(error, cause));
    }

    /** Tells encoder that its input source has stopped. */
    public static void v(MediaEncoder encoder) {
        encoder.signalSourceStopped();
    }
}
