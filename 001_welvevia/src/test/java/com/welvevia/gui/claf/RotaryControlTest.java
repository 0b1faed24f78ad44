/*
 * Drives RotaryControl with synthetic mouse events placed on a circle of radius 25 around the
 * centre of a 60 by 60 control. One test checks how the knob UI turns drag angles into step counts
 * and change events. The other checks how the shaft UI turns them into a signed speed capped by
 * getMaxSpeed. Events are dispatched directly on the event dispatch thread, so no window is
 * needed.
 */
package com.welvevia.gui.claf;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class RotaryControlTest {

    /**
     * Counts the ChangeEvents fired by the knob during the drag test.
     */
    private int changes;

    /** Sends a mouse event at the given angle (degrees, counterclockwise from 3 o'clock). */
    private static void mouse(RotaryControl rc, int id, double degrees) {
        // Screen y grows downward, so the sine is subtracted: 90 degrees gives (30, 5), straight
        // above the centre.
        int x = 30 + (int) Math.round(25 * Math.cos(Math.toRadians(degrees)));
        int y = 30 - (int) Math.round(25 * Math.sin(Math.toRadians(degrees)));
        // Drag events carry the button-1 down mask and presses carry none, matching what a real
        // held-button drag delivers.
        rc.dispatchEvent(new MouseEvent(rc, id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false,
                MouseEvent.BUTTON1));
    }

    @Test
    public void knobDragClockwiseCountsSteps() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                BasicRotaryControlUI ui = new BasicRotaryControlUI();
                RotaryControl rc = new RotaryControl(ui);
                rc.setSize(60, 60);
                rc.addChangeListener(new ChangeListener() {
                    public void stateChanged(ChangeEvent e) {
                        changes++;
                    }
                });
                mouse(rc, MouseEvent.MOUSE_PRESSED, 90);
                assertEquals(Math.PI / 2, ui.getClickAngle(), 0.01);
                // 45 degrees clockwise is 4.5 steps of 10 degrees
                mouse(rc, MouseEvent.MOUSE_DRAGGED, 45);
                assertEquals(4, rc.getValue());
                // on across 3 o'clock, then back the same 75 degrees
                mouse(rc, MouseEvent.MOUSE_DRAGGED, 330);
                // The asserted values fit whole steps per drag: 4 plus 7 from the 75 degree move
                // is 11, and moving back subtracts the same 7.
                assertEquals(11, rc.getValue());
                mouse(rc, MouseEvent.MOUSE_DRAGGED, 45);
                assertEquals(4, rc.getValue());
                // Three drags, each of which changes the value, give three events, which shows the
                // press alone fires none.
                assertEquals(3, changes);
                // Painting after the drags only checks that the knob UI draws without throwing.
                rc.paint(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB).getGraphics());
            }
        });
    }

    @Test
    public void shaftDragGivesSignedCappedSpeed() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                RotaryControl shaft = new RotaryControl(new BasicShaftControlUI());
                shaft.setSize(60, 60);
                // pressed on the left, away from where the angles start
                mouse(shaft, MouseEvent.MOUSE_PRESSED, 180);
                mouse(shaft, MouseEvent.MOUSE_DRAGGED, 150);
                // Dragging from 180 to 150 degrees moves clockwise and must give a positive speed
                // no greater than getMaxSpeed; dragging back must give a negative speed within the
                // same bound.
                assertTrue(shaft.getValue() > 0);
                assertTrue(shaft.getValue() <= shaft.getMaxSpeed());
                mouse(shaft, MouseEvent.MOUSE_DRAGGED, 180);
                assertTrue(shaft.getValue() < 0);
                assertTrue(shaft.getValue() >= -shaft.getMaxSpeed());
            }
        });
    }
}
