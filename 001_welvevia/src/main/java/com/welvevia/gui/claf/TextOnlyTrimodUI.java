/*
 * Paints TextOnlyTrimod. After the base painting it draws the first-row string, then splits the
 * message at newlines. The first two pieces are trimmed, centred and drawn one above the other;
 * any later pieces are not drawn.
 */
package com.welvevia.gui.claf;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class TextOnlyTrimodUI extends BaseTrimodUI{

    public TextOnlyTrimodUI() {
    }

    public static ComponentUI createUI(JComponent c){
        return new TextOnlyTrimodUI();
    }

    public void installUI(JComponent c) {
        if(c instanceof TextOnlyTrimod){
            setTrimod((TextOnlyTrimod)c);
            installTrimodUI(getTrimod());

        }
    }

    public void uninstallUI(JComponent c) {
        if(c instanceof TextOnlyTrimod){
            setTrimod((TextOnlyTrimod)c);
            unInstallTrimodUI(getTrimod());
        }
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g,c);
        Graphics2D g2d =(Graphics2D)g;
        g2d.setColor(getTrimod().getForeground());

        String firstRowStr = getTrimod().getFirstRowMessage();
        drawFirstRowStr(firstRowStr, g2d);

        TextOnlyTrimod textOnlyTrimod = (TextOnlyTrimod)getTrimod();
        String msg = textOnlyTrimod.getMessage();
        // StringTokenizer skips empty pieces, so "A\n\nB" gives A then B. A piece made only of
        // spaces trims to an empty string and still takes its line.
        StringTokenizer st = new StringTokenizer(msg, "\n");
        g2d.setFont(textOnlyTrimod.getFont());
        FontMetrics metrics = g2d.getFontMetrics();
        g2d.setColor(textOnlyTrimod.getForeground());
        // Centring uses the width inside the insets: a w of 74 and a text width of 30 put the text
        // at x 22.
        int w = textOnlyTrimod.getWidth()-(insets.left+insets.right);

        String line1 = null;
        if(st.hasMoreTokens()){
            line1 = st.nextToken().trim();
        }
        if(line1 != null){
            int width = metrics.stringWidth(line1);
            // The baselines sit a quarter and a half of barRectHeight below the top margin, which
            // is displacement plus barRectY.
            g2d.drawString(line1, w / 2 - width / 2, (barRectHeight/4)+(displacement+barRectY));
        }
        String line2 = null;
        if(st.hasMoreTokens()){
            line2 = st.nextToken().trim();
        }
        if(line2 != null){
            int width = metrics.stringWidth(line2);
            g2d.drawString(line2, w / 2 - width / 2, (2*barRectHeight/4)+(displacement+barRectY));
        }

    }


}
