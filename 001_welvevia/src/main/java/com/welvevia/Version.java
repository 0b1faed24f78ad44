package com.welvevia;

public class Version {

    /** The core release version */
    public static final String RELEASE_VER = "1.32.0";

    /** The Options Version */
    public static final String OPTIONS_VER = "2.0.13";
    /**
     * OPTIONS_VER "2.0.13" gives major 2 and minor 13; the middle 0 has no int constant.
     */
    public static final int OPTIONS_MAJOR_VER = 2;
    public static final int OPTIONS_MINOR_VER = 13;
    public static final String OPTIONS_TYPE = "options";

    /** The version of the core memory band */
    public static final int CORE_MEMORY_VER = 22;
    public static final String MEM_TYPE = "memory";
}
