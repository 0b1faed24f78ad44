package com.welvevia.gui.table;

import java.awt.Component;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that draws each column header as a button with an icon for its sort state.
 * Selecting a column sorts it ascending first and toggles the direction on each further
 * selection; the other columns go back to unsorted.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer {

    private static final int NONE = 0;
    private static final int ASCENDING = 1;
    private static final int DESCENDING = 2;

    private Icon normalIcon;
    private Icon descendingIcon;
    private Icon ascendingIcon;

    /** Sort state per view column; a column not in the map is unsorted. */
    private HashMap state = new HashMap();

    public SortButtonRenderer(Icon normal, Icon descending, Icon ascending) {
        normalIcon = normal;
        descendingIcon = descending;
        ascendingIcon = ascending;
        setMargin(new Insets(0, 0, 0, 0));
        setHorizontalTextPosition(LEFT);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        renderBtnText(this, value);
        int colState = getState(column);
        if (colState == ASCENDING) {
            setIcon(ascendingIcon);
        } else if (colState == DESCENDING) {
            setIcon(descendingIcon);
        } else {
            setIcon(normalIcon);
        }
        return this;
    }

    /**
     * Puts the column name on the button.
     */
    protected void renderBtnText(JButton button, Object value) {
        button.setText((value == null) ? "" : value.toString());
    }

    public void setSelectedColumn(int col) {
        int newState = (getState(col) == ASCENDING) ? DESCENDING : ASCENDING;
        state.clear();
        state.put(new Integer(col), new Integer(newState));
    }

    /**
     * @return 1 when the view column is sorted ascending, 2 descending, 0 unsorted
     */
    public int getState(int col) {
        Integer colState = (Integer) state.get(new Integer(col));
        return (colState == null) ? NONE : colState.intValue();
    }
}
