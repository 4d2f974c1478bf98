/*
 * Stores every shared widget property in a field and routes each property setter through
 * setStateUI, keeping whatever value it returns as the field's new value. uploadStateUI replays
 * all fields, passing each field's initial value as the old one, while client properties go
 * through addStateUI as key and value pairs. The parent link decides displayability by walking up
 * to the root of the tree. Each subclass overrides createDispatcher to return its own inner
 * dispatcher class, which extends ULCComponentDispatcher.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.ComponentOrientation;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.server.IDispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of all widgets: the state every component shares, and its place in the container tree.
 * Each property that differs from its default, or that was sent before, goes to the client on upload; each
 * later change is sent as it happens.
 */
public abstract class ULCComponent extends ULCProxy {

    /**
     * Also passed as the old cursor value on upload, so it must match the field's initial value.
     */
    public static final int DEFAULT_CURSOR = 0;

    /**
     * Only stored here; setParent calls neither addNotify nor removeNotify.
     */
    private ULCContainer parent;
    private String name;
    private Color background;
    private Color foreground;
    private Font font;
    private ULCAbstractBorder border;
    private int cursor = DEFAULT_CURSOR;
    private boolean opaque;
    private boolean enabled = true;
    private String toolTipText;
    private ULCPopupMenu componentPopupMenu;
    /**
     * Created on the first putClientProperty and never emptied, so when it is non-null it holds at
     * least one entry.
     */
    private Map<Object, Object> clientProperties;
    private boolean autoscrolls;
    /**
     * These initial values reappear as the defaults in uploadStateUI, so a change to one must be
     * made in both places.
     */
    private float alignmentX = 0.5f;
    private float alignmentY = 0.5f;
    private ComponentOrientation componentOrientation = ComponentOrientation.UNKNOWN;
    private Dimension minimumSize;
    private Dimension maximumSize;
    private Dimension preferredSize;
    private IEnabler enabler;

    protected ULCComponent() {
    }

    public ULCContainer getParent() {
        return parent;
    }

    /**
     * Stores the link without checking for cycles and without telling the old parent.
     */
    public void setParent(ULCContainer parent) {
        this.parent = parent;
    }

    /**
     * @return true when the component is uploaded or lies in the tree of an uploaded component
     */
    public boolean isDisplayable() {
        // Walks up to the root and asks it. For ExampleApplication's greeting label the path runs
        // label, then box pane, then window; the window was uploaded, so the label is displayable.
        return parent != null ? parent.isDisplayable() : isUploaded();
    }

    /** Called when the component becomes part of a displayable tree. */
    protected void addNotify() {
    }

    /** Called when the component leaves a displayable tree. */
    protected void removeNotify() {
    }

    public String getName() {
        return name;
    }

    protected void internalSetName(String name) {
        // Like every setter here, the field takes the value setStateUI returns rather than the
        // argument itself.
        this.name = setStateUI("name", this.name, name);
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = (Color) setStateUI("background", this.background, background);
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = (Color) setStateUI("foreground", this.foreground, foreground);
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = (Font) setStateUI("font", this.font, font);
    }

    public ULCAbstractBorder getBorder() {
        return border;
    }

    public void setBorder(ULCAbstractBorder border) {
        this.border = (ULCAbstractBorder) setStateUI("border", this.border, border);
    }

    public int getCursor() {
        return cursor;
    }

    /**
     * The cursor is a plain int; DEFAULT_CURSOR (0) is the only value this class names.
     */
    public void setCursor(int cursor) {
        this.cursor = setStateUI("cursor", this.cursor, cursor);
    }

    public boolean isOpaque() {
        return opaque;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = setStateUI("opaque", this.opaque, opaque);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = setStateUI("enabled", this.enabled, enabled);
    }

    public IEnabler getEnabler() {
        return enabler;
    }

    /**
     * Lets the enabler decide on the client whether this component is enabled.
     */
    public void setEnabler(IEnabler enabler) {
        this.enabler = (IEnabler) setStateUI("enabler", this.enabler, enabler);
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        this.toolTipText = setStateUI("toolTipText", this.toolTipText, toolTipText);
    }

    public ULCPopupMenu getComponentPopupMenu() {
        return componentPopupMenu;
    }

