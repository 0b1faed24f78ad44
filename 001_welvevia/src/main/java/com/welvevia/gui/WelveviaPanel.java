package com.welvevia.gui;

/**
 * A class that extends <CODE>JPanel</CODE> and implements
 * <CODE>Activateable</CODE>. All implementing classes from this
 * base class must implement a <CODE>createPanel</CODE> and only do
 * their values setup here in <CODE>updateValues</CODE>. The reason
 * for this is for lazy loading of the main panels. The call to 
 * <CODE>createPanel()</CODE> is done on <CODE>activate</CODE> and only
 * once for the whole lifetime of the panel.
 */

public abstract class WelveviaPanel extends CJPanel {
    
    /** flag to account for lazy  initialisation. */
    private boolean init = false;

    public abstract void createPanel();
    public abstract void updateValues();
    
    public void activate() {
        // createPanel runs only on the first activate; updateValues runs on every activate, after
        // it.
        if (!init) {
            init = true;
            createPanel();
        }
        
        updateValues();
        // Child components are activated only once this panel's values are set.
        super.activate();
    }
    
    /**
     * Tells subclasses whether createPanel has run yet.
     */
    protected boolean isInit() {
        return init;
    }

}
