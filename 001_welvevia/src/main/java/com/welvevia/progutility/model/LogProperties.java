package com.welvevia.progutility.model;

import java.util.Properties;

/**
 * Class to set the properties for log4j.
 * If ports are added or removed, the LogConfigurator class must be changed as well.
 */
public class LogProperties extends Properties {

    public static final String DSPP = "dspp";
    public static final String DSPS = "dsps";
    public static final String CONSP = "consp";
    public static final String CONSS = "conss";
    public static final String RACKP = "rackp";
    public static final String RACKS = "racks";
    public static final String IOCTRLP = "ioctrlp";
    public static final String IOCTRLS = "ioctrls";

    private static final String APPENDER_KEY = "log4j.appender.R";

    /**
     * Default constructor for this. Sets up the defaults for logging
     */
    public LogProperties() {
        super();
        // The root level is warn, so the info thresholds only matter for loggers whose own level
        // is lowered, such as a capture logger set to INFO.
        setProperty("log4j.rootLogger", "warn, stdout, R");
        setProperty("log4j.appender.stdout.Threshold", "info");
        setProperty("log4j.appender.stdout", "org.apache.log4j.ConsoleAppender");
        setProperty("log4j.appender.stdout.layout", "org.apache.log4j.PatternLayout");
        setProperty("log4j.appender.stdout.layout.ConversionPattern", "%5p [%t] (%F:%L) - %m%n");
        setProperty("log4j.appender.R", "org.apache.log4j.RollingFileAppender");
        setProperty("log4j.appender.R.File", "prgUtil.log");
        setProperty("log4j.appender.R.Threshold", "info");
        // Each file is capped at 1000KB, with 30 backups, so at most 31 main log files are kept.
        setProperty("log4j.appender.R.MaxFileSize", "1000KB");
        setProperty("log4j.appender.R.MaxBackupIndex", "30");
        setProperty("log4j.appender.R.layout", "org.apache.log4j.PatternLayout");
        setProperty("log4j.appender.R.layout.ConversionPattern", "%d{dd/MM/yyyy HH:mm:ss} %p %t %c - %m%n");
        setPortLogging(DSPP.toUpperCase(), DSPP);
        setPortLogging(DSPS.toUpperCase(), DSPS);
        setPortLogging(CONSP.toUpperCase(), CONSP);
        setPortLogging(CONSS.toUpperCase(), CONSS);
        setPortLogging(RACKP.toUpperCase(), RACKP);
        setPortLogging(RACKS.toUpperCase(), RACKS);
        setPortLogging(IOCTRLP.toUpperCase(), IOCTRLP);
        setPortLogging(IOCTRLS.toUpperCase(), IOCTRLS);
    }

    /**
     * Utilty function to set the properties
     * @param portName name of the port to log, i.e. DSPS
     * @param portKey this must equal the second constant (case sensitive) in this class
     */
    private void setPortLogging(String portName, String portKey) {
        // The logger named portName, for example "DSPP", gets the appender "R" + portKey, for
        // example "Rdspp". This name must match the appender keys below. Ports must fetch their
        // logger with the upper-case name.
        setProperty("log4j.logger." + portName,  "INHERITED, R" + portKey);
        setProperty(APPENDER_KEY + portKey, "org.apache.log4j.RollingFileAppender");
        // A bare file name; LogConfigurator later prefixes it with the log directory.
        setProperty(APPENDER_KEY + portKey + ".File", portKey + ".log");
        setProperty(APPENDER_KEY + portKey + ".MaxFileSize", "1000KB");
        // Each port keeps up to 32 files of 1000KB each.
        setProperty(APPENDER_KEY + portKey + ".MaxBackupIndex", "31");
        setProperty(APPENDER_KEY + portKey + ".layout", "org.apache.log4j.PatternLayout");
        setProperty(APPENDER_KEY + portKey + ".layout.ConversionPattern", "%d{dd/MM/yyyy HH:mm:ss} - %m%n");

    }

}
