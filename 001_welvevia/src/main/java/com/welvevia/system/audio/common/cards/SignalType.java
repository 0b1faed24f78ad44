/*
 * Defines a fixed set of named signal kinds as constants, each pairing a label with an integer
 * code. toString gives the label and getIntValue gives the code. No method changes an existing
 * instance.
 */
package com.welvevia.system.audio.common.cards;

public class SignalType {
    private String cardLabel;
    private int cardValue;


    /**
     * The codes are not contiguous (0 to 3, then 6, 7 and 10), so mapping a code back to a
     * constant cannot assume a dense range.
     */
    public static final SignalType EMPTY=new SignalType("Empty", 0);
    public static final SignalType MIC_LINE=new SignalType("M/L", 1);
    public static final SignalType LINE=new SignalType("Line", 2);
    public static final SignalType DIGITAL=new SignalType("Digital", 3);
    public static final SignalType MADI=new SignalType("Madi", 6);
    public static final SignalType GBIT=new SignalType("GBit", 7);
    public static final SignalType REMOTE_BUSS=new SignalType("RemoteBuss", 10);


    public SignalType(String stringVal, int intVal) {
      cardLabel = stringVal;
      cardValue = intVal;
    }

    public String toString() {
        return this.cardLabel;
    }

    public int getIntValue() {
        return this.cardValue;
    }

    /**
     * Changes nothing on this object. It returns a new SignalType with the given label and the
     * code of signal. Since equals is not overridden, the copy is never equal to the constant it
     * came from.
     */
    public SignalType setCardLabel(String newLabel, SignalType signal) {
        return new SignalType(newLabel, signal.getIntValue());
    }
}
