/*
 * Builds and runs the main window of the Remotes programming utility. The window holds a tabbed
 * area with two views sharing one RemotesModel, a Run Kernel button, a file-transfer progress
 * label and an About button. The model is opened on the serial port named in the ini file. Model
 * events come back through modelListener, which updates the progress label or shows an error
 * dialog. Closing the window closes the model and ends the process, and a resize listener keeps
 * the window from shrinking below the content pane's minimum size.
 */
package com.welvevia.remotesutility.gui;

import com.welvevia.gui.JAboutDialog;
import com.welvevia.gui.ParentFrameHolder;
import com.welvevia.progutility.model.ProgUtilityModel;
import com.welvevia.remotesutility.Version;
import com.welvevia.remotesutility.model.RemotesIni;
import com.welvevia.remotesutility.model.RemotesModel;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;
import com.welvevia.util.images.ImageMgr;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class RemotesUtilityFrame extends JFrame {
    protected static final Logger logger = Logger.getLogger(ProgUtilityModel.class);

    private RemotesView remotesView;
    private ConfigView configView;

    private JPanel contentPane;
    private JTabbedPane mainPane = new JTabbedPane();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private JPanel buttonCmdPane = new JPanel();
    private JButton runKernelBtn = new JButton();
    private JPanel fileTransPanel = new JPanel();
    private TitledBorder fileTransBorder;
    private JPanel aboutPanel = new JPanel();
    private JButton aboutButton = new JButton();
    JLabel fileProgressLabel = new JLabel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JLabel kernelLabel = new JLabel();
    private RemotesModel utilModel;
    /**
     * Both events carry their text in closure and are cast to String, so any other closure type
     * for these events would throw ClassCastException; other event types are ignored.
     */
    private EventListener modelListener = new EventListener() {
        public void eventGenerated(EventType event, Object closure, Object source) {
            if( event == ProgUtilityModel.FILE_MSG ) {
                fileProgressLabel.setText((String)closure);
            }
            else if( event == ProgUtilityModel.ERROR_MSG ) {
                showErrorDialog((String)closure);
            }
        }
    };
    private BorderLayout borderLayout2 = new BorderLayout();
    private Border border1;


    public RemotesUtilityFrame() {
        // Without this mask, processWindowEvent would not receive WINDOW_CLOSING, since no
        // WindowListener is added, and closing the window would skip shutdown and System.exit.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Dialogs such as the BootLoader file selector take the main frame as their parent.
        ParentFrameHolder.instance().setMainFrame(this);
        // All components, and the model through initMainPane, are built here, so the frame is
        // fully set up before the constructor returns.
        jbInit();
    }

    /**
     * Component initialization.
     */
    private void jbInit(){

        contentPane = (JPanel) getContentPane();
        fileTransBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"File Transfer Progress");
        border1 = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Processor Mode"),BorderFactory.createEmptyBorder(0,5,0,5));
        contentPane.setLayout(gridBagLayout1);
        setSize(740,600);
        // this_componentResized reads this minimum size as the lower bound for the frame's width
        // and height.
        contentPane.setMinimumSize(new Dimension(740, 600));
        contentPane.setPreferredSize(new Dimension(740, 600));
        setTitle("Remotes Programming Utility");
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        buttonCmdPane.setBorder(border1);
        buttonCmdPane.setMinimumSize(new Dimension(260, 72));
        buttonCmdPane.setPreferredSize(new Dimension(260, 72));
        buttonCmdPane.setLayout(borderLayout2);
        runKernelBtn.setText("Run Kernel");
        runKernelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                runKernelBtn_actionPerformed(e);
            }
        });
        fileTransPanel.setBorder(fileTransBorder);
        fileTransPanel.setLayout(borderLayout1);
        fileProgressLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fileProgressLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        fileProgressLabel.setText("  ");
        kernelLabel.setForeground(Color.red);
        kernelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        kernelLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        kernelLabel.setText("Use Kernel mode for reprogramming");
        fileTransBorder.setTitleColor(Color.blue);
        aboutButton.setMaximumSize(new Dimension(60, 51));
        aboutButton.setMinimumSize(new Dimension(60, 51));
        aboutButton.setPreferredSize(new Dimension(60, 51));
        aboutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                aboutButton_actionPerformed(e);
            }
        });
        // Row 0 spans all three columns with both weights at 1.0, so the tabbed pane takes every
        // extra pixel of height and most of the extra width.
        contentPane.add(mainPane,                 new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
                ,GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 10), 0, 0));
        contentPane.add(buttonCmdPane, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 5, 10), 0, 0));
        buttonCmdPane.add(runKernelBtn, BorderLayout.NORTH);
        buttonCmdPane.add(kernelLabel, BorderLayout.SOUTH);
        // This cell is the only one in row 1 with weightx 1.0, so the progress panel absorbs
        // horizontal growth while the Run Kernel and About cells keep their sizes.
        contentPane.add(fileTransPanel,  new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 10), 0, 0));
        fileTransPanel.add(fileProgressLabel,  BorderLayout.CENTER);
        contentPane.add(aboutPanel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));
        aboutPanel.add(aboutButton, null);
        ImageIcon welveviaImg = ImageMgr.getImageIcon("WELVEVIA");
        aboutButton.setIcon(welveviaImg);
        initMainPane();
        // With no default button, Enter inside the tabs does not trigger Run Kernel or About.
        getRootPane().setDefaultButton(null);
    } // end jbInit

    private void initMainPane() {
        try {
            // The port name comes from the serialPort key in the PORTS section, and any failure
            // from here to startReceiving lands in the catch below.
            String port = RemotesIni.instance().getIniFile().getValue("PORTS","serialPort");
            utilModel = new RemotesModel(port, Logger.getLogger("HYDRA"));
            remotesView = new RemotesView(utilModel);
            configView  = new ConfigView(utilModel);
            // The listener and both tabs are in place before receiving starts, so early FILE_MSG
            // or ERROR_MSG events find their label and frame.
            remotesView.getModel().addListener(modelListener);
            mainPane.addTab("Remotes",remotesView);
            mainPane.addTab("Config",configView);
            // Make sure all is running before we start receiving data
            utilModel.startReceiving();
        }
        catch(Exception ex) {
            logger.error("Cannot read com port",ex);
            // Without a model Run Kernel has nothing to send through.
            runKernelBtn.setEnabled(utilModel != null);
            showErrorDialog("Cannot read com port: " + ex.getMessage());
        }
    }

    /**
     * super runs first so any registered window listeners still see the event before the model is
     * closed and the JVM exits.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            shutdown();
            System.exit(0);
        }
    }

    private void shutdown() {
        // the model is missing when the port could not be opened
        if (utilModel != null) {
            utilModel.close();
        }
    }

    final void runKernelBtn_actionPerformed(ActionEvent e) {
        // This relies on the button being disabled when utilModel is null, so the call does not
        // fail.
        utilModel.sendRunKernel();
    }

    final void showErrorDialog(String msg) {
        JOptionPane.showMessageDialog(this, msg,"Error",JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The frame is clamped to the content pane's minimum of 740 by 600. For example, dragging the
     * frame to 500 by 650 sets tooSmall, keeps H at 650 and resets the size to 740 by 650. A frame
     * of 800 by 700 is left untouched, and setSize is skipped so no extra resize is triggered.
     */
    void this_componentResized(ComponentEvent e) {
        boolean tooSmall = false;
        double cPW, W, cPH, H;

        cPW = contentPane.getMinimumSize().getWidth();
        W = this.getWidth();
        if ( W < cPW) {
            W = cPW;
            tooSmall = true;
        }

        cPH = contentPane.getMinimumSize().getHeight();
        H = this.getHeight();
        if ( H < cPH) {
            H = cPH;
            tooSmall = true;
        }

        if ( tooSmall) {
            this.setSize((int)W, (int)H);
        }
    }

    void aboutButton_actionPerformed(ActionEvent e)
    {
        // The about panel is shown as the message body of a plain option pane rather than as its
        // own window, with the version taken from Version.REMOTES_VER.
        JAboutDialog jab=new JAboutDialog("Remotes Application",Version.REMOTES_VER);
        JOptionPane.showMessageDialog(this.getParent(),jab,"About Remotes Application",JOptionPane.PLAIN_MESSAGE);
    }

}
