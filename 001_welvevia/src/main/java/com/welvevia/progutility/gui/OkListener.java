/*
 * Forwards the OK button's click to the owning FileSelector, which records the highlighted file
 * and hides the dialog.
 */
package com.welvevia.progutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for the ok btn.
 */
class OkListener implements ActionListener {
    private final FileSelector owner;

    OkListener(FileSelector owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.okBtn_actionPerformed(e);
    }
}
