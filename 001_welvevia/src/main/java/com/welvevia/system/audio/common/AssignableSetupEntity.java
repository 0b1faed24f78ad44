package com.welvevia.system.audio.common;

import com.welvevia.system.audio.common.serial.ExternalLabel;

/**
 * Implements Comparable to allow comparision according to data.
 * <P/>
 * Note: compareTo is inconsistent with equals!
 *
 */
public abstract class AssignableSetupEntity implements Comparable
{
	/**
	 * For PAIR_LEFT the partner id is id + 1, and for PAIR_RIGHT it is id - 1.
	 */
	public static final int PAIR_LEFT = 0;
	public static final int PAIR_RIGHT = 1;
	public static final int MONO_LEFT = 2;
	public static final int MONO_RIGHT = 3;

    private PortKey portKey;
	protected PortKey pairId;
	protected String defaultLabel;
	protected String userLabel;
	protected String shortLabel;
	protected int association;
	protected IOList list;
	private Owner owner = new Owner();
    private ExternalLabel externalLabel = null;


	public AssignableSetupEntity(int id)
	{
        // A new entity starts on the local desk node.
        portKey = new PortKey(id, AudioSystem.LOCAL_DESK_NODE);
		defaultLabel = "";
		userLabel = "";
		shortLabel = "";

		// -1 means no association, and pairId stays null until set.
		association = -1;
		pairId = null;
	}

    /**
     * Sets the node that the entity belongs to.
     * The Node number specifies the allocation of this object in the
     * network within the system - used to identify whether this object
     * is on the local machine or a remote machine
     * @param node
     */
    public void setNode(int node)
    {
        // portKey is replaced, so keys already handed out keep the old node. pairId, by contrast,
        // is changed in place.
        portKey = new PortKey(getID(), new Integer(node));
        if(pairId != null)
        {
            pairId.setNode(new Integer(node));
        }
    }

    /**
     * @return the port key  has id and node
     */
    public PortKey getPortKey()
    {
        return portKey;
    }

    /**
     * @return the node that the entity belongs to
     */
    public Integer getNode()
    {
        return portKey.getNode();
    }


	/* (non-Javadoc)
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
	public int compareTo(Object otherObject) {
		// A non-entity argument throws ClassCastException. null returns -1, so this sorts first.
		AssignableSetupEntity otherEntity = (AssignableSetupEntity)otherObject;
		int comparison = 0;
		if(otherEntity == null)
		{
			comparison = -1;
		}
		else
		//if list no and user label differ then lets sort em
		if(getList() != null && otherEntity.getList() != null &&
				getList().getNumber() != otherEntity.getList().getNumber())
		{
			// List numbers are compared only when both lists exist and differ. Otherwise the user
			// labels decide.
			Integer thisListNumber = new Integer(getList().getNumber());
			Integer otherListNumber = new Integer(otherEntity.getList().getNumber());
			comparison = thisListNumber.compareTo(otherListNumber);
		}
		else
		if(getUserLabel().equals(otherEntity.getUserLabel()))
		{
			// When labels are equal, association decides. If association is also equal the result
			// is 0 whatever the ids, hence the clash with equals.
			int thisAssociation = getAssociation();
			int otherAssociation = otherEntity.getAssociation();

			if(thisAssociation != otherAssociation) {
				Integer thisAssociationInteger = new Integer(thisAssociation);
				Integer otherAssociationInteger = new Integer(otherAssociation);
				comparison = thisAssociationInteger.compareTo(otherAssociationInteger);
			}
		} else {
			// This uses case-sensitive String order.
			comparison = getUserLabel().compareTo(otherEntity.getUserLabel());
		}
		return comparison;
	}

	/**
	 * Implemented by subclasses to obtain the hash code for the specific entity.
	 *
	 * @return the hash code
	 */
	public abstract int hashCode();


	/**
	 * Implemented by subclasses to obtain the equality for the specific entity.
	 *
	 * @param other - the object to compare.
	 * @return true if this "equals" that.
	 */
	abstract public boolean equals(Object other);


	public int getID()
	{
		return portKey.getId();
	}

	public int getAssociation()
	{
		return association;
	}

	public String getDefaultLabel()
	{
		return defaultLabel;
	}

	public String getUserLabel()
	{
		return userLabel;
	}

	public String getShortLabel()
	{
		return shortLabel;
	}

    public ExternalLabel getExternalLabel()
    {
        return externalLabel;
    }

    public void setExternalLabel(ExternalLabel externalLabel)
    {
        this.externalLabel = externalLabel;
    }

	public IOList getList()
	{
		return list;
	}

	public PortKey getPairId()
	{
		return pairId;
	}

	public void setID(int i)
	{
        // The node is kept, but pairId is not updated, so call this before setAssociation.
        portKey = new PortKey(i, portKey.getNode());
	}

	public void setAssociation(int assoc)
	{
		this.association = assoc;
		// Only pair associations set pairId, using the current id and node. Mono or other values
		// leave any earlier pairId in place.
		if (association == PAIR_LEFT)
		{
			pairId = new PortKey(getID() + 1, getNode());
		}
		else if (association == PAIR_RIGHT)
		{
			pairId = new PortKey(getID() - 1, getNode());
		}
	}

	public void setDefaultLabel(String label)
	{
		this.defaultLabel = label;
	}

	public void setPairId(int id)
	{
		pairId = new PortKey(id, getNode());
	}

	public void setUserLabel(String label)
	{
		this.userLabel = label;
		// The short label is the first 6 characters, e.g. "Presenter" gives "Presen". A null label
		// throws NullPointerException.
		if (label.length() > 6)
		{
			this.shortLabel = userLabel.substring(0, 6);
		}
		else
		{
			this.shortLabel = userLabel;
		}
	}

	public void setShortLabel(String label)
	{
		this.shortLabel = label;
	}

	public void setList(IOList l)
	{
		this.list = l;
	}

	public Owner getOwner()
	{
		return owner;
	}

}
