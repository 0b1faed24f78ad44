package com.welvevia.system.audio.common;

import com.welvevia.system.audio.alpha.AlphaAudioSystemFactory;
import com.welvevia.system.audio.common.cards.AESCard;
import com.welvevia.system.audio.common.cards.AbstractCard;
import com.welvevia.system.audio.common.cards.AnalogueBulkCard;
import com.welvevia.system.audio.common.cards.AudioCard;
import com.welvevia.system.audio.common.cards.BulkCard;
import com.welvevia.system.audio.common.cards.Card;
import com.welvevia.system.audio.common.cards.DSPCard;
import com.welvevia.system.audio.common.cards.GBITBulkCard;
import com.welvevia.system.audio.common.cards.InputCard;
import com.welvevia.system.audio.common.cards.Line16InputCard;
import com.welvevia.system.audio.common.cards.Line16OutputCard;
import com.welvevia.system.audio.common.cards.MicLine16InputCard;
import com.welvevia.system.audio.common.cards.OutputCard;
import com.welvevia.system.audio.common.cards.RackProcessorCard;
import com.welvevia.system.audio.common.cards.WABBulkCard;
import com.welvevia.system.audio.common.cards.WabMadiCard;
import com.welvevia.system.audio.common.racks.AnalogueRack;
import com.welvevia.system.audio.common.racks.AudioRack;
import com.welvevia.system.audio.common.racks.BulkRack;
import com.welvevia.system.audio.common.racks.DSPRack;
import com.welvevia.system.audio.common.racks.DigitalIORack;
import com.welvevia.system.audio.common.racks.GBITRack;
import com.welvevia.system.audio.common.racks.GbitRackFactory;
import com.welvevia.system.audio.common.racks.Rack;
import com.welvevia.system.audio.sigma.SigmaAudioSystemFactory;
import com.welvevia.system.audio.zeta.ZetaAudioSystemFactory;
import com.welvevia.system.kind.DeskType;
import com.welvevia.system.meter.MeterDisplay;
import com.welvevia.system.meter.MeterDisplayType;
import com.welvevia.system.network.RemoteDevice;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventNotifier;
import com.welvevia.util.event.EventNotifierInterface;
import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Builds the audio system model from the config ini: the racks and their cards, the ports, the
 * default lists and the inserts. configureAudioSystem then applies the setup ini on top of it.
 * Subclasses supply the slot ranges, rack numbers and sizes for each desk type.
 */
public abstract class AudioSystemFactory implements EventNotifierInterface{

    static final Logger logger = Logger.getLogger(AudioSystemFactory.class);

    private EventNotifier eventNotifier = new EventNotifier();

	// Card type codes found in the rack configuration file
	private static final int DSP_CARD_TYPE = 1;

	/**
	 * A code means different things depending on which ini item it came from. The value 1 is a DSP
	 * card in the DSP slot range, an AES card in the digital I/O range, a mic/line input or line
	 * output in an analogue rack, or a remote mic card.
	 */
	public static final int AES_CARD_TYPE = 1;

	public static final int BULK_CARD_TYPE = 2;

	public static final int MADI_CARD_TYPE = 6;

	public static final int GBIT_CARD_TYPE = 7;

	public static final int IP_MICLINE_CARD_TYPE = 1;

	public static final int IP_LINE_CARD_TYPE = 2;

	public static final int OP_LINE_CARD_TYPE = 1;

	// Remote card types
	public static final int REMOTE_MIC_CARD_TYPE = 1;

	public static final int REMOTE_LINE_CARD_TYPE = 2;

	public static final int REMOTE_AES_CARD_TYPE = 3;

	// strings to find list labels in setup.ini
	private static final String IN_LIST_LABEL_HEADING = "Input List Labels";

	private static final String IN_LIST_LABEL_ITEM = "Input list ";

	// strings to find list positions in setup.ini
	private static final String IN_LIST_POSITION_HEADING = "Input List Label Order";

	private static final String IN_LIST_POSITION_ITEM = "Input list position ";

	private static final String OUT_LIST_LABEL_HEADING = "Output List Labels";

	private static final String OUT_LIST_LABEL_ITEM = "Output list ";

	private static final String OUT_LIST_POSITION_HEADING = "Output List Label Order";

	private static final String OUT_LIST_POSITION_ITEM = "Output list position ";

	private static final String INSERT_LIST_LABEL_HEADING = "Insert List Labels";

	private static final String INSERT_LIST_LABEL_ITEM = "Insert list ";

	private static final String INSERT_LIST_POSITION_HEADING = "Insert List Label Order";

	private static final String INSERT_LIST_POSITION_ITEM = "Insert list position ";

	// strings to find inputs/inserts/outputs in the setup file
	private static final String INPUT_HEADING = "Input ";

	private static final String OUTPUT_HEADING = "Output ";

	private static final String INSERT_HEADING = "Insert ";

	private static final String ASSOC_ITEM = "Association";

	private static final String LIST_NUM_ITEM = "List number";

	private static final String USR_LABEL_ITEM = "User label";

	private static final String DEF_LABEL_ITEM = "Default label";

	/**
	 * This is the loop bound for the setup file, so port ids 0..863 are read. The same value is
	 * also a sentinel id that the port lookups answer with BlankPort.BLANK.
	 */
	public static final int MAX_PORTS = 864;

	/**
	 * A sentinel id, treated like MAX_PORTS by the port lookups and the exists checks.
	 */
	public static final int NO_BUSS = 3000;

	// max number of inserts for a mix engine
	public static final int MAX_INSERTS = 48;

	public static final int MAX_IN_LISTS = 12;

	public static final int MAX_OUT_LISTS = 12;

	private static final int MAX_INSERT_LISTS = 4;

	public static final int NUM_DACS_PER_RACK = 8;

	public static final int NUM_ADCS_PER_RACK = 8;

	public static final int NUM_BULKS_PER_RACK = 1;

	public static final int NUM_ANALOGUE_RACK_CARDS = 17;

