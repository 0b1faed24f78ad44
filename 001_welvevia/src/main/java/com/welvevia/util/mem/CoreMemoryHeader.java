/*
 * Reads and writes a fixed big-endian binary header: identifying ints, counters, a date and time
 * block, size and checksum, a 32-byte and a 6-byte label, then savedNumTypes entries that each
 * pair an 8-byte label with an int offset. readMemoryHeader fills the fields, stateMemLabels and
 * offsetList, and writeMemoryHeader emits them in the same order, so a header that has been read
 * can be written back. resetNumTypes, addShortLabel, resetOffset and addOffset let a caller
 * rebuild the type table before writing, keeping label row y paired with offset y.
 */
package com.welvevia.util.mem;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class CoreMemoryHeader {
    private static final Logger logger =
            Logger.getLogger(CoreMemoryHeader.class);

    public CoreMemoryHeader() {
    }

    /**
     * Fields are consumed in exact stream order, and moving any read misaligns every field after
     * it. Each label byte becomes one char in the range 0 to 255. Offsets are inserted at index i
     * of offsetList, which is not cleared first, so a header read into a fresh object ends with
     * exactly savedNumTypes offsets.
     */
    public void readMemoryHeader(DataInputStream dis) throws IOException {
        nValidator = dis.readInt();
        savedHeaderVersion = dis.readInt();
        savedNumberOfPaths = dis.readInt();
        savedNumTypes = dis.readInt();
        recordType = dis.readInt();
        pwrCycleCnt = dis.readUnsignedShort();
        VccElapsed = dis.readInt();
        BatElapsed = dis.readInt();
        seconds = dis.readUnsignedByte();
        minutes = dis.readUnsignedByte();
        hours = dis.readUnsignedByte();
        day = dis.readUnsignedByte();
        // The month is 1-based in the stream and 0-based in memory, so byte 1 becomes 0;
        // writeMemoryHeader adds the 1 back.
        month = dis.readUnsignedByte() - 1;
        year = dis.readUnsignedByte();
        century = dis.readUnsignedByte();
        // day of week, not kept
        dis.readUnsignedByte();
        nTotalSizeBytes = dis.readInt();
        dataChecksum = dis.readInt();
        memNumber = dis.readUnsignedShort();
        memStatus = dis.readUnsignedShort();
        // read long label
        for (int x = 0; x < 32; x++)
            longLabel[x] = (char)dis.readUnsignedByte();
        // read short label
        for (int x = 0; x < 6; x++)
            shortLabel[x] = (char)dis.readUnsignedByte();
        // heap loop stuff
        if (savedNumTypes < 0) {
            // A negative count is rejected before any type entries are read, while zero leaves
            // stateMemLabels as an empty array.
            throw new IOException("Invalid number of types " + savedNumTypes);
        }
        // labels are collected as they are read so that storage grows only
        // with the data actually present in the stream
        ArrayList labels = new ArrayList();
        for (int i = 0; i < savedNumTypes; i++) {
            char[] label = new char[8];
            for (int x = 0; x < 8; x++) {
                label[x] = (char)dis.readUnsignedByte();
            }
            labels.add(label);
            // use this when building offetList
            offset = dis.readInt();
            if (logger.isInfoEnabled()) {
                String desc = new String(label);
                logger.info(desc + " " + offset);
            }
            offsetList.add(i, new Integer(offset));
        }
        // Row i of stateMemLabels matches entry i of offsetList.
        stateMemLabels = (char[][]) labels.toArray(new char[labels.size()][]);
    }

    /**
     * Builds the header in a fresh in-memory buffer and returns it to the caller. writeByte keeps
     * the low 8 bits of each char and writeShort the low 16 bits. stateMemLabels needs at least
     * savedNumTypes rows of 8 chars, and offsetList at least savedNumTypes entries, or indexing
     * throws.
     */
    public ByteArrayOutputStream writeMemoryHeader() throws IOException {
        // byte counter
        ByteArrayOutputStream bin = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bin);
        dos.writeInt(nValidator);
        dos.writeInt(savedHeaderVersion);
        dos.writeInt(savedNumberOfPaths);
        dos.writeInt(savedNumTypes);
        dos.writeInt(recordType);
        dos.writeShort(pwrCycleCnt);
        dos.writeInt(VccElapsed);
        dos.writeInt(BatElapsed);
        dos.writeByte(seconds);
        dos.writeByte(minutes);
        dos.writeByte(hours);
        dos.writeByte(day);
        dos.writeByte(month + 1);
        dos.writeByte(year);
        dos.writeByte(century);
        // placeholder for the dayOfWeek
        dos.writeByte(0);
        dos.writeInt(nTotalSizeBytes);
        dos.writeInt(dataChecksum);
        dos.writeShort(memNumber);
        dos.writeShort(memStatus);
        // write long label
        for (int x = 0; x < longLabel.length; x++)
            dos.writeByte(longLabel[x]);
        // write short label
        for (int z = 0; z < shortLabel.length; z++)
            dos.writeByte(shortLabel[z]);
        // loop over heap information.
        for (int y = 0; y < savedNumTypes; y++) {
            for (int i = 0; i < 8; i++) {
                dos.writeByte(stateMemLabels[y][i]);
            }
            // Offsets go out in list order, so position y must belong to label row y.
            dos.writeInt(((Integer)offsetList.get(y)).intValue());
        }
        return bin;
    }

    public ArrayList getOffsetList() {
        return offsetList;
    }

    public void resetOffset() {
        offsetList.clear();
    }

    /**
     * Keeps the first min(old, new) rows and zero-fills the rest: 3 rows resized to 5 keeps rows 0
     * to 2 and adds two rows of '\0', while resizing to 2 keeps rows 0 and 1. The kept rows are
     * the same arrays, not copies, and offsetList is left unchanged.
     */
    public void resetNumTypes(int sType) {
        savedNumTypes = sType;
        char[][] tmp = new char[sType][8];
        System.arraycopy(stateMemLabels, 0, tmp, 0, Math.min(stateMemLabels.length, sType));
        stateMemLabels = new char[sType][8];
        System.arraycopy(tmp, 0, stateMemLabels, 0, tmp.length);
    }

    public char[]getShortLabel(int i) {
        return stateMemLabels[i];
    }

    /**
     * Copies label into row i one char at a time. A label longer than 8 chars throws, and a
     * shorter one leaves the row's remaining chars as they were.
     */
    public void addShortLabel(int i, char[] label) {
        for (int x = 0; x < label.length; x++) {
            stateMemLabels[i][x] = label[x];
        }
    }

    /**
     * Inserts an offset into the offset list at the given position.
     */
    public void addOffset(int position, int offset) {
        // ArrayList.add shifts later entries up by one, so position must be between 0 and the
        // current size.
        offsetList.add(position, new Integer(offset));
    }

    public void setDataSize(int size) {
        nTotalSizeBytes = size;
    }

    public void setToCurrentVersion(int coreVersion) {
        savedHeaderVersion = coreVersion;
    }

    public int getSavedHeaderVersion() {
        return savedHeaderVersion;
    }

    public int getSavedNumberOfPaths() {
        return savedNumberOfPaths;
    }

    public void setNumberOfPaths(int numPaths) {
        savedNumberOfPaths = numPaths;
    }

    public int getSavedNumTypes() {
        return savedNumTypes;
    }

    public void setMemoryNumber(int memNum) {
        memNumber = memNum;
    }

    public int getMemoryNumber() {
        return memNumber;
    }

    /**
     * The result keeps every char of the array, including any padding bytes read from the stream.
     */
    public String getShortDesc() {
        return String.valueOf(shortLabel);
    }

    public String getLongDesc() {
        return String.valueOf(longLabel);
    }

    /*****************************************************************************
     * define all the data types in the header. (even if we don't intend to
     * use them right now!)
     */
    private int nValidator;

    private int savedHeaderVersion;

    private int savedNumberOfPaths;

    private int savedNumTypes;

    private int recordType;

    private int pwrCycleCnt;

    private int VccElapsed;

    private int BatElapsed;

    private int seconds;

    private int minutes;

    private int hours;

    private int day;

    private int month;

    private int year;

    private int century;

    private int nTotalSizeBytes;

    private int dataChecksum;

    private int memNumber;

    private int memStatus;

    private char[]longLabel = new char[32];

    private char[]shortLabel = new char[6];

    private char[] state_mem_type = new char[8];

    private char[][]stateMemLabels;

    /**
     * Holds only the offset read most recently.
     */
    private int offset; // used when building the offset list of heap types

    private ArrayList offsetList = new ArrayList();
}
