/*
 * Forwards action events from the GBit firmware button to the view's handler, which disables the
 * upload buttons and starts the send.
 */
package com.welvevia.remotesutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GbFWActionListener implements ActionListener {
    private final RemotesView view;

    GbFWActionListener(RemotesView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        view.gbFWBtn_actionPerformed(e);
    }
}
