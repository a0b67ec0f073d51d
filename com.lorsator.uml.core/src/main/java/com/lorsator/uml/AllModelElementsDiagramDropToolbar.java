/*
 * Turns a label chosen from a diagram toolbar dropdown into an active GEF tool, and builds pop-up
 * submenus for stereotyped components and abstraction wires. setActiveMenu compares the label,
 * ignoring case, with localized resource strings and hands it to one of five private handlers.
 * Each handler wraps an edit-model builder class in a SimpleFactory, puts it in a creation or
 * connection-creation tool, and installs that tool on the shared edit domain. The edit domain,
 * editor, viewer, last chosen menu and association-class flag are static, so all instances read
 * and write the same values.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AssociationToolBarMenu;
import com.lorsator.uml.diagram.ComponentCreationCommand;
import com.lorsator.uml.diagram.StereotypeAction;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.AssociationClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassArtifactEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassCollaborationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassDataTypeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassSignalEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CommentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentPackageEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentStereotypedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ConstraintEditModelBuilder;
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
import com.lorsator.uml.ui.editors.editmodel.builders.ElementImportDependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PackageImportDependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PackageMergeDependencyEditModelBuilder;
import com.lorsator.uml.uml2.model.builders.ComponentInstanceEditModelBuilder;
import com.pelteno.uml2.model.UMLModelHelper;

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
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class AllModelElementsDiagramDropToolbar extends DropdownSelectionListener {
	/**
	 * Each label field is read from resources when the instance is created. setActiveMenu compares
	 * them, ignoring case, with the chosen label, and the group a field belongs to (component,
	 * dependency, import, note or class) decides which handler runs.
	 */
	private String STEREOTYPED_COMPO_MENU = UMLResources
			.getString("CompoDiag.toolBar.stereotypeComponent.label");
	private String COMPONENT_INSTANCE_MENU = UMLResources
			.getString("CompoDiag.toolBar.componentInstance.label");
	private String CLASS_COMPONENT_MENU = UMLResources
			.getString("CompoDiag.toolBar.classComponent.label");
	private String PACKAGE_COMPONENT_MENU = UMLResources
			.getString("CompoDiag.toolBar.packageComponent.label");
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
	
	private String INTERFACE_REALIZATION_MENU=UMLResources.getString("CompoDiag.toolBar.InterfaceRealization.label");
	
	private String ELEMENT_IMPORT=UMLResources.getString("ClassDiagram.toolBar.importButton.label");
	
	private String PACKAGE_IMPORT=UMLResources.getString("ClassDiagram.toolBar.PackImporButton.label");
	
	private String PACKAGE_MERGE=UMLResources.getString("ClassDiagram.toolBar.PackMergButton.label");
	
	private String COMMENT_MENU=UMLResources.getString("ClassifierEditPart.contextMenu.new.comment.label");
	
	private String CONSTRAINT_MENU=UMLResources.getString("ClassifierEditPart.contextMenu.new.constraint.label");
	
	private String SIGNAL_MENU=UMLResources.getString("ClassDiagramEditPart.contextMenu.signal.label");
	
	private String DEPENDENCY_MENU=UMLResources.getString("ClassDiagram.toolBar.dependency.label");
	
	private String ARTIFACT_MENU=UMLResources.getString("ClassDiagramEditPart.contextMenu.artifact.label");
	
	private String COLLABORATION_MENU=UMLResources.getString("ClassDiagramEditPart.contextMenu.collaboration.label");
	
	private String DATATYPE_MENU=UMLResources.getString("ClassDiagramEditPart.contextMenu.datatype.label");
	
	private String ASSOCIATION_CLASS_MENU=UMLResources.getString("ClassDiagramEditPart.contextMenu.associationClass.label");
	
	private String COMPONENT_REALIZATION_MENU=UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");

	/**
	 * Shared by every instance. Both createSubMenu overloads and createAssociationMenu overwrite
	 * the viewer and editor, and createStereotypedComponent reads them, so the values stored last
	 * are the ones used.
	 */
	private static GraphicalViewer viewer;
	private static AllModelElementsDiagramEditor diagramEditor;
	private static ToolBarEditDomain toolBarEditDomain;
	/**
	 * Written only by setDependenciesMenu and setComponentMenu. The two createSubMenu overloads
	 * read it to decide whether to build a pop-up. While it is still null, both overloads return
	 * without showing anything.
	 */
	private static String currentMenu;
	/** 
	 * Hold reference to helper class for wire
	 */
	public WireEditModel wireEditModel;

	/**
	 * Working state for createStereotypedComponent. It is replaced on each call and holds nothing
	 * between calls that later code relies on.
	 */
	private AllModelElementsDiagramEditModel mDiagramEditModel;

	private ComponentEditModel mEditModel;

	private Point mMouseLocation;

	/**
	 * Preferred size given to every component created from the stereotype submenu: 140 wide by 100
	 * high, passed as a draw2d Dimension.
	 */
	private static final int DIMENSION_X = 140;

	private static final int DIMENSION_Y = 100;

	/**
	 * Prefix for the qualified stereotype names below. For example, AUXILARY_STEREOTYPE becomes
	 * "Standard::Auxiliary", which createStereotypedComponent passes to getApplicableStereotype.
	 */
	private String STANDARD_STEREOTYPE = "Standard::";

	private String AUXILARY_STEREOTYPE = STANDARD_STEREOTYPE + "Auxiliary";

	private String UTILITY_STEREOTYPE = STANDARD_STEREOTYPE + "Utility";

	private String IMPLEMENTATION_CLASS_STEREOTYPE = STANDARD_STEREOTYPE + "ImplementationClass";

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
	 * Static flag returned by isClassAssociation(). setClassesMenu clears it for every class-group
	 * choice and sets it only when the association-class tool is installed, so it reflects the
	 * latest class-group choice.
	 */
	private static boolean isClassAssociation=false;

	private String NOTE_MENU = UMLResources.getString("DiagramEditor.toolBar.noteButton.label");
	private String CLASS_MENU=UMLResources.getString("ClassPropertiesDialog.window.title");
	private String CLASS_TOOL_TIP=UMLResources.getToolTipText(8);
	private String NOTE_TOOL_TIP=UMLResources.getToolTipText(20);
	/**
	 * Read from preferences once, when the instance is created, so later changes to the preference
	 * do not reach this instance.
	 */
	private int psmPref = UMLPreferences.getPSMCodeGenerationPreferences();
	/**
	 * Owner of new stereotyped components. Only the GraphicalEditModel constructor assigns it, and
	 * createStereotypedComponent casts it to SchemaEditModel.
	 */
	private GraphicalEditModel parent;

	/**create new instance of <code>AllModelElementsDiagramDropToolbar</code>.
	 * @param item ToolItem
	 */
	public AllModelElementsDiagramDropToolbar(ToolItem item) {
		// Passes the tool item to DropdownSelectionListener. parent stays null here, so
		// stereotyped components cannot be created through this instance.
		super(item);
	}	
	
	/**
	 * Leaves parent null and touches no shared static state.
	 */
	public AllModelElementsDiagramDropToolbar() {
			}	
	

	/**create new instance of <code>AllModelElementsDiagramDropToolbar</code>.
	 * @param emptyDiagramEditModel GraphicalEditModel 
	 */
	public AllModelElementsDiagramDropToolbar(GraphicalEditModel emptyDiagramEditModel) {
			// This is the only constructor that sets parent. It passes no ToolItem to the
			// superclass.
			parent=emptyDiagramEditModel;
	}	
	
	/**
	 * Invoked when the menu item is clicked. Gets the current menu label and activates the related tool(tool is acivated for
	 * dependency, usage, call, permission, instantiate, abstracttion... all dependency menus).
	 * @param locMenu String
	 */
	@Override
	public void setActiveMenu(String locMenu) {
		// The group flags are computed independently and tested with separate ifs, not else-if. If
		// two resource strings resolve to the same text, every matching handler runs and the tool
		// installed last stays active. A label that matches no group changes nothing. For example,
		// the usage label sets only isDependenciesMenu and so reaches only setDependenciesMenu.
		Boolean isClassesMenu = locMenu.equalsIgnoreCase(SIGNAL_MENU)
				|| locMenu.equalsIgnoreCase(ARTIFACT_MENU)
				|| locMenu.equalsIgnoreCase(COLLABORATION_MENU)
				|| locMenu.equalsIgnoreCase(DATATYPE_MENU)
				|| locMenu.equalsIgnoreCase(ASSOCIATION_CLASS_MENU);
		Boolean isDependenciesMenu = locMenu.equalsIgnoreCase(BINDING_MENU)
				|| locMenu.equalsIgnoreCase(USAGE_MENU)
				|| locMenu.equalsIgnoreCase(ABSTRACTION_MENU)
				|| locMenu.equalsIgnoreCase(CALL_MENU)
				|| locMenu.equalsIgnoreCase(CREATE_MENU)
				|| locMenu.equalsIgnoreCase(DEPLOYMENT_MENU)
				|| locMenu.equalsIgnoreCase(IMPLEMENTATION_MENU)
				|| locMenu.equalsIgnoreCase(RESPONSIBILITY_MENU)
				|| locMenu.equalsIgnoreCase(MANIFESTATION_MENU)
				|| locMenu.equalsIgnoreCase(PERMISSION_MENU)
				|| locMenu.equalsIgnoreCase(SEND_MENU)
				|| locMenu.equalsIgnoreCase(INSTANTIATE_MENU);
		Boolean isComponentMenu = locMenu.equalsIgnoreCase(STEREOTYPED_COMPO_MENU)
				|| locMenu.equalsIgnoreCase(COMPONENT_INSTANCE_MENU)
				|| locMenu.equalsIgnoreCase(CLASS_COMPONENT_MENU)
				|| locMenu.equalsIgnoreCase(PACKAGE_COMPONENT_MENU);
		
		Boolean isImportMenu = locMenu.equalsIgnoreCase(ELEMENT_IMPORT)
				|| locMenu.equalsIgnoreCase(PACKAGE_IMPORT)
				|| locMenu.equalsIgnoreCase(PACKAGE_MERGE);
		
		Boolean isNotesMenu = locMenu.equalsIgnoreCase(CONSTRAINT_MENU)||locMenu.equalsIgnoreCase(COMMENT_MENU);
		if (isDependenciesMenu) {
			setDependenciesMenu(locMenu);
		}
		if(isClassesMenu){
			setClassesMenu(locMenu);
		}
		if(isComponentMenu){
			setComponentMenu(locMenu);
		}
		if(isImportMenu){
			setImportElementPackageDependencyMenu(locMenu);
		}
		if(isNotesMenu){
			setNotesMenu(locMenu);
		}
	}
	
	
	/**
	 *Sets the Constraint and Comment tools in the toolbar. 
	 * @param menuLabel String
	 */
	   private void setNotesMenu(String menuLabel){
		   // Installs a plain GEF CreationTool built on the constraint or comment builder. Any
		   // other label leaves the active tool as it was.
		   if(menuLabel.equalsIgnoreCase(CONSTRAINT_MENU)){
			   CreationTool creationTool = new CreationTool(new SimpleFactory(
						ConstraintEditModelBuilder.class));
				toolBarEditDomain.setActiveTool(creationTool);  
		   }else if(menuLabel.equalsIgnoreCase(COMMENT_MENU)){
			   CreationTool creationTool = new CreationTool(new SimpleFactory(
						CommentEditModelBuilder.class));
				toolBarEditDomain.setActiveTool(creationTool); 
		   }
	   }
	   
	   /**
	    * Static, so the flag is shared by all instances and can be changed from outside the
	    * toolbar.
	    */
	   public static void setClassAssociation(boolean status){
		   isClassAssociation=status;
	   }
	   
	   /**
		 *Sets the Signal,Artifact,Collaboration,DataType,AssociationClass tools in the toolbar. 
		 * @param menuLabel String
	   */
	   private void setClassesMenu(String menuLabel){
		   // Cleared first, so that choosing signal, artifact, collaboration or data type after an
		   // association class does not leave the flag true.
		   setClassAssociation(false);
		   if(menuLabel.equalsIgnoreCase(SIGNAL_MENU)){
			    // Each of these four branches builds a StereotypeAction from a builder class, a
			    // Meta:: qualified name, a label and an image, then runs it at once instead of
			    // adding it to a menu. StereotypeAction decides which tool ends up active.
			    new StereotypeAction(toolBarEditDomain,ClassSignalEditModelBuilder.class,"Meta::signal",null,SIGNAL_MENU,SystemResourcesManager.SIGNAL_IMAGE).run();  
		   }else if(menuLabel.equalsIgnoreCase(ARTIFACT_MENU)){
			   new StereotypeAction(toolBarEditDomain,ClassArtifactEditModelBuilder.class,"Meta::Artifact",null,ARTIFACT_MENU,SystemResourcesManager.ARTIFACT_IMAGE).run();  
			  
		   }else if(menuLabel.equalsIgnoreCase(COLLABORATION_MENU)){
			   new StereotypeAction(toolBarEditDomain,ClassCollaborationEditModelBuilder.class,"Meta::Collaboration",null,COLLABORATION_MENU,SystemResourcesManager.COLLABORATION_IMAGE).run();  
			   
		   }else if(menuLabel.equalsIgnoreCase(DATATYPE_MENU)){
			   new StereotypeAction(toolBarEditDomain,ClassDataTypeEditModelBuilder.class,"Meta::dataType",null,DATATYPE_MENU,SystemResourcesManager.DATATYPE_IMAGE).run();  
			 
		   }else if(menuLabel.equalsIgnoreCase(ASSOCIATION_CLASS_MENU)){
			   // The association class uses a LorsatorCreationTool rather than a StereotypeAction.
			   // The flag is raised just before the tool is installed, so isClassAssociation()
			   // returns true until the next class-group choice or the next setClassAssociation
			   // call.
			   LorsatorCreationTool creationTool = new LorsatorCreationTool(new SimpleFactory(
						AssociationClassEditModelBuilder.class));
			   setClassAssociation(true);
				toolBarEditDomain.setActiveTool(creationTool);  
		   } 
	   }
	/**
	 * Sets the active menu for the DropdownSelectionListener.
	 * @param locMenu String
	 */
	private void setDependenciesMenu(String locMenu) {
		// Stored before the branch, so every dependency label is remembered, including the
		// abstraction label. createSubMenu() builds its pop-up only when this field holds that
		// label.
		currentMenu = locMenu;
		// Every branch installs a LorsatorConnectionCreationTool, so each dependency kind is
		// created as a connection between two elements. The branches differ only in which builder
		// class the factory instantiates.
		if(locMenu.equalsIgnoreCase(USAGE_MENU)){
				LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyUsageEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if (locMenu.equalsIgnoreCase(ABSTRACTION_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyAbstractionEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(CALL_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyCallEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(CREATE_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyCreateEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(DEPLOYMENT_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyDeploymentEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(IMPLEMENTATION_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyImplementationEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(MANIFESTATION_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyManifestationEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(PERMISSION_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyPermissionEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(RESPONSIBILITY_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyResponsibilityEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(SEND_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencySendEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(INSTANTIATE_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyInstanciateEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(BINDING_MENU)){
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(
					new SimpleFactory(DependencyBindingEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(dependencyWire);
		}	
	}
	
	/**
	 * Sets the active menu for the Component palette.
	 * @param locMenu String
	 */
	private void setComponentMenu(String locMenu){
		// Remembered so that createSubMenu(String) can tell the stereotyped-component label was
		// chosen and show the stereotype pop-up.
		currentMenu=locMenu;
		SimpleFactory fact = null;
		CreationTool creationTool;
		// The final else catches any other label. setActiveMenu sends only the four component
		// labels here, so the stereotyped-component label is the one that reaches it and gets
		// ComponentStereotypedEditModelBuilder.
		if(locMenu.equalsIgnoreCase(COMPONENT_INSTANCE_MENU)){

			fact = new SimpleFactory(ComponentInstanceEditModelBuilder.class);
		}else if(locMenu.equalsIgnoreCase(CLASS_COMPONENT_MENU)){
			fact = new SimpleFactory(ClassComponentEditModelBuilder.class);
		}else if(locMenu.equalsIgnoreCase(PACKAGE_COMPONENT_MENU)){
			fact = new SimpleFactory(ComponentPackageEditModelBuilder.class);
		}else
			fact = new SimpleFactory(ComponentStereotypedEditModelBuilder.class);
		// Every component kind gets a plain CreationTool, unlike the connection tools used for
		// dependencies and imports.
		creationTool = new CreationTool(fact);
		toolBarEditDomain.setActiveTool(creationTool);
	}
	/**
	 * Sets the active menu for the Import Elements/Packages Dependencies.
	 * @param locMenu String
	 */
	private void setImportElementPackageDependencyMenu(String locMenu){
		// Unlike the dependency and component handlers, this one does not update currentMenu;
		// neither do the note and class handlers. An earlier dependency or component label
		// therefore still governs both createSubMenu overloads.
		if(locMenu.equalsIgnoreCase(ELEMENT_IMPORT)){
			SimpleFactory fact = new SimpleFactory(ElementImportDependencyEditModelBuilder.class);
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(fact);
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(PACKAGE_IMPORT)){
			SimpleFactory fact = new SimpleFactory(PackageImportDependencyEditModelBuilder.class);
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(fact);
			toolBarEditDomain.setActiveTool(dependencyWire);
		}else if(locMenu.equalsIgnoreCase(PACKAGE_MERGE)){
			SimpleFactory fact = new SimpleFactory(PackageMergeDependencyEditModelBuilder.class);
			LorsatorConnectionCreationTool dependencyWire = new LorsatorConnectionCreationTool(fact);
			toolBarEditDomain.setActiveTool(dependencyWire);
		}
	}

	/**
	 * Refreshes the shared editor and viewer from the edit domain. The stereotype pop-up appears
	 * only when currentMenu holds the stereotyped-component label.
	 */
	@Override
	public void createSubMenu(String itemText) {

		// The cast requires the domain's editor part to be an AllModelElementsDiagramEditor; any
		// other editor raises ClassCastException. The editor and viewer stored here are the ones
		// createStereotypedComponent later reads, so this must run before a submenu entry fires.
		diagramEditor = (AllModelElementsDiagramEditor) toolBarEditDomain
				.getEditorPart();
		viewer = diagramEditor.getGraphicalViewer();

        MenuManager subMenuManager=null;
		// A MenuManager is built only for the stereotyped component label; for any other label
		// nothing is shown.
		if (currentMenu != null && currentMenu.equalsIgnoreCase(STEREOTYPED_COMPO_MENU)) {   
			subMenuManager = new MenuManager(UMLResources.getString("ComponentDiagram.toolBar.componentMenu.label"),
					"ComponentSubMenus");
			sterotypedComponentSubMenu(subMenuManager);
		} 
		if (subMenuManager == null)
			return;
		// The menu is created on the viewer's control and made visible as a pop-up. Choosing an
		// entry runs that entry's Action.
		Menu menu = subMenuManager.createContextMenu(viewer.getControl());
		menu.setVisible(true);
	}

	/**
	 * @param subMenuManager MenuManager
	 */
	private void sterotypedComponentSubMenu(MenuManager subMenuManager) {

		 // Fourteen entries, each calling createStereotypedComponent with its own Standard::
		 // qualified name. For example, the auxiliary entry passes "Standard::Auxiliary" and the
		 // entity entry passes "Standard::Entity".
		 subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.auxiliary.label"),null) {
            public void run() {
            	createStereotypedComponent(AUXILARY_STEREOTYPE);
            }
        });  
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Utility.label"),null) {
            public void run() {
            	createStereotypedComponent(UTILITY_STEREOTYPE);
            }
        });  
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.ImplementationClass.label"),null) {
            public void run() {
            	createStereotypedComponent(IMPLEMENTATION_CLASS_STEREOTYPE);
            }
        });  
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Service.label"),null) {
            public void run() {
            	createStereotypedComponent(SERVICE_STEREOTYPE);
            }
        });  
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Focus.label"),null) {
            public void run() {
            	createStereotypedComponent(FOCUS_STEREOTYPE);
            }
        });
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Implement.label"),null) {
            public void run() {
            	createStereotypedComponent(IMPLEMENT_STEREOTYPE);
            }
        });
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Type.label"),null) {
            public void run() {
            	createStereotypedComponent(TYPE_STEREOTYPE);
            }
        }); 
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.MetaClass.label"),null) {
            public void run() {
            	createStereotypedComponent(METACLASS_STEREOTYPE);
            }
        }); 
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Process.label"),null) {
            public void run() {
            	createStereotypedComponent(PROCESS_STEREOTYPE);
            }
        }); 
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Realization"),null) {
            public void run() {
            	createStereotypedComponent(REALISATION_STEREOTYPE);
            }
        }); 
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.BuildComponent.label"),null) {
            public void run() {
            	createStereotypedComponent(BUILDCOMPONENT_STEREOTYPE);
            }
        }); 
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Specification.label"),null) {
            public void run() {
            	createStereotypedComponent(SPECIFICATION_STEREOTYPE);
            }
        }); 
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Subsystem.label"),null) {
            public void run() {
            	createStereotypedComponent(SUBSYSTEM_STEREOTYPE);
            }
        }); 
        subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Entity.label"),null) {
            public void run() {
            	createStereotypedComponent(ENTITY_STEREOTYPE);
            }
        }); 
	}
	
	/**
	 * Create a new component by setting the given stereotype.
	 * @param stereoType String
	 */
	private void createStereotypedComponent(String stereoType){

		// Needs diagramEditor and viewer stored by createSubMenu, and parent from the
		// GraphicalEditModel constructor. The cursor position is in display coordinates and is
		// converted into the viewer control's coordinates, so the component is placed where the
		// cursor is when the action runs.
		Point mLocation = Display.getDefault().getCursorLocation();
		mDiagramEditModel = (AllModelElementsDiagramEditModel)diagramEditor.getDiagram();
		mMouseLocation = viewer.getControl().toControl(mLocation);
		mEditModel = EditmodelFactory.INSTANCE.createComponent();
		
		// To create UML2.0 compoment by default
		Component component = UMLFactory.eINSTANCE.createComponent();
		
		// The owner is chosen by type. Component is tested before Class because in UML2 Component
		// is a subclass of Class, so a component owner takes the child as a packaged element
		// rather than a nested classifier. If the owner is none of the three types, the new
		// component gets no owner.
		Element target = (Element)((SchemaEditModel)parent).getRepresentedElement();
		if(target instanceof org.eclipse.uml2.uml.Package){
			((org.eclipse.uml2.uml.Package)target).getPackagedElements().add(component);
		}else if(target instanceof Component){
			((Component)target).getPackagedElements().add(component);
		}else if(target instanceof org.eclipse.uml2.uml.Class){
			((org.eclipse.uml2.uml.Class)target).getNestedClassifiers().add(component);
		}	
		// Order matters here: the component is attached to its owner before this lookup, because
		// UML2 resolves applicable stereotypes through the profiles applied to the element's
		// containing package.
		component.applyStereotype(component.getApplicableStereotype(stereoType));
		// The name is generated from the owner with the base "Component" and the Component
		// metaclass. The same name goes to both the UML element and its edit model, so the two
		// match.
		String name = UMLModelHelper.getNextElementName(target, "Component", UMLPackage.eINSTANCE.getComponent());
		component.setName(name);
		mEditModel.setItemName(name);
		// The command ties the edit model to the UML component and to the diagram's project and
		// domain factory. attachDelegate then links the command and parent to the edit model.
		ComponentCreationCommand command = new ComponentCreationCommand(
				mEditModel,component,mDiagramEditModel.getProject(),mDiagramEditModel.getDomainFactory());
		mEditModel.attachDelegate(command,parent);
		mEditModel.setPreferredSize(new Dimension(DIMENSION_X, DIMENSION_Y));
		// Adding zero leaves the point unchanged, so the model's position is exactly the converted
		// cursor point. For example, a cursor at (300, 200) in control coordinates moves the model
		// to (300, 200).
		int locX =mMouseLocation.x + 0;
		int locy =mMouseLocation.y + 0;
		mMouseLocation.x=locX;
		mMouseLocation.y=locy;
		mEditModel.moveTo(mMouseLocation.x, mMouseLocation.y);
		// Added to parent last, after the name, command, size and position are all set.
		parent.addChild(mEditModel);
				
	}

	/**
	 * Creates SubMenu
	 */
	public void createSubMenu()
	{
		// Does the same refresh of the shared editor and viewer as the String overload. This
		// overload shows the abstraction pop-up only when currentMenu holds the abstraction label,
		// which setDependenciesMenu stores.
		diagramEditor = (AllModelElementsDiagramEditor) toolBarEditDomain
				.getEditorPart();
		viewer = diagramEditor.getGraphicalViewer();	

		MenuManager subMenuManager=null;
		// A MenuManager is built only for the abstraction label; for any other label nothing is
		// shown.
		if (currentMenu != null && currentMenu.equalsIgnoreCase(ABSTRACTION_MENU)) {   
			subMenuManager = new MenuManager(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"), "AbstractionSubMenus");
			abstractiondSubMenu(subMenuManager);
		} 
		if (subMenuManager == null)
			return;

		Menu menu = subMenuManager.createContextMenu(viewer.getControl());
		menu.setVisible(true);

	}

	/**
	 * Creates Association MenuItem
	 * @param item ToolItem
	 */
	public void createAssociationMenu(ToolItem item)
	{
		// Stores the viewer in the shared field and builds an AssociationToolBarMenu for the tool
		// item. The menu object is not kept in this class.
		viewer = ((AllModelElementsDiagramEditor) toolBarEditDomain.getEditorPart()).getGraphicalViewer();
		new AssociationToolBarMenu(toolBarEditDomain,item);

	}

	/**
	 * @param subMenuManager MenuManager
	 */
	private void abstractiondSubMenu(MenuManager subMenuManager) {

		// Each entry rewrites the shared wireEditModel: it sets a Meta:: comment and a label text
		// of one space, then calls updateWires. Only the derive entry also sets the status to an
		// empty string.
		subMenuManager.add(new Action(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"), SystemResourcesManager.ABSTRACTION_IMAGE) {
            public void run() {
           	 wireEditModel.setComment("Meta::Abstraction");
   			 wireEditModel.setLabelText(" ");
   			 wireEditModel.updateWires();
                    
            }
        });
		subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.derive.label"), SystemResourcesManager.ABSTRACTION_IMAGE) {
            public void run() {
           	 wireEditModel.setComment("Meta::derive");
   			 wireEditModel.setLabelText(" ");
   			 wireEditModel.setStatus("");
   			 wireEditModel.updateWires();
                    
            }
        });
		subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Refine.label"), SystemResourcesManager.ABSTRACTION_IMAGE) {
            public void run() {
           	 wireEditModel.setComment("Meta::Refine");
   			 wireEditModel.setLabelText(" ");
   			 wireEditModel.updateWires();
                    
            }
        });
		subMenuManager.add(new Action(UMLResources.getString("CompoDiag.toolBar.Trace.label"), SystemResourcesManager.ABSTRACTION_IMAGE) {
            public void run() {
            	 wireEditModel.setComment("Meta::Trace");
   			 wireEditModel.setLabelText(" ");
   			 wireEditModel.updateWires();
                    
            }
        });	
		
	}
	
	
	/**
	 * Returns the shared flag, which is true only if the latest class-group choice, or the latest
	 * setClassAssociation call, selected the association class.
	 */
	public static boolean isClassAssociation() {
		return isClassAssociation;
	}

	/**
	 * Must be called before setActiveMenu, either createSubMenu overload or createAssociationMenu,
	 * because each of them uses the domain. The field is static, so this call sets it for every
	 * instance.
	 */
	public void setToolBarEditDomain(ToolBarEditDomain editdomain){
		toolBarEditDomain=editdomain;
	}
}