	/**
	 * In an analogue rack, output cards take slots 0..7, the bulk card takes slot 8 and input
	 * cards take slots 9..16. That is 17 slots, which is NUM_ANALOGUE_RACK_CARDS.
	 */
	public static final int BULK_CARD_SLOT = 8;

	private static final int NUM_GBIT_RACK_CARDS = 0;

	private Map outputPortMap;

	private Map inputPortMap;

	private Insert[] inserts;

	//the main input port lists
	private List inputPortLists;

	//the main output port lists
	private List outputPortLists;

	private List insertLists;

	//The following are used to hold the incoming remote network list data
	//for each desk
	private List feOnlyInputPortLists = new ArrayList();

	private List feOnlyOutputPortLists = new ArrayList();

	private Monitors monitors;

	private ExternalMeters extMeters;

	private MonitorOptions monitorOptions;

	private OperatingLevels opLevels;

	private TalkbackLSRTB talkbackLSRTB;

	private int ioMatrixPanel;

	/**
	 * This field is static, so it is shared by every instance and set again by each
	 * createAudioSystem call. parseDigIOCards reads it when building GBIT racks.
	 */
	private static int deskType;

	private boolean isNetworkEnabled = false;

	private boolean riobFittedNoNetwork = false;

	private String ipOfPConHydra = "";

	private Map metersInUpstand = new HashMap();

	private MeterStyleInfo meterStyleInfo;

	/**
	 * Desk type 1 gives Sigma, 2 gives Zeta, and any other value gives Alpha. initialise runs only
	 * after the subclass constructor has finished, because it calls the abstract slot and rack
	 * methods.
	 */
	public static AudioSystemFactory createAudioSystem(IniFile configIni)
			throws IniFileException {

		AudioSystemFactory asf = null;
		 deskType = configIni.getIntValue("DESKINFO", "Desk Type");
		if(deskType == DeskType.SIGMA_DESK_TYPE){
			asf = new SigmaAudioSystemFactory();
		}else if(deskType == DeskType.ZETA_DESK_TYPE){
			asf = new ZetaAudioSystemFactory();
		}
		else{
			asf = new AlphaAudioSystemFactory();
		}
		asf.initialise(configIni);
		return asf;
	}

	/**
	 * Add a listener
	 *
	 * @param listener
	 *            the listener
	 */
	public void addListener(EventListener listener){
		eventNotifier.addListener(listener);
	}

	/**
	 * remove a listener
	 *
	 * @param listener
	 *            the listener
	 */
	public void removeListener(EventListener listener){
		eventNotifier.removeListener(listener);
	}

	/**
	 * Used to notify the AudioSystem that a remote node's state has changed
	 */
	public void deviceStateChanged(RemoteDevice device){
		eventNotifier.fireEventChanged(AudioSystem.DEVICE_STATE_CHANGED,
				device, this);
	}

	protected void createDefaultLists(){
        inputPortLists = new ArrayList(MAX_IN_LISTS);
		for(int listNum = 0; listNum < MAX_IN_LISTS; listNum++) {
            String listLabel = null;
			// The list number becomes the label, and it also serves as the list number and the
			// starting display position. For example, list 3 gives "I-L  3" and list 11 gives "I-L
			// 11".
			if(listNum < 10) {
				listLabel = "I-L  " + listNum;
			}
			else {
				listLabel = "I-L " + listNum;
			}
			inputPortLists.add(listNum, new IOList(listLabel, listNum, listNum));
        }


        outputPortLists = new ArrayList(MAX_OUT_LISTS);
        for (int listNum = 0; listNum < MAX_OUT_LISTS; listNum++) {
            String listLabel = null;
			if(listNum < 10){
				listLabel = "O-L  " + listNum;
			}
			else{
				listLabel = "O-L " + listNum;
			}
			outputPortLists.add(listNum, new IOList(listLabel, listNum, listNum));
        }

        insertLists = new ArrayList(MAX_INSERT_LISTS);
        for (int listNum = 0; listNum < MAX_INSERT_LISTS; listNum++) {
            String listLabel = null;
			if(listNum < 9){
				// With four insert lists only this branch runs, giving the labels INS00 to INS03.
				listLabel = "INS0" + listNum;
			}
			else{
				listLabel = "INS" + listNum;
			}
			insertLists.add(listNum, new IOList(listLabel, listNum, listNum));
        }
	}

	protected void setAudioCardInRack(AudioRack rack,
			AbstractCard card, int slot){
		rack.setCard(card, slot);
		if(card instanceof InputCard){
			Port[] inputs = ((InputCard)card).getInputPorts();
			for(int portNum = 0; portNum < inputs.length; portNum++) {
                Port p = inputs[portNum];
                // Every new port starts in list 0. configureAudioSystem later moves it to the list
                // named in the setup file.
                IOList list = (IOList) inputPortLists.get(0);
				list.addEntity(p);
            }
		}
		if(card instanceof OutputCard){
			Port[] outputs = ((OutputCard)card).getOutputPorts();
			for(int portNum = 0; portNum < outputs.length; portNum++) {
                Port p = outputs[portNum];
				IOList list = (IOList)outputPortLists.get(0);
				list.addEntity(p);
            }
		}
	}

