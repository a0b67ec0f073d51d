/*
 * Lets an object expose a snapshot of its state as a DataHolder.
 */
package com.lorsator.common.comparaison;

public interface TrackableState
{
    public DataHolder getCurrentState();    
}
