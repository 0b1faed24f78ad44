package com.welvevia.remotesutility.model;

import java.util.Properties;

/**
 * Builds the log4j configuration in code. Keys follow the log4j 1.x properties syntax, so a
 * misspelt key is ignored and leaves that setting at its default.
 */
public class LogProperties extends Properties
{

    /**
     * The logger is named "HYDRA" (upper case), but its file is "hydra.log".
     */
    public static final String HYDRA = "hydra";

    private static final String APPENDER_KEY = "log4j.appender.R";

    public LogProperties()
    {
        /*
         * The root logger by default logs to file and the console.
         */
        setProperty("log4j.rootLogger", "warn, stdout, R");
        // The root level is warn, so this info threshold only filters events from child loggers
        // whose own level is lower.
        setProperty("log4j.appender.stdout.Threshold", "info");
        setProperty("log4j.appender.stdout",
                "org.apache.log4j.ConsoleAppender");
        setProperty("log4j.appender.stdout.layout",
                "org.apache.log4j.PatternLayout");
        setProperty("log4j.appender.stdout.layout.ConversionPattern",
                "%5p [%t] (%F:%L) - %m%n");

        /*
         * Set up the root logger's rolling file appender.
         */
        setProperty(APPENDER_KEY, "org.apache.log4j.RollingFileAppender");
        // This is a relative name, so the file is created in the working directory.
        setProperty(APPENDER_KEY + ".File", "remotesUtility.log");
        setProperty(APPENDER_KEY + ".Threshold", "info");
        setProperty(APPENDER_KEY + ".MaxFileSize", "1000KB");
        // This keeps one live file plus up to 30 backups of 1000KB each, about 31MB in all.
        setProperty(APPENDER_KEY + ".MaxBackupIndex", "30");
        setProperty(APPENDER_KEY + ".layout", "org.apache.log4j.PatternLayout");
        setProperty(APPENDER_KEY + ".layout.ConversionPattern",
                "%d{dd/MM/yyyy HH:mm:ss} %p %t %c - %m%n");

        /*
         * Set up loggers for the hydra port.
         */
        setPortLogging(HYDRA.toUpperCase(), HYDRA);
    }


    /*
     * Sets up logging for the specified port to go to both the standard console log and to the port-specific log, specified by the given name key.
     *
     * @param portName - the display name of the port to be logged.
     * @param portKey - the name of the file, e.g. COM1, to log to.
     */
    private void setPortLogging(String portName, String portKey)
    {
        /*
         * For the given port, the logging mechanism uses an inherited appender which shares settings from the console appender (stdout)
         * and a rolling file appender which logs to the file defined by the given portKey.
         */
        setProperty("log4j.logger." + portName,
                "INHERITED, R" + portKey);

        /*
         * Set up the port's rolling file appender.
         */
        setProperty("log4j.appender.R" + portKey,
                "org.apache.log4j.RollingFileAppender");
        // The appender name is "R" + portKey, e.g. "Rhydra", writing to "hydra.log".
        setProperty("log4j.appender.R" + portKey + ".File",
                portKey + ".log");
        // APPENDER_KEY + portKey is the same text as "log4j.appender.R" + portKey, so these lines
        // configure the appender declared above. No Threshold is set, so it takes every event that
        // reaches the logger.
        setProperty(APPENDER_KEY + portKey + ".MaxFileSize", "1000KB");
        setProperty(APPENDER_KEY + portKey + ".MaxBackupIndex", "31");
        setProperty(APPENDER_KEY + portKey + ".layout",
                "org.apache.log4j.PatternLayout");
        setProperty(APPENDER_KEY + portKey + ".layout.ConversionPattern",
                "%d{dd/MM/yyyy HH:mm:ss} - %m%n");
    }

}
