/*
 * Bar trimod whose setValue converts the incoming value with mn_Display_convert_cB_dac only when
 * the range is exactly 0 to 251; other ranges store the value as given.
 */
package com.welvevia.gui.claf;

public class LCDBar8Trimod extends EditableTrimod {

    public LCDBar8Trimod(BaseTrimodUI baseTrimodUI) {
        this(0,defaultMinimum,defaultMaximum,baseTrimodUI);
    }

    public LCDBar8Trimod(int value, int min, int max, BaseTrimodUI baseTrimodUI) {
        super(value, min, max, baseTrimodUI);
    }

    public void setValue(final int v) {

            // The range is read at call time, so it must be set before the value.
            if(getMaximum() == 251 && getMinimum() == 0){ // if incoming bar has range 0 to 251 then convert to dac value.
                int converted = mn_Display_convert_cB_dac(v);
                super.setValue(converted);
            }  else {
                super.setValue(v);
            }

    }
}
