/*
 * Forwards action events from the GBit software button to the view's handler, which disables the
 * upload buttons and starts the send.
 */
package com.welvevia.remotesutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GbSWActionListener implements ActionListener {
    private final RemotesView view;

    GbSWActionListener(RemotesView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        view.gbSWBtn_actionPerformed(e);
    }
}
