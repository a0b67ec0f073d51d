/*
 * Builds the right-click menu for a classifier shape on a UML diagram and carries out the actions
 * chosen from it. buildContextMenu chooses which submenus to add (create, association,
 * generalization, dependency, type) from the classifier's status string and from whether it is
 * backed by a Java type read from a class file. Each submenu fills itself from the
 * UML2DelegateClassifier returned by getDelegate and from the ClassifierEditModel that serves as
 * the edit part's model. Most menu actions call a method of this class, which wraps the work in a
 * command passed to executeCommand, and then call refresh. The grouping and removal methods first
 * collect the classifier plus its associated or superclass edit models into a Vector, and that
 * collection decides which shapes are affected.
 */
package com.lorsator.uml.obf;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.UMLDiagramUI;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.AttributeEditPart;
import com.lorsator.uml.diagram.BaseEditPart;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.CompartmentEditPart;
import com.lorsator.uml.diagram.SchemaModelObject;
import com.lorsator.uml.diagram.AbstractMemberMenuController;
import com.lorsator.uml.diagram.AddChildModelCommand;
import com.lorsator.uml.diagram.GraphicalEditModelCommand;
import com.lorsator.uml.diagram.GraphicalModelCommand;
import com.lorsator.uml.diagram.ClassifierModelConvertor;
import com.lorsator.uml.diagram.ResizableFigure;
import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCompoundCommand;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.editors.controllers.IClassifierController;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.ParentTreeNodeSelectionDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.command.UML2AssociationLayoutCommand;
import com.lorsator.uml.uml2.ui.editors.command.UML2DependencyLayoutCommand;
import com.lorsator.uml.uml2.ui.editors.command.UML2InheritanceLayoutCommand;
import com.lorsator.uml.uml2.ui.editors.command.UML2ShowAssociationCommand;
import com.lorsator.uml.uml2.ui.editors.command.UML2ShowDependencyCommand;
import com.lorsator.uml.uml2.ui.editors.command.UML2ShowSelectedSubtypesCommand;
import com.lorsator.uml.uml2.ui.editors.command.UML2ShowSelectedSupertypesCommand;
import com.lorsator.uml.uml2.ui.editors.command.UML2ShowSupertypeCommand;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;
import com.lorsator.uml.util.TreeNode;
import com.lorsator.uml.util.jdt.JavaSubclassTreeContentProvider;
import com.lorsator.uml.util.jdt.JavaSuperclassTreeContentProvider;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * Controller for classifier edit parts.
 */
public class ControllerBase extends AbstractMemberMenuController implements IClassifierController {

	/**
	 * Builds the context menu of the classifier.
	 */
	@Override
	public void buildContextMenu(IMenuManager menu) {
		// The inherited entries are added first and stay even for classifiers in a composite
		// structure diagram, where the early return below skips everything else.
		super.buildContextMenu(menu);
		
		ClassifierEditModel model = getClassifierEditModel();
		Object modelElement=model.getContainer();
		
		// A classifier placed in a composite structure diagram gets only the inherited entries.
		if (modelElement instanceof CompositeStructureDiagramEditModel)				
			{ return; }
		
		IJavaElement jelem = ((SchemaModelObject)getEditPart()).getJavaElement();
		// A status of exactly "UML" or "UML association class", or a Java element that is a
		// BinaryType, selects the UML branch: it adds the create, edit, association,
		// generalization and dependency menus but no type menus.
		if ((model.getStatus() != null && 
			(model.getStatus().equals("UML") || 
			model.getStatus().equals("UML association class"))) ||
			jelem instanceof BinaryType)
		{
			addCreateMenu(menu);			
			addEditMenus(menu);
			addAssociationMenu(menu);
			addGeneralizationMenu(menu);			
			addDependencyMenu(menu);
		}
		else // java element-based menu
		{
			// A Java-based classifier gets create and type menus only when a Java type is found
			// for its UML type and that type is not binary. The edit, association, generalization
			// and dependency menus are added in every case.
			IType jmodel = UMLModelHelper.findJavaType(model.getProject(),
				(Type) model.getRepresentedElement()) ;
			if (jmodel != null) { // jmodel obtained from UML (model is associated with java)
				if (!(jmodel instanceof BinaryType)) { // add "New..."
					addCreateMenu(menu);
					addTypeMenus(menu);					
				}
			}						
			addEditMenus(menu);
			addAssociationMenu(menu);
			addGeneralizationMenu(menu);			
			addDependencyMenu(menu);
		}
	}
	
	/*
	 * Returns the classifier edit model.
	 */
	public ClassifierEditModel getClassifierEditModel() {
		// The cast assumes the edit part's model is a ClassifierEditModel; any other model type
		// throws ClassCastException in every caller.
		return (ClassifierEditModel)getEditPart().getModel(); 
	}

	/*
	 * Returns the classifier edit part.
	 */
	public ClassifierEditPart getClassifierEditPart() {
		return (ClassifierEditPart) getEditPart(); 
	}
	
	/*
	 * Returns the delegate class.
	 */
	public UML2DelegateClassifier getDelegate() {
		// Every delegate-based accessor below (associations, dependencies, supertypes, package,
		// Java type) depends on this cast to UML2DelegateClassifier.
		return (UML2DelegateClassifier)getClassifierEditModel().getDelegate();
	}

	/*
	 * Returns the classifier figure.
	 */
	public IFigure getFigure() {
		return getEditPart().getFigure(); 
	}

