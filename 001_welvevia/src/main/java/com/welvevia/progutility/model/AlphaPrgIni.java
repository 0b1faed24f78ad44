/*
 * Reads port names and per-port logging flags from alphaprg.ini once, and holds them in a single
 * shared instance. The constructor reads names from the PORTS section, booleans from the LOGGING
 * section under the same key names, and a flag from the DEBUG section. Each key is read only if it
 * exists, so any absent key leaves an empty string or false. Callers fetch the instance with
 * getInstance and read the getters; the is*Valid methods report whether a port name is non-empty,
 * and nothing reloads the file.
 */
package com.welvevia.progutility.model;

import com.welvevia.util.inifile.IniFile;

import org.apache.log4j.Logger;

public class AlphaPrgIni {
	private static final Logger logger = Logger.getLogger(AlphaPrgIni.class);
	
	private static final String ALPHA_PRG_FILENAME = "alphaprg.ini";
	private static final String PORTS = "PORTS";
	private static final String LOGGING = "LOGGING";
	
	private static final String CONSOLE_PORT = "ConsolePort";
	private static final String HUB_PORT = "HubPort";
	private static final String DSP_RACK_PORT = "DspRackPort";
	private static final String IO_RACK_PORT = "IoRackPort";
	
	private static final String SEC_CONSOLE_PORT = "SecondaryConsolePort";
	private static final String SEC_DSP_RACK_PORT = "SecondaryDspRackPort";
	private static final String SEC_IO_RACK_PORT = "SecondaryIoRackPort";
	
	private static final String DEBUG = "DEBUG";
	
	/**
	 * Port names start empty, which the matching is*Valid method reports as false, so a missing
	 * key means the port is not configured.
	 */
	private String consolePrimary = "";
	private String consoleSecondary = "";
	private String hub = "";
	private String dspPrimary = "";
	private String dspSecondary = "";
	private String ioPrimary = "";
	private String ioSecondary = "";
	/**
	 * Logging flags default to false and are read independently of the port names, so a port can
	 * have logging on while its name is empty.
	 */
	private boolean consPLogging = false;
	private boolean consSLogging = false;
	private boolean dspPLogging = false;
	private boolean dspSLogging = false;
	private boolean ioPLogging = false;
	private boolean ioSLogging = false;
	/**
	 * With no initializer this defaults to false, and the constructor also sets false explicitly
	 * when the DEBUG key is absent.
	 */
	private boolean isDebug;
	/**
	 * Singleton instance
	 */
	private static final AlphaPrgIni instance = new AlphaPrgIni();
	
