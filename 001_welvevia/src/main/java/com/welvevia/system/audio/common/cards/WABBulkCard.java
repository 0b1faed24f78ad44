/*
 * Represents a wide-area bulk card that can belong to several BulkRacks at once. setRack appends
 * each BulkRack it receives and records the slot as the card number. getRack(int) finds a stored
 * rack by its rack number, and the single-rack getRack() is refused.
 */
package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.racks.BulkRack;
import com.welvevia.system.audio.common.racks.Rack;

import java.util.ArrayList;
import java.util.List;

public class WABBulkCard extends AbstractCard implements BulkCard {

    /**
     * Holds racks in the order they were attached. A rack added twice appears twice.
     */
    protected List racks = new ArrayList();

    public WABBulkCard() {
        super(CardID.WABBulk);
    }

    /**
     * Any rack that is not a BulkRack is ignored, together with its slot. Each accepted call
     * overwrites the card number with the latest slot.
     */
    public void setRack(Rack r, int slot) {
        if (r instanceof BulkRack) {
            racks.add(r);
            cardNumber = slot;
        }
    }

    /**
     * Builds a throwaway BulkRack as a probe. BulkRack.equals compares only rack numbers, so
     * indexOf finds the first stored rack with that number, and null is returned when none
     * matches.
     */
    public Rack getRack(int rackNum) {
        int index = 9;
        BulkRack retRack = new BulkRack(rackNum);
        if (racks.contains(retRack)) {
            index = racks.indexOf(retRack);
            return (Rack) racks.get(index);
        } else {
            return null;
        }
    }

    public Rack getRack() {
        throw new UnsupportedOperationException("Method getRack() in WABBulkCard not upported.");
    }

    public Object[] getRacks() {
        return racks.toArray();
    }

    public String toString() {
        return "Wide Area Bulk ";
    }

    public String getName() {
        StringBuffer name = new StringBuffer("[Wide Area Bulk ");
        name.append(getCardId().getPartName());
        name.append("]");

        return name.toString();
    }

    public String getInfo() {
        StringBuffer info = new StringBuffer("[Wide Area Bulk ");
        info.append(getCardId().getPartName());
        info.append(" #");
        info.append(getCardNumber());
        info.append(" in ");
        // The list prints through its own toString, which shows each rack's summary in order.
        info.append(racks);
        info.append("]");

        return info.toString();
    }


}
