/*
 * Swing panel that drives a console through a ConsoleModel built on a serial port. Its buttons
 * upload the core, options and hub files or send the hub reprogramming command, and text received
 * from the console is echoed into a scrolling area. Each button runs an Action object, and the
 * three file actions grey out all four buttons. The model's FINISHED event turns them back on and
 * pulls the next Action from a shared queue, so sendAll chains core, options, hub file and hub
 * command one after another. Labels beside the buttons show file names read from VerIni when the
 * layout is built.
 */
package com.welvevia.progutility.gui;

import com.welvevia.gui.button.MemPushButton;
import com.welvevia.progutility.model.AlphaPrgIni;
import com.welvevia.progutility.model.ConsoleModel;
import com.welvevia.progutility.model.ProgUtilityModel;
import com.welvevia.progutility.model.VerIni;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;
import com.welvevia.util.usermode.TechModeModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * <p>Description- GUI for reprogramming the hubs in the console and uploading files</p>
 */
public class ConsoleView extends BaseView {
    /**
     * Created in the constructor from the port and logger. Every button and both sub-panels act on
     * this one model, and getModel hands it out typed as the ProgUtilityModel base.
     */
    ConsoleModel utilModel;
    private CommandPanel cmdPanel;
    private JScrollPane rcvTextScroll = new JScrollPane();
    ProgUtilTextArea rcvTA = new ProgUtilTextArea();
    private GridBagLayout consoleLayout = new GridBagLayout();
    private JPanel centrePanel = new JPanel();
    /**
     * Queue of pending Action objects filled by sendAll. Items are taken from index 0, so they run
     * in insertion order, one per FINISHED event. The synchronized wrapper makes each single add
     * or remove atomic.
     */
    private List actionsToSend =
        Collections.synchronizedList(new ArrayList());

    /**
     * Registered as the model's receive listener. The closure is cast to String and appended
     * as-is, so a closure of any other type would throw ClassCastException here.
     */
    private EventListener msgListener = new EventListener() {
        public void eventGenerated(EventType event, Object closure,
                                   Object source) {
            rcvTA.append((String) closure);
        }
    };

    private EventListener modelListener = new EventListener() {
        public void eventGenerated(EventType event, Object closure,
                                   Object source) {
            // FINISHED ends one transfer: the buttons come back on, then sendNext starts the next
            // queued action. A queued file action disables the buttons again at once, and with an
            // empty queue only the re-enable takes effect.
            if (event == ProgUtilityModel.FINISHED) {
                enableButtons(true);
                sendNext();
            } else if (event == ProgUtilityModel.FILE_MSG) {
                // The closure is cast to String and handed to setFileMsg.
                setFileMsg((String) closure);
            }
        }
    };

    /**
     * The file actions disable all four buttons before starting a transfer, so no second upload or
     * command can be pressed until the model reports FINISHED.
     */
    private final Action hubFileAction = new Action() {
        public void doAction() {
            enableButtons(false);
            utilModel.sendHub();
        }
    };

    /**
     * Sends the two-character command straight to the console and, unlike the file actions, leaves
     * the buttons enabled.
     */
    private final Action hubAction = new Action() {
        public void doAction() {
            utilModel.sendCommand("ph");
        }
    };

    private final Action optionsFileAction = new Action() {
        public void doAction() {
            enableButtons(false);
            utilModel.sendOptions();
        }
    };

    private final Action coreFileAction = new Action() {
        public void doAction() {
            enableButtons(false);
            utilModel.sendCore();
        }
    };
    private JPanel hubUpdatePanel = new JPanel();
    private TitledBorder titledBorder1;
    private MemPushButton hubBtn = new MemPushButton();
    private JPanel filePanel = new JPanel();
    private TitledBorder titledBorder2;
    private GridBagLayout fileLayout = new GridBagLayout();
    private MemPushButton hubFileBtn = new MemPushButton();
    private JLabel hubFileLabel = new JLabel();
    private MemPushButton coreFileBtn = new MemPushButton();
    private JLabel coreLabel = new JLabel();
    private MemPushButton optionsFileBtn = new MemPushButton();
    private JLabel configOptionsLabel = new JLabel();
    private JLabel setupOptionsLabel = new JLabel();
    private LogPanel logPanel;


