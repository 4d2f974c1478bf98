/*
 * Checks ULCTextComponent through Field, a minimal subclass. On the server it tests setting text,
 * selecting with an out-of-range end, replacing the selection and moving the caret. It then checks
 * that client updates to value, selection and caret are applied. Last, it tests that the default
 * transfer handler inserts dropped text at the drop position and removes the dragged text only
 * when a drag ends as a move.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.dnd.DataFlavor;
import com.solvozo.base.application.dnd.TransferHandler;
import com.solvozo.base.application.dnd.Transferable;
import com.solvozo.base.shared.internal.Anything;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Each text change ends by firing a value-changed event, which stops at the hidden "" dispatch (see
 * {@link HiddenDispatch}); the tests read the text as it stands by then.
 */
public class ULCTextComponentTest {

    /** A caller's text component. */
    public static class Field extends ULCTextComponent {
        @Override
        protected String typeString() {
            return "Field";
        }
    }

    @Test
    public void textSelectionAndCaretOnTheServerAndFromTheClient() {
        SessionTestSupport s = new SessionTestSupport();
        Field[] made = new Field[1];
        s.run(() -> {
            Field field = made[0] = new Field();
            HiddenDispatch.run(() -> field.setText("hello world"));
            // An end of 99 is clamped to the text length, 11, so the selection is 6..11, "world".
            field.select(6, 99);
            assertEquals("world", field.getSelectedText());
            // Replacing 6..11 with "there" gives "hello there".
            HiddenDispatch.run(() -> field.replaceSelection("there"));
            assertEquals("hello there", field.getText());
            // Placing the caret clears the selection, so the next replacement is a plain insertion
            // of "," at 5.
            field.setCaretPosition(5);
            assertNull(field.getSelectedText());
            HiddenDispatch.run(() -> field.replaceSelection(","));
            assertEquals("hello, there", field.getText());
            // moving the caret back selects from the new position up to the old one; "he" also stands at 0
            field.setCaretPosition(10);
            // In "hello, there" positions 8..10 hold "he"; the replacement there yields "hello,
            // tHEre".
            field.moveCaretPosition(8);
            assertEquals("he", field.getSelectedText());
            HiddenDispatch.run(() -> field.replaceSelection("HE"));
            assertEquals("hello, tHEre", field.getText());
            // Uploaded only after the server edits, so the client updates below reach an uploaded
            // proxy.
            field.upload();
        });
        Field field = made[0];
        // Each update is a separate client call. Selection 1..3 of "typed text" is "yp", and the
        // caret ends at 3.
        s.call(field, "updateValue", "typed text");
        s.call(field, "updateSelectionStart", 1);
        s.call(field, "updateSelectionEnd", 3);
        s.call(field, "updateCaretPosition", 3);
        assertEquals("typed text", field.getText());
        assertEquals("yp", field.getSelectedText());
        assertEquals(3, field.getCaretPosition());
    }

    @Test
    public void textTransferHandlerImportsAtTheDropPositionAndCutsOnMove() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            // the drag and drop data take component, text and position from one hidden "" key: the
            // component's id; drag and drop flavours (hidden "" mime types) are equal, so one datum serves both
            Field target = new Field();
            int id = target.getId();
            // The prefix is exactly id characters long, so inserting at position id lands right
            // after it. If id were 7, "xxxxxxxtail" would become "xxxxxxx7tail".
            String head = "x".repeat(id);
            Anything message = new Anything();
            message.put("", id);
            Transferable dropped = new Transferable();
            dropped.addTransferData(DataFlavor.DRAG_FLAVOR, target.restoreDnDSourceData(message));
            dropped.addTransferData(DataFlavor.DROP_FLAVOR, target.restoreDnDTargetData(message));

            HiddenDispatch.run(() -> target.setText(head + "tail"));
            HiddenDispatch.run(() -> target.getTransferHandler().importData(target, dropped));
            assertEquals(head + id + "tail", target.getText());

            Field source = new Field();
            HiddenDispatch.run(() -> source.setText(head + id + "tail"));
            // A COPY leaves the source text as it is, so this call needs no HiddenDispatch
            // wrapper.
            source.getTransferHandler().exportDone(source, dropped, TransferHandler.COPY);
            assertEquals(head + id + "tail", source.getText());
            // A MOVE removes the dragged text, the id at position id, which restores head plus
            // "tail".
            HiddenDispatch.run(() -> source.getTransferHandler().exportDone(source, dropped, TransferHandler.MOVE));
            assertEquals(head + "tail", source.getText());
            assertEquals(3, source.getTransferHandler().getSourceActions(source));
        });
    }
}
