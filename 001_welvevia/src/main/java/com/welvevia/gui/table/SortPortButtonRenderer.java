package com.welvevia.gui.table;

import com.welvevia.util.images.ImageMgr;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The button renderer to display a button that is used for the mini sort button.
 */
public class SortPortButtonRenderer extends SortButtonRenderer {

    /**
     * Constructor - sets the icons up for the button
     */
    public SortPortButtonRenderer() {
        // Icons are passed as normal, descending, ascending, so "maleDown" is shown when
        // descending and "maleUp" when ascending.
        this(ImageMgr.getImageIcon("male"), ImageMgr.getImageIcon("maleDown"), ImageMgr
            .getImageIcon("maleUp"));
    }

    /**
     * Constructor - sets the 3 icons for the button.
     *
     * @param normal The icon to use when not in decending / ascending mode.
     * @param descending, The icon to use when in descending mode.
     * @param ascending, The icon to use when in ascending mode.
     */
    public SortPortButtonRenderer(Icon normal, Icon descending, Icon ascending) {
        super(normal, descending, ascending);
    }

    /**
     * Renders the text as a blank string. No text will be rendered.
     *
     * @param button THe button to render the text on.
     * @param value The value to put on the button.
     */
    @Override
    protected void renderBtnText(JButton button, Object value) {
        // Clearing the text leaves only the icon, so the header shows sort state without the
        // column name.
        button.setText("");
    }

}
