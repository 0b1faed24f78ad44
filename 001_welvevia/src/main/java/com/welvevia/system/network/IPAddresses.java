package com.welvevia.system.network;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * This handles the two ip addresses for a device. The card can have two ip
 * addresses. One of them can be set to have priority.
 * This class handles that stuff.
 */
public class IPAddresses {

    /**
     * Marks an unset address. Null or empty input is always stored as this, so the address fields
     * are never null.
     */
    public static final String NO_PRIMARY = "0.0.0.0";

    private String ipPort1 = NO_PRIMARY;
    private String ipPort2 = NO_PRIMARY;
    private boolean port1OK = false;
    private boolean port2OK = false;
    private String primaryPort = NO_PRIMARY;

    public IPAddresses() {
    }

    public IPAddresses(String ip1, String ip2) {
        ip1 = correctNullIP(ip1);
        ip2 = correctNullIP(ip2);
        this.ipPort1 = ip1;
        this.ipPort2 = ip2;
    }

    public boolean isIP1Primary() {
        return this.primaryPort.equals(ipPort1);
    }

    public boolean isIP2Primary() {
        return this.primaryPort.equals(ipPort2);
    }

    public void setPort1(String ip) {
        ip = correctNullIP(ip);
        this.ipPort1 = ip;
    }

    public void setPort2(String ip) {
        ip = correctNullIP(ip);
        this.ipPort2 = ip;
    }

    private String correctNullIP(String ip) {
        if ((ip == null) || (ip.length() == 0)) {
            ip = NO_PRIMARY;
        }
        return ip;
    }

    public void setPrimaryPort(String ip) {
        ip = correctNullIP(ip);
        this.primaryPort = ip;
    }

    /**
     * Copies only the port flags and the primary address, never the addresses themselves; a null
     * argument changes nothing.
     */
    public void updateStatus(IPAddresses newStatus) {
        if (newStatus != null) {
            setPortStatus(newStatus.isPort1OK(), newStatus.isPort2OK());
            setPrimaryPort(newStatus.getPrimary());
        }
    }

    public void setPortStatus(boolean port1OK, boolean port2OK) {
        this.port1OK = port1OK;
        this.port2OK = port2OK;
    }

    public String getIPPort1() {
        return ipPort1;
    }

    public String getIPPort2() {
        return ipPort2;
    }

    public String getPrimary() {
        return primaryPort;
    }

    public boolean isPort1OK() {
        return port1OK;
    }

    public boolean isPort2OK() {
        return port2OK;
    }

    //compare both addreses or only IP1 for equals.
    //not IP2 because we can put that in after. The user
    //can input an IP1 addres and then update IP2 and it could
    //change over with every letter the user enters

    // we cannot be sure what will be in IP1 and what will be
    // in IP2 with the requirement to be able to enter just one
    //ip of an RIOB ??
    public boolean equals(Object o) {
        IPAddresses ipAddr = (IPAddresses)o;
        //also have to compare names ...

        //this is the normal comparison 
        if ((ipAddr.ipPort1.equals(this.ipPort1)) &&
            (ipAddr.ipPort2.equals(this.ipPort2))) {
            return true;

            //this is when one of the ip's in the RIOB is all 0.0.0.0
        } else if (ipAddr.ipPort2.equals(NO_PRIMARY) ||
                   ipPort2.equals(NO_PRIMARY)) {
            return ipAddr.ipPort1.equals(ipPort1);
        } else {
            return false;
        }
    }

    /**
     * Port 1 only, as equals may match addresses whose port 2 differs.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + (ipPort1.hashCode());
        return result;
    }

    public String toString() {
        return new ToStringBuilder(this)
                .append("ipPort1", ipPort1)
                .append("ipPort2", ipPort2)
                .append("primary", primaryPort)
                .toString();
    }
}
