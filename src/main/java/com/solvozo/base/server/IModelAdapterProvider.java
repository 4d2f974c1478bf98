package com.solvozo.base.server;

/**
 * Supplies the adapter proxy that stands for a model on the client.
 */
public interface IModelAdapterProvider {

    /**
     * @param modelType the model interface, e.g. the list model type
     * @param model the model
     * @return the adapter of the model, the same one for each call with that model
     */
    Object getModelAdapter(Class modelType, Object model);
}
