/*
 * Defines a closed set of meter display types, each with a name, a numeric id, a row limit, an
 * image name and a leg count. Each type registers itself by id in a static map as it is built.
 * MeterDisplay resolves stored ids through getMeterType, and the collection methods list the
 * registry either whole or without TFT.
 */
package com.welvevia.system.meter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MeterDisplayType {
    /**
     * Declared before the constants so that it already exists when their constructors register
     * into it. Because the id is the key, a later constant with a repeated id would replace an
     * earlier one.
     */
    private static final Map meterTypeMap = new HashMap();

    public static final MeterDisplayType EMPTY = new MeterDisplayType("EMPTY", 0, 0, "", 0);
    /**
     * For instance, TFT allows 6 rows and has 0 legs, while LED_SIXTEEN_WAY allows 2 rows and has
     * 16 legs. Three of the LED types share the image name LEDMeter.
     */
    public static final MeterDisplayType TFT = new MeterDisplayType("TFT", 1,6, "tftMeter", 0);
    public static final MeterDisplayType MONO_MC_PPM = new MeterDisplayType("MC PPM Mono", 2, 1, "monoPPMMCMeter", 1);
    public static final MeterDisplayType STEREO_MC_PPM = new MeterDisplayType("MC PPM Stereo", 3, 1, "mcPPMMeter", 2);
    public static final MeterDisplayType MONO_MC_VU = new MeterDisplayType("MC VU Mono", 4, 1, "monoMCMeter", 1);
    public static final MeterDisplayType STEREO_MC_VU = new MeterDisplayType("MC VU Stereo", 5, 1, "mcMeter", 2);
    public static final MeterDisplayType LED_EIGHT_WAY = new MeterDisplayType("LED B/G 8W", 6, 1, "LEDMeter", 8);
    public static final MeterDisplayType AUX_EIGHT_WAY = new MeterDisplayType("LED B/G AUX 8W", 7, 1, "LEDMeter", 8);
    public static final MeterDisplayType AUX_FOUR_WAY = new MeterDisplayType("LED B/G AUX 4W", 8, 1, "LEDMeter", 4);
    public static final MeterDisplayType PHASE = new MeterDisplayType("Phase", 9, 1, "phaseMeter", 2);
    public static final MeterDisplayType LED_SIXTEEN_WAY = new MeterDisplayType("LED B/G 16W", 10, 2, "smallLEDMeter", 16);

    private String name;
    private int id;
    private int maxRows;
    private String imageName;
    private int numLegs = 0;

    private MeterDisplayType(String name, int id, int maxRows, String imageName, int numLegs) {
        this.name = name;
        this.id = id;
        this.maxRows = maxRows;
        this.imageName = imageName;
        this.numLegs = numLegs;
        meterTypeMap.put(new Integer(id), this);
    }

    public int getId() {
        return id;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public String getImageName() {
        return imageName;
    }

    public int getNumLegs() {
        return numLegs;
    }

    public String toString() {
        return name;
    }

    public boolean equals(Object o) {
        if (!(o instanceof MeterDisplayType)) {
            return false;
        }
        if (o == null) return false;
        MeterDisplayType mt = (MeterDisplayType)o;

        return ((mt.name.equals(name)) && (mt.id == id));
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + id;
        result = 37 * result + name.hashCode();

        return result;
    }

    /**
     * Returns the map's live values view, in HashMap order rather than id order.
     */
    public static Collection getAllMeterTypes() {
        return meterTypeMap.values();
    }

    public static Collection getOldMeterTypes() {
        // Works on a copy so that removing TFT (id 1) leaves the shared map untouched; the result
        // holds the other ten types.
        Map oldMeterTypes = new HashMap(meterTypeMap);
        oldMeterTypes.remove(new Integer(TFT.getId()));

        return oldMeterTypes.values();
    }

    /**
     * Returns null for an id with no registered type, such as 11.
     */
    public static MeterDisplayType getMeterType(int id) {
        return (MeterDisplayType)meterTypeMap.get(new Integer(id));
    }


}
