/*
 * Label text field backed by MaxLengthDocument with the given limit, six by default, that selects
 * all of its text when it gains focus.
 */
package com.welvevia.gui.editors;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public final class LabelEditor extends JTextField {
    private FocusAdapter fa = new FocusAdapter() {
        public void focusGained(FocusEvent e) {
            selectAll();
        }
    };

    public LabelEditor(int maxChars) {
        super(new MaxLengthDocument(maxChars), "", 0);
        addFocusListener(fa);
    }

    public LabelEditor() {
        this(6);
    }
}
