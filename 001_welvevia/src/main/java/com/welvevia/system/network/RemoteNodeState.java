package com.welvevia.system.network;

import com.welvevia.util.images.ImageMgr;

import javax.swing.ImageIcon;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Remote node state is used to express if it's a local or Remote device.
 */
public class RemoteNodeState {
    /** Graphics image for the state */
    private ImageIcon image;
    /** Name of the remote state */
    private String name;

    /**
     * Fixed set of instances with a private constructor; there is no equals override, so states
     * are compared by identity.
     */
    public static final RemoteNodeState REMOTE_UNAVAILABLE = new RemoteNodeState("worldUnavail");

    /** Remote state */
    public static final RemoteNodeState REMOTE = new RemoteNodeState("world");
    /** Local state */
    public static final RemoteNodeState LOCAL = new RemoteNodeState("local");

    /**
     * Internal constructor.
     * @param name
     */
    private RemoteNodeState(String name) {
        this.name = name;
        // The state name doubles as the image key, and each icon is loaded once when the class
        // initialises.
        image = ImageMgr.getImageIcon(name);
    }

    /**
     * Get the image for the state.
     * @return the image for the state
     */
    public ImageIcon getImage() {
        return image;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new ToStringBuilder(this)
        .append("state", name)
        .toString();
    }


}
