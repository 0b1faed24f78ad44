package com.welvevia.system.ini;

import com.welvevia.util.PathIni;
import com.welvevia.util.inifile.IniFileException;
import com.welvevia.util.pc.WelveviaDLL;

import java.io.File;
import java.io.IOException;

public class SetupIni extends AbstractIniFile
{
    public static final String FILENAME = "SETUP.INI";
    
    /**
     * The single instance.
     */
    private static SetupIni instance = null;
    
    /**
     * Private to make sure only one object is created.
     * Initialises and opens the SETUP.INI file.
     * @throws IniFileException 
     * @throws IOException 
     */
    private SetupIni() throws IniFileException, IOException
    {
        String customerPath = PathIni.instance().getCustPath();
        
        initBasePath(customerPath, FILENAME);
        
    }
    
    /**
     * Can only get the instance of this object through this method.
     * If it's the first time this has been called then a SetupIni obj is created.
     * @return an object of type SetupIni
     * @throws IOException 
     * @throws IniFileException 
     */
    public static SetupIni instance() throws IniFileException, IOException
    {
        // Created on first call only; not synchronised. If loading throws, instance stays null and
        // a later call retries.
        if(instance == null)
        {
            instance = new SetupIni();
        }
        
        return instance;
    }    

    /**
     * Get the last modified time for the setup file in milliseconds.
     */
    public long getLastModifiedTime()
    {
        File file = new File(getFullname());
        // Multiplying by 1000 gives milliseconds, e.g. 1500 becomes 1500000.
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
