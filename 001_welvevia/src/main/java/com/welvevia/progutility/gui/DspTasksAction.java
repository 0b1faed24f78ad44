/*
 * Queued step of the send-all sequence that sends every listed task to its matching address.
 */
package com.welvevia.progutility.gui;

class DspTasksAction implements Action {
    private final DspIORackView owner;

    DspTasksAction(DspIORackView owner) {
        this.owner = owner;
    }

    public void doAction() {
        owner.model.sendTasks(owner.taskList, owner.taskAddressList);
    }
}
