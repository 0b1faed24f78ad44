/*
 * Text model that accepts an insert only when it parses as an int and keeps the document within
 * max characters, which is unlimited by default.
 */
package com.welvevia.gui.editors;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumberOnlyDocument extends PlainDocument {
    private int max = Integer.MAX_VALUE;

    public NumberOnlyDocument() {
    }

    public NumberOnlyDocument(int max) {
        this.max = max;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if ((str != null) && (!str.trim().equals(""))) {
            try {
                if (getLength() + str.length() <= max) {
                    // Only the inserted piece is parsed, so a lone "-" fails while "-5" passes;
                    // the failure is caught below and the insert is silently dropped.
                    Integer.parseInt(str);
                    super.insertString(offs, str, a);
                }
            }
            catch (NumberFormatException ex) {
                return;
            }
        }
    }
}
