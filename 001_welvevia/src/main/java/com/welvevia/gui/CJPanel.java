package com.welvevia.gui;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JPanel;

/**
 * A <CODE>JPanel</CODE> that activates and deactivates any
 * <CODE>Activateable</CODE> components added to it.
 */
public class CJPanel extends JPanel implements Activateable {
    
    /** 
     * This will contain any <CODE>Activateable</CODE> components that
     * get added.
     */
    private Set components = new HashSet();

    /**
     * Sole constructor.
     */
    public CJPanel() {
        super();
    }
    
    /**
     * Activate this panel. Activate any <CODE>Activateable</CODE>
     * components.
     */
    public void activate() {
        activateAllComponents();
    }
    
    /**
     * Deactivate this panel. Deactivate any <CODE>Activateable</CODE>
     * components.
     */
    public void deactivate() {
        deactivateAllComponents();
    }
    
    /**
     * Activate all of the <CODE>Activateable</CODE> components.
     */
    private void activateAllComponents() {
        
        Iterator compIter = components.iterator();
        
        // HashSet order is unspecified, so components must not rely on being activated in add
        // order.
        while(compIter.hasNext()) {
            Activateable component = (Activateable)compIter.next();
            component.activate();
        }
    }

    /**
     * Deactivate all of the <CODE>Activateable</CODE> components.
     */    
    private void deactivateAllComponents() {
        Iterator compIter = components.iterator();
        
        while(compIter.hasNext()) {
            Activateable component = (Activateable)compIter.next();
            component.deactivate();
        }
    }
    
    /**
     * Add a <CODE>Component</CODE> into this panel. This maintains the
     * <CODE>Set</CODE> of <CODE>Activateable</CODE> components.
     *
     * @param comp the <CODE>Component</CODE> to add.
     * @param constraints the location constraints for this component.
     * @param index the position in the list of components.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
        // The superclass adds first, so an add it rejects with an exception leaves the set
        // unchanged.
        super.addImpl(comp, constraints, index);
        
        if(comp instanceof Activateable) {
            // Only Activateable components are tracked, and a HashSet keeps one entry however
            // often the same component is added.
            components.add(comp);
        }
    }
    
    /**
     * Remove the component in the list of components.
     *
     * @param index the position of the component to remove.
     */
    public void remove(int index) {
        // Fetch the component before removing it, because afterwards the index no longer refers to
        // it.
        Component component = getComponent(index);
        super.remove(index);
        components.remove(component);
    }

    /**
     * Remove the specified component.
     *
     * @param component the <CODE>Component</CODE> to remove.
     */    
    public void remove(Component component) {
        super.remove(component);
        components.remove(component);
    }

    /**
     * Remove all of the components.
     */    
    public void removeAll() {
        // Clearing the set stops removed components from being activated with this panel.
        super.removeAll();
        components.clear();
    }
}
