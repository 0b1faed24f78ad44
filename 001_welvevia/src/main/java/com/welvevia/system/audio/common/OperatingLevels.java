/*
 * Reads four integer levels from the "Operating Levels" heading of the setup ini file, once, in
 * the constructor, and hands them out through getters. No setter exists, so the values stay as
 * read.
 */
package com.welvevia.system.audio.common;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

/**
 * Holds the operating levels of the setup.
 */
public class OperatingLevels {

	private static final String HEADING = "Operating Levels";

	private int maxAnalogueLevel;
	private int lineUpLevel;
	private int lineUpAsDBFSDigital;
	private int lineUpAsDBuAnalogue;

	/**
	 * If any of the four reads throws, construction fails, so a caller never gets an object with
	 * only some levels filled in.
	 */
	public OperatingLevels(IniFile setup) throws IniFileException {
		maxAnalogueLevel = setup.getIntValue(HEADING, "Max analogue level");
		lineUpLevel = setup.getIntValue(HEADING, "Line up level");
		lineUpAsDBFSDigital = setup.getIntValue(HEADING, "Line up as dBFS digital");
		lineUpAsDBuAnalogue = setup.getIntValue(HEADING, "Line up as dBu analogue");
	}

	public int getMaxAnalogueLevel() {
		return maxAnalogueLevel;
	}

	public int getLineUpLevel() {
		return lineUpLevel;
	}

	public int getLineUpAsDBFSDigital() {
		return lineUpAsDBFSDigital;
	}

	public int getLineUpAsDBuAnalogue() {
		return lineUpAsDBuAnalogue;
	}
}
