package com.welvevia.progutility.model;

import Serialio.SerialPortLocal;

import com.welvevia.util.event.DefaultEventType;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventNotifier;
import com.welvevia.util.event.EventType;
import com.welvevia.util.inifile.IniFileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * The model behind a port of the programming utility: it opens the named port, runs a RcvTask
 * on it, and sends commands and files to the core or rack at the other end.
 * <p>
 * Listeners get FILE_MSG (progress text), ERROR_MSG (error text) and FINISHED (a transfer ended,
 * after an error too) on the Swing thread.
 * <p>
 * A file goes as the line "&lt;cmd&gt; &lt;length&gt;", then in blocks of {@link #BLOCK_SIZE}
 * bytes; after the line and after each block the sender waits on {@link #lock} for the '&gt;'
 * that ModelEventListener sees in the reply.
 */
public abstract class ProgUtilityModel extends EventNotifier {

    static final Logger logger = Logger.getLogger(ProgUtilityModel.class);

    public static final EventType FINISHED = new DefaultEventType();
    public static final EventType FILE_MSG = new DefaultEventType();
    public static final EventType ERROR_MSG = new DefaultEventType();

    /** Bytes sent between two '>' answers. */
    static final int BLOCK_SIZE = 1024;
    /** How long a transfer waits for a '>' before it gives up, in ms. */
    static final int ACK_TIMEOUT = 10000;

    /** Load commands for the files that have none of their own, and the single commands. */
    static final String KERNEL_CMD = "PK";
    static final String BOOT_CMD = "PL";
    static final String ERASE_HIDDEN_CMD = "eh";
    static final String K_CMD = "k";
    static final String RUN_KERNEL_CMD = "rk";

    /** Notified by ModelEventListener when the port answers with '>'. */
    final Object lock = new Object();

    private SerialPortLocal port;
    private RcvTask rcvTask = new RcvTask();

    /**
     * Opens the port and prepares its receive task. A failure is logged, and the model then
     * reports an error for everything sent.
     *
     * @param portName the port name, as alphaprg.ini gives it
     * @param msgLogger the logger a capture writes to, may be null
     */
    public ProgUtilityModel(String portName, Logger msgLogger) {
        try {
            port = new SerialPortLocal(portName);
            rcvTask.initTask(port, false, msgLogger);
            rcvTask.addListener(new ModelEventListener(this));
        } catch (IOException e) {
            logger.error("opening port " + portName, e);
        }
    }

    public abstract String getCardname();

    public abstract String getKernelname();

    public abstract String getBootname();

    /** Received text goes to the listener as a String closure. */
    public void addRcvListener(EventListener listener) {
        rcvTask.addListener(listener);
    }

    /** Starts the receive task once, if the port is open. */
    public synchronized void startReceiving() {
        if (rcvTask.isUsable() && rcvTask.getState() == Thread.State.NEW) {
            rcvTask.start();
        }
    }

    public RcvTask getRcvTask() {
        return rcvTask;
    }

    public SerialPortLocal getPort() {
        return port;
    }

    public void setPause(boolean pause) {
        rcvTask.setPause(pause);
    }

    public void toggleLogging() {
        rcvTask.setCapture(!rcvTask.getCapture());
    }

    public boolean isLogging() {
        return rcvTask.getCapture();
    }

    public void close() {
        rcvTask.setRunning(false);
        if (port != null) {
            port.close();
        }
    }

    /**
     * Sends the text followed by CR.
     */
    public void sendCommand(String command) {
        try {
            write(command + "\r");
        } catch (IOException e) {
            logger.error("sending " + command, e);
            fireEventChanged(ERROR_MSG, "Cannot send " + command + ": " + e.getMessage(), this);
        }
    }

    public void sendFile(String cmd, String filename) {
        new SendFileToCore(cmd, filename).start();
    }

    /** Sends the file with the kernel load command. */
    public void sendFile(String filename) {
        sendFile(KERNEL_CMD, filename);
    }

    public void sendKernel(File file) {
        new SendFileToCore(KERNEL_CMD, file).start();
    }

    public void sendBootLoader(File file) {
        new SendFileToCore(BOOT_CMD, file).start();
    }

    public void sendEraseHidden() {
        sendCommand(ERASE_HIDDEN_CMD);
    }

    public void sendk() {
        sendCommand(K_CMD);
    }

    public void sendRunKernel() {
        sendCommand(RUN_KERNEL_CMD);
    }

    /** Converts the options ini files to config.bin and sends it, on a new thread. */
    public void sendOptions() {
        new OptionsConvertThread(this).start();
    }

    /**
     * Converts the options ini files into outFile. A failure is reported with ERROR_MSG and
     * FINISHED, as nothing is sent then.
     */
    boolean convertOptionsFile(String outFile) {
        boolean converted = false;
        try {
            converted = new ConvertOptions(outFile).convertOptions();
        } catch (IniFileException e) {
            logger.error("converting options", e);
        } catch (IOException e) {
            logger.error("converting options", e);
        }
        if (!converted) {
            fireEventChanged(ERROR_MSG, "Cannot convert the options into " + outFile, this);
            fireEventChanged(FINISHED);
        }
        return converted;
    }

    private void write(String text) throws IOException {
        if (port == null) {
            throw new IOException("port not open");
        }
        byte[] bytes = text.getBytes();
        port.putData(bytes, 0, bytes.length);
    }

    /**
     * Sends a file to the core: start() on its own thread, run() on the caller's, which must not
     * be the Swing thread, as the answers come through it.
     */
    public class SendFileToCore extends Thread {
        private final String cmd;
        private final File file;
        /** Set false when the caller reports FINISHED itself after several files. */
        boolean fireFinished = true;

        public SendFileToCore(String cmd, String filename) {
            this(cmd, new File(filename));
        }

        public SendFileToCore(String cmd, File file) {
            super("SendFileToCore " + cmd);
            this.cmd = cmd;
            this.file = file;
        }

        public void run() {
            try {
                if (!file.isFile()) {
                    throw new IOException("File does not exist " + file);
                }
                long length = file.length();
                InputStream in = new FileInputStream(file);
                try {
                    fireEventChanged(FILE_MSG, "Sending " + file.getName() + " (" + length + " bytes)", this);
                    synchronized (lock) {
                        write(cmd + " " + length + "\r");
                        waitForAnswer();
                        byte[] block = new byte[BLOCK_SIZE];
                        long sent = 0;
                        int n;
                        while ((n = in.read(block)) > 0) {
                            port.putData(block, 0, n);
                            waitForAnswer();
                            sent += n;
                            fireEventChanged(FILE_MSG, file.getName() + ": " + sent + " of " + length + " bytes sent", this);
                        }
                    }
                } finally {
                    in.close();
                }
                fireEventChanged(FILE_MSG, file.getName() + " sent", this);
            } catch (Exception e) {
                logger.error("sending " + file, e);
                fireEventChanged(FILE_MSG, "Failed: " + file.getName(), this);
                fireEventChanged(ERROR_MSG, e.getMessage(), this);
            }
            if (fireFinished) {
                fireEventChanged(FINISHED);
            }
        }

        /** Waits, holding lock, for the notify of a '>' answer. */
        private void waitForAnswer() throws InterruptedException, IOException {
            long start = System.currentTimeMillis();
            lock.wait(ACK_TIMEOUT);
            if (System.currentTimeMillis() - start >= ACK_TIMEOUT) {
                throw new IOException("No answer from " + cmd + " load on the port");
            }
        }
    }
}
