/*
 * Forwards action events from the logging button to the view, which toggles logging in the model
 * and relabels the button.
 */
package com.welvevia.remotesutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogActionListener implements ActionListener {
    private final RemotesView view;

    LogActionListener(RemotesView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        view.logBtn_actionPerformed(e);
    }
}