	/*
	 * Returns the associations of the classifier that are not wired yet.  
	 */
	public Association[] getAssociations() {
		// Only associations not yet drawn as wires are returned, so the "show association" submenu
		// lists nothing already on the diagram.
		return getDelegate().getUnwiredAssociations();	
	}

	/*
	 * Returns all dependences with the classifier as a source.  
	 */
	public Dependency[] getDependencies() {
		return getDelegate().getDependencies();
	}
		
	/*
	 * Returns the supertypes of the classifier that are not wired yet.
	 */
	public IType[] getJavaTypes() {
		// The generalization menu lists these unwired Java supertypes and also uses them to skip
		// UML generalizations that map to one of them.
		return getDelegate().getUnwiredSupertypes();
	}

	/*
	 * Determines  if the classifier is read-only.  
	 */
	public boolean isReadOnly() {
		return getClassifierEditModel().isReadOnly();	
	}

	/*
	 * Returns the package fragment of the classifier.
	 */
	public IPackageFragment getPackageFragment() {
		return getDelegate().getPackageFragment();
	}

	/*
	 * Return the java type to support classifier.
	 */
	public IType getJavaType() {
		// Used as the initial selection in the subtype and supertype dialogs and as the enclosing
		// type in the three new-type dialogs.
		return getDelegate().getJavaType();
	}

	/**
	 * The same flag drives both the model's short-show state and the figure's collapsed state, so
	 * the two stay in step. The size notification comes after both changes. The figure must be a
	 * ResizableFigure or the cast fails.
	 */
	public void applyVisibility(boolean visible) {
		ClassifierEditModel model = getClassifierEditModel();
		model.setShortShow(visible);
		((ResizableFigure)getFigure()).setCollapsed(visible);
		model.notifySizeChanged();
	}
	
	/*
	 * Add associations menu.
	 */
	public void addAssociationMenu(IMenuManager menu) {
		// Read-only classifiers get no association submenu at all.
		if (isReadOnly()) { return; }
		MenuManager associationMenu = new MenuManager(UMLResources.getMessage(659), "item-associations");
		// When the edit model reports visible, the submenu is inserted with no entries and nothing
		// else is built.
		if (getEditModel().isVisible()) {
			menu.insertAfter("group-tools", associationMenu);			
			return; 
		}

		Association []associations=getAssociations();	
		MenuManager showAssociationMenu = new MenuManager(UMLResources.getMessage(207));	

		if (associations.length > 0) {
			Classifier origin = (Classifier)getClassifierEditModel().getRepresentedElement();
			for (int i=0; i<associations.length; i++) {
				final Association association = associations[i];
				String name = association.getName();
				Type destination = null;
				Property navigableEnd = null; 
				// The first end whose type differs from this classifier is taken as the far end;
				// otherwise the next end is used. For a self-association, where both ends have
				// this type, the second end is taken.
				Iterator ends = HelperFactory.association.getConnections(association).iterator();  
				Property propOne = (Property) ends.next();
				if (propOne.getType() != origin) {
					destination=propOne.getType();
					navigableEnd=propOne;
				}		
				else {
					propOne = (Property) ends.next();
					destination=propOne.getType();
					navigableEnd=propOne;
				}
				
				// The arrow shows whether the far end is navigable: "->" if it is, " <- "
				// otherwise.
				String navigator=" <- ";
				if (navigableEnd.isNavigable())
					{ navigator=" -> ";	}
				String label;
				// The 1-based position keeps labels distinct. For example, the third association,
				// named "owns" and navigable to Customer, becomes "3 owns -> Customer"; unnamed,
				// it becomes "3 -> Customer".
				if (name == null) {
					label = (i + 1) + navigator + destination.getName();
				} else {
					label = (i + 1) + " " + name + navigator + destination.getName();
				}				
					// The action passes its own menu text to showAssociation, so the command
					// receives exactly the label built above. It also passes a copy of the figure
					// bounds rather than the figure's live rectangle.
					Action actionAssociation = new Action(label, null) {
						public void run() {
							Rectangle r = getFigure().getBounds().getCopy();
							ClassifierEditModel model = getClassifierEditModel();
							String label=getText();
							showAssociation(label, r);
							refresh();
						}
					};	
					actionAssociation.setToolTipText(UMLResources.getMessage(208));
					showAssociationMenu.add(actionAssociation);			
			}
		}
		// The show submenu is attached even when no unwired associations exist.
		associationMenu.add(showAssociationMenu);	
		
		Action action2 = new Action(UMLResources.getMessage(212), null) {
			public void run() {
				layoutAssociations();
				refresh();
			}
		};	
		associationMenu.add(action2);	
		// The layout, remove and group actions are enabled only once the delegate reports its edit
		// model initialized; this is checked when the menu is built.
		action2.setEnabled(isEditModelInitialized());

		final Action action3 = new Action(UMLResources.getMessage(660), null) {
			public void run() {
				removeFromDiagram();
				refresh();
			}
		};	
		action3.setEnabled(isEditModelInitialized());
		associationMenu.add(action3);
		
		Action action4 = new Action(UMLResources.getMessage(661), null) {
			public void run() {
				groupWithSelected();
				refresh();
			}
		};	
		action4.setEnabled(isEditModelInitialized());
		associationMenu.add(action4);
					
		menu.insertAfter("group-tools", associationMenu);			
	}

