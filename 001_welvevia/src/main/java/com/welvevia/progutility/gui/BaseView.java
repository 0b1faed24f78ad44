package com.welvevia.progutility.gui;

import com.welvevia.gui.JAboutDialog;
import com.welvevia.gui.button.PushButton;
import com.welvevia.progutility.Version;
import com.welvevia.progutility.model.AlphaPrgIni;
import com.welvevia.progutility.model.ProgUtilityModel;
import com.welvevia.system.ini.VersionIni;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;
import com.welvevia.util.images.ImageMgr;
import com.welvevia.util.usermode.TechMode;
import com.welvevia.util.usermode.TechModeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The Class BaseView.
 */
public abstract class BaseView extends JPanel implements CmdView {

	// Includes the three buttons (Send all, Run Main App, Run Kernel)
	/** The button cmd pane. */
	private JPanel buttonCmdPane = new JPanel();
	
	/** The btn border. */
	private TitledBorder btnBorder;	
	
	/** The run main app btn. */
	private PushButton runMainAppBtn = new PushButton();	
	
	/** The run kernel btn. */
	private PushButton runKernelBtn = new PushButton();	
	
	/** The file trans panel. */
	private JPanel fileTransPanel = new JPanel();
	
	/** The file trans border. */
	private TitledBorder fileTransBorder;
	
	/** The about panel. */
	private JPanel aboutPanel = new JPanel();
	
	/** The about button. */
	private JButton aboutButton = new JButton();
	
	/** The file progress label. */
	private JLabel fileProgressLabel = new JLabel();
	
	/** The file trans layout. */
	private BorderLayout fileTransLayout = new BorderLayout();
	
	/** The button layout. */
	private GridBagLayout buttonLayout = new GridBagLayout();
	
	/** The kernel label. */
	private JLabel kernelLabel = new JLabel();
	
	/** The about layout. */
	private BorderLayout aboutLayout = new BorderLayout();
	
	/** The send all btn. */
	private JButton sendAllBtn = new JButton();
	
	/** The main layout. */
	private GridBagLayout mainLayout = new GridBagLayout();
	
	/** The tech mode model. */
	private TechModeModel techModeModel;
	
	
	/**
	 * Instantiates a new base view.
	 * 
	 * @param techModeModel the tech mode model
	 */
	public BaseView(TechModeModel techModeModel){
		// Field initializers run before the constructor body, so modeListener is already assigned
		// when it is registered here. The buttons keep their default enabled state until the first
		// MODE_CHANGED event arrives, because the constructor does not apply the current mode.
		this.techModeModel = techModeModel;
		techModeModel.addListener(modeListener );
	}
	
