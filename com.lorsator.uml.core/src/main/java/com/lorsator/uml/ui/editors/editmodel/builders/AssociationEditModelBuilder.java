/*
 * Builds association wires and checks whether one may be drawn between two nodes.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.diagrams.AnchorType;

public class AssociationEditModelBuilder extends WireToolBuilder {

    @Override
    public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
        if (super.canConnect(source, target)) {
            // Both ends must be schema models, and at least one of them must report isVisible2; if
            // both report false, the link is refused.
            if(source instanceof SchemaEditModel && target instanceof SchemaEditModel) {
				if(!((SchemaEditModel)source).isVisible2() && !((SchemaEditModel)target).isVisible2()) {
					return false;
				} else {
					return true;
				}
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		// The router type comes from the user preferences, while the anchor type is always fixed
		// at the edge; the wire is locked and given the status "Association".
		AssociationEditModel wire = EditmodelFactory.INSTANCE.createAssociation();
		wire.setRouterType(UMLPreferences.getRouterAssociation());
		wire.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		wire.setLocked(true);
		wire.setStatus("Association");
		return wire;
	}
}
