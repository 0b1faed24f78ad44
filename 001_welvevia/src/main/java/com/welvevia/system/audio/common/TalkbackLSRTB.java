/*
 * Reads the left and right talkback settings, an LRM value and four RTB entries (RTB1 to RTB4) per
 * side, from the setup ini. stringReplace then picks one of four loudspeaker labels from them.
 */
package com.welvevia.system.audio.common;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.util.Collection;
import java.util.HashSet;

/**
 * Class to hold the talkback settings.
 */
public class TalkbackLSRTB {
	
	private static final String TB_LEFT= "Talkback Left";
	private static final String TB_RIGHT= "Talkback Right";
	private static final String LRM = "LRM";
	private static final String RTB = "RTB";
	private static final String NU = "PFL LS (NA)";
	private static final String RTBLS = "RTB LS";
	private static final String PFLLS = "PFL LS";
	private static final String PFLRTBLS ="PFL/RTB LS";
	
	/**
	 * Sets keep only the distinct RTB values, so which RTB entry held a value is lost.
	 */
	private Collection left = new HashSet();
	private Collection right = new HashSet();
	
	private int leftLRM;
	
	private int rightLRM;

	
	public TalkbackLSRTB(IniFile setup) throws IniFileException {
		this.leftLRM = setup.getIntValue(TB_LEFT, LRM);
		this.rightLRM = setup.getIntValue(TB_RIGHT, LRM);
		
		for(int i=1; i<5;i++) {
			String key = RTB+i;
			left.add(new Integer(setup.getIntValue(TB_LEFT, key)));
			right.add(new Integer(setup.getIntValue(TB_RIGHT, key)));
		}
	}
	
	public String stringReplace() {
		boolean bls = false;
		// Any LRM other than 2, on either side, calls for a PFL loudspeaker label.
		if(leftLRM != 2 || rightLRM != 2) {
			bls = true;
		}
		boolean brtb = right.contains(new Integer("1")) || left.contains(new Integer("1"));
		String str ;
		// For example, both LRM values 2 and no RTB entry equal to 1 give "PFL LS (NA)", while a
		// left LRM of 0 with a right RTB3 of 1 gives "PFL/RTB LS".
		if(brtb && bls) {
			str = PFLRTBLS;
		}
		else if(!brtb && bls) {
				str = PFLLS;
		}
		else if(brtb && !bls) {
			 str = RTBLS;
		}
		else {
			 str = NU;
		}		
		return str;
	}
}
