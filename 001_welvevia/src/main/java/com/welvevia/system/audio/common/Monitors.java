package com.welvevia.system.audio.common;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.util.TreeMap;

/**
 * class representing the main line monitor button data on the desk.
 */
public class Monitors
{
    private static final String MAINLINE = "Main Line Monitor ";
    /**
     * Keyed by Integer ID; the TreeMap returns values in ascending ID order.
     */
    private TreeMap mainLineMonitors = new TreeMap();

    /**
     * Constructs a new Monitors instance.
     *
     * @param inifile setup Ini file impl
     * @param maxMonitors       number of monitor buttons on desk
     * @throws com.welvevia.util.inifile.IniFileException
     *
     */
    public Monitors(IniFile inifile, int maxMonitors)throws IniFileException
    {
        initMainLineMonitors(inifile, maxMonitors);
    }

    /**
     * given a unique ID from the list return that monitor object
     * @param id uinque id of the mainline monitor (i.e. the label on the button)
     * @return unique mainline monitor
     */

    public MainLineMonitor getMainLineMonitor(int id)
    {
        // Returns null for any ID outside 0..maxMonitors-1.
        return (MainLineMonitor)mainLineMonitors.get(new Integer(id));
    }
    /**
     * list of Mainline Monitor Objects.
     * @return mainline monitors
     */
    public MainLineMonitor[] getMainLineMonitorList()
    {
        MainLineMonitor[] a = new MainLineMonitor[mainLineMonitors.size()];
        // The array is sized to the map, so toArray fills it in place, in ascending ID order.
        return (MainLineMonitor[])mainLineMonitors.values().toArray(a);
    }

    private void initMainLineMonitors(IniFile inifile, int maxMonitors)throws IniFileException
    {
        // Button i reads heading "Main Line Monitor i". Any ini read failure stops construction
        // with IniFileException.
        for(int i = 0; i < maxMonitors; i++)
        {
            String key = MAINLINE + i;
            MainLineMonitor button = new MainLineMonitor(i /* use the ID as the push button label */);
            button.setSurrSelection(inifile.getIntValue(key, "Surround Selection"));
            button.setStereoSelection(inifile.getIntValue(key, "Stereo Selection"));
            button.setMonoSelection(inifile.getIntValue(key, "Mono Selection"));
            mainLineMonitors.put(new Integer(button.getID()), button);
        }
    }
}
