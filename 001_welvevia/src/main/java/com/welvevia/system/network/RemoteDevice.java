package com.welvevia.system.network;

import com.welvevia.system.audio.common.AssignableSetupEntity;
import com.welvevia.system.audio.common.AudioSystem;
import com.welvevia.system.audio.common.Port;
import com.welvevia.system.audio.common.RemotePort;
import com.welvevia.system.audio.common.cards.AudioCard;
import com.welvevia.system.audio.common.cards.CardsFactory;
import com.welvevia.system.audio.common.cards.SignalType;
import com.welvevia.system.audio.common.racks.AudioRack;
import com.welvevia.system.audio.common.racks.RIOBRack;
import com.welvevia.system.audio.common.racks.RemoteDeskRack;
import com.welvevia.system.ini.DefaultIniFile;
import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;
import com.welvevia.util.inifile.IniFileHandler;
import com.welvevia.util.network.NetworkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.log4j.Logger;

/**
 * The representation on a remote device.
 */
public class RemoteDevice {
    private static final Logger logger = Logger.getLogger(RemoteDevice.class);
	
	public static final String RIOB_CONFIG_VER = "1.1";
	
    /** Wab Slot Index if WAB has not been set */
    public static final int NO_WAB_SLOT = 0;

    /**
     * Sentinel node id meaning no node has been assigned.
     */
    public static final Integer NO_NODE = new Integer("-1");

    private IPAddresses ips = new IPAddresses();
    private String ipFriendlyName = "";
    private Integer nodeId = NO_NODE;
    private int wabSlot = NO_WAB_SLOT;
    private Map ipPorts = new HashMap();
    private Map opPorts = new HashMap();
    private int modIndex = 0;
    private RemoteNodeState nodeState = RemoteNodeState.REMOTE_UNAVAILABLE;

    private int equipmentType = -1;

    public static final int RIOB_TYPE = 0;
    public static final int DESK_TYPE = 1;

    private AudioRack rack;

    /**
     * C'tor
     * 
     * @param ipPort1 Port 1 IP address
     * @param ipPort2 Port 2 IP address
     */
    public RemoteDevice(String ipPort1, String ipPort2, String ipFriendlyName) {
        this.ips = new IPAddresses(ipPort1, ipPort2);
        this.ipFriendlyName = ipFriendlyName;
    }

    public RemoteDevice(RemoteDevice deviceToCopy) {
        // Ports are copied into new RemotePort objects and a fresh empty rack is created. The node
        // id is set last so that the copied ports receive it.
        ips = new IPAddresses(deviceToCopy.getIPAddresses().getIPPort1(), deviceToCopy.getIPAddresses().getIPPort2());
        ips.setPrimaryPort(deviceToCopy.getIPAddresses().getPrimary());
        this.ipFriendlyName = deviceToCopy.getIPFriendlyName();
        this.nodeState = deviceToCopy.getNodeState();
        this.wabSlot = deviceToCopy.getWabSlotIndex();
        setEquipmentType(deviceToCopy.getEquipmentType());
        copyPorts(deviceToCopy.getAllInputPorts(), ipPorts);
        copyPorts(deviceToCopy.getAllOutputPorts(), opPorts);
        setNodeId(deviceToCopy.getNodeId());
    }

    private void copyPorts(Map portsToCopy, Map portMap) {
        Iterator portIter = portsToCopy.keySet().iterator();
        while (portIter.hasNext()) {
            RemotePort portToCopy = (RemotePort) portsToCopy.get(portIter.next());
            // The card object is shared with the original port.
            RemotePort port = new RemotePort(portToCopy.getID(), portToCopy.getCard());

            port.setAssociation(portToCopy.getAssociation());
            port.setDefaultLabel(portToCopy.getDefaultLabel());
            port.setUserLabel(portToCopy.getUserLabel());
            port.setShortLabel(portToCopy.getShortLabel());
            port.setExternalLabel(portToCopy.getExternalLabel());
            if (portToCopy.getPairId() != null) {
                port.setPairId(portToCopy.getPairId().getId());
            }
            portMap.put(new Integer(port.getID()), port);
        }
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;

        // Any value other than RIOB_TYPE, including the initial -1, gets a RemoteDeskRack.
        if (equipmentType == RIOB_TYPE) { // RIOB
            rack = new RIOBRack();
        } else { // Remote Desk
            rack = new RemoteDeskRack();
        }

    }

    public int getEquipmentType() {
        return equipmentType;
    }

    /**
     * Set the node state from the status of the two ports.
     * 
     * @param port1OK true if port 1 is reachable
     * @param port2OK true if port 2 is reachable
     */
    public void setNodeState(boolean port1OK, boolean port2OK) {
        // The device counts as REMOTE if either port is reachable. The state is set before the
        // port status is stored, so deviceStateChanged runs while the old port status is still in
        // place.
        if (port1OK == false && port2OK == false) {
            setNodeState(RemoteNodeState.REMOTE_UNAVAILABLE);
        } else {
            setNodeState(RemoteNodeState.REMOTE);
        }

        ips.setPortStatus(port1OK, port2OK);
    }

