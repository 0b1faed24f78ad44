package com.welvevia.gui.claf;

import java.awt.event.MouseEvent;

/**
 * This class creates the UI for the basic shaft control.
 */

public class BasicShaftControlUI extends BasicRotaryControlUI {

    /**
     * Keeps track of the starting time of a click cycle.
     */
    protected long startTime;

    /**
     * Records the start time of the press cycle
     */
    public void mousePressed(MouseEvent e) {
	// The superclass records the angles a drag is measured from.
	super.mousePressed(e);
	startTime = System.currentTimeMillis();
    }

    /**
     * Overriden to lay down the specifics for the behaviour of the shaft 
     */
    public void mouseDragged(MouseEvent e) {

	RotaryControl shaft = (RotaryControl)e.getComponent();

	int ratio = shaft.getSpeedRatio();
	int maxSpeed = shaft.getMaxSpeed();
	long timeConsumed;
	long diff;
	long speed = 0;
	double change;


	change = getPulses(e);
	

	if(Math.abs(change) > 0) {

 	    timeConsumed = System.currentTimeMillis();
	    // Time is measured since the last counted step; a zero interval becomes 1 ms so the
	    // division is defined.
	    diff = timeConsumed - startTime;

	    startTime = timeConsumed;

	    if(diff == 0) {
		diff = 1;
	    }

	    // The cast applies before the division, so it is whole-number: ratio 10, change 2.0 and
	    // diff 5 give 4.
	    speed = (long)(ratio*change)/diff;

	    // Any counted step moves at least one unit, clamped to ±maxSpeed.
	    if(speed==0) {
		if(change > 0) {
		    speed = 1;
		}
		if(change < 0) {
		    speed = -1;
		}
	    }

	    if(speed > maxSpeed) {
		speed = maxSpeed;
	    }

	    if(speed < -maxSpeed) {
		speed = -maxSpeed;
	    }
	}
	
	shaft.setValue((int)speed);
    }
}
