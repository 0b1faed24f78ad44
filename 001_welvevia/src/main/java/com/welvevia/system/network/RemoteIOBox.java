/*
 * Models a rack of audio cards reached over the network through two IP addresses and an optional
 * friendly name. Each card covers a block of eight port numbers, found from its card number, and
 * input, output, system and rack numbering all use that same block. Two boxes are equal when their
 * IP addresses are equal, whatever their name or cards.
 */
package com.welvevia.system.network;

import com.welvevia.system.audio.common.cards.AudioCard;
import com.welvevia.system.audio.common.racks.AbstractRack;
import com.welvevia.system.audio.common.racks.AudioRack;

import org.apache.commons.lang.builder.ToStringBuilder;

public class RemoteIOBox extends AbstractRack implements AudioRack {
    private String ipFriendlyName = "";
    private IPAddresses ips = new IPAddresses();
    
    /**
     * C'tor
     */
    public RemoteIOBox(String ipPort1, String ipPort2) {
        // Delegating to the no-argument constructor runs the rack setup first; the default
        // addresses are then replaced.
        this();
        ips = new IPAddresses(ipPort1, ipPort2);
    }

    public RemoteIOBox() {
        super(0, 14);
    }

    /**
     * Set the friendly name 
     * @param name
     */
    public void setIPFriendlyName(String name) {
        ipFriendlyName = name;
    }

    /**
     * Get the IP friendly name.
     * @return the IP Friendly name
     */
    public String getIPFriendlyName() {
        return ipFriendlyName;
    }
    
    /**
     * Changes the existing address object in place, so callers holding it from getIPAddresses see
     * the new values, and equality and hashCode follow them.
     */
    public void setIP(String ipPort1, String ipPort2){
        ips.setPort1(ipPort1);
        ips.setPort2(ipPort2);
    }
    
    public String getIPPort1(){
    	return ips.getIPPort1();
    }
    
    public String getIPPort2(){
    	return ips.getIPPort2();
    }
    
    public IPAddresses getIPAddresses(){
        return ips;
    }
    
    public String toString() {
        return new ToStringBuilder(this)
            .append("ipFriendlyName", ipFriendlyName)
            .append("cards", getCardCount())
            .append("ipAddresses", ips)
            .toString();
    }
    
    public int  getSystemFirstInputPortNumber(AudioCard card){
        return this.getSystemFirstPortNumber(card);
    }
    
    public int getSystemFirstOutputPortNumber(AudioCard card){
        return this.getSystemFirstPortNumber(card);
     }
        
    public int getSystemFirstPortNumber(AudioCard card){
        int cardNum = card.getCardNumber();
        // Card number 2 gives 16, so its ports are 16 to 23.
        return (cardNum * 8); // 8 ports per card
    }
    
    public int getRackFirstPortNumber(AudioCard card){
        return getSystemFirstPortNumber(card);
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RemoteIOBox)) return false;
        RemoteIOBox rb1 = (RemoteIOBox) o;
        return ips.equals(rb1.ips);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 37 * result + ips.hashCode();
        return result;
    }
}
