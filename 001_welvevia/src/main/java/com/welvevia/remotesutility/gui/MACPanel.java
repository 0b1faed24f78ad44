/*
 * Shows one port's MAC address as a three-byte block label beside an editable six-hex-digit offset
 * field, with Readback and Send buttons. Readback sends the get command, waits for the "MAC:"
 * marker and reads six bytes from the port; the first three fill the label and the last three the
 * field. Send pads the typed offset to six digits and stores the full address, the fixed block
 * constant followed by the offset, on the model. It then sends the send command with only the
 * offset.
 */
package com.welvevia.remotesutility.gui;

import com.welvevia.remotesutility.model.LookerRcvTask;
import com.welvevia.remotesutility.model.RemotesModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class MACPanel extends JPanel {
    protected static final Logger logger=Logger.getLogger(MACPanel.class);

    private TitledBorder titledBorder1;

    private JButton readbackButton = new JButton();
    private JTextField addressField = new JTextField();
    private JButton sendButton = new JButton();

    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    private RemotesModel utilModel;

    private static final String ADDR_NOT_KNOWN = "??????";
    /**
     * Prefix joined in front of every offset sent; it is also shown in the label after a
     * successful send.
     */
    private static final String WELVEVIA_MAC_BLOCK = "000D07";

    private JLabel theWelveviaMACBlockLabel = new JLabel();
    private String title;
    private String sendCmd;
    private String getCmd;
    /**
     *
     * @param _utilModel reference to the model
     * @param _getCmd the command which will start the read of the MAC address
     * @param _sendCmd the command which will be used to transmit a new MAC address
     * @param _title to be included in the text of the title of the MAC address panel.
     */
    public MACPanel(RemotesModel _utilModel, String _getCmd, String _sendCmd, String _title) {
        utilModel = _utilModel;
        getCmd = _getCmd;
        sendCmd = _sendCmd;
        title = _title;
        jbInit();
    }

    private void jbInit() {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "MAC address "+title);
        titledBorder1.setTitleColor(Color.blue);
        readbackButton.setMargin(new Insets(2, 12, 2, 12));
        readbackButton.setMnemonic('0');
        readbackButton.setText("Readback");
        readbackButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                readbackButton_actionPerformed(e);
            }
        });
        this.setBorder(titledBorder1);
        this.setLayout(gridBagLayout1);
        addressField.setText(ADDR_NOT_KNOWN);
        addressField.setColumns(8);
        addressField.setHorizontalAlignment(SwingConstants.LEFT);
        sendButton.setMaximumSize(new Dimension(83, 27));
        sendButton.setMinimumSize(new Dimension(83, 27));
        sendButton.setPreferredSize(new Dimension(83, 27));
        sendButton.setMargin(new Insets(2, 12, 2, 12));
        sendButton.setText("Send");
        sendButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sendButton_actionPerformed(e);
            }
        });
        theWelveviaMACBlockLabel.setMinimumSize(new Dimension(50, 17));
        theWelveviaMACBlockLabel.setPreferredSize(new Dimension(50, 17));
        theWelveviaMACBlockLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        theWelveviaMACBlockLabel.setText(ADDR_NOT_KNOWN);
        // Columns run readback 0, block label 1, offset field 2, send 3, so the label reads as the
        // leading half of the address.
        this.add(sendButton,
        new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 8, 5),
            0, 0)
        );
        this.add(readbackButton,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 8, 0), -1, 0)
        );
        this.add(addressField,
        new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 8, 5),
            0, 0)
        );
        this.add(theWelveviaMACBlockLabel,
        new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 13, 0),
            10, 0)
        );
    }

    /**
     * Left-pads with zeros to six characters, e.g. "d07" becomes "000d07". Input longer than six
     * makes the substring end negative and throws StringIndexOutOfBoundsException, so callers must
     * pass six characters or fewer.
     */
    String hexPad(String hexS) {
        String sixZeroes = "000000";

        return sixZeroes.substring(0, 6 - hexS.length()) + hexS;
    }

    void readbackButton_actionPerformed(ActionEvent e) {
        // Both halves are reset to "??????" so a missing or partial reply never leaves the old
        // address visible.
        addressField.setText(ADDR_NOT_KNOWN);
        theWelveviaMACBlockLabel.setText(ADDR_NOT_KNOWN);
        utilModel.getRcvTask().setPause(true);

        utilModel.sendCommand(getCmd+"\r");

        LookerRcvTask lRT = new LookerRcvTask(utilModel.getPort(), "MAC:", 3000);
        lRT.run();

        if (lRT.patternFound) {
            // The port's receive timeout drops to 10 only for the six byte reads and is put back
            // in finally.
            int rxTimeout = utilModel.getPort().getTimeoutRx();
            try {
                utilModel.getPort().setTimeoutRx(10);
                int bA1 = utilModel.getPort().getByte();
                int bA2 = utilModel.getPort().getByte();
                int bA3 = utilModel.getPort().getByte();
                // First three bytes are the vendor block
                int blockAddr = (bA1<<16 | bA2<<8 | bA3);
                // Example: bytes 0x00, 0x0D, 0x07 combine to 0xD07, hex "d07", which is padded and
                // upper-cased to "000D07".
                String blockStr = hexPad(Integer.toHexString(blockAddr));
                theWelveviaMACBlockLabel.setText(blockStr.toUpperCase());

                // If a read throws here, the block label keeps its new value while the field stays
                // "??????"; the error is only logged.
                int bO1 = utilModel.getPort().getByte();
                int bO2 = utilModel.getPort().getByte();
                int bO3 = utilModel.getPort().getByte();
                int blockOffs = (bO1<<16 | bO2<<8 | bO3);
                String offsStr = hexPad(Integer.toHexString(blockOffs));
                addressField.setText(offsStr.toUpperCase());
            }
            catch(Exception ex) {
                logger.info("Problem reading MAC address: ", ex);
            }
            finally {
                utilModel.getPort().setTimeoutRx(rxTimeout);
            }
        }
        else {
            logger.info("MAC address not returned");
        }

        utilModel.setPause(false);
    }

    void sendButton_actionPerformed(ActionEvent e) {
        // Text longer than six characters is rejected before hexPad, which would throw on it;
        // empty text pads to "000000" and is sent as a zero offset.
        String address = addressField.getText();
        // Check for correctness
        try {
            if (address.length()>6) throw new Exception("Address too long");

            address = hexPad(address);
            // Example: typing "1a2b" pads to "001a2b", Long.decode parses "0x000D07001a2b" for the
            // model, and the command sent is the send command plus " 0x001a2b". Non-hex text such
            // as "zz" makes Long.decode throw, so nothing is stored or sent.
            utilModel.setMACAddress(Long.decode("0x"+WELVEVIA_MAC_BLOCK+address).longValue());

            String newAddressCommand = sendCmd+" 0x"+address;
            utilModel.sendCommand(newAddressCommand);
            // Only after the command is sent is the field rewritten padded and upper-cased, and
            // the label set to the fixed block.
            addressField.setText(address.toUpperCase());
            theWelveviaMACBlockLabel.setText(WELVEVIA_MAC_BLOCK);
        }
        catch(Exception ex) {
            // On any failure the field's whole text is selected and focused for correction.
            logger.error("Problem sending MAC address: ", ex);
            addressField.setCaretPosition(0);
            addressField.moveCaretPosition(addressField.getText().length());
            addressField.requestFocus();
        }
    }

}
