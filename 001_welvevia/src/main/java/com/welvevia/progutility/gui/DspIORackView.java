package com.welvevia.progutility.gui;

import com.welvevia.gui.button.MemPushButton;
import com.welvevia.progutility.model.AlphaPrgIni;
import com.welvevia.progutility.model.DspIORackModel;
import com.welvevia.progutility.model.ProgUtilityModel;
import com.welvevia.progutility.model.VerIni;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.usermode.TechModeModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Base panel for the DSP and I/O Rack Programmers
 */
public abstract class DspIORackView extends BaseView {
    /**
     * Created in the constructor before anything else, because the command panel, the log panel
     * and the queued actions all reach it.
     */
    DspIORackModel model;
    /**
     * Set by initTasks. taskList and taskAddressList run in parallel: entry i of taskAddressList
     * is the address for task i.
     */
    protected List taskList;
    protected List taskAddressList;
    private CommandPanel cmdPanel;
    ProgUtilTextArea rcvTA = new ProgUtilTextArea();
    /**
     * Queue of actions for sendAll. Each FINISHED event from the model removes and starts the next
     * one. Synchronized because those events may come from another thread.
     */
    private List actionsToSend = Collections.synchronizedList(new ArrayList());
    /**
     * Field initialisers run before the constructor body, so both listeners exist when they are
     * registered with the model.
     */
    private EventListener msgListener = new ReceiveListener(this);
    private EventListener modelListener = new ModelListener(this);

    private final Action dspTasksAction = new DspTasksAction(this);
    private final Action optionsAction = new OptionsAction(this);
    private final Action rackAction = new RackAction(this);

    private JScrollPane rcvScroll = new JScrollPane();

    private GridBagLayout mainLayout = new GridBagLayout();
    private JPanel downloadPanel = new JPanel();
    private TitledBorder fileDownloadBorder;
    private MemPushButton sendRackBtn = new MemPushButton();
    private MemPushButton sendOptionsBtn = new MemPushButton();
    private MemPushButton sendDspTasksBtn = new MemPushButton();
    private MemPushButton singleTaskButton = new MemPushButton();
    private GridBagLayout downloadLayout = new GridBagLayout();
    protected JLabel rackLabel = new JLabel();
    private JLabel configLabel = new JLabel();
    private JLabel setupLabel = new JLabel();
    private JLabel dsptasksLabel = new JLabel();
    private JComboBox singleTaskCombo = new JComboBox();
    private LogPanel logPanel;
    private JPanel centrePanel = new JPanel();

	/**
	 * public constructor for this panel
	 */
    public DspIORackView(String portName, boolean log, Logger serLogger, TechModeModel techModel) {
        // The model must exist before CommandPanel and LogPanel, which take it, and those panels
        // must exist before jbInit lays them out.
        super(techModel);
        model = new DspIORackModel(portName, serLogger);
        model.addRcvListener(msgListener);
        model.addListener(modelListener);
        cmdPanel = new CommandPanel(model, false);
        logPanel = new LogPanel(model, techModel, log);

        jbInit();
        // Runs after jbInit so the buttons and command panel are built. Programming starts enabled
        // only in debug mode.
        enableProgramming(AlphaPrgIni.getInstance().isDebugMode());
    }

	/**
	 * creates and fills the panels with components and sets various attributes of the windows components
	 */
    void jbInit() {
        super.jbInit();
        fileDownloadBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"File Downloads");

        rcvScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        centrePanel.setLayout(mainLayout);
        downloadPanel.setBorder(fileDownloadBorder);
        downloadPanel.setLayout(downloadLayout);
        fileDownloadBorder.setTitleColor(Color.blue);
        sendRackBtn.setMinimumSize(new Dimension(117, 35));
        sendRackBtn.setPreferredSize(new Dimension(117, 35));
        sendRackBtn.setText("Send Rack s/w");
        sendRackBtn.addActionListener(new SendRackListener(this));
        sendOptionsBtn.setMinimumSize(new Dimension(109, 35));
        sendOptionsBtn.setPreferredSize(new Dimension(109, 35));
        sendOptionsBtn.setText("Send Options");
        sendOptionsBtn.addActionListener(new SendOptionsListener(this));
        sendDspTasksBtn.setMinimumSize(new Dimension(125, 35));
        sendDspTasksBtn.setPreferredSize(new Dimension(125, 35));
        sendDspTasksBtn.setText("Send DSP tasks");
        sendDspTasksBtn.addActionListener(new SendDspTasksListener(this));
        singleTaskButton.setMinimumSize(new Dimension(95, 35));
        singleTaskButton.setPreferredSize(new Dimension(95, 35));
        singleTaskButton.setText("Single task");
        singleTaskButton.addActionListener(new SingleTaskListener(this));

        rackLabel.setText("rackLabel");
        configLabel.setText("config label");
        setupLabel.setText("setup label");
        dsptasksLabel.setText("DSP tasks");

