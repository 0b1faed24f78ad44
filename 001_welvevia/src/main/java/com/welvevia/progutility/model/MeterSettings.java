/*
 * Singleton that writes meter settings from a setup ini into a binary stream, as a global block
 * followed by one fixed-size record per meter, read section by section.
 */
package com.welvevia.progutility.model;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.io.DataOutput;
import java.io.IOException;

/**
 * This class outputs the meter settings.
 * This class is a singleton.
 */
public class MeterSettings {
    private static final MeterSettings instance = new
            MeterSettings();

    /**
     * Private constructor
     */
    private MeterSettings() {
        super();
    }

    /**
     * returns the static singleton of the class
     * @return the one and only one
     */
    public static MeterSettings getMeterSettings() {
        return instance;
    }

    public void saveMeterSettings(DataOutput outfile, IniFile setupIni) throws
                                                                        IniFileException, IOException {
        String heading = "";
        saveGlobalMeter(setupIni, outfile);
        // Meters 0 to 31 are read from sections "Metering 0" to "Metering 31"; each gives three
        // bytes, so after the 4-byte global block the output is 4 + 32 × 3 = 100 bytes.
        for (int meterIndex = 0; meterIndex < 32; meterIndex++) {
            heading = "Metering " + meterIndex;
            // writeByte keeps only the low 8 bits, so an ini value of 300 is written as 44.
            outfile.writeByte(setupIni.getIntValue(heading, "Meter Type"));
            outfile.writeByte(setupIni.getIntValue(heading, "Upstand Order"));
            outfile.writeByte(setupIni.getIntValue(heading, "Dipswitch"));
        }
    }

    private void saveGlobalMeter(IniFile setupIni, DataOutput outfile) throws
                                                               IniFileException, IOException {

        String heading = "Global Meter Parameters";
        outfile.writeShort(setupIni.getIntValue(heading, "VU meter ref"));
        outfile.writeShort(setupIni.getIntValue(heading, "PPM meter ref"));
    }
}
