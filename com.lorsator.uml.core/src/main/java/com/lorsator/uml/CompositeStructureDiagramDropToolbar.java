/*
 * Drives the drop-down buttons of a composite structure diagram toolbar. setActiveMenu matches a
 * menu label, ignoring case, against labels read from resources, and installs a GEF CreationTool
 * on the shared ToolBarEditDomain whose SimpleFactory names the matching edit model builder. The
 * create...SubMenu methods instead open a JFace context menu over the editor's graphical viewer at
 * the mouse pointer, filled with actions that each carry a builder class and the given edit model.
 * The domain, viewer and current menu are static, so all instances share them, and
 * toolBarEditDomain must be set before any menu method runs or they fail with a
 * NullPointerException.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.CreateElementAction;
import com.lorsator.uml.diagram.CreationToolAction;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.CollaborationUseCollaborationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CollaborationUseFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CollaborationUseNotSpecifiedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CollaborationUseTaggedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CompositeStructureInterfaceProviderEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CompositeStructureRequiredInterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PartActorEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PartClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PartComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PartEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PartFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PartInterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PartNodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PartNotSpecifiedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PortWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RoleActorEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RoleClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RoleComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RoleEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RoleFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RoleInterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RoleNodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RoleNotSpecifiedEditModelBuilder;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Abstracts the capabilities of the internal drop toolbar buttons.
 * 
 * These capabilities include setting the drop menus and the initialization of the items available on that menu.
 * 
 * 
 */
public class CompositeStructureDiagramDropToolbar extends DropdownSelectionListener {

	/**
	 * Static, so it holds the label most recently handled by any instance; each of the four
	 * set...Menu methods writes it before building its tool.
	 */
	private static String currentMenu;

	/**
	 * Public and static: a domain set through one instance, or directly by another class, is the
	 * one every instance uses to install tools and to find the editor.
	 */
	public static ToolBarEditDomain toolBarEditDomain;

	private static CompositeStructureDiagramEditor diagramEditor;

	/**
	 * Static and overwritten at the start of each submenu method from the domain's current editor
	 * part, so it always reflects the editor active at the last menu build.
	 */
	private static GraphicalViewer viewer;

	/**
	 * These labels are read from resources once per instance; a menu name passed to setActiveMenu
	 * matches only when it equals one of them ignoring case.
	 */
	private String PART_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.partMenu.label");

	private String ROLE_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.roleMenu.label");

	private String PORT_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.portMenu.label");

	private String COLLABORATION_USE_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.collaborativeUse.label");

	private String PROVIDED_INTERFACE_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.providedInterface.label");

	private String REQUIRED_INTERFACE_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.requiredInterface.label");

	/**
	 * Submenu captions; the not-specified and select-existing captions are shared by the part,
	 * role, port and collaboration use submenus.
	 */
	private String NOT_SPECIFIED_SUB_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.componentNodePortCollaborativeSubMenu.NotSpecified.label");

	private String CREATE_CLASS_SUB_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.componentNodePortSubMenu.CreateClass.label");

	private String CREATE_COMPONENT_SUB_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.componentNodeSubMenu.CreateComponent.label");

	private String CREATE_NODE_SUB_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.componentNodeSubMenu.CreateNode.label");

	private String CREATE_INTERFACE_SUB_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.componentNodePortSubMenu.CreateInterface.label");

	private String CREATE_ACTOR_SUB_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.componentNodeSubMenu.CreateActor.label");

	private String SELECT_EXISTENT_ELEMENT_SUB_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.componentNodePortCollaborativeCollSubMenu.SelectExistantElements.label");

	private String CREATE_COLLABORATION_SUB_MENU = UMLResources
			.getString("CompositeStructureDiagram.toolBar.collaborativeSubMenu.NotSpecified.label");

	/**
	 * Refreshed from the display each time a submenu is built; it positions the menu and is handed
	 * to every CreateElementAction so they all carry the same point.
	 */
	private Point cursorLocation = null;

	/**
	 * Constructor of the class CompositeStructureDiagramDropToolbar
	 */
	public CompositeStructureDiagramDropToolbar(ToolItem item) {
		// The tool item goes to DropdownSelectionListener; the label fields above are already
		// resolved by the time the body runs.
		super(item);
	}

