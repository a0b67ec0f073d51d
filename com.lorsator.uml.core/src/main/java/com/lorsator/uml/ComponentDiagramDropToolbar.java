/*
 * Drives a component-diagram palette drop-down: a chosen menu label becomes the active GEF tool,
 * and a popup submenu can create a stereotyped UML component at the cursor or give a wire an
 * abstraction kind. setActiveMenu sorts the label into the component, dependency or realization
 * group. That group's setter stores the label in the static currentMenu and installs a
 * CreationTool for nodes or a LorsatorConnectionCreationTool for links. Each tool uses a
 * SimpleFactory naming a builder class. createSubMenu later reads currentMenu to pick its submenu.
 * The edit domain, editor, viewer and current menu are static and shared by all instances, so
 * setToolBarEditDomain must run before any menu call.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.ComponentCreationCommand;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentImplementsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentPackageEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentRealizationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentStereotypedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyAbstractionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyBindingEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyCallEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyCreateEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyDeploymentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyImplementationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyInstanciateEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyManifestationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyPermissionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyResponsibilityEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencySendEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyUsageEditModelBuilder;
import com.lorsator.uml.uml2.model.builders.ComponentInstanceEditModelBuilder;
import com.pelteno.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The DropDown Selection for the component diagram Pallete.
 */
public class ComponentDiagramDropToolbar extends DropdownSelectionListener {

	/** NLS */
	private String STEREOTYPED_COMPO_MENU = UMLResources.getString("CompoDiag.toolBar.stereotypeComponent.label");
	/**
	 * Localized labels; setActiveMenu and the setters compare them to the chosen menu text with
	 * equalsIgnoreCase, so the menu must show exactly these resource strings.
	 */
	private String COMPONENT_INSTANCE_MENU = UMLResources.getString("CompoDiag.toolBar.componentInstance.label");
	private String CLASS_COMPONENT_MENU = UMLResources.getString("CompoDiag.toolBar.classComponent.label");
	private String PACKAGE_COMPONENT_MENU = UMLResources.getString("CompoDiag.toolBar.packageComponent.label");
	private String ABSTRACTION_MENU = UMLResources.getString("ClassDiagram.toolBar.abstraction.label");
	private String USAGE_MENU = UMLResources.getString("ClassDiagram.toolBar.usage.label");
	private String CALL_MENU = UMLResources.getString("ClassDiagram.toolBar.call.label");
	private String CREATE_MENU = UMLResources.getString("ClassDiagram.toolBar.create.label");
	private String RESPONSIBILITY_MENU = UMLResources.getString("ClassDiagram.toolBar.responsibility.label");
	private String BINDING_MENU = UMLResources.getString("ClassDiagram.toolBar.binding.label");
	private String INSTANTIATE_MENU = UMLResources.getString("ClassDiagram.toolBar.instantiate.label");
	private String DEPLOYMENT_MENU = UMLResources.getString("ClassDiagram.toolBar.deployment.label");
	private String IMPLEMENTATION_MENU = UMLResources.getString("ClassDiagram.toolBar.implementation.label");
	private String MANIFESTATION_MENU = UMLResources.getString("ClassDiagram.toolBar.manifestation.label");
	private String PERMISSION_MENU = UMLResources.getString("ClassDiagram.toolBar.permission.label");
	private String SEND_MENU = UMLResources.getString("ClassDiagram.toolBar.send.label");

	/**
	 * These two labels form the realization group that setGeneralizationMenu handles.
	 */
	private String INTERFACE_REALIZATION_MENU = UMLResources.getString("CompoDiag.toolBar.InterfaceRealization.label");
	private String COMPONENT_REALIZATION_MENU = UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");
  
  
  /**
   * Static, so every instance shares it; both createSubMenu methods assign it, and
   * createStereotypedComponent reads it to convert the cursor position.
   */
  private static GraphicalViewer viewer;
  
  /**
   * Static and assigned by both createSubMenu methods from the edit domain's editor part;
   * createStereotypedComponent reads the diagram from it, so a submenu must have been opened
   * first.
   */
  private static ComponentDiagramEditor diagramEditor;
  
  /**
   * Static and assigned only through setToolBarEditDomain; each tool setter and createSubMenu
   * dereference it, so calling them before it is set throws a NullPointerException.
   */
  private static ToolBarEditDomain toolBarEditDomain;
  
  /** the menu caller */
  private static String currentMenu;
  
