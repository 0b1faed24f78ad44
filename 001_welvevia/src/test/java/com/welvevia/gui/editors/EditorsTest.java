/*
 * Checks the length limits and character filters of the text-field editors by feeding keys one at
 * a time through replaceSelection, the same path that typed input takes into the document.
 */
package com.welvevia.gui.editors;

import static org.junit.Assert.*;

import javax.swing.JTextField;

import org.junit.Test;

public class EditorsTest {

    /** Types the keys one at a time, as the keyboard does. */
    private static String type(JTextField f, String keys) {
        for (int i = 0; i < keys.length(); i++) {
            // The caret is moved to the end each time so that keys append in order even after one
            // is rejected.
            f.setCaretPosition(f.getDocument().getLength());
            f.replaceSelection(keys.substring(i, i + 1));
        }
        return f.getText();
    }

    @Test
    public void editorsKeepTheirLengthAndCharacterRules() {
        // The filename editor drops / . : * " < > and stops at its limit of eight.
        assertEquals("abcdefgh", type(new FilenameEditor(8), "ab/c.d:e*f\"g<h>ij"));

        IntTextField number = new IntTextField(3, 3);
        assertEquals("123", type(number, "1x2-34"));
        assertEquals(123, number.getValue());
        number.setText(-45);
        assertEquals(-45, number.getValue());

        LabelEditor label = new LabelEditor(6);
        assertEquals("CH 1.2", type(label, "CH 1.2?"));

        // as the remotes utility's address fields use it
        JTextField octet = new JTextField(new MaxLengthDocument(3), "", 4);
        // setText keeps "???" in full, while typing a fourth character after "192" is refused.
        octet.setText("???");
        assertEquals("???", octet.getText());
        octet.setText("192");
        assertEquals("192", type(octet, "5"));
    }
}
