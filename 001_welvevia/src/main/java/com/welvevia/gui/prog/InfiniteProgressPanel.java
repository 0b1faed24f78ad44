/*
 * A Swing Timer advances step once every 100 ms and asks for a repaint. paintComponent then draws
 * twelve spokes whose grey depends on their distance from step, so the shading seems to turn. The
 * pane is shown either for the wait cursor alone or for the animation. setDefaultCursor hides it
 * only when the timer is not running.
 */
package com.welvevia.gui.prog;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Glass pane of the main frame: shows the wait cursor while busy, and while started paints an
 * endless ring of bars over the frame and takes its mouse clicks.
 */
public class InfiniteProgressPanel extends JComponent {

    private static final int BARS = 12;

    private int step = 0;

    private Timer timer = new Timer(100, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            step = (step + 1) % BARS;
            repaint();
        }
    });

    public InfiniteProgressPanel() {
        // An empty mouse listener makes the pane consume clicks, so the components under it do not
        // get them.
        addMouseListener(new MouseAdapter() {});
    }

    public void setWaitCursor() {
        setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void setDefaultCursor() {
        setCursor(Cursor.getDefaultCursor());
        setVisible(timer.isRunning());
    }

    public void start() {
        setVisible(true);
        timer.start();
    }

    public void stop() {
        timer.stop();
        setVisible(false);
    }

    protected void paintComponent(Graphics g) {
        if (!timer.isRunning()) {
            return;
        }
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        for (int i = 0; i < BARS; i++) {
            double angle = 2 * Math.PI * i / BARS;
            // The spoke at step gets 55, the darkest. The spoke just before it gets 55 + 200*11/12
            // = 238 with integer division, the brightest.
            int shade = 55 + 200 * ((i - step + BARS) % BARS) / BARS;
            g.setColor(new Color(shade, shade, shade));
            g.drawLine(cx + (int) (10 * Math.cos(angle)), cy + (int) (10 * Math.sin(angle)),
                       cx + (int) (25 * Math.cos(angle)), cy + (int) (25 * Math.sin(angle)));
        }
    }
}
