/*
 * Supplies the DSP task list, the task addresses and the DSP rack image name to the shared rack
 * panel.
 */
package com.welvevia.progutility.gui;

import com.welvevia.progutility.model.DspIORackModel;
import com.welvevia.progutility.model.VerIni;
import com.welvevia.util.usermode.TechModeModel;

import org.apache.log4j.Logger;

/**
 * This is the main panel for the DSP Rack Programmer
 */
public class DspRackView extends DspIORackView {

    /**
     * public constructor for this panel
     */
    public DspRackView(String portName, boolean log, Logger serLogger, TechModeModel techModel) {
        super(portName, log, serLogger, techModel);
    }

    /**
     * Runs while the base constructor builds the layout, before the task count label and the
     * single-task combo read these lists.
     */
    void initTasks() {
        taskList = VerIni.instance().getDspTasks();
        taskAddressList = VerIni.instance().getDspTaskAddresses();
        rackLabel.setText(VerIni.instance().getDspRackName());
    }

    /**
     * Sends the DSP rack image named in the version settings.
     */
    void sendRack() {
        ((DspIORackModel) getModel()).sendRack(VerIni.instance().getDspRackName());
    }
}
