/*
 * Holds the desk's audio configuration as one process-wide instance. getAudioSystem creates that
 * instance lazily, and loadConfiguration fills it from config.ini, then builds an
 * AudioSystemFactory from config.ini and configures it from the setup ini. Counts, flags and
 * labels read directly from the ini are kept in fields, while ports, inserts, I/O lists, meters,
 * monitors and listeners are all handed off to the factory. loadConfiguration must run before any
 * factory-backed method and before code that reads DeskType, because its first step pushes the
 * desk type into DeskType.
 */
package com.welvevia.system.audio.common;

import com.welvevia.system.audio.common.racks.DSPRack;
import com.welvevia.system.audio.common.racks.DigitalIORack;
import com.welvevia.system.audio.common.serial.SerialFunction;
import com.welvevia.system.ini.ConfigIni;
import com.welvevia.system.ini.SetupIni;
import com.welvevia.system.kind.DeskType;
import com.welvevia.system.meter.MeterDisplay;
import com.welvevia.system.network.RemoteDevice;
import com.welvevia.util.FileCopyUtil;
import com.welvevia.util.event.DefaultEventType;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;
import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class AudioSystem
{
    private static final Logger logger = Logger.getLogger(AudioSystem.class);

    private AudioSystem()
    {
    }

    /**
     * Set only at the very end of loadConfiguration. A load that throws leaves it false, and
     * getAudioSystem then logs a warning on each later call.
     */
    private static boolean loaded = false;
    public static boolean isLoaded()
    {
        return loaded;
    }

    public static final Integer LOCAL_DESK_NODE = new Integer("0");

    public static final EventType LISTS_CHANGED = new DefaultEventType();

    public static final EventType DEVICE_STATE_CHANGED = new DefaultEventType();

    public static final int UNKNOWN_DESK_TYPE = -1;
    public static final int ALPHA_DESK_TYPE = 0;
    public static final int SIGMA_DESK_TYPE = 1;
    public static final int ZETA_DESK_TYPE = 2;

    // max path number (useful for loops)
    private static final int MAX_PATHS = 200;
    // path range and numbers
    public static final int FIRST_GROUP_PATH = 144;
    /**
     * getGroupNumber treats paths below 152 as plain groups counted from 144 and later paths as
     * spill groups of four paths each. Main numbering starts at 168.
     */
    public static final int FIRST_SPILL_GROUP_PATH = 152;
    public static final int FIRST_MAIN_PATH = 168;

    // number of spill faders
    public static final int NUM_SPILL_FADERS = 4;

    /**
     * The singleton instance; it is created and read only inside the synchronized getAudioSystem.
     */
    private static AudioSystem audioSystem = null;

    /**
     * Stays null until loadConfiguration reaches the factory step. Every delegating method below
     * dereferences it, so calling one earlier throws NullPointerException.
     */
    private AudioSystemFactory audioSystemFactory = null;

    /**
     * Stays UNKNOWN_DESK_TYPE (-1) until loadConfiguration reads the Desk Type item, which is then
     * passed unchanged to DeskType.
     */
    private int deskType = UNKNOWN_DESK_TYPE;
    private int numberOfMonoChannels;
    private int numberOfSurroundChannels;
    private int numberOfStereoChannels;
    private int numberOfGroups;
    private String groupOptions;
    private int numberOfTracks;
    private String deskID;
    private String deskVersion;
    private String deskLabel = "";
    private boolean enableCueDir;
    private int revFdrMode;
    private boolean enableSerialInterface;
    private boolean enableNexusRouter;
    private boolean enableImageVideoRouter;
    private ArrayList interfaceList = null;
    private boolean enableDelay;
    private int delayBlockSize;
    private int numberOfDelayBlocks;


    private MiscAudioInfo miscAudioInfo;
    private ConsoleInfo consoleInfo;
    private SNMPInfo snmpInfo;


    /**
     * The first call creates the instance without warning, even though nothing is loaded yet.
     * Later calls warn while loaded is false, for example after loadConfiguration threw. This
     * method never loads the configuration itself.
     */
    public static synchronized AudioSystem getAudioSystem()
    {
        if (audioSystem == null)
        {
            audioSystem = new AudioSystem();
        }
        else if (!loaded)
        {
            logger.warn("AudioSystem has not been loaded yet");
        }
        return audioSystem;
    }

    /**
     * Reads config.ini in a fixed order: desk type first, so that DeskType checks made afterwards,
     * such as those in AudioPackGroup and ExternalMeters, see this desk's type. Rack counts,
     * console flags and delay settings follow. An IniFileException from these reads is logged and
     * rethrown, leaving loaded false. Exceptions from the factory and setup ini steps are not
     * caught here and pass straight to the caller.
     */
    public synchronized void loadConfiguration() throws IniFileException, IOException
    {

        IniFile configIni = ConfigIni.instance().getIniFile();

        try
        {
            deskType = configIni.getIntValue("DESKINFO", "Desk Type");
            DeskType.setDeskType(deskType);
            deskLabel = configIni.getValue("DESKINFO", "Desk Label");
            deskID = configIni.getValue("DESKINFO", "Desk ID");
            deskVersion = configIni.getValue("DESKINFO", "Desk Version");

            numberOfSurroundChannels = configIni.getIntValue("RACKS", "No. Of Surround Channels");
            numberOfStereoChannels = configIni.getIntValue("RACKS", "No. Of Stereo Channels");
            numberOfMonoChannels = configIni.getIntValue("RACKS", "No. Of Mono Channels");
            numberOfTracks = configIni.getIntValue("RACKS", "No. Of Tracks");
            numberOfGroups = configIni.getIntValue("RACKS", "No. Of Groups");
            groupOptions = configIni.getValue("RACKS", "Group Options");
            if(numberOfGroups == 0)
            {
                numberOfGroups = 8;     // default to 8 groups when none configured
            }

            revFdrMode = configIni.getIntValue("CONSOLE", "opt reverse fader enable");

            enableCueDir = configIni.getBooleanValue("CONSOLE", "Cue Director");
            revFdrMode = configIni.getIntValue("CONSOLE", "opt reverse fader enable");
            enableNexusRouter = configIni.getBooleanValue("CONSOLE", "Nexus Router");
            enableImageVideoRouter = configIni.getBooleanValue("CONSOLE", "Image Video Router");
            // The serial interface is on if any of the three functions is on. The list is built
            // only then; otherwise it is null.
            enableSerialInterface = enableCueDir ||
                    enableNexusRouter ||
                    enableImageVideoRouter;

            // Reset first, so that a repeated load with all three functions off leaves null rather
            // than the previous list.
            interfaceList = null;
            if (enableSerialInterface)
            {
                interfaceList = new ArrayList();
                // Entries go in a fixed order: cue director, then Nexus router, then image video
                // router. For example, cue director plus image video router gives a two-item list
                // in that order.
                if (enableCueDir)
                {
                    interfaceList.add(SerialFunction.CUEDIR_FUNCTION);
                }
                if (enableNexusRouter)
                {
                    interfaceList.add(SerialFunction.NEXUS_FUNCTION);
                }
                if (enableImageVideoRouter)
                {
                    interfaceList.add(SerialFunction.IV_FUNCTION);
                }
            }

            consoleInfo = new ConsoleInfo(configIni);
            miscAudioInfo = new MiscAudioInfo(configIni);

            // Created empty here; its remote host is set only after the setup ini has been opened
            // below.
            snmpInfo = new SNMPInfo();

            // The delay settings are read last inside the try block, so a missing item here still
            // aborts the load before the factory is built.
            enableDelay = configIni.getBooleanValue("RACKS","Input Delay");
            delayBlockSize = configIni.getIntValue("RACKS","Delay Block Size");
            numberOfDelayBlocks = configIni.getIntValue("RACKS","No. Of Delay Blocks");

        }
        catch (IniFileException e)
        {
            logger.error("Could not establish desk type from config.ini", e);
            throw e;
        }
        // configureAudioSystem needs the factory created on the line before, so these two calls
        // must keep this order.
        audioSystemFactory = AudioSystemFactory.createAudioSystem(configIni);
        IniFile setupIni = SetupIni.instance().getIniFile();
        audioSystemFactory.configureAudioSystem(setupIni);

        // The SNMP remote host and the FileCopyUtil drive both come from the setup ini after the
        // factory is configured. A failure here leaves the factory built but loaded still false.
        snmpInfo.setRemoteHost(setupIni);
        FileCopyUtil.setDrive(setupIni.getValue("Misc", "Drive"));

        loaded = true;

    }

    /**
     * From here on, each method without a field of its own passes straight through to
     * audioSystemFactory, with its arguments unchanged.
     */
    public DSPRack getDSPRack()
    {
        return audioSystemFactory.getDSPRack();
    }

    public DigitalIORack getDigitalIORack()
    {
        return audioSystemFactory.getDigitalIORack();
    }

    public Port getInputPort(PortKey portKey)
    {
        return audioSystemFactory.getInputPort(portKey);
    }

    public Port getInputPort(int id, Integer node)
    {
        return audioSystemFactory.getInputPort(id, node);
    }

    public Port getInputPort(int num)
    {
        return audioSystemFactory.getInputPort(num);
    }

    public Port getOutputPort(int num)
    {
        return audioSystemFactory.getOutputPort(num);
    }

    public Port getOutputPort(PortKey portKey)
    {
        return audioSystemFactory.getOutputPort(portKey);
    }

    public boolean inputPortExists(PortKey portKey)
    {
        return audioSystemFactory.inputPortExists(portKey);
    }

    public boolean outputPortExists(PortKey portKey)
    {
        return audioSystemFactory.outputPortExists(portKey);
    }

    public Insert getInsert(int num)
    {
        return audioSystemFactory.getInsert(num);
    }

    public Port[] getInputPorts(Integer node)
    {
        return audioSystemFactory.getInputPorts(node);
    }

    public Port[] getOutputPorts(Integer node)
    {
        return audioSystemFactory.getOutputPorts(node);
    }

    public Insert[] getInserts()
    {
        return audioSystemFactory.getInserts();
    }

    /**
     * The I/O list getters return the factory's display-ordered lists.
     */
    public IOList[] getInputPortLists()
    {
        return audioSystemFactory.getDisplayOrderedInputPortLists();
    }

    public IOList[] getOutputPortLists()
    {
        return audioSystemFactory.getDisplayOrderedOutputPortLists();
    }

    public IOList[] getInsertLists()
    {
        return audioSystemFactory.getDisplayOrderedInsertLists();
    }

    public IOList[] getFeOnlyIPLists()
    {
        return audioSystemFactory.getDisplayOrderedFeOnlyIPLists();
    }

    public IOList[] getFeOnlyOPLists()
    {
        return audioSystemFactory.getDisplayOrderedFeOnlyOPLists();
    }

    public int getDeskType()
    {
        return deskType;
    }

    public String getDeskID()
    {
        return deskID;
    }

    public String getDeskVersion()
    {
        return deskVersion;
    }

    public String getDeskLabel()
    {
        return deskLabel;
    }

    public ConsoleInfo getConsoleInfo()
    {
        return consoleInfo;
    }

    public SNMPInfo getSNMPInfo()
    {
        return snmpInfo;
    }

    public boolean getCueDirMode()
    {
        return enableCueDir;
    }

    public boolean hasNexusRouter()
    {
        return enableNexusRouter;
    }

    public boolean hasImageVideoRouter()
    {
        return enableImageVideoRouter;
    }

    public boolean hasSerialInterface()
    {
        return enableSerialInterface;
    }

    /**
     * Null when none of the three serial functions is enabled, so check hasSerialInterface first.
     * The elements are SerialFunction constants.
     */
    public ArrayList getSerialInterfaces()
    {
        return interfaceList;
    }

    public int getIOMatrixPanel()
    {
        return audioSystemFactory.getIOMatrixPanel();
    }

    public int getRevFdrMode()
    {
        return revFdrMode;
    }

    public int getNumberOfTracks()
    {
        return numberOfTracks;
    }

    public int getNumberOfStereoChannels()
    {
        return numberOfStereoChannels;
    }

    public int getNumberOfMonoChannels()
    {
        return numberOfMonoChannels;
    }

    /**
     * True only on an alpha desk with at least two stereo and two mono channels. For example, 2
     * stereo with 1 mono gives false, and any sigma or zeta desk gives false.
     */
    public boolean isSurroundAvailable()
    {
        return DeskType.isAlpha() && (numberOfStereoChannels >= 2) && (numberOfMonoChannels >= 2);
    }

    /**
     * Adds the console fader count from config.ini to the factory's actual main fader count, not
     * to getNumberOfMainFaders. For example, 24 console faders and 2 actual mains give 26.
     */
    public int getTotalNumberOfFaders()
    {
        return consoleInfo.getNumberOfFaders() + audioSystemFactory.getActualNumberOfMainFaders();
    }

    public int getNumberOfMainFaders()
    {
        return audioSystemFactory.getNumberOfMainFaders();
    }

    // get the actual number of main faders
    public int getPhysicalNumberOfMainFaders()
    {
        return audioSystemFactory.getActualNumberOfMainFaders();
    }

    /**
     * Returns the fixed MAX_PATHS of 200 whatever the configuration, for use as a loop bound.
     */
    public int getNumberOfPaths()
    {
        return MAX_PATHS;
    }

    /**
     * A plain offset from FIRST_MAIN_PATH with no range check: path 170 gives 2, and any path
     * below 168 gives a negative number.
     */
    public int getMainNumber(int pathNumber)
    {
        return pathNumber - FIRST_MAIN_PATH;
    }

    /**
     * Paths below 152 map one to one from 144, so 147 gives 3. From 152 on, four consecutive paths
     * share a group through integer division, so 157 gives (157-152)/4 = 1. There is no range
     * check, so paths below 144 come out negative.
     */
    public int getGroupNumber(int pathNumber)
    {
        int groupNumber;
        if(pathNumber < FIRST_SPILL_GROUP_PATH)
        {
            groupNumber = pathNumber - FIRST_GROUP_PATH;
        }
        else
        {
            groupNumber = (pathNumber - FIRST_SPILL_GROUP_PATH) /4;
        }
        return groupNumber;
    }

    /**
     * Never 0 after a load, because a configured 0 is replaced by 8.
     */
    public int getNumberOfGroups()
    {
        return numberOfGroups;
    }

    /**
     * The raw Group Options string from config.ini, the same kind of value that
     * AudioPackGroup.getAudioPackGroup compares against a pack's options.
     */
    public String getGroupOptions()
    {
        return groupOptions;
    }

    public int getNumberOfAuxPairs()
    {
        return audioSystemFactory.getNumberOfAuxPairs();
    }

    public MiscAudioInfo getMiscAudioInfo()
    {
        return miscAudioInfo;
    }

    public Monitors getMonitors()
    {
        return audioSystemFactory.getMonitors();
    }

    public ExternalMeters getExternalMeters()
    {
        return audioSystemFactory.getExternalMeters();
    }

    public MonitorOptions getMonitorOptions()
    {
        return audioSystemFactory.getMonitorOptions();
    }

    public OperatingLevels getOperatingLevels()
    {
        return audioSystemFactory.getOperatingLevels();
    }

    public TalkbackLSRTB getTalkbackLSRTB()
    {
        return audioSystemFactory.getTalkbackLSRTB();
    }

    public int getNumberOfOptosPerCard()
    {
        return audioSystemFactory.getNumberOfOptosPerCard();
    }

    public int getNumberOfRelayOutputPerCard()
    {
        return audioSystemFactory.getNumberOfRelayOutputPerCard();
    }

    public int getNumberOfDarlingtonOutputPerCard()
    {
        return audioSystemFactory.getNumberOfDarlingtonOutputPerCard();
    }

    public int getNumberOfOptoOutputPerCard()
    {
        return audioSystemFactory.getNumberOfOptoOutputPerCard();
    }

    public MeterDisplay getMeterDisplay(int positionInUpstand)
    {
        return audioSystemFactory.getMeterDisplay(positionInUpstand);
    }

    public Iterator getAllMeters()
    {
        return audioSystemFactory.getAllMeters();
    }

    public void addListener(EventListener listener)
    {
        audioSystemFactory.addListener(listener);
    }

    public void removeListener(EventListener listener)
    {
        audioSystemFactory.removeListener(listener);
    }


    public void deviceStateChanged(RemoteDevice device)
    {
        audioSystemFactory.deviceStateChanged(device);
    }

    /**
     * The three delay values are read from the RACKS section whether or not Input Delay is
     * enabled.
     */
    public boolean isInputDelayEnabled()
    {
        return enableDelay;
    }

    public int getDelayBlockSize()
    {
        return delayBlockSize;
    }

    public int getNumberOfDelayBlocks()
    {
        return numberOfDelayBlocks;
    }

    /**
     * loadNetworkIntoFE below calls the factory's loadNetworkInfoFE with the same five arguments
     * in the same order.
     */
    public void removeRemotePorts()
    {
        audioSystemFactory.removeRemotePorts();
    }

    public void loadNetworkIntoFE(Collection feOnlyInputLists, Collection feOnlyOutputLists, Collection inputLists, Collection outputLists, Map micOpenBusses)
    {
         audioSystemFactory.loadNetworkInfoFE(feOnlyInputLists,feOnlyOutputLists,inputLists,outputLists,micOpenBusses);
    }

    public void clearRemoteSettings()
    {
        audioSystemFactory.clearRemoteSettings();
    }

    public boolean isNetworkEnabled()
    {
        return audioSystemFactory.isNetworkEnabled();
    }

    public boolean isRIOBFittedWithNoNetwork()
    {
        return audioSystemFactory.isRIOBFittedWithNoNetwork();
    }
    public String getIPOfPCOnHydra()
    {
        return audioSystemFactory.getIPOfPCOnHydra();
    }

    public int getMaxOutputMeters()
    {
        return audioSystemFactory.getMaxOutputMeters();
    }

    public MeterStyleInfo getMeterStyleInfo()
    {
        return audioSystemFactory.getMeterStyleInfo();
    }
}
