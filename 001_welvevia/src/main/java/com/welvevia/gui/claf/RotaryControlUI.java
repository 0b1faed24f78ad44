package com.welvevia.gui.claf;

import javax.swing.plaf.ComponentUI;

/**
 * Base UI delegate for rotary controls.
 */
public abstract class RotaryControlUI extends ComponentUI {

	/**
	 * Fixed ID string naming this UI delegate family.
	 */
	public static final String UI_CLASS_ID = "RotaryControlUI";

    public RotaryControlUI() {

    }

}
