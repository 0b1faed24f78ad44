package com.welvevia.gui.claf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A knob turned with the mouse. Its UI delegate (BasicRotaryControlUI, or BasicShaftControlUI
 * for a jog shaft whose value is a signed speed) paints it and sets the int value as it is
 * dragged; ChangeListeners hear every change of the value.
 */
public class RotaryControl extends JComponent {

    private int value = 0;

    /** Value steps in one full turn. */
    protected int valuePerRevolution = 36;
    /** Shaft speed per counted step and millisecond. */
    protected int speedRatio = 10;
    protected int maxSpeed = 10;
    protected Insets dialInsets = new Insets(4, 4, 4, 4);
    protected int knobDisplacement = 4;
    protected int fingerSlotDisplacement = 12;
    protected Color surfaceColor = Color.gray;
    protected Color fingerColor = Color.lightGray;
    protected boolean displaysFinger = true;

    private transient ChangeEvent changeEvent = null;

    /**
     * A knob with the default BasicRotaryControlUI.
     */
    public RotaryControl() {
        this(new BasicRotaryControlUI());
    }

    public RotaryControl(RotaryControlUI ui) {
        setForeground(Color.darkGray);
        setPreferredSize(new Dimension(60, 60));
        setUI(ui);
    }

    public void setUI(RotaryControlUI ui) {
        super.setUI(ui);
    }

    public String getUIClassID() {
        return RotaryControlUI.UI_CLASS_ID;
    }

    public int getValue() {
        return value;
    }

    /**
     * Sets the value; a change repaints the knob and is sent to the ChangeListeners.
     */
    public void setValue(int v) {
        if (v != value) {
            value = v;
            fireStateChanged();
            repaint();
        }
    }

    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    public void removeChangeListener(ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }

    protected void fireStateChanged() {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
            }
        }
    }

    public int getValuePerRevolution() {
        return valuePerRevolution;
    }

    public int getSpeedRatio() {
        return speedRatio;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public Insets getDialInsets() {
        return dialInsets;
    }

    public int getKnobDisplacement() {
        return knobDisplacement;
    }

    public int getFingerSlotDisplacement() {
        return fingerSlotDisplacement;
    }

    public Color getSurfaceColor() {
        return surfaceColor;
    }

    public Color getFingerColor() {
        return fingerColor;
    }

    public boolean displaysFinger() {
        return displaysFinger;
    }
}
