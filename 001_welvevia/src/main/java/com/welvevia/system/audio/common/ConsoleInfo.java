/*
 * Reads the console settings from the CONSOLE section of config.ini once, in the constructor, and
 * exposes them through getters with no setters. A new instance is therefore needed to pick up
 * changed values. The class itself never uses its public int and name constants.
 */
package com.welvevia.system.audio.common;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileHeadingException;
import com.welvevia.util.inifile.IniFileItemException;

public class ConsoleInfo
{

    public static final int MY6006 = 49;
    public static final int MY6048 = 49;
    public static final int MY5403 = 76;
    public static final int MP5405 = 77;
    public static final int MY4881 = 14;
    public static final int MP5321 = 59;


    public static final String MY6006_NAME = "MY6006";
    public static final String MY6048_NAME = "MY6048";
    public static final String MP5405_NAME = "MP5405";
    public static final String MP5321_NAME = "MP5321";


    private int numberOfFaders;
    private int audioPack;
    private int chanButtonMode;
    private int lsMonitorType;
    private int selMonitorType;
    private String lsPanelName;
    private boolean cut;

    /**
     * A missing heading or item throws out of the constructor, so no partly read instance is ever
     * returned.
     */
    public ConsoleInfo(IniFile configIni) throws IniFileHeadingException, IniFileItemException
    {

        lsMonitorType = configIni.getIntValue("CONSOLE", "LS Monitor Type");
        lsPanelName = configIni.getValue("CONSOLE", "LS Panel Name");
        selMonitorType = configIni.getIntValue("CONSOLE", "Sel. Monitor Type");
        numberOfFaders = configIni.getIntValue("CONSOLE", "No.Of faders");
        audioPack = configIni.getIntValue("CONSOLE", "Audio Pack");
        chanButtonMode = configIni.getIntValue("CONSOLE", "opt chan buttons");
        // Inverted: cut is true when the Cut/On Button item is false, and false when it is true.
        cut = !configIni.getBooleanValue("CONSOLE", "Cut/On Button");

    }

    public String getLSPanelName()
    {
        return lsPanelName;
    }

    public int getLSMonitorType()
    {
        return lsMonitorType;
    }

    public int getSelMonitorType()
    {
        return selMonitorType;
    }

    public int getNumberOfFaders()
    {
        return numberOfFaders;
    }

    public int getAudioPack()
    {
        return audioPack;
    }

    public int getChanButtonMode()
    {
        return chanButtonMode;
    }

    public boolean isCut()
    {
        return cut;
    }
}
