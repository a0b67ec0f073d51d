/*
 * Responds to picks from diagram toolbar dropdowns by comparing the chosen label, ignoring case,
 * with localized label strings and installing a matching GEF creation tool on a shared
 * ToolBarEditDomain: a plain CreationTool for components and nodes, a
 * LorsatorConnectionCreationTool for dependency and realization connections. The set*Menu methods
 * record each pick in the static currentMenu, and the createSubMenu overloads read it to decide
 * whether to pop up a context menu of stereotype or abstraction variants over the diagram viewer.
 * Picking a stereotype builds a node or component edit model tagged with a status string and gives
 * it a schema delegate. openDialog then sizes and places it at the pointer, reading the
 * mDiagramEditModel and mMouseLocation fields that the creation method set just before.
 * setToolBarEditDomain has to run before all of this, because every path dereferences that static
 * field.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.builders.DeploymentStereotypedNodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DeviceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ExecutionEnvironmentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NodeEditModelBuilder;
import com.lorsator.uml.uml2.model.builders.ComponentInstanceEditModelBuilder;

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
 * Overrides setActiveMenu and createSubMenu(String) from DropdownSelectionListener. The fields
 * viewer, diagramEditor, toolBarEditDomain and currentMenu are static, so a domain or selection
 * recorded through one instance is seen by every instance.
 */
public class DeploymentDiagramDropToolbar extends DropdownSelectionListener
{
	/**
	 * Each label is fetched from UMLResources when an instance is constructed. Incoming menu names
	 * are compared with these texts through equalsIgnoreCase, so callers must pass the displayed
	 * localized strings, not resource keys.
	 */
	private String STEREOTYPED_COMPO_MENU = UMLResources.getString("CompoDiag.toolBar.stereotypeComponent.label");
	private String COMPONENT_INSTANCE_MENU = UMLResources.getString("CompoDiag.toolBar.componentInstance.label");
	private String CLASS_COMPONENT_MENU = UMLResources.getString("CompoDiag.toolBar.classComponent.label");
	private String PACKAGE_COMPONENT_MENU = UMLResources.getString("CompoDiag.toolBar.packageComponent.label");

	/**
	 * Dependency labels; setDependenciesMenu maps each of these twelve to its own dependency
	 * builder.
	 */
	private String ABSTRACTION_MENU = UMLResources.getString("ClassDiagram.toolBar.abstraction.label");
	private String USAGE_MENU = UMLResources.getString("ClassDiagram.toolBar.usage.label");
	private String  CALL_MENU= UMLResources.getString("ClassDiagram.toolBar.call.label");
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
	 * Realization labels, handled by setGeneralizationMenu.
	 */
	private String INTERFACE_REALIZATION_MENU = UMLResources.getString("CompoDiag.toolBar.InterfaceRealization.label");
	private String COMPONENT_REALIZATION_MENU = UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");	
	/**
	 * Node labels, handled by setInstanceNodeMenu.
	 */
	private String NODE_MENU = UMLResources.getString("DeploymentDiagram.toolBar.nodeButton.label");
	private String STEREOTYPED_NODE_MENU = UMLResources.getString("DeploymentDiagram.toolbar.stereotypedNodeMenu.label");
	private String DEVICE_MENU =  UMLResources.getString("DeploymentDiagram.toolbar.deviceMenu.label");
	private String EXEC_ENV_MENU = UMLResources.getString("DeploymentDiagram.toolbar.executionEnvironmentMenu.label");	
		
	/**
	 * Reassigned from the tool domain's editor each time a submenu is built. The menu actions read
	 * it later to convert screen points into control coordinates, so createStereotypedNode uses
	 * whatever viewer the last submenu build stored.
	 */
	private static GraphicalViewer viewer;
	/**
	 * Reassigned together with viewer. createStereotypedComponent reads its diagram when a
	 * component stereotype action runs.
	 */
	private static DiagramEditor diagramEditor;
	/**
	 * Shared by every instance and set only through setToolBarEditDomain; every tool change and
	 * submenu build dereferences it.
	 */
	private static ToolBarEditDomain toolBarEditDomain;
	/**
	 * Holds the last label routed by a set*Menu method and stays null until the first selection.
	 * Both createSubMenu overloads test it with a constant's equalsIgnoreCase, which returns false
	 * for null, so no menu appears before a selection.
	 */
	private static String currentMenu;
	
