/*
 * Text field for integers backed by NumberOnlyDocument that selects all of its text when it gains
 * focus.
 */
package com.welvevia.gui.editors;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class IntTextField extends JTextField {
    public IntTextField() {
        super(new NumberOnlyDocument(), "", 0);
        addFocusListener(fa);
    }

    public IntTextField(int maxChars, int columns) {
        super(new NumberOnlyDocument(maxChars), "", columns);
        addFocusListener(fa);
    }

    /**
     * Field initializers run before constructor bodies, so fa is already set when the constructors
     * register it, even though it is declared below them.
     */
    private FocusAdapter fa = new FocusAdapter() {
        public void focusGained(FocusEvent e) {
            selectAll();
        }
    };

    public void setText(int value) {
        super.setText(String.valueOf(value));
    }

    /**
     * Throws NumberFormatException when the field is empty.
     */
    public int getValue() {
        return Integer.parseInt(getText());
    }
}
