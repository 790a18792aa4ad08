package unnamed;

import android.media.MediaCodec;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Where encoded audio goes: a container writer for the recording's output.
 */
public interface FrameSink {
    void write(ByteBuffer data, MediaCodec.BufferInfo info) throws IOException;

    void close() throws IOException;
}
