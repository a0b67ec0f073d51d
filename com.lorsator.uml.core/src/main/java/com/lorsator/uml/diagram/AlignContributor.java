/*
 * Builds the web service context menu group for class diagrams from four contributors added in
 * order. Each time the menu is built, addLinkMenu reads the code generation flags of the root
 * class diagram and shows the group only when nothing is selected and bit 4 is set.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

/**
 * Web service context menu group for class diagrams: the style, use and provider submenus and the
 * plain web service entry. It shows only when nothing is selected and the diagram's web service
 * flag is set.
 */
public class AlignContributor extends MenuGroupContributor {

	/**
	 * Source of the root diagram part and the selection count.
	 */
	public SelectionDependentContextMenuProvider menuProvider;

	private static final String WEB_SERVICE_LABEL = UMLResources
			.getString("ClassDiagram.toolBar.webService.label");

	/**
	 * Flags last read from the diagram's code generation preferences; only bit 4 is tested.
	 */
	private int diagramFlags;

	public AlignContributor(SelectionDependentContextMenuProvider menuProvider) {
		// Contributors are added in the order of the web service toolbar menu.
		super(WEB_SERVICE_LABEL, "webservice_cartridge");
		this.menuProvider = menuProvider;
		addContributor(new WebServiceMenuContributor3(this.menuProvider));
		addContributor(new WebServiceMenuContributor(this.menuProvider));
		addContributor(new WebServiceProviderMenuContributor(this.menuProvider));
		// Code 5 applies the service and the web service stereotypes together.
		addContributor(new ProviderContextMenuContributor(this.menuProvider, "NoTaggedValue",
				SystemResourcesManager.notaggedValueIcon, "WebService",
				"AndroMDA Profile Webservice::WebService", null, 5));
	}

	/**
	 * Requires the bit with value 4.
	 */
	private boolean isWebServiceEnabled() {
		// Example: flags 6 give 6 & 4 = 4, so the group shows; flags 3 give 0, so it does not.
		return (diagramFlags & 4) == 4;
	}

	@Override
	public boolean addLinkMenu(IMenuManager menu) {
		// Flags are re-read on each menu build.
		if (menuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart
				&& menuProvider.getSelectionCount() == 0) {
			// The root part is a ClassDiagramEditPart, whose model is taken to be a
			// ClassDiagramEditModel.
			diagramFlags = ((ClassDiagramEditModel) menuProvider.getRootDiagramPart().getModel()).getPSMCodeGenerationPreferences();
			return isWebServiceEnabled();
		}
		// Other diagrams, or any selection, hide the group, and the stored flags are left
		// unchanged.
		return false;
	}
}
