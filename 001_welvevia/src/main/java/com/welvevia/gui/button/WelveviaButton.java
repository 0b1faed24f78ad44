/*
 * A JButton that keeps its own selected flag, shown as a lowered or raised bevel border, and that
 * greys HTML captions on disable by inserting a font tag after the leading <html>. setText sends
 * text through TextUtils.convert, but setEnabled edits the stored text through super.setText, so
 * those edits skip the conversion.
 */
package com.welvevia.gui.button;

import com.welvevia.gui.oas.TextUtils;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;

public class WelveviaButton extends JButton {
    private int id;
    protected boolean selected;

    private static final String HTML = "<html>";
    private static final String FONT = "font";

    /**
     * The exact opening tag that setEnabled searches for and strips, so set the colour before
     * disabling: a caption greyed with an earlier colour is not matched later.
     */
    private String LIGHTGREY = "<font COLOR=\"D3D3D3\">";

    public WelveviaButton() {
        super();
        jbInit();
    }

    public WelveviaButton(int id) {
        this();
        this.id = id;
    }

    public void setDisabledTextColour(String colour) {
        LIGHTGREY = "<font COLOR=\"" + colour + "\">";
    }

    private void jbInit() {
        this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        this.setFont(new java.awt.Font("Dialog", 0, 12));
        this.setSize(30,30);
        this.setSelected(false);
    }

    public void setButtonID(int id) {
        this.id = id;
    }

    public int getButtonID() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }


    /**
     * Final, so subclasses change the look only through select and deselect. A repeated value
     * returns early, so neither hook runs twice in a row.
     */
    public final void setSelected(boolean s) {    	
        if (this.selected == s) {
            return;
        }
        
        this.selected = s;

        if (selected) {
            select();
        } else {
            deselect();
        }
    }

    protected void select() {
        this.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

    }

    protected void deselect() {
        this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    }

    public void setEnabled(boolean b) {

        if (b == isEnabled()) {
            return;
        }

        super.setEnabled(b);
     
     
        String buttonText = getText();

        int htmlIndex = buttonText.indexOf(HTML);

        if (htmlIndex > -1) {
            if (b) {
                // get rid of disabled colour
                if (buttonText.indexOf(LIGHTGREY) > -1) {
                    int greyIndex = buttonText.indexOf(LIGHTGREY) +
                            LIGHTGREY.length();

                    // Keeps <html> plus everything after the grey tag, so <html><font
                    // COLOR="D3D3D3">Mono becomes <html>Mono.
                    String newText = HTML + buttonText.substring(greyIndex);
                    super.setText(newText);
                }
            } else {
                if (buttonText.indexOf(LIGHTGREY) == -1) {
                    // Inserts the tag after the first six characters, so <html><center>Mono
                    // becomes <html><font COLOR="D3D3D3"><center>Mono.
                    String newText = HTML + LIGHTGREY +
                                     buttonText.substring(HTML.length());
                    super.setText(newText);
                }
                
            }
        }
    };

    public void setText(String text) {
        super.setText(TextUtils.convert(text));
    };

}
