/*
 * Forwards key-typed and key-pressed events from the folder field to the view, which consumes them
 * so the field stays read-only.
 */
package com.welvevia.remotesutility.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FilePathKeyListener extends KeyAdapter {
    private final RemotesView view;

    FilePathKeyListener(RemotesView view) {
        this.view = view;
    }

    public void keyTyped(KeyEvent e) {
        view.filePathTextField_keyTyped(e);
    }

    public void keyPressed(KeyEvent e) {
        view.filePathTextField_keyPressed(e);
    }
}