    public void setComponentPopupMenu(ULCPopupMenu popupMenu) {
        componentPopupMenu = (ULCPopupMenu) setStateUI("componentPopupMenu", componentPopupMenu, popupMenu);
        // The new menu is told this component is its invoker after the state is recorded; passing
        // null does nothing more.
        if (popupMenu != null) {
            popupMenu.setInvoker(this);
        }
    }

    public Object getClientProperty(Object key) {
        return clientProperties == null ? null : clientProperties.get(key);
    }

    /**
     * Each call sends the key and value through addStateUI, even when the same value is put again;
     * the map replaces any earlier value for that key.
     */
    public void putClientProperty(Object key, Object value) {
        if (clientProperties == null) {
            clientProperties = new HashMap<Object, Object>();
        }
        clientProperties.put(key, value);
        addStateUI("clientProperty", key, value);
    }

    public void setAutoscrolls(boolean autoscrolls) {
        this.autoscrolls = setStateUI("autoscrolls", this.autoscrolls, autoscrolls);
    }

    public float getAlignmentX() {
        return alignmentX;
    }

    public void setAlignmentX(float alignmentX) {
        this.alignmentX = setStateUI("alignmentX", this.alignmentX, alignmentX);
    }

    public float getAlignmentY() {
        return alignmentY;
    }

    public void setAlignmentY(float alignmentY) {
        this.alignmentY = setStateUI("alignmentY", this.alignmentY, alignmentY);
    }

    public ComponentOrientation getComponentOrientation() {
        return componentOrientation;
    }

    public void applyComponentOrientation(ComponentOrientation orientation) {
        // Sets this component's own field only; no children are visited here.
        componentOrientation = (ComponentOrientation) setStateUI("componentOrientation", componentOrientation, orientation);
    }

    public Dimension getMinimumSize() {
        return minimumSize;
    }

    public void setMinimumSize(Dimension size) {
        minimumSize = (Dimension) setStateUI("minimumSize", minimumSize, size);
    }

    public Dimension getMaximumSize() {
        return maximumSize;
    }

    public void setMaximumSize(Dimension size) {
        maximumSize = (Dimension) setStateUI("maximumSize", maximumSize, size);
    }

    public Dimension getPreferredSize() {
        return preferredSize;
    }

    public void setPreferredSize(Dimension size) {
        preferredSize = (Dimension) setStateUI("preferredSize", preferredSize, size);
    }

    /**
     * @return the domain of the client property keys of this component, null for none
     */
    protected String getPropertyPrefix() {
        return null;
    }

    @Override
    protected void uploadStateUI() {
        // ULCProxy's state is uploaded before this class's own properties.
        super.uploadStateUI();
        // Each default passed as the old value is the field's initial value, so an untouched
        // property compares equal to it.
        setStateUI("name", null, name);
        setStateUI("background", null, background);
        setStateUI("foreground", null, foreground);
        setStateUI("font", null, font);
        setStateUI("border", null, border);
        setStateUI("cursor", DEFAULT_CURSOR, cursor);
        setStateUI("opaque", false, opaque);
        setStateUI("enabled", true, enabled);
        setStateUI("toolTipText", null, toolTipText);
        setStateUI("enabler", null, enabler);
        setStateUI("componentPopupMenu", null, componentPopupMenu);
        setStateUI("autoscrolls", false, autoscrolls);
        setStateUI("alignmentX", 0.5f, alignmentX);
        setStateUI("alignmentY", 0.5f, alignmentY);
        setStateUI("componentOrientation", ComponentOrientation.UNKNOWN, componentOrientation);
        setStateUI("minimumSize", null, minimumSize);
        setStateUI("maximumSize", null, maximumSize);
        setStateUI("preferredSize", null, preferredSize);
        // Client properties are sent only once the map exists, that is, once putClientProperty has
        // run.
        if (clientProperties != null) {
            addStatesUI("clientProperty", clientProperties);
        }
    }

    /**
     * Every subclass shown here overrides this to return its own inner dispatcher class.
     */
    @Override
    protected IDispatcher createDispatcher() {
        return new ULCComponentDispatcher();
    }

    public class ULCComponentDispatcher extends ULCProxyDispatcher {
        protected ULCComponentDispatcher() {
            super();
        }
    }
}
