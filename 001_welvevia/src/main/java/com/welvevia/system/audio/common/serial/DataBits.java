/*
 * Data-bit counts of 6, 7 or 8 as shared constants, with getDataBits turning an int back into the
 * matching constant; toString and getValue both give the count.
 */
package com.welvevia.system.audio.common.serial;

public class DataBits {
	
	private int numBits;
	public static final DataBits DATA_BITS_6 = new DataBits(6);
	public static final DataBits DATA_BITS_7 = new DataBits(7);
	public static final DataBits DATA_BITS_8 = new DataBits(8);

	public DataBits(int numBits) {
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
		
	public static DataBits getDataBits(int numBits){
		DataBits db = null;
		// Counts outside 6 to 8 leave db null, e.g. 5.
		switch(numBits){
			case 6:
				db = DATA_BITS_6;
				break;
			case 7:
				db = DATA_BITS_7;
				break;
			case 8:
				db = DATA_BITS_8;
				break;
		}
		return db;
	}
	
	
	
}
