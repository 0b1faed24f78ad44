/*
 * Sorts the table by a header column when that column's header is pressed. A press maps the mouse
 * point to a view column and marks it selected in the shared SortButtonRenderer. It then ends any
 * cell edit and reads that column's state from the renderer to choose the order. Finally it asks
 * the TableSorter to sort by the model column.
 */
package com.welvevia.gui.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Sorts the table by the column whose header is pressed.
 */
public class HeaderListener extends MouseAdapter
{
    private JTableHeader header;
    private SortButtonRenderer renderer;
    private TableSorter sorter;

    public HeaderListener(JTableHeader header,
                          SortButtonRenderer renderer,
                          TableSorter sorter)
    {
        this.header = header;
        this.renderer = renderer;
        this.sorter = sorter;
    }

    public void mousePressed(MouseEvent e)
    {
        int col = header.columnAtPoint(e.getPoint());
        sortCol(col);
    }

    public void sortCol(int col)
    {
        // The sorter works on model columns, but the renderer is keyed by the view column, so both
        // indexes are kept.
        int sortCol = header.getTable().convertColumnIndexToModel(col);
        renderer.setSelectedColumn(col);
        header.repaint();

        if (header.getTable().isEditing())
        {
            header.getTable().getCellEditor().stopCellEditing();
        }

        boolean isAscent;
        // A renderer state of 1 sorts ascending, and any other state sorts descending.
        if (1 == renderer.getState(col))
        {
            isAscent = true;
        }
        else
        {
            isAscent = false;
        }
        sorter.sortByColumn(sortCol, isAscent);
    }

    public void mouseReleased(MouseEvent e)
    {
        header.repaint();
    }
}
