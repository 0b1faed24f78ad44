/*
 * Drives a two-card view on the Swing thread and records the order in which the view creates,
 * updates, activates and deactivates its panels. It also checks the glass pane that the main frame
 * holder shows for the wait cursor and the busy animation. Each step runs through invokeAndWait,
 * so the work queued by a button click has run before the next check.
 */
package com.welvevia.gui;

import static org.junit.Assert.*;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WelveviaViewTest {

    /**
     * The lifecycle calls in the order they happen; the asserts compare its toString with the
     * expected sequence.
     */
    private final List calls = new ArrayList();

    /**
     * Records create, update and deactivate, and passes deactivate on to WelveviaPanel after
     * recording it.
     */
    private class Card extends WelveviaPanel {
        private final String name;

        Card(String name) {
            this.name = name;
        }

        public void createPanel() {
            calls.add("create " + name);
        }

        public void updateValues() {
            calls.add("update " + name);
        }

        public void deactivate() {
            calls.add("deactivate " + name);
            super.deactivate();
        }
    }

    /**
     * A child of the io card. Its activate entry comes right after io's update, so showing a card
     * reaches the components inside it.
     */
    private class Part extends CJPanel {
        public void activate() {
            calls.add("activate part");
        }
    }

    private class View extends WelveviaView {
        Card io = new Card("io");
        Card mem = new Card("mem");

        View() {
            io.add(new Part());
            addPanel("ioCard", io);
            addPanel("memCard", mem);
            createButtonPanel();
        }
    }

    private void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    public void cardViewActivatesTheShownCard() throws Exception {
        // A one-element array lets the anonymous runnables set and read the view, since a local
        // they capture must be final.
        final View[] v = new View[1];
        final JFrame frame = new JFrame();
        edt(new Runnable() {
            public void run() {
                ParentFrameHolder.instance().setMainFrame(frame);
                v[0] = new View();
                frame.getContentPane().add(v[0]);
                frame.setSize(400, 300);
                frame.setVisible(true);
            }
        });
        edt(new Runnable() {
            public void run() {
                // On first display only io, the first card added, is created, updated and has its
                // part activated; mem is not created yet.
                assertEquals("[create io, update io, activate part]", calls.toString());
                assertTrue(v[0].io.isVisible());
                calls.clear();
                v[0].buttonPanel.getButton("memCard").doClick();
            }
        });
        edt(new Runnable() {
            public void run() {
                // On a switch, the old card is deactivated before the new card is created, on its
                // first showing, and then updated.
                assertEquals("[deactivate io, create mem, update mem]", calls.toString());
                assertTrue(v[0].mem.isVisible());
                assertFalse(v[0].io.isVisible());
                calls.clear();
                v[0].buttonPanel.getButton("ioCard").doClick();
            }
        });
        edt(new Runnable() {
            public void run() {
                // Going back to io creates nothing: a card that already exists is only updated and
                // its parts activated.
                assertEquals("[deactivate mem, update io, activate part]", calls.toString());
                frame.dispose();
            }
        });
    }

    @Test
    public void mainFrameHolderShowsWaitCursorAndBusyAnimation() throws Exception {
        edt(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                ParentFrameHolder holder = ParentFrameHolder.instance();
                holder.setMainFrame(frame);
                assertSame(frame, holder.getMainFrame());
                // setWaitingCursor shows the glass pane with a wait cursor. setDefaultCursor and
                // stopWaitAnimation each hide the pane again.
                holder.setWaitingCursor();
                assertTrue(frame.getGlassPane().isVisible());
                assertEquals(Cursor.WAIT_CURSOR, frame.getGlassPane().getCursor().getType());
                holder.setDefaultCursor();
                assertEquals(Cursor.DEFAULT_CURSOR, frame.getGlassPane().getCursor().getType());
                assertFalse(frame.getGlassPane().isVisible());
                holder.startWaitAnimation();
                assertTrue(frame.getGlassPane().isVisible());
                holder.stopWaitAnimation();
                assertFalse(frame.getGlassPane().isVisible());
                frame.dispose();
            }
        });
    }
}
