/*
 * Declares static native methods backed by a library loaded once during class initialization. A
 * load failure, including one raised by the greeting call, is only logged as fatal, so the class
 * still initializes and its native methods then throw UnsatisfiedLinkError.
 */
package com.welvevia.util.pc;

import org.apache.log4j.Logger;

public class WelveviaDLL {

    private static final Logger logger = Logger.getLogger(WelveviaDLL.class);

    static {
        try {
            System.loadLibrary("WelveviaDLL");
            logger.info(WelveviaDLL.welcomeMessage());
        } catch (UnsatisfiedLinkError e) {
            logger.fatal("Error loading WelveviaDLL.dll", e);
        }
    }

    /**
     * Blocks instantiation; every entry point is static.
     */
    private WelveviaDLL() {
    }

    public static native String welcomeMessage();

    public static native byte[] compress(byte[] input, boolean add_chksum);

    public static native byte[] decompress(byte[] input, int origLength, boolean add_chksum);

    public static native long fileLastModified(String fileName, boolean createDate);
}