	public void configureAudioSystem(IniFile setupIni){

		// walk through the input ports, get the list number and if there is a
		// source
		// assigned

		for(int inputNum = 0; inputNum < MAX_PORTS; inputNum++) {
			String portAccessor = INPUT_HEADING + inputNum;
			try{

				int listNumber = setupIni.getIntValue(portAccessor, LIST_NUM_ITEM);

				// A negative list number leaves the port in its current list, with its association
				// and labels unchanged.
				if(listNumber >= 0 ){
					Port inputPort = getInputPort(inputNum);
					if(inputPort == null){
						logger.error("Input Port exists in setup but not in config " + inputNum);
						continue;
					}

					// get the current list membership, and remove this port from
					// it,
					// set the values from the setup file, add it to its new
					// list

					// The new list is looked up first, so a list number of 12 or more throws before
					// the port leaves its current list.
					IOList list = (IOList)inputPortLists.get(listNumber);
					IOList currentList = inputPort.getList();

					// The port is removed from its old list before it is added to the new one, so
					// a port belongs to only one list at a time.
					currentList.removeEntity(inputPort);

					int assoc = setupIni.getIntValue(portAccessor, ASSOC_ITEM);
					inputPort.setAssociation(assoc);

					String userLabel = setupIni.getValue(portAccessor,
							USR_LABEL_ITEM);
					inputPort.setUserLabel(userLabel);

					String defaultLabel = setupIni.getValue(portAccessor,
							DEF_LABEL_ITEM);
					inputPort.setDefaultLabel(defaultLabel);

					list.addEntity(inputPort);
				}
			}
			catch(IniFileException e){
				iniFileExceptionHandler(e);
			}catch (Exception ex) {
				// Any other exception, for example from a list number of 12 or more, is logged
				// here and the loop goes on to the next port.
				iniFileExceptionHandler(ex);
			}
		}

		for(int outputNum = 0; outputNum < MAX_PORTS; outputNum++) {
			String portAccessor = OUTPUT_HEADING + outputNum;
			try{
				int listNumber = setupIni.getIntValue(portAccessor,
						LIST_NUM_ITEM);
				if(listNumber >= 0 ){

					Port outputPort = getOutputPort(outputNum);
					if(outputPort == null){
						logger.error("Output Port exists in setup but not in config " + outputNum);
						continue;
					}

					IOList list = (IOList)outputPortLists.get(listNumber);
					IOList currentList = outputPort.getList();
					currentList.removeEntity(outputPort);

					int assoc = setupIni.getIntValue(portAccessor, ASSOC_ITEM);
					outputPort.setAssociation(assoc);

					String userLabel = setupIni.getValue(portAccessor,
							USR_LABEL_ITEM);
					outputPort.setUserLabel(userLabel);

					String defaultLabel = setupIni.getValue(portAccessor,
							DEF_LABEL_ITEM);
					outputPort.setDefaultLabel(defaultLabel);

					list.addEntity(outputPort);
				}
			}
			catch(IniFileException e){
				iniFileExceptionHandler(e);
			}catch (IndexOutOfBoundsException ex) {
				// A list number of 12 or more leaves the port in its list; the loop goes on.
				iniFileExceptionHandler(ex);
			}
		}

		for(int insertNum = 0; insertNum < MAX_INSERTS; insertNum++) {
			final String insertAccessor = INSERT_HEADING + insertNum;
			try{

				int listNumber = setupIni.getIntValue(insertAccessor,
						LIST_NUM_ITEM);

				if(listNumber >= 0){
					// Inserts 0..47 always exist after createDefaultInserts, so no null check is
					// needed here.
					Insert insert = getInsert(insertNum);

					IOList list = (IOList)insertLists.get(listNumber);
					IOList currentList = insert.getList();

					currentList.removeEntity(insert);

					int assoc = setupIni.getIntValue(insertAccessor,
							ASSOC_ITEM);
					insert.setAssociation(assoc);

					String userLabel = setupIni.getValue(insertAccessor,
							USR_LABEL_ITEM);
					insert.setUserLabel(userLabel);

					list.addEntity(insert);
				}

			}
			catch(IniFileException e){
				iniFileExceptionHandler(e);
			}catch (IndexOutOfBoundsException ex) {
				// A list number of 4 or more leaves the insert in its list; the loop goes on.
				iniFileExceptionHandler(ex);
			}
		}

		// A single try covers all of what follows. One missing item stops the rest of the block,
		// including monitors, operating levels and meters.
		try{
			for(int displayPos = 0; displayPos < MAX_IN_LISTS; displayPos++) {
				final String indexPos = IN_LIST_POSITION_ITEM + displayPos;
				int listAtDisplayPos = setupIni.getIntValue(IN_LIST_POSITION_HEADING,
						indexPos);

				// Each item maps a display position to a list number, and the label is looked up
				// by list number. For example, if "Input list position 0" is 3, then list 3 gets
				// display position 0 and its name comes from "Input list 3".
				// A list number out of range leaves this display position unset.
				if(listAtDisplayPos < 0 || listAtDisplayPos >= MAX_IN_LISTS){
					continue;
				}
				IOList ioList = (IOList)inputPortLists.get(listAtDisplayPos);
				ioList.setDisplayPosition(displayPos);

				final String listLabelItem = IN_LIST_LABEL_ITEM + ioList.getNumber();

				String listLabel = setupIni.getValue(IN_LIST_LABEL_HEADING,
						listLabelItem);
				ioList.setName(listLabel);
			}

			for(int displayPos = 0; displayPos < MAX_OUT_LISTS; displayPos++) {
				final String indexPos = OUT_LIST_POSITION_ITEM + displayPos;
				int listAtDisplayPos = setupIni.getIntValue(OUT_LIST_POSITION_HEADING,
						indexPos);

				if(listAtDisplayPos < 0 || listAtDisplayPos >= MAX_OUT_LISTS){
					continue;
				}
				IOList ioList = (IOList)outputPortLists.get(listAtDisplayPos);
				ioList.setDisplayPosition(displayPos);

				final String listLabelItem = OUT_LIST_LABEL_ITEM + ioList.getNumber();

				String listLabel = setupIni.getValue(OUT_LIST_LABEL_HEADING,
						listLabelItem);

				ioList.setName(listLabel);
			}

			for(int displayPos = 0; displayPos < MAX_INSERT_LISTS; displayPos++) {
				final String indexPos = INSERT_LIST_POSITION_ITEM + displayPos;
				int listAtDisplayPos = setupIni.getIntValue(INSERT_LIST_POSITION_HEADING,
						indexPos);

				if(listAtDisplayPos < 0 || listAtDisplayPos >= MAX_INSERT_LISTS){
					continue;
				}
				IOList ioList = (IOList)insertLists.get(listAtDisplayPos);
				ioList.setDisplayPosition(displayPos);

				final String listLabelItem = INSERT_LIST_LABEL_ITEM + ioList.getNumber();

				String listLabel = setupIni.getValue(INSERT_LIST_LABEL_HEADING,
						listLabelItem);

				ioList.setName(listLabel);
			}

			monitorOptions = new MonitorOptions(setupIni);

			opLevels = new OperatingLevels(setupIni);

		    talkbackLSRTB = new TalkbackLSRTB(setupIni);

			// This depends on the subclass fader count.
			monitors = new Monitors(setupIni, getNumberOfMainFaders());

			extMeters = new ExternalMeters();

			ioMatrixPanel = setupIni.getIntValue("Misc", "IO Matrix Panel");

            configureMeters(setupIni);
		}
		catch(IniFileException e){
			iniFileExceptionHandler(e);
		}
	}

