package com.welvevia.gui.claf;

/**
 * Trimod that shows two lines of text, each set and reported as its own bound property.
 */
public class TwoLineTextTrimod extends BaseTrimod {
    private String lineOneTxt ="Line 1";
    private String lineTwoTxt ="Line 2";
    /**
     * Constructor for the trimod.
     */
    public TwoLineTextTrimod(BaseTrimodUI baseTrimodUI) {
        // Defaults to value 0, minimum 0 and maximum 100. The other constructor takes value first,
        // then min and max.
        this(0, defaultMinimum, defaultMaximum, baseTrimodUI);
    }

    /**
     * Constructor for the TriMod.
     * 
     * @param value
     * @param min
     * @param max
     */
    public TwoLineTextTrimod(int value, int min, int max, BaseTrimodUI baseTrimodUI) {
        super(value, min, max, baseTrimodUI);
    }

    /**
     * Fires a "lineOneTxt" property change with the old and new text.
     */
    public void setLineOneTxt(String msg) {
        String oldMessage = getLineOneTxt();
        lineOneTxt = msg;

        firePropertyChange("lineOneTxt", oldMessage, lineOneTxt);
    }

    public String getLineOneTxt() {
        return lineOneTxt;
    }//end getLineOneTxt()

    public void setLineTwoTxt(String msg) {
        String oldMessage = getLineTwoTxt();
        lineTwoTxt = msg;

        firePropertyChange("lineTwoTxt", oldMessage, lineTwoTxt);
    }

    public String getLineTwoTxt() {
        return lineTwoTxt;
    }//end getLineTwoTxt()
}
