package com.welvevia.util.inifile;

/**
 * Contract for the per-version handlers that IniFileHandler finds by name: upgrade brings the
 * file one version on.
 */
public interface UpgradeIniFile {

    public IniFile upgrade(IniFile inifile) throws IniFileException;
}
