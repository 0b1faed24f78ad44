package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.common.cards.Card;

/**
 * A numbered rack of card slots.
 */
public interface Rack {

    int getRackNumber();

    Card[] getCards();

    Card getCard(int slot);

    void setCard(Card card, int slot);
}
