/*
 * Modal Swing dialog that collects a username, a password and an optional confirmation, then
 * records whether OK or Cancel closed it. Callers pick a field with setVisible(JTextField), which
 * clears the previous result and blocks until a button hides the dialog. When the dialog is shown,
 * that field gets focus and its text is selected. Separate listener objects route the button and
 * shown events back into package-private handlers. After setVisible returns, callers read isOk and
 * the field values.
 */
package com.welvevia.util.usermode;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class PasswordDialog extends JDialog {

    /**
     * Field to focus on the next show; set by setVisible(JTextField) and cleared once the shown
     * handler has used it.
     */
    private JTextField selectedField = null;

    private JTextField usernameField = new JTextField();

    private JPasswordField passwordField = new JPasswordField();

    private JPasswordField confirmPasswordField = new JPasswordField();

    private JLabel usernameLabel = new JLabel();

    private JLabel passwordLabel = new JLabel();

    private JLabel confirmPasswordLabel = new JLabel();

    private JPanel buttonPanel = new JPanel();

    private JButton cancelButton = new JButton();

    private JButton okButton = new JButton();

    private GridLayout gridLayout1 = new GridLayout();

    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * True only when the latest show ended through OK; each setVisible(JTextField) resets it, so
     * hiding the dialog any other way, such as with the window close button, reads as a cancel.
     */
    private boolean ok = false;

    /**
     * Constructor for username/password dialog; the confirm field is shown only if confirmationNeeded
     * @throws java.awt.HeadlessException
     */
    public PasswordDialog(Frame parent, String title, boolean confirmationNeeded) {
        super(parent, title, true);
        jbInit();
        // The label and field stay in the layout but are hidden, so the login form shows only the
        // username and password rows.
        confirmPasswordLabel.setVisible(confirmationNeeded);
        confirmPasswordField.setVisible(confirmationNeeded);
        setLocationRelativeTo(parent);
    }

    /**
     * Constructor for change password dialog
     * @throws java.awt.HeadlessException
     */
    public PasswordDialog(Frame parent, String title, String usr) {
        // Delegates with confirmation on, so a password change is typed twice; the username is
        // filled in and disabled so only the passwords can be edited.
        this(parent, title, true);
        usernameField.setText(usr);
        usernameField.setEnabled(false);
    }

    private void jbInit() {
        getContentPane().setLayout(gridBagLayout1);
        setSize(new Dimension(329, 251));
        // The shown listener is what moves focus; without it the field chosen through
        // setVisible(JTextField) would never receive focus.
        addComponentListener(new com.welvevia.util.usermode.PasswordDialogShownAdapter(this));
        setVisible(false);
        buttonPanel.setLayout(gridLayout1);
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new com.welvevia.util.usermode.PasswordDialogCancelListener(
                this));
        okButton.setPreferredSize(new Dimension(70, 40));
        okButton.setText("OK");
        okButton.addActionListener(new com.welvevia.util.usermode.PasswordDialogOkListener(this));
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(20);
        gridLayout1.setVgap(20);
        getContentPane().add(usernameField,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 0, 20), 0, 0));
        getContentPane().add(passwordField,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 0, 20), 0, 0));
        usernameLabel.setText("Username ");
        getContentPane().add(usernameLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(20, 20, 0, 0), 0, 0));
        passwordLabel.setText("Password ");
        getContentPane().add(passwordLabel,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(20, 20, 0, 0), 0, 0));
        confirmPasswordLabel.setText("Confirm Password ");
        getContentPane().add(buttonPanel,
                new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(40, 20, 20, 20), 0, 0));
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        getContentPane().add(confirmPasswordLabel,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(20, 20, 0, 0), 0, 0));
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the confirm field fills the rest of
        // row 2; the button panel sits below it in row 3 across both columns.
        getContentPane().add(confirmPasswordField,
                new GridBagConstraints(1, 2, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 0, 20), 0, 0));

        // Pressing Enter in any field fires OK, which sets ok and hides the dialog.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * Lets a caller force both passwords to be retyped after a failed check; the username is kept.
     */
    public void clearPassword() {
        passwordField.setText("");
        confirmPasswordField.setText("");
    }

    public JTextField getUsernameField() {
        return usernameField;
    }

    public JTextField getPasswordField() {
        return passwordField;
    }

    public JTextField getConfirmPasswordField() {
        return confirmPasswordField;
    }

    public String getUsername() {
        return usernameField.getText();
    }

    public String getPassword() {
        // Builds a String from the field's char array; an empty field gives an empty string.
        return new String(passwordField.getPassword());
    }

    public String getConfirmPassword() {
        return new String(confirmPasswordField.getPassword());
    }

    /**
     * Because the dialog is modal, setVisible(true) does not return until OK or Cancel hides it,
     * so this call returns only after the user has answered.
     */
    public void setVisible(JTextField ft) {
        selectedField = ft;
        ok = false;
        setVisible(true);
    }

    /**
     * Selects all text in the chosen field by setting the caret to 0 and then moving it to the
     * end, so typing replaces the old entry; if no field was chosen, focus is left alone.
     */
    final void this_componentShown(ComponentEvent e) {
        if (selectedField == usernameField) {
            usernameField.requestFocus();
            usernameField.setCaretPosition(0);
            usernameField.moveCaretPosition(usernameField.getText().length());
        } else if (selectedField == passwordField) {
            passwordField.requestFocus();
            passwordField.setCaretPosition(0);
            passwordField.moveCaretPosition(passwordField.getPassword().length);
        } else if (selectedField == confirmPasswordField) {
            confirmPasswordField.requestFocus();
            confirmPasswordField.setCaretPosition(0);
            confirmPasswordField.moveCaretPosition(confirmPasswordField.getPassword().length);
        }
        // Cleared so that a later show through plain setVisible(true) does not refocus the old
        // field.
        selectedField = null;
    }

    /**
     * The order matters: ok is set before hiding, because hiding releases the blocked setVisible
     * call and the caller reads isOk immediately after.
     */
    final void okButton_actionPerformed(ActionEvent e) {
        ok = true;
        setVisible(false);
    }

    final void cancelButton_actionPerformed(ActionEvent e) {
        ok = false;
        setVisible(false);
    }

    public boolean isOk() {
        return ok;
    }
}
