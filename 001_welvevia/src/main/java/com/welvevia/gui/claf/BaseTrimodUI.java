/*
 * A UI delegate that paints a trimod as a rounded, display-style panel and repaints it when its
 * data changes. Installing it adds a change handler, which caches the value as a whole percent,
 * and a property handler, which repaints on any property change. Uninstalling removes both. Each
 * paint first recomputes the layout fields from the trimod's size, insets and displacement.
 * drawSmallTriMod and drawFirstRowStr read those fields, so calcTrimodAttributes must run earlier
 * in the same paint.
 */
package com.welvevia.gui.claf;

import com.welvevia.gui.DeskColours;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;

/**
 * Base UI class for trimods
 */
public class BaseTrimodUI extends TriModUI {

    public static final int REDUCE_LCD = 12;

    private RenderingHints AALIASON = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    private RenderingHints AALIASOFF = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

    /**
     * Holds one trimod at a time. Installing this instance on a second trimod points it at the
     * newer one.
     */
    private BaseTrimod baseTrimod;
    protected int cachedPercent;
    protected PropertyChangeListener propertyListener;
    protected ChangeListener changeListener;

    protected int barRectWidth = 0;
    protected int barRectHeight = 0;
    protected int barRectX = 0;
    protected int barRectY = 0;
    protected int displacement = 0;
    protected int displayBarYPos = 0;
    protected int maxStrWidth = 0;
    protected Insets insets;
    protected Rectangle2D.Double trimodRect;

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public ChangeListener getChangeListener() {
        return changeListener;
    }

    public void setPropertyListener(PropertyChangeListener propertyListener) {
        this.propertyListener = propertyListener;
    }

    public PropertyChangeListener getPropertyListener() {
        return propertyListener;
    }

    public static ComponentUI createUI(JComponent c) {
        return new BaseTrimodUI();
    }

    public void installUI(JComponent c) {
        this.setTrimod((BaseTrimod) c);
        installTrimodUI(this.getTrimod());
    }


    public void uninstallUI(JComponent c) {
        // Points the delegate at c before removing the listeners that the most recent install
        // stored in the fields.
        this.setTrimod((BaseTrimod) c);
        unInstallTrimodUI(this.getTrimod());
    }

    public void installTrimodUI(BaseTrimod trimod) {
        trimod.setOpaque(true);
        setChangeListener(new ChangeHandler());
        trimod.addChangeListener(getChangeListener());
        setPropertyListener(new PropertyChangeHandler());
        trimod.addPropertyChangeListener(getPropertyListener());
    }

    public void unInstallTrimodUI(BaseTrimod trimod) {
        trimod.removeChangeListener(getChangeListener());
        trimod.removePropertyChangeListener(getPropertyListener());
        trimod = null;
    }

    public BaseTrimod getTrimod() {
        return baseTrimod;
    }


    public void setTrimod(BaseTrimod baseTrimod) {
        this.baseTrimod = baseTrimod;
    }


    /**
     * Works out the geometry in locals and leaves the shared layout fields alone. At 80x58 with
     * insets of 1 and displacement 5, the box is at (6, 11) and is 66x22.
     */
    protected void drawTriMod(Graphics g, JComponent c) {
        Graphics2D g2d = (Graphics2D) g;

        Insets b = getTrimod().getTrimodInsets();
        int barRectWidth = getTrimod().getWidth() - (b.right + b.left);
        int barRectHeight = getTrimod().getHeight() - (b.top + b.bottom);
        int barRectX = 0;
        int barRectY = 0;

        barRectX += b.left;
        barRectY += b.top;
        int displacement = getTrimod().getTrimodDisplacement();

        g2d.setColor(getTrimod().getForeground());
        trimodRect = new Rectangle2D.Double(displacement + barRectX, (barRectHeight / 2 - (displacement + barRectY)) / 2,
                barRectWidth - 2 * (displacement + barRectX), (barRectHeight - 2 * (displacement + barRectY)) / 2);
        g2d.draw(trimodRect);

        g2d.setColor(getTrimod().getBackground());
        // This background-coloured line runs from x 6 to 72 in that example, painting over the
        // box's top edge.
        g2d.draw(new Line2D.Double(displacement + barRectX, (barRectHeight / 2 - (displacement + barRectY)) / 2,
                barRectWidth - (displacement + barRectX), (barRectHeight / 2 - (displacement + barRectY)) / 2));
    }

    protected void drawSmallTriMod(Graphics g, JComponent c) {
        Graphics2D g2d = (Graphics2D) g;

        g2d.setColor(getTrimod().getForeground());
        // Its top is displayBarYPos, and its height is 12 less than drawTriMod's. At 80x58 with
        // insets of 1 and displacement 5, that gives a 66x10 box at y 20.
        trimodRect = new Rectangle2D.Double(displacement + barRectX, displayBarYPos,
                barRectWidth - 2 * (displacement + barRectX), (barRectHeight - 2 * (displacement + barRectY)) / 2 - REDUCE_LCD);
        g2d.draw(trimodRect);

        g2d.setColor(getTrimod().getBackground());
        // Covers the top edge in the background colour.
        g2d.draw(new Line2D.Double(trimodRect.getX(), trimodRect.getY(), trimodRect.getX() + trimodRect.width, trimodRect.getY()));
    }

