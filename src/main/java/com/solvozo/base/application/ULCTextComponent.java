/*
 * Keeps a server-side model of a text component and sends each change to the client under keys
 * from a static string table. The model holds the text value, selection range, caret, colors,
 * margin, editability, drag flag, transfer handler and focus accelerator. Public setters and
 * editing helpers such as replaceSelection, select and moveCaretPosition work out the new values
 * on the server and pass them on through setStateUI, setCompositeStateUI or invokeUI. Updates
 * coming from the client arrive through the inner dispatcher and only assign fields, sending
 * nothing back. uploadStateUI resends the whole state against defaults read from ClientContext,
 * and the private transfer handler inserts dropped text and removes text after a move.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.dnd.DataFlavor;
import com.solvozo.base.application.dnd.DnDData;
import com.solvozo.base.application.dnd.DnDTextData;
import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.application.dnd.TransferHandler;
import com.solvozo.base.application.dnd.Transferable;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.ValueChangedEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.dnd.IDnDComponent;
import com.solvozo.base.server.dnd.ULCTransferHandlerAdapter;
import com.solvozo.base.shared.internal.Anything;

/**
 * An abstract base class for text components.
 */
public abstract class ULCTextComponent extends ULCComponent implements IEnabler, IHasChangedSource, IDnDComponent {

    /**
     * Initial margin comes from ClientContext, keyed by this component's property prefix and a
     * string-table entry; the static table is filled before instance initializers run, so the
     * entry is available here.
     */
    private Insets margin = ClientContext.getInsets(getClientPropertyKey(getPropertyPrefix(), stringTable[2]));

    private Color selectedTextColor;

    /**
     * Initialized from the same client default that uploadStateUI later passes as the baseline for
     * the selection color.
     */
    private Color selectionColor = ClientContext.getColor(getClientPropertyKey(getPropertyPrefix(), stringTable[5]));

    private Color disabledTextColor;

    private Color caretColor;

    /**
     * Raw text value, null until text is set; several methods (select, getTextLength,
     * getSelectedText) treat null as having no text at all.
     */
    protected Object fValue = null;

    /**
     * Selection bounds are character offsets into fValue.toString(); select keeps 0 <=
     * selectionStart <= selectionEnd <= text length.
     */
    private int selectionStart = 0;

    private int selectionEnd = 0;

    /**
     * Last known caret offset; moveCaretPosition uses it as the fixed end of the new selection.
     */
    private int caretPosition = 0;

    private boolean editable = true;

    private boolean dragEnabled = false;

    /**
     * The handler and the adapter built from its source and target actions are replaced together
     * in setTransferHandler, and only the adapter is sent to the client.
     */
    private TransferHandler transferHandler;
    private ULCTransferHandlerAdapter transferHandlerAdapter;

    /**
     * '\0' means no accelerator, matching the default uploadStateUI sends for it.
     */
    private char focusAccelerator = '\0';

    /**
     * Value-changed listeners are registered under a string-table key; removeValueChangedListener
     * and getValueChangedListeners use the same entry, so all three must stay in step.
     */
    public void addValueChangedListener(IValueChangedListener aListener) {
        addListener(stringTable[1], aListener);
    }

    /**
     * Clipboard operations are only forwarded to the client with invokeUI; copy, cut and paste
     * change no server-side field here.
     */
    public void copy() {
        invokeUI(stringTable[19]);
    }

    public void cut() {
        invokeUI(stringTable[21]);
    }

    /**
     * Returns the current color used to paint the highlight for selected text,
     * or {@code null} if no color has been set.
     *
     * @return the current Color, or {@code null} if no color has been
     *      set.
     * @see #setSelectionColor
     */
    public Color getSelectionColor() {
        return selectionColor;
    }

    /**
     * Returns the color used to paint selected text, or {@code null} if no
     * color has been set.
     *
     * @return the current Color, or {@code null} if no color has been
     *        set
     * @see #setSelectedTextColor
     */
    public Color getSelectedTextColor() {
        return selectedTextColor;
    }

    /**
     * Returns the color used to render the foreground of the component
     * if the component is disabled, and the disabled color has been
     * set, otherwise it returns {@code null}.
     *
     * @return the current Color or null if no color has been
     *        set
     * @see #setDisabledTextColor
     */
    public Color getDisabledTextColor() {
        return disabledTextColor;
    }

    /**
     * Returns this component's text.
     */
    public String getText() {
        // A null value yields null rather than an empty string, and callers such as
        // replaceSelection and importData check for that.
        Object value = getValue();
        return value == null ? null : getValue().toString();
    }

