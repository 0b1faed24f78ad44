/*
 * Forwards the Cancel button's action event to the dialog's cancel handler, which clears the OK
 * result and hides the dialog.
 */
package com.welvevia.util.usermode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordDialogCancelListener implements ActionListener {
    private final PasswordDialog dialog;

    PasswordDialogCancelListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.cancelButton_actionPerformed(e);
    }

}