    private void configureMeters(IniFile iniFile) throws IniFileException{

        boolean exists = true;
        int index = 0;
        metersInUpstand.clear();
        while (exists){
            final String heading = "Metering " + index;
            // Sections are read as "Metering 0", "Metering 1" and so on, until a section lacks
            // "Upstand Order". Meters are keyed by upstand position, so a repeated position
            // replaces the earlier meter.
            if(iniFile.itemExists(heading,"Upstand Order")){//got all the params
                int type = iniFile.getIntValue(heading, "Meter Type");
                int upstandPosition = iniFile.getIntValue(heading, "Upstand Order");
                int slot = iniFile.getIntValue(heading, "Slot number");

                MeterDisplay meterPanel = new MeterDisplay(slot, upstandPosition, type);
                metersInUpstand.put(new Integer(upstandPosition), meterPanel);

                // mono multichannel meters take up the following entry as an empty display
                if (meterPanel.getDisplayType() == MeterDisplayType.MONO_MC_PPM ||
                        meterPanel.getDisplayType() == MeterDisplayType.MONO_MC_VU ){

                    // A mono multichannel meter uses up the next section as an EMPTY display. For
                    // example, if Metering 0 is mono MC PPM, then Metering 1 becomes empty and
                    // Metering 2 is the next one read.
                    index++;
                    final String heading2 = "Metering " + index;
                    if (iniFile.itemExists(heading2,"Upstand Order")) {
                        upstandPosition = iniFile.getIntValue(heading2, "Upstand Order");
                        slot = iniFile.getIntValue(heading2, "Slot number");
                        meterPanel = new MeterDisplay(slot, upstandPosition, MeterDisplayType.EMPTY.getId());
                        metersInUpstand.put(new Integer(upstandPosition), meterPanel);
                    }

                }
                index++;
            }
            else {
                exists = false;
            }
        }
        meterStyleInfo = new MeterStyleInfo(iniFile);
    }

	/**
	 * The maps are reused and cleared on later calls. Only the digital I/O rack is walked
	 * directly; analogue and bulk racks are reached through their bulk cards.
	 */
	protected void createPortMaps(){

		if(inputPortMap == null){
			inputPortMap = new TreeMap();
		}
		else{
			inputPortMap.clear();
		}

		if(outputPortMap == null){
			outputPortMap = new TreeMap();
		}
		else{
			outputPortMap.clear();
		}

		createRackMap(getDigitalIORack());
	}

	private void createRackMap(Rack rack){
		Card[] cards = rack.getCards();

		for(int cardNum = 0; cardNum < cards.length; cardNum++) {
            Card thisCard = cards[cardNum];

			if(thisCard != null){
				if(thisCard instanceof AudioCard){
					if(thisCard instanceof InputCard){

						InputCard inputCard = (InputCard)thisCard;
						Port[] ports = inputCard.getInputPorts();
						for(int p = 0; p < ports.length; p++) {
                            Port thisPort = ports[p];

							// Local ports go into a TreeMap keyed by port id, so getInputPorts and
							// getOutputPorts return local ports in ascending id order. A repeated
							// id replaces the earlier port.
							if(inputPortMap.containsKey(AudioSystem.LOCAL_DESK_NODE)){
								Map inputPorts = (Map)inputPortMap.get(AudioSystem.LOCAL_DESK_NODE);
								inputPorts.put(new Integer(thisPort.getID()), thisPort);

							}
							else{
								Map inputPorts = new TreeMap();
								inputPorts.put(new Integer(thisPort.getID()), thisPort);
								inputPortMap.put(AudioSystem.LOCAL_DESK_NODE, inputPorts);
							}
                        }
					}

					if(thisCard instanceof OutputCard){
						OutputCard outputCard = (OutputCard)thisCard;
						Port[] ports = outputCard.getOutputPorts();
						for(int p = 0; p < ports.length; p++) {
                            Port thisPort = ports[p];
							if(outputPortMap.containsKey(AudioSystem.LOCAL_DESK_NODE)){
								Map outputPorts = (Map)outputPortMap.
										get(AudioSystem.LOCAL_DESK_NODE);
								outputPorts.put(new Integer(thisPort.getID()),
										thisPort);
							}
							else{
								Map outputPorts = new TreeMap();
								outputPorts.put(new Integer(thisPort.getID()), thisPort);
								outputPortMap.put(AudioSystem.LOCAL_DESK_NODE,
										outputPorts);
							}
                        }
					}

				}else if((thisCard instanceof AnalogueBulkCard)){
					// Analogue system

					AnalogueBulkCard abc = (AnalogueBulkCard)thisCard;
					BulkCard peerCard = abc.getPeerCard();
					Rack aRack = ((AbstractCard)peerCard).getRack();
					// The walk recurses only when the peer card's rack is an AnalogueRack.
					if(aRack instanceof AnalogueRack){
						//analogue rack
						AnalogueRack anaRack = (AnalogueRack)aRack;
						createRackMap(anaRack);
					}
				}
				else if( thisCard instanceof GBITBulkCard){
					// A GBIT bulk card enables networking unless the config marks a RIOB fitted
					// with no network.
					if(isRIOBFittedWithNoNetwork() == false){
						isNetworkEnabled = true;
					}
				}
				else if((thisCard instanceof WABBulkCard)){
					// bulk card
					WABBulkCard wbc = (WABBulkCard)thisCard;
					Object[] racks = wbc.getRacks();
					for(int rackIndex = 0; rackIndex < racks.length; rackIndex++){
						Rack bRack = (Rack)racks[rackIndex];
						if(bRack instanceof BulkRack){
							BulkRack bulkRack = (BulkRack)bRack;
							createRackMap(bulkRack);
						}
					}
				}
			}
		}
	}