	/**
	 * Empty constructor of the class CompositeStructureDiagramDropToolbar
	 */
	public CompositeStructureDiagramDropToolbar() {

	}

	/**
	 * 
	 * Sets the current menu bases on the menu name.
	 * 
	 * @param menu
	 *            The menu name.
	 */
	@Override
	public void setActiveMenu(String menu) {

		// The menu name must not be null, or the first equalsIgnoreCase call throws. Part and role
		// labels both lead to setPartMenu, which picks the builder.
		Boolean partMenu = menu
				.equalsIgnoreCase(this.PART_MENU) || menu
				.equalsIgnoreCase(this.ROLE_MENU);

		Boolean collaborationUseMenu = menu
				.equalsIgnoreCase(this.COLLABORATION_USE_MENU);

		Boolean portMenu = menu.equalsIgnoreCase(this.PORT_MENU);

		// Provided and required interface labels both lead to setInterfaceMenu, which picks the
		// builder.
		Boolean interfaceMenu = menu
				.equalsIgnoreCase(this.PROVIDED_INTERFACE_MENU) || menu
				.equalsIgnoreCase(this.REQUIRED_INTERFACE_MENU);

		// The four checks are independent rather than else-if: if two resource labels resolved to
		// the same text, several setters would run in this order and the last one's tool would
		// stay active. A name matching nothing changes neither currentMenu nor the active tool.
		if (partMenu.booleanValue())
			setPartMenu(menu);
		if (collaborationUseMenu.booleanValue())
			setCollaborationUseMenu(menu);
		if (portMenu.booleanValue())
			setPortMenu(menu);
		if (interfaceMenu.booleanValue())
			setInterfaceMenu(menu);
	}

	/**
	 * 
	 * Sets the current menu in the case of the part/role menu
	 * 
	 * @param activeMenu
	 *            The part/role menu name;
	 */

	private void setPartMenu(String activeMenu) {

		// Recorded before the tool is built, so currentMenu holds this label even if tool
		// installation later throws.
		currentMenu = activeMenu;

		SimpleFactory factory = null;

		// Part is tested first, so if the part and role labels were equal ignoring case the role
		// builder would never be chosen. The null factory is never used from setActiveMenu, which
		// calls here only after one of the two labels matched.
		if (activeMenu.equalsIgnoreCase(this.PART_MENU)) {

			factory = new SimpleFactory(PartEditModelBuilder.class);

		} else if (activeMenu.equalsIgnoreCase(this.ROLE_MENU))
			factory = new SimpleFactory(RoleEditModelBuilder.class);

		// The tool asks the factory for a new builder instance for each creation request, which
		// GEF's SimpleFactory does by instantiating the class.
		CreationTool creationTool = new CreationTool(factory);

		// Replaces whatever tool the domain held, so choosing a menu switches the diagram straight
		// into creation mode for that element.
		toolBarEditDomain.setActiveTool(creationTool);

	}

	/**
	 * 
	 * Sets the current menu in the case of the collaboration use menu
	 * 
	 * @param activeMenu
	 *            The collaboration use menu name;
	 */
	private void setCollaborationUseMenu(String activeMenu) {

		currentMenu = activeMenu;

		// Unlike the part and interface cases there is no second choice: any collaboration use
		// label installs the tagged builder.
		SimpleFactory factory = new SimpleFactory(
				CollaborationUseTaggedEditModelBuilder.class);

		CreationTool creationTool = new CreationTool(factory);

		toolBarEditDomain.setActiveTool(creationTool);
	}

	/**
	 * 
	 * Sets the current menu in the case of a port menu
	 * 
	 * @param activeMenu
	 *            The port menu name;
	 */
	private void setPortMenu(String activeMenu) {
		currentMenu = activeMenu;

		// Every port label installs the same port wire builder.
		SimpleFactory factory = new SimpleFactory(PortWireEditModelBuilder.class);

		CreationTool creationTool = new CreationTool(factory);

		toolBarEditDomain.setActiveTool(creationTool);
	}

