/*
 * Keeps the ordered list of table columns for a server-side proxy, along with a list selection
 * model whose indices refer to positions in that list, and mirrors changes to the UI through the
 * inherited state and invoke calls. Adding, removing and moving a column updates the list, adjusts
 * the selection where needed and then dispatches a column model event under the same key that
 * listeners are registered with. The nested dispatcher lets incoming calls reach the model: it can
 * replace the column order, build events and forward them to listeners.
 */
package com.solvozo.base.application;

import com.valnevo.common.AssertUtilities;
import com.solvozo.base.application.event.ColumnModelEvent;
import com.solvozo.base.application.event.IColumnModelListener;
import com.solvozo.base.server.IDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractColumnModel extends ULCProxy {

    /**
     * Position in this list is the column index used by the selection model, the events and the UI
     * calls.
     */
    private List<AbstractColumn> columns = new ArrayList<AbstractColumn>();
    /**
     * Built by an overridable factory during field initialisation, so a subclass override runs
     * before that subclass's own fields are set.
     */
    private ULCListSelectionModel selectionModel = createListSelectionModel();
    private boolean columnSelectionAllowed = false;
    private int columnMargin = 1;

    /**
     * Encoded string constants, decoded once when the class is loaded.
     */
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode("")
    };

    /**
     * Each character is XORed with one of five keys, picked by its position modulo 5 (position 6
     * uses the second key), and the result is interned.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    protected AbstractColumnModel() {
    }

    /**
     * Null is rejected by the assertion; the column is appended, so the event's second index is
     * the new last index.
     */
    protected void addAbstractColumn(AbstractColumn aColumn) {
        AssertUtilities.assertNotNull(aColumn, STRINGS[7]);
        columns.add(aColumn);
        addStateUI(STRINGS[7], aColumn);
        fireColumnAdded(new ColumnModelEvent(this, 0, getColumnCount() - 1));
    }

    protected AbstractColumn getAbstractColumn(int colIndex) {
        return columns.get(colIndex);
    }

    protected int getAbstractColumnIndex(AbstractColumn aColumn) {
        return columns.indexOf(aColumn);
    }

    /**
     * Returns quietly if the column is not in the list; the selection entry is removed first,
     * while colIndex still matches the column.
     */
    protected void removeAbstractColumn(AbstractColumn aColumn) {
        int colIndex = columns.indexOf(aColumn);
        if (colIndex == -1) {
            return;
        }
        selectionModel.removeIndexInterval(colIndex, colIndex);

        columns.remove(aColumn);
        removeStateUI(STRINGS[7], aColumn);
        fireColumnRemoved(new ColumnModelEvent(this, colIndex, 0));
    }

    protected void processColumnModelEvent(String methodName, String id, ColumnModelEvent anEvent) {
        dispatchEvent(methodName, id, anEvent);
    }

    protected void fireColumnAdded(ColumnModelEvent anEvent) {
        dispatchEvent(STRINGS[0], STRINGS[12], anEvent);
    }

    protected void fireColumnRemoved(ColumnModelEvent anEvent) {
        dispatchEvent(STRINGS[0], STRINGS[1], anEvent);
    }

    protected void fireColumnMoved(ColumnModelEvent anEvent) {
        dispatchEvent(STRINGS[0], STRINGS[11], anEvent);
    }

    protected ColumnModelEvent createColumnModelEvent(int fromIndex, int toIndex) {
        return new ColumnModelEvent(this, fromIndex, toIndex);
    }

    protected ULCListSelectionModel createListSelectionModel() {
        return new ULCListSelectionModel();
    }

    public int getColumnCount() {
        return columns.size();
    }

    /**
     * Linear scan comparing with equals on each column identifier; the first match wins, and both
     * a null identifier and a miss throw.
     */
    public int getColumnIndex(Object identifier) {
        if (identifier == null) {
            throw new IllegalArgumentException(STRINGS[8]);
        }
        int i = 0;
        for (Iterator iter = columns.iterator(); iter.hasNext();) {
            if (identifier.equals(((AbstractColumn) iter.next()).getIdentifier())) {
                return i;
            }
            i++;
        }
        throw new IllegalArgumentException(STRINGS[9] + identifier + STRINGS[10]);
    }

    public int getColumnMargin() {
        return columnMargin;
    }

    public Enumeration<AbstractColumn> getColumns() {
        return Collections.enumeration(columns);
    }

    public boolean getColumnSelectionAllowed() {
        return columnSelectionAllowed;
    }

    public int getSelectedColumnCount() {
        return selectionModel.getSelectedIndicesCount();
    }

    public int[] getSelectedColumns() {
        return selectionModel.getSelectedIndices();
    }

    /**
     * Returns the selection model for this ColumnModel.
     * 
     * @return the selection model for this ColumnModel.
     */
    public ULCListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * Sums every column width, so an empty model gives 0.
     */
    public int getTotalColumnWidth() {
        int ttlWidth = 0;
        for (Iterator iter = columns.iterator(); iter.hasNext();) {
            AbstractColumn col = (AbstractColumn) iter.next();
            ttlWidth += col.getWidth();
        }
        return ttlWidth;
    }

    /**
     * Moves the column at column fromIndex to column toIndex. The old column at fromIndex will now be found
     * at toIndex. Calling this method with fromIndex equal to toIndex has no effect.
     * 
     * @param fromIndex
     *            the index of column to be moved
     * @param toIndex
     *            new index of the column
     */
    public void moveColumn(int fromIndex, int toIndex) {
        if ((fromIndex < 0) || (fromIndex >= getColumnCount()) || (toIndex < 0) || (toIndex >= getColumnCount())) {
            throw new IllegalArgumentException(STRINGS[3]);
        }
        if (fromIndex == toIndex) {
            return;
        }

        // Keep the column and its selection state before removal shifts the later indices.
        AbstractColumn column = columns.get(fromIndex);
        // The UI is told about the move before the local list changes.
        invokeUI(STRINGS[2], new Object[] { new Integer(fromIndex), new Integer(toIndex) });

        boolean columnIsSelected = selectionModel.isSelectedIndex(fromIndex);
        if (columnIsSelected) {
            selectionModel.removeSelectionInterval(fromIndex, fromIndex);
        }

        // Remove then insert at toIndex: for [A,B,C], moving 0 to 2 gives [B,C] and then [B,C,A],
        // with selection moved from 0 to 2.
        columns.remove(fromIndex);
        columns.add(toIndex, column);

        if (columnIsSelected) {
            selectionModel.addSelectionInterval(toIndex, toIndex);
        }

        fireColumnMoved(new ColumnModelEvent(this, fromIndex, toIndex));
    }

    public void setColumnMargin(int newMargin) {
        // The field takes whatever setStateUI returns, given the old and new margin.
        columnMargin = setStateUI(STRINGS[4], columnMargin, newMargin);
    }

    public void setColumnSelectionAllowed(boolean selectAllowed) {
        columnSelectionAllowed = setStateUI(STRINGS[5], columnSelectionAllowed, selectAllowed);
    }

    /**
     * Rebuilds the list from registry ids in the given order; it fires no event and leaves the
     * selection model as it is.
     */
    protected void updateColumnOrder(int[] itemOrders) {
        columns.clear();
        for (int i = 0; i < itemOrders.length; i++) {
            // Each id must resolve in the session registry, since the result is cast and added as
            // is.
            AbstractColumn column = (AbstractColumn) getSession().getRegistry().find(itemOrders[i]);
            columns.add(column);
        }
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // The columns, margin, selection flag and selection model are sent after the base state;
        // the 1 and false passed in match the fields' starting values.
        addStatesUI(STRINGS[7], columns);
        setStateUI(STRINGS[4], 1, getColumnMargin());
        setStateUI(STRINGS[5], false, getColumnSelectionAllowed());
        setStateUI(STRINGS[6], getSelectionModel());
    }

    public void addColumnModelListener(IColumnModelListener aListener) {
        // Listeners are kept under the same key that the fire methods pass as their first
        // argument.
        addListener(STRINGS[0], aListener);
    }

    public void removeColumnModelListener(IColumnModelListener aListener) {
        removeListener(STRINGS[0], aListener);
    }

    public IColumnModelListener[] getColumnModelListeners() {
        return (IColumnModelListener[]) getListeners(STRINGS[0], IColumnModelListener.class);
    }

    protected Class getColumnModelListenerClass() {
        return IColumnModelListener.class;
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new AbstractColumnModelDispatcher();
    }

    /**
     * Each method is final and only forwards to the enclosing model, so subclasses change
     * behaviour by overriding the model's protected methods instead.
     */
    public class AbstractColumnModelDispatcher extends ULCProxyDispatcher {

        protected AbstractColumnModelDispatcher() {
            super();
        }

        /**
         * updates column order of the model.
         * 
         * @param currentColumnOrders
         *            current order of the columns
         */
        public final void updateColumnOrder(int[] currentColumnOrders) {
            AbstractColumnModel.this.updateColumnOrder(currentColumnOrders);
        }

        /**
         * Factory method to create ColumnModelEvents for specialized version of ColumnModel.
         * 
         * @param aFirstColIndex
         *            the index of the first changed column
         * @param aSecondColIndex
         *            the index of the second changed column
         */
        public final ColumnModelEvent createColumnModelEvent(int aFirstColIndex, int aSecondColIndex) {
            return AbstractColumnModel.this.createColumnModelEvent(aFirstColIndex, aSecondColIndex);
        }

        /**
         * Processes <code>ColumnModelEvent</code>s.
         * 
         * @param aMethodName
         *            the name of the <code>IColumnModelListener</code> method that should be called on the client
         * @param aListenerIdentifier
         *            an identifier of the <code>IColumnModelListener</code> that should be informed
         * @param anEvent
         *            the event to dispatch to the specified listener
         */
        public final void processColumnModelEvent(String aMethodName, String aListenerIdentifier, ColumnModelEvent anEvent) {
            AbstractColumnModel.this.processColumnModelEvent(aMethodName, aListenerIdentifier, anEvent);
        }

        /**
         * Returns the class of <code>IColumnModelListener</code>.
         * 
         * @return the class of <code>IColumnModelListener</code>
         */
        public final Class getColumnModelListenerClass() {
            return AbstractColumnModel.this.getColumnModelListenerClass();
        }

    }
}
