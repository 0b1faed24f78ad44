/*
 * Round-trips memory headers through byte arrays. A fully written MemoryHeader reads back in the
 * newer format, while two UTF strings and a short read as the older one. A CoreMemoryHeader read
 * from hand-built bytes writes the same bytes back, and resetNumTypes trims or zero-fills its
 * label rows.
 */
package com.welvevia.util.mem;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class MemoryHeaderTest {

    private static DataInputStream in(byte[] b) {
        return new DataInputStream(new ByteArrayInputStream(b));
    }

    @Test
    public void memoryHeaderIsReadBackAsWrittenAndVersionOneKeepsOnlyTheNumber() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new MemoryHeader("memory", "1.32.0", "Alpha", "42", "Studio A", 3, 16, 32, 7, 22, 99L)
            .writeMemoryHeader(new DataOutputStream(bytes));
        MemoryHeader read = new MemoryHeader();
        read.readMemoryHeader(in(bytes.toByteArray()));
        assertTrue(read.isFeV2());
        assertEquals("1.32.0", read.getReleaseVer());
        assertEquals("Studio A", read.getDeskLabel());
        assertEquals(32, read.getNumMonoChans());
        assertEquals(7, read.getMemoryNumber());
        assertEquals(99L, read.getCheckSum());

        // The older format is two UTF strings, then the memory number as a short.
        ByteArrayOutputStream old = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(old);
        dos.writeUTF("front end");
        dos.writeUTF("1.0");
        dos.writeShort(5);
        read.readMemoryHeader(in(old.toByteArray()));
        assertFalse(read.isFeV2());
        assertEquals(5, read.getMemoryNumber());
        // Reading the older format replaces only the memory number, so the desk label from the
        // previous read is still there.
        assertEquals("Studio A", read.getDeskLabel());
    }

    /** A core header with the given month byte and one 8-char label and offset per type. */
    private static byte[] core(int month, String[] labels) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bytes);
        // The fourth int is the number of label rows, so it follows labels.length and must match
        // what resetNumTypes writes back.
        int[] ints = {0x1234, 22, 48, labels.length, 1};
        for (int i = 0; i < ints.length; i++) {
            dos.writeInt(ints[i]);
        }
        dos.writeShort(9);
        dos.writeInt(100);
        dos.writeInt(200);
        dos.write(new byte[] {30, 15, 12, 24, (byte) month, 8, 20, 0});
        dos.writeInt(4096);
        dos.writeInt(77);
        dos.writeShort(3);
        dos.writeShort(1);
        // This text is exactly 32 bytes, because writeBytes keeps only the low byte of each char.
        dos.writeBytes("Long label of the memory file 32");
        dos.writeBytes("Short6");
        for (int i = 0; i < labels.length; i++) {
            dos.writeBytes(labels[i]);
            dos.writeInt(1000 * i);
        }
        return bytes.toByteArray();
    }

    @Test
    public void coreHeaderKeepsItsMonthAndLabelRows() throws Exception {
        byte[] stored = core(3, new String[] {"LABEL__A", "LABEL__B", "LABEL__C"});
        CoreMemoryHeader header = new CoreMemoryHeader();
        header.readMemoryHeader(in(stored));
        assertEquals("Short6", header.getShortDesc());
        // The header writes back byte for byte what it read, so every field that core writes is
        // kept.
        assertTrue(Arrays.equals(stored, header.writeMemoryHeader().toByteArray()));

        // Shrinking to two rows drops the third and writes the count as 2, matching core built
        // with two labels.
        header.resetNumTypes(2);
        assertEquals("LABEL__B", new String(header.getShortLabel(1)));
        assertTrue(Arrays.equals(core(3, new String[] {"LABEL__A", "LABEL__B"}),
                                 header.writeMemoryHeader().toByteArray()));
        header.resetNumTypes(1);
        // Growing from one row back to three does not bring back the dropped rows, so row 2 is
        // eight NUL chars.
        header.resetNumTypes(3);
        assertEquals("LABEL__A", new String(header.getShortLabel(0)));
        assertEquals(new String(new char[8]), new String(header.getShortLabel(2)));
    }
}