	/**
	 * 
	 * Sets the current menu in the case of an interface menu
	 * 
	 * @param activeMenu
	 *            The interface menu name;
	 */
	private void setInterfaceMenu(String activeMenu) {

		currentMenu = activeMenu;

		SimpleFactory factory = null;
		// Provided is tested before required; setActiveMenu only calls here after one of them
		// matched, so the factory is not null when the tool is built.
		if (activeMenu.equalsIgnoreCase(this.PROVIDED_INTERFACE_MENU)) {
			factory = new SimpleFactory(
					CompositeStructureInterfaceProviderEditModelBuilder.class);
		} else if (activeMenu.equalsIgnoreCase(this.REQUIRED_INTERFACE_MENU)) {
			factory = new SimpleFactory(
					CompositeStructureRequiredInterfaceEditModelBuilder.class);
		}
		CreationTool creationTool = new CreationTool(factory);

		toolBarEditDomain.setActiveTool(creationTool);
	}

	/**
	 * 
	 * Creates the submenu for the selected menu
	 * 
	 * 
	 * @param editModel
	 *            The edit model associated with the diagram
	 */
	public void createPartNodeSubMenu(GraphicalEditModel editModel) {

		// The domain's editor part must be a CompositeStructureDiagramEditor, otherwise this cast
		// throws ClassCastException before any menu is built.
		viewer = ((CompositeStructureDiagramEditor) toolBarEditDomain
				.getEditorPart()).getGraphicalViewer();

		// Display.getDefault, the pointer query and the menu calls below touch SWT widgets, so
		// this method has to run on the UI thread.
		Display display = Display.getDefault();

		// Create an Eclipse Menu Manager.
		MenuManager menuMgr = new MenuManager(PART_MENU, "componentNodeSubMenus");

		// Create Base Menu.
		Menu menu = menuMgr.createContextMenu(viewer.getControl());

		// The pointer position is in display coordinates, which is what Menu.setLocation expects,
		// so the menu pops up right under the mouse.
		cursorLocation = display.getCursorLocation();

		menu.setLocation(cursorLocation);

		// not specified
		CreateElementAction CreateItem2 = new CreateElementAction(toolBarEditDomain,
				PartNotSpecifiedEditModelBuilder.class, editModel,
				this.NOT_SPECIFIED_SUB_MENU, null);

		// Every item receives the same point, the spot where the menu was opened.
		CreateItem2.setLocation(cursorLocation);

		// Items appear in the order they are added: not specified, class, component, node,
		// interface, actor, then select existing. Reordering these add calls reorders the menu.
		menuMgr.add(CreateItem2);

		// Create new Class...
		CreateElementAction CreateItem3 = new CreateElementAction(toolBarEditDomain,
				PartClassEditModelBuilder.class, editModel, this.CREATE_CLASS_SUB_MENU,
				SystemResourcesManager.umlClassIcon);

		CreateItem3.setLocation(cursorLocation);

		menuMgr.add(CreateItem3);

		// Create component...
		CreateElementAction CreateItem4 = new CreateElementAction(toolBarEditDomain,
				PartComponentEditModelBuilder.class, editModel,
				this.CREATE_COMPONENT_SUB_MENU, SystemResourcesManager.metaComponentIcon);

		CreateItem4.setLocation(cursorLocation);

		menuMgr.add(CreateItem4);

		// Create new Node...
		CreateElementAction CreateItem5 = new CreateElementAction(toolBarEditDomain,
				PartNodeEditModelBuilder.class, editModel, this.CREATE_NODE_SUB_MENU,
				SystemResourcesManager.metaNewNodeIcon);

		CreateItem5.setLocation(cursorLocation);

		menuMgr.add(CreateItem5);

		// Create an interface.
		CreateElementAction CreateItem6 = new CreateElementAction(toolBarEditDomain,
				PartInterfaceEditModelBuilder.class, editModel,
				this.CREATE_INTERFACE_SUB_MENU, SystemResourcesManager.umlInterfaceIcon);

		CreateItem6.setLocation(cursorLocation);

		menuMgr.add(CreateItem6);

		// Create an actor
		CreateElementAction CreateItem7 = new CreateElementAction(toolBarEditDomain,
				PartActorEditModelBuilder.class, editModel, this.CREATE_ACTOR_SUB_MENU,
				SystemResourcesManager.metaNewActor2Icon);

		CreateItem7.setLocation(cursorLocation);

		menuMgr.add(CreateItem7);

		// select an existing element.
		CreateElementAction CreateItem8 = new CreateElementAction(toolBarEditDomain,
				PartFromExistentElementsEditModelBuilder.class, editModel,
				this.SELECT_EXISTENT_ELEMENT_SUB_MENU, null);

		CreateItem8.setLocation(cursorLocation);

		menuMgr.add(CreateItem8);

		// Items were added after createContextMenu; the JFace manager fills the SWT menu from its
		// contributions when the menu is shown, which is why adding them afterwards still works.
		menu.setVisible(true);

	}

