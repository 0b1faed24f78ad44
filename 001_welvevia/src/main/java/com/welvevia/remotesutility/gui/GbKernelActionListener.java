/*
 * Forwards action events from the GBit kernel button to the view's handler, which disables the
 * upload buttons and starts the send.
 */
package com.welvevia.remotesutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GbKernelActionListener implements ActionListener {
    private final RemotesView view;

    GbKernelActionListener(RemotesView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        view.gbKernelBtn_actionPerformed(e);
    }
}
