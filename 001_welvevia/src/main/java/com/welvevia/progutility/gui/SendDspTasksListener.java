/*
 * Routes the Send DSP tasks click to the panel, which disables its buttons and sends every listed
 * task.
 */
package com.welvevia.progutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SendDspTasksListener implements ActionListener {
    private final DspIORackView owner;

    SendDspTasksListener(DspIORackView owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.sendDspTasksBtn_actionPerformed(e);
    }
}
