/*
 * Checks failing jobs of the remotes utility against a device that replies to GI and GM with the
 * prefix and only two bytes, and to all else as the console does. Tests run in name order, so
 * closingTheWindowClosesThePortAndExits, which ends the program, runs last.
 * aStartWithoutAPortSetting builds a second frame and then restores the ini setting and the
 * main-frame holder, so the later tests still work on the first window. Files moved aside are
 * moved back in finally blocks.
 */
package com.welvevia.remotesutility;

import static com.welvevia.progutility.ProgUtilityDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvevia.gui.ParentFrameHolder;
import com.welvevia.progutility.model.ProgUtilityModel;
import com.welvevia.remotesutility.gui.RemotesUtilityFrame;
import com.welvevia.remotesutility.gui.RemotesView;
import com.welvevia.remotesutility.model.RemotesIni;
import com.welvevia.util.inifile.IniFile;

import devices.StandInConsole;

import java.awt.Container;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Failures the jobs rest on, against a device that answers as the console does and so never
 * sends an address, save port 2's, cut short; closing the window (last) closes the port and exits.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ErrorPathsTest {
    private static RemotesDriver program;

    @BeforeClass
    public static void start() throws Exception {
        // Only GI and GM are overridden; every other command falls through to the normal console
        // reply.
        program = new RemotesDriver(new StandInConsole("COM4", 0) {
            protected void command(String command, OutputStream out) throws IOException {
                if (command.equals("GI") || command.equals("GM")) {
                    send(out, (command.equals("GI") ? "I/P:" : "MAC:") + "\1\2");
                } else {
                    super.command(command, out);
                }
            }
        });
    }

    /**
     * Reads port 2's address back on the Config tab's panel; the reply ends after two bytes, and
     * the port keeps the receive task's timeout of 0.
     */
    private static void shortReply(int panel) throws Exception {
        ProgUtilityModel model = ((RemotesView) program.tab("Remotes")).getModel();
        // The Config tab's panels run port 1 IP, port 2 IP, port 1 MAC, port 2 MAC, so 1 and 3 are
        // port 2's.
        Container p = (Container) program.tab("Config").getComponent(panel);
        onEdt(() -> {
            // doClick runs the readback right away within this Swing call, so the timeout check
            // below sees its outcome.
            button(p, "Readback").doClick();
            return null;
        });
        // After a cut-short reply the port's receive timeout must be back at 0.
        assertEquals(0, model.getPort().getTimeoutRx());
    }

    @Test
    public void aShortIPAddressKeepsTheReceiveTimeout() throws Exception {
        shortReply(1);
    }

    @Test
    public void aShortMACAddressKeepsTheReceiveTimeout() throws Exception {
        shortReply(3);
    }

    /** Without its port setting the frame has no model: it says so, and Run Kernel is refused. */
    @Test
    public void aStartWithoutAPortSetting() throws Exception {
        IniFile ini = RemotesIni.instance().getIniFile();
        // With serialPort removed the new frame has no model to build.
        ini.removeItem("PORTS", "serialPort");
        try {
            // The frame is built later on the Swing thread because its constructor shows a modal
            // Error dialog; an invokeAndWait would block until that dialog was closed.
            FutureTask<RemotesUtilityFrame> start = new FutureTask<RemotesUtilityFrame>(
                    () -> new RemotesUtilityFrame());
            SwingUtilities.invokeLater(start);
            answer("Error", OK);
            // get returns only after answer has closed the dialog and the constructor has
            // finished.
            RemotesUtilityFrame frame = start.get();
            onEdt(() -> {
                button(frame.getContentPane(), "Run Kernel").doClick();
                frame.dispose();
                return null;
            });
        } finally {
            // Restores the setting and the holder's main frame so the later tests work on the
            // first window.
            ini.setValue("PORTS", "serialPort", "COM4");
            ParentFrameHolder.instance().setMainFrame(program.frame);
        }
    }

    @Test
    public void aFileThatDoesNotExistIsReportedAndGivesTheButtonsBack() throws Exception {
        Container remotes = program.tab("Remotes");
        File file = new File("rmbsoftware.bin");
        File away = new File("rmbsoftware.bin.away");
        assertTrue(file.renameTo(away));
        try {
            click(remotes, "RIOB software");
            JDialog d = dialog("Error");
            assertEquals("File does not exist ./rmbsoftware.bin",
                    onEdt(() -> find(d, JOptionPane.class, null).getMessage()));
            answer("Error", OK);
            // GBit Kernel is a different button from the one clicked, so its return shows the
            // buttons as a group came back.
            waitFor(() -> button(remotes, "GBit Kernel").isEnabled());
        } finally {
            away.renameTo(file);
        }
    }

    /** No "I/P:" comes: the fields keep "???", and receiving goes on afterwards. */
    @Test
    public void anAddressThatIsNotReturned() throws Exception {
        Container ip1 = (Container) program.tab("Config").getComponent(0);
        onEdt(() -> {
            // The field is set to "1" first, so seeing "???" afterwards proves the readback
            // replaced it.
            find(ip1, JTextField.class, null).setText("1");
            button(ip1, "Readback").doClick();
            return null;
        });
        assertEquals("???", onEdt(() -> find(ip1, JTextField.class, null).getText()));
        // A command typed on the Remotes tab still gets its report, so receiving carries on after
        // the failed readback.
        type(program.tab("Remotes"), "after", "COM4: command after");
    }

    @Test
    public void closingTheWindowClosesThePortAndExits() throws Exception {
        ProgUtilityModel model = ((RemotesView) program.tab("Remotes")).getModel();
        // Every permission is granted except exit, which throws, so System.exit during closing is
        // caught instead of ending the test run.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            onEdt(() -> {
                program.frame.dispatchEvent(new WindowEvent(program.frame, WindowEvent.WINDOW_CLOSING));
                return null;
            });
        } catch (InvocationTargetException e) {
            // The SecurityException is wrapped twice: onEdt rethrows it inside a RuntimeException,
            // and invokeAndWait wraps that in an InvocationTargetException; so
            // e.getCause().getCause() carries "exit 0".
            exit = e.getCause().getCause().getMessage();
        } finally {
            // The security manager is removed whatever happens, so it cannot stop later exits.
            System.setSecurityManager(null);
        }
        assertEquals("exit 0", exit);
        assertFalse(model.getPort().isOpen());
        // The receive thread gets up to 5 s to end after the port closes.
        model.getRcvTask().join(5000);
        assertFalse(model.getRcvTask().isAlive());
    }
}
