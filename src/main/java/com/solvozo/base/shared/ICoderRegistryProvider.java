/*
 * Supplies a CoderRegistry through a single accessor, with no other contract.
 */
package com.solvozo.base.shared;

public interface ICoderRegistryProvider
{
    public abstract CoderRegistry getCoderRegistry();
}
