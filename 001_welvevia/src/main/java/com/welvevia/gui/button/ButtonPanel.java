package com.welvevia.gui.button;

import com.welvevia.util.event.DefaultEventType;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventNotifier;
import com.welvevia.util.event.EventType;
import com.welvevia.util.images.ImageMgr;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Lays out named buttons in one row or column and reports selection changes to listeners as
 * BUTTON_SELECTED or BUTTON_DESELECTED events carrying the button name.
 */
public class ButtonPanel extends JPanel {
    private static final Logger logger = Logger.getLogger(ButtonPanel.class.getName());
    private BorderLayout borderLayout2 = new BorderLayout();

    private int placement;
    private int orientation;

    public static final EventType BUTTON_SELECTED   = new DefaultEventType();
    public static final EventType BUTTON_DESELECTED = new DefaultEventType();

    public static final int VERTICAL   = 0;
    public static final int HORIZONTAL = 1;

    /**
     * Placement values. Anything other than TOP, BOTTOM, RIGHT or LEFT, including CENTRE, puts the
     * buttons in the centre region.
     */
    public static final int TOP    = 11;
    public static final int LEFT   = 17;
    public static final int CENTRE = 10;
    public static final int BOTTOM = 15;
    public static final int RIGHT  = 13;

    /**
     * buttonPanelMapping goes from button to name and labelToButtonMap from name to button. A
     * repeated name keeps only the latest button in labelToButtonMap, while displayList still
     * holds both.
     */
    protected HashMap  buttonPanelMapping = new HashMap();
    protected HashMap  labelToButtonMap   = new HashMap();
    protected ArrayList displayList       = new ArrayList();
    /**
     * Keeps selection order. The same button can appear more than once because selecting does not
     * check for it.
     */
    protected ArrayList selectedButtons   = new ArrayList();

    private GridLayout gridLayout1 = new GridLayout();
    private JPanel buttonContainer  = new JPanel();
    private EventNotifier notifier  = new EventNotifier(true);

    public ButtonPanel() {
        jbInit();
    }

    private void jbInit() {
        buttonContainer.setLayout(gridLayout1);
        this.setLayout(borderLayout2);
        buttonContainer.setOpaque(false);
        this.setOpaque(false);
        this.add(buttonContainer, BorderLayout.CENTER);

        setBorder(BorderFactory.createEmptyBorder(10, 10,10,10));
    }

    /**
     * This takes the first of the buttons and will select it in the case of mutex buttons preselected.
     *
     */
    public void selectFirstButton() {
        // With no buttons nothing is selected and no event fires.
        if (displayList.size() <= 0) {
            return;
        }

        StoredButton sButton = (StoredButton) displayList.get(0);
        selectButton(sButton.button);
    }

    /**
     * Builds a set of buttons given a collection of button names
     *
     * @param buttonNames names of the buttons to be added
     * @param localize should we localize
     * @param direction the orientation of the panel
     * @param placement the placement of the panel
     */
    public final void initButtonPanel(Collection buttonNames,
                                      boolean localize,
                                      int direction,
                                      int placement) {
        initButtonPanel(buttonNames, localize, direction, placement, new ListButton());
    }
    
    public final void initButtonPanel(Collection buttonNames,
                                      boolean localize,
                                      int direction,
                                      int placement,
                                      WelveviaButton prototype) {
        
        // Overloads without a bundle load it by this base name. getBundle throws
        // MissingResourceException when it cannot be found.
        initButtonPanel(buttonNames, localize, direction, placement,
                prototype, ResourceBundle.getBundle("com.welvevia.gui.button.ButtonRes"));
    }

    /**
     * Builds a set of buttons given a collection of button names
     * Uses a centred <code>ListButton</code> prototype and the given resource bundle
     * Localize defaults to true
     * 
     * @param buttonNames names of the buttons to be added
     * @param direction the orientation of the panel
     * @param placement the placement of the panel
     */
    public final void initButtonPanel(Collection buttonNames,
                                      int direction,
                                      int placement,
                                      ResourceBundle res) {
        ListButton lb = new ListButton();
        lb.setHorizontalAlignment(ListButton.CENTER);
        lb.setHorizontalTextPosition(ListButton.CENTER);
        initButtonPanel(buttonNames, direction, placement, lb, res);
    }
    
