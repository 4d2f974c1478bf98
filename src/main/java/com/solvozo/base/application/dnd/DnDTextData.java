package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCTextComponent;
import com.solvozo.base.shared.internal.Anything;

/**
 * Drag payload from a text component. It carries the source component, an integer position read
 * from the message and the dragged text.
 */
public class DnDTextData extends DnDData {

    private int position;
    private ULCTextComponent textComponent;
    /**
     * Message key for the integer position.
     */
    private static final String positionKey;

    static {
        // Key is stored XOR-masked with a five-value key
        char[] chars = "".toCharArray();
        int[] mask = {39, 32, 27, 46, 92};
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ mask[i % 5]);
        }
        positionKey = new String(chars).intern();
    }

    private DnDTextData(ULCTextComponent textComponent, int position, String textualRepresentation) {
        super(textualRepresentation);
        this.textComponent = textComponent;
        this.position = position;
    }

    public ULCTextComponent getTextComponent() {
        return textComponent;
    }

    /**
     * Holds -1 when the message had no position entry, since -1 is the fallback in fromAnything.
     */
    public int getPosition() {
        return position;
    }

    public String getText() {
        return getTextualRepresentation();
    }

    /**
     * Reads the component, the text and the position from the same Anything. The cast throws
     * ClassCastException if the id names a component that is not a ULCTextComponent.
     */
    public static DnDTextData fromAnything(Anything data) {
        ULCTextComponent textComponent = (ULCTextComponent) extractComponent(data);
        String textualRepresentation = extractTextualRepresentation(data);
        int position = data.get(DnDTextData.positionKey).asInt(-1);
        return new DnDTextData(textComponent, position, textualRepresentation);
    }
}
