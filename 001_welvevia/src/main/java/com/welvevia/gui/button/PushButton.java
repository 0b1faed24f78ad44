/*
 * Makes a green, momentary button: a mouse listener marks it selected while the mouse is pressed
 * on it, and releasing the mouse clears the selection. The constructor replaces the colours
 * inherited from the panel button with green on and off colours.
 */
package com.welvevia.gui.button;

import com.welvevia.gui.DeskColours;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class PushButton extends PanelButton {

    public PushButton() {
        super();

        SymMouse aSymMouse = new SymMouse(this);
        addMouseListener(aSymMouse);

        setSelectedColour(DeskColours.GREEN_ON);
        setDeselectedColour(DeskColours.GREEN_OFF);
    }

    static class SymMouse extends MouseAdapter {
        private final PushButton pushButton;

        SymMouse(PushButton pushButton) {
            this.pushButton = pushButton;
        }

        public void mouseReleased(MouseEvent event) {
            Object object = event.getSource();
            // Events are forwarded only when their source is the button this listener was built
            // for.
            if (object == pushButton) {
                pushButton.PushButton_mouseReleased(event);
            }
        }

        public void mousePressed(MouseEvent event) {
            Object object = event.getSource();
            if (object == pushButton) {
                pushButton.PushButton_mousePressed(event);
            }
        }
    }

    protected void PushButton_mousePressed(MouseEvent event) {
        // A press on a disabled button is ignored, so it never becomes selected.
        if (isEnabled()) {
            this.setSelected(true);
        }
    }

    protected void PushButton_mouseReleased(MouseEvent event) {
        // Release clears the selection without checking isEnabled, so a button disabled while held
        // down does not stay selected.
        this.setSelected(false);
    }
}
