/*
 * Lays out the configuration screen. The left column holds I/P address panels for two ports above
 * MAC address panels for the same two ports. On the right, a scrolling text area spans all four
 * rows. Each sub-panel is given the shared model plus a readback command, a send command and a
 * port title. The constructor registers a listener with the model before the layout is built, and
 * every message the model passes to that listener is appended to the text area.
 */
package com.welvevia.remotesutility.gui;

import com.welvevia.progutility.gui.ProgUtilTextArea;
import com.welvevia.remotesutility.model.RemotesModel;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ConfigView extends JPanel {

    private RemotesModel utilModel;

    private MACPanel mac1Panel,mac2Panel;
    private IPPanel ip1Panel, ip2Panel;

    private JScrollPane rcvTextScroll = new JScrollPane();
    ProgUtilTextArea rcvTA = new ProgUtilTextArea();

    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    // Appends every received message to the text area
    private EventListener msgListener = new com.welvevia.util.event.EventListener() {
        public void eventGenerated(EventType event, Object _closure, Object _source) {
            // The closure is cast to String, so the model must pass text here; any other type
            // throws ClassCastException.
            rcvTA.append((String) _closure);
        }
    };


    public ConfigView(RemotesModel utilModel)
    {
        this.utilModel = utilModel;

        // The text area is created when its field is initialised, so the listener can append even
        // before jbInit runs.
        utilModel.addRcvListener(msgListener);

        jbInit();
    }

    private void jbInit()
    {
        mac1Panel = new MACPanel(utilModel, "RM", "PM", "Port 1");
        mac2Panel = new MACPanel(utilModel, "GM", "SM", "Port 2");
        ip1Panel = new IPPanel(utilModel, "RI", "PI", "Port 1");
        ip2Panel = new IPPanel(utilModel, "GI", "SI", "Port 2");

        rcvTA.setFont(new Font("Dialog", 0, 10));

        this.setLayout(gridBagLayout1);
        // Only the scroll pane has a vertical weight, so it takes all spare height while the four
        // address panels keep their preferred heights.
        this.add(ip1Panel,   new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
        this.add(ip2Panel,   new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 40, 10), 0, 0));
        this.add(mac1Panel,   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
        this.add(mac2Panel,   new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));

        this.add(rcvTextScroll,   new GridBagConstraints(1, 0, 1, 4, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        rcvTextScroll.getViewport().add(rcvTA, null);
    }
}
