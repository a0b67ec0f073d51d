/*
 * Builder for the provided-interface tool, which places an interface-provider wire on a class,
 * component or port. createCommand returns a wire creation command only for those parents.
 * isSchemaSupported accepts visible elements of the same three types. createModel makes the wire
 * itself: locked, Manhattan-routed and anchored at a fixed edge.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.WireCreationCommand2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.gef.requests.CreateRequest;

public class ComponentInterfaceProviderEditModelBuilder extends ElementToolBuilder {

    @Override
    public AbstractDiagramCommand createCommand(CreateRequest paramCreateRequest, GraphicalEditModel parent) {
        // The parent must be a class, a component or a port. Unlike a normal wire tool, placement
        // goes through a WireCreationCommand2 tied to that parent.
        if((parent instanceof ClassEditModel) || (parent instanceof ComponentEditModel) ||
        		(parent instanceof PortEditModel)) {
            WireCreationCommand2 wirecreationcommand = new WireCreationCommand2(paramCreateRequest, parent);
            // The label comes from resource id 247, which the required-interface and
            // composite-structure builders here also use.
            wirecreationcommand.setLabel(UMLResources.getStringById(247));
            return wirecreationcommand;
        } else {
            // Any other parent, including null, gets no command, so the tool cannot be dropped
            // there.
            return null;
        }
    }

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        InterfaceProviderEditModel e = EditmodelFactory.INSTANCE.createInterfaceProvider();
        // Router and anchor are fixed here rather than read from preferences.
        e.setRouterType(RouterType.MANHATTAN_LITERAL);
        e.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        e.setLocked(true);
        return e;
    }

    @Override
    public boolean isSchemaSupported(SchemaEditModel paramGraphicalEditModel) {
        // Same three types as createCommand; an element of a matching type is still refused when
        // isVisible2 is false.
        if(!(paramGraphicalEditModel instanceof ClassEditModel) && !(paramGraphicalEditModel instanceof ComponentEditModel) &&
        		!(paramGraphicalEditModel instanceof PortEditModel))
            return false;
        return paramGraphicalEditModel.isVisible2();
    }

}
