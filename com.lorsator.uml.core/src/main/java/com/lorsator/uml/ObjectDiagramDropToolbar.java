/*
 * Gives an object-diagram editor its toolbar drop-downs and instance pop-up menus. setActiveMenu
 * maps a toolbar menu label to a GEF CreationTool. The tool's SimpleFactory produces an
 * object-instance builder, and the tool is installed on the shared ToolBarEditDomain. The
 * create...SubMenu methods build JFace context menus over the diagram viewer; their actions create
 * an instance of one kind or select an existing element. The stereotype menus call
 * createStereotypedClassComponentNode, which builds an instance tagged "Kind_Stereotype" and
 * places it through initDelegateModel and openDialog. The static edit domain must be set first,
 * and the static viewer must be set by a model-taking menu before any stereotype menu opens.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.InstanceCreationMenuAction;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceActorEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceActorFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceArtifactEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceArtifactFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceClassFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceCollaborationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceComponentFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceDataTypeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceDataTypeFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceDeploymentSpecificationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceDeploymentSpecificationFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceDeviceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceDeviceFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceEnumerationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceEnumerationFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceExecutionEnvironmentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceExecutionEnvironmentFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceInterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceNodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceNodeFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceNotSpecifiedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstancePrimitiveTypeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceSignalEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceSignalFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceStateMachineEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceStereotypedArtifactEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceStereotypedClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceStereotypedComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceStereotypedNodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceUseCaseEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceUseCaseFromExistentElementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceActorEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceArtifactEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceDataTypeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceDeploymentSpecificationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceDeviceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceEnumerationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceExecutionEnvironmentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceNodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceSignalEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceStereotypedArtifactEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceStereotypedClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceStereotypedComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceStereotypedNodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ObjectInstanceUseCaseEditModelBuilder;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

/**
 * ObjectDiagramDropToolbar, sets the creation tool for the selected
 * ToolItem of the object diagram toolbar.
 * Also creates the sub menus when any ToolItem is clicked
 */

public class ObjectDiagramDropToolbar extends DropdownSelectionListener{

	/**
	 * Edit domain that receives every creation tool and supplies the editor part, and through it
	 * the diagram and viewer. It is static, so one value is shared by all instances, and
	 * setToolBarEditDomain on any instance replaces it for the others. It stays null until that
	 * setter runs, and every setter and sub-menu method here dereferences it.
	 */
	public static ToolBarEditDomain   toolBarEditDomain = null;
	/**
	 * Name most recently passed to one of the set...Menu methods; because it is static, the last
	 * call on any instance determines its value.
	 */
	private static String currentMenu;

	private static CompositeStructureDiagramEditor diagramEditor;
	/**
	 * Diagram read from the active editor by createStereotypedClassComponentNode. openDialog tests
	 * the new instance's connection against it and adds the instance to its children, so it must
	 * be assigned before openDialog runs.
	 */
	private ObjectDiagramEditModel mDiagramEditModel;
	/**
	 * Object instance most recently built by createStereotypedClassComponentNode; openDialog
	 * checks and adds this field to the diagram, not its own parameter.
	 */
	private ObjectInstanceEditModel mEditModel;
	/**
	 * Point taken from InstanceCreationMenuAction.getMouseLocation; openDialog moves the new
	 * instance to its x and y.
	 */
	private Point mMouseLocation;

	/**
	 * Preferred size, 140 wide by 100 high, that openDialog gives an instance before placing it on
	 * the diagram.
	 */
	private static final int DIMENSION_X = 140;
	private static final int DIMENSION_Y = 100;

	/**
	 * Graphical viewer whose control hosts every context menu. Each sub-menu method that takes a
	 * GraphicalEditModel refreshes it from the current editor. The stereotype menus only read it,
	 * so one of the refreshing methods must have run first or the viewer is null or belongs to an
	 * earlier editor.
	 */
	private static GraphicalViewer viewer = null;

	// Menu item names
	private String INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.instanceMenu.label");                        //$NON-NLS-1$
	/**
	 * Toolbar labels are looked up in the resource bundle when each instance is constructed.
	 * setActiveMenu compares incoming names with these resolved strings, ignoring case, so a
	 * toolbar entry gets a tool only if its text equals one of them. This class-like group of five
	 * routes to setInstanceClassMenu.
	 */
	private String CLASS_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.classInstanceMenu.label");                    //$NON-NLS-1$
	private String STEREOTYPED_CLASS_INSTANCE_MENU =
		UMLResources.getString(
			"ObjectDiagram.toolbar.stereotypedClassInstanceMenu.label");  //$NON-NLS-1$
	private String SIGNAL_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.signalInstanceMenu.label");                //$NON-NLS-1$
	private String ENUMERATION_INSTANCE_MENU =
		UMLResources.getString(
			"ObjectDiagram.toolbar.enumerationInstanceMenu.label");   //$NON-NLS-1$
	private String DATA_TYPE_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.dataTypeInstanceMenu.label");              //$NON-NLS-1$
	private String COLLABORATION_USE_MENU =
		UMLResources.getString(
			"CompositeStructureDiagram.toolBar.collaborativeUse.label");              //$NON-NLS-1$


