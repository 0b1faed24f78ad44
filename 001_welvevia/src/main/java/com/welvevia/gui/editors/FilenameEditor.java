/*
 * Text field for filenames built on FilenameDocument; its column count equals the character limit,
 * and all text is selected on focus so that typing replaces it.
 */
package com.welvevia.gui.editors;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public final class FilenameEditor
        extends JTextField {
    private FocusAdapter fa = new FocusAdapter() {
        public void focusGained(FocusEvent e) {
            selectAll();
        }
    };

    public FilenameEditor(int maxChars) {
        super(new FilenameDocument(maxChars), "", maxChars);
        addFocusListener(fa);
    }

    public FilenameEditor() {
        this(32);
    }
}
