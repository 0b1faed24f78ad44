/*
 * English resource bundle holding the button, title and message texts for RunningCheck's
 * already-running dialog. It is loaded by the base name com.welvevia.util.UtilRes.
 */
package com.welvevia.util;

import java.util.ListResourceBundle;

public class UtilRes extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    public UtilRes() {
    }

    /**
     * Pairs of key and text. The keys must match the getString calls in RunningCheck.
     */
    static final Object contents[][] = {
        {
            "Continue", "Continue"
        }, {
            "Exit", "Exit"
        }, {
            "Application_already", "Application already running"
        }, {
            "The_frontend_is", "The frontend is probably already running"
        }
    };
}