	protected void iniFileExceptionHandler(Exception e){
		logger.fatal("Could not parse the ini files", e);
	}



	/**
	 * The order here matters. The lists must exist before any card or insert is added to list 0.
	 * The network flags must be read before the GBIT branch in parseDigIOCards checks them. The
	 * port maps can only be built once every card is in its rack.
	 */
	private void initialise(IniFile configIni) {

		createDefaultLists();

		// get data from the rack/config file and build the rack structure

		parseNetworkInfo(configIni);

		parseDigIORack(configIni);

		createDefaultInserts();

		createPortMaps();

	}

	private void parseNetworkInfo(IniFile configIni){
		try{
			// If the item is absent, the flag stays false and the hydra IP stays empty.
			if(configIni.itemExists("NETWORK", "RIOB with no network")){
				riobFittedNoNetwork = configIni.getBooleanValue(
						"NETWORK", "RIOB with no network");
			}

			if(configIni.itemExists("NETWORK",	"PC hydra IP")){
				ipOfPConHydra = configIni.getValue("NETWORK","PC hydra IP");
			}
		}catch (IniFileException ex) {
			iniFileExceptionHandler(ex);
		}
	}

	private void parseDigIORack(IniFile configIni){
		parseDSPCards(configIni);

		addProcessorCards();

		parseDigIOCards(configIni);

	}

	private void parseDSPCards(IniFile configIni){

		DigitalIORack digIORack = getDigitalIORack();

		int firstDSPSlot = getFirstDSPSlot();
		int lastDSPSlot = getLastDSPSlot();

		for(int slot = firstDSPSlot; slot <= lastDSPSlot; slot++) {
			try{
				// Ini slot labels count from 1, so rack slot 0 is read from "Digital I/O Rack SLOT
				// 1".
				int cardType = configIni.getIntValue("RACKS",
						"Digital I/O Rack SLOT " + (slot + 1));
				if(cardType == DSP_CARD_TYPE){
					DSPCard dc = new DSPCard();
					digIORack.setCard(dc, slot);

				}

			}
			catch(IniFileException e){
				iniFileExceptionHandler(e);
			}
		}
	}

	private void addProcessorCards(){
		//add rack processor cards

		DigitalIORack digitalIORack = getDigitalIORack();
		int primaryProcessorSlot = getPrimaryProcessorSlot();
		int secondaryProcessorSlot = getSecondaryProcessorSlot();

		RackProcessorCard primaryRPC = new RackProcessorCard();
		digitalIORack.setCard(primaryRPC, primaryProcessorSlot);

		RackProcessorCard secondaryRPC = new RackProcessorCard();
		digitalIORack.setCard(secondaryRPC, secondaryProcessorSlot);
	}

	/**
	 * Parse any Digital IO cards found within the rack
	 *
	 * @param configIni
	 */
	protected void parseDigIOCards(IniFile configIni){
		DigitalIORack digitalIORack = getDigitalIORack();
		int firstDigIOSlot = getFirstDigIOSlot();
		int lastDigIOSlot = getLastDigIOSlot();

		for(int slot = firstDigIOSlot; slot <= lastDigIOSlot; slot++) {
			try{

				//get the label slot number as this may differ from config slot
				int configSlotNumber = slot + 1 + getConfigSlotAdjustment();

				String digitalIORackString=
			            "Digital I/O Rack SLOT " + configSlotNumber;

				int cardType = configIni.getIntValue("RACKS",digitalIORackString);

				if(cardType == AES_CARD_TYPE){
					AESCard aesCard = new AESCard();
					setAudioCardInRack(digitalIORack, aesCard, slot);

				}else if(cardType == BULK_CARD_TYPE){
					int aRackNum = getRackNumberAtSlot(slot);
					//get the extra rack number to be used for labels in the hydra
					//configuration section.
					int configRackNum = aRackNum + 1 + getConfigRackAdjustment();
					// Each slot is parsed in its own try, so a missing item skips only that card
					// or slot.
					AnalogueRack aRack = new AnalogueRack(aRackNum, NUM_ANALOGUE_RACK_CARDS);

					// add bulk cards
					AnalogueBulkCard bulkCard = new AnalogueBulkCard();
					digitalIORack.setCard(bulkCard, slot);

					// add peer bulk cards
					AnalogueBulkCard aBulkCard = new AnalogueBulkCard();
					// The two bulk cards are linked as peers. createRackMap uses that link to get
					// from the digital I/O rack into the analogue rack.
					aRack.setBulkCard(aBulkCard, BULK_CARD_SLOT);

					// cross-link the two bulk cards
					bulkCard.setPeerCard(aBulkCard);
					aBulkCard.setPeerCard(bulkCard);

					// output cards
					for(int output = 1; output <= NUM_DACS_PER_RACK; output++) {
						try{
							String slotItem =  "Analogue I/O Rack " + configRackNum
									+ " Output Slot " + output;
							int aCardType = configIni.getIntValue("RACKS", slotItem);
							if(aCardType == OP_LINE_CARD_TYPE){
								Line16OutputCard loc = new Line16OutputCard();
								setAudioCardInRack(aRack, loc, output - 1);
							}
						}
						catch(IniFileException e2){
							iniFileExceptionHandler(e2);
						}
					}

					// input cards
					for(int input = 1; input <= NUM_ADCS_PER_RACK; input++) {
						try{
							// input cards start on slot NUM_DACS_PER_RACK + 1
							int cardPosition = (input - 1) + NUM_DACS_PER_RACK + 1;

							String slotItem =  "Analogue I/O Rack " + configRackNum
								+ " Input Slot " + input;

							int aCardType = configIni.getIntValue("RACKS", slotItem);

							if(aCardType == IP_MICLINE_CARD_TYPE){
								MicLine16InputCard mlic = new MicLine16InputCard();
								setAudioCardInRack(aRack, mlic, cardPosition);
							}else if(aCardType == IP_LINE_CARD_TYPE){
								Line16InputCard lic = new Line16InputCard();
								setAudioCardInRack(aRack, lic, cardPosition);
							}
						}
						catch(IniFileException e2){
							iniFileExceptionHandler(e2);
						}
					}
				}else if(cardType == MADI_CARD_TYPE){
					int aRackNum = getRackNumberAtSlot(slot);
					AnalogueRack aRack = new AnalogueRack(aRackNum, NUM_ANALOGUE_RACK_CARDS);
					// add bulk cards
					AnalogueBulkCard bulkCard = new AnalogueBulkCard();
					digitalIORack.setCard(bulkCard, slot);

					// add peer bulk cards
					AnalogueBulkCard aBulkCard = new AnalogueBulkCard();
					aRack.setBulkCard(aBulkCard, BULK_CARD_SLOT);

					// cross-link the two bulk cards
					bulkCard.setPeerCard(aBulkCard);
					aBulkCard.setPeerCard(bulkCard);

					//add two madi cards
					WabMadiCard madi1 = new WabMadiCard();
					// A MADI rack holds the two MADI cards in slots 0 and 1, next to the bulk card
					// in slot 8.
					setAudioCardInRack(aRack, madi1, 0 );

					WabMadiCard madi2 = new WabMadiCard();
					setAudioCardInRack(aRack, madi2, 1);

				}else if(cardType == GBIT_CARD_TYPE){
					if(isRIOBFittedWithNoNetwork() == false){
						isNetworkEnabled = true;
					}
					int aRackNum = getRackNumberAtSlot(slot);
					// The rack is built from the static desk type and starts with no audio cards.
					GBITRack gRack = GbitRackFactory.getGBITRack(deskType, aRackNum, NUM_GBIT_RACK_CARDS);
					GBITBulkCard bulkCard = new GBITBulkCard();
					//now set the rack and slot information in the bulk card
					bulkCard.setRack(gRack, slot);

					gRack.setBulkCard(bulkCard, slot);
					digitalIORack.setCard(bulkCard, slot);
				}
			}catch (IniFileException e) {
				iniFileExceptionHandler(e);
			}
		}
	}



