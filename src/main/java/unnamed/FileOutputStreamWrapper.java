/*
 * Passes writes and flushes to a FileOutputStream but ignores close. The wrapped stream therefore
 * stays open for its owner when this wrapper is closed, for example by try-with-resources.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileOutputStreamWrapper extends OutputStream {
  public final FileOutputStream stream;

  public FileOutputStreamWrapper(final FileOutputStream streamNonNull) {
    this.stream = streamNonNull;
  }

  @Override
  public void close() {
  }

  @Override
  public void flush() throws IOException {
    this.stream.flush();
  }

  @Override
  public void write(final byte[] buffer) throws IOException {
    // Dereferences buffer so that a null array throws NullPointerException here, before
    // delegating.
    buffer.getClass();
    this.stream.write(buffer);
  }

  @Override
  public void write(final int b) throws IOException {
    this.stream.write(b);
  }

  @Override
  public void write(final byte[] buffer, final int offset, final int length) throws IOException {
    buffer.getClass();
    this.stream.write(buffer, offset, length);
  }
}
