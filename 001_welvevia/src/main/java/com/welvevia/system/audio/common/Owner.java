package com.welvevia.system.audio.common;

import com.welvevia.util.network.NetworkUtils;

/**
 * Class to hold info about a Strip owner (path owner or settings owner).
 */
public class Owner
{
	/**
	 * An address value of 0 means "no owner", so a claim by 0 has the same effect as a release.
	 */
	public static final Integer NO_OWNER = new Integer("0");

    private Integer ownerIP = NO_OWNER;
    private boolean willGrab = false;


    /**
     * returns the ip address value of the current strip/bus/out owner
     * @return owner address value
     */
    public Integer getOwnerIP()
    {
        return ownerIP;
    }
    /**
     * returns the current owners ip address as a 4 octet dot seperated String.
     * @return owner ip address, or an empty string if there is no owner
     */
    public String getOwnerIPAddr()
    {
        String ownerIPAddr = "";
        if(hasOwner())
        {
            ownerIPAddr = NetworkUtils.getHostAddress(ownerIP);
        }
        return ownerIPAddr;
    }

    /**
     * Claims or releases ownership.
     * @param newOwnerIP address value of the new owner
     * @param claim true to set the new owner, false to clear ownership
     * @return true if the ownership changed
     */
    public boolean setOwnerIP(int newOwnerIP,boolean claim)
    {
      boolean changed = false;
    	if(claim)
        {
          Integer newOwnerIPVal = new Integer(newOwnerIP);
          // A claim by the current owner reports no change, though the value is stored again.
          changed = !newOwnerIPVal.equals(ownerIP);
          setOwnership(newOwnerIPVal);
        }
        else
        {
        	// On release, newOwnerIP is ignored. A change is reported only if the entity was
        	// owned.
        	changed = hasOwner();
        	setOwnership(NO_OWNER);
        }
        return changed;
    }

    private void setOwnership(Integer ownerIP)
    {
        this.ownerIP = ownerIP;
    }

    /**
     * true if the strip is owned or not
     * @return true if owned, else false
     */
    public boolean hasOwner()
    {
        // The comparison is by value, so any Integer 0, not only NO_OWNER itself, counts as
        // unowned.
        return !ownerIP.equals(NO_OWNER);
    }
    /**
     * @param value the new will-grab state
     * @return true if the state changed
     */
    public boolean setWillGrab(boolean value)
    {
      // Returns true only when the state actually flips.
      boolean result = (this.willGrab != value);
      this.willGrab = value;
      return result;
    }
    /**
     * @return the current will-grab state
     */
    public boolean willGrab()
    {
      return this.willGrab;
    }
}
