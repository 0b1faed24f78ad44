package Serialio;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Stand-in for the serial port class of the commercial serial library, which is not to be had
 * here. A port is a TCP connection on this machine's loopback: the port name (e.g. COM1) is
 * looked up as the system property "serialio.COM1", else as the key "COM1" in the file
 * serialio.properties of the working directory, and its value is the TCP port to connect to.
 * A receive timeout of 0 makes reads return at once with what has arrived.
 */
public class SerialPortLocal {

    private static final Logger logger = Logger.getLogger(SerialPortLocal.class);

    /** The settings file read when no system property names the port. */
    private static final String SETTINGS_FILE = "serialio.properties";

    private Socket socket;
    private InputStream in;
    private OutputStream out;
    private int portNum = -1;
    private int timeoutRx = 0;

    /**
     * Opens the named port.
     *
     * @param portName the port name, e.g. COM1
     * @throws IOException if no setting names the port or nothing answers on it
     */
    public SerialPortLocal(String portName) throws IOException {
        int tcpPort = getTcpPort(portName);
        socket = new Socket(InetAddress.getLoopbackAddress(), tcpPort);
        socket.setTcpNoDelay(true);
        in = socket.getInputStream();
        out = socket.getOutputStream();
        portNum = tcpPort;
        logger.info(portName + " open on loopback port " + tcpPort);
    }

    /**
     * The loopback TCP port that the settings give for a port name.
     *
     * @throws IOException if no setting names the port
     */
    public static int getTcpPort(String portName) throws IOException {
        String value = System.getProperty("serialio." + portName);
        if (value == null) {
            Properties settings = new Properties();
            try {
                InputStream is = new FileInputStream(SETTINGS_FILE);
                settings.load(is);
                is.close();
            } catch (IOException e) {
                logger.warn("cannot read " + SETTINGS_FILE + ": " + e.getMessage());
            }
            value = settings.getProperty(portName);
        }
        if (value == null) {
            throw new IOException("no loopback port set for " + portName);
        }
        return Integer.parseInt(value.trim());
    }

    /** @return the port number, or -1 when the port is not open */
    public int getPortNum() {
        return portNum;
    }

    public boolean isOpen() {
        return portNum != -1;
    }

    public int getTimeoutRx() {
        return timeoutRx;
    }

    /** @param timeout receive timeout in ms; 0 returns at once */
    public void setTimeoutRx(int timeout) {
        timeoutRx = timeout;
    }

    /** A TCP line carries no break signal. */
    public boolean isSupported(String function) {
        return false;
    }

    public boolean sigBreak() {
        return false;
    }

    /**
     * Reads what has arrived, waiting at most the receive timeout for the first byte.
     *
     * @return the number of bytes put in buf, 0 if none came
     */
    public int getData(byte[] buf) throws IOException {
        if (timeoutRx == 0) {
            int n = in.available();
            return n == 0 ? 0 : check(in.read(buf, 0, Math.min(n, buf.length)));
        }
        socket.setSoTimeout(timeoutRx);
        try {
            return check(in.read(buf, 0, buf.length));
        } catch (SocketTimeoutException e) {
            return 0;
        }
    }

    /**
     * Reads one byte, waiting at most the receive timeout.
     *
     * @return the byte, 0 to 255
     * @throws IOException if no byte came in time
     */
    public int getByte() throws IOException {
        if (timeoutRx == 0 && in.available() == 0) {
            throw new IOException("no byte received");
        }
        socket.setSoTimeout(timeoutRx);
        try {
            int b = in.read();
            check(b);
            return b;
        } catch (SocketTimeoutException e) {
            throw new IOException("no byte received in " + timeoutRx + " ms");
        }
    }

    /** Writes len bytes of data from off. */
    public void putData(byte[] data, int off, int len) throws IOException {
        out.write(data, off, len);
        out.flush();
    }

    public void close() {
        portNum = -1;
        try {
            socket.close();
        } catch (IOException e) {
            logger.warn("closing port", e);
        }
    }

    private int check(int count) throws IOException {
        if (count < 0) {
            throw new IOException("line closed by the other end");
        }
        return count;
    }
}
