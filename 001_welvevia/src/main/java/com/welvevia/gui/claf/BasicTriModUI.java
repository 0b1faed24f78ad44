package com.welvevia.gui.claf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;

/**
 * Swing UI delegate that paints a TriMod as a rounded LCD frame in one of six modes, chosen by the
 * component's mode property.
 */
public class BasicTriModUI
        extends TriModUI {

    private static final Dimension PREFERRED_SIZE = new Dimension(70, 40);
    private static final int TRIANGLE_WIDTH = 8;
    private static final int TIMER_DELAY = 1500;
    private static final int REDUCE_LCD = 6;
    /**
     * Taken from the TriMod on install and on each "mode" event.
     */
    private int mode;
    TriMod triMode;
    /**
     * Written by ChangeHandler. The painting code reads getPercentComplete() instead of this
     * value.
     */
    private int cachedPercent;
    private Rectangle2D.Double triModRect;
    private PropertyChangeListener propertyListener;
    private ChangeListener changeListener;
    /**
     * These five fields are filled by calcTrimodAttributes and read by drawSmallTriMod and the two
     * small-bar painters. The other painters use locals of the same names.
     */
    private int barRectWidth;
    private int barRectHeight;
    private int barRectX = 0;
    private int barRectY = 0;
    private int displacement;
    private Insets insets;
    /**
     * Created on the first aux paint and reused. It is one-shot, so it fires once per restart.
     */
    private Timer updateTrimod = null;

    /**
     * The change listener registered on the TriMod.
     */
    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The change listener registered on the TriMod.
     */
    public ChangeListener getChangeListener() {
        return changeListener;
    }

    /**
     * The property listener used to react to changes to the mode of
     * the TriMod.
     */
    public void setPropertyListener(PropertyChangeListener propertyListener) {
        this.propertyListener = propertyListener;
    }

    /**
     * The property listener used to react to changes to the mode of
     * the TriMod.
     */
    public PropertyChangeListener getPropertyListener() {
        return propertyListener;
    }

    public static ComponentUI createUI(JComponent c) {
        return new BasicTriModUI();
    }

    public void installUI(JComponent c) {
        // c must be a TriMod; any other component fails the cast here.
        triMode = (TriMod) c;
        triMode.setOpaque(true);
        mode = triMode.getMode();

        // The listener instances are kept in fields so uninstallUI removes exactly these.
        // Replacing them through the setters while installed leaves the originals registered.
        changeListener = new ChangeHandler();
        triMode.addChangeListener(changeListener);
        propertyListener = new PropertyChangeHandler();
        triMode.addPropertyChangeListener(propertyListener);
    }

    public void uninstallUI(JComponent c) {
        triMode = (TriMod) c;

        triMode.removeChangeListener(changeListener);
        triMode.removePropertyChangeListener(propertyListener);
        // Nothing that reads triMode may run after this until installUI is called again, so the
        // pending aux timer is stopped; the next aux paint starts it again.
        if (updateTrimod != null) {
            updateTrimod.stop();
        }
        triMode = null;
    }

    /**
     * A mode matching none of the constants paints nothing, not even the frame.
     */
    public void paint(Graphics g, JComponent c) {
        // Paints the triMode in different modes
        if (mode == TriMod.LCD_BLANK) {
            this.paintLCDBlank(g, c);

        } else if (mode == TriMod.LCD_TEXT) {
            this.paintLCDText(g, c);

        } else if (mode == TriMod.LCD_BAR_14) {
            this.paintLCDBar14(g, c);

        } else if (mode == TriMod.LCD_BAR_8) {
            this.paintLCDBar8(g, c);

        } else if (mode == TriMod.LCD_TEXTFIELD) {
            this.paintLcdWithTextField(g, c);

        } else if (mode == TriMod.LCD_AUX) {
            this.paintLCDAux(g, c);
        }
    }

    /**
     * paints the triMode as a lcd with no text
     */
    protected void paintLCDBlank(Graphics g, JComponent c) {
        Graphics2D g2d = (Graphics2D) g;
        Insets b = triMode.getTriModeInsets();
        // The outer outline sits at the origin at the inset-reduced size. The inner one is offset
        // by the left and top insets and shrunk by twice each. With a 70x40 component and insets
        // of 2, the outer outline is 66x36 at (0,0) and the inner one is 62x32 at (2,2), both with
        // 20-pixel corner arcs.
        int barRectWidth = triMode.getWidth() - (b.right + b.left);
        int barRectHeight = triMode.getHeight() - (b.top + b.bottom);
        int barRectX = 0;
        int barRectY = 0;

        barRectX += b.left;
        barRectY += b.top;

        g2d.setColor(new Color(192, 192, 192));
        RoundRectangle2D rr = new RoundRectangle2D.Double(0.0,
                                                          0.0,
                                                          barRectWidth,
                                                          barRectHeight,
                                                          20.0,
                                                          20.0);
        g2d.draw(rr);
        g2d.setColor(Color.gray);
        g2d.draw(new RoundRectangle2D.Double(barRectX,
                                             barRectY,
                                             barRectWidth - 2 * barRectX,
                                             barRectHeight - 2 * barRectY,
                                             20.0,
                                             20.0));
    }

    /**
     * Paints the triMode as a lcd with two lines of text message
     */
    protected void paintLCDText(Graphics g, JComponent c) {
        // The frame is painted first so the text is drawn over it.
        paintLCDBlank(g, c);
        Graphics2D g2d = (Graphics2D) g;
        String msg = triMode.getMessage();
        // Only the first two newline-separated tokens are drawn and any further lines are ignored.
        // Blank lines collapse because StringTokenizer skips empty tokens. The message must not be
        // null.
        StringTokenizer token = new StringTokenizer(msg, "\n");
        int displacement = triMode.getTriModeDisplacement();
        Insets b = triMode.getTriModeInsets();
        int barRectHeight = triMode.getHeight() - (b.top + b.bottom);
        int barRectX = 0;
        int barRectY = 0;
        barRectX += b.left;
        barRectY += b.top;

        g2d.setFont(triMode.getFont());
        FontMetrics metrics = g2d.getFontMetrics();
        g2d.setColor(triMode.getForeground());
        // Lines are centred: in a 66-pixel area a 30-pixel string starts at x = 33 - 15 = 18.
        // Baselines sit at a quarter and three quarters of the inner height, shifted down by
        // displacement plus the top inset.
        int w = triMode.getWidth() - (b.left + b.right);

        // Paints the first string on the first line
        String line1 = null;
        if (token.hasMoreTokens()) {
            line1 = token.nextToken().trim();
        }

        if (line1 != null) {
            int width = metrics.stringWidth(line1);
            g2d.drawString(line1,
                           (w / 2) - (width / 2),
                           ((barRectHeight / 4) + (displacement + barRectY)));
        }

        // Paints the second string on the second line
        String line2 = null;
        if (token.hasMoreTokens()) {
            line2 = token.nextToken().trim();
        }

        if (line2 != null) {
            int width = metrics.stringWidth(line2);
            g2d.drawString(line2,
                           (w / 2) - (width / 2),
                           (((3 * barRectHeight) / 4) + (displacement + barRectY)));
        }
    }

    /**
     * Paints the bar graph with a pointer whose value is set by the
     * triMod model. The message of the triMod is positioned at the bottom of
     * the main panel.
     */

    protected void paintLCDBar14(Graphics g, JComponent c) {

        Graphics2D g2d = (Graphics2D) g;

        Insets b = triMode.getTriModeInsets();
        int barRectWidth = triMode.getWidth() - (b.right + b.left);
        int barRectHeight = triMode.getHeight() - (b.top + b.bottom);
        int barRectX = 0;
        int barRectY = 0;
        barRectX += b.left;
        barRectY += b.top;
        // Order matters: the frame goes under the bar, and drawTriMod must run before triModRect
        // is read below.
        this.paintLCDBlank(g, c);
        Insets t = triMode.getTriModeInsets();
        int displacement = triMode.getTriModeDisplacement();
        drawTriMod(g, c);
        // This is a length along the track, which is the inner width less displacement and left
        // inset on each side.
        int amountFull = getAmountFull(t,
                                       barRectWidth -
                                       2 * (displacement + barRectX));
        g2d.setColor(triMode.getForeground());
        Line2D vert = new Line2D.Double(amountFull + (displacement + barRectX),
                                        triModRect.getY(),
                                        amountFull + (displacement + barRectX),
                                        triModRect.getY() + triModRect.getHeight());
        g2d.draw(vert);

        // Forced odd so the pointer is symmetric about the vertical line. A 12-pixel track gives
        // 4, widened to 5, spanning two pixels either side. The pointer top then covers 3/8 of the
        // track height, 4.5 pixels here.
        int pWidth = (int) triModRect.getHeight() / 3;
        int remain = pWidth % 2;
        if (remain == 0) {
            pWidth += 1;
        }

        // Paints the top of the pointer
        Rectangle2D.Double pointerTop = new Rectangle2D.Double(
                amountFull + (displacement + barRectX) - pWidth / 2,
                triModRect.getY(),
                pWidth,
                ((triModRect.getHeight() / 2) / 4) * 3);
        g2d.fill(pointerTop);

        String msg = triMode.getMessage();
        g2d.setFont(triMode.getFont());
        FontMetrics metrics = g2d.getFontMetrics();
        g2d.setColor(triMode.getForeground());
        // The message is centred on the inset-reduced width, drawn on the lower baseline, and must
        // not be null.
        int width = metrics.stringWidth(msg);
        g2d.drawString(msg, ( (barRectWidth / 2) - (width / 2)),
                       (((3 * barRectHeight) / 4) + (displacement + barRectY)));
    }

    protected void paintLCDBar8(Graphics g, JComponent c) {

        Graphics2D g2d = (Graphics2D) g;

        Insets b = triMode.getTriModeInsets();
        int barRectWidth = triMode.getWidth() - (b.right + b.left);
        int barRectHeight = triMode.getHeight() - (b.top + b.bottom);
        int barRectX = 0;
        int barRectY = 0;
        barRectX += b.left;
        barRectY += b.top;
        this.paintLCDBlank(g, c);
        Insets t = triMode.getTriModeInsets();
        int displacement = triMode.getTriModeDisplacement();
        drawTriMod(g, c);

        int amountFull = getAmountFull(t,
                                       barRectWidth -
                                       2 * (displacement + barRectX));
        g2d.setColor(triMode.getForeground());

        // A filled bar replaces the pointer; its top and height match the rectangle drawTriMod
        // outlines.
        g2d.fillRect(displacement + barRectX,
                     (barRectHeight / 2 - (displacement + barRectY)) / 2,
                     amountFull,
                     (barRectHeight - 2 * (displacement + barRectY)) / 2);

        String msg = triMode.getMessage();
        g2d.setFont(triMode.getFont());
        FontMetrics metrics = g2d.getFontMetrics();
        g2d.setColor(triMode.getForeground());
        int w = triMode.getWidth() - (b.left + b.right);
        int width = metrics.stringWidth(msg);
        g2d.drawString(msg, ( (w / 2) - (width / 2)),
                       (((3 * barRectHeight) / 4) + (displacement + barRectY)));
    }

    /**
     * paints the trimod (bar graph) in its smaller form for use alongside a
     * text field.
     */
    protected void paintLcdWithTextField(Graphics g, JComponent c) {
        calcTrimodAttributes(); // we know we will need this so calculate them all at the start
        Graphics2D g2d = (Graphics2D) g;
        paintLCDBlank(g, c);
        Insets t = triMode.getTriModeInsets();
        // Reads the fields set by calcTrimodAttributes above.
        drawSmallTriMod(g, c);
        int amountFull = getAmountFull(t,
                                       barRectWidth -
                                       2 * (displacement + barRectX));
        g2d.setColor(triMode.getForeground());
        Line2D vert = new Line2D.Double(amountFull + (displacement + barRectX),
                                        triModRect.getY(),
                                        amountFull + (displacement + barRectX),
                                        triModRect.getY() + triModRect.getHeight());
        g2d.draw(vert);

        int pWidth = (int) triModRect.getHeight() / 3;
        int remain = pWidth % 2;
        if (remain == 0) {
            pWidth += 1;
        }

        // Paints the top of the pointer
        Rectangle2D.Double pointerTop = new Rectangle2D.Double(
                amountFull + (displacement + barRectX) - pWidth / 2,
                triModRect.getY(),
                pWidth,
                ((triModRect.getHeight() / 2) / 4) * 3);
        g2d.fill(pointerTop);
    }

    /**
     * paints the AUX trimode
     */
    protected void paintLCDAux(Graphics g, JComponent c) {
        Graphics2D g2d = (Graphics2D) g;
        // Must run before drawSmallTriMod and the width argument below, which read the fields it
        // sets.
        calcTrimodAttributes();
        paintLCDBlank(g, c);
        Insets t = triMode.getTriModeInsets();

        drawSmallTriMod(g, c);
        int amountFull = getAmountFull(t,
                                       barRectWidth -
                                       2 * (displacement + barRectX));
        g2d.setColor(triMode.getForeground());
        // Height is reduced by REDUCE_LCD to match the shorter outline from drawSmallTriMod.
        g2d.fillRect(displacement + barRectX,
                     (barRectHeight / 2 - (displacement + barRectY)) / 2,
                     amountFull,
                     ((barRectHeight - 2 * (displacement + barRectY)) / 2) -
                     REDUCE_LCD);

        // drawing a triangle to represent zero based on the current leg position
        drawTriangle(g, triModRect, calcPositionZero(triMode, barRectX, barRectWidth));

        String msg = triMode.getMessage();
        // The message must be numeric text. Anything else throws NumberFormatException and the
        // rest of this paint is skipped.
        double msgVal = Double.valueOf(msg).doubleValue();

        // new timer triggered after TIMER_DELAY to reshow aux number
        final ActionListener taskPerformer = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                triMode.getLcdTextField().setVisible(false);
                triMode.getLcdStringField().setVisible(true);
                triMode.getLcdStringField().setText("A" + triMode.getAuxNumber());
                triMode.getLcdLabel().setText(triMode.getAuxDisplay(triMode.
                        getAuxLcdLblVal()));
            }
        };

        // Each paint switches to the dB text field. The timer switches back to the aux string
        // field and label.
        triMode.getLcdStringField().setVisible(false);
        triMode.getLcdTextField().setVisible(true);
        triMode.getLcdLabel().setText("DB");

        // This is an exact comparison: text that parses to the same double as 0.1, such as "0.1"
        // or "0.10", shows OFF.
        if (msgVal == 0.1) {
            triMode.getLcdTextField().setText("OFF");
        } else {
            triMode.getLcdTextField().setText(msg);
        }

        // The timer keeps the listener from its first creation and listeners built on later paints
        // are discarded. The callback reads everything from triMode, so any of them behaves the
        // same.
        if (updateTrimod == null) {
            updateTrimod = new Timer(TIMER_DELAY, taskPerformer);
            updateTrimod.setRepeats(false);
        }

        if (!updateTrimod.isRunning()) {
            updateTrimod.start();
        }

        // restart resets the delay, so the aux display returns 1500 ms after the latest aux paint
        // rather than the first.
        updateTrimod.restart();
    }

    /**
     * paints a rectangle for the bar graph
     */
    protected void drawTriMod(Graphics g, JComponent c) {
        Graphics2D g2d = (Graphics2D) g;
        Insets b = triMode.getTriModeInsets();
        int barRectWidth = triMode.getWidth() - (b.right + b.left);
        int barRectHeight = triMode.getHeight() - (b.top + b.bottom);
        int barRectX = 0;
        int barRectY = 0;
        barRectX += b.left;
        barRectY += b.top;

        int displacement = triMode.getTriModeDisplacement();
        g2d.setColor(triMode.getForeground());
        // With a 70x40 component, insets of 2 and displacement 4, the inner area is 66x36 and this
        // rectangle is at (6, 6), sized 54x12.
        triModRect = new Rectangle2D.Double(displacement + barRectX,
                                            (barRectHeight / 2 -
                                             (displacement + barRectY)) / 2,
                                            barRectWidth -
                                            2 * (displacement + barRectX),
                                            (barRectHeight -
                                             2 * (displacement + barRectY)) /
                                            2);

        g2d.draw(triModRect);
        g2d.setColor(triMode.getBackground());

        // Redraws the top edge (x = 6 to 60 in that example) in the background colour, leaving the
        // outline open at the top.
        g2d.draw(new Line2D.Double(displacement + barRectX,
                                   (barRectHeight / 2 -
                                    (displacement + barRectY)) / 2,
                                   barRectWidth -
                                   (displacement + barRectX),
                                   (barRectHeight / 2 -
                                    (displacement + barRectY)) / 2));
    }

    /**
     * paints a smaller rectangle for AUX and trimod with text field
     */
    protected void drawSmallTriMod(Graphics g, JComponent c) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setColor(triMode.getForeground());
        // Same as drawTriMod but REDUCE_LCD pixels shorter, 54x6 in the same example. It uses the
        // fields from calcTrimodAttributes, so they are stale after a resize unless that runs
        // first.
        triModRect = new Rectangle2D.Double(displacement + barRectX,
                                            (barRectHeight / 2 -
                                             (displacement + barRectY)) / 2,
                                            barRectWidth -
                                            2 * (displacement + barRectX),
                                            ((barRectHeight -
                                              2 * (displacement + barRectY)) /
                                             2) -
                                            REDUCE_LCD);

        g2d.draw(triModRect);
        g2d.setColor(triMode.getBackground());

        g2d.draw(new Line2D.Double(displacement + barRectX,
                                   (barRectHeight / 2 -
                                    (displacement + barRectY)) / 2,
                                   barRectWidth -
                                   (displacement + barRectX),
                                   (barRectHeight / 2 -
                                    (displacement + barRectY)) / 2));
    }

    /**
     * initialises the attributes used to draw the dimensions of the trimod
     * these should be same as the ones calculated in the paint method.
     */
    public void calcTrimodAttributes() {
        Insets b = triMode.getTriModeInsets();
        barRectWidth = triMode.getWidth() - (b.right + b.left);
        barRectHeight = triMode.getHeight() - (b.top + b.bottom);
        barRectX = 0;
        barRectY = 0;
        barRectX += b.left;
        barRectY += b.top;
        displacement = triMode.getTriModeDisplacement();
    }

    /**
     * calculates the position of zero (kept within the range) on the trimod
     */
    public int calcPositionZero(TriMod trimod, int barRectX, int barRectWidth) {
        int triXPos = 0;
        // The model is left alone, since a change of its value repaints the TriMod and so would
        // paint it again and again.
        BoundedRangeModel model = triMode.getModel();
        long span = model.getMaximum() - model.getMinimum();
        int zero = Math.min(Math.max(0, model.getMinimum()), model.getMaximum());
        int width = barRectWidth - 2 * (triMode.getTriModeDisplacement() + barRectX);
        // Offset by half the track start, not all of it: with displacement 4, left inset 2 and
        // amountFull 20 at zero, x = 3 + 20 = 23.
        triXPos = ( (triMode.getTriModeDisplacement() + barRectX) / 2) +
                  ((span == 0) ? 0 : (int) Math.round(width * (double) (zero - model.getMinimum()) / span));
        return triXPos;
    }

    /**
     * draws a triangle onto the trimod gui at the given x position on the
     * lower edge of the rectangle which represents the trimod
     */
    protected void drawTriangle(Graphics g, Rectangle2D rectangle, int triXPos) {
        Graphics2D g2d = (Graphics2D) g;

        Insets b = triMode.getTriModeInsets();
        int barRectWidth = triMode.getWidth() - (b.right + b.left);
        int barRectHeight = triMode.getHeight() - (b.top + b.bottom);
        int barRectX = 0;
        int barRectY = 0;
        barRectX += b.left;
        barRectY += b.top;

        int displacement = triMode.getTriModeDisplacement();

        // paints the pointer for the triangle
        GeneralPath triangle = new GeneralPath();
        // The base lies on the rectangle's bottom edge from triXPos to triXPos + 8. The apex is 4
        // pixels right of triXPos at mid-height.
        triangle.moveTo(triXPos, (int) (rectangle.getY() + rectangle.getHeight()));
        triangle.lineTo(triXPos + TRIANGLE_WIDTH, (int) (rectangle.getY() + rectangle.getHeight()));
        triangle.lineTo(triXPos + (TRIANGLE_WIDTH / 2), (int) (rectangle.getY() +
                                        (rectangle.getHeight() / 2)));
        triangle.closePath();
        // XOR keeps the triangle visible over both the filled bar and the background. The mode
        // stays set on g after return.
        g2d.setXORMode(triMode.getBackground());
        g2d.fill(triangle);
    }

    /**
     * This is a helper method to return the appropriate value to use for the
     * "length" parameter of a call to fillRect() so that the trimod will be
     * proportionately full.
     */
    protected int getAmountFull(Insets b, int width) {
        int amountFull = 0;
        BoundedRangeModel model = triMode.getModel();
        // An empty range gives 0. Otherwise a 54-pixel width at 50 % gives 27.
        if ((model.getMaximum() - model.getMinimum()) != 0) {
            amountFull = (int) Math.round(width * triMode.getPercentComplete());
        }
        return amountFull;
    }

    /**
     * This requests minimum size for the axis of the controller
     */
    public Dimension getMinimumSize(JComponent c) {
        // Preferred height with a fixed 12-pixel minimum width.
        Dimension pref = getPreferredSize(triMode);
        pref.width = 12;
        return pref;
    }

    /**
     * This requests maximum size for the axis of the controller
     */
    public Dimension getMaximumSize(JComponent c) {
        Dimension pref = getPreferredSize(triMode);
        // Width is unbounded; height stays at the preferred value.
        pref.width = Short.MAX_VALUE;
        return pref;
    }

    /**
     * Returns the default preferred size enlarged by the insets of the
     * component.
     */
    public Dimension getPreferredSize(JComponent c) {
        Insets border = triMode.getInsets();
        // A copy is needed because getMinimumSize and getMaximumSize overwrite the width of the
        // returned Dimension, and the constant must stay 70x40.
        Dimension size = new Dimension(PREFERRED_SIZE);

        size.width += border.left + border.right;
        size.height += border.top + border.bottom;
        return size;
    }

    public int getCachedPercent() {
        return cachedPercent;
    }

    public void setCachedPercent(int cachedPercent) {
        this.cachedPercent = cachedPercent;
    }

    /**
     * Caches the percentage of the model's range reached by its value when
     * the state of the TriMod changes.
     */
    public class ChangeHandler
            implements ChangeListener {

        public void stateChanged(ChangeEvent e) {
            BoundedRangeModel model = triMode.getModel();
            int newRange = model.getMaximum() - model.getMinimum();
            int oldPercent = getCachedPercent();
            int newPercent;
            // need to handle the case where the range isn't positive
            if (newRange > 0) {
                // The long cast keeps the product from overflowing int. With min 100, max 200
                // and value 150 this gives 50.
                newPercent = (int) (100 * (long) (model.getValue() - model.getMinimum()) / newRange);
            } else {
                newPercent = 0;
            }
            if (newPercent != oldPercent) {
                setCachedPercent(newPercent);
            }
        }
    }

    /**
     * Updates the painting mode and repaints the TriMod when one of its
     * properties changes.
     */
    class PropertyChangeHandler
            implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent e) {

            String prop = e.getPropertyName();
            if ("mode".equals(prop)) {
                mode = triMode.getMode();
            }
            // The message and the aux number and label are painted too.
            triMode.repaint();
        }
    }

}
