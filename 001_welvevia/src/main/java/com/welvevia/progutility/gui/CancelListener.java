/*
 * Forwards the Cancel button's click to the owning FileSelector, which clears its selected file
 * and hides the dialog.
 */
package com.welvevia.progutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the cancel btn
 */
class CancelListener implements ActionListener {
    private final FileSelector owner;

    CancelListener(FileSelector owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cancelBtn_actionPerformed(e);
    }
}
