/*
 * Reads two INI settings files, whose names come from the VerIni singleton, and writes chosen
 * values from them in a fixed order to a binary file through a DataOutputStream. The file holds
 * big-endian longs and shorts, single bytes, and fixed-width NUL-terminated labels. The
 * constructor loads both INI files, reads the input and output counts, and only then opens the
 * output stream. convertOptions then runs every save step in sequence against that one shared
 * stream and closes it whether or not the steps succeed. The order of the calls is the file
 * layout, so moving, adding or removing any write changes where every later value sits.
 */
package com.welvevia.progutility.model;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;
import com.welvevia.util.inifile.IniFileHeading;
import com.welvevia.util.inifile.IniFileHeadingException;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class ConvertOptions {

	private static final Logger logger = Logger.getLogger(ConvertOptions.class);

	private static final String CONSOLE = "CONSOLE";
	/**
	 * Fixed counts of input, output and insert lists. They set how many labels, positions and
	 * row/source pairs are written, whatever the INI files hold.
	 */
	private static final int NUM_OP_LISTS = 12;
	private static final int NUM_IP_LISTS = 12;
	private static final int NUM_INS_LISTS = 4;
	/**
	 * Put in front of a card type's decimal digits so that Integer.decode reads them as hex. For
	 * example, a stored value of 10 becomes "0X10", which is written as 16.
	 */
	private static final String HEX_STRING = "0X";
	private DataOutputStream outfile;
	private IniFile configIni;
	private IniFile setupIni;
	private static final int	NUM_MAIN_LINE_MONITORS = 4;
	private BufferedOutputStream	bos;
	/**
	 * Read once in the constructor. These set how many "Input n" and "Output n" port headings
	 * savePorts writes and how many list-order items saveListOrder writes.
	 */
	private int numInputs;
	private int numOutputs;


	public ConvertOptions(String outfilename) throws IniFileException, IOException {
		configIni = new IniFile();
		configIni.loadText(VerIni.instance().getOptionIniName());
		setupIni = new IniFile();
		setupIni.loadText(VerIni.instance().getStudioIniName());
		// If either count is missing, getIntValue throws before the output file is created.
		numInputs = setupIni.getIntValue("Misc", "Number of inputs");
		numOutputs = setupIni.getIntValue("Misc", "Number of outputs");
		// Opened last, so a settings file that fails to load leaves no stream open.
		bos = new BufferedOutputStream(new FileOutputStream(outfilename));
		outfile = new DataOutputStream(bos);

	}

	/**
	 * writes the options from the ini files to the output file
	 * @return true if successful false otherwise
	 */
	public boolean convertOptions(){
		// Each save step appends to the same stream, so this call sequence defines the byte
		// offsets in the output. The Checksum/Value from the setup INI is written here between
		// meter settings and monitoring, and saveConsoleSetup also writes it.
		boolean converted = false;
		try{
			saveDeskIdConfig();

			saveConsoleConfig();

			saveRacksConfig();

			saveMeterConfig();

			saveDelayInputConfig();

			saveStudioMisc();

			savePorts("Input ", numInputs);

			savePorts("Output ", numOutputs);

			saveInserts();

			saveStudioListInfo();

			saveConsoleSetup();

			saveMeterSettings();

			outfile.writeLong(setupIni.getLongValue("Checksum", "Value"));

			saveMonitoring();

			saveTalkback();

			savePSUData();

			saveOptionalChannelButtons();

			saveOptionalRevFaderEnable();

			saveCueDir();

			saveAudioPack();

			saveFaderMeteringBGLeds();

			saveRedundantGBit();

			outfile.flush();

			// Closing the DataOutputStream also closes the buffered and file streams beneath it,
			// so this instance cannot write again.
			outfile.close();

			converted = true;

		} catch(Exception ex){
			converted = false;
			logger.error("converting options ", ex);
			try {
				outfile.close();
			} catch (IOException e) {
				logger.error("closing options file ", e);
			}
		}
		return converted;
	}

	/**
	 * Writes 22 bytes: the config checksum as an 8-byte long, three shorts, and the desk label
	 * fitted to 8 bytes. writeShort keeps only the low 16 bits of each int.
	 */
	private void saveDeskIdConfig() throws IniFileException,IOException{
		long checksum = configIni.getLongValue("Checksum", "Value");
		outfile.writeLong(checksum);
		outfile.writeShort(configIni.getIntValue("DESKINFO", "Desk Type"));
		outfile.writeShort(configIni.getIntValue("DESKINFO", "Desk ID"));
		outfile.writeShort(configIni.getIntValue("DESKINFO", "Desk Version"));

		// writeBytes writes only the low byte of each char, so the label takes exactly 8 bytes.
		outfile.writeBytes(charCheck(configIni.getValue("DESKINFO", "Desk Label"),8));
	}

	private void saveConsoleConfig() throws IniFileException,IOException{
		outfile.writeShort(configIni.getIntValue(CONSOLE, "No.Of HUBS"));
		outfile.writeShort(configIni.getIntValue(CONSOLE, "No.Of faders"));
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Fader Type"));
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Cut/On Button"));
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Number of Assignable Faders"));
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Number of Assign Sections"));
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Sel. Monitor Type"));
		outfile.writeShort(configIni.getIntValue(CONSOLE, "LS Monitor Type"));
	}

	private void saveRacksConfig() throws IniFileException,IOException{
		outfile.writeShort(configIni.getIntValue("RACKS", "No. Of Stereo Channels"));
		outfile.writeShort(configIni.getIntValue("RACKS", "No. Of Mono Channels"));
		outfile.writeShort(configIni.getIntValue("RACKS", "No. Of Tracks"));
		outfile.writeShort(configIni.getIntValue("RACKS", "No. Of Auxes"));
		outfile.writeShort(configIni.getIntValue("RACKS", "No. Of Groups"));
		outfile.writeShort(configIni.getIntValue("RACKS", "No. Of V Busses"));
		outfile.writeShort(configIni.getIntValue("RACKS", "No. Of Opto/Relay Cards"));


		outfile.writeShort(configIni.getIntValue("RACKS", "DAC Version"));

		String dspKeyStr ="DSP Rack SLOT ";
		// Writes 19 shorts for DSP slots 1 to 21, skipping 12 and 13.
		for(int index=1;index<=21;index++){
			//no slots 12 and 13 in dsp racks
			if(index !=12 && index !=13){
				outfile.writeShort(configIni.getIntValue("RACKS", dspKeyStr+index));
			}
		}
		String vBusKeyStr =" V Bus";
		// Takes every third slot, 2, 5, 8, 11, 14, 17 and 20, giving 7 keys such as "DSP Rack SLOT
		// 5 V Bus".
		for(int index=2;index<21;index+=3){
			String keyStr = dspKeyStr+index+vBusKeyStr;
			outfile.writeShort(configIni.getIntValue("RACKS", keyStr));
		}
		String digKeyStr = "Digital I/O Rack SLOT ";
		// The digital rack is written as slots 1 to 6 and then 9 to 20, a total of 18 shorts.
		// Slots 7 and 8 are never written.
		for(int index=1;index<=6;index++){
			outfile.writeShort(configIni.getIntValue("RACKS", digKeyStr+index));
		}
		for(int index=9;index<=20;index++){
			outfile.writeShort(configIni.getIntValue("RACKS", digKeyStr+index));
		}

		// Writes V Bus values only for digital slots 1 to 6, using keys such as "Digital I/O Rack
		// SLOT 3 V Bus".
		for(int index=1;index<=6;index++){
			outfile.writeShort(configIni.getIntValue("RACKS", digKeyStr+index+vBusKeyStr));
		}

		// Analogue racks 2 to 6 each get an input and an output group of 8 slots, which is 5 × 2 ×
		// 8 = 80 shorts.
		for(int index=2;index<=6;index++){
			doRack("Analogue I/O Rack "+index+" Input Slot ");
			doRack("Analogue I/O Rack "+index+" Output Slot ");
		}

		saveZetaRack();
	}

	/**
	 * write the zeta rack cards to the output file
	 * @throws IniFileException
	 * @throws IOException
	 */
	private void saveZetaRack() throws IniFileException,IOException{
		// Writes the bulk slots first, then the DAC slots, then the ADC slots.
		saveZetaBulkSlots();
		saveZetaDac();
		saveZetaAdc();
	}

	/**
	 * write the zeta bulk slots to the output file
	 * @throws IniFileException
	 * @throws IOException
	 */
	private void saveZetaBulkSlots() throws IniFileException,IOException{
		String mainRack = "ZETA MAIN RACK";
		// Each bulk slot from 11 to 14 writes its card type, then 8 shorts for pair A and 8 for
		// pair B. That is 17 shorts per slot and 68 in all.
		for(int bulkSlot = 11; bulkSlot<=14; bulkSlot++){
			int cardType = configIni.getIntValue(mainRack,"SLOT " + bulkSlot);
			outfile.writeShort(Integer.decode(HEX_STRING + cardType).shortValue());
			//save the parameters for slot A
			writeZetaSlot(bulkSlot, "A");
			//save parameters for slot B
			writeZetaSlot(bulkSlot, "B");
		}
	}

	/**
	 * write the zeta slot params to the output file
	 * @param bulkSlot
	 * @param pair
	 * @throws IniFileException
	 * @throws IOException
	 */
	private void writeZetaSlot(int bulkSlot, String pair) throws IniFileException,IOException{
		String mainRack = "ZETA MAIN RACK";
		// Builds keys such as "SLOT 12 B " plus a suffix, for example "SLOT 12 B INPUT SIZE".
		String key = "SLOT "+bulkSlot+" "+pair+" "; //slot A or slot B
		outfile.writeShort(configIni.getIntValue(mainRack,key + "INPUT SIZE"));
		outfile.writeShort(configIni.getIntValue(mainRack,key + "INPUT FIRST"));
		outfile.writeShort(configIni.getIntValue(mainRack,key + "OUTPUT SIZE"));
		outfile.writeShort(configIni.getIntValue(mainRack,key + "OUTPUT FIRST"));
		outfile.writeShort(configIni.getIntValue(mainRack,key + "MODE"));
		outfile.writeShort(configIni.getIntValue(mainRack,key + "REDUNDANT"));
		outfile.writeShort(configIni.getIntValue(mainRack,key + "RACK"));
		outfile.writeShort(configIni.getIntValue(mainRack,key + "PORT"));
	}

	/**
	 * write the dac card types to the output file
	 * @throws IniFileException
	 * @throws IOException
	 */
	private void saveZetaDac() throws IniFileException,IOException{
		String mainRack = "ZETA MAIN RACK";
		// Slots 15, 16 and 17, each converted by the same decimal-digits-as-hex rule as the bulk
		// slots.
		for(int dacPort=15; dacPort<18; dacPort++){
			int dacCardType = configIni.getIntValue(mainRack, "SLOT " + dacPort);
			outfile.writeShort(Integer.decode(HEX_STRING + dacCardType).shortValue());
		}
	}

	/**
	 * write the zeta adc card types to the output file
	 * @throws IniFileException
	 * @throws IOException
	 */
	private void saveZetaAdc() throws IniFileException,IOException{
		String mainRack = "ZETA MAIN RACK";
		// Slots 18, 19 and 20, converted the same way as the DAC slots.
		for(int adcPort=18; adcPort<=20; adcPort++){
			int adcCardType = configIni.getIntValue(mainRack, "SLOT " + adcPort);
			outfile.writeShort(Integer.decode(HEX_STRING + adcCardType).shortValue());
		}
	}

	//iochannelcard keystrings
	private void doRack(String keyStr) throws IniFileException,IOException{
		for(int index=1;index<=8;index++){
			outfile.writeShort(configIni.getIntValue("RACKS", keyStr+index));
		}
	}

	private void saveMeterConfig() throws IniFileException,IOException{
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Pre 1.22 Metering Stream"));
	}

	private void saveDelayInputConfig() throws IniFileException,IOException{
		// These two values are written as single bytes, keeping only the low 8 bits. The two block
		// values after them are shorts.
		outfile.writeByte(configIni.getIntValue("RACKS", "Input Delay"));
		outfile.writeByte(configIni.getIntValue("RACKS", "No. Of UD5225"));
		outfile.writeShort(configIni.getIntValue("RACKS", "No. Of Delay Blocks"));
		outfile.writeShort(configIni.getIntValue("RACKS", "Delay Block Size"));
	}

	private void saveStudioMisc() throws IniFileException,IOException{
		String heading = "Misc";
		outfile.writeShort(setupIni.getIntValue(heading, "Number of input lists"));
		outfile.writeShort(setupIni.getIntValue(heading, "Number of output lists"));
		outfile.writeShort(setupIni.getIntValue(heading, "Number of insert lists"));
		// Reads the same key as the numInputs field, so this written count matches the number of
		// input ports savePorts writes later.
		outfile.writeShort(setupIni.getIntValue(heading, "Number of inputs"));
		outfile.writeShort(setupIni.getIntValue(heading, "Number of outputs"));
		outfile.writeShort(setupIni.getIntValue(heading, "Number of inserts"));

		writeLabels("Input List Labels","Input list ", NUM_IP_LISTS);

		writeLabels("Output List Labels","Output list ", NUM_OP_LISTS);
		writeLabels("Insert List Labels","Insert list ", NUM_INS_LISTS);

		writeListPosition("Input List Label Order","Input list position ", NUM_IP_LISTS);
		writeListPosition("Output List Label Order","Output list position ", NUM_OP_LISTS);
		writeListPosition("Insert List Label Order","Insert list position ", NUM_INS_LISTS);

	}

	/**
	 * Keys are zero-based, from "... 0" to "... num-1". A missing key gives an empty label, which
	 * charCheck turns into 7 spaces and a NUL, so each entry still takes 8 bytes.
	 */
	private void writeLabels(String heading,String key, int num) throws IOException{
		for(int index=0;index<num;index++){
			String label="";
			String fullKey=key+index;
			try {
				label = setupIni.getValue(heading,fullKey );
			} catch (IniFileException ex) {
				label = "";
			}
			outfile.writeBytes(charCheck(label,8));
		}
	}

	/**
	 * A missing position is written as 0, so exactly num shorts are written whatever the INI
	 * holds.
	 */
	private void writeListPosition(String heading,String key, int num) throws IOException{
		for(int index=0;index<num;index++){
			int pos=0;
			String fullKey = key+index;
			try {
				pos = setupIni.getIntValue(heading,fullKey );
			} catch (IniFileException ex) {
				pos = 0;
			}

			outfile.writeShort(pos);
		}
	}

	/**
	 * Returns exactly length chars. The string is padded with 8 spaces, cut to length-1, and a NUL
	 * is appended. For length 8, "MIC" becomes "MIC" plus 4 spaces plus NUL, and "LONGLABEL"
	 * becomes "LONGLAB" plus NUL. length must be at least 1, and a short string must be at least
	 * length-9 chars long, or substring throws. A null string throws a NullPointerException.
	 */
	public static String charCheck(String newString, int length){
		newString = newString.concat("        ");

		String okString = newString.substring(0,length-1);
		okString = okString + (char)0;
		return okString;
	}

	/**
	 * Headings run from type+"0" to type+(numPorts-1), for example "Input 0". Each port takes 32
	 * bytes: eight shorts and two 8-byte labels. A missing heading or key throws and ends the
	 * whole conversion.
	 */
	private void savePorts(String type, int numPorts) throws IniFileException,IOException{
		for(int index=0; index<numPorts; index++){
			String heading = type+index;
			outfile.writeShort(setupIni.getIntValue(heading, "Source number"));
			outfile.writeShort(setupIni.getIntValue(heading, "Rack"));
			outfile.writeShort(setupIni.getIntValue(heading, "Slot"));
			outfile.writeShort(setupIni.getIntValue(heading, "Port"));
			outfile.writeShort(setupIni.getIntValue(heading, "Type"));
			outfile.writeShort(setupIni.getIntValue(heading, "Association"));
			outfile.writeBytes(charCheck(setupIni.getValue(heading,"Default label"),8));
			outfile.writeBytes(charCheck(setupIni.getValue(heading, "User label"),8));
			outfile.writeShort(setupIni.getIntValue(heading, "List number"));
			outfile.writeShort(setupIni.getIntValue(heading, "List index"));
		}
	}

	/**
	 * Always writes 128 insert records of 24 bytes each, whether or not each heading exists. A
	 * non-numeric value makes Integer.parseInt throw, and this method does not catch that
	 * exception.
	 */
	private void saveInserts() throws IniFileException,IOException{
		for(int index=0; index<128; index++){
			String heading ="Insert " + index;
			try{
				IniFileHeading iniHeading = setupIni.getHeading(heading);
				outfile.writeShort(Integer.parseInt(iniHeading.getValue("Source number")));
				outfile.writeShort(Integer.parseInt(iniHeading.getValue("Association")));

				outfile.writeBytes(charCheck(iniHeading.getValue("Default label"),8));

				outfile.writeBytes(charCheck(iniHeading.getValue("User label"),8));

				outfile.writeShort(Integer.parseInt(iniHeading.getValue("List number")));

				outfile.writeShort(Integer.parseInt(iniHeading.getValue("List index")));

			} catch (IniFileHeadingException ex) {
				//no such heading in the ini file so write default values
				outfile.writeShort(0);
				outfile.writeShort(0);
				outfile.writeBytes(charCheck("",8));
				outfile.writeBytes(charCheck("",8));
				// -1 is written as the two bytes 0xFFFF. The missing-heading default differs from
				// the 0 written for the other shorts.
				outfile.writeShort(-1);
				outfile.writeShort(0);
			}
		}

	}

	private void saveStudioListInfo() throws IniFileException,IOException{
		saveListInfo("Input", NUM_IP_LISTS);
		saveListInfo("Output", NUM_OP_LISTS);
		saveListInfo("Insert", NUM_INS_LISTS);

		saveListOrder("Input Lists Order", numInputs);
		saveListOrder("Output Lists Order", numOutputs);
		// The insert order uses 128, the same fixed count that saveInserts writes.
		saveListOrder("Insert Lists Order", 128);

	}

	/**
	 * Writes one rows/sources pair of shorts per list, from index 0 to num-1, all from the "Lists
	 * Info" heading.
	 */
	private void saveListInfo(String type,int num) throws IniFileException, IOException {
		String keyStrRows = type+" list num rows ";
		String keyStrSources = type+" list num sources ";
		for(int index=0; index<num; index++){
			outfile.writeShort(setupIni.getIntValue("Lists Info", keyStrRows + index));
			outfile.writeShort(setupIni.getIntValue("Lists Info", keyStrSources + index));
		}
	}

	private void saveListOrder(String key, int num) throws IniFileException, IOException {
		for(int index=0; index<num; index++){

			// A missing item is written as 0, so the block always has num shorts.
			if(setupIni.itemExists(key, "Item " + index)==false){
				outfile.writeShort(0);
			}else{
				outfile.writeShort(setupIni.getIntValue(key, "Item " + index));
			}
		}
	}

	private void saveConsoleSetup() throws IniFileException, IOException{
		String heading = "Misc";

		// The checksum strings are parsed as longs. A non-numeric value throws a
		// NumberFormatException, which convertOptions catches.
		outfile.writeLong(new Long(setupIni.getValue("Checksum", "Config Value")).longValue());

		outfile.writeLong(new Long(setupIni.getValue("Checksum", "Value")).longValue());

		heading = "Console";

		outfile.writeShort(setupIni.getIntValue(heading, "Assign section split"));
		outfile.writeShort(setupIni.getIntValue(heading, "Assign fader 1"));
		outfile.writeShort(setupIni.getIntValue(heading, "Assign fader 2"));
		// Fader blocks 1 to 24 give 24 shorts.
		for(int index=1; index<25; index++){
			outfile.writeShort(setupIni.getIntValue(heading, "Fader block " + index + " number"));
		}

		outfile.writeShort(setupIni.getIntValue(heading, "Aux sends clear to"));
		outfile.writeShort(setupIni.getIntValue(heading, "Fader cancels PFL"));
		outfile.writeShort(setupIni.getIntValue(heading, "PFL switch"));
		outfile.writeShort(setupIni.getIntValue(heading, "Track AFL switch"));
		outfile.writeShort(setupIni.getIntValue(heading, "Direct output AFL"));

		heading = "Operating Levels";
		outfile.writeShort(setupIni.getIntValue(heading, "Max analogue level"));
		outfile.writeShort(setupIni.getIntValue(heading, "Line up level"));
		outfile.writeShort(setupIni.getIntValue(heading, "Line up as dBFS digital"));
		outfile.writeShort(setupIni.getIntValue(heading, "Line up as dBu analogue"));
	}

	private void saveMeterSettings() throws IniFileException, IOException {
		// Passes the shared stream, so MeterSettings writes its bytes at this point in the layout.
		MeterSettings.getMeterSettings().saveMeterSettings(outfile, setupIni);

	}

	private void saveMonitoring() throws IniFileException, IOException {
		String heading;
		// Four monitors, each with three shorts: mono, stereo and surround.
		for(int index=0;index<NUM_MAIN_LINE_MONITORS;index++){
			heading = "Main Line Monitor " + index;
			outfile.writeShort(setupIni.getIntValue(heading,"Mono Selection"));
			outfile.writeShort(setupIni.getIntValue(heading, "Stereo Selection"));
			outfile.writeShort(setupIni.getIntValue(heading, "Surround Selection"));

		}
		heading = "LS Monitor Options";
		outfile.writeShort(setupIni.getIntValue(heading, "Switch 3 Input"));
		outfile.writeShort(setupIni.getIntValue(heading, "Main LS Output"));
		outfile.writeShort(setupIni.getIntValue(heading, "Small LS Output"));

		for(int index=0;index<6;index++)	{
			heading = "LS Sel " + index;
			// The name is padded with NULs or cut to 9 bytes, then an extra zero byte follows.
			// Each name takes 10 bytes, and a name of 9 or more chars is still followed by a zero.
			outfile.writeBytes(padNullString(setupIni
					.getValue(heading, "Name"),9));
		    outfile.writeByte(0);

			outfile.writeShort(setupIni.getIntValue(heading, "Output"));
			outfile.writeShort(setupIni.getIntValue(heading, "Mic Open"));
			outfile.writeShort(setupIni.getIntValue(heading, "Studio TB"));
		}

		// Each meter output label is padded or cut to exactly 9 bytes, with no extra terminator
		// byte.
		for(int index=0; index<4; index++){
			String label = setupIni.getValue("LS Monitor Options", "Meter Output " + index);
			label = padNullString(label,9);
			outfile.writeBytes(label);
		}
	}

	private void saveTalkback() throws IniFileException, IOException {
		saveOneTalkBack("Talkback Left");
		saveOneTalkBack("Talkback Right");

	}

	/**
	 * Writes five shorts per side, first for the left side and then for the right.
	 */
	private void saveOneTalkBack(String heading) throws IniFileException, IOException {
	outfile.writeShort(setupIni.getIntValue(heading, "LRM"));
	outfile.writeShort(setupIni.getIntValue(heading, "RTB1"));
	outfile.writeShort(setupIni.getIntValue(heading, "RTB2"));
	outfile.writeShort(setupIni.getIntValue(heading, "RTB3"));
	outfile.writeShort(setupIni.getIntValue(heading, "RTB4"));
	}

	/**
	 * Writes 13 shorts from the config INI: two bulk supplies of 3 modules each, 3 analogue
	 * supplies and 4 fan trays.
	 */
	private void savePSUData() throws IniFileException, IOException {
		String heading = "PSU";
		outfile.writeShort(configIni.getIntValue(heading,"Bulk 1 Module 1"));
		outfile.writeShort(configIni.getIntValue(heading,"Bulk 1 Module 2"));
		outfile.writeShort(configIni.getIntValue(heading,"Bulk 1 Module 3"));

		outfile.writeShort(configIni.getIntValue(heading,"Bulk 2 Module 1"));
		outfile.writeShort(configIni.getIntValue(heading,"Bulk 2 Module 2"));
		outfile.writeShort(configIni.getIntValue(heading,"Bulk 2 Module 3"));

		outfile.writeShort(configIni.getIntValue(heading,"Analogue 1"));
		outfile.writeShort(configIni.getIntValue(heading,"Analogue 2"));
		outfile.writeShort(configIni.getIntValue(heading,"Analogue 3"));

		outfile.writeShort(configIni.getIntValue(heading,"Fan Tray 1"));
		outfile.writeShort(configIni.getIntValue(heading,"Fan Tray 2"));
		outfile.writeShort(configIni.getIntValue(heading,"Fan Tray 3"));
		outfile.writeShort(configIni.getIntValue(heading,"Fan Tray 4"));


	}

	private void saveOptionalChannelButtons() throws IniFileException,
			IOException {
		outfile.writeShort(configIni.getIntValue(CONSOLE,"opt chan buttons"));

	}
	private void saveOptionalRevFaderEnable() throws IniFileException,
	IOException {

		outfile.writeShort(configIni.getIntValue(CONSOLE,"opt reverse fader enable"));
	}

	private void saveCueDir() throws IniFileException, IOException {
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Cue Director"));
		// These three console flags are written in a fixed order, as consecutive shorts.
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Nexus Router"));
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Image Video Router"));
	}

	private void saveAudioPack() throws IniFileException, IOException {
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Audio Pack"));
		
	}

	private void saveFaderMeteringBGLeds() throws IniFileException, IOException {
		outfile.writeShort(configIni.getIntValue(CONSOLE, "Fader Metering BG LEDs"));
		
	}
	
	private void saveRedundantGBit() throws IniFileException,IOException{
		outfile.writeShort(configIni.getIntValue("RACKS", "No. of Redundant Gbit Cards"));
	}
	
	/**
	 * Pads with NUL chars, so a short string ends in zero bytes up to requiredLength.
	 */
	private String padNullString(String str, int requiredLength){

		return doPadString(str,requiredLength,(char)0);
	}

	/**
	 * Returns exactly requiredLength chars. For requiredLength 9, "Main" gains 5 pad chars, a
	 * 12-char string is cut to its first 9, and a 9-char string is returned unchanged. A null str
	 * throws a NullPointerException.
	 */
	private String doPadString(String str, int requiredLength,char padChar){
		String newStr = "";
		int strLength = str.length();
		if(strLength < requiredLength){
			int pad = requiredLength - strLength;
			newStr = str;
			for(int index=0;index<pad; index++){
				newStr = newStr + padChar;

			}
		}else if(strLength > requiredLength){
			newStr=str.substring(0,(requiredLength));
		}else{
			newStr = str;
		}

		return newStr;
	}



}
