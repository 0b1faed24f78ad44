/*
 * Drives the Remotes program through its Swing frame and checks the reply text that comes back for
 * each control. One driver and its Remotes tab are built once before all tests and shared, so a
 * test that changes lasting state, such as the upload folder, puts it back before it ends. The
 * statically imported helpers press controls, wait for dialogs by title and run component work on
 * the Swing thread, and each check waits for a reply line instead of sleeping.
 */
package com.welvevia.remotesutility;

import static com.welvevia.progutility.ProgUtilityDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvevia.gui.JAboutDialog;
import com.welvevia.gui.oas.WelveviaList;
import com.welvevia.progutility.gui.ProgUtilTextArea;

import devices.StandInRemoteBox;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the Remotes tab and the frame's buttons, against the stand-in remote box. */
public class RemotesViewTest {
    /**
     * Buttons are looked up by their full text, HTML prefix included, so these must match the
     * logging button's text exactly.
     */
    private static final String START = "<html><font face=dialog size=2><center>Start Logging";
    private static final String STOP = "<html><font face=dialog size=2><center>Stop Logging";
    private static RemotesDriver program;
    private static Container remotes;

    @BeforeClass
    public static void start() throws Exception {
        // Every expected reply below begins with the port name given here.
        program = new RemotesDriver(new StandInRemoteBox("COM4", 0));
        remotes = program.tab("Remotes");
    }

    @Test
    public void riobSoftware() throws Exception {
        // Each upload expects the byte count of the default file in the working folder, which is
        // why changePath must restore that folder.
        send(remotes, "RIOB software", "COM4: PA received, 2200 bytes");
    }

    @Test
    public void rmbFirmware() throws Exception {
        send(remotes, "RMB firmware", "COM4: PJ received, 1600 bytes");
    }

    @Test
    public void rmbKernel() throws Exception {
        send(remotes, "RMB kernel", "COM4: PK received, 1200 bytes");
    }

    @Test
    public void gbitSoftware() throws Exception {
        send(remotes, "GBit software", "COM4: PA received, 2400 bytes");
    }

    @Test
    public void gbitFirmware() throws Exception {
        send(remotes, "GBit firmware", "COM4: PJ received, 1700 bytes");
    }

    @Test
    public void gbitKernel() throws Exception {
        send(remotes, "GBit Kernel", "COM4: PK received, 1300 bytes");
    }

    private static void choosePath(File folder) throws Exception {
        click(remotes, "Change path");
        JDialog d = dialog("Select Folder");
        // Selecting and approving are done on the Swing thread, where chooser state must be
        // changed.
        onEdt(() -> {
            JFileChooser chooser = find(d, JFileChooser.class, null);
            chooser.setSelectedFile(folder);
            chooser.approveSelection();
            return null;
        });
        // Waiting for the dialog to close lets the next step see the new folder in place.
        waitFor(() -> !d.isShowing());
    }

    /** The labels name the files in the chosen folder, and the uploads take them from there. */
    @Test
    public void changePath() throws Exception {
        // The folder holds one 100-byte file, so a reply of 100 bytes shows the upload read from
        // it and not from the default folder.
        File folder = new File("remotes2");
        folder.mkdir();
        Files.write(new File(folder, "rmbfirmware.bin").toPath(), new byte[100]);
        try {
            choosePath(folder);
            // The label shows the canonical path, so the expected text is built the same way with
            // the platform separator.
            String label = folder.getCanonicalPath() + File.separator + "rmbfirmware.bin";
            assertTrue(onEdt(() -> labelShown(remotes, label)));
            send(remotes, "RMB firmware", "COM4: PJ received, 100 bytes");
        } finally {
            // Restoring the working directory in finally keeps the 1600-byte default for the other
            // tests even when an assertion above fails; the send after the block checks that.
            choosePath(new File("."));
            new File(folder, "rmbfirmware.bin").delete();
            folder.delete();
        }
        send(remotes, "RMB firmware", "COM4: PJ received, 1600 bytes");
    }

    /**
     * Depth-first search that stops at the first JLabel with exactly this text; since && binds
     * tighter than ||, a child counts as a matching label or as a container holding one.
     */
    private static boolean labelShown(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && text.equals(((JLabel) child).getText())
                    || child instanceof Container && labelShown((Container) child, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startStopLoggingIntoHydraLog() throws Exception {
        // Logging counts as on once a button with the STOP text appears, and off once one with the
        // START text is back.
        click(remotes, START);
        waitFor(() -> button(remotes, STOP) != null);
        type(remotes, "logged", "COM4: command logged");
        click(remotes, STOP);
        waitFor(() -> button(remotes, START) != null);
        type(remotes, "unlogged", "COM4: command unlogged");
        // Passing the log content as the message shows the whole log when a check fails.
        String logged = new String(Files.readAllBytes(new File("hydra.log").toPath()));
        assertTrue(logged, logged.contains("COM4: command logged"));
        assertFalse(logged, logged.contains("unlogged"));
    }

    @Test
    public void typedCommandAndReply() throws Exception {
        type(remotes, "status 1", "COM4: command status 1");
    }

    @Test
    public void k() throws Exception {
        // Unlike the other replies, this one is matched with its trailing newline.
        send(remotes, "K", "COM4: command k\n");
    }

    /** The selector lists the core card's boot loader, which is then loaded. */
    @Test
    public void bootLoader() throws Exception {
        // The search below starts at this length, so a matching line left in the area by an
        // earlier test cannot satisfy the wait.
        int mark = text(remotes).length();
        click(remotes, "BootLoader");
        JDialog selector = dialog("File Selector");
        onEdt(() -> {
            JList list = find(selector, WelveviaList.class, null);
            // The first entry must be the boot file under CoreCard; selecting it and pressing OK
            // happen in the same Swing-thread call.
            assertEquals(new File("./CoreCard/coreboot.bin"), list.getModel().getElementAt(0));
            list.setSelectedIndex(0);
            button(selector, "OK").doClick();
            return null;
        });
        waitFor(() -> find(remotes, ProgUtilTextArea.class, null).getText()
                .indexOf("COM4: PL received, 900 bytes", mark) >= 0);
    }

    @Test
    public void runKernel() throws Exception {
        // Run Kernel sits on the frame's content pane, not on the Remotes tab.
        send(program.frame.getContentPane(), "Run Kernel", "COM4: command rk");
    }

    @Test
    public void about() throws Exception {
        AbstractButton about = RemotesDriver.imageButton(program.frame.getContentPane());
        // Queued with invokeLater instead of run through onEdt, so the test thread can go on to
        // find and answer the dialog without waiting for the click to finish.
        SwingUtilities.invokeLater(() -> about.doClick());
        JDialog d = dialog("About Remotes Application");
        assertTrue(onEdt(() -> find(d, JAboutDialog.class, null) != null));
        answer("About Remotes Application", OK);
    }
}
