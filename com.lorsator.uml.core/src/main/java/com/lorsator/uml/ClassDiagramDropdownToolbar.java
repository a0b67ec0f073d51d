/*
 * Turns selections from a UML class diagram's toolbar drop-downs into the active tool of a shared
 * ToolBarEditDomain. It also builds pop-up menus whose actions create classes that carry
 * stereotypes at the mouse position. setActiveMenu compares the chosen label with the label fields
 * below and passes it to one method per group; each group method installs a GEF creation or
 * connection tool built from a SimpleFactory of an edit-model builder class. The createXxxMenu and
 * submenu methods read the editor and its graphical viewer from that edit domain, so
 * setToolBarEditDomain or the public static field must be set before any of them runs. The edit
 * domain, viewer, last dependency choice and the ejb, spring, struts and web values and type codes
 * are static, so every instance shares them; createClass clears most of them after each creation.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AssociationToolBarMenu;
import com.lorsator.uml.diagram.StereotypeAction;
import com.lorsator.uml.diagram.CreateElementCommand3;
import com.lorsator.uml.diagram.HibernateToolBarMenu;
import com.lorsator.uml.diagram.CreateAtCursorAction;
import com.lorsator.uml.diagram.WebServiceMenuBuilder;
import com.lorsator.uml.diagram.StrutsToolBarMenu;
import com.lorsator.uml.diagram.SpringMenuBuilder;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.AssociationClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.BMPTaggedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CMPTaggedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassArtifactEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassBMPBeanEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassCMPBeanEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassCollaborationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassDataTypeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassJPAEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassMessageDrivenBeanEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassSessionBeanEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassSignalEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CommentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ConstraintEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyAbstractionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyBindingEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyCallEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyCreateEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyDeploymentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyImplementationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyInstanciateEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyManifestationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyPermissionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyResponsibilityEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencySendEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyUsageEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementImportDependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.EmbeddableClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InterfaceRealizationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.JPAEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.MDBTaggedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.MappedSuperClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PackageImportDependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PackageMergeDependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RealizationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.SessionBeanTaggedEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.SubstitutionEditModelBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypePropertyDialog;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Stereotype;

/**
 * This class provide all the drop-down menus for the class diagram.
 */

public class ClassDiagramDropdownToolbar extends DropdownSelectionListener {

	/************** Menu Items  **************/
	
	/** Menus labels for Notes menu */
	private String COMMENT_MENU =  UMLResources.getString("ClassifierEditPart.contextMenu.new.comment.label");   
	/**
	 * The label strings also serve as menu identifiers: setActiveMenu compares the incoming id
	 * with these fields, ignoring case, so changing a resource key or its text changes which
	 * selection is recognised and which builder is used.
	 */
	private String CONSTRAINT_MENU =  UMLResources.getString("ClassifierEditPart.contextMenu.new.constraint.label");   
	/** Menus labels for Classes menu */
	private String SIGNAL_MENU = UMLResources.getString("ClassDiagramEditPart.contextMenu.signal.label");
	/**
	 * Each dependency label from here on, together with CALL_MENU through SEND_MENU further down,
	 * maps to exactly one dependency builder in setDependenciesMenu.
	 */
	private String BINDING_MENU = UMLResources.getString("ClassDiagram.toolBar.binding.label");;
	private String USAGE_MENU =UMLResources.getString("ClassDiagram.toolBar.usage.label");;
	private String ABSTRACTION_MENU =UMLResources.getString("ClassDiagram.toolBar.abstraction.label");;
	private String INSTANTIATE_MENU =UMLResources.getString("ClassDiagram.toolBar.instantiate.label");;
	private String DEPENDENCY_MENU = UMLResources.getString("ClassDiagram.toolBar.dependency.label");;
	/**
	 * Artifact, collaboration, datatype and signal do not install a tool directly; setClassesMenu
	 * runs a StereotypeAction for each, passing the builder class, a stereotype name and the
	 * label.
	 */
	private String ARTIFACT_MENU = UMLResources.getString("ClassDiagramEditPart.contextMenu.artifact.label");
	private String COLLABORATION_MENU = UMLResources.getString("ClassDiagramEditPart.contextMenu.collaboration.label");
	private String DATATYPE_MENU = UMLResources.getString("ClassDiagramEditPart.contextMenu.datatype.label");
	/**
	 * The association-class label is the one class-group choice that installs a
	 * LorsatorCreationTool and sets the static isClassAssociation flag to true.
	 */
	private String ASSOCIATION_CLASS_MENU =  UMLResources.getString("ClassDiagramEditPart.contextMenu.associationClass.label");
	/** Menus labels for JPA menu */
	private String JPA_PERSISTENCE_ITEM = UMLResources.getString("ClassDiagram.toolBar.jpaPersistence.label");
	private String JPA_SERVICE_ITEM = UMLResources.getString("ClassDiagram.toolBar.jpaService.label");
	
	/** Menus Items labels for session bean menu */
	private String SESSION_BEAN_ITEM =  UMLResources.getString("ClassDiagram.toolBar.sessionBean.label");
	/**
	 * The four bean labels SESSION_BEAN_ITEM, MDB_BEAN_ITEM, CMP_BEAN_ITEM and BMP_Bean_ITEM make
	 * up the EJB group in setActiveMenu; each one selects a tagged-value builder in setEJBMenu.
	 */
	private String MDB_BEAN_ITEM = UMLResources.getString("ClassDiagram.toolBar.messageBean.label");
	private String CMP_BEAN_ITEM = UMLResources.getString("ClassDiagram.toolBar.CMP.entity.label");
	/**
	 * ENTITY_NAME_ITEM is only menu text; the entity-name action it labels carries a null value.
	 */
	private String ENTITY_NAME_ITEM = UMLResources.getString("ClassDiagram.menu.entityName.label");
	/**
	 * ENTITY_CACHE_ITEM titles the cache submenu in CMPBeanSubMenu, while ENTITY_CACHE_ITEM1 to
	 * ENTITY_CACHE_ITEM5 each act as both the tagged value stored and the text shown for one
	 * entry.
	 */
	private String ENTITY_CACHE_ITEM = UMLResources.getString("ClassDiagram.menu.ejbEntityCache.label");
	private String ENTITY_CACHE_ITEM1 = UMLResources.getString("ClassDiagram.menu.ejbEntityCache1.label");
	private String ENTITY_CACHE_ITEM2 = UMLResources.getString("ClassDiagram.menu.ejbEntityCache2.label");
	private String ENTITY_CACHE_ITEM3 = UMLResources.getString("ClassDiagram.menu.ejbEntityCache3.label");
	private String ENTITY_CACHE_ITEM4 = UMLResources.getString("ClassDiagram.menu.ejbEntityCache4.label");
	private String ENTITY_CACHE_ITEM5 = UMLResources.getString("ClassDiagram.menu.ejbEntityCache5.label");
	
	/**
	 * INHERITANCE_MENU is used as both the text and the id of the inheritance submenus;
	 * INHERITANCE1_MENU to INHERITANCE3_MENU are the three values offered for the inheritance
	 * tagged value, and each is also its own menu text.
	 */
	private String INHERITANCE_MENU = UMLResources.getString("ClassDiagram.menu.EJB_Inheritance.label");
	private String INHERITANCE1_MENU = UMLResources.getString("ClassDiagram.menu.EJB_Inheritance1.label");
	private String INHERITANCE2_MENU = UMLResources.getString("ClassDiagram.menu.EJB_Inheritance2.label");
	private String INHERITANCE3_MENU = UMLResources.getString("ClassDiagram.menu.EJB_Inheritance3.label");

	/**
	 * Label that routes to the BMP tagged builder in setEJBMenu.
	 */
	private String BMP_Bean_ITEM = UMLResources.getString("ClassDiagram.toolBar.entityBean.label");
	private String MAPPED_SUPER_CLASS_ITEM =  UMLResources.getString("ClassDiagram.toolBar.mappedSuperclass.label");
	/**
	 * Unlike the other labels, this one is a fixed literal rather than a resource lookup, so the
	 * id "Embeddable" is matched the same way in every locale.
	 */
	private String EMBEDDABLE_ITEM =  "Embeddable";
	
