package com.welvevia.util.inifile;

/**
 * Raised when a heading is not in the ini file.
 */
public class IniFileHeadingException extends IniFileException {

    private String heading;

    public IniFileHeadingException(String msg, String heading) {
        super(msg);
        this.heading = heading;
    }

    public String getHeading() {
        return heading;
    }
}
