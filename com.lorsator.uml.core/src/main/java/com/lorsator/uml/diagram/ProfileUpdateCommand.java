/*
 * Brings a profile diagram in line with a dialog selection, deciding everything in the
 * constructor. It indexes what the diagram shows by represented UML element, then walks the
 * selection and sorts the elements not yet shown into stereotypes, extensions and enumerations. It
 * then adds a populate command for those, followed by the deletion of whatever the index still
 * holds; the added commands make the changes when this command runs.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Brings a profile diagram in line with the profile elements chosen in the selection dialog: the
 * chosen stereotypes, extensions and enumerations that the diagram does not show yet are added
 * at the given screen location, and the shown ones that are no longer chosen are removed.
 */
public class ProfileUpdateCommand
    extends EditPartDeleteCommand
{

    public ProfileUpdateCommand(GraphicalEditPart diagramEditPart, Object selected[], Point where)
    {
        // Example: a diagram showing stereotype A and enumeration E, with A and B chosen, leaves E
        // in the map for deletion and puts B in the stereotype list.
        ProfileDiagramEditModel editModel = (ProfileDiagramEditModel)diagramEditPart.getModel();

        // Shown elements, mapped to the models that show them. Chosen ones are removed from the
        // map, leaving the models to delete.
        Map shown = new HashMap();
        for (Iterator it = editModel.getChildren().iterator(); it.hasNext();)
        {
            GraphicalEditModel child = (GraphicalEditModel)it.next();
            if (child instanceof ProfileStereotypeEditModel || child instanceof EnumerationEditModel)
            {
                // Only stereotype and enumeration nodes are keyed here; other node kinds are never
                // removed by this command.
                shown.put(((SchemaEditModel)child).getRepresentedElement(), child);
            }
            else if (child instanceof ProfileMetaClassEditModel)
            {
                // An extension is shown by the reference wire of its metaclass node.
                for (Iterator rel = child.getConnections().iterator(); rel.hasNext();)
                {
                    Object related = rel.next();
                    if (related instanceof ProfileReferenceEditModel)
                        shown.put(((SchemaEditModel)related).getRepresentedElement(), related);
                }
            }
        }

        // Chosen elements not yet shown, split by kind for the populate command's three arrays.
        List stereotypes = new ArrayList();
        List extensions = new ArrayList();
        List enumerations = new ArrayList();
        // The category entries of the dialog are neither of these types and are skipped.
        for (int i = 0; i < selected.length; i++)
        {
            Object element = selected[i];
            // remove both tests and marks: a chosen element that is already shown is neither added
            // again nor deleted.
            if (shown.remove(element) != null)
                continue;
            if (element instanceof Stereotype)
                stereotypes.add(element);
            else if (element instanceof Extension)
                extensions.add(element);
            else if (element instanceof Enumeration)
                enumerations.add(element);
        }

        // With nothing new, no populate command is added, so a selection that only drops elements
        // yields removals alone.
        if (!stereotypes.isEmpty() || !extensions.isEmpty() || !enumerations.isEmpty())
        {
            add(new ProfileDiagramPopulateCommand(editModel,
                (Stereotype[])stereotypes.toArray(new Stereotype[stereotypes.size()]),
                (Extension[])extensions.toArray(new Extension[extensions.size()]),
                (Enumeration[])enumerations.toArray(new Enumeration[enumerations.size()]),
                getPopupBounds(diagramEditPart, where)));
        }

        // The populate command is added before the removals, as in StereotypeSelectionMenu.
        removeEditParts(diagramEditPart, shown.values());
    }
}
