package com.welvevia.system.ini;

import com.welvevia.util.PathIni;
import com.welvevia.util.inifile.IniFileException;
import com.welvevia.util.pc.WelveviaDLL;

import java.io.File;
import java.io.IOException;

public class ConfigIni extends AbstractIniFile
{
    public static final String FILENAME = "config.ini";
    
    /**
     * The single instance.
     */
    private static ConfigIni instance = null;
    
    /**
     * Private to make sure only one object is created.
     * Initialises and opens the config.ini file.
     * @throws IniFileException 
     * @throws IOException 
     */
    private ConfigIni() throws IniFileException, IOException
    {
        String customerPath = PathIni.instance().getCustPath();
        
        initBasePath(customerPath, FILENAME);
        
    }
    
    /**
     * Can only get the instance of this object through this method.
     * If it's the first time this has been called then a ConfigIni obj is created.
     * @return an object of type ConfigIni
     * @throws IOException 
     * @throws IniFileException 
     */
    public static ConfigIni instance() throws IniFileException, IOException
    {
        // Lazy and unsynchronised: two threads arriving together can each build an instance. If
        // the constructor throws, instance stays null and the next call retries.
        if(instance == null)
        {
            instance = new ConfigIni();
        }
        
        return instance;
    }

    /**
     * Get the last modified time for the config file in milliseconds.
     */
    public long getLastModifiedTime()
    {
        File file = new File(getFullname());
        // The native result is multiplied by 1000 to give milliseconds, e.g. 1200 becomes 1200000.
        return WelveviaDLL.fileLastModified(file.getPath(), false) * 1000;
    }
    
    /**
     * Compares the checksum stored in the Checksum section with a newly calculated
     * checksum of every other section.
     * @return boolean, true if the checksums match, false if the file has been tampered with.
     * @throws IOException
     * @throws IniFileException
     */
    public boolean checkValidity() throws IOException, IniFileException
    {
        // Check validity by comparing stored checksum with new checksum
        long fileValue = getIniFile().getLongValue(CommonItems.CHECKSUM, CommonItems.VALUE);
        // The checksum covers every section but Checksum; any difference returns false.
        long checksumValue = getIniFile().getChecksum(CommonItems.CHECKSUM);
                
        boolean isValid = false;
        if(fileValue == checksumValue)
        {
            isValid = true;
        }
        return isValid;
    }    
}