    public IValueChangedListener[] getValueChangedListeners() {
        return (IValueChangedListener[]) getListeners(stringTable[1], IValueChangedListener.class);
    }

    /**
     * Returns this component's value.
     */
    protected Object getValue() {
        return fValue;
    }

    /**
     * Sets this component's value.
     */
    protected void setValue(Object value) {
        // Setting null when the value is already null does nothing, so no event fires.
        if (value == null) {
            if (getValue() == null) {
                return;
            }
        }
        // A non-null value equal to the current one is also skipped; otherwise the change goes to
        // the client and every value-changed listener is notified. Setting "abc" twice sends and
        // fires only once.
        if (value == null || !value.equals(getValue())) {
            // The field takes whatever setStateUI returns for the key, old value and new value.
            fValue = setStateUI(stringTable[0], fValue, value);
            fireValueChanged(new ValueChangedEvent(this));
        }
    }

    /**
     * Returns the margin between the text component's border and
     * its text.
     */
    public Insets getMargin() {
        return margin;
    }

    /**
     * Sets margin for this text component.
     */
    public void setMargin(Insets margin) {
        this.margin = (Insets) setStateUI(stringTable[2], this.margin, margin);
    }

    /**
     * Returns the current color used to paint the text caret.
     * 
     * @return the current caret color.
     */
    public Color getCaretColor() {
        return caretColor;
    }

    /**
     * Set the color of the text caret to the given color.
     * 
     * @param color The text caret color.
     */
    public void setCaretColor(Color color) {
        this.caretColor = (Color) setStateUI(stringTable[16], this.caretColor, color);
    }

    /**
     * Sets a focus accelerator key. The key is stored in upper case.
     * 
     * @param focusAccelerator the focus accelerator key
     */
    public void setFocusAccelerator(char focusAccelerator) {
        // Stored upper-cased, so setFocusAccelerator('f') stores and sends 'F'.
        char toUpperCase = Character.toUpperCase(focusAccelerator);
        this.focusAccelerator = setStateUI(stringTable[15], this.focusAccelerator, toUpperCase);
    }

    /**
     * Returns the focus accelerator key
     * 
     * @return char the focus accelerator key
     */
    public char getFocusAccelerator() {
        return this.focusAccelerator;
    }

    public void replaceSelection(String text) {
        // The result is always applied through setText, so any change fires a value-changed event.
        String previousText = getText();
        // With no existing text, the argument becomes the whole text whatever the selection or
        // caret say.
        if (previousText == null || previousText.length() == 0) {
            setText(text);
        } else {
            String replacedText = previousText;
            String selectedText = getSelectedText();

            // No selection: a non-null text is inserted at the caret. For example, "abc" with
            // caret 1 and text "Z" gives "aZbc". A null text leaves the string unchanged.
            if (selectedText == null) {
                if (text != null) {
                    StringBuffer buf = new StringBuffer();
                    buf.append(previousText.substring(0, getCaretPosition()));
                    buf.append(text);
                    buf.append(previousText.substring(getCaretPosition(), previousText
                            .length()));
                    replacedText = buf.toString();                    
                }
            } else if (text != null) {
                // Replaces the selected range. For example, "abcdef" with selection 1..3 and text
                // "Z" gives "aZdef".
                replacedText = previousText.substring(0, selectionStart) + text + previousText.substring(selectionEnd);
            } else {
                // remove selected text
                replacedText = previousText.substring(0, selectionStart) + previousText.substring(selectionEnd);
            }

            // setText is skipped when nothing changed, which avoids a round trip and a redundant
            // event.
            if (!replacedText.equals(previousText)) {
                setText(replacedText);
            }
        }
    }

    /**
     * The update methods are called from the dispatcher with client values; they only assign the
     * field, with no setStateUI and no listener notification.
     */
    protected void updateSelectionStart(int selectionStart) {
        this.selectionStart = selectionStart;
    }

    protected void updateSelectionEnd(int selectionEnd) {
        this.selectionEnd = selectionEnd;
    }

    protected void updateCaretPosition(int caretPosition) {
        this.caretPosition = caretPosition;
    }

    /**
     * Unlike setValue, this does not fire a value-changed event.
     */
    protected void updateValue(Object newValue) {
        fValue = newValue;
    }

    public boolean isEditable() {
        return editable;
    }

    public void paste() {
        invokeUI(stringTable[17]);
    }