	/**
	 * Texts of the entries in the pop-up instance menus built further down. They become
	 * InstanceCreationMenuAction labels and are never compared by setActiveMenu.
	 */
	private String NOT_SPECIFIED_SUB_MENU =
		UMLResources.getString(
			"ObjectDiagram.toolBar.instanceSubMenu.unSpecified.label");             //$NON-NLS-1$
	private String CREATE_CLASS_SUB_MENU =
		UMLResources.getString(
			"ObjectDiagram.toolBar.instanceSubMenu.createClass.label");             //$NON-NLS-1$
	private String CREATE_STEREOTYPED_CLASS_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedClass.label");
	private String CREATE_COMPONENT_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createComponent.label");
	private String CREATE_STEREOTYPED_COMPONENT_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedComponent.label");
	private String CREATE_NODE_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createNode.label");
	private String CREATE_STEREOTYPED_NODE_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.label");
	private String CREATE_INTERFACE_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createInterface.label");
	private String CREATE_SIGNAL_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createSignal.label");
	private String CREATE_DATA_TYPE_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createDataType.label");
	private String CREATE_ENUMERATION_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createEnumeration.label");
	private String CREATE_DEVICE_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createDevice.label");
	private String CREATE_EXECUTION_ENVIRONMENT_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createExecutionEnvironment.label");
	private String CREATE_ARTIFACT_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createArtifact.label");
	private String CREATE_STEREOTYPED_ARTIFACT_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedArtifact.label");
	private String CREATE_DEPLOYMENT_SPECIFICATION_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createDeploymentSpecification.label");
	private String CREATE_USE_CASE_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createUseCase.label");
	private String CREATE_ACTOR_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createActor.label");
	private String CREATE_STATE_MACHINE_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStateMachine.label");
	private String CREATE_PRIMITIVE_TYPE_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createPrimitiveType.label");
	private String SELECT_EXISTENT_ELEMENT_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.selectExistantElements.label");
	private String CREATE_COLLABORATION_SUB_MENU =
		UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createCollaboration.label");


	/**
	 * Node-like toolbar labels. All seven route to setInstanceNodeMenu, which maps each one to its
	 * own ObjectInstance...EditModelBuilder.
	 */
	private String NODE_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.nodeInstanceMenu.label");      //$NON-NLS-1$
	private String STEREOTYPED_NODE_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.stereotypedNodeInstanceMenu.label");
	private String ARTIFACT_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.artifactInstanceMenu.label");
	private String STEREOTYPED_ARTIFACT_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.stereotypedArtifactInstanceMenu.label");
	private String DEPLOYMENT_SPEC_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.deploymentSpecificationInstanceMenu.label");
	private String DEVICE_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.deviceInstanceMenu.label");
	private String EXEC_ENV_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.executionEnvironmentInstanceMenu.label");

	/**
	 * The two component labels route to setInstanceComponentMenu; the use case and actor labels
	 * that follow route to setInstanceUseCaseMenu.
	 */
	private String COMPONENT_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.componentInstanceMenu.label"); //$NON-NLS-1$
	private String STEREOTYPED_COMPONENT_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.stereotypedComponentInstanceMenu.label");
	private String USE_CASE_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.useCaseInstanceMenu.label");
	private String ACTOR_INSTANCE_MENU =
		UMLResources.getString("ObjectDiagram.toolbar.actorInstanceMenu.label");

	/**
	 * Cursor position in display coordinates, captured when a model-taking sub-menu opens; the
	 * menu and each of its actions receive this same point.
	 */
	private Point cursorLocation = null;


	/**
	 * Creates a new ObjectDiagramDropToolbar
	 * @param item ToolItem which bound to this action
	 */
	public ObjectDiagramDropToolbar(ToolItem item) {
		// Binds the listener to a toolbar item through the superclass; the static edit domain must
		// still be supplied separately through setToolBarEditDomain.
		super(item);
	}


	/**
	 * Creates a new ObjectDiagramDropToolbar
	 */
	public ObjectDiagramDropToolbar() {
		// Builds an instance with no tool item; it still depends on the static edit domain having
		// been set.
		super();
	}

	/**
	 * Sets the current active menu
	 * @param menuName
	 */
	@Override
	public void setActiveMenu(String menuName) {
		// Classifies the name into one of five groups by case-insensitive comparison with the
		// resolved labels. A null menuName throws NullPointerException at this first comparison. A
		// name that matches no label leaves the edit domain's active tool unchanged.
		Boolean isInstance =
			menuName.equalsIgnoreCase(
				INSTANCE_MENU);

		// Class-like kinds handled by setInstanceClassMenu. For example, a name equal to
		// SIGNAL_INSTANCE_MENU in any letter case makes that method choose
		// ObjectInstanceSignalEditModelBuilder.
		Boolean isClass =
			menuName.equalsIgnoreCase(
				CLASS_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				STEREOTYPED_CLASS_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				SIGNAL_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				ENUMERATION_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				DATA_TYPE_INSTANCE_MENU);

		// Seven node, artifact, device, deployment and execution-environment labels, all
		// dispatched to setInstanceNodeMenu.
		Boolean isNode =
			menuName.equalsIgnoreCase(
				NODE_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				STEREOTYPED_NODE_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				ARTIFACT_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				STEREOTYPED_ARTIFACT_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				DEVICE_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				DEPLOYMENT_SPEC_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				EXEC_ENV_INSTANCE_MENU);

		// Plain and stereotyped component labels, dispatched to setInstanceComponentMenu.
		Boolean isComponent =
			menuName.equalsIgnoreCase(
				COMPONENT_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				STEREOTYPED_COMPONENT_INSTANCE_MENU);

		// Use case and actor labels, dispatched to setInstanceUseCaseMenu.
		Boolean isUseCase =
			menuName.equalsIgnoreCase(
				USE_CASE_INSTANCE_MENU) ||
			menuName.equalsIgnoreCase(
				ACTOR_INSTANCE_MENU);

		// These are independent ifs, not else-ifs. If two resource labels resolved to the same
		// text, each matching setter would run in this order, and the last one's tool would stay
		// active on the edit domain.
		if (isInstance) {
			setInstanceMenu(menuName);
		}

		if (isClass) {
			setInstanceClassMenu(menuName);
		}

		if (isNode) {
			setInstanceNodeMenu(menuName);
		}

		if (isComponent) {
			setInstanceComponentMenu(menuName);
		}

		if (isUseCase) {
			setInstanceUseCaseMenu(menuName);
		}
	}

