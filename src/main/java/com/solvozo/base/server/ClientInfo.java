/*
 * Mutable record of client-reported settings, filled either through the setters or in one pass by
 * fromAnything, which matches description keys to field names by reflection. The getters hand out
 * the stored arrays, maps and properties themselves, not copies, so a caller that changes one
 * changes what this object holds.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.shared.internal.Anything;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;

/**
 * What the client reported about itself when it started the application: its locale, screen, look and
 * feel, system properties and UI defaults.
 */
public class ClientInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String[] availableFontFamilyNames;
    private Locale locale;
    private TimeZone timeZone;
    private Dimension screenSize;
    /**
     * Zero until set, like every int field here; the object fields start as null and the boolean
     * as false.
     */
    private int screenResolution;
    private int menuShortcutKeyMask;
    private String address;
    private String host;
    private String lookAndFeelName;
    private boolean lookAndFeelSupportsWindowDecorations;
    private int clientEnvironmentType;
    private Properties systemProperties;
    /**
     * Raw maps of the client's colours and UI defaults by kind; their key and value types are not
     * fixed here, so readers cast whatever they get out.
     */
    private Map systemColors;
    private Map colorUIDefaults;
    private Map fontUIDefaults;
    private Map insetsUIDefaults;
    private Map integerUIDefaults;
    private Map characterUIDefaults;
    private Map booleanUIDefaults;
    private Map stringUIDefaults;
    private Map borderUIDefaults;
    private Map opaqueUIDefaults;
    /**
     * Raw set as reported, null until set.
     */
    private Set missingPermissions;

    /**
     * Returns the array itself, so changing its elements changes this object's state.
     */
    public String[] getAvailableFontFamilyNames() {
        return availableFontFamilyNames;
    }

    public void setAvailableFontFamilyNames(String[] availableFontFamilyNames) {
        this.availableFontFamilyNames = availableFontFamilyNames;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public Dimension getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(Dimension screenSize) {
        this.screenSize = screenSize;
    }

    public int getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(int screenResolution) {
        this.screenResolution = screenResolution;
    }

    public int getMenuShortcutKeyMask() {
        return menuShortcutKeyMask;
    }

    public void setMenuShortcutKeyMask(int menuShortcutKeyMask) {
        this.menuShortcutKeyMask = menuShortcutKeyMask;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getLookAndFeelName() {
        return lookAndFeelName;
    }

    public void setLookAndFeelName(String lookAndFeelName) {
        this.lookAndFeelName = lookAndFeelName;
    }

    public boolean isLookAndFeelSupportsWindowDecorations() {
        return lookAndFeelSupportsWindowDecorations;
    }

    public void setLookAndFeelSupportsWindowDecorations(boolean lookAndFeelSupportsWindowDecorations) {
        this.lookAndFeelSupportsWindowDecorations = lookAndFeelSupportsWindowDecorations;
    }

    public int getClientEnvironmentType() {
        return clientEnvironmentType;
    }

    public void setClientEnvironmentType(int clientEnvironmentType) {
        this.clientEnvironmentType = clientEnvironmentType;
    }

    public Properties getSystemProperties() {
        return systemProperties;
    }

    /**
     * Keeps the given Properties object, so later changes the caller makes to it show up here.
     */
    public void setSystemProperties(Properties systemProperties) {
        this.systemProperties = systemProperties;
    }

    public Map getSystemColors() {
        return systemColors;
    }

    public void setSystemColors(Map systemColors) {
        this.systemColors = systemColors;
    }

    public Map getColorUIDefaults() {
        return colorUIDefaults;
    }

    public void setColorUIDefaults(Map colorUIDefaults) {
        this.colorUIDefaults = colorUIDefaults;
    }

    public Map getFontUIDefaults() {
        return fontUIDefaults;
    }

    public void setFontUIDefaults(Map fontUIDefaults) {
        this.fontUIDefaults = fontUIDefaults;
    }

    public Map getInsetsUIDefaults() {
        return insetsUIDefaults;
    }

    public void setInsetsUIDefaults(Map insetsUIDefaults) {
        this.insetsUIDefaults = insetsUIDefaults;
    }

    public Map getIntegerUIDefaults() {
        return integerUIDefaults;
    }

    public void setIntegerUIDefaults(Map integerUIDefaults) {
        this.integerUIDefaults = integerUIDefaults;
    }

    public Map getCharacterUIDefaults() {
        return characterUIDefaults;
    }

    public void setCharacterUIDefaults(Map characterUIDefaults) {
        this.characterUIDefaults = characterUIDefaults;
    }

    public Map getBooleanUIDefaults() {
        return booleanUIDefaults;
    }

    public void setBooleanUIDefaults(Map booleanUIDefaults) {
        this.booleanUIDefaults = booleanUIDefaults;
    }

    public Map getStringUIDefaults() {
        return stringUIDefaults;
    }

    public void setStringUIDefaults(Map stringUIDefaults) {
        this.stringUIDefaults = stringUIDefaults;
    }

    public Map getBorderUIDefaults() {
        return borderUIDefaults;
    }

    public void setBorderUIDefaults(Map borderUIDefaults) {
        this.borderUIDefaults = borderUIDefaults;
    }

    public Map getOpaqueUIDefaults() {
        return opaqueUIDefaults;
    }

    public void setOpaqueUIDefaults(Map opaqueUIDefaults) {
        this.opaqueUIDefaults = opaqueUIDefaults;
    }

    public Set getMissingPermissions() {
        return missingPermissions;
    }

    public void setMissingPermissions(Set missingPermissions) {
        this.missingPermissions = missingPermissions;
    }

    /**
     * Takes the values of a client's description in map form: each entry named like a property of this class
     * whose value has that property's type sets it; other entries are ignored, so an empty description changes nothing.
     */
    public void fromAnything(Anything description) {
        // Each key is checked against every declared field, so the cost is the number of keys
        // times the number of fields.
        for (java.util.Iterator keys = description.keysIterator(); keys.hasNext();) {
            // Keys are cast to String, so a description with keys of any other type fails here
            // with a ClassCastException.
            String key = (String) keys.next();
            Object value = description.getObject(key);
            for (java.lang.reflect.Field field : ClientInfo.class.getDeclaredFields()) {
                Class type = com.valnevo.common.ClassUtilities.toWrapperType(field.getType());
                // For example, key screenSize with a Dimension value sets screenSize, while the
                // same key with a String value, a key that names no field, or a null value
                // (isInstance is false for null) changes nothing; static fields such as
                // serialVersionUID are never written.
                if (field.getName().equals(key) && type.isInstance(value) && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    try {
                        // The caller of Field.set is ClientInfo itself, writing its own private
                        // fields, so Java access checks allow it; a boxed value written to a
                        // primitive field is unboxed.
                        field.set(this, value);
                    } catch (IllegalAccessException e) {
                        // Rethrown unchecked; fields already set earlier in this pass stay set, so
                        // a failed call can leave the object partly updated.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
