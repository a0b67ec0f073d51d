/*
 * Editor contract: build its area under a parent, report unsaved changes, save and dispose.
 */
package com.lorsator.uml.std.external.profile;

import org.eclipse.swt.widgets.Composite;

public interface ProfilePropertiesEditor {
    boolean isDirty();
    Composite createEditorArea(Composite parent);
    void dispose();
    void save();
}
