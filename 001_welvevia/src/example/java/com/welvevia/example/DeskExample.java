/*
 * Builds a frame from an AudioSystem whose configuration is already loaded. The constructor reads
 * the local desk's input ports and its input port lists, then wraps a table model over the ports
 * in a TableSorter. Header clicks reach that sorter through HeaderListener and the one shared
 * SortButtonRenderer. A button in the list bar looks up its IOList by name and writes that list's
 * name and size to the display. main sets up logging, loads the configuration and shows the frame.
 */
package com.welvevia.example;

import com.welvevia.gui.DeskColours;
import com.welvevia.gui.button.ButtonPanel;
import com.welvevia.gui.button.MutexButtonPanel;
import com.welvevia.gui.claf.TwoLineTextTrimod;
import com.welvevia.gui.claf.TwoLineTextTrimodUI;
import com.welvevia.gui.table.HeaderListener;
import com.welvevia.gui.table.JWelveviaTable;
import com.welvevia.gui.table.SortButtonRenderer;
import com.welvevia.gui.table.TableSorter;
import com.welvevia.gui.table.WelveviaTableModel;
import com.welvevia.system.audio.common.AudioSystem;
import com.welvevia.system.audio.common.AudioSystemFactory;
import com.welvevia.system.audio.common.IOList;
import com.welvevia.system.audio.common.Port;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;
import com.welvevia.util.images.ImageMgr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Example of the library: the desk model built from the config.ini and SETUP.INI that PATH.INI
 * leads to (-DwelveviaPath), its input ports in a table sorted by a header click, and a bar of
 * its input lists beside an LCD display that shows the chosen list and its number of ports.
 */
public class DeskExample extends JFrame {
    private static final Logger logger = Logger.getLogger(DeskExample.class);
    /**
     * Column headings; a heading's position is the index that getValueAt uses to pick the cell
     * value.
     */
    private static final String[] COLUMNS = {"Port", "Label", "Type", "List"};

    /**
     * Input ports of the local desk node: table row i shows ports[i], and the row count is the
     * array length.
     */
    private Port[] ports;
    /**
     * Maps each input list name to its IOList, so a selected button can find its list by name;
     * with two lists of the same name, the later one is the one kept.
     */
    private Map lists = new HashMap();
    /**
     * Button labels for the list bar, in the order getInputPortLists returns the lists.
     */
    private List listNames = new ArrayList();
    private TableSorter sorter;
    private JWelveviaTable table;
    /**
     * One renderer serves every header column and the HeaderListener, so the sort state it keeps
     * decides every header icon.
     */
    private SortButtonRenderer renderer = new SortButtonRenderer(ImageMgr.getImageIcon("male"),
            ImageMgr.getImageIcon("maleDown"), ImageMgr.getImageIcon("maleUp"));
    private MutexButtonPanel listBar = new MutexButtonPanel();
    private TwoLineTextTrimod display = new TwoLineTextTrimod(new TwoLineTextTrimodUI());
    private JPanel sidePanel = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout2 = new BorderLayout();

    public DeskExample(AudioSystem audioSystem) {
        ports = audioSystem.getInputPorts(AudioSystem.LOCAL_DESK_NODE);
        IOList[] inputLists = audioSystem.getInputPortLists();
        for (int i = 0; i < inputLists.length; i++) {
            listNames.add(inputLists[i].getName());
            lists.put(inputLists[i].getName(), inputLists[i]);
        }
        // The table sees rows through the sorter, while this inner model always answers in the
        // order of the ports array.
        sorter = new TableSorter(new WelveviaTableModel() {
            public int getRowCount() {
                return ports.length;
            }

            public int getColumnCount() {
                return COLUMNS.length;
            }

            public String getColumnName(int col) {
                return COLUMNS[col];
            }

            // All four values are built on each call and the one at col is returned. The port ID
            // is an Integer, so TableSorter compares it by number and puts 2 before 10, not after
            // it as text would.
            public Object getValueAt(int row, int col) {
                Port port = ports[row];
                Object[] values = {new Integer(port.getID()), port.getUserLabel(), port.getType(),
                                   port.getList().getName()};
                return values[col];
            }
        });
        table = new JWelveviaTable(sorter);
        // Until a list is chosen, the display shows the desk label and the total count of desk
        // input ports.
        setTitle(audioSystem.getDeskLabel());
        display.setLineOneTxt(audioSystem.getDeskLabel());
        display.setLineTwoTxt(String.valueOf(ports.length));
        jbInit();
    }

    private void jbInit() {
        this.getContentPane().setLayout(borderLayout1);
        sidePanel.setLayout(borderLayout2);
        display.setForeground(DeskColours.GREEN_ON);
        display.setBackground(Color.black);
        // Each column gets the same renderer so all headers show the icon for their own sort
        // state.
        for (int col = 0; col < COLUMNS.length; col++) {
            table.getColumnModel().getColumn(col).setHeaderRenderer(renderer);
        }
        JTableHeader header = table.getTableHeader();
        header.addMouseListener(new HeaderListener(header, renderer, sorter));
        // The bar gets one button per entry in listNames, in that order.
        listBar.initButtonPanel(listNames, false, ButtonPanel.VERTICAL, ButtonPanel.CENTRE);
        listBar.addListener(new EventListener() {
            public void eventGenerated(EventType eventType, Object closure, Object source) {
                // Other event types are ignored; the closure is used as the key into lists.
                if (eventType == ButtonPanel.BUTTON_SELECTED) {
                    IOList list = (IOList) lists.get(closure);
                    display.setLineOneTxt(list.getName());
                    display.setLineTwoTxt(String.valueOf(list.size()));
                }
            }
        });
        this.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        this.getContentPane().add(sidePanel, BorderLayout.EAST);
        sidePanel.add(display, BorderLayout.NORTH);
        sidePanel.add(listBar, BorderLayout.CENTER);
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.setSize(640, 600);
    }

    public static void main(String[] args) {
        // Sends log4j output to the console before anything logs.
        BasicConfigurator.configure();
        // The sample SETUP.INI names a few ports only; the factory logs each port section it lacks.
        Logger.getLogger(AudioSystemFactory.class).setLevel(Level.OFF);
        try {
            AudioSystem audioSystem = AudioSystem.getAudioSystem();
            // The configuration must be loaded before the constructor reads the ports and lists
            // from it.
            audioSystem.loadConfiguration();
            new DeskExample(audioSystem).setVisible(true);
        } catch (Exception ex) {
            logger.error("Starting the example", ex);
        }
    }
}
