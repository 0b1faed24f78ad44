/*
 * Serial ports numbered from 0: getDeskSerialPorts checks DeskType and builds 8, 4 or 1 ports for
 * the matching desk kind.
 */
package com.welvevia.system.audio.common.serial;

import com.welvevia.system.kind.DeskType;

import java.util.ArrayList;

public class SerialPort  {
	
	private int portNumber = 0;
	private static final int ALPHA_MAX_PORT = 8;
    private static final int SIGMA_MAX_PORT = 4;
    private static final int ZETA_MAX_PORT  = 1 ;
	/**
	 * Number 8 is past every list's range, at most 0 to 7, so the sentinel never shares a number
	 * with a listed port.
	 */
	public static final SerialPort NO_SERIAL_PORT = new SerialPort(8);

	private SerialPort(int portNum) {
		this.portNumber = portNum;
	}
	/**
	 * @return Returns the portNumber.
	 */
	public int getPortNumber() {
		return portNumber;
	}
	
	public String toString(){
		return Integer.toString(portNumber);
	}

	/**
	 * Each call makes new objects; a desk of none of the three kinds gets an empty list.
	 */
	public static ArrayList getDeskSerialPorts(){
		ArrayList comPorts = new ArrayList();
		if(DeskType.isAlpha()){
			for(int portNum=0;portNum<ALPHA_MAX_PORT;portNum++){
				comPorts.add(new SerialPort(portNum));
			}
		}
		else if(DeskType.isSigma()){
	        for(int portNum=0;portNum<SIGMA_MAX_PORT;portNum++){
	            comPorts.add(new SerialPort(portNum));
	        }
	    }
		else if(DeskType.isZeta()){
            for(int portNum=0;portNum<ZETA_MAX_PORT;portNum++){
                comPorts.add(new SerialPort(portNum));
            }
        }
		return comPorts;
	}
}
