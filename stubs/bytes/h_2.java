// Stand-in for the byte string that SegmentedByteString builds on, over one plain byte array.
// Its calls, as SegmentedByteString's overrides show them:
//   a(int) the byte at a position, f() the size, j() a copy of the bytes,
//   a(int, int) the bytes from begin to end as a new byte string,
//   c() the bytes decoded as UTF-8, d() their Base64, k() their lowercase hex,
//   i() the byte string with ASCII capitals lowered,
//   a(int, h_2, int, int) and a(int, byte[], int, int) range equality,
//   a(e_2) write the bytes at the buffer's end; c is the cached hash (0 until computed).
package bytes;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public class h_2 {
  public final byte[] b;
  public transient int c;

  public h_2(byte[] data) {
    this.b = data;
  }

  public String c() {
    return new String(b, StandardCharsets.UTF_8);
  }

  public String d() {
    return Base64.getEncoder().encodeToString(b);
  }

  public String k() {
    StringBuilder hex = new StringBuilder(b.length * 2);
    for (byte each : b) {
      hex.append(Character.forDigit((each >> 4) & 0xf, 16)).append(Character.forDigit(each & 0xf, 16));
    }
    return hex.toString();
  }

  public h_2 i() {
    byte[] lower = b.clone();
    for (int i = 0; i < lower.length; i++) {
      if (lower[i] >= 'A' && lower[i] <= 'Z') lower[i] += 'a' - 'A';
    }
    return new h_2(lower);
  }

  public h_2 a(int beginIndex, int endIndex) {
    if (beginIndex < 0 || endIndex > b.length || endIndex < beginIndex) {
      throw new IllegalArgumentException("begin " + beginIndex + ", end " + endIndex + ", size " + b.length);
    }
    return new h_2(Arrays.copyOfRange(b, beginIndex, endIndex));
  }

  public byte a(int pos) {
    return b[pos];
  }

  public int f() {
    return b.length;
  }

  public byte[] j() {
    return b.clone();
  }

  /** Shares the array as one segment, as SegmentedByteString shares its segments: neither copies. */
  public void a(e_2 buffer) {
    // An empty segment would break the non-empty walk that SegmentedByteString relies on.
    if (b.length == 0) return;
    r s = new r(b, 0, b.length, true, false);
    if (buffer.b_4 == null) {
      s.g = s;
      s.f = s;
      buffer.b_4 = s;
    } else {
      buffer.b_4.g.a(s);
    }
    buffer.c += b.length;
  }

  public boolean a(int offset, h_2 other, int otherOffset, int byteCount) {
    // Turned round so that a segmented other compares through its own segments.
    return other.a(otherOffset, b, offset, byteCount);
  }

  public boolean a(int offset, byte[] other, int otherOffset, int byteCount) {
    return offset >= 0 && offset <= b.length - byteCount
        && otherOffset >= 0 && otherOffset <= other.length - byteCount
        && x.a(b, offset, other, otherOffset, byteCount);
  }

  @Override public int hashCode() {
    // The same 31-based sum as SegmentedByteString's, so equal bytes hash alike.
    int result = c;
    return result != 0 ? result : (c = Arrays.hashCode(b));
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    return o instanceof h_2 && ((h_2) o).f() == b.length && ((h_2) o).a(0, b, 0, b.length);
  }

  @Override public String toString() {
    return "[size=" + b.length + " hex=" + k() + "]";
  }
}
