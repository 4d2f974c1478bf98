/*
 * Checks the table models and the events they fire. record attaches a listener that writes each
 * event as "first..last cColumn tType", so a test can compare the whole sequence with one list.
 * DefaultTableModel is checked for adding, inserting, setting and removing rows.
 * AbstractTableModel is checked for its spreadsheet-style column names, read-only cells and
 * whole-table events.
 */
package com.solvozo.base.application.table;

import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.TableModelEvent;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class TableModelTest {

    private static List<String> record(AbstractTableModel model) {
        List<String> events = new ArrayList<String>();
        model.addTableModelListener(new ITableModelListener() {
            public void tableChanged(TableModelEvent e) {
                assertSame(model, e.getSource());
                // Every event must name the model as its source before it is recorded.
                events.add(e.getFirstRow() + ".." + e.getLastRow() + " c" + e.getColumn() + " t" + e.getType());
            }
        });
        return events;
    }

    @Test
    public void rowsAreAddedInsertedSetAndRemovedWithTheirEvents() {
        DefaultTableModel model = new DefaultTableModel(new Object[][] { { "a", 1 } }, new String[] { "Name", "N" });
        List<String> events = record(model);
        // Starting from one row, addRow places c at row 1 (type 1). insertRow then puts b at 1 and
        // pushes c to 2, and setValueAt changes cell (1, 0) with type 0. d lands at row 3, and
        // removeRow(0) drops a (type -1). removeRows then reports rows 1..2, leaving only B.
        model.addRow(new Object[] { "c", 3 });
        model.insertRow(1, Arrays.<Object>asList("b", 2));
        model.setValueAt("B", 1, 0);
        model.addRow(new Object[] { "d", 4 });
        model.removeRow(0);
        model.removeRows(1, 2);

        // Column -1 in the insert and remove events stands for all columns of those rows.
        assertEquals(Arrays.asList("1..1 c-1 t1", "1..1 c-1 t1", "1..1 c0 t0", "3..3 c-1 t1", "0..0 c-1 t-1",
                "1..2 c-1 t-1"), events);
        assertEquals(1, model.getRowCount());
        assertEquals("B", model.getValueAt(0, 0));
        assertEquals("N", model.getColumnName(1));
        assertEquals(1, model.findColumn("N"));
        // Cells in DefaultTableModel are editable, unlike the AbstractTableModel default checked
        // below.
        assertTrue(model.isCellEditable(0, 0));
    }

    @Test
    public void aRowOfTheWrongWidthIsRefused() {
        DefaultTableModel model = new DefaultTableModel(new Object[0][], new String[] { "A", "B" });
        List<String> events = record(model);
        try {
            // One value for two columns is refused before any change, so no row is added and no
            // event is fired.
            model.addRow(new Object[] { "only one" });
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(0, model.getRowCount());
        assertTrue(events.isEmpty());
    }

    @Test
    public void abstractModelNamesColumnsLikeASpreadsheetAndFiresWholeTableChanges() {
        AbstractTableModel model = new AbstractTableModel() {
            public int getRowCount() {
                return 0;
            }

            public int getColumnCount() {
                return 28;
            }

            public Object getValueAt(int row, int column) {
                return null;
            }
        };
        // Names follow spreadsheet letters: 0 to 25 are A to Z, 26 is AA and 27 is AB. findColumn
        // searches these names and gives -1 for ZZ, which lies past the 28 columns.
        assertEquals("A", model.getColumnName(0));
        assertEquals("Z", model.getColumnName(25));
        assertEquals("AA", model.getColumnName(26));
        assertEquals(27, model.findColumn("AB"));
        assertEquals(-1, model.findColumn("ZZ"));
        assertFalse(model.isCellEditable(0, 0));
        try {
            // setValueAt is unsupported unless a subclass overrides it.
            model.setValueAt("x", 0, 0);
            fail();
        } catch (UnsupportedOperationException expected) {
        }

        List<String> events = record(model);
        model.fireTableDataChanged();
        model.fireTableStructureChanged();
        model.fireTableCellUpdated(4, 2);
        // A data change covers rows 0 to Integer.MAX_VALUE, a structure change puts -1 in both
        // rows, and a cell update names its row and column. All three have type 0.
        assertEquals(Arrays.asList("0.." + Integer.MAX_VALUE + " c-1 t0", "-1..-1 c-1 t0", "4..4 c2 t0"), events);
        try {
            // A null listener is refused rather than stored.
            model.addTableModelListener(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
