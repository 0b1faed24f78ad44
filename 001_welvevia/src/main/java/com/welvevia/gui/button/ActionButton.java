package com.welvevia.gui.button;

import com.welvevia.gui.DeskColours;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A button whose background colour follows its enabled state.
 */
public class ActionButton extends WelveviaButton {
    private Color enabledColour = DeskColours.GREEN_ON;

    private Color disabledColour = DeskColours.GREEN_OFF;

    /**
     * Constructs an empty ActionButton
     */
    public ActionButton() {
        super();

        // A new button shows the colour of its enabled state.
        setBackground(isEnabled() ? enabledColour : disabledColour);

        Insets ins = getInsets();
        // Size is 430 by 270 plus the border insets; for example, insets of 2 on every side give
        // 434 by 274.
        setSize(ins.left + ins.right + 430, ins.top + ins.bottom + 270);
        jbInit();
    }

    /**
     * Enable/disable the button
     * @param enabled true to enable the button
     */
    public void setEnabled(boolean enabled) {
        if (enabled == isEnabled()) {
            return;
        }

        super.setEnabled(enabled);

        if (enabled) {
            setBackground(enabledColour);
        } else {
            setBackground(disabledColour);
        }
    }

    private void jbInit() {
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                this_mousePressed(e);
            }

            public void mouseReleased(MouseEvent e) {
                this_mouseReleased(e);
            }
        });
    }

    void this_mousePressed(MouseEvent e) {
        // A press on a disabled button does not select it, but a release always deselects.
        if (isEnabled()) {
            setSelected(true);
        }
    }

    void this_mouseReleased(MouseEvent e) {
        setSelected(false);
    }

    /**
     * Set the enabled state colour
     * @param c
     */
    public void setEnabledColour(Color c) {
        enabledColour = c;
        if (isEnabled()) {
            setBackground(enabledColour);
        }
    }

    /**
     * Set the disabled state colour
     * @param c
     */
    public void setDisabledColour(Color c) {
        disabledColour = c;
        if (!isEnabled()) {
            setBackground(disabledColour);
        }
    }

}
