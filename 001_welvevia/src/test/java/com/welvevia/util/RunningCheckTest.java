/*
 * Starts RunningCheck's main in a second JVM with its own temp folder and waits for it to create
 * welvevia.txt there. It then calls isAppAlreadyRunning in this JVM with the same java.io.tmpdir.
 * A background thread clicks Exit or Continue in the dialog that appears, and the result follows
 * the button: true for Exit, false for Continue. Last, a lock file dated a minute back must be
 * ignored without any dialog.
 */
package com.welvevia.util;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RunningCheckTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Searches depth-first through nested containers and returns the first JButton whose text
     * matches exactly, or null when there is none.
     */
    private static JButton find(Container c, String text) {
        Component[] kids = c.getComponents();
        for (int i = 0; i < kids.length; i++) {
            if (kids[i] instanceof JButton && text.equals(((JButton) kids[i]).getText())) {
                return (JButton) kids[i];
            }
            // A JButton is itself a Container, so a button whose text does not match is searched
            // as well.
            if (kids[i] instanceof Container) {
                JButton b = find((Container) kids[i], text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Clicks the named button of the dialog once it shows, for up to 20 s. */
    private static void clickWhenShown(final String text) {
        // Polls every 50 ms for a showing dialog that holds the button, then clicks it once and
        // ends.
        Thread clicker = new Thread() {
            public void run() {
                long end = System.currentTimeMillis() + 20000;
                while (System.currentTimeMillis() < end) {
                    Window[] windows = Window.getWindows();
                    for (int i = 0; i < windows.length; i++) {
                        // Only JDialog windows that are showing are searched, so hidden or
                        // disposed dialogs are skipped.
                        final JButton b = windows[i] instanceof JDialog && windows[i].isShowing()
                            ? find((JDialog) windows[i], text) : null;
                        if (b != null) {
                            try {
                                // The pane clears its value when its shown event is handled, so
                                // that event must be handled before the click.
                                Thread.sleep(100);
                                // The empty invokeAndWait returns only after the events queued
                                // before it, including the shown event, have been handled.
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    public void run() {
                                    }
                                });
                            } catch (Exception ex) {
                                // If interrupted, the thread gives up without clicking.
                                return;
                            }
                            // The click is posted to the Swing thread, where Swing components must
                            // be used. The return that follows makes each call click at most once.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    b.doClick();
                                }
                            });
                            return;
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
            }
        };
        // As a daemon, a thread still polling does not keep the JVM alive when no dialog ever
        // shows.
        clicker.setDaemon(true);
        clicker.start();
    }

    /**
     * The 90 s limit covers the 20 s wait for the lock file, two dialogs waited on for up to 20 s
     * each, and starting the child JVM.
     */
    @Test(timeout = 90000)
    public void aSecondStartIsAskedWhetherToExit() throws Exception {
        String tmp = folder.getRoot().getPath();
        File lock = new File(tmp, "welvevia.txt");
        // The first start runs RunningCheck's main in its own JVM, which keeps the lock file fresh.
        Process first = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                                           "-Djava.io.tmpdir=" + tmp, "-cp",
                                           System.getProperty("java.class.path"),
                                           RunningCheck.class.getName())
            .redirectErrorStream(true).redirectOutput(new File(tmp, "first.log")).start();
        // The finally block ends the child process even when an assertion fails.
        try {
            long end = System.currentTimeMillis() + 20000;
            // Polls every 50 ms for up to 20 s while the child JVM starts.
            while (!lock.exists() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertTrue(lock.exists());
            // waitFor returning false within 200 ms means the child is still running and holding
            // its lock.
            assertFalse(first.waitFor(200, TimeUnit.MILLISECONDS));

            // The property is pointed at the child's folder, so this JVM's check finds the child's
            // lock file.
            System.setProperty("java.io.tmpdir", tmp);
            // The clicker is started before the call, because the call does not return until its
            // dialog is answered.
            clickWhenShown("Exit");
            assertTrue(new RunningCheck().isAppAlreadyRunning());
            clickWhenShown("Continue");
            assertFalse(new RunningCheck().isAppAlreadyRunning());
        } finally {
            // The child is destroyed and waited for up to 10 s, so it is gone before the stale
            // case runs.
            first.destroy();
            first.waitFor(10, TimeUnit.SECONDS);
        }

        // A lock file left untouched for over 10 s is from a dead instance and asks nothing.
        String stale = folder.newFolder("stale").getPath();
        File old = new File(stale, "welvevia.txt");
        assertTrue(old.createNewFile());
        // The file was last modified 60 s ago, well over the 10 s limit, so it counts as stale. No
        // clicker is started here, so if a dialog did show, the test would hang until the 90 s
        // timeout.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 60000));
        System.setProperty("java.io.tmpdir", stale);
        assertFalse(new RunningCheck().isAppAlreadyRunning());
    }
}