	/*
	 * Add dependencies menu.
	 */
	public void addDependencyMenu(IMenuManager menu) 
	{
		// Follows the same pattern as the association menu: nothing for read-only classifiers, and
		// an empty submenu when the edit model is visible.
		if (isReadOnly()) { return; }
		MenuManager dependencyMenu = new MenuManager(UMLResources.getMessage(721), "item-dependencies");
		if (getEditModel().isVisible()) {
			menu.insertAfter("group-tools", dependencyMenu);			
			return; 
		}

		Dependency []dependencies=getDependencies();
		// Read once while building the menu, from the delegate's grouped state; it enables all
		// three dependency actions below.
		boolean ready=isDependencyLayoutReady();
		MenuManager showDependencyMenu = new MenuManager(UMLResources.getMessage(644));
		
		// iterate over all dependencies and add an action for each label
		if (dependencies.length > 0)		
		{
			for (int i=0; i<dependencies.length; i++) 
			{				
				// Collect stereotype names and labels.
				// These will be added at the end of each dependency name.
				List appliedStereotypes = dependencies[i].getAppliedStereotypes();	
				// Stereotype names are appended, each with a leading space. Example: a dependency
				// on Logger with stereotypes UserDefined and use gives " use", so the entry reads
				// "Logger: use". With only the filtered stereotypes applied, it reads "Logger:".
				String stereoLabels = ""; // concatenate labels in this var
				for (int j=0; j < appliedStereotypes.size(); j++)				
				{ 
					Stereotype sterotype=(Stereotype)appliedStereotypes.get(j);
										
					// Stereotypes named UserDefined or AutoDetected are uninteresting, so 
					// do not display their names in the label.
					if (!sterotype.getName().equals("UserDefined") &&
						!sterotype.getName().equals("AutoDetected"))
					{
						stereoLabels += " " + sterotype.getName();
					}
					
				}
				// Only the first supplier names the entry. A dependency with no suppliers gets no
				// entry.
				Collection supposrs = dependencies[i].getSuppliers();
				if (supposrs.isEmpty()==false)						
				{
					Iterator iterator2 = supposrs.iterator();
					if (iterator2.hasNext())
					{
						NamedElement lifeline = (NamedElement)iterator2.next();
						final String label = lifeline.getName() + ":" + stereoLabels;
						if (label != null)
						{
							// The menu text is handed to showDependency, which keeps only the part
							// before the first colon.
							Action actionDependency = new Action(label, null) {
								public void run() {							
									Rectangle r = getFigure().getBounds().getCopy();
									showDependency(getText(), r);
									refresh();
								}
							};	
							showDependencyMenu.add(actionDependency);
						}
					}
				}
			}
		}	
		dependencyMenu.add(showDependencyMenu);

		// These actions use the dependency-specific variants: layoutDependencies,
		// removeFromDiagramOnly and groupWithSelectedFlat.
		final Action action2 = new Action(UMLResources.getMessage(724), null) {
			public void run() {
				layoutDependencies();
				refresh();
			}
		};	
		dependencyMenu.add(action2);	
		action2.setEnabled(ready);

		Action action3 = new Action(UMLResources.getMessage(722), null) {
			public void run() {
				removeFromDiagramOnly();
				refresh();
			}
		};	
		action3.setEnabled(ready);
		dependencyMenu.add(action3);

		Action action4 = new Action(UMLResources.getMessage(723), null) {
			public void run() {
				groupWithSelectedFlat();
				refresh();
			}
		};	
		action4.setEnabled(ready);
		dependencyMenu.add(action4);
					
		menu.insertAfter("group-tools", dependencyMenu);			
	}

