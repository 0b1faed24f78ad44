/*
 * Declares one callback that takes a boolean show flag.
 */
package com.welvevia.gui.claf;

public interface ChangeToShowTxtTrimod {
    void changeToDisplayTxt(boolean show);
}
