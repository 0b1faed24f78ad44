/*
 * Defines a fixed set of meter styles, each with an id, a display name, a short name, a visibility
 * flag and a PPM or VU response type. Every style registers itself by id in a static map as it is
 * built, and the two LED styles, ids 18 and 19, also go into a separate sorted set. Lookups fall
 * back to NO_STYLE. convertToLEDMeterStyle maps any PPM or VU style onto its LED counterpart by
 * response type.
 */
package com.welvevia.system.meter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class MeterStyle implements Comparable {
    private static final Logger logger = Logger.getLogger(MeterStyle.class);

    /**
     * Keyed by id. Like the set and the type codes below it, this map is declared above the
     * constants, so it is initialized before their constructors run.
     */
    private static Map meterStyles = new HashMap();
    /**
     * Ordered and searched with compareTo, that is by name and then by id.
     */
    private static Set ledMeterStyles = new TreeSet();

    /**
     * These codes are not compile-time constants, so it is their place before the style constants
     * that gives PPM_TYPE the value 1 and VU_TYPE the value 2 when the constructors read them.
     * Placed after, every style would get 0.
     */
    private static int UNKNOWN_TYPE = 0;
    private static int PPM_TYPE = 1;
    private static int VU_TYPE = 2;

    private int id;
    private String name;
    private String shortName;
    private boolean userVisible = true;
    private int responseType = UNKNOWN_TYPE;

    public static final MeterStyle NO_STYLE = new MeterStyle(" ","",-1, false, UNKNOWN_TYPE);
    public static final MeterStyle WELVEVIA_PPM_MINUS_EIGHT = new MeterStyle("Welvevia PPM (-8,-20)","PPM", 0, PPM_TYPE);
    public static final MeterStyle WELVEVIA_PPM_MINUS_NINE = new MeterStyle("Welvevia PPM (-9,-15)", "PPM",  1, PPM_TYPE);
    public static final MeterStyle WELVEVIA_PPM_MINUS_TEN = new MeterStyle("Welvevia PPM (-10,-18)", "PPM", 2, PPM_TYPE);
    public static final MeterStyle WELVEVIA_VU_MINUS_EIGHT = new MeterStyle("Welvevia VU (-8,-20)", "VU", 3, VU_TYPE);
    public static final MeterStyle WELVEVIA_VU_MINUS_TWELVE = new MeterStyle("Welvevia VU (-12,-20)", "VU", 4, VU_TYPE);
    public static final MeterStyle WELVEVIA_VU_MINUS_TWENTY = new MeterStyle("Welvevia VU (-20)","VU",5, VU_TYPE);
    public static final MeterStyle PHASE = new MeterStyle("Phase", "Phase", 6, false, UNKNOWN_TYPE);
    public static final MeterStyle VU = new MeterStyle("VU", "VU", 11, false, VU_TYPE);
    public static final MeterStyle PPM = new MeterStyle("PPM", "PPM", 8, false, PPM_TYPE);
    public static final MeterStyle LED_VU = new MeterStyle("VU", "VU", 18, false, VU_TYPE);
    public static final MeterStyle LED_PPM = new MeterStyle("PPM", "PPM", 19, false, PPM_TYPE);

    private MeterStyle(String name, String shortName, int id, int type) {
        this(name, shortName, id, true, type);
    }

    private MeterStyle(String name, String shortName, int id ,boolean userVisible, int type) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.userVisible = userVisible;
        this.responseType = type;
        meterStyles.put(new Integer(id), this);
        // Membership is fixed by id, so only LED_VU and LED_PPM enter the LED set.
        if ((id == 18) || (id == 19)) {
            ledMeterStyles.add(this);
        }
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    public int getID() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public String toString() {
        return name;
    }

    /**
     * The TreeSet orders by compareTo, which puts names in reverse alphabetical order. Styles that
     * share a name, such as VU and LED_VU, are both kept.
     */
    public static Set getAllMeterStyles() {
        return new TreeSet(meterStyles.values());
    }

    /**
     * Returns the shared set itself, so any change a caller makes alters what isLEDMeterStyle
     * sees.
     */
    public static Set getLEDMeterStyles() {
        return ledMeterStyles;
    }

    /**
     * An unregistered id, such as 7, logs a warning and returns NO_STYLE, so this method never
     * returns null.
     */
    public static MeterStyle getMeterStyle(final int id) {
        MeterStyle style = (MeterStyle)meterStyles.get(new Integer(id));
        if (style == null) {
            logger.warn("No style for " + id);
            style = NO_STYLE;
        }
        return style;
    }

    public int getResponseType() {
        return responseType;
    }

    public boolean isLEDMeterStyle() {
        // The TreeSet tests membership with compareTo, by name and then by id, so VU (id 11) is
        // not an LED style even though it shares its name with LED_VU (id 18).
        return ledMeterStyles.contains(this);
    }

    public static MeterStyle convertToLEDMeterStyle(MeterStyle style) {
        MeterStyle ledMeterStyle;

        // For example, WELVEVIA_PPM_MINUS_NINE has a PPM response and becomes LED_PPM, while
        // WELVEVIA_VU_MINUS_TWENTY becomes LED_VU. PHASE, whose response type is unknown, comes
        // back unchanged, as do the LED styles and NO_STYLE.
        if ((style == LED_PPM) || (style == LED_VU) || (style == NO_STYLE)) {
            ledMeterStyle = style;
        } else if (style.getResponseType() == PPM_TYPE) {
            ledMeterStyle = LED_PPM;
        } else if (style.getResponseType() == VU_TYPE) {
            ledMeterStyle = LED_VU;
        } else {
            ledMeterStyle = style;
        }

        return ledMeterStyle;
    }

    /**
     * Equality and hashCode use only the id, which the constructor also uses as the registry key.
     */
    public boolean equals(Object o) {
        if (!(o instanceof MeterStyle)) {
            return false;
        }
        return id == ((MeterStyle)o).id;
    }

    public int hashCode() {
        int result = 17;

        result = 37 * result + id;
        return result;
    }

    /**
     * Compares the argument's name to this one, so ordering is descending by name, and styles of
     * the same name by id, as equals does. A non-MeterStyle argument counts as equal.
     */
    public int compareTo(Object o) {
        if (!(o instanceof  MeterStyle)) {
            return 0;
        }
        int byName = ((MeterStyle)o).name.compareTo(name);
        return (byName != 0) ? byName : ((MeterStyle)o).id - id;
    }

}
