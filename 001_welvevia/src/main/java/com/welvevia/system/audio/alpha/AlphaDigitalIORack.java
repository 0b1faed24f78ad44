/*
 * Alpha digital I/O rack that finds the system port number where a card's ports begin, from a
 * table indexed by the card's rack number and card number; the input and output lookups both
 * return that same number. Rack number and card count are held by AbstractDigitalIORack.
 */
package com.welvevia.system.audio.alpha;

import com.welvevia.system.audio.common.cards.AudioCard;
import com.welvevia.system.audio.common.racks.AbstractDigitalIORack;

public class AlphaDigitalIORack extends AbstractDigitalIORack
{

    // Marks a slot with no port
    private static final int NO_PORT = -1;

    /**
     * Six rows for racks 0 to 5, each with twenty entries for cards 0 to 19. Row 0 has no port for
     * cards 0 to 8 and values 32 to 832 for cards 9 to 19; rows 1 to 5 step by 16 over cards 0 to
     * 7, repeat that run for cards 9 to 16, and have no port at cards 8 and 17 to 19. For example
     * rack 2, card 3 gives 3 * 16 + 192 = 240.
     */
    private static final int[][] firstPortMap = new int[][]{
            new int[]{NO_PORT, NO_PORT, NO_PORT, NO_PORT, NO_PORT, NO_PORT, NO_PORT, NO_PORT, NO_PORT, 32, 160, 192, 320, 352, 480, 512, 640, 672, 800, 832},
            new int[]{32, (16 + 32), (2 * 16 + 32), (3 * 16 + 32), (4 * 16 + 32), (5 * 16 + 32), (6 * 16 + 32), (7 * 16 + 32), NO_PORT, 32, (16 + 32), (2 * 16 + 32), (3 * 16 + 32), (4 * 16 + 32), (5 * 16 + 32), (6 * 16 + 32), (7 * 16 + 32), NO_PORT, NO_PORT, NO_PORT},
            new int[]{192, (16 + 192), (2 * 16 + 192), (3 * 16 + 192), (4 * 16 + 192), (5 * 16 + 192), (6 * 16 + 192), (7 * 16 + 192), NO_PORT, 192, (16 + 192), (2 * 16 + 192), (3 * 16 + 192), (4 * 16 + 192), (5 * 16 + 192), (6 * 16 + 192), (7 * 16 + 192), NO_PORT, NO_PORT, NO_PORT},
            new int[]{352, (16 + 352), (2 * 16 + 352), (3 * 16 + 352), (4 * 16 + 352), (5 * 16 + 352), (6 * 16 + 352), (7 * 16 + 352), NO_PORT, 352, (16 + 352), (2 * 16 + 352), (3 * 16 + 352), (4 * 16 + 352), (5 * 16 + 352), (6 * 16 + 352), (7 * 16 + 352), NO_PORT, NO_PORT, NO_PORT},
            new int[]{512, (16 + 512), (2 * 16 + 512), (3 * 16 + 512), (4 * 16 + 512), (5 * 16 + 512), (6 * 16 + 512), (7 * 16 + 512), NO_PORT, 512, (16 + 512), (2 * 16 + 512), (3 * 16 + 512), (4 * 16 + 512), (5 * 16 + 512), (6 * 16 + 512), (7 * 16 + 512), NO_PORT, NO_PORT, NO_PORT},
            new int[]{672, (16 + 672), (2 * 16 + 672), (3 * 16 + 672), (4 * 16 + 672), (5 * 16 + 672), (6 * 16 + 672), (7 * 16 + 672), NO_PORT, 672, (16 + 672), (2 * 16 + 672), (3 * 16 + 672), (4 * 16 + 672), (5 * 16 + 672), (6 * 16 + 672), (7 * 16 + 672), NO_PORT, NO_PORT, NO_PORT}
    };


    public AlphaDigitalIORack(int rackNumber, int cardCount)
    {
        super(rackNumber, cardCount);
    }


    public String toString()
    {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("[");
        stringBuffer.append("AlphaDigitalIORack");
        stringBuffer.append(": #");
        stringBuffer.append(super.getRackNumber());
        stringBuffer.append(", ");
        stringBuffer.append(super.getCardCount());
        stringBuffer.append(" cards");
        stringBuffer.append("]");

        return stringBuffer.toString();
    }

    // From AudioObject

    public int getSystemFirstPortNumber(AudioCard card)
    {
        // The rack comes from the card, not from this object; a rack number above 5 or card number
        // above 19 throws ArrayIndexOutOfBoundsException, and a NO_PORT entry returns -1.
        int rackNum = card.getRack().getRackNumber();
        int cardNum = card.getCardNumber();
        return firstPortMap[rackNum][cardNum];
    }


    // From IOAccess
    public int getSystemFirstInputPortNumber(AudioCard card)
    {
        return getSystemFirstPortNumber(card);
    }


    public int getSystemFirstOutputPortNumber(AudioCard card)
    {
        return getSystemFirstPortNumber(card);
    }
}
