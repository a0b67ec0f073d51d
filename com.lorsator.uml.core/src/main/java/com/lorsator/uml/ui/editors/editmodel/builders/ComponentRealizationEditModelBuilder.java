/*
 * Builder for the component-realization wire tool; it extends the generalization builder but
 * overrides both wire creation and the source check. Class and interface elements get a plain
 * realization wire, and any other element gets a component-realize wire. Both are locked and
 * labelled with the localized component-realization text.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.NodeEditModel2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

public class ComponentRealizationEditModelBuilder extends GeneralizationEditModelBuilder {
	
    private String label = UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        // Unlike the interface-realization builder, this branch builds its own wire from the
        // factory instead of calling super.createModel.
        if((paramGraphicalEditModel instanceof ClassEditModel) || (paramGraphicalEditModel instanceof InterfaceEditModel))
        {
            RealizationEditModel realize = EditmodelFactory.INSTANCE.createRealization();
            realize.setLocked(true);
            realize.setStatus(label);
            return realize;
        }
        ComponentRealizeEditModel realize = EditmodelFactory.INSTANCE.createComponentRealize();
        realize.setLocked(true);
        realize.setStatus(label);
        return realize;
    }

    @Override
    public boolean isValidSource(GraphicalEditModel paramGraphicalEditModel) {
        // NodeEditModel2 elements bypass the inherited check. Every other element must pass it,
        // and schema elements must also be visible through isVisible2.
        if(paramGraphicalEditModel instanceof NodeEditModel2)
            return true;
        else if(!super.isValidSource(paramGraphicalEditModel))
            return false;
        if((paramGraphicalEditModel instanceof SchemaEditModel))
            return ((SchemaEditModel)paramGraphicalEditModel).isVisible2();
        else
            return true;
    }
}
