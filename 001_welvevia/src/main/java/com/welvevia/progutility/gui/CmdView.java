package com.welvevia.progutility.gui;

import com.welvevia.progutility.model.ProgUtilityModel;

/**
 * A view that works a port through its model.
 */
public interface CmdView {
    ProgUtilityModel getModel();

    void runMainApp();
}