	/**
	 * The wire that the abstraction actions relabel; it is read when an action runs, not when the
	 * menu is built, so it must refer to the intended wire by then.
	 */
	public WireEditModel wireEditModel;
	/**
	 * The diagram receiving the most recently created object. It is set by createStereotypedNode
	 * or createStereotypedComponent immediately before openDialog reads it.
	 */
	private DiagramEditModel mDiagramEditModel;

	/**
	 * Keeps the last stereotyped component built by createStereotypedComponent.
	 */
	private ComponentEditModel mEditModel;
	/**
	 * Pointer position in the viewer control's coordinate space, set just before openDialog, which
	 * moves the new object there.
	 */
	private Point mMouseLocation;
	/**
	 * openDialog applies these as the preferred size of each newly placed object: 140 wide by 100
	 * high.
	 */
	private static final int DIMENSION_X = 140;
	private static final int DIMENSION_Y = 100;
	
	/**
	 * Constructor for DeploymentDiagramDropToolbar
	 */
	public DeploymentDiagramDropToolbar(ToolItem item)
	{
		super(item);
	}

	/**
	 * Constructor without a tool item
	 */
	public DeploymentDiagramDropToolbar()
	{
	}

	/**
	 * Sets the appropriate currentMenu based on the selected button.
	 */
	@Override
	public void setActiveMenu(String menuName)
	{
		// The four groups are tested against the same name and dispatched by independent ifs
		// rather than else-if. A name matching labels in two groups would therefore run both
		// setters, and the later one's tool would stay active. A name in no group changes neither
		// the active tool nor currentMenu.
		Boolean componentMenu = (menuName.equalsIgnoreCase(STEREOTYPED_COMPO_MENU) 
								 || menuName.equalsIgnoreCase(COMPONENT_INSTANCE_MENU) 
								 || menuName.equalsIgnoreCase(CLASS_COMPONENT_MENU)
								 || menuName.equalsIgnoreCase(PACKAGE_COMPONENT_MENU));
								 
		// Twelve dependency labels; each one has its own branch in setDependenciesMenu.
		Boolean dependenciesMenu = (menuName.equalsIgnoreCase(BINDING_MENU) 
								    || menuName.equalsIgnoreCase(USAGE_MENU) 
								    || menuName.equalsIgnoreCase(ABSTRACTION_MENU)
								    || menuName.equalsIgnoreCase(CALL_MENU)
								    || menuName.equalsIgnoreCase(CREATE_MENU)								 
								    || menuName.equalsIgnoreCase(DEPLOYMENT_MENU)
								    || menuName.equalsIgnoreCase(IMPLEMENTATION_MENU)
								    || menuName.equalsIgnoreCase(RESPONSIBILITY_MENU)
								    || menuName.equalsIgnoreCase(MANIFESTATION_MENU)	
								    || menuName.equalsIgnoreCase(PERMISSION_MENU)
								    || menuName.equalsIgnoreCase(SEND_MENU)									     				
								    || menuName.equalsIgnoreCase(INSTANTIATE_MENU));								 

		// Interface realization and component realization labels, both installed as connection
		// tools.
		Boolean generalizationMenu = (menuName.equalsIgnoreCase(INTERFACE_REALIZATION_MENU) 
									|| menuName.equalsIgnoreCase(COMPONENT_REALIZATION_MENU));							
	
	
		// This group covers the node, stereotyped node, device and execution environment labels,
		// and it is the only route from here into setInstanceNodeMenu.
		Boolean instanceNodeMenu = (menuName.equalsIgnoreCase(NODE_MENU)
									|| menuName.equalsIgnoreCase(STEREOTYPED_NODE_MENU)
									|| menuName.equalsIgnoreCase(DEVICE_MENU) 
									|| menuName.equalsIgnoreCase(EXEC_ENV_MENU));
									
			
		if (componentMenu)
		{
			setComponentMenu(menuName);
		}

		if (dependenciesMenu)
		{
			setDependenciesMenu(menuName);
		}
		
		if (generalizationMenu)
		{
			setGeneralizationMenu(menuName);
		}
		
		// Example: a name equal to the node label, in any letter case, sets currentMenu to it and
		// installs a CreationTool whose factory makes NodeEditModelBuilder.
		if (instanceNodeMenu)
		{
			setInstanceNodeMenu(menuName);
		}
		
	}

