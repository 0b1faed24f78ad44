package com.welvevia.gui.oas;

import javax.swing.JList;

/**
 * A list of items to pick from.
 */
public class WelveviaList extends JList {

    public WelveviaList() {
        super();
    }

    public WelveviaList(Object[] items) {
        super(items);
    }
}
