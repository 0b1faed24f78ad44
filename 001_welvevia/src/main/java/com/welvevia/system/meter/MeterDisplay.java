/*
 * Describes one meter display by its slot, its position and a display type looked up by id in the
 * MeterDisplayType registry. Two displays are equal when slot, position and type id all match, and
 * toString lists those three fields.
 */
package com.welvevia.system.meter;

import org.apache.commons.lang.builder.ToStringBuilder;

public class MeterDisplay {

    private MeterDisplayType displayType;
    private int slot;
    private int displayPosition;

    public MeterDisplay(int slot, int displayPosition, int displayTypeID) {
        this.slot = slot;
        this.displayPosition = displayPosition;
        // The id is resolved once, here. An id not registered in MeterDisplayType gives a null
        // type, and isEmpty then returns false.
        this.displayType = MeterDisplayType.getMeterType(displayTypeID);
    }

    public int getSlot() {
        return slot;
    }

    public int getDisplayPosition() {
        return displayPosition;
    }

    public MeterDisplayType getDisplayType() {
        return displayType;
    }

    public boolean isEmpty() {
        return displayType == MeterDisplayType.EMPTY;
    }


     public boolean equals(Object o) {
        if (!(o instanceof MeterDisplay)) {
            return false;
        }
        MeterDisplay meterDisp = (MeterDisplay)o;

        return ((slot == meterDisp.slot)
                   && (displayPosition == meterDisp.displayPosition)
                   && (displayType.getId() == meterDisp.getDisplayType().getId()));
    }

    /**
     * Combines the same three values that equals compares, taking the type's own hash, which
     * MeterDisplayType builds from its id and name.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + slot;
        result = 37 * result + displayPosition;
        result = 37 * result + displayType.hashCode();

        return result;
    }

    public String toString() {
        return new ToStringBuilder(this)
            .append("slot", slot)
            .append("displayPosition", displayPosition)
            .append("displayType", displayType)
            .toString();
    }

}
