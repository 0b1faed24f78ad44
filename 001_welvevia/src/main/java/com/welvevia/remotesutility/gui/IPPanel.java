/*
 * Shows one port's I/P address as four decimal fields between a Readback and a Send button.
 * Readback sends the readback command to the model's port, waits for the "I/P:" marker, then reads
 * four bytes straight from the port into the fields. Send checks that each field is 0 to 255 and
 * packs the four into one int. It stores that int on the model and sends the send command with the
 * address as eight hex digits. The model is paused for the whole readback and resumed afterwards.
 */
package com.welvevia.remotesutility.gui;

import com.welvevia.gui.editors.MaxLengthDocument;
import com.welvevia.remotesutility.model.LookerRcvTask;
import com.welvevia.remotesutility.model.RemotesModel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class IPPanel extends JPanel
{
    protected static final Logger logger=Logger.getLogger(IPPanel.class);

    private TitledBorder titledBorder1;

    private JButton readbackButton = new JButton();
    private JTextField field1;
    private JTextField field2;
    private JTextField field3;
    private JTextField field4;
    private JButton sendButton = new JButton();

    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    private RemotesModel utilModel;

    private static final String ADDR_NOT_KNOWN = "???";

    private String readbackIPCmd;
    private String sendIPCmd;
    private String title;


    public IPPanel(RemotesModel _utilModel, String readbackIP, String sendIP, String _title)
    {
        utilModel = _utilModel;
        readbackIPCmd = readbackIP;
        sendIPCmd = sendIP;
        title = _title;
        jbInit();
    }

    private void jbInit()
    {
        field1 = new JTextField(new MaxLengthDocument(3),"",4);
        field2 = new JTextField(new MaxLengthDocument(3),"",4);
        field3 = new JTextField(new MaxLengthDocument(3),"",4);
        field4 = new JTextField(new MaxLengthDocument(3),"",4);

        // The border is created with a placeholder title, which the next line replaces with the
        // I/P address title for this port.
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"MAC address");
        titledBorder1.setTitle("I/P address "+title);
        titledBorder1.setTitleColor(Color.blue);
        readbackButton.setMargin(new Insets(2, 12, 2, 12));
        readbackButton.setMnemonic('0');
        readbackButton.setText("Readback");
        readbackButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                readbackButton_actionPerformed(e);
            }
        });
        this.setBorder(titledBorder1);
        this.setLayout(gridBagLayout1);
        field1.setText(ADDR_NOT_KNOWN);
        field1.setHorizontalAlignment(SwingConstants.LEFT);
        sendButton.setText("Send");
        sendButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendButton_actionPerformed(e);
            }
        });
        field4.setHorizontalAlignment(SwingConstants.LEFT);
        field4.setText(ADDR_NOT_KNOWN);
        field3.setHorizontalAlignment(SwingConstants.LEFT);
        field3.setText(ADDR_NOT_KNOWN);
        field2.setHorizontalAlignment(SwingConstants.LEFT);
        field2.setText(ADDR_NOT_KNOWN);
        // Columns run readback 0, fields 1 to 4, send 5. The add order does not matter because
        // each constraint fixes its column, and the fields' weightx of 1.0 shares spare width
        // among them.
        this.add(sendButton,   new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 8, 5), 0, 0));
        this.add(field1,           new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 8, 2), 0, 0));
        this.add(readbackButton,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 8, 5), 0, 0));
        this.add(field4,           new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 8, 2), 0, 0));
        this.add(field3,           new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 8, 2), 0, 0));
        this.add(field2,           new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 8, 2), 0, 0));
    }

    /**
     * The reply wait is a direct call to run(), so it executes on the caller's thread before any
     * field is filled.
     */
    void readbackButton_actionPerformed(ActionEvent e)
    {
        // Fields are reset to "???" first, so a failed or partial reply never leaves the previous
        // address showing.
        field1.setText(ADDR_NOT_KNOWN);
        field2.setText(ADDR_NOT_KNOWN);
        field3.setText(ADDR_NOT_KNOWN);
        field4.setText(ADDR_NOT_KNOWN);

        utilModel.setPause(true);

        utilModel.sendCommand(readbackIPCmd+"\r");

        LookerRcvTask lRT = new LookerRcvTask(utilModel.getPort(), "I/P:", 3000);
        lRT.run();

        if (lRT.patternFound) {
            // The receive timeout is cut to 10 only while the four address bytes are read, and
            // then set back, whether or not they came.
            int rxTimeout = utilModel.getPort().getTimeoutRx();
            try {
                utilModel.getPort().setTimeoutRx(10);

                // If a read throws part-way, the fields already filled keep their bytes and the
                // rest stay "???"; the error is only logged.
                int i1 = utilModel.getPort().getByte();
                field1.setText(String.valueOf(i1));
                int i2 = utilModel.getPort().getByte();
                field2.setText(String.valueOf(i2));
                int i3 = utilModel.getPort().getByte();
                field3.setText(String.valueOf(i3));
                int i4 = utilModel.getPort().getByte();
                field4.setText(String.valueOf(i4));
            }
            catch(Exception ex) {
                logger.error("Problem reading I/P address: ", ex);
            }
            finally {
                utilModel.getPort().setTimeoutRx(rxTimeout);    // Restore whatever it was before
            }
        }
        else {
            logger.info("I/P address not returned");
        }

        // The pause is lifted on every path, found or not, because exceptions from the reads are
        // caught above.
        utilModel.setPause(false);
    }

    /**
     * Parses one field with Integer.decode, so "0x1F" gives 31 and a leading zero means octal
     * ("010" gives 8). A parse failure or a value outside 0..255 selects the whole text, focuses
     * the field and rethrows.
     */
    private int readIPField(JTextField tf) throws Exception
    {
        try {
            int i = Integer.decode(tf.getText()).intValue();
            if ((i<0) | (i>255)) throw new Exception("Field out of range");
            return i;
        }
        catch(Exception e) {
            tf.setCaretPosition(0);
            tf.moveCaretPosition(tf.getText().length());
            tf.requestFocus();
            throw e;
        }
    }



    /**
     * Reads the fields left to right and stops at the first bad one, which readIPField has already
     * selected; the exception is caught here, so nothing is stored or sent in that case.
     */
    void sendButton_actionPerformed(ActionEvent e)
    {
        try {
            int i1 = readIPField(field1);
            int i2 = readIPField(field2);
            int i3 = readIPField(field3);
            int i4 = readIPField(field4);

            int i = i1<<24 | i2<<16 | i3<<8 | i4;
            String hexAddress = Integer.toHexString(i).toUpperCase();
            String eightZeroes ="00000000";

            hexAddress = "0x"+eightZeroes.substring(0,8-hexAddress.length())+hexAddress;

            utilModel.setIPAddress(i);
            String newIPAddressCommand = sendIPCmd+" "+hexAddress;
            utilModel.sendCommand(newIPAddressCommand);
        }
        catch(Exception _e) {
        }
    }
}
