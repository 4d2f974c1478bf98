/*
 * Caches one adapter per model object: getModelAdapter looks up the model by identity, and on a
 * miss it asks createModelAdapter, which picks the adapter class from the model type. A subclass
 * can override createModelAdapter to support more types and still keep the caching.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.IComboBoxModel;
import com.solvozo.base.application.IListModel;

import java.io.Serializable;
import java.util.Map;
import java.util.IdentityHashMap;

/**
 * Makes one adapter proxy per model and hands out that one for each later request of the same model.
 */
public class DefaultModelAdapterProvider implements IModelAdapterProvider, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Keyed by identity, so two distinct models that are equal by equals still get separate
     * adapters; the map keeps both models and adapters referenced for as long as the provider
     * lives.
     */
    private final Map<Object, Object> adapters = new IdentityHashMap<Object, Object>();

    @Override
    public Object getModelAdapter(Class modelType, Object model) {
        Object adapter = adapters.get(model);
        // A null lookup means there is no adapter yet; if creation throws, nothing is stored and
        // the next call tries again.
        if (adapter == null) {
            adapter = createModelAdapter(modelType, model);
            adapters.put(model, adapter);
        }
        return adapter;
    }

    /**
     * @throws IllegalArgumentException for a model type that has no adapter
     */
    protected Object createModelAdapter(Class modelType, Object model) {
        // Types are compared by identity, so passing a subinterface or an implementation class as
        // modelType ends in the IllegalArgumentException below; list and combo box models share
        // one adapter class.
        if (modelType == IListModel.class || modelType == IComboBoxModel.class) {
            return new ULCListModelAdapter((IListModel) model);
        }
        if (modelType == com.solvozo.base.application.tree.ITreeModel.class) {
            return new ULCTreeModelAdapter((com.solvozo.base.application.tree.ITreeModel) model);
        }
        if (modelType == com.solvozo.base.application.tabletree.ITableTreeModel.class) {
            return new ULCTableTreeModelAdapter((com.solvozo.base.application.tabletree.ITableTreeModel) model);
        }
        if (modelType == com.solvozo.base.application.table.ITableModel.class) {
            return new ULCTableModelAdapter((com.solvozo.base.application.table.ITableModel) model);
        }
        throw new IllegalArgumentException("no model adapter for " + modelType.getName());
    }
}
