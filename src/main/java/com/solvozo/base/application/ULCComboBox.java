/*
 * Server-side combo box that mirrors its model, renderer output, editor, selection and popup state
 * to a UI peer through setStateUI and invokeUI. It registers itself as list data listener on its
 * IComboBoxModel, so every model change re-checks the selection, may fire an action event, and
 * rebuilds the renderer cell component lists when a renderer is set. Selection changes go through
 * setSelectedItem, which uses the actionFired flag so each call produces one action event whether
 * or not the model reports the change. An optional IAction keeps tooltip, enabled state and
 * enabler in step through a property change listener. The attribute copy, compare and hash methods
 * let instances serve as cell renderer or editor templates.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IListDataListener;
import com.solvozo.base.application.event.IPopupMenuListener;
import com.solvozo.base.application.event.ListDataEvent;
import com.solvozo.base.server.CellComponentTemplateStorage;
import com.solvozo.base.server.ICellComponent;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.IModelAdapterProvider;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.logging.Level;
import com.solvozo.base.shared.logging.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ULCComboBox extends ULCComponent implements IListDataListener, IRendererComponent, IEditorComponent, IEnabler {

    /**
     * Key under which the two cell component lists from buildCellComponentLists are sent; assigned
     * in the static block at the end of the class.
     */
    private static final String cellsStateKey;
    private static final Logger logger = Logger.getLogger(ULCComboBox.class);

    private IComboBoxModel model;
    private Object lastSelectedItem; // selected item at the time the last selection action was fired
    /**
     * Set to 8 in the constructor, matching the default that uploadStateUI passes with it.
     */
    private int maximumRowCount;
    private boolean editable;
    private String actionCommand;

    /**
     * Template cache for per-item cell components; setModel clears it on every call, even when the
     * same model is passed again.
     */
    private CellComponentTemplateStorage itemTemplates = new CellComponentTemplateStorage();
    /**
     * Separate template cache for the components rendered with index -1, so they do not mix with
     * the per-item templates.
     */
    private CellComponentTemplateStorage nullItemTemplates;

    private IComboBoxEditor editor;
    private IComboBoxCellRenderer renderer;
    private IKeySelectionManager keySelectionManager;

    private IAction action;
    private PropertyChangeListener actionPropertyChangeListener;

    private Object prototypeDisplayValue;

    private boolean actionFired; // flag for whether there was an action already fired

    public ULCComboBox() {
        this(new DefaultComboBoxModel());
    }

    public ULCComboBox(IComboBoxModel model) {
        // setModel runs first, while renderer is still null, so the synthetic contentsChanged it
        // triggers never builds cell lists before nullItemTemplates exists; it can still fire a
        // selection action if the model already has a selected item.
        setModel(model);
        this.maximumRowCount = 8;
        this.editable = false;
        // Same value that uploadStateUI passes as the default for this key.
        this.actionCommand = strings[3];
        this.renderer = null;
        this.nullItemTemplates = new CellComponentTemplateStorage();
        this.editor = null;
        this.keySelectionManager = null;
    }

    public ULCComboBox(List items) {
        this(new DefaultComboBoxModel(items));
    }

    public ULCComboBox(Object[] items) {
        this(new DefaultComboBoxModel(items));
    }

    @Override
    protected String typeString() {
        return strings[1];
    }

    @Override
    protected String getPropertyPrefix() {
        return strings[5];
    }

    @Override
    protected void uploadStateUI() {
        // Sends the full state after the superclass's; each setStateUI call here pairs a state key
        // with a default value and the current value.
        super.uploadStateUI();
        final IModelAdapterProvider mp = ULCSession.currentSession().getModelAdapterProvider();
        // The model is sent as an adapter obtained from the current session's provider, not as the
        // model object itself.
        setStateUI(strings[24], null, model == null?null:mp.getModelAdapter(IComboBoxModel.class, model));
        setStateUI(strings[25], 8, maximumRowCount);
        setStateUI(strings[23], false, editable);
        // Only whether a key selection manager exists is sent; the selection itself is computed
        // here in updateSelectionForKey.
        setStateUI(strings[4], false, keySelectionManager != null);
        // Cell lists are built only when a renderer is set, because createRendererComponent calls
        // getRenderer without a null check.
        setStateUI(cellsStateKey, renderer == null?null:buildCellComponentLists());
        setStateUI(strings[22], editor == null?null:editor.getEditorComponent());
        setStateUI(strings[2], strings[3], actionCommand);
        setStateUI(strings[26], null, prototypeDisplayValue);
    }

    /**
     * Returns a two entry list containing the list of cell components for the
     * renderer of each model item (first entry of the returned list) and the
     * cell components rendered with index -1 for the null item and each model
     * item (second entry of the returned list)
     */
    private List<List<ICellComponent>> buildCellComponentLists() {
        // For a model of 3 items this returns two lists, the first with 6 entries and the second
        // with 8.
        final List<List<ICellComponent>> list = new ArrayList<>();
        list.add(buildItemCellComponents());
        list.add(buildNullItemCellComponents());
        return list;
    }

    private List<ICellComponent> buildItemCellComponents() {
        // Two entries per model index, drop-down first: for items a and b the list is a(drop-down,
        // 0), a(not drop-down, 0), b(drop-down, 1), b(not drop-down, 1).
        final List<ICellComponent> list = new ArrayList<>(model.getSize() * 2);
        for (int i = 0; i < model.getSize(); i++) {
            final Object o = getModel().getElementAt(i);
            list.add(createRendererComponent(itemTemplates, o, true, i));
            list.add(createRendererComponent(itemTemplates, o, false, i));
        }
        return list;
    }

    private List<ICellComponent> buildNullItemCellComponents() {
        // Capacity is one extra pair because the null value comes first; every entry here uses
        // index -1, including those for real model items.
        final List<ICellComponent> list = new ArrayList<>((model.getSize() + 1) * 2);
        list.add(createRendererComponent(nullItemTemplates, null, true, -1));
        list.add(createRendererComponent(nullItemTemplates, null, false, -1));

        for (int i = 0; i < model.getSize(); i++) {
            final Object o = getModel().getElementAt(i);
            list.add(createRendererComponent(nullItemTemplates, o, true, -1));
            list.add(createRendererComponent(nullItemTemplates, o, false, -1));
        }
        return list;
    }

    private IRendererComponent createRendererComponent(CellComponentTemplateStorage templates, Object value, boolean isDropDown, int index) {
        // Asks the renderer for the component for this value, passes it through the given template
        // storage and casts the result; requires a non-null renderer.
        return (IRendererComponent) templates.getTemplate(getRenderer().getComboBoxCellRendererComponent(this, value, isDropDown, index));
    }

    protected void updateSelectionForKey(char ch) {
        // Requires a key selection manager; a result of -1 means no match and leaves the current
        // selection unchanged.
        int selectedIndex = keySelectionManager.selectionForKey(ch, getModel());
        if (selectedIndex != -1) {
            setSelectedIndex(selectedIndex);
        }
    }

    // Interface IListDataListener
    public void contentsChanged(ListDataEvent e) {
        // The selection is always re-checked, but the cell lists are rebuilt only when at least
        // one index is non-negative; setModel passes 0 and size-1, so even an empty model (0, -1)
        // triggers a rebuild.
        handleSelectionChanged();
        if (e.getIndex0() > -1 || e.getIndex1() > -1) {
            updateCellComponents();
        }
    }

    public void intervalAdded(ListDataEvent e) {
        // Additions and removals always change the item set, so the cell lists are always rebuilt.
        handleSelectionChanged();
        updateCellComponents();
    }

    public void intervalRemoved(ListDataEvent e) {
        handleSelectionChanged();
        updateCellComponents();
    }

    private void handleSelectionChanged() {
        // Compares against the item recorded at the last fired selection action, so one action
        // fires per distinct change, however many model events report it.
        final Object selectedItem = getModel().getSelectedItem();
        if (!equals(lastSelectedItem, selectedItem)) {
            fireSelectionAction();
        }
        // Editable boxes keep a selected item even when it is not in the list.
        if (isEditable()) {
            return;
        }
        if (selectedItem != null) {
            selectMatchingItem();
        }
    }

    private void updateCellComponents() {
        // Sends null when no renderer is set.
        setStateUI(cellsStateKey, renderer == null?null:buildCellComponentLists());
    }

    /**
     * Linear scan that stops at the first equal element; when the selected item is absent, the
     * first item is selected, or the selection is cleared for an empty model. For items [a, b]
     * with selection x, index 0 (a) becomes selected.
     */
    private void selectMatchingItem() {
        IComboBoxModel m = getModel();
        Object selectedItem = m.getSelectedItem();
        boolean found = false;
        for (int i = 0; !found && i < m.getSize(); i++) {
            found = equals(m.getElementAt(i), selectedItem);
        }
        if (!found) {
            if (m.getSize() > 0) {
                // Goes through setSelectedItem and the model, which can trigger contentsChanged
                // again and re-enter handleSelectionChanged with the new item.
                setSelectedIndex(0);
            } else {
                setSelectedItem(null);
            }
        }
    }

    private void fireSelectionAction() {
        // Recorded before listeners run, so a model event raised from inside a listener is
        // compared against this item.
        lastSelectedItem = getModel().getSelectedItem();
        fireActionPerformed(new ActionEvent(this, getActionCommand(), 0));
        // Tells setSelectedItem and processActionEvent that an action already went out for the
        // current change.
        actionFired = true;
    }

    private void checkMutableModel() {
        // Mutation methods need an IMutableComboBoxModel; any other model makes them throw
        // IllegalStateException.
        if (model instanceof IMutableComboBoxModel) {
            return;
        }
        throw new IllegalStateException(strings[31]);
    }

    public void addActionListener(IActionListener l) {
        addListener(strings[0], l);
    }

    /**
     * The model's listener callback then re-checks the selection and rebuilds the cell lists.
     */
    public void addItem(Object anObject) {
        checkMutableModel();
        ((IMutableComboBoxModel) model).addElement(anObject);
    }

    public String getActionCommand() {
        return actionCommand;
    }

    public IActionListener[] getActionListeners() {
        return (IActionListener[]) getListeners(strings[0], IActionListener.class);
    }

    public IComboBoxEditor getEditor() {
        return editor;
    }

    /**
     * Delegates to the model; the handling of an out-of-range index is left to the model.
     */
    public Object getItemAt(int index) {
        return model.getElementAt(index);
    }

    public int getItemCount() {
        return model.getSize();
    }

    public IKeySelectionManager getKeySelectionManager() {
        return keySelectionManager;
    }

    public int getMaximumRowCount() {
        return maximumRowCount;
    }

    public IComboBoxModel getModel() {
        return model;
    }

    public IComboBoxCellRenderer getRenderer() {
        return renderer;
    }

    public int getSelectedIndex() {
        // Linear search by equality, so with duplicates the first match wins: for [a, b, a] with a
        // selected, 0 is returned; -1 when the selected item is not in the model.
        Object selectedItem = getSelectedItem();
        for (int i = 0; i < getModel().getSize(); i++) {
            if (equals(selectedItem, getModel().getElementAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public Object getSelectedItem() {
        return getModel().getSelectedItem();
    }

    public void hidePopup() {
        setPopupVisible(false);
    }

    public void insertItemAt(Object anObject, int index) {
        checkMutableModel();
        ((IMutableComboBoxModel) model).insertElementAt(anObject, index);
    }

    public boolean isEditable() {
        return editable;
    }

    public void removeActionListener(IActionListener l) {
        removeListener(strings[0], l);
    }

    public void removeAllItems() {
        checkMutableModel();
        IMutableComboBoxModel mutableComboBoxModel = (IMutableComboBoxModel) model;
        // DefaultComboBoxModel clears in one call; other mutable models are emptied one element at
        // a time.
        if (mutableComboBoxModel instanceof DefaultComboBoxModel) {
            ((DefaultComboBoxModel) mutableComboBoxModel).removeAllElements();
        } else {
            // size is captured once because getSize shrinks as elements go; removing element 0
            // each time, size 3 leads to exactly three removals.
            for (int i = 0, size = mutableComboBoxModel.getSize(); i < size; i++) {
                mutableComboBoxModel.removeElement(mutableComboBoxModel.getElementAt(0));
            }
        }
    }

    public void removeItem(Object anObject) {
        checkMutableModel();
        ((IMutableComboBoxModel) model).removeElement(anObject);
    }

    public void removeItemAt(int anIndex) {
        checkMutableModel();
        ((IMutableComboBoxModel) model).removeElementAt(anIndex);
    }

    public void setActionCommand(String actionCommand) {
        // The three-argument setStateUI returns the value to store, as the assignment relies on.
        this.actionCommand = setStateUI(strings[2], this.actionCommand, actionCommand);
    }

    public void setEditable(boolean editable) {
        this.editable = setStateUI(strings[23], this.editable, editable);
    }

    public void setEditor(IComboBoxEditor editor) {
        this.editor = editor;
        // Only the editor's component is sent, or null when the editor is cleared.
        setStateUI(strings[22], this.editor == null?null:this.editor.getEditorComponent());
    }

    public void setKeySelectionManager(IKeySelectionManager keySelectionManager) {
        this.keySelectionManager = keySelectionManager;
        // Only presence is sent, matching uploadStateUI.
        setStateUI(strings[4], this.keySelectionManager != null);
    }

    public void setMaximumRowCount(int maximumRowCount) {
        this.maximumRowCount = setStateUI(strings[25], this.maximumRowCount, maximumRowCount);
    }

    public void setModel(IComboBoxModel newModel) {
        // A null model is rejected before any state is touched.
        if (newModel == null) {
            throw new IllegalArgumentException(strings[32]);
        }
        itemTemplates.clear();
        // Re-setting the current model keeps its listener registration and sends nothing, but the
        // template cache is already cleared.
        if (model == newModel) {
            return;
        }
        if (model != null) {
            // The old model stops notifying this box before the new one is installed.
            model.removeListDataListener(this);
        }
        model = newModel;
        // Synthetic change spanning the whole new model, e.g. indices 0 to 3 for 4 items, so the
        // selection check and cell list rebuild run before the listener is attached.
        this.contentsChanged(new ListDataEvent(this, 0, 0, model.getSize() - 1));
        model.addListDataListener(this);

        final IModelAdapterProvider mp = ULCSession.currentSession().getModelAdapterProvider();
        setStateUI(strings[24], mp.getModelAdapter(IComboBoxModel.class, model));
    }

    public void setPopupVisible(final boolean v) {
        // Pushes the visibility to the UI as a method call rather than stored state; showPopup and
        // hidePopup delegate here.
        invokeUI(strings[30], new Object[] { v?Boolean.TRUE:Boolean.FALSE });
    }

    public void setRenderer(IComboBoxCellRenderer renderer) {
        this.renderer = renderer;
        // Replacing the renderer rebuilds both cell lists with it; null sends null.
        setStateUI(cellsStateKey, renderer == null?null:buildCellComponentLists());
    }

    public void setSelectedIndex(int anIndex) {
        // -1 clears the selection; any other value outside 0 to size-1 throws, e.g. 3 or -2 for a
        // model of 3 items.
        if (anIndex == -1) {
            setSelectedItem(null);
        } else if (anIndex < 0 || anIndex >= getModel().getSize()) {
            throw new IllegalArgumentException(new StringBuilder(strings[27]).append(anIndex).append(strings[28]).toString());
        } else {
            setSelectedItem(getModel().getElementAt(anIndex));
        }
    }

    public void setSelectedItem(Object anObject) {
        // Reset so only an action fired during this model call counts; the model's event reaches
        // contentsChanged, and fireSelectionAction sets the flag when the item actually changed.
        actionFired = false; 
        getModel().setSelectedItem(anObject);
        if (!actionFired) { // the model did not report a selection change -> fire action manually
            fireActionPerformed(new ActionEvent(this, getActionCommand(), 0));
        }        
        // Cleared afterwards so a stale flag cannot suppress the next action event in
        // processActionEvent.
        actionFired = false; 
    }

    public void showPopup() {
        setPopupVisible(true);
    }

    // ---------- ULCAction support ----------

    public void setAction(IAction newAction) {

        // The previous action is fully detached: its property listener is removed, and it is
        // removed as action listener when registered.
        if (this.action != null) {
            this.action.removePropertyChangeListener(actionPropertyChangeListener);
            if (hasActionListener(this.action)) {
                removeActionListener(this.action);
            }
        }

        // A null action only detaches; no properties or listeners are applied.
        this.action = newAction;

        if (action == null) {
            return;
        }

        // Tooltip, enabled state and enabler are copied once now; later changes arrive through the
        // property change listener.
        configurePropertiesFromAction(action);

        // Avoids registering the same action twice as listener.
        if (!hasActionListener(action)) {
            addActionListener(action);
        }

        // A fresh listener is created per action and kept so the next setAction can remove it.
        actionPropertyChangeListener = createActionPropertyChangeListener(action);
        action.addPropertyChangeListener(actionPropertyChangeListener);
    }

    public IAction getAction() {
        return action;
    }

    public Object getPrototypeDisplayValue() {
        return prototypeDisplayValue;
    }

    public void setPrototypeDisplayValue(Object prototypeDisplayValue) {
        // Stored value is what setStateUI returns, as with the other simple properties.
        this.prototypeDisplayValue = setStateUI(strings[26], this.prototypeDisplayValue, prototypeDisplayValue);
    }

    public void addPopupMenuListener(IPopupMenuListener listener) {
        addListener(strings[29], listener);
    }

    public void removePopupMenuListener(IPopupMenuListener listener) {
        removeListener(strings[29], listener);
    }

    public IPopupMenuListener[] getPopupMenuListeners() {
        return (IPopupMenuListener[]) getListeners(strings[29], IPopupMenuListener.class);
    }

    /**
     * Sets the properties on this component to match those in the specified action.
     */
    protected void configurePropertiesFromAction(IAction action) {
        // The tooltip is read from the action's value stored under the key in strings[21].
        setToolTipText((String) action.getValue(strings[21]));
        setEnabled(action.isEnabled());
        setEnabler(action.getEnabler());
    }

    /**
     * Creates and returns a PropertyChangeListener that is responsible for listening for changes from the specified Action and updating the appropriate properties.
     */
    protected PropertyChangeListener createActionPropertyChangeListener(IAction action) {
        // The parameter is not used; the inner listener always updates this outer component.
        return new ULCComboBox.ActionPropertyChangeListener();
    }

    private boolean hasActionListener(IAction action) {

        // Membership is checked by equality in the listener list for the action category.
        return Arrays.asList(getListeners(strings[0])).contains(action);
    }

    /**
     * Maps the three action property names in its own string table to the matching setter on the
     * outer combo box; events with other names are ignored.
     */
    private class ActionPropertyChangeListener implements PropertyChangeListener, Serializable {
        private final static String[] strings = new String[3];
        static {
            strings[0] = decode("");
            strings[1] = decode("");
            strings[2] = decode("");
        }

        /** Reverses the XOR masking applied to the literal. */
        private static String decode(String masked) {
            char[] chars = masked.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 96;
                        break;
                    case 1:
                        key = 16;
                        break;
                    case 2:
                        key = 80;
                        break;
                    case 3:
                        key = 51;
                        break;
                    default:
                        key = 95;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }

        public void propertyChange(PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();

            if (strings[2].equals(propertyName)) {
                setToolTipText((String) evt.getNewValue());
            } else if (strings[0].equals(propertyName)) {
                setEnabled((Boolean) evt.getNewValue());
            } else if (strings[1].equals(propertyName)) {
                setEnabler((IEnabler) evt.getNewValue());
            }
        }
    }

    @Override
    protected void processActionEvent(String category, String methodName, ActionEvent actionEvent) {
        // An action event arriving while the flag is set is dropped, because a selection action
        // for the same change was already fired; the flag is cleared in either case.
        if (!actionFired) {
            super.processActionEvent(category, methodName, actionEvent);
        }
        actionFired = false;
    }

    public void copyAttributes(ICellComponent cellComponent) {
        // Throws ClassCastException for a cell component that is not a ULCComboBox; each copied
        // attribute is logged at FINEST.
        ULCComboBox other = (ULCComboBox) cellComponent;
        setBackground(other.getBackground());
        logger.log(Level.FINEST, strings[12], getBackground());
        setCursor(other.getCursor());
        logger.log(Level.FINEST, strings[15], getCursor());
        setEditable(other.isEditable());
        logger.log(Level.FINEST, strings[13], isEditable()?Boolean.TRUE:Boolean.FALSE);
        setEditor(other.getEditor());
        logger.log(Level.FINEST, strings[10], getEditor());
        setFont(other.getFont());
        logger.log(Level.FINEST, strings[17], getFont());
        setForeground(other.getForeground());
        logger.log(Level.FINEST, strings[6], getForeground());
        setKeySelectionManager(other.getKeySelectionManager());
        logger.log(Level.FINEST, strings[7], getKeySelectionManager());
        setMaximumRowCount(other.getMaximumRowCount());
        logger.log(Level.FINEST, strings[19], getMaximumRowCount());
        // setModel clears the item template cache; the model comes before the renderer so the
        // rebuild in setRenderer uses the new model's items.
        setModel(other.getModel());
        logger.log(Level.FINEST, strings[20], getModel());
        setRenderer(other.getRenderer());
        logger.log(Level.FINEST, strings[14], getRenderer());
        setToolTipText(other.getToolTipText());
        logger.log(Level.FINEST, strings[18], getToolTipText());
        setBorder(other.getBorder());
        logger.log(Level.FINEST, strings[16], getBorder());
        setOpaque(other.isOpaque());
        logger.log(Level.FINEST, strings[8], isOpaque()?Boolean.TRUE:Boolean.FALSE);
        setComponentPopupMenu(other.getComponentPopupMenu());
        logger.log(Level.FINEST, strings[9], getComponentPopupMenu());
        setEnabled(other.isEnabled());
        logger.log(Level.FINEST, strings[11], isEnabled()?Boolean.TRUE:Boolean.FALSE);
    }

    public boolean areAttributesEqual(ICellComponent cellComponent) {
        // Any cell component of another class is unequal; otherwise the type string and the
        // attributes copied by copyAttributes are compared.
        if (!(cellComponent instanceof ULCComboBox)) {
            return false;
        }
        ULCComboBox other = (ULCComboBox) cellComponent;
        return equals(typeString(), other.typeString())
                && equals(getBackground(), other.getBackground())
                && getCursor() == other.getCursor()
                && isEditable() == other.isEditable()
                && equals(getEditor(), other.getEditor())
                && equals(getFont(), other.getFont())
                && equals(getForeground(), other.getForeground())
                && equals(getKeySelectionManager(), other.getKeySelectionManager())
                && getMaximumRowCount() == other.getMaximumRowCount()
                && equals(getModel(), other.getModel())
                && equals(getComponentPopupMenu(), other.getComponentPopupMenu())
                && equals(getRenderer(), other.getRenderer())
                && equals(getToolTipText(), other.getToolTipText())
                && equals(getBorder(), other.getBorder())
                && isOpaque() == other.isOpaque()
                && equals(getComponentPopupMenu(), other.getComponentPopupMenu())
                && isEnabled() == other.isEnabled();
    }

    public int attributesHashCode() {
        // Uses the 17/37 combination over the same attributes that areAttributesEqual compares, so
        // attribute-equal boxes get equal hashes.
        int hash = 17;

        hash = 37 * hash + (typeString() == null?0:typeString().hashCode());
        hash = 37 * hash + (getBackground() == null?0:getBackground().hashCode());
        hash = 37 * hash + getCursor();
        hash = 37 * hash + (isEditable() ? 0 : 1);
        hash = 37 * hash + (getEditor() == null?0:getEditor().hashCode());
        hash = 37 * hash + (getFont() == null?0:getFont().hashCode());
        hash = 37 * hash + (getForeground() == null?0:getForeground().hashCode());
        hash = 37 * hash + (getKeySelectionManager() == null?0:getKeySelectionManager().hashCode());
        hash = 37 * hash + getMaximumRowCount();
        hash = 37 * hash + (getModel() == null?0:getModel().hashCode());
        hash = 37 * hash + (getComponentPopupMenu() == null?0:getComponentPopupMenu().hashCode());
        hash = 37 * hash + (getRenderer() == null?0:getRenderer().hashCode());
        hash = 37 * hash + (getToolTipText() == null?0:getToolTipText().hashCode());
        hash = 37 * hash + (getBorder() == null?0:getBorder().hashCode());
        hash = 37 * hash + (isOpaque() ? 1 : 0);
        hash = 37 * hash + (getComponentPopupMenu() == null?0:getComponentPopupMenu().hashCode());
        hash = 37 * hash + (isEnabled() ? 1 : 0);

        return hash;
    }

    /**
     * Strategy for choosing a row from a typed character; returning -1 leaves the selection
     * unchanged.
     */
    public interface IKeySelectionManager {

        /**
         * Given <code>aKey</code> and the model, returns the row that should be selected.
         */
        public int selectionForKey(char aKey, IComboBoxModel aModel);
    }

    @Override
    protected IDispatcher createDispatcher() {

        // The dispatcher routes incoming key selection calls to this component.
        return new ULCComboBoxDispatcher();
    }

    protected class ULCComboBoxDispatcher extends ULCComponentDispatcher {

        protected ULCComboBoxDispatcher() {
            super();
        }

        /**
         * Final, so subclasses of the dispatcher cannot redirect key selection.
         */
        public final void updateSelectionForKey(char key) {
            ULCComboBox.this.updateSelectionForKey(key);
        }
    }

    /** Reverses the XOR masking applied to the literal. */
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Lookup table for state keys, listener categories, messages and log text used across the
     * class; filled once when the class initializes, with 33 slots that any new index must fit
     * into.
     */
    private static final String[] strings;
    static {
        cellsStateKey = decode("");
        strings = new String[33];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        strings[7] = decode("");
        strings[8] = decode("");
        strings[9] = decode("");
        strings[10] = decode("");
        strings[11] = decode("");
        strings[12] = decode("");
        strings[13] = decode("");
        strings[14] = decode("");
        strings[15] = decode("");
        strings[16] = decode("");
        strings[17] = decode("");
        strings[18] = decode("");
        strings[19] = decode("");
        strings[20] = decode("");
        strings[21] = decode("");
        strings[22] = decode("");
        strings[23] = decode("");
        strings[24] = decode("");
        strings[25] = decode("");
        strings[26] = decode("");
        strings[27] = decode("");
        strings[28] = decode("");
        strings[29] = decode("");
        strings[30] = decode("");
        strings[31] = decode("");
        strings[32] = decode("");
    }
}
