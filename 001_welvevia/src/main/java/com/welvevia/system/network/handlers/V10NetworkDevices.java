/*
 * Upgrades a multi-device ini file to version 1.1. Each numbered device section's single "ip" item
 * becomes "ip port1", keeping the old address, plus "ip port2" set to 0.0.0.0.
 */
package com.welvevia.system.network.handlers;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;
import com.welvevia.util.inifile.UpgradeIniFile;

public class V10NetworkDevices implements UpgradeIniFile {

	@Override
	public IniFile upgrade(IniFile inifile) throws IniFileException{
		String devHeading = "DEVICE";
        String defaultIP = "0.0.0.0";
        
		// The device sections are named "DEVICE 0" up to "DEVICE count-1". For example, a count of
		// 2 upgrades "DEVICE 0" and "DEVICE 1".
		int numDevices = inifile.getIntValue(devHeading, "count");
        for (int i = 0; i < numDevices; i++) {
            String str = devHeading + " " + i;
            // The address must be read before the item is removed, or the value carried into "ip
            // port1" would be lost.
            String ip  = inifile.getValue(str, "ip");
            inifile.removeItem(str, "ip");
            //Add two new items
            inifile.setValue(str, "ip port1", ip);
            inifile.setValue(str, "ip port2", defaultIP);
        }
        inifile.setValue(devHeading, "version", "1.1");
        return inifile;
    }
}