	/**
	 * Component initialization.
	 */
	void jbInit() {
		// The constructor does not call this, so a subclass must call it once before the panel is
		// shown. Adding the components a second time would place them in the layouts again.
		this.setLayout(mainLayout);
		// The title given here is replaced by the setTitle call below.
		btnBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Primay Control Processor Mode");
		fileTransBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"File Transfer Progress");
		buttonCmdPane.setBorder(btnBorder);
		buttonCmdPane.setLayout(buttonLayout);
		btnBorder.setTitle("Processor Mode");
		btnBorder.setTitleColor(Color.blue);
		runMainAppBtn.setText("Run Main App");
		runMainAppBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				runMainAppBtn_actionPerformed(e);
			}
		});
		runKernelBtn.setText("Run Kernel");
		runKernelBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				runKernelBtn_actionPerformed(e);
			}
		});
		fileTransPanel.setBorder(fileTransBorder);
		fileTransPanel.setLayout(fileTransLayout);
		fileProgressLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fileProgressLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		// Two spaces rather than empty text keep the label one text line high before any progress
		// message arrives.
		fileProgressLabel.setText("  ");
		kernelLabel.setForeground(Color.red);
		kernelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kernelLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		kernelLabel.setText("Use Kernel mode for reprogramming");
		fileTransBorder.setTitleColor(Color.blue);
		aboutButton.setHorizontalTextPosition(SwingConstants.CENTER);
		aboutButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		aboutButton.setIcon(ImageMgr.getImageIcon("WELVEVIA"));
		aboutButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aboutButton_actionPerformed(e);
			}
		});
		aboutPanel.setLayout(aboutLayout);
		sendAllBtn.setText("Send All");
		// Outer grid: the command pane is at column 0, the progress panel at column 1 and the
		// about panel at column 2. The command and about panels each span rows 1 to 2.
		this.add(buttonCmdPane,  new GridBagConstraints(0, 1, 1, 2, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));
		// Run Kernel sits in column 0 and Run Main App in column 1. Run Main App gets 20 pixels of
		// extra height through ipady.
		buttonCmdPane.add(runMainAppBtn,  new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 0, 20));
		buttonCmdPane.add(runKernelBtn,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 0, 0));
		// The warning label spans both visible button columns under the buttons.
		buttonCmdPane.add(kernelLabel,  new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		buttonCmdPane.add(sendAllBtn,  new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 0, 0));
		this.add(fileTransPanel,  new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 10), 0, 0));
		fileTransPanel.add(fileProgressLabel, BorderLayout.CENTER);
		this.add(aboutPanel,  new GridBagConstraints(2, 1, 1, 2, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));
		aboutPanel.add(aboutButton,BorderLayout.CENTER);
		// The button shows the version read from VersionIni, with the icon above the text.
		aboutButton.setText(VersionIni.instance().getVersion());
		// The Send All button is kept hidden
		sendAllBtn.setVisible(false);
	}

	   /**
   	 * Run main app btn_action performed.
   	 * 
   	 * @param e the e
   	 */
   	final void runMainAppBtn_actionPerformed(ActionEvent e) {
		runMainApp();
		  
	  }

	  /**
  	 * Run kernel btn_action performed.
  	 * 
  	 * @param e the e
  	 */
  	final void runKernelBtn_actionPerformed(ActionEvent e) {
		  getModel().sendRunKernel();
	  }
	  
	  /**
    	 * Run main app.
    	 */
    	public abstract void runMainApp();
	  

	  /**
    	 * About button_action performed.
    	 * 
    	 * @param e the e
    	 */
    	final void aboutButton_actionPerformed(ActionEvent e) {
		// This dialog shows a fixed version string, separate from the VersionIni version on the
		// button.
		JAboutDialog jab = new JAboutDialog("Prg Application",
		Version.ALPHAPRG_LONG_VER);
		JOptionPane.showMessageDialog(this.getParent(),jab,"About Prg Application",JOptionPane.PLAIN_MESSAGE);
	  }

	  /**
    	 * Gets the model.
    	 * 
    	 * @return the model
    	 */
    	public abstract ProgUtilityModel getModel();

	  /**
    	 * Sets the file msg.
    	 * 
    	 * @param msg the new file msg
    	 */
    	void setFileMsg(String msg) {
		fileProgressLabel.setText(msg);
	  }

	  /**
    	 * User mode changed.
    	 * 
    	 * @param mode the mode
    	 */
    	void userModeChanged(TechMode mode) {
		// The debug flag in AlphaPrgIni enables programming in any mode. Otherwise only FE_DEBUG
		// and FE_SUPERVISOR_MODE enable it.
		boolean canProg = AlphaPrgIni.getInstance().isDebugMode() || (mode == TechMode.FE_DEBUG || mode == TechMode.FE_SUPERVISOR_MODE);
		 
		enableProgramming(canProg);
	  }
		
		/**
    	 * Enable programming.
    	 * 
    	 * @param enable the enable
    	 */
    	protected void enableProgramming(boolean enable) {
			// Only the two mode buttons follow the user mode. Send All is not touched here.
			runMainAppBtn.setEnabled(enable);
			runKernelBtn.setEnabled(enable);
		}

		/** The mode listener. */
		private EventListener modeListener = new EventListener () {
			  public void eventGenerated(EventType event,Object closure,
			                             Object source) {
			    // All other event types are ignored. The closure must be a TechMode, or the cast
			    // throws ClassCastException.
			    if (event == TechModeModel.MODE_CHANGED) {
			      userModeChanged((TechMode)closure);
			    }
			  }
			};

}
