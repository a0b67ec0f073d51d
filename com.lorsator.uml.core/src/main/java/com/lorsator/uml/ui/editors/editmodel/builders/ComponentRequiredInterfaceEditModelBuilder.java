/*
 * Builder for the required-interface tool, which attaches a required-interface wire to a
 * component, classifier or port. createCommand returns a wire creation command only for those
 * parents. isSchemaSupported accepts visible elements of the same types. createModel returns the
 * wire locked, Manhattan-routed and anchored at a fixed edge.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.WireCreationCommand2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.gef.requests.CreateRequest;

public class ComponentRequiredInterfaceEditModelBuilder extends ElementToolBuilder {

    @Override
    public AbstractDiagramCommand createCommand(CreateRequest paramCreateRequest, GraphicalEditModel parent) {
        // This tests ClassifierEditModel where the provider builder tests ClassEditModel, so the
        // two tools can accept different parents.
        if((parent instanceof ComponentEditModel) || (parent instanceof ClassifierEditModel) ||
        		(parent instanceof PortEditModel)) {
            WireCreationCommand2 wirecreationcommand = new WireCreationCommand2(paramCreateRequest, parent);
            wirecreationcommand.setLabel(UMLResources.getStringById(247));
            return wirecreationcommand;
        } else {
            // A null parent or any other type gets no command.
            return null;
        }
    }
    
    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        RequiredInterfaceEditModel e = EditmodelFactory.INSTANCE.createRequiredInterface();
        // Routing and anchoring are fixed constants here, not preference values.
        e.setRouterType(RouterType.MANHATTAN_LITERAL);
        e.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        e.setLocked(true);
        return e;
    }

    @Override
    public boolean isSchemaSupported(SchemaEditModel paramGraphicalEditModel) {
        // Mirrors the type test in createCommand. A matching element whose isVisible2 is false is
        // still refused.
        if(!(paramGraphicalEditModel instanceof ComponentEditModel) && !(paramGraphicalEditModel instanceof ClassifierEditModel) &&
        		!(paramGraphicalEditModel instanceof PortEditModel))
            return false;
        return paramGraphicalEditModel.isVisible2();
    }

}
