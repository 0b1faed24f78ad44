/*
 * On/off flow control as two constants pairing a display name with an int code; the private
 * constructor means these are the only instances.
 */
package com.welvevia.system.audio.common.serial;

public class FlowControl {
	
	private String name;
	private int value;
	public static final FlowControl FLOW_CONTROL_ON = new FlowControl("ON",1);
	public static final FlowControl FLOW_CONTROL_OFF = new FlowControl("OFF",0);
	
	private FlowControl(String name,int value) {
		this.name = name;
		this.value = value;
	}
	
	public String toString(){
		return name;
	}
	
	/**
	 * @return Returns the value.
	 */
	public int getValue() {
		return value;
	}
		
	public static FlowControl getFlowControl(int val){
		FlowControl fc = null;
		// Only 0 and 1 match; any other code returns null.
		switch(val){
			case 0:
				fc = FLOW_CONTROL_OFF;
				break;
			case 1:
				fc = FLOW_CONTROL_ON;
				break;
		}
		return fc;
	}

}
