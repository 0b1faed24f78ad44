package com.welvevia.system.audio.sigma;

import com.welvevia.system.audio.common.cards.AudioCard;
import com.welvevia.system.audio.common.racks.AbstractDigitalIODSPRack;

/**
 * First ports come from a fixed table indexed by rack number and then card number. Input and
 * output always share the same first port.
 */
public class SigmaDigitalIODSPRack extends AbstractDigitalIODSPRack {

    

    /** Represents a map to several DigitalIODSPCards for finding Card and Port numbers.
     *  There are 4 racks(0-3), and each row represents 1 rack.
     */
    private static final int[][] firstPortMap =
        { {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 352, 480, 512, 640, 672, 800, 832},
          {352, 368, 384, 400, 416, 432, 448, 464, -1, 352, 368, 384, 400, 416, 432, 448, 464, -1, -1, -1},
          {512, 528, 544, 560, 576, 592, 608, 624, -1, 512, 528, 544, 560, 576, 592, 608, 624, -1, -1, -1},
          {672, 688, 704, 720, 736, 752, 768, 784, -1, 672, 688, 704, 720, 736, 752, 768, 784, -1, -1, -1}
        } ;


    public SigmaDigitalIODSPRack(int rackNum, int numCards) {
        super(rackNum, numCards);
    }

    public String toString(){
        return "[SigmaDigitalIODSPRack #: " + getRackNumber() + ", " + getCardCount() + " cards]";
    }

    /**
     * This method retrieves the system port number for the given card,
     * looked up from the rack and card number in the port map.
     *
     * @param  card The Audio Card to retrieve the port number for.
     * @return int  The system port number of the audio card.
     */
    public int getSystemFirstPortNumber(AudioCard card) {
        int rackNum = card.getRack().getRackNumber();
        int cardNum = card.getCardNumber();
        // The rack number must be 0 to 3 and the card number 0 to 19, or the lookup throws. A -1
        // entry means no port is mapped, e.g. rack 1, card 8.
        return firstPortMap[rackNum][cardNum];
    }

    /**
     * This method returns the system input port number to input set for
     * the given <code>AudioCard</code>.
     * @param card card to retrieve the system first port for.
     * @return system port number.
     */
    public int getSystemFirstInputPortNumber(AudioCard card) {
        // Same value as the output lookup.
        return  getSystemFirstPortNumber(card);
    }

    /**
     * This method returns the system output port number to input set for
     * the given <code>AudioCard</code>.
     * @param card to retrieve the system first output port for.
     * @return system port number.
     */
    public int getSystemFirstOutputPortNumber(AudioCard card) {
        return getSystemFirstPortNumber(card);
    }
}
