package com.welvevia.gui;

import com.welvevia.gui.button.ButtonPanel;
import com.welvevia.gui.button.MutexButtonPanel;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * <p>Description: an abstract class for handing all the button panel and CardLayout stuff.</p>
 */

abstract public class WelveviaView extends JPanel implements Activateable {
    /** All views have a buttonpanel */
    protected MutexButtonPanel buttonPanel = new MutexButtonPanel();
    protected JPanel mainPanel = new JPanel();
    private CardLayout screenCard;
    private String currentCard;
    private HashMap cards = new HashMap();
    private List cardNames = new ArrayList();
    /**
     * Whether the current card's view has been activated, so repeated activate or deactivate calls
     * do nothing.
     */
    private boolean active = false;

    public WelveviaView() {
        buttonPanel.addListener(buttonListener);

        jbInit();
    }

    /**
     * Only the current card is handled, and only if its view is Activateable; before any card is
     * chosen this does nothing.
     */
    public void activate() {
        // activate the current card, should this be done on all cards?
        if (currentCard != null && !active) {
            JPanel view = (JPanel) cards.get(currentCard);
                if (view instanceof Activateable) {
                    ((Activateable) view).activate();
                    active = true;
                }
        }
    }

    public void deactivate() {
        // deactivate the current card, should this be done on all cards?
        if (currentCard != null && active) {
            JPanel view = (JPanel) cards.get(currentCard);
                if (view instanceof Activateable) {
                    ((Activateable) view).deactivate();
                    active = false;
                }
        }
    }

    private void jbInit() {
        screenCard = new CardLayout(0,0);
        mainPanel.setLayout(screenCard);

        initPanelLayout();
    }
    
    protected void initPanelLayout() {
        setLayout(new BorderLayout(0, 0));
        
        buttonPanel.setBorder(BorderFactory.createLineBorder(Color.black));
        add("West", buttonPanel);
        buttonPanel.setBackground(Color.gray);

        add("Center", mainPanel);
    }

    protected void createButtonPanel(ResourceBundle res) {
        // Call only after addPanel; with no card names, get(0) throws IndexOutOfBoundsException.
        buttonPanel.initButtonPanel(cardNames, true, ButtonPanel.VERTICAL, ButtonPanel.BOTTOM, res);
        // set the first button as selected at startup
        buttonPanel.selectButton((String) cardNames.get(0));
        buttonPanel.setOpaque(true);

    }

    protected void createButtonPanel() {
        buttonPanel.initButtonPanel(cardNames, true, ButtonPanel.VERTICAL, ButtonPanel.BOTTOM);
        // set the first button as selected at startup
        buttonPanel.selectButton((String) cardNames.get(0));
        buttonPanel.setOpaque(true);
    }

    /** this the listener for the button panel */
    private EventListener buttonListener = new EventListener() {
            // The buttons are built from cardNames, so the closure is used directly as the card
            // name.
            public void eventGenerated(EventType type, Object closure, Object source) {
                if (type.equals(ButtonPanel.BUTTON_SELECTED)) {
                    changePanel((String)closure);
                }
            }
        };

    /**
     * The name of the card that is to be used.
     * @param cardName String
     */
    final void changePanel(String cardName) {
        // The old view is deactivated before the new one is activated, and the wait cursor is set
        // only when there was a previous card.
        if (currentCard != null) {
            // Requires ParentFrameHolder.setMainFrame to have run, since the glass pane is created
            // there.
            ParentFrameHolder.instance().setWaitingCursor();
            JPanel view = (JPanel) cards.get(currentCard);
                if (view instanceof Activateable) {
                    ((Activateable) view).deactivate();
                }
        }

        currentCard = cardName;
        JPanel view = (JPanel) cards.get(currentCard);
            if (view instanceof Activateable) {
                ((Activateable) view).activate();
            }
        active = true;
        ParentFrameHolder.instance().setDefaultCursor();
        // The card is shown only after activation, so a lazily built WelveviaPanel already has its
        // content when it becomes visible.
        screenCard.show(mainPanel, cardName);
    }

    /**
     * cardNames keeps the order of addPanel calls, and the first name is selected at startup; the
     * same name added twice replaces the map entry but is listed twice.
     */
    protected void addPanel(String cardName, JPanel view) {
        cards.put(cardName, view);
        mainPanel.add(cardName, view);
        cardNames.add(cardName);
    }

    public List getCardNames() {
        // The internal list is returned, not a copy.
        return cardNames;
    }
}
