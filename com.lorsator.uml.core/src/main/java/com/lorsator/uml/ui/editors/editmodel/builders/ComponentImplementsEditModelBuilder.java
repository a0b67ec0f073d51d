/*
 * Builder for the interface-realization wire tool, layered on the generalization builder. For
 * class or interface elements, createModel takes the superclass's generalization wire and relabels
 * it. Any other element gets a component generalization. Both wires are locked and carry the
 * localized interface-realization label. canConnect allows only a link from a non-interface source
 * to an interface or component-interface target whose isVisible is false.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.NodeEditModel2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

public class ComponentImplementsEditModelBuilder extends GeneralizationEditModelBuilder {

    private String label = UMLResources.getString("CompoDiag.toolBar.InterfaceRealization.label");

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        if((paramGraphicalEditModel instanceof ClassEditModel) || (paramGraphicalEditModel instanceof InterfaceEditModel))
        {
            // The cast throws if the superclass returns anything other than a
            // GeneralizationEditModel. Any status the superclass set is overwritten with this
            // tool's label.
            GeneralizationEditModel components = (GeneralizationEditModel)super.createModel(paramGraphicalEditModel);
            components.setLocked(true);
            components.setStatus(label);
            return components;
        }
        // Component interfaces land here, unlike in the component generalization builder, where
        // they get a plain generalization.
        ComponentGeneralizationEditModel comp = EditmodelFactory.INSTANCE.createComponentGeneralization();
        comp.setLocked(true);
        comp.setStatus(label);
        return comp;
    }

    @Override
    public boolean isValidSource(GraphicalEditModel paramGraphicalEditModel) {
        // NodeEditModel2 elements skip the inherited check; schema elements must also be visible
        // through isVisible2.
        if(paramGraphicalEditModel instanceof NodeEditModel2)
            return true;
        else if(!super.isValidSource(paramGraphicalEditModel))
            return false;
        if((paramGraphicalEditModel instanceof SchemaEditModel))
            return ((SchemaEditModel)paramGraphicalEditModel).isVisible2();
        else
            return true;
    }

    @Override
    public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target)
    {
        // Interfaces of either kind can never start this link, whatever the target.
        if((source instanceof InterfaceEditModel) || (source instanceof ComponentInterfaceEditModel))
            return false;
        // A non-interface target is refused outright. An interface target passes only when
        // isVisible returns false.
        if((target instanceof InterfaceEditModel) || (target instanceof ComponentInterfaceEditModel))
        {
            if(target.isVisible())
                return false;
        } else
        {
            return false;
        }
        return true;
    }

}
