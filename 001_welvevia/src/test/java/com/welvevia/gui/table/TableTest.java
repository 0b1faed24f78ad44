/*
 * Tests the table stack: a fixed model, the RSPTableSorter that orders port strings field by
 * field, and the JWelveviaTable that shows it. It also covers the header renderer and listener
 * that sort on click, and TableFilter, which hides rows by the value in one column. Ports has four
 * rows whose port texts are chosen so that numeric and plain text ordering differ. The first test
 * builds the full stack in a frame on the event thread; the others check comparisons and row
 * mapping without a display.
 */
package com.welvevia.gui.table;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TableTest {

    static class Ports extends WelveviaTableModel {
        /**
         * The array is package-visible so that tests can edit cells and then fire data changes.
         * The type column holds the values the filters match against "desk".
         */
        Object[][] rows = { { "10:1", "desk" }, { "2:10", "rack" }, { "2:3", "desk" }, { "1:2:3", "remote" } };

        public int getRowCount() {
            return rows.length;
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int col) {
            return col == 0 ? "Port" : "Type";
        }

        public Object getValueAt(int row, int col) {
            return rows[row][col];
        }

        /**
         * Guides of 1 and 3 make the type column the wider one; the test only requires it to be
         * more than twice the width of the port column.
         */
        public double getRelativeColumnWidthGuide(int col) {
            return col == 0 ? 1 : 3;
        }
    }

    /**
     * Presses 3 pixels inside the column's header rectangle so that the event falls within that
     * column.
     */
    private static void click(JTableHeader header, int col) {
        Rectangle r = header.getHeaderRect(col);
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0L, 0, r.x + 3, r.y + 3, 1, false,
                                            MouseEvent.BUTTON1));
    }

    @Test
    public void tableSizesSelectsSortsByHeaderAndFilters() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Ports ports = new Ports();
                RSPTableSorter sorter = new RSPTableSorter(ports);
                JWelveviaTable table = new JWelveviaTable(sorter);
                SortPortButtonRenderer renderer = new SortPortButtonRenderer();
                for (int i = 0; i < 2; i++) {
                    table.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
                }
                JTableHeader header = table.getTableHeader();
                header.addMouseListener(new HeaderListener(header, renderer, sorter));
                JFrame frame = new JFrame();
                frame.getContentPane().add(new JScrollPane(table));
                frame.setSize(400, 200);
                frame.setVisible(true);
                frame.validate();

                assertEquals(20, table.getRowHeight());
                assertTrue(table.getColumnModel().getColumn(1).getPreferredWidth()
                           > 2 * table.getColumnModel().getColumn(0).getPreferredWidth());
                assertTrue(table.getSelectionModel() instanceof WelveviaTableListSelectionModel);
                // The row and column arrays select rows 1 and 2 together.
                table.changeSelection(new int[] { 1, 2 }, new int[] { 0, 1 });
                assertArrayEquals(new int[] { 1, 2 }, table.getSelectedRows());

                // The first click sets state 1 and sorts the ports ascending, field by field, as
                // 1:2:3, 2:3, 2:10, 10:1; view row 0 is therefore model row 3.
                click(header, 0);
                assertEquals(1, renderer.getState(0));
                assertEquals("1:2:3", table.getValueAt(0, 0));
                assertEquals("2:3", table.getValueAt(1, 0));
                assertEquals("10:1", table.getValueAt(3, 0));
                assertEquals(3, table.getRealRow(0, sorter));
                assertSame(ports, table.getModelFromSorter());
                // A sorted column's header button shows an icon instead of its text.
                JButton shown = (JButton) renderer.getTableCellRendererComponent(table, "Port", false, false, -1, 0);
                assertEquals("", shown.getText());
                assertNotNull(shown.getIcon());
                // A second click sets state 2 and reverses the order, so view row 0 becomes model
                // row 0, 10:1.
                click(header, 0);
                assertEquals(2, renderer.getState(0));
                assertEquals(0, table.getRealRow(0, sorter));

                TableFilter desk = new TableFilter(ports, new DataFilter() {
                    public boolean accept(Object value) {
                        return "desk".equals(value);
                    }
                }, 1);
                // Filtering on the type column keeps the two desk rows, 10:1 and 2:3, in model
                // order, and bypass shows all four rows again.
                table.setModel(desk);
                assertEquals(2, table.getRowCount());
                assertEquals("2:3", table.getValueAt(1, 0));
                desk.setBypass(true);
                assertEquals(4, table.getRowCount());
                frame.dispose();
            }
        });
    }

    @Test
    public void sortOrderAndFilterRowMapping() {
        RSPTableSorter rsp = new RSPTableSorter();
        // Each colon-separated field compares as a number: 2 < 10 in the first field, 3 < 10 in
        // the second, and 1:2:3 against 1:10 is decided by 2 < 10. Empty fields are skipped, so
        // 4::5 equals 4:5.
        assertTrue(rsp.getResultOfCompStrings("2:10", "10:1") < 0);
        assertTrue(rsp.getResultOfCompStrings("2:3", "2:10") < 0);
        assertTrue(rsp.getResultOfCompStrings("1:2:3", "1:10") < 0);
        assertEquals(0, rsp.getResultOfCompStrings("4::5", "4:5"));

        Ports ports = new Ports();
        // With row 1's type set to null, an ascending sort puts null first, then the desk rows in
        // model order 0 and 2, then remote.
        ports.rows[1][1] = null;
        TableSorter sorter = new TableSorter(ports);
        sorter.sortByColumn(1, true);
        assertNull(sorter.getValueAt(0, 1));
        assertEquals("desk", sorter.getValueAt(1, 1));
        assertEquals(0, sorter.getModelIndex(1));
        assertEquals(2, sorter.getModelIndex(2));
        assertEquals("remote", sorter.getValueAt(3, 1));

        sorter.sortByColumn(0, true);
        TableFilter filter = new TableFilter(sorter, new DataFilter() {
            public boolean accept(Object value) {
                return "desk".equals(value);
            }
        }, 1);
        // plain text order: 10:1, 1:2:3, 2:10, 2:3
        assertEquals(2, filter.getRowCount());
        // The filter reads through the sorter but reports rows of the Ports model: the desk rows
        // 10:1 and 2:3 are model rows 0 and 2.
        assertEquals(0, filter.getModelIndex(0));
        assertEquals(2, filter.getModelIndex(1));

        // Marking row 3 (1:2:3) as desk and firing a change reaches the filter through the sorter.
        // It now has three rows, and 1:2:3, model row 3, is second in text order.
        ports.rows[3][1] = "desk";
        ports.fireTableDataChanged();
        assertEquals(3, filter.getRowCount());
        assertEquals(3, filter.getModelIndex(1));
    }

    @Test
    public void nullColumnModelKeepsTheModelsColumns() {
        // A null column model still yields the model's two columns and their names.
        JWelveviaTable table = new JWelveviaTable(new Ports(), null);
        assertEquals(2, table.getColumnCount());
        assertEquals("Type", table.getColumnName(1));
    }
}
