/*
 * Contract for versioned converters: load fills a given IniFile, and save builds and returns one.
 */
package com.welvevia.util.inifile;

import java.io.IOException;

public interface IniFileIOOperator {
	
	public void load(IniFile inifile)throws IniFileHeadingException, IniFileItemException, 
    IniFileException;
	
	public IniFile save()throws IOException, IniFileHeadingException, IniFileItemException, 
    IniFileException;

}