    protected void calcTrimodAttributes() {
        insets = getTrimod().getTrimodInsets();
        barRectWidth = getTrimod().getWidth() - (insets.right + insets.left);
        barRectHeight = getTrimod().getHeight() - (insets.top + insets.bottom);
        barRectX = 0;
        barRectY = 0;

        barRectX += insets.left;
        barRectY += insets.top;
        displacement = getTrimod().getTrimodDisplacement();
        // For example, a bar height of 56 with displacement 5 and top inset 1 gives 28 - 8 = 20.
        displayBarYPos = barRectHeight / 2 - (displacement + barRectY + 2);
        maxStrWidth = getTrimod().getWidth() - (insets.left + insets.right);
    }


    public void drawFirstRowStr(String firstRowStr, Graphics2D g2d) {
        if (firstRowStr != null) {
            g2d.setFont(new Font("Dialog", Font.BOLD, 12));
            FontMetrics metrics;
            metrics = g2d.getFontMetrics();
            int width = metrics.stringWidth(firstRowStr);
            // Centres the text across maxStrWidth measured from x 0. For example, width 78 and
            // text width 30 give x = 39 - 15 = 24. The baseline comes from the trimod's own font
            // size, not from the 12 point font used to draw.
            g2d.drawString(firstRowStr, (maxStrWidth / 2) - (width / 2), getTrimod().getFont().getSize() + 3);
        }
    }

    public void drawBottomLeftStr(String bottomLeftStr, Graphics2D g2d) {
        if (bottomLeftStr != null) {
            g2d.setFont(new Font("Dialog", Font.BOLD, 12));
            FontMetrics metrics;
            metrics = g2d.getFontMetrics();
            // Drawn in the trimod's own coordinates, on the bottom left inside its insets.
            Insets in = baseTrimod.getTrimodInsets();
            // Lifting the baseline by the descent keeps descenders above the bottom inset.
            g2d.drawString(bottomLeftStr, in.left, baseTrimod.getHeight() - in.bottom - metrics.getDescent());
        }
    }

    protected int getAmountFull(int width) {
        int amountFull = 0;
        BoundedRangeModel model = getTrimod().getModel();

        // An empty range would make getPercentComplete NaN, so it gives 0 instead. Otherwise width
        // 66 at 0.25 rounds 16.5 up to 17.
        if (model.getMaximum() - model.getMinimum() != 0) {
            amountFull = (int) Math.round((width * getTrimod().getPercentComplete()));
        }
        return amountFull;
    }

    public int getCachedPercent() {
        return cachedPercent;
    }

    public void setCachedPercent(int cachedPercent) {
        this.cachedPercent = cachedPercent;
    }

    protected void paintLCDBlank(Graphics g, JComponent c) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.addRenderingHints(AALIASON);
        // Needs the trimod to have a parent. Filling the whole bounds in the parent's colour makes
        // the corners outside the rounded shape match the parent.
        g2d.setColor(c.getParent().getBackground());
        Rectangle2D rect = new Rectangle2D.Float(0, 0, c.getWidth(), c.getHeight());
        g2d.fill(rect);

        g.setColor(c.getBackground());
        g.fillRoundRect(0, 0, c.getWidth(), c.getHeight(), 20, 20);

        g2d.setColor(DeskColours.TRIMOD_BORDER);

        // Starts at the origin with the size less the insets. At 80x58 with insets of 1, the outer
        // border is 78x56 and the grey inner one below is 76x54 at (1, 1).
        RoundRectangle2D rr = new RoundRectangle2D.Double(0.0, 0.0, barRectWidth, barRectHeight, 20D, 20D);
        g2d.draw(rr);

        g2d.setColor(Color.gray);
        g2d.draw(new RoundRectangle2D.Double(barRectX, barRectY, barRectWidth - 2 * (barRectX),
            barRectHeight - 2 * (barRectY), 20D, 20D));
        // Turns antialiasing off again so that later drawing with the same Graphics is not
        // antialiased.
        g2d.addRenderingHints(AALIASOFF);
    }

    public void paint(Graphics g, JComponent c) {
        Graphics2D g2d = (Graphics2D) g;
        // Recomputing on every paint lets the layout fields follow changes in size, insets or
        // displacement.
        calcTrimodAttributes();
        paintLCDBlank(g, c);
    }

    public void update(Graphics g, JComponent c) {
        g.setColor(c.getBackground());
        g.fillRoundRect(0, 0, c.getWidth(), c.getHeight(), 20, 20);


        paint(g, c);


    }


    public class ChangeHandler implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            BoundedRangeModel model = BaseTrimodUI.this.getTrimod().getModel();
            int newRange = model.getMaximum() - model.getMinimum();

            int oldPercent = getCachedPercent();
            int newPercent;

            // An empty or inverted range gives 0.
            if (newRange > 0) {
                // For example, range 100..200 at value 150 gives 50. The 100L keeps the product in
                // long arithmetic.
                newPercent = (int) ((100L * (model.getValue() - model.getMinimum())) / newRange);
            } else {
                newPercent = 0;
            }

            // Only the cached percent changes here. The repaint comes from the trimod's own
            // listener.
            if (newPercent != oldPercent) {
                BaseTrimodUI.this.setCachedPercent(newPercent);
            }
        }
    }

    class PropertyChangeHandler implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent e) {
            // Every text of the trimod (message, first row, bottom left, the two lines) is
            // painted, so any property change repaints it.
            BaseTrimodUI.this.getTrimod().repaint();

        }
    }

}
