/*
 * A single shared registry of remote audio devices that fires DEVICE_ADDED, DEVICE_CHANGED,
 * DEVICE_REMOVED and DEVICE_NAME_CHANGED events to listeners. Each device is held once in
 * deviceSet and under both of its port addresses in devices, so lookups work by either address.
 * loadDevices and saveDevices round-trip the set through devices.ini in the network directory, and
 * each device also loads or saves its own file there. The constructor keeps the first three octets
 * of this PC's address for the IP getters.
 */
package com.welvevia.system.network;

import com.welvevia.system.audio.common.AudioSystem;
import com.welvevia.util.event.DefaultEventType;
import com.welvevia.util.event.EventNotifier;
import com.welvevia.util.event.EventType;
import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;
import com.welvevia.util.inifile.IniFileHandler;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public final class RemoteAudioSystem extends EventNotifier {

    private static final Logger logger = Logger.getLogger(RemoteAudioSystem.class);

    public static final String DEVICES_CONFIG_VER = "1.1";

    /**
     * Assigned from the instance constructor; they have no initializers, so class initialization
     * does not reset them after instance is built.
     */
    private static String ip1;
    private static String ip2;
    private static String ip3;

    public static final EventType DEVICE_ADDED = new DefaultEventType();
    public static final EventType DEVICE_CHANGED = new DefaultEventType();
    public static final EventType DEVICE_REMOVED = new DefaultEventType();
    public static final EventType DEVICE_NAME_CHANGED = new DefaultEventType();

    /**
     * Built eagerly during class initialization, so ip1 to ip3 are already set when instance()
     * first returns.
     */
    private static final RemoteAudioSystem instance = new RemoteAudioSystem();

    private static final String DEVICE_FILENAME = "devices.ini";
    private Set deviceSet = new HashSet();
    
    //we can have two IPs for each card, so the map has each IP
    //but the Set only has one of each of the devices
    private Map devices = new HashMap();

    //when loading, store the current network name.
    private String currentNetwork = "";

    private RemoteAudioSystem() {
        try {
            String myIP = "";
            if (AudioSystem.isLoaded()) {
                myIP = AudioSystem.getAudioSystem().getIPOfPCOnHydra();
            }
            if (myIP.length() > 0) {
                //no need for the next two calls.
            } else {
                myIP = InetAddress.getLocalHost().getHostAddress();
            }
            StringTokenizer str = new StringTokenizer(myIP, ".");
            ip1 = str.nextToken();
            ip2 = str.nextToken();
            ip3 = str.nextToken();

        } catch (Exception ex) {
            logger.warn("getting default IP address ", ex);
            //set defaults
            ip1 = "192";
            ip2 = "168";
            ip3 = "0";
        }
    }

    public static final RemoteAudioSystem instance() {
        return instance;
    }

   
    public void setCurrentNetwork(String name) {
        logger.warn("set to " + name + " was " + currentNetwork);
        currentNetwork = name;
    }

    public String getCurrentNetwork() {
        return currentNetwork;
    }

    public void deviceNameChanged(RemoteDevice device) {
        fireEventChanged(DEVICE_NAME_CHANGED, device, this);
    }

    /**
     * True for either port address of a stored device.
     */
    public boolean exists(String ip) {
        return devices.containsKey(ip);
    }

    public RemoteDevice getRemoteDevice(String ip) {
        return (RemoteDevice)devices.get(ip);
    }

    /**
     * A read-only view backed by the live set, so it reflects later additions and removals.
     */
    public Set getAllDevices() {
        return Collections.unmodifiableSet(deviceSet);
    }

    /**
     * The previous device is found only by the new device's port 1. Example: holding (A,B) and
     * adding (A,C) replaces key A, drops key B and the old device, adds key C, and fires
     * DEVICE_CHANGED.
     */
    public void addDevice(RemoteDevice device) {
        Object oldDevice = devices.put(device.getIPAddresses().getIPPort1(),
                  device);
        if (oldDevice != null) {
            //remove the old device
            devices.remove(((RemoteDevice)oldDevice).
                           getIPAddresses().getIPPort2());
            deviceSet.remove(oldDevice);
        }

        //put in the new device
        devices.put(device.getIPAddresses().getIPPort2(),
                device);
        deviceSet.add(device);

        // The event type depends only on whether port 1 was already a key.
        if (oldDevice == null) {
            fireEventChanged(DEVICE_ADDED, device, this);
        } else {
            fireEventChanged(DEVICE_CHANGED, device, this);
        }
    }

    /**
     * Clears both collections without firing any events.
     */
    public void removeAllDevices() {
        devices.clear();
        deviceSet.clear();
    }

    /**
     * ip may be either port address, but it must be a key in the map, since the result is
     * dereferenced on the next line; both stored keys are then removed.
     */
    public void removeDevice(String ip) {
        RemoteDevice removedDevice = (RemoteDevice)devices.remove(ip);
        devices.remove(removedDevice.getIPAddresses().getIPPort1());
        devices.remove(removedDevice.getIPAddresses().getIPPort2());

        deviceSet.remove(removedDevice);

        fireEventChanged(DEVICE_REMOVED, removedDevice, this);
    }

    /**
     * The keys come from the given addresses rather than from the stored device's own addresses.
     */
    public void removeDevice(IPAddresses ips) {
        RemoteDevice removedDevice = (RemoteDevice)devices.remove(ips.getIPPort1());
        devices.remove(ips.getIPPort2());
        deviceSet.remove(removedDevice);

        fireEventChanged(DEVICE_REMOVED, removedDevice, this);
    }

    /**
     * Handlers are looked up in the handlers package; any failure is only logged, and loading goes
     * on with the file as read.
     */
    private void upgradeFile(IniFile inifile) {
        try {
            String basePkg = "com.welvevia.system.network.handlers.";
            IniFileHandler iniHandler = new IniFileHandler(basePkg);
            iniHandler.upgrade(inifile,
                               "NetworkDevices",
                               DEVICES_CONFIG_VER,
                               NetworkKeys.DEVICE,
                               NetworkKeys.VERSION);

        } catch (Exception ex) {
            logger.error("could not upgrade file", ex);
        }
    }
    
    /**
     * Existing devices are not cleared first, and addDevice fires an event for each loaded device.
     * On an IO or parse error, devices added before the failure stay and currentNetwork keeps its
     * old value.
     */
    public void loadDevices() {
        String filename = "";
        try {

            filename = com.welvevia.system.network.NetworkPath.
                    getNetworkPath() + "devices.ini";
            IniFile inifile = new IniFile();
            inifile.loadText(filename);
            
            upgradeFile(inifile);
            
            // Example: a count of 2 reads the sections "DEVICE 0" and "DEVICE 1".
            int numDevices = inifile.getIntValue("DEVICE", "count");
            for (int index = 0; index < numDevices; index++) {
                String heading = "DEVICE " + index;
                String ipPort1 = inifile.getValue(heading, "ip port1");
                String ipPort2 = inifile.getValue(heading, "ip port2");
                String name = inifile.getValue(heading, "name");

                RemoteDevice device = new RemoteDevice(ipPort1, ipPort2, name);
                device.loadFile(com.welvevia.system.network.NetworkPath.
                                getNetworkPath());
                addDevice(device);
            }
            currentNetwork = inifile.getValue("DEVICE", "networkName");
        } catch (IOException ex) {
            logger.error("Could not read " + filename,
                         ex);
        } catch (IniFileException ex) {
            logger.error("Could not parse inifile " + filename,
                         ex);
        }
    }

    /**
     * Each device writes its own file before its section is added; any exception is logged, and
     * devices.ini is then left unwritten.
     */
    public void saveDevices() {
        try {
            IniFile inifile = new IniFile();

            inifile.addHeading("DEVICE");
            inifile.setValue("DEVICE", "version", DEVICES_CONFIG_VER);

            inifile.setValue("DEVICE", "count", deviceSet.size());
            
            inifile.setValue("DEVICE", "networkName", currentNetwork);
                        
            Iterator deviceIter = deviceSet.iterator();
            int deviceCount = 0;
            while (deviceIter.hasNext()) {
                
                RemoteDevice device = (RemoteDevice)deviceIter.next();
                device.saveFile(com.welvevia.system.network.NetworkPath.getNetworkPath());

                //  DEVICE 0 {
                String heading = "DEVICE " + deviceCount++;
                inifile.addHeading(heading);

                inifile.setValue(heading, "ip port1", device.getIPAddresses().getIPPort1());
                inifile.setValue(heading, "ip port2", device.getIPAddresses().getIPPort2());
                inifile.setValue(heading, "name", device.getIPFriendlyName());
            }

            logger.warn("saving to " +
                        com.welvevia.system.network.NetworkPath.getNetworkPath() +
                        "devices.ini");
            String filename = com.welvevia.system.
                    network.NetworkPath.getNetworkPath() + "devices.ini";
            inifile.saveText(filename);
        } catch (Exception ex) {
            logger.error("unable to save devices.ini", ex);
        }
    }

    /**
     * With the defaults these are "192", "168" and "0".
     */
    public String getIP1() {
        return ip1;
    }

    public String getIP2() {
        return ip2;
    }

    public String getIP3() {
        return ip3;
    }
}
