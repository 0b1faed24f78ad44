/*
 * Drives each Console tab button against the device on COM1 and checks the report the receive pane
 * shows. A shared driver logs in once in start, and every test then works the same window. Most
 * tests use send, which marks the pane's text length, clicks, waits for the report past that mark
 * and then for the button to come back. File jobs also check the file a job writes, and dialogs
 * are answered so the next test finds no modal window open.
 */
package com.welvevia.progutility;

import static com.welvevia.progutility.ProgUtilityDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvevia.gui.JAboutDialog;
import com.welvevia.gui.oas.WelveviaList;
import com.welvevia.progutility.gui.ProgUtilTextArea;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the Console tab, against the stand-in console on COM1. */
public class ConsoleViewTest {
    private static ProgUtilityDriver program;
    private static Container console;

    @BeforeClass
    public static void start() throws Exception {
        program = new ProgUtilityDriver();
        program.login();
        console = program.tab("Console");
    }

    @Test
    public void sendOptionsConvertsAndSendsConfigBin() throws Exception {
        // The file is deleted first so that the length check proves this click wrote it again;
        // delete just returns false when there is no file.
        File bin = new File("cust1/config.bin");
        bin.delete();
        // The expected size, 4622 + 2312 = 6934 bytes, must match both the device's report and the
        // length of the written file.
        send(console, "Send Options", "COM1: PC received, " + (4622 + 34 * 68) + " bytes");
        assertEquals(4622 + 34 * 68, bin.length());
    }

    @Test
    public void sendHubSoftware() throws Exception {
        send(console, "Send Hub s/w", "COM1: PB received, 2500 bytes");
    }

    @Test
    public void sendCoreSoftware() throws Exception {
        send(console, "Send Core s/w", "COM1: PA received, 3000 bytes");
    }

    @Test
    public void reprogramHubs() throws Exception {
        send(console, "Reprogram Hubs in Console", "COM1: command ph");
    }

    @Test
    public void typedCommandAndReply() throws Exception {
        type(console, "status 1", "COM1: command status 1");
        // After a send the command field is expected to be empty again.
        assertEquals("", onEdt(() -> find(console, JTextField.class, null).getText()));
    }

    /** Picks the file in the selector, which lists only the card folder's files of that name. */
    private static void pick(String button, String file, String report) throws Exception {
        // Only text added after this mark counts, so a report left by an earlier test cannot
        // satisfy the wait.
        int mark = text(console).length();
        click(console, button);
        JDialog selector = dialog("File Selector");
        onEdt(() -> {
            JList list = find(selector, WelveviaList.class, null);
            // The selector must offer exactly one entry, the named file under ./CoreCard, before
            // it is chosen.
            assertEquals(1, list.getModel().getSize());
            assertEquals(new File("./CoreCard/" + file), list.getModel().getElementAt(0));
            list.setSelectedIndex(0);
            // OK is pressed inside the same Swing call that selects the row, so the selection is
            // in place when the dialog reads it.
            button(selector, "OK").doClick();
            return null;
        });
        waitFor(() -> find(console, ProgUtilTextArea.class, null).getText().indexOf(report, mark) >= 0);
    }

    @Test
    public void kernel() throws Exception {
        pick("Kernel", "corekernel.bin", "COM1: PK received, 1100 bytes");
    }

    @Test
    public void bootLoader() throws Exception {
        pick("BootLoader", "coreboot.bin", "COM1: PL received, 900 bytes");
    }

    @Test
    public void eraseHidden() throws Exception {
        send(console, "Erase Hidden", "COM1: command eh");
    }

    @Test
    public void k() throws Exception {
        // The trailing newline makes the report line end right after "k", so a longer command
        // starting with k would not match.
        send(console, "K", "COM1: command k\n");
    }

    @Test
    public void runKernel() throws Exception {
        send(console, "Run Kernel", "COM1: command rk");
    }

    @Test
    public void runMainAppAsksForReset() throws Exception {
        click(console, "Run Main App");
        JDialog d = dialog("Run Main Application");
        // The dialog's message is read on the Swing thread, then OK closes the modal dialog.
        assertEquals("Please press RESET on console",
                onEdt(() -> find(d, JOptionPane.class, null).getMessage()));
        answer("Run Main Application", OK);
    }

    @Test
    public void startStopLoggingIntoThePortsLogFile() throws Exception {
        File log = new File("cust1/logs/prgutil/consp.log");
        click(console, "Start Logging");
        // The Start Logging button changes its text to Stop Logging, so the wait finds the same
        // button under its new label.
        waitFor(() -> button(console, "Stop Logging") != null);
        type(console, "logged", "COM1: command logged");
        click(console, "Stop Logging");
        waitFor(() -> button(console, "Start Logging") != null);
        type(console, "unlogged", "COM1: command unlogged");
        String logged = new String(Files.readAllBytes(log.toPath()));
        // The full "COM1: command logged" text does not occur inside "COM1: command unlogged", so
        // only the line sent while logging can pass this check.
        assertTrue(logged, logged.contains("COM1: command logged"));
        assertFalse(logged, logged.contains("unlogged"));
    }

    @Test
    public void about() throws Exception {
        // The button whose text is "1.32.0" opens the About dialog.
        click(console, "1.32.0");
        JDialog d = dialog("About Prg Application");
        assertTrue(onEdt(() -> find(d, JAboutDialog.class, null) != null));
        answer("About Prg Application", OK);
    }
}
