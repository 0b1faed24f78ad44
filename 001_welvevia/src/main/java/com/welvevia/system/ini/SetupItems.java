/*
 * Constants naming the sections and keys of the setup ini file, grouped by the SECTION comments.
 * Extending CommonItems makes the shared names, including the CHECKSUM and VALUE pair that
 * SetupIni's validity check reads, reachable through SetupItems too.
 */
package com.welvevia.system.ini;

/**
 * This class is where static setup items are stored.
 * 
 */
public class SetupItems extends CommonItems
{
	/**
	 * This is "Misc" in mixed case, while ConfigItems.MISC is "MISC"; they are distinct strings.
	 */
	public static final String MISC = "Misc";
	
	public static final String CONFIG_CHECKSUM = "Config Value";
	
	public static final String CONFIG_SYNC_ID = "Config sync ID";
	
	// SECTION ----- 
	public static final String SLOT_NUMBER = "Slot number";
	
	public static final String METER_TYPE = "Meter Type";
	
	public static final String UPSTAND_ORDER = "Upstand Order"; 
	
	public static final String DIPSWITCH = "Dipswitch";
	
	// SECTION -----
	public static final String GLOBAL_METER = "Global Meter Parameters";
	
	/**
	 * The lower-case "meter ref" is part of this key's text, as it is in PPM_METER_REF, while the
	 * section name above uses title case.
	 */
	public static final String VU_METER_REF = "VU meter ref";
	
	public static final String PPM_METER_REF = "PPM meter ref";
	
	public static final String DEFAULT_METER_SCALE = "Default Meter Scale";
	
	public static final String METER_SCALES = "Meter Scales";
	
	// SECTION -----
	public static final String LS_SEL = "LS Sel";		
	
	public static final String OUTPUT = "Output";
	
	public static final String MIC_OPEN = "Mic Open";
	
	// SECTION -----
	public static final String STUDIO_TB = "Studio TB";
	
	public static final String LS_MON_OPTIONS = "LS Monitor Options";
	
	/**
	 * The words are taken as written, with spaces and case kept, so "Switch 3 Input" matches only
	 * that exact text.
	 */
	public static final String SWITCH_3 = "Switch 3 Input";
	
	public static final String MAIN_LS = "Main LS Output";
	
	public static final String SMALL_LS = "Small LS Output";
	
	public static final String METER_OUTPUT = "Meter Output";
	
	public static final String METER_OUTPUT_WIDTH = "Meter Output Width";
	
	// SECTION -----
	public static final String SNMP_REMOTE_HOST = "SNMP remote host";
	
	public static final String SNMP_ENABLED = "SNMP Enabled";
	
	// SECTION -----
	public static final String INTERFACE_TO_EXTERNAL = "Interface to external network";
	
	public static final String DRIVE = "Drive";

	/**
	 * Prevent instantiation.
	 */
	private SetupItems(){}
}