    public void removeValueChangedListener(IValueChangedListener aListener) {
        removeListener(stringTable[1], aListener);
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // Each property is resent with a default as the second argument, here null for the value,
        // the client defaults from ClientContext for colors and margin, and false for drag.
        setStateUI(stringTable[0], null, fValue);
        setStateUI(stringTable[11], 0, caretPosition);
        // Selection start and end go together as one composite property, compared against a 0..0
        // default.
        setCompositeStateUI(stringTable[9], 
            new Object[] { new Integer(0), new Integer(0) }, 
            new Object[] { new Integer(selectionStart), new Integer(selectionEnd) });
        setStateUI(stringTable[8], true, editable);
        setStateUI(stringTable[14], ClientContext.getColor(getClientPropertyKey(getPropertyPrefix(), stringTable[10])), selectedTextColor);
        setStateUI(stringTable[6], ClientContext.getColor(getClientPropertyKey(getPropertyPrefix(), stringTable[3])), disabledTextColor);
        setStateUI(stringTable[7], ClientContext.getColor(getClientPropertyKey(getPropertyPrefix(), stringTable[5])), selectionColor);
        setStateUI(stringTable[11], 0, caretPosition);
        setStateUI(stringTable[2], ClientContext.getInsets(getClientPropertyKey(getPropertyPrefix(), stringTable[2])), margin);
        setStateUI(stringTable[12], false, dragEnabled);
        // Only the adapter, which carries the source and target action flags, is sent to the
        // client, not the handler itself.
        setStateUI(stringTable[13], null, transferHandlerAdapter);
        setStateUI(stringTable[16], ClientContext.getColor(getClientPropertyKey(getPropertyPrefix(), stringTable[4])), caretColor);
        setStateUI(stringTable[15], '\0', focusAccelerator);
        
    }

    /**
     * Selects all characters in the text field
     */
    public void selectAll() {
        // With no value there is nothing to select; otherwise the range is 0..text length.
        if (fValue == null) return;
        select(0, getTextLength());
    }

    /**
     * Selects all characters from <em>selectionStart</em> to selectionEnd - 1.<br/>
     * If the selectionEnd is greater than the length of the text, it will be set to that length.<br/>
     * If the selectionEnd is smaller than the selectionStart, the selection will be empty.<br/>
     * If the selectionStart is smaller than 0 it will be set to 0.
     */
    public void select(int start, int end) {
        if (fValue == null) return;
        // Clamping order: the start is raised to 0, the end is cut to the text length, then an end
        // below the start collapses to the start. For "hello", select(-2, 9) gives 0..5 and
        // select(3, 1) gives 3..3.
        if (start < 0) start = 0;
        if (end > getTextLength()) end = getTextLength();
        if (end < start) end = start;
        this.selectionStart = start;
        this.selectionEnd = end;
        // Sends the clamped pair, so the client and the server fields agree.
        setCompositeStateUI(stringTable[9], new Object[] { new Integer(this.selectionStart),
                new Integer(this.selectionEnd) });
    }

    /**
     * Precondition: fValue is non-null; select and selectAll check for that before calling this.
     */
    protected int getTextLength() {
        return fValue.toString().length();
    }

    public String getSelectedText() {
        if (fValue == null) return null;
        // An empty selection returns null, not "", which replaceSelection uses to choose caret
        // insertion.
        if (selectionStart == selectionEnd) return null;
        return fValue.toString().substring(selectionStart, selectionEnd);
    }

    public int getSelectionStart() {
        return selectionStart;
    }

    public void setSelectionStart(int selectionStart) {
        // Goes through select so the new start is clamped against the current end; setSelectionEnd
        // does the same the other way round.
        select(selectionStart, getSelectionEnd());
    }

    public int getSelectionEnd() {
        return selectionEnd;
    }

    public void setSelectionEnd(int selectionEnd) {
        select(getSelectionStart(), selectionEnd);
    }

    public void setEditable(boolean editable) {
        this.editable = setStateUI(stringTable[8], this.editable, editable);
    }

    /**
     * Sets the highlight color used to paint the background of selected text.
     */
    public void setSelectionColor(Color c) {
        selectionColor = (Color) setStateUI(stringTable[7], selectionColor, c);
    }

    public void setSelectedTextColor(Color selectedTextColor) {
        this.selectedTextColor = (Color) setStateUI(stringTable[14], this.selectedTextColor,
                selectedTextColor);
    }

    public void setDisabledTextColor(Color c) {
        disabledTextColor = (Color) setStateUI(stringTable[6], disabledTextColor, c);
    }

    public void setText(String newText) {
        setValue(newText);
    }

    public void setCaretPosition(int currentPosition) {
        // Setting the caret collapses the selection to that position, so a following
        // getSelectedText returns null.
        this.selectionEnd = this.selectionStart = currentPosition;
        this.caretPosition = setStateUI(stringTable[11], currentPosition);
    }

