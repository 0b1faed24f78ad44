package com.welvevia.system.audio.common;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileHeadingException;
import com.welvevia.util.inifile.IniFileItemException;

/**
 * Holds rack settings read once from the config ini; nothing changes them after construction.
 */
public class MiscAudioInfo
{
    private int numRelayOptoCards = -1;

    public MiscAudioInfo(IniFile configFile) throws IniFileHeadingException, IniFileItemException {
        numRelayOptoCards = configFile.getIntValue("RACKS", "No. Of Opto/Relay Cards");
    }

    /**
     * number of relay opto cards on system
     * @return number of relay opto cards
     */
    public int getNumRelayOptoCards() {
        return numRelayOptoCards;
    }
}
