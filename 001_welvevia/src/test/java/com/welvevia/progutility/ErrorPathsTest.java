/*
 * Checks that a failing job shows an Error dialog and then gives its button back, and that closing
 * the window closes each port. Tests run in name order, so windowClosingClosesThePorts, which
 * disposes the shared window, comes last. The driver leaves COM3 unanswered, so the I/O Rack's
 * jobs fail on the port itself. failWithout moves a needed file aside for one click and always
 * moves it back.
 */
package com.welvevia.progutility;

import static com.welvevia.progutility.ProgUtilityDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvevia.progutility.gui.BaseView;
import com.welvevia.progutility.model.ProgUtilityModel;

import java.awt.Container;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Failures the jobs rest on are reported and give the buttons back; closing the window closes
 * the ports. COM3 (the I/O Rack) has nothing at the other end.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ErrorPathsTest {
    private static ProgUtilityDriver program;

    @BeforeClass
    public static void start() throws Exception {
        // "COM3" is passed as silent, so the driver closes that port's device before the program
        // starts.
        program = new ProgUtilityDriver("COM3");
        program.login();
    }

    /** Clicks the button with the file moved away; expects the error and the button back. */
    private static void failWithout(String path, Container tab, String button, String error)
            throws Exception {
        File file = new File(path);
        File away = new File(path + ".away");
        // The rename must succeed, so a file already missing fails the test here rather than
        // later.
        assertTrue(file.renameTo(away));
        try {
            click(tab, button);
            JDialog d = dialog("Error");
            assertEquals(error, onEdt(() -> find(d, JOptionPane.class, null).getMessage()));
            answer("Error", OK);
            // The job counts as finished only once its button is enabled again after the error.
            waitFor(() -> button(tab, button).isEnabled());
        } finally {
            // Runs even when an assertion fails, so later tests still find the file.
            away.renameTo(file);
        }
    }

    @Test
    public void fileThatDoesNotExist() throws Exception {
        failWithout("bin/hub.bin", program.tab("Console"), "Send Hub s/w",
                "File does not exist ./bin/hub.bin");
        failWithout("stk/dsptask1.stk", program.tab("DSP Rack"), "Single task",
                "File does not exist ./stk/dsptask1.stk");
    }

    @Test
    public void optionsThatCannotBeConverted() throws Exception {
        // Without SETUP.INI the options cannot be converted into config.bin.
        failWithout("cust1/SETUP.INI", program.tab("DSP Rack"), "Send Options",
                "Cannot convert the options into ./cust1/config.bin");
    }

    @Test
    public void portWithNothingAtTheOtherEnd() throws Exception {
        Container io = program.tab("I/O Rack");
        onEdt(() -> {
            find(io, javax.swing.JTextField.class, null).setText("status");
            return null;
        });
        click(io, "Send");
        // With nothing on COM3, both Send and Send Rack s/w end in an Error dialog.
        answer("Error", OK);
        click(io, "Send Rack s/w");
        answer("Error", OK);
        waitFor(() -> button(io, "Send Rack s/w").isEnabled());
        // An empty pane shows that nothing came back from the port.
        assertEquals("", text(io));
    }

    @Test
    public void windowClosingClosesThePorts() throws Exception {
        BaseView console = (BaseView) program.tab("Console");
        BaseView dsp = (BaseView) program.tab("DSP Rack");
        onEdt(() -> {
            // The closing event is dispatched on the Swing thread, as a click on the window's
            // close box would be.
            program.frame.dispatchEvent(new WindowEvent(program.frame, WindowEvent.WINDOW_CLOSING));
            return null;
        });
        for (ProgUtilityModel model : new ProgUtilityModel[] {console.getModel(), dsp.getModel()}) {
            assertFalse(model.getPort().isOpen());
            // Each receive thread gets up to 5 s to end once its port is closed.
            model.getRcvTask().join(5000);
            assertFalse(model.getRcvTask().isAlive());
        }
        // A window that is no longer displayable has been disposed.
        assertFalse(program.frame.isDisplayable());
    }
}
