package com.welvevia.system.audio.common.serial;

/**
 * Binds a serial port to its settings, function and hub. Equality depends only on hub and
 * function, not on port, settings, name or status.
 */
public class SerialInterface {

    private String interfaceName = "";
    private SerialPort serialPort;
    private SerialSettings serialSettings;
    private SerialFunction serialFunction;
    private WelveviaHub hub;
    private boolean status = true;

    /**
     * Shared default instance, also used as the initial interface of every ExternalLabel.
     */
    public static final SerialInterface NO_INTERFACE = new SerialInterface(
                    SerialPort.NO_SERIAL_PORT);

    /**
     * @param serialPort
     */
    public SerialInterface(SerialPort serialPort) {
        // no function, default settings, hub not connected
        setSerialPort(serialPort);
        // The constructor fills every field with a non-null default. equals and hashCode call
        // methods on hub and serialFunction directly, so setting either to null makes them throw.
        setFunction(SerialFunction.NO_FUNCTION);
        // Each interface gets its own SerialSettings object.
        setPortSettings(new SerialSettings());
        setHub(WelveviaHub.NOT_CONNECTED);
        setInterfaceName("");
    }

    /**
     * @return Returns the interfaceName.
     */
    public String getInterfaceName() {
        return interfaceName;
    }

    /**
     * @param interfaceName The interfaceName to set.
     */
    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    /**
     * @param portSettings The portSettings to set.
     */
    public void setPortSettings(SerialSettings portSettings) {
        this.serialSettings = portSettings;
    }

    /**
     * @return Returns the portSettings.
     */
    public SerialSettings getPortSettings() {
        return serialSettings;
    }

    /**
     * @param serialFunction The function to set.
     */
    public void setFunction(SerialFunction serialFunction) {
        this.serialFunction = serialFunction;
    }

    /**
     * @return Returns the function.
     */
    public SerialFunction getFunction() {
        return serialFunction;
    }

    /**
     * @param serialPort The serialPort to set.
     */
    public void setSerialPort(SerialPort serialPort) {
        this.serialPort = serialPort;
    }

    /**
     * @return Returns the serialPort.
     */
    public SerialPort getSerialPort() {
        return serialPort;
    }

    /**
     * @param hub The hub to set.
     */
    public void setHub(WelveviaHub hub) {
        this.hub = hub;
    }

    /**
     * @return Returns the hub.
     */
    public WelveviaHub getHub() {
        return hub;
    }

    public String toString() {
        return interfaceName;
    }

    /**
     * @return Returns the status.
     */
    public boolean getStatus() {
        return status;
    }

    /**
     * @param status The status to set.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * 
     * Method equals.
     * @param o serial interface o to compare to
     * @return boolean true/false if Hub and function same
     */
    public boolean equals(Object o) {
        SerialInterface i;

        if (!(o instanceof SerialInterface)) {
            return false;
        } else {
            i = (SerialInterface)o;
            // Two interfaces on different ports compare equal when they share a hub id and
            // function id.
            if (this.hub.equals(i.getHub()) && this.serialFunction.equals(i.getFunction())) {
                return true;
            } else {
                return false;
            }

        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Standard 17/37 combination of the same two fields equals uses. For example, hub id 2
        // gives 37 * 17 + hub hash, then multiplied by 37 again before adding the function's hash.
        int result = 17;
        result = 37 * result + this.hub.hashCode();
        result = 37 * result + this.serialFunction.hashCode();
        return result;
    }
}
