/*
 * Defines desk kinds, each pairing a display name with an int code, and a static current desk kind
 * that starts as UNKNOWN. Callers set it from an instance or from a code, then query it with the
 * is* methods, which compare by identity against the shared constants.
 */
package com.welvevia.system.kind;

public class DeskType {
    public static final int UNKNOWN_DESK_TYPE = -1;
    public static final int ALPHA_DESK_TYPE = 0;
    public static final int SIGMA_DESK_TYPE = 1;
    public static final int ZETA_DESK_TYPE = 2;

    public static final String ALPHA_NAME = "Alpha";
    public static final String SIGMA_NAME = "Sigma";
    public static final String ZETA_NAME = "Zeta";
    public static final String UNKNOWN_NAME = "UNKNOWN";

    public static final DeskType ALPHA = new DeskType(ALPHA_NAME, ALPHA_DESK_TYPE);
    public static final DeskType SIGMA = new DeskType(SIGMA_NAME, SIGMA_DESK_TYPE);
    public static final DeskType ZETA = new DeskType(ZETA_NAME, ZETA_DESK_TYPE);
    public static final DeskType UNKNOWN = new DeskType(UNKNOWN_NAME, UNKNOWN_DESK_TYPE);

    public static final int ZETA_DESK_ID = 0x002a;
    public static final int SIGMA_DESK_ID = 0x0014;

    private static DeskType currentDeskType = DeskType.UNKNOWN;

    private String deskName = "";
    private int deskTypeValue = DeskType.UNKNOWN_DESK_TYPE;

    /**
     * Unused by the constants; an instance made this way would keep the empty name and the code
     * -1.
     */
    private DeskType() {
    }

    private DeskType(String deskName, int deskTypeValue) {
        this.deskName = deskName;
        this.deskTypeValue = deskTypeValue;
    }

    public static void setDeskType(DeskType deskType) {
        currentDeskType = deskType;
    }

    /**
     * Any code other than SIGMA_DESK_TYPE or ZETA_DESK_TYPE, including UNKNOWN_DESK_TYPE (-1),
     * selects ALPHA, so this overload never sets the current kind to UNKNOWN.
     */
    public static void setDeskType(int deskTypeValue) {
        if (deskTypeValue == SIGMA_DESK_TYPE) {
            currentDeskType = SIGMA;
        } else if (deskTypeValue == ZETA_DESK_TYPE) {
            currentDeskType = ZETA;
        } else {
            currentDeskType = ALPHA;
        }
    }

    public static boolean isAlpha() {
        return currentDeskType == ALPHA;
    }

    public static boolean isSigma() {
        return currentDeskType == SIGMA;
    }

    public static boolean isZeta() {
        return currentDeskType == ZETA;
    }

    public static DeskType getCurrentDeskType() {
        return currentDeskType;
    }

    public String getDeskName() {
        return deskName;
    }

    public int getDeskTypeValue() {
        return deskTypeValue;
    }

    /**
     * Maps 0, 1 and 2 to their names. The ZETA case runs on into default, which only breaks, so 2
     * still yields ZETA_NAME. A code of -1, or any other code, yields an empty string rather than
     * UNKNOWN_NAME.
     */
    public static String getDeskNameForType(int type) {
        String name = "";
        switch (type) {
        case ALPHA_DESK_TYPE:
            name = ALPHA_NAME;
            break;
        case SIGMA_DESK_TYPE:
            name = SIGMA_NAME;
            break;
        case ZETA_DESK_TYPE:
            name = ZETA_NAME;
        default:
            break;
        }
        return name;
    }

    public String toString() {
        return deskName;
    }
}
