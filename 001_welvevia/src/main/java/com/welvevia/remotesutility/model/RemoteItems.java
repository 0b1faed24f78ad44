/*
 * Holds string constants, added to those inherited from CommonItems, that name the remotes
 * utility's port and file settings; it carries no state of its own.
 */
package com.welvevia.remotesutility.model;

import com.welvevia.system.ini.CommonItems;

/**
 * The private constructor means the class is only a holder for constants and cannot be
 * instantiated.
 */
public class RemoteItems extends CommonItems
{

    /**
     * avoid instances
     */
    private RemoteItems()
    {
        /*
         * Intentionally empty!
         */
    }
    public static final String PORTS = "PORTS";
    public static final String SERIAL_PORT = "serialPort";
    public static final String FILES = "FILES";
    public static final String REMOTE_MIC_SW = "remoteMicSoftware";
    public static final String REMOTE_MIC_FW = "remoteMicFirmware";
    public static final String REMOTE_MIC_KERNEL = "remoteMicKernel";
    public static final String GB_SW = "gigabitSoftware";
    public static final String GB_FW = "gigabitFirmware";
    public static final String GB_KERNEL = "gigabitKernel";}
