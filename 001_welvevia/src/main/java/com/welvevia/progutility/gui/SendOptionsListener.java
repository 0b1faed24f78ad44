/*
 * Routes the Send Options click to the panel, which disables its buttons and sends the options
 * file.
 */
package com.welvevia.progutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SendOptionsListener implements ActionListener
{
    private final DspIORackView owner;

    SendOptionsListener(DspIORackView owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.sendOptionsBtn_actionPerformed(e);
    }
}
