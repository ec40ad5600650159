package bytes;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** Job 21: a byte string over three segments whose bytes start at offsets within their arrays. */
public class SegmentedByteStringTest {
    static byte[] b(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    final byte[] text = b("hello world!");
    final r first = new r(b("xxhel"), 2, 5, false, true);
    final e_2 buffer = new e_2();

    public SegmentedByteStringTest() {
        buffer.b_4 = first.f = first.g = first;
        first.a(new r(b("lo w"), 0, 4, false, true)).a(new r(b("-orld!yy"), 1, 6, false, true));
        buffer.c = 12;
    }

    @Test
    public void readsBytesSizeAndCopyAcrossSegments() {
        SegmentedByteString s = new SegmentedByteString(buffer, 12);
        assertTrue("the segment is now shared", first.d);
        assertEquals(12, s.f());
        for (int i = 0; i < 12; i++) assertEquals(text[i], s.a(i));
        assertArrayEquals(text, s.j());
        // Fewer bytes than the buffer holds: the last segment is cut short.
        assertArrayEquals(b("hello worl"), new SegmentedByteString(buffer, 10).j());
    }

    @Test
    public void equalsAndHashesLikePlainByteString() {
        SegmentedByteString s = new SegmentedByteString(buffer, 12);
        h_2 plain = new h_2(text);
        assertEquals(s, plain);
        assertEquals(plain, s);
        assertNotEquals(s, new h_2(b("hello world?")));
        assertNotEquals(new h_2(b("hello world?")), s);
        assertNotEquals(s, new h_2(b("hello")));
        assertEquals(Arrays.hashCode(text), s.hashCode());
        assertEquals(plain.hashCode(), s.hashCode());
    }

    @Test
    public void rangeEqualsAcrossSegmentBoundaries() {
        SegmentedByteString s = new SegmentedByteString(buffer, 12);
        assertTrue(s.a(2, b("_llo wor"), 1, 7));
        assertTrue(s.a(2, new h_2(b("_llo wor")), 1, 7));
        assertFalse(s.a(2, b("llo wox"), 0, 7));
        assertFalse(s.a(2, new h_2(b("llo wox")), 0, 7));
        // Ranges outside either side are unequal, never thrown.
        assertFalse(s.a(8, b("rld!?"), 0, 5));
        assertFalse(s.a(-1, b("hel"), 0, 3));
        assertFalse(s.a(0, b("hel"), 1, 3));
        assertFalse(s.a(8, new h_2(b("rld!?")), 0, 5));
    }

    @Test
    public void writesItsSegmentsBackIntoABuffer() {
        SegmentedByteString s = new SegmentedByteString(buffer, 10);
        e_2 out = new e_2();
        new h_2(b(">")).a(out);
        s.a(out);
        assertEquals(11, out.c);
        assertSame("shared, not copied", first.a, out.b_4.f.a);
        assertArrayEquals(b(">hello worl"), new SegmentedByteString(out, 11).j());
    }

    @Test
    public void rejectsOutOfBounds() {
        SegmentedByteString s = new SegmentedByteString(buffer, 12);
        for (int pos : new int[]{-1, 12}) {
            try {
                s.a(pos);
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
