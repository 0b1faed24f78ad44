package com.welvevia.system.audio.common;

import com.welvevia.system.audio.common.cards.AudioCard;

/**
 * A port on a card of this desk. Its default label follows its system id, so every port of one
 * direction has its own label.
 */
public class LocalPort extends Port
{

  /**
   * @param card the card this port is on.
   * @param portNum the position of the port on its card, from 0; it is also the id until the
   *          card is placed in a rack.
   */
  public LocalPort(AudioCard card, int portNum)
  {
    super(portNum, card);
    setRelativePortNumber(portNum);
    makeDefaultLabel();
  }

  /**
   * Sets the system id and the default label that goes with it.
   */
  public void setID(int i)
  {
    super.setID(i);
    makeDefaultLabel();
  }

  /**
   * Builds the default label from the card type and the id counted from 1, e.g. "M/L 33".
   */
  public void makeDefaultLabel()
  {
    defaultLabel = getType() + " " + (getID() + 1);
  }
}
