/*
 * Alpha DSP rack that adds only a text form; rack number and card count are held by
 * AbstractDSPRack.
 */
package com.welvevia.system.audio.alpha;

import com.welvevia.system.audio.common.racks.AbstractDSPRack;

public class AlphaDSPRack extends AbstractDSPRack
{

    public AlphaDSPRack(int rackNumber, int cardCount)
    {
        super(rackNumber, cardCount);
    }


    public String toString()
    {
        // For rack 100 with 21 cards this builds "[AlphaDSPRack: #100, 21 cards]".
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("[");
        stringBuffer.append("AlphaDSPRack");
        stringBuffer.append(": #");
        stringBuffer.append(super.getRackNumber());
        stringBuffer.append(", ");
        stringBuffer.append(super.getCardCount());
        stringBuffer.append(" cards");
        stringBuffer.append("]");

        return stringBuffer.toString();
    }

}