    public void moveCaretPosition(int newPosition) {
        // The selection spans from the previous caret to the new position in either direction.
        // Caret 2 moved to 7 gives 2..7, and moved to 0 gives 0..2; the caret then becomes the new
        // position.
        this.selectionStart = Math.min(this.caretPosition, newPosition);
        this.selectionEnd = Math.max(this.caretPosition, newPosition);
        this.caretPosition = newPosition;
        // The move is sent as a UI call carrying the position, not as state, so uploadStateUI
        // resends only the resulting caret and selection fields.
        invokeUI(stringTable[20], new Object[] { new Integer(newPosition) });
    }

    public void scrollPositionToVisible(int logicalX) {
        invokeUI(stringTable[18], new Object[] { new Integer(logicalX) });
    }

    public int getCaretPosition() {
        return caretPosition;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = setStateUI(stringTable[12], this.dragEnabled, dragEnabled);
    }

    public void setTransferHandler(TransferHandler newHandler) {
        // Setting the same instance again does nothing, so no new adapter is sent.
        if (newHandler == transferHandler) return;
        // Null falls back to the default text handler, so transferHandler is non-null after any
        // call.
        transferHandler = newHandler != null? newHandler : createDefaultTransferHandler();
        // The adapter takes the source and target actions that the handler reports for this
        // component when it is set.
        transferHandlerAdapter = new ULCTransferHandlerAdapter(
                transferHandler.getSourceActions(this), transferHandler.getTargetActions(this));
        setStateUI(stringTable[13], transferHandlerAdapter);
    }

    protected TransferHandler createDefaultTransferHandler() {
        return new TextTransferHandler();
    }

    public TransferHandler getTransferHandler() {
        return transferHandler;
    }

    /**
     * Drag-and-drop handler that supports copy and move for this component's text.
     */
    private class TextTransferHandler extends TransferHandler {
        /**
         * @see com.solvozo.base.application.dnd.TransferHandler#getSourceActions(com.solvozo.base.application.ULCComponent)
         */
        @Override
        public int getSourceActions(ULCComponent c) {
            // copy and move
            return COPY_OR_MOVE;
        }

        /**
         * @see com.solvozo.base.application.dnd.TransferHandler#importData(com.solvozo.base.application.ULCComponent,
         *      com.solvozo.base.application.dnd.Transferable)
         */
        @Override
        public boolean importData(ULCComponent comp, Transferable t) {
            // Casts assume text drop data carrying a position and drag data with a text form. For
            // "hello", drop position 2 and dragged "XY", the result is "heXYllo".
            DnDTextData dropData = (DnDTextData)t.getTransferData(DataFlavor.DROP_FLAVOR);
            int dropPosition = dropData.getPosition();
            DnDData dragData = (DnDData)t.getTransferData(DataFlavor.DRAG_FLAVOR);
            String appendText = dragData.getTextualRepresentation();
            // With no current text, the dragged text becomes the whole value. The method returns
            // true in both branches.
            if (getText() != null) {
                setText(getText().substring(0, dropPosition) + appendText
                        + getText().substring(dropPosition));
            } else {
                setText(appendText);
            }
            return true;
        }

