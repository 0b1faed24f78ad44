/*
 * Section and key names shared by the config and setup ini files. ConfigIni and SetupIni read
 * their stored checksum through CHECKSUM as the section and VALUE as the key.
 */
package com.welvevia.system.ini;

/**
 * This class is for items that are in configs and setups.
 * 
 */
public class CommonItems
{
    public static final String CHECKSUM = "Checksum";
    
    public static final String VALUE = "Value";
    
    public static final String PATH = "PATH";

    public static final String DEFAULT_PATH = "Default Path";
    
    /**
     * ConfigItems declares this again with identical text, so its field hides this one and both
     * give the same name.
     */
    public static final String CUE_DIRECTOR_HUB = "Cue Director Hub";
    
    public static final String METER = "Metering";
    
    public static final String VERSION = "version";
    
    public static final String NAME = "Name";
    
    public static final String SPACE = " ";
    
    public static final String NETWORK = "NETWORK";
    
    /**
     * Prevent instantiation.
     */
    protected CommonItems(){}
}
