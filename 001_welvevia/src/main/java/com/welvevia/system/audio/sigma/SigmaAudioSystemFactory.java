/*
 * Supplies the Sigma layout values to the shared AudioSystemFactory. These are the slot ranges for
 * DSP, processor and digital IO cards, the config slot and rack adjustments, the fader, aux and
 * per-card IO counts, and the output meter limit. The constructor builds a single
 * SigmaDigitalIODSPRack, which serves as both the digital IO rack and the DSP rack.
 * getRackNumberAtSlot answers from a fixed slot table.
 */
package com.welvevia.system.audio.sigma;

import com.welvevia.system.audio.common.AudioSystemFactory;
import com.welvevia.system.audio.common.racks.DSPRack;
import com.welvevia.system.audio.common.racks.DigitalIORack;

public class SigmaAudioSystemFactory extends AudioSystemFactory {

    private SigmaDigitalIODSPRack digitalIODSPRack;

    public SigmaAudioSystemFactory() {
        super();
        initialise();
    }

    private void initialise() {
        // Rack number 0 with 21 card positions, one for each entry of bulkRackMap (slots 0 to 20).
        digitalIODSPRack = new SigmaDigitalIODSPRack(0, 21);
    }

    private static final int FIRST_DSP_SLOT = 0;
    private static final int LAST_DSP_SLOT = 11;
    public static final int FIRST_DIG_SLOT = 13;
    private static final int LAST_DIG_SLOT = 19;
    private static final int PRIMARY_PROC_SLOT = 12;
    private static final int SECONDARY_PROC_SLOT = 13;


    // Map from the slots of the Config File to the Racks in the EQMeterData
    private static final int[] bulkRackMap = new int[] {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, 0, 2, 0, 3, 0, 0, 0};

    private static final int CONFIG_SLOT_ADJUSTMENT = 0;
    private static final int CONFIG_RACK_ADJUSTMENT = 2;

    protected DigitalIORack getDigitalIORack() {
        // Returns the same object as getDSPRack, so the one rack fills both roles.
        return digitalIODSPRack;
    }

    protected DSPRack getDSPRack() {
        return digitalIODSPRack;
    }

    protected int getFirstDSPSlot() {
        return FIRST_DSP_SLOT;
    }

    protected int getLastDSPSlot() {
        return LAST_DSP_SLOT;
    }

    protected int getPrimaryProcessorSlot() {
        return PRIMARY_PROC_SLOT;
    }

    protected int getSecondaryProcessorSlot() {
        return SECONDARY_PROC_SLOT;
    }

    protected int getFirstDigIOSlot() {
        return FIRST_DIG_SLOT;
    }

    protected int getLastDigIOSlot() {
        return LAST_DIG_SLOT;
    }

    /**
     * Indexes bulkRackMap directly. Slots 0 to 12 give -1, slot 13 gives 1, slot 15 gives 2, slot
     * 17 gives 3, and slots 14, 16 and 18 to 20 give 0. A slot outside 0 to 20 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getRackNumberAtSlot(int slot) {
        return bulkRackMap[slot];
    }

    protected int getConfigSlotAdjustment() {
        return CONFIG_SLOT_ADJUSTMENT;
    }

    protected int getConfigRackAdjustment() {
        return CONFIG_RACK_ADJUSTMENT;
    }

    protected int getNumberOfMainFaders() {
        return 4;
    }

    protected int getActualNumberOfMainFaders() {
        return 2;
    }

    protected int getNumberOfAuxPairs() {
        return 6;
    }

    protected int getNumberOfOptosPerCard() {
        return 8;
    }

    protected int getNumberOfRelayOutputPerCard() {
        return 16;
    }

    protected int getNumberOfDarlingtonOutputPerCard() {
        return 0;
    }

    protected int getNumberOfOptoOutputPerCard() {
        return 0;
    }


    protected int getMaxOutputMeters() {
        return 122;
    }

}
