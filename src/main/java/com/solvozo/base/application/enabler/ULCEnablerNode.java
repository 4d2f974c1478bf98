/*
 * Collects child enablers. addEnabler keeps each one in the list and passes it to addStateUI at
 * once, and uploadStateUI passes the whole list to addStatesUI.
 */
package com.solvozo.base.application.enabler;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.IDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * An enabler whose state the client derives from the enablers added to it; subclasses name the rule.
 */
public abstract class ULCEnablerNode extends ULCProxy implements IEnabler {

    /**
     * Keeps every enabler in the order added, duplicates and null included. The list is never
     * emptied, so each upload passes all of them.
     */
    private final List<IEnabler> enablers = new ArrayList<IEnabler>();

    public void addEnabler(IEnabler enabler) {
        enablers.add(enabler);
        addStateUI("enabler", enabler);
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        addStatesUI("enabler", enablers);
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCEnablerNodeDispatcher();
    }

    public class ULCEnablerNodeDispatcher extends ULCProxyDispatcher {
        protected ULCEnablerNodeDispatcher() {
            super();
        }
    }
}
