package com.welvevia.system.audio.common;

/**
 * Class for desk Insert data - name, number, association. 
 */
public class Insert extends AssignableSetupEntity
{
  /**
   * Shared placeholder insert, built once when the class loads.
   */
  public static final Insert BLANK;
  static
  {
    BLANK = new Insert(AudioSystemFactory.MAX_INSERTS);
  }

  /**
   * Constructs a new Insert instance.
   * @param id the desk insert number
   */
  public Insert(int id)
  {
    super(id);
    defaultLabel = "";
    userLabel = "";
    // Association starts at -1, so the label gets no "+" and isMono() is false until a real value
    // is set.
    association = -1;
  }
  
  /**
   * Builds the default label from the insert number.
   */
  protected void makeDefaultLabel()
  {
    StringBuffer sbDefaultLabel=new StringBuffer("ins");
    // IDs pair up onto one insert number: IDs 4 and 5 both give 3, and ID 18 gives 10.
    int humanInsertNumber = (getID() / 2) + 1;
    // The space keeps one- and two-digit numbers the same width, e.g. "ins 3" and "ins10", or "ins
    // 3+" when association is 1.
    if(humanInsertNumber < 10)
      sbDefaultLabel.append(" ");
    sbDefaultLabel.append(humanInsertNumber);
    if(association == PAIR_RIGHT)
      sbDefaultLabel.append("+");
    defaultLabel=sbDefaultLabel.toString();
  }

  /**
   * Informs the caller if the Insert is used as a mono insert point.
   *
   * @return true if the association is 2 or 3, otherwise false
   */
  public boolean isMono(){
	  
	  return (association == MONO_LEFT || association == MONO_RIGHT);
  }


  /**
   * @return String version
   */
  public String toString()
  {
  	return new StringBuffer("[Insert ")
  		.append(getID()).append(" <").append(defaultLabel).append("> ")
  		.append(userLabel).append("]")
  		.toString();
  	
  }

  /**
   * @param otherObject an Insert object
   * @return true if both inserts have the same ID.
   */  
  public boolean equals(Object otherObject)
  {
    // Equality uses the ID only; labels and association are ignored, which keeps it in step with
    // hashCode().
    return getID() == ((Insert)otherObject).getID();
  }
  
  /**
   * @return IDs hash code
   */  
  public int hashCode()
  {
    int result = 17;    
    result = 37 * result + getID();
    return result;
  }  
}
