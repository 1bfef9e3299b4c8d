/*
 * Wraps an InputStream and runs array reads through ZoeUtils.decode. For the decoding to line up,
 * bytesRead must match the position the wrapped stream has reached, so skip advances it as well.
 * available, close, mark and markSupported simply forward to the wrapped stream.
 */
package app.zoe.io;

import com.zj.lib.zoe.ZoeUtils;

import java.io.IOException;
import java.io.InputStream;

// Decodes data read through it with ZoeUtils, using the stream position as offset.
public class ZoeDecryptingInputStream extends InputStream {
  public volatile InputStream stream;
  /**
   * Count of bytes consumed so far through array reads and skips; decode receives it as the
   * position of the first byte in the buffer.
   */
  public long bytesRead = 0L;

  public ZoeDecryptingInputStream(InputStream stream) {
    this.stream = stream;
  }

  public int available() throws IOException {
    return this.stream.available();
  }

  public void close() throws IOException {
    this.stream.close();
  }

  public synchronized void mark(int limit) {
    this.stream.mark(limit);
  }

  public boolean markSupported() {
    return this.stream.markSupported();
  }

  public int read() throws IOException {
    return this.stream.read();
  }

  public synchronized void reset() throws IOException {
    this.stream.reset();
    this.bytesRead = 0L;
  }

  public long skip(long byteCount) throws IOException {
    long bytesSkipped = this.stream.skip(byteCount);
    // Uses the count actually skipped, which may be less than requested, so later decode positions
    // stay aligned.
    this.bytesRead += bytesSkipped;
    return bytesSkipped;
  }

  public int read(byte[] buffer) throws IOException {
    int length = buffer.length;
    int count = this.stream.read(buffer, 0, length);
    // Decodes at the position before this read. For example, after 100 bytes, a read returning 50
    // decodes from position 100 and leaves bytesRead at 150.
    ZoeUtils.decode(buffer, 0, length, this.bytesRead);
    // At end of stream (-1), the position is left unchanged.
    if (count != -1) {
      this.bytesRead += (long) count;
    }
    return count;
  }

  public int read(byte[] buffer, int offset, int length) throws IOException {
    int count = this.stream.read(buffer, offset, length);
    // Follows the same position rule as the whole-buffer read, with decoding starting at offset
    // within the buffer.
    ZoeUtils.decode(buffer, offset, length, this.bytesRead);
    if (count != -1) {
      this.bytesRead += (long) count;
    }
    return count;
  }
}
