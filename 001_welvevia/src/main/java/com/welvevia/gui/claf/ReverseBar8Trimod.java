/*
 * EditableTrimod subtype with no behaviour of its own; ReverseBar8TrimodUI paints it as a bar that
 * fills from the right.
 */
package com.welvevia.gui.claf;

/**
 * Reverse bar as found on a fader.
 */
public class ReverseBar8Trimod extends EditableTrimod {

    public ReverseBar8Trimod(BaseTrimodUI baseTrimodUI) {
        this(0,defaultMinimum,defaultMaximum,baseTrimodUI);
    }

    public ReverseBar8Trimod(int value, int min, int max, BaseTrimodUI baseTrimodUI) {
        super(value, min, max, baseTrimodUI);
    }
}
