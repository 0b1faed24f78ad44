package com.welvevia.gui.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * A table model that sits on top of another WelveviaTableModel and passes its calls down.
 * Subclasses change the rows shown (sorting, filtering); since a TableMap is itself a
 * WelveviaTableModel, maps can be nested and JWelveviaTable still sizes the columns.
 */
public class TableMap extends WelveviaTableModel implements TableModelListener {

    /** The model this map shows. */
    protected WelveviaTableModel model;

    public WelveviaTableModel getModel() {
        return model;
    }

    public void setModel(WelveviaTableModel model) {
        if (this.model != null) {
            this.model.removeTableModelListener(this);
        }
        this.model = model;
        if (model != null) {
            model.addTableModelListener(this);
        }
    }

    /**
     * Row index in the bottom model for a row of this map; a plain map shows the rows as they are.
     */
    public int getModelIndex(int viewIndex) {
        if (model instanceof TableMap) {
            return ((TableMap) model).getModelIndex(viewIndex);
        }
        return viewIndex;
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(row, column);
    }

    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, row, column);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(row, column);
    }

    public int getRowCount() {
        return (model == null) ? 0 : model.getRowCount();
    }

    public int getColumnCount() {
        return (model == null) ? 0 : model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    public double getRelativeColumnWidthGuide(int columnIndex) {
        return model.getRelativeColumnWidthGuide(columnIndex);
    }

    public Object getColumnWidthGuide(int columnIndex) {
        return model.getColumnWidthGuide(columnIndex);
    }

    /**
     * Passes the model's change on to this map's listeners.
     */
    public void tableChanged(TableModelEvent e) {
        fireTableChanged(e);
    }
}
