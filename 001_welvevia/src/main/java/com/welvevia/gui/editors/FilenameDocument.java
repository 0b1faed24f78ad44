/*
 * Text model for filename entry that caps the total length and drops any insert that equals one of
 * a fixed set of banned characters.
 */
package com.welvevia.gui.editors;

import java.util.HashSet;
import java.util.Set;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FilenameDocument extends PlainDocument {
    private Set disallowedChars = new HashSet();
    private int maxChars;

    public FilenameDocument(int maxChars) {
        this.maxChars = maxChars;
        // ASCII control characters 0x00 through 0x1f are stored as one-character strings so they
        // can be matched against the inserted text.
        for (int charIndex = 0x00; charIndex <= 0x1f; charIndex++) {
            disallowedChars.add(String.valueOf((char) charIndex));
        }
        disallowedChars.add("/");
        disallowedChars.add("\\");
        disallowedChars.add("?");
        disallowedChars.add("\"");
        disallowedChars.add("*");
        disallowedChars.add(":");
        disallowedChars.add("<");
        disallowedChars.add(">");
        disallowedChars.add(".");
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // An insert that would exceed maxChars is dropped whole, not trimmed: with maxChars 32 and
        // 30 characters present, a 3-character paste is ignored.
        if ((str != null) && (getLength() + str.length() <= maxChars)) {
            if (!disallowedChars.contains(str)) {
                super.insertString(offs, str, a);
            }
        }
    }
}