	/**
	 * 
	 * Creates the submenu for the selected menu
	 * Part of a collaboration
	 * 
	 * @param editModel
	 *            The edit model associated with the diagram
	 */
	public void createRoletNodeSubMenu(GraphicalEditModel editModel) {

		// Same layout as the part submenu but with the role builders; the manager is also created
		// with the part label and the same id.
		viewer = ((CompositeStructureDiagramEditor) toolBarEditDomain
				.getEditorPart()).getGraphicalViewer();

		Display display = Display.getDefault();

		// Create an Eclipse Menu Manager.
		MenuManager menuMgr = new MenuManager(PART_MENU, "componentNodeSubMenus");

		// Create Base Menu.
		Menu menu = menuMgr.createContextMenu(viewer.getControl());

		cursorLocation = display.getCursorLocation();

		menu.setLocation(cursorLocation);

		// not specified
		CreateElementAction CreateItem2 = new CreateElementAction(
				toolBarEditDomain, RoleNotSpecifiedEditModelBuilder.class,
				editModel, this.NOT_SPECIFIED_SUB_MENU, null);

		CreateItem2.setLocation(cursorLocation);

		menuMgr.add(CreateItem2);

		// Create new Class...
		CreateElementAction CreateItem3 = new CreateElementAction(toolBarEditDomain,
				RoleClassEditModelBuilder.class, editModel,
				this.CREATE_CLASS_SUB_MENU, SystemResourcesManager.umlClassIcon);

		CreateItem3.setLocation(cursorLocation);

		menuMgr.add(CreateItem3);

		// Create component...
		CreateElementAction CreateItem4 = new CreateElementAction(toolBarEditDomain,
				RoleComponentEditModelBuilder.class, editModel,
				this.CREATE_COMPONENT_SUB_MENU, SystemResourcesManager.metaComponentIcon);

		CreateItem4.setLocation(cursorLocation);

		menuMgr.add(CreateItem4);

		// Create new Node...
		CreateElementAction CreateItem5 = new CreateElementAction(toolBarEditDomain,
				RoleNodeEditModelBuilder.class, editModel, this.CREATE_NODE_SUB_MENU,
				SystemResourcesManager.metaNewNodeIcon);

		CreateItem5.setLocation(cursorLocation);

		menuMgr.add(CreateItem5);

		// Create an interface.
		CreateElementAction CreateItem6 = new CreateElementAction(toolBarEditDomain,
				RoleInterfaceEditModelBuilder.class, editModel,
				this.CREATE_INTERFACE_SUB_MENU, SystemResourcesManager.umlInterfaceIcon);

		CreateItem6.setLocation(cursorLocation);

		menuMgr.add(CreateItem6);

		// Create an actor
		CreateElementAction CreateItem7 = new CreateElementAction(toolBarEditDomain,
				RoleActorEditModelBuilder.class, editModel, this.CREATE_ACTOR_SUB_MENU,
				SystemResourcesManager.metaNewActor2Icon);

		CreateItem7.setLocation(cursorLocation);

		menuMgr.add(CreateItem7);

		// select an existing element.
		CreateElementAction CreateItem8 = new CreateElementAction(toolBarEditDomain,
				RoleFromExistentElementsEditModelBuilder.class, editModel,
				this.SELECT_EXISTENT_ELEMENT_SUB_MENU, null);

		CreateItem8.setLocation(cursorLocation);

		menuMgr.add(CreateItem8);

		menu.setVisible(true);

	}