    /**
     * Builds a set of buttons given a collection of button names
     * Uses the specified prototype button and the given resource bundle
     * Localize defaults to true
     * 
     * @param buttonNames names of the buttons to be added
     * @param direction the orientation of the panel
     * @param placement the placement of the panel
     */    
    public final void initButtonPanel(Collection buttonNames,
            								int direction,
            								int placement,
            								WelveviaButton prototype,
            								ResourceBundle res) {
    	initButtonPanel(buttonNames, true, direction, placement, prototype, res);
    }

    /**
     * Builds a set of buttons given a collection of button names
     * Uses a centred <code>ListButton</code> prototype and the given resource bundle
     * 
     * @param buttonNames names of the buttons to be added
     * @param localize should we localize
     * @param direction the orientation of the panel
     * @param placement the placement of the panel
     */
    public final void initButtonPanel(Collection buttonNames,
                                      boolean localize,
                                      int direction,
                                      int placement,
                                      ResourceBundle res) {
        ListButton lb = new ListButton();
        lb.setHorizontalAlignment(ListButton.CENTER);
        lb.setHorizontalTextPosition(ListButton.CENTER);
        initButtonPanel(buttonNames, localize, direction, placement, lb, res);
    	
    }

    /**
     * Builds a set of buttons given a collection of button names
     *
     * @param buttonNames names of the buttons to be added
     * @param localize should we localize
     * @param direction the orientation of the panel
     * @param placement the placement of the panel
     * @param prototype the prototype button to use
     * @param res the resource bundle to use
     */
    public final void initButtonPanel(Collection buttonNames,
                                      boolean localize,
                                      int direction,
                                      int placement,
                                      WelveviaButton prototype,
                                      ResourceBundle res) {
        // These two values lay out the whole panel. The per-button values stored by later
        // addButton calls are not used for layout.
        this.placement   = placement;
        this.orientation = direction;

        Iterator namesIter = buttonNames.iterator();
        // Positions run from 0 and existing buttons are kept, so a second call inserts the new
        // names ahead of them. A skipped name takes no position.
        int i = 0;
        while (namesIter.hasNext()) {
            int count = displayList.size();
            addButtonNoRefresh(i, (String) (namesIter.next()), localize, direction,placement, prototype, res);
            i += displayList.size() - count;
        }

        // The layout is rebuilt once after all names rather than once per button.
        displayButtons();
    }

    public int getButtonCount() {
        return displayList.size();
    }

    /**
     * Adds an event listener
     * @param listener the event listener
     */
    public void addListener(EventListener listener) {
        notifier.addListener(listener);
    }

    /**
     * Removes an event listener
     * @param listener the event listener
     */
    public void removeListener(EventListener listener) {
        notifier.removeListener(listener);
    }

    /**
     * Adds a button to the button panel
     * @param name name of the button
     * @param localize localize the button
     * @param prototype prototype of the button being loaded in to the panel
     */
    public void addButton(String name, boolean localize, int orientation,int placement,WelveviaButton prototype) {
        // Appends after the last button.
        addButtonAt(displayList.size(), name, localize, orientation,placement,prototype);
    }

    /**
     * Adds a button to the button panel
     * @param pos position of the button
     * @param name name of the button
     * @param localize localize the button
     * @param prototype prototype of the button being loaded in to the panel
     */
    public void addButtonAt(int pos, String name, boolean localize, int orientation,int placement,WelveviaButton prototype) {    	
    	addButtonAt(pos, name, localize, orientation, placement, prototype, ResourceBundle.getBundle("com.welvevia.gui.button.ButtonRes"));
    }
    
    /**
     * Adds a button to the button panel
     * @param pos position of the button
     * @param name name of the button
     * @param localize localize the button
     * @param prototype prototype of the button being loaded in to the panel
     */
    public void addButtonAt(int pos, String name, boolean localize, int orientation,int placement,WelveviaButton prototype,ResourceBundle res) {
        addButtonNoRefresh(pos, name, localize, orientation,placement,prototype,res);
        // Each single add rebuilds the whole layout.
        displayButtons();
    }
    