  /**
   * The wire whose stereotype is set by the abstraction sub-menu.
   */
  public WireEditModel wireEditModel;
  
  	/**
  	 * Set by createStereotypedComponent and read by openDialog, which therefore must not run
  	 * before a component has been created.
  	 */
  	private ComponentDiagramEditModel mDiagramEditModel;
  
  /**
   * Set only by the GraphicalEditModel constructor; createStereotypedComponent casts it to
   * SchemaEditModel and uses it as owner, offset and container, so instances built from a ToolItem
   * leave it null.
   */
  private GraphicalEditModel parent;
  
	/**
	 * The edit model built by the last createStereotypedComponent call; openDialog adds this one
	 * to the diagram, not the model passed to it.
	 */
	private ComponentEditModel mEditModel;

  /**
   * The location of the mouse when a click occurs, this is used to position the
   * new created element.
   */
  private Point mMouseLocation;
  
  /**
   * Preferred size in pixels, 140 wide by 100 high, given to every new component by both
   * createStereotypedComponent and openDialog.
   */
  private static final int DIMENSION_X = 140;
	private static final int DIMENSION_Y = 100;
  
	/**
	 * Qualifier prepended to each stereotype name below so getApplicableStereotype receives a
	 * qualified name such as "Standard::Utility".
	 */
	private String STANDARD_STEREOTYPE = "Standard::";
  
  /** Standard profile stereotypes */
	private String AUXILARY_STEREOTYPE = STANDARD_STEREOTYPE + "Auxiliary";
	private String UTILITY_STEREOTYPE = STANDARD_STEREOTYPE + "Utility";
	private String IMPLEMENTATION_CLASS_STEREOTYPE = STANDARD_STEREOTYPE
			+ "ImplementationClass";
	private String SERVICE_STEREOTYPE = STANDARD_STEREOTYPE + "Service";
	private String FOCUS_STEREOTYPE = STANDARD_STEREOTYPE + "Focus";
  private String IMPLEMENT_STEREOTYPE = STANDARD_STEREOTYPE + "Implement";
  private String TYPE_STEREOTYPE = STANDARD_STEREOTYPE + "Type";
  private String METACLASS_STEREOTYPE = STANDARD_STEREOTYPE + "Metaclass";
  private String PROCESS_STEREOTYPE = STANDARD_STEREOTYPE + "Process";
  private String REALISATION_STEREOTYPE = STANDARD_STEREOTYPE + "Realization";
  private String BUILDCOMPONENT_STEREOTYPE = STANDARD_STEREOTYPE + "BuildComponent";
  private String SPECIFICATION_STEREOTYPE = STANDARD_STEREOTYPE + "Specification";
  private String SUBSYSTEM_STEREOTYPE = STANDARD_STEREOTYPE + "Subsystem";
  private String ENTITY_STEREOTYPE = STANDARD_STEREOTYPE + "Entity";
  
  
	/**
	 * Instances built this way have no parent and cannot create stereotyped components.
	 */
	public ComponentDiagramDropToolbar(ToolItem toolItem) {

		super(toolItem);
	}

