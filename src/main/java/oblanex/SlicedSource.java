/*
 * Exposes a window of another r_2 source, with start and end clamped into 0..source.b(). b()
 * returns the window length, and f maps window offsets to source offsets.
 */
package oblanex;

import java.io.IOException;
import java.io.InputStream;

import oblanex.r_2;

public final class SlicedSource extends r_2 {

  public final r_2 source;
  public final long start;
  public final long end;

  public SlicedSource(r_2 source, long start, long size) {
    this.source = source;
    this.start = clampOffset(start);
    // With a source length of 100, start 30 and size 50 give end 80 and b() 50.
    this.end = clampOffset(this.start + size);
  }

  @Override
  public final long b() {
    return end - start;
  }

  /**
   * Closing the slice leaves the wrapped source open.
   */
  @Override
  public final void close() {}

  @Override
  public final InputStream f(long offset, long size) throws IOException {
    // Continuing that example, f(10, 20) reads source.f(40, 20).
    long newStart = clampOffset(start + offset);
    long newEnd = clampOffset(size + newStart);
    return source.f(newStart, newEnd - newStart);
  }

  public final long clampOffset(long offset) {
    if (offset < 0L) {
      return 0L;
    }
    return offset > source.b() ? source.b() : offset;
  }
}
