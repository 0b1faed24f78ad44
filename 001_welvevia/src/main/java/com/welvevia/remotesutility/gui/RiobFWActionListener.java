/*
 * Forwards action events from the RMB firmware button to the view's handler, which disables the
 * upload buttons and starts the send.
 */
package com.welvevia.remotesutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RiobFWActionListener implements ActionListener {
    private final RemotesView view;

    RiobFWActionListener(RemotesView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        view.riobFWBtn_actionPerformed(e);
    }
}
