package com.welvevia.util.zip;

/**
 * Raised when a zip file cannot be created, added to or extracted.
 */
public class ZipException extends Exception {

    public ZipException(String msg) {
        super(msg);
    }
}
