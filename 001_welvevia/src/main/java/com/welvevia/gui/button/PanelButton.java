/*
 * Keeps a button's background in step with its selection state. select and deselect pass the state
 * change to the parent class and then apply the matching colour. The colour setters repaint at
 * once only when the new colour belongs to the state the button is in now.
 */
package com.welvevia.gui.button;

import com.welvevia.gui.DeskColours;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * Panel button that handles the selection/deselection colours.
 *
 */
public class PanelButton extends WelveviaButton {

    private Color selectedColour = DeskColours.ORANGE_ON;
    private Color deselectedColour = DeskColours.ORANGE_OFF;

    public PanelButton() {

        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.TOP);
        setRequestFocusEnabled(false);

        // The field initialisers have already run here, so this call finds deselectedColour set
        // and paints it as the starting background.
        deselect();
    }

    protected void select() {
        super.select();
        setBackground(selectedColour);
    }

    protected void deselect() {
        super.deselect();
        setBackground(deselectedColour);
    }


    /**
     * When the button is not selected, the colour is only stored, and the next select call applies
     * it.
     */
    public void setSelectedColour(Color c) {
        selectedColour = c;

        if (isSelected()) {
            setBackground(selectedColour);
        }
    }

    public void setDeselectedColour(Color c) {
        deselectedColour = c;

        if (!isSelected()) {
            setBackground(deselectedColour);
        }
    }
}
