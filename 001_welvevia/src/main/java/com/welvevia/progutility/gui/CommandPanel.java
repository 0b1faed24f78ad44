/*
 * Builds a bordered panel with a row of programming buttons (Erase Hidden, K, Kernel, BootLoader)
 * above a free-text command field with a Send button, and forwards each action to a
 * ProgUtilityModel. Kernel and BootLoader first open a FileSelector seeded with the model's card
 * name and default file name, and call the model only if a file comes back. Typed commands reach
 * the model through one method, whether sent by the button or by Enter. Only the constructors that
 * take a model set the model that every action uses; the no-argument constructor just builds the
 * layout.
 */
package com.welvevia.progutility.gui;

import com.welvevia.gui.button.PushButton;
import com.welvevia.progutility.model.ProgUtilityModel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The Class CommandPanel.
 */
public class CommandPanel extends JPanel {
	/** The util model. */
	private ProgUtilityModel utilModel;
	
    /** The button panel. */
    private JPanel buttonPanel = new JPanel();    
	
	/** The erase hidden btn. */
	private PushButton eraseHiddenBtn = new PushButton();
	
	/** The boot loader btn. */
	private PushButton bootLoaderBtn = new PushButton();
	
	/** The kernel btn. */
	private PushButton kernelBtn = new PushButton();
	
	/** The k btn. */
	private PushButton kBtn = new PushButton();

	/** The send cmd btn. */
	private PushButton sendCmdBtn = new PushButton();

	/** The grid bag layout1. */
	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	
	/** The cmd label. */
	private JLabel cmdLabel = new JLabel();
	
	/** The cmd tf. */
	private JTextField cmdTF = new JTextField();
	
	/** The button layout. */
	private GridBagLayout buttonLayout = new GridBagLayout();

    /** The show erase hidden. */
    private boolean showEraseHidden = true;
	
	//Layout
	/** The titled border1. */
	private TitledBorder titledBorder1;
	
	/**
	 * Instantiates a new command panel.
	 * 
	 * @param model the model
	 */
	public CommandPanel(ProgUtilityModel model) {
		// Passes true, the same value the field already defaults to, so the Erase Hidden button
		// starts visible.
		this(model, true);
	}

	/**
	 * Instantiates a new command panel.
	 * 
	 * @param model the model
	 * @param showEraseHidden the show erase hidden
	 */
	public CommandPanel(ProgUtilityModel model, boolean showEraseHidden){
		utilModel = model;
		// Must be assigned before jbInit, which reads this flag as its last step to set the Erase
		// Hidden button's visibility.
		this.showEraseHidden = showEraseHidden;
        jbInit();
	}

	/**
	 * Instantiates a new command panel.
	 */
	public CommandPanel() {
	    // Builds the layout only; showEraseHidden keeps its default of true.
	    jbInit();
	}
	
	/**
	 * Hide erase hidden btn.
	 */
	public void hideEraseHiddenBtn() {
	  // Only changes visibility and leaves the showEraseHidden flag untouched, so it can hide the
	  // button even when the panel was built with true.
	  eraseHiddenBtn.setVisible(false);
	}
	
	/**
	 * Hide kernel btn.
	 */
	public void hideKernelBtn(){
		kernelBtn.setVisible(false);
	}
	
