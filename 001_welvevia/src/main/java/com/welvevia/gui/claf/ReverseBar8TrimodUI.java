/*
 * Paints ReverseBar8Trimod as a bar that grows from the right. After the first-row string, it
 * fills the whole inner bar in the foreground colour. It then overpaints the left part in the
 * background colour, so the foreground that remains matches the value's share of the bar. Finally
 * it copies the message into the LCD text field and draws vertical lines at both ends of the bar.
 */
package com.welvevia.gui.claf;

import com.welvevia.gui.DeskColours;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class ReverseBar8TrimodUI   extends EditableTrimodUI {

    public static ComponentUI createUI(JComponent c){
        return new ReverseBar8TrimodUI();
    }

    public void installUI(JComponent c) {
        if(c instanceof ReverseBar8Trimod){
            setTrimod((ReverseBar8Trimod)c);
            installTrimodUI(getTrimod());
        }
    }

    public void uninstallUI(JComponent c) {
         if(c instanceof ReverseBar8Trimod){
             setTrimod((ReverseBar8Trimod)c);
             unInstallTrimodUI(getTrimod());
         }
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g,c);
        ReverseBar8Trimod reverseBar8Trimod = (ReverseBar8Trimod)getTrimod();
        Graphics2D g2d = (Graphics2D)g;
        g2d.setColor(DeskColours.EDITABLE_TRIMOD_BG);
        String firstRowStr = getTrimod().getFirstRowMessage();
        drawFirstRowStr(firstRowStr, g2d);

        //fill in whole of bar with set colour
        g2d.setColor(reverseBar8Trimod.getForeground());
        // This full fill must come before the background fill below, which cuts it back to the
        // value's length.
        g2d.fillRect(displacement + barRectX,
                     displayBarYPos,
                     barRectWidth - 2*(displacement+barRectX),
                     (barRectHeight - 2*(displacement+barRectY)) / 2 - REDUCE_LCD);

        //now fill in amount of bar with background colour with left over amount
        int amountFull = getAmountFull(barRectWidth - (2*(displacement+barRectX)));
        // With an inner width of 100 and amountFull of 30, the left 70 pixels are repainted in the
        // background colour, leaving 30 foreground pixels at the right.
        int amountToFill = (barRectWidth - (2*(displacement+barRectX))) - amountFull;
        g2d.setColor(reverseBar8Trimod.getBackground());
        g2d.fillRect(displacement + barRectX,
                     displayBarYPos,
                     amountToFill,
                     (barRectHeight - 2*(displacement+barRectY)) / 2 - REDUCE_LCD);


        String msg = getTrimod().getMessage();
        reverseBar8Trimod.getLcdTextField().setText(msg);

        g2d.setColor(reverseBar8Trimod.getForeground());
        // The right line sits at the left margin plus the inner width, which simplifies to
        // barRectWidth minus displacement minus barRectX.
        Line2D rVert = new Line2D.Double(barRectWidth - displacement - barRectX,
                                        trimodRect.getY(),
                                        barRectWidth - displacement - barRectX,
                                        trimodRect.getY() + trimodRect.getHeight());
        g2d.draw(rVert);

        Line2D lVert = new Line2D.Double(displacement + barRectX,
                                        trimodRect.getY(),
                                        displacement + barRectX,
                                        trimodRect.getY() + trimodRect.getHeight());
        g2d.draw(lVert);

    }


}