	/**
	 * Singleton constructor
	 */
	private AlphaPrgIni()
	{
		//parse the ini file
		try
		{
			IniFile iFile = new IniFile();
			logger.warn("loading " + ALPHA_PRG_FILENAME);
			// Any exception from loading or reading the file is caught below, so a failure here
			// leaves every field at its default.
			iFile.loadText(ALPHA_PRG_FILENAME);
			
			if(iFile.itemExists(PORTS, CONSOLE_PORT))
			{
				consolePrimary = iFile.getValue(PORTS, CONSOLE_PORT);
				logger.warn("primary console: " + consolePrimary);
			}
			else
			{
				// Only the primary console logs a missing key; the other absent ports are skipped
				// silently.
				logger.warn("No primary console " +PORTS +" "+ CONSOLE_PORT);
			}
			
			if(iFile.itemExists(PORTS, HUB_PORT))
			{
				hub = iFile.getValue(PORTS, HUB_PORT);
			}
			if(iFile.itemExists(PORTS, DSP_RACK_PORT))
			{
				dspPrimary = iFile.getValue(PORTS, DSP_RACK_PORT);
			}
			if(iFile.itemExists(PORTS, IO_RACK_PORT))
			{
				ioPrimary = iFile.getValue(PORTS, IO_RACK_PORT);
			}
			
			if(iFile.itemExists(PORTS, SEC_CONSOLE_PORT))
			{
				consoleSecondary = iFile.getValue(PORTS, SEC_CONSOLE_PORT);
			}
			if(iFile.itemExists(PORTS, SEC_DSP_RACK_PORT))
			{
				dspSecondary = iFile.getValue(PORTS, SEC_DSP_RACK_PORT);
			}
			if(iFile.itemExists(PORTS, SEC_IO_RACK_PORT))
			{
				ioSecondary = iFile.getValue(PORTS, SEC_IO_RACK_PORT);
			}
			
			//////Logging//////////
			if(iFile.itemExists(LOGGING, CONSOLE_PORT))
			{
				consPLogging = iFile.getBooleanValue(LOGGING, CONSOLE_PORT);
			}
			if(iFile.itemExists(LOGGING, DSP_RACK_PORT))
			{
				dspPLogging = iFile.getBooleanValue(LOGGING, DSP_RACK_PORT);
			}
			if(iFile.itemExists(LOGGING, IO_RACK_PORT))
			{
				ioPLogging = iFile.getBooleanValue(LOGGING, IO_RACK_PORT);
			}
			if(iFile.itemExists(LOGGING, SEC_CONSOLE_PORT))
			{
				consSLogging = iFile.getBooleanValue(LOGGING, SEC_CONSOLE_PORT);
			}
			if(iFile.itemExists(LOGGING, SEC_DSP_RACK_PORT))
			{
				dspSLogging = iFile.getBooleanValue(LOGGING, SEC_DSP_RACK_PORT);
			}
			if(iFile.itemExists(LOGGING, SEC_IO_RACK_PORT))
			{
				ioSLogging = iFile.getBooleanValue(LOGGING, SEC_IO_RACK_PORT);
			}
			
			// Both the section and the key are named DEBUG, so the entry is DEBUG under a [DEBUG]
			// section.
			if(iFile.itemExists(DEBUG, DEBUG)){
				isDebug = iFile.getBooleanValue(DEBUG, DEBUG);
			} else {
				isDebug = false;
			}
			
		}
		catch(Exception ex)
		{
			// Parsing stops at the first exception, so fields read before it keep their values and
			// later ones keep defaults. The instance is still built, and callers see empty names
			// instead of an error.
			logger.error("loading in " + ALPHA_PRG_FILENAME, ex);
		}
	}
	
	/**
	 * Singleton accessor method
	 * @return an instance of the AlphaPrgIni class
	 */
	public static final AlphaPrgIni getInstance()
	{
		// The instance is created during class initialization, so the file is read once and every
		// caller gets the same object.
		return instance;
	}
	
	/**
	 * Get the primary console port 
	 * @return port name or empty string
	 */
	public String getConsolePrimary()
	{
		return consolePrimary;
	}
	
	public String getConsoleSecondary()
	{
		return consoleSecondary;
	}
	
	public String getHub()
	{
		return hub;
	}
	
	public String getDspPrimary()
	{
		return dspPrimary;
	}
	
	public String getDspSecondary()
	{
		return dspSecondary;
	}
	
	public String getIoPrimary()
	{
		return ioPrimary;
	}
	
	public String getIoSecondary()
	{
		return ioSecondary;
	}
	
	public boolean isConsolePrimaryValid()
	{
		// The check is length only: a value "COM3" gives 4 > 0, so true, while "" gives false; a
		// value of just spaces still counts as valid.
		return consolePrimary.length() > 0 ? true:false;
	}
	
	public boolean isConsoleSecondaryValid()
	{
		return consoleSecondary.length() > 0 ? true:false;
	}
	
	public boolean isHubValid()
	{
		return hub.length() > 0 ? true:false;
	}
	
	public boolean isDspPrimaryValid()
	{
		return dspPrimary.length() > 0 ? true:false;
	}
	
	public boolean isDspSecondaryValid()
	{
		return dspSecondary.length() > 0 ? true:false;
	}
	
	public boolean isIoPrimaryValid()
	{
		return ioPrimary.length() > 0 ? true:false;
	}
	
	public boolean isIoSecondaryValid()
	{
		return ioSecondary.length() > 0 ? true:false;
	}
	
	//Logging status
	public boolean isConsolePrimaryLogging()
	{
		// The result is only the LOGGING flag and is not tied to isConsolePrimaryValid.
		return consPLogging;
	}
	
	public boolean isConsoleSecondaryLogging()
	{
		return consSLogging;
	}
	
	public boolean isDspPrimaryLogging()
	{
		return dspPLogging;
	}
	
	public boolean isDspSecondaryLogging()
	{
		return dspSLogging;
	}
	
	public boolean isIOPrimaryLogging()
	{
		return ioPLogging;
	}

	public boolean isIOSecondaryLogging()
	{
		return ioSLogging;
	}

	public boolean isDebugMode() {
		return isDebug;
	}
}
