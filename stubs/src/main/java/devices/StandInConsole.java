package devices;

import Serialio.SerialPortLocal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the console's core and racks at the far end of a serial line, which are devices
 * not to be had here. One instance listens on a loopback TCP port (the one SerialPortLocal
 * connects to for the same port name) and answers as the programming utility expects:
 * <ul>
 * <li>a command is a line ended by CR; it is answered with "&lt;port&gt;: command &lt;text&gt;"
 * and the prompt '&gt;';</li>
 * <li>a load is the line "&lt;P-command&gt; [address] &lt;length&gt;" (PA, PB, PC, PR, PT, PJ,
 * PK, PL) answered with '&gt;', then the file in blocks of {@link #BLOCK} bytes, each answered
 * with '&gt;'; the last answer also reports the command and the size received.</li>
 * </ul>
 * Every command and file received is also printed on standard output.
 */
public class StandInConsole implements Runnable {

    /** Size of the blocks a file is sent in; each is acknowledged with '>'. */
    public static final int BLOCK = 1024;

    private static final String LOADS = " PA PB PC PR PT PJ PK PL ";

    private final String name;
    private final ServerSocket server;

    /**
     * @param name the port name it stands at the end of, e.g. COM1
     * @param tcpPort the loopback TCP port to listen on; 0 takes a free one
     */
    public StandInConsole(String name, int tcpPort) throws IOException {
        this.name = name;
        server = new ServerSocket(tcpPort, 5, InetAddress.getLoopbackAddress());
    }

    /** @return the loopback TCP port it listens on */
    public int getTcpPort() {
        return server.getLocalPort();
    }

    /** Starts listening on a daemon thread. */
    public void start() {
        Thread t = new Thread(this, "StandInConsole " + name);
        t.setDaemon(true);
        t.start();
    }

    public void close() throws IOException {
        server.close();
    }

    /** Accepts connections, one thread each, until closed. */
    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        try {
                            serve(socket.getInputStream(), socket.getOutputStream());
                        } catch (IOException e) {
                            report("line closed: " + e.getMessage());
                        }
                    }
                }, "StandInConsole " + name + " line");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    report("accept failed: " + e.getMessage());
                }
            }
        }
    }

    /** Reads lines and answers them until the line is closed. */
    protected void serve(InputStream in, OutputStream out) throws IOException {
        String line;
        while ((line = readLine(in)) != null) {
            if (line.length() == 0) {
                continue;
            }
            String[] words = line.trim().split(" +");
            int length = words.length > 1 ? length(words[words.length - 1]) : -1;
            if (length >= 0 && LOADS.indexOf(" " + words[0] + " ") >= 0) {
                load(line.substring(0, line.lastIndexOf(' ')).trim(), length, in, out);
            } else {
                command(line, out);
            }
        }
        report("line closed");
    }

    /** Answers a command line. */
    protected void command(String command, OutputStream out) throws IOException {
        report("command " + command);
        send(out, name + ": command " + command + "\r\n>");
    }

    /** Takes a file of the given length in blocks, answering each. */
    protected void load(String command, int length, InputStream in, OutputStream out)
            throws IOException {
        report("load " + command + ", " + length + " bytes coming");
        byte[] block = new byte[BLOCK];
        int received = 0;
        String done = name + ": " + command + " received, " + length + " bytes\r\n>";
        send(out, length == 0 ? done : name + ": " + command + " ready for " + length + " bytes\r\n>");
        while (received < length) {
            int size = Math.min(BLOCK, length - received);
            for (int got = 0; got < size; ) {
                int n = in.read(block, got, size - got);
                if (n < 0) {
                    throw new IOException(command + " broken off after " + (received + got) + " bytes");
                }
                got += n;
            }
            received += size;
            send(out, received < length ? ">" : done);
        }
        report(command + " received, " + received + " bytes");
    }

    protected void send(OutputStream out, String text) throws IOException {
        out.write(text.getBytes("US-ASCII"));
        out.flush();
    }

    protected void report(String text) {
        System.out.println(name + ": " + text);
    }

    private static int length(String word) {
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** @return the next line without its CR or LF, or null when the line is closed */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\r' && b != '\n') {
            line.write(b);
        }
        return b == -1 && line.size() == 0 ? null : line.toString("US-ASCII");
    }

    /** Stands at the end of each port named in the arguments, e.g. COM1 COM2 COM3. */
    public static void main(String[] args) throws IOException {
        for (int i = 0; i < args.length; i++) {
            StandInConsole console = new StandInConsole(args[i], SerialPortLocal.getTcpPort(args[i]));
            new Thread(console, "StandInConsole " + args[i]).start();
            System.out.println(args[i] + ": stand-in console on loopback port " + console.getTcpPort());
        }
    }
}