	/**
	 * Sets the current active instance class menu depending on the
	 * parameter
	 *
	 * @param currentMenu
	 */
	private void setInstanceClassMenu(String currentMenu) {

		// Writes the static field even though it is reached through this, so the value is visible
		// from every instance.
		this.currentMenu =
			currentMenu;
		// setActiveMenu calls this only after one of these same five comparisons has succeeded, so
		// one branch below always assigns the factory.
		SimpleFactory factory = null;
		if (currentMenu.equalsIgnoreCase(
			CLASS_INSTANCE_MENU)) {
			// GEF's SimpleFactory creates a new object of the given class each time the creation
			// request asks for one, so each creation gets a fresh builder; the class needs a
			// public no-argument constructor.
			factory =
				new SimpleFactory(
					ObjectInstanceClassEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				STEREOTYPED_CLASS_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceStereotypedClassEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				SIGNAL_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceSignalEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				ENUMERATION_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceEnumerationEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				DATA_TYPE_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceDataTypeEditModelBuilder.class);
		}

		// The GEF creation tool sends create requests whose new object comes from the factory.
		CreationTool tool =
			new CreationTool(
				factory);
		// Replaces whatever tool the shared domain had active, so the next creation gesture on the
		// diagram uses this builder.
		toolBarEditDomain.setActiveTool(
			tool);
	}

	/**
	 * Sets the current active instance node menu depending on the
	 * parameter
	 *
	 * @param currentMenu
	 */
	private void setInstanceNodeMenu(String currentMenu) {
		// Same pattern as setInstanceClassMenu for the seven node-like labels. For example,
		// STEREOTYPED_ARTIFACT_INSTANCE_MENU selects
		// ObjectInstanceStereotypedArtifactEditModelBuilder, and EXEC_ENV_INSTANCE_MENU selects
		// the execution environment builder.
		this.currentMenu =
			currentMenu;
		// As with the class setter, setActiveMenu reaches this only after one of these seven
		// labels matched, so the factory is always assigned below.
		SimpleFactory factory = null;
		if (currentMenu.equalsIgnoreCase(NODE_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceNodeEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				STEREOTYPED_NODE_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceStereotypedNodeEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				ARTIFACT_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceArtifactEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				STEREOTYPED_ARTIFACT_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceStereotypedArtifactEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				DEPLOYMENT_SPEC_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceDeploymentSpecificationEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				DEVICE_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceDeviceEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				EXEC_ENV_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceExecutionEnvironmentEditModelBuilder.class);
		}

		CreationTool tool =
			new CreationTool(
				factory);
		// Installs the tool on the static domain, replacing the previous active tool.
		toolBarEditDomain.setActiveTool(
			tool);
	}

