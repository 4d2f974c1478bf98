/*
 * Keeps an ordered list of child components and a map from each child to its layout constraints,
 * and mirrors both into UI state. addImpl rejects cycles and windows, detaches the child from any
 * old parent, inserts it at the index from convertToIndex, records its constraints, sets its
 * parent and notifies it. Once the container is uploaded, it also sends a composite entry holding
 * the child, its converted constraints and its index. remove undoes these steps, and uploadStateUI
 * replays every child in list order. Subclasses shape behaviour through createDefaultConstraints,
 * convertToIndex and internalConvertFromConstraints.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.util.ComponentOrientation;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.internal.Anything;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ULCContainer extends ULCComponent {

    /**
     * List position is the index sent to the UI and returned by getComponentIndex.
     */
    private List<ULCComponent> components;
    /**
     * Entries are added in addImpl and setConstraintsImpl and dropped in remove.
     */
    private Map<ULCComponent, Object> constraints;

    protected ULCContainer() {
        components = new ArrayList<ULCComponent>(1);
        constraints = new HashMap<ULCComponent, Object>(1);
    }

    public boolean isAncestorOf(ULCComponent c) {
        return isAnchesterOf(c);
    }

    @Deprecated
    public boolean isAnchesterOf(ULCComponent c) {
        // A null component or one without a parent gives false, and the walk starts from c's
        // parent rather than from c.
        if (c == null) return false;
        ULCContainer parent = c.getParent();
        if (parent == null) return false;
        return UlcUtilities.isDescendingFrom(parent, this);
    }

    public ULCComponent add(ULCComponent c) {
        // The base class supplies null here, so a plain add stores null constraints.
        Object defaultConstraints = createDefaultConstraints(c);
        return addImpl(c, defaultConstraints);
    }

    public ULCComponent add(ULCComponent c, Object constraints) {
        return addImpl(c, constraints);
    }

    protected ULCComponent addImpl(ULCComponent c, Object constraints) {
        // Adding one of this container's ancestors would create a cycle in the tree.
        if (c instanceof ULCContainer) {
            boolean isDescendant = UlcUtilities.isDescendingFrom(this, c);
            if (isDescendant) {
                throw new IllegalArgumentException(strings[2]);
            }
        }

        if (c instanceof ULCWindow) {
            throw new IllegalArgumentException(strings[1]);
        }

        // Detaching happens before the index is computed. Re-adding one of three existing children
        // first removes it, so convertToIndex sees a count of 2 and the child moves to the end.
        removeFromParent(c);
        int index = convertToIndex(constraints);
        components.add(index, c);
        this.constraints.put(c, constraints);
        setParentOn(c);
        // Only a displayable child is notified.
        if (c.isDisplayable()) c.addNotify();
        // Before upload nothing is sent, because uploadStateUI will send every child later.
        if (this.isUploaded()) {
            addCompositeStateUI(strings[0],
                    new Object[]{c, this.convertConstraints(c, constraints), new Integer(
                            this.getComponentIndex(c))});
        }
        return c;
    }

    protected void removeFromParent(ULCComponent c) {
        ULCContainer parent = c.getParent();
        if (parent == null) {
            return;
        }

        parent.remove(c);
    }

    protected void setParentOn(ULCComponent c) {
        c.setParent(this);
    }

    protected int convertToIndex(Object constraints) {
        return this.getComponentCount();
    }

    public void removeAll() {
        // Always removes the first element, and each call shrinks the list until it is empty.
        while (this.components.size() > 0) {
            this.remove(this.components.get(0));
        }
    }

    public void remove(ULCComponent c) {
        this.constraints.remove(c);
        // The child is notified while it still has this container as its parent.
        if (c.isDisplayable()) {
            c.removeNotify();
        }

        c.setParent(null);
        this.components.remove(c);

        this.removeStateUI(strings[0], c);
    }

    @Override
    protected void addNotify() {
        super.addNotify();
        // Iterates over a copied array, so changes to the list during notification do not disturb
        // the loop.
        ULCComponent[] cl = this.getComponents();
        for (int i = 0; i < cl.length; i++) {
            ULCComponent c = cl[i];
            if (c.isDisplayable()) {
                c.addNotify();
            }
        }
    }

    @Override
    protected void removeNotify() {
        // Children are notified before super, the reverse of the order in addNotify.
        ULCComponent[] cl = this.getComponents();
        for (int i = 0; i < cl.length; i++) {
            ULCComponent c = cl[i];
            if (c.isDisplayable()) {
                c.removeNotify();
            }
        }
        super.removeNotify();
    }

    public ULCComponent[] getComponents() {
        // Returns a new array each time, so callers cannot change the internal list through it.
        return this.components.toArray(new ULCComponent[this.components.size()]);
    }

    public int getComponentCount() {
        return this.components.size();
    }

    @Override
    public void applyComponentOrientation(ComponentOrientation orientation) {
        super.applyComponentOrientation(orientation);
        ULCComponent[] components = this.getComponents();
        for (int i = 0; i < components.length; i++) {
            ULCComponent component = components[i];
            component.applyComponentOrientation(orientation);
        }
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        for (int i = 0; i < this.components.size(); i++) {
            ULCComponent c = this.components.get(i);
            Object constraints = this.constraints.get(c);
            constraints = this.convertConstraints(c, constraints);
            // The index i is the list position, the same value getComponentIndex gives in addImpl.
            this.addCompositeStateUI(strings[0],
                    new Object[]{c, constraints, new Integer(i)});
        }
    }

    protected Object getConstraintsImpl(ULCComponent c) {
        return this.constraints.get(c);
    }

    protected void setConstraintsImpl(ULCComponent c, Object constraints) {
        // The map is updated even before upload, and the new value reaches the UI through
        // uploadStateUI.
        this.constraints.put(c, constraints);
        if (!this.isUploaded()) return;

        this.addStateUI(strings[5], c,
                this.convertConstraints(c, constraints));
    }

    protected int getComponentIndex(ULCComponent c) {
        ULCComponent[] cv = this.getComponents();
        // Compares by reference and throws when c is not a child.
        for (int i = 0; i < cv.length; i++) {
            if (cv[i] == c) {
                return i;
            }
        }
        throw new IllegalArgumentException(strings[4]);
    }

    @Override
    protected String getPropertyPrefix() {
        return strings[3];
    }

    private Object convertConstraints(ULCComponent c, Object constraints) {
        Anything a = this.internalConvertFromConstraints(c, constraints);
        // The converted Anything is sent only when its toObject result is a different reference
        // from the input, and otherwise the raw constraints are sent.
        if (a.toObject() != constraints) {
            return a;
        }
        return constraints;
    }

    @Deprecated
    protected Anything internalConvertFromConstraints(ULCComponent c, Object constraints) {
        return this.defaultInternalConvertFromConstraints(constraints);
    }

    @Deprecated
    protected Anything defaultInternalConvertFromConstraints(Object constraints) {
        return new Anything(constraints);
    }

    protected Object createDefaultConstraints(ULCComponent c) {
        return null;
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCContainerDispatcher();
    }

    // Reverses the XOR masking of the embedded string literals
    private static String unmask(String masked) {
        // Uses a fixed cycle of five keys, where character i takes the key at position i % 5.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 42;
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
     * Index 0 is the child-add and child-remove key, index 1 the window rejection message, index 2
     * the cycle message, index 3 the property prefix, index 4 the not-a-child message and index 5
     * the constraints key.
     */
    private static final String[] strings = {
            unmask(""),
            unmask(""),
            unmask(""),
            unmask(""),
            unmask(""),
            unmask("")
    };

    public class ULCContainerDispatcher extends ULCComponent.ULCComponentDispatcher {
        protected ULCContainerDispatcher() {
            super();
        }
    }
}