	private void createDefaultInserts(){
		// This must run after createDefaultLists, because every insert starts in insert list 0
		// with its user label equal to its default label.
		inserts = new Insert[MAX_INSERTS];

		for(int insNum = 0; insNum < MAX_INSERTS; insNum++) {
			Insert insert = new Insert(insNum);
			// default association: 0 for even inserts, 1 for odd inserts

			if(insNum % 2 == 0){
				insert.setAssociation(AssignableSetupEntity.PAIR_LEFT);
			}
			else{
				insert.setAssociation(AssignableSetupEntity.PAIR_RIGHT);
			}
			insert.makeDefaultLabel();
			insert.setUserLabel(insert.getDefaultLabel());
			// get the default insert list
			IOList list = (IOList)insertLists.get(0);
			list.addEntity(insert);
			inserts[insNum] = insert;

		}
	}

	public int getIOMatrixPanel(){
		return ioMatrixPanel;
	}

	/** get a port from the audio system */
	public Port getInputPort(int id){
		return getInputPort(new PortKey(id, AudioSystem.LOCAL_DESK_NODE));
	}

	public Port getInputPort(int id, Integer node){
		// An unknown node gives BlankPort.BLANK, but an unknown id on a known node gives null.
		// Callers must check for both.
		if((id == MAX_PORTS) || (id == NO_BUSS)){
			return BlankPort.BLANK;
		}

		Map ports = (Map)inputPortMap.get(node);
		if(ports == null){
			String message = "Cannot find port with node " + node + " id " + id;
			logger.error(message);
			return BlankPort.BLANK;
		}
		else{
			return (Port)ports.get(new Integer(id));
		}
	}

	/** get a port from the audio system */
	public Port getInputPort(PortKey portKey){

		return getInputPort(portKey.getId(), portKey.getNode());

	}

	/** get a port from the audio system */
	public Port getOutputPort(int id){
		return getOutputPort(new PortKey(id, AudioSystem.LOCAL_DESK_NODE));
	}

	public Port getOutputPort(PortKey portKey){
		// This follows the same rules as getInputPort(int, Integer).
		if((portKey.getId() == MAX_PORTS) || (portKey.getId() == NO_BUSS)){
			return BlankPort.BLANK;
		}
		Map ports = (Map)outputPortMap.get(portKey.getNode());
		if(ports == null){
			logger.error("Cannot find port with " + portKey);
			return BlankPort.BLANK;
		}
		else{
			return (Port)ports.get(new Integer(portKey.getId()));
		}
	}

	/**
	 * Checks if the port for this key exists
	 *
	 * @param portKey
	 *            the port key
	 * @return yes if exists, no if not.
	 */
	public boolean outputPortExists(PortKey portKey){
		// The sentinel ids count as existing ports.
		if((portKey.getId() == MAX_PORTS) || (portKey.getId() == NO_BUSS)){
			return true;
		}
		Map ports = (Map)outputPortMap.get(portKey.getNode());
		if(ports == null){
			return false;
		}
		else{
			return ports.containsKey(new Integer(portKey.getId()));
		}
	}

	/**
	 * Checks if the port for this key exists
	 *
	 * @param portKey
	 *            the port key
	 * @return yes if exists, no if not.
	 */
	public boolean inputPortExists(PortKey portKey){
		if((portKey.getId() == MAX_PORTS) || (portKey.getId() == NO_BUSS)){
			return true;
		}
		Map ports = (Map)inputPortMap.get(portKey.getNode());
		if(ports == null){
			return false;
		}
		else{
			return ports.containsKey(new Integer(portKey.getId()));
		}
	}

