/*
 * BaseTrimod subtype with no behaviour of its own; TextOnlyTrimodUI paints its message as up to
 * two centred lines.
 */
package com.welvevia.gui.claf;

/**
 * Displays text only
 */
public class TextOnlyTrimod extends BaseTrimod {

    public TextOnlyTrimod(BaseTrimodUI ui) {
        this(0, defaultMinimum, defaultMaximum, ui);
    }

    public TextOnlyTrimod(int value, int min, int max, BaseTrimodUI ui) {
        super(value, min, max, ui);

    }
}
