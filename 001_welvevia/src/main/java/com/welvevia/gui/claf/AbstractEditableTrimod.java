/*
 * Adds an editable text field and two labels to a trimod. The right label shows the units, and the
 * left label and text field are left for subclasses to lay out. The bottom left message is a bound
 * property, so a property listener such as the UI's handler repaints when it changes. changeSize
 * first widens the base preferred size and then hands the new width to the subclass for its
 * editable parts.
 */
package com.welvevia.gui.claf;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Base class for trimods with an editable text field.
 */
public abstract class AbstractEditableTrimod extends BaseTrimod {
    protected JTextField triModText;
    protected JLabel rightLbl;
    protected JLabel leftLbl;
    protected String bottomLeftMsg = null;

    public AbstractEditableTrimod(BaseTrimodUI baseTrimodUI) {
        // Starts at value 0 on the range 0 to 100.
        this(0, defaultMinimum, defaultMaximum, baseTrimodUI);
    }

    public AbstractEditableTrimod(int value, int min, int max, BaseTrimodUI baseTrimodUI) {
        super(value, min, max, baseTrimodUI);
        triModText = new JTextField();
        rightLbl = new JLabel();
        leftLbl = new JLabel();
    }

    public JTextField getLcdTextField() {
        return triModText;
    }

    public JLabel getLcdLabel() {
        return rightLbl;
    }

    public void setUnits(String units) {
        getLcdLabel().setText(units);
    }

    public JLabel getLeftLbl() {
        return leftLbl;
    }

    public void setBottomLeftMessage(String msg) {
        String oldMessage = getBottomLeftMessage();
        bottomLeftMsg = msg;
        // Swing sends no event when the old and new values are equal and non-null, so setting the
        // same message twice triggers no repaint.
        firePropertyChange("bottomLeftMsg", oldMessage, bottomLeftMsg);
    }

    public String getBottomLeftMessage() {
        return bottomLeftMsg;
    }

    public void changeSize(int width) {
        super.changeSize(width);
        // Runs after the base call, so a subclass sees the stored preferred width already updated.
        changeEditableSize(width);
    }

    public abstract void changeEditableSize(int width);

    public abstract void setOffLineMode();

    /**
     * Returns the field text cut to at most one digit after the first '.',
     * or "0.0" when the text is empty or just ".".
     */
    public String validateText(EditableTrimod triMod) {
        StringBuffer sb = new StringBuffer();
        // Reads the text of the trimod passed in, not this instance's own field.
        String textFieldTxt = triMod.getLcdTextField().getText().trim();
        if (!textFieldTxt.equals("")) {
            for (int i = 0; i < textFieldTxt.length(); i++) {
                sb.append(textFieldTxt.charAt(i));
                // The first '.' ends the scan. For example, "12.345" appends 1, 2 and '.', then
                // steps to '3', appends it and stops, giving "12.3".
                if (textFieldTxt.charAt(i) == '.') {
                    if (i + 1 < textFieldTxt.length()) {
                        // With nothing after the '.', i stays on it, so "5." comes back unchanged
                        // as "5.".
                        i += 1;
                    }
                    // A second '.' right after the first is dropped. ".." becomes ".", which the
                    // check below turns into "0.0".
                    if (textFieldTxt.charAt(i) != '.') {
                        sb.append(textFieldTxt.charAt(i));
                    }
                    break;
                }
            }
            if (sb.toString().equals(".")) {
                return "0.0";
            } else {
                return sb.toString();
            }
        }
        return "0.0";
    }
}