        rcvScroll.getViewport().add(rcvTA, null);
        // The receive area sits in column 1, spans all three rows and takes all spare width and
        // height. Column 0 stacks the log, download and command panels.
        centrePanel.add(rcvScroll, new GridBagConstraints(1, 0, 1, 3, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 0, 5), 0, 0));

        centrePanel.add(logPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));

        centrePanel.add(downloadPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        centrePanel.add(cmdPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 0, 0));

        downloadPanel.add(sendOptionsBtn, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        downloadPanel.add(configLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 2, 5), 0, 0));

        downloadPanel.add(setupLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0));

        downloadPanel.add(sendRackBtn, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        downloadPanel.add(rackLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        // Grid rows 3 and 4 are left empty. GridBagLayout collapses empty rows, so the DSP task
        // controls sit directly under the rack row.
        downloadPanel.add(dsptasksLabel, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        // The combo spans both columns on the row below the Single task button.
        downloadPanel.add(singleTaskCombo, new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        downloadPanel.add(singleTaskButton, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        downloadPanel.add(sendDspTasksBtn, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        add(centrePanel, new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 10), 0, 0));

        // Runs last so the labels and combo it fills already exist.
        initFileLocations();
    }

	/**
	 * Initialises the tasks and the file name labels from the version.ini object
	 */
    private void initFileLocations() {
        try {
            // initTasks runs during the base constructor, before subclass fields are initialised.
            // It must come first because the label and combo below read taskList.
            initTasks();
            configLabel.setText(VerIni.instance().getOptionIniName());
            setupLabel.setText(VerIni.instance().getStudioIniName());
            // Shows, for example, "12 tasks to send" for a 12-entry list.
            dsptasksLabel.setText(taskList.size() + " tasks to send");
            // Items are added in list order, so combo index i is taskList index i.
            for (int i=0; i<taskList.size(); i++) {
                singleTaskCombo.addItem(taskList.get(i));
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

	/**
	 * initialises the lists of tasks to send to each card
	 */
    abstract void  initTasks();

	/**
	 * sends the rack image depending upon the type of card (DSPRACK or IORACK)
	 */
	abstract void sendRack();

	/**
	 * gets the model for the panel
	 */
    public ProgUtilityModel getModel() {
        return model;
    }

	/**
	 * sends the 'go' command to the card
	 */
    public void runMainApp() {
        model.sendCommand("go");
    }

	/**
	 * called when the 'Send Rack' button is pressed
	 * sends the rack to the card
	 */
    final void sendRackBtn_actionPerformed(ActionEvent e) {
        // Buttons stay disabled until the model reports FINISHED, when ModelListener re-enables
        // them.
        enableButtons(false);
        sendRack();
    }

	/**
	 * called when the 'Send Options' button is pressed
	 * sends the options ini file to the card
	 */
    final void sendOptionsBtn_actionPerformed(ActionEvent e) {
        enableButtons(false);
        model.sendOptions();
    }

	/**
	 * Sends all tasks for this card to the card
	 */
    final void sendDspTasksBtn_actionPerformed(ActionEvent e) {
        enableButtons(false);
        model.sendTasks(taskList, taskAddressList);
    }

	/**
	 * sends a single task to the card
	 */
    final void singleTaskButton_actionPerformed(ActionEvent e) {
        // With no tasks listed the combo is empty and there is nothing to send.
        if (singleTaskCombo.getSelectedIndex() < 0) {
            return;
        }
        enableButtons(false);
        int index = singleTaskCombo.getSelectedIndex();
        // Combo positions match list positions, so one index picks both the task and its address.
        model.sendTask((String)taskList.get(index), (String)taskAddressList.get(index));
    }

	/**
	 * if there are no actions waiting on the actionsToSend List
	 * adds the dspTasksAction, OptionsAction and rackAction to the List
	 * and sends the first action on the List.
	 */
    void sendAll(ActionEvent e) {
        // A new run starts only when nothing is queued, so pressing again during a run adds
        // nothing. The order is tasks, then options, then rack.
        if (actionsToSend.isEmpty()) {
            actionsToSend.add(dspTasksAction);
            actionsToSend.add(optionsAction);
            actionsToSend.add(rackAction);
            sendNext();
        }
    }

	/**
	 * sends the next action on the actionsToSend List if there is one
	 */
    final void sendNext() {
        if (!actionsToSend.isEmpty()) {
            // Removes from the front, so actions run in the order they were queued. Each waits for
            // the previous FINISHED.
            Action action = (Action)actionsToSend.remove(0);
            action.doAction();
        }
    }

	/**
	 * enables/disables the various buttons on the Panel
	 *
	 * @param bEnable true to enable the buttons
	 *                and false to disable them
	 */
    final void enableButtons(boolean bEnable) {
        // Only these four buttons change here; the command panel is left as it is.
        sendDspTasksBtn.setEnabled(bEnable);
        sendOptionsBtn.setEnabled(bEnable);
        singleTaskButton.setEnabled(bEnable);
        sendRackBtn.setEnabled(bEnable);
    }

	/**
	 * enables or disables the programming parts of the panel
	 *
	 * @param bEnable  true to enable programming, false to disable it
	 */
    protected void enableProgramming(boolean bEnable) {
        // Also passes the setting to the command panel, which enableButtons leaves alone.
        super.enableProgramming(bEnable);
        enableButtons(bEnable);
        cmdPanel.enableProgramming(bEnable);
    }
}
