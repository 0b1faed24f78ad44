/*
 * Overrides two PushButton handlers: the press handler selects the button only when it is enabled,
 * and the release handler always deselects it.
 */
package com.welvevia.gui.button;

import java.awt.event.MouseEvent;

public class MemPushButton extends PushButton {
    
	protected void PushButton_mousePressed(MouseEvent mouseEvent) {

        if (this.isEnabled()) {
            setSelected(true);
        }
    }

    protected void PushButton_mouseReleased(MouseEvent mouseEvent) {
        
        setSelected(false);
    }

   
}
