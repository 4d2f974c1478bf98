/*
 * Tests ULCComboBox over an array, a list, a mutable model and a fixed model. It covers editing
 * items, selecting by index and by item, and the snap-back of a foreign selection in a
 * non-editable box. It also covers the refusal of edits on a model that cannot be edited, binding
 * an action's tooltip and enabled state, and key selection driven by the client. FixedModel and
 * Action are minimal implementations, and items reads the box's items in order.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.event.ActionEvent;
import org.junit.Test;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/**
 * Each selection change of a combo box ends by firing its action event, which stops at the hidden "" dispatch
 * (see {@link HiddenDispatch}); the tests read the selection the model holds by then.
 */
public class ULCComboBoxTest {

    /** A combo box model that cannot be edited. */
    static class FixedModel extends AbstractListModel implements IComboBoxModel {
        private Object selected;

        /**
         * Always two items, item0 and item1, with no way to add or remove any.
         */
        public int getSize() {
            return 2;
        }

        public Object getElementAt(int index) {
            return "item" + index;
        }

        public Object getSelectedItem() {
            return selected;
        }

        public void setSelectedItem(Object item) {
            selected = item;
        }
    }

    /** An action with a tooltip for every key, disabled. */
    static class Action implements IAction {
        final List<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();

        public void actionPerformed(ActionEvent event) {
        }

        /**
         * Every key yields "tip", so the box finds it as its tooltip.
         */
        public Object getValue(String key) {
            return "tip";
        }

        public boolean isEnabled() {
            return false;
        }

        public IEnabler getEnabler() {
            return null;
        }

        /**
         * The box registers a listener here when the action is set and removes it when the action
         * is cleared, as the counts in the test show.
         */
        public void addPropertyChangeListener(PropertyChangeListener listener) {
            listeners.add(listener);
        }

        public void removePropertyChangeListener(PropertyChangeListener listener) {
            listeners.remove(listener);
        }
    }

    private static List<Object> items(ULCComboBox box) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add(box.getItemAt(i));
        }
        return items;
    }

    @Test
    public void itemsAndSelectionOverArrayListAndMutableModel() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCComboBox overArray = new ULCComboBox(new Object[] { "a", "b" });
            overArray.addItem("c");
            overArray.insertItemAt("z", 0);
            overArray.removeItem("a");
            overArray.removeItemAt(0);
            // Trace: a, b, then a, b, c, then z, a, b, c, then z, b, c, then b, c.
            assertEquals(Arrays.asList("b", "c"), items(overArray));

            ULCComboBox overList = new ULCComboBox(Arrays.asList("x", "y"));
            HiddenDispatch.run(() -> overList.setSelectedIndex(1));
            assertEquals("y", overList.getSelectedItem());
            HiddenDispatch.run(() -> overList.setSelectedItem("x"));
            assertEquals(0, overList.getSelectedIndex());
            // Index 2 is past the last item of the two-item list.
            assertThrows(IllegalArgumentException.class, () -> overList.setSelectedIndex(2));

            ULCComboBox overModel = new ULCComboBox(new DefaultComboBoxModel());
            overModel.addItem("m");
            HiddenDispatch.run(() -> overModel.setSelectedIndex(0));
            // Removing all items also clears the selection.
            HiddenDispatch.run(() -> overModel.removeAllItems());
            assertEquals(0, overModel.getItemCount());
            assertNull(overModel.getSelectedItem());

            // a model's preselected item fires one action when the box takes the model, none on a later item change
            int[] actions = new int[1];
            DefaultComboBoxModel preselected = new DefaultComboBoxModel(new Object[] { "p", "q" });
            preselected.setSelectedItem("q");
            // The override counts actions instead of dispatching them, so no HiddenDispatch is
            // needed.
            ULCComboBox counting = new ULCComboBox(preselected) {
                @Override
                protected void fireActionPerformed(ActionEvent event) {
                    actions[0]++;
                }
            };
            counting.addItem("r");
            // The single action came from taking the preselected "q"; adding "r" fired none.
            assertEquals(1, actions[0]);
        });
    }

    @Test
    public void nonEditableBoxSnapsForeignItemBackEditableKeepsIt() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCComboBox box = new ULCComboBox(new Object[] { "a", "b" });
            ULCComboBox editable = new ULCComboBox(new Object[] { "a", "b" });
            editable.setEditable(true);
            // Both boxes go through the same steps; only editability differs.
            for (ULCComboBox each : new ULCComboBox[] { box, editable }) {
                // the action fired for the selection stops before the snap-back; the next model change snaps
                HiddenDispatch.run(() -> each.setSelectedItem("foreign"));
                assertEquals("foreign", each.getSelectedItem());
                HiddenDispatch.run(() -> each.addItem("c"));
            }
            // The non-editable box fell back to its first item "a" on the model change, while the
            // editable one kept the foreign item.
            assertEquals("a", box.getSelectedItem());
            assertEquals("foreign", editable.getSelectedItem());
        });
    }

    @Test
    public void fixedModelRefusesEditsAndActionBindsTooltipAndEnabledState() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCComboBox box = new ULCComboBox(new FixedModel());
            // The exception must be exactly IllegalStateException, not a subclass.
            IllegalStateException refused = assertThrows(IllegalStateException.class, () -> box.addItem("x"));
            assertSame(IllegalStateException.class, refused.getClass());
            assertThrows(IllegalStateException.class, () -> box.removeAllItems());

            Action action = new Action();
            // Setting the action copies its tooltip and enabled state, makes it an action listener
            // and subscribes the box to its property changes.
            box.setAction(action);
            assertEquals("tip", box.getToolTipText());
            assertFalse(box.isEnabled());
            assertEquals(Arrays.asList(action), Arrays.asList(box.getActionListeners()));
            assertEquals(1, action.listeners.size());
            // Clearing the action undoes both registrations.
            box.setAction(null);
            assertEquals(0, box.getActionListeners().length);
            assertEquals(0, action.listeners.size());
        });
    }

    @Test
    public void clientKeySelectsThroughTheKeySelectionManager() {
        SessionTestSupport s = new SessionTestSupport();
        ULCComboBox[] box = new ULCComboBox[1];
        s.run(() -> {
            box[0] = new ULCComboBox(new Object[] { "apple", "banana", "cherry" });
            // Returns the index of the first item that starts with the key, or -1 when none does.
            box[0].setKeySelectionManager((key, model) -> {
                for (int i = 0; i < model.getSize(); i++) {
                    if (((String) model.getElementAt(i)).charAt(0) == key) {
                        return i;
                    }
                }
                return -1;
            });
            // Uploaded so the client can address the box by id.
            box[0].upload();
        });
        // the selection's action event stops at the hidden dispatch inside the round trip, after the model
        // took the selection
        s.call(box[0], "updateSelectionForKey", 'b');
        // 'b' matched "banana" at index 1.
        assertEquals("banana", box[0].getSelectedItem());
    }
}
