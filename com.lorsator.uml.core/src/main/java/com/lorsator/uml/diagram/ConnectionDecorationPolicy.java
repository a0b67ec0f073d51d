/*
 * Chooses arrowhead decorations for a connection from its edit part, its wire model and a move
 * type. For "move_source" or "move_both" the decoration goes on the target end and for
 * "move_target" on the source end, compared without regard to case; other types set nothing here.
 * The checks are independent ifs, so when several match, each sets its decoration and a later one
 * on the same end replaces an earlier one. applyIndicationDecoration from the superclass always
 * runs last.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;

public class ConnectionDecorationPolicy extends ResizeFeedbackEditPolicy {

	
	@Override
	public void applyDecorations(AnchoredConnection connection, WireEditPart edit, String type) {
		// Association edit parts are handed to applyAssociationDecorations before the wire-model
		// checks run.
		if (edit instanceof AssociationEditPart) {
			applyAssociationDecorations(connection, edit, type);
		}
		if (edit.getWireModel() instanceof ComponentGeneralizationEditModel) {
			if (type.equalsIgnoreCase("move_source") || type.equalsIgnoreCase("move_both")) {
				connection.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration());	
			} else if (type.equalsIgnoreCase("move_target")) {
				connection.setSourceDecoration(ConnectionDecorations.createGeneralizationDecoration());	
			}
		}
		if (edit.getWireModel() instanceof DependencyEditModel) {
			if (type.equalsIgnoreCase("move_source") || type.equalsIgnoreCase("move_both")) {
				connection.setTargetDecoration(ConnectionDecorations.createDependencyDecoration());	
			} else if (type.equalsIgnoreCase("move_target")) {
				connection.setSourceDecoration(ConnectionDecorations.createDependencyDecoration());	
			}
		}
		// RoutedConnectionFigure gets the same generalization decoration as a component generalization.
		if (edit instanceof RoutedConnectionFigure) {
			if (type.equalsIgnoreCase("move_source") || type.equalsIgnoreCase("move_both")) {
				connection.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration());	
			} else if (type.equalsIgnoreCase("move_target")) {
				connection.setSourceDecoration(ConnectionDecorations.createGeneralizationDecoration());	
			}
		}
		super.applyIndicationDecoration(connection, edit, type);
	}

}
