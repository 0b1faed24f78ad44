/*
 * Forwards action events from the Change path button to the view, which opens a folder chooser and
 * rebuilds the file labels.
 */
package com.welvevia.remotesutility.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PathActionListener implements ActionListener {
    private final RemotesView view;

    PathActionListener(RemotesView view) {
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        view.pathBtn_actionPerformed(e);
    }
}
