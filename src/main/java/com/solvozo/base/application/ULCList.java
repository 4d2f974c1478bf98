package com.solvozo.base.application;

import com.valnevo.common.AssertUtilities;
import com.solvozo.base.application.dnd.DnDListData;
import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.application.dnd.TransferHandler;
import com.solvozo.base.application.dnd.Transferable;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IListSelectionListener;
import com.solvozo.base.application.event.ListDataEvent;
import com.solvozo.base.application.event.IListDataListener;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.server.CellComponentTemplateStorage;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.IModelAdapterProvider;
import com.solvozo.base.server.ULCListModelAdapter;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.server.dnd.IDnDComponent;
import com.solvozo.base.server.dnd.ULCTransferHandlerAdapter;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.base.shared.internal.ArrayUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A graphical component that permits the user to select one or more objects from
 * a list.
 */
public class ULCList extends ULCComponent implements IDnDComponent {

    private final static int DEFAULT_CELL_HEIGHT = 12;
    private ULCListSelectionModel selectionModel;
    private CellComponentTemplateStorage templateStorage;
    private SelectionListDataListener dataListener;
    private IListModel model;
    protected ULCListModelAdapter fModelAdapter;
    private IListCellRenderer cellRenderer;
    private Color selectionBackground;
    private Color selectionForeground;
    private int fixedCellHeight;
    private int fixedCellWidth;
    private int visibleRowCount;
    private String actionCommand;
    private Object prototypeCellValue;
    private boolean dragEnabled;
    private TransferHandler transferHandler;
    private ULCTransferHandlerAdapter transferHandlerAdapter;

