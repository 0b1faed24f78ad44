package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.common.cards.Card;

/**
 * Rack with a fixed number of card slots, set at construction. A slot holds null when it is empty.
 */
public abstract class AbstractRack implements Rack {
  protected int rackNumber;
  protected Card[] cards;

  public AbstractRack(int rackNum, int numCards) {
    rackNumber = rackNum;
    cards = new Card[numCards];

  }

  public abstract String toString();

  /**
   * @return    Returns the rackNumber.
   */
  public int getRackNumber() {
    return rackNumber;
  }

  /**
   * @return    Returns the number of cards in the rack.
   */
  public int getCardCount() {
    return cards.length;
  }

  /**
   * @param   slot The slot in the rack.
   * @return    The card in the given slot.
   */
  public Card getCard(int slot) {
    return cards[slot];
  }

  /**
   * @param   card The card to put in the rack.
   * @param   slot The slot in the rack.
   */
  public void setCard(Card card, int slot) {
    // The slot is filled before the card is told its rack. A slot out of range throws before the
    // card is touched.
    cards[slot] = card;
    card.setRack(this, slot);
  }

  /**
   * Removes the <code>{@link Card}</code> in the specified slot from the
   * rack and returns it
   *
   * @param slot The slot in the rack
   * @return The removed <code>{@link Card}</code>
   */
  public Card removeCardAt(int slot) {
    // An empty slot returns null and changes nothing.
    Card removedCard = cards[slot];

    if (removedCard != null) {
      removedCard.removeFromRack();
      cards[slot] = null;
    }

    return removedCard;
  }

  /**
   * Returns the backing array itself, so writes to it bypass setCard.
   */
  public Card[] getCards() {
    return cards;
  }

}
