package com.welvevia.system.audio.common.cards;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 
 * This class holds information about cards that is strange and not related
 * to a standard card type but specific to a particular card type.
 */
public class CardID {
	/**
	 * The constructor is private, so these constants are the only instances.
	 */
	public static final CardID DIGIOAES32 = new CardID(1,"JIXXX");
	/**
	 * Sixteen channel card
	 */
	public static final CardID AES16 = new CardID(8,"JI5326-2");
	/**
	 * Thirty two channel card
	 */
	public static final CardID AES32 = new CardID(5326,"JI5326");
	/**
	 * Sixty four channel card 
	 */
	public static final CardID AES64 = new CardID(10,"JI???");
	public static final CardID ADCMicLine16 = new CardID(11,"ADXXXX");
	public static final CardID ADCMicLine32 = new CardID(5324,"AD5324");
	public static final CardID DACLine16 = new CardID(13,"DAXXXX");
	public static final CardID DACLine32 = new CardID(5325,"DA5325");
	public static final CardID WABBulk = new CardID(5375,"JB5375");
	public static final CardID Madi = new CardID(6, "????");
	public static final CardID Gbit = new CardID(7, "????");
	public static final CardID AnalogueBulk = new CardID(2,"????");
	/**
	 * Ids are not unique. DSPCardID shares 1 with DIGIOAES32, and several cards share 0, so an int
	 * id alone cannot tell them apart.
	 */
	public static final CardID DSPCardID = new CardID(1,"????");
	public static final CardID ProcCard = new CardID(0,"????");
	public static final CardID FoxBulk = new CardID(0,"????");
	public static final CardID RemoteDesk = new CardID(0,"????");
	public static final CardID Empty = new CardID(0,"No Card");

	private int id;

	private String partName;

	/**
	 * Private, so cards compare CardID constants by reference.
	 */
	private CardID(int id, String partName) {
		this.id = id;
		this.partName = partName;
	}

	public int getID() {
		return id;
	}	

	public String getPartName() {
		return partName;
	}
	
	public String toString() {
		return new ToStringBuilder(this)
			.append("id", id)
			.append("namd", partName)
			.toString();
	}


}
