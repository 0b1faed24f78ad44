/*
 * Sends rack software and DSP tasks to the DSP Rack on COM2 and the I/O Rack on COM3, and checks
 * each tab's reports. Both tabs belong to one window that start opens once and logs in to.
 */
package com.welvevia.progutility;

import static com.welvevia.progutility.ProgUtilityDriver.*;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the DSP Rack and I/O Rack tabs, against the stand-ins on COM2 and COM3. */
public class RackViewTest {
    private static ProgUtilityDriver program;
    private static Container dsp;
    private static Container io;

    @BeforeClass
    public static void start() throws Exception {
        program = new ProgUtilityDriver();
        program.login();
        dsp = program.tab("DSP Rack");
        io = program.tab("I/O Rack");
    }

    @Test
    public void sendRackSoftware() throws Exception {
        send(dsp, "Send Rack s/w", "COM2: PR received, 2100 bytes");
        send(io, "Send Rack s/w", "COM3: PR received, 1800 bytes");
    }

    /** The buttons come back only once every task has gone. */
    @Test
    public void sendDspTasks() throws Exception {
        // Both task reports must appear after this mark; send only waits for task 2, so task 1's
        // report is checked as already shown.
        int mark = text(dsp).length();
        send(dsp, "Send DSP tasks", "COM2: PT 2 received, 700 bytes");
        assertTrue(text(dsp).indexOf("COM2: PT 1 received, 1500 bytes", mark) >= 0);
        mark = text(io).length();
        send(io, "Send DSP tasks", "COM3: PT 2 received, 600 bytes");
        assertTrue(text(io).indexOf("COM3: PT 1 received, 1200 bytes", mark) >= 0);
    }

    @Test
    public void singleTask() throws Exception {
        onEdt(() -> {
            // Index 1 selects the second task, so the report is the same PT 2, 700-byte one that
            // sendDspTasks sees.
            find(dsp, JComboBox.class, null).setSelectedIndex(1);
            return null;
        });
        send(dsp, "Single task", "COM2: PT 2 received, 700 bytes");
    }

    @Test
    public void runMainAppSendsGo() throws Exception {
        // On this tab Run Main App sends "go" and the test waits for its report.
        send(dsp, "Run Main App", "COM2: command go");
    }
}
