/*
 * Three parity constants pair a display name with a code, -1 odd, 0 none, 1 even; getParity maps a
 * code back to its constant.
 */
package com.welvevia.system.audio.common.serial;

public class Parity {
	
	private String name;
	private int value;
	public static final Parity ODD = new Parity("ODD",-1);
	public static final Parity NONE = new Parity("NONE",0);
	public static final Parity EVEN = new Parity("EVEN",1);
	
	private Parity(String name,int value) {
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
		
	public static Parity getParity(int val){
		Parity parity = null;
		switch(val){
			case -1:
				parity = ODD;
				break;
			case 0:
				parity = NONE;
				break;
			case 1:
				parity = EVEN;
				break;
            // Unknown codes fall back to NONE instead of null, e.g. 2 gives NONE.
            default:
                parity = NONE;
		}
		return parity;
	}

}
