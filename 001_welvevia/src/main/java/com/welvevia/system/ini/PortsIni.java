package com.welvevia.system.ini;

import com.welvevia.util.PathIni;
import com.welvevia.util.inifile.IniFileException;

import java.io.IOException;

public class PortsIni extends AbstractIniFile
{
    /**
     * Unlike ConfigIni and SetupIni, the file name is private.
     */
    private static final String FILENAME = "A100FE1.INI";
    
    /**
     * The single instance.
     */
    private static PortsIni instance = null;
    
    /**
     * Private to make sure only one object is created.
     * Initialises and opens the A100FE1.INI file.
     * @throws IniFileException 
     * @throws IOException 
     */
    private PortsIni() throws IniFileException, IOException
    {
        String customerPath = PathIni.instance().getCustPath();
        
        initBasePath(customerPath, FILENAME);
        
    }
    
    /**
     * Can only get the instance of this object through this method.
     * If it's the first time this has been called then a PortsIni obj is created.
     * @return an object of type PortsIni
     * @throws IOException 
     * @throws IniFileException 
     */
    public static PortsIni instance() throws IniFileException, IOException
    {
        // Lazy and unsynchronised, so concurrent first calls can each create an instance. A failed
        // load leaves instance null, so the next call tries again.
        if(instance == null)
        {
            instance = new PortsIni();
        }
        
        return instance;
    }
}
