package com.welvevia.system.audio.common.cards;

/**
 * Remote AES card with eight inputs and no outputs, for one 8-port slot of a GBit rack.
 */
public class RemoteInputAESCard extends AbstractAESCard {
    private static final int NUMBER_INPUT_PORTS = 8;
    private static final int NUMBER_OUTPUT_PORTS = 0;

    public RemoteInputAESCard() {
        super(CardID.DIGIOAES32, NUMBER_INPUT_PORTS, NUMBER_OUTPUT_PORTS);
    }

    public String getName() {
        return "[AES" + getCardId().getPartName() + "]";
    }

    public String getInfo() {
        return "[RemoteInputAESCard: #" + getCardNumber() + " ("
                + getInputPortCount() + " in) in " + getRack() + "]";
    }
}
