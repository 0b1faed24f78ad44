/*
 * Paints LCDBar8Trimod as a bar filled from the left in proportion to its value, below the
 * first-row string, then copies the message into the LCD text field.
 */
package com.welvevia.gui.claf;

import com.welvevia.gui.DeskColours;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class LCDBar8TrimodUI extends EditableTrimodUI {

    public static ComponentUI createUI(JComponent c){
        return new LCDBar8TrimodUI();
    }

    public void installUI(JComponent c) {
        // c must be an LCDBar8Trimod; there is no type check here, so any other component makes
        // the cast throw ClassCastException.
        setTrimod((LCDBar8Trimod)c);
        installTrimodUI(getTrimod());
    }

    public void uninstallUI(JComponent c) {
        setTrimod((LCDBar8Trimod)c);
        unInstallTrimodUI(getTrimod());
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g,c);
        LCDBar8Trimod lcdBar8Trimod = (LCDBar8Trimod)getTrimod();
        Graphics2D g2d = (Graphics2D)g;
        g2d.setColor(DeskColours.EDITABLE_TRIMOD_BG);
        String firstRowStr = getTrimod().getFirstRowMessage();
        drawFirstRowStr(firstRowStr, g2d);
        int amountFull = getAmountFull(barRectWidth - (2*(displacement+barRectX)));
        g2d.setColor(lcdBar8Trimod.getForeground());
        // The bar starts at the left margin, displacement plus barRectX. Its height is half the
        // inner bar height less REDUCE_LCD.
        g2d.fillRect(displacement + barRectX,
                     displayBarYPos,
                     amountFull,
                     (barRectHeight - 2*(displacement+barRectY)) / 2 - REDUCE_LCD);
        String msg = lcdBar8Trimod.getMessage();
        lcdBar8Trimod.getLcdTextField().setText(msg);

    }
}
