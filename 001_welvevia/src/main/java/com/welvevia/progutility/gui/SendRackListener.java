/*
 * Routes the Send Rack click to the panel, which disables its buttons and sends the card's rack
 * image.
 */
package com.welvevia.progutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SendRackListener implements ActionListener {
    private final DspIORackView owner;

    SendRackListener(DspIORackView owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.sendRackBtn_actionPerformed(e);
    }
}
