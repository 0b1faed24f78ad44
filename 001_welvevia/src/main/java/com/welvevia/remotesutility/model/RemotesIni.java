/*
 * Gives the remotes utility one shared handle on its settings file, remotesUtil.ini in the current
 * directory, created the first time it is asked for.
 */
package com.welvevia.remotesutility.model;

import com.welvevia.system.ini.AbstractIniFile;
import com.welvevia.util.inifile.IniFileException;

import java.io.IOException;

public class RemotesIni extends AbstractIniFile
{

    // the file name
    private static final String FILENAME = "remotesUtil.ini";
    private static RemotesIni instance = null;


    // Constructor, singleton
    private RemotesIni() throws IniFileException, IOException
    {
        super();
        initBasePath("./", FILENAME);
    }


    public static RemotesIni instance() throws IniFileException, IOException
    {
        // Created lazily; if the constructor throws, instance stays null and the next call tries
        // again.
        if(instance == null)
        {
            instance = new RemotesIni();
        }
        return instance;
    }
}
