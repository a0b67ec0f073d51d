/*
 * Sets arrowhead decorations on a connection figure while its wire is being reconnected, based on
 * the kind of wire and on which end moves. Association parts get their own decorations first.
 * Generalization and dependency models, and children that are routed connection figures, then get
 * a decoration on the target end when the source or both ends move, and on the source end when
 * only the target moves. The superclass indication decoration is applied last.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;

public class EdgeDecorationUpdater extends ChangeBoundsFeedbackPolicy {
	
	@Override
	public void applyDecorations(AnchoredConnection cnx, WireEditPart child, String constraint) {
		if (child instanceof AssociationEditPart)
			applyAssociationDecorations(cnx, child, constraint);
		
		if (child.getWireModel() instanceof ComponentGeneralizationEditModel) {
			// Constraints are compared without regard to case, and any other constraint leaves
			// both ends untouched; for example "MOVE_TARGET" on a generalization puts the
			// generalization decoration on the source end.
			if (constraint.equalsIgnoreCase("move_source") ||	constraint.equalsIgnoreCase("move_both"))
				cnx.setTargetDecoration (ConnectionDecorations.createGeneralizationDecoration());
			else if (constraint.equalsIgnoreCase("move_target"))
				cnx.setSourceDecoration (ConnectionDecorations.createGeneralizationDecoration());
		}	
		if (child.getWireModel() instanceof DependencyEditModel) {
			if (constraint.equalsIgnoreCase("move_source") ||	constraint.equalsIgnoreCase("move_both"))
				cnx.setTargetDecoration (ConnectionDecorations.createDependencyDecoration());
			else if (constraint.equalsIgnoreCase("move_target"))
				cnx.setSourceDecoration (ConnectionDecorations.createDependencyDecoration());
		}		
		// This test runs regardless of the blocks above, so a later match replaces a decoration
		// that an earlier block set on the same end.
		if (child instanceof RoutedConnectionFigure) {
			if (constraint.equalsIgnoreCase("move_source") ||	constraint.equalsIgnoreCase("move_both"))
				cnx.setTargetDecoration (ConnectionDecorations.createGeneralizationDecoration());
			else if (constraint.equalsIgnoreCase("move_target"))
				cnx.setSourceDecoration (ConnectionDecorations.createGeneralizationDecoration());
		}
		
		// Runs for every child, after the kind-specific decorations.
		super.applyIndicationDecoration(cnx, child, constraint);
	}
}
