package unnamed;

import java.util.concurrent.Executor;

/**
 * An encoder of the recorder's audio or video.
 */
public interface MediaEncoder {
    /** callback hears, on executor, how the encoding ends. */
    void setEncoderCallback(EncoderCallback callback, Executor executor);

    /** The encoder's input source has stopped; no more input will come. */
    void signalSourceStopped();
}