	/**
	 * Sets the current active instance component menu depending on the
	 * parameter
	 *
	 * @param currentMenu
	 */
	private void setInstanceComponentMenu(String currentMenu) {
		// Two-way choice between the plain and the stereotyped component instance builder, using
		// the same steps as the other setters.
		this.currentMenu =
			currentMenu;
		SimpleFactory factory = null;
		if (currentMenu.equalsIgnoreCase(COMPONENT_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceComponentEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				STEREOTYPED_COMPONENT_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(ObjectInstanceStereotypedComponentEditModelBuilder.class);
		}

		CreationTool tool =
			new CreationTool(
				factory);
		toolBarEditDomain.setActiveTool(
			tool);
	}

	/**
	 * Sets the current active instance use case menu depending on the
	 * parameter
	 * @param currentMenu
	 */
	private void setInstanceUseCaseMenu(String currentMenu) {
		// Two-way choice between the use case and the actor instance builder.
		this.currentMenu =
			currentMenu;
		SimpleFactory factory = null;
		if (currentMenu.equalsIgnoreCase(
			USE_CASE_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceUseCaseEditModelBuilder.class);
		} else if (
			currentMenu.equalsIgnoreCase(
				ACTOR_INSTANCE_MENU)) {
			factory =
				new SimpleFactory(
					ObjectInstanceActorEditModelBuilder.class);
		}

		CreationTool tool =
			new CreationTool(
				factory);
		toolBarEditDomain.setActiveTool(
			tool);
	}

	/**
	 * Sets the current active instance menu depending on the
	 * parameter
	 *
	 * @param currentMenu
	 */
	private void setInstanceMenu(String currentMenu) {
		// The generic instance label maps to a single builder, ObjectInstanceEditModelBuilder, so
		// this setter needs no branching.
		this.currentMenu =
			currentMenu;
		SimpleFactory factory =
			new SimpleFactory(ObjectInstanceEditModelBuilder.class);
		CreationTool tool =
			new CreationTool(
				factory);
		toolBarEditDomain.setActiveTool(
			tool);
	}

	/**
	 * Pops up a flat context menu of node stereotypes over the viewer's control. Each of its 27
	 * actions calls createStereotypedClassComponentNode with a status string prefixed "Node_".
	 * Picking an entry therefore adds the instance straight to the diagram instead of arming a
	 * creation tool. The static viewer must already be set by a model-taking sub-menu method.
	 */
	public void createInstanceSterotypedNodeSubMenu(){
		// The label and id only identify the manager; because createContextMenu is called on this
		// manager directly, its label does not appear as an item.
		MenuManager menuMgr =
			new MenuManager(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.label"),
				// menu label
				"NodeSubMenus"); //menu id //$NON-NLS-1$
		// The first eight stereotypes pass a null image descriptor, so their entries show text
		// only.
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.auxiliary.label"),
				// menu label
				null) {
			// JFace calls run when the entry is selected; the status string is the only thing that
			// differs between entries.
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Auxiliary");
			}
			});

		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.focus.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Focus");
			}
			});

		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.implementationClass.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_ImplementationClass");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.metaclass.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Metaclass");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.type.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Type");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.utility.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Utility");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.realization.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Realization");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.specification.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Specification");
			}
			});
		// From Cloud onward, each entry passes an image descriptor from SystemResourcesManager,
		// which is shown beside its text.
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.cloud.label"),
				// menu label
				SystemResourcesManager.CLOUD_IMAGE ) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Cloud");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.communicationLink.label"),
				// menu label
				SystemResourcesManager.COMMUNICATION_LINK_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_CommunicationLink");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.desktop.label"),
				// menu label
				SystemResourcesManager.DESKTOP_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Desktop");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.ethernet.label"),
				// menu label
				SystemResourcesManager.ETHERNET_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Ethernet");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.fax.label"),
				// menu label
				SystemResourcesManager.FAX_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Fax");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.fddi.label"),
				// menu label
				SystemResourcesManager.FDDI_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_FDDI");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.hub.label"),
				// menu label
				SystemResourcesManager.HUB_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Hub");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.laptop.label"),
				// menu label
				SystemResourcesManager.LAPTOP_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Laptop");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.mainframe.label"),
				// menu label
				SystemResourcesManager.MAINFRAME_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Mainframe");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.miniComputer.label"),
				// menu label
				SystemResourcesManager.MAINFRAME_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_MiniComputer");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.modem.label"),
				// menu label
				SystemResourcesManager.MODEM_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Modem");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.plotter.label"),
				// menu label
				SystemResourcesManager.PLOTTER_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Plotter");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.printer.label"),
				// menu label
				SystemResourcesManager.PRINTER_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Printer");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.radioTower.label"),
				// menu label
				SystemResourcesManager.RADIO_TOWER_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_RadioTower");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.router.label"),
				// menu label
				SystemResourcesManager.ROUTER_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Router");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.Satellite.label"),
				// menu label
				SystemResourcesManager.SATELLITE_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Satellite");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.satelliteDish.label"),
				// menu label
				SystemResourcesManager.SATELLITE_DISH_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_SatelliteDish");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.scanner.label"),
				// menu label
				SystemResourcesManager.SCANNER_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Scanner");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.tower.label"),
				// menu label
				SystemResourcesManager.TOWER_IMAGE) {
			public void run() {
				createStereotypedClassComponentNode(
					"Node_Tower");
			}
			});

		// createContextMenu builds the SWT pop-up as a child of the viewer control; JFace fills it
		// from the contributions added above when it is shown.
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl()); // menu control
		// No setLocation call precedes this, so SWT decides the placement, unlike the model-taking
		// menus, which position the menu at the captured cursor point.
		menu.setVisible(
			true);
	}

	/**
	 * Same design as the node stereotype menu for 14 component stereotypes. The status strings are
	 * prefixed "Component_", the labels come from the CompoDiag resource keys, and no entry has an
	 * image. The static viewer must already be set.
	 */
	public void createInstanceSterotypedComponentSubMenu(){
		MenuManager menuMgr =
			new MenuManager(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedComponent.label"),
				// menu label
				"ComponentSubMenus"); //menu id //$NON-NLS-1$
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.auxiliary.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Auxiliary");
			}
			});

		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.Utility.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Utility");
			}
			});

		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.ImplementationClass.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_ImplementationClass");
			}
			});

		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.Service.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Service");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.Focus.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Focus");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.Implement.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Implement");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.Type.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Type");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.MetaClass.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_MetaClass");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.Process.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Process");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.Realization"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Realization");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.BuildComponent.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_BuildComponent");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.Specification.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Specification");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.Subsystem.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Subsystem");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"CompoDiag.toolBar.Entity.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Component_Entity");
			}
			});
		// Built on the viewer control that was stored earlier; this method does not refresh it.
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl()); // menu control
		menu.setVisible(
			true);
	}

	/**
	 * Same design for eight artifact stereotypes, with status strings prefixed "Artifact_" and no
	 * images; it also relies on the viewer stored by an earlier model-taking menu.
	 */
	public void createInstanceSterotypedArtifactSubMenu(){
		MenuManager menuMgr =
			new MenuManager(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedArtifact.label"),
				// menu label
				"ArtifactSubMenus"); //menu id //$NON-NLS-1$
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedArtifact.script.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Artifact_Script");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedArtifact.document.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Artifact_Document");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedArtifact.executable.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Artifact_Executable");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedArtifact.file.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Artifact_File");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedArtifact.library.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Artifact_Library");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedArtifact.realization.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Artifact_Realization");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedArtifact.source.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Artifact_Source");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedArtifact.specification.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Artifact_Specification");
			}
			});
		// Shows the artifact pop-up on the previously stored viewer control.
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl()); // menu control
		menu.setVisible(
			true);
	}

	/**
	 * Builds a stereotyped object instance without a creation tool. It resolves the diagram from
	 * the active editor and takes the recorded mouse point. It then creates an instance, stores
	 * typeName as its status, attaches a schema delegate and hands it to openDialog for placement.
	 * openDialog reads both fields written here, so these steps must stay in this order.
	 */
	private void createStereotypedClassComponentNode(String typeName){

		Display display =
			Display.getDefault();
		// The editor part must be an ObjectDiagramEditor and its diagram an
		// ObjectDiagramEditModel; otherwise these casts throw ClassCastException.
		mDiagramEditModel = (ObjectDiagramEditModel) ((ObjectDiagramEditor) toolBarEditDomain.getEditorPart()).getDiagram();
		// Kept in a field rather than passed along, because openDialog reads mMouseLocation
		// directly when moving the instance.
		mMouseLocation =
			InstanceCreationMenuAction.getMouseLocation();

		// A fresh instance is created for each selection. Reassigning the field drops the
		// reference to the previous one, but an instance already added remains among the diagram's
		// children.
		mEditModel =
			EditmodelFactory.INSTANCE.createObjectInstance();

		// The status joins kind and stereotype with an underscore, for example "Class_Utility" or
		// "Node_Cloud"; it is the only input that differs between stereotype menu entries.
		mEditModel.setStatus(
			typeName);
		// The delegate comes from the diagram's own domain factory and project, so the instance is
		// created against the same model and project as the diagram it joins.
		initDelegateModel(
			mEditModel,
			mDiagramEditModel.getDomainFactory(),
			mDiagramEditModel.getProject());
		// In this code openDialog shows no dialog; it marks the instance created and, if it is
		// connected, sizes, moves and adds it.
		openDialog(
			mEditModel);

	}

	/**
	 * Replaces the model's delegate with a schema delegate made by the domain factory's delegate
	 * model factory for this model and project. The second argument to createSchemaDelegate is
	 * passed as null.
	 */
	public void initDelegateModel(
		SchemaEditModel model,
		IDomainFactory domainFactory,
		IProject project) {

		model
			.replaceDelegate(
				domainFactory
					.getDelegateModelFactory()
					.createSchemaDelegate(
						model,
						null,
						project));

	}


	/**
	 * Marks the model as created and, if it can be connected to the
	 * diagram, places it at the mouse location and adds it to the diagram
	 * @param model
	 */
		public void openDialog(
			SchemaEditModel model) {
	
			// The state becomes CREATED even when the connection test below fails; in that case
			// the instance is neither sized, moved nor added.
			model.setState(
				EditModelState.CREATED);
			// Only an instance connected to the diagram held in mDiagramEditModel is laid out and
			// added.
			if (model
				.isConnectedTo(
					mDiagramEditModel)) {
				// Uses the fixed 140 by 100 size from DIMENSION_X and DIMENSION_Y, set before the
				// move to the recorded mouse point.
				Dimension mPreferredSize =
					new Dimension(
						DIMENSION_X,
						DIMENSION_Y);
				model
					.setPreferredSize(
						mPreferredSize);
	
				// Uses the point stored by createStereotypedClassComponentNode, so the instance
				// lands where the mouse was recorded.
				model
					.moveTo(
						mMouseLocation.x,
						mMouseLocation.y);
				// The containment check stops the same instance from being added twice if
				// openDialog runs again for it. It tests and adds mEditModel rather than the model
				// parameter; in createStereotypedClassComponentNode the two are the same object.
				if (!mDiagramEditModel
					.getChildren()
					.contains(
						mEditModel)) {
					mDiagramEditModel
						.addChild(
							mEditModel);
				}
	
			}
		
	}

	/**
	 * Creates a SubMenu for stereotyped class types
	 * @param model
	 */
	public void createInstanceStereotypedClassSubMenu(final GraphicalEditModel model){
		// Same flat stereotype menu design for classes: eight entries, each creating an instance
		// whose status is prefixed "Class_", and none with an image.
		MenuManager menuMgr =
			new MenuManager(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedClass.label"),
				// menu label
				"ClassSubMenus"); //menu id //$NON-NLS-1$
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedClass.auxiliary.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Class_Auxiliary");
			}
			});

		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedClass.focus.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Class_Focus");
			}
			});

		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedClass.implementationClass.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Class_ImplementationClass");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedClass.metaclass.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Class_Metaclass");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedClass.type.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Class_Type");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedClass.utility.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Class_Utility");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedClass.realization.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Class_Realization");
			}
			});
		menuMgr.add(
			new Action(
				UMLResources.getString(
					"ObjectDiagram.toolBar.instanceSubMenu.createStereotypedClass.specification.label"),
				// menu label
				null) {
			public void run() {
				createStereotypedClassComponentNode(
					"Class_Specification");
			}
			});
		// Attaches to the viewer stored by an earlier model-taking sub-menu, because this method
		// does not refresh it.
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl()); // menu control
		menu.setVisible(
			true);
	}


	/**
	 * Creates a context menu for the instance menu button
	 *
	 * @param model        model The current edit part model
	 */
	public void createInstanceClassSubMenu(GraphicalEditModel model) {
		// Refreshes the static viewer from the current editor, so later stereotype menus attach to
		// this editor's control. The cast requires the edit domain's editor part to be an
		// ObjectDiagramEditor.
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		// Every model-taking sub-menu uses INSTANCE_MENU as the label and "instanceSubMenus" as
		// the id; as the root of a context menu, the label is not shown.
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$

		// The pop-up is created before any action is added. JFace populates it from the manager
		// when it is shown, so the later additions still appear.
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		// Display.getCursorLocation returns display coordinates, which is what Menu.setLocation
		// expects, so the menu opens at the pointer.
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		// The first entry creates a new class instance through InstanceClassEditModelBuilder, with
		// the class icon. The action receives the edit domain, the current model and the label,
		// and its location is set to the same cursor point as the menu.
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceClassEditModelBuilder.class,
				model, CREATE_CLASS_SUB_MENU, SystemResourcesManager.CLASS_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		// The second entry selects an existing element instead and has no icon. The same variable
		// is reused for it after the first action has been added, so both entries stay in the
		// manager.
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceClassFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		// Shows the two-entry menu at the position set above.
		menu.setVisible(true);

	}

	/**
	 * Creates a context menu for the instance menu button
	 *
	 * @param model        model The current edit part model
	 */
	public void createInstanceSteterotypedClassSubMenu(GraphicalEditModel model) {

		// Same two-entry menu as createInstanceClassSubMenu, except that the first entry uses the
		// stereotyped class builder, label and icon.
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceStereotypedClassEditModelBuilder.class,
				model, CREATE_STEREOTYPED_CLASS_SUB_MENU, SystemResourcesManager.STEREOTYPED_CLASS_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		// The select-existing entry reuses the plain class existing-element builder; this menu has
		// no stereotyped variant of it.
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceClassFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);

	}

	/**
	 * Creates a context menu for the instance menu button
	 *
	 * @param model
	 */
	public void createInstanceSignalSubMenu(GraphicalEditModel model) {
		// Two-entry menu pairing InstanceSignalEditModelBuilder with its existing-element
		// counterpart, built with the same steps as createInstanceClassSubMenu.
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceSignalEditModelBuilder.class,
				model, CREATE_SIGNAL_SUB_MENU, SystemResourcesManager.SIGNAL_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceSignalFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);

	}

	/**
	 * Creates a context menu for the instance menu button
	 * @param model
	 */
	public void createInstanceEnumSubMenu(GraphicalEditModel model) {
		// Two-entry menu for enumerations, pairing the new-enumeration builder with
		// InstanceEnumerationFromExistentElementsEditModelBuilder.
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceEnumerationEditModelBuilder.class,
				model, CREATE_ENUMERATION_SUB_MENU, SystemResourcesManager.ENUMERATION_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceEnumerationFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);

	}

	/**
	 * Creates a context menu for the instance menu button
	 *
	 * @param model
	 */
	public void createInstanceDataTypeSubMenu(GraphicalEditModel model) {
		// Two-entry menu for data types, pairing the new-data-type builder with its
		// existing-element counterpart.
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceDataTypeEditModelBuilder.class,
				model, CREATE_DATA_TYPE_SUB_MENU, SystemResourcesManager.DATA_TYPE_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceDataTypeFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);

	}

	/**
	 * Two-entry menu for nodes; like the other model-taking menus, it also refreshes the static
	 * viewer used by the stereotype menus.
	 */
	public void createInstanceNodeSubMenu(GraphicalEditModel model){
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceNodeEditModelBuilder.class,
				model, CREATE_NODE_SUB_MENU ,SystemResourcesManager.NODE_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceNodeFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);


	}

	/**
	 * Creates a context menu for the instance menu button
	 *
	 * @param model
	 */
	public void createInstanceArtifactSubMenu(GraphicalEditModel model) {
		// Two-entry menu for artifacts, pairing InstanceArtifactEditModelBuilder with its
		// existing-element builder.
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceArtifactEditModelBuilder.class,
				model, CREATE_ARTIFACT_SUB_MENU, SystemResourcesManager.ARTIFACT_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceArtifactFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);

	}

	/**
	 * Two-entry menu whose first entry creates a stereotyped artifact through
	 * InstanceStereotypedArtifactEditModelBuilder.
	 */
	public void createInstanceStereotypedArtifactSubMenu(GraphicalEditModel model){
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceStereotypedArtifactEditModelBuilder.class,
				model, CREATE_STEREOTYPED_ARTIFACT_SUB_MENU ,SystemResourcesManager.STEREOTYPED_ARTIFACT_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		// The existing-element entry reuses the plain artifact builder for existing elements, as
		// the stereotyped class menu does for classes.
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceArtifactFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);


	}

	/**
	 * Two-entry menu whose first entry creates a stereotyped node instance with the stereotyped
	 * node icon.
	 */
	public void createInstanceStereotypedNodeSubMenu(GraphicalEditModel model){
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceStereotypedNodeEditModelBuilder.class,
				model, CREATE_STEREOTYPED_NODE_SUB_MENU ,SystemResourcesManager.STEREOTYPED_NODE_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		// Existing-element selection reuses the plain node variant here as well.
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceNodeFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);


	}

	/**
	 * Two-entry menu for deployment specifications, each entry using its own
	 * deployment-specification builder.
	 */
	public void createInstanceDeploymentSpecificationSubMenu(GraphicalEditModel model){
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceDeploymentSpecificationEditModelBuilder.class,
				model, CREATE_DEPLOYMENT_SPECIFICATION_SUB_MENU ,SystemResourcesManager.DEPLOYMENT_SPECIFICATION_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceDeploymentSpecificationFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);

		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);


	}


	/**
	 * Two-entry menu for devices, pairing InstanceDeviceEditModelBuilder with its existing-element
	 * counterpart.
	 */
	public void createInstanceDeviceSubMenu(GraphicalEditModel model){
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceDeviceEditModelBuilder.class,
				model, CREATE_DEVICE_SUB_MENU ,SystemResourcesManager.DEVICE_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceDeviceFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);


	}

	/**
	 * Two-entry menu for execution environments, pairing the new and existing-element execution
	 * environment builders.
	 */
	public void createInstanceExecEnvSubMenu(GraphicalEditModel model){
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$
		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceExecutionEnvironmentEditModelBuilder.class,
				model, CREATE_EXECUTION_ENVIRONMENT_SUB_MENU ,SystemResourcesManager.EXECUTION_ENVIRONMENT_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceExecutionEnvironmentFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);


	}


	/**
	 * Creates a context menu for the component instance menu button
	 *
	 * @param model
	 */
	public void createInstanceComponentSubMenu(GraphicalEditModel model) {
		// Two-entry menu for components, pairing InstanceComponentEditModelBuilder with its
		// existing-element counterpart.
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$

		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceComponentEditModelBuilder.class,
				model, CREATE_COMPONENT_SUB_MENU ,SystemResourcesManager.COMPONENT_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceComponentFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);

	}

	/**
	 * Two-entry menu whose first entry creates a stereotyped component.
	 */
	public void createInstanceStereotypedComponentSubMenu(GraphicalEditModel model){
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$

		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceStereotypedComponentEditModelBuilder.class,
				model, CREATE_STEREOTYPED_COMPONENT_SUB_MENU ,SystemResourcesManager.STEREOTYPED_COMPONENT_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		// The existing-element entry reuses the plain component builder for existing elements.
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceComponentFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);


	}


	/**
	 * Two-entry menu for use cases, pairing the new use case builder with its existing-element
	 * counterpart.
	 */
	public void createInstanceUseCaseSubMenu(GraphicalEditModel model){
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$

		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceUseCaseEditModelBuilder.class,
				model, CREATE_USE_CASE_SUB_MENU ,SystemResourcesManager.USE_CASE_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceUseCaseFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);
	}

	/**
	 * Two-entry menu for actors, pairing InstanceActorEditModelBuilder with its existing-element
	 * counterpart.
	 */
	public void createInstanceActorSubMenu(GraphicalEditModel model){
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$

		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		InstanceCreationMenuAction createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceActorEditModelBuilder.class,
				model, CREATE_ACTOR_SUB_MENU ,SystemResourcesManager.ACTOR_IMAGE);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		createAction = new InstanceCreationMenuAction(
				toolBarEditDomain, InstanceActorFromExistentElementsEditModelBuilder.class,
				model, SELECT_EXISTENT_ELEMENT_SUB_MENU, null);
		createAction.setLocation(cursorLocation);
		menuMgr.add(createAction);
		menu.setVisible(true);
	}


	/**
	 * Creates a context menu for the instance menu button
	 * @param model
	 */
	public void createInstanceSubMenu(GraphicalEditModel model) {

		// Builds the general instance menu of 21 entries in a fixed order: an unspecified
		// instance, then classifier, component, node, deployment, collaboration, use case, actor,
		// state machine and primitive type kinds, then selection of an existing element. Each
		// entry gets the same edit domain, model and cursor point, and the order of the adds below
		// is the order shown.
		viewer =
			((ObjectDiagramEditor) toolBarEditDomain
				.getEditorPart())
				.getGraphicalViewer();
		Display display =
			Display.getDefault();
		MenuManager menuMgr =
			new MenuManager(
				INSTANCE_MENU, "instanceSubMenus"); //$NON-NLS-1$

		Menu menu =
			menuMgr
				.createContextMenu(
					viewer.getControl());
		cursorLocation =
			display.getCursorLocation();
		menu.setLocation(cursorLocation);
		// The unspecified-instance entry comes first and, like the final selection entry, passes
		// no image.
		InstanceCreationMenuAction notSpecifiedAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceNotSpecifiedEditModelBuilder.class,
				model,
				NOT_SPECIFIED_SUB_MENU,
				null);
		notSpecifiedAction.setLocation(cursorLocation);
		menuMgr.add(notSpecifiedAction);

		InstanceCreationMenuAction classSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceClassEditModelBuilder.class,
				model,
				CREATE_CLASS_SUB_MENU,
				SystemResourcesManager.CLASS_IMAGE);
		classSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(classSubMenuAction);

		InstanceCreationMenuAction stereotypedClassSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceStereotypedClassEditModelBuilder.class,
				model,
				CREATE_STEREOTYPED_CLASS_SUB_MENU,
				SystemResourcesManager.STEREOTYPED_CLASS_IMAGE);
		stereotypedClassSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(stereotypedClassSubMenuAction);

		// Interface instances are offered only in this general menu; no toolbar label and no
		// dedicated sub-menu here uses InstanceInterfaceEditModelBuilder.
		InstanceCreationMenuAction interfaceSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceInterfaceEditModelBuilder.class,
				model,
				CREATE_INTERFACE_SUB_MENU,
				SystemResourcesManager.INTERFACE_IMAGE);
		interfaceSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(interfaceSubMenuAction);

		InstanceCreationMenuAction signalSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceSignalEditModelBuilder.class,
				model,
				CREATE_SIGNAL_SUB_MENU,
				SystemResourcesManager.SIGNAL_IMAGE);
		signalSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(signalSubMenuAction);

		InstanceCreationMenuAction dataTypeSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceDataTypeEditModelBuilder.class,
				model,
				CREATE_DATA_TYPE_SUB_MENU,
				SystemResourcesManager.DATA_TYPE_IMAGE);
		dataTypeSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(dataTypeSubMenuAction);

		InstanceCreationMenuAction enumerationSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceEnumerationEditModelBuilder.class,
				model,
				CREATE_ENUMERATION_SUB_MENU,
				SystemResourcesManager.ENUMERATION_IMAGE);
		enumerationSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(enumerationSubMenuAction);

		// Components
		InstanceCreationMenuAction componentSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceComponentEditModelBuilder.class,
				model,
				CREATE_COMPONENT_SUB_MENU,
				SystemResourcesManager.COMPONENT_IMAGE);
		// Component entries follow the classifier kinds; the plain and the stereotyped variant
		// both appear, unlike artifacts, which have only the plain entry in this menu.
		componentSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(componentSubMenuAction);

		InstanceCreationMenuAction stereotypedComponentSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceStereotypedComponentEditModelBuilder.class,
				model,
				CREATE_STEREOTYPED_COMPONENT_SUB_MENU,
				SystemResourcesManager.STEREOTYPED_COMPONENT_IMAGE);
		stereotypedComponentSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(stereotypedComponentSubMenuAction);

		//Nodes
		InstanceCreationMenuAction nodeSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceNodeEditModelBuilder.class,
				model,
				CREATE_NODE_SUB_MENU,
				SystemResourcesManager.NODE_IMAGE);
		// Node-related entries: plain node, stereotyped node and device, followed by the execution
		// environment entry.
		nodeSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(nodeSubMenuAction);

		InstanceCreationMenuAction stereotypedNodeSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceStereotypedNodeEditModelBuilder.class,
				model,
				CREATE_STEREOTYPED_NODE_SUB_MENU,
				SystemResourcesManager.STEREOTYPED_NODE_IMAGE);
		stereotypedNodeSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(stereotypedNodeSubMenuAction);

		InstanceCreationMenuAction deviceSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceDeviceEditModelBuilder.class,
				model,
				CREATE_DEVICE_SUB_MENU,
				SystemResourcesManager.DEVICE_IMAGE);
		deviceSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(deviceSubMenuAction);

		//Exec. Environment
		InstanceCreationMenuAction execEnvSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceExecutionEnvironmentEditModelBuilder.class,
				model,
				CREATE_EXECUTION_ENVIRONMENT_SUB_MENU,
				SystemResourcesManager.EXECUTION_ENVIRONMENT_IMAGE);
		execEnvSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(execEnvSubMenuAction);

		//Artifact
		InstanceCreationMenuAction artifactSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceArtifactEditModelBuilder.class,
				model,
				CREATE_ARTIFACT_SUB_MENU,
				SystemResourcesManager.ARTIFACT_IMAGE);
		artifactSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(artifactSubMenuAction);

		//Deployment Specification
		InstanceCreationMenuAction deploymentSpecSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceDeploymentSpecificationEditModelBuilder.class,
				model,
				CREATE_DEPLOYMENT_SPECIFICATION_SUB_MENU,
				SystemResourcesManager.DEPLOYMENT_SPECIFICATION_IMAGE);
		deploymentSpecSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(deploymentSpecSubMenuAction);

		//Collaboration
		InstanceCreationMenuAction collaborationSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceCollaborationEditModelBuilder.class,
				model,
				CREATE_COLLABORATION_SUB_MENU,
				SystemResourcesManager.COLLABORATION_IMAGE);
		// The collaboration entry appears only in this general menu; COLLABORATION_USE_MENU is not
		// among the labels that setActiveMenu compares.
		collaborationSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(collaborationSubMenuAction);

		//Use Case
		InstanceCreationMenuAction useCaseSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceUseCaseEditModelBuilder.class,
				model,
				CREATE_USE_CASE_SUB_MENU,
				SystemResourcesManager.USE_CASE_IMAGE);
		useCaseSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(useCaseSubMenuAction);

		//Actor
		InstanceCreationMenuAction actorSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceActorEditModelBuilder.class,
				model,
				CREATE_ACTOR_SUB_MENU,
				SystemResourcesManager.ACTOR_IMAGE);
		actorSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(actorSubMenuAction);

		//State Machine
		InstanceCreationMenuAction stateMachineSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceStateMachineEditModelBuilder.class,
				model,
				CREATE_STATE_MACHINE_SUB_MENU,
				SystemResourcesManager.STATE_MACHINE_IMAGE);
		// State machine and primitive type instances are likewise offered only here, with no
		// toolbar label or dedicated sub-menu of their own.
		stateMachineSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(stateMachineSubMenuAction);

		//Primitive Type
		InstanceCreationMenuAction primitiveTypeSubMenuAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstancePrimitiveTypeEditModelBuilder.class,
				model,
				CREATE_PRIMITIVE_TYPE_SUB_MENU,
				SystemResourcesManager.PRIMITIVE_TYPE_IMAGE);
		primitiveTypeSubMenuAction.setLocation(cursorLocation);
		menuMgr.add(primitiveTypeSubMenuAction);

		//Select Element
		InstanceCreationMenuAction existantElementAction =
			new InstanceCreationMenuAction(
				toolBarEditDomain,
				InstanceFromExistentElementsEditModelBuilder.class,
				model,
				SELECT_EXISTENT_ELEMENT_SUB_MENU,
				null);
		// Uses the generic InstanceFromExistentElementsEditModelBuilder, whereas the single-kind
		// menus pair each kind with its own existing-element builder.
		existantElementAction.setLocation(cursorLocation);
		menuMgr.add(existantElementAction);

		// Shows the menu at the cursor point captured above, with every entry added before
		// display.
		menu.setVisible(true);
	}

	/**
	 * Sets the current toolbar edit domain
	 * @param toolBarEditDomain
	 */
	public void setToolBarEditDomain(ToolBarEditDomain toolBarEditDomain) {
		// Assigns the static field through this, so the domain set on any instance is the one all
		// instances use. Call it before setActiveMenu or any sub-menu method, since each of them
		// dereferences the domain.
		this.toolBarEditDomain = toolBarEditDomain;
	}
}