    /**
     * If the node state has changed then inform the audio system.
     * 
     * @param newNodeState the new node state.
     */
    public void setNodeState(RemoteNodeState newNodeState) {
        // The audio system is told only when the state actually changes. The states are single
        // instances, so they are compared by identity.
        if (nodeState != newNodeState) {
            if (newNodeState == null) {
                newNodeState = RemoteNodeState.REMOTE_UNAVAILABLE;
            }

            nodeState = newNodeState;
            logger.warn("setNodeState " + ips + " " + ipFriendlyName + " has changed to " + nodeState);
            AudioSystem.getAudioSystem().deviceStateChanged(this);
        }
    }

    /**
     * Same state update as setNodeState, but with no logging and no audio system notification.
     */
    public void updateNodeState(RemoteNodeState newNodeState) {
        if (nodeState != newNodeState) {
            if (newNodeState == null) {
                newNodeState = RemoteNodeState.REMOTE_UNAVAILABLE;
            }

            nodeState = newNodeState;
        }
    }

    public void setPrimaryPort(String ip) {

        getIPAddresses().setPrimaryPort(ip);

    }

    /**
     * Update the node state and port status from the given addresses.
     * 
     * @param newStatus the new status, ignored if null
     */
    public void updateStatus(IPAddresses newStatus) {

        if (newStatus != null) {

            setNodeState(newStatus.isPort1OK(), newStatus.isPort2OK());

            getIPAddresses().updateStatus(newStatus);


        }

    }

    /**
     * Get the node state.
     * 
     * @return the node state.
     */
    public RemoteNodeState getNodeState() {
        return nodeState;
    }

    /**
     * Set the IP Friendly name which is applied to each of the ports.
     * 
     * @param name the new IP friendly name
     */
    public void setIPFriendlyName(String name) {
        if (!ipFriendlyName.equals(name)) {
            logger.warn("changed from " + ipFriendlyName + " to " + name);
            ipFriendlyName = name;
            updatePortNames(ipPorts);// if user has not set the name, change it to match the IP friendly name
            updatePortNames(opPorts);// if user has not set the name, change it to match the IP friendly name
        }
    }

    private void updatePortNames(Map ports) {
        Iterator iter = ports.keySet().iterator();
        while (iter.hasNext()) {
            AssignableSetupEntity port = (AssignableSetupEntity) ports.get(iter.next());
            if (port instanceof RemotePort) {
                if (!((RemotePort) port).isUserDefinedLabel()) {
                    // the label has not been set by the user,
                    // so will change to reflect IP friendly name.
                    // keep the last bit that was in the default name
                    // e.g. xx01 or xx05
                    String origName = port.getDefaultLabel();
                    // Keeps the last two characters of the default label and puts the new friendly
                    // name in front of them. For example, friendly name "Stage" and default label
                    // "xx05" give "Stage05". A shorter default label is kept whole.
                    String newName = ipFriendlyName + origName.substring(Math.max(0, origName.length() - 2));
                    port.setDefaultLabel(newName);
                    // Both labels are overwritten, so the default label now carries the new name
                    // and the next rename takes its suffix from it.
                    port.setUserLabel(newName);
                }
            }
        }
        
    }

    /**
     * Get the IP friendly name.
     * 
     * @return the IP friendly name.
     */
    public String getIPFriendlyName() {
        return ipFriendlyName;
    }

    /**
     * Get all the IP addresses. We have two, Primary and Secondary.
     * 
     * @return the IP addresses.
     */
    public IPAddresses getIPAddresses() {
        return ips;
    }
    
    public int getModIndex(){
        return modIndex;
    }
    
    public void setModIndex(int modIndex){
        this.modIndex = modIndex;
    }

    /**
     * Node id of the device.
     * 
     * @return the current node id.
     */
    public Integer getNodeId() {
        return nodeId;
    }

    /**
     * Set the node id of the device and of all its ports.
     * 
     * @param nodeId the new node id of the device.
     */
    public void setNodeId(Integer nodeId) {
        // Ports get the node id only when it changes. Ports added later through addInputPorts or
        // addOutputPorts are not updated. A null id throws NullPointerException.
        if (nodeId.equals(this.nodeId) == false) {
            logger.warn("setting " + ipFriendlyName + " to " + nodeId + " was " + this.nodeId);

            this.nodeId = nodeId;
            setNodeIdOnPorts(ipPorts);
            setNodeIdOnPorts(opPorts);
        }
    }

