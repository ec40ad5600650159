// Stand-in for the buffer that SegmentedByteString reads and writes: a circular list of segments.
package bytes;

public class e_2 {
  /** Head segment, null when empty. */
  public r b_4;
  /** Size in bytes. */
  public long c;
}
