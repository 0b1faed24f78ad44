/*
 * Extends TechModeFunctions with the TechModeModel shared by all views. The panel shows the
 * current mode in a label and lays out the mode, password and logging buttons. The constructor
 * first brings the port model's logging into line with the requested flag, then builds the layout,
 * then sets the label. This order means the log button text and the mode label are right from the
 * start. The log button toggles the model's logging and relabels itself from the model's state.
 */
package com.welvevia.progutility.gui;

import com.welvevia.progutility.model.ProgUtilityModel;
import com.welvevia.util.usermode.TechMode;
import com.welvevia.util.usermode.TechModeFunctions;
import com.welvevia.util.usermode.TechModeModel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * The user mode buttons (Tech Mode log-in, User Mode, Change Password) and the start/stop
 * logging toggle of a port.
 */
public class LogPanel extends TechModeFunctions {
    private static final Logger logger = Logger.getLogger(LogPanel.class);

    /**
     * The port's model; its isLogging state is the only source of the log button's text.
     */
    private ProgUtilityModel utilModel;
    private TitledBorder titledBorder;
    private GridBagLayout layout = new GridBagLayout();
    private JLabel modeLabel = new JLabel();
    private JButton techModeBtn = new JButton();
    private JButton userModeBtn = new JButton();
    private JButton changePasswordBtn = new JButton();
    private JButton logBtn = new JButton();

    /**
     * @param model the port's model
     * @param techModeModel the user mode shared by all views
     * @param logging whether the port logs from the start
     */
    public LogPanel(ProgUtilityModel model, TechModeModel techModeModel, boolean logging) {
        super(techModeModel);
        utilModel = model;
        // toggleLogging flips the state, so it is called only when the state differs from the
        // request; an unconditional call would invert a state that already matches.
        if (logging != utilModel.isLogging()) {
            utilModel.toggleLogging();
        }
        jbInit();
        // Sets the label for the mode current at construction.
        modeChanged(techModeModel.getTechMode());
    }

    private void jbInit() {
        titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "User Mode");
        titledBorder.setTitleColor(Color.blue);
        setBorder(titledBorder);
        setLayout(layout);
        modeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        techModeBtn.setText("Tech Mode");
        techModeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                techModeBtn_actionPerformed(e);
            }
        });
        userModeBtn.setText("User Mode");
        userModeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                userModeBtn_actionPerformed(e);
            }
        });
        changePasswordBtn.setText("Change Password");
        changePasswordBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changePasswordBtn_actionPerformed(e);
            }
        });
        logBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                logBtn_actionPerformed(e);
            }
        });
        // The text follows the logging state already settled in the constructor.
        setLogButtonText();
        // Row 0 holds the label across both columns, row 1 holds the two mode buttons, and row 2
        // holds the password and log buttons. The weightx of 1.0 makes the two columns share any
        // extra width.
        add(modeLabel, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
        add(techModeBtn, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
        add(userModeBtn, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
        add(changePasswordBtn, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
        add(logBtn, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
    }

    /**
     * Shows the mode. The buttons stay enabled; their handlers check the mode themselves.
     */
    protected void modeChanged(TechMode mode) {
        modeLabel.setText("Mode: " + mode);
    }

    final void logBtn_actionPerformed(ActionEvent e) {
        // The label is read back from the model after the toggle, not flipped locally, so it
        // always matches what isLogging reports.
        utilModel.toggleLogging();
        logger.info("logging " + utilModel.isLogging());
        setLogButtonText();
    }

    private void setLogButtonText() {
        logBtn.setText(utilModel.isLogging() ? "Stop Logging" : "Start Logging");
    }
}
