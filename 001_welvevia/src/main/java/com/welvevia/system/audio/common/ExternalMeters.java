/*
 * Creates a fixed set of external input meters at construction, keyed by id in a TreeMap, and
 * hands them out singly or as an array in ascending id order. The count is chosen from DeskType at
 * construction, so an instance made before the desk type is set keeps that earlier count.
 */
package com.welvevia.system.audio.common;

import com.welvevia.system.kind.DeskType;

import java.util.TreeMap;

public class ExternalMeters
{

    public static final int MAX_EXT_INPUTS = 64;
    public static final int MAX_ZETA_EXT_INPUTS = 32;


    private TreeMap externalInputs = new TreeMap();


    /**
     * Constructor
     */
    public ExternalMeters()
    {
        initExternalInputs();
    }

    /**
     * Returns null for an id with no meter, for example 40 on a zeta desk, where ids run from 0 to
     * 31.
     */
    public ExternalInputMeter getExternalInputMeter(final int id)
    {
        return (ExternalInputMeter)externalInputs.get(new Integer(id));
    }

    public ExternalInputMeter[] getExternalInputMeterList()
    {
        ExternalInputMeter[] exin = new ExternalInputMeter[externalInputs.size()];

        // toArray fills the presized array, so the result has exactly one slot per meter.
        return (ExternalInputMeter[])externalInputs.values().toArray(exin);

    }

    private void initExternalInputs()
    {
        // zeta desks have fewer external inputs
        int numExtMeters = MAX_EXT_INPUTS;

        if(DeskType.isZeta())
        {
            numExtMeters = MAX_ZETA_EXT_INPUTS;
        }

        for (int index = 0; index < numExtMeters; index++)
        {
            ExternalInputMeter inputMeter = new ExternalInputMeter(index);
            externalInputs.put(new Integer(index),inputMeter);
        }
    }
}
