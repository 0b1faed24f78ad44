/*
 * Checks that each trimod display widget asks Swing to repaint when its content changes, and that
 * the change alters how many foreground pixels it paints. onEdt installs a RepaintManager that
 * records every component it is told is dirty, then runs the test body on the event dispatch
 * thread. repaintedBy empties that record, applies one change and reports whether the widget was
 * marked. placed gives every widget the same parent, bounds and red-on-black colours, so pixel
 * counts from TriModTest.inked compare like for like. The last test uses a real frame and sleeps
 * so that layout can settle between steps.
 */
package com.welvevia.gui.claf;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class BaseTrimodTest {

    /**
     * Holds the components the recording RepaintManager was asked to mark dirty; only membership
     * is checked. It is cleared before each change so that an earlier repaint cannot satisfy a
     * later assertion.
     */
    private final Set dirty = new HashSet();

    /**
     * The null layout keeps setBounds from being overridden, and the fixed 80 by 86 bounds with
     * red on black make the red pixel count a measure of drawn content. validate lays out any
     * child cells before the widget is painted.
     */
    private BaseTrimod placed(BaseTrimod t) {
        JPanel p = new JPanel(null);
        p.add(t);
        t.setBounds(10, 10, 80, 86);
        t.setForeground(Color.red);
        t.setBackground(Color.black);
        t.validate();
        return t;
    }

    /**
     * Returns true only if running change made the manager mark t itself. If onEdt has not
     * installed the recording manager first, the set stays empty and this returns false.
     */
    private boolean repaintedBy(BaseTrimod t, Runnable change) {
        dirty.clear();
        change.run();
        return dirty.contains(t);
    }

    private void onEdt(final Runnable r) throws Exception {
        // The manager must be installed before the body runs so that every repaint request lands
        // in dirty. Because it does not call super, nothing is queued for real painting, so the
        // tests paint directly with inked.
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                dirty.add(c);
            }
        });
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    public void eachDisplayShowsItsValueAndTexts() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                final TextOnlyTrimod text = (TextOnlyTrimod) placed(new TextOnlyTrimod(new TextOnlyTrimodUI()));
                text.setMessage("");
                // The count with an empty message is the baseline, and two lines of text must ink
                // more red pixels than that.
                int empty = TriModTest.inked(text);
                assertTrue(repaintedBy(text, new Runnable() { public void run() { text.setMessage("88\n88"); } }));
                assertTrue(TriModTest.inked(text) > empty);

                final TwoLineTextTrimod two = (TwoLineTextTrimod) placed(new TwoLineTextTrimod(new TwoLineTextTrimodUI()));
                assertTrue(repaintedBy(two, new Runnable() { public void run() { two.setLineOneTxt("AB"); } }));
                assertTrue(repaintedBy(two, new Runnable() { public void run() { two.setLineTwoTxt("CD"); } }));
                // The return value is ignored, so this only checks that two-line text paints
                // without throwing.
                TriModTest.inked(two);

                // Both bar types must light more pixels at value 100 than at the value they start
                // with.
                BaseTrimod[] bars = { new LCDBar8Trimod(new LCDBar8TrimodUI()),
                                      new ReverseBar8Trimod(new ReverseBar8TrimodUI()) };
                for (int i = 0; i < bars.length; i++) {
                    final BaseTrimod bar = placed(bars[i]);
                    int low = TriModTest.inked(bar);
                    assertTrue(repaintedBy(bar, new Runnable() { public void run() { bar.setValue(100); } }));
                    assertTrue(TriModTest.inked(bar) > low);
                }

                final LCDBar14Trimod bar14 = (LCDBar14Trimod) placed(new LCDBar14Trimod(new LCDBar14TrimodUI()));
                assertTrue(repaintedBy(bar14, new Runnable() { public void run() { bar14.setValue(70); } }));
                assertTrue(repaintedBy(bar14, new Runnable() { public void run() { bar14.setFirstRowMessage("GAIN"); } }));
                // The message is set without a repaint check; the assertion shows it reaches the
                // widget's text field.
                bar14.setMessage("-12.0");
                TriModTest.inked(bar14);
                assertEquals("-12.0", bar14.getLcdTextField().getText());

                final EditableTrimod edit = (EditableTrimod) placed(new EditableTrimod(new EditableTrimodUI()));
                assertTrue(repaintedBy(edit, new Runnable() { public void run() { edit.setBottomLeftMessage("A1"); } }));
                TriModTest.inked(edit);
                assertEquals("A1", edit.getLeftLbl().getText());
                // Off-line mode makes the field editable, and validateText cuts 12.345 to one
                // decimal, giving 12.3.
                edit.setOffLineMode();
                assertTrue(edit.getLcdTextField().isEditable());
                edit.getLcdTextField().setText("12.345");
                assertEquals("12.3", edit.validateText(edit));
                // After changeToDisplayTxt(true), setMessage goes to the display label rather than
                // the text field, as the getDisplayTxtLbl assertion shows.
                edit.changeToDisplayTxt(true);
                edit.setMessage("TXT");
                TriModTest.inked(edit);
                assertEquals("TXT", edit.getDisplayTxtLbl().getText());

                TopEditableTrimod top = (TopEditableTrimod) placed(new TopEditableTrimod(new TopEditableTrimodUI()));
                top.setBottomLeftMessage("B2");
                top.setMessage("5.0");
                top.setBottomText("dB");
                TriModTest.inked(top);
                assertEquals("B2", top.getLeftLbl().getText());
                assertEquals("5.0", top.getLcdTextField().getText());
            }
        });
    }

    /**
     * Covers the 8-bar conversion with a third constructor argument of 251 against 250, the
     * decimal rules of validateText, per-instance sizing, and where drawBottomLeftStr puts its
     * text.
     */
    @Test
    public void conversionTextRulesSizeAndBottomLeftText() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                LCDBar8Trimod dac = new LCDBar8Trimod(0, 0, 251, new LCDBar8TrimodUI());
                // With 251, -300 reads back as 100 and -1000 as 6; the 250 meter instead gives 0
                // for -300.
                dac.setValue(-300);
                assertEquals(100, dac.getValue());
                dac.setValue(-1000);
                assertEquals(6, dac.getValue());
                LCDBar8Trimod plain = new LCDBar8Trimod(0, 0, 250, new LCDBar8TrimodUI());
                plain.setValue(-300);
                assertEquals(0, plain.getValue());

                EditableTrimod e = new EditableTrimod(new EditableTrimodUI());
                // Each pair is an input and its expected result. Extra decimals are cut to one, a
                // trailing point is kept, and a second point ends the number. A lone point or
                // blank text becomes 0.0.
                String[][] cases = { { "12.345", "12.3" }, { "123", "123" }, { "12.", "12." },
                                     { "5..3", "5." }, { ".", "0.0" }, { "  ", "0.0" } };
                for (int i = 0; i < cases.length; i++) {
                    e.getLcdTextField().setText(cases[i][0]);
                    assertEquals(cases[i][0], cases[i][1], e.validateText(e));
                }

                TextOnlyTrimod a = new TextOnlyTrimod(new TextOnlyTrimodUI());
                TextOnlyTrimod b = new TextOnlyTrimod(new TextOnlyTrimodUI());
                // Only the widget given changeSize(200) changes; a fresh one keeps its 80 pixel
                // preferred width, so the size is held per instance.
                a.changeSize(200);
                assertEquals(200, a.getPreferredSize().width);
                assertEquals(80, b.getPreferredSize().width);

                placed(b);
                // Draws onto a separate image the size of the placed widget, then counts white
                // pixels where x is below 40 and y is 60 or more, the lower-left area where the
                // text should fall.
                BufferedImage img = new BufferedImage(80, 86, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.white);
                ((BaseTrimodUI) b.getUI()).drawBottomLeftStr("WWW", g);
                int ink = 0;
                for (int x = 0; x < 40; x++)
                    for (int y = 60; y < 86; y++)
                        if (img.getRGB(x, y) == Color.white.getRGB()) ink++;
                assertTrue("bottom left text lands on the control", ink > 0);
            }
        });
    }

    /**
     * A real frame is used so that the cells are laid out by a showing container, and the sleeps
     * let the window appear and resize before each next step.
     */
    @Test
    public void switchBackFromTextLaysOutTheCells() throws Exception {
        final JFrame f = new JFrame();
        final EditableTrimod edit = new EditableTrimod(new EditableTrimodUI());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                f.getContentPane().add(edit);
                f.setSize(200, 150);
                f.setVisible(true);
            }
        });
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                edit.changeToDisplayTxt(true);
                // widened while the cells are out of the strip
                f.setSize(320, 150);
                f.validate();
            }
        });
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                edit.changeToDisplayTxt(false);
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Because the frame was widened while text mode was on, switching back must lay
                // the field out at one third of its parent's current width rather than keeping its
                // earlier size.
                assertEquals(edit.getLcdTextField().getParent().getWidth() / 3, edit.getLcdTextField().getWidth());
                f.dispose();
            }
        });
    }
}
