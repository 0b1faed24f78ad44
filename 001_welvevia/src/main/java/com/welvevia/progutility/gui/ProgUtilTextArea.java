package com.welvevia.progutility.gui;

import javax.swing.JTextArea;

/**
 * Read-only pane of the text received from a port; it keeps the last MAX_CHARS characters and
 * scrolls to the end on each append.
 */
public class ProgUtilTextArea extends JTextArea {
    private static final int MAX_CHARS = 100000;

    public ProgUtilTextArea() {
        setEditable(false);
        setLineWrap(true);
    }

    public void append(String str) {
        super.append(str);
        int excess = getDocument().getLength() - MAX_CHARS;
        if (excess > 0) {
            replaceRange("", 0, excess);
        }
        setCaretPosition(getDocument().getLength());
    }
}