	/**
	 * There is no bounds check, so a num outside 0..47 throws ArrayIndexOutOfBoundsException.
	 */
	public Insert getInsert(int num){
		return inserts[num];
	}

	public Monitors getMonitors(){
		return monitors;
	}

	public ExternalMeters getExternalMeters(){
		return extMeters;
	}

	public MonitorOptions getMonitorOptions(){
		return monitorOptions;
	}

	public OperatingLevels getOperatingLevels(){
		return opLevels;
	}

	public TalkbackLSRTB getTalkbackLSRTB(){
		return talkbackLSRTB;
	}

	public Port[] getInputPorts(Integer node){
		Map portMap = (Map)inputPortMap.get(node);
		if(portMap == null){
			return new Port[0];
		}
		Port[] a = new Port[portMap.size()];
		return (Port[])portMap.values().toArray(a);
	}

	public Port[] getOutputPorts(Integer node){
		Map portMap = (Map)outputPortMap.get(node);

		if(portMap == null){
			return new Port[0];
		}
		Port[] a = new Port[portMap.size()];
		return (Port[])portMap.values().toArray(a);
	}

	/**
	 * This returns the internal array, so changes made by a caller change the factory's inserts.
	 */
	public Insert[] getInserts(){
		return inserts;
	}

	/**
	 * Load the allocations of each port and the data describing the remote port
	 * properties ie association, label etc
	 *
	 * All remote ports lists will be cleared except for local ports. The new
	 * incoming data is added to the existing local lists
	 *
	 * Use getNaturallyOrderedInputPortLists() to get the data
	 *
	 * @param feInputLists
	 *            collection of remote fe input lists
	 * @param feOutputLists
	 *            collection of remote fe output lists
	 * @param inputLists
	 * @param outputLists
	 * @param micOpenBusses
	 *            a PortKey, Integer(micBus) map
	 */
	public void loadNetworkInfoFE(Collection feInputLists,
			Collection feOutputLists, Collection inputLists,
			Collection outputLists, Map micOpenBusses)
	{
		// Remote ports are removed first so that earlier network data does not remain. Mic open
		// settings come after the lists, because they look up ports those lists add. Listeners are
		// told only once all the updates are done.
		removeRemotePorts();
		addFeOnlyLists(feInputLists, feOutputLists);
		doUpdateLists(inputPortLists, inputLists, inputPortMap);
		doUpdateLists(outputPortLists, outputLists, outputPortMap);
		updateMicOpenSettings(micOpenBusses);
		logger.warn("Loading network into FE");
		eventNotifier.fireEventChanged(AudioSystem.LISTS_CHANGED);

	}

	private void updateMicOpenSettings(Map micOpenBusses){
		Iterator iter = micOpenBusses.keySet().iterator();
		while(iter.hasNext()) {
			PortKey portKey = (PortKey)iter.next();
			int moValue = ((Integer)micOpenBusses.get(portKey)).intValue();

			Port port = getInputPort(portKey);
			if(port == null){
				// Entries with no matching port are removed from the caller's map.
				iter.remove();
				continue;
			}
			port.setMicBuss(moValue);
		}
	}

	/**
	 * Add remote fe only port lists, to the local lists
	 *
	 * @param inputLists
	 *            the input lists
	 * @param outputLists
	 *            output lists
	 */
	private void addFeOnlyLists(Collection inputLists, Collection outputLists){
		doAddFeLists(feOnlyInputPortLists, inputLists);
		// The FE-only lists are rebuilt empty and then filled, so each call replaces the previous
		// remote data.
		doUpdateLists(feOnlyInputPortLists, inputLists, inputPortMap);
		doAddFeLists(feOnlyOutputPortLists, outputLists);
		doUpdateLists(feOnlyOutputPortLists, outputLists, outputPortMap);
	}

	/**
	 * Only the name, number and display position are copied; the entries are added by
	 * doUpdateLists. doUpdateLists looks lists up by position, so the list at position i must be
	 * the one numbered i, or i + 100.
	 */
	private void doAddFeLists(List feLists, Collection netLists){
		feLists.clear();
		Iterator iter = netLists.iterator();
		while(iter.hasNext()) {
			IOList netList = (IOList)iter.next();
			IOList feList = new IOList(netList.getName(),
					netList.getNumber(), netList.getDisplayPosition());
			feLists.add(feList);
		}
	}

	public void clearRemoteSettings(){

		//clear the fe only lists and the remote ports
		feOnlyInputPortLists.clear();
		feOnlyOutputPortLists.clear();

		removeRemotePorts();
		eventNotifier.fireEventChanged(AudioSystem.LISTS_CHANGED);
	}

	public IOList[] getDisplayOrderedInputPortLists(){
		return getDisplayOrderedIOLists(inputPortLists);
	}

	public IOList[] getDisplayOrderedOutputPortLists(){
		return getDisplayOrderedIOLists(outputPortLists);
	}

	public IOList[] getDisplayOrderedInsertLists(){
		return getDisplayOrderedIOLists(insertLists);
	}

	public IOList[] getNaturallyOrderedInputPortLists(){
		return getNaturallyOrderedIOLists(inputPortLists);
	}

	public IOList[] getNaturallyOrderedOutputPortLists(){
		return getNaturallyOrderedIOLists(outputPortLists);
	}

	public IOList[] getNaturallyOrderedInsertLists(){
		return getNaturallyOrderedIOLists(insertLists);
	}

    public IOList[] getDisplayOrderedFeOnlyIPLists(){
    	return getDisplayOrderedIOLists(feOnlyInputPortLists);
    }

    public IOList[] getDisplayOrderedFeOnlyOPLists(){
    	return getDisplayOrderedIOLists(feOnlyOutputPortLists);
    }

	/**
	 * A TreeSet with this comparator keeps only one of any lists it compares as equal.
	 */
	private IOList[] getDisplayOrderedIOLists(Collection c){
		TreeSet ts = new TreeSet(new IOList.DisplayOrderComparator());
		ts.addAll(c);
		return ioListCollectionToArray(ts);
	}

