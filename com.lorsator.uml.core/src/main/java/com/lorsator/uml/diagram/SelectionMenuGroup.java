/*
 * Builds the selection context-menu group with three select entries (all objects, shapes,
 * connectors) that differ in two boolean flags, then a separator, then entries that select
 * elements by edit model class for classes, interfaces and enumerations. addLinkMenu then uses the
 * stored provider to check the current selection and returns true for three cases: a single class
 * on a composite structure diagram, a single Interaction frame, or no selection or a single
 * package.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IMenuManager;

/** 
 * Provide basic selections menu actions.
 */
public class SelectionMenuGroup extends MenuGroupContributor {

	/** Resource key of the classes menu title */
	private static final String CLASSES_KEY = "menu.select.classes";

	/** Resource key of the interfaces menu title */
	private static final String INTERFACES_KEY = "menu.select.interfaces";

	/** Resource key of the enumerations menu title */
	private static final String ENUMERATIONS_KEY = "menu.select.enumerations";

	/**
	 * Set in the constructor; addLinkMenu reads the current selection and the root diagram through
	 * it.
	 */
	public SelectionDependentContextProvider instance;
	

	/**
	 * Default constructor.
	 * 
	 * @param actionProvider
	 *            the context menu provider
	 */
	public SelectionMenuGroup(SelectionDependentContextMenuProvider actionProvider) {
		super(UMLResources.getLabel(1412),
				"group-select");

		instance = actionProvider;
		// All objects
		addContributor(new SelectionMenuContributor3(actionProvider,
				UMLResources.getLabel(1413), SystemResourcesManager.selectAllIcon, true,
				true));
		// Shapes
		addContributor(new SelectionMenuContributor3(actionProvider,
				UMLResources.getLabel(1414), SystemResourcesManager.selectShapesIcon,
				false, true));
		// Connectors
		addContributor(new SelectionMenuContributor3(actionProvider,
				UMLResources.getLabel(1415), SystemResourcesManager.selectConnectorIcon,
				true, false));
		// Separator
		addContributor(new SeparatorContributor());
		// Each entry selects the diagram elements whose model is of the given edit model class.
		addContributor(new SelectByTypeMenuProvider(actionProvider,UMLResources.getString(CLASSES_KEY), SystemResourcesManager.innerClassPublicIcon, ClassEditModel.class));
		addContributor(new SelectByTypeMenuProvider(actionProvider,UMLResources.getString(INTERFACES_KEY), SystemResourcesManager.innerInterfacePublicIcon, InterfaceEditModel.class));
		addContributor(new SelectByTypeMenuProvider(actionProvider, UMLResources.getString(ENUMERATIONS_KEY), SystemResourcesManager.enumerationStereoIcon, EnumerationEditModel.class));

	}

	@Override
	public boolean addLinkMenu(IMenuManager manager) {

		// First case: exactly one part is selected on a composite structure diagram, and that
		// part's model is a class.
		if (instance.getSelectionCount() == 1
				&& instance.getRootDiagramPart().getModel() instanceof CompositeStructureDiagramEditModel) {
			EditPart p1 = instance.getSelectedEditParts2().get(0);

			if (p1.getModel() instanceof ClassEditModel) {

				return true;
			}
		}
		
		// Second case: a single selected frame whose frame type is named "Interaction".
		if (instance.getSelectionCount() == 1) {
			Object p = instance.getSelectedEditParts2().get(0);

			if (p instanceof FrameEditPart) {
				if (((FrameEditModel) ((FrameEditPart) p).getModel())
						.getFrameType().getName().equals("Interaction")) {
					return true;
				}
			}
		}
		
		// Third case: nothing selected, or one selection whose first selected-or-child part is a
		// package; any other selection returns false.
		if (instance.getSelectionCount() == 0
				|| (instance.getSelectionCount() == 1 && instance
						.getSelectedOrChildren().get(0) instanceof PackageEditPart)) {
			return true;
		}
		return false;
	}

}
