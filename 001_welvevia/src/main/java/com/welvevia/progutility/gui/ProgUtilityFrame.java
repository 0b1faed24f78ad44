/*
 * Builds one tab for each valid port entry in AlphaPrgIni. Each tab is a console, DSP rack or I/O
 * rack view with its own named logger and the frame's single TechModeModel. Each view's model
 * sends errors to one shared listener, which opens an error dialog. Only after every tab exists
 * does the constructor start each model receiving. On window closing, every port is closed:
 * console views through their own shutdown, and the others through their model.
 */
package com.welvevia.progutility.gui;

import com.welvevia.gui.ParentFrameHolder;
import com.welvevia.progutility.Version;
import com.welvevia.progutility.model.AlphaPrgIni;
import com.welvevia.progutility.model.LogProperties;
import com.welvevia.progutility.model.ProgUtilityModel;
import com.welvevia.system.kind.DeskType;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;
import com.welvevia.util.usermode.TechModeModel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * Main window of the programming utility: one tab for each port that alphaprg.ini configures,
 * all sharing one user mode. Closing the window closes the ports.
 */
public class ProgUtilityFrame extends JFrame {
    private static final Logger logger = Logger.getLogger(ProgUtilityFrame.class);

    private JTabbedPane mainPane = new JTabbedPane();
    private TechModeModel techModeModel = new TechModeModel();
    /**
     * Views in tab order; used to start every model receiving and to close every port.
     */
    private List views = new ArrayList();

    /** Shows the errors that a port's model reports. */
    private EventListener errorListener = new EventListener() {
        public void eventGenerated(EventType event, Object closure, Object source) {
            if (event == ProgUtilityModel.ERROR_MSG) {
                showErrorDialog((String) closure);
            }
        }
    };

    public ProgUtilityFrame() {
        // Lets processWindowEvent get window events without a WindowListener being registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // The frame is registered as the main frame before jbInit builds any view.
        ParentFrameHolder.instance().setMainFrame(this);
        jbInit();
        // Everything is built before data is received.
        for (Iterator iter = views.iterator(); iter.hasNext(); ) {
            ((BaseView) iter.next()).getModel().startReceiving();
        }
    }

    private void jbInit() {
        setTitle(DeskType.getCurrentDeskType().getDeskName() + " Programming Utility "
                 + Version.ALPHAPRG_LONG_VER);
        setSize(new Dimension(900, 680));
        // Closing disposes the frame instead of exiting; processWindowEvent closes the ports.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(mainPane, BorderLayout.CENTER);
        // Each of the six entries is checked on its own, and an invalid one gets no tab, so the
        // frame holds between zero and six tabs.
        AlphaPrgIni ini = AlphaPrgIni.getInstance();
        if (ini.isConsolePrimaryValid()) {
            addView("Console", new ConsoleView(ini.getConsolePrimary(),
                    ini.isConsolePrimaryLogging(), portLogger(LogProperties.CONSP), techModeModel));
        }
        if (ini.isConsoleSecondaryValid()) {
            addView("Secondary Console", new ConsoleView(ini.getConsoleSecondary(),
                    ini.isConsoleSecondaryLogging(), portLogger(LogProperties.CONSS), techModeModel));
        }
        if (ini.isDspPrimaryValid()) {
            addView("DSP Rack", new DspRackView(ini.getDspPrimary(),
                    ini.isDspPrimaryLogging(), portLogger(LogProperties.DSPP), techModeModel));
        }
        if (ini.isDspSecondaryValid()) {
            addView("Secondary DSP Rack", new DspRackView(ini.getDspSecondary(),
                    ini.isDspSecondaryLogging(), portLogger(LogProperties.DSPS), techModeModel));
        }
        if (ini.isIoPrimaryValid()) {
            addView("I/O Rack", new IORackView(ini.getIoPrimary(),
                    ini.isIOPrimaryLogging(), portLogger(LogProperties.IOCTRLP), techModeModel));
        }
        if (ini.isIoSecondaryValid()) {
            addView("Secondary I/O Rack", new IORackView(ini.getIoSecondary(),
                    ini.isIOSecondaryLogging(), portLogger(LogProperties.IOCTRLS), techModeModel));
        }
    }

    /** Port loggers go by the upper-case key, as LogProperties sets them up. */
    private static Logger portLogger(String key) {
        // The key's case does not matter: "abc" and "ABC" both name the logger "ABC".
        return Logger.getLogger(key.toUpperCase());
    }

    private void addView(String title, BaseView view) {
        // The error listener is attached before the constructor starts receiving, so errors from
        // the first data already reach the dialog.
        view.getModel().addListener(errorListener);
        mainPane.addTab(title, view);
        views.add(view);
    }

    protected void processWindowEvent(WindowEvent e) {
        // The superclass handles DISPOSE_ON_CLOSE first; the ports are then closed on
        // WINDOW_CLOSING only, not again on WINDOW_CLOSED.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            shutdown();
        }
    }

    /** Closes every port; rack views have no shutdown of their own. */
    private void shutdown() {
        logger.warn("closing the ports");
        for (Iterator iter = views.iterator(); iter.hasNext(); ) {
            BaseView view = (BaseView) iter.next();
            if (view instanceof ConsoleView) {
                ((ConsoleView) view).shutdown();
            } else {
                view.getModel().close();
            }
        }
    }

    /**
     * Modal message dialog centred on this frame, with the model's message as its text.
     */
    final void showErrorDialog(String msg) {
        JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
