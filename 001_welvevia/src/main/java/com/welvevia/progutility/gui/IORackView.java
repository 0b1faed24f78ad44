/*
 * Supplies the I/O task list, the task addresses and the I/O rack image name to the shared rack
 * panel.
 */
package com.welvevia.progutility.gui;

import com.welvevia.progutility.model.DspIORackModel;
import com.welvevia.progutility.model.VerIni;
import com.welvevia.util.usermode.TechModeModel;

import org.apache.log4j.Logger;

/**
 * This is the main panel for the I/O Rack Programmer
 */
public class IORackView extends DspIORackView {

	/**
	 * public constructor for this panel
	 */
	public IORackView(String portName, boolean log, Logger serLogger, TechModeModel techModel) {
		super(portName, log, serLogger, techModel);
	}

	@Override
	public void initTasks() {
		// Filled while the base constructor builds the layout. taskList and taskAddressList are
		// read at the same index, so entry i of each must belong to the same task.
		taskList = VerIni.instance().getIOTasks();
		taskAddressList = VerIni.instance().getIOTaskAddresses();
		rackLabel.setText(VerIni.instance().getIORackName());
	}

	@Override
	void sendRack() {
		((DspIORackModel) getModel()).sendRack(VerIni.instance().getIORackName());
	}
}
