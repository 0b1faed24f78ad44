/*
 * Loads the loudspeaker monitor setup from an ini file once, in the constructor, and then only
 * serves lookups. Three single values come from the "LS Monitor Options" heading, six selector
 * blocks come from their own "LS Sel n" headings, and up to three meter outputs come back as
 * SelData objects. Meter outputs with a negative width are left out, so the meter list can be
 * shorter than three and its positions can differ from the SelData ids.
 */
package com.welvevia.system.audio.common;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MonitorOptions {
	public static final int NUM_MON_OUTPUTS = 6;
    private static final int NUM_METER_OUTPUTS = 3;
    /**
     * Works out to 3, one past the ids 0..2 given to the three meter outputs.
     */
    public static final int METER_4_INDEX = NUM_METER_OUTPUTS + 0; //index in SelData
    
    public static final int SWITCH3_PFL = 2;
    public static final int SWITCH3_AFL = 1;
    public static final int SWITCH3_NOT_USED = 0;
    
    /**
     * DESK_PHONES is used directly as a position in the selector list, so these constants share
     * the 0..5 range of the six selector blocks.
     */
    public static final int DESK_PHONES = 0;
    public static final int LS1 = 1;
    public static final int LS2 = 2;
    public static final int STUDIO_PHONES = 3;
    
    public static final int NUM_MIC_OPEN = 5;

    private int switch3;
    private int mainLS;
    private int smallLS;
    
    /**
     * Selector blocks are added in id order, so a block's list position equals its id;
     * meterOutputs holds only fitted meters.
     */
    private List monitorOutputs = new ArrayList();
    private List meterOutputs = new ArrayList();
    
    public MonitorOptions(IniFile ini) throws IniFileException {
    	initOptions(ini);
    }
    
    private void initOptions(IniFile in) throws IniFileException {
        switch3 = in.getIntValue("LS Monitor Options", "Switch 3 Input");
        mainLS = in.getIntValue("LS Monitor Options", "Main LS Output");
        smallLS = in.getIntValue("LS Monitor Options", "Small LS Output");

        // Each selector reads its own heading, for example "LS Sel 0" for i = 0, and its packed
        // Output value is split into flags by setOutputSettings.
        for(int i = 0; i < NUM_MON_OUTPUTS; i++){
            SelData od = new SelData(i);
            String key = "LS Sel " + i;
            od.setOutputSettings(in.getIntValue(key, "Output"));
            od.setName(in.getValue(key, "Name"));
            od.setStudioTB(in.getBooleanValue(key, "Studio TB"));
            od.setMicOpen(in.getIntValue(key, "Mic Open"));
            monitorOutputs.add(od);
        }
        
        for(int i = 0; i < NUM_METER_OUTPUTS; i++){
            SelData od = new SelData(i);
            // The SelData keeps id i even when an earlier meter was skipped; if width 0 is -1,
            // meter 1 sits at list position 0 but has id 1.
            int output = in.getIntValue("LS Monitor Options", "Meter Output Width " + i);
            // a negative width means this meter output is not fitted
            if(output > -1){
	            od.setOutputSettings(output);
	            od.setName(in.getValue("LS Monitor Options", "Meter Output " + i));
	            meterOutputs.add(od);
            }
        }
    }
    
    public int getSwitch3Input(){
    	return switch3;
    }
    
    public int getMainLSOutput(){
    	return mainLS;
    }
    
    public int getSmallLSOutput(){
    	return smallLS;
    }
    
    public int getDeskHeadphonesOutput(){
    	// Returns the flags of selector 0 packed again, not the raw ini number; an Output of 0x0C
    	// gives 0x04, because stereo takes priority and THREE_STEREO is dropped.
    	return ((SelData)monitorOutputs.get(DESK_PHONES)).getStudioSettings();
    }
    
    /**
     * A selector outside 0..5 throws IndexOutOfBoundsException from the list.
     */
    public SelData getSelData(int selector){
    	return (SelData)monitorOutputs.get(selector);
    }

    /**
     * Gets the meter output for a particular index (0 based).
     * 
     * @param meterIndex select meter output [0..getNumMeterOutputs()-1]
     * @return the monitor meter output presentation class for this meter
     */
    public SelData getMeterOutput(int meterIndex){
    	// The index counts fitted meters only, not the meter's SelData id.
    	return (SelData)meterOutputs.get(meterIndex);
    }

    /**
     * Gets the number of monitor meter outputs configured on the desk.
     * 
     * @return number of monitor meters on desk
     */
    public int getNumMeterOutputs(){
    	return meterOutputs.size();
    }
    
    /**
     * Scans in selector order and returns the first block whose mic-open bus matches, or null if
     * none does; with bus 0 it returns the first block that has mic open disabled.
     */
    public SelData getMicOpen(int bus){
        SelData res = null;
        for(Iterator i = monitorOutputs.iterator(); i.hasNext(); ){
            SelData od = (SelData)i.next();
            if(od.getMicOpen() == bus){
                res = od;
                break;
            }
        }
        return res;
    }
}
