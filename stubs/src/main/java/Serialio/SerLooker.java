package Serialio;

import java.io.IOException;

/**
 * Stand-in for the pattern looker of the commercial serial library, which is not to be had here.
 * It sends a text on a port, then reads the port a byte at a time until a pattern has come, so
 * the bytes that follow the pattern are left unread for the caller.
 */
public class SerLooker {

    private final SerialPortLocal port;
    private final int bufSize;

    /**
     * @param port the open port to look on
     * @param bufSize the most bytes kept of what is received while looking
     */
    public SerLooker(SerialPortLocal port, int bufSize) {
        this.port = port;
        this.bufSize = bufSize;
    }

    /**
     * Sends the text (nothing if empty), then reads until the pattern has been received or the
     * timeout has passed. The port's receive timeout is set back afterwards.
     *
     * @param send the text to send first
     * @param pattern the text to wait for
     * @param timeout the longest wait, in ms
     * @return true if the pattern came in time
     * @throws IOException if the line fails
     */
    public boolean waitFor(String send, String pattern, int timeout) throws IOException {
        if (send.length() > 0) {
            byte[] bytes = send.getBytes("US-ASCII");
            port.putData(bytes, 0, bytes.length);
        }
        int timeoutRx = port.getTimeoutRx();
        StringBuffer seen = new StringBuffer();
        byte[] one = new byte[1];
        long end = System.currentTimeMillis() + timeout;
        try {
            long left;
            while ((left = end - System.currentTimeMillis()) > 0) {
                port.setTimeoutRx((int) left);
                if (port.getData(one) == 1) {
                    seen.append((char) (one[0] & 0xff));
                    if (seen.length() > bufSize) {
                        seen.deleteCharAt(0);
                    }
                    if (seen.toString().endsWith(pattern)) {
                        return true;
                    }
                }
            }
            return false;
        } finally {
            port.setTimeoutRx(timeoutRx);
        }
    }
}
