/*
 * Context-menu group labelled "JPA" holding three contributors: an entity submenu, a
 * mapped-superclass item and an embeddable action, all bound to one selection-dependent menu
 * provider. addLinkMenu reports the group as applicable only when the root edit part is a class
 * diagram and nothing is selected. On that path it also records how many classes the diagram
 * holds. The nested JPAMenuContributor only passes its arguments on to its superclass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;

public class JpaMenuGroup extends MenuGroupContributor {

	public SelectionDependentContextMenuProvider contextMenuProvider;

	/**
	 * Holds the count from the last addLinkMenu call that passed its check; other calls leave it
	 * unchanged.
	 */
	private int classCount;

	/**
	 * Read once from the resources when the class loads and shared by every instance.
	 */
	private static final String mappedSuperclassLabel = UMLResources
	.getString("ClassDiagram.toolBar.mappedSuperclass.label");

	public JpaMenuGroup(
			SelectionDependentContextMenuProvider contextMenuProvider) {
		super("JPA","JPA");
		// The field must be set before the contributors are built, since the entity and embeddable
		// contributors are given this field rather than the parameter.
		this.contextMenuProvider = contextMenuProvider;
		
		//Entities sous-menu
		addContributor(new JpaEntityMenuGroup(this.contextMenuProvider));
		
		// "Mapped superclass" menu
		addContributor(new CompartmentVisibilityItem(
				contextMenuProvider, mappedSuperclassLabel,
				SystemResourcesManager.MAPPED_SUPERCLASS_IMAGE,
				"MappedSuperClass",
				"AndroMDA Profile Persistence::MappedSuperclass", null,
				0));
		
		//Embeddable
		addContributor(new ProviderMenuAction(this.contextMenuProvider,  
				"Embeddable", SystemResourcesManager.EMBEDDABLE_IMAGE,
				"Embeddable", "AndroMDA Profile Persistence::EmbeddedValue", null,
				0));
	}

	/**
	 * Always true, so addLinkMenu's result depends only on the root and selection check.
	 */
	private boolean isApplicable() {
		return true;
	}

	@Override
	public boolean addLinkMenu(IMenuManager menu) {

		//Montre le menu si rien n'est selectionn√© et root == classdiagram
		if (contextMenuProvider.getRootEditPart() instanceof ClassDiagramEditPart
				&& contextMenuProvider.getSelectionCount() == 0) {

			// The count is refreshed only on this path; when the check fails, classCount keeps its
			// earlier value.
			classCount = getClassCount();

			return isApplicable();
		}
		return false;
	}

	/**
	 * Casts the root's model to ClassDiagramEditModel and returns its class count.
	 */
	private int getClassCount() {
		// Called only after addLinkMenu has checked that the root is a ClassDiagramEditPart.
		ClassDiagramEditModel diagramModel = (ClassDiagramEditModel) contextMenuProvider
		.getRootEditPart().getModel();
		return diagramModel.countClasses();
	}

	/**
	 * Subclass to contribute Menu to menu manager.
	 */
	static class JPAMenuContributor extends ContextMenuItemFactory2 {

		public JPAMenuContributor(
				SelectionDependentContextMenuProvider contextMenuProvider,
				String text, ImageDescriptor imageDescriptor,
				String stereotype, String type) {
			// Adds nothing of its own; every argument goes straight to ContextMenuItemFactory2.
			super(contextMenuProvider, text, imageDescriptor, stereotype,
					type);
			
		}
	}
}
