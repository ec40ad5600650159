/*
 * An immutable byte string whose bytes stay in the data arrays of a Buffer's segments instead of
 * in one contiguous array. The constructor walks the buffer's segment list twice: first to count
 * the segments, then to record each array along with a directory of cumulative end offsets and
 * start positions. Reads such as getByte and rangeEquals use segmentIndex to find the segment that
 * holds a given offset. Conversions like utf8, hex and substring first copy everything into a
 * plain ByteString through asByteString. Writing to a buffer appends new segments over the same
 * arrays instead of copying bytes.
 */
package bytes;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
  /**
   * The data arrays of the source segments, in order; bytes are read from them in place.
   */
  public final transient byte[][] segments;
  /**
   * Two halves of length segments.length: the first holds each segment's exclusive end offset in
   * this string, the second its start index in its data array. Segments of 3 and 5 bytes starting
   * at indexes 2 and 0 give [3, 8, 2, 0].
   */
  public final transient int[] directory;

  public SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);
    // Fails unless byteCount fits within the buffer's size, so neither walk below runs past the
    // last segment.
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    Segment s = buffer.head;
    // pos counts the bytes covered so far, and the loop stops once it reaches byteCount, so a
    // final segment is counted even when only part of it is needed.
    int pos = 0;
    int segmentCount = 0;
    while (pos < byteCount) {
      if (s.limit == s.pos) throw new AssertionError("s.limit == s.pos"); // Empty segment.
      pos += s.limit - s.pos;
      segmentCount++;
      s = s.next;
    }

    // Walk through the buffer again to assign segments and build the directory.
    segments = new byte[segmentCount][];
    directory = new int[segmentCount * 2];
    pos = 0;
    segmentCount = 0;
    s = buffer.head;
    while (pos < byteCount) {
      segments[segmentCount] = s.data;
      pos += s.limit - s.pos;
      if (pos > byteCount) {
        // Segments can be larger than requested. Cap this one at the number of bytes requested.
        pos = byteCount;
      }
      directory[segmentCount] = pos;
      // The start index comes from the segment's own pos, since its readable bytes need not begin
      // at index 0 of the array.
      directory[segments.length + segmentCount] = s.pos;
      // The segment is flagged shared because this string keeps a reference to its data array.
      s.shared = true;
      segmentCount++;
      s = s.next;
    }
  }

  /**
   * Conversions like this one copy every byte into a contiguous ByteString on each call.
   */
  @Override public String utf8() {
    return asByteString().utf8();
  }

  @Override public String base64() {
    return asByteString().base64();
  }

  @Override public byte getByte(int pos) {
    // The last end offset is the total size, so this rejects any pos outside [0, size).
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1L);
    int segment = segmentIndex(pos);
    int segmentOffset = (segment == 0) ? 0 : directory[segment - 1];
    // With directory [3, 8, 2, 0], pos 4 falls in segment 1, whose offset is 3, so the byte is at
    // index (4 - 3) + 0 = 1 of that array.
    return segments[segment][(pos - segmentOffset) + directory[segments.length + segment]];
  }

  @Override public int size() {
    return directory[segments.length - 1];
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentPos = 0;
    int segmentOffset = 0;
    int segmentCount = segments.length;
    for (int i = 0, nextSegmentOffset = 0; i < segmentCount; i++) {
      segmentPos = directory[segmentCount + i];
      nextSegmentOffset = directory[i];
      byte[] segmentData = segments[i];
      // Copies nextSegmentOffset - segmentOffset bytes, the length of segment i, to the place
      // where the previous segment stopped.
      System.arraycopy(segmentData, segmentPos, result, segmentOffset,
          nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }
    return result;
  }

  @Override public String hex() {
    return asByteString().hex();
  }

  @Override public ByteString toAsciiLowercase() {
    return asByteString().toAsciiLowercase();
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return asByteString().substring(beginIndex, endIndex);
  }

  @Override public int hashCode() {
    // A cached nonzero value is returned without touching the segments.
    int result = hashCode;
    if (result != 0) return result;

    // Starting at 1 and folding each byte in order as 31 * result + b gives the same value as
    // Arrays.hashCode over toByteArray(), without building the copy.
    result = 1;
    int segmentPos = 0;
    int segmentOffset = 0;
    int segmentCount = segments.length;
    for (int i = 0, nextSegmentOffset = 0; i < segmentCount; i++) {
      segmentPos = directory[segmentCount + i];
      nextSegmentOffset = directory[i];
      byte[] segmentData = segments[i];
      // The end index in the array is the segment's start position plus its length.
      int segmentLimit = segmentPos + nextSegmentOffset - segmentOffset;
      for (int j = segmentPos; j < segmentLimit; j++) {
        result = 31 * result + segmentData[j];
      }
      segmentOffset = nextSegmentOffset;
    }
    hashCode = result;
    return result;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      // Sizes are compared first, so rangeEquals only has to compare content of equal length.
      if (that.size() == size() && rangeEquals(0, that, 0, size())) {
        return true;
      }
    }
    return false;
  }

  @Override public boolean rangeEquals(
      int offset, ByteString other, int otherOffset, int byteCount) {
    // Rejects a negative offset or a range that would end past size(); writing it as offset >
    // size() - byteCount avoids forming offset + byteCount.
    if (offset < 0 || offset > size() - byteCount) return false;

    int segment = segmentIndex(offset);
    for (int i = segment; byteCount > 0; i++) {
      int segmentOffset = i == 0 ? 0 : directory[i - 1];
      int segmentSize = directory[i] - segmentOffset;
      // stepSize is the smaller of the bytes still wanted and the bytes left in segment i from
      // offset. With directory [3, 8, 2, 0], offset 2 and byteCount 4, the first step covers 1
      // byte at array index 4 and the next covers 3 bytes of segment 1 from index 0.
      int stepSize = Math.min(byteCount, segmentOffset + segmentSize - offset);
      final int arrayOffset = directory[segments.length + i] + offset - segmentOffset;
      // The comparison is handed to the other string with this segment's array slice, so other
      // need not be segmented itself.
      if (!other.rangeEquals(otherOffset, segments[i], arrayOffset, stepSize)) return false;
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }

    return true;
  }

  /**
   * Same segment walk as the ByteString overload, but it also bounds-checks the array side and
   * compares slices directly with Util.arrayRangeEquals.
   */
  @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) return false;

    int segment = segmentIndex(offset);
    for (int i = segment; byteCount > 0; i++) {
      int segmentOffset = i == 0 ? 0 : directory[i - 1];
      int segmentSize = directory[i] - segmentOffset;
      int stepSize = Math.min(byteCount, segmentOffset + segmentSize - offset);
      final int arrayOffset = directory[segments.length + i] + offset - segmentOffset;
      if (!Util.arrayRangeEquals(
          segments[i], arrayOffset, other, otherOffset, stepSize)) return false;
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }

    return true;
  }

  /**
   * Copies all bytes into a new contiguous ByteString, allocating afresh on every call.
   */
  public final ByteString asByteString() {
    return new ByteString(toByteArray());
  }

  @Override public String toString() {
    return asByteString().toString();
  }

  @Override public void write(Buffer buffer) {
    int segmentPos = 0;
    int segmentOffset = 0;
    int segmentCount = segments.length;
    for (int i = 0, nextSegmentOffset = 0; i < segmentCount; i++) {
      segmentPos = directory[segmentCount + i];
      nextSegmentOffset = directory[i];
      // Each new Segment covers the same bytes as segment i, from its start index for the
      // segment's length, over the shared array rather than a copy.
      Segment segment = new Segment(segments[i], segmentPos,
          segmentPos + nextSegmentOffset - segmentOffset, true, false);
      // An empty buffer takes the segment as its head, linked to itself to form a one-element
      // circular list.
      if (buffer.head == null) {
        segment.prev = segment;
        segment.next = segment;
        buffer.head = segment;
      } else {
        // Otherwise the segment is pushed after head.prev, the current tail, which keeps the
        // appended bytes in order.
        buffer.head.prev.push(segment);
      }
      segmentOffset = nextSegmentOffset;
    }
    // After the loop, segmentOffset equals the last end offset, which is the total byte count.
    buffer.size += segmentOffset;
  }

  /**
   * Returns the index of the segment that contains the byte at {@code pos}.
   */
  public final int segmentIndex(int pos) {
    // Searches for pos + 1 because the entries are exclusive end offsets. With ends [3, 8], pos 2
    // searches for 3 and finds it at index 0, while pos 3 searches for 4 and misses with insertion
    // point 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    // On a miss, binarySearch returns -(insertion point) - 1, and ~i recovers the insertion point:
    // the first segment whose end exceeds pos.
    return i >= 0 ? i : ~i;
  }
}
