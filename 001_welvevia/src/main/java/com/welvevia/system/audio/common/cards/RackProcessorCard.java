/*
 * A port-less card for the rack processor, built with CardID.ProcCard.
 */
package com.welvevia.system.audio.common.cards;

/**
 * This card represents a rack processor card.
 *
 */
public class RackProcessorCard extends AbstractCard {

    public RackProcessorCard() {
        super(CardID.ProcCard);
    }

    public String getName() {
        return "[Rack Processor " + getCardId().getPartName() + "]";
    }

    public String toString() {
        return "Rack Processor";
    }

    public String getInfo() {
        // Reports the slot number and rack that were last given to setRack.
        return "[RackProcessorCard: #" + super.getCardNumber() + " in " + super.getRack() + "]";
    }

}