	/**
	 * The creation tool is registered based on the currentMenu.
	 */
	private void setComponentMenu(String menuName)
	{
		
		// currentMenu is set before the tool is installed so that a later createSubMenu(String)
		// call sees the component pick; only the stereotyped component label makes that call show
		// a menu.
		currentMenu = menuName;
		SimpleFactory factory=null;

		if (menuName.equalsIgnoreCase(COMPONENT_INSTANCE_MENU))
		{
			// GEF's SimpleFactory instantiates the given class reflectively for each creation
			// request, so every builder class passed here needs an accessible no-argument
			// constructor.
			factory = new SimpleFactory(ComponentInstanceEditModelBuilder.class);				
		} else if (menuName.equalsIgnoreCase(CLASS_COMPONENT_MENU)) {
			factory = new SimpleFactory(ClassComponentEditModelBuilder.class);			
		} else if (menuName.equalsIgnoreCase(PACKAGE_COMPONENT_MENU)) {
			factory = new SimpleFactory(ComponentPackageEditModelBuilder.class);			
		} else {			
			// Reached by the stereotyped component label, because setActiveMenu calls this method
			// only for the four component labels and the other three are tested above.
			factory = new SimpleFactory(ComponentStereotypedEditModelBuilder.class);
		}			
		
		// The component and node menus install a plain CreationTool. The dependency and
		// realization menus install LorsatorConnectionCreationTool instead.
		CreationTool tool = new CreationTool(factory);
		// The new tool becomes the domain's active tool, so the next creation gesture on the
		// canvas asks the factory for a fresh builder.
		toolBarEditDomain.setActiveTool(tool);
		
	}
		