	/**
	 * There is no explicit super call, so the superclass's no-argument constructor runs and no
	 * ToolItem is attached.
	 */
	public ComponentDiagramDropToolbar(GraphicalEditModel parent) {

			this.parent = parent ;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.DropdownSelectionListener#setActiveMenu(java.lang.String)
	 */
	@Override public void setActiveMenu(String currentMenu) {

		// A null currentMenu throws here, before any group is checked.
		Boolean isComponentMenu = currentMenu
				.equalsIgnoreCase(STEREOTYPED_COMPO_MENU)
				|| currentMenu.equalsIgnoreCase(COMPONENT_INSTANCE_MENU)
				|| currentMenu.equalsIgnoreCase(CLASS_COMPONENT_MENU)
				|| currentMenu.equalsIgnoreCase(PACKAGE_COMPONENT_MENU);

		// Labels are compared case-insensitively against localized strings, so two labels that
		// differ only in case count as the same menu.
		Boolean isDependencyMenu = currentMenu.equalsIgnoreCase(BINDING_MENU)
				|| currentMenu.equalsIgnoreCase(USAGE_MENU)
				|| currentMenu.equalsIgnoreCase(ABSTRACTION_MENU)
				|| currentMenu.equalsIgnoreCase(CALL_MENU)
				|| currentMenu.equalsIgnoreCase(CREATE_MENU)
				|| currentMenu.equalsIgnoreCase(DEPLOYMENT_MENU)
				|| currentMenu.equalsIgnoreCase(IMPLEMENTATION_MENU)
				|| currentMenu.equalsIgnoreCase(RESPONSIBILITY_MENU)
				|| currentMenu.equalsIgnoreCase(MANIFESTATION_MENU)
				|| currentMenu.equalsIgnoreCase(PERMISSION_MENU)
				|| currentMenu.equalsIgnoreCase(SEND_MENU)
				|| currentMenu.equalsIgnoreCase(INSTANTIATE_MENU);

		// Each group test is independent; a label matching none of them leaves the tool and
		// currentMenu unchanged.
		Boolean isGeneralizationMenu = currentMenu
				.equalsIgnoreCase(INTERFACE_REALIZATION_MENU)
				|| currentMenu.equalsIgnoreCase(COMPONENT_REALIZATION_MENU);

		// The three ifs are not chained, so if localized texts make a label match two groups, both
		// setters run in order and the later tool stays active.
		if (isComponentMenu) {

			setComponentMenu(currentMenu);

		}

		if (isDependencyMenu) {

			setDependenciesMenu(currentMenu);
		}
		if (isGeneralizationMenu) {

			setGeneralizationMenu(currentMenu);
		}

	}
  
  /**
	 * Sets the "Component Menus/Sub-Menu" active tool.
	 * 
	 * @param cCurrentMenu
	 *            the selected menu
	 */
	private void setComponentMenu(String cCurrentMenu) {

		// Stored in the static field so a later createSubMenu call knows which submenu to build.
		currentMenu = cCurrentMenu;

		CreationTool tool = null;
		SimpleFactory factory = null;

		// SimpleFactory instantiates the named class through its no-argument constructor for each
		// creation request, so a new builder is made per drop.
		if (currentMenu.equalsIgnoreCase(COMPONENT_INSTANCE_MENU)) {
			factory = new SimpleFactory(ComponentInstanceEditModelBuilder.class);

		}

		else if (currentMenu.equalsIgnoreCase(CLASS_COMPONENT_MENU)) {
			factory = new SimpleFactory(ClassComponentEditModelBuilder.class);

		}

		else if (currentMenu.equalsIgnoreCase(PACKAGE_COMPONENT_MENU)) {
			factory = new SimpleFactory(ComponentPackageEditModelBuilder.class);

		}

		else{

			// The fallback catches the stereotyped-component label; setActiveMenu only calls this
			// method for the four component labels, so no other text arrives here.
			factory = new SimpleFactory(ComponentStereotypedEditModelBuilder.class);

		}

		// A CreationTool places a single node, unlike the connection tools the other setters use
		// for links between two elements.
		tool = new CreationTool(factory);

		// Installing the tool in the shared edit domain replaces whatever tool was active before.
		toolBarEditDomain.setActiveTool(tool);
	}

	/**
	 * Sets the "Dependencies Menus" active tool.
	 * 
	 * @param cCurrentMenu
	 *            the selected menu
	 */
	private void setDependenciesMenu(String cCurrentMenu) {

		// currentMenu is updated even if no branch below matches, in which case the previous
		// active tool stays.
		currentMenu = cCurrentMenu;

		LorsatorConnectionCreationTool tool = null;
		SimpleFactory factory = null;

		// Each branch pairs one dependency label with its builder class; all install a
		// LorsatorConnectionCreationTool, so the user then picks a source and a target.
		if (currentMenu.equalsIgnoreCase(USAGE_MENU)) {

			factory = new SimpleFactory(DependencyUsageEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);
		}

		else if (currentMenu.equalsIgnoreCase(ABSTRACTION_MENU)) {

			factory = new SimpleFactory(
					DependencyAbstractionEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		else if (currentMenu.equalsIgnoreCase(CALL_MENU)) {
			factory = new SimpleFactory(DependencyCallEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		else if (currentMenu.equalsIgnoreCase(CREATE_MENU)) {
			factory = new SimpleFactory(DependencyCreateEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		else if (currentMenu.equalsIgnoreCase(DEPLOYMENT_MENU)) {
			factory = new SimpleFactory(
					DependencyDeploymentEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		else if (currentMenu.equalsIgnoreCase(IMPLEMENTATION_MENU)) {
			factory = new SimpleFactory(
					DependencyImplementationEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		else if (currentMenu.equalsIgnoreCase(MANIFESTATION_MENU)) {
			factory = new SimpleFactory(
					DependencyManifestationEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		else if (currentMenu.equalsIgnoreCase(PERMISSION_MENU)) {
			factory = new SimpleFactory(
					DependencyPermissionEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		else if (currentMenu.equalsIgnoreCase(RESPONSIBILITY_MENU)) {
			factory = new SimpleFactory(
					DependencyResponsibilityEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		else if (currentMenu.equalsIgnoreCase(SEND_MENU)) {
			factory = new SimpleFactory(DependencySendEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		else if (currentMenu.equalsIgnoreCase(INSTANTIATE_MENU)) {
			factory = new SimpleFactory(
					DependencyInstanciateEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		else if (currentMenu.equalsIgnoreCase(BINDING_MENU)) {

			factory = new SimpleFactory(DependencyBindingEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);
		}
	}
  
  /**
	 * Sets the "Realization Menus" active tool.
	 * 
	 * @param cCurrentMenu
	 *            the selected menu
	 */
	private void setGeneralizationMenu(String cCurrentMenu) {

		// Shares the static currentMenu with the other setters; the last setter called decides
		// what createSubMenu shows.
		currentMenu = cCurrentMenu;

		LorsatorConnectionCreationTool tool = null;
		SimpleFactory factory = null;

		if (currentMenu.equalsIgnoreCase(INTERFACE_REALIZATION_MENU)) {

			factory = new SimpleFactory(
					ComponentImplementsEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}

		// This is a separate if rather than else-if; when both labels matched the same text, the
		// component realization tool would override the interface one.
		if (currentMenu.equalsIgnoreCase(COMPONENT_REALIZATION_MENU)) {

			factory = new SimpleFactory(
					ComponentRealizationEditModelBuilder.class);
			tool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(tool);

		}
	}
  
  /*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.DropdownSelectionListener#createSubMenu(java.lang.String)
	 */
	@Override public void createSubMenu(String cCurrentMenu) {

		// The menu is chosen from the static currentMenu set by the last setXxxMenu call, not from
		// the cCurrentMenu argument. Only the stereotyped component menu builds a submenu; for any
		// other menu nothing is shown.
		diagramEditor = (ComponentDiagramEditor) toolBarEditDomain.getEditorPart();

		// Stored in the static field, as createStereotypedComponent later converts the cursor into
		// this viewer's control coordinates.
		viewer = diagramEditor.getGraphicalViewer();

		MenuManager contextMenuManager = null;

		if (currentMenu != null && currentMenu.equalsIgnoreCase(STEREOTYPED_COMPO_MENU)) {

			contextMenuManager = new MenuManager(
					UMLResources.getString("ComponentDiagram.toolBar.componentMenu.label"),
					"ComponentSubMenus");

			/** <b>SUB_MENU:</b> "Component Sub Menu" */
			sterotypedComponentSubMenu(contextMenuManager);
		}
		// No matching menu means no popup and no change to the viewer.
		if (contextMenuManager == null)
			return;

		// The SWT popup menu is attached to the viewer's control and made visible; its actions run
		// later, after this method has returned.
		contextMenuManager.createContextMenu(viewer.getControl()).setVisible(
				true);
	}

	/**
	 * Shows the abstraction sub-menu when the abstraction menu is the current
	 * one.
	 */
	public void createSubMenu() {

		// Looks up the editor and its viewer for the context menu
		diagramEditor = (ComponentDiagramEditor) toolBarEditDomain.getEditorPart();
		// Assigns the same static fields as the other overload, so either one prepares the viewer
		// and editor.
		viewer = diagramEditor.getGraphicalViewer();

		MenuManager contextMenuManager = null;

		// Only the abstraction menu builds a submenu; for any other menu nothing is shown.
		// wireEditModel must be set before any of the sub-menu actions fire.
		if (currentMenu != null && currentMenu.equalsIgnoreCase(ABSTRACTION_MENU)) {

			contextMenuManager = new MenuManager(
					UMLResources.getString("ClassDiagram.toolBar.abstraction.label"),
					"AbstractionSubMenus");
			// The actions added here dereference wireEditModel when chosen, not when built.
			abstractiondSubMenu(contextMenuManager);
		}
		if (contextMenuManager == null)
			return;

		contextMenuManager.createContextMenu(viewer.getControl()).setVisible(
				true);
	}
  
  /**
	 * Creates the <b>Compo Sub Menus</b>
	 */
	private void sterotypedComponentSubMenu(MenuManager contextMenuManager) {

		// Every action passes one qualified Standard-profile stereotype name to
		// createStereotypedComponent, which builds the element when the user picks the entry.
		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.auxiliary.label"), null) {

			public void run() {
				createStereotypedComponent(AUXILARY_STEREOTYPE);
			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Utility.label"), null) {

			public void run() {
				createStereotypedComponent(UTILITY_STEREOTYPE);

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.ImplementationClass.label"), null) {

			public void run() {
				createStereotypedComponent(IMPLEMENTATION_CLASS_STEREOTYPE);

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Service.label"), null) {

			public void run() {
				createStereotypedComponent(SERVICE_STEREOTYPE);

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Focus.label"), null) {

			public void run() {

				createStereotypedComponent(FOCUS_STEREOTYPE);
			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Implement.label"), null) {

			public void run() {
				createStereotypedComponent(IMPLEMENT_STEREOTYPE);

			}
		});
    

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Type.label"), null) {

			public void run() {
				createStereotypedComponent(TYPE_STEREOTYPE);

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.MetaClass.label"), null) {

			public void run() {
				createStereotypedComponent(METACLASS_STEREOTYPE);

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Process.label"), null) {

			public void run() {
				createStereotypedComponent(PROCESS_STEREOTYPE);

			}
		});
    

		// This entry's resource key has no ".label" suffix, unlike its siblings, so it reads a
		// different key pattern.
		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Realization"), null) {

			public void run() {
				createStereotypedComponent(REALISATION_STEREOTYPE);

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.BuildComponent.label"), null) {

			public void run() {
				createStereotypedComponent(BUILDCOMPONENT_STEREOTYPE);

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Specification.label"), null) {

			public void run() {
				createStereotypedComponent(SPECIFICATION_STEREOTYPE);

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Subsystem.label"), null) {

			public void run() {
				createStereotypedComponent(SUBSYSTEM_STEREOTYPE);

			}
		});
    

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Entity.label"), null) {

			public void run() {
				createStereotypedComponent(ENTITY_STEREOTYPE);

			}
		});

	}

	/**
	 * Creates the <b>Component</b>
	 */
	private void createStereotypedComponent(String stereotype) {
		
		/** the mouse point on a click. */
		Point pt = Display.getDefault().getCursorLocation();
		
		/** the edit model of the diagram */
		mDiagramEditModel = (ComponentDiagramEditModel) diagramEditor.getDiagram();
		
		/** point of creation */
		mMouseLocation = viewer.getControl().toControl(pt);
		
		/** edit model of the new element */
		mEditModel = EditmodelFactory.INSTANCE.createComponent();

		// The UML element is created first and contained before the stereotype is applied, so it
		// can look up stereotypes from the profiles applied to its enclosing package.
		Component component = UMLFactory.eINSTANCE.createComponent();
		// The parent's represented element becomes the owner of the new component; this cast
		// requires parent to be a SchemaEditModel.
		Element newOwner = (Element) ((SchemaEditModel) parent).getRepresentedElement();
		
		// In the UML2 API Component extends Class, so the Component test has to come before the
		// Class test or a component owner would receive it as a nested classifier. An owner of any
		// other type leaves the component uncontained.
		if (newOwner instanceof org.eclipse.uml2.uml.Package) {
			((org.eclipse.uml2.uml.Package) newOwner).getPackagedElements().add(component);
		} else if (newOwner instanceof Component) {
			((Component) newOwner).getPackagedElements().add(component);
		} else if (newOwner instanceof org.eclipse.uml2.uml.Class) {
			((org.eclipse.uml2.uml.Class) newOwner).getNestedClassifiers().add(component);
		}
		// getApplicableStereotype resolves the qualified name, e.g. "Standard::Entity", against
		// profiles applied to the component's package, which is why containment happens above.
		component.applyStereotype(component
				.getApplicableStereotype(stereotype));
		String baseName = "Component" ;
		// The name is computed after containment, passing the owner, the base name and the
		// Component metaclass, so elements already inside newOwner can be taken into account.
		String name = UMLModelHelper.getNextElementName(newOwner, baseName, UMLPackage.eINSTANCE.getComponent());
		component.setName(name);
		
		// The edit model shows the same name as the UML element, keeping diagram label and model
		// in step.
		mEditModel.setItemName(name);
		
		// The command bundles the new edit model, the UML component, and the project and domain
		// factory taken from the diagram edit model.
		ComponentCreationCommand command = new ComponentCreationCommand(
				mEditModel, component, mDiagramEditModel.getProject(),
				mDiagramEditModel.getDomainFactory());

		// Attaches the command to the edit model together with the parent it is created in.
		mEditModel.attachDelegate(command, parent);
		mEditModel.setPreferredSize(new Dimension(DIMENSION_X, DIMENSION_Y));
		// Converts from viewer-control to parent-relative coordinates: a click at control point
		// (300, 200) inside a parent at (100, 50) gives (200, 150). mMouseLocation keeps these
		// relative values for openDialog.
		mMouseLocation.x -= parent.getLocation2().x;
		mMouseLocation.y -= parent.getLocation2().y;
		mEditModel.moveTo(mMouseLocation.x, mMouseLocation.y);
		// The component is added to the parent edit model, not directly to the diagram.
		parent.addChild(mEditModel);
	}
  
  /**
   * Swaps the edit model's delegate for a schema delegate built by the domain factory's delegate
   * model factory for the given project, with null as the middle argument.
   */
  public void initDelegateModel(SchemaEditModel editModel,
			IDomainFactory factory, IProject project) {

		editModel.replaceDelegate(factory.getDelegateModelFactory()
				.createSchemaDelegate(editModel, null, project));
	}

	/**
	 * Marks the given model as created and, once it is connected to the parent,
	 * sizes and places it and adds the new component to the diagram.
	 */
	public void openDialog(SchemaEditModel schemaModel) {

		// The state is marked CREATED before the connection check, so it changes even when the
		// model is not placed.
		schemaModel.setState(EditModelState.CREATED);

		// Sizing and placing happen only once the model is connected to this toolbar's parent.
		if (schemaModel.isConnectedTo(parent)) {

			schemaModel.setPreferredSize(new Dimension(DIMENSION_X,
					DIMENSION_Y));
			// mMouseLocation already holds the parent-relative position computed by the last
			// createStereotypedComponent call.
			schemaModel.moveTo(mMouseLocation.x, mMouseLocation.y);
			// The contains check avoids adding the same edit model to the diagram twice when this
			// method runs repeatedly.
			if (!mDiagramEditModel.getChildren().contains(mEditModel)) {

				mDiagramEditModel.addChild(mEditModel);
			}
		}
	}
  
  /**
	 * Creates the <b>AbstractiondSubMenu</b>.
	 * 
	 */
	private void abstractiondSubMenu(MenuManager contextMenuManager) {

		// Each action writes a "Meta::" qualified name into the wire's comment, sets its label
		// text to a single space, and calls updateWires to refresh the display.
		contextMenuManager.add(new Action(UMLResources
				.getString("ClassDiagram.toolBar.abstraction.label"),
				SystemResourcesManager.dependencStereotypIcon) {

			public void run() {

				wireEditModel.setComment("Meta::Abstraction");
				wireEditModel.setLabelText(" ");
				wireEditModel.updateWires();

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.derive.label"),
				SystemResourcesManager.dependencStereotypIcon) {

			public void run() {

				// Only the derive entry also clears the wire title.
				wireEditModel.setComment("Meta::derive");
				wireEditModel.setLabelText(" ");
				wireEditModel.setTitle("");
				wireEditModel.updateWires();

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Refine.label"),
				SystemResourcesManager.dependencStereotypIcon) {

			public void run() {

				wireEditModel.setComment("Meta::Refine");
				wireEditModel.setLabelText(" ");
				wireEditModel.updateWires();

			}
		});

		contextMenuManager.add(new Action(UMLResources
				.getString("CompoDiag.toolBar.Trace.label"),
				SystemResourcesManager.dependencStereotypIcon) {

			public void run() {

				wireEditModel.setComment("Meta::Trace");
				wireEditModel.setLabelText(" ");
				wireEditModel.updateWires();

			}
		});

	}
  
	/**
	 * Writes the static field, so setting it from any instance changes the edit domain for every
	 * instance of this class.
	 */
	public void setToolBarEditDomain(ToolBarEditDomain toolBarEditDomain) {

		ComponentDiagramDropToolbar.toolBarEditDomain = toolBarEditDomain;

	}

}
