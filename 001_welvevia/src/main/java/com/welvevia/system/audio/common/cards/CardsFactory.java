package com.welvevia.system.audio.common.cards;

/**
 * A Card factory!! To make cards from Card ID constants
 *
 */
public class CardsFactory {


    /**
     * Get a card thats fully defined. Dont need to give it any more information
     *
     */
    public static AbstractCard getCard(int cardId) {
        // An id matching no branch, including 0, gives an EmptyAudioCard, so this method never
        // returns null.
        AbstractCard theCard = new EmptyAudioCard();

        // The first match wins. For example, 5326 gives ZetaAES32Card, and 1 gives AESCard even
        // though DSPCardID also has id 1.
        if(cardId == CardID.AES16.getID()) {
            theCard = new AES16Card();
        }
        else if(cardId == CardID.AES32.getID()) {
            theCard = new ZetaAES32Card();
        }
        else if(cardId == CardID.AES64.getID()) {
            theCard = new AES64Card();
        }
        else if(cardId == CardID.DIGIOAES32.getID()) {
            theCard = new AESCard();
        }
        else if(cardId == CardID.DACLine16.getID()) {
            theCard = new ZetaLine16OutputCard();
        }
        else if(cardId == CardID.DACLine32.getID()) {
            theCard = new Line32OutputCard();
        }
        else if(cardId == CardID.ADCMicLine16.getID()) {
            theCard = new ZetaMicLine16InputCard();
        }
        else if(cardId == CardID.ADCMicLine32.getID()) {
            theCard = new ZetaMicLine32InputCard();
        }
        else if(cardId == CardID.Madi.getID()) {
            theCard = new WabMadiCard();
        }
        else if(cardId == CardID.Gbit.getID()) {
            theCard = new GBITBulkCard();
        }
        else if(cardId == CardID.WABBulk.getID()) {
            theCard = new WABBulkCard();
        }
        else if(cardId == CardID.AnalogueBulk.getID()) {
            theCard = new AnalogueBulkCard();
        }
        return theCard;
    }

    /**
     * Get an input card of a particular type.
     * Depending on the Bulk card this might get a different card for a type of signal
     *
     */
    public static AbstractCard getAnalogueInputCard(AbstractCard bulk, int signal) {
        // Returns null if bulk is not an analogue or GBit bulk card, or if the signal has no match
        // for that bulk type.
        AbstractCard theCard = null;

        if(bulk instanceof AnalogueBulkCard) {
            if(signal == SignalType.MIC_LINE.getIntValue()) {
                // Both bulk types give Line16InputCard for LINE, but only GBit bulk accepts
                // DIGITAL.
                theCard = new MicLine16InputCard();
            }
            else if(signal == SignalType.LINE.getIntValue()) {
                theCard = new Line16InputCard();
            }
        }
        else if(bulk instanceof GBITBulkCard) {
            if(signal == SignalType.MIC_LINE.getIntValue()) {
                theCard = new RemoteMicLine8InputCard();
            }
            else if(signal == SignalType.LINE.getIntValue()) {
                theCard = new Line16InputCard();
            }
            else if(signal == SignalType.DIGITAL.getIntValue()) {
                theCard = new RemoteInputAESCard();
            }
        }
        return theCard;
    }

    /**
     * Get an output card of a particular type.
     * Depending on the Bulk card this might get a different card for a type of signal
     *
     */
    public static AbstractCard getAnalogueOutputCard(AbstractCard bulk, int signal) {
        // Returns null unless the bulk type and signal pair match a branch below.
        AbstractCard theCard = null;

        if(bulk instanceof AnalogueBulkCard) {
            // Analogue bulk supports LINE output only, so MIC_LINE and DIGITAL give null.
            if(signal == SignalType.LINE.getIntValue()) {
                theCard = new Line16OutputCard();
            }
        }
        else if(bulk instanceof GBITBulkCard) {
            if(signal == SignalType.LINE.getIntValue()) {
                theCard = new RemoteLine8Output();
            }
            else if(signal == SignalType.DIGITAL.getIntValue()) {
                theCard = new RemoteOutputAESCard();
            }
        }
        return theCard;
    }

    /**
     * Return a card that is specifically remote and is defined by a signal type
     *
     */
    public static final AudioCard getRemoteCard(SignalType signalType) {
        return getRemoteCard(signalType.getIntValue());
    }

    /**
     * Return a card that is specifically remote and is defined by an int
     * that is the signal type.
     *
     */
    public static final AudioCard getRemoteCard(int signalType) {
        // Stays null if signalType matches none of the five types below.
        AudioCard card = null;

        if (signalType == SignalType.DIGITAL.getIntValue()) {
            card = new RemoteAES8Card();
        } else if (signalType == SignalType.LINE.getIntValue()) {
            card = new RemoteLine8Output();
        } else if (signalType == SignalType.MIC_LINE.getIntValue()) {
            card = new RemoteMicLine8InputCard();
        } else if (signalType == SignalType.REMOTE_BUSS.getIntValue()) {
            card = new RemoteDeskCard();
        } else if (signalType == SignalType.EMPTY.getIntValue()) {
            card = new EmptyAudioCard();
        }

        return card;
    }
}