        /**
         * @see com.solvozo.base.application.dnd.TransferHandler#exportDone(com.solvozo.base.application.ULCComponent,
         *      com.solvozo.base.application.dnd.Transferable, int)
         */
        @Override
        public void exportDone(ULCComponent source, Transferable data, int action) {
            // only a move removes the dragged text
            if (action != MOVE) {
                return;
            }

            // Reads the position and text of the drag source so that range can be removed from
            // this component.
            DnDTextData defaultDragData = (DnDTextData)data
                    .getTransferData(DataFlavor.DRAG_FLAVOR);
            int removePosition = defaultDragData.getPosition();
            String removeText = defaultDragData.getTextualRepresentation();
            // A null dragged text counts as length 0.
            int removeLength = removeText == null ? 0 : defaultDragData
                    .getTextualRepresentation().length();
            IDnDData dropTargetData = (IDnDData)data.getTransferData(DataFlavor.DROP_FLAVOR);
            // When the drop went to another component, or was not text data, the dragged range is
            // cut straight out. For example, "abcdef" with position 2 and length 2 gives "abef".
            if (!(dropTargetData instanceof DnDTextData)
                    || !((DnDTextData)dropTargetData).getTextComponent().equals(
                            ULCTextComponent.this)) {
                setText(getText().substring(0, removePosition)
                        + getText().substring(removePosition + removeLength));
            } else {
                DnDTextData dropTargetTextData = (DnDTextData)dropTargetData;
                // Drop before the source: keeps the first removePosition+removeLength characters
                // and drops the removeLength that follow. With "cdabcdef", position 2 and length
                // 2, it keeps "cdab" and "ef", giving "cdabef".
                if (dropTargetTextData.getPosition() < removePosition) {
                    setText(getText().substring(0, removePosition + removeLength)
                            + getText().substring(removePosition + removeLength + removeLength));
                } else if (dropTargetTextData.getPosition() >= removePosition
                        && dropTargetTextData.getPosition() <= removePosition + removeLength) {
                    // Drop inside or at the edge of the source range. For "abbccdef", position 1,
                    // length 2 and target 2: min=1, offset=1, newMax=4, which keeps "a", then "bc"
                    // from 2..4, then text from 5, giving "abcdef".
                    int min = removePosition;
                    int targetPosition = dropTargetTextData.getPosition();
                    int offset = targetPosition - min;
                    int newMax = targetPosition + removeLength;
                    setText(getText().substring(0, min) + getText().substring(targetPosition, newMax)
                        + getText().substring(newMax + (removeLength - offset)));
                } else {
                    // Drop after the source range: the original range at removePosition is removed
                    // unchanged.
                    setText(getText().substring(0, removePosition)
                            + getText().substring(removePosition + removeLength));
                }
            }
        }
    }
    
    public IDnDData restoreDnDSourceData(Anything aData) {
        // Source and target data are both rebuilt as text drag-and-drop data from the transmitted
        // Anything.
        return DnDTextData.fromAnything(aData);
    }

    public IDnDData restoreDnDTargetData(Anything aData) {
        return DnDTextData.fromAnything(aData);
    }
    
    /**
     * Receives client-side updates and forwards each one to the matching update method of the
     * enclosing component. The methods are final, so subclasses change the behavior by overriding
     * the component's update methods instead.
     */
    protected class ULCTextComponentDispatcher extends ULCComponentDispatcher {
        protected ULCTextComponentDispatcher() {
            super();
        }

        public final void updateSelectionStart(int selectionStart) {
            ULCTextComponent.this.updateSelectionStart(selectionStart);
        }

        public final void updateSelectionEnd(int selectionEnd) {
            ULCTextComponent.this.updateSelectionEnd(selectionEnd);
        }

        public final void updateCaretPosition(int caretPosition) {
            ULCTextComponent.this.updateCaretPosition(caretPosition);
        }

        public final void updateValue(Object newValue) {
            ULCTextComponent.this.updateValue(newValue);
        }
    }

    @Override
    protected IDispatcher createDispatcher() {
        // Installs the text dispatcher so client updates to selection, caret and value reach this
        // component.
        return new ULCTextComponentDispatcher();
    }


    /**
     * Twenty-two entries; the code reads them only through stringTable, by fixed index, as
     * property, listener and UI-call keys.
     */
    private static final String s[] = new String[22];
    // decodes the string table
    static {int i=0,j=0;char[]c=null;
        // Each loop builds one entry by XOR-ing every char with a key that cycles through five
        // values by position, then interns it; j advances once per loop, so entry k comes from
        // loop k.
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
        for(c="".toCharArray(),i=0;i<c.length;i++) c[i]=(char)( c[i] ^ (((i%5)==0 ?65 : ((i%5)==1 ?72 : ((i%5)==2 ?96 : ((i%5)==3 ?20 : 118)))))); s[j++]=(new String(c).intern());
    }
    /**
     * Alias for s, read by field initializers, the constructor and the methods.
     */
    private static final String[] stringTable = s; 
 
    public ULCTextComponent() {
        super();
        // Selected-text, disabled-text and caret colors start from the client defaults for this
        // component's prefix, the same values uploadStateUI compares against.
        selectedTextColor = ClientContext.getColor(getClientPropertyKey(getPropertyPrefix(), stringTable[10]));
        disabledTextColor = ClientContext.getColor(getClientPropertyKey(getPropertyPrefix(), stringTable[3]));
        caretColor = ClientContext.getColor(getClientPropertyKey(getPropertyPrefix(), stringTable[4]));
        fValue = null;
        selectionStart = 0;
        selectionEnd = 0;
        caretPosition = 0;
        editable = true;
        dragEnabled = false;
        focusAccelerator = '\0';
        // transferHandler is still null here, so the default handler always differs from it, and
        // an adapter is built and sent during construction.
        setTransferHandler(createDefaultTransferHandler());
    }
}
