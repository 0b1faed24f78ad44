package com.welvevia.gui.claf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * This class creates the UI for the default rotary control.
 */
public class BasicRotaryControlUI extends RotaryControlUI
        implements MouseListener, MouseMotionListener {

    /**
     * Keeps track of the angle at which the rotary
     * control is to be drawn.
     */
    protected double drawAngle;

    /**
     * Keeps track of the angle at which the rotary
     * control has been clicked.
     */
    protected double clickAngle;

    /**
     * Keeps track of the angle at which the
     * rotary control has to be drawn with respect
     * to a particular click.
     */
    protected double phaseAngle;

    /**
     * Keeps track of the last angular drag.
     */
    protected double lastAngle;

    /**
     * The angle dragged during a drag cycle
     */
    private double change;

    /**
     * The control this delegate is installed on.
     */
    protected RotaryControl shuttle;

    /**
     * Overriden to create an instance of this UI delegate.
     */
    public static ComponentUI createUI(JComponent c) {
	return new BasicRotaryControlUI();
    }

    /**
     * Overriden to add the mouse listeners to this control.
     */
    public void installUI(JComponent c) {
	shuttle = (RotaryControl)c;
	shuttle.addMouseListener(this);
	shuttle.addMouseMotionListener(this);
    }

    /**
     * Overriden to remove the mouse listeners from this control.
     */
    public void uninstallUI(JComponent c) {
	shuttle = (RotaryControl)c;
	shuttle.removeMouseListener(this);
	shuttle.removeMouseMotionListener(this);
	shuttle = null;
    } 

    /**
     * The rotary control is drawn here.
     */

    public void paint(Graphics g, JComponent c) {
	Insets insets = c.getInsets();

	int KNOB_DISPLACEMENT;
	int FINGER_SLOT_DISPLACEMENT; 

	// Coordinates are shifted to inside the border and shifted back at the end, since the Graphics
	// is shared with later painting.
	g.translate(insets.left, insets.top);
	int width  = c.getWidth() - insets.left - insets.right;
	int height = c.getHeight() - insets.top - insets.bottom;

	g.setColor(c.getForeground());

	g.fillOval(0,0,width, height);

	shadeKnob(g, c, width, height);

	Insets d = shuttle.getDialInsets();

	int value = shuttle.getValue();

	int valuePerRevolution = shuttle.getValuePerRevolution();

	drawTrackerPoints(g, c, width, height);

	KNOB_DISPLACEMENT = shuttle.getKnobDisplacement();
	FINGER_SLOT_DISPLACEMENT  = shuttle.getFingerSlotDisplacement();

	g.setColor(shuttle.getSurfaceColor());

	g.fillOval(d.left+KNOB_DISPLACEMENT, d.top+KNOB_DISPLACEMENT, width-(d.right+d.left)-KNOB_DISPLACEMENT*2, height-(d.bottom+d.top)-KNOB_DISPLACEMENT*2);	

	if(shuttle.displaysFinger()) {
	    drawFingerSlot(g, c, value, width, height, valuePerRevolution, 
			   FINGER_SLOT_DISPLACEMENT-1, ((double)(width/2)-d.right-FINGER_SLOT_DISPLACEMENT), 
			   ((double)(height/2)-d.bottom-FINGER_SLOT_DISPLACEMENT));
	}

	g.translate(-insets.left,-insets.top);
    }

    private void shadeKnob(Graphics g, JComponent c, int width, int height) {

	// Makes the knob look deeper by shading one half of it.

        g.setColor(c.getForeground().darker());
	// Darkens the half running counterclockwise from 225° to 45°.
	g.fillArc(0, 0, width, height, 225, 180); 

    }

    private void drawTrackerPoints(Graphics g, JComponent c, int width, int height) {

	int degrees = 60;
	double angle = drawAngle;

	g.setColor(Color.black);
	// Six 11° marks, 60° apart; drawAngle is in radians but arcs take degrees.
	g.fillArc(0, 0, width, height, (int)(Math.toDegrees(angle)), 11);
	g.fillArc(0, 0, width, height, (int)(Math.toDegrees(angle))+degrees, 11);
	g.fillArc(0, 0, width, height, (int)(Math.toDegrees(angle))+(degrees*2), 11);
	g.fillArc(0, 0, width, height, (int)(Math.toDegrees(angle))+(degrees*3), 11);
	g.fillArc(0, 0, width, height, (int)(Math.toDegrees(angle))+(degrees*4), 11);
	g.fillArc(0, 0, width, height, (int)(Math.toDegrees(angle))+(degrees*5), 11);
    }

    private void drawFingerSlot(Graphics g, JComponent c, int value,  int width, int height, int valuePerRevolution, 
				int size, double xradius, double yradius) {

	int xPosition;
        int yPosition; 

        // The angle is negated because screen y grows downward, so the slot turns the same way as
        // the arc marks.
        double angle = -drawAngle;

	xPosition = (int)((xradius)*Math.cos(angle));
	yPosition = (int)((yradius)*Math.sin(angle));

	xPosition = (width/2)+xPosition;
	yPosition = (height/2)+yPosition;

	// 1 is subtracted from the size as ovals "bleed" from the sides
	// how much one shall draw outside depends on the graphics rendering software

	g.setColor(Color.darkGray);

	g.fillOval(xPosition-(size/2), yPosition-(size/2), size, size);
	g.setColor(((RotaryControl)c).getFingerColor());
	
	// The inner oval is inset by one pixel so the darker one shows as a rim.
	g.fillOval(xPosition-(size/2)+1, yPosition-(size/2)+1, size-1, size-1);
    }

    /**
     * Returns the pointer angle about the component centre in radians, in [0, 2π),
     * counterclockwise from the positive x axis; y is negated because screen y grows downward.
     * E.g. x=-1, y=1 gives π + atan(-1) = 3π/4. A click exactly on the centre keeps drawAngle.
     */
    protected double calculateAngle(MouseEvent e) {

        int x = e.getX()-(((JComponent)e.getSource()).getWidth()/2);
	int y = -e.getY()+(((JComponent)e.getSource()).getHeight()/2);
	
	double newAngle = 0;

	if(x == 0) {
	   
	    if(y == 0) {
		newAngle = drawAngle;
	    }
	    else if (y > 0) {
		newAngle = (Math.PI/2);
	    }
	    else { // y < 0
		newAngle = (3*Math.PI)/2;
	    }

	} 
	else if (y == 0) {

	    if(x > 0) {
		newAngle = 0;
	    }
	    else { // x < 0
		newAngle = Math.PI;
	    }
	}
	else {
	
	    if(x < 0) { // 2nd & 3rd quadrant
	    
		newAngle = Math.PI+Math.atan((double)y/x);
	    }
	    else if( x > 0 && y < 0) { // 4th quadrant
		newAngle = 2*(Math.PI)+ Math.atan((double)y/x);
	    }
	    else { // 1st quadrant
	    
		newAngle = Math.atan((double)y/x);
	    }
	}	

        return newAngle;
    }    

    public void mousePressed(MouseEvent e) {

        clickAngle = calculateAngle(e);
	// The offset between knob and pointer is kept so a drag turns the knob from where it was
	// instead of snapping it under the pointer.
	phaseAngle = drawAngle - clickAngle;
	lastAngle = calculateAngle(e);
    }

    public void mouseReleased(MouseEvent e) { }

    public void mouseClicked(MouseEvent e) { }
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }

    public double angleDragged(MouseEvent e) {

	double angleDragged;

	double newAngle = calculateAngle(e);

	// If you drag from 1st quadrant to 4th quadrant  or from 4th quadrant
	// to 1st quadrant this ensures that the rotary control jumps from an 
	// ending tick marker to an initial tick marker (from 0 deg to 360 deg
	// or vice - versa. This is to ensure that the marker goes only along 
	// one track at once.

	angleDragged = lastAngle - newAngle;		

	// A drag across the 0/2π seam is measured the short way round: lastAngle 0.1 and newAngle 6.2
	// give about 0.18, not -6.1.
	if(lastAngle < Math.PI/2 && newAngle > (Math.PI*3)/2) {
	    angleDragged = (2*Math.PI) + (lastAngle - newAngle);
	}
	else if(lastAngle > (Math.PI*3)/2 && newAngle < Math.PI/2) {			
	    angleDragged = (lastAngle - newAngle) - (2*Math.PI);
	}	

	// Any step above a quarter turn is treated as a jump and yields no motion.
	if(Math.abs(angleDragged) > Math.PI/2) {
	    angleDragged = 0;
	    // so that the incremental motion that follows the jump
	    // is not dooped.
	}


        return angleDragged;

    }

    public double getPulses(MouseEvent e) {

	double newAngle = calculateAngle(e);

	// angleDragged already measures a seam crossing the short way round and zeroes a jump.
	change = angleDragged(e);

	// change becomes a count of value steps, each 2π/valuePerRevolution; with 36 steps, 0.35 rad
	// gives about 2.0. Motion of one step or less gives 0.
	if(Math.abs(change) > (2*Math.PI)/shuttle.getValuePerRevolution()) {
	    change /= ((2*Math.PI)/(shuttle.getValuePerRevolution()));
	}
	else {
	    change = 0;
	}

	// lastAngle only advances once a step is counted, so slow drags accumulate until they pass a
	// step.
	if(Math.abs(change) > 0) {
	    lastAngle = newAngle;
	}
	
	// The knob follows the pointer on every drag, even when no step is counted.
	drawAngle = newAngle+phaseAngle;

	return change;

    }


    public void mouseDragged(MouseEvent e) {

	double pulse = getPulses(e);

	// getPulses already counts value steps, so a full turn adds valuePerRevolution.
	shuttle.setValue(shuttle.getValue()+(int)pulse);

    
    }

    public void mouseMoved(MouseEvent e) { }

    public void setDrawAngle(double da) {
	drawAngle = da;
    }
    
    public double getDrawAngle() {
	return drawAngle;
    }

    public double getClickAngle() {
	return clickAngle;
    }
}
