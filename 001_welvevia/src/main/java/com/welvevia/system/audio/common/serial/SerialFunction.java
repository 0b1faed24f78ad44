package com.welvevia.system.audio.common.serial;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of serial functions keyed by interface id. Each constructed instance registers itself
 * in functionMap.
 */
public class SerialFunction {

	private int interfaceId;
	private String interfaceName;
	private String description;
	
	/**
	 * Must stay declared before the constants below. Static fields initialise in source order, so
	 * the constructors' put calls would otherwise find a null map.
	 */
	private static Map functionMap = new HashMap();
	
	public static final SerialFunction NO_FUNCTION = new SerialFunction(0, "No Function", null);
	public static final SerialFunction CUEDIR_FUNCTION = new SerialFunction(1, "Cue Director", "Control from Cue Director");
	public static final SerialFunction NEXUS_FUNCTION = new SerialFunction(2, "Nexus Labels","Labels from Nexus Router");
	public static final SerialFunction IV_FUNCTION = new SerialFunction(3, "Image Video","Labels from Image Video");

	private SerialFunction(int interfaceId, String interfaceName, String description) {
		this.interfaceId = interfaceId;
		this.interfaceName = interfaceName;
		this.description = description;
		
		// A later instance with the same id replaces the earlier one in the map.
		functionMap.put(new Integer(interfaceId), this);
	}
	/**
	 * @return Returns the interfaceId.
	 */
	public int getInterfaceId() {
		return interfaceId;
	}
	/**
	 * @return Returns the interfaceName.
	 */
	public String getInterfaceName() {
		return interfaceName;
	}	
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}	
	public String toString(){
		return interfaceName;
	}
	/**
	 * Unknown ids fall back to NO_FUNCTION, so this never returns null.
	 */
	public static final SerialFunction getFunction(int interfaceId){
		SerialFunction function = (SerialFunction)functionMap.get(new Integer(interfaceId));		
		if(function == null){
			function = SerialFunction.NO_FUNCTION;
		}
		return function;
	}
	
	
	/**
     * 
     * Method equals.
     * @param o SerialFunction to compare to
     * @return boolean true/false if interface ids same
     */
    public boolean equals(Object o){
        SerialFunction f;
        if(! (o instanceof SerialFunction)){
            return false;
        }
        else{
            f = (SerialFunction)o;
            if(this.interfaceId == f.getInterfaceId()){
                return true;
            }
            else{
                return false;
            }
            
        }
    }
    
    /**
     * 
     * Method hasCode.
     * @return int
     */
    public int hasCode(){
        return new  Integer(interfaceId).hashCode();
    }
}
