package com.solvozo.base.application;

import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.IDefaults;
import com.solvozo.base.shared.internal.Anything;

/**
 * <blockquote>
 * Toolbar container to arrange its child components.
 * 
 * 
 * </blockquote>
 */
public class ULCToolBar extends ULCContainer implements IDefaults {

    private int orientation;
    private Insets margin = new Insets(0, 0, 0, 0);
    private boolean floatable = true;
    private boolean borderPainted = true;

    /**
     * Creates a horizontal toolbar.
     * 
     */

    public ULCToolBar() {
        this(null, 0);
    }

    /**
     * Creates a toolbar of the given <code>orientation</code>.
     * 
     * @param orientation
     *            the orientation
     */

    public ULCToolBar(int orientation) {
        this(null, orientation);
    }

    /**
     * Creates a horizontal toolbar with the given <code>name</code>.
     * 
     * @param name
     *            the name of this toolbar
     */

    public ULCToolBar(String name) {
        this(name, 0);
    }

    /**
     * Creates a toolbar with the given <code>name</code> and <code>orientation</code>.
     * 
     * @param name
     *            the name of this toolbar
     * @param orientation
     *            the orientation
     */

    public ULCToolBar(String name, int orientation) {
        internalSetName(name);
        setOrientation(orientation);
    }

    public ULCComponent add(ULCComponent component, int index) {
        return add(component, index, getDefaultAlignment(component));
    }

    public ULCComponent add(final ULCComponent component, final int index, final float alignmentValue) {
        setDefaultAlignment(component, alignmentValue);
        return addImpl(component, new Integer(index));
    }

    @Override
    public ULCComponent add(final ULCComponent component, final Object alignment) {
        if (alignment instanceof Float) {
            return add(component, -1, ((Float) alignment).floatValue());
        } else {
            throw new IllegalArgumentException(stringTable[3]);
        }
    }

    @Override
    protected int convertToIndex(Object obj) {
        Integer i = (Integer) obj;
        return (i.intValue() == -1) ? super.convertToIndex(obj) : i.intValue();
    }

    @Override
    protected Object createDefaultConstraints(ULCComponent comp) {
        return new Integer(-1);
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI(stringTable[7], 0, orientation);
        setStateUI(stringTable[6], new Insets(0, 0, 0, 0), margin);
        setStateUI(stringTable[2], true, floatable);
        setStateUI(stringTable[5], true, borderPainted);
    }

    @Override
    protected void saveState(Anything state) {
        super.saveState(state);
        saveState(state, stringTable[1], getName(), null);
    }

    public ULCComponent getComponent(int i) {
        return getComponents()[i];
    }

    /**
     * Adds a toolbar separator to the end of the toolbar. Toolbar separators change their shape based upon the orientation of the toolbar. For horizontal toolbars, a separator will be a vertical line, for vertical toolbars it will be a horizontal line.
     * 
     */
    public void addSeparator() {
        ULCSeparator separator = new ULCSeparator();
        if (getOrientation() == 1) {
            separator.setOrientation(0);
        } else {
            separator.setOrientation(1);
        }

        add(separator);
    }

    /**
     * Returns the orientation of this toolbar.
     * 
     * @see javax.swing.SwingConstants#HORIZONTAL
     * @see javax.swing.SwingConstants#VERTICAL
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * Gets the margin between the toolbar's border and its buttons. Null value is synonymous with the default, the border of the toolbar.
     * 
     * @return the margin
     */
    public Insets getMargin() {
        return margin;
    }

    /**
     * Get the value of the <code>floatable</code> property.
     * 
     * @return true if the toolbar can be dragged from its current dock position.
     */
    public boolean isFloatable() {
        return floatable;
    }

    /**
     * Gets the value of the <code>borderPainted</code> property.
     * 
     * @return true if the border of the toolbar is painted
     */
    public boolean isBorderPainted() {
        return borderPainted;
    }

    /**
     * Set the orientation of a ULCToolBar to be either <code>SwingConstants.HORIZONTAL</code> or <code>SwingConstants.VERTICAL</code>.
     * <p>
     * The default orientation is <code>SwingConstants.HORIZONTAL</code> unless set otherwise.
     * 
     * @param orientation
     *            the orientation
     */

    public void setOrientation(int orientation) {
        validateOrientation(orientation);
        this.orientation = setStateUI(stringTable[7], this.orientation, orientation);
    }

    /**
     * Sets the margin between the toolbar's border and its buttons. A null value is synonymous with the default, the border of the toolbar.
     * 
     * @param margin
     *            the margin to set
     */

    public void setMargin(Insets margin) {
        this.margin = (Insets) setStateUI(stringTable[6], this.margin, margin);
    }

    /**
     * Set the value of the <code>floatable</code> property.
     * 
     * @param floatable
     *            true if this toolbar can be dragged from its current dock position.
     */

    public void setFloatable(boolean floatable) {
        this.floatable = setStateUI(stringTable[2], this.floatable, floatable);
    }

    /**
     * Sets the <code>borderPainted</code> property.
     * 
     * @param borderPainted
     *            true if the border of the toolbar is painted
     */
    public void setBorderPainted(boolean borderPainted) {
        this.borderPainted = setStateUI(stringTable[5], this.borderPainted, borderPainted);
    }

