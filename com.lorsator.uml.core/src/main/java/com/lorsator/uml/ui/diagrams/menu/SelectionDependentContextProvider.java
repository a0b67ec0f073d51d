/*
 * Selection queries that menu contributors call on the context menu provider: counts, the selected
 * parts with a fallback to root children, the viewer, and a package-unwrapping variant.
 * getSelectedEditParts is a default method that forwards to getSelectedEditParts2.
 */
package com.lorsator.uml.ui.diagrams.menu;

import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.widgets.Event;

public interface SelectionDependentContextProvider extends ContextProvider
{
    public int getSelectionCount();

    public List<EditPart> getSelectedOrChildren();

    public List<EditPart> getSelectedEditParts2();

    public List<EditPart> getEffectiveChildren();

    public MemberEditModel getMemberAt(Event event);

    public boolean isSingleContainerSelected();

    public EditPartViewer getViewer();

    /**
     * The same list as getSelectedEditParts2, under the name some callers use.
     */
    public default List<EditPart> getSelectedEditParts() {
        return getSelectedEditParts2();
    }
}
