/*
 * Models a 32-input mic/line card. It matches the sixteen-input Zeta card apart from
 * CardID.ADCMicLine32 and its port count, and adds only display text.
 */
package com.welvevia.system.audio.common.cards;

public class ZetaMicLine32InputCard extends AbstractADCCard implements MicLineInterface {
  private static final int NUMBER_INPUT_PORTS = 32;

  public ZetaMicLine32InputCard() {
    super(CardID.ADCMicLine32, NUMBER_INPUT_PORTS);
  }

  public String getName() {
    StringBuffer name = new StringBuffer("[M/L ");
    name.append(getCardId().getPartName());
    name.append("]");

    return name.toString();
  }

  public String toString() {
    return "M/L";
  }

  /**
   * Example output: "[MicLineInputCard: #1 (32 in) in <rack>]".
   */
  public String getInfo() {
    StringBuffer info = new StringBuffer("[MicLineInputCard: #");
    info.append(getCardNumber());
    info.append(" (");
    info.append(getInputPortCount());
    info.append(" in) in ");
    info.append(getRack());
    info.append("]");

    return info.toString();
  }
}
