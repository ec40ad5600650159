// Stand-in for a buffer segment: bytes a[b..c) of an array, linked in a circular list.
package bytes;

public final class r {
  public final byte[] a;
  /** Next byte to read. */
  public int b;
  /** First byte past the data. */
  public int c;
  /** True when another segment or byte string also holds the array. */
  public boolean d;
  /** True when this segment owns the array and may write into it. */
  public boolean e;
  public r f;
  public r g;

  public r(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.a = data;
    this.b = pos;
    this.c = limit;
    this.d = shared;
    this.e = owner;
  }

  /** Links segment in after this one and returns it. */
  public r a(r segment) {
    segment.g = this;
    segment.f = f;
    f.g = segment;
    f = segment;
    return segment;
  }
}
