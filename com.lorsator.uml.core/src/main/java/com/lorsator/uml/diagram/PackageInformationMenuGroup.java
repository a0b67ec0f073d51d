/*
 * Adds a package-information submenu to the diagram context menu with three view-style entries: no
 * indication, UML-format class prefix and Java-format class prefix. addLinkMenu decides from the
 * shared menu provider's selection whether the group appears. It hides the group for elements
 * inside a composite structure diagram, for a lone empty package, and for selections with no
 * classes, interfaces or packages. With nothing selected, it shows the group only on a class
 * diagram.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.List;

import org.eclipse.jface.action.IMenuManager;

public class PackageInformationMenuGroup extends MenuGroupContributor {

	public SelectionDependentContextMenuProvider menuProvider;
	
	private static final String MENU_LABEL = UMLResources.getString("DiagramEditor.menu.packageInformation.label");
	private static final String NO_INDICATION_LABEL = UMLResources.getString("DiagramEditor.menu.packageInformation.noIndication.label");
	private static final String UML_FORMAT_LABEL = UMLResources.getString("DiagramEditor.menu.packageInformation.classPrefixAsUmlFormat.label");
	private static final String JAVA_FORMAT_LABEL = UMLResources.getString("DiagramEditor.menu.packageInformation.classPrefixAsJavaFormat.label");

	/**
	 * Style values handed to the contributors; the entries are added in the order no indication
	 * (1), UML (0), Java (2).
	 */
	private int umlPrefixStyle = 0;

	private int noIndicationStyle = 1;

	private int javaPrefixStyle = 2;

	/**
	 * @param menuProvider
	 */
    public PackageInformationMenuGroup(SelectionDependentContextMenuProvider menuProvider) {
		super(MENU_LABEL, "group_package_information"); //$NON-NLS-1$

		this.menuProvider = menuProvider;
		this.addContributor(new ClassifierViewStyleMenuContributor(menuProvider,
				NO_INDICATION_LABEL, SystemResourcesManager.noFormatIcon, noIndicationStyle));
		this.addContributor(new ClassifierViewStyleMenuContributor(menuProvider,
				UML_FORMAT_LABEL, SystemResourcesManager.umlFormatIcon, umlPrefixStyle));
		this.addContributor(new ClassifierViewStyleMenuContributor(menuProvider,
				JAVA_FORMAT_LABEL, SystemResourcesManager.javaFormatIcon, javaPrefixStyle));
	}

	@Override
	public boolean addLinkMenu(IMenuManager menuManager) {
		// Only the first selected-or-child edit part is checked: if its model's container is a
		// composite structure diagram, the group is hidden.
		if (menuProvider.getSelectionCount() >= 1) {
		    GraphicalEditModel graphel = (GraphicalEditModel) menuProvider
					.getSelectedOrChildren().get(0).getModel();
		    if (graphel.getContainer() instanceof CompositeStructureDiagramEditModel) {
				return false;
			}
		}
		if (menuProvider.getSelectionCount() >= 1) {
			List tmpList = menuProvider.getSelectedOrChildren();
			List classes = SelectionDependentContextMenuProvider.filterByClass(
					tmpList, ClassEditModel.class, true);
			List interfaces = SelectionDependentContextMenuProvider
					.filterByClass(tmpList, InterfaceEditModel.class, true);
			List packages = SelectionDependentContextMenuProvider
					.filterByClass(tmpList, PackageEditModel.class, true);
			// A single selected package edit part with no child parts hides the group; the size
			// check runs only after the first two conditions hold, so the cast is reached only for
			// a PackageEditPart.
			if (menuProvider.getSelectionCount() == 1 
					& (tmpList.get(0) instanceof PackageEditPart) 
					&& ((PackageEditPart) tmpList.get(0)).getChildren().size() == 0) {
				return false;
			}
			// With a selection, at least one class, interface or package must be found among the
			// filtered parts for the group to show.
			if (classes.size() < 1 && interfaces.size() < 1
					&& packages.size() < 1) {
				return false;
			}
		} else {
			// With nothing selected, the group appears only when the diagram root is a class
			// diagram edit part.
			if (!(menuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart)) {
				return false;
			}
		}

		return true;
	}
}
