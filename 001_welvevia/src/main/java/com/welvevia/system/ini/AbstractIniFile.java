package com.welvevia.system.ini;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.io.IOException;

public abstract class AbstractIniFile
{
    private IniFile iniFile;
    protected String fullname;

    /**
     * Given the path and filename build the full name and load the file.
     * 
     * @param path
     * @param fn
     * @throws IniFileException
     * @throws IOException
     */
    protected void initBasePath(String path, String fn)
        throws IniFileException, IOException
    {
        // Appends the platform separator only when missing, so "dir" and "dir/" both give "dir/" +
        // fn. A null path throws NullPointerException here.
        if (!path.endsWith(System.getProperty("file.separator")))
        {
            path += System.getProperty("file.separator");
        }

        fullname = path + fn;
        createIniFile();
    }

    /**
     * Creates an IniFile object from the full name of the ini file. If we can't do
     * that then throw an exception.
     */
    public void createIniFile() throws IOException, IniFileException
    {
        // Each call builds a new IniFile and reloads from disk; if the load fails, iniFile still
        // refers to the unloaded object.
        iniFile = new IniFile();
        boolean ok = iniFile.loadText(fullname);
        if (!ok)
        {
            throw new IniFileException("Could not open file " + fullname);
        }
    }

    protected String getFullname()
    {
        return fullname;
    }

    /**
     * @return Returns the iniFile.
     */
    public IniFile getIniFile()
    {
        return iniFile;
    }
}
