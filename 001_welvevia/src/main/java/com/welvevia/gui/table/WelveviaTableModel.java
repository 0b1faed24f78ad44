package com.welvevia.gui.table;

import java.awt.Color;
import java.awt.Font;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Encapsulates extra attributes of the table models in the application.
 */
public abstract class WelveviaTableModel extends AbstractTableModel
{
    protected final static Logger logger = Logger.getLogger(WelveviaTableModel.class);

    /**
     * An arbirary relative positive dimension to indicate how the column width relates to the other
     * columns in the table.
     * @param columnIndex
     * @return the relative average width for the column cells.
     */
    public double getRelativeColumnWidthGuide(int columnIndex) 
    {
        // Every column weighs 1 by default, so with 4 columns resizeColumns gives each a quarter
        // of the total width.
        return 1;
    }
    
    /**
     * A specific object type to indicate the size of the column.
     * If this is provided then the table will use the cell renderers to resize the column.
     * @param columnIndex
     * @return the object type required to resize the column to fit the rendered object.
     */
    public Object getColumnWidthGuide(int columnIndex) 
    {
    	// Null makes JWelveviaTable fall back to the relative width guide for this column.
    	return null;
    }
    
    /**
     * @return the total of all the relative widths returned by {@link #getRelativeColumnWidthGuide(int)}.
     */
    public double getRelativeTotal()
    {
    	// Zero when there are no columns; resizeColumns only divides by this total inside its
    	// per-column loop, which then never runs.
    	double total = 0;
    	for (int col = 0; col < getColumnCount(); col++)
    	{
    		total += getRelativeColumnWidthGuide(col);
    	}
    	return total;
    }
    
    /** @return The Colour to be used as the background for the specified cell */
    public Color getCellColour(int rowIndex, int col)
    {
    	return null;
    }

    /** @return The Font to be used for the specified cell */
    public Font getCellFont(int rowIndex, int col)
    {
    	return null;
    }

    /**
     * @return true if the specified row is able to be assigned.
     */
    public boolean isRowAssignable(int row)
    {
    	return true;
    }
}