    private void addButtonNoRefresh(int pos, String name, final boolean localize, final int orientation, final int placement, final WelveviaButton prototype, ResourceBundle res) {
        WelveviaButton button = null;

        try {
        	// copy the prototype by serializing it
        	ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        	ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
			objectOut.writeObject(prototype);
			ByteArrayInputStream byteIn = new  ByteArrayInputStream(byteOut.toByteArray());
			ObjectInputStream objectIn = new ObjectInputStream(byteIn);
			// Every name gets its own copy, so the prototype is never placed in the panel and its
			// settings, such as alignment, carry over. The prototype must be serializable;
			// otherwise the IOException is logged and no button is added.
			button = (WelveviaButton) objectIn.readObject();
			
            String text;

            if (localize) {
                // An unknown key throws MissingResourceException. The name is then skipped with a
                // warning and no button is added.
                text = res.getString(name);
            } else {
                text = name;
            }

            // The icon is looked up by the raw name, not the localised text.
            ImageIcon icon = ImageMgr.getImageIcon(name);

            button.setText(text);

            if (icon != null) {
               button.setIcon(icon);
            }
            
            // Clicks go through buttonClicked so subclasses can change the selection rule.
            button.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent event) {
                  buttonClicked(event.getSource());
               }
            });

            StoredButton sButton = new StoredButton(button, orientation,placement);
            buttonPanelMapping.put(button, name);
            labelToButtonMap.put(name, button);
            displayList.add(pos, sButton);
        } catch (MissingResourceException missingRes) {
        	logger.warn("Resource not found :" + missingRes );
        } catch (IOException e) {
			logger.fatal(e);
		} catch (ClassNotFoundException e) {
			logger.fatal(e);
		} catch (Exception ex) {
			logger.warn("Exception : " + ex);
		}
    }
    
    /**
     * Removes all buttons from the button panel
     */
    public void removeAllButtons() {
        // The selection goes with the buttons, and the emptied layout is shown at once.
        buttonPanelMapping.clear();
        labelToButtonMap.clear();
        displayList.clear();
        selectedButtons.clear();
        displayButtons();
    }
    
    private void displayButtons() {
        int rows, cols;
        // The container is rebuilt from scratch, so a removed or reordered button never lingers.
        buttonContainer.removeAll();
        this.removeAll();
        this.setLayout(new BorderLayout());
        if (orientation == HORIZONTAL) {
            rows = 1;
            // Four buttons give GridLayout(1, 4) horizontally and (4, 1) otherwise; any value but
            // HORIZONTAL counts as vertical. An empty list gives zero columns or rows, which
            // GridLayout accepts because the other count is 1.
            cols = displayList.size();
        } else {
            cols = 1;
            rows = displayList.size();
        }

        // Leaves 5 pixel gaps between cells.
        buttonContainer.setLayout(new GridLayout(rows, cols, 5, 5));

        if (placement == TOP) {
            this.add(BorderLayout.NORTH, buttonContainer);
        } else if (placement == BOTTOM) {
            this.add(BorderLayout.SOUTH, buttonContainer);
        } else if (placement == RIGHT) {
            this.add(BorderLayout.EAST, buttonContainer);
        } else if (placement == LEFT) {
            this.add(BorderLayout.WEST, buttonContainer);
        } else {
            this.add(BorderLayout.CENTER, buttonContainer);
        }
        
        Iterator iter = displayList.iterator();
        while (iter.hasNext()) {
            StoredButton sButton = (StoredButton) iter.next();
            WelveviaButton button = sButton.button;
            buttonContainer.add(button);
        }
        revalidate();
        repaint();
    }

    /**
     * Trigger the event change notification
     */
    protected void buttonClicked(Object b) {
        // Events from buttons not in this panel are ignored. A click toggles the button's
        // selection.
        String name = (String) buttonPanelMapping.get(b);
        if (name != null) {
            WelveviaButton button = (WelveviaButton) b;
            if (button.isSelected()) {
                deselectButton(button, name);
            } else {
                selectButton(button, name);
            }
        }
    }

    protected void selectButton(WelveviaButton button, String name) {
        button.setSelected(true);
        // There is no duplicate check. Selecting an already selected button adds it again and
        // fires a second BUTTON_SELECTED.
        selectedButtons.add(button);
        notifier.fireEventChanged(BUTTON_SELECTED, name, this);
    }

    protected void deselectButton(WelveviaButton button, String name) {
        button.setSelected(false);
        // ArrayList.remove drops only the first occurrence.
        if (selectedButtons.contains(button)) {
            selectedButtons.remove(button);
        }
        notifier.fireEventChanged(BUTTON_DESELECTED, name, this);
    }

    /**
     * Selects button from button name
     * @param buttonName the button to select
     */
    public void selectButton(String buttonName) {
        WelveviaButton button = (WelveviaButton) labelToButtonMap.get(buttonName);
        if (button != null) {
            selectButton(button, buttonName);
        }
    }

    /**
     * Deselects button from button name
     * @param buttonName  button to deselect
     */
    public void deselectButton(String buttonName) {
        WelveviaButton button = (WelveviaButton) labelToButtonMap.get(buttonName);
        if (button != null) {
            deselectButton(button, buttonName);
        }
    }

    /**
     * Selects button
     * @param button button to select
     */
    public void selectButton(WelveviaButton button) {
        // For a button not in this panel the name is null, and the event is still fired with it.
        String buttonName = (String) buttonPanelMapping.get(button);

        selectButton(button, buttonName);
    }

    /**
     * Deselects button
     * @param button bytton to deselect
     */
    public void deselectButton(WelveviaButton button) {
        String buttonName = (String) buttonPanelMapping.get(button);

        deselectButton(button, buttonName);
    }

    /**
     * Selects buttons in the list of button names

     * @param buttonNames string array of button names
     */
    public void selectButtons(String[] buttonNames) {
        for (int i = 0; i < buttonNames.length; i++) {
            selectButton(buttonNames[i]);
        }
    }

    /**
     * Gets the names of all the currently selected buttons

     * @return a string array of all of the currently selected buttons names
     */
    public String[] getSelectedButtons() {
        // Names come out in selection order. A button selected twice is listed twice.
        String[] buttonNames = new String[selectedButtons.size()];
        Iterator iter        = selectedButtons.iterator();
        int i = 0;
        while (iter.hasNext()) {
            WelveviaButton button = (WelveviaButton) iter.next();
            buttonNames[i++] = (String) buttonPanelMapping.get(button);
        }
        return buttonNames;
    }

    /**
     * Clears off the buttons that are currently selected
     */
    public void clearSelection() {

        // A copy is walked, since deselectButton removes from selectedButtons a later entry of a
        // button selected more than once. Each entry still fires BUTTON_DESELECTED.
        Iterator iter = new ArrayList(selectedButtons).iterator();
        while (iter.hasNext()) {
            WelveviaButton button = (WelveviaButton) iter.next();
            deselectButton(button);
        }

        selectedButtons.clear();
    }

    public void setEnabled(String buttonName, boolean enabled) {
        WelveviaButton button = (WelveviaButton) labelToButtonMap.get(buttonName);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void setAllEnabled(boolean enabled) {
        Collection buttons = labelToButtonMap.values();
        Iterator iter = buttons.iterator();
        while (iter.hasNext()) {
            WelveviaButton button = (WelveviaButton) iter.next();
            button.setEnabled(enabled);
        }
    }

    /**
     * gets a specific button from the name
     * @param name name to put the button under
     * @return the welvevia button
     */
    public WelveviaButton getButton(String name) {
        return (WelveviaButton) labelToButtonMap.get(name);
    }

    /**
     * The orientation and placement kept here are not read when laying out; only button is used.
     */
    private class StoredButton {
        WelveviaButton button;
        int orientation;
        int placement;

        StoredButton(WelveviaButton b, int o,int p) {
            button      = b;
            orientation = o;
            placement = p;
        }
    }
}
