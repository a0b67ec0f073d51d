/*
 * Builds and shows a popup menu of labelled creation choices for a sequence diagram toolbar
 * drop-down. createSubMenu picks one of two fixed menus by name and fills a MenuManager with
 * actions. It then shows the menu as a context menu on the viewer's control. Each action only
 * hands its own label to the SequenceCreateCommand's executeLabelled, so what is created is
 * decided by the command. The viewer must be set through setGraphicalViewer before createSubMenu
 * is called. The command is set only by the constructor that takes it.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.commands.sequence.SequenceCreateCommand;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.ToolItem;

public class SequenceDiagramDropdownToolbar extends DropdownSelectionListener {

	/**
	 * Labels are looked up once per instance, and each string serves both as the menu text and as
	 * the value passed to executeLabelled.
	 */
	private String UNSPECIFIED_OBJECT = UMLResources.getText("SequenceDiagram.NewInstanceSubMenu.Unspecified");
	private String NEW_CLASS = UMLResources.getText("SequenceDiagram.NewInstanceSubMenu.newClass");
	private String NEW_ACTOR = UMLResources.getText("SequenceDiagram.NewInstanceSubMenu.newActor");
	private String NEW_COMPONENT = UMLResources.getText("SequenceDiagram.NewInstanceSubMenu.newComponent");
	private String SELECT_EXISTING_ELEMENT = UMLResources.getText("SequenceDiagram.NewInstanceSubMenu.SelectExistingElement");

	
	private String NEW_INTERACTION = UMLResources.getText("SequenceDiagram.NewInteractionSubMenu.newInteraction");
	private ToolBarEditDomain editDomain;
	private GraphicalViewer viewer;
	
	private SequenceCreateCommand command;
	
	public SequenceDiagramDropdownToolbar() {
		super();	
	}
	
	public SequenceDiagramDropdownToolbar(SequenceCreateCommand command) {
		super();
		this.command = command;
	}
	
	
	public SequenceDiagramDropdownToolbar(ToolItem dropdown) {
		super(dropdown);
	}
	
	public void createSubMenu(final String subMenuName) {
		Object newFigure = null;
		MenuManager menuManager = new MenuManager(UMLResources.getText("ClassDiagram.toolBar.abstraction.label"), "AbstractionSubMenus");
			// Matching is exact and case sensitive. "Instance" gives the lifeline menu and
			// "InterractionUse" gives the interaction-use menu. Any other name shows a menu with
			// no entries.
			if (subMenuName.equals("Instance"))
				lifeLineSubMenu(menuManager);
			else if (subMenuName.equals("InterractionUse"))
				InterractionUseSubMenu(menuManager);

		// createContextMenu builds the SWT menu on the viewer's control, and making it visible
		// pops it up.
		menuManager.createContextMenu(viewer.getControl()).setVisible(true);

	}	

	/**
	 * Three entries in this order: unspecified object, new interaction, select existing element.
	 * Only the interaction entry carries an icon; the others pass null as their image.
	 */
	private void InterractionUseSubMenu(MenuManager menuManager) {
		IAction newClassFigure = new Action(UNSPECIFIED_OBJECT, null) {
			public void run() {
					command.executeLabelled(UNSPECIFIED_OBJECT);
			}
		};
		menuManager.add(newClassFigure);

		IAction abstraction = new Action(NEW_INTERACTION, SystemResourcesManager.interactionIcon) {
			public void run() {
				command.executeLabelled(NEW_INTERACTION);
			}

		};
		menuManager.add(abstraction);

		IAction newDependencyFigure = new Action(SELECT_EXISTING_ELEMENT, null) {
			public void run() {
						command.executeLabelled(SELECT_EXISTING_ELEMENT);
			}
		};
		menuManager.add(newDependencyFigure);

	}

	/**
	 * Five entries in this order: unspecified object, new class, new actor, new component, select
	 * existing element. The first and last pass null as their image.
	 */
	private void lifeLineSubMenu(MenuManager menuManager) {
		IAction newClassFigure = new Action(UNSPECIFIED_OBJECT, null) {
			public void run() {

					command.executeLabelled(UNSPECIFIED_OBJECT);

			}
		};
		menuManager.add(newClassFigure);

		IAction abstraction = new Action(NEW_CLASS, SystemResourcesManager.umlClassIcon) {
			public void run() {
				command.executeLabelled(NEW_CLASS);
			}

		};
		menuManager.add(abstraction);
		
		IAction newDependencyFigure = new Action(NEW_ACTOR, SystemResourcesManager.metaNewActor2Icon) {
			public void run() {
						command.executeLabelled(NEW_ACTOR);
			}
		};
		menuManager.add(newDependencyFigure);

		IAction componentFigure = new Action(NEW_COMPONENT, SystemResourcesManager.metaComponentIcon) {
			public void run() {
						command.executeLabelled(NEW_COMPONENT);
			}
		};
		menuManager.add(componentFigure);

		IAction selection = new Action(SELECT_EXISTING_ELEMENT, null) {
			public void run() {
						command.executeLabelled(SELECT_EXISTING_ELEMENT);
			}
		};
		menuManager.add(selection);



	}	
	
	public void setEditingDomain(ToolBarEditDomain domain) {
		editDomain = domain;
	}
	
	public void setGraphicalViewer(GraphicalViewer graphicalViewer) {
		viewer = graphicalViewer;
	}	
}
