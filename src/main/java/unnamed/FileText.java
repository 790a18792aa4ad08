/*
 * Static helpers that turn a whole file into a string, and a string into bytes on a stream, using
 * the given charset.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Reads a whole file as text.
 */
public final class FileText {
    private FileText() {}

    public static String read(File file, Charset charset) throws IOException {
        // The entire file is read into memory before it is decoded.
        return new String(Files.readAllBytes(file.toPath()), charset);
    }

    public static void writeText(OutputStream out, String text, Charset charset) throws IOException {
        // All of the text is encoded at once; out is neither flushed nor closed.
        out.write(text.getBytes(charset));
    }
}
