/*
 * Abstract Swing panel holding the button actions that move a shared TechModeModel between user
 * mode and the technician, supervisor or debug modes. The constructor registers a listener on the
 * model, so each MODE_CHANGED event reaches the subclass through modeChanged. Entering tech mode
 * loads the password file, falls back to creating a first supervisor when loading fails, then
 * repeats a login dialog until valid credentials are entered or the user cancels. Leaving tech
 * mode optionally saves changed passwords. The change-password and add-user flows require
 * usernames of at least 2 characters and passwords of at least 6.
 */
package com.welvevia.util.usermode;

import com.welvevia.gui.ParentFrameHolder;
import com.welvevia.util.event.EventListener;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class TechModeFunctions extends JPanel  {
     protected TechModeModel techModeModel;
    
    /**
     * Created during field initialization, so it already exists when the constructor body
     * registers it with the model.
     */
    private EventListener modeListener=new TechModeFunctionsModeListener(this);

    public TechModeFunctions(TechModeModel techModeModel) {
        this.techModeModel = techModeModel;
        techModeModel.addListener(modeListener);
    }
    
    /**
     * Called for each MODE_CHANGED event with the new mode; the model has already switched before
     * it fires.
     */
    protected abstract void modeChanged(TechMode closureObject);
    
    /**
     * Does nothing if already in user mode. It asks about saving only when the model reports
     * unsaved password changes; answering No or closing the prompt passes false, which discards
     * the pending changes.
     */
    protected void userModeBtn_actionPerformed(ActionEvent e) {
        if (!techModeModel.isUserMode()) {
            boolean save=false;
            if (techModeModel.passwordsChanged()) {
                int res =JOptionPane.showConfirmDialog(ParentFrameHolder.instance().getMainFrame(),"Save changes?","Changes to Password list",JOptionPane.YES_NO_OPTION);
                if (res==JOptionPane.YES_OPTION) {
                    save=true;
                }
            }
            techModeModel.setUserMode(save);
        }
    }

    /**
     * Acts only from user mode; from any tech mode the button does nothing.
     */
    protected void techModeBtn_actionPerformed(ActionEvent e) {
        if (techModeModel.isUserMode()) {
            try {
                techModeModel.loadPasswordFile();
            } catch (Exception ex) {
                // A load failure is ignored when the subclass allows an empty file. Otherwise a
                // placeholder supervisor is set up so that a first supervisor account can be
                // created, and declining that creation returns to user mode.
                if (!canFileBeEmpty()) {
                    techModeModel.changeToSupervisor();
                    if (!addUser(true)) {
                        techModeModel.setUserMode(false);
                    }
                }
            }

            // The login dialog is skipped only when the current user is both supervisor and debug.
            if (!(techModeModel.isSupervisor() && techModeModel.isDebug())) {
                PasswordDialog pwdDialog = new PasswordDialog(ParentFrameHolder.instance().getMainFrame(),
                        "Enter Username & Password", false);
                JTextField selectedField = pwdDialog.getUsernameField();
                boolean busy = true;
                // Each pass reopens the dialog with focus on the field that failed. For example, a
                // 5-character password for a known name shows the length error and refocuses the
                // password field, while Cancel ends the loop without changing the user.
                do {
                    pwdDialog.setVisible(selectedField);
                    if (pwdDialog.isOk()) {
                        // Names are compared in upper case, matching how addUser stores new
                        // accounts.
                        String name = pwdDialog.getUsername().toUpperCase();
                        String pwd = pwdDialog.getPassword();
                        if (!checkName(name)) {
                            selectedField = pwdDialog.getUsernameField();
                        } else if (pwd.length() < 6) {
                            JOptionPane.showMessageDialog(ParentFrameHolder.instance().
                                    getMainFrame(), "Minimum length of Password is 6 characters",
                                    "Password error", JOptionPane.ERROR_MESSAGE);
                            selectedField = pwdDialog.getPasswordField();
                        } else if (!techModeModel.passwordOK(name, pwd)) {
                            JOptionPane.showMessageDialog(ParentFrameHolder.instance().
                                    getMainFrame(), "Did not match stored password",
                                    "Password error", JOptionPane.ERROR_MESSAGE);
                            selectedField = pwdDialog.getPasswordField();
                        } else {
                            techModeModel.changeCurrentUser(name);
                            busy = false;
                        }
                    } else {
                        busy = false;
                    }
                } while (busy);
            }
        }
    }


    /**
     * Requires a logged-in name; an empty name, as in user mode, shows an error instead.
     */
    protected void changePasswordBtn_actionPerformed(ActionEvent e) {
        if (techModeModel.getCurrentUserName().length() == 0) {
            JOptionPane.showMessageDialog(ParentFrameHolder.instance().getMainFrame(),
                    "You have not set your Username & password", "Change Password",
                    JOptionPane.ERROR_MESSAGE);
        } else {

            PasswordDialog pwdDialog = new PasswordDialog(ParentFrameHolder.instance().getMainFrame(),
                    "Enter & Confirm new password", techModeModel.getCurrentUserName());
            // Opens with focus on the password field. The new password is stored only after OK and
            // checkPassword both pass, and it reaches the file only when tech mode is left with
            // save chosen.
            pwdDialog.setVisible(pwdDialog.getPasswordField());
            if (pwdDialog.isOk()) {
                if (checkPassword(pwdDialog)) {
                    techModeModel.updateCurrentUserPassword(pwdDialog.getPassword());
                }
            }
        }
    }


    private void showUsernameLengthDialog() {
        JOptionPane.showMessageDialog(ParentFrameHolder.instance().getMainFrame(),
                "Minimum length of Username is 2 characters", "Username Error",
                JOptionPane.ERROR_MESSAGE);
    }


    /**
     * Returns true only for a name of at least 2 characters that already exists in the model; each
     * failure shows its own message. Callers pass the upper-cased name.
     */
    private boolean checkName(String name) {
        boolean ok = false;
        if (name.length() < 2) {
            showUsernameLengthDialog();
        } else if (!techModeModel.nameExists(name)) {
            JOptionPane.showMessageDialog(ParentFrameHolder.instance().getMainFrame(),
                    "Username " + name + " not found in password list", "Username Error",
                    JOptionPane.ERROR_MESSAGE);
        } else {
            ok = true;
        }
        return ok;
    }

    /**
     * Checks in order the password length, the confirmation length and then equality, and reports
     * only the first failure. For example, "abcdef" and "abcdeg" pass both length checks and fail
     * on the mismatch.
     */
    private boolean checkPassword(PasswordDialog pwdDialog) {
        boolean ok = false;
        if (pwdDialog.getPassword().length() < 6) {
            JOptionPane.showMessageDialog(ParentFrameHolder.instance().getMainFrame(),
                    "Minimum length of password is 6 characters", "Password Error",
                    JOptionPane.ERROR_MESSAGE);
        } else if (pwdDialog.getConfirmPassword().length() < 6) {
            JOptionPane.showMessageDialog(ParentFrameHolder.instance().getMainFrame(),
                    "Minimum length of password is 6 characters", "Confirm Password",
                    JOptionPane.ERROR_MESSAGE);
        } else if (!pwdDialog.getPassword().equals(pwdDialog.getConfirmPassword())) {
            JOptionPane.showMessageDialog(ParentFrameHolder.instance().getMainFrame(),
                    "Passwords did not match", "Confirm Password", JOptionPane.ERROR_MESSAGE);
        } else {
            ok = true;
        }
        return ok;
    }

    /**
     * Repeats the creation dialog until a new account is stored or the user cancels, and returns
     * true only in the first case. A rejected name refocuses the username field; a rejected
     * password clears both password fields.
     */
    protected boolean addUser(boolean asSuper) {
        boolean added = false;
        PasswordDialog pwdDialog;
        if (asSuper) {
            pwdDialog = new PasswordDialog(ParentFrameHolder.instance().getMainFrame(),
                    "Create new Supervisor", true);
        } else {
            pwdDialog = new PasswordDialog(ParentFrameHolder.instance().getMainFrame(),
                    "Create new Technician", true);
        }

        boolean busy = true;
        JTextField selectedField = pwdDialog.getUsernameField();
        do {
            pwdDialog.setVisible(selectedField);
            if (pwdDialog.isOk()) {
                String name = pwdDialog.getUsername().toUpperCase();
                if (name.length() < 2) {
                    showUsernameLengthDialog();
                    selectedField = pwdDialog.getUsernameField();
                } else if (techModeModel.nameExists(name)) {
                    JOptionPane.showMessageDialog(ParentFrameHolder.instance().getMainFrame(),
                            "Username " + name + " already exists in password list", "Username error",
                            JOptionPane.ERROR_MESSAGE);
                    selectedField = pwdDialog.getUsernameField();
                } else if (!checkPassword(pwdDialog)) {
                    pwdDialog.clearPassword();
                    selectedField = pwdDialog.getPasswordField();
                } else {
                    // The model makes this account current when it is a supervisor and no user
                    // name is set yet, which is the state changeToSupervisor leaves.
                    techModeModel.addUser(name, pwdDialog.getPassword(), asSuper);
                    added = true;
                    busy = false;
                }
            } else {
                busy = false;
            }
        } while (busy);
        return added;
    }

    /**
     * Hook for subclasses: returning true lets tech mode continue after a failed password-file
     * load without asking for a first supervisor.
     */
    protected boolean canFileBeEmpty() {
        return false;
    }
}
