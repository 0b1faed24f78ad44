package com.welvevia.progutility.gui;

/**
 * One step a view can queue and run, such as sending a file.
 */
interface Action {
    void doAction();
}
