/*
 * Forwards the OK button's action event to the dialog's OK handler, which marks the result as OK
 * and hides the dialog.
 */
package com.welvevia.util.usermode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordDialogOkListener implements ActionListener {
    private final PasswordDialog dialog;

    PasswordDialogOkListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.okButton_actionPerformed(e);
    }

}
