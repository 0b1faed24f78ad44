/*
 * Builds a file upload panel: a logging toggle, six upload buttons each beside the full file path
 * it will send, a folder chooser, the shared command panel and a scrolling area of text received
 * from the model. A button press travels through a small listener class into a handler here, which
 * disables the six upload buttons and passes the label's path to the model's sendFile. The model
 * replies through two listeners registered in the constructor: received text is appended to the
 * area, and FINISHED or ERROR_MSG re-enables the buttons. File names come from the ini file's
 * FILES section, joined to the model's folder.
 */
package com.welvevia.remotesutility.gui;

import com.welvevia.progutility.gui.CmdView;
import com.welvevia.progutility.gui.CommandPanel;
import com.welvevia.progutility.gui.ProgUtilTextArea;
import com.welvevia.progutility.model.ProgUtilityModel;
import com.welvevia.remotesutility.model.RemotesIni;
import com.welvevia.remotesutility.model.RemotesModel;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class RemotesView extends JPanel implements CmdView {


    protected static final Logger logger = Logger.getLogger(RemotesView.class);

    private RemotesModel utilModel;
    private CommandPanel cmdPanel;
    private JScrollPane rcvTextScroll = new JScrollPane();
    /**
     * Package-private so RcvTextListener can append received text to it directly; it is shown
     * inside rcvTextScroll.
     */
    ProgUtilTextArea rcvTA = new ProgUtilTextArea();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private JButton logBtn = new JButton();
    /**
     * Both listeners are built in field initializers, which run before the constructor body, so
     * they exist by the time the constructor registers them with the model.
     */
    private EventListener msgListener = new RcvTextListener(this);
    private EventListener modelListener = new ModelEventListener(this);
    private TitledBorder titledBorder1;
    private JPanel filePanel = new JPanel();
    private TitledBorder titledBorder2;
    private GridBagLayout gridBagLayout2 = new GridBagLayout();
    private JButton riobSWBtn = new JButton();
    private JButton riobFWBtn = new JButton();
    private JButton riobKernelBtn = new JButton();
    private JButton gbSWBtn = new JButton();
    private JButton gbFWBtn = new JButton();
    private JButton gbKernelBtn = new JButton();
    private JButton pathBtn = new JButton();
    /**
     * Shows the current upload folder; key handling keeps it read-only, so the folder changes only
     * through the Change path button.
     */
    private JTextField filePathTextField = new JTextField();
    private JLabel riobSWLabel = new JLabel();
    private JLabel riobFWLabel = new JLabel();
    private JLabel riobKernelLabel = new JLabel();
    private JLabel gbSWLabel = new JLabel();
    private JLabel gbFWLabel = new JLabel();
    private JLabel gbKernelLabel = new JLabel();
    /**
     * Assigned in the constructor before jbInit, which needs it for tooltips and createPathLabels;
     * stays null if RemotesIni fails.
     */
    private IniFile inifile;
    private JPanel logPanel = new JPanel();
    private Border border1;

    /**
     * Registers both listeners with the model first, then builds the command panel with two of its
     * buttons hidden. If fetching the ini file or building the layout throws, the exception is
     * logged and the constructor returns normally, leaving a panel that is empty or only partly
     * laid out.
     */
    public RemotesView(RemotesModel utilModel) {
        this.utilModel = utilModel;
        utilModel.addRcvListener(msgListener);
        utilModel.addListener(modelListener);
        cmdPanel = new CommandPanel(utilModel);
        cmdPanel.hideKernelBtn();
        cmdPanel.hideEraseHiddenBtn();

        try {
            inifile = RemotesIni.instance().getIniFile();
            jbInit();
        }
        catch (Exception ex) {
            logger.error("reading inifile", ex);
        }
    }

    /**
     * Creates the borders, sets up every component and places them with GridBagConstraints; it
     * reads the ini file for tooltips and labels, so inifile must already be assigned. An
     * IniFileException from any of those reads stops the build part way and reaches the
     * constructor's catch.
     */
    private void jbInit() throws IniFileException {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                new Color(148, 145, 140)), "Hub Software Update");
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                new Color(148, 145, 140)), "File Uploads");
        border1 = BorderFactory.createCompoundBorder(BorderFactory.
                createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                                     BorderFactory.
                                                     createEmptyBorder(5, 5, 5, 5));
        this.setLayout(gridBagLayout1);
        rcvTextScroll.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        titledBorder1.setTitleColor(Color.blue);
        filePanel.setBorder(titledBorder2);
        filePanel.setMaximumSize(new Dimension(274, 208));
        filePanel.setMinimumSize(new Dimension(274, 208));
        filePanel.setPreferredSize(new Dimension(274, 208));
        filePanel.setLayout(gridBagLayout2);
        titledBorder2.setTitleColor(Color.blue);
        riobSWBtn.setMaximumSize(new Dimension(9999, 9999));
        riobSWBtn.setMinimumSize(new Dimension(83, 27));
        riobSWBtn.setPreferredSize(new Dimension(83, 27));
        riobSWBtn.setToolTipText("");
        riobSWBtn.setActionCommand("RMB software");
        riobSWBtn.setMargin(new Insets(2, 2, 2, 2));
        riobSWBtn.setText("RIOB software");
        riobSWBtn.addActionListener(new RiobSWActionListener(this));
        riobFWBtn.setMaximumSize(new Dimension(9999, 9999));
        riobFWBtn.setMinimumSize(new Dimension(83, 27));
        riobFWBtn.setPreferredSize(new Dimension(83, 27));
        // Tooltips take the bare file name from the ini file once, at build time; unlike the
        // labels they are not refreshed when the folder changes.
        riobFWBtn.setToolTipText("file: " +
                                         inifile.getValue("FILES",
                "remoteMicFirmware"));
        riobFWBtn.setActionCommand("RIOB Firmware");
        riobFWBtn.setMargin(new Insets(2, 2, 2, 2));
        riobFWBtn.setText("RMB firmware");
        riobFWBtn.addActionListener(new RiobFWActionListener(this));
        riobKernelBtn.setMaximumSize(new Dimension(9999, 9999));
        riobKernelBtn.setMinimumSize(new Dimension(83, 27));
        riobKernelBtn.setPreferredSize(new Dimension(83, 27));
        riobKernelBtn.setToolTipText("file: " +
                                             inifile.getValue("FILES",
                "remoteMicKernel"));
        riobKernelBtn.setActionCommand("RIOB Kernel");
        riobKernelBtn.setMargin(new Insets(2, 2, 2, 2));
        riobKernelBtn.setText("RMB kernel");
        riobKernelBtn.addActionListener(new RiobKernelActionListener(this));
        rcvTA.setFont(new Font("Dialog", Font.PLAIN, 10));
        gbSWBtn.setToolTipText("file: " +
                                       inifile.getValue("FILES",
                "gigabitSoftware"));
        gbSWBtn.setMargin(new Insets(2, 2, 2, 2));
        gbSWBtn.setText("GBit software");
        gbSWBtn.addActionListener(new GbSWActionListener(this));
        gbFWBtn.setMinimumSize(new Dimension(83, 27));
        gbFWBtn.setPreferredSize(new Dimension(83, 27));
        gbFWBtn.setToolTipText("file: " +
                                       inifile.getValue("FILES",
                "gigabitFirmware"));
        gbFWBtn.setMargin(new Insets(2, 2, 2, 2));
        gbFWBtn.setText("GBit firmware");
        gbFWBtn.addActionListener(new GbFWActionListener(this));
        gbKernelBtn.setMinimumSize(new Dimension(83, 27));
        gbKernelBtn.setPreferredSize(new Dimension(83, 27));
        gbKernelBtn.setToolTipText("file: " +
                                           inifile.getValue("FILES",
                "gigabitKernel"));
        gbKernelBtn.setMargin(new Insets(2, 2, 2, 2));
        gbKernelBtn.setText("GBit Kernel");
        gbKernelBtn.addActionListener(new GbKernelActionListener(this));
        this.setMinimumSize(new Dimension(499, 420));
        this.setPreferredSize(new Dimension(434, 420));
        pathBtn.setMaximumSize(new Dimension(90, 30));
        pathBtn.setMinimumSize(new Dimension(90, 30));
        pathBtn.setPreferredSize(new Dimension(90, 30));
        pathBtn.setMargin(new Insets(2, 2, 2, 2));
        pathBtn.setMnemonic('0');
        pathBtn.setText("Change path");
        pathBtn.addActionListener(new PathActionListener(this));
        // Keys are filtered so the field can only be changed in code; its starting text is the
        // model's current folder.
        filePathTextField.addKeyListener(new FilePathKeyListener(this));
        filePathTextField.setText(utilModel.getPath());
        logPanel.setBorder(border1);
        // Main grid: column 0 holds the log panel at row 0, the file panel at row 2 and the
        // command panel at row 3, while the receive area fills column 1 across rows 0 to 3 and,
        // with both weights 1.0, takes all spare space.
        this.add(cmdPanel,
                 new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(0, 5, 5, 5), 0, 0));
        this.add(rcvTextScroll,
                 new GridBagConstraints(1, 0, 1, 4, 1.0, 1.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.BOTH,
                                        new Insets(5, 5, 5, 5), 0, 0));
        this.add(filePanel,
                 new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.BOTH,
                                        new Insets(0, 5, 5, 5), 0, 0));
        rcvTextScroll.getViewport().add(rcvTA, null);
        // File panel grid: column 0 holds the Change path button at row 1 and the six upload
        // buttons in rows 2 to 7; column 1 holds the path field and the matching label on each
        // row, with weightx 1.0 so they take the extra width.
        filePanel.add(pathBtn,
                      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(riobSWBtn,
                      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(riobFWBtn,
                      new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(riobKernelBtn,
                      new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(gbSWBtn,
                      new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(gbFWBtn,
                      new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(gbKernelBtn,
                      new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(filePathTextField,
                      new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(riobSWLabel,
                      new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(riobFWLabel,
                      new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(riobKernelLabel,
                      new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(gbSWLabel,
                      new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(gbFWLabel,
                      new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        filePanel.add(gbKernelLabel,
                      new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0
                                             , GridBagConstraints.CENTER,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 0, 0), 0, 0));
        this.add(logPanel,
                 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(5, 7, 5, 7), 0, 0));
        logPanel.add(logBtn, null);
        // Labels must be filled before the first upload, since each handler sends whatever text
        // its label holds.
        createPathLabels();

        logBtn.addActionListener(new LogActionListener(this));
        // Gives the log button its first text, matching the model's logging state at start-up.
        setButtonText();
    }

    /**
     * Flips logging in the model, then rereads isLogging to relabel the button, so the text
     * follows the model's state rather than assuming the toggle took effect.
     */
    final void logBtn_actionPerformed(ActionEvent e) {
        utilModel.toggleLogging();
        setButtonText();
    }

    /**
     * Uses HTML so the text renders in a small centred Dialog font: Stop Logging while the model
     * logs, Start Logging otherwise.
     */
    private void setButtonText() {
        if (utilModel.isLogging()) {
            logBtn.setText("<html><font face=dialog size=2><center>Stop Logging");
        }
        else {
            logBtn.setText("<html><font face=dialog size=2><center>Start Logging");
        }
    }

    /**
     * Disables the six upload buttons before the send so a second upload cannot be started
     * meanwhile; ModelEventListener turns them back on when the model reports FINISHED or
     * ERROR_MSG. The file sent is the full path shown in the matching label.
     */
    final void riobSWBtn_actionPerformed(ActionEvent e) {
        enableButtons(false);
        utilModel.sendFile("PA", riobSWLabel.getText());
    }

    /**
     * Same pattern as the software upload, but with the code PJ and the firmware label's path.
     */
    final void riobFWBtn_actionPerformed(ActionEvent e) {
        enableButtons(false);
        utilModel.sendFile("PJ", riobFWLabel.getText());
    }

    /**
     * Kernel uploads use the single-argument sendFile, passing only the label's path.
     */
    final void riobKernelBtn_actionPerformed(ActionEvent e) {
        enableButtons(false);
        utilModel.sendFile(riobKernelLabel.getText());
    }


    /**
     * GBit counterpart of the RIOB software upload: same PA code, path taken from the GBit
     * software label.
     */
    void gbSWBtn_actionPerformed(ActionEvent e) {
        enableButtons(false);
        utilModel.sendFile("PA", gbSWLabel.getText());
    }

    /**
     * GBit counterpart of the firmware upload, using PJ and the GBit firmware label's path.
     */
    void gbFWBtn_actionPerformed(ActionEvent e) {
        enableButtons(false);
        utilModel.sendFile("PJ", gbFWLabel.getText());
    }

    /**
     * GBit counterpart of the kernel upload, again with the single-argument sendFile.
     */
    void gbKernelBtn_actionPerformed(ActionEvent e) {
        enableButtons(false);
        utilModel.sendFile(gbKernelLabel.getText());
    }

    /**
     * Shows a modal error-style dialog asking the user to press RESET on the console; it returns
     * once the dialog is dismissed and changes no state.
     */
    public void runMainApp() {
        JOptionPane.showMessageDialog(this, "Please press RESET on console",
                                      "Run Main Application",
                                      JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Touches only the six upload buttons; the log button, the Change path button and the command
     * panel keep their state.
     */
    final void enableButtons(boolean value) {
        riobSWBtn.setEnabled(value);
        riobFWBtn.setEnabled(value);
        riobKernelBtn.setEnabled(value);
        gbSWBtn.setEnabled(value);
        gbFWBtn.setEnabled(value);
        gbKernelBtn.setEnabled(value);


    }

    /**
     * Opens a folder-only chooser at the model's current path and goes on only if a directory was
     * picked. The canonical path, with a trailing separator added, is stored in the model, shown
     * in the field and used to rebuild every label.
     */
    void pathBtn_actionPerformed(ActionEvent e) {
        JFileChooser fC = new JFileChooser(utilModel.getPath());
        fC.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fC.showDialog(this, "Select Folder");
        File f = fC.getSelectedFile();
        if ((f != null) && f.isDirectory()) {
            try {
                // getCanonicalPath resolves relative parts such as .. into one absolute path and
                // may throw IOException, which is logged below.
                String path = f.getCanonicalPath();
                if ((path != null) && (path != "")) {
                    // Labels are built by plain concatenation of folder and file name, so the
                    // folder needs the platform's trailing separator. For example, /fw becomes
                    // /fw/ (C:\fw\ on Windows), and x.bin then gives /fw/x.bin.
                    if (!path.endsWith(File.separator)) {
                        path += File.separator;
                    }
                    // The model is updated first because createPathLabels reads the folder back
                    // through utilModel.getPath().
                    utilModel.setPath(path);
                    filePathTextField.setText(path);
                    createPathLabels();
                }
            }
            catch (IniFileException ex) {
                // Earlier steps are not rolled back: an IniFileException from createPathLabels
                // comes after the model and the field already hold the new folder.
                logger.error("reading inifile ", ex);
            }
            catch (IOException ex) {
                logger.error("getCanonicalPath(): ", ex);
            }
        }
    }

    /**
     * Consuming every key-typed event stops characters from being inserted into the field.
     */
    void filePathTextField_keyTyped(KeyEvent e) {
        e.consume();
    }

    // only cursor movement keys are allowed through, the field is read-only
    void filePathTextField_keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.VK_HOME:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_END:
            break;
        // Everything else, such as Backspace, Delete or paste shortcuts, is consumed, so the press
        // has no editing effect.
        default:
            e.consume();
        }
    }

    /**
     * Rebuilds each of the six labels as the model's folder followed by a file name from the ini
     * file's FILES section; the upload handlers later send this text as the file path. An
     * IniFileException from any read stops the method part way, leaving the later labels with
     * their old text.
     */
    private void createPathLabels() throws IniFileException {
        String path = utilModel.getPath();
        riobSWLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        riobSWLabel.setText(path +
                            inifile.getValue("FILES", "remoteMicSoftware"));
        riobFWLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        riobFWLabel.setText(path +
                            inifile.getValue("FILES", "remoteMicFirmware"));
        riobKernelLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        riobKernelLabel.setText(path +
                                inifile.getValue("FILES", "remoteMicKernel"));
        gbSWLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        gbSWLabel.setText(path +
                          inifile.getValue("FILES", "gigabitSoftware"));
        gbFWLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        gbFWLabel.setText(path +
                          inifile.getValue("FILES", "gigabitFirmware"));
        gbKernelLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        gbKernelLabel.setText(path +
                              inifile.getValue("FILES", "gigabitKernel"));
    }

    /**
     * Returns the RemotesModel given to the constructor, typed as its ProgUtilityModel supertype.
     */
    public ProgUtilityModel getModel() {
        return utilModel;
    }

}
