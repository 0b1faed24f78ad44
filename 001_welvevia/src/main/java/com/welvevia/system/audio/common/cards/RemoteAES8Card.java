package com.welvevia.system.audio.common.cards;

/**
 * This AES card object has both input and output ports on it which makes it a bit different from the
 * others.
 * 
 */
public class RemoteAES8Card extends AbstractAESCard {

    /**
     * Eight in and eight out. CardsFactory.getRemoteCard returns this card for DIGITAL.
     */
    private static final int NUMBER_INPUT_PORTS = 8;
    private static final int NUMBER_OUTPUT_PORTS = 8;

    /**
     * Creates a new instance with default values.
     * 
     */
    public RemoteAES8Card() {
        // Shares the DIGIOAES32 id with the 32 port AESCard, so getCardId cannot tell the two
        // apart.
        super(CardID.DIGIOAES32, NUMBER_INPUT_PORTS, NUMBER_OUTPUT_PORTS);
    }

    public String getName() {
        return "[AES" + getCardId().getPartName() + "]";
    }

    public String toString() {
        return "AES";
    }

    public String getInfo() {
        return "[AESCard: #" + getCardNumber() + " " + "("
                + getInputPortCount() + " in, "
                + getOutputPortCount() + " out) in "
                + getRack() + "]";
    }
}
