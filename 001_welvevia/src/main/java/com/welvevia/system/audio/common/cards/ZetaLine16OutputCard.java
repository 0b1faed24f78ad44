/*
 * Models a sixteen-output line card under CardID.DACLine16. Output handling comes from
 * AbstractDACCard, and this class adds only its display name and info text.
 */
package com.welvevia.system.audio.common.cards;

public class ZetaLine16OutputCard extends AbstractDACCard {

  private static final int NUMBER_OUTPUT_PORTS = 16;

  public ZetaLine16OutputCard() {
    super(CardID.DACLine16, NUMBER_OUTPUT_PORTS);
  }

  public String getName() {
    StringBuffer name = new StringBuffer("[LIN ");
    name.append(getCardId().getPartName());
    name.append("]");

    return name.toString();
  }

  /**
   * With the fixed count, the text reads like "[LineOutputCard: #5 (16 out) in <rack>]".
   */
  public String getInfo() {
    StringBuffer info = new StringBuffer("[LineOutputCard: #");
    info.append(getCardNumber());
    info.append(" (");
    info.append(getOutputPortCount());
    info.append(" out) in ");
    info.append(getRack());
    info.append("]");

    return info.toString();
  }
}
