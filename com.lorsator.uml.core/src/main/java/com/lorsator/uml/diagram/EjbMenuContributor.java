/*
 * Contributes an EJB menu group, with a session bean submenu and three further bean entries, to a
 * diagram's context menu. addLinkMenu lets the group show only when the root part is a class
 * diagram, nothing is selected, and the diagram's code generation preferences have bit 2 set. It
 * reads those preferences again on each call and stores them in diagramFlags before
 * hasStandardFlag tests them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class EjbMenuContributor extends MenuGroupContributor {

	public SelectionDependentContextMenuProvider provider;

	private int diagramFlags;

	private static final String ejbLabel = UMLResources.getString("UMLClassDiagramPreference.PersistenceServices.EJBStandardSpecification.label");

	private static final String messageBeanLabel = UMLResources.getString("ClassDiagram.toolBar.messageBean.label");

	private static final String entityBeanLabel = UMLResources.getString("ClassDiagram.toolBar.entityBean.label");

	private static final String cmpLabel = UMLResources.getString("ClassDiagram.toolBar.CMP.entity.label");

	private static final String mappedSuperclassLabel = UMLResources.getString("ClassDiagram.toolBar.mappedSuperclass.label");

	public EjbMenuContributor(SelectionDependentContextMenuProvider provider) {
		super(ejbLabel,"ejb_cartridge");

		this.provider = provider;

		addContributor(new SessionBeanMenuContributor(this.provider));

		// Each entry gets the shared provider, a label, an icon and two name strings; only the
		// entity bean item passes a last argument other than 0.
		addContributor(new ContextMenuAction(this.provider, messageBeanLabel, SystemResourcesManager.messageBeanIcon, "MessageDrivenBean", "AndroMDA Profile Service::MessageDriven", null, 0));
		addContributor(new SelectionContextMenuItem(this.provider, entityBeanLabel, SystemResourcesManager.entityBeanIcon, "ManageableBean", "AndroMDA Profile Persistence::Manageable", null, 2));
		addContributor(new ContextMenuAction(this.provider, cmpLabel, SystemResourcesManager.cmpEntityIcon, "EntityBean", "AndroMDA Profile Persistence::Entity", null, 0));
	}

	private boolean hasFlag(int flags, int flag) {
		// True only when every bit of flag is set: flags 6 with flag 2 gives 6 & 2 = 2, true;
		// flags 5 gives 0, false.
		if ((flags & flag) == flag)
			return true;
		return false;
	}

	private boolean hasStandardFlag() {
		return hasFlag(this.diagramFlags, 2);
	}

	@Override
	public boolean addLinkMenu(IMenuManager menuManager)  {
		if (	(this.provider.getRootDiagramPart() instanceof ClassDiagramEditPart)
				&& (provider.getSelectionCount() == 0) ) {
			diagramFlags = readDiagramFlags();
			return hasStandardFlag();
		}
		return false;
	}

	private int readDiagramFlags() {
		// The cast relies on addLinkMenu having checked first that the root part is a
		// ClassDiagramEditPart.
		return ((ClassDiagramEditModel)provider.getRootDiagramPart().getModel()).getPSMCodeGenerationPreferences();
	}

}
