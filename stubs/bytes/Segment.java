// Stand-in for a buffer segment: bytes data[pos..limit) of an array, linked in a circular list.
package bytes;

public final class Segment {
  public final byte[] data;
  /** Next byte to read. */
  public int pos;
  /** First byte past the data. */
  public int limit;
  /** True when another segment or byte string also holds the array. */
  public boolean shared;
  /** True when this segment owns the array and may write into it. */
  public boolean owner;
  public Segment next;
  public Segment prev;

  public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  /** Links segment in after this one and returns it. */
  public Segment push(Segment segment) {
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    return segment;
  }
}
