/*
 * Paints LCDBar14Trimod as a position marker. After the EditableTrimodUI painting it draws the
 * first-row string, then a vertical line across trimodRect at the x position matching the value. A
 * small filled block hangs from the top of that line, and the message is then copied into the LCD
 * text field.
 */
package com.welvevia.gui.claf;

import com.welvevia.gui.DeskColours;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class LCDBar14TrimodUI extends EditableTrimodUI {

    public static ComponentUI createUI(JComponent c){
        return new LCDBar14TrimodUI();
    }

    public void installUI(JComponent c) {
        if(c instanceof LCDBar14Trimod){
            setTrimod((LCDBar14Trimod)c);
            installTrimodUI(getTrimod());
        }
    }

    public void uninstallUI(JComponent c) {
        if(c instanceof LCDBar14Trimod){
            setTrimod((LCDBar14Trimod)c);
            unInstallTrimodUI(getTrimod());
        }
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g,c);
        LCDBar14Trimod lcd14Trimod = (LCDBar14Trimod)getTrimod();
        Graphics2D g2d = (Graphics2D)g;
        g2d.setColor(DeskColours.EDITABLE_TRIMOD_BG);
        String firstRowStr = getTrimod().getFirstRowMessage();
        drawFirstRowStr(firstRowStr, g2d);
        // The usable bar width excludes displacement plus barRectX on both sides; the line is then
        // shifted right by the same margin.
        int amountFull = getAmountFull(barRectWidth - (2*(displacement+barRectX)));
        g2d.setColor(lcd14Trimod.getForeground());
        Line2D vert = new Line2D.Double(amountFull + (displacement+barRectX),
                            trimodRect.getY(),
                             amountFull + (displacement+barRectX),
                            trimodRect.getY() + trimodRect.getHeight());
        g2d.draw(vert);

        // The block is a third of the trimod height, made odd so it centres on the line. Height 30
        // gives 10, which is raised to 11, and the block's x starts 5 pixels left of the line.
        int pWidth = (int)trimodRect.getHeight() / 3;

        int remain = pWidth % 2;
        if(remain == 0){ //make pointer odd so it's evenly distributed across vert line.
            pWidth++;
        }

        Rectangle2D.Double pointerTop = new Rectangle2D.Double(amountFull + (displacement+barRectX) - (pWidth/2),
                                                                trimodRect.getY(),
                                                               pWidth,
                                                               ((trimodRect.getHeight()/2) / 4) * 3 );
        g2d.fill(pointerTop);
        String msg = lcd14Trimod.getMessage();
        lcd14Trimod.getLcdTextField().setText(msg);

    }
}
