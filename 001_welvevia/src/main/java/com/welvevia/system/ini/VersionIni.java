package com.welvevia.system.ini;

import com.welvevia.util.PathIni;

import org.apache.log4j.Logger;

/**
 * System version info as taken from the VERSION.INI file
 */
public final class VersionIni extends AbstractIniFile
{
    private static final Logger logger =
        Logger.getLogger(VersionIni.class);
    
    private static final String FILENAME = "VERSION.INI";
    /**
     * Static, so it keeps the value set by whichever instance was built.
     */
    private static String version;

    /**
     * The single instance.
     */
    private static VersionIni instance = null;

    /**
     * Private to make sure only one object is created. Initialises and opens the
     * VERSION.INI file, falling back to version "1.0" if it cannot be read.
     */
    private VersionIni()
    {
        try
        {
            initBasePath(PathIni.instance().getTopPath(), FILENAME);
            version = getIniFile().getValue("VERSION", "Release");
        }
        catch (Exception ex)
        {
            version = "1.0";
            logger.error("Cannot get version, defaulting to " + version, ex);
        }
        
    }

    /**
     * Can only get the instance of this object through this method. If it's the first
     * time this has been called then a VersionIni object is created.
     * 
     * @return an object of type VersionIni
     */
    public static VersionIni instance()
    {
        // Unsynchronised lazy creation; concurrent first calls may each construct and read the
        // file.
        if (instance == null)
        {
            instance = new VersionIni();
        }

        return instance;
    }
    
    /**
     * @return the version
     */
    public String getVersion()
    {
        return version;
    }
    
}