    /**
     * cmdPanel and logPanel must exist before jbInit because it places them in the layout.
     * enableProgramming runs last because it also reaches cmdPanel, so the buttons start enabled
     * only when the INI debug mode is on.
     */
    public ConsoleView(String port, boolean logging, Logger serLogger,
                       TechModeModel techModeModel) {
        super(techModeModel);
        utilModel = new ConsoleModel(port, serLogger);
        utilModel.addRcvListener(msgListener);
        utilModel.addListener(modelListener);
        cmdPanel = new CommandPanel(utilModel);
        logPanel = new LogPanel(utilModel, techModeModel, logging);
        jbInit();
        enableProgramming(AlphaPrgIni.getInstance().isDebugMode());
    }

    /**
     * Returns the same ConsoleModel the view drives, typed as the shared base class.
     */
    public ProgUtilityModel getModel() {
        return utilModel;
    }

    /**
     * Builds and lays out the components
     */
    void jbInit() {
        super.jbInit();
        titledBorder1 =
                new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                        new Color(148, 145, 140)), "Hub Software Update");
        // This border's title is replaced with File Uploads further down, so the text given here
        // is not what is shown.
        titledBorder2 =
                new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                        new Color(148, 145, 140)), "File Downloads");
        centrePanel.setLayout(consoleLayout);
        // Keeping the vertical bar always visible stops the viewport width from changing once the
        // received text outgrows the area.
        rcvTextScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        hubUpdatePanel.setBorder(titledBorder1);
        titledBorder1.setTitleColor(Color.blue);
        hubBtn.setMinimumSize(new Dimension(193, 35));
        hubBtn.setPreferredSize(new Dimension(193, 35));
        hubBtn.setText("Reprogram Hubs in Console");
        hubBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hubBtn_actionPerformed(e);
            }
        });
        filePanel.setBorder(titledBorder2);
        filePanel.setLayout(fileLayout);
        titledBorder2.setTitle("File Uploads");
        titledBorder2.setTitleColor(Color.blue);
        hubFileBtn.setMaximumSize(new Dimension(111, 50));
        hubFileBtn.setMinimumSize(new Dimension(111, 35));
        hubFileBtn.setPreferredSize(new Dimension(111, 35));
        hubFileBtn.setText("Send Hub s/w");
        hubFileBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hubFileBtn_actionPerformed(e);
            }
        });
        coreFileBtn.setMinimumSize(new Dimension(115, 35));
        coreFileBtn.setPreferredSize(new Dimension(115, 35));
        coreFileBtn.setText("Send Core s/w");
        coreFileBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                coreFileBtn_actionPerformed(e);
            }
        });
        optionsFileBtn.setMaximumSize(new Dimension(109, 35));
        optionsFileBtn.setMinimumSize(new Dimension(109, 35));
        optionsFileBtn.setPreferredSize(new Dimension(109, 35));
        optionsFileBtn.setText("Send Options");
        optionsFileBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                optionsFileBtn_actionPerformed(e);
            }
        });
        rcvTextScroll.getViewport().add(rcvTA, null);
        hubUpdatePanel.add(hubBtn, null);
        // The options button spans grid rows 0 and 1 so it sits beside both the config and setup
        // options labels. The hub and core buttons take rows 2 and 3, each with its file name in
        // column 1.
        filePanel.add(optionsFileBtn,
                new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(5,
                        5, 5, 5), 0, 0));
        filePanel.add(configOptionsLabel,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(5, 5, 0,
                        5), 0, 0));
        filePanel.add(setupOptionsLabel,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(5, 5, 5,
                        5), 0, 0));
        filePanel.add(hubFileBtn,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(5,
                        5, 5, 5), 0, 0));
        filePanel.add(hubFileLabel,
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(5, 5, 5,
                        5), 0, 0));
        filePanel.add(coreFileBtn,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(5,
                        5, 5, 5), 0, 0));
        filePanel.add(coreLabel,
                new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(5, 5, 5,
                        5), 0, 0));
        // The left column stacks the log, file, hub update and command panels in rows 0 to 3. Only
        // the log panel has vertical weight, so it absorbs extra height in that column.
        centrePanel.add(logPanel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
        centrePanel.add(filePanel,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0,
                        0), 0, 0));
        // The received-text area fills column 1 across all four rows of the left stack and takes
        // all extra width and height (both weights 1.0).
        centrePanel.add(rcvTextScroll,
                new GridBagConstraints(1, 0, 1, 4, 1.0, 1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(5, 5, 5,
                        5), 0, 0));
        centrePanel.add(hubUpdatePanel,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0,
                        0), 0, 0));
        centrePanel.add(cmdPanel,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5,
                        0), 0, 0));
        // The centre panel spans three columns of the inherited grid and keeps a 10-pixel right
        // inset.
        this.add(centrePanel,
                new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHEAST,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0,
                        10), 0, 0));
        initFileLocations();
    }

    private void initFileLocations() {
        // Labels are filled in order, so if VerIni throws, the ones already set keep their names
        // and the rest stay blank. The message is shown in a dialog instead of being propagated,
        // so construction still completes.
        try {
            hubFileLabel.setText(VerIni.instance().getHubName());
            coreLabel.setText(VerIni.instance().getCoreName());
            configOptionsLabel.setText(VerIni.instance().getOptionIniName());
            setupOptionsLabel.setText(VerIni.instance().getStudioIniName());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public void shutdown() {
        utilModel.close();
    }

    /**
     * hubBtn press sends the command to reprogram the hubs
     * @param e
     */
    final void hubBtn_actionPerformed(ActionEvent e) {
        hubAction.doAction();
    }

    final void hubFileBtn_actionPerformed(ActionEvent e) {
        hubFileAction.doAction();
    }

    final void coreFileBtn_actionPerformed(ActionEvent e) {
        coreFileAction.doAction();
    }

    final void optionsFileBtn_actionPerformed(ActionEvent e) {
        optionsFileAction.doAction();
    }

    /**
     * Queues the full update only when nothing is pending, so a second call while a sequence runs
     * is ignored. Example: core starts now, and its FINISHED starts options. The FINISHED after
     * options starts the hub file, and the one after that sends the ph command, leaving the queue
     * empty.
     */
    void sendAll(ActionEvent e) {
        if (actionsToSend.isEmpty()) {
            actionsToSend.add(coreFileAction);
            actionsToSend.add(optionsFileAction);
            actionsToSend.add(hubFileAction);
            actionsToSend.add(hubAction);
            sendNext();
        }
    }

    /**
     * The head is removed before it runs, so if the action raises FINISHED during doAction, that
     * nested sendNext moves on to the following item instead of repeating this one. An empty queue
     * makes this a no-op.
     */
    final void sendNext() {
        if (actionsToSend.size() > 0) {
            Action action = (Action) actionsToSend.remove(0);
            action.doAction();
        }
    }


    /**
     * Only prompts the user. Nothing is sent to the console here.
     */
    public void runMainApp() {
        JOptionPane.showMessageDialog(this, "Please press RESET on console",
                "Run Main Application", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Toggles the four programming buttons together. The command panel is switched only through
     * enableProgramming, not here.
     */
    final void enableButtons(boolean value) {
        coreFileBtn.setEnabled(value);
        hubBtn.setEnabled(value);
        hubFileBtn.setEnabled(value);
        optionsFileBtn.setEnabled(value);
    }

    /**
     * Applies the flag in three places: the inherited view state, the four buttons and the command
     * panel. A later FINISHED event calls enableButtons(true) without consulting this flag.
     */
    protected void enableProgramming(boolean enable) {
        super.enableProgramming(enable);
        enableButtons(enable);
        cmdPanel.enableProgramming(enable);
    }

}
