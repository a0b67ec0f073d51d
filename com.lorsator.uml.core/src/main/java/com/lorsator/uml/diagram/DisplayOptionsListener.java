/*
 * Callback interface for switching the visibility of attributes, operations, classes and
 * associations.
 */
package com.lorsator.uml.diagram;

public interface DisplayOptionsListener {
    public void setShowAttributes(boolean show);
    public void setShowOperations(boolean show);
    public void setShowClasses(boolean show);
    public void setShowAssociations(boolean show);
}