	/*
	 * Add generalization menu.
	 */
	public void addGeneralizationMenu(IMenuManager menu) {

		// Unlike the association and dependency menus, nothing is inserted when the edit model is
		// visible.
		if (isReadOnly()) { return; }
		MenuManager generalizationMenu = new MenuManager(UMLResources.getMessage(662), "item-associations");
		if (getEditModel().isVisible()) {
			return; 			
		}

		final ClassifierEditModel model = getClassifierEditModel();
		// hasRelations enables only the compartment toggle. canGroupMembers enables the
		// inheritance layout, cascade remove and group actions. Showing subtypes and supertypes is
		// always enabled.
		boolean opEnabled = model.hasRelations();
		boolean svEnabled = model.canGroupMembers();
	
		Action action0 = new Action(UMLResources.getMessage(211), null) {
			public void run() {
				showSubtypes();
				refresh();
			}
		};	
		generalizationMenu.add(action0);	

		Action action2 = new Action(UMLResources.getMessage(508), null) {
			public void run() {
				toggleCompartments();
				refresh();
			}
		};	
		generalizationMenu.add(action2);	
		action2.setEnabled(opEnabled);	

		Action action1 = new Action(UMLResources.getMessage(340)) {
			public void run() {
				layoutInheritance();
				refresh();
			}
		};	
		generalizationMenu.add(action1);	
		action1.setEnabled(svEnabled);	

		Action action3 = new Action(UMLResources.getMessage(506), null) {
			public void run() {
				showSupertypes();
				refresh();
			}
		};	
		action3.setToolTipText(UMLResources.getMessage(507));			
		generalizationMenu.add(action3);	
						
		MenuManager showSuperTypesMenu = new MenuManager(UMLResources.getMessage(213));
		// Each unwired Java supertype is labelled with its qualified name. That same text later
		// reaches showSupertype through getText.
		IType []jmodels=getJavaTypes();		
		if (jmodels.length > 0) {			
			for (int i=0; i<jmodels.length; i++) {
				final IType jmodel = jmodels[i];
				String generalLabel = UMLModelHelper.getQualifiedName(jmodel);
				Action actionShowSuperType = new Action(generalLabel, null) {
					public void run() {
						ClassifierEditModel model = getClassifierEditModel();
						String label=getText();
						showSupertype(label);
						refresh();
					}
				};	
				// The icon depends on whether the Java type is a class. If the Java model cannot
				// answer, the action simply has no icon.
				try {
					if(jmodel.isClass())
						{ actionShowSuperType.setImageDescriptor(SystemResourcesManager.CLASS_IMAGE); }
					else
						{ actionShowSuperType.setImageDescriptor(SystemResourcesManager.INTERFACE_IMAGE); }
				} catch (JavaModelException e2) {/* nothing to do */}
				actionShowSuperType.setToolTipText(UMLResources.getMessage(214));
				showSuperTypesMenu.add(actionShowSuperType);			
			}
		}

		// add generalization targets that are neither java supertypes nor shown on the diagram
		Classifier origin = (Classifier) model.getRepresentedElement();
		// A UML generalization is offered only if its general type maps to none of the Java
		// supertypes listed above and no connection of this classifier represents it. Example: a
		// generalization to a UML-only class with no Java type and no wire gets an entry labelled
		// with the class's simple name.
		for (Iterator iterator = origin.getGeneralizations().iterator(); iterator.hasNext();) {
			final Generalization generalization = (Generalization) iterator.next();
			IType jmodelSuper = UMLModelHelper.findJavaType(model.getProject(),
					(Type) generalization.getGeneral());
			boolean found=false;
			if (jmodelSuper != null) {
				for (final IType jmodel : jmodels) {
					if (jmodel.equals(jmodelSuper)) {
						found=true	;
						break;
					}
				}
			}
			if (found)
				{ continue; }
			// jmodelSuper is not among the java supertypes
			found = true;
			// The connections are cast unchecked to a list of WireEditModel.
			List<WireEditModel> children = (List<WireEditModel>) model.getConnections();
			for (WireEditModel wireEditModel : children) {
				Object wiredRep = wireEditModel.getRepresentedElement();
				
				if (generalization.equals(wiredRep)) {
					// if supertype specified by generalization is shown on diagram
					found = false;
				}
			}
			if (found) {
				String label = generalization.getGeneral().getName();
				// This action calls addGeneralizationTarget on the delegate directly, not through
				// executeCommand, and does not call refresh.
				Action actionShowSuperType = new Action(label, null) {
					public void run() {
						UML2DelegateClassifier delegate = (UML2DelegateClassifier) model.getDelegate();
						delegate.addGeneralizationTarget(generalization, new InheritanceStateImpl(), ShowScope.fromValue(1), true);	
					}
				};
				// Only a UML Class gets the class icon; any other kind of classifier gets the
				// interface icon.
				if (generalization.getGeneral() instanceof org.eclipse.uml2.uml.Class)
					{ actionShowSuperType.setImageDescriptor(SystemResourcesManager.CLASS_IMAGE); }
				else
					{ actionShowSuperType.setImageDescriptor(SystemResourcesManager.INTERFACE_IMAGE); }
				actionShowSuperType.setToolTipText(UMLResources.getMessage(214));
				showSuperTypesMenu.add(actionShowSuperType);			
			}
		}
		generalizationMenu.add(showSuperTypesMenu);	

		
		Action action4 = new Action(UMLResources.getMessage(663), null) {
			public void run() {
				removeFromDiagramCascade();
				refresh();
			}
		};	
		action4.setEnabled(svEnabled);	
		generalizationMenu.add(action4);	

		Action action5 = new Action(UMLResources.getMessage(664), null) {
			public void run() {
				groupWithSelectedBoth();
				refresh();
			}
		};	
		action5.setEnabled(svEnabled);	
		generalizationMenu.add(action5);	
					
		menu.insertAfter("group-tools", generalizationMenu);			
	}
	
	/*
	 * Add show in model menu.
	 */
	public void addModelMenuItem(IMenuManager menu) {
		// The "show in model" entry goes into the "group-model" group. It calls showInModelTree
		// and then refresh.
		Action action = new Action(UMLResources.getMessage(215), SystemResourcesManager.SHOW_IN_MODEL_IMAGE) {
			public void run() {
				showInModelTree();
				refresh();
			}
		};	
		action.setToolTipText(UMLResources.getMessage(216));
		menu.insertAfter("group-model", action);
	}