	/**
	 * Jb init.
	 */
	private void jbInit() {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Command panel");
	    buttonPanel.setLayout(buttonLayout);
	    eraseHiddenBtn.setText("Erase Hidden");
	    eraseHiddenBtn.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
             eraseHiddenBtn_actionPerformed(e);
           }
         });
	    bootLoaderBtn.setText("BootLoader");
	    bootLoaderBtn.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
             bootLoaderBtn_actionPerformed(e);
           }
         });
	    kernelBtn.setText("Kernel");
	    kernelBtn.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
             kernelBtn_actionPerformed(e);
           }
         });
	    kBtn.setText("K");
	    kBtn.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
             kBtn_actionPerformed(e);
           }
         });
	    this.setLayout(gridBagLayout1);
	    cmdLabel.setHorizontalAlignment(SwingConstants.LEFT);
	    cmdLabel.setText("Command:");
	    sendCmdBtn.setMnemonic('0');
	    sendCmdBtn.setText("Send");
	    sendCmdBtn.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
             sendCmdBtn_actionPerformed(e);
           }
         });
	    cmdTF.addKeyListener(new java.awt.event.KeyAdapter() {
           public void keyPressed(KeyEvent e) {
             cmdTF_keyPressed(e);
           }
         });
	    this.setBorder(titledBorder1);
	    titledBorder1.setTitleColor(Color.blue);
	    cmdTF.setFont(new java.awt.Font("SansSerif", 0, 14));
        // Row 1 holds the button row across both columns, row 2 the label, row 3 the text field
        // and Send; extra width goes to the field and Send in a 1.0 to 0.25 ratio.
        this.add(buttonPanel,   new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        buttonPanel.add(eraseHiddenBtn,   new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
        // The internal x-padding of 20 makes the single-letter K button wider than its text alone
        // would.
        buttonPanel.add(kBtn,    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 20, 0));
        buttonPanel.add(kernelBtn,   new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        buttonPanel.add(bootLoaderBtn,    new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 3), 0, 0));
        this.add(cmdLabel,   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0, 0));
        this.add(cmdTF,   new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
        this.add(sendCmdBtn,     new GridBagConstraints(1, 3, 1, 1, 0.25, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 10), 0, 0));
        // Runs after the button is added so the constructor's flag decides its first visibility;
        // with false the button keeps its grid cell but is not shown.
        eraseHiddenBtn.setVisible(showEraseHidden);
	}

  	/**
  	 * Erase hidden btn_action performed.
  	 * 
  	 * @param e the e
  	 */
  	final void eraseHiddenBtn_actionPerformed(ActionEvent e) {
	   utilModel.sendEraseHidden();
	}

    /**
	 * K btn_action performed.
	 * 
	 * @param e the e
	 */
	final void kBtn_actionPerformed(ActionEvent e) {
	  utilModel.sendk();
	}

    /**
	 * Kernel btn_action performed.
	 * 
	 * @param e the e
	 */
	final void kernelBtn_actionPerformed(ActionEvent e) {
      String cardname = utilModel.getCardname();
      // The selector gets the card name and the model's kernel file name; the chosen file is read
      // right after setVisible returns, and a null result sends nothing.
      FileSelector fileSelector = new FileSelector(cardname,utilModel.getKernelname());
      fileSelector.setVisible(true);
 
      File selectedFile = fileSelector.getSelectedFile();
      if(selectedFile != null){
        utilModel.sendKernel(selectedFile);
      }

	}

    /**
	 * Boot loader btn_action performed.
	 * 
	 * @param e the e
	 */
	final void bootLoaderBtn_actionPerformed(ActionEvent e) {
      String cardname = utilModel.getCardname();
      // Same flow as the Kernel button, but seeded with the model's boot file name and sent as a
      // boot loader.
      FileSelector fileSelector = new FileSelector(cardname,utilModel.getBootname());
      fileSelector.setVisible(true);
  
      File selectedFile = fileSelector.getSelectedFile();
  
      if(selectedFile != null){
        utilModel.sendBootLoader(selectedFile);
      }
	}
	
	/**
	 * Send tf command.
	 */
	private void sendTFCommand(){
		String command = cmdTF.getText();
	    // Empty text is ignored and the field is left as is; text of spaces only, such as "  "
	    // with length 2, is still sent unchanged.
	    if (command.length()>0) {
          utilModel.sendCommand(command);
          // Clearing and refocusing happen only after a send, so the next command can be typed at
          // once.
          cmdTF.setText("");
          cmdTF.requestFocus();
	    }
	}
	
    /**
	 * Send cmd btn_action performed.
	 * 
	 * @param e the e
	 */
	final void sendCmdBtn_actionPerformed(ActionEvent e) {
	   sendTFCommand();
	}

    /**
	 * Cmd TF_key pressed.
	 * 
	 * @param e the e
	 */
	void cmdTF_keyPressed(KeyEvent e) {
	  // The Enter press is consumed so that the field's own Enter handling does not also act on
	  // it, leaving sendTFCommand as the single path.
	  if (e.getKeyCode()==e.VK_ENTER) {
	    e.consume();
        sendTFCommand();
	  }
	}
	
	/**
	 * Enable programming.
	 * 
	 * @param enable the enable
	 */
	public void enableProgramming(boolean enable){
		  // Only these four buttons are switched; the command field and Send button stay usable
		  // whatever the value of enable.
		  bootLoaderBtn.setEnabled(enable);
		  eraseHiddenBtn.setEnabled(enable);
		  kBtn.setEnabled(enable);
		  kernelBtn.setEnabled(enable);
	}
	
}
