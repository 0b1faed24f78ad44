/*
 * Holds shared java.awt.Color constants for the desk UI as public static finals, so every panel
 * paints with the same values. Each is built once when the class loads and, since Color is
 * immutable, can be shared freely.
 */
package com.welvevia.gui;

import java.awt.Color;

/**
 * <p>Description: A dumping ground for desk colours so we can all use the
 * same ones.</p>
 */
public class DeskColours {

	/**
	 * UNLOCK has the same RGB as GREEN_ON, and Color.equals compares the RGBA value, so the two
	 * test equal even though they are separate objects.
	 */
	public static final Color UNLOCK  = new Color(0, 213, 5);
	public static final Color LOCK    = Color.blue;
	/**
	 * ISOLATE repeats ORANGE_OFF's RGB, so an isolated control is drawn in the same shade as an
	 * unlit orange LED.
	 */
	public static final Color ISOLATE = new Color(174, 163, 124);

	// Red Leds
	public static final Color RED_OFF = new Color(187, 151, 149);
	public static final Color RED_ON  = new Color(255, 77, 77);

	// Orange Leds
	public static final Color ORANGE_OFF = new Color(174, 163, 124);
	public static final Color ORANGE_ON  = new Color(255, 197, 39);

	// Green Leds
	public static final Color GREEN_ON  = new Color(0, 213, 5);
	public static final Color GREEN_OFF = new Color(124, 174, 125);

	// Panner colours
	public static final Color A_LAYER_HI  = new Color(128, 255, 128);
	public static final Color A_LAYER_MID = new Color(192, 222, 192);
	public static final Color A_LAYER_LO  = new Color(227, 255, 227);

	public static final Color B_LAYER_HI  = new Color(255, 224, 115);
	public static final Color B_LAYER_MID = new Color(229, 221, 205);
	public static final Color B_LAYER_LO  = new Color(255, 245, 215);

	public static final Color MAIN_LO = new Color(255, 227, 227);       // fill
	public static final Color MAIN_HI = new Color(255, 129, 129);       // outline

	public static final Color DISABLE_COLOUR = new Color(192, 192, 192);
	public static final Color LIGHT_DISABLE  = new Color(203, 199, 190);

	/**
	 * Each _TRANS constant copies the RGB of its opaque counterpart above and adds an alpha of 235
	 * out of 255, so it is drawn almost opaque while letting a little of what lies beneath show
	 * through.
	 */
	public static final Color A_LAYER_HI_TRANS=new Color(128, 255, 128, 235);
	public static final Color A_LAYER_MID_TRANS=new Color(192, 222, 192, 235);
	public static final Color A_LAYER_LO_TRANS=new Color(227, 255, 227, 235);

	public static final Color B_LAYER_HI_TRANS=new Color(255, 224, 115, 235);
	public static final Color B_LAYER_MID_TRANS=new Color(229, 221, 205, 235);
	public static final Color B_LAYER_LO_TRANS=new Color(255, 245, 215, 235);

	public static final Color MAIN_LO_TRANS = new Color(255, 227, 227, 235); // fill
	public static final Color MAIN_HI_TRANS = new Color(255, 129, 129, 235); // outline

	public static final Color DISABLE_COLOUR_TRANS = new Color(192, 192, 192, 235);

	/**
	 * These two differ from the shared 235 alpha: the patch tint uses 245, nearly solid, while
	 * MOVING_TRANS at 190 is the most transparent colour in this class.
	 */
	public static final Color PATCH_TRANS =  new Color( 163, 201, 220, 245 );
	public static final Color MOVING_TRANS =  new Color( 94, 130, 179, 190);

	public static final Color PANEL_BG = Color.darkGray;
	
	public static final Color EDITABLE_TRIMOD_BG = new Color( 255, 250, 250);
        
        public static final Color TRIMOD_BORDER=new Color(192,192,192);
	
	public static final Color PATCH = new Color( 163, 201, 220);
	
	public static final Color SELECTED_PATCH = new Color( 31, 151, 209);

	public static final Color MOVING = new Color( 94, 130, 179);

	public static final Color OWNED_PORT = new Color( 217, 233, 245);

    public static final Color DEFAULT_BUTTON_ON = Color.gray;
    public static final Color DEFAULT_BUTTON_OFF = Color.lightGray;
    public static final Color DESK_BLUE = new Color(98,164,203);

    public static final Color YELLOW_ON = Color.yellow;
    /**
     * YELLOW_OFF is computed by Color.darker() when the class loads, scaling each RGB component of
     * yellow down by a fixed factor rather than naming a value.
     */
    public static final Color YELLOW_OFF = Color.yellow.darker();

    public static final Color PART_MEM_SET = new Color(175, 175, 97);
    public static final Color TRACK_ROUTING = new Color(206, 255, 255);
    public static final Color GROUP_ROUTING = new Color(187, 218, 251);
    public static final Color MAIN_ROUTING = new Color(247, 128, 128);
    public static final Color MAIN_LED_OFF = new Color(240,0,0);
    // button colour for top bar...
    public static final Color TB_BTN = new Color(30, 144, 255);
    
    /** Sort of Desk Grey ! */
    public static final Color DEFAULT_GRAY = new Color(212,208,200);
}
