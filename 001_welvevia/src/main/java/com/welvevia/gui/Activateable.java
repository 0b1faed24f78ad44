package com.welvevia.gui;

/**
 * A component that is told when the screen holding it is shown (activate) or hidden
 * (deactivate).
 */
public interface Activateable {

    void activate();

    void deactivate();
}
