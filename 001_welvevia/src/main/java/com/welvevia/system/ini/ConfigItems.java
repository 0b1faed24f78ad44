/*
 * Constants naming the sections and keys of config.ini. Each section name is followed by the keys
 * that belong to it, as marked by the SECTION comments. Extending CommonItems makes the shared
 * names, such as CHECKSUM and VALUE, reachable through ConfigItems as well. Each string is passed
 * as it stands, so its spacing, dots and case are part of the name that is looked up.
 */
package com.welvevia.system.ini;

/**
 * This class is for items that are only in configs.
 * 
 */
public class ConfigItems extends CommonItems
{
	/**
	 * This is in capitals, while SetupItems.MISC is "Misc", so the two constants are different
	 * strings and can't stand in for each other.
	 */
	public static final String MISC = "MISC";
	
	public static final String FILE_VERSION = "File Version";
	
	public static final String SYNC_ID = "Sync ID";
	
	// This one is to check if it's a RIOB with no network.
	public static final String RIOB_NO_NETWORK = "RIOB with no network";
	
	public static final String PC_HYDRA_IP = "PC hydra IP";
	
	// SECTION -------
    public static final String DESKINFO = "DESKINFO";
    
    /**
     * This and the keys down to DESK_LABEL belong to the DESKINFO section declared just above; all
     * four share the "Desk " prefix.
     */
    public static final String DESK_TYPE = "Desk Type";
    
    public static final String DESK_ID = "Desk ID";
    
    public static final String DESK_VERSION = "Desk Version";
    
    public static final String DESK_LABEL = "Desk Label";
    
    // SECTION -------
    public static final String CONSOLE = "CONSOLE";
    
    /**
     * "No.Of" has no space after the dot, unlike the "No. Of" keys under RACKS. Keep each one as
     * written, since a single changed character makes a different string.
     */
    public static final String NO_OF_HUBS = "No.Of HUBS";
    
    public static final String NO_OF_FADERS = "No.Of faders";
    
    public static final String FADER_TYPE = "Fader Type";
    
    public static final String CUT_ON_BUTTON = "Cut/On Button";
    
    public static final String NUMBER_OF_ASSIGNABLE_FADERS = "Number of Assignable Faders";
    
    public static final String NUMBER_OF_ASSIGN_SECTIONS = "Number of Assign Sections"; 
    
    public static final String SEL_MONITOR_TYPE = "Sel. Monitor Type";
    
    public static final String LS_MONITOR_TYPE = "LS Monitor Type";
    
    public static final String LS_PANEL_NAME = "LS Panel Name";
    
    /**
     * Unlike most keys here, this and OPT_CHAN_BUTTONS are all lower case; the case is part of the
     * string.
     */
    public static final String OPT_REVERSE_FADER_ENABLE = "opt reverse fader enable";
    
    public static final String OPT_CHAN_BUTTONS = "opt chan buttons";
    
    // SECTION -------
    public static final String CUE_DIRECTOR = "Cue Director";
    
    public static final String NEXUS_ROUTER = "Nexus Router";
    
    /**
     * This repeats CommonItems.CUE_DIRECTOR_HUB with the same text, so it hides the inherited
     * field without changing the name it yields.
     */
    public static final String CUE_DIRECTOR_HUB = "Cue Director Hub";
    
    public static final String IV_ROUTER = "Image Video Router";
    
    public static final String AUDIO_PACK = "Audio Pack";
    
    public static final String FADER_MBG_LED = "Fader Metering BG LEDs";
    
    public static final String METERING_STREAM = "Pre 1.22 Metering Stream";    
    
    // SECTION -------
    public static final String RACKS = "RACKS";
    
    /**
     * This uses "No. Of" with a space and a capital O. NO_OF_HUBS uses "No.Of", while
     * NUMBER_OF_REDUNDANT_GBIT_CARDS and the TFT and LED keys use a lower-case "No. of".
     */
    public static final String NUMBER_OF_SURROUND_CHANNELS = "No. Of Surround Channels";
    
    public static final String NUMBER_OF_STEREO_CHANNELS = "No. Of Stereo Channels";
    
    public static final String NUMBER_OF_MONO_CHANNELS = "No. Of Mono Channels";
    
    public static final String NUMBER_OF_TRACKS = "No. Of Tracks";
    
    public static final String NUMBER_OF_AUXES = "No. Of Auxes";
    
    public static final String NUMBER_OF_GROUPS = "No. Of Groups";
    
    public static final String GROUP_OPTIONS = "Group Options";
    