    /**
     * Internal method. It iterates through each of the ports in the
     * input or output map and sets the required node id on the port.
     * By this stage it assumes the {@link RemoteDevice#nodeId} has
     * been set by the {@link #setNodeId(Integer)} comamnd.
     * 
     * @param ports the ports to set.
     */
    private void setNodeIdOnPorts(Map ports) {
        int node = this.nodeId.intValue();
        Iterator portIter = ports.keySet().iterator();
        while (portIter.hasNext()) {
            Port port = (Port) ports.get(portIter.next());// the key IS an Integer
            port.setNode(node);
        }
    }

    /**
     * Get the Wab slot index.
     * 
     * @return the Wab slot index, {@link #NO_WAB_SLOT} = none set.
     */
    public int getWabSlotIndex() {
        return wabSlot;
    }

    /***
     * Adds the input ports to the device, replacing any with the same key.
     * @param ports
     */
    public void addInputPorts(Map ports) {
        ipPorts.putAll(ports);
    }

    /***
     * Adds the output ports to the device, replacing any with the same key.
     * @param ports
     */
    public void addOutputPorts(Map ports) {
        opPorts.putAll(ports);
    }

    public Map getAllOutputPorts() {
        return opPorts;
    }

    public Map getAllInputPorts() {
        return ipPorts;
    }

    /**
     * Load the configuration from the filesystem
     * @param flash2Dir the directory to load from 
     */
    public void loadFile(String flash2Dir) {

        try {
            // The file name is derived from the port 1 address only. Any failure is logged, and
            // the device keeps its current values.
            String fullname = flash2Dir + System.getProperty("file.separator") + NetworkUtils.convertIpToFilename(ips.getIPPort1());
            loadFile(new File(fullname));
        } catch (Exception ex) {
            logger.error("loading " + ips, ex);
        }
    }

    private void upgradeFile(IniFile inifile){
		IniFileHandler handler = new IniFileHandler("com.welvevia.system.network.handlers.");
		try{
			handler.upgrade(inifile, "RIOB", RIOB_CONFIG_VER, "DEVICE", "version");
		}catch(Exception ex){
			logger.error("could not upgrade file", ex);
		}
	}

    /**
     * Load a specific file
     * 
     * @param file the file to load
     */
    public void loadFile(File file) {

        try {
            logger.warn("Loading " + file.getName());
            DefaultIniFile deviceIni = new DefaultIniFile(file);
            IniFile inifile = deviceIni.getIniFile();
            // The upgrade runs before any value is read, so older files are read in the
            // RIOB_CONFIG_VER layout. An upgrade failure is only logged, and loading carries on
            // with the file as it is.
            upgradeFile(inifile);
            ipFriendlyName = inifile.getValue("DEVICE", "name");
            modIndex = inifile.getIntValue("DEVICE", "Modification Index");

            // This must come before readPorts, because it replaces the rack that buildRemotePort
            // fills with cards. Any cards in the previous rack are dropped.
            setEquipmentType(inifile.getIntValue("DEVICE", "Equipment Type"));
            readPorts(inifile);
            // The new ports take the node id the device already has.
            if (!NO_NODE.equals(nodeId)) {
                setNodeIdOnPorts(ipPorts);
                setNodeIdOnPorts(opPorts);
            }
        } catch (Exception ex) {
            logger.error("reading configuration " + file, ex);
        }
    }

    /**
     * Read the port configuration
     * 
     * @param inifile the inifile to read from
     * @throws IniFileException if the read goes wrong
     */
    private void readPorts(IniFile inifile) throws IniFileException {

        // The map is cleared before reading. If a read throws partway through, the maps keep only
        // the ports read so far, and loadFile logs the exception.
        ipPorts.clear();
        int numInputs = inifile.getIntValue("DEVICE", "input port count");
        for (int portIndex = 0; portIndex < numInputs; portIndex++) {
            String heading = "Input Port " + portIndex;
            RemotePort port = buildRemotePort(heading,inifile);
            // Ports whose Type is EMPTY are not kept. Ports are keyed by source number, so a later
            // heading with the same source number replaces an earlier one.
            if (port.getTypeValue() != SignalType.EMPTY.getIntValue()) {
                ipPorts.put(new Integer(port.getID()), port);
            }
        }

        opPorts.clear();
        int numOutputs = inifile.getIntValue("DEVICE", "output port count");
        for (int portIndex = 0; portIndex < numOutputs; portIndex++) {
            String heading = "Output Port " + portIndex;
            RemotePort port = buildRemotePort(heading, inifile);

            if (port.getTypeValue() != SignalType.EMPTY.getIntValue()) {
                opPorts.put(new Integer(port.getID()), port);
            }
        }
    }
 

