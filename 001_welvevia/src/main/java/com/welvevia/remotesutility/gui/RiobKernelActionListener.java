/*
 * Forwards action events from the RMB kernel button to the view's handler, which disables the
 * upload buttons and starts the send.
 */
package com.welvevia.remotesutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RiobKernelActionListener implements ActionListener {
    private final RemotesView view;

    RiobKernelActionListener(RemotesView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        view.riobKernelBtn_actionPerformed(e);
    }
}
