/*
 * Base for GBIT racks, each tied to a GBITBulkCard. Rack-local first ports come from a fixed
 * table, while system numbering is left to desk-specific subclasses that GbitRackFactory creates.
 */
package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.common.cards.AudioCard;
import com.welvevia.system.audio.common.cards.Card;
import com.welvevia.system.audio.common.cards.GBITBulkCard;

public abstract class GBITRack extends AbstractRack implements AudioRack {

  private GBITBulkCard bulkCard;

  // First port of each card slot; the pattern repeats for the second set of slots
    private static final int [] localFirstPortMap = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 72, 80, 88, 96, 104, 112, 120,
                                                      0, 8, 16, 24, 32, 40, 48, 56, 64, 72, 80, 88, 96, 104, 112, 120};

  public GBITRack(int rackNum, int numCards) {
    super(rackNum, numCards);
  }
  
  public String toString() {
    return "[GBITRack: #"+getRackNumber()+", "+getCardCount()+" cards]";
  }

  /**
   * Card numbers 0 to 15 start in steps of 8 ports and 16 to 31 repeat them, so card 18 starts at
   * 16. Numbers above 31 fall outside the table.
   */
  public int getRackFirstPortNumber(AudioCard card) {
    return localFirstPortMap[card.getCardNumber()];
  }

  public GBITBulkCard getBulkCard() {
    return bulkCard;
  }

  /**
   * Only stores the card. The slot is not used, and the card is not placed in the cards array.
   */
  public void setBulkCard(GBITBulkCard card, int slot) {
    this.bulkCard = card;
  }

  /**
   * Writes the slot directly, then links the card back to this rack.
   */
  public void setCard(Card card, int slot) {
    super.cards[slot] = card;
    card.setRack(this, slot);
  }

  abstract public int getSystemFirstOutputPortNumber(AudioCard card);

  abstract public int getSystemFirstInputPortNumber(AudioCard card);

  abstract public int getSystemFirstPortNumber(AudioCard card);

}
