/*
 * Sends DSP rack and task files to the core through SendFileToCore, tagging a rack with "PR" and
 * each task with "PT" plus its address; the getters return DSP card, kernel and bootloader names
 * from the SYSTEM section of the version ini.
 */
package com.welvevia.progutility.model;

import java.util.List;

import org.apache.log4j.Logger;

public class DspIORackModel extends ProgUtilityModel {

    public DspIORackModel(String port, Logger serlogger) {
        super(port, serlogger);
    }

    public String getCardname() {
        return VerIni.instance().getDSPCard();
    }

    public String getKernelname() {
        return VerIni.instance().getDSPKernelName();
    }

    public String getBootname() {
        return VerIni.instance().getDSPBootloaderName();
    }

    public void sendRack(String filename) {
        SendFileToCore sendFile = new SendFileToCore("PR", filename);
        sendFile.start();
    }

    /**
     * tasks and taskAddresses are paired by index, so taskAddresses needs at least as many entries
     * as tasks; the call returns at once and the sends happen on a new thread.
     */
    public void sendTasks(List tasks, List taskAddresses) {
        new Thread(new SendTasks(tasks, taskAddresses)).start();
    }

    private class SendTasks implements Runnable {
        private List tasks;
        private List taskAddresses;

        public SendTasks(List tasks, List taskAddresses) {
            this.tasks = tasks;
            this.taskAddresses = taskAddresses;
        }

        public void run() {
            for (int index = 0; index < tasks.size(); index++) {
                String taskName = (String) tasks.get(index);
                String taskAddress = (String) taskAddresses.get(index);
                SendFileToCore sendFile = new SendFileToCore("PT " +
                        taskAddress, taskName);
                // Calling run() directly keeps this send on the current thread, so each file
                // finishes before the next one starts. FINISHED comes once, after the last.
                sendFile.fireFinished = false;
                sendFile.run();
            }
            fireEventChanged(FINISHED);
        }
    }

    /**
     * start() lets this return before the file has been sent, and no FINISHED event is fired here.
     */
    public void sendTask(String taskName, String taskAddress) {
        SendFileToCore sendFile = new SendFileToCore("PT " +
                taskAddress, taskName);
        sendFile.start();
    }
}
