/*
 * Paints EditableTrimod components. After the base painting and drawSmallTriMod, it copies the
 * bottom-left message into the component's left label. While the component is in text mode, it
 * also copies the message and the foreground into the component's text label. installUI and
 * uninstallUI act only on EditableTrimod instances.
 */
package com.welvevia.gui.claf;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class EditableTrimodUI
        extends BaseTrimodUI {

    public static ComponentUI createUI(JComponent c){
        return new EditableTrimodUI();
    }

    public void installUI(JComponent c) {
        // Any other component is ignored, and the stored trimod is left unchanged.
        if(c instanceof EditableTrimod){
            setTrimod((EditableTrimod)c);
            installTrimodUI(getTrimod());
        }
    }

    public void uninstallUI(JComponent c) {
        if(c instanceof EditableTrimod){
            setTrimod((EditableTrimod)c);
            unInstallTrimodUI(getTrimod());
        }
    }

    public void drawBottomLeftStr(String bottomLeftStr, Graphics2D g2d) {
        if(getTrimod() instanceof EditableTrimod){
            // Nothing is drawn here; a null string leaves the label's previous text, font and
            // colour in place.
            if(bottomLeftStr != null){
                EditableTrimod editableTrimod = (EditableTrimod)getTrimod();
                editableTrimod.getLeftLbl().setFont(new Font("Dialog", Font.BOLD, 14));
                editableTrimod.getLeftLbl().setText(bottomLeftStr);
                editableTrimod.getLeftLbl().setForeground(g2d.getColor());
            }
        }
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g,c);
        drawSmallTriMod(g, c);
         EditableTrimod editableTrimod = (EditableTrimod)getTrimod();
         Graphics2D g2d = (Graphics2D) g;
         // Set first because drawBottomLeftStr takes the label colour from g2d.getColor().
         g2d.setColor(editableTrimod.getForeground());
         drawBottomLeftStr(editableTrimod.getBottomLeftMessage(), g2d);
         if(editableTrimod.isTextMode()){
             editableTrimod.getDisplayTxtLbl().setForeground(editableTrimod.getForeground());
             // Copied on every paint, so the text label follows getMessage without a listener of
             // its own.
             editableTrimod.setDisplayText(editableTrimod.getMessage());
         }
    }

}
