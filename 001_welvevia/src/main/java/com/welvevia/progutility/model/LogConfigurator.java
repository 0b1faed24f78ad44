package com.welvevia.progutility.model;

import com.welvevia.util.PathIni;
import com.welvevia.util.inifile.IniFileException;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class LogConfigurator {

    private static final Logger logger = Logger.getLogger(LogConfigurator.class);

    private static final String LOGDIR = File.separator + "logs" + File.separator + "prgutil"
                                         + File.separator;
    private static final String FILEKEY = "log4j.appender.R";
    private static final String END_FILEKEY = ".File";
    private static final String CONFIGNAME = "progUtilLog.cfg";

    /**
     * Private constructor as this is a static class
     */
    private LogConfigurator() {
        super();
    }

    /**
     * Initialise the Log4J Class
     */
    public static void init() {
        // Console logging is set up first so that errors raised while finding the base directory
        // are still reported.
        BasicConfigurator.configure();
        LogProperties props = new LogProperties();
        String baseDir = null;
        try {
            baseDir = PathIni.instance().getCustPath();
        } catch (IniFileException e) {
            logger.error("getting basedir ", e);
            // If the base directory cannot be read, logs go under the working directory.
            baseDir = ".";
        } catch (IOException e) {
            logger.error("getting basedir ", e);
            baseDir = ".";
        }

        // LOGDIR uses the platform's separator. For example, base "D:\cust" gives
        // "D:\cust\logs\prgutil\". mkdirs creates the missing parent levels too.
        String logDirLocation = baseDir + LOGDIR;
        try {
            File logDir = new File(logDirLocation);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
        } catch (Exception e) {
            logger.error("could not create " + logDirLocation, e);
        }
        // Every file appender in LogProperties needs its own line here, or it writes to the
        // working directory. The keys are formed like "log4j.appender.R" + "dspp" + ".File" =
        // "log4j.appender.Rdspp.File".
        setLocation(props, FILEKEY + END_FILEKEY, logDirLocation);
        setLocation(props, FILEKEY + LogProperties.CONSP + END_FILEKEY, logDirLocation);
        setLocation(props, FILEKEY + LogProperties.CONSS + END_FILEKEY, logDirLocation);
        setLocation(props, FILEKEY + LogProperties.DSPP + END_FILEKEY, logDirLocation);
        setLocation(props, FILEKEY + LogProperties.DSPS + END_FILEKEY, logDirLocation);
        setLocation(props, FILEKEY + LogProperties.IOCTRLP + END_FILEKEY, logDirLocation);
        setLocation(props, FILEKEY + LogProperties.IOCTRLS + END_FILEKEY, logDirLocation);
        setLocation(props, FILEKEY + LogProperties.RACKP + END_FILEKEY, logDirLocation);
        setLocation(props, FILEKEY + LogProperties.RACKS + END_FILEKEY, logDirLocation);
        PropertyConfigurator.configure(props);
        if (logger.isInfoEnabled()) {
            logger.info("Configured Log4J");
        }
    }

    /**
     * Format the location properly
     * @param props the {@link LogProperties} loaded up
     * @param key the key to search on
     * @param logDir the logdir we found from PathIni
     */
    private static void setLocation(Properties props, String key, String logDir) {
        // The key must already hold a bare file name. For example, "dspp.log" becomes logDir +
        // "dspp.log".
        String logname = (String) props.get(key);
        String fullLogLocation = logDir + logname;
        checkFilePermissions(fullLogLocation);
        props.put(key, fullLogLocation);
    }

    // Clears the read-only attribute of an existing log file that cannot be written
    private static void checkFilePermissions(String filename) {
        File logFile = new File(filename);
        if (logFile.exists() && !logFile.canWrite()) {
            try {
                // Uses the Windows attrib command. waitFor blocks until the attribute is cleared,
                // which happens before log4j opens the file. Failures are only logged.
                Process proc = Runtime.getRuntime().exec(new String[] {"attrib", "-R", logFile.getPath()});
                proc.waitFor();
            } catch (Exception e) {
                logger.error(e);
            }
        }

    }
}
