/*
 * Stores owner, title and modality once at construction, with no setters. On upload it sends them
 * as the creation arguments, after everything ULCWindow uploads.
 */
package com.solvozo.base.application;

import com.solvozo.base.server.IDispatcher;

/**
 * A window owned by another window, modal or not; owner, title and modality are its creation arguments.
 */
public class ULCDialog extends ULCWindow {

    private ULCWindow owner;
    private String title;
    private boolean modal;

    public ULCDialog(ULCWindow owner, String title, boolean modal) {
        this.owner = owner;
        this.title = title;
        this.modal = modal;
    }

    public ULCWindow getOwner() {
        return owner;
    }

    public String getTitle() {
        return title;
    }

    public boolean isModal() {
        return modal;
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // The arguments go in the order owner, title, modal, with modal boxed to a Boolean. The
        // owner may be any ULCWindow, including another dialog.
        createStateUI(new Object[] { owner, title, modal ? Boolean.TRUE : Boolean.FALSE });
    }

    @Override
    protected String typeString() {
        return "ULCDialog";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCDialogDispatcher();
    }

    public class ULCDialogDispatcher extends ULCWindowDispatcher {
        protected ULCDialogDispatcher() {
            super();
        }
    }
}
