/*
 * Fixed set of serial baud rates; with a private constructor the three constants are the only
 * instances, and getBaudRate maps an int back to one of them.
 */
package com.welvevia.system.audio.common.serial;

public class BaudRate{

  private int rate;
  public static final BaudRate BAUD_9600 = new BaudRate(9600);
  public static final BaudRate BAUD_19200 = new BaudRate(19200);
  public static final BaudRate BAUD_38400 = new BaudRate(38400);


  private BaudRate(int rate) {
    this.rate = rate;
  }

  public String toString(){
    return Integer.toString(rate);
  }
  /**
   * @return Returns the rate.
   */
  public int getValue() {
    return rate;
  }

   /**
    * Any rate not listed gives null, e.g. 4800 falls through all three tests.
    */
   public static BaudRate getBaudRate(int rate){
    BaudRate baudRate = null;
    if(rate == BAUD_9600.getValue()){
      baudRate = BAUD_9600;
    }
    else if(rate == BAUD_19200.getValue()){
      baudRate = BAUD_19200;
    }
    else if(rate == BAUD_38400.getValue()){
      baudRate = BAUD_38400;
    }
    return baudRate;
  }


}
