// Stand-in for the buffer that SegmentedByteString reads and writes: a circular list of segments.
package bytes;

public class Buffer {
  /** Head segment, null when empty. */
  public Segment head;
  /** Size in bytes. */
  public long size;
}
