package com.welvevia.system.network.handlers;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;
import com.welvevia.util.inifile.IniFileHeadingException;
import com.welvevia.util.inifile.IniFileItemException;
import com.welvevia.util.inifile.UpgradeIniFile;

public class V10RIOB implements UpgradeIniFile {
    
    public IniFile upgrade(IniFile inifile) throws IniFileHeadingException, IniFileItemException, IniFileException{

        String devHeading = "DEVICE";
        String defaultIP = "0.0.0.0";
        
        // The address is read before the removal so that it can be written back under the new item
        // name.
        String ip  = inifile.getValue(devHeading, "ip");
        inifile.removeItem(devHeading, "ip");

        //Add two new items
        inifile.setValue(devHeading, "ip port1", ip);
        inifile.setValue(devHeading, "ip port2", defaultIP);
        inifile.setValue(devHeading, "version",  "1.1");
        return inifile;
    }
}
