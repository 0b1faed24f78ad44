/*
 * Paints two lines of text centred over the base trimod painting, taking both lines from a
 * TwoLineTextTrimod. installUI and uninstallUI act only on that type, storing it as the current
 * trimod before installing or removing. paint casts the stored trimod, so it needs installUI to
 * have run first.
 */
package com.welvevia.gui.claf;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class TwoLineTextTrimodUI extends BaseTrimodUI {
    public TwoLineTextTrimodUI() {
        super();
    }

    public static ComponentUI createUI(JComponent c) {
        return new TwoLineTextTrimodUI();
    }

    public void installUI(JComponent c) {
        if (c instanceof TwoLineTextTrimod) {
            setTrimod((TwoLineTextTrimod) c);
            installTrimodUI(getTrimod());
        }
    }

    public void uninstallUI(JComponent c) {
        if (c instanceof TwoLineTextTrimod) {
            setTrimod((TwoLineTextTrimod) c);
            unInstallTrimodUI(getTrimod());
        }
    }

    /**
     * A null line is skipped. Both lines are measured and drawn in Dialog bold 13.
     */
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);

        Graphics2D g2d = (Graphics2D)g;
        g2d.setColor(getTrimod().getForeground());

        TwoLineTextTrimod twoLineTextTrimod = (TwoLineTextTrimod)getTrimod();

        twoLineTextTrimod.getMessage();
        g2d.setFont(twoLineTextTrimod.getFont());

        FontMetrics metrics = g2d.getFontMetrics();
        g2d.setColor(twoLineTextTrimod.getForeground());

        int w = twoLineTextTrimod.getWidth() - (insets.left + insets.right);
        // The metrics are read again after this font is set, so the measured widths match the
        // drawn font.
        g2d.setFont(new Font("Dialog", Font.BOLD, 13));
        metrics = g2d.getFontMetrics();
        String line1 = twoLineTextTrimod.getLineOneTxt();

        if (line1 != null) {
            int width = metrics.stringWidth(line1);
            // The line is centred in the inner width and then moved 3 pixels left, so w=100 and
            // width=40 give 50-20-3=27. The first line's baseline sits a quarter of the way down
            // the bar, less 3.
            g2d.drawString(line1, ((w / 2) - (width / 2)) - 3,
                           displacement + (barRectY + (barRectHeight / 4)) -
                           3);
        }

        String line2 = twoLineTextTrimod.getLineTwoTxt();

        if (line2 != null) {
            int width = metrics.stringWidth(line2);
            // The second line's baseline sits two thirds of the way down the bar, plus 3, using
            // integer division. A bar 30 high gives an offset of 2*30/3=20, compared with 30/4=7
            // for the first line.
            g2d.drawString(line2, ((w / 2) - (width / 2)) - 3,
                           displacement + (barRectY + (2 * barRectHeight / 3)) +
                           3);
        }
    }
}
