/*
 * String constants naming the headings and keys of ini-style configuration files. Several equal
 * the literals RemoteAudioSystem reads and writes in devices.ini, such as "DEVICE", "count",
 * "version", "networkName", "ip port1", "ip port2" and "name", and DEVICE and VERSION are passed
 * to its file upgrade.
 */
package com.welvevia.system.network;

import com.welvevia.system.ini.CommonItems;

public class NetworkKeys extends CommonItems {

    /**
     * Private, so the class only holds constants and cannot be instantiated or subclassed from
     * outside.
     */
    private NetworkKeys() {
    }

    public static final String VERSION = "version";
    public static final String COUNT = "count";
    public static final String DEVICE = "DEVICE";
    public static final String NET_NAME = "networkName";
    public static final String MISC = "misc";
    public static final String NODES = "nodes";
    public static final String NODE = "node";
    public static final String IP = "ip";
    public static final String IP_PORT1 = "ip port1";
    public static final String IP_PORT2 = "ip port2";
    public static final String SOURCE_NUMBER = "source number";
    public static final String NAME = "name";
    public static final String WAB_SLOT = "WAB slot";
    /**
     * The trailing space is part of the value, so appending a number, as the "DEVICE " + index
     * headings do elsewhere, yields a name like "Input Port 3"; OUTPUT_PORT, INPUT_LIST and
     * OUTPUT_LIST end the same way.
     */
    public static final String INPUT_PORT = "Input Port ";
    public static final String OUTPUT_PORT = "Output Port ";
    public static final String NUM_INPUT_PORTS = "input port count";
    public static final String NUM_OUTPUT_PORTS = "output port count";
    public static final String LIST_NUMBER = "list number";
    public static final String LIST_INDEX = "list index";
    public static final String LIST_POS = "list display pos";
    public static final String SLOT = "slot";
    public static final String SLOTS = "slots";
    public static final String RIOB = "RIOB";
    public static final String PORT = "Port";
    public static final String ASSOC = "Association";
    public static final String USER_LABEL = "User Label";
    public static final String SHORT_LABEL = "Short Label";
    public static final String PAIR = "Pair id";
    public static final String EQ_TYPE = "Equipment Type";
    public static final String MOD_INDEX = "Modification Index";
    public static final String TYPE = "Type";
    public static final String INPUT_LIST_COUNT = "input list count";
    public static final String INPUT_LIST = "Input list ";
    public static final String OUTPUT_LIST_COUNT = "output list count";
    public static final String OUTPUT_LIST = "Output list ";
    public static final String LIST_NAME = "list name";
    public static final String MIC_BUSS = "Mic Buss";
    public static final String NET_LIST_CS = "net list checksum";
    public static final String NIP_LUT_CS = "nipLut checksum";
}
