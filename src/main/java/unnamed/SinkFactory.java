package unnamed;

import android.media.MediaFormat;

import java.io.IOException;

/**
 * Makes the FrameSink that writes audio of format to output.
 */
public interface SinkFactory {
    FrameSink create(MediaFormat format, String output) throws IOException;
}