	/**
	 * 
	 * Creates the submenu for the selected menu
	 * Port
	 * 
	 * @param editModel
	 *            The edit model associated with the diagram
	 */
	public void createPortSubMenu(GraphicalEditModel editModel) {

		viewer = ((CompositeStructureDiagramEditor) toolBarEditDomain
				.getEditorPart()).getGraphicalViewer();

		Display display = Display.getDefault();

		// Create an Eclipse Menu Manager.
		MenuManager menuMgr = new MenuManager(PART_MENU, "componentNodeSubMenus");

		// Create Base Menu.
		Menu menu = menuMgr.createContextMenu(viewer.getControl());

		cursorLocation = display.getCursorLocation();

		menu.setLocation(cursorLocation);

		// not specified
		CreationToolAction CreateItem2 = new CreationToolAction(toolBarEditDomain,
				PortWireEditModelBuilder.class, editModel, this.NOT_SPECIFIED_SUB_MENU,
				null, "port");

		menuMgr.add(CreateItem2);

		// Create new Class...
		CreationToolAction CreateItem3 = new CreationToolAction(toolBarEditDomain,
				PortWireEditModelBuilder.class, editModel, this.CREATE_CLASS_SUB_MENU,
				SystemResourcesManager.umlClassIcon, "port with class");

		// Order in the menu: not specified, class, interface, select existing; the port submenu
		// has no component, node or actor entries.
		menuMgr.add(CreateItem3);

		// Create an interface.
		CreationToolAction CreateItem5 = new CreationToolAction(toolBarEditDomain,
				PortWireEditModelBuilder.class, editModel,
				this.CREATE_INTERFACE_SUB_MENU, SystemResourcesManager.umlInterfaceIcon,
				"port with interface");

		menuMgr.add(CreateItem5);

		// select an existing element.
		CreationToolAction CreateItem6 = new CreationToolAction(toolBarEditDomain,
				PortWireEditModelBuilder.class, editModel,
				this.SELECT_EXISTENT_ELEMENT_SUB_MENU, null, "Existent Elements Port");

		menuMgr.add(CreateItem6);

		menu.setVisible(true);

	}

	/**
	 * 
	 * Creates the submenu for the selected menu
	 * Collaboration Use
	 * 
	 * @param editModel
	 *            The edit model associated with the diagram
	 */
	public void createCollaborationUseSubMenu(GraphicalEditModel editModel) {

		// Only three entries here: not specified, create collaboration and select existing, each a
		// CreateElementAction given the shared cursor location.
		viewer = ((CompositeStructureDiagramEditor) toolBarEditDomain
				.getEditorPart()).getGraphicalViewer();

		Display display = Display.getDefault();

		// Create an Eclipse Menu Manager.
		MenuManager menuMgr = new MenuManager(PART_MENU, "componentNodeSubMenus");

		// Create Base Menu.
		Menu menu = menuMgr.createContextMenu(viewer.getControl());

		cursorLocation = display.getCursorLocation();

		menu.setLocation(cursorLocation);

		// not specified
		CreateElementAction CreateItem6 = new CreateElementAction(toolBarEditDomain,
				CollaborationUseNotSpecifiedEditModelBuilder.class, editModel,
				this.NOT_SPECIFIED_SUB_MENU, null);

		CreateItem6.setLocation(cursorLocation);

		menuMgr.add(CreateItem6);

		// Create collaboration.
		CreateElementAction CreateItem7 = new CreateElementAction(toolBarEditDomain,
				CollaborationUseCollaborationEditModelBuilder.class, editModel,
				this.CREATE_COLLABORATION_SUB_MENU,
				SystemResourcesManager.umlCollaborationIcon);

		CreateItem7.setLocation(cursorLocation);

		menuMgr.add(CreateItem7);

		// select an existing element.
		CreateElementAction CreateItem8 = new CreateElementAction(toolBarEditDomain,
				CollaborationUseFromExistentElementsEditModelBuilder.class, editModel,
				this.SELECT_EXISTENT_ELEMENT_SUB_MENU, null);

		CreateItem8.setLocation(cursorLocation);

		menuMgr.add(CreateItem8);

		// Shows the popup; each chosen action gets the domain, builder class and edit model passed
		// in, so editModel is used only by the actions.
		menu.setVisible(true);

	}

	/**
	 * 
	 * Sets the toolbar edit domain for the current diagram.
	 * 
	 * @param editDomain
	 *            The toolbar edit domain
	 */
	public void setToolBarEditDomain(ToolBarEditDomain editDomain) {

		// The field is static, so this call also changes the domain of every other instance, and
		// the last call wins.
		toolBarEditDomain = editDomain;
	}
}
