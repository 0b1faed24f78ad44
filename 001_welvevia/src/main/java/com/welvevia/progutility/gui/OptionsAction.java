/*
 * Queued send-all step that sends the options file through the panel's model.
 */
package com.welvevia.progutility.gui;

class OptionsAction implements Action {
    private final DspIORackView owner;

    OptionsAction(DspIORackView owner) {
        this.owner = owner;
    }

    public void doAction() {
        owner.model.sendOptions();
    }
}
