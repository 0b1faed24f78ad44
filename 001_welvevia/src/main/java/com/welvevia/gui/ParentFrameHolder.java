package com.welvevia.gui;

import com.welvevia.gui.prog.InfiniteProgressPanel;

import javax.swing.JFrame;

/**
 * Holder for the main frame. Used to retrieve the main frame
 * as a parent frame in popups. This is used to delay the creation of
 * a windows component that need to be children of the main frame. 
 */
public class ParentFrameHolder {

    /** The single class instance */
    private final static ParentFrameHolder instance = new ParentFrameHolder();

    /** The main application frame */
    private JFrame mainFrame;
    
    /**
     * Stays null until setMainFrame; the cursor methods need it set, and the animation methods
     * check for null.
     */
    private InfiniteProgressPanel glassPane;

    /**
     * Initialise the frame holder to null. This will be set very soon after 
     * starting
     */
    private ParentFrameHolder() {
        mainFrame = null;
    }
    
    /**
     * Make this a singleton.
     *
     * @return the single instance of the class.
     */
    public static ParentFrameHolder instance() {
        // Created when the class loads, so every caller gets the same instance and nothing is
        // created lazily.
        return instance;
    }

    /**
     * Set the main frame. The main use fo this method is to set the main
     * frame reference held in this class. This is set when the desk is first
     * started UI.
     *
     * @param frame the main application JFrame
     */
    public void setMainFrame(JFrame frame) {
        mainFrame = frame;
        // Each call installs a new progress panel as the glass pane, replacing any earlier one; a
        // null frame fails here, after mainFrame has already been set to null.
        glassPane = new InfiniteProgressPanel();
        mainFrame.setGlassPane(glassPane);
    }

    /**
     * Retrieve the main frame to use as a parent.
     *
     * @return the main application JFrame 
     */
    public JFrame getMainFrame() {
        // Null until setMainFrame has been called.
        return mainFrame;
    }
    
    public void setWaitingCursor() {
        glassPane.setWaitCursor();
    }
    
    public void setDefaultCursor() {
        glassPane.setDefaultCursor();
    }
    
    public void startWaitAnimation() {
        if(glassPane != null) {
            glassPane.start();
        }
    }
    
    public void stopWaitAnimation() {
        if(glassPane != null) {
            glassPane.stop();
        }
    }
    
}
