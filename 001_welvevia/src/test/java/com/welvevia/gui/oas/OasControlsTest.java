/*
 * Tests the file and directory choosers, the message box that shows each text only once at a time,
 * the ten-entry status list, and the thin line components. The dialog test opens showMessageDialog
 * on the event thread and counts showing dialogs from the test thread. It polls with waitFor
 * because a dialog opened with invokeLater appears later, and closeDialogs disposes every JDialog
 * to end each stage. A TemporaryFolder provides real files for the filters to judge.
 */
package com.welvevia.gui.oas;

import static org.junit.Assert.*;

import com.welvevia.gui.file.IniFileChooser;
import com.welvevia.gui.graphics.HorizontalLine;
import com.welvevia.gui.graphics.VerticalLine;
import com.welvevia.util.event.DefaultEventType;
import com.welvevia.util.event.EventNotifier;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OasControlsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void choosersGiveFileWithExtensionAndDirectory() throws Exception {
        File dir = tmp.getRoot();
        File cfg = tmp.newFile("desk.ini");
        IniFileChooser ini = new IniFileChooser(IniFileChooser.INI);
        ini.setSelectedFile(new File(dir, "desk"));
        // A name without an extension gets .ini added, while desk.net is returned unchanged.
        assertEquals(new File(dir, "desk.ini"), ini.getSelectedFileWithExtension());
        ini.setSelectedFile(new File(dir, "desk.net"));
        assertEquals(new File(dir, "desk.net"), ini.getSelectedFileWithExtension());
        // The last filter in the list accepts the .ini file and rejects .txt.
        FileFilter filter = ini.getChoosableFileFilters()[ini.getChoosableFileFilters().length - 1];
        assertTrue(filter.accept(cfg));
        assertFalse(filter.accept(new File(dir, "desk.txt")));

        DirectoryChooser chooser = new DirectoryChooser(dir);
        // The reported directory stays the start folder even after a file inside it is selected,
        // and the chooser's filter refuses plain files.
        assertEquals(dir.getPath(), chooser.getSelectedDirectory());
        chooser.setSelectedFile(cfg);
        assertEquals(dir.getPath(), chooser.getSelectedDirectory());
        assertFalse(chooser.getFileFilter().accept(cfg));
    }

    /**
     * Counts JDialogs that are currently showing; frames and other windows are ignored.
     */
    private static int showingDialogs() {
        int n = 0;
        Window[] w = Window.getWindows();
        for (int i = 0; i < w.length; i++) {
            if (w[i] instanceof JDialog && w[i].isShowing()) n++;
        }
        return n;
    }

    private static void waitFor(int dialogs) throws Exception {
        // Waits up to five seconds, then asserts anyway, so a timeout fails with the actual count.
        long end = System.currentTimeMillis() + 5000;
        while (showingDialogs() != dialogs && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(dialogs, showingDialogs());
    }

    private static void closeDialogs() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Window[] w = Window.getWindows();
                for (int i = 0; i < w.length; i++) {
                    if (w[i] instanceof JDialog) w[i].dispose();
                }
            }
        });
    }

    @Test
    public void messageBoxShowsEachTextOnceAtATime() throws Exception {
        final Runnable show = new Runnable() {
            public void run() {
                MsgOptionPane.showMessageDialog("<html>Desk offline", "Error");
            }
        };
        SwingUtilities.invokeLater(show);
        waitFor(1);
        // A second call with the same text while the first dialog is showing adds no dialog;
        // invokeAndWait ensures the call has finished before counting.
        SwingUtilities.invokeAndWait(show);
        assertEquals(1, showingDialogs());
        closeDialogs();
        waitFor(0);
        // After the dialog is closed, the same text can be shown again.
        SwingUtilities.invokeLater(show);
        waitFor(1);
        closeDialogs();
    }

    @Test
    public void statusListKeepsTenNewestMessages() {
        StatusMsgPanel panel = new StatusMsgPanel();
        EventNotifier notifier = new EventNotifier(false);
        panel.addMsgNotifier(notifier);
        // Twelve status messages overflow the ten-entry list. The newest is selected and msg 3 is
        // the last entry, so msg 1 and msg 2 were dropped.
        for (int i = 1; i <= 12; i++) {
            notifier.fireEventChanged(StatusMsgTypes.STATUS_MSG, "msg " + i, null);
        }
        // An event of another type must not be added, so the count stays at ten.
        notifier.fireEventChanged(new DefaultEventType(), "other", null);
        JComboBox combo = null;
        Component[] cs = panel.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] instanceof JComboBox) combo = (JComboBox) cs[i];
        }
        assertEquals(10, combo.getItemCount());
        assertEquals("msg 12", combo.getSelectedItem());
        assertEquals("msg 3", combo.getItemAt(9));
    }

    @Test
    public void linesAreThinOutlinesInTheForeground() {
        HorizontalLine h = new HorizontalLine();
        h.setBounds(0, 0, 50, 7);
        VerticalLine v = new VerticalLine();
        v.setBounds(0, 0, 5, 50);
        // Line thickness is capped: the requested 7 and 5 become 2, yet a width of 1 is kept.
        assertEquals(2, h.getHeight());
        assertEquals(2, v.getWidth());
        v.setBounds(0, 0, 1, 40);
        assertEquals(1, v.getWidth());
        assertEquals(40, v.getHeight());
        v.setForeground(Color.red);
        BufferedImage img = new BufferedImage(10, 50, BufferedImage.TYPE_INT_RGB);
        v.paint(img.getGraphics());
        // With a red foreground, column 0 is red and column 1 keeps the image's initial black.
        assertEquals(Color.red.getRGB(), img.getRGB(0, 20));
        assertEquals(Color.black.getRGB(), img.getRGB(1, 20));
    }
}