	private RemotePort buildRemotePort(String heading, IniFile inifile)throws IniFileException{
		int sourceNum = inifile.getIntValue(heading, "source number");
        int signalType = inifile.getIntValue(heading, "Type");
        int slot = inifile.getIntValue(heading, "slot");
        AudioCard card;
        // For anything but a remote desk, ports share one card per slot. The first port read for a
        // slot creates the card from its Type, and later ports in that slot reuse that card
        // whatever their own Type. A remote desk gets a new card for every port.
        if (equipmentType != DESK_TYPE) { // not a remote desk, so cards are kept in the rack.
            card = (AudioCard) rack.getCard(slot);
            if (card == null) {
                card = CardsFactory.getRemoteCard(signalType);
                rack.setCard(card, slot);
            }
        } else {
            card = CardsFactory.getRemoteCard(signalType);
        }

       	RemotePort port = new RemotePort(sourceNum, card);
        port.setAssociation(inifile.getIntValue(heading, "Association"));
        port.setUserLabel(inifile.getValue(heading, "User Label"));
        // The default label starts as the user label. This is what updatePortNames takes its
        // two-character suffix from.
        port.setDefaultLabel(port.getUserLabel());

        // Short Label and Pair id are optional. When either is absent, the port's value is left
        // unset.
        if(inifile.itemExists(heading,"Short Label")){
        	port.setShortLabel(inifile.getValue(heading, "Short Label"));
        }
        if(inifile.itemExists(heading,"Pair id")){
        	port.setPairId(inifile.getIntValue(heading, "Pair id"));
        }
        return port;
	}
	
    /**
     * Save configuration file
     * 
     * @param flash2Dir the directory to save to
     */
    public void saveFile(String flash2Dir) {

        String filename = flash2Dir + "//" + NetworkUtils.convertIpToFilename(ips.getIPPort1());

        try {
            IniFile iniFile = new IniFile();
            iniFile.addHeading("DEVICE");
			// The file is stamped with RIOB_CONFIG_VER, so upgradeFile finds it already at this
			// version on the next load.
			iniFile.setValue("DEVICE", "version", RIOB_CONFIG_VER);
            iniFile.setValue("DEVICE", "name", ipFriendlyName);
            iniFile.setValue("DEVICE", "ip port1", ips.getIPPort1());
            iniFile.setValue("DEVICE","ip port2", ips.getIPPort2());
            iniFile.setValue("DEVICE", "Modification Index", modIndex);
            iniFile.setValue("DEVICE", "Equipment Type", equipmentType);
            iniFile.setValue("DEVICE", "input port count", ipPorts.size());
            iniFile.setValue("DEVICE", "output port count", opPorts.size());

            //writing ports out in a particular order so that next time it loads the file it drops into the same positions.
            TreeSet sortedIpPorts = new TreeSet(ipPorts.keySet());
            int inputIndex = 0;
            Iterator iter = sortedIpPorts.iterator();
            while (iter.hasNext()) {       
            	String heading = "Input Port " + inputIndex++;
                iniFile.addHeading(heading);            
            	RemotePort port = (RemotePort) ipPorts.get(iter.next());
                writePort(iniFile, heading, port);
            }

            TreeSet sortedOpPorts = new TreeSet(opPorts.keySet());
            int outputIndex = 0;
            Iterator outputIter = sortedOpPorts.iterator();
            while (outputIter.hasNext()) {
            	String heading = "Output Port " + outputIndex++;
                iniFile.addHeading(heading);
                RemotePort port = (RemotePort) opPorts.get(outputIter.next());
                writePort(iniFile, heading, port);
            }
            
            iniFile.saveText(filename);
            
        } catch (Exception ex) {
            logger.error("cannot save file " + filename, ex);
        }
    }

    private void writePort(IniFile iniFile, String heading, RemotePort port) throws IniFileException {
        iniFile.setValue(heading, "source number", port.getID());
        iniFile.setValue(heading, "Association", port.getAssociation());
        iniFile.setValue(heading, "User Label", port.getUserLabel());
        iniFile.setValue(heading, "Short Label", port.getShortLabel());
        iniFile.setValue(heading, "Type", port.getTypeValue());
        iniFile.setValue(heading, "slot", port.getCard().getCardNumber());
        if (port.getPairId() != null) {
            iniFile.setValue(heading, "Pair id", port.getPairId().getId());
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        // Devices are equal when their IP addresses are equal; hashCode uses the same field so the
        // two stay consistent.
        if (!(o instanceof RemoteDevice)) {
            return false;
        }

        RemoteDevice r2 = (RemoteDevice) o;
        return ips.equals(r2.ips);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + ips.hashCode();

        return result;
    }

    public String toString() {
        return new ToStringBuilder(this)
                .append("ipPorts", ips).append("Input Ports", ipPorts).append("Output Ports", opPorts)
                .toString();
    }


}
