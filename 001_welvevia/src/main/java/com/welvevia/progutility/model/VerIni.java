package com.welvevia.progutility.model;

import com.welvevia.util.PathIni;
import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class acts as a data store for all the file locations
 *
 */
public class VerIni {

    private static final Logger logger = Logger.getLogger(VerIni.class);

    private static final String FILE_NAME = "version.ini";
    private static final String SYSTEM_PATH = ".." + System.getProperty("file.separator");
    private static final String STK_DIR = "stk" + System.getProperty("file.separator");
    private static final String BIN_DIR = "bin" + System.getProperty("file.separator");
    private static final String CUST_DIR = "cust1" + System.getProperty("file.separator");
    /**
     * Created when the class loads, so version.ini is read once and later edits to it are not
     * seen.
     */
    private static final VerIni instance = new VerIni();
    private IniFile iniFile;
    private String topDir;

    /**
     * Private constructor so it is a singleton
     */
    private VerIni() {
        super();
        // A load failure is only logged. The getters then fall back to their catch blocks.
        try {
            topDir = PathIni.instance().getTopPath();
            iniFile = new IniFile();
            iniFile.loadText(topDir + FILE_NAME);
        } catch (Exception e) {
            logger.error("Cannot load version.ini", e);
        }

    }

    /**
     * returning the one and only singleton for this class
     * @return the single one
     */
    public final static VerIni instance() {
        return instance;
    }


    /**
     * Returns "" if the key cannot be read. A value shorter than two characters throws in charAt,
     * is logged, and is returned without a directory prefix.
     */
    private String getBasePath(String key, String subDir) {
        String name = "";
        try {
            name = iniFile.getValue("FILES", key);
            // Names without a drive letter are relative to the top directory
            if (name.charAt(1) != ':') {
                name = topDir + subDir + name;
            }
        } catch (Exception e) {
            logger.error("getting path for " + key);
        }
        return name;
    }

    private String getBinPath(String key) {
        return getBasePath(key, BIN_DIR);
    }

    private String getStkPath(String key) {
        return getBasePath(key, STK_DIR);
    }

    private String getCustPath(String key) {
        return getBasePath(key, CUST_DIR);
    }

    /**
     * This method returns the location of the
     * core bin file
     *
     * @return the name of the core bin file
     */
    public String getCoreName() {
        return getBinPath("CoreFile");
    }

    /**
     * This method returns the location of the
     * hub bin file
     *
     * @return the name of the hub file
     */
    public String getHubName() {
        return getBinPath("HubFile");
    }

    /**
     * This methods returns the location of the options
     * ini file
     *
     * @return the name of the options ini file
     */
    public String getOptionIniName() {
        return getCustPath("ConfigFile");
    }

    /**
     * returns the name of the studio ini file
     *
     * @return the file name
     */
    public String getStudioIniName() {
    	return getCustPath("StudioConfigFile");
    }

    /**
     * @return the file name
     */
    public String getConfigBin() {
        // Always topDir + "cust1" + separator + "config.bin"; it is not read from version.ini.
        return topDir + CUST_DIR + "config.bin";
    }

    /**
     * Returns the dsp rack name
     *
     * @return String dsp rack name
     */
    public String getDspRackName() {
        return getBinPath("DspRackFile");
    }

    /**
     * Gets the names of all the dsp tasks
     *
     * @return List of dsp task names
     */
    public List getDspTasks() {
        int noTasks = 0;
        List dspTasks = new ArrayList();
        List dspTaskAddresses = new ArrayList();

        try {
            // The keys are 1-based. For example, NoOfDspTasks=2 reads TaskFile1 and TaskFile2. If
            // a key cannot be read, the names gathered so far are returned.
            noTasks = iniFile.getIntValue("FILES", "NoOfDspTasks");
            for (int tasks = 0; tasks < noTasks; tasks++) {
                String filename = getStkPath("TaskFile" + (tasks + 1));
                dspTasks.add(filename);
                String fileAddress = iniFile.getValue("FILES",
                        "TaskAddress" + (tasks + 1));
                dspTaskAddresses.add(fileAddress);
            }
        } catch (IniFileException e) {
            logger.error("getting NoOfDspTasks",
                    e);
        }
        return dspTasks;
    }

    /**
     * Gets the addresses of all the dsp tasks
     *
     * @return List of dsp task addresses
     */
    public List getDspTaskAddresses() {
        int noTasks = 0;
        List dspTaskAddresses = new ArrayList();

        try {
            // The entry at index i must pair with index i of getDspTasks, as sendTasks expects.
            // The pairing holds only when both lists are read in full.
            noTasks = iniFile.getIntValue("FILES", "NoOfDspTasks");
            for (int tasks = 0; tasks < noTasks; tasks++) {
                String fileAddress = iniFile.getValue("FILES",
                        "TaskAddress" + (tasks + 1));
                dspTaskAddresses.add(fileAddress);
            }
        } catch (IniFileException e) {
            logger.error("getting NoOfDspTasks",
                    e);
        }
        return dspTaskAddresses;
    }

    /**
     * Gets the addresses of all the IO tasks
     *
     * @return List of IO task addresses
     */
    public List getIOTaskAddresses() {
        int noTasks = 0;
        List ioTaskAddresses = new ArrayList();

        try {
            // The keys are 1-based: IoTaskAddress1 up to IoTaskAddressN. This list pairs by index
            // with getIOTasks.
            noTasks = iniFile.getIntValue("FILES", "NoOfIoTasks");
            for (int tasks = 0; tasks < noTasks; tasks++) {
                String fileAddress = iniFile.getValue("FILES",
                        "IoTaskAddress" + (tasks + 1));
                ioTaskAddresses.add(fileAddress);
            }
        } catch (IniFileException e) {
            logger.error("getting NoOfIoTasks",
                    e);
        }
        return ioTaskAddresses;
    }

    /**
     * Gets the names of all the IO tasks
     *
     * @return List of IO task names
     */
    public List getIOTasks() {
        int noTasks = 0;
        List ioTasks = new ArrayList();

        try {
            // The keys are 1-based: IoTaskFile1 up to IoTaskFileN, each resolved under the stk
            // directory.
            noTasks = iniFile.getIntValue("FILES", "NoOfIoTasks");
            for (int tasks = 0; tasks < noTasks; tasks++) {
                String filename = getStkPath("IoTaskFile" + (tasks + 1));
                ioTasks.add(filename);
            }
        } catch (IniFileException e) {
            logger.error("getting NoOfIoTasks",
                    e);
        }
        return ioTasks;
    }

    /**
     * Returns the IO rack name
     *
     * @return String IO rack name
     */
    public String getIORackName() {
        return getBinPath("IoRackFile");
    }

    public String getCoreCard() {
        return getSystemIniValue("Core");
    }

    public String getCoreKernelName() {
        return getSystemIniValue("CoreKernel");
    }

    public String getCoreBootloaderName() {
        return getSystemIniValue("CoreBootloader");
    }

    public String getDSPCard() {
        return getSystemIniValue("DSP");
    }

    public String getDSPKernelName() {
        return getSystemIniValue("DSPKernel");
    }

    public String getDSPBootloaderName() {
        return getSystemIniValue("DSPBootloader");
    }

    /**
     * SYSTEM values are returned as stored, with no directory prefix, and "" on any failure.
     */
    private String getSystemIniValue(String key) {
        String path = "";
        try {
            path = iniFile.getValue("SYSTEM", key);
        } catch (Exception e) {
            logger.error("getting path from " + key, e);
        }
        return path;
    }
}
