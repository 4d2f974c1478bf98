/*
 * Holds the component that shows this popup; setInvoker only assigns the field and does not pass
 * through setStateUI, so the invoker stays on the server.
 */
package com.solvozo.base.application;

/**
 * A popup menu; its invoker is the component that shows it.
 */
public class ULCPopupMenu extends ULCComponent {

    private ULCComponent invoker;

    public ULCComponent getInvoker() {
        return invoker;
    }

    public void setInvoker(ULCComponent invoker) {
        this.invoker = invoker;
    }

    @Override
    protected String typeString() {
        return "ULCPopupMenu";
    }
}
