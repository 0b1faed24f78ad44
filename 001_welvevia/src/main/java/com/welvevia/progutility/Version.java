package com.welvevia.progutility;

/**
 * Holds the Alpha programmer's version number in a central place.
 *
 */
public class Version
{
	/**
	 * The long (text) version that can be displayed.
	 * Should follow the format x.y.z.p
	 * where x = major ALPHA version
	 *       y = minor ALPHA version
	 *       z = build ALPHA version
	 *       p = Program version if applicable 
	 */
	public static final String ALPHAPRG_LONG_VER = "1.32.0.1";
	

	/**
	 * Private, so the class only holds constants and is never instantiated.
	 */
	private Version() 
	{
	}
}
