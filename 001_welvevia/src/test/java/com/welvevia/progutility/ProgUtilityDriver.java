package com.welvevia.progutility;

import static org.junit.Assert.assertTrue;

import com.welvevia.gui.ParentFrameHolder;
import com.welvevia.progutility.gui.ProgUtilTextArea;

import devices.StandInConsole;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Starts a stand-in console on a free loopback port for COM1..COM3, then the programming utility
 * as its main does, and works its window as a user would.
 */
public class ProgUtilityDriver {
    static final String[] PORTS = {"COM1", "COM2", "COM3"};
    static final String USER = "SUPER";
    static final String PASSWORD = "secret1";
    public static final String OK = UIManager.getString("OptionPane.okButtonText");
    static final String YES = UIManager.getString("OptionPane.yesButtonText");

    final JFrame frame;

    /** @param silent ports left with nothing at the other end */
    ProgUtilityDriver(String... silent) throws Exception {
        for (String port : PORTS) {
            StandInConsole console = new StandInConsole(port, 0);
            if (Arrays.asList(silent).contains(port)) {
                console.close();
            } else {
                console.start();
            }
            System.setProperty("serialio." + port, String.valueOf(console.getTcpPort()));
        }
        ProgUtility.main(new String[0]);
        frame = ParentFrameHolder.instance().getMainFrame();
        waitFor(() -> frame.isShowing());
    }

    public static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!onEdt(condition)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** The first component of the type under c whose text (for buttons) is text, or null. */
    public static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    Container tab(String title) {
        JTabbedPane tabs = find(frame, JTabbedPane.class, null);
        return (Container) tabs.getComponentAt(tabs.indexOfTab(title));
    }

    public static AbstractButton button(Container c, String text) {
        return find(c, AbstractButton.class, text);
    }

    /** Clicks later on the Swing thread, as the handler may open a modal dialog. */
    public static void click(Container c, String text) {
        AbstractButton button = button(c, text);
        SwingUtilities.invokeLater(() -> button.doClick());
    }

    public static JDialog dialog(String title) throws Exception {
        AtomicReference<JDialog> dialog = new AtomicReference<JDialog>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    dialog.set((JDialog) w);
                }
            }
            return dialog.get() != null;
        });
        return dialog.get();
    }

    /** Closes the dialog of that title with the button of that text. */
    public static void answer(String title, String buttonText) throws Exception {
        JDialog d = dialog(title);
        onEdt(() -> { button(d, buttonText).doClick(); return null; });
    }

    /** Fills a user/password dialog and presses OK. */
    static void fill(String title, String user, String password) throws Exception {
        JDialog d = dialog(title);
        onEdt(() -> {
            JTextField name = find(d, JTextField.class, null);
            if (name.isEnabled()) {
                name.setText(user);
            }
            setPasswords(d, password);
            button(d, "OK").doClick();
            return null;
        });
    }

    private static void setPasswords(Container c, String password) {
        for (Component child : c.getComponents()) {
            if (child instanceof JPasswordField) {
                ((JPasswordField) child).setText(password);
            } else if (child instanceof Container) {
                setPasswords((Container) child, password);
            }
        }
    }

    public static String text(Container tab) throws Exception {
        return onEdt(() -> find(tab, ProgUtilTextArea.class, null).getText());
    }

    /**
     * Clicks the button, waits until the tab's receive pane shows the report after what it
     * showed before, then until the button is enabled again (a transfer has finished).
     */
    public static void send(Container tab, String button, String report) throws Exception {
        int mark = text(tab).length();
        click(tab, button);
        waitFor(() -> find(tab, ProgUtilTextArea.class, null).getText().indexOf(report, mark) >= 0);
        waitFor(() -> button(tab, button).isEnabled());
    }

    /** Types a command into the tab's command field, presses Send and waits for the report. */
    public static void type(Container tab, String command, String report) throws Exception {
        onEdt(() -> {
            find(tab, JTextField.class, null).setText(command);
            return null;
        });
        send(tab, "Send", report);
    }

    /** Tech Mode log-in as the supervisor, created first when there is no password file. */
    void login() throws Exception {
        Container console = tab("Console");
        click(console, "Tech Mode");
        if (!new java.io.File("cust1/Superman.jpg").exists()) {
            fill("Create new Supervisor", USER, PASSWORD);
        }
        fill("Enter Username & Password", USER, PASSWORD);
        waitFor(() -> button(console, "Send Hub s/w").isEnabled());
    }
}
