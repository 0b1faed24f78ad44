/*
 * Describes one monitor selector block or meter output: a name, an output format held as separate
 * flags, a studio talkback flag and a mic-open bus. setOutputSettings splits a packed bit value
 * into the flags, and getStudioSettings packs the current flags back into one value.
 * setOutputSettings leaves at most one of stereo, 3 stereo and surround set, but the single
 * setters can leave several set at once. A new block starts with lfeOff, phCentre and stereo true.
 */
package com.welvevia.system.audio.common;

import org.apache.commons.lang.builder.ToStringBuilder;

public class SelData {

    /**
     * Single-bit masks for the packed value read from the ini file and returned by
     * getStudioSettings.
     */
    public final static int LFE_OFF = 0x01;
    public final static int PH_CENTRE = 0x02;
    public final static int STEREO = 0x04;
    public final static int THREE_STEREO = 0x08;
    public final static int SURROUND = 0x10;

    private int id;
    private String name = "";
    private boolean lfeOff       = true;
    private boolean phCentre     = true;
    private boolean stereo       = true;
    private boolean threeStereo  = false;
    private boolean surround     = false;
    private boolean studioTB  = false;
    private int micOpenBus = 0;
    
    public SelData(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
    
    public void setName(String newName){
    	name = newName;
    }
    
    public String getName(){
    	return name;
    }

    public String getLabel(){
        // Only the first set format is named, in the order stereo, 3 stereo, 5.1; for example,
        // "LS1" with stereo gives "LS1<p>stereo", and with no format set the result ends at "<p>".
        String result = name + "<p>";
        if(stereo) result += "stereo";
        else if(threeStereo) result += "3 Stereo";
        else if(surround) result += "5.1";
        return result;
    }

    public int getStudioSettings(){
    	// Adding 1 matches LFE_OFF, and since every mask is a separate bit the sum equals a
    	// bitwise OR; the starting flags give 1 + 2 + 4 = 7.
    	int result = 0;
    	if(lfeOff) result++;
    	if(phCentre) result += PH_CENTRE;
    	if(stereo)    result += STEREO;
    	if(threeStereo)    result += THREE_STEREO;
    	if(surround) result += SURROUND;
    	
    	return result;
    }
    
    public boolean isLFEOff(){
    	return lfeOff;
    }

    public boolean isPhCentre(){
    	return phCentre;
    }

    public boolean isStereo(){
    	return stereo;
    }

    public boolean is3Stereo(){
    	return threeStereo;
    }
    
    public boolean isSurround(){
    	return surround;
    }

    public boolean isStudioTB(){
    	return studioTB;
    }
    
    /**
     * Returns the mic open buss value to determine if the mic open operation 
     * is enabled for this select block. If it is not enabled then this 
     * method returns 0.
     * 
     * @return the micro-bus if enabled else 0
     */
    public int getMicOpen(){
    	return micOpenBus;
    }
    
    public void setOutputSettings(int value)
    {
      // lfeOff and phCentre are read on their own, while the format follows the priority STEREO,
      // then THREE_STEREO, then SURROUND; 0x1A sets phCentre and threeStereo, and leaves lfeOff
      // and surround false.
      lfeOff = ((value & LFE_OFF) == LFE_OFF);
      phCentre = (value & PH_CENTRE) == PH_CENTRE;
      // Clearing all three formats first means a value with none of their bits leaves every format
      // false instead of keeping the old one.
      stereo = false;
      threeStereo = false;
      surround = false;
      if ((value & STEREO) == STEREO) 
      {
        stereo = true;
      }
      else if((value & THREE_STEREO) == THREE_STEREO)
      {
        threeStereo = true;
      }
      else if((value & SURROUND) == SURROUND)
      {
        surround = true;
      }
    }
    
    public void setLFEOff(boolean lfeOff)
    {
      this.lfeOff = lfeOff;
    }
    
    public void setPhCentre(boolean phCentre)
    {
      this.phCentre = phCentre;
    }
    
    /**
     * Unlike setOutputSettings, this does not clear the other formats, so getStudioSettings can
     * then report more than one format bit.
     */
    public void  setStereo(boolean stereo)
    {
      this.stereo = stereo;
    }
    
    public void set3Stereo(boolean threeStereo)
    {
      this.threeStereo = threeStereo;
    }
    
    public void setSurround(boolean surround)
    {
      this.surround = surround;
    }
    
    public void setStudioTB(boolean studioTB)
    {
      this.studioTB = studioTB;
    }
    
    public void setMicOpen(int buss)
    {
      this.micOpenBus = buss;
    }
    
    /**
     * Each part is set on its own, so the order of these calls does not change the result.
     */
    public void updateValues(String name, int outputSettings, int micOpen, boolean studioTBoolean)
    {
      setName(name);
      setOutputSettings(outputSettings);
      setMicOpen(micOpen);
      setStudioTB(studioTBoolean);
    }
    
    public String toString()
    {
      ToStringBuilder tsb = new ToStringBuilder(this);
      tsb.append("id",id)
      .append("stereo",stereo)
      .append("3Stereo",threeStereo)
      .append("surround",surround)
      .append("lfeOff",lfeOff)
      .append("phCentre",phCentre)
      .append("studioTB",studioTB)
      .append("micOpenBus",micOpenBus);
      return tsb.toString();
    }
}
