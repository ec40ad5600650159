/*
 * Checks a byte string that reads a buffer's segment chain in place: byte reads, copying out,
 * equality and hashing against a plain ByteString, range comparisons that cross segments, writing
 * back into a buffer, and bounds errors. Each test builds its view on the same three-segment
 * fixture spelling "hello world!".
 */
package bytes;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** A byte string over three segments whose bytes start at offsets within their arrays. */
public class SegmentedByteStringTest {
    static byte[] b(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    final byte[] text = b("hello world!");
    /**
     * Only "hel" of "xxhel" is content, so reads must start at the segment's offset, not at index
     * 0.
     */
    final Segment first = new Segment(b("xxhel"), 2, 5, false, true);
    final Buffer buffer = new Buffer();

    public SegmentedByteStringTest() {
        // A one-segment circular list; the pushes then append "lo w" and "orld!" from "-orld!yy",
        // giving 3 + 4 + 5 = 12 bytes.
        buffer.head = first.next = first.prev = first;
        first.push(new Segment(b("lo w"), 0, 4, false, true))
                .push(new Segment(b("-orld!yy"), 1, 6, false, true));
        // Set by hand to match the segments' 3 + 4 + 5 bytes.
        buffer.size = 12;
    }

    @Test
    public void readsBytesSizeAndCopyAcrossSegments() {
        SegmentedByteString s = new SegmentedByteString(buffer, 12);
        assertTrue("the segment is now shared", first.shared);
        assertEquals(12, s.size());
        for (int i = 0; i < 12; i++) assertEquals(text[i], s.getByte(i));
        assertArrayEquals(text, s.toByteArray());
        // Fewer bytes than the buffer holds: the last segment is cut short.
        assertArrayEquals(b("hello worl"), new SegmentedByteString(buffer, 10).toByteArray());
    }

    @Test
    public void equalsAndHashesLikePlainByteString() {
        SegmentedByteString s = new SegmentedByteString(buffer, 12);
        ByteString plain = new ByteString(text);
        assertEquals(s, plain);
        assertEquals(plain, s);
        assertNotEquals(s, new ByteString(b("hello world?")));
        assertNotEquals(new ByteString(b("hello world?")), s);
        assertNotEquals(s, new ByteString(b("hello")));
        assertEquals(Arrays.hashCode(text), s.hashCode());
        assertEquals(plain.hashCode(), s.hashCode());
    }

    @Test
    public void rangeEqualsAcrossSegmentBoundaries() {
        SegmentedByteString s = new SegmentedByteString(buffer, 12);
        // Bytes 2 to 8, "llo wor", take one byte from the first segment, all four of the second
        // and two of the third.
        assertTrue(s.rangeEquals(2, b("_llo wor"), 1, 7));
        assertTrue(s.rangeEquals(2, new ByteString(b("_llo wor")), 1, 7));
        assertFalse(s.rangeEquals(2, b("llo wox"), 0, 7));
        assertFalse(s.rangeEquals(2, new ByteString(b("llo wox")), 0, 7));
        // Ranges outside either side are unequal, never thrown.
        assertFalse(s.rangeEquals(8, b("rld!?"), 0, 5));
        assertFalse(s.rangeEquals(-1, b("hel"), 0, 3));
        // 1 + 3 runs past the 3-byte array.
        assertFalse(s.rangeEquals(0, b("hel"), 1, 3));
        assertFalse(s.rangeEquals(8, new ByteString(b("rld!?")), 0, 5));
    }

    @Test
    public void writesItsSegmentsBackIntoABuffer() {
        SegmentedByteString s = new SegmentedByteString(buffer, 10);
        Buffer out = new Buffer();
        new ByteString(b(">")).write(out);
        s.write(out);
        // One byte for ">" plus the view's 10.
        assertEquals(11, out.size);
        assertSame("shared, not copied", first.data, out.head.next.data);
        assertArrayEquals(b(">hello worl"), new SegmentedByteString(out, 11).toByteArray());
    }

    @Test
    public void rejectsOutOfBounds() {
        SegmentedByteString s = new SegmentedByteString(buffer, 12);
        // Both indexes lie outside 0 to 11.
        for (int pos : new int[]{-1, 12}) {
            try {
                s.getByte(pos);
                fail("read at " + pos);
            } catch (ArrayIndexOutOfBoundsException expected) {
            }
        }
        try {
            new SegmentedByteString(buffer, 13);
            fail("more bytes than the buffer holds");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
