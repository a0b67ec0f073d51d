/*
 * Delete command that brings a profile diagram's metaclasses in line with a chosen list of names.
 * Chosen names that are missing are created near the popup. Metaclasses that were not chosen have
 * their edit parts removed.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;

public class StereotypeSelectionMenu
    extends EditPartDeleteCommand
{

    public StereotypeSelectionMenu(GraphicalEditPart modelEditPart, Object newStereotypes[], Point where)
    {
    	ProfileDiagramEditModel editModel = (ProfileDiagramEditModel)modelEditPart.getModel();
    	
        Map oldStereotypes = editModel.getMetaclasses();
        
        List createList = new ArrayList();
        
        for (int i = 0; i < newStereotypes.length; i++)
        {
            String stereotype = (String)newStereotypes[i];
            
            // Removing each chosen name leaves only unchosen entries in the map: old {A, B} and
            // chosen [B, C] create C and remove A's part.
            if (oldStereotypes.remove(stereotype) == null)
            {
                createList.add(stereotype);
            }
        }

        if (createList.size() != 0)
        {
            String create[] = new String[createList.size()];
            create = (String[])createList.toArray(create);
            add(new CreateProfileMetaClassesCommand(editModel, create, getPopupBounds(modelEditPart, where)));
        }
        
        removeEditParts(modelEditPart, oldStereotypes.values());

    }
}
