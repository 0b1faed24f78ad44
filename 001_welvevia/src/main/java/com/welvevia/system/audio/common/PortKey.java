package com.welvevia.system.audio.common;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Identifies a port by its desk resource number together with its node.
 */
public class PortKey {
	private Integer node;
	
	/**
	 * unique desk resource number.
	 */
	private int id;

	public PortKey(int id, Integer node) {
		this.id=id;
		this.node = node;
	}

	public Integer getNode() {
		return node;
	}
	public int getNodeValue() {
		return node.intValue();
	}

	/**
	 * Changing the node changes equals() and hashCode(), so don't change it while the key is held
	 * in a hash set or map.
	 */
	public void setNode(Integer node) {
		this.node = node;
	}



	public int getId() {
		return id;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		ToStringBuilder tsb = new ToStringBuilder(this);
		tsb.append("id", id);
		tsb.append("node", node);
		return tsb.toString();
	}

	/**
	 * Two keys without a node are equal regardless of id.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		PortKey portKey = (PortKey) o;
		if (node == null && portKey.node == null) {
			return true;
		}
		// This key has no node but the other has one. The reverse case fails in node.equals(null).
		if (node == null) {
			return false;
		}
		// With a node present, both node and id must match.
		return node.equals(portKey.node) && id == portKey.id;
	}

	/**
	 * Keys without a node all hash alike, as equals() makes them equal.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
	    int result = 17;
	    if (node != null) {
	        result = 37 * result + id;
	        result = 37 * result +  node.hashCode();
	    }
	    return result;
	}
	
	
}
