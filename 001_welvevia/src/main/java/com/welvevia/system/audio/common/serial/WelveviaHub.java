package com.welvevia.system.audio.common.serial;

import com.welvevia.system.kind.DeskType;

import java.util.ArrayList;

/**
 * Hub identity is its numeric id alone; equals and hashCode ignore everything else.
 */
public class WelveviaHub {

    private int hubId;
    private static ArrayList hubs;

    private static final int ALPHA_MAX_HUB = 8;
    private static final int SIGMA_MAX_HUB = 4;
    private static final int ZETA_MAX_HUB = 1;

    public static final WelveviaHub NOT_CONNECTED = new NoHub();

    private WelveviaHub(int hubId) {
        this.hubId = hubId;
    }

    public int getHubID() {
        return hubId;
    }

    public String toString() {
        return Integer.toString(hubId);
    }

    /**
     * Rebuilds the static hub list on every call, numbering ids from 1 (Alpha gives ids 1 to 8).
     * Returns an empty list for any other desk type.
     */
    public static ArrayList getDeskHubs() {
        hubs = new ArrayList();
        if (DeskType.isAlpha()) {
            for (int hubNum = 0; hubNum < ALPHA_MAX_HUB; hubNum++) {
                hubs.add(new WelveviaHub(hubNum + 1));
            }
        } else if (DeskType.isSigma()) {
            for (int hubNum = 0; hubNum < SIGMA_MAX_HUB; hubNum++) {
                hubs.add(new WelveviaHub(hubNum + 1));
            }
        } else if (DeskType.isZeta()) {
            for (int hubNum = 0; hubNum < ZETA_MAX_HUB; hubNum++) {
                hubs.add(new WelveviaHub(hubNum + 1));
            }
        }
        return hubs;
    }

    /**
     * Reads the list built by getDeskHubs, building it first if it has not been. Lookup is by hub
     * id, held at list position id - 1; an id the desk does not have gives NOT_CONNECTED.
     */
    public static WelveviaHub getHub(int hubId) {        
        if (hubs == null) {
            getDeskHubs();
        }
        if (hubId < 1 || hubId > hubs.size()) {
            return NOT_CONNECTED;
        }
        return (WelveviaHub)hubs.get(hubId - 1);
    }

    /**
     * Sentinel hub with id 9. Because equality is by id, it equals any WelveviaHub whose id is 9.
     */
    static final class NoHub extends WelveviaHub {
        
        public NoHub() {
            super(9);
        }
        
        public String toString() {
            return "NO HUB";
        }
    }
    /**
     * 
     * Method equals.
     * 
     * @param o -hub to compare to this one
     * @return boolean - true/false if hub ids are same
     */
    public boolean equals(Object o) {
        WelveviaHub h;
        if (!(o instanceof WelveviaHub)) {
            return false;
        } else {
            h = (WelveviaHub)o;
            if (this.hubId == h.getHubID()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 
     * Method hashCode.
     * 
     * @return int
     */
    public int hashCode() {
        return new Integer(hubId).hashCode();
    }
}