	/**
	 * Installs a LorsatorConnectionCreationTool for the chosen dependency kind, with one builder
	 * class per label. There is no fallback branch, so an unmatched name would only update
	 * currentMenu; setActiveMenu calls this only after one of the twelve labels has matched.
	 */
	private void setDependenciesMenu(String menuName)
	{
		
		currentMenu = menuName;
		if (menuName.equalsIgnoreCase(USAGE_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyUsageEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 
		else if (menuName.equalsIgnoreCase(ABSTRACTION_MENU))
		{
			// The abstraction label is also the only value of currentMenu for which the
			// no-argument createSubMenu shows its menu of abstraction kinds.
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyAbstractionEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 		
		else if (menuName.equalsIgnoreCase(CALL_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyCallEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 		
		else if (menuName.equalsIgnoreCase(CREATE_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyCreateEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 					
		else if (menuName.equalsIgnoreCase(DEPLOYMENT_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyDeploymentEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 					
		else if (menuName.equalsIgnoreCase(IMPLEMENTATION_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyImplementationEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 			
		else if (menuName.equalsIgnoreCase(MANIFESTATION_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyManifestationEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 					
		else if (menuName.equalsIgnoreCase(PERMISSION_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyPermissionEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 					
		else if (menuName.equalsIgnoreCase(RESPONSIBILITY_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyResponsibilityEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 					
		else if (menuName.equalsIgnoreCase(SEND_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencySendEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 					
		else if (menuName.equalsIgnoreCase(INSTANTIATE_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyInstanciateEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 							
		else if (menuName.equalsIgnoreCase(BINDING_MENU))
		{
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyBindingEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 					
	}

	
	/**
	 * Two independent ifs rather than else-if. If both localized labels were equal, both tools
	 * would be installed in turn and the component realization tool would remain active.
	 */
	private void setGeneralizationMenu(String menuName)
	{
		currentMenu = menuName;
		if (menuName.equalsIgnoreCase(INTERFACE_REALIZATION_MENU))
		{
			// The interface realization label maps to ComponentImplementsEditModelBuilder, not to
			// a builder named after realization.
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(ComponentImplementsEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);
		} 
		
		if (menuName.equalsIgnoreCase(COMPONENT_REALIZATION_MENU)) 
		{	
			LorsatorConnectionCreationTool tool = new LorsatorConnectionCreationTool(new SimpleFactory(ComponentRealizationEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(tool);	
		}		
			
	}
	
	private void setInstanceNodeMenu(String menuName)
	{
		currentMenu = menuName;
		// setActiveMenu calls this private method only after one of the four node labels has
		// matched, so one of the branches below assigns factory.
		SimpleFactory factory = null;
		
		if (menuName.equalsIgnoreCase(NODE_MENU)) 
		{
			factory = new SimpleFactory(NodeEditModelBuilder.class);
		} else if (menuName.equalsIgnoreCase(STEREOTYPED_NODE_MENU)) {
			factory = new SimpleFactory(DeploymentStereotypedNodeEditModelBuilder.class);
		} else if (menuName.equalsIgnoreCase(DEVICE_MENU)) {
			factory = new SimpleFactory(DeviceEditModelBuilder.class);
		} else if (menuName.equalsIgnoreCase(EXEC_ENV_MENU)) {
			factory = new SimpleFactory(ExecutionEnvironmentEditModelBuilder.class);
		} 
		
		// A node is created as a plain CreationTool, like the component entries, rather than
		// through the connection tool.
		CreationTool tool = new CreationTool(factory);
		toolBarEditDomain.setActiveTool(tool);		
	}
	
	/**
	 * Creates the sub menu for each button based on the currentMenu.
	 */
	@Override
	public void createSubMenu(String menuName)
	{
		// Editor and viewer are refreshed before the guard, so they are updated even when no menu
		// is shown. The cast assumes the domain's editor part is a DiagramEditor.
		diagramEditor = (DiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = diagramEditor.getGraphicalViewer();
		MenuManager menu = null;
		
		// The menuName argument is not consulted; the choice rests on currentMenu. Only the
		// stereotyped component label builds a menu; for any other label nothing is shown.
		if (!STEREOTYPED_COMPO_MENU.equalsIgnoreCase(currentMenu))
		{
			return;
		}
		// Once past the guard this test always holds, so menu is non-null when createContextMenu
		// is called below.
		if (currentMenu.equalsIgnoreCase(STEREOTYPED_COMPO_MENU)) 
		{
			menu = new MenuManager(UMLResources.getString("ComponentDiagram.toolBar.componentMenu.label"), "ComponentSubMenus");
			// Fills the menu with the fourteen component stereotype actions.
			sterotypedComponentSubMenu(menu);
		} 
		
		// Builds an SWT popup owned by the viewer's control and makes it visible; choosing an
		// entry runs createStereotypedComponent.
		Menu menuWidget = menu.createContextMenu(viewer.getControl());
		menuWidget.setVisible(true);


	}

	/**
	 * this method creates the abstraction sub menu of the dependencies button
	 */
	public void createSubMenu()
	{
		// Same sequence as the overload above, keyed to the abstraction label instead of the
		// stereotyped component label.
		diagramEditor = (DiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = diagramEditor.getGraphicalViewer();
		MenuManager menu = null;
		
		// Only the abstraction label builds a menu; for any other label nothing is shown.
		if (!ABSTRACTION_MENU.equalsIgnoreCase(currentMenu))
		{
			return;
		}
		if (currentMenu.equalsIgnoreCase(ABSTRACTION_MENU)) 
		{
			menu = new MenuManager(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"), "AbstractionSubMenus");
			// Fills the menu with the four abstraction kinds that retag wireEditModel.
			abstractiondSubMenu(menu);
		} 
		
		Menu menuWidget = menu.createContextMenu(viewer.getControl());
		menuWidget.setVisible(true);
	}





	/**
	 * Adds fourteen actions, one per component stereotype. Each passes a status string such as
	 * Component_Service to createStereotypedComponent, which places the new component at the
	 * pointer position at the moment the action runs.
	 */
	private void sterotypedComponentSubMenu(MenuManager menu)
	{
	

		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.auxiliary.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_Auxiliary");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Utility.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_Utility");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.ImplementationClass.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_ImplementationClass");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Service.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_Service");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Focus.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_Focus");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Implement.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_Implement");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Type.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_Type");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.MetaClass.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_MetaClass");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Process.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_Process");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Realization"), null)
		{
			public void run()
			{
				// The label key here has no .label suffix, unlike the other entries; the status
				// string passed on follows the same Component_ pattern.
				createStereotypedComponent("Component_Realization");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.BuildComponent.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_BuildComponent");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Specification.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_Specification");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Subsystem.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_Subsystem");
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Entity.label"), null)
		{
			public void run()
			{
				createStereotypedComponent("Component_Entity");
			}
		});
	}	
	
	/**
	 * Builds a popup of twenty-seven node stereotypes without consulting currentMenu. Each action
	 * captures the caller's loc, a display-relative point, and passes it with a Node_ status
	 * string to createStereotypedNode. Because loc is captured, a node lands where the caller
	 * asked, not where the menu item was clicked. The viewer refreshed here is the one
	 * createStereotypedNode later uses for the coordinate conversion.
	 */
	public void createInstanceSterotypedNodeSubMenu(final Point loc)
	{
		Point point = null;
		diagramEditor = (DiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = diagramEditor.getGraphicalViewer();
		// The menu id NodeSubMenus identifies this manager; the first argument is its localized
		// title.
		MenuManager menu = new MenuManager(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.label"), "NodeSubMenus");
			
		// The first eight entries carry no image. From the cloud entry on, each action shows an
		// image from SystemResourcesManager.
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.auxiliary.label"), null)
		{
			public void run()
			{
				createStereotypedNode("Node_Auxiliary", loc);
			}
		});	
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.focus.label"), null)
		{
			public void run()
			{
				createStereotypedNode("Node_Focus", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.implementationClass.label"), null)
		{
			public void run()
			{
				createStereotypedNode("Node_ImplementationClass", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.metaclass.label"), null)
		{
			public void run()
			{
				createStereotypedNode("Node_Metaclass", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.type.label"), null)
		{
			public void run()
			{
				createStereotypedNode("Node_Type", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.utility.label"), null)
		{
			public void run()
			{
				createStereotypedNode("Node_Utility", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.realization.label"), null)
		{
			public void run()
			{
				createStereotypedNode("Node_Realization", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.specification.label"), null) 
		{
			public void run()
			{
				createStereotypedNode("Node_Specification", loc);
			}
		});
		// Passing an image as the second Action argument shows it beside the label in the popup.
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.cloud.label"), SystemResourcesManager.NODE_CLOUD_IMAGE) {

			public void run()
			{
				createStereotypedNode("Node_Cloud", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.communicationLink.label"), SystemResourcesManager.NODE_COMMUNICATION_LINK_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_CommunicationLink", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.desktop.label"), SystemResourcesManager.NODE_DESKTOP_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Desktop", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.ethernet.label"), SystemResourcesManager.NODE_ETHERNET_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Ethernet", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.fax.label"), SystemResourcesManager.NODE_FAX_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Fax", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.fddi.label"), SystemResourcesManager.NODE_FDDI_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_FDDI", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.hub.label"), SystemResourcesManager.NODE_HUB_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Hub", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.laptop.label"), SystemResourcesManager.NODE_LAPTOP_IMAGE){

			public void run()
			{
				createStereotypedNode("Node_Laptop", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.mainframe.label"), SystemResourcesManager.NODE_MAINFRAME_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Mainframe", loc);
			}
		});
		// The mini computer entry reuses the mainframe image; only its status string,
		// Node_MiniComputer, differs from the mainframe entry.
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.miniComputer.label"), SystemResourcesManager.NODE_MAINFRAME_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_MiniComputer", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.modem.label"), SystemResourcesManager.NODE_MODEM_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Modem", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.plotter.label"), SystemResourcesManager.NODE_PLOTTER_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Plotter", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.printer.label"), SystemResourcesManager.NODE_PRINTER_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Printer", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.radioTower.label"), SystemResourcesManager.NODE_RADIO_TOWER_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_RadioTower", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.router.label"), SystemResourcesManager.NODE_ROUTER_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Router", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.Satellite.label"), SystemResourcesManager.NODE_SATELLITE_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Satellite", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.satelliteDish.label"), SystemResourcesManager.NODE_SATELLITE_DISH_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_SatelliteDish", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.scanner.label"), SystemResourcesManager.NODE_SCANNER_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Scanner", loc);
			}
		});
		menu.add(new Action(UMLResources.getString("ObjectDiagram.toolBar.instanceSubMenu.createStereotypedNode.tower.label"), SystemResourcesManager.NODE_TOWER_IMAGE)
		{

			public void run()
			{
				createStereotypedNode("Node_Tower", loc);
			}
		});
		// Shows the popup over the viewer's control; nothing is created until an entry is chosen.
		Menu menuWidget = menu.createContextMenu(viewer.getControl());
		menuWidget.setVisible(true);
		
		
	}	
		/**
		 * Works only while a deployment diagram editor is active, because both the editor part and
		 * its diagram are cast to deployment types; another editor kind would raise a
		 * ClassCastException.
		 */
		private void createStereotypedNode(String type, Point loc)
		{
			
			Display.getDefault();
			
			mDiagramEditModel = (DeploymentDiagramEditModel) ((DeploymentDiagramEditor) toolBarEditDomain.getEditorPart()).getDiagram();
		
			// toControl subtracts the control's display origin. Example: loc (500, 300) with the
			// control's origin at display (200, 100) gives mMouseLocation (300, 200).
			mMouseLocation = viewer.getControl().toControl(loc);
			

			NodeEditModel editModel = EditmodelFactory.INSTANCE.createNode();
			// The Node_ status string chosen in the menu is the only thing distinguishing one
			// stereotyped node from another at this point.
			editModel.setStatus(type);
			// The delegate is built from the diagram's own domain factory and project, so the node
			// belongs to the same project as the diagram it is added to.
			initDelegateModel(editModel, mDiagramEditModel.getDomainFactory(), mDiagramEditModel.getProject());
			
			// Relies on mDiagramEditModel and mMouseLocation having been assigned above, since
			// openDialog reads both fields.
			openDialog(editModel);
		}
	/**
	 * This method creates the stereotyped component objects.
	 */
	private void createStereotypedComponent(String type)
		{				
			// Unlike node creation, the position comes from the pointer at the moment the action
			// runs, read in display coordinates.
			Point loc = Display.getDefault().getCursorLocation();
			
			// Uses the static diagramEditor stored by the last createSubMenu call and assumes its
			// diagram is a component diagram; any other diagram type raises a ClassCastException.
			mDiagramEditModel = (ComponentDiagramEditModel) diagramEditor.getDiagram();

			// Converted to control coordinates the same way as for nodes: a cursor at (500, 300)
			// over a control at display (200, 100) gives (300, 200).
			mMouseLocation = viewer.getControl().toControl(loc);
			
			mEditModel = EditmodelFactory.INSTANCE.createComponent();
			mEditModel.setStatus(type);
			// As with nodes, the delegate comes from the target diagram's domain factory and
			// project.
			initDelegateModel(mEditModel, mDiagramEditModel.getDomainFactory(), mDiagramEditModel.getProject());
						
			openDialog(mEditModel);
		}
	/**
	 * Initialize Delegate Model
	 */
	public void initDelegateModel(SchemaEditModel editModel, IDomainFactory domainFactory, IProject project)
	{
		// Asks the domain factory's delegate model factory for a schema delegate bound to
		// editModel, passing null as the second argument and the given project, and installs it in
		// place of the edit model's current delegate.
		editModel.replaceDelegate(domainFactory.getDelegateModelFactory().createSchemaDelegate(editModel, null, project));		
	}		
	
	/**
	 * Marks the new object as created and, once connected to the diagram,
	 * places it at the mouse location and adds it to the diagram.
	 */
	public void openDialog(SchemaEditModel newObject)
	{						
			// The state is set before the connection test, so an object that is not connected is
			// still marked CREATED even though it is never placed or added.
			newObject.setState(EditModelState.CREATED);
			// Only an object that reports a connection to mDiagramEditModel is sized, moved and
			// added. Otherwise the method returns with the object left outside the diagram.
			if (newObject.isConnectedTo(mDiagramEditModel))
			{
				// use predefined dimension
				newObject.setPreferredSize(
						new Dimension(DIMENSION_X, DIMENSION_Y));
				// Example: with mMouseLocation (300, 200), the new 140 by 100 object is moved to x
				// 300, y 200.
				newObject.moveTo(mMouseLocation.x, mMouseLocation.y);
				// The contains check keeps the object from being added to the diagram's children
				// twice when it is already one of them.
				if (!mDiagramEditModel.getChildren().contains(newObject))
						{

							mDiagramEditModel.addChild(newObject);
						}
			}
	}
	
	/*
	 * This method creates the abstraction sub menu 
	 */
	private void abstractiondSubMenu(MenuManager menu)
	{

		// Each of the four actions writes a Meta:: tag naming the abstraction kind into
		// wireEditModel's comment, sets its label text to a single space, and then calls
		// updateWires so the change is applied. All four share ABSTRACTION_IMAGE.
		menu.add(new Action(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"), SystemResourcesManager.ABSTRACTION_IMAGE){
			public void run()
			{
				wireEditModel.setComment("Meta::Abstraction");
				wireEditModel.setLabelText(" ");
				wireEditModel.updateWires();
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.derive.label"), SystemResourcesManager.ABSTRACTION_IMAGE){
			public void run()
			{
				wireEditModel.setComment("Meta::derive");
				wireEditModel.setLabelText(" ");
				wireEditModel.updateWires();
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Refine.label"), SystemResourcesManager.ABSTRACTION_IMAGE){
			public void run()
			{
				wireEditModel.setComment("Meta::Refine");
				wireEditModel.setLabelText(" ");
				wireEditModel.updateWires();
			}
		});
		menu.add(new Action(UMLResources.getString("CompoDiag.toolBar.Trace.label"), SystemResourcesManager.ABSTRACTION_IMAGE){
			public void run()
			{
				wireEditModel.setComment("Meta::Trace");
				wireEditModel.setLabelText(" ");
				wireEditModel.updateWires();
			}
		});	
	}
	
		
	/**
	 * Stores the domain in a static field, so the last domain set through any instance is used by
	 * all instances. It must be called before setActiveMenu or any submenu method, because each of
	 * them dereferences this field.
	 */
	public void setToolBarEditDomain(ToolBarEditDomain toolBarEdit)
	{
		toolBarEditDomain = toolBarEdit;

	}
}
