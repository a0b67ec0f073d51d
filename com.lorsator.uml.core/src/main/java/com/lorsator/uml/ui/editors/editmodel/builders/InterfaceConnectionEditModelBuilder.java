/*
 * Drives a connection tool that links classes or enumerations to each other, or provider
 * interfaces to required ones, and builds the composite wire drawn between them. isValidSource
 * filters where a drag may start, canConnect checks the pair once the target is known, and
 * createModel returns a locked wire group holding three sub-wires. Both checks defer first to the
 * WireToolBuilder rules and can only narrow what those allow.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsFactory;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

public class InterfaceConnectionEditModelBuilder extends WireToolBuilder {

	/**
	 * Shared instance, so callers can reuse one builder instead of constructing their own.
	 */
	public static InterfaceConnectionEditModelBuilder INSTANCE = new InterfaceConnectionEditModelBuilder();

	@Override
	public boolean canConnect(GraphicalEditModel source,
					GraphicalEditModel target) {

		// The base-class rules run first; a pair they reject is never reconsidered here.
		if (!super.canConnect(source, target)) {
			return false;

		}
		// Class <-> Class
		// Interface <-> Interface
		if ((source instanceof ClassEditModel || source instanceof EnumerationEditModel) && (target instanceof ClassEditModel || target instanceof EnumerationEditModel)) {
			return ((ClassifierEditModel) source).isVisible2()
							|| ((ClassifierEditModel) target).isVisible2();
		} else if (source instanceof InterfaceEditModel
						&& target instanceof InterfaceEditModel) {

			InterfaceKind sinterfaceKind = ((InterfaceEditModel) source)
								.getKind();
			InterfaceKind tinterfaceKind = ((InterfaceEditModel) target)
								.getKind();

			// Interfaces must be of opposite kinds: PROVIDER to REQUIRED or REQUIRED to PROVIDER
			// passes, while two PROVIDERs or two REQUIREDs fail.
			return (sinterfaceKind == InterfaceKind.PROVIDER && tinterfaceKind == InterfaceKind.REQUIRED)
					|| (sinterfaceKind == InterfaceKind.REQUIRED && tinterfaceKind == InterfaceKind.PROVIDER);
		}
		// Mixed pairs, such as a class with an interface, fall through to here and are rejected.
		return false;
	}

	@Override
	public boolean isValidSource(GraphicalEditModel model) {
		if (!super.isValidSource(model))
			return false;

		if (model instanceof ClassEditModel) {
			return ((ClassEditModel) model).isVisible2();
		} else if (model instanceof EnumerationEditModel) {

			return ((EnumerationEditModel) model).isVisible2();

		} else {

			if (model instanceof InterfaceEditModel) {
				InterfaceEditModel iemodel = (InterfaceEditModel) model;
				// Only kind values 1 and 2 can start a connection, and then only when the
				// interface reports isVisible2(); any other kind falls through to false.
				switch (iemodel.getKind().getValue()) {

				case 1:
				case 2:
					return iemodel.isVisible2();
				}
			}
		}

		return false;
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {

		// The three sub-wires go into getWires3() in a fixed order: provider, connection, then
		// required. Each takes its own router type from UMLPreferences and is locked as soon as it
		// is added.
		InterfaceConnectionWires model = ToolsFactory.INSTANCE
							.createInterfaceConnectionWires();
		model.setRouterType(RouterType.MANHATTAN_LITERAL);
		InterfaceProviderEditModel firstWire = EditmodelFactory.eINSTANCE
							.createInterfaceProvider();
		model.getWires3().add(firstWire);
		firstWire.setRouterType(UMLPreferences
							.getRouterInterfaceProvider());
		firstWire.setLocked(true);

		InterfaceConnectionEditModel secondWire = EditmodelFactory.eINSTANCE
							.createInterfaceConnection();
		model.getWires3().add(secondWire);
		secondWire.setRouterType(UMLPreferences
							.getRouterInterfaceConnection());
		secondWire.setLocked(true);

		RequiredInterfaceEditModel thirdWire = EditmodelFactory.eINSTANCE
							.createRequiredInterface();
		model.getWires3().add(thirdWire);
		thirdWire.setRouterType(UMLPreferences
							.getRouterRequiredInterface());
		thirdWire.setLocked(true);

		// Anchors are pinned at element edges and the whole group is locked, like each of its
		// sub-wires.
		model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		model.setLocked(true);
		return model;
	}
}