	/*
	 * Add the create menu.
	 */
	public void addCreateMenu(IMenuManager menu) {
		if (isReadOnly()) { return; }
		
		// Find/create create menu.
		IMenuManager createMenu = menu.findMenuUsingPath(IPopupMenuConstants.NEW);
		if (createMenu == null) {
			createMenu = new MenuManager(UMLResources.getMessage(167), IPopupMenuConstants.NEW);
			menu.insertAfter("group.new", createMenu);
		} 
		ClassifierEditModel model = getClassifierEditModel();
		String label = "";
		if (model instanceof InterfaceEditModel) {
		}		
		
		IJavaElement jelem = ((SchemaModelObject)getEditPart()).getJavaElement();
		// Entries are added only for classifiers whose status is "UML" (compared ignoring case
		// here), "UML association class", or whose Java element is binary. For any other
		// classifier the method only makes sure the New submenu exists.
		if ((model.getStatus() != null && 
		(model.getStatus().equalsIgnoreCase("UML") ||
		model.getStatus().equals("UML association class")))  ||
		jelem instanceof BinaryType) 
		{			
			// Both entries require isVisible2 on the classifier model and a non-visible edit
			// model.
			if (model.isVisible2() && !getEditModel().isVisible()) {
				label ="";
				label = UMLResources.getString("ClassifierEditPart.uml.contextMenu.new.attribute.label");
				Action action = new Action(label) {
					public void run() {
						createAttribute();
						refresh();
					}
				};
				action.setToolTipText(UMLResources.getMessage(185));
		
				// Within this branch, the Java icon is chosen only when the status is "UML", the
				// element is not binary and both style preferences are off. Turning either
				// preference on, or a binary element, selects the UML icon.
				if (!UMLPreferences.isUML2_1Style() && 
						((!UMLPreferences.isEclipseUML2_1Style() || model.getStatus() == null || 
							(!model.getStatus().equalsIgnoreCase("UML") && 
							!model.getStatus().equals("UML association class")))
							&& !(jelem instanceof BinaryType)))
					action.setImageDescriptor(SystemResourcesManager.JAVA_ATTRIBUTE_IMAGE);
				else 
					action.setImageDescriptor(SystemResourcesManager.UML_ATTRIBUTE_IMAGE);
				
				createMenu.add(action);
			}
			if (model.isVisible2() && !getEditModel().isVisible()) {
				label ="";
				// This repeats the enclosing branch's test, so inside this branch the method label
				// is always set.
				if ((model.getStatus() != null && 
						(model.getStatus().equalsIgnoreCase("UML")  ||
						model.getStatus().equals("UML association class")))
						|| jelem instanceof BinaryType)
					label = UMLResources.getString("ClassifierEditPart.uml.contextMenu.new.method.label");
				Action action = new Action(label) {
					public void run() {
						createMethod();
						refresh();
					}
				};
				action.setToolTipText(UMLResources.getMessage(187));
				
				// Uses the same icon rule as for attributes, with method icons.
				if (!UMLPreferences.isUML2_1Style() && 
						((!UMLPreferences.isEclipseUML2_1Style() || model.getStatus() == null || 
							(!model.getStatus().equalsIgnoreCase("UML") && 
							!model.getStatus().equals("UML association class")))
							&& !(jelem instanceof BinaryType)))
					action.setImageDescriptor(SystemResourcesManager.JAVA_METHOD_IMAGE);
				else 
					action.setImageDescriptor(SystemResourcesManager.UML_METHOD_IMAGE);				
				createMenu.add(action);
			}
		}
	}	

	/*
	 * Add type-specific menus.
	 */
	public void addTypeMenus(IMenuManager menu) {
		// Adds the class-diagram entries before the classifier entries.
		addClassDiagramMenu(menu);
		addClassifierMenu(menu);
	}	

	public void addEditMenus(IMenuManager menu) {
		if (isReadOnly()) { return; }
		getClassifierEditModel();
	}

	/*
	 * Layout associations. 
	 */
	public void layoutAssociations() {
		// Runs an association layout command built over this classifier's delegate.
		executeCommand(new UML2AssociationLayoutCommand(getDelegate()));	
	}

	/*
	 * Return true if layout is allowed.
	 */
	public boolean allowsLayout() {
		return true;
	}

	/*
	 * Return true is show is allowed.
	 */
	public boolean allowsShow() {
		return true;
	}

