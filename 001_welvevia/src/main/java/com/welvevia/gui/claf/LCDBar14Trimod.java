/*
 * EditableTrimod subtype with no behaviour of its own; LCDBar14TrimodUI recognises it and paints
 * it as a marker.
 */
package com.welvevia.gui.claf;

public class LCDBar14Trimod extends EditableTrimod{

    public LCDBar14Trimod(BaseTrimodUI baseTrimodUI) {
        this(0,defaultMinimum,defaultMaximum,baseTrimodUI);
    }

    public LCDBar14Trimod(int value, int min, int max, BaseTrimodUI baseTrimodUI) {
        super(value, min, max, baseTrimodUI);
    }
}
