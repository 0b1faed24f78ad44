/*
 * Models the one-slot rack, numbered 0, that holds a remote desk card. Every port query answers 0:
 * input, output, system and rack-local. The card's ports therefore begin at the start of the
 * numbering.
 */
package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.common.cards.AudioCard;

public class RemoteDeskRack extends AbstractRack implements AudioRack {
  private static final int NUM_RACK_CARDS = 1;

  private static final int RACK_ID = 0;

  /**
   * The rack number is fixed at 0 with a single slot, and no constructor can change either.
   */
  public RemoteDeskRack() {
    super(RACK_ID, NUM_RACK_CARDS);
  }          
  
  public int getSystemFirstInputPortNumber(AudioCard card) {
      return getSystemFirstPortNumber(card);
  }

  public int getSystemFirstOutputPortNumber(AudioCard card) {
      return getSystemFirstPortNumber(card);
  }

  public int getSystemFirstPortNumber(AudioCard card) {
      return 0;
  }

  public int getRackFirstPortNumber(AudioCard card) {
      return 0;
  }

  public String toString() {
    return "[RemoteDeskRack: #"+getRackNumber()+", "+getCardCount()+" cards]";
  }

}
