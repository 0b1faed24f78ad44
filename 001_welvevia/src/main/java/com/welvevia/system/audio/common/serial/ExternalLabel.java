package com.welvevia.system.audio.common.serial;

import com.welvevia.system.audio.common.AssignableSetupEntity;

/**
 * A numbered label with its text, serial interface, user reference and setup entity. Equality and
 * hashing use labelIndex only, so labels with different text or interface compare equal.
 */
public class ExternalLabel {
	
	private int labelIndex;
	private String labelID;
	private SerialInterface serialInterface;
	private String userRef;
	
	private AssignableSetupEntity ase; 
	
	/**
	 * @param labelIndex
	 */
	public ExternalLabel(int labelIndex) {
		this.labelIndex = labelIndex;
		// Default text is four spaces.
		labelID="    ";
		// Starts on the shared NO_INTERFACE object. Changing that object's fields affects every
		// label still pointing at it, so assign a new interface rather than mutating the default.
		setInterface(SerialInterface.NO_INTERFACE);
	}


	/**
	 * @return Returns the label.
	 */
	public String getLabelID() {
		return labelID;
	}
	/**
	 * @param label The label to set.
	 */
	public void setLabelText(String label) {
		this.labelID = label;
	}
	/**
	 * @return Returns the labelIndex.
	 */
	public int getLabelIndex() {
		return labelIndex;
	}
	

	/**
	 * @param serialInterface The serialInterface to set.
	 */
	public void setInterface(SerialInterface serialInterface) {
		this.serialInterface = serialInterface;		
	}
	
	/**
	 * @return Returns the serialInterface.
	 */
	public SerialInterface getInterface() {
		return serialInterface;
	}
	
	/**
     * @return Returns an AssignableSetupEntity object for the label
     */
    public AssignableSetupEntity getAssignableSetupEntity(){
    	return ase;
    }
    
	/**
     * Set the AssignableSetupEntity object for the label
     * @param ase
     */
    public void setAssignableSetupEntity(AssignableSetupEntity ase){
        this.ase = ase;
    }
    
    /**
	 * 
	 * Method setUserRef.
	 * @param userRef
	 */
	public void setUserRef(String userRef) {
		this.userRef = userRef;
	}
	
	/**
	 * @return Returns the userRef.
	 */
	public String getUserRef() {
		return userRef;
	}
	
	/**
     * 
     * Method equals.
     * @param o a label to compare to
     * @return boolean true/false if labels indices are same
     */
    public boolean equals(Object o){
        ExternalLabel l;
        if(! (o instanceof ExternalLabel)){
            return false;
        }
        else{
            l = (ExternalLabel)o;
            if(this.labelIndex == l.getLabelIndex()){
                return true;
            }
            else{
                return false;
            }
            
        }
    }
    
    /**
     * 
     * Method hashCode.
     * @return int
     */
    public int hashCode(){
        return new Integer(labelIndex).hashCode();    
    }

}
