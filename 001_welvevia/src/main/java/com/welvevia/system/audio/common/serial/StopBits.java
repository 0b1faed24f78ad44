/*
 * One or two stop bits as shared constants, with getStopBits mapping a count back to its constant.
 */
package com.welvevia.system.audio.common.serial;

public class StopBits {
	
	private int numBits;
	public static final StopBits STOP_BITS_1 = new StopBits(1);
	public static final StopBits STOP_BITS_2 = new StopBits(2);
	
	public StopBits(int numBits) {
		this.numBits = numBits;
	}
	
	public String toString(){
		return Integer.toString(numBits);
	}
	
	/**
	 * @return Returns the numBits.
	 */
	public int getValue() {
		return numBits;
	}
		
	public static StopBits getStopBits(int numBits){
		StopBits sb = null;
		// Any count but 1 or 2 returns null, e.g. 0.
		switch(numBits){
			case 1:
				sb = STOP_BITS_1;
				break;
			case 2:
				sb = STOP_BITS_2;
				break;
		}
		return sb;
	}
	

}
