package com.welvevia.system.audio.common;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 *
 * This class represents an External Input meter.
 */
public class ExternalInputMeter
{


    /**
     * Class-wide metered item id, separate from the per-meter id.
     */
    public static final int MeteredItemId = 230;


    /**
     * Starts empty rather than null, so toString shows an empty label until one is set.
     */
    private String label = "";
    private int id;


    /**
     * Constructor
     * @param id the meter id
     */
    public ExternalInputMeter(int id)
    {
        // Also the key used by ExternalMeters, counting from 0.
        this.id = id;
    }

    /**
     * Get the id
     * @return the meter id
     */
    public int getID()
    {
        return id;
    }


    /**
     * Set the label
     * @param label the meter label
     */
    public void setMeterLabel(final String label)
    {
        this.label = label;
    }

    /**
     * Get the label
     * @return the meter label
     */
    public String getLabel()
    {
        return label;
    }

    @Override
    public String toString()
    {
        return new ToStringBuilder(this).append("Meter id", id)
                .append("Meter Label", getLabel()).toString();
    }
}
