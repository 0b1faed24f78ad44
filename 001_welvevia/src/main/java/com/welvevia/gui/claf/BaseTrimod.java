/*
 * A Swing component that holds an integer in a bounded range model and is drawn by a UI delegate
 * passed in at construction. Model changes reach the component's own change listeners through an
 * inner listener that fires them again. The component listens to itself so that each change
 * repaints it. Its text messages are bound properties that the UI repaints on. Two helpers map a
 * centibel value piecewise linearly onto integer levels from 6 to 252.
 */
package com.welvevia.gui.claf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BaseTrimod extends JComponent implements ChangeListener {

    private static final Dimension PREFERRED_SIZE = new Dimension(80, 58);
    /**
     * A copy of the shared constant, because changeSize changes this object in place and must not
     * alter PREFERRED_SIZE.
     */
    private Dimension preferredSize = new Dimension(PREFERRED_SIZE);
    private BoundedRangeModel model;
    private String message = "000.0";
    private String firstRowMsg = null;

    private int trimodDisplacement = 5;
    private int TrimodId;
    private BaseTrimodUI baseTrimodUI;
    protected Insets trimodInsets = new Insets(1, 1, 1, 1);

    protected ChangeListener changeListener = null;
    protected transient ChangeEvent changeEvent = null;

    protected static final int defaultMinimum = 0;
    protected static final int defaultMaximum = 100;

    private Color triModColour = Color.white;


    public BaseTrimod(BaseTrimodUI baseTrimodUI) {
        this(0, defaultMinimum, defaultMaximum, baseTrimodUI);
    }

    public BaseTrimod(int value,
                      int min, int max,
                      BaseTrimodUI baseTrimodUI) {
        // Must be assigned before init, because init calls updateUI, which installs this delegate.
        this.baseTrimodUI = baseTrimodUI;
        // The extent is 0. DefaultBoundedRangeModel throws IllegalArgumentException unless min <=
        // value <= max.
        init(new DefaultBoundedRangeModel(value, 0, min, max));
    }

    protected void init(BoundedRangeModel m) {
        setModel(m);
        // A change of the value repaints the display.
        addChangeListener(this);
        updateUI();
    }

    public void setUI(TriModUI ui) {
        super.setUI(ui);
    }

    public TriModUI getUI() {
        return (TriModUI) ui;
    }

    public void updateUI() {
        // Reinstalls the stored delegate each time rather than looking one up by getUIClassID.
        setUI(baseTrimodUI);
        invalidate();
    }

    public String getUIClassID() {
        return "TriModUI";
    }

    public BaseTrimodUI getBaseTrimodUI() {
        return baseTrimodUI;
    }

    public void setBaseTrimodUI(BaseTrimodUI baseTrimodUI) {
        this.baseTrimodUI = baseTrimodUI;
    }


    public void setModel(BoundedRangeModel newModel) {
        BoundedRangeModel oldModel = getModel();

        // Setting the same model again does nothing, so its listener is never registered twice.
        if (newModel != oldModel) {
            if (oldModel != null) {
                oldModel.removeChangeListener(changeListener);
                changeListener = null;

            }

            model = newModel;

            if (newModel != null) {
                // This bridge listener makes model changes reach every listener added through
                // addChangeListener, including this component and the UI's ChangeHandler.
                changeListener = createChangeListener();
                newModel.addChangeListener(changeListener);
            }

            if (model != null) {
                // A zero extent lets the value reach the maximum, which resetToMaximum depends on.
                model.setExtent(0);
            }

            repaint();
        }
    }

    public BoundedRangeModel getModel() {
        return model;
    }

    public void resetToMinimum() {
        model.setValue(model.getMinimum());
    }

    public void resetToMaximum() {
        model.setValue(model.getMaximum());
    }

    public void stateChanged(ChangeEvent e) {
        repaint();
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public Dimension getMaximumSize() {
        // Width can grow without limit while height stays at the preferred height, so layouts
        // stretch the trimod only horizontally.
        return new Dimension(Short.MAX_VALUE, (int) getPreferredSize().getHeight());
    }

    public Dimension getPreferredSize() {
        // Returns the stored object itself, not a copy, so callers that change it change this
        // component's preferred size.
        return preferredSize;
    }

    public void changeSize(int width) {
        Dimension pref = getPreferredSize();
        // Changes the stored Dimension, so only the preferred width changes and the height is
        // kept. No revalidate is called here.
        pref.width = width;

    }

    public void setTrimodID(int TrimodId) {
        this.TrimodId = TrimodId;
    }

    public int getTrimodID() {
        return TrimodId;
    }

    public int getMinimum() {
        return model.getMinimum();
    }

    public void setMinimum(int m) {
        getModel().setMinimum(m);
    }

    public int getMaximum() {
        return model.getMaximum();
    }

    public void setMaximum(int m) {
        getModel().setMaximum(m);
    }


    public int getValue() {
        return model.getValue();
    }

    public void setValue(int v) {
        BoundedRangeModel brm = getModel();
        brm.setValue(v);
    }


    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    public void removeChangeListener(ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }

    public double getPercentComplete() {
        // long arithmetic keeps max - min from overflowing. With min equal to max, the division is
        // 0/0 and gives NaN, which is why getAmountFull checks the range first.
        long span = model.getMaximum() - model.getMinimum();
        double currentValue = model.getValue();
        // For example, range 0 to 200 at value 50 gives 0.25.
        double pc = (currentValue - model.getMinimum()) / span;
        return pc;
    }

    protected ChangeListener createChangeListener() {
        return new ModelListener();
    }


    protected void fireStateChanged() {
        Object[] listeners = listenerList.getListenerList();
        // The listener list stores class and listener in pairs and is walked backwards, so the
        // most recently added listener hears first. A single event object is created lazily and
        // reused.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
            }
        }
    }

    private class ModelListener implements ChangeListener, Serializable {

        public void stateChanged(ChangeEvent e) {
            fireStateChanged();
        }

    }

    /**
     * The message property holds the value displayed by the trimod.
     *
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * The message property holds the value displayed by the trimod.
     *
     * @param msg value to display
     */
    public void setMessage(String msg) {
        String oldMessage = getMessage();
        message = msg;
        // BaseTrimodUI repaints the trimod on this property change.
        firePropertyChange("message", oldMessage, message);
    }

    public void setFirstRowMessage(String msg) {
        String oldFirstRowMessage = getFirstRowMessage();
        firstRowMsg = msg;
        firePropertyChange("firstRowMsg", oldFirstRowMessage, firstRowMsg);
    }


    public String getFirstRowMessage() {
        return firstRowMsg;
    }


    public Insets getTrimodInsets() {
        return trimodInsets;
    }

    public void setTriModInsets(Insets trimodInsets) {
        this.trimodInsets = trimodInsets;
    }

    public int getTrimodDisplacement() {
        return trimodDisplacement;
    }

    public void setTrimodDisplacement(int trimodDisplacement) {
        this.trimodDisplacement = trimodDisplacement;
    }

    public Color getTriModColour() {
        return triModColour;
    }

    public void setTriModColour(Color triModColour) {
        this.triModColour = triModColour;
    }

    public int display_convert_cB_dac(int cB_value)

    {

        double float_value;

        int dac_value;

        // The breakpoints join up: -1000 maps to 9, -600 to 19, -400 to 41, -100 to 129, 0 to 190
        // and 100 to 251. Anything at or below -1000 gives 6, and anything above 100 gives 252.
        if (cB_value <= -1000) {
            float_value = 6.0;
        } else if (cB_value <= -600) {
            // For example, -550 lands in the next branch: 22 * 50 / 200 + 19 = 24.5, and rounding
            // gives 25.
            float_value = (10.0 * (cB_value + 1000.0) / 400.0) + 9.0;
        } else if (cB_value <= -400) {
            float_value = (22.0 * (cB_value + 600.0) / 200.0) + 19.0;
        } else if (cB_value <= -100) {
            float_value = (88.0 * (cB_value + 400.0) / 300.0) + 41.0;
        } else if (cB_value <= 0) {
            float_value = (61.0 * (cB_value + 100.0) / 100.0) + 129.0;
        } else if (cB_value <= 100) {
            float_value = (61.0 * ((double) cB_value + 0) / 100.0) + 190.0;
        } else {
            float_value = 252.0;
        }

        if (float_value < 0) {
            float_value -= 0.5;
        } else {
            // Adding 0.5 before the truncating int cast rounds to the nearest integer, with halves
            // going away from zero.
            float_value += 0.5;
        }

        dac_value = (int) float_value;

        return dac_value;
    }

    /**
     * Same scheme as display_convert_cB_dac with every breakpoint moved down by 100 above -1000.
     * For example, -500 gives 22 * 200 / 200 + 19 = 41. The level reaches 251 at 0, and any
     * positive value gives 252.
     */
    public int mn_Display_convert_cB_dac(int cB_value)

    {

        double float_value;

        int dac_value;

        if (cB_value <= -1000) {
            float_value = 6.0;
        } else if (cB_value <= -700) {
            float_value = ((10.0 * (cB_value + 1000.0) / 300.0)) + 9.0;
        } else if (cB_value <= -500) {
            float_value = ((22.0 * (cB_value + 700.0) / 200.0)) + 19.0;
        } else if (cB_value <= -200) {
            float_value = ((88.0 * (cB_value + 500.0) / 300.0)) + 41.0;
        } else if (cB_value <= -100) {
            float_value = ((61.0 * (cB_value + 200.0) / 100.0)) + 129.0;
        } else if (cB_value <= 0) {
            float_value = ((61.0 * (cB_value + 100.0) / 100.0)) + 190.0;
        } else {
            float_value = 252.0;
        }

        if (float_value < 0) {
            float_value -= 0.5;
        } else {
            float_value += 0.5;
        }

        dac_value = (int) float_value;

        return dac_value;
    }


}
