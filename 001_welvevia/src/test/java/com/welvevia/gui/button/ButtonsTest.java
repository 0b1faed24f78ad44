/*
 * Tests the buttons and button bars on the Swing thread. It covers the colour and selection of a
 * button while pressed, the html caption of a disabled button, captions looked up from ButtonRes,
 * and the events and selection of plain and mutually exclusive bars. Bar events are recorded as
 * "SEL name" or "DESEL name" in one shared list.
 */
package com.welvevia.gui.button;

import static org.junit.Assert.*;

import com.welvevia.gui.DeskColours;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ButtonsTest {

    /**
     * Sends a synthetic left-button press or release at (5,5), with click count 1, straight to the
     * button, with no real mouse and no visible window.
     */
    private static void mouse(WelveviaButton b, int id) {
        b.dispatchEvent(new MouseEvent(b, id, 0L, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void buttonsLightWhilePressedAndGreyWhenDisabled() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Both push button kinds start dim green, light and select only while held, and
                // ignore presses once disabled.
                WelveviaButton[] pushed = { new PushButton(), new MemPushButton() };
                for (int i = 0; i < pushed.length; i++) {
                    WelveviaButton b = pushed[i];
                    assertEquals(DeskColours.GREEN_OFF, b.getBackground());
                    mouse(b, MouseEvent.MOUSE_PRESSED);
                    assertTrue(b.isSelected());
                    assertEquals(DeskColours.GREEN_ON, b.getBackground());
                    mouse(b, MouseEvent.MOUSE_RELEASED);
                    assertFalse(b.isSelected());
                    b.setEnabled(false);
                    mouse(b, MouseEvent.MOUSE_PRESSED);
                    assertFalse(b.isSelected());
                }

                WelveviaButton w = new WelveviaButton();
                w.setText("<html>MON<p>A");
                // setText wraps html text in a Dialog, size 2 font tag. Disabling puts a colour
                // tag in front of it, and enabling takes that tag off again.
                assertEquals("<html><font face=\"Dialog\" size=\"2\">MON<p>A", w.getText());
                w.setEnabled(false);
                assertEquals("<html><font COLOR=\"D3D3D3\"><font face=\"Dialog\" size=\"2\">MON<p>A", w.getText());
                w.setEnabled(true);
                assertEquals("<html><font face=\"Dialog\" size=\"2\">MON<p>A", w.getText());

                ActionButton a = new ActionButton();
                // An action button works the other way round: it is lit while enabled and dim
                // green once disabled.
                assertEquals(DeskColours.GREEN_ON, a.getBackground());
                mouse(a, MouseEvent.MOUSE_PRESSED);
                assertTrue(a.isSelected());
                mouse(a, MouseEvent.MOUSE_RELEASED);
                a.setEnabled(false);
                assertEquals(DeskColours.GREEN_OFF, a.getBackground());
                a.setEnabled(true);
                assertEquals(DeskColours.GREEN_ON, a.getBackground());
            }
        });
    }

    /**
     * JUnit makes a new instance for each test method, so each test starts with its own empty
     * list.
     */
    private final List events = new ArrayList();

    private EventListener recorder = new EventListener() {
        public void eventGenerated(EventType type, Object closure, Object source) {
            // Any event type other than BUTTON_SELECTED is logged as a deselection.
            events.add((type == ButtonPanel.BUTTON_SELECTED ? "SEL " : "DESEL ") + closure);
        }
    };

    @Test
    public void buttonBarsCaptionFromButtonResAndReportSelection() throws Exception {
        final ButtonPanel bar = new ButtonPanel();
        final MutexButtonPanel mutex = new MutexButtonPanel();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                bar.addListener(recorder);
                // "nokey" has no caption, so it is left out and the names after it still show
                bar.initButtonPanel(Arrays.asList(new String[] { "ioCard", "nokey", "memCard", "techCard" }),
                                    true, ButtonPanel.VERTICAL, ButtonPanel.CENTRE);
                // Three buttons remain, and techCard sits third in the bar's first child, so the
                // dropped name leaves no gap.
                assertEquals(3, bar.getButtonCount());
                assertEquals("I/O", bar.getButton("ioCard").getText());
                assertNull(bar.getButton("nokey"));
                assertSame(bar.getButton("techCard"), ((java.awt.Container) bar.getComponent(0)).getComponent(2));
                // In a plain bar a second click on ioCard deselects it and leaves memCard as the
                // only selection, so a click never deselects other buttons.
                bar.getButton("ioCard").doClick();
                bar.getButton("memCard").doClick();
                bar.getButton("ioCard").doClick();
                assertEquals(Arrays.asList(new String[] { "memCard" }), Arrays.asList(bar.getSelectedButtons()));

                mutex.addListener(recorder);
                mutex.initButtonPanel(Arrays.asList(new String[] { "ioCard", "memCard" }),
                                      ButtonPanel.HORIZONTAL, ButtonPanel.TOP,
                                      java.util.ResourceBundle.getBundle("com.welvevia.gui.button.ButtonRes"));
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // These events are checked in a separate invokeAndWait, after everything the first
                // task queued has run.
                assertEquals(Arrays.asList(new String[] { "SEL ioCard", "SEL memCard", "DESEL ioCard" }), events);
                events.clear();
                mutex.getButton("ioCard").doClick();
                mutex.getButton("memCard").doClick();
                // Clicking the selected button of a mutex bar again keeps it selected and fires no
                // further event, as the list checked next shows.
                mutex.getButton("memCard").doClick();
                assertEquals("memCard", mutex.getSelectedButton());
                assertTrue(mutex.getButton("memCard").isSelected());
                assertFalse(mutex.getButton("ioCard").isSelected());
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Selecting memCard deselects ioCard first, so the DESEL event comes before the
                // SEL event.
                assertEquals(Arrays.asList(new String[] { "SEL ioCard", "DESEL ioCard", "SEL memCard" }), events);
            }
        });
    }

    private static ButtonPanel twoButtons() {
        ButtonPanel bar = new ButtonPanel();
        bar.initButtonPanel(Arrays.asList(new String[] { "ioCard", "memCard" }), false,
                            ButtonPanel.VERTICAL, ButtonPanel.CENTRE);
        return bar;
    }

    @Test
    public void clearSelectionAfterARepeatedSelection() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ButtonPanel bar = twoButtons();
                // ioCard is selected twice, yet clearSelection must still leave no selection and
                // no button shown as selected.
                bar.selectButtons(new String[] { "ioCard", "memCard", "ioCard" });
                bar.clearSelection();
                assertEquals(0, bar.getSelectedButtons().length);
                assertFalse(bar.getButton("ioCard").isSelected());
            }
        });
    }

    @Test
    public void removeAllButtonsEmptiesTheBarAndItsSelection() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ButtonPanel bar = twoButtons();
                bar.selectButton("ioCard");
                // removeAllButtons empties the bar's first child and also drops the selection.
                bar.removeAllButtons();
                assertEquals(0, bar.getSelectedButtons().length);
                assertEquals(0, ((java.awt.Container) bar.getComponent(0)).getComponentCount());
            }
        });
    }
}
