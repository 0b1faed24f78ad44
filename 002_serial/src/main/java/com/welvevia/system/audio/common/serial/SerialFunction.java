/*
 * Defines a fixed set of serial port functions as shared constants, each registered by id in a
 * static map as it is built, so getFunction can turn a stored integer id back into the matching
 * constant. Ids with no constant resolve to NO_FUNCTION, and equality and hashing depend on the id
 * alone.
 */
package com.welvevia.system.audio.common.serial;

import java.util.HashMap;
import java.util.Map;

/**
 * Values for function of a serial port.
 */
public class SerialFunction {

    /**
     * Must stay declared above the constants: static fields initialise in textual order, so moving
     * it below them would leave it null when the constructors call put.
     */
    private static Map functionMap = new HashMap();

    private int interfaceId;
    private String interfaceName;
    private String description;

    /**
     * No serial function.
     */
    public static final SerialFunction NO_FUNCTION = 
                                         new SerialFunction(0, "No Function", null);
    public static final SerialFunction CUEDIR_FUNCTION = 
                                         new SerialFunction(1, "Cue Director", "Control from Cue Director");
    public static final SerialFunction NEXUS_FUNCTION = 
                                         new SerialFunction(2, "Nexus Labels", "Labels from Nexus Router");
    public static final SerialFunction IV_FUNCTION = 
                                         new SerialFunction(3, "Image Video", "Labels from Image Video");
    public static final SerialFunction ROSS_VIDEO_FUNCTION = 
                                         new SerialFunction(4, "Ross Video", "Ross Video Interface");
    public static final SerialFunction WELVEVIA_SERIAL_FUNCTION =
                                         new SerialFunction(5, "Welvevia Serial", "Welvevia Serial Control Protocol");

    private SerialFunction(int interfaceId, String interfaceName, String description) {
        this.interfaceId = interfaceId;
        this.interfaceName = interfaceName;
        this.description = description;

        // A second constant with the same id would replace the first here, so later lookups would
        // return the later one.
        functionMap.put(new Integer(interfaceId), this);
    }

    public int getInterfaceId() {
        return interfaceId;
    }

    public String getInterfaceName() {
        return interfaceName;
    }
    
    /**
     * Null for NO_FUNCTION.
     */
    public String getDescription() {
        return description;
    }


    public String toString() {
        return interfaceName;
    }

    public static final SerialFunction getFunction(int interfaceId) {
        SerialFunction function = (SerialFunction)functionMap.get(new Integer(interfaceId));
        // For example, id 4 returns ROSS_VIDEO_FUNCTION, while id 9 has no entry and falls back to
        // NO_FUNCTION.
        if (function == null) {
            function = NO_FUNCTION;
        }
        return function;
    }

    public boolean equals(Object o) {
        if (!(o instanceof SerialFunction)) {
            return false;
        }
        // Names and descriptions are ignored, so only the id decides equality.
        if (interfaceId == ((SerialFunction)o).getInterfaceId()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // An Integer's hash equals its int value, so this stays consistent with equals.
        return (new Integer(interfaceId)).hashCode();
    }

}
