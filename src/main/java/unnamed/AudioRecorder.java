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
    public final k11 encoderFuture;
    public ia2 b0 = ia2.INACTIVE;
    public Object C;
    public il1 j0;
    public boolean d0;
    public cb r;
    public Future c0;
    public b80 G;

    public AudioRecorder(AudioInput audioInput, SequentialExecutor sequentialExecutor, k11 encoderFuture) {
        this.audioInput = audioInput;
        this.sequentialExecutor = sequentialExecutor;
        this.encoderFuture = encoderFuture;
    }

    /** Resets the recorder once its video source is gone; restart asks for a new source. */
    public abstract void z(boolean restart);

    /** Ends recording with error code error (and cause), telling its listener. */
    public void w(cb recording, int error, Throwable cause) {
        recording.x = true;
        recording.v.accept(new ra2(error, cause));
    }

    /** Tells encoder that its input source has stopped. */
    public static void v(b80 encoder) {
        encoder.signalSourceStopped();
    }
}
