package devices;

import Serialio.SerialPortLocal;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for a remote box (remote mic box or gigabit box) at the far end of a serial line,
 * which is a device not to be had here. It answers loads and commands as {@link StandInConsole}
 * does, and keeps an IP and a MAC address for each of its two network ports:
 * <ul>
 * <li>RI / GI (port 1 / 2) answer "I/P:" and the 4 address bytes, most significant first;</li>
 * <li>RM / GM answer "MAC:" and the 6 address bytes;</li>
 * <li>"PI 0xAABBCCDD" / "SI ..." set the IP address, "PM 0xXXXXXX" / "SM ..." the last three
 * bytes of the MAC address, so that a later read-back returns what was set.</li>
 * </ul>
 * Each of these is then acknowledged as any other command.
 */
public class StandInRemoteBox extends StandInConsole {

    /** IP addresses of port 1 and 2: 192.168.1.10 and 192.168.2.10 until set. */
    private final long[] ip = {0xC0A8010AL, 0xC0A8020AL};
    /** MAC addresses of port 1 and 2. */
    private final long[] mac = {0x000D07000001L, 0x000D07000002L};

    /**
     * @param name the port name it stands at the end of, e.g. COM4
     * @param tcpPort the loopback TCP port to listen on; 0 takes a free one
     */
    public StandInRemoteBox(String name, int tcpPort) throws IOException {
        super(name, tcpPort);
    }

    /** Answers the address commands, and every command as the console does. */
    protected void command(String command, OutputStream out) throws IOException {
        String[] words = command.trim().split(" +");
        String cmd = words[0];
        // R.. and P.. are for port 1, G.. and S.. for port 2.
        int port = cmd.startsWith("R") || cmd.startsWith("P") ? 0 : 1;
        try {
            if (cmd.equals("RI") || cmd.equals("GI")) {
                sendAddress(out, "I/P:", ip[port], 4);
            } else if (cmd.equals("RM") || cmd.equals("GM")) {
                sendAddress(out, "MAC:", mac[port], 6);
            } else if ((cmd.equals("PI") || cmd.equals("SI")) && words.length == 2) {
                ip[port] = Long.decode(words[1]).longValue() & 0xFFFFFFFFL;
            } else if ((cmd.equals("PM") || cmd.equals("SM")) && words.length == 2) {
                mac[port] = (mac[port] & 0xFFFFFF000000L) | (Long.decode(words[1]).longValue() & 0xFFFFFFL);
            }
        } catch (NumberFormatException e) {
            report("bad address in " + command);
        }
        super.command(command, out);
    }

    /** Sends the marker, then the address in count bytes, most significant first. */
    private void sendAddress(OutputStream out, String marker, long address, int count)
            throws IOException {
        byte[] bytes = new byte[marker.length() + count];
        System.arraycopy(marker.getBytes("US-ASCII"), 0, bytes, 0, marker.length());
        for (int i = 0; i < count; i++) {
            bytes[marker.length() + i] = (byte) (address >> (8 * (count - 1 - i)));
        }
        out.write(bytes);
        out.flush();
    }

    /** Stands at the end of each port named in the arguments, e.g. COM4. */
    public static void main(String[] args) throws IOException {
        for (int i = 0; i < args.length; i++) {
            StandInRemoteBox box = new StandInRemoteBox(args[i], SerialPortLocal.getTcpPort(args[i]));
            new Thread(box, "StandInRemoteBox " + args[i]).start();
            System.out.println(args[i] + ": stand-in remote box on loopback port " + box.getTcpPort());
        }
    }
}
