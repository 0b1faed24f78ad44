package com.welvevia.system.audio.common;

import com.welvevia.system.audio.common.cards.AudioCard;

/**
 * Class representing a physical port on a slot (card) on the rear of the Console.
 * Each port relates to a single specific input or output with it's own default
 * and user defined label, type and par flag.
 *
 */
public abstract class Port extends AssignableSetupEntity
{
  protected int relativePortNumber;
  protected AudioCard card;


  /**
   * 0 means the port's mic interface is not active.
   */
  private int micBuss = 0;

  /**
   * Constructs a new Port instance.
   * @param id position number on the desk database starting from zero.
   * @param card the card this port is on.
   */
  public Port(int id, AudioCard card)
  {
    super(id);
    this.card = card;
  }
  
  public AudioCard getCard() {
    return card;
  }

  /**
   * Type text and type value both read from the card, so card must be non-null before these are
   * called.
   */
  public String getType()
  {
    return card.toString();
  }
  public int getTypeValue()
  {
    return card.getSignalType().getIntValue();
  }

  /**
   * Store the location of the port, relatavie to it's placement to other ports of the same type on the desk.
   * @param relPortNum location not including offset by other port types.
   */
  public void setRelativePortNumber(int relPortNum)
  {
    // Zero-based position among ports of the same type.
    relativePortNumber = relPortNum;
  }

  /**
   * retrieve a number indicating this ports location. First port is 0, second is 1 etc.
   * @return the location of this port not including other ports from either the same or other slots on the rear of the console.
   */
  public int getRelativePortNumber()
  {
    return relativePortNumber;
  }

  /**
   * Method to determine the micro-bus this port's mic interface is on. If a
   * port's microphone is not active the micro-bus value is 0.
   *
   * @return the micro-bus associated with this port's microphone
   *         interface.
   */
  public int getMicBuss()
  {
    return this.micBuss;
  }

  /**
   * Method to set the micro-bus value for this port.
   *
   * @param buss
   */
  public void setMicBuss(int buss)
  {
    this.micBuss = buss;
  }  

  /**
   * @return String version
   */
  public String toString()
  {
		// Builds the port key and reads the card's signal type, so it needs the same state as
		// equals() and getTypeValue().
		return new StringBuffer("[Port ")
			.append(getID()).append(" ").append(defaultLabel)
			.append(": ").append(userLabel)
			.append(": ").append(getPortKey())
			.append(" : ").append(getTypeValue())
			.append(" :").append(getPairId())
			.append("]")
			.toString();
			
  }

  /**
   * @param otherObject the object to compare with.
   * @return true if the other port has an equal port key.
   */  
  public boolean equals(Object otherObject)
  {
	  if (otherObject == null) {
		  return false;
	  }
	  // Ports with equal port keys are equal whatever their ID or labels; hashCode() uses the same
	  // key.
	  return getPortKey().equals(((Port)otherObject).getPortKey());
  }
  
  /**
   * @return hash code based on the port key
   */
  public int hashCode()
  {
    int result = 17;    
    result = 37 * result + getPortKey().hashCode();
    return result;
  }
 
}
