package com.welvevia.progutility.model;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Reads the loader names from the version ini, sends the console hub and core loaders 
 * 
 */
public class ConsoleModel extends ProgUtilityModel
{
	/**
	 * 
	 * @param port
	 * @param msgLogger
	 */
	public ConsoleModel(String port, Logger msgLogger)
	{
		super(port, msgLogger);
	}
	
	/**
	 * Get the kernel name
	 */
	public String getKernelname()
	{
		return VerIni.instance().getCoreKernelName();
	}
	
	/**
	 * Get the boot loader name
	 */
	public String getBootname()
	{
		return VerIni.instance().getCoreBootloaderName();
	}
	
	/**
	 * Get the card module name
	 */
	public String getCardname()
	{
		return VerIni.instance().getCoreCard();
	}
	
	/**
	 * Sets off a new thread to send the hub loader file
	 */
	public void sendHub()
	{
		String hubFile = VerIni.instance().getHubName();
		File file = new File(hubFile);
		// A missing file is reported; nothing is sent.
		if(!file.exists())
		{
			ProgUtilityModel.logger.error("File does not exist " + hubFile);
			fireEventChanged(ERROR_MSG, "File does not exist " + hubFile, this);
			fireEventChanged(FINISHED);
		}
		else
		{
			// The transfer runs on its own thread, so this returns before the hub has been sent.
			new SendFileToCore("PB", hubFile).start(); //kick off a new thread to send the hub
		}
		
	}
	
	/**
	 * Sets off a new thread to send the core loader file
	 */
	public void sendCore()
	{
		String coreFile = VerIni.instance().getCoreName();
		File file = new File(coreFile);
		if(!file.exists())
		{
			ProgUtilityModel.logger.error("File does not exist " + coreFile);
			fireEventChanged(ERROR_MSG, "File does not exist " + coreFile, this);
			fireEventChanged(FINISHED);
		}
		else
		{
			// Same pattern as sendHub, but the core goes with "PA" where the hub uses "PB".
			new SendFileToCore("PA", coreFile).start(); //kick off a new thread to send the core
		}
		
	}
	
	
}
