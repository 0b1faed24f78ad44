package com.welvevia.system.ini;

import com.welvevia.util.inifile.IniFileException;

import java.io.File;
import java.io.IOException;

public class DefaultIniFile extends AbstractIniFile
{

    /**
     * Loads the given ini file.
     * @param iniFile
     * @throws IniFileException 
     * @throws IOException
     */
    public DefaultIniFile(File iniFile) throws IniFileException, IOException 
    {
        // The path is used as given, with no separator handling; a failed load throws
        // IniFileException.
        fullname = iniFile.getPath();
        createIniFile();
    }
}
