/*
 * Pairs a line of text with its position in a source; equality and hashing look only at the text,
 * so two lines with the same text at different indices are equal and collapse into one in hash
 * sets.
 */
package com.solvozo.license;

import java.io.Serializable;

public class IndexedLine implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;

    private int index;

    private static final String[] messages = { xorToString("".toCharArray()),
            xorToString("".toCharArray()) };

    /**
     * Computed once when the class loads, so the constructor's null check runs only when
     * assertions are enabled for this class.
     */
    private static final boolean assertionsOff = !IndexedLine.class.desiredAssertionStatus();

    /**
     * Creates an indexed line.
     */
    public IndexedLine(final int i, final String text) {
        super();

        if (!assertionsOff) {
            if (text == null) {
                throw new AssertionError(messages[0]);
            }
        }

        index = i;
        // The index is fixed here, but the text can change later through setText; because hashCode
        // depends on the text, do not change a line while it sits in a hash-based collection.
        setText(text);
    }

    /**
     * Returns the text.
     *
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text.
     *
     * @param text
     *            the text
     */
    public void setText(final String text) {
        this.text = text;
    }

    /**
     * Returns the index.
     *
     * @return the index
     */
    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof IndexedLine)) {
            return false;
        }

        IndexedLine x = (IndexedLine) obj;
        return getText().equals(x.getText());
    }

    @Override
    public int hashCode() {
        return getText().hashCode();
    }

    @Override
    public String toString() {
        // Renders the index, then a separator taken from messages, then the text.
        return getIndex() + messages[1] + getText();
    }

    /**
     * Decodes in place by XORing each char with a key that cycles on position modulo 5, then
     * interns the result.
     */
    private static String xorToString(final char[] store) {
        for (int i = 0, l = store.length; i < l; i++) {
            int mod;
            switch (i % 5) {
                case 0:
                    mod = 83;
                    break;
                case 1:
                    mod = 65;
                    break;
                case 2:
                    mod = 41;
                    break;
                case 3:
                    mod = 14;
                    break;
                default:
                    mod = 81;
                    break;
            }
            final char mod2 = (char) mod;
            store[i] ^= mod2;
        }
        return new String(store).intern();
    }
}
