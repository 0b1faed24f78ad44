/*
 * Eagerly created singleton for the nexus.ini file, placed in the directory that NexusPath
 * supplies. A failure while setting the path is logged rather than thrown, so instance() still
 * returns the object.
 */
package com.welvevia.system.routers.nexus;

import com.welvevia.system.ini.AbstractIniFile;

import org.apache.log4j.Logger;

public class NexusIni extends AbstractIniFile {
    private static final Logger logger;
    public static final String FILENAME = "nexus.ini";
    private static final NexusIni instance;
    
    static {
        logger = Logger.getLogger(NexusIni.class);
        // The logger is assigned first because the constructor may log, and a null logger there
        // would fail class initialisation.
        instance = new NexusIni();
    }
    private NexusIni(){
        try {
            initBasePath(NexusPath.getNexusPath(), FILENAME);
        } catch (Exception ex) {logger.error(ex);}
    }

    public static NexusIni instance(){
        return instance;
    }

    public String getFullname(){
        return super.getFullname();
    }
}
