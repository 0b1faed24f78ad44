/*
 * Supplies the Alpha desk's fixed layout to AudioSystemFactory: one digital I/O rack, one DSP
 * rack, the slot ranges for DSP, processor and digital I/O cards, a slot-to-rack table for bulk
 * loads, and fixed counts for faders, aux pairs, I/O points and meters. The racks are built once
 * in the constructor and returned by the getters; every other value is a constant.
 */
package com.welvevia.system.audio.alpha;

import com.welvevia.system.audio.common.AudioSystemFactory;
import com.welvevia.system.audio.common.racks.DSPRack;
import com.welvevia.system.audio.common.racks.DigitalIORack;

public class AlphaAudioSystemFactory extends AudioSystemFactory
{
	private AlphaDigitalIORack digitalIORack;
	private AlphaDSPRack dspRack;

	/**
	 * Default constructor.
	 */
	public AlphaAudioSystemFactory()
	{
		initialise();
	}


	private void initialise()
	{
		// The digital I/O rack is number 0 with 20 cards and the DSP rack number 100 with 21;
		// AlphaDigitalIORack indexes its port table by rack number, so its number must stay within
		// that table's rows.
		digitalIORack = new AlphaDigitalIORack(0, 20);
		dspRack = new AlphaDSPRack(100, 21);
	}


	private static final int FIRST_DSP_SLOT = 0;
	private static final int LAST_DSP_SLOT = 5;
	public static final int FIRST_DIG_SLOT = 9;
	private static final int LAST_DIG_SLOT = 19;
	private static final int PRIMARY_PROC_SLOT = 7;
	private static final int SECONDARY_PROC_SLOT = 8;

	/**
	 * Indexed by slot 0 to 19: slots 0 to 8 give -1, and the digital I/O slots 9 to 19 give a rack
	 * number, e.g. slot 11 gives 2 and slot 12 gives 0.
	 */
	private static final int[] bulkRackMap = new int[] {
		-1, // 0. Rack Number
		-1, // 1. Rack Number
		-1, // 2. Rack Number
		-1, // 3. Rack Number
		-1, // 4. Rack Number
		-1, // 5. Rack Number
		-1, // 6. Rack Number
		-1, // 7. Rack Number
		-1, // 8. Rack Number

		1,
		0,
		2,
		0,
		3,
		0,
		4,
		0,
		5,
		0,
		0,
	};

	protected DigitalIORack getDigitalIORack()
	{
		return digitalIORack;
	}


	protected DSPRack getDSPRack()
	{
		return dspRack;
	}


	protected int getFirstDSPSlot()
	{
		return FIRST_DSP_SLOT;
	}


	protected int getLastDSPSlot()
	{
		return LAST_DSP_SLOT;
	}


	protected int getPrimaryProcessorSlot()
	{
		return PRIMARY_PROC_SLOT;
	}


	protected int getSecondaryProcessorSlot()
	{
		return SECONDARY_PROC_SLOT;
	}


	protected int getFirstDigIOSlot()
	{
		return FIRST_DIG_SLOT;
	}


	protected int getLastDigIOSlot()
	{
		return LAST_DIG_SLOT;
	}


	public int getRackNumberAtSlot(int slot)
	{
		// Slots outside 0 to 19 throw ArrayIndexOutOfBoundsException.
		return bulkRackMap[slot];
	}

	// Bulk load configuration offsets.
	// according to the table in bulkRackMap.


	protected int getConfigSlotAdjustment()
	{
		return 0;
	}


	protected int getConfigRackAdjustment()
	{
		return 0;
	}

	// Interactions

    protected int getNumberOfMainFaders()
    {
        return 4;
    }

	protected int getActualNumberOfMainFaders()
	{
        // Delegates, so a subclass overriding getNumberOfMainFaders changes both results.
        return getNumberOfMainFaders();
	}


	// Returns the maximum possible number of aux pairs.
	protected int getNumberOfAuxPairs()
	{
		return 10;
	}


	// Optos

	protected int getNumberOfOptosPerCard()
	{
		return 8;
	}


	protected int getNumberOfRelayOutputPerCard()
	{
		return 16;
	}


	protected int getNumberOfDarlingtonOutputPerCard()
	{
		return 0;
	}


	protected int getNumberOfOptoOutputPerCard()
	{
		return 0;
	}


	protected int getMaxOutputMeters()
	{
		return 122;
	}
}
