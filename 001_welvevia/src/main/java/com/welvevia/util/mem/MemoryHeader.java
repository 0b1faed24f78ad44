/*
 * Handles two header layouts, told apart by the first UTF string: "memory" marks a version 2
 * header with the full field list, while any other string marks a version 1 header that carries
 * only a version string and a memory number. feV2 records which layout was read. Writing always
 * emits the version 2 field order starting with frontEndType, so the output reads back as version
 * 2 only when frontEndType is "memory". The setters change the memory number, checksum and version
 * fields before a write.
 */
package com.welvevia.util.mem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * This object is used as a header to define attributes of the memory
 * file, such as the front end type, the front end version and the desk
 * details.
 */
public class MemoryHeader {

    /**
     * Stays true until a read meets a version 1 header.
     */
    private boolean feV2 = true;

    private String frontEndType;

    private String frontEndVer;

    private String deskType;

    private String deskId;

    private String deskLabel;

    private int audioPack;

    private int numStereoChans;

    private int numMonoChans;

    private int memNum;

    private int memVer;

    private long checksum;

    public MemoryHeader() {
    }

    public MemoryHeader(String frontEndType, String frontEndVer,
            String deskType, String deskId, String deskLabel, int audioPack,
            int numStereoChans, int numMonoChans, int memNum, int memVer,
            long checksum) {

        this.frontEndType = frontEndType;
        this.frontEndVer = frontEndVer;
        this.deskType = deskType;
        this.deskId = deskId;
        this.deskLabel = deskLabel;
        this.audioPack = audioPack;
        this.numStereoChans = numStereoChans;
        this.numMonoChans = numMonoChans;
        this.memNum = memNum;
        this.memVer = memVer;
        this.checksum = checksum;
    }

    /**
     * readUTF takes a 2-byte length followed by modified UTF-8. readShort sign-extends, so a
     * stored 0xFFFF becomes -1.
     */
    public void readMemoryHeader(DataInputStream dis) throws IOException {

        frontEndType = dis.readUTF();

        // The comparison is case-sensitive, so "Memory" is read as version 1.
        if (frontEndType.equals("memory")) {
            // New front end version 2 file
            feV2 = true;

            frontEndVer = dis.readUTF();
            deskType = dis.readUTF();
            deskId = dis.readUTF();
            deskLabel = dis.readUTF();
            audioPack = dis.readShort();
            numStereoChans = dis.readShort();
            numMonoChans = dis.readShort();
            memNum = dis.readShort();
            memVer = dis.readShort();
            checksum = dis.readLong();
        } else {
            // Old front end version 1 file
            feV2 = false;

            dis.readUTF(); // Discard version UTF
            // In a version 1 header, frontEndType keeps the first string read, and the remaining
            // fields keep their earlier values: their defaults on a fresh object, or whatever a
            // constructor or earlier read set.
            memNum = dis.readShort();
            // All other parameters are left unchanged
        }

    }

    public boolean isFeV2() {
        return feV2;
    }

    /**
     * writeShort keeps the low 16 bits, so an int of 70000 is written as 4464 (70000 - 65536) and
     * read back as 4464.
     */
    public void writeMemoryHeader(DataOutputStream dos) throws IOException {
        dos.writeUTF(frontEndType);
        dos.writeUTF(frontEndVer);
        dos.writeUTF(deskType);
        dos.writeUTF(deskId);
        dos.writeUTF(deskLabel);
        dos.writeShort(audioPack);
        dos.writeShort(numStereoChans);
        dos.writeShort(numMonoChans);
        dos.writeShort(memNum);
        dos.writeShort(memVer);
        dos.writeLong(checksum);
    }

    public String getFrontEndType() {
        return frontEndType;
    }

    public String getReleaseVer() {
        return frontEndVer;
    }

    public String getDeskType() {
        return deskType;
    }

    public String getDeskId() {
        return deskId;
    }

    public String getDeskLabel() {
        return deskLabel;
    }

    public int getMemoryNumber() {
        return memNum;
    }

    public int getMemoryVersion() {
        return memVer;
    }

    public int getAudioPack() {
        return audioPack;
    }

    public int getNumStereoChans() {
        return numStereoChans;
    }

    public int getNumMonoChans() {
        return numMonoChans;
    }

    public long getCheckSum() {
        return checksum;
    }

    /**
     * Changes only memVer and frontEndVer; the desk and channel fields keep their values.
     */
    public void setToCurrentVersion(int coreVersion, String feLongVer) {
        memVer = coreVersion;
        frontEndVer = feLongVer;
    }

    public void setMemoryNumber(int memNum) {
        this.memNum = memNum;
    }

    public void setCheckSum(long checksum) {
        this.checksum = checksum;
    }

    /**
     * The checksum and feV2 are not part of the text.
     */
    public String toString() {
        return new ToStringBuilder(this).append("Front End Type",
                frontEndType).append("Front End Version", frontEndVer)
                .append("Desk Type", deskType).append("Desk ID", deskId).append(
                        "Desk Label", deskLabel).append(
                        "Audio Pack", Integer.toString(audioPack)).append(
                        "number of Stereo Channels",
                        Integer.toString(numStereoChans)).append(
                        "number of Mono Channels",
                        Integer.toString(numMonoChans)).append(
                        "Memory Number", Integer.toString(memNum)).append(
                        "Memory Version", Integer.toString(memVer))
                .toString();
    }

}
