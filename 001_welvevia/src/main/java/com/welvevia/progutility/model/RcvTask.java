/*
 * Background thread that polls a serial port, turns received bytes into text and hands it to
 * listeners as MSG events, optionally also logging complete lines to a per-port logger. initTask
 * must run before start, since run reads the port at once. Other threads steer the loop through
 * setPause and setRunning, and setCapture turns line logging on or off.
 */
package com.welvevia.progutility.model;

import Serialio.SerialPortLocal;

import com.welvevia.util.event.DefaultEventType;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventNotifier;
import com.welvevia.util.event.EventType;

import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class pulls information from the Core
 *
 */
public class RcvTask extends Thread {

    protected static final Logger logger = Logger.getLogger(RcvTask.class);
    private Logger msgLogger;
    private StringBuffer currentMsg = new StringBuffer();
    // Local Swing signal event type.  This is fired when the receive buffer
    // is non-empty (ie. data has been received over the serial port)
    private static final EventType MSG = new DefaultEventType();
    /**
     * Listeners get each text chunk as the closure of a MSG event, with this task as source.
     */
    private final EventNotifier notifier = new EventNotifier();
    // When set, no data is read from the port
    private volatile boolean paused = false;
    // Thread loop control
    private volatile boolean running = true;
    private int breakCnt = 0; // Break count

    private boolean crFilter = false; // Filter carriage returns if true
    private boolean capture = false; // Capture data ready processing
    private boolean quiet = false; // Quiet (display no received data) if true
    private boolean echo = false; // Local echo if true
    private SerialPortLocal port = null;

    /**
     * Throws instead of storing a port whose number is -1; the logger passed here is the one
     * capture writes to and whose level setCapture changes.
     */
    public void initTask(SerialPortLocal sp, boolean crFilter, Logger msgLogger) throws IOException {
        if (sp.getPortNum() == -1)
            throw new IOException("TermSndTask: serial port not initialized");
        port = sp;
        this.crFilter = crFilter;
        this.msgLogger = msgLogger;
        sp.setTimeoutRx(0);
        setName("RcvTask");
    }

    public boolean isUsable() {
        return port != null && port.isOpen();
    }

    public void addListener(EventListener listener) {
        notifier.addListener(listener);
    }

    public void removeListener(EventListener listener) {
        notifier.removeListener(listener);
    }

    public void run() {
        int rdCnt;
        byte[] inBuf = new byte[256];
        boolean chkBreak = port.isSupported("sigBreak");
        // Any exception in a pass clears running, so the thread ends after the first failure and
        // is not restarted here.
        while (running) {
            try {
                rdCnt = 0;
                if (!paused) {
                    if (chkBreak) {
                        if (port.sigBreak()) breakCnt++;
                    }
                    rdCnt = port.getData(inBuf);
                }
                if (rdCnt > 0) {
                    StringBuffer strBuff = new StringBuffer();
                    for (int i = 0; i < rdCnt; i++) {
                        int b = inBuf[i];
                        // Bytes above 0x7F are negative as signed bytes and are dropped.
                        if (b < 0) continue;
                        Character c = new Character((char) b);
                        // Without crFilter a carriage return is dropped; with it, the CR is kept,
                        // a newline is added and the line so far goes out as its own event. For
                        // example "AB\rC" gives "AB\r\n" then "C" with crFilter, and one event
                        // "ABC" without.
                        if (b == 0x0d && !crFilter) continue;
                        strBuff.append(c.toString());
                        if (crFilter && b == 0x0d) {
                            strBuff.append("\n");
                            notifier.fireEventChanged(MSG, strBuff.toString(), this);
                            strBuff.setLength(0);
                        }
                    }
                    // Capture works on the raw buffer, not the filtered text, so it still sees the
                    // carriage returns it uses to split lines.
                    if (capture) processCapture(rdCnt, inBuf);
                    if (strBuff.length() > 0) {
                        notifier.fireEventChanged(MSG, strBuff.toString(), this);
                    }
                    rdCnt = 0;
                }
                sleep(1);
            } catch (Exception e) {
                logger.error("TermRcvTask ", e);
                e.printStackTrace();
                running = false;
            }
        }
    }

    /**
     * currentMsg lives across reads, so a line split over two reads is joined before it is logged;
     * nothing is gathered unless INFO is enabled on the message logger.
     */
    private void processCapture(int rdCnt, byte[] inBuf) {
        if (msgLogger.isInfoEnabled()) {
            for (int index = 0; index < rdCnt; index++) {
                int val = inBuf[index];
                // Printable bytes from space upward are kept; other control bytes and bytes above
                // 0x7F match neither branch and are ignored.
                if (val >= 0x20) {
                    currentMsg.append(String.valueOf((char) val));
                } else if ((val == 0) || (val == 0x0d) || (val == 0x0a)) {
                    // Ignore null, carriage return or line feed and save current message
                    if (currentMsg.length() > 0) {
                        msgLogger.info(currentMsg.toString().trim());
                        currentMsg.delete(0, currentMsg.length());
                    }
                }
            }
        }
    }

    public boolean getCrFilter() {
        return crFilter;
    }
    
    public boolean getEcho() {
        return echo;
    }
    
    public boolean getQuiet() {
        return quiet;
    }
    
    public boolean getCapture() {
        return capture;
    }

    public void setCrFilter(boolean s) {
        crFilter = s;
    }

    public void setEcho(boolean s) {
        echo = s;
    }

    /**
     * Clearing this ends the loop after the current pass; running is volatile so the poll thread
     * sees the change.
     */
    public void setRunning(boolean runningState) {
        this.running = runningState;
    }

    public synchronized void setPause(boolean pauseState) {
        paused = pauseState;
    }

    public void setQuiet(boolean s) {
        quiet = s;
    }

    public void setCapture(boolean startCapture) {
        // Does nothing until initTask has supplied a logger; the level set below decides whether
        // processCapture logs anything.
        if (msgLogger == null) {
            return;
        }
        if (startCapture != capture) {
            if (startCapture) {
                capture = true;
                msgLogger.setLevel(Level.INFO);
            } else {
                capture = false;
                msgLogger.setLevel(Level.WARN);
            }
        }
    }
}
