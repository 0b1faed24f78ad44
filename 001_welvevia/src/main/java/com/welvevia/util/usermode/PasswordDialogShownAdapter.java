/*
 * Passes the dialog's component-shown event to its handler, which focuses and selects the field
 * chosen before showing.
 */
package com.welvevia.util.usermode;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PasswordDialogShownAdapter extends ComponentAdapter {
    private final PasswordDialog dialog;

    PasswordDialogShownAdapter(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public void componentShown(ComponentEvent e) {
        dialog.this_componentShown(e);
    }

}
