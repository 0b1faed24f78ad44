package com.welvevia.util;

import java.util.zip.CRC32;

/**
 * The checksum that config.ini and SETUP.INI carry in [Checksum] Value: the CRC-32 of the bytes.
 */
public class CheckSumHelper {

    public CheckSumHelper() {
    }

    public long getCheckSum(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
