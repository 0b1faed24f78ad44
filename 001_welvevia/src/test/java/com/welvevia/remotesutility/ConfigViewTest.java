package com.welvevia.remotesutility;

import static com.welvevia.progutility.ProgUtilityDriver.*;
import static org.junit.Assert.assertEquals;

import devices.StandInRemoteBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Config tab against the stand-in remote box: the IP and MAC addresses of both ports are read
 * back, set and read back again; bad values are refused.
 */
public class ConfigViewTest {
    private static Container ip1, ip2, mac1, mac2;

    @BeforeClass
    public static void start() throws Exception {
        Container config = new RemotesDriver(new StandInRemoteBox("COM4", 0)).tab("Config");
        ip1 = (Container) config.getComponent(0);
        ip2 = (Container) config.getComponent(1);
        mac1 = (Container) config.getComponent(2);
        mac2 = (Container) config.getComponent(3);
    }

    /** The panel's fields and labels, left to right, joined by dots. */
    private static String shown(Container panel) throws Exception {
        return onEdt(() -> {
            List parts = new ArrayList();
            for (int x = 0; x < 6; x++) {
                for (Component c : panel.getComponents()) {
                    if (((GridBagLayout) panel.getLayout()).getConstraints(c).gridx == x) {
                        if (c instanceof JTextField) {
                            parts.add(((JTextField) c).getText());
                        } else if (c instanceof JLabel) {
                            parts.add(((JLabel) c).getText());
                        }
                    }
                }
            }
            return String.join(".", parts);
        });
    }

    /** Types the values into the panel's fields, left to right, and presses Send. */
    private static void set(Container panel, String... values) throws Exception {
        onEdt(() -> {
            int i = 0;
            for (int x = 0; x < 6; x++) {
                for (Component c : panel.getComponents()) {
                    if (c instanceof JTextField
                            && ((GridBagLayout) panel.getLayout()).getConstraints(c).gridx == x) {
                        ((JTextField) c).setText(values[i++]);
                    }
                }
            }
            button(panel, "Send").doClick();
            return null;
        });
    }

    /** Presses Readback and returns what the panel then shows. */
    private static String readback(Container panel) throws Exception {
        onEdt(() -> {
            button(panel, "Readback").doClick();
            return null;
        });
        return shown(panel);
    }

    @Test
    public void ipAddressOfPort1AndPort2() throws Exception {
        assertEquals("192.168.1.10", readback(ip1));
        assertEquals("192.168.2.10", readback(ip2));
        set(ip1, "10", "0", "0", "99");
        set(ip2, "172", "16", "5", "7");
        assertEquals("10.0.0.99", readback(ip1));
        assertEquals("172.16.5.7", readback(ip2));
    }

    @Test
    public void macAddressOfPort1AndPort2() throws Exception {
        assertEquals("000D07.000001", readback(mac1));
        assertEquals("000D07.000002", readback(mac2));
        set(mac1, "abc123");
        set(mac2, "12AB");
        assertEquals("000D07.0012AB", shown(mac2));
        assertEquals("000D07.ABC123", readback(mac1));
        assertEquals("000D07.0012AB", readback(mac2));
    }

    /** A bad octet or hex field is selected and nothing is sent, so the box keeps its address. */
    @Test
    public void badValuesAreRefused() throws Exception {
        String ip = readback(ip2);
        String[][] badIps = {{"256", "0", "0", "1"}, {"1", "x", "0", "1"}, {"1", "0", "", "1"}};
        for (String[] bad : badIps) {
            set(ip2, bad);
            assertEquals(ip, readback(ip2));
        }
        String mac = readback(mac1);
        for (String bad : new String[] {"XYZ", "1234567"}) {
            set(mac1, bad);
            assertEquals(bad, onEdt(() -> find(mac1, JTextField.class, null).getSelectedText()));
            assertEquals(mac, readback(mac1));
        }
    }
}
