/*
 * Adds no behaviour to DefaultListSelectionModel; it gives JWelveviaTable a selection model type
 * of its own.
 */
package com.welvevia.gui.table;

import javax.swing.DefaultListSelectionModel;

/**
 * Row selection model of JWelveviaTable.
 */
public class WelveviaTableListSelectionModel extends DefaultListSelectionModel {

    public WelveviaTableListSelectionModel() {
        super();
    }
}