	/** Menus labels for ImportElementPackageDependency menu */
	private String ELEMENT_IMPORT = UMLResources.getString("ClassDiagram.toolBar.importButton.label");
	/**
	 * PACKAGE_IMPORT and PACKAGE_MERGE, together with ELEMENT_IMPORT above, form the import group
	 * handled by setImportElementPackageDependencyMenu, where each label selects its own
	 * connection builder.
	 */
	private String PACKAGE_IMPORT = UMLResources.getString("ClassDiagram.toolBar.PackImporButton.label");
	private String PACKAGE_MERGE = UMLResources.getString("ClassDiagram.toolBar.PackMergButton.label");
	/** Menus labels for Realization menu */
	private String INTERFACE_REALIZATION = UMLResources.getString("ClassDiagram.toolBar.InterfaceRealization.label");
	/**
	 * Realization labels; setRealizationMenu gives each one its own connection builder.
	 */
	private String REALIZATION_MENU = UMLResources.getString("ClassDiagram.toolBar.realizationButton.label");
	private String SUBSTITUTION = UMLResources.getString("ClassDiagram.toolBar.Substitution.label");
	
	/**
	 * Further dependency kinds, CALL_MENU through SEND_MENU, that setActiveMenu counts as
	 * dependencies alongside the basic ones above.
	 */
	private String CALL_MENU = UMLResources.getString("ClassDiagram.toolBar.call.label");;	
	private String CREATE_MENU = UMLResources.getString("ClassDiagram.toolBar.create.label");;
	private String RESPONSIBILITY_MENU = UMLResources.getString("ClassDiagram.toolBar.responsibility.label");;	
	private String DEPLOYMENT_MENU = UMLResources.getString("ClassDiagram.toolBar.deployment.label");;
	private String IMPLEMENTATION_MENU = UMLResources.getString("ClassDiagram.toolBar.implementation.label");;
	private String MANIFESTATION_MENU = UMLResources.getString("ClassDiagram.toolBar.manifestation.label");;
	private String PERMISSION_MENU = UMLResources.getString("ClassDiagram.toolBar.permission.label");;
	private String SEND_MENU = UMLResources.getString("ClassDiagram.toolBar.send.label");;
	/************** End of Menu Items labels  **************/
	private static GraphicalViewer viewer;
	
	private static String activeSpringMenu = null;

	/** EDIT DOMAIN */	
	public static ToolBarEditDomain toolBarEditDomain;
	
	/**
	 * ejbValue holds the text entered in a StereotypePropertyDialog by createCMPClass,
	 * createBMPClass or createMDBClass; createClass sets it back to null once the creation command
	 * has run, and getEjbValue exposes it.
	 */
	private static String ejbValue = null;
	private static String springValue = null;
	private static String webValue = null;
	
	/**
	 * The web, struts and spring values and type codes are only read through getters in this
	 * class; createClass resets them to null and 0 after every creation, so they never survive
	 * past a single creation.
	 */
	private static int webType = 0;	
	private static String strutsValue = null;
	private static int springType = 0;	
	/**
	 * mdbType, BMPType and CMPType are set just before createClass and reset to 0 right after it
	 * returns, so a non-zero value marks a creation in progress.
	 */
	private static int mdbType = 0;
	private static int BMPType = 0;
	private static int CMPType = 0;	
	
	private static int strutsType = 0;
		
	/**
	 * Defaults to true; createClass sets it to false for the length of one creation command and
	 * then back to true.
	 */
	private static boolean ejbWithWizard = true;

	/**
	 * Screen coordinates of the pointer, captured when a pop-up opens. It is per instance, unlike
	 * most fields here; createClass reads the display only when this is still null, so a value
	 * stored by an earlier pop-up is reused.
	 */
	private Point cursorLocation = null;

	/**
	 * Set by createSubMenu from the edit domain; not read elsewhere in this class.
	 */
	private static ClassDiagramEditor diagramEditor;
	/**
	 * Holds the last id passed to setDependenciesMenu; createSubMenu reads it to decide whether to
	 * offer the abstraction submenu.
	 */
	private static String currentMenu ;
	
	/**
	 * Create the ClassDiagramDropdownToolbar instance
	 * @param parent toolbar item
	 */
	public ClassDiagramDropdownToolbar(ToolItem parent) {
		super(parent);
	}
	/**
	 * Create the ClassDiagramDropdownToolbar instance
	*/
	public ClassDiagramDropdownToolbar() {
		super();
	}

