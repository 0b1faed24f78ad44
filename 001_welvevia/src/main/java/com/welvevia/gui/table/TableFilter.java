package com.welvevia.gui.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;

/**
 * Shows only the rows of the wrapped model whose value in filterColumn the DataFilter accepts, in
 * model order.
 */
public class TableFilter extends TableMap {
	//  The list of filter (matching) indexes
	private List indexes;
	//  The model column to which the filter should
	//  be applied.
	private int filterColumn = 0;
	//  The filter to be used for filtering
	private DataFilter filter;
	//  Flag to indicate whether the filter should be bypassed.
	private boolean bypass = false;

	/** Creates a filter with no model and no filter.
	 */
	public TableFilter() {
		//  Simply selects all data with no rule.
	}

    /**
     * @param model - the model to use.
     * @param filter - data filter to apply.
     * @param column
     */
    public TableFilter(WelveviaTableModel model, DataFilter filter, int column) {
        // The column and the filter must both be set before filterData below, which reads them.
        filterColumn = column;

        super.setModel(model);
        this.filter = filter;
        filterData();
    }

    public void setModel(WelveviaTableModel model) {
        super.setModel(model);
        filterData();
    }

    /**
	 * Return the desired number of rows.
	 * 
	 * @return The number of rows that satifies the filter rules.
	 */
	public int getRowCount() {
		// indexes stays null until filterData runs with a model, so a null model must give 0 here.
		return (model == null) ? 0 : indexes.size();
	}

	/** Get the value for a given row and column
	 * 
	 * @param row
	 * @param col
	 * @return The value
	 */
	public Object getValueAt(int row, int col) {
	    Object o;
	    // Rows at or past the filtered count read as null instead of throwing.
	    if (row >= indexes.size()) {
	        o = null;
	    } else {
	        int modelIndex = ((Integer) indexes.get(row)).intValue();
	        o = model.getValueAt(modelIndex, col);
	    }

	    return o;
	}

	/**
	 * Return whether the cell is editable.
	 * 
	 * @param row
	 * @param col
	 * @return True if it is editable.
	 */
	public boolean isCellEditable(int row, int col) {
		if (row >= 0 && row < indexes.size()) {
			int modelIndex = ((Integer) indexes.get(row)).intValue();
			return model.isCellEditable(modelIndex, col);
		}
		return model.isCellEditable(row, col);
	}

	/**
	 * Set the value at the requested location.
	 * 
	 * @param value
	 * @param row
	 * @param col
	 */
	public void setValueAt(Object value, int row, int col) {
		// No range check: a row outside the filtered list throws IndexOutOfBoundsException.
		int modelIndex = ((Integer) indexes.get(row)).intValue();
		model.setValueAt(value, modelIndex, col);
	}

	/**
	 * Apply the filter to the data.
	 * 
	 */
	void filterData() {
		Object item;

		if (model != null) {
		    int rowCount = model.getRowCount();
			// The list is rebuilt from scratch on each call; a filter accepting rows 1 and 4 of 5
			// gives [1, 4], so view row 1 reads model row 4.
			indexes = makeList(rowCount);

			if ((!bypass) && (filter != null)) 
			{
				for (int row = 0; row < rowCount; row++) 
				{
					item = model.getValueAt(row, filterColumn);
					if (filter.accept(item)) 
					{
						indexes.add(new Integer(row));
					}
				}
			} 
			else 
			{
				//  Add all data
				for (int row = 0; row < rowCount; row++) 
				{
					indexes.add(new Integer(row));
				}
			}
		}

		//  Notify the listeners that the data has changed.
		super.fireTableDataChanged();
	}


	/**
	 * @param capacity
	 * @return Empty List
	 */
	private List makeList(int capacity) {
		return new ArrayList(capacity);
	}

	/**
	 * The data has changed in the underlying model notify the listeners.
	 * 
	 * @param e
	 *            TableModelEvent to be fired.
	 */
	public void tableChanged(TableModelEvent e) {
		// Any model change, of any kind, reruns the whole filter and is passed on as a full data
		// change.
		filterData();
	}

	/**
	 * Manually force the filter rules on the data model.
	 * 
	 * @param b -
	 *            true to bypass the rules, false by default.
	 */
	public void setBypass(boolean b) {
		// Only a real change of the flag refilters and notifies listeners.
		if (bypass != b) {
			bypass = b;
			//  Apply the filter rules
			filterData();
		}
	}

	/**
	 * Get the rule bypass status.
	 * 
	 * @return true if the rules are bypassed, false by default
	 */
	public boolean getBypass() {
		return bypass;
	}


    @Override
    public int getModelIndex(int viewIndex) {
        int modelIndex = ((Integer) indexes.get(viewIndex)).intValue();
        // Nested TableMaps are followed down to the base model's row index.
        if (model instanceof TableMap) {
            modelIndex = ((TableMap) model).getModelIndex(modelIndex);
        }
        return modelIndex;
    }
}
