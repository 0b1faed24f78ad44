package com.welvevia.util.inifile;

/**
 * Raised when an ini file cannot be read, written or does not hold what is asked for.
 */
public class IniFileException extends RuntimeException {

    public IniFileException(String msg) {
        super(msg);
    }
}
