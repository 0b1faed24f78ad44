package com.welvevia.util.inifile;

/**
 * Raised when an item is not under its heading.
 */
public class IniFileItemException extends IniFileException {

    private String item;

    public IniFileItemException(String msg, String item) {
        super(msg);
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
