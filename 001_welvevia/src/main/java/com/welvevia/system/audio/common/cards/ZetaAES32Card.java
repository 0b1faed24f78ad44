/*
 * Models an AES card under CardID.AES32 with 64 inputs and 64 outputs by default, or with the
 * counts given to the second constructor. Port handling comes from AbstractAESCard, and this class
 * adds only a display name and info text.
 */
package com.welvevia.system.audio.common.cards;

public class ZetaAES32Card extends AbstractAESCard {
  private static final int NUMBER_INPUT_PORTS = 64;
  private static final int NUMBER_OUTPUT_PORTS = 64;

  public ZetaAES32Card() {
    super(CardID.AES32, NUMBER_INPUT_PORTS, NUMBER_OUTPUT_PORTS);
  }

  public ZetaAES32Card(int numInput, int numOutput) {
    super(CardID.AES32, numInput, numOutput);
  }

  public String getName() {
    StringBuffer name = new StringBuffer("[AES ");
    name.append(getCardId().getPartName());
    name.append("]");

    return name.toString();
  }

  /**
   * Example output: "[AESCard: #2 (64 in, 64 out) in <rack>]".
   */
  public String getInfo() {
    StringBuffer info = new StringBuffer("[AESCard: #");
    info.append(getCardNumber());
    info.append(" (");
    info.append(getInputPortCount());
    info.append(" in, ");
    info.append(getOutputPortCount());
    info.append(" out) in ");
    info.append(getRack());
    info.append("]");

    return info.toString();
  }
}
