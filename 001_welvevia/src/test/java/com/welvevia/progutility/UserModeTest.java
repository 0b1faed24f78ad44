package com.welvevia.progutility;

import static com.welvevia.progutility.ProgUtilityDriver.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvevia.util.usermode.TechModeModel;

import java.awt.Container;
import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tech Mode log-in, Change Password and User Mode, which enable and disable the programming
 * buttons; the password checks stay in force.
 */
public class UserModeTest {
    private static final File PASSWORDS = new File("cust1/Superman.jpg");
    private static ProgUtilityDriver program;

    @BeforeClass
    public static void start() throws Exception {
        assertFalse(PASSWORDS.exists());
        program = new ProgUtilityDriver();
    }

    @AfterClass
    public static void removePasswordFile() {
        PASSWORDS.delete();
    }

    /** Whether the tab's programming buttons are enabled; call on the Swing thread. */
    private static boolean canProgram(Container tab, String button) {
        return button(tab, button).isEnabled() && button(tab, "Run Kernel").isEnabled()
               && button(tab, "K").isEnabled();
    }

    @Test
    public void techModeUserModeAndChangePassword() throws Exception {
        Container console = program.tab("Console");
        Container dsp = program.tab("DSP Rack");
        assertFalse(onEdt(() -> canProgram(console, "Send Hub s/w") || canProgram(dsp, "Send Rack s/w")));

        click(console, "Change Password");
        answer("Change Password", OK);

        // No password file: the first press has a supervisor created, then asks for the log-in.
        click(console, "Tech Mode");
        fill("Create new Supervisor", USER, PASSWORD);
        fill("Enter Username & Password", USER, "wrong12");
        answer("Password error", OK);
        fill("Enter Username & Password", USER, PASSWORD);
        waitFor(() -> canProgram(console, "Send Hub s/w") && canProgram(dsp, "Send Rack s/w"));

        click(console, "Change Password");
        fill("Enter & Confirm new password", USER, "newpass1");

        click(dsp, "User Mode");
        answer("Changes to Password list", YES);
        waitFor(() -> !canProgram(console, "Send Hub s/w") && !button(dsp, "Send Rack s/w").isEnabled());
        assertTrue(PASSWORDS.exists());

        // The saved file now holds the new password only.
        click(console, "Tech Mode");
        fill("Enter Username & Password", USER, PASSWORD);
        answer("Password error", OK);
        fill("Enter Username & Password", USER, "newpass1");
        waitFor(() -> canProgram(console, "Send Hub s/w"));
    }

    @Test
    public void userModeLogsTheSupervisorOut() {
        TechModeModel model = new TechModeModel();
        model.addUser(USER, PASSWORD, true);
        model.changeCurrentUser(USER);
        model.setUserMode(false);
        assertFalse(model.isSupervisor());
    }

    /** The debug service account's password is the welveviaServicePassword setting. */
    @Test
    public void servicePasswordComesFromTheSetting() {
        // without the setting there is no account, so no built-in password logs in
        assertTrue(new TechModeModel().getAllUserNames().isEmpty());
        System.setProperty("welveviaServicePassword", "service1");
        try {
            TechModeModel model = new TechModeModel();
            String service = (String) model.getAllUserNames().iterator().next();
            assertTrue(model.passwordOK(service, "service1"));
            model.changeCurrentUser(service);
            assertTrue(model.isDebug());
        } finally {
            System.clearProperty("welveviaServicePassword");
        }
    }
}
