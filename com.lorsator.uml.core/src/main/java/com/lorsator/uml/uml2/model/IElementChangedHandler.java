package com.lorsator.uml.uml2.model;

import org.eclipse.jdt.core.IJavaElementDelta;

/**
 * Java element changed callback inferface
 * 
 * 
 */
public interface IElementChangedHandler {
    /**
     * Called when a java element is added
     * 
     * @param delta
     */
    void onElementAdded(IJavaElementDelta delta);

    /**
     * Called when a java element is deleted
     * 
     * @param delta
     */
    void onElementRemoved(IJavaElementDelta delta);

    /**
     * Called when a java element is changed
     * 
     * @param delta
     */
    void onElementChanged(IJavaElementDelta delta);
}
