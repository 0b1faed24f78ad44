package com.welvevia.gui.editors;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text model that drops any insert which would make the text longer than maxChars. Any
 * characters are accepted.
 */
public class MaxLengthDocument extends PlainDocument {
    private int maxChars;

    public MaxLengthDocument(int maxChars) {
        this.maxChars = maxChars;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // An insert that would exceed maxChars is dropped whole, not truncated.
        if ((str != null) && (getLength() + str.length() <= maxChars)) {
            super.insertString(offs, str, a);
        }
    }
}
