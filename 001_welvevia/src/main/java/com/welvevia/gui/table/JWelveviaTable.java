package com.welvevia.gui.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A JTable extension with the application's default settings.
 * 
 */
public class JWelveviaTable extends JTable {

    /** The minimum sized row allowed. */
    public static final int MIN_ROW_HEIGHT = 20;

    /**
     * Creates a default table with default model.
     */
    public JWelveviaTable() {
        this(null);
    }

    /**
     * Creates a default table with default model and the tool tip set if the
     * given param is true.
     *
     * @param useTooltip - tooltip flag.
     */
    public JWelveviaTable(boolean useTooltip) {
        // A null literal resolves to the WelveviaTableModel overload, as the more specific parameter
        // type.
        this(null, useTooltip);
    }

    /**
     * Creates a default table with given model.
     * @param tableModel - the model.
     */
    public JWelveviaTable(TableModel tableModel) {
        this(tableModel, false);
    }

    /**
     * Creates a default table with given model and the tool tip set if the
     * given param is true.
     *
     * @param tableModel - the model.
     * @param useTooltip - tooltip flag.
     */
    public JWelveviaTable(TableModel tableModel, boolean useTooltip) {
        // JTable's constructor calls the overridden setModel before it creates the header and
        // default renderers.
        super(tableModel);
        setRowHeight(MIN_ROW_HEIGHT);
        getTableHeader().setReorderingAllowed(false);
        if (useTooltip) {
            ToolTipManager.sharedInstance().registerComponent(this);
        }
    }

    /**
     * Creates a default table with given model and column model.
     *
     * @param dm - the model
     * @param cm - the column model.
     */
    public JWelveviaTable(TableModel dm, TableColumnModel cm) {
        // The delegated constructor has already set row height and header reordering, and built
        // the columns of dm; a null cm keeps those columns, any other replaces them.
        this(dm);
        if (cm == null) {
            cm = getColumnModel();
            autoCreateColumnsFromModel = true;
        }
        super.setColumnModel(cm);
    }

    @Override
    protected ListSelectionModel createDefaultSelectionModel() {
        // JTable's constructor calls this before any field of this class is set.
        ListSelectionModel listSelectionModel = new WelveviaTableListSelectionModel();
        return listSelectionModel;
    }

    /**
     * Creates a default table with given model.
     * 
     * @param tableModel - the model.
     */
    public JWelveviaTable(WelveviaTableModel tableModel) {
        this(tableModel, false);
    }

    /**
     * Creates a default table with given model and the tool tip set if the
     * given param is true.
     *
     * @param tableModel - the model.
     * @param useTooltip - tooltip flag.
     */
    public JWelveviaTable(WelveviaTableModel tableModel, boolean useTooltip) {
        super(tableModel);
        setRowHeight(MIN_ROW_HEIGHT);
        getTableHeader().setReorderingAllowed(false);

        // The resize inside super's setModel found no header or renderers, so it is repeated now
        // that they exist.
        if (tableModel != null) {
            resizeColumns();
        }

        if (useTooltip) {
            ToolTipManager.sharedInstance().registerComponent(this);
        }
    }

    /**
     * Sets the model and resizes the table columns for WelveviaTableModels.
     * 
     * @param model The model to use for the display.
     * @see javax.swing.JTable#setModel(javax.swing.table.TableModel)
     * @see WelveviaTableModel#getColumnWidthGuide(int)
     */
    @Override
    public void setModel(TableModel model) {
        super.setModel(model);
        if ((model != null) && (model instanceof WelveviaTableModel)) {
            resizeColumns();
        }
    }

