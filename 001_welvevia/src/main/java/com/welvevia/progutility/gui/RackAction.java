/*
 * Queued send-all step. The concrete panel chooses which rack image is sent.
 */
package com.welvevia.progutility.gui;

class RackAction implements Action {
    private final DspIORackView owner;

    RackAction(DspIORackView owner) {
        this.owner = owner;
    }

    public void doAction() {
        owner.sendRack();
    }
}
