package com.welvevia.gui.table;

/**
 * Rule that TableFilter applies to the value of its filter column in each row.
 */
public interface DataFilter {

    /**
     * @param value the cell value of the filter column
     * @return true to show the row
     */
    boolean accept(Object value);
}
