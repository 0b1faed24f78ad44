/*
 * Lazily created singleton that reads PATH.INI to find the installation's top directory and its
 * cust1 customer directory. setPathLocation finds the file, loads it, reads "Default Path" under
 * the PATH heading, adds a trailing separator and splits the result into the two paths. The
 * getters return whatever the most recent load set.
 */
package com.welvevia.util;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.io.IOException;

public class PathIni
{

    private String path;
    private String custPath;
    private IniFile iniFile;

    public static final String PATH = "PATH";
    public static final String DEFAULT_PATH = "Default Path";
    public static final String FILENAME = "PATH.INI";
    public static final String CUST_DIR = "cust1";
    public static final String PATH_PROP = "welveviaPath";

    private static PathIni instance = null;

    private PathIni() throws IOException, IniFileException
    {
        setPathLocation();
    }

    public void setPathLocation() throws IOException, IniFileException
    {
        // The welveviaPath property names the directory holding PATH.INI; without it the parent of
        // the working directory is used.
        String fname = System.getProperty(PATH_PROP);
        if (fname == null)
        {
            fname = ".." + System.getProperty("file.separator");
        }
        setPathLocation(fname);
    }

    /**
     * The argument is a directory. A separator is added if needed, and the file name is appended
     * to it.
     */
    public void setPathLocation(String fname) throws IOException, IniFileException
    {
        if (!fname.endsWith(System.getProperty("file.separator")))
        {
            fname += System.getProperty("file.separator");
        }

        fname += PathIni.FILENAME;

        // A fresh IniFile is made on every call, so reloading replaces the earlier contents and
        // paths.
        iniFile = new IniFile();
        boolean b = iniFile.loadText(fname);
        if (!b)
        {
            throw new IniFileException("Could not open file " + fname);
        }

        String fileSep = System.getProperty("file.separator");

        path = iniFile.getValue(PATH, DEFAULT_PATH);
        if (!path.endsWith(fileSep))
        {
            path += fileSep;
        }

        // Traced: "/opt/w" becomes a path of "/opt/w/" and a custPath of "/opt/w/cust1/".
        // "/opt/w/cust1/" keeps that as custPath and cuts path to "/opt/w/". The match is
        // case-sensitive and uses the first occurrence.
        if (path.indexOf(CUST_DIR) == -1)
        {
            custPath = path + CUST_DIR + fileSep;
        }
        else
        {
            custPath = path;
            path = path.substring(0, path.indexOf(CUST_DIR));
        }
    }

    /**
     * If construction throws, instance stays null, so the next call tries the load again.
     */
    public static PathIni instance() throws IOException, IniFileException
    {
        if (instance == null)
        {
            instance = new PathIni();
        }
        return instance;
    }

    public String getCustPath()
    {
        return custPath;
    }

    public String getTopPath()
    {
        return path;
    }
}
