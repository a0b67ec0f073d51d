/*
 * Composite-structure variant of the provided-interface tool, restricted to ports. createCommand
 * returns a wire creation command only when the parent is a port. isSchemaSupported accepts only
 * visible ports. createModel makes a locked interface-provider wire with Manhattan routing and
 * fixed-edge anchoring.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.WireCreationCommand2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.gef.requests.CreateRequest;

public class CompositeStructureInterfaceProviderEditModelBuilder extends ElementToolBuilder {

    @Override
    public AbstractDiagramCommand createCommand(CreateRequest paramCreateRequest, GraphicalEditModel parent) {
        // Only a port qualifies. Classes, components and null get no command here, unlike the
        // component diagram's provider builder.
        if(parent instanceof PortEditModel) {
            WireCreationCommand2 wirecreationcommand = new WireCreationCommand2(paramCreateRequest, parent);
            wirecreationcommand.setLabel(UMLResources.getStringById(247));
            return wirecreationcommand;
        } else {
            return null;
        }
    }

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        InterfaceProviderEditModel e = EditmodelFactory.INSTANCE.createInterfaceProvider();
        // Routing and anchoring are fixed constants, matching the component provider builder.
        e.setRouterType(RouterType.MANHATTAN_LITERAL);
        e.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        e.setLocked(true);
        return e;
    }

    @Override
    public boolean isSchemaSupported(SchemaEditModel paramGraphicalEditModel) {
        // Ports whose isVisible2 is false are refused as well.
        if(!(paramGraphicalEditModel instanceof PortEditModel))
            return false;
        return paramGraphicalEditModel.isVisible2();
    }

}
