package com.welvevia.gui.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;

/**
 * Shows the rows of its model sorted by one column. Numbers compare by value, other
 * Comparables of one class by their own order, and everything else by text through
 * getResultOfCompStrings, which subclasses may override. Equal rows keep their order.
 */
public class TableSorter extends TableMap {

    /** Model row of each view row. */
    private List indexes = new ArrayList();

    private int sortColumn = -1;

    private boolean ascending = true;

    public TableSorter() {
    }

    public TableSorter(WelveviaTableModel model) {
        setModel(model);
    }

    public void setModel(WelveviaTableModel model) {
        super.setModel(model);
        reallocateIndexes();
    }

    /**
     * The rows are read afresh and sorted again by the last sort column.
     */
    public void tableChanged(TableModelEvent e) {
        reallocateIndexes();
        if (sortColumn >= 0) {
            sort();
        }
        super.tableChanged(e);
    }

    private void reallocateIndexes() {
        indexes = new ArrayList();
        for (int row = 0; row < getRowCount(); row++) {
            indexes.add(new Integer(row));
        }
    }

    /**
     * Sorts the view by the given model column.
     */
    public void sortByColumn(int column, boolean ascending) {
        this.sortColumn = column;
        this.ascending = ascending;
        sort();
        fireTableChanged(new TableModelEvent(this));
    }

    private void sort() {
        Collections.sort(indexes, new Comparator() {
            public int compare(Object o1, Object o2) {
                int result = compareRowsByColumn(((Integer) o1).intValue(),
                                                 ((Integer) o2).intValue(), sortColumn);
                return ascending ? result : -result;
            }
        });
    }

    /**
     * Compares two model rows by the value in column; an empty cell sorts first.
     */
    protected int compareRowsByColumn(int row1, int row2, int column) {
        Object o1 = model.getValueAt(row1, column);
        Object o2 = model.getValueAt(row2, column);

        if (o1 == null || o2 == null) {
            return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
        }
        if (o1 instanceof Number && o2 instanceof Number) {
            return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
        }
        if (o1 instanceof String || !(o1 instanceof Comparable) || o1.getClass() != o2.getClass()) {
            return getResultOfCompStrings(o1.toString(), o2.toString());
        }
        return ((Comparable) o1).compareTo(o2);
    }

    /**
     * Order of two cell texts.
     */
    protected int getResultOfCompStrings(String s1, String s2) {
        return s1.compareTo(s2);
    }

    public int getModelIndex(int viewRow) {
        int modelIndex = ((Integer) indexes.get(viewRow)).intValue();
        if (model instanceof TableMap) {
            modelIndex = ((TableMap) model).getModelIndex(modelIndex);
        }
        return modelIndex;
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(((Integer) indexes.get(row)).intValue(), column);
    }

    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, ((Integer) indexes.get(row)).intValue(), column);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(((Integer) indexes.get(row)).intValue(), column);
    }
}