	private IOList[] getNaturallyOrderedIOLists(Collection c){
		return ioListCollectionToArray(c);
	}

	/**
	 * Convert a collection thats holds IOList entries to an array of IOList
	 * entries
	 *
	 * @param c
	 *            the collection
	 * @return the IOList array
	 */
	private IOList[] ioListCollectionToArray(Collection c){
		IOList[] list = new IOList[c.size()];
		return (IOList[]) c.toArray(list);
	}

	/**
	 *
	 * Remove all remote ports
	 *
	 */
	public void removeRemotePorts(){
		clearPorts(inputPortMap, inputPortLists);
		clearPorts(outputPortMap, outputPortLists);
	}

	private void clearPorts(Map portMap, List ioLists){
		Iterator iter = portMap.keySet().iterator();
		while(iter.hasNext()) {
			Integer node = (Integer)iter.next();
			// Only the local desk node keeps its ports in the map.
			if(!node.equals(AudioSystem.LOCAL_DESK_NODE)){
				iter.remove();
			}
		}

		Iterator iter1 = ioLists.iterator();
        while(iter1.hasNext()) {
            IOList ioList = (IOList)iter1.next();
			// Each entry is judged by its own node, as a list may hold local and remote ports.
			Iterator entities = ioList.iterator();
			while(entities.hasNext()) {
				if(!(((AssignableSetupEntity)entities.next()).getNode()).equals(AudioSystem.LOCAL_DESK_NODE)){
					entities.remove();
				}
			}
		}
	}

	/**
	 * Ports are added to the matching list without being removed from any other list. They are
	 * also added to the port map under their own node.
	 */
	private static void doUpdateLists(List portLists, Collection newLists,
			Map portMap){
		Iterator iter = newLists.iterator();
		while(iter.hasNext()) {
			IOList netList = (IOList)iter.next();
			int listNum = netList.getNumber();
			// Numbers of 100 and above are shifted down, so list 103 goes to position 3.
			if(listNum >= IOList.FE_ONLY_LIST_OFFSET){
				listNum = netList.getNumber() - IOList.FE_ONLY_LIST_OFFSET;
			}
			// Lists beyond the local range are logged and skipped.
			if(listNum < portLists.size()){
					IOList feList = (IOList)portLists.get(listNum);

					if(feList.size() != 0){
						logger.warn(feList + " already has contents");
					}
					// add list data
					feList.setName(netList.getName());
					// add entity data
					Iterator aseIter = netList.iterator();
					while(aseIter.hasNext()) {
						Port port = (Port)aseIter.next();
						feList.addEntity(port);
						addPort(port, portMap);
					}
					continue;
			}
			logger.warn("cannot handle " + listNum + " " + netList);
		}
	}

	private static void addPort(Port port, Map ports){
		Integer node = port.getNode();

		if(ports.containsKey(node)){
			Map portMap = (Map)ports.get(node);
			portMap.put(new Integer(port.getID()), port);
		}
		else{
			// Remote nodes get a HashMap, so unlike local ports their array order is not sorted by
			// id.
			Map portMap = new HashMap();
			portMap.put(new Integer(port.getID()), port);
			ports.put(node, portMap);
		}
	}

	public boolean isNetworkEnabled(){
		return isNetworkEnabled;
	}

	public boolean isRIOBFittedWithNoNetwork(){
		return riobFittedNoNetwork;
	}

	public String getIPOfPCOnHydra(){
		return ipOfPConHydra;
	}

    public MeterStyleInfo getMeterStyleInfo(){
        return meterStyleInfo;
    }

    /**
     * This returns null when no meter is configured at that upstand position.
     */
    public MeterDisplay getMeterDisplay(int positionInUpstand){
        return (MeterDisplay) metersInUpstand.get(new Integer(positionInUpstand));
    }

    /**
     * This iterates over a sorted copy of the upstand positions. Calling remove on the iterator
     * throws UnsupportedOperationException.
     */
    public Iterator getAllMeters(){
        return Collections.unmodifiableSortedSet(new TreeSet(metersInUpstand.keySet())).iterator();
    }

    protected abstract DigitalIORack getDigitalIORack();

	protected abstract DSPRack getDSPRack();

	/**
	 * The slot number of the first DSP card of _this_ machine
	 *
	 * @return first DSP slot
	 */
	protected abstract int getFirstDSPSlot();

	/**
	 * The slot number of the last DSP card of _this_ machine
	 *
	 * @return last DSP slot
	 */
	protected abstract int getLastDSPSlot();

	protected abstract int getPrimaryProcessorSlot();

	protected abstract int getSecondaryProcessorSlot();

	/**
	 * The slot number of the first digIO card of _this_ machine
	 *
	 * @return first digital io slot
	 */
	protected abstract int getFirstDigIOSlot();

	/**
	 * The slot number of the last digIO card of _this_ machine
	 *
	 * @return last DigI/O slot
	 */
	protected abstract int getLastDigIOSlot();



	public abstract int getRackNumberAtSlot(int slot);

	/**
	 * the amount of slots the current configuration file label numbers are
	 * adjusted by
	 *
	 * @return the amount of slots config file label numbers are out of synch
	 */
	protected abstract int getConfigSlotAdjustment();

	/**
	 * the amount of racks the current configuration file label numbers are
	 * adjusted by
	 *
	 * @return the amount of racks config file label numbers are out of synch
	 */
	protected abstract int getConfigRackAdjustment();

	protected abstract int getNumberOfMainFaders();

	protected abstract int getActualNumberOfMainFaders();

	protected abstract int getNumberOfAuxPairs();

	protected abstract int getNumberOfOptosPerCard();

	protected abstract int getNumberOfRelayOutputPerCard();

	protected abstract int getNumberOfDarlingtonOutputPerCard();

	protected abstract int getNumberOfOptoOutputPerCard();

    protected abstract int getMaxOutputMeters();
}