    /**
     * Automatically resizes the columns of the table to fit the headers and objects.
     */
    protected void resizeColumns() {
        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;
        int cellWidth = 0;

        // Only called for a WelveviaTableModel, so the cast holds.
        WelveviaTableModel model = (WelveviaTableModel) getModel();
        if (model == null) {
            return;
        }
        
        double relativeTotal = model.getRelativeTotal();
        for (int colIndex = 0; colIndex < model.getColumnCount(); colIndex++) {
            // The model index doubles as the column-model index; this holds while columns keep
            // model order, which disabling header reordering keeps.
            column = getColumnModel().getColumn(colIndex);

            // Null while JTable's constructor is still running setModel.
            if (getTableHeader() != null) {
                comp = getTableHeader().getDefaultRenderer()
                    .getTableCellRendererComponent(
                        this,
                        model.getColumnName(colIndex), false, false, 0, colIndex);
                headerWidth = comp.getPreferredSize().width;
            }

            Object columnWidthGuide = model.getColumnWidthGuide(colIndex);
            
            // Null during JTable's constructor, so no widths are set until it has finished.
            if (defaultRenderersByColumnClass != null) {
            	if (columnWidthGuide != null)
            	{
                    //-----------------------------
                    //  If there is a specific type column width guide use it.
                    //-----------------------------
                    comp = getDefaultRenderer(model.getColumnClass(colIndex))
                        .getTableCellRendererComponent(this, columnWidthGuide, false, false,
                            0, colIndex);
                    // The guide value is rendered as if at row 0 with the column class's default
                    // renderer to measure its preferred width.
                    cellWidth = comp.getPreferredSize().width;
            	}
            	else
            	{
                    //-----------------------------
                    //  otherwise set based on the relative guide width.
                    //-----------------------------
                    double relativeColWidth = model.getRelativeColumnWidthGuide(colIndex);
                    double ratio = relativeColWidth / relativeTotal;
                    // Example: a current total width of 400 and weights 1 and 3 give 100 and 300.
                    cellWidth = (int)(getColumnModel().getTotalColumnWidth() * ratio);
            	}

            	// Make sure that the column is at least the width of the header string
                column.setPreferredWidth(Math.max(headerWidth, cellWidth));
            }
        }
    }

    /**
     * Selects a block of rows/columns.
     */
    public void changeSelection(int[] rows, int[] columns) {
        // Only the first and last entries bound the interval, so gaps between them are selected
        // too; an empty array leaves the selection unchanged.
        if (rows.length > 0 && columns.length > 0) {
            // remove any previous selections and select the rows/columns
            getSelectionModel().setSelectionInterval(rows[0], rows[rows.length - 1]);
            getColumnModel().getSelectionModel().setSelectionInterval(columns[0],
                columns[columns.length - 1]);
        }
    }

    /**
     * Selects a block of rows/columns.
     */
    public void changeSelection(int startRow, int numRows, int[] columns) {
        if (numRows > 0 && columns.length > 0) {
            // Example: startRow 5 and numRows 3 select rows 5 to 7.
            getSelectionModel().setSelectionInterval(startRow, startRow + numRows - 1);
            getColumnModel().getSelectionModel().setSelectionInterval(columns[0],
                columns[columns.length - 1]);
        }
    }

    /**
     * Resets the UI information
     * 
     * @see javax.swing.JComponent#updateUI()
     */
    @Override
    public void updateUI() {
        super.updateUI();
        // updateUI runs in JTable's constructor and on every look-and-feel change, so the grid
        // colour is reapplied after each reset.
        setGridColor(new Color(180, 180, 180));
    }

    /**
     * Unwraps a single sorter layer; any other model is returned as is.
     */
    public TableModel getModelFromSorter() {
        TableModel model = getModel();
        if (model instanceof RSPTableSorter) {
            RSPTableSorter ts = (RSPTableSorter) model;
            model = ts.getModel();
        }
        return model;

    }

    /**
     * Converts a view row through the given sorter into its model row; for any other model the row
     * is returned unchanged.
     */
    public int getRealRow(int row, TableModel model) {
        if(model instanceof RSPTableSorter) {
            RSPTableSorter sorterModel = (RSPTableSorter) model;
            row = sorterModel.getModelIndex(row);
        }
        return row;
    }

}
