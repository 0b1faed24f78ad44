package com.welvevia.gui.claf;

import javax.swing.plaf.ComponentUI;

/**
 * An abstract class, used by TriMod component to override the look and feel.
 * 
 * @see ComponentUI
 * see TriMod
 */
public abstract class TriModUI extends javax.swing.plaf.ComponentUI {
	/**
	 * Matches the string TriMod.getUIClassID returns.
	 */
	public static final String UI_CLASS_ID = "TriModUI";
}