    public static final String NUMBER_OF_V_BUSSES = "No. Of V Busses";
    
    public static final String NUMBER_OF_OPTO_RELAY_CARDS = "No. Of Opto/Relay Cards";
    
    public static final String DAC_VERSION = "DAC Version";
    
    public static final String INPUT_DELAY = "Input Delay";
    
    public static final String NUMBER_OF_UD_5225 = "No. Of UD5225";
    
    public static final String DELAY_BLOCK_SIZE = "Delay Block Size";
    
    public static final String NUMBER_OF_DELAY_BLOCKS = "No. Of Delay Blocks";

    public static final String NUMBER_OF_REDUNDANT_GBIT_CARDS = "No. of Redundant Gbit Cards";

    // SECTIONS for PSU's
    public static final String PSU = "PSU";
    /**
     * The names under PSU follow one pattern: six names for two bulks with modules 1 to 3 each,
     * then three analogue names and four fan tray names, thirteen in all.
     */
    public static final String BULK_1_MODULE_1 = "Bulk 1 Module 1";
    public static final String BULK_1_MODULE_2 = "Bulk 1 Module 2";
    public static final String BULK_1_MODULE_3 = "Bulk 1 Module 3";
    public static final String BULK_2_MODULE_1 = "Bulk 2 Module 1";
    public static final String BULK_2_MODULE_2 = "Bulk 2 Module 2";
    public static final String BULK_2_MODULE_3 = "Bulk 2 Module 3";
    public static final String ANALOGUE_1= "Analogue 1";
    public static final String ANALOGUE_2= "Analogue 2";
    public static final String ANALOGUE_3= "Analogue 3";
    public static final String FAN_TRAY_1= "Fan Tray 1";
    public static final String FAN_TRAY_2= "Fan Tray 2";
    public static final String FAN_TRAY_3= "Fan Tray 3";
    public static final String FAN_TRAY_4= "Fan Tray 4";
    
    /**
     * "No. of TFT" is a prefix of NUM_TFT_SLOTS's text, so any code that matches names by prefix
     * rather than exactly would treat the two alike.
     */
    public static final String NUM_TFT_INSTALLED = "No. of TFT";
    
    public static final String NUM_TFT_SLOTS = "No. of TFT slots";
    
    public static final String NUM_LED_SLOTS = "No. of LED slots";
    
    
    /**
     * From here to PORT the names are all in upper case, unlike the mixed-case keys of the
     * sections above.
     */
    public static final String ZETA_MAIN_RACK = "ZETA MAIN RACK";
    
    public static final String SLOT = "SLOT";
    
    public static final String INPUT_SIZE = "INPUT SIZE";
    
    public static final String INPUT_FIRST = "INPUT FIRST";
    
    public static final String OUTPUT_SIZE = "OUTPUT SIZE";
    
    public static final String OUTPUT_FIRST = "OUTPUT FIRST";
    
    public static final String MODE = "MODE";
    
    public static final String REDUNDANT = "REDUNDANT";
    
    public static final String RACK = "RACK";
    
    public static final String PORT = "PORT";
    
    public static final String A = "A";
    
    public static final String B = "B";
    
    /**
     * The trailing space separates whatever is appended next: "DSP Rack SLOT " + 3 gives "DSP Rack
     * SLOT 3".
     */
    public static final String DSP_RACK_SLOT = "DSP Rack SLOT ";
    
    public static final String V_BUS = "V Bus";
    
    /**
     * Like DSP_RACK_SLOT, this ends in a space, so appending a number yields "Digital I/O Rack
     * SLOT 2" with no extra separator.
     */
    public static final String DIG_IO_SLOT = "Digital I/O Rack SLOT ";
    
    /**
     * This prefix ends in a space. Joined with ALOG_IP_ITEM, which has a space at each end,
     * "Analogue I/O Rack " + 2 + " Input Slot " + 5 gives "Analogue I/O Rack 2 Input Slot 5".
     */
    public static final String ALOG_PRE_ITEM = "Analogue I/O Rack ";
    
    /**
     * This carries the same trailing space as ALOG_PRE_ITEM, so it can take the same input and
     * output slot pieces.
     */
    public static final String GLOG_PRE_ITEM = "GBIT I/O Rack ";
    
    /**
     * The spaces at both ends are needed when this sits between two numbers; trimming either one
     * runs a number into the word.
     */
    public static final String ALOG_IP_ITEM = " Input Slot ";

    public static final String ALOG_OP_ITEM = " Output Slot ";

    /**
     * Prevent instantiation.
     */
    private ConfigItems(){}
}