    private static final String[] STRINGS = {
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1),
            unmask("", 101, 32, 43, 82, 1)
    };

    /**
     * XORs each character with the five key values in turn and interns the result.
     */
    private static String unmask(String masked, int key0, int key1, int key2, int key3, int key4) {
        int[] key = { key0, key1, key2, key3, key4 };
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % 5]);
        }
        return new String(chars).intern();
    }

    private static class ArrayListModel extends AbstractListModel {

        private Object[] items;

        public ArrayListModel(Object[] items) {
            if (items == null) {
                throw new IllegalArgumentException(nullItemsMessage);
            }
            this.items = items;
        }

        public int getSize() {
            return items.length;
        }

        public Object getElementAt(int index) {
            return items[index];
        }

        private static final String nullItemsMessage = unmask("", 48, 48, 44, 100, 99);

    }

    private static class ListAdapterModel extends AbstractListModel {

        private java.util.List list;

        ListAdapterModel(java.util.List list) {
            if (list == null) {
                throw new IllegalArgumentException(nullListMessage);
            }
            this.list = list;
        }

        public int getSize() {
            return list.size();
        }

        public Object getElementAt(int index) {
            return list.get(index);
        }

        private static final String nullListMessage = unmask("", 42, 17, 52, 102, 116);

    }

    private class SelectionListDataListener implements IListDataListener {

        public SelectionListDataListener() {
        }

        public void contentsChanged(ListDataEvent event) {
            // do nothing
        }

        public void intervalAdded(ListDataEvent event) {
            if (selectionModel != null) {
                int index1 = Math.min(event.getIndex0(), event.getIndex1());
                int index2 = Math.max(event.getIndex0(), event.getIndex1());
                selectionModel.insertIndexInterval(index1, index2 - index1 + 1, true);
            }
        }

        public void intervalRemoved(ListDataEvent event) {
            if (selectionModel == null)
                return;
            selectionModel.removeIndexInterval(event.getIndex0(), event.getIndex1());
        }
    }

    /**
     * Creates the action event, using this list's action command if one is set
     * and the given command otherwise.
     * 
     * @param actionCommand
     *            The command used when no action command is set.
     */
    @Override
    protected ActionEvent createActionEvent(String actionCommand, int modifiers) {
        String lastActionCommand = this.getActionCommand();
        if (lastActionCommand == null) {
            lastActionCommand = actionCommand;
        }
        return super.createActionEvent(lastActionCommand, modifiers);
    }

    /**
     * Sends four renderer components per index in the range, one for each
     * combination of selection and focus, to the client.
     */
    protected void requestCellRendererComponents(final int[] range) {
        if (range == null || range.length < 2) {
            return;
        }
        final int firstIndex = Math.max(0, range[0]);
        final int lastIndex = Math.min(range[1], getModel().getSize() - 1);
        if (firstIndex > lastIndex) {
            return;
        }
        final List rendererComponents = new ArrayList((lastIndex - firstIndex + 1) * 4);
        for (int index = firstIndex; index <= lastIndex; index++) {
            final Object element = getModel().getElementAt(index);
            rendererComponents.add(createRendererComponent(this, element, true, true, index));
            rendererComponents.add(createRendererComponent(this, element, true, false, index));
            rendererComponents.add(createRendererComponent(this, element, false, true, index));
            rendererComponents.add(createRendererComponent(this, element, false, false, index));
        }
        invokeUI(STRINGS[7], new Object[] { new int[] { firstIndex, lastIndex }, rendererComponents });
    }

    @Override
    protected String typeString() {
        return STRINGS[3];
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI(STRINGS[0], false, cellRenderer != null);
        setStateUI(STRINGS[16], null, fModelAdapter);
        setStateUI(STRINGS[6], ClientContext.getColor(STRINGS[11]), selectionForeground);
        setStateUI(STRINGS[5], ClientContext.getColor(STRINGS[12]), selectionBackground);
        setStateUI(STRINGS[17], null, selectionModel);
        setStateUI(STRINGS[10], -1, fixedCellHeight);
        setStateUI(STRINGS[18], -1, fixedCellWidth);
        setStateUI(STRINGS[8], 8, visibleRowCount);
        setStateUI(STRINGS[2], false, dragEnabled);
        setStateUI(STRINGS[15], null, transferHandlerAdapter);
        if (prototypeCellValue != null) {
            setCompositeStateUI(STRINGS[1], new Object[] { prototypeCellValue, getPrototypeRendererComponent(prototypeCellValue) });
        }
        int size = getModel().getSize();
        if (size <= 0)
            return;
        int height = ClientContext.getScreenHeight();
        int cellHeight = (fixedCellHeight == -1) ? DEFAULT_CELL_HEIGHT : fixedCellHeight;
        preloadCells(0, Math.min(height / cellHeight, size - 1));
    }

    @Override
    protected String getPropertyPrefix() {
        return STRINGS[19];
    }

    private IRendererComponent getPrototypeRendererComponent(Object prototypeCellValue) {
        if (cellRenderer == null)
            return null;
        return createRendererComponent(this, prototypeCellValue, false, false, 0);
    }

    private void checkIndex(int index) throws IllegalArgumentException {
        if (index >= 0 && index < model.getSize()) {
            return;
        }
        throw new IllegalArgumentException(STRINGS[14]);
    }

    private IRendererComponent createRendererComponent(ULCList list, Object element, boolean isSelected, boolean cellHasFocus, int index) {
        IRendererComponent component = getCellRenderer().getListCellRendererComponent(list, element, isSelected, cellHasFocus, index);
        return (IRendererComponent) templateStorage.getTemplate(component);
    }

    /**
     * Registers an action listener which is interested being notified when an
     * action occurs.
     * 
     * @param listener
     *            The action listener to be registered.
     */
    public void addActionListener(IActionListener listener) {
        addListener(STRINGS[4], listener);
    }

    /**
     * Returns the action command that should be included in this component's
     * action event.
     * 
     * @return The action command.
     */
    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * Returns an array of this list's registered action listeners.
     * 
     * @return The action listeners.
     */
    public IActionListener[] getActionListeners() {
        return (IActionListener[]) getListeners(STRINGS[4], IActionListener.class);
    }

    public IListSelectionListener[] getListSelectionListeners() {
        return selectionModel.getListSelectionListeners();
    }

    /**
     * Removes the specified action listener so it no longer gets action events.
     * 
     * @param listener
     *            The action listener to be removed.
     */
    public void removeActionListener(IActionListener listener) {
        removeListener(STRINGS[4], listener);
    }

    /**
     * Sets the action command that should be included in this component's
     * action event.
     * 
     * @param actionCommand
     *            The action command.
     */
    public void setActionCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    /**
     * Creates a new list that contains no elements.
     */
    public ULCList() {
        this(ArrayUtilities.EMPTY_OBJECT_ARRAY);
    }

    /**
     * Creates a new list with a list model.
     * 
     * @param listModel
     *            The list model.
     */
    public ULCList(IListModel listModel) {
        if (listModel == null) {
            throw new IllegalArgumentException(STRINGS[13]);
        }
        selectionModel = createSelectionModel();
        selectionForeground = ClientContext.getColor(STRINGS[11]);
        selectionBackground = ClientContext.getColor(STRINGS[12]);
        cellRenderer = null;
        fixedCellHeight = -1;
        fixedCellWidth = -1;
        visibleRowCount = 8;
        actionCommand = null;
        prototypeCellValue = null;
        dragEnabled = false;
        dataListener = this.new SelectionListDataListener();
        templateStorage = new CellComponentTemplateStorage();
        setModel(listModel);
        setTransferHandler(createDefaultTransferHandler());
        setAutoscrolls(true);
    }

    /**
     * Creates a new list with the elements of the specified array.
     * 
     * @param listData
     *            The array whose elements are used to represent the elements in
     *            the list.
     */
    public ULCList(Object[] listData) {
        this(Arrays.asList(listData));
    }

    /**
     * Creates a new list that contains the elements of the specified java.util.List.
     * 
     * @param listData
     *            The java.util.List whose elements are used to represent the
     *            elements of this list.
     */
    public ULCList(java.util.List listData) {
        this(new ListAdapterModel(listData));
    }

    /**
     * Adds the specified listener to the list of listeners which are interested
     * in being notified when the selection changes.
     * 
     * @param listener
     *            The list selection listener to be added.
     */
    public void addListSelectionListener(IListSelectionListener listener) {
        selectionModel.addListSelectionListener(listener);
    }

    /**
     * Adds the specified range of elements to the list selection.
     * 
     * @param index1
     *            The first index to be selected.
     * @param index2
     *            The last index to be selected.
     */
    public void addSelectionInterval(int index1, int index2) {
        checkIndex(index1);
        checkIndex(index2);
        selectionModel.addSelectionInterval(index1, index2);
    }

    /**
     * Clears all list selections.
     */
    public void clearSelection() {
        selectionModel.clearSelection();
    }

    protected ULCListSelectionModel createSelectionModel() {
        return new ULCListSelectionModel();
    }

    /**
     * Ensures that the specified index is visible.
     * 
     * @param index
     *            The index to be visible.
     */
    public void ensureIndexIsVisible(final int index) {
        scrollToIndex(index);
        // the request is sent once more from a non-repeating timer
        ULCPollingTimer pollingTimer = new ULCPollingTimer(0, new IActionListener() {
            public void actionPerformed(ActionEvent event) {
                scrollToIndex(index);
            }
        });
        pollingTimer.setRepeats(false);
        pollingTimer.start();
    }

    private void scrollToIndex(int index) {
        invokeUI(STRINGS[9], new Object[] { new Integer(index) });
    }

    /**
     * Preloads the cell renderer components for the range.
     * 
     * @param firstIndex
     *            The first index.
     * @param lastIndex
     *            The last index.
     */
    public void preloadCells(final int firstIndex, final int lastIndex) {
        AssertUtilities.assertPositiveIntRange(firstIndex, lastIndex);
        fModelAdapter.preloadCells(firstIndex, lastIndex);
        if (!isUploaded()) {
            upload();
        }
        if (getCellRenderer() == null)
            return;
        requestCellRendererComponents(new int[] { firstIndex, lastIndex });
    }

    /**
     * Preloads all the cell renderer components.
     */
    public void preloadAllCells() {
        int modelSize = model.getSize();
        if (modelSize == 0)
            return;
        preloadCells(0, modelSize - 1);
    }

    /**
     * Returns the object that knows how to paint the list cells.
     * 
     * @return The object that knows how to paint the list cells.
     */
    public IListCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    /**
     * Returns the height of every cell in the list.
     * 
     * @return The height in pixels.
     */
    public int getFixedCellHeight() {
        return fixedCellHeight;
    }

    /**
     * Returns the width of every cell in the list.
     * 
     * @return The width in pixels.
     */
    public int getFixedCellWidth() {
        return fixedCellWidth;
    }

    /**
     * Returns the number of visible rows.
     * 
     * @return The number of visible rows.
     */
    public int getVisibleRowCount() {
        return visibleRowCount;
    }

    /**
     * Returns the largest selected cell index.
     * 
     * @return The largest selected cell index.
     */
    public int getMaxSelectionIndex() {
        return selectionModel.getMaxSelectionIndex();
    }

    /**
     * Returns the smallest selected cell index.
     * 
     * @return The smallest selected cell index.
     */
    public int getMinSelectionIndex() {
        return selectionModel.getMinSelectionIndex();
    }

    /**
     * Returns the data model that holds the list of items displayed by this
     * list.
     * 
     * @return The list of items.
     */
    public IListModel getModel() {
        return model;
    }

    /**
     * Returns the smallest selected cell index.
     * 
     * @return The smallest selected cell index.
     */
    public int getSelectedIndex() {
        return selectionModel.getMinSelectionIndex();
    }

    /**
     * Returns all of the selected indices, based on the selection model.
     * 
     * @return The selected indices.
     */
    public int[] getSelectedIndices() {
        return selectionModel.getSelectedIndices();
    }

    /**
     * Returns the smallest selected value.
     * 
     * @return The smallest selected value.
     */
    public Object getSelectedValue() {
        int i = getMinSelectionIndex();
        return (i == -1) ? null : getModel().getElementAt(i);
    }

    /**
     * Returns the selected values.
     * 
     * @return The selected values.
     */
    public Object[] getSelectedValues() {
        IListModel dataModel = getModel();
        int[] indices = getSelectedIndices();
        Object[] values = new Object[indices.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = dataModel.getElementAt(indices[i]);
        }
        return values;
    }

    /**
     * Returns the selection background color.
     * 
     * @return The selection background color.
     */
    public Color getSelectionBackground() {
        return selectionBackground;
    }

    /**
     * Returns the selection foreground color.
     * 
     * @return The selection foreground color.
     */
    public Color getSelectionForeground() {
        return selectionForeground;
    }

    /**
     * Returns the selection mode: single selection, single interval selection,
     * multiple interval selection.
     * 
     * @return The selection mode.
     */
    public int getSelectionMode() {
        return selectionModel.getSelectionMode();
    }

    /**
     * Returns the selection model.
     * 
     * @return The selection model.
     */
    public ULCListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * Returns true if the specified index is selected, else false.
     * 
     * @param index
     *            The index to be checked.
     * @return true if the specified index is selected, else false.
     */
    public boolean isSelectedIndex(int index) {
        return selectionModel.isSelectedIndex(index);
    }

    /**
     * Returns true if nothing is selected, else false.
     * 
     * @return true if nothing is selected, else false.
     */
    public boolean isSelectionEmpty() {
        return selectionModel.isSelectionEmpty();
    }

    /**
     * Removes the specified list selection listener so that it no longer
     * receives list selection events from this list.
     * 
     * @param listener
     *            The list selection listener to be removed.
     */
    public void removeListSelectionListener(IListSelectionListener listener) {
        selectionModel.removeListSelectionListener(listener);
    }

    /**
     * Removes the specified range of elements from the list selection.
     * 
     * @param index1
     *            The first index to be deselected.
     * @param index2
     *            The last index to be deselected.
     */
    public void removeSelectionInterval(int index1, int index2) {
        checkIndex(index1);
        checkIndex(index2);
        selectionModel.removeSelectionInterval(index1, index2);
    }

    /**
     * Sets the delegate that is used to paint each cell in the list.
     * 
     * @param cellRenderer
     *            The cell renderer.
     */
    public void setCellRenderer(IListCellRenderer cellRenderer) {
        this.cellRenderer = cellRenderer;
        if (prototypeCellValue != null) {
            setCompositeStateUI(STRINGS[1], new Object[] { prototypeCellValue, getPrototypeRendererComponent(prototypeCellValue) });
        }
        this.setStateUI(STRINGS[0], this.cellRenderer != null);
    }

    /**
     * Sets the height of every cell in the list.
     * 
     * @param fixedCellHeight
     *            The height in pixels.
     */
    public void setFixedCellHeight(int fixedCellHeight) {
        this.fixedCellHeight = setStateUI(STRINGS[10], this.fixedCellHeight, fixedCellHeight);
    }

    /**
     * Sets the width of every cell in the list.
     * 
     * @param fixedCellWidth
     *            The width in pixels.
     */
    public void setFixedCellWidth(int fixedCellWidth) {
        this.fixedCellWidth = setStateUI(STRINGS[18], this.fixedCellWidth, fixedCellWidth);
    }

    /**
     * Sets the list's visibleRowCount property.
     * 
     * @param visibleRowCount
     *            The number of visible rows.
     */
    public void setVisibleRowCount(int visibleRowCount) {
        this.visibleRowCount = setStateUI(STRINGS[8], this.visibleRowCount, visibleRowCount);
    }

    /**
     * Sets the entire contents of the list with the items in the specified
     * array.
     * 
     * @param listData
     *            The array whose elements are used to represent the elements in
     *            the list.
     */
    public void setListData(Object[] listData) {
        setModel(new ArrayListModel(listData));
    }

    /**
     * Sets the entire contents of the list with the items in the specified java.util.List.
     * 
     * @param listData
     *            The java.util.List whose elements are used to represent the
     *            elements of this list.
     */
    public void setListData(java.util.List listData) {
        setModel(new ListAdapterModel(listData));
    }

    public void setModel(IListModel model) {
        if (model == null) {
            throw new IllegalArgumentException(STRINGS[13]);
        }
        templateStorage.clear();
        if (this.model != model) {
            if (this.model != null) {
                this.model.removeListDataListener(dataListener);
            }
            this.model = model;
            this.model.addListDataListener(dataListener);
            createModelAdapter();
        }
        this.selectionModel.clearSelection();
    }

    protected void createModelAdapter() {
        IModelAdapterProvider modelAdapterProvider = ULCSession.currentSession().getModelAdapterProvider();
        fModelAdapter = (ULCListModelAdapter) setStateUI(STRINGS[16], modelAdapterProvider.getModelAdapter(IListModel.class, model));
    }

    /**
     * Selects a single cell.
     * 
     * @param index
     *            The index of the cell to be selected.
     */
    public void setSelectedIndex(int index) {
        selectionModel.setSelectionInterval(index, index);
    }

    /**
     * Selects a set of cells.
     * 
     * @param indices
     *            An array of indices into the data model for the cells to be
     *            selected.
     */
    public void setSelectedIndices(int[] indices) {
        selectionModel.clearSelection();
        for (int i = 0; i < indices.length; i++) {
            selectionModel.addSelectionInterval(indices[i], indices[i]);
        }
    }

    /**
     * Selects the element specified.
     * 
     * @param element
     *            The value to select.
     * @param scroll
     *            true to scroll the selected element into view.
     */
    public void setSelectedValue(Object element, boolean scroll) {
        IListModel dataModel = getModel();
        for (int index = 0; index < dataModel.getSize(); index++) {
            if ((element != null && element.equals(dataModel.getElementAt(index))) || (element == null && dataModel.getElementAt(index) == null)) {
                setSelectedIndex(index);
                if (scroll) {
                    ensureIndexIsVisible(index);
                }
                return;
            }
        }
        setSelectedIndex(-1);
    }

    /**
     * Sets the selection background color.
     * 
     * @param selectionBackground
     *            The selection background color.
     */
    public void setSelectionBackground(Color selectionBackground) {
        this.selectionBackground = (Color) setStateUI(STRINGS[5], this.selectionBackground, selectionBackground);
    }

    /**
     * Sets the selection foreground color.
     * 
     * @param selectionForeground
     *            The selection foreground color.
     */
    public void setSelectionForeground(Color selectionForeground) {
        this.selectionForeground = (Color) setStateUI(STRINGS[6], this.selectionForeground, selectionForeground);
    }

    /**
     * Sets the selection to be the set of indices starting at index0 and ending
     * at index1, inclusive.
     * 
     * @param index0
     *            The index0 of the range of indices.
     * @param index1
     *            The index1 of the range of indices.
     */
    public void setSelectionInterval(int index0, int index1) {
        checkIndex(index0);
        checkIndex(index1);
        selectionModel.setSelectionInterval(index0, index1);
    }

    /**
     * Sets the selection mode: single selection, single interval selection,
     * multiple interval selection.
     * 
     * @param selectionMode
     *            The selection mode.
     */
    public void setSelectionMode(int selectionMode) {
        selectionModel.setSelectionMode(selectionMode);
    }

    /**
     * Sets the <code>prototypeCellValue</code> property and sends it to the
     * client together with the renderer component for that value.
     */
    public void setPrototypeCellValue(Object prototypeCellValue) {
        this.prototypeCellValue = prototypeCellValue;
        setCompositeStateUI(STRINGS[1], new Object[] { this.prototypeCellValue, getPrototypeRendererComponent(this.prototypeCellValue) });
    }

    public Object getPrototypeCellValue() {
        return prototypeCellValue;
    }

    /**
     * Returns true if list Drag Sources are enabled.
     * 
     * @return true if list Drag Sources are enabled, else false.
     */
    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * Sets whether or not this component is a Drag Source. The default is
     * <code>false</code>.
     * 
     * @param enabled
     *            <code>true</code> if list Drag Sources are enabled, else
     *            false.
     */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = setStateUI(STRINGS[2], this.dragEnabled, enabled);
    }

    /**
     * Sets the <code>transferHandler</code> property. Passing null installs
     * the handler returned by <code>createDefaultTransferHandler</code>.
     * 
     * @see #getTransferHandler
     * @see TransferHandler
     * @see #setDragEnabled
     */
    public void setTransferHandler(TransferHandler newHandler) {
        if (newHandler == transferHandler) {
            return;
        }
        newHandler = (newHandler != null) ? newHandler : createDefaultTransferHandler();
        transferHandler = newHandler;
        transferHandlerAdapter = new ULCTransferHandlerAdapter(transferHandler.getSourceActions(this), transferHandler.getTargetActions(this));
        setStateUI(STRINGS[15], transferHandlerAdapter);
    }

    /**
     * @return a default <code>TransferHandler</code> instance, used in the
     *         constructor and when null is passed to <code>setTransferHandler</code>.
     */
    protected TransferHandler createDefaultTransferHandler() {
        return new EmptyTransferHandler();
    }

    private static class EmptyTransferHandler extends TransferHandler {

        public EmptyTransferHandler() {
        }

        @Override
        public int getTargetActions(ULCComponent c) {
            return 0;
        }

        @Override
        public boolean importData(ULCComponent c, Transferable t) {
            return false;
        }

        @Override
        public void exportDone(ULCComponent source, Transferable data, int action) {
        }
    }

    /**
     * @return the <code>transferHandler</code> property.
     */
    public TransferHandler getTransferHandler() {
        return transferHandler;
    }

    public IDnDData restoreDnDSourceData(final Anything message) {
        return DnDListData.fromAnything(message);
    }

    public IDnDData restoreDnDTargetData(final Anything message) {
        return DnDListData.fromAnything(message);
    }

    /**
     * @return the default dispatcher
     */
    @Override
    protected IDispatcher createDispatcher() {
        return new ULCListDispatcher();
    }

    protected class ULCListDispatcher extends ULCComponentDispatcher {

        public final void requestCellRendererComponents(final int[] range) {
            ULCList.this.requestCellRendererComponents(range);
        }
    }
}
