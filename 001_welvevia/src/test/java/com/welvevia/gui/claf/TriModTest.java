/*
 * Tests TriMod, a single display that setMode switches among text, 8-bar, 14-bar, text-field and
 * aux modes. Each mode is painted into an image and its pixels in the foreground colour are
 * counted. counted wraps a TriMod so that each repaint request increments a shared counter, which
 * the tests reset before each change they measure. inked is also the common pixel measure for
 * BaseTrimodTest. The aux test shows the widget in a frame and polls, because the aux number
 * reaches the string field only after a delay.
 */
package com.welvevia.gui.claf;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class TriModTest {

    /**
     * A shared counter: it counts repaint requests in counted's override, and change events in the
     * aux paint test.
     */
    private int repaints;

    private TriMod counted() {
        // Overrides the five-argument repaint, which JComponent's shorter repaint forms end up
        // calling, and still calls super so that painting behaves as usual.
        return new TriMod(-100, 100, 20, true) {
            public void repaint(long tm, int x, int y, int w, int h) {
                repaints++;
                super.repaint(tm, x, y, w, h);
            }
        };
    }

    /** Pixels of the foreground colour after painting t. */
    public static int inked(javax.swing.JComponent t) {
        // The image matches the component's current size, so the component must already have a
        // non-zero size; BufferedImage rejects a zero width or height.
        BufferedImage img = new BufferedImage(t.getWidth(), t.getHeight(), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        t.paint(g);
        g.dispose();
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (img.getRGB(x, y) == t.getForeground().getRGB()) n++;
        return n;
    }

    @Test
    public void eachModePaintsAndValueOrTextRepaints() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                TriMod t = counted();
                t.setSize(70, 40);
                t.setForeground(java.awt.Color.red);
                t.setBackground(java.awt.Color.black);
                // This count, taken before any mode is chosen, is the baseline that text mode must
                // exceed.
                int blank = inked(t);
                t.setMode(TriMod.LCD_TEXT);
                t.setMessage("12.5\ndB");
                assertTrue(inked(t) > blank);

                t.setMode(TriMod.LCD_BAR_8);
                // Moving from -100 to 100 must light more pixels, and getValue shows that 100 was
                // kept.
                t.setValue(-100);
                int low = inked(t);
                t.setValue(100);
                assertTrue(inked(t) > low);
                assertEquals(100, t.getValue());

                // The 14-bar and text-field modes are only painted, to show that they draw without
                // throwing.
                t.setMode(TriMod.LCD_BAR_14);
                inked(t);
                t.setMode(TriMod.LCD_TEXTFIELD);
                inked(t);

                repaints = 0;
                t.setValue(5);
                assertTrue("value change repaints", repaints > 0);
                repaints = 0;
                t.setAuxNumber(3);
                assertTrue("aux number repaints", repaints > 0);

                // Surrounding spaces are dropped and the decimals cut to one, giving 12.3.
                t.getLcdTextField().setText(" 12.345 ");
                assertEquals("12.3", t.validateText(t));
            }
        });
    }

    @Test
    public void auxShowsDbThenAuxNumber() throws Exception {
        final TriMod[] t = new TriMod[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JFrame f = new JFrame();
                f.getContentPane().setLayout(null);
                t[0] = new TriMod(-100, 100, 20, true);
                f.getContentPane().add(t[0]);
                t[0].setMode(TriMod.LCD_AUX);
                t[0].setAuxNumber(4);
                t[0].setMessage("-3.5");
                f.setSize(200, 150);
                f.setVisible(true);
            }
        });
        // Polls for up to six seconds instead of asserting at once, since the string field shows
        // A4 only some time after the frame appears.
        long end = System.currentTimeMillis() + 6000;
        while (!"A4".equals(t[0].getLcdStringField().getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("A4", t[0].getLcdStringField().getText());
        assertEquals("O/P", t[0].getLcdLabel().getText());
        // The value stays 20, the third constructor argument, so setMessage("-3.5") in aux mode
        // does not change it.
        assertEquals(20, t[0].getValue());
    }

    @Test
    public void newUiPaintsTheModeAlreadySet() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                TriMod t = new TriMod(-100, 100, 20, true);
                t.setSize(70, 40);
                t.setForeground(java.awt.Color.red);
                t.setBackground(java.awt.Color.black);
                t.setMode(TriMod.LCD_TEXT);
                t.setMessage("12.5\ndB");
                int text = inked(t);
                // Installing a new UI after the mode was set must paint the same pixel count, so
                // the new UI draws the mode that is already set.
                t.setUI(new BasicTriModUI());
                assertEquals(text, inked(t));
            }
        });
    }

    @Test
    public void auxPaintLeavesTheModelAlone() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                TriMod t = new TriMod(10, 100, 50, true);
                t.setSize(70, 40);
                t.setForeground(java.awt.Color.red);
                t.setBackground(java.awt.Color.black);
                t.setMode(TriMod.LCD_AUX);
                t.setMessage("-3.5");
                // Any change event raised during painting would increment repaints, so a count of
                // zero after inked shows that painting in aux mode does not write to the model.
                t.addChangeListener(new ChangeListener() {
                    public void stateChanged(ChangeEvent e) {
                        repaints++;
                    }
                });
                repaints = 0;
                inked(t);
                assertEquals(0, repaints);
            }
        });
    }
}
