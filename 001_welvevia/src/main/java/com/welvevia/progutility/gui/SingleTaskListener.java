/*
 * Routes the Single task click to the panel, which sends the task chosen in the combo, if there is
 * one.
 */
package com.welvevia.progutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SingleTaskListener implements ActionListener {
    private final DspIORackView owner;

    SingleTaskListener(DspIORackView owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.singleTaskButton_actionPerformed(e);
    }
}
