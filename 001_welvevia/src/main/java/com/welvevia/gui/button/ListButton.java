package com.welvevia.gui.button;

/**
 * Default button of a ButtonPanel: a panel button whose colour shows whether it is selected.
 * ButtonPanel copies it by serialisation, so it adds no listeners of its own.
 */
public class ListButton extends PanelButton {

    public ListButton() {
        super();
    }
}