	/** Manage the active drop-down menu */
	@Override
	public void setActiveMenu(String menuId) {
		
		// menuId must be non-null, because equalsIgnoreCase is called on it. Each group test is
		// computed independently and later acted on by its own if, so an id that matches no group
		// leaves the current tool in place.
		Boolean isDependency = (menuId.equalsIgnoreCase(BINDING_MENU) || menuId.equalsIgnoreCase(USAGE_MENU) 
				|| menuId.equalsIgnoreCase(ABSTRACTION_MENU) || menuId.equalsIgnoreCase(INSTANTIATE_MENU) 
				|| menuId.equalsIgnoreCase(DEPENDENCY_MENU) || menuId.equalsIgnoreCase(CALL_MENU) 
				||menuId.equalsIgnoreCase(CREATE_MENU) || menuId.equalsIgnoreCase(DEPLOYMENT_MENU) 
				|| menuId.equalsIgnoreCase(IMPLEMENTATION_MENU) || menuId.equalsIgnoreCase(RESPONSIBILITY_MENU) 
				|| menuId.equalsIgnoreCase(MANIFESTATION_MENU) || menuId.equalsIgnoreCase(PERMISSION_MENU)	|| menuId.equalsIgnoreCase(SEND_MENU));
		
		// Class group: kinds created through a StereotypeAction, plus the association class, which
		// uses a creation tool.
		Boolean isClass = (menuId.equalsIgnoreCase(SIGNAL_MENU) || menuId.equalsIgnoreCase(ARTIFACT_MENU) 
				 || menuId.equalsIgnoreCase(COLLABORATION_MENU) || menuId.equalsIgnoreCase(DATATYPE_MENU) 
				 || menuId.equalsIgnoreCase(ASSOCIATION_CLASS_MENU));

		// Note group: constraint and comment, both placed with a plain GEF CreationTool.
		Boolean isNote = (menuId.equalsIgnoreCase(CONSTRAINT_MENU) || menuId.equalsIgnoreCase(COMMENT_MENU));
		
		// The four bean types are tested one by one so that isEjb below can combine them.
		Boolean isSessionBean = menuId.equalsIgnoreCase(SESSION_BEAN_ITEM);
		Boolean isMdb = menuId.equalsIgnoreCase(MDB_BEAN_ITEM); 
		Boolean isCmp = menuId.equalsIgnoreCase(CMP_BEAN_ITEM);
		Boolean isBmp = menuId.equalsIgnoreCase(BMP_Bean_ITEM);
		Boolean isMappedSuperclass = menuId.equalsIgnoreCase(MAPPED_SUPER_CLASS_ITEM);
		Boolean isEmbeddable = menuId.equalsIgnoreCase(EMBEDDABLE_ITEM);
		// "JPAEntity" is a literal id, not a localized label; it is also the text of the
		// MenuManager in createJPAEntitySubMenu. The mapped-superclass and embeddable labels join
		// the same group.
		Boolean isJpa = (menuId.equalsIgnoreCase("JPAEntity") || isMappedSuperclass || isEmbeddable);
		// True for any of the four bean labels; setEJBMenu then picks the builder.
		Boolean isEjb = (isSessionBean || isMdb || isCmp || isBmp || isBmp);
		
		// Import group: element import, package import and package merge, all drawn as
		// connections.
		Boolean isImport =(menuId.equalsIgnoreCase(ELEMENT_IMPORT) 
				|| menuId.equalsIgnoreCase(PACKAGE_IMPORT)
				|| menuId.equalsIgnoreCase(PACKAGE_MERGE));
		
		// Realization group: interface realization, realization and substitution.
		Boolean isRealization = (menuId .equalsIgnoreCase(INTERFACE_REALIZATION) 
				|| menuId .equalsIgnoreCase(REALIZATION_MENU) 
				|| menuId .equalsIgnoreCase(SUBSTITUTION));

			
		// The ifs are not chained with else, so an id equal to labels in two groups would trigger
		// both handlers in this order, and the later handler's tool would be the one left active.
		if(isDependency) setDependenciesMenu(menuId);		
		if(isClass) setClassesMenu(menuId);
		if(isNote) setNotesMenu(menuId);
		if(isImport) setImportElementPackageDependencyMenu(menuId);
		if(isEjb) setEJBMenu(menuId);
		if(isRealization) setRealizationMenu(menuId);
		if (isJpa) setJPAMenu(menuId);
	
	}
	/**
	 * Create a dropdown menu for the notes
	 * @param menuId Identifier of the menu
	 */
	private void setNotesMenu(String menuId) {
		// Notes use GEF's own CreationTool rather than LorsatorCreationTool; an id that matches
		// neither branch changes nothing.
		CreationTool activeTool ;	
         
		if (menuId.equalsIgnoreCase(CONSTRAINT_MENU)) {
			// SimpleFactory creates a new instance of the builder class for each creation request,
			// so each click places a fresh element.
			activeTool = new CreationTool(new SimpleFactory(ConstraintEditModelBuilder.class));
        		 toolBarEditDomain.setActiveTool(activeTool);
        	 }else if (menuId.equalsIgnoreCase(COMMENT_MENU)) {
        		activeTool = new CreationTool(new SimpleFactory(CommentEditModelBuilder.class));
        		toolBarEditDomain.setActiveTool(activeTool);
        }
		
	}
	/**
	 * Create a dropdown menu for the import and package
	 * @param menuId Identifier of the menu
	 */
	private  void  setImportElementPackageDependencyMenu(String menuId){
		// Each branch wraps one builder in a LorsatorConnectionCreationTool, so the user draws the
		// relation between two existing elements instead of placing a node.
		LorsatorConnectionCreationTool activeTool;
		SimpleFactory factory;
		if(menuId.equalsIgnoreCase(ELEMENT_IMPORT)){
			factory = new SimpleFactory(ElementImportDependencyEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}else if(menuId.equalsIgnoreCase(PACKAGE_IMPORT)){
			factory = new SimpleFactory(PackageImportDependencyEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}else if  (menuId.equalsIgnoreCase(PACKAGE_MERGE)){
			factory = new SimpleFactory(PackageMergeDependencyEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}
		
	}
	
	/**
	 * Create a dropdown menu for realization
	 * @param menuId Identifier of the menu
	 */
	private  void setRealizationMenu (String menuId){
		SimpleFactory factory ; 
		LorsatorConnectionCreationTool activeTool ;
		if(menuId .equalsIgnoreCase(INTERFACE_REALIZATION)){
			factory = new SimpleFactory(InterfaceRealizationEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}else if(menuId .equalsIgnoreCase(REALIZATION_MENU)){
			factory = new SimpleFactory(RealizationEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}else if(menuId .equalsIgnoreCase(SUBSTITUTION)){
			factory = new SimpleFactory(SubstitutionEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}
	}
	
	/**
	 * Connect some dependencies to the other elements in the class diagram
	 * @param menuId the identifier of the menu
	 */
	private void setDependenciesMenu(String menuId){
		// The id is stored before dispatch, even when no branch below matches, so that a later
		// createSubMenu call knows what was chosen last.
		currentMenu = menuId ;
		LorsatorConnectionCreationTool activeTool ;
		SimpleFactory factory ; 
		// Example: choosing the Abstraction label leaves currentMenu equal to ABSTRACTION_MENU and
		// installs a tool for DependencyAbstractionEditModelBuilder; after that, createSubMenu
		// offers the abstraction, derive, refine and trace choices.
		if(currentMenu.equalsIgnoreCase(DEPENDENCY_MENU)){
			factory = new SimpleFactory(DependencyEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}else if(currentMenu.equalsIgnoreCase(BINDING_MENU)){
			factory = new SimpleFactory(DependencyBindingEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}else if(currentMenu.equalsIgnoreCase(USAGE_MENU)){		
			factory = new SimpleFactory(DependencyUsageEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}else if (currentMenu.equalsIgnoreCase(ABSTRACTION_MENU)){	
			factory = new SimpleFactory(DependencyAbstractionEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}else if (currentMenu.equalsIgnoreCase(INSTANTIATE_MENU)){	
			factory = new SimpleFactory(DependencyInstanciateEditModelBuilder.class);
			activeTool = new LorsatorConnectionCreationTool(factory);
			toolBarEditDomain.setActiveTool(activeTool);
		}else if (currentMenu.equalsIgnoreCase(CALL_MENU)){
			// From here the branches build the factory inline; the effect is the same as in the
			// branches above.
			activeTool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyCallEditModelBuilder.class));
        	toolBarEditDomain.setActiveTool(activeTool);
		}else if (currentMenu.equalsIgnoreCase(CREATE_MENU)){
			activeTool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyCreateEditModelBuilder.class));
        	toolBarEditDomain.setActiveTool(activeTool);
		}else if (currentMenu.equalsIgnoreCase(DEPLOYMENT_MENU)){
			activeTool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyDeploymentEditModelBuilder.class));
        	toolBarEditDomain.setActiveTool(activeTool);
		}else if (currentMenu.equalsIgnoreCase(IMPLEMENTATION_MENU)){
			activeTool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyImplementationEditModelBuilder.class));
        	toolBarEditDomain.setActiveTool(activeTool);
		}else if (currentMenu.equalsIgnoreCase(MANIFESTATION_MENU)){
			activeTool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyManifestationEditModelBuilder.class));
        	toolBarEditDomain.setActiveTool(activeTool);
		}else if (currentMenu.equalsIgnoreCase(PERMISSION_MENU)){
			activeTool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyPermissionEditModelBuilder.class));
			toolBarEditDomain.setActiveTool(activeTool);
		}else if (currentMenu.equalsIgnoreCase(RESPONSIBILITY_MENU)){
			activeTool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencyResponsibilityEditModelBuilder.class));
        	toolBarEditDomain.setActiveTool(activeTool);
		}else if (currentMenu.equalsIgnoreCase(SEND_MENU)){
			activeTool = new LorsatorConnectionCreationTool(new SimpleFactory(DependencySendEditModelBuilder.class));
        	toolBarEditDomain.setActiveTool(activeTool);
		}
		
	}
	/**
	 * Create a dropdown menu for the classes
	 * @param menuId Identifier of the menu
	 */	
	private void setClassesMenu(String menuId){
		
		// The flag is cleared first for every class-group selection, so it ends up true only when
		// the association-class branch runs.
		setClassAssociation(false);
		if (menuId.equalsIgnoreCase(SIGNAL_MENU)){
			// The action is run at once rather than added to a menu; its arguments are the builder
			// class, the stereotype's qualified name, a null value, the label text and an icon.
			new StereotypeAction(toolBarEditDomain, ClassSignalEditModelBuilder.class,"Meta::signal", null, SIGNAL_MENU, SystemResourcesManager.SIGNAL_ICON).run();		
		} else if (menuId.equalsIgnoreCase(ARTIFACT_MENU)){
			new StereotypeAction(toolBarEditDomain, ClassArtifactEditModelBuilder.class,	"Meta::Artifact", null, ARTIFACT_MENU,  SystemResourcesManager.ARTIFACT_ICON).run();
		}else if (menuId.equalsIgnoreCase(COLLABORATION_MENU)){
			new StereotypeAction(toolBarEditDomain, ClassCollaborationEditModelBuilder.class, "Meta::Collaboration", null, COLLABORATION_MENU,  SystemResourcesManager.COLLABORATION_ICON).run();
		}else if (menuId.equalsIgnoreCase(DATATYPE_MENU)){
			new StereotypeAction(toolBarEditDomain, ClassDataTypeEditModelBuilder.class,		"Meta::dataType", null, DATATYPE_MENU,  SystemResourcesManager.DATATYPE_ICON).run();
		}else if (menuId.equalsIgnoreCase(ASSOCIATION_CLASS_MENU)){
			// The association class is placed with a creation tool, and the flag is set before the
			// tool is activated.
			LorsatorCreationTool activeTool = new LorsatorCreationTool(new SimpleFactory(AssociationClassEditModelBuilder.class));
			setClassAssociation(true);
			toolBarEditDomain.setActiveTool(activeTool);
		} 
	}
	/**
	 * Create a dropdown menu for JPA 
	 */
	private void setJPAMenu(String menuId){
		// Only the "JPAEntity" id reaches the tool code below with a factory; the
		// mapped-superclass and embeddable branches run their StereotypeAction and return, so they
		// install no tool.
		SimpleFactory factory = null;
		if (menuId.equalsIgnoreCase("JPAEntity")){
			factory = new SimpleFactory(ClassJPAEditModelBuilder.class);
		}else if (menuId.equalsIgnoreCase(MAPPED_SUPER_CLASS_ITEM)){
			// This StereotypeAction passes null as its icon, as does the embeddable one below.
			new StereotypeAction(toolBarEditDomain, MappedSuperClassEditModelBuilder.class,"AndroMDA Profile Persistence::MappedSuperclass", null, MAPPED_SUPER_CLASS_ITEM, null).run();		
			return;
		}else if (menuId.equalsIgnoreCase(EMBEDDABLE_ITEM)){
			new StereotypeAction(toolBarEditDomain, EmbeddableClassEditModelBuilder.class,"AndroMDA Profile Persistence::EmbeddedValue", null, EMBEDDABLE_ITEM, null).run();		
			return;
		}
		// Installs the tool for the "JPAEntity" id using the factory chosen above.
		LorsatorCreationTool activeTool = new LorsatorCreationTool(factory);
		toolBarEditDomain.setActiveTool(activeTool);			
	}
	/**
	 * Create a jpa sub menu for the class diagram
	 */
	public void createJPAEntitySubMenu() {
		// The editor is reached through the static edit domain, and the viewer is stored in the
		// static field for the other menu methods.
		ClassDiagramEditor  editorPart = (ClassDiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = editorPart.getGraphicalViewer();
		
		Display display = Display.getDefault();

		// The first argument is the menu text and the second its id.
		MenuManager jpaMenu = new MenuManager("JPAEntity", "JPAEntitySubMenus");
		// JFace MenuManager fills its SWT menu when the menu is shown, so the actions added after
		// this call still appear.
		Menu subMenu = jpaMenu.createContextMenu(viewer.getControl());

		// Screen coordinates are stored in the field so that createClass can reuse the same point.
		cursorLocation = display.getCursorLocation();
		subMenu.setLocation(cursorLocation);

		// Adds the name, table, inheritance and secondary-table entries to the manager before the
		// menu is shown.
		jpaEntitySubMenu(jpaMenu);
		subMenu.setVisible(true);	
	}
	
	/**
	 * Create a dropdown menu for the EJB
	 * @param menuId Identifier of the menu
	 */
	private void setEJBMenu(String menuId){
		// Builder for each bean label; the tool is installed after the if-chain, using the factory
		// chosen here.
		SimpleFactory factory = null;

		if (menuId.equalsIgnoreCase(SESSION_BEAN_ITEM)){
			factory = new SimpleFactory(SessionBeanTaggedEditModelBuilder.class);
		}else if (menuId.equalsIgnoreCase(MDB_BEAN_ITEM)){
			factory = new SimpleFactory(MDBTaggedEditModelBuilder.class);
		}else if (menuId.equalsIgnoreCase(CMP_BEAN_ITEM)){
			factory = new SimpleFactory(CMPTaggedEditModelBuilder.class);
		}else if (menuId.equalsIgnoreCase(BMP_Bean_ITEM)){
			factory = new SimpleFactory(BMPTaggedEditModelBuilder.class);
		}
		// Installs a LorsatorCreationTool so that the next click on the diagram places the chosen
		// bean.
		LorsatorCreationTool activeTool = new LorsatorCreationTool(factory);
		toolBarEditDomain.setActiveTool(activeTool);
	}
	
	
	/**
	 * Create a ejb sub menu for the class diagram
	 */
	public void createEjbSubMenu(int compType) {
		// compType selects the bean kind, judging by the submenu each value builds: 1 session, 2
		// CMP, 3 BMP, 4 MDB. The editor's PSM preference bitmask decides what is offered for 2 to
		// 4.
		ClassDiagramEditor  editorPart = (ClassDiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = editorPart.getGraphicalViewer();
		
		Display display = Display.getDefault();

		MenuManager ejbMenu = new MenuManager(UMLResources.getString("ClassDiagram.toolBar.ejbButton.label"), "ejbSubMenus");
		Menu subMenu = ejbMenu.createContextMenu(viewer.getControl());

		cursorLocation = display.getCursorLocation();
		subMenu.setLocation(cursorLocation);
		
		// The session-bean submenu does not depend on the preferences.
		if (compType == 1){
			sessionBeanSubMenu(ejbMenu);
		}
		
		// Bit 4 of the preferences enables the detailed submenus. Example: preferences 6, binary
		// 110, with compType 3 pass this test and add the BMP entries.
		if(activated(editorPart.getPSMPreferences(), 4)){	
			if (compType == 2){
				CMPBeanSubMenu(ejbMenu);
			}
			if (compType == 3){
				BMPBeanSubMenu(ejbMenu);
			}
			if (compType == 4){		
				MDBBeanSubMenu(ejbMenu);
			}
		}
		// The menu is made visible even when no entries were added, for example compType 2 with
		// preferences 2.
		subMenu.setVisible(true);

		// Bit 2 creates a bean at the cursor straight away with no tagged value. Example:
		// preferences 6 with compType 2 both show the CMP menu and create an entity at once.
		if(activated(editorPart.getPSMPreferences(), 2)){	
			if (compType == 2)		
				new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class, "AndroMDA Profile Persistence::Entity",
						null, "NoTaggedValue", SystemResourcesManager.NO_TAGGED_VALUE_ICON).run();

			else if (compType == 3) {
				// The BMP bean is created with the Manageable stereotype, and the profile's Entity
				// stereotype is added as a second property before the action runs.
				StereotypeAction bmpAction = new CreateAtCursorAction(toolBarEditDomain, ClassBMPBeanEditModelBuilder.class,"AndroMDA Profile Persistence::Manageable",
						null, "NoTaggedValue", SystemResourcesManager.NO_TAGGED_VALUE_ICON);
				bmpAction.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
				bmpAction.run();
			}

			else if (compType == 4)
				new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class, "AndroMDA Profile Service::MessageDriven",
						null, "NoTaggedValue", SystemResourcesManager.NO_TAGGED_VALUE_ICON).run();
		}
	}

	/* Create Dropdown menu toolbar for Hibernate */
	public void createHibernateMenu(ToolItem item) {
		// Stores the viewer, then builds the Hibernate drop-down for the given tool item; the
		// builder object is not kept by this class.
		ClassDiagramEditor  editorPart = (ClassDiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = editorPart.getGraphicalViewer();
		new HibernateToolBarMenu(toolBarEditDomain, item);
	}	
	
	/* Create Dropdown menu toolbar for Association */
	public void createAssociationMenu(ToolItem item) {
		// Same pattern as createHibernateMenu, for associations.
		ClassDiagramEditor  editorPart = (ClassDiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = editorPart.getGraphicalViewer();
		new AssociationToolBarMenu(toolBarEditDomain, item);
	}	
	
	/* Create Dropdown menu toolbar for WebService */
	public void createWebServiceMenu(ToolItem item) {
		// Same pattern for the web-service drop-down.
		ClassDiagramEditor  editorPart = (ClassDiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = editorPart.getGraphicalViewer();
		new WebServiceMenuBuilder(toolBarEditDomain, item);
	}	
	
	/* Create Dropdown menu toolbar for Struts */
	public void createStrustMenu(ToolItem item) {		
		// Same pattern for the Struts drop-down.
		ClassDiagramEditor  editorPart = (ClassDiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = editorPart.getGraphicalViewer();
		new StrutsToolBarMenu(toolBarEditDomain, item);
	}	

	/* Create Dropdown menu toolbar for Spring */
	public void createSpringMenu(ToolItem item) {
		// Same pattern for the Spring drop-down.
		ClassDiagramEditor  editorPart = (ClassDiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = editorPart.getGraphicalViewer();
		new SpringMenuBuilder(toolBarEditDomain, item);
	}
	
	/**
	 * The getters and setters below are instance methods over static fields, so any instance reads
	 * and writes the same shared value.
	 */
	public String getEjbValue() {
		return ejbValue;
	}

	public void setEjbValue(String newEjbValue) {
		ejbValue = newEjbValue;
	}
	
	/**
	 * The MDB, BMP and CMP type codes are 0 except during the creation started by the matching
	 * createXxxClass method.
	 */
	public int getMdbType() {
		return mdbType;
	}

	public void setMdbType(int type) {
		mdbType = type;
	}

	public int getBMPType() {
		return BMPType;
	}

	public void setBMPType(int type) {
		BMPType = type;
	}
	public int getCMPType() {
		return CMPType;
	}

	public void setCMPType(int type) {
		CMPType = type;
	}
	/**
	 * The spring, struts and web values have only getters here; within this class createClass is
	 * the only code that assigns them, setting them to null or 0.
	 */
	public String getspringValue() {
		return springValue;
	}

	public int getspringType() {
		return springType;
	}

	public String getstrutsValue() {
		return strutsValue;
	}

	public int getstrutsType() {
		return strutsType;
	}

	public int getwebType() {
		return webType;
	}

	public String getwebValue() {
		return webValue;
	}

	/**
	 * True except while createClass is running a creation command.
	 */
	public boolean getEjbWithWizard() {
		return ejbWithWizard;
	}

	public void setEjbWithWizard(boolean flag) {
		ejbWithWizard = flag;
	}

	/**
	 * Every entry uses JPAEditModelBuilder and adds the profile's Entity stereotype as an extra
	 * property with a null value, so any choice creates an entity carrying the selected tagged
	 * value. Entries appear in the order they are added.
	 */
	private void jpaEntitySubMenu(MenuManager ejbMenu) {
		
		CreateAtCursorAction action1 = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_entity_name", null, "Name", null);
		action1.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ejbMenu.add(action1);

		// Groups the table, schema and catalog tagged values under a "Table" submenu.
		MenuManager tableMgr =  new MenuManager("Table", "tableMenu");	
		
		CreateAtCursorAction action2 = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_table", null, "Name", SystemResourcesManager.TABLE_ICON);
		action2.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		tableMgr.add(action2);
	       	    		
		CreateAtCursorAction action3 = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_schema", null, "Schema", SystemResourcesManager.SCHEMA_ICON);
		action3.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		tableMgr.add(action3);

		CreateAtCursorAction action4 = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_catalog", null, "Catalog",  null);
		action4.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		tableMgr.add(action4);
		
		ejbMenu.add(tableMgr);
		
		// Inserts the inheritance submenu between the table group and the secondary-table entry.
		createInheritanceMenu(ejbMenu);
		
		CreateAtCursorAction action8 = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_secondary_table", null, "Secondary Table", null);
		action8.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ejbMenu.add(action8);
		
		// The last entry applies only the Entity stereotype with no tagged value.
		ejbMenu.add(new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class, "AndroMDA Profile Persistence::Entity",
				null, "All Default", SystemResourcesManager.NO_TAGGED_VALUE_ICON));
	}	
	/**
	 * The submenu reuses INHERITANCE_MENU as both its text and its id. Its strategy level offers
	 * INHERITANCE1_MENU to INHERITANCE3_MENU as values for the same inheritance tagged value.
	 */
	private void createInheritanceMenu(MenuManager ejbMenu){
		MenuManager inheritMenu = new MenuManager(INHERITANCE_MENU, INHERITANCE_MENU);
		MenuManager strategyMgr =  new MenuManager("Strategy", "strategyMenu");	

		CreateAtCursorAction action4 = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_inheritance", INHERITANCE1_MENU, INHERITANCE1_MENU,  null);
		action4.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		strategyMgr.add(action4);
       	    		
		CreateAtCursorAction action5 = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,	
				"AndroMDA Profile Persistence::andromda_persistence_inheritance", INHERITANCE2_MENU, INHERITANCE2_MENU,  null);
		action5.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		strategyMgr.add(action5);
	       	    		
		CreateAtCursorAction action6 = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_inheritance", INHERITANCE3_MENU, INHERITANCE3_MENU, null);
		action6.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		strategyMgr.add(action6);
		
		// The strategy choices are nested one level below the inheritance entry.
		inheritMenu.add(strategyMgr);
		
		// Discriminator column name is entered without a preset value, since the action passes
		// null.
		CreateAtCursorAction action6a = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_discriminator_column_name", null, "Discriminator Column", null);
		action6a.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		inheritMenu.add(action6a);
		
		/*  discriminator_type sub menu */
		MenuManager discriminatorType_Mgr =  new MenuManager("Discriminator Type", "discriminatorTypeMenu");
		
		CreateAtCursorAction action6b = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_discriminator_type", "STRING", "STRING", null);
		action6b.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		discriminatorType_Mgr.add(action6b);
       	    		
		CreateAtCursorAction action6c = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,	
				"AndroMDA Profile Persistence::andromda_persistence_discriminator_type", "CHAR", "CHAR", null);
		action6c.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		discriminatorType_Mgr.add(action6c);
	       	    		
		CreateAtCursorAction action6d = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_discriminator_type", "INTEGER", "INTEGER", null);
		action6d.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		discriminatorType_Mgr.add(action6d);
		
		inheritMenu.add(discriminatorType_Mgr);
		
		// Discriminator value, again with no preset value.
		CreateAtCursorAction action6e = new CreateAtCursorAction(toolBarEditDomain, JPAEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_discriminator_value", null, "Discriminator Value", null);
		action6e.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		inheritMenu.add(action6e);
		
		// Attaches the finished inheritance submenu to the caller's menu.
		ejbMenu.add(inheritMenu);
	}	
	
	
	/**
	 * Create the session bean sub menu
	 */	
	private void sessionBeanSubMenu(MenuManager ejbMenu) {

		// Stateful and Stateless both set the same service-type tagged value with the Service
		// stereotype; only this first action is given the stored cursor location explicitly.
		CreateAtCursorAction action1 = new CreateAtCursorAction(toolBarEditDomain, ClassSessionBeanEditModelBuilder.class,
				"AndroMDA Profile Service::andromda_service_type", "Stateful", "Stateful", SystemResourcesManager.SERVICE_TYPE_ICON);
		action1.setCursorLocation(cursorLocation);
		action1.putPropertyValue("AndroMDA Profile Service::Service", null);
		ejbMenu.add(action1);

		CreateAtCursorAction action2 = new CreateAtCursorAction(toolBarEditDomain, ClassSessionBeanEditModelBuilder.class,
				"AndroMDA Profile Service::andromda_service_type", "Stateless", "Stateless", SystemResourcesManager.SERVICE_TYPE_ICON);
		action2.putPropertyValue("AndroMDA Profile Service::Service", null);
		ejbMenu.add(action2);
	}
	
	
	/**
	 * Create the CMP sub menu
	 */
	private void CMPBeanSubMenu(MenuManager ejbMenu) {

		// CMP entries all use ClassCMPBeanEditModelBuilder plus the Entity stereotype. Menu order:
		// entity name, cache, secondary table, primary key, automatic key, immutable, resource
		// ref, inheritance, then flat entries and NoTaggedValue last.
		CreateAtCursorAction action0 = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_entity_name", null, ENTITY_NAME_ITEM, null);
		action0.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ejbMenu.add(action0);
		
		// Five cache choices, each value doubling as its label.
		MenuManager cacheMgr =  new MenuManager(ENTITY_CACHE_ITEM, "entityCacheMenu");		
				
		CreateAtCursorAction action1 = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_entity_cache", ENTITY_CACHE_ITEM1, ENTITY_CACHE_ITEM1, SystemResourcesManager.ENTITY_CACHE_ICON);
		action1.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		cacheMgr.add(action1);
	       	    		
		CreateAtCursorAction action2 = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,	
				"AndroMDA Profile Persistence::andromda_persistence_entity_cache", ENTITY_CACHE_ITEM2, ENTITY_CACHE_ITEM2, SystemResourcesManager.ENTITY_CACHE_ICON);
		action2.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		cacheMgr.add(action2);
	       	    		
		CreateAtCursorAction action3 = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_entity_cache", ENTITY_CACHE_ITEM3, ENTITY_CACHE_ITEM3, SystemResourcesManager.ENTITY_CACHE_ICON);
		action3.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		cacheMgr.add(action3);
	       	    		
		CreateAtCursorAction action4 = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_entity_cache", ENTITY_CACHE_ITEM4, ENTITY_CACHE_ITEM4,  SystemResourcesManager.ENTITY_CACHE_ICON);
		action4.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		cacheMgr.add(action4);
		
		CreateAtCursorAction action5 = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_entity_cache", ENTITY_CACHE_ITEM5, ENTITY_CACHE_ITEM5,  SystemResourcesManager.ENTITY_CACHE_ICON);
		action5.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		cacheMgr.add(action5);
		
		ejbMenu.add(cacheMgr);
			
	// Secondary-table name, schema and catalog are entered without preset values.
	MenuManager secondary_Mgr =  new MenuManager("secondary_table", "secondaryTableMenu");	
		
		CreateAtCursorAction action6a = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_secondary_table", null, "name...", null);
		action6a.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		secondary_Mgr.add(action6a);
	       	    		
		CreateAtCursorAction action6b = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,	
				"AndroMDA Profile Persistence::andromda_persistence_secondary_table_schema", null, "schema...", null);
		action6b.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		secondary_Mgr.add(action6b);
	       	    		
		CreateAtCursorAction action6c = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_secondary_table_catalog", null, "catalog...", null);
		action6c.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		secondary_Mgr.add(action6c);
		
		ejbMenu.add(secondary_Mgr);
		
		// Primary-key join column and referenced column, both free-entry.
		MenuManager pk_mgr =  new MenuManager("primary_key", "primaryKeyMenu");		
		CreateAtCursorAction action61a = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_pk_joincolumn", null, "pk_joinColumn...", null); 
		action61a.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		pk_mgr.add(action61a);
	       	    		
		CreateAtCursorAction action61b = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,	
				"AndroMDA Profile Persistence::andromda_persistence_pk_joincolumn_referenced_column", null, "pk_joinColumn_referencedColumn...", null);
		action61b.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		pk_mgr.add(action61b);
      
        ejbMenu.add(pk_mgr);
		
		// Boolean choices use the literal strings "true" and "false", each with its matching icon;
		// the immutable submenu below follows the same form.
		MenuManager auto_Mgr =  new MenuManager("automaticKey", "automaticKeyMenu");		
		CreateAtCursorAction action5a = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_ejb_automaticKey", "true", "true", SystemResourcesManager.TRUE_ICON);
		action5a.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		auto_Mgr.add(action5a);
	       	    		
		CreateAtCursorAction action5b = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,	
				"AndroMDA Profile Persistence::andromda_ejb_automaticKey", "false", "false", SystemResourcesManager.FALSE_ICON);
		action5b.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		auto_Mgr.add(action5b);
      
		ejbMenu.add(auto_Mgr);
		
		MenuManager imm_Mgr =  new MenuManager("immutable", "immutableMenu");	
	
		CreateAtCursorAction action2a = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_immutable", "true", "true", SystemResourcesManager.TRUE_ICON);
		action2a.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		imm_Mgr.add(action2a);
	       	    		
		CreateAtCursorAction action2b = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,	
				"AndroMDA Profile Persistence::andromda_persistence_immutable", "false", "false", SystemResourcesManager.FALSE_ICON);
		action2b.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		imm_Mgr.add(action2b);
      
		ejbMenu.add(imm_Mgr);
		
		// Resource-ref JNDI name and res-auth, both free-entry.
		MenuManager ref_Mgr =  new MenuManager("Resource Ref", "resourceRefMenu");		

		CreateAtCursorAction action3a = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_ejb_resource-ref_jndi-name", null, "resource-ref_jndi-name...", SystemResourcesManager.JNDI_NAME_ICON);
		action3a.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ref_Mgr.add(action3a);
	       	    		
		CreateAtCursorAction action3b = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,	
				"AndroMDA Profile Persistence::andromda_ejb_resource-ref_res-auth", null, "resource-ref_res-auth...", SystemResourcesManager.RES_AUTH_ICON);
		action3b.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ref_Mgr.add(action3b);
      
		ejbMenu.add(ref_Mgr);
		
		// Unlike the JPA inheritance menu, the three strategy values sit directly under this
		// submenu, with no strategy level.
		MenuManager inheritanceMgr =  new MenuManager(INHERITANCE_MENU, INHERITANCE_MENU);	
		
		CreateAtCursorAction action3c = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_inheritance", INHERITANCE1_MENU, INHERITANCE1_MENU,  null);
		action3c.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		inheritanceMgr.add(action3c);
	       	    		
		CreateAtCursorAction action3d = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,	
				"AndroMDA Profile Persistence::andromda_persistence_inheritance", INHERITANCE2_MENU, INHERITANCE2_MENU,  null);
		action3d.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		inheritanceMgr.add(action3d);
	       	    		
		CreateAtCursorAction action3e = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_inheritance", INHERITANCE3_MENU, INHERITANCE3_MENU,  null);
		action3e.putPropertyValue("AndroMDA Profile Persistence::Entity",  null);
		inheritanceMgr.add(action3e);
      
		ejbMenu.add(inheritanceMgr);
		
		// The remaining tagged values are added as flat entries with no preset value.
		CreateAtCursorAction action3f = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_dummyload_size", null, "dummyload_size...", SystemResourcesManager.DUMMYLOAD_SIZE_ICON);
		action3f.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ejbMenu.add(action3f);
		
		CreateAtCursorAction action3g = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_ejb_noSyntheticCreateMethod", null, "noSyntheticCreateMethod...", SystemResourcesManager.RES_AUTH_ICON);
		action3g.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ejbMenu.add(action3g);
		
		CreateAtCursorAction action3h = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_schema", null, "schema...", SystemResourcesManager.SCHEMA_ICON);
		action3h.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ejbMenu.add(action3h);
		
		CreateAtCursorAction action3i = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_catalog", null, "catalog...", null);
		action3i.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ejbMenu.add(action3i);
		
		CreateAtCursorAction action3k = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_table", null, "table...", SystemResourcesManager.TABLE_ICON);
		action3k.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ejbMenu.add(action3k);
		
		CreateAtCursorAction action3l = new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_persistence_idClass", null, "idClass...", null);
		action3l.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		ejbMenu.add(action3l);
		
		
		// Final entry: the Entity stereotype alone, with no tagged value.
		ejbMenu.add(new CreateAtCursorAction(toolBarEditDomain, ClassCMPBeanEditModelBuilder.class, "AndroMDA Profile Persistence::Entity",
				null, "NoTaggedValue", SystemResourcesManager.NO_TAGGED_VALUE_ICON));
	}
	
	/**
	 * Ask for a value and create a CMP entity class
	 */
	private void createCMPClass(int cmpType, String compName) {
		// The dialog gets an empty value list and a new Shell. If the user cancels, the method
		// returns before any shared field is changed.
		String[] values = {};
		StereotypePropertyDialog dialog = new StereotypePropertyDialog(
				new org.eclipse.swt.widgets.Shell(), compName, null, values, null);
		if (dialog.open() != Window.OK)
			return;
		// The entered value and the type code are stored in static fields just before the
		// creation; createClass clears ejbValue and CMPType is reset right after, so they hold
		// only during that one creation.
		ejbValue = dialog.getValue();
		CMPType = cmpType;

		createClass(ClassCMPBeanEditModelBuilder.class);
		CMPType = 0;
	}
	/**
	 * Create the sub drop-down menu for BMP bean
	 * @param ejbMenu parent menu
	 */
	private void BMPBeanSubMenu(MenuManager ejbMenu) {

		// Every BMP entry adds both the Entity and the Manageable stereotypes as properties,
		// alongside its own tagged value.
		MenuManager res_Mgr =  new MenuManager("table_resolveable", "resolveableMenu");		
		StereotypeAction action1a = new CreateAtCursorAction(toolBarEditDomain, ClassBMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_manageable_table_resolveable", "true", "true", SystemResourcesManager.TRUE_ICON);
		action1a.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		action1a.putPropertyValue("AndroMDA Profile Persistence::Manageable", null);
		res_Mgr.add(action1a);
	       	    		
		StereotypeAction action1b = new  CreateAtCursorAction(toolBarEditDomain, ClassBMPBeanEditModelBuilder.class,	
				"AndroMDA Profile Persistence::andromda_manageable_table_resolveable", "false", "false", SystemResourcesManager.FALSE_ICON);
		action1b.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		action1b.putPropertyValue("AndroMDA Profile Persistence::Manageable", null);
		res_Mgr.add(action1b);
		ejbMenu.add(res_Mgr);


		// Display name, max list size and page size are free-entry tagged values shown as flat
		// entries.
		StereotypeAction action2 = new CreateAtCursorAction(toolBarEditDomain, ClassBMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_manageable_table_displayname", null, "table_displayname...", SystemResourcesManager.TABLE_DISPLAYNAME_ICON);
		action2.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		action2.putPropertyValue("AndroMDA Profile Persistence::Manageable", null);
		ejbMenu.add(action2);
		
		StereotypeAction action3 = new CreateAtCursorAction(toolBarEditDomain, ClassBMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_manageable_table_maxlistsize", null, "table_maxlistsize......", SystemResourcesManager.TABLE_MAXLISTSIZE_ICON);
		action3.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		action3.putPropertyValue("AndroMDA Profile Persistence::Manageable", null);
		ejbMenu.add(action3);
	
		StereotypeAction action4 = new CreateAtCursorAction(toolBarEditDomain, ClassBMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::andromda_manageable_table_pagesize", null, "table_pagesize......", SystemResourcesManager.TABLE_PAGESIZE_ICON);
		action4.putPropertyValue("AndroMDA Profile Persistence::Entity", null);
		action4.putPropertyValue("AndroMDA Profile Persistence::Manageable", null);
		ejbMenu.add(action4);
		
		// The last entry applies the Entity stereotype with Manageable as the extra property and
		// no tagged value.
		StereotypeAction action5 = new CreateAtCursorAction(toolBarEditDomain, ClassBMPBeanEditModelBuilder.class,
				"AndroMDA Profile Persistence::Entity", null, "NoTaggedValue", SystemResourcesManager.NO_TAGGED_VALUE_ICON);
		action5.putPropertyValue("AndroMDA Profile Persistence::Manageable", null);
		ejbMenu.add(action5);
	}
	/**
	 * Ask for a value and create a Bean-Managed Persistence class
	 */
	private void createBMPClass(int bMPType, String compName) {
		// Same flow as createCMPClass, storing the type code in BMPType and creating with the BMP
		// builder.
		String[] values = {};
		StereotypePropertyDialog dialog = new StereotypePropertyDialog(
				new org.eclipse.swt.widgets.Shell(), compName, null, values, null);
		if (dialog.open() != Window.OK)
			return;
		ejbValue = dialog.getValue();
		BMPType = bMPType;

		createClass(ClassBMPBeanEditModelBuilder.class);
		BMPType = 0;
	}	
	
	/**
	 * Ask for a value and create a MDB bean class
	 * @param compType type of component
	 */
	private void createMDBClass(int compType, String compName) {
		// Same flow, storing the type code in mdbType and creating with the message-driven
		// builder.
		String[] values = {};
		StereotypePropertyDialog dialog = new StereotypePropertyDialog(
				new org.eclipse.swt.widgets.Shell(), compName, null, values, null);
		if (dialog.open() != Window.OK)
			return;
		ejbValue = dialog.getValue();
		mdbType = compType;

		createClass(ClassMessageDrivenBeanEditModelBuilder.class);
		mdbType = 0;
	}
	
	
	/**
	 * Create the MBD sub menu
	 * @param ejbMenu parent menu
	 */
	private void MDBBeanSubMenu(MenuManager ejbMenu) {

		// The three two-choice submenus come first, then the flat destination, pool and selector
		// entries; every action gets the stored cursor location.
		mdbSubSubMenu(ejbMenu);

		CreateAtCursorAction action4 = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,
				"AndroMDA Profile Service::andromda_ejb_mdb_destination", null, "mdb_destination...", SystemResourcesManager.MDB_DESTINATION_ICON);
		action4.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action4.setCursorLocation(cursorLocation);
		ejbMenu.add(action4);

		CreateAtCursorAction action5 = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,
				"AndroMDA Profile Service::andromda_ejb_mdb_pool_size_max", null, "mdb_pool_size_max", SystemResourcesManager.MDB_POOL_SIZE_MAX_ICON);
		action5.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action5.setCursorLocation(cursorLocation);
		ejbMenu.add(action5);

		CreateAtCursorAction action6 = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,
				"AndroMDA Profile Service::andromda_ejb_mdb_pool_size_min", null, "mdb_pool_size_min", SystemResourcesManager.MDB_POOL_SIZE_MIN_ICON);
		action6.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action6.setCursorLocation(cursorLocation);
		ejbMenu.add(action6);

		CreateAtCursorAction action7 = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,
				"AndroMDA Profile Service::andromda_ejb_mdb_selector", null, "mdb_selector", SystemResourcesManager.MDB_SELECTOR_ICON);
		action7.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action7.setCursorLocation(cursorLocation);
		ejbMenu.add(action7);
		
		// The stereotype MessageDriven is passed both as the action's main name and again as a
		// property.
		CreateAtCursorAction action8 = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,
				"AndroMDA Profile Service::MessageDriven", null, "NoTaggedValue", SystemResourcesManager.NO_TAGGED_VALUE_ICON);
		action8.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action8.setCursorLocation(cursorLocation);
		ejbMenu.add(action8);

	}
	
	/**
	 * Create the MBD sub-sub menu
	 * @param ejbMenu parent menu
	 */
	
	private void mdbSubSubMenu(MenuManager ejbMenu) {
		
		// Builds acknowledge mode, destination type and subscription durability submenus, each
		// with two fixed literal choices that also serve as the menu text.
		MenuManager ack_Mgr =  new MenuManager("mdb_acknowledge_mode", "acknowledgeMenu");		
		CreateAtCursorAction action1a = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,
				"AndroMDA Profile Service::andromda_ejb_mdb_acknowledge_mode", "AUTO_ACKNOWLEDGE", "AUTO_ACKNOWLEDGE", SystemResourcesManager.AUTO_ACKNOWLEDGE_ICON);
		action1a.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action1a.setCursorLocation(cursorLocation);
		ack_Mgr.add(action1a);
	       	    		
		CreateAtCursorAction action1b = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,	
				"AndroMDA Profile Service::andromda_ejb_mdb_acknowledge_mode", "DUPS_OK_ACKNOWLEDGE", "DUPS_OK_ACKNOWLEDGE", SystemResourcesManager.DUPS_OK_ACKNOWLEDGE_ICON);
		action1b.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action1b.setCursorLocation(cursorLocation);
		ack_Mgr.add(action1b);
      
		ejbMenu.add(ack_Mgr);

		MenuManager dest_Mgr =  new MenuManager("mdb_destination_type", "destination_type_Menu");		

		CreateAtCursorAction action2a = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,
				"AndroMDA Profile Service::andromda_ejb_mdb_destination_type", "javax.jms.Queue", "javax.jms.Queue", SystemResourcesManager.QUEUE_ICON);
		action2a.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action2a.setCursorLocation(cursorLocation);
		dest_Mgr.add(action2a);
	       	    		
		CreateAtCursorAction action2b = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,	
				"AndroMDA Profile Service::andromda_ejb_mdb_destination_type", "javax.jms.Topic", "javax.jms.Topic", SystemResourcesManager.TOPIC_ICON);
		action2b.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action2b.setCursorLocation(cursorLocation);
		dest_Mgr.add(action2b);
      
		ejbMenu.add(dest_Mgr);
		
		MenuManager sub_Mgr =  new MenuManager("mdb_subscription_durability", "subscription_Menu");		
		CreateAtCursorAction action3a = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,
				"AndroMDA Profile Service::andromda_ejb_mdb_subscription_durability", "Durable", "Durable", SystemResourcesManager.DURABLE_ICON);
		action3a.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action3a.setCursorLocation(cursorLocation);
		sub_Mgr.add(action3a);
	       	    		
		CreateAtCursorAction action3b = new CreateAtCursorAction(toolBarEditDomain, ClassMessageDrivenBeanEditModelBuilder.class,	
				"AndroMDA Profile Service::andromda_ejb_mdb_subscription_durability", "NonDurable", "NonDurable", SystemResourcesManager.NON_DURABLE_ICON);
		action3b.putPropertyValue("AndroMDA Profile Service::MessageDriven", null);
		action3b.setCursorLocation(cursorLocation);
		sub_Mgr.add(action3b);
      
		ejbMenu.add(sub_Mgr);
	}

	/**
	 * Create the component 
	 * @param builderClass builder class use for the creation of the component
	 */
	private void createClass(Class builderClass) {
		// The flag is false for the length of this one command and set back to true at the end of
		// this method.
		ejbWithWizard = false;
		ClassDiagramEditor  editorPart = (ClassDiagramEditor) toolBarEditDomain.getEditorPart();
		EditPartViewer viewer = editorPart.getGraphicalViewer();
		// Falls back to the current pointer position only when no pop-up has stored a location
		// yet.
		if(cursorLocation ==null)
			cursorLocation = Display.getDefault().getCursorLocation();
		// Converts screen coordinates to the viewer control's coordinates. Example: a pointer at
		// (500,300) on a control whose origin is at (200,100) gives (300,200).
		Point cursorPosit = viewer.getControl().toControl(cursorLocation);		

		/* Retrieve the main diagram */
		DiagramEditModel diagram = editorPart.getDiagram();
		Object target = null;
	
		// The request carries the builder factory and the local position; CreateElementCommand3
		// receives it together with the diagram model.
		CreateRequest request = new CreateRequest();
		SimpleFactory factory = new SimpleFactory(builderClass);	
		request.setFactory(factory);
		request.setLocation(new org.eclipse.draw2d.geometry.Point(cursorPosit));

		/* Create and execute the creation command */
		CreateElementCommand3 command = new CreateElementCommand3(request, diagram);

		// canExecute is called before execute.
		command.canExecute();
		command.execute();
		/* reset variables */
		ejbValue = null;
		// Clearing the shared values here keeps a later creation from picking up values entered
		// for this one.
		springValue = null;
		strutsValue= null;
		webValue= null;
		strutsType = 0;
		springType = 0;
		webType = 0;
		// Restores the default once creation has finished.
		ejbWithWizard = true;
	}
	
	/**
	 * A menu is shown only when the last dependency choice was Abstraction. Otherwise menu stays
	 * null and the method returns without showing anything.
	 */
	public void createSubMenu() {
		diagramEditor = (ClassDiagramEditor) toolBarEditDomain.getEditorPart();
		viewer = diagramEditor.getGraphicalViewer();
		
		MenuManager menu = null;
		
		if (currentMenu != null && currentMenu.equalsIgnoreCase(ABSTRACTION_MENU)) {

			menu = new MenuManager(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"), "AbstractionSubMenus");
			abstractiondSubMenu(menu);
		}
		if (menu == null)
			return;
		// No location is set here, unlike the EJB and JPA pop-ups.
		Menu subMenu = menu.createContextMenu(viewer.getControl());
		subMenu.setVisible(true);	
	}


	/**
	 * Connection the abstraction actions work on; it is read when an entry is clicked, not when
	 * the menu is built, so it must hold the target wire by then.
	 */
	public WireEditModel wireEditModel;

	/**
	 * Adds four actions that apply the Meta::Abstraction, Meta::derive, Meta::Refine and
	 * Meta::Trace stereotypes. Each calls updateWires afterwards, even when the wire is not a
	 * DependencyEditModel and no stereotype was applied.
	 */
	private void abstractiondSubMenu(MenuManager abstraction) {
	
		abstraction.add(new Action(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"),
				SystemResourcesManager.ABSTRACTION_ICON) {
			public void run() {
				// Only dependency wires receive a stereotype; the cast is guarded by the
				// instanceof check.
				if (wireEditModel instanceof DependencyEditModel) {
					DependencyEditModel dependencyModel = (DependencyEditModel) wireEditModel;
					applyStereotype(dependencyModel, "Meta::Abstraction");
				}
					wireEditModel.updateWires();
			}
		});
		abstraction.add(new Action(UMLResources.getString("CompoDiag.toolBar.derive.label"),
				SystemResourcesManager.ABSTRACTION_ICON) {
			public void run() {
				if (wireEditModel instanceof DependencyEditModel) {
					DependencyEditModel dependencyModel = (DependencyEditModel) wireEditModel;
					applyStereotype(dependencyModel, "Meta::derive");
				}
				wireEditModel.updateWires();
			}
		});

		abstraction.add(new Action(UMLResources.getString("CompoDiag.toolBar.Refine.label"),
				SystemResourcesManager.ABSTRACTION_ICON) {
			public void run() {
				if (wireEditModel instanceof DependencyEditModel) {
					DependencyEditModel dependencyModel = (DependencyEditModel) wireEditModel;
					applyStereotype(dependencyModel, "Meta::Refine");
				}
				wireEditModel.updateWires();
			}
		});
		abstraction.add(new Action(UMLResources.getString("CompoDiag.toolBar.Trace.label"),
				SystemResourcesManager.ABSTRACTION_ICON) {
			public void run() {
				if (wireEditModel instanceof DependencyEditModel) {
					DependencyEditModel dependencyModel = (DependencyEditModel) wireEditModel;
					applyStereotype(dependencyModel, "Meta::Trace");
				}
				wireEditModel.updateWires();
			}
		});
	}
	


	/**
	 * Apply a stereotype to a stereotyped element
	 * @param dependencyModel model of the dependency
	 * @param stereotypeName name of the stereotype
	 */
	private void applyStereotype(DependencyEditModel dependencyModel, String stereotypeName) {
		// getApplicableStereotype looks the name up among the stereotypes that can be applied to
		// the dependency. The label text is cleared whether or not a dependency was found.
		Dependency dependency = (Dependency) dependencyModel.getRepresentedElement();
	
		if (dependency != null) {
			Stereotype stereotype = dependency.getApplicableStereotype(stereotypeName);
			dependencyModel.addStereotype(stereotype);
		}
		dependencyModel.setLabelText("");

	}

	/**
	 * The field is static, so setting it through any instance changes the edit domain seen by all
	 * instances.
	 */
	public void setToolBarEditDomain(ToolBarEditDomain toolBarEditDomain) {
		this.toolBarEditDomain=toolBarEditDomain;
		
	}
	/**
	 * Verify if an PSM interface is activated
	 * 
	 * @param p
	 * @param psm
	 * @return   boolean 
	 */
	private boolean activated(int p,int psm){
		// True only when every bit of psm is set in p. Example: p=6, psm=4 gives 6&4=4, so true;
		// p=3, psm=4 gives 0, so false; psm=0 is always true.
		if((p & psm) == psm ) {
			return true;
		}		
		return false;
	}
	/**
	 * @return the isClassAssociation
	 */
	public static boolean isClassAssociation() {
		// Static flag, true only after the association-class choice in setClassesMenu and reset by
		// any later class-group choice.
		return isClassAssociation;
	}
	/**
	 * @param isClassAssociation the isClassAssociation to set
	 */
	public static void setClassAssociation(boolean isClassAssociation) {
		// Static setter, so the flag is shared by all instances.
		ClassDiagramDropdownToolbar.isClassAssociation = isClassAssociation;
	}
	
	/**
	 * Declared at the end of the class but initialised to false when the class loads, like the
	 * other static fields.
	 */
	private static boolean isClassAssociation = false;
	
	
	
}