    private void validateOrientation(int orientation) {
        switch (orientation) {
        case 0:
        case 1:
            return;
        default:
            throw new IllegalArgumentException(stringTable[9] + orientation);
        }
    }

    @Override
    protected String getPropertyPrefix() {
        return stringTable[0];
    }

    @Override
    protected String typeString() {
        return stringTable[8];
    }

    private float getDefaultAlignment(ULCComponent component) {
        return (orientation == 0) ? component.getAlignmentY() : component.getAlignmentX();
    }

    private void setDefaultAlignment(ULCComponent component, float value) {
        if (orientation == 0) {
            component.setAlignmentY(value);
        } else {
            component.setAlignmentX(value);
        }
    }

    public void setRollover(boolean b) {
        putClientProperty(stringTable[4], b ? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isRollover() {
        Boolean b = (Boolean) getClientProperty(stringTable[4]);
        return b == null ? false : b.booleanValue();
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCToolBarDispatcher();
    }

    public static class ULCSeparator extends com.solvozo.base.application.ULCSeparator {

        private Dimension separatorSize;

        /**
		 * Creates a horizontal toolbar separator.
		 * 
		 */

        public ULCSeparator() {
            this(null);
        }

        /**
		 * Creates a horizontal toolbar separator with the specified <code>separatorSize</code>.
		 * 
		 * @param separatorSize
		 *            The size of the separator column.
		 */

        public ULCSeparator(Dimension separatorSize) {
            super(0);
            this.setSeparatorSize(separatorSize);
        }

        /**
         * Gets the separator size.
         * 
         * @return The separator size
         */
        public Dimension getSeparatorSize() {
            return separatorSize;
        }

        /**
         * Sets the size of the separator. Specifies the amount of space around the separator. A null value is synonymous with the default, this changes the size of the separator to match that of the toolbar. Default value is null
         * 
         * @param separatorSize
         *            The size of the separator column.
         */
        public void setSeparatorSize(Dimension separatorSize) {
            this.separatorSize = (Dimension) setStateUI(strings[1], this.separatorSize, separatorSize);
        }

        @Override
        public Dimension getMinimumSize() {
            Dimension ms = separatorSize;
            if (separatorSize != null) {
                ms = separatorSize;
            } else {
                ms = super.getMinimumSize();
            }
            return ms;
        }

        @Override
        public Dimension getMaximumSize() {
            Dimension mxs = separatorSize;
            if (separatorSize != null) {
                mxs = separatorSize;
            } else {
                mxs = super.getMaximumSize();
            }
            return mxs;
        }

        @Override
        public Dimension getPreferredSize() {
            Dimension ps = separatorSize;
            if (separatorSize != null) {
                ps = separatorSize;
            } else {
                ps = super.getPreferredSize();
            }
            return ps;
        }

        @Override
        protected void uploadStateUI() {
            super.uploadStateUI();
            setStateUI(strings[1], null, separatorSize);
        }

        @Override
        protected String typeString() {
            return strings[0];
        }

        @Override
        protected IDispatcher createDispatcher() {
            return new ULCSeparatorDispatcher();
        }

        protected class ULCSeparatorDispatcher extends com.solvozo.base.application.ULCSeparator.ULCSeparatorDispatcher {
            protected ULCSeparatorDispatcher() {
            }
        }

        private static final String[] strings = new String[2];
        static {
            strings[0] = decodeSeparatorString(""); //$NON-NLS-1$
            strings[1] = decodeSeparatorString(""); //$NON-NLS-1$
        }

        // XOR-decodes an obfuscated string constant
        private static String decodeSeparatorString(String encoded) {
            char[] chars = encoded.toCharArray();
            for (int i = 0, len = chars.length; i < len; i++) {
                chars[i] = (char) (chars[i] ^ getSeparatorKey(i));
            }
            return new String(chars).intern();
        }

        private static int getSeparatorKey(int i) {
            switch (i % 5) {
                case 0:
                    return 43;
                case 1:
                    return 7;
                case 2:
                    return 91;
                case 3:
                    return 83;
                default:
                    return 92;
            }
        }
    }

    protected class ULCToolBarDispatcher extends ULCContainer.ULCContainerDispatcher {
        protected ULCToolBarDispatcher() {
        }
    }

    private final static String[] stringTable = new String[10];

    static {
        stringTable[0] = decode(""); //$NON-NLS-1$
        stringTable[1] = decode(""); //$NON-NLS-1$
        stringTable[2] = decode(""); //$NON-NLS-1$
        stringTable[3] = decode(""); //$NON-NLS-1$
        stringTable[4] = decode(""); //$NON-NLS-1$
        stringTable[5] = decode(""); //$NON-NLS-1$
        stringTable[6] = decode(""); //$NON-NLS-1$
        stringTable[7] = decode(""); //$NON-NLS-1$
        stringTable[8] = decode(""); //$NON-NLS-1$
        stringTable[9] = decode(""); //$NON-NLS-1$
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] = (char) (chars[i] ^ getKey(i));
        }
        return new String(chars).intern();
    }

    private static int getKey(int i) {
        switch (i % 5) {
            case 0:
                return 22;
            case 1:
                return 117;
            case 2:
                return 60;
            case 3:
                return 26;
            default:
                return 30;
        }
    }
}
