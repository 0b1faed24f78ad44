/*
 * Forwards action events from the RIOB software button to the view's handler, which disables the
 * upload buttons and starts the send.
 */
package com.welvevia.remotesutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RiobSWActionListener implements ActionListener {
    private final RemotesView view;

    RiobSWActionListener(RemotesView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        view.riobSWBtn_actionPerformed(e);
    }
}
