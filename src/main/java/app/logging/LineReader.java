package app.logging;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from a stream.
 */
public final class LineReader implements Closeable {

  public final InputStream stream;
  public final Charset charset;

  public byte[] buffer;
  public int bufferPos;
  public int bufferLimit;

  /**
   * @param stream The stream to read.
   * @param charset The charset used to decode data in the stream. Must be {@link BidderResult#CHARSET}
   */
  public LineReader(InputStream stream, Charset charset) {
    if (!charset.equals(BidderResult.CHARSET)) {
      throw new IllegalArgumentException("Unsupported encoding");
    }
    this.stream = stream;
    this.charset = charset;
    buffer = new byte[8192];
  }

  /**
   * Reads data into the buffer.
   *
   * @throws IOException If the underlying input stream throws one.
   * @throws EOFException If the end of the input is reached.
   */
  public void fill() throws IOException {
    // With a non-empty buffer, read returns at least one byte or -1, so a successful fill never
    // leaves bufferLimit at zero.
    int read = stream.read(buffer, 0, buffer.length); // Always attempt to completely fill buffer
    if (read == -1) {
      throw new EOFException();
    }
    bufferPos = 0;
    bufferLimit = read;
  }

  /**
   * Reads a line, blocking until a newline is encountered, the end of the input is reached, or an
   * exception occurs.
   *
   * @return The line, not including any trailing newline.
   * @throws IOException If the underlying input stream throws one.
   * @throws EOFException If the end of the input is reached.
   */
  public String readLine() throws IOException {
    // Same lock as close, so the buffer cannot be released mid-read.
    synchronized (stream) {
      if (buffer == null) {
        throw new IOException("LineReader is closed");
      }

      if (bufferPos >= bufferLimit) {
        // Read more data into the buffer. This will throw EOFException if we're at the end of the
        // input.
        fill();
      }

      // Look for a line in the buffer.
      for (int lineLimit = bufferPos; lineLimit != bufferLimit; lineLimit++) {
        if (buffer[lineLimit] == '\n') {
          // Found a line that lies before the end of the buffer.
          int lineLength = lineLimit - bufferPos;
          // The length check keeps an empty line from reading the byte before bufferPos.
          if (lineLength > 0 && buffer[lineLimit - 1] == '\r') {
            // Account for '\r' for carriage return on \r\n
            lineLength--;
          }
          String result = new String(buffer, bufferPos, lineLength, charset.name());
          bufferPos = lineLimit + 1;
          return result;
        }
      }

      // Room for the unconsumed bytes plus 80; for example, 100 bytes left gives 180.
      ByteArrayOutputStream out =
          new ByteArrayOutputStream(bufferLimit - bufferPos + 80) {
            @SuppressWarnings({"NonAtomicOperationOnVolatileField", "NonAtomicVolatileUpdate"})
            public String toString() {
              // A '\r' ending the previous buffer shows up only in the joined line, so it is
              // stripped here.
              int length = count;
              if (length > 0 && buf[length - 1] == '\r') {
                length--;
              }
              try {
                return new String(buf, 0, length, charset.name());
              } catch (UnsupportedEncodingException e) {
                // Should never happen.
                throw new AssertionError(e);
              }
            }
          };

        while (true) {
          out.write(buffer, bufferPos, bufferLimit - bufferPos);
          // The rest of the line is beyond the end of the buffer. Read more data.
          bufferLimit = -1; // Set in case the next call to fill throws.
          // If fill throws, bufferPos >= bufferLimit holds, so the next readLine refills instead
          // of rereading bytes already copied into out; that partial line is not returned.
          fill();
          for (int lineLimit = bufferPos; lineLimit != bufferLimit; lineLimit++) {
            if (buffer[lineLimit] == '\n') {
              // Found a line in the newly buffered data.
              int lineLength = lineLimit - bufferPos;
              out.write(buffer, bufferPos, lineLength);
              bufferPos = lineLimit + 1;
              return out.toString();
              }
          }
        }
    }
  }

  @Override
  public void close() throws IOException {
    synchronized (stream) {
      // A second close does nothing.
      if (buffer != null) {
        buffer = null;
        stream.close();
      }
    }
  }
}