	/*
	 * Return true if type is interface or is not nested in another type.
	 */
	public boolean isInterfaceContext() {
		// Returns true when the type is an interface, when it is not nested in another type, or
		// when its enclosing type is an interface. Example: a class nested in a class gives false;
		// a class nested in an interface gives true. A Java model failure prints the stack trace
		// and returns false. The model element must be an IType.
		ClassifierEditModel model = getClassifierEditModel();
		IType jmodel = (IType)model.getModelElement();
		try {
			if (jmodel.isInterface()) {
				return true;
			}
			IJavaElement jmodelParent = jmodel.getParent();
			if (jmodelParent.getElementType() != IJavaElement.TYPE) {
				return true;
			}
			return ((IType)jmodelParent).isInterface();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * Create attribute.
	 */
	public void createAttribute() {
		ClassifierEditModel model = getClassifierEditModel();
		
		IJavaElement jelem = ((SchemaModelObject)getEditPart()).getJavaElement();
		IModelElementPropertiesDialog dlg;		  
		// A classifier without a "UML" annotation whose Java element is not binary gets the
		// new-attribute dialog. Any other classifier gets the UML attribute dialog.
		if (((Classifier) model.getRepresentedElement()).getEAnnotation("UML") == null && !(jelem instanceof BinaryType)) {
			dlg = PointsFactory.getClassDiagramPoints().createNewAttributeDialog(
					UMLPlugin.getShell(), model);
		}
		else
		{
			dlg = PointsFactory.getClassDiagramPoints().createAttributeDialog(UMLPlugin.getShell(), model,
					false);
		}
	
		// When the dialog reports index 0 and the classifier is not inside a class diagram, its
		// status is replaced by a resource message.
		if (dlg.getIndex() == 0 && !(model.getContainer() instanceof ClassDiagramEditModel)) {
			model.setStatus(UMLResources.getMessage(1374));
		}
	}
	
	/*
	 * Open class properties dialog.
	 */
	public void openPropertiesDialog() {
		ClassifierEditModel model = getClassifierEditModel();
		IModelElementPropertiesDialog dlg ;		  
		dlg = PointsFactory.getClassDiagramPoints().createClassifierDialog(UMLPlugin.getShell(), model);
		dlg.getIndex();
	}

	/*
	 * Create method.
	 */
	public void createMethod() {
		ClassifierEditModel model = getClassifierEditModel();
		
		IJavaElement jelem = ((SchemaModelObject)getEditPart()).getJavaElement();	
		IModelElementPropertiesDialog dlg ;		  
		// Same dialog choice as createAttribute: a Java-side method dialog, or the variant with an
		// extra option for UML or binary classifiers.
		if (((Classifier) model.getRepresentedElement()).getEAnnotation("UML") == null && !(jelem instanceof BinaryType)) {
			dlg = PointsFactory.getClassDiagramPoints().createMethodDialog(
					UMLPlugin.getShell(), model, null, true);
		}
		else
		{
			dlg = PointsFactory.getClassDiagramPoints().createMethodDialogWithOption(UMLPlugin.getShell(), model,
					null, true, false);
		}
		// The same status update as createAttribute, applied after the method dialog.
		if (dlg.getIndex() == 0 && !(model.getContainer() instanceof ClassDiagramEditModel)) {
			model.setStatus(UMLResources.getMessage(1374));
		}
	}

	/*
	 * Move member.
	 */
	public void moveMember(BaseEditPart child2, String direction) {
		// The classifier's children hold the attribute compartment at index 0 and the method
		// compartment at index 1. isMethod picks the compartment from the edit part's type.
		ClassifierEditModel model = getClassifierEditModel();
		MemberEditModel child = (MemberEditModel)child2.getModel();
		boolean selected = (child2.getSelected() == EditPart.SELECTED_PRIMARY);
		CompartmentEditModel targetCompartment = null;
		
		// choose compartement type anyway
		int isMethod = 1;
		if (child2 instanceof AttributeEditPart)
			{ isMethod = 0; }
		
		targetCompartment = (CompartmentEditModel)model.getChildren().get(isMethod);
		if (targetCompartment != null) {
			// The member is removed and then reinserted. Example with [a,b,c]: moving b down gives
			// i=1, removal leaves [a,c], 1<2 so b goes to index 2, giving [a,c,b]. Moving c down
			// gives i=2, which is not below the new size 2, so c wraps to index 0: [c,a,b]. Moving
			// b up inserts at 0: [b,a,c].
			int i = targetCompartment.getChildren().indexOf(child);
			// The selection is cleared before the model changes, and restored below only if the
			// member was the primary selection.
			child2.setSelected(EditPart.SELECTED_NONE);
			targetCompartment.removeChild(child);
			// Only the exact string "Move Up" moves up; any other direction moves down.
			if (direction.equals("Move Up")) {
				targetCompartment.insertChildAt(child,i-1,false);
			} else {
				if (i<targetCompartment.getChildren().size())  
					targetCompartment.insertChildAt(child,i+1,false);
				else
					targetCompartment.insertChildAt(child,0,false);
			}	
			if (selected){
				// The matching compartment edit part is searched for the child whose model is the
				// moved member, and that child is selected in the viewer.
				java.util.List	compartmentChildren = getClassifierEditPart().getChildren();
				java.util.List insideCompartmentChildren = ((CompartmentEditPart)compartmentChildren.get(isMethod)).getChildren();
				for (int j=0; j<insideCompartmentChildren.size();j++) {
					BaseEditPart ep =(BaseEditPart) insideCompartmentChildren.get(j);
					// in theory, ep should be MemberEditPart
					if (ep.getModel()== child) {
						ep.getViewer().select(ep);
						break;
					}
				}
			}	
		}
	}

	public void layoutDependencies() {
		// Runs a dependency layout command over the delegate; it is reachable from the menu only
		// when isDependencyLayoutReady is true.
		executeCommand(new UML2DependencyLayoutCommand(getDelegate()));	
	}

	@Override
	public boolean canOpenGroup() {
		// Always reports that a group can be opened.
		return true;
	}

	public boolean isEditModelInitialized() {
		return getDelegate().isEditModelInitialized();	
	}
	public boolean isDependencyLayoutReady() {
		// Dependency actions are ready when the delegate reports itself grouped.
		return getDelegate().isGrouped();	
	}

	public void layoutInheritance() {
		executeCommand(new UML2InheritanceLayoutCommand(getDelegate()));
	}
	
	/*
	 * Group this type with everything it is associated with.
	 */
	public void groupWithSelected() {
		// The list starts with this classifier, followed by every model collectAllAssociated adds.
		// With fewer than two entries there is nothing to group and no command runs.
		Vector models = new Vector();
		ClassifierEditModel model = getClassifierEditModel();
		models.addElement(model);
		model.collectAllAssociated(models);	
		if (models.size() < 2) {
			return;
		}

		// All three steps run as one compound command, so undo restores them together. The group
		// is created first at the classifier's parent, then the collected models are moved
		// into it.
		LorsatorCompoundCommand cc = new LorsatorCompoundCommand();
		cc.setLabel(UMLResources.getMessage(514));
			
		AddChildModelCommand command = new AddChildModelCommand();
		GroupEditModel group = EditmodelFactory.INSTANCE.createGroup();

		command.setChild(group);
		// The new group is added to the classifier's parent, so it sits at the same level as the
		// classifier it takes in.
		command.setParent(model.getParent());
		cc.add(command);	
		GraphicalModelCommand command1 = new GraphicalModelCommand();	
		command1.addModels(models);
		command1.setTargetModel(group);
		cc.add(command1);	
		cc.add(new GraphicalEditModelCommand(group));		
		
		executeCommand(cc);
	}
	
	/*
	 * Group this type with everything it is associated with.
	 */
	public void groupWithSelectedFlat() {
		// Builds the same three-step command as groupWithSelected from the same associated models;
		// it is the action used by the dependency menu.
		Vector models = new Vector();
		ClassifierEditModel model = getClassifierEditModel();
		models.addElement(model);
		model.collectAllAssociated(models);	
		if (models.size() < 2) {
			return;
		}

		LorsatorCompoundCommand cc = new LorsatorCompoundCommand();
		cc.setLabel(UMLResources.getMessage(514));

		AddChildModelCommand command = new AddChildModelCommand();
		GroupEditModel group = EditmodelFactory.INSTANCE.createGroup();
		command.setChild(group);
		command.setParent(model.getParent());
		cc.add(command);	

		GraphicalModelCommand command1 = new GraphicalModelCommand();	
		command1.addModels(models);
		command1.setTargetModel(group);
		cc.add(command1);	
		cc.add(new GraphicalEditModelCommand(group));		
		
		executeCommand(cc);
	}
	

	/*
	 * Group this type with everything it is associated with.
	 */
	public void groupWithSelectedBoth() {
		Vector models = new Vector();
		ClassifierEditModel model = getClassifierEditModel();
		models.addElement(model);
		// Collects superclasses instead of associated models; otherwise the grouping runs as in
		// groupWithSelected.
		model.collectAllSuperclasses(models);	
		if (models.size() < 2) {
			return;
		}

		LorsatorCompoundCommand cc = new LorsatorCompoundCommand();
		cc.setLabel(UMLResources.getMessage(514));

		AddChildModelCommand command = new AddChildModelCommand();
		GroupEditModel group = EditmodelFactory.INSTANCE.createGroup();
		command.setChild(group);
		command.setParent(model.getParent());
		cc.add(command);	

		GraphicalModelCommand command1 = new GraphicalModelCommand();	
		command1.addModels(models);
		command1.setTargetModel(group);
		cc.add(command1);	
		cc.add(new GraphicalEditModelCommand(group));		
		
		executeCommand(cc);
	}

	/*
  	 * Show classifed in model tree.
	 */
	public void showInModelTree() {
		ClassifierEditModel model = getClassifierEditModel();
		Classifier c = (Classifier) model.getRepresentedElement();
		
		// Passes the project and the represented UML classifier to checkClassifier.
		UMLModelCore.checkClassifier(model.getProject(), c, true);
	}

	/*
	 * Open class diagram.
	 */
	public void openClassDiagram(IType jmodel) {
		ClassifierEditModel model = getClassifierEditModel();
		// New options start as a copy made from the containing diagram's options, so the container
		// must be a DiagramEditModel.
		ClassDiagramOptions newOptions = 
			OptionsFactoryUtil.
				createClassDiagramOptions(((DiagramEditModel)(model.getContainer())).getOptions());
		EList elements= new BasicEList();	
		// The hidden-elements list holds the classifier found for the given Java type. Attribute
		// display follows the interactive-navigation preference.
		elements.add(UMLModelCore.findClassifierByType(model.getProject(), jmodel));
		newOptions.setHiddenElements(elements);
		newOptions.setShowAttributes(UMLPreferences.isInteractiveNavigation());
		UMLDiagramUI.openClassDiagram(jmodel, newOptions);
	}

	/*
	 * Remove type from diagram. 
	 */
	public void removeFromDiagram() {
		// Removes this classifier together with every associated model through one command.
		Vector models = new Vector();
		ClassifierEditModel model = getClassifierEditModel();
		models.addElement(model);
		model.collectAllAssociated(models);	
		executeCommand(new GraphicalEditModelCommand(models));
	}

	/*
	 * Remove type from diagram.
	 */
	public void removeFromDiagramOnly() {
		// Builds the same command from the same collected models as removeFromDiagram; it is the
		// action used by the dependency menu.
		Vector models = new Vector();
		ClassifierEditModel model = getClassifierEditModel();
		models.addElement(model);
		model.collectAllAssociated(models);	
		executeCommand(new GraphicalEditModelCommand(models));
	}

	/*
	 * Remove type with its related types from diagram.
	 */
	public void removeFromDiagramCascade() {
		Vector models = new Vector();
		ClassifierEditModel model = getClassifierEditModel();
		models.addElement(model);
		// The cascade covers superclasses, not associations.
		model.collectAllSuperclasses(models);	
		executeCommand(new GraphicalEditModelCommand(models));
	}

	/*
	 * Show subtypes.
	 */
	public void showSubtypes() {
		ClassifierEditModel model = getClassifierEditModel();
		TreeNode node=model.getSubtypeTree();
		UML2DelegateClassifier delegate = (UML2DelegateClassifier)model.getDelegate();

		// build node dialog pane
		JavaElementLabelProvider labelProvider = new JavaElementLabelProvider();
		// The dialog lists Java subclasses of the delegate's Java type, sorted, fully expanded,
		// with that type preselected.
		JavaSubclassTreeContentProvider contentProvider = new JavaSubclassTreeContentProvider(delegate.getJavaType());
		
        ParentTreeNodeSelectionDialog dialog = new ParentTreeNodeSelectionDialog(UMLPlugin.getShell(), UMLResources.getMessage(497));
        dialog.setLabelProvider(labelProvider);
        dialog.setContentProvider(contentProvider);
        dialog.setSorter(new JavaElementSorter());
        dialog.setInitialSelection(delegate.getJavaType());
        dialog.setExpandAll(true);
        
        // Convert the nodes
		node.convertTree(new ClassifierModelConvertor());
		dialog.setTreeNode(node);

		// A return code of 0 is the JFace OK code; on cancel no command runs.
		if(dialog.open() == 0) {
			executeCommand(new UML2ShowSelectedSubtypesCommand(this.getViewer(), this.getDelegate(), dialog.getTreeNode()));
		}
	}

	/*
	 * Show supertypes using tree virewer for choice
	 */
	public void showSupertypes() {
		ClassifierEditModel model = getClassifierEditModel();
		TreeNode node=model.getSupertypeTree();
		UML2DelegateClassifier delegate = (UML2DelegateClassifier)model.getDelegate();

		// build node dialog pane
		JavaElementLabelProvider labelProvider = new JavaElementLabelProvider();
		// Mirrors showSubtypes, using the superclass content provider and the model's supertype
		// tree.
		JavaSuperclassTreeContentProvider contentProvider = new JavaSuperclassTreeContentProvider(delegate.getJavaType());
		
        ParentTreeNodeSelectionDialog dialog = new ParentTreeNodeSelectionDialog(UMLPlugin.getShell(), UMLResources.getMessage(505));
        dialog.setLabelProvider(labelProvider);
        dialog.setContentProvider(contentProvider);
        dialog.setSorter(new JavaElementSorter());
        dialog.setInitialSelection(delegate.getJavaType());
        dialog.setExpandAll(true);
        
        // Convert the nodes
		node.convertTree(new ClassifierModelConvertor());
		dialog.setTreeNode(node);
		
		if(dialog.open() == 0) {
			// After the supertypes are shown, the edit part's selection is re-applied through
			// reselectParts.
			executeCommand(new UML2ShowSelectedSupertypesCommand(this.getViewer(), this.getDelegate(), dialog.getTreeNode()));
			((AbstractNodeEditPart)getEditPart()).reselectParts();
		}
	}

	/*
	 * Toggle compartments.
 	 */
	public void toggleCompartments() {
		ClassifierEditModel model = getClassifierEditModel();
		// Delegates the toggle to the model; the menu enables this only when the model has
		// relations.
		model.toggleCompartments();
	}

	/*
	 * Show association.
	 */
	public void showAssociation(String label, Rectangle bounds) {
		// The label identifies the association chosen in the menu, in the numbered form built by
		// addAssociationMenu.
		executeCommand(new UML2ShowAssociationCommand(getDelegate(), label, bounds));		
	}

	/*
	 * Show dependency.
	 */
	public void showDependency(String label, Rectangle bounds) {
		// Keeps everything before the first colon. Example: "Logger: use" becomes "Logger", the
		// supplier name.
		String[] labelDec=label.split(":");
		String depDec=labelDec[0];
		executeCommand(new UML2ShowDependencyCommand(getDelegate(), depDec, bounds));		
	}	
	
	/*
	 * Show supertype.
	 */
	public void showSupertype(String generalLabel) {
		// The label comes from UMLModelHelper.getQualifiedName, so the command receives the same text
		// shown in the menu.
		executeCommand(new UML2ShowSupertypeCommand(getDelegate(), generalLabel));
		((AbstractNodeEditPart)getEditPart()).reselectParts();
	}

	/*
	 * Open the new JDT classifier dialog.
	 */
	public void newClassDialog() {
		ClassifierEditModel model = getClassifierEditModel();
		
    	// The selection comes from the model and its package fragment, and the represented element
    	// is passed as the namespace for the new type.
    	NewClassifierDialog dialog = NewClassifierDialog.newClassDialog(UMLPlugin.getShell(), DiagramResourceUtil.getSelectionFor(model, getPackageFragment()), model.getProject(), (Namespace)model.getRepresentedElement());
		dialog.create();
		// The dialog is created, given this classifier's Java type as the enclosing type, and then
		// opened.
		dialog.setEnclosingTypeSelection(true, false);
		dialog.setEnclosingType(getJavaType(), false);
		dialog.open();
 	}

	/*
	 * Open the new JDT interface dialog.
	 */
	public void newInterfaceDialog() {
		ClassifierEditModel model = getClassifierEditModel();		
		// Same steps as newClassDialog, using the interface factory method.
		NewClassifierDialog dialog = NewClassifierDialog.newInterfaceDialog(UMLPlugin.getShell(), DiagramResourceUtil.getSelectionFor(model, getPackageFragment()), model.getProject(), (Namespace)model.getRepresentedElement());
		dialog.create();
		dialog.setEnclosingTypeSelection(true, false);
		dialog.setEnclosingType(getJavaType(), false);
		dialog.open();
	}

	/*
	 * Open the new JDT enum dialog.
	 */
	public void newEnumDialog() {
		ClassifierEditModel model = getClassifierEditModel();	
		// Same steps as newClassDialog, using the enum factory method.
		NewClassifierDialog dialog = NewClassifierDialog.newEnumDialog(UMLPlugin.getShell(), DiagramResourceUtil.getSelectionFor(model, getPackageFragment()), model.getProject(), (Namespace)model.getRepresentedElement());
		dialog.create();
		dialog.setEnclosingTypeSelection(true, false);
		dialog.setEnclosingType(getJavaType(), false);
		dialog.open();
	}
}
