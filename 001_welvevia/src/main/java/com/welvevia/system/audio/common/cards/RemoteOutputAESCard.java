package com.welvevia.system.audio.common.cards;

/**
 * Remote AES card with eight outputs and no inputs, for one 8-port slot of a GBit rack.
 */
public class RemoteOutputAESCard extends AbstractAESCard {
    private static final int NUMBER_INPUT_PORTS = 0;
    private static final int NUMBER_OUTPUT_PORTS = 8;

    public RemoteOutputAESCard() {
        super(CardID.DIGIOAES32, NUMBER_INPUT_PORTS, NUMBER_OUTPUT_PORTS);
    }

    public String getName() {
        return "[AES" + getCardId().getPartName() + "]";
    }

    public String getInfo() {
        return "[RemoteOutputAESCard: #" + getCardNumber() + " ("
                + getOutputPortCount() + " out) in " + getRack() + "]";
    }
}
