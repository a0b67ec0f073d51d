/*
 * Connects a classifier edit model in a diagram with its UML2 Classifier, which is held as
 * context, and with the matching Java IType found in the project. Compartment content flows from
 * the classifier's owned attributes, operations and nested classifiers. It goes through the fill
 * helpers or a DiagramContext state into setCompartmentModel and syncCompartments, which filter
 * each member by visibility and by per-diagram preference flags. Wires for associations,
 * generalizations, realizations, includes, extends and dependencies are built against the root
 * SchemaEditModel's proxy lookup. A missing end model is created near this one before a delegate
 * is attached and bounds are refreshed. The hierarchy queries work on the Java model and return
 * empty arrays when getJavaType finds no IType. syncCompartments grows the run-time name set kept
 * on the edit model, and updateHiddenNames then replaces it.
 */
package com.lorsator.uml.uml2.ui.editors.delegation;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.diagram.AbstractMemberEditor;
import com.lorsator.uml.diagram.AssociationClassLinkCommand;
import com.lorsator.uml.diagram.AttributeEditDelegate;
import com.lorsator.uml.diagram.ChainedComparator;
import com.lorsator.uml.diagram.ChildrenCollection;
import com.lorsator.uml.diagram.ClassifierDisplayPreference;
import com.lorsator.uml.diagram.ClassifierPreferenceResolver;
import com.lorsator.uml.diagram.CollectionBackedModel;
import com.lorsator.uml.diagram.CollectionCommand;
import com.lorsator.uml.diagram.CompartmentOwner;
import com.lorsator.uml.diagram.ComponentAssociationDelegate;
import com.lorsator.uml.diagram.DiagramContext;
import com.lorsator.uml.diagram.GeneralizationController;
import com.lorsator.uml.diagram.DiagramDelegate;
import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.diagram.InterfaceRealizationEditPart;
import com.lorsator.uml.diagram.ModelElementCollection;
import com.lorsator.uml.diagram.OperationEditModel;
import com.lorsator.uml.diagram.JavaAttributeContextMenu;
import com.lorsator.uml.diagram.ClassifierMenuContributor;
import com.lorsator.uml.diagram.Toggle;
import com.lorsator.uml.diagram.UnusedAdapter;
import com.lorsator.uml.diagram.UseCaseAssociationEditPart;
import com.lorsator.uml.diagram.UseCaseGeneralizationCommand;
import com.lorsator.uml.diagram.WireConnectionPolicy;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.BasicActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentKind;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.model.PropertyHelper;
import com.lorsator.uml.uml2.model.UML2TemplateHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IUMLBuilder;
import com.lorsator.uml.util.TreeNode;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.diagrams.RouterType;
import com.pelteno.java.annotations.DependencyKind;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IDependencyAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.utils.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.AssociationClass;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.UseCase;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Inherits editModel, element, getContext and getProject from AbstractMemberEditor, and as a
 * CompartmentOwner answers compartment lookups by kind. getContext is cast to Classifier or Type
 * throughout, so every method here expects a classifier context.
 */
public class UML2DelegateClassifier extends AbstractMemberEditor
	implements CompartmentOwner
{
	/**
	 * Identity-compared constants that tell addWires which family of wires to draw. The private
	 * constructor limits the set to the eleven constants declared here. addWires has branches for
	 * associations, dependencies, generalizations, includes and extendsWires only, so passing any
	 * other constant, such as notes, makes it do nothing.
	 */
	public static class WiresType
	{
		public static final WiresType
			associations = new WiresType(),
			dependencies = new WiresType(),
			generalizations = new WiresType(),
			includes = new WiresType(),
			extendsWires = new WiresType(),
			nestedWires = new WiresType(),
			realizations = new WiresType(),
			connections = new WiresType(),
			links = new WiresType(),
			attachments = new WiresType(),
			notes = new WiresType();

		private WiresType()
		{
			this.instanceCount++;
		}

		private int instanceCount = 0;
	}

	/**
	 * Both constructors pass straight to AbstractMemberEditor: this one with a location string,
	 * the one below with the Classifier itself.
	 */
	public UML2DelegateClassifier(ClassifierEditModel editModel, String location, IProject project, IDomainFactory factory)
	{
		super(editModel, location, project, factory);
	}

	public UML2DelegateClassifier(ClassifierEditModel editModel, Classifier classifier, IProject project, IDomainFactory factory)
	{
		super(editModel, classifier, project, factory);
	}

	/**
	 * Resolves a label in two passes: first an exact name match over getAssociations, then a
	 * numeric prefix before the first space. A null label matches no name and then fails at
	 * indexOf.
	 */
	public Association findAssociation(String label)
	{
		Association[] associations = getAssociations();
		int index;

		// - Looking for an association with a matching name
		for (int i = 0; i < associations.length; i++)
		{
			String target = associations[i].getName();

			// Unnamed associations are skipped, so a null name never matches a label.
			if ( (target != null) && target.equals(label))
				return associations[i];
		}

		// - Looking for an association with a matching number
		index = label.indexOf(' ');

		if (index != -1)
		{
			// A label such as "3 foo" selects the third unwired association, giving index 2. The
			// number indexes the array from getUnwiredAssociations, not from getAssociations. The
			// prefix must parse as an int, or Integer.parseInt throws NumberFormatException. It
			// must also lie between 1 and the unwired count, or the array access throws.
			index = Integer.parseInt( label.substring(0, index) ) - 1;

			// A prefix of 0 or a negative number gives a negative index. That index falls through
			// to the null return instead of reaching the array access; for example "0 foo" gives
			// -1.
			if (index >= 0)
				return getUnwiredAssociations()[index];
		}

		// Null when no name matched and the label had no space or a prefix below 1.
		return null;
	}

	/**
	 * Returns the associations of the attributes and of the classifier.
	 */
	public Association[] getAssociations() {
		// Walks getAllAttributes, which in UML2 includes inherited attributes, and collects each
		// attribute's association. It then appends those from the classifier's own getAssociations
		// that are not yet present. The first loop does not check contains, so an association
		// reached through two attributes, such as a self-association with both ends typed here, is
		// listed twice.
		List tmp = new ArrayList();

		for (Iterator iter = ((Classifier)getContext()).getAllAttributes().iterator();
			 iter.hasNext();) {
			Property element = (Property) iter.next();
			if (element.getAssociation() != null) {
				tmp.add(element.getAssociation());
			}
		}

		for (Iterator iter = ((Classifier)getContext()).getAssociations().iterator();
			iter.hasNext();) {
			Association element = (Association) iter.next();
			if (!tmp.contains(element)) {
				tmp.add(element);
			}
		}

		// The array keeps list order: associations found through attributes first, then the
		// remaining ones from the classifier.
		Association[] a = new Association[tmp.size()];
		tmp.toArray(a);
		return a;
	}

	/**
	 * Returns the owned attributes.
	 */
	public Property[] getOwnedProperties() {
		// Only attributes owned directly by this type, unlike getAssociations, which walks
		// getAllAttributes. The array keeps the helper's list order.
		List variantModels = HelperFactory.type.getOwnedAttributes((Type)getContext());
		Property[] c = new Property[variantModels.size()];
		variantModels.toArray(c);
		return c;
	}

	/**
	 * Returns the compartment of the specified type.
	 */
	public CompartmentEditModel getCompartment(CompartmentKind type)
	{
		// Lookup without creation, so callers must handle a null result when the compartment does
		// not exist yet.
		return getCompartment(type, false);
	}

	/**
	 * Returns the compartment of the specified type, creating it on request.
	 */
	public CompartmentEditModel getCompartment(CompartmentKind type, boolean forceCreation)
	{
		// Compartments are children of the edit model by position. Kind value 1 maps to child 0,
		// value 2 to child 1 and value 3 to child 2, which is why a higher compartment needs every
		// lower one to exist first.
		ClassifierEditModel model = (ClassifierEditModel)editModel;
		List children = model.getChildren();

		switch(type.getValue())
		{
			case 1:
				// For example, an edit model with one child asked for kind 2 returns null without
				// forceCreation. With forceCreation, ensureCompartmentCount(2) runs and child 1 is
				// returned from the same children list.
				if (children.size() < 1) {
					if (!forceCreation) {
						return null;
					}
					else {
						model.ensureCompartmentCount(1);
					}
				}
				return (CompartmentEditModel)children.get(0);

			case 2:
				if (children.size() < 2) {
					if (!forceCreation) {
						return null;
					}
					else {
						model.ensureCompartmentCount(2);
					}
				}
				return (CompartmentEditModel)children.get(1);

			case 3:
				if (children.size() < 3) {
					if (!forceCreation) {
						return null;
					}
					else {
						model.ensureCompartmentCount(3);
					}
				}
				return (CompartmentEditModel)children.get(2);

			// Any kind value other than 1, 2 or 3 is rejected with IllegalStateException.
			default : throw new IllegalStateException();
		}
	}

	@Override
	public Object getModelObject() {
		return getJavaType();
	}


	/**
	 * Generalization from the context classifier to target, found by UMLModelHelper; null when
	 * none exists. addClassifierFromType relies on that null to decide whether to create one.
	 */
	public Generalization getGeneralization(Classifier target)
	{
		return UMLModelHelper.findGeneralization((Classifier)getContext(), target);
	}

	public InterfaceRealization getInterfaceRealization(Classifier target)
	{
		return UMLModelHelper.findInterfaceRealization((Classifier)getContext(), target);
	}

	/**
	 * Returns the associations which are not shown as wires of this edit model.
	 */
	public Association[] getUnwiredAssociations()
	{
		// Starts from every association and removes those already represented by an
		// AssociationEditModel among the edit model's labels or links. What remains has no wire
		// yet.
		Association[]
			associations = getAssociations();
		HashMap
			map = new HashMap();

		// The map is keyed by the association itself, so an association listed twice by
		// getAssociations collapses into one entry here.
		for (int i = 0; i < associations.length; i++)
		{
			map.put(associations[i], associations[i]);
		}

		Iterator i = (editModel.getLabels()).iterator();
		while(i.hasNext()) {
			Object object = i.next();
			if (object instanceof AssociationEditModel)
			{
				NamedElement name = (NamedElement)((AssociationEditModel)object).getRepresentedElement();
				if (map.containsKey(name))
					map.remove(name);
			}
		}
		i = (editModel.getLinks()).iterator();
		while(i.hasNext()) {
			Object object = i.next();
			if (object instanceof AssociationEditModel)
			{
				NamedElement name = (NamedElement)((AssociationEditModel)object).getRepresentedElement();
				if (map.containsKey(name))
					map.remove(name);
			}
		}
		// HashMap iteration order, not getAssociations order, decides the array order. The numeric
		// selection in findAssociation therefore picks by this order.
		associations = new Association[map.size()];
		map.values().toArray(associations);

		return associations;
	}


	/**
	 * Returns the subtypes which are not shown in the diagram.
	 */
	public IType[] getUnwiredSubtypes()
	{
		return getWireableTypes(ShowScope.ALL);
	}

	/**
	 * Returns the supertypes which are not shown in the diagram.
	 */
	public IType[] getUnwiredSupertypes()
	{
		// Keys each supertype by its qualified name. It drops any name equal to the qualified name
		// of the specific classifier of a GeneralizationEditModel among the labels.
		HashMap
			map = new HashMap();
		IType[]
			supertypes;
		IType[]
			result;

		supertypes = getSuperTypes();

		for (int i = 0; i < supertypes.length; i++)
		{
			String name = UMLModelHelper.getQualifiedName(supertypes[i]);

			map.put(name, supertypes[i]);
		}

		Iterator i = (editModel.getLabels()).iterator();
		while(i.hasNext()) {
			Object object = i.next();
			if (object instanceof GeneralizationEditModel)
			{
				ClassifierEditModel model = ((GeneralizationEditModel)object).getSpecificClassifier();
				if (model != null)
				{
					String name = model.getQualifiedName();
					if (map.containsKey(name))
						map.remove(name);
				}
			}
		}

		// Values come out in HashMap order; callers get no ordering guarantee.
		result = new IType[map.size()];
		map.values().toArray(result);

		return result;
	}

	/**
	 * Returns the Java type, if the classifier belongs to the model of this project.
	 */
	public IType getJavaType()
	{
		// Returns null without a classifier, or when the classifier's UML model name differs from
		// the project name. Only a classifier from this project's model is searched in the Java
		// model.
		Classifier classifier = (Classifier)getContext();
		if (classifier == null) return null;
		if(classifier.getModel().getName().equals(this.getProject().getName())){
			return UMLModelHelper.findJavaType(this.getProject(), (Type)classifier);
		}
	    return null;
	}

	@Override
	public boolean isDirty()
	{
		// Always reports dirty, so any save or refresh check that asks this delegate always
		// proceeds.
		return true;
	}

	/**
	 * Returns the title.
	 */
	public String getTitle()
	{
		// With a UML element, the title is its full qualified UML name; otherwise the edit model's
		// own title is used.
		if (this.element != null) {
			return UMLModelHelper.getUMLFullQualifiedName((Classifier)this.element);
		}
		return this.editModel.getTitle();
	}

	/**
	 * Returns the union of the bounds of the generalization sources.
	 */
	public Rectangle getUnionBounds()
	{
		// Unions the client areas of the sources of all GeneralizationEditModel links. The result
		// is null when there are none, and addClassifierForType uses that null to skip moving the
		// new model.
		Rectangle
			bounds = null;
		Iterator i = editModel.getLinks().iterator();

		while(i.hasNext()) {
			Object object = i.next();
			if (object instanceof GeneralizationEditModel)
			{
				Rectangle rectangle = ((GeneralizationEditModel)object).getSource().getClientArea();

				// The first rectangle is copied, so union works on a new Rectangle rather than on
				// the one getClientArea returned.
				if (bounds == null)
					bounds = new Rectangle(rectangle);
				else
					bounds.union(rectangle);
			}
		}
		return bounds;

	}

	/**
	 * Returns the subtypes of the default scope.
	 */
	public IType[] getSubtypesForView()
	{
		// Same result as getTypesInScope with the ALL scope.
		return getTypesInScope(ShowScope.ALL);
	}

	/**
	 * Returns the subtypes of the given scope.
	 */
	public IType[] getTypesInScope(ShowScope scope)
	{
		IType
			type = getJavaType(),
			test;

		// Without a Java type there is no hierarchy to search, so an empty array is returned.
		if (type == null)
			return new IType[0];

		Collection
			result = new Vector();

		// Scope 0 keeps subtypes already shown in the diagram. Scopes 1 and 3 take the full Java
		// type hierarchy. Scope 2 keeps subtypes in the same package. Any other value yields an
		// empty array. A JavaModelException while checking stops the search with what was found.
		try {
		switch (scope.getValue())
		{
			case ShowScope.IN_DIAGRAM_VALUE:
			{
				// eAllContents walks every descendant of the containing diagram, so classifier
				// models nested in compartments are tested too. The container must be a
				// DiagramEditModel for the cast to hold.
				Iterator i = ((DiagramEditModel)editModel.getContainer()).eAllContents();
				while (i.hasNext()) {
					Object result2 = i.next();
					if (result2 instanceof ClassifierEditModel)
					{
						ClassifierEditModel model = (ClassifierEditModel)result2;
						IJavaElement element = (IJavaElement)model.getModelElement();

						// Only edit models whose model element is a Java type are candidates.
						// Models with a null element or another element kind are passed over.
						if ( (element != null) && (element.getElementType() == IJavaElement.TYPE) )
						{
							test = (IType)element;

							if ( (JavaModelHelper.isSubtypeOf(test, type)) && JavaModelHelper.isNamedJavaType(test) )
								result.add(test);
						}
					}
				}
			}
			break;

			case ShowScope.ALL_VALUE:
			case ShowScope.IN_PROJECT_VALUE:
			{
				try
				{
					// ALL and IN_PROJECT both take the full subtype hierarchy from JDT here. The
					// narrowing to this project happens later, in getWireableTypes.
					IType[] types = type.newTypeHierarchy(null).getSubtypes(type);

					for (int i = 0; i < types.length; i++)
						if (JavaModelHelper.isNamedJavaType(types[i]))
							result.add(types[i]);
				}
				catch (JavaModelException e)
				{
					// no hierarchy available: no subtypes
				}
			}
			break;

			case ShowScope.IN_PACKAGE_VALUE:
			{
				// collectTypesNamed receives this type's package name, and each type it returns is
				// then kept only if it is a named subtype.
				String packageName = type.getPackageFragment().getElementName();
				Collection types = new ArrayList();

				JavaModelHelper.collectTypesNamed(type.getJavaProject(), packageName, types, false);

				Iterator i = types.iterator();
				while(i.hasNext()) {
					test = (IType)i.next();
					if ( (JavaModelHelper.isSubtypeOf(test, type)) && JavaModelHelper.isNamedJavaType(test) )
						result.add(test);
				}
			}
			break;

			default:
				break;
		}
		} catch (JavaModelException e) {
			// the Java model cannot tell: the subtypes found so far are kept
		}

		// The results were gathered in a Vector without duplicate removal and are copied out in
		// the order found.
		IType[] types = new IType[result.size()];
		result.toArray(types);
		return types;
	}

	/**
	 * Returns supertypes.
	 */
	public IType[] getSuperTypes()
	{
		// Resolves the superclass signature and each super-interface signature to a type name with
		// UMLModelCore.getTypeName, then looks up the IType by that name. Unresolved names and
		// types that are not named Java types are skipped. The superclass, when kept, comes first
		// in the array.
		IType
			type = getJavaType();
		IProject
			project;
		Vector
			collection = new Vector();
		IType[]
			supertypes;

		if (type == null)
			return new IType[0];

		project = getProject();

		try
		{
			String supertypeName;

			supertypeName = type.getSuperclassTypeSignature();
			if (supertypeName != null)
			{
				supertypeName = UMLModelCore.getTypeName(project, type, supertypeName);
				// Object.class.getName() is "java.lang.Object", so a superclass of
				// java.lang.Object is never listed.
				if ( (supertypeName != null) && !supertypeName.equals(Object.class.getName()) )
				{
					IType supertype = UMLModelHelper.findJavaTypeByName(getProject(), supertypeName);

					if ( (supertype != null) && JavaModelHelper.isNamedJavaType(supertype) )
					{
						collection.addElement(supertype);
					}
				}
			}
			String[] supertypesName = type.getSuperInterfaceTypeSignatures();
			for (int i = 0; i < supertypesName.length; i++)
			{
				String superName = UMLModelCore.getTypeName(project, type, supertypesName[i]);

				if (superName != null)
				{
					IType supertype = UMLModelHelper.findJavaTypeByName(getProject(), superName);

					if ( (supertype != null) && JavaModelHelper.isNamedJavaType(supertype) )
					{
						collection.addElement(supertype);
					}
				}
			}
		}
		catch (JavaModelException e)
		{
			// A JavaModelException ends the search; the supertypes found until then are still
			// returned.
			e.printStackTrace();
		}

		supertypes = new IType[collection.size()];
		collection.copyInto(supertypes);
		return supertypes;
	}

	/**
	 * Returns the time stamp, -1 if no timestamp.
	 */
	@Override
	public long getTimestamp()
	{
		// Uses the modification stamp of the Java type's resource. The result is -1 when there is
		// no Java type or when the type has no resource.
		IType type = getJavaType();

		if (type == null)
			return -1;

		IResource resource = type.getResource();

		if (resource != null)
			return resource.getModificationStamp();
		return -1;
	}

	/**
	 * Returns the state with attributes, operations and nested classifiers.
	 */
	public DiagramContext getAttributesModel()
	{
		// Each of these four getters builds a fresh DiagramContext on every call through one
		// create*State method; nothing is cached.
		return createFullState();
	}

	/**
	 * Returns the state with attributes only.
	 */
	public DiagramContext getOperationsModel()
	{
		return createAttributeState();
	}

	/**
	 * Returns the state with operations only.
	 */
	public DiagramContext getNamesModel()
	{
		return createOperationState();
	}

	/**
	 * Returns the state with attributes and operations.
	 */
	public DiagramContext getAssociationsModel()
	{
		return createAttributeAndOperationState();
	}

	/**
	 * Finds the Classifier for the type and resolves it into the model if it is not yet managed.
	 * It then returns the proxy edit model the root schema holds for it, which may be null.
	 * addTreeNode and removeTreeNode pass the result on only after a null check.
	 */
	public ClassifierEditModel getEditModel(IType type)
	{
		IProject project = getProject();
		Classifier classifier = UMLModelCore.findClassifierByType(project, type);

		if (!UMLModelCore.isClassifierManaged(project, classifier))
			UMLModelCore.resolveClassifier(project, classifier, false);

		SchemaEditModel model = (SchemaEditModel)this.editModel.getRoot();
		return (ClassifierEditModel)model.getProxyModel(classifier);
	}

	/**
	 * Takes a snapshot of what the compartments show now: the represented UML element of each
	 * child, together with each compartment's style. It adds the stereotype application objects
	 * that match names in the edit model's caption, and packs all of it into a DiagramContext.
	 */
	public DiagramContext getCompartmentModel()
	{
		Collection
			attributes = new Vector(),
			operations = new Vector(),
			classifiers = new Vector(),
		    stereotypes = new Vector();
		ChainedComparator
			attributesStyle = null,
			operationsStyle = null,
			classifiersStyle = null;

		ClassifierEditModel
			model = (ClassifierEditModel)getSchemaEditModel();

		// - Look in the attribute compartment
		{
			CompartmentEditModel compartmentModel = getCompartment(CompartmentKind.ATTRIBUTE);

			if (compartmentModel != null)
			{
				Iterator i = compartmentModel.getChildren().iterator();

				while(i.hasNext())
				{
					// Children of the attribute compartment are cast to AttributeEditModel, so any
					// other child type there throws ClassCastException.
					AttributeEditModel element = (AttributeEditModel)i.next();

					attributes.add(element.getRepresentedElement());
				}
				attributesStyle = compartmentModel.getStyle();
			}
		}

		// - Look in the operations compartment
		{
			CompartmentEditModel compartmentModel = getCompartment(CompartmentKind.METHOD);

			if (compartmentModel != null)
			{
				Iterator i = compartmentModel.getChildren().iterator();

				while(i.hasNext())
				{
					MethodEditModel element = (MethodEditModel)i.next();
					operations.add(element.getRepresentedElement());
				}
				operationsStyle = compartmentModel.getStyle();
			}
		}

		// - Look in the classifier compartment
		{
			CompartmentEditModel compartmentModel = getCompartment(CompartmentKind.CLASSIFIER);

			if (compartmentModel != null)
			{
				Iterator i = compartmentModel.getChildren().iterator();

				while(i.hasNext())
				{
					ClassifierEditModel element = (ClassifierEditModel)i.next();
					classifiers.add(element.getRepresentedElement());
				}
				classifiersStyle = compartmentModel.getStyle();
			}
		}
		
		// The caption is split on ", " into stereotype names; for example "A, B" gives the two
		// names "A" and "B".
		if (getEditModel().getCaption()!=null){
			String[] stereotypeList = getEditModel().getCaption().split(", ");
			Classifier classifier;
			// The classifier comes from the represented element or, when that is null, from the
			// delegate's UML element.
			if (getEditModel().getRepresentedElement()!=null){
				classifier = (Classifier)getEditModel().getRepresentedElement();	
			}else{
				classifier = (Classifier)getEditModel().getDelegate().getUmlElement();	
			}
			// Scans the top-level contents of the classifier's resource, where UML2 keeps
			// stereotype applications as DynamicEObjectImpl objects.
			Iterator i =  ((UMLResource)classifier.eResource()).getContents().iterator();
			
			while (i.hasNext()) {
				Object elem = i.next();
				if (elem instanceof DynamicEObjectImpl) {
					DynamicEObjectImpl obje = (DynamicEObjectImpl) elem;
					Object element;
					
					// Reads dynamic features from index 0 upward until one is non-null. Reading
					// past the last feature throws, the catch absorbs it, and element stays null.
					element= obje.dynamicGet(0);	
					int InitJ=1;
					try{
					while (element == null && !(element instanceof Element)) {
						element= obje.dynamicGet(InitJ);
						InitJ++;
					}
					}catch (Exception e1){
						// no more features to read
					}
					if (element != null ){
						// The first non-null feature is taken as the applied-to element; only
						// applications whose element equals this classifier are considered.
						if (element.equals(classifier)){
							EClass eClass = obje.eClass();		// stereotype class of the current classifier
							for (int k =0 ; k< stereotypeList.length; k++){
								String stereotypeName = stereotypeList[k];
								if (!stereotypeName.equals("")){
									// Both sides are lower-cased and stripped of spaces, hyphens
									// and underscores, and the stereotype class name only has to
									// contain the caption name. For example, class
									// "Persistent_Entity" becomes "persistententity", which
									// contains caption name "persistent entity". An application
									// whose class name contains two caption names is added twice.
									if (eClass.getName().toLowerCase().replace(" ", "").replace("-", "").replace("_", "").contains(stereotypeName.toLowerCase().replace(" ", "").replace("-", "").replace("_", ""))){
										stereotypes.add(obje);
									}
								}
							}
						}
					}
				}
			}
		}
		// The heading holds an empty list; each collection is paired with its compartment style,
		// and the stereotypes use the edit model's own style.
		ClassifierDisplayPreference heading = new ClassifierDisplayPreference(java.util.Collections.EMPTY_LIST, null);
		CollectionCommand commands = new CollectionCommand(attributes, attributesStyle);
		ModelElementCollection operationModels = new ModelElementCollection(operations, operationsStyle);
		ChildrenCollection classifierModels = new ChildrenCollection(classifiers, classifiersStyle);
		CollectionBackedModel Stereotypes = new CollectionBackedModel(stereotypes, editModel.getStyle());
		UnusedAdapter accessors = new UnusedAdapter();

		return new DiagramContext(heading, commands, operationModels, classifierModels, accessors, Stereotypes);
	}

	/**
	 * Reads the element's attributes.
	 */
	@Override
	public void loadModel(IProgressMonitor monitor) {
		// After the inherited load, the element's full UML name is reported as the monitor's
		// subtask. Null, empty and the literal text "null" are not reported.
		super.loadModel(monitor);
		NamedElement element = (NamedElement)getContext();

		if ( (monitor != null) && (element != null) )
		{
			String subtask = UMLModelHelper.getUMLFullQualifiedName(element);

			if ( (subtask != null) && (subtask.length() > 0) &&
				 !subtask.equals("null") )
				monitor.subTask(subtask);
		}
	}

	/**
	 * Overridden to fill the compartments *after* the graph model has been attached.
	 */
	@Override
	public void setGraphicalEditModel(GraphicalEditModel editModel)
	{
		// - Attach the graph model
		super.setGraphicalEditModel(editModel);
		// Compartments are filled only when the edit model is not external. fillCompartments
		// receives the newly attached model as the parent used for the preference lookup.
		if (!isChildOfDiagram())
		{
			fillCompartments(editModel);
		}
	}

	/**
	 * Adds the child elements.
	 */
	@Override
	public void addElements(Collection c) {
		// After the inherited elements, appends the classifier's generalizations and then every
		// entry from getAssociations, including any association that getAssociations lists twice.
		super.addElements(c);
		Classifier classifier = (Classifier)getContext();
		Iterator i = classifier.getGeneralizations().iterator();
		while(i.hasNext()) {
			Generalization g = (Generalization)i.next();
			c.add(g);
		}
		Association[] association = getAssociations();

		for (int j = 0; j < association.length; j++) {
			c.add(association[j]);
		}
	}

    /**
     * @param label the label of the association.
     * @return the association of which another end than the classifier's own attribute is named 'label', null if not found.
     */
    public Association findAssociationByEndName(String label) {
        // A null label gives null at once, before any model access.
        if (label == null) return null;
        // For each property, every association end other than the property itself is checked by
        // name. The association of the first matching end is returned.
        Property[] properties = UMLModelCore.getProperties(getProject(),(Type)((Classifier) getContext()));
        for (int i = 0; i < properties.length; i++) {
            Association a = properties[i].getAssociation();
            List connections = HelperFactory.association.getConnections(a);
            for (Iterator iter = connections.iterator(); iter.hasNext();) {
                Property p = (Property) iter.next();
                if (p!=properties[i]) {
                    if (label.equals(p.getName())) return a;
                }
            }
        }
        return null;
    }

    /**
     * Each of these predicates is true when its query returns at least one element, and recomputes
     * that query on every call. This one tests getAssociations.
     */
    public boolean isAttributesShown() {
    	Association[] association = getAssociations();
    	if (association.length > 0) return true;
    	else return false;
    }

    /**
     * True when getUnwiredSubtypes finds a subtype without a generalization wire here.
     */
    public boolean isCollapsed() {
    	IType[] types = getUnwiredSubtypes();
    	if (types.length > 0) return true;
    	else return false;
    }

    /**
     * True when some supertype is not the specific classifier of a generalization shown among the
     * labels.
     */
    public boolean isVisible4() {
    	IType[] types = getUnwiredSupertypes();
    	if (types.length > 0) return true;
    	else return false;
    }

    /**
     * Delegates to the initialized flag of the classifier edit model.
     */
    public boolean isEditModelInitialized() {
		return ((ClassifierEditModel)editModel).isInitialized();
    }

    /**
     * True when the ALL-scope subtype search finds anything, shown or not.
     */
    public boolean isOperationsShown() {
    	IType[] types = getSubtypesForView();
    	if (types.length > 0) return true;
    	else return false;
    }

    /**
     * True when getSuperTypes lists a superclass or a super-interface.
     */
    public boolean isNamesShown() {
    	IType[] types = getSuperTypes();
    	if (types.length > 0) return true;
    	else return false;
    }

    @Override
    public boolean isGrouped() {
    	// Always grouped, whatever the classifier.
    	return true;
    }

	@Override
	public void setActiveEditModel(GraphicalEditModel graphicalEditModel)
	{
		// When no Java type is found, only a debug log entry is written; the activation itself
		// stands.
		super.setActiveEditModel(graphicalEditModel);
		IType javaType = getJavaType();

		if (javaType == null)
		{
			String path = getElementName();

			// Java model desynchronization
			LogManager.debug("Model desynchonization: " + path);
		}
	}



	/**
	 * Overridden to rename the Java type.
	 */
	@Override
	public boolean renameElement(String label){
		// Without a Java type, a NamedElement is renamed in UML only and true is returned. With a
		// Java type, JDT's RenameSupport renames it and updates references, and the refactoring's
		// outcome decides the result.
		IType type = getJavaType();

		if (type == null)
		{
			// No Java type: rename the UML element only
			if (this.element instanceof NamedElement)
			{
				((NamedElement)this.element).setName(label);
				return true;
			}
		}
		else if (type != null)
		{
			try
			{
				RenameSupport
					source = RenameSupport.create(type, label, RenameSupport.UPDATE_REFERENCES);

				// The runnable context runs the refactoring at once on the calling thread with the
				// plugin's null monitor, ignoring both fork flags, so the call returns only after
				// the rename has run.
				source.perform(UMLPlugin.getShell(), new IRunnableContext()
				{
					public void run(boolean fork, boolean forkCancelable, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException
					{
						runnable.run(UMLPlugin.NullProgressMonitor);
					}
				});

				return true;
			}
			catch (Exception e)
			{
				// Any failure while creating or performing the rename is printed and reported as
				// false.
				e.printStackTrace();
				return false;
			}
		}
		// Reached when there is no Java type and the element is not a NamedElement.
		return false;
	}


	/**
	 * Applies the full compartment state.
	 */
	public final void applyDiagramState() {
		// - Update representation
		setCompartmentModel(createFullState());
	}

	/**
	 * Changes the compartment model.
	 */
	public void setCompartmentModel(DiagramContext heading)
	{
		// Reconciles the three compartments with the element lists of the given state. Missing
		// models are created, models whose element is no longer listed are removed, and each
		// compartment takes the state's comparator. A compartment is created only when its list is
		// non-empty; an existing one is still reconciled when its list is empty.
		IProject
			project = getProject();
		CollectionCommand
			compartmentCommands = heading.getView();
		ModelElementCollection
			operationModels = heading.getElementModel();
		ChildrenCollection
			classifierModels = heading.getModel();
		CollectionBackedModel
			stereotypeModels = heading.getProfile();
		ClassifierEditModel
			editModel = (ClassifierEditModel)getEditModel();
		
		// The preference's getFontSize value goes to setPackageIndication. A value of 3 keeps the
		// current comment, and any other value clears it before the stereotype text below may set
		// it again.
		int FontSize= getPreference(editModel).getFontSize();
		editModel.setPackageIndication(FontSize);
		
		if (FontSize==3){
			editModel.setComment(editModel.getComment());
		}else{
			editModel.setComment(null);
		}
		
		IDomainFactory
			domainFactory = editModel.getDomainFactory();
		IModelViewFactory
			modelViewFactory= domainFactory.getModelViewFactory();
		// Holds the models created in the current compartment pass so the removal loop spares
		// them. It is cleared between compartments.
		HashSet
			processed = new HashSet();

		{
			CompartmentEditModel
				compartmentModel = getCompartment(CompartmentKind.ATTRIBUTE, !compartmentCommands.getElements().isEmpty());

			if (compartmentModel != null)
			{
				// Existing attribute models keyed by their represented element, the starting point
				// for the reconciliation.
				Hashtable<Object, AttributeEditModel> attributeModels = new Hashtable();
				Iterator i;

				i = compartmentModel.getChildren().iterator();
				while(i.hasNext())
				{
					AttributeEditModel element = (AttributeEditModel)i.next();

					attributeModels.put(element.getRepresentedElement(), element);
				}

				i = compartmentCommands.getElements().iterator();
				while(i.hasNext())
				{
					Object object = i.next();
					Property property = (Property)object;
					
					// A plain attribute gets its model from the view factory. An association end
					// gets a hand-built AttributeEditModel wired to an AttributeEditDelegate. An
					// element already shown, or of neither kind, is taken out of the map, so an
					// existing model for it survives the removal loop.
					if ((HelperFactory.property.isAttribute(property)) &&
							!attributeModels.containsKey(object))
					{
						AttributeEditModel attributeModel = (AttributeEditModel)modelViewFactory.createEditModel(project, property, compartmentModel);
						compartmentModel.addChild(attributeModel);
						attributeModels.put(object, attributeModel);
						processed.add(attributeModel);
					}
					else if ((HelperFactory.property.isAssociationEnd(property)) &&
							!attributeModels.containsKey(object))
					{
						// attribute
						AttributeEditModel attributeModel = domainFactory.getEditModelFactory().createAttributeEditModel(); 
				    	// delegate
				        AttributeEditDelegate delegate = new AttributeEditDelegate(attributeModel, property, project, domainFactory);
				        // wiring from delegate to model
				        attributeModel.attachDelegate(delegate, compartmentModel);
				        compartmentModel.addChild(attributeModel);
						attributeModels.put(object, attributeModel);
						processed.add(attributeModel);						
					}
					else
						attributeModels.remove(object);
				}

				// Left in the map are the models whose element was not listed and which were not
				// created in this pass; they are removed from the compartment.
				i = attributeModels.values().iterator();
				while(i.hasNext())
				{
					AttributeEditModel element = (AttributeEditModel)i.next();

					if (!processed.contains(element)) {
						compartmentModel.removeChild(element);
					}
				}

				// The comparator carried by the state's view is installed on the attribute
				// compartment.
				compartmentModel.setComparator(compartmentCommands.getModel());
			}
		}
		processed.clear();

		{
			CompartmentEditModel
				compartmentModel = getCompartment(CompartmentKind.METHOD, !operationModels.getElements().isEmpty());

			if (compartmentModel != null)
			{
				Hashtable
					methodModels = new Hashtable();
				Iterator i;

				i = compartmentModel.getChildren().iterator();
				while(i.hasNext())
				{
					MethodEditModel methodModel = (MethodEditModel)i.next();

					methodModels.put(methodModel.getRepresentedElement(), methodModel);
				}

				i = operationModels.getElements().iterator();
				while(i.hasNext())
				{
					Object object = i.next();

					// Same reconciliation for operations, keyed by the Operation. A listed
					// operation with a model is taken out of the map and kept.
					MethodEditModel methodModel = (MethodEditModel)methodModels.get(object);

					if (methodModel == null)
					{
						// A new method model gets an OperationEditModel delegate and
						// setDefaultStereotype(true) before it is added and recorded.
						methodModel = (MethodEditModel)modelViewFactory.createEditModel(project, (Operation)object, compartmentModel);

				        // operation delegate
				        OperationEditModel operationModel = new OperationEditModel(methodModel, (Operation)object, project, this.editModel.getDomainFactory());
				        // wiring from delegate to model
				        methodModel.attachDelegate(operationModel, compartmentModel);
				        methodModel.setDefaultStereotype(true);
						// update the children of the compartment
						compartmentModel.addChild(methodModel);
						methodModels.put(object, methodModel);
						processed.add(methodModel);
					}
					else
						methodModels.remove(object);
				}

				i = methodModels.values().iterator();
				while(i.hasNext())
				{
					MethodEditModel element = (MethodEditModel)i.next();

					if (!processed.contains(element))
						compartmentModel.removeChild(element);
				}

				compartmentModel.setComparator(operationModels.getModel());
			}
		}
		processed.clear();

		{
			CompartmentEditModel
				compartmentModel = getCompartment(CompartmentKind.CLASSIFIER, !classifierModels.getElements().isEmpty());

			if (compartmentModel != null)
			{
				Hashtable
					typeModels = new Hashtable();
				Iterator i;

				i = compartmentModel.getChildren().iterator();
				while(i.hasNext())
				{
					ClassifierEditModel typeModel = (ClassifierEditModel)i.next();

					typeModels.put(typeModel.getRepresentedElement(), typeModel);
				}

				i = classifierModels.getElements().iterator();
				while(i.hasNext())
				{
					Object object = i.next();

					// Collaborations are not added as nested classifiers
					if (!typeModels.containsKey(object)
						&& !(object instanceof Collaboration)){
						ClassifierEditModel classifierModel = (ClassifierEditModel)modelViewFactory.createEditModel(project, (Classifier)object, compartmentModel);

						compartmentModel.addChild(classifierModel);
						typeModels.put(object, classifierModel);
						processed.add(classifierModel);
					}
					else
						typeModels.remove(object);
				}

				i = typeModels.values().iterator();
				while(i.hasNext())
				{
					ClassifierEditModel element = (ClassifierEditModel)i.next();

					if (!processed.contains(element))
						compartmentModel.removeChild(element);
				}

				compartmentModel.setComparator(classifierModels.getModel());
			}
		}
		
		//Stereotypes
		String s = "";
		// Builds a comma-separated list of stereotype names. For applications of stereotypes "A"
		// and "B", s becomes "A, B, " and is cut at its last ", " to "A, B". Applications with no
		// stereotype found are skipped.
		if (stereotypeModels != null) {
			if (!stereotypeModels.getElements().isEmpty()) {
				for (Iterator iter = stereotypeModels.getElements().iterator(); iter.hasNext();) {
					Object object = iter.next();
					Stereotype stereotypeFromDynamicEobject = com.pelteno.uml2.model.UMLModelHelper
							.getStereotypeFromDynamicEobject((DynamicEObjectImpl) object);
					if (!(stereotypeFromDynamicEobject == null)) {
						s += stereotypeFromDynamicEobject.getName() + ", ";
					}
				}

			} else {
				// An empty stereotype collection sets s to ", ", which the cut below turns into an
				// empty comment.
				s = ", ";
			}

		}

		if (s != "") {
			s = s.substring(0, s.lastIndexOf(", "));
			getEditModel().setComment(s);
		}
	}

	/**
	 * Applies an empty compartment state.
	 */
	public final void applyDiagramStateFromAttributes() {
		// - Update representation
		setCompartmentModel(createEmptyState());
	}

	/**
	 * Removes the dependency annotations of the dependency's suppliers from the Java source.
	 */
	public Toggle removeDependency(Dependency dependency, IProgressMonitor monitor) {
		// For each named supplier, finds the dependency annotation by the supplier's full UML name
		// and the kind derived from the dependency's EClass, removes it and marks the annotation
		// dirty. The Java source is rewritten only when the builder has a compilation unit and
		// updateJavaAnnotation reports a change.
		ClassifierEditModel
			classifierModel = (ClassifierEditModel)editModel;
		IUMLBuilder
			builder = PointsFactory.getModelBuilderFactory().createBuilder(classifierModel);
		IModelAnnotation
			annotation = builder.getAnnotation();
		DependencyKind
			kind = DependencyKind.lookup(dependency.eClass());
		Iterator i = dependency.getSuppliers().iterator();
		while (i.hasNext()) {
			Object object = i.next();
			
			if (object instanceof NamedElement) {
		        NamedElement supplier = (NamedElement)object; 
		        String name = UMLModelHelper.getUMLFullQualifiedName(supplier);
		        IDependencyAnnotation
		        	dependencyAnnotation = annotation.findDependencyAnnotation(name, kind);
		        if (dependencyAnnotation != null) {
		        	annotation.removeDependences(dependencyAnnotation);
		        	annotation.setDirty(true);
		        }
			}
		}

		if (builder.getCompilationUnit() != null)
		{
			ICompilationUnitModifier modifier = new CompilationUnitModifier(builder.getCompilationUnit());

			try
			{
				boolean result = annotation.updateJavaAnnotation(modifier, Collections.EMPTY_SET, UMLPlugin.NullProgressMonitor);

				if (result)
				{
					// The commit formats the inserted code when the core preference asks for it.
					// The dependency is unlocked in the UML model only after the commit.
					modifier.commit(true, CorePreferencesAccessor.formatAfterCodeInsertion(), UMLPlugin.NullProgressMonitor);
					UMLModelCore.setElementLocked(getProject(), (Element)dependency ,false);

				}
			}
			catch (JavaModelException e)
			{
				e.printStackTrace();
				// A Java model failure gives DISABLED. Every other path, including no compilation
				// unit or no change to write, gives ENABLED.
				return Toggle.DISABLED;
			}
		}
		return Toggle.ENABLED;
	}

	/**
	 * Shows the association wires.
	 */
	public void showAttributes(InheritanceStateImpl content, ShowScope scope)
	{
		// Lays out association wires to the right of this model. The position starts 30 pixels
		// past the client area's right edge and moves by its width plus 50 after each wire. For
		// example, a client area at x 0 with width 120 starts at x 150, and the next position is x
		// 320.
		Rectangle
			rectangle = editModel.getClientArea();
		Association[]
			association;

		rectangle.translate(rectangle.width + 30, 0);
		association = getAssociations();

		for (int i = 0; i < association.length; i++)
		{
			WireEditModel
				wireModel = createAssociationWire(association[i], rectangle, scope);

			// An existing wire is returned by createAssociationWire as well, so it also advances
			// the position. Associations rejected by the scope leave no gap.
			if (wireModel != null)
			{
				rectangle.translate(rectangle.width + 50, 0);
				wireModel.refreshBounds();
			}
		}
	}

	/**
	 * Shows the wires of the non static owned attributes.
	 */
	public void showOperations(InheritanceStateImpl content, ShowScope scope)
	{
		// Same layout for the owned attributes, each wired to its type through createPropertyWire.
		// Static attributes are skipped and move nothing.
		Rectangle
			rectangle = editModel.getClientArea();
		Property[]
			property = getOwnedProperties();

		rectangle.translate(rectangle.width + 30, 0);

		for (int i = 0; i < property.length; i++)
		{
			if (!property[i].isStatic())
			{
				WireEditModel
					wireModel = createPropertyWire(property[i], rectangle, scope);

				if (wireModel != null)
				{
					rectangle.translate(rectangle.width + 50, 0);
					wireModel.refreshBounds();
				}
			}
		}
	}

	/**
	 * Shows the subtypes of the given scope.
	 */
	public void showNames(InheritanceStateImpl content, ShowScope level)
	{
		// Adds every subtype of the scope that has no generalization wire yet.
		IType[]
			types = getWireableTypes(level);

		for (int i = 0; i < types.length; i++)
			addClassifierForType(types[i], content, level);
	}

	/**
	 * Shows the supertypes.
	 */
	public void showAssociations(InheritanceStateImpl content, ShowScope level)
	{
		// Adds each supertype by its fully qualified name through showClassifierByName, which
		// opens an error dialog for a name it cannot resolve.
		IType[]
			types = getSuperTypes();

		for (int i = 0; i < types.length; i++)
			showClassifierByName(types[i].getFullyQualifiedName(), content, level);
	}

	/**
	 * Adds the wire of the association with the given label.
	 */
	public WireEditModel addWireByName(String label, Rectangle bounds, ShowScope level)
	{
		// The label is resolved by findAssociation, either by name or by a number before the first
		// space indexing the unwired associations.
		Association association = findAssociation(label);
		WireEditModel wireModel = createAssociationWire(association, bounds, level);

		return wireModel;
	}

	/**
	 * Adds a tree node of subtypes.
	 */
	public void addTreeNode(TreeNode node, InheritanceStateImpl content, ShowScope level)
	{
		ClassifierEditModel
			classifierModel = (ClassifierEditModel)editModel;
		// getSuperclasses follows the generalizations that end here, so it gives the shown
		// subtypes (see isSuperclassOf).
		List
			models = Arrays.asList(classifierModel.getSuperclasses());
		// Maps the Java type of each shown subtype to its edit model. Entries still in the map
		// after the walk are shown subtypes the tree no longer contains.
		Hashtable
			types = new Hashtable();

		for (Iterator i = models.iterator(); i.hasNext();)
		{
			ClassifierEditModel model = (ClassifierEditModel)i.next();
			IType type = ((UML2DelegateClassifier)model.getDelegate()).getJavaType();

			types.put(type, model);
		}

		for (Iterator i = node.iterator(); i.hasNext();)
		{
			TreeNode childNode = (TreeNode)i.next();
			IType type = (IType)childNode.getValue();
			ClassifierEditModel childModel;

			// A subtype already shown is reused and taken out of the map. Any other node is added
			// through addClassifierForType, which may return null, and then that subtree is
			// skipped.
			if (types.containsKey(type))
			{
				types.remove(type);
				childModel = getEditModel(type);
			}
			else
				childModel = addClassifierForType(type, content, level);

			if (childModel != null) {
				content.setSelected(childModel);
				// The child is marked selected in content, and its own model continues with the
				// child node's subtree.
				childModel.addTreeNode(childNode, content, level);
			}
		}

		// Generalizations whose source is a leftover subtype, and the leftover models themselves,
		// are pushed to content as hidden.
		GeneralizationEditModel[] models2 = classifierModel.getShownSpecializations();
		for (int j = 0; j < models2.length; j++) {
			if (types.containsValue(models2[j].getSource()))
				content.pushHidenGeneralizationEditModels(models2[j]);
		}
		for (Iterator iter = types.values().iterator(); iter.hasNext();) {
			ClassifierEditModel key = (ClassifierEditModel)iter.next();
			content.pushHidenEditModels(key);
		}
	}

	/**
	 * Adds a tree node of supertypes.
	 */
	public void removeTreeNode(TreeNode node, InheritanceStateImpl content, ShowScope level)
	{
		// Mirrors addTreeNode for supertypes. Shown supertypes are matched against the tree,
		// unmatched nodes are added through addClassifierFromType in strict mode, and leftovers
		// with their generalizations are pushed as hidden.
		ClassifierEditModel
			classifierModel = (ClassifierEditModel)editModel;
		// getSubclasses gives the shown supertypes, the classes this one is a subclass of.
		List
			models = Arrays.asList(classifierModel.getSubclasses());
		Hashtable
			types = new Hashtable();

		for (Iterator i = models.iterator(); i.hasNext();)
		{
			ClassifierEditModel model = (ClassifierEditModel)i.next();
			IType type = ((UML2DelegateClassifier)model.getDelegate()).getJavaType();

			types.put(type, model);
		}

		for (Iterator i = node.iterator(); i.hasNext();)
		{
			TreeNode childNode = (TreeNode)i.next();
			IType type = (IType)childNode.getValue();
			ClassifierEditModel childModel;

			if (types.containsKey(type))
			{
				types.remove(type);
				childModel = getEditModel(type);
			}
			else
				childModel = addClassifierFromType(type, content, true, level);

			if (childModel != null) {
				content.setSelected(childModel);
				childModel.removeTreeNode(childNode, content, level);
			}
		}

		// - Hide the missing edit models
		GeneralizationEditModel[] models2 = classifierModel.getShownGeneralizations();
		for (int j = 0; j < models2.length; j++) {
			// Here a generalization is matched on its specific classifier rather than on its
			// source, since these wires run from this model upward.
			if (types.containsValue(models2[j].getSpecificClassifier()))
				content.pushHidenGeneralizationEditModels(models2[j]);
		}
		for (Iterator iter = types.values().iterator(); iter.hasNext();) {
			ClassifierEditModel key = (ClassifierEditModel)iter.next();
			content.pushHidenEditModels(key);
		}
	}

	/**
	 * Shows the classifier of the given type name.
	 */
	public ClassifierEditModel addClassifierByName(String label, InheritanceStateImpl content, ShowScope level)
	{
		// Resolves the name to an IType in the project and adds it as a subtype with the given
		// scope.
		IType type = UMLModelHelper.findJavaTypeByName(getProject(), label);
		return addClassifierForType(type, content, level);
	}

	/**
	 * Shows the classifier of a subtype and wires it to this classifier.
	 */
	public ClassifierEditModel addClassifierForType(IType type, final InheritanceStateImpl content, ShowScope level)
	{
		// Shows the classifier of a subtype and draws a wire from it to this model. The wire is an
		// interface realization when this model's target is an Interface and a generalization
		// otherwise. Every created model and wire is pushed to content.
		IProject project = getProject();
		Classifier classifier = UMLModelCore.findClassifierByType(project, type);

		// An unmanaged classifier is resolved into the model before its proxy edit model is looked
		// up.
		if (!UMLModelCore.isClassifierManaged(project, classifier)){
			UMLModelCore.resolveClassifier(project, classifier, false);
		}

		SchemaEditModel model = (SchemaEditModel)editModel.getRoot();
		ClassifierEditModel classifierModel = (ClassifierEditModel)model.getProxyModel(classifier);
		Classifier rootClassifier = UMLModelHelper.getRootClassifier(classifier);

		// canRemoveModel is true when this model is a superclass of the candidate, so an already
		// wired subtype is returned unchanged.
		if (canRemoveModel(classifierModel))
			return classifierModel;

		// In package scope, the schema's note must equal the classifier's package name. In diagram
		// scope, the subtype must already be shown.
		if ( (level.getValue() == ShowScope.IN_PACKAGE_VALUE) &&
			 !model.getNote().equals(UMLModelHelper.getPackageName(classifier)) )
			return null;

		else if ( (level.getValue() == ShowScope.IN_DIAGRAM_VALUE) &&
				  (classifierModel == null) )
			return null;

		IModelViewFactory modelViewFactory = model.getDomainFactory().getModelViewFactory();
		Rectangle rectangle = getUnionBounds();

		// When neither the subtype nor its root classifier has a model, a model for the root is
		// created. It is placed 100 pixels plus this model's preferred height below the center,
		// with y clamped at 0. For example, center y 200 and height 80 give y 380. The subtype's
		// proxy is then looked up again.
		if ( (classifierModel == null) &&
			 ((ClassifierEditModel)model.getProxyModel(rootClassifier) == null) )
		{
			ClassifierEditModel superClassifierModel = (ClassifierEditModel)modelViewFactory.createEditModel(project, rootClassifier, model);
			content.pushAddEditModels(superClassifierModel);

			// - Move the classifier below this one
			Point position = editModel.getCenter2();

			position.translate(0, 100 + editModel.getPreferredSize().height);
			if (position.y < 0) position.y=0;

			superClassifierModel.setLocation(position);
			model.addChild(superClassifierModel);

			classifierModel = (ClassifierEditModel)model.getProxyModel(classifier);
		}

		// Null when no proxy exists for the subtype even after the root model was added.
		if (classifierModel == null)
			return null;

		// With generalization sources already shown, the subtype is moved 20 pixels right of their
		// union, level with its top.
		if (rectangle != null)
		{
			Point point = new Point(rectangle.x + rectangle.width + 20, rectangle.y);
			classifierModel.moveTo(point.x, point.y);
		}


		UML2DelegateClassifier delegate = (UML2DelegateClassifier)classifierModel.getDelegate();

		// The UML relationship comes from the subtype's delegate and can be null; the wire and its
		// delegate are created with it as found.
		if (getTarget() instanceof Interface)
		{
			InterfaceRealizationEditModel
				wireModel = model.getDomainFactory().getEditModelFactory().createInterfaceRealizationEditModel();
			InterfaceRealization
				interfaceRealization = delegate.getInterfaceRealization((Classifier)getContext());

			wireModel.setSource(classifierModel);
			wireModel.setTargetFor(editModel);
			content.pushAddEditModels(wireModel);

			InterfaceRealizationEditPart ire = new InterfaceRealizationEditPart(wireModel, interfaceRealization, project, editModel.getDomainFactory());
			wireModel.attachDelegate(ire, model);

			// Ends are updated only after the delegate is attached; then this model's selection is
			// reset and the wire's bounds are refreshed.
			wireModel.updateEnds();
			((ClassifierEditModel)editModel).resetSelection();
			wireModel.refreshBounds();
		}
		else
		{
			GeneralizationEditModel
				wireModel = model.getDomainFactory().getEditModelFactory().createGeneralizationEditModel();
			Generalization generalization = delegate.getGeneralization((Classifier)getContext());

			wireModel.setSource(classifierModel);
			wireModel.setTargetFor(editModel);
			content.pushAddEditModels(wireModel);

			GeneralizationController gc = new GeneralizationController(wireModel, generalization, project, editModel.getDomainFactory());

			wireModel.attachDelegate(gc, model);

			wireModel.updateEnds();
			((ClassifierEditModel)editModel).resetSelection();
			wireModel.refreshBounds();
		}
		return classifierModel;
	}

	/**
	 * Shows the classifier with the specified name.
	 */
	public ClassifierEditModel showClassifier(String label, InheritanceStateImpl heading)
	{
		return showClassifierByName(label, heading, ShowScope.fromValue(1));
	}

	/**
	 * Shows the classifier with the specified name.
	 * Reports an error if the name could not be resolved to a Java type.
	 */
	public ClassifierEditModel showClassifierByName(String name, InheritanceStateImpl content, ShowScope level)
	{
		// A name that does not resolve opens an error dialog built from UMLResources strings, the
		// second formatted with the name, and returns null.
		IType type = UMLModelHelper.findJavaTypeByName(getProject(), name);

		if (type == null)
		{
			MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(302), UMLResources.getString(303, name));
			return null;
		}

		// Package scope is compared by identity with the IN_PACKAGE constant. A type whose package
		// name differs from this classifier's is rejected, and a missing package fragment on
		// either side lets the type through.
		if (level == ShowScope.IN_PACKAGE)
		{
			IPackageFragment packageFragment = getPackageFragment();

			if (packageFragment != null)
			{
				String packageName = packageFragment.getElementName();
				IPackageFragment definingPackageFragment = type.getPackageFragment();
				if (definingPackageFragment != null &&
					!definingPackageFragment.getElementName().equals(packageName))
					return null;
			}
		}

		// Strict mode lets addClassifierFromType force one re-resolve and retry when no
		// generalization exists yet.
		return addClassifierFromType(type, content, true, level);
	}

	@Override
	public void dispose() {
		// Without a parent, nothing is disposed, not even through super.dispose.
		if (getEditModel().getParent()==null) return;
		super.dispose();
		ClassifierEditModel classifierModel = (ClassifierEditModel)editModel;

		// Compartments are synced and setVisible2(false) called only when the model is locked2 or
		// either menu contributor validates. syncCompartments is skipped for external models and
		// inside composite structure diagrams.
		if (classifierModel.isLocked2() || JavaAttributeContextMenu.validateContributor() || ClassifierMenuContributor.validateContributor())
		{
			if (!isChildOfDiagram() && !(((ClassifierEditModel)this.getEditModel()).getContainer() instanceof CompositeStructureDiagramEditModel))
				syncCompartments();

			classifierModel.setVisible2(false);
		}
	}

	/**
	 * @param initialization forces the compartments to be synchronized
	 */
	public void refreshWiresIfVisible(boolean initialization) {
		// Returns early without a parent or when isDetached is true, and isDetached can call
		// onActivate on the edit model while checking. Otherwise the inherited dispose runs, and
		// only with initialization are compartments of non-external models synced and
		// setVisible2(false) called.
		if (getEditModel().getParent()==null || isDetached()) return;
		super.dispose();
		ClassifierEditModel classifierModel = (ClassifierEditModel)editModel;

		if (initialization)
		{
			if (!isChildOfDiagram()) {
				syncCompartments();
			}
			classifierModel.setVisible2(false);
		}
	}

	/**
	 * Returns the classifier name relative to the namespace of the parent model.
	 */
	@Override
	public String resolvePath(String context)
	{
		// The root namespace is the root package for component diagrams and components. Otherwise
		// it is the parent model's represented element, or its delegate's UML element when none is
		// set.
		NamedElement root=null;

		// Use root by default
        SchemaEditModel parentModel = editModel.getParentModel();
		if (parentModel instanceof ComponentDiagramEditModel ||
			parentModel instanceof ComponentEditModel) {
			root = UMLModelCore.getRootPackage(editModel.getProject());
		} else {
			if (parentModel != null) {
				root = (NamedElement)((parentModel.getRepresentedElement() != null) ? 
						parentModel.getRepresentedElement() : 
						parentModel.getDelegate().getUmlElement());
			}
		}

		Classifier classifier = (Classifier)editModel.getRepresentedElement();

		IStereotypeHelper
		    helper = UMLModelCore.getStereotypeHelper(getProject());

		Map templateOptions = UML2TemplateHelper.createTemplateOptions();

		// The template options ask for a qualified class name but an unqualified variable name.
		templateOptions.put("variable qualified name", Boolean.FALSE);
		templateOptions.put("class qualified name", Boolean.TRUE);

		String decription = UML2TemplateHelper.templateHelper.getTemplateString(root, helper, templateOptions);

		String className = UML2TemplateHelper.templateHelper.getTemplateString(classifier,helper,templateOptions);

		// without a namespace the class name is used as is
		if (decription==null || decription.trim().length()==0) {
			return formatName(className.replace('$','.'));
		}
		decription = UMLModelHelper.stripDimensions(decription);
		// For example, root "p.q" and class "p.q.A$B" give "A$B" after the prefix cut, then "A.B"
		// before formatName.
		if (className.startsWith(decription+".")) {
          // strip the namespace prefix
          int start = decription.length()+1;
          String result2 = className.substring(start);
          return formatName(result2.replace('$','.'));
		}
		return formatName(className.replace('$','.'));
	}

	/**
	 * Returns the subtypes of the given scope which are not wired yet.
	 */
	public IType[] getWireableTypes(ShowScope level)
	{
		// Filters getTypesInScope by scope, keys the survivors by qualified name, and removes
		// those already listed as generalized classifiers of a generalization link.
		HashMap
			map = new HashMap();
		IType[]
			types = getTypesInScope(level);
		DiagramEditModel
			editModel;
		String
			filter;

		if (types.length == 0)
			return types;

		// getJavaType is non-null here, because getTypesInScope returns an empty array without it
		// and that case returned above.
		editModel = (DiagramEditModel)this.editModel.getContainer();
		filter = getJavaType().getPackageFragment().getElementName();

		for (int i = 0; i < types.length; i++)
		{
			Classifier classifier;
			String name;

			switch(level.getValue())
			{
				// Diagram scope keeps types whose classifier has a proxy in the diagram. Package
				// scope keeps types in this type's package by name. Project scope keeps types
				// whose Java project is this project. ALL keeps every type.
				case ShowScope.IN_DIAGRAM_VALUE:
					classifier = UMLModelCore.findClassifierByType(getProject(), types[i]);

					if ( (classifier == null) ||
						 (editModel.getProxyModel(classifier) == null) )
						continue;
					break;

				case ShowScope.IN_PACKAGE_VALUE:
					name = types[i].getPackageFragment().getElementName();

					if (!filter.equals(name))
						continue;
					break;

				case ShowScope.IN_PROJECT_VALUE:
					
					IProject
					root1 = getProject(),
					root2 = types[i].getJavaProject().getProject();

					if (!root1.equals(root2))
					{
						continue;
					}
					break;

				default:
					break;
			}

			name = UMLModelHelper.getQualifiedName(types[i]);

			if (!JavaModelHelper.isNamedJavaType(types[i]))
				types[i].getFullyQualifiedName();

			// Keys are qualified names, so two types with the same name keep only the later one.
			map.put(name, types[i]);
		}
		Iterator i = (this.editModel.getLinks()).iterator();
		while(i.hasNext()) {
			Object object = i.next();
			if (object instanceof GeneralizationEditModel)
			{
				ClassifierEditModel[] classifiers = ((GeneralizationEditModel)object).getGeneralizedClassifiers();

				for (int j = 0; j < classifiers.length; j++)
				{
					String name = classifiers[j].getQualifiedName();

					if (map.containsKey(name))
						map.remove(name);
				}
			}
		}

		types = new IType[map.size()];
		map.values().toArray(types);
		return types;
	}

	/**
	 * Returns whether the classifier is a child of a diagram.
	 */
	public boolean isChildOfDiagram()
	{
		// Reads the edit model's external flag.
		return ((ClassifierEditModel)getEditModel()).isExternal();
	}

	@Override
	public boolean isRenamable(){
		if (isChildOfDiagram()) return false;
		GraphicalEditModel
			parentModel;

		parentModel = getEditModel().getParent();
		// A model without a parent falls back to the global stereotype preferences for
		// classes, interfaces and enumerations. Any other kind gives false.
		if (parentModel==null) {
			if (getEditModel() instanceof ClassEditModel) return UMLPreferences.isShowClassStereotype();
			if (getEditModel() instanceof InterfaceEditModel) return UMLPreferences.isShowInterfaceStereotype();
			if (getEditModel() instanceof EnumerationEditModel) return UMLPreferences.isShowEnumerationStereotype();
			return false;
		}
		UMLClassDiagramClassifierPreference
			preference = getPreference(parentModel);

		// With a parent, the highlighted flag of the per-diagram preference decides.
		return preference.isHighlighted();
	}

	/**
	 * Fills the compartments with the owned elements.
	 */
	public void fillCompartments(GraphicalEditModel parentModel){
		// - Fill the compartments
		Classifier classifier = (Classifier)getContext();
		// The classifier is resolved before its owned members are read. Nothing is filled unless
		// the project is synchronized. Each compartment is created only when its list is
		// non-empty, and operations are not filled in composite structure diagrams.
		UMLModelCore.resolveClassifier(getProject(), classifier, false);
		//list of elements included in the classifier
		List attributes = HelperFactory.type.getOwnedAttributes(classifier);
		List methods = HelperFactory.type.getOwnedOperations(classifier);
		List classifiers = HelperFactory.type.getNestedClassifiers(classifier);

		if (UMLModelCore.isSynchronized(getProject()))
		{
			CompartmentEditModel
				attributeCompartment = getCompartment(CompartmentKind.ATTRIBUTE, !attributes.isEmpty());

			if (attributeCompartment != null)
				fillAttributeCompartment(attributeCompartment, attributes, null, parentModel);

			CompartmentEditModel
				operationCompartment = getCompartment(CompartmentKind.METHOD, !methods.isEmpty());

			if (operationCompartment != null && !(parentModel instanceof CompositeStructureDiagramEditModel))
				fillOperationCompartment(operationCompartment, methods, null, parentModel);

			CompartmentEditModel
				classifierCompartment = getCompartment(CompartmentKind.CLASSIFIER, !classifiers.isEmpty());

			if (classifierCompartment != null)
				fillClassifierCompartment(classifierCompartment, classifiers, null, parentModel);

		}
	}

	public boolean isDetached()
	{
		// Applies only when the edit model has documentation and an element exists. The classifier
		// counts as detached when no Java type is found for it or any exception is raised, and in
		// both cases onActivate is called on the edit model before true is returned.
		if ((editModel.getDocumentation()!=null) && (this.element!=null)){
			try {
				this.getElementName();
				Classifier classifier = (Classifier)this.element;
				if (UMLModelHelper.findJavaType(this.getProject(), (Type)classifier)!=null) {
					return false;
				}
				editModel.onActivate();
				return true;
			} catch (Exception e) {
				editModel.onActivate();
				return true;
			}
		}
		else return false;
	}

	/**
	 * Collects the owned attributes, operations and nested classifiers that the preferences would
	 * show. The fill helpers are called with a null compartment, so they only append to the lists
	 * and create no edit models.
	 */
	public DiagramContext createFullState()
	{
		DiagramContext
			state = new DiagramContext();
		Type
			context = (Type)getContext();
		EList
			attributes = HelperFactory.type.getOwnedAttributes(context),
			operations = HelperFactory.type.getOwnedOperations(context),
			classifiers = HelperFactory.type.getNestedClassifiers(context);
		ArrayList
			attributeCollection = new ArrayList(),
			operationCollection = new ArrayList(),
			classifierCollection = new ArrayList();

		fillAttributeCompartment(null, attributes, attributeCollection, editModel);
		fillOperationCompartment(null, operations, operationCollection, editModel);
		fillClassifierCompartment(null, classifiers, classifierCollection, editModel);
		state.getView().setElements(attributeCollection);
		state.getElementModel().setElements(operationCollection);
		state.getModel().setElements(classifierCollection);
		return state;
	}

	/**
	 * Like createFullState but for attributes only; the operation and classifier lists stay as a
	 * new DiagramContext leaves them.
	 */
	public DiagramContext createAttributeState()
	{
		DiagramContext
			state = new DiagramContext();
		Type
			context = (Type)getContext();
		EList
			attributes = HelperFactory.type.getOwnedAttributes(context);
		ArrayList
			attributeCollection = new ArrayList();

		fillAttributeCompartment(null, attributes, attributeCollection, editModel);
		state.getView().setElements(attributeCollection);
		return state;
	}

	/**
	 * Operations only, collected through the same null-compartment mode of
	 * fillOperationCompartment.
	 */
	public DiagramContext createOperationState()
	{
		DiagramContext
			state = new DiagramContext();
		Type
			context = (Type)getContext();
		EList
			operations = HelperFactory.type.getOwnedOperations(context);
		ArrayList
			operationCollection = new ArrayList();

		fillOperationCompartment(null, operations, operationCollection, editModel);
		state.getElementModel().setElements(operationCollection);
		return state;
	}

	/**
	 * Attributes and operations; the nested classifier list is left untouched.
	 */
	public DiagramContext createAttributeAndOperationState()
	{
		DiagramContext
			state = new DiagramContext();
		Type
			context = (Type)getContext();
		EList
			operations = HelperFactory.type.getOwnedOperations(context);
		ArrayList
			operationCollection = new ArrayList();
		EList
			attributes = HelperFactory.type.getOwnedAttributes(context);
		ArrayList
			attributeCollection = new ArrayList();

		fillAttributeCompartment(null, attributes, attributeCollection, editModel);
		fillOperationCompartment(null, operations, operationCollection, editModel);
		state.getView().setElements(attributeCollection);
		state.getElementModel().setElements(operationCollection);
		return state;
	}

	/**
	 * An empty state, which makes setCompartmentModel remove every model from the compartments
	 * that already exist.
	 */
	public DiagramContext createEmptyState()
	{
		return new DiagramContext();
	}

	
	/**
	 * For non-static properties, isShowAttributes swaps in PropertyHelper's visibility, and an
	 * association property is hidden when isShowStereotypes is off. Visibility then picks the flag
	 * that decides: protected uses isShowAbstract, public isShowDerived, private isShowSignature,
	 * and package or other isShowOperations. This is the same mapping fillAttributeCompartment
	 * uses.
	 */
	public boolean isPropertyShown(Property property, GraphicalEditModel gem){
		UMLClassDiagramClassifierPreference preference = getPreference(gem);
		VisibilityKind
			kind = property.getVisibility();
			IProject
				project = getProject();

		if (!property.isStatic())
		{
			if (preference.isShowAttributes())
				kind = PropertyHelper.getPropertyVisibility(project, property);

			if (!preference.isShowStereotypes() &&
				PropertyHelper.hasAssociation(project, property))
				return false;
		}

		if (kind == VisibilityKind.PROTECTED_LITERAL)
			return preference.isShowAbstract();
		else if (kind == VisibilityKind.PUBLIC_LITERAL)
			return preference.isShowDerived();
		else if (kind == VisibilityKind.PRIVATE_LITERAL)
			return preference.isShowSignature();
		return preference.isShowOperations();
	}

	/**
	 * Visibility picks the flag that decides: protected uses isShowStatic, public isShowOrdered,
	 * private isShowInitial and any other isShowVisibility, as in fillClassifierCompartment.
	 */
	public boolean isClassifierShown(Classifier elem, GraphicalEditModel gem) {
		UMLClassDiagramClassifierPreference preference = getPreference(gem);
		VisibilityKind
			kind = elem.getVisibility();

		if (kind == VisibilityKind.PROTECTED_LITERAL)
			return preference.isShowStatic();
		else if (kind == VisibilityKind.PUBLIC_LITERAL) 
			return preference.isShowOrdered();
		else if (kind == VisibilityKind.PRIVATE_LITERAL)
			return preference.isShowInitial();
		return preference.isShowVisibility();
	}

	/**
	 * With isShowAttributes on, a non-static operation whose Java method is generated is hidden.
	 * Accessors are then hidden unless isShowPorts, and overridden non-accessors unless
	 * isShowRoles. The rest is decided by visibility: protected isShowFinal, public isShowUnique,
	 * private isShowInitial, otherwise isShowNamespace.
	 */
	public boolean isOperationShown(Operation operation, GraphicalEditModel gem, Classifier c) {
		UMLClassDiagramClassifierPreference preference = getPreference(gem);
		IMethod method = (IMethod)UMLModelHelper.findJavaMember(getProject(), operation);
		if (preference.isShowAttributes() && !operation.isStatic() && method!=null)
			if (PointsFactory.getJavaCodeManager().isGeneratedMethod(method)) return false;
		boolean ports =PropertyHelper.isAttributeAccessor(getProject(), c, operation);
		boolean roles=PointsFactory.getJavaCodeManager().isOverriddenMethod(getProject(), c , operation , method);

		if (!preference.isShowPorts() && PropertyHelper.isAttributeAccessor(getProject(), c, operation)
||(!preference.isShowRoles() && !ports && roles) )
			return false;

		VisibilityKind
			kind = operation.getVisibility();

		if (kind == VisibilityKind.PROTECTED_LITERAL) 
			return preference.isShowFinal();
		else if (kind == VisibilityKind.PUBLIC_LITERAL)
			return preference.isShowUnique();
		else if (kind == VisibilityKind.PRIVATE_LITERAL)
			return preference.isShowInitial();
		return preference.isShowNamespace();
	}

	public boolean containsModel(ClassifierEditModel classifierModel)
	{
		// True when this model is a subclass of the given one; the target helpers use it to reuse
		// a supertype model already connected.
		return ((ClassifierEditModel)editModel).isSubclassOf(classifierModel);
	}

	public boolean canRemoveModel(ClassifierEditModel classifierModel)
	{
		// True when this model is a superclass of the given one; addClassifierForType uses it to
		// return an already wired subtype.
		return ((ClassifierEditModel)editModel).isSuperclassOf(classifierModel);
	}

	/**
	 * Returns the label text of the shortcut.
	 */
	@Override
	public String getLabelText(GraphicalEditModel diagramModel)
	{
		// Always the empty string, whatever diagram is passed.
		return "";
	}

	/**
	 * Overridden to add the abstract and leaf flags.
	 */
	@Override
	public void updateVisibility() {
		// Adds bit 0x400 for an abstract classifier and 0x10 for a leaf on top of the flags left
		// by the inherited update. For example, flags 0x1 on an abstract leaf become 0x411. No bit
		// is ever cleared here.
		super.updateVisibility();
		ClassifierEditModel classifierModel = (ClassifierEditModel)editModel;
		int flags = classifierModel.getVisibility();
		Classifier c = (Classifier)this.element;
		if ((c).isAbstract()) flags |= 0x400;
		if ((c).isLeaf()) flags |= 0x10;

		classifierModel.setVisibility(flags);
	}

	/**
	 * Updates the list of the names of the shown members.
	 */
	public void updateHiddenNames()
	{
		// Fills a fresh set with the members that pass the show checks: attribute names, operation
		// names followed by their signature, and nested classifiers' full UML names. The set then
		// replaces the edit model's run-time class set.
		ClassifierEditModel
			classifierModel = (ClassifierEditModel)getEditModel();
		GraphicalEditModel
			parentModel = classifierModel.getContainer();

		Classifier
			context = (Classifier)getContext();
		IStereotypeHelper
			helper = UMLModelCore.getStereotypeHelper(getProject());
		List
			attributeList = HelperFactory.type.getOwnedAttributes(context),
			operationList = HelperFactory.type.getOwnedOperations(context),
			classifierList = HelperFactory.type.getNestedClassifiers(context);
		HashSet
			hiddenNames = new HashSet();

		// - Look for attributes
		Iterator i = attributeList.iterator();
		while(i.hasNext()) {
			Property attribute = (Property)i.next();
			String label = attribute.getName();

			if (isPropertyShown(attribute, parentModel))
			{
				hiddenNames.add(label);
			}
		}
		// - Look for operations
		i = operationList.iterator();
		while(i.hasNext()) {
			Operation method = (Operation)i.next();

			if (isOperationShown(method,  parentModel, context))
			{
				String
					label = method.getName() + UMLModelHelper.createMethodSignature(method, helper, false);

				hiddenNames.add(label);
			}
		}
		// - Look for nested classifiers
		i = classifierList.iterator();
		while(i.hasNext()) {
			Classifier classifier = (Classifier)i.next();

			if (isClassifierShown(classifier, parentModel))
			{
				hiddenNames.add(UMLModelHelper.getUMLFullQualifiedName(classifier));
			}
		}
		classifierModel.setRunTimeClasses(hiddenNames);
	}

	/**
	 * Synchronizes the compartments with the UML model.
	 */
	public void syncCompartments()
	{
		// Brings the compartments in line with the owned members. Existing models are checked
		// against the preferences, members without a model get one, and a name met again among the
		// members has that element removed from the UML model. The set from getRunTimeClasses is
		// grown in place and finally rebuilt by updateHiddenNames.
		IProject
			project = getProject();
		ClassifierEditModel
			classifierModel = (ClassifierEditModel)getEditModel();
		GraphicalEditModel
			parentModel = classifierModel.getContainer();
		UMLClassDiagramClassifierPreference
			preference = getPreference(parentModel);
		IModelViewFactory
			modelViewFactory = classifierModel.getDomainFactory().getModelViewFactory();
		CompartmentEditModel
			attributeCompartment = getCompartment(CompartmentKind.ATTRIBUTE),
			operationCompartment = getCompartment(CompartmentKind.METHOD),
			classifierCompartment= getCompartment(CompartmentKind.CLASSIFIER);

		Type context = (Type)getContext();
		// Without a context there is nothing to sync; the compartment lookups above have already
		// run.
		if (context == null) return;

		IStereotypeHelper
			helper = UMLModelCore.getStereotypeHelper(project);
		// Copies the owned lists, so the loops below iterate a fixed snapshot even when
		// removeElement changes the model.
		List
			attributeList = new ArrayList(HelperFactory.type.getOwnedAttributes(context)),
			operationList = new ArrayList(HelperFactory.type.getOwnedOperations(context)),
			classifierList = new ArrayList(HelperFactory.type.getNestedClassifiers(context));

		Iterator i;

		HashSet
			hiddenNames = classifierModel.getRunTimeClasses();

		// Existing attribute models for managed elements are skipped. Association attributes get
		// onActivate when isShowStereotypes is off, and all others do when isShowAttributes is
		// off. The rest have their names recorded.
		if (attributeCompartment != null)
		{
			// - Update the shown flag of the attributes
			Object[] attributeModels = attributeCompartment.getChildren().toArray();
			for (int j = 0; j < attributeModels.length; j++)
			{
				AttributeEditModel
					attributeModel = (AttributeEditModel)attributeModels[j];
				Property
					attribute = (Property)attributeModel.getRepresentedElement();

				// Skip when removed
				if (UMLModelCore.isElementManaged(project, attribute))
					continue;
				
				// Don't show attributes which have an association
				if (!preference.isShowStereotypes() && 
					PropertyHelper.hasAssociation(getProject(), attribute)) {
					attributeModel.onActivate();
				} else {
					if (!preference.isShowAttributes()) {
						attributeModel.onActivate();
					} else hiddenNames.add(attribute.getName());
				}
			}
		}
		// - Look for operations
		if (operationCompartment != null)
		{
			// - Update the shown flag of the operations
			Object[] operationModels = operationCompartment.getChildren().toArray();
			for (int j = 0; j < operationModels.length; j++)
			{
				boolean ports = false;
				MethodEditModel
					operationModel = (MethodEditModel)operationModels[j];
				Operation
					operation = (Operation)operationModel.getRepresentedElement();
				IMethod
					method = (IMethod)UMLModelHelper.findJavaMember(classifierModel.getProject(), operation);
				// Skip when removed
				if (UMLModelCore.isElementManaged(project, operation))
					continue;

				boolean roles=PropertyHelper.isAttributeAccessor(getProject(), (Classifier)classifierModel.getRepresentedElement(), operation);
				// A method model with status "UML" is never treated as an override. For the
				// others, the Java code manager decides from the operation and its Java method.
				if (operationModel.getStatus() !=null && operationModel.getStatus().equals("UML")) ports=false;
				else ports=PointsFactory.getJavaCodeManager().isOverriddenMethod(project , (Classifier)classifierModel.getRepresentedElement() , operation , method);

				// Here roles means accessor and ports means override. onActivate is called for
				// accessors without isShowPorts, for every operation without isShowOperations, and
				// for non-accessor overrides without isShowRoles.
				if ((!preference.isShowPorts() && roles)||(!preference.isShowOperations())||(!preference.isShowRoles() && !roles && ports) )
				{
					operationModel.onActivate();
				}
				else
				{
					hiddenNames.add(operation.getName()
						+ UMLModelHelper.createMethodSignature(operation, helper, false));
				}
			}
		}
		// - Look for nested classifiers
		if (classifierCompartment != null)
		{
			i = classifierCompartment.getChildren().iterator();
			while(i.hasNext())
			{
				ClassifierEditModel
					classifierModel2 = (ClassifierEditModel)i.next();
				Classifier
					classifier = (Classifier)classifierModel2.getRepresentedElement();

				// Skip when removed
				if (UMLModelCore.isElementManaged(project, classifier))
					continue;

				hiddenNames.add(UMLModelHelper.getUMLFullQualifiedName(classifier));
			}
		}
		// - Add the missing edit models
		HashSet localHiddenNames = new HashSet();
		i = attributeList.iterator();
		while(i.hasNext())
		{
			Property
				attribute = (Property)i.next();
			String
				attributeName = attribute.getName();

			// A name already recorded is skipped and noted locally; a later member with the same
			// name is removed from the UML model. For example, with x already shown and two
			// attributes named x, the first is skipped and the second is removed.
			if(hiddenNames.contains(attributeName)) {
				if (localHiddenNames.contains(attributeName)) UMLModelCore.removeElement(project, attribute);
				localHiddenNames.add(attributeName);
				continue;
			}
			// Reached only for a name not yet recorded. The name is recorded before the show
			// check, so a hidden member is not looked at again under the same name.
			if (!hiddenNames.contains(attributeName))
			{
				hiddenNames.add(attributeName);

				if (isPropertyShown(attribute, parentModel))
				{
					SchemaEditModel
						attributeModel = modelViewFactory.createEditModel(project, attribute, attributeCompartment);

					// The view factory decides the model type. A plain AttributeEditModel is added
					// directly; an AssociationEndEditModel is replaced by a hand-built
					// AttributeEditModel with an AttributeEditDelegate. Both are added only when
					// isShowAttributes is on, and a missing compartment is created first.
					if (attributeModel instanceof AttributeEditModel)
					{
						if (attributeCompartment == null)
						{
							classifierModel.ensureCompartmentCount(1);
							attributeCompartment = getCompartment(CompartmentKind.ATTRIBUTE, true);
						}
						if (preference.isShowAttributes()) attributeCompartment.addChild((AttributeEditModel)attributeModel);
					} else if (attributeModel instanceof AssociationEndEditModel) {
						IDomainFactory domainFactory = classifierModel.getDomainFactory();
						// attribute
						AttributeEditModel myAttributeModel = domainFactory.getEditModelFactory().createAttributeEditModel();
				    	// delegate
						AttributeEditDelegate delegate = new AttributeEditDelegate(myAttributeModel, attribute, project, domainFactory);
						if (attributeCompartment == null)
						{
							classifierModel.ensureCompartmentCount(1);
							attributeCompartment = getCompartment(CompartmentKind.ATTRIBUTE, true);
						}
						if (preference.isShowAttributes()) {
					        // wiring from delegate to model
					        myAttributeModel.attachDelegate(delegate, attributeCompartment);
							attributeCompartment.addChild(myAttributeModel);
						}
					}
				}
			}

		}
		i = operationList.iterator();
		while(i.hasNext())
		{
			Operation operation = (Operation)i.next();
			String operationName = operation.getName() + UMLModelHelper.createMethodSignature(operation, helper, false);
			if(hiddenNames.contains(operationName)) {
				if (localHiddenNames.contains(operationName)) UMLModelCore.removeElement(project, operation);
				localHiddenNames.add(operationName);
				continue;
			}
			if (!hiddenNames.contains(operationName))
			{
				hiddenNames.add(operationName);

				if (isOperationShown(operation, parentModel, (Classifier)classifierModel.getRepresentedElement()))
				{
					MethodEditModel
						operationModel = (MethodEditModel)modelViewFactory.createEditModel(project, operation, operationCompartment);
					if (operationCompartment == null)
					{
						operationCompartment = getCompartment(CompartmentKind.METHOD, true);
					}
					// isAttributeMember is true when no method model in the compartment represents
					// the operation yet, so no second model is added for it.
					if (preference.isShowOperations() && isAttributeMember(operationCompartment, operation)) operationCompartment.addChild(operationModel);


					hiddenNames.add(operationName);
				}
			}
		}
		i = classifierList.iterator();
		while(i.hasNext())
		{
			Classifier classifier = (Classifier)i.next();
			String classifierName = UMLModelHelper.getUMLFullQualifiedName(classifier);
			if(hiddenNames.contains(classifierName)) {
				if (localHiddenNames.contains(classifierName)) UMLModelCore.removeElement(project, classifier);
				localHiddenNames.add(classifierName);
				continue;
			}
			// Components, collaborations and interaction fragments never get a nested classifier
			// model.
			if(classifier instanceof Component) continue;
			if(classifier  instanceof Collaboration) continue;
			if(classifier  instanceof InteractionFragment) continue;
			if (!hiddenNames.contains(classifierName) && isClassifierShown(classifier, parentModel)){
				ClassifierEditModel classifierModel2 = (ClassifierEditModel)modelViewFactory.createEditModel(project, classifier, classifierCompartment);
				getPreference(parentModel);
				// The new nested model and this model both take the preference resolved for the
				// parent model.
				classifierModel2.setPreference(preference);
				classifierModel.setPreference(preference);
				hiddenNames.add(classifierName);
				if (classifierCompartment == null)
					classifierCompartment = getCompartment(CompartmentKind.CLASSIFIER, true);
				classifierCompartment.addChild(classifierModel2);
			}
		}

		// - Hide the accessor methods when attributes are shown
		if (preference.isShowAttributes() && operationCompartment != null){
			i = new ArrayList(operationCompartment.getChildren()).iterator();
			while(i.hasNext())
			{
				MethodEditModel operationModel = (MethodEditModel)i.next();
				IMethod imethod = (IMethod)operationModel.getModelElement();
				if (PointsFactory.getJavaCodeManager().isGeneratedMethod(imethod))
					operationModel.onActivate();
			}
		}
		// Rebuilds the shown-name set from the final state of the members.
		updateHiddenNames();
	}

	/**
	 * Returns true if no method model of the compartment represents the operation.
	 */
	private boolean isAttributeMember(CompartmentEditModel compartmentEditModel, Operation operation) {
		// Compares each method model's represented Operation with the given one by equals; the
		// compartment must hold only method models.
		Iterator i = compartmentEditModel.getChildren().iterator();
		while(i.hasNext()) {
			MethodEditModel meth = (MethodEditModel)i.next();
			if (((Operation)meth.getRepresentedElement()).equals(operation)) return false;
		}

		return true;
	}

	/**
	 * Adds the wires.
	 */
	public void addWires(WiresType wireType, boolean manhattan)
	{
		// Draws the wires of one kind for the context classifier and records each drawn UML
		// element in the diagram's hidden-element collection. Nothing happens without a containing
		// diagram.
		DiagramEditModel
			diagramEditModel = (DiagramEditModel)getEditModel().getContainer();
		Collection
			hiddenElements;
		if (diagramEditModel == null) return;
		hiddenElements = diagramEditModel.getHiddenElements();
		Classifier
			c = (Classifier)getContext();

		if (wireType == WiresType.associations) {
			Association[] association = getAssociations();
			for (int i = 0; i < association.length; i++) {
				// For an association class, looks for a plain association whose two member-end
				// types match its own in either order. The last match wins, null is passed when
				// none matches, and the association class is not recorded as hidden.
				if (association[i] instanceof AssociationClass) {
					Association myAssociation = null;
					for (int j = 0; j < association.length; j++) {
						if (association[j] instanceof AssociationClass) continue;
						Association a = association[j];
						List l = a.getMemberEnds();
						if ((((TypedElement)l.get(0)).getType().equals(((TypedElement)association[i].getMemberEnds().get(0)).getType())) &&
							(((TypedElement)l.get(1)).getType().equals(((TypedElement)association[i].getMemberEnds().get(1)).getType())) ||
							(((TypedElement)l.get(0)).getType().equals(((TypedElement)association[i].getMemberEnds().get(1)).getType())) &&
							(((TypedElement)l.get(1)).getType().equals(((TypedElement)association[i].getMemberEnds().get(0)).getType())))
							myAssociation = a;
					}
					addAssociationClassWire(
						association[i], myAssociation , null, ShowScope.IN_DIAGRAM, manhattan);
				}
				else {
					addAssociationWire(
						association[i], null, ShowScope.IN_DIAGRAM, manhattan);
					hiddenElements.add(association[i]);
				}
			}
		}

		if (wireType == WiresType.dependencies)
		{
			Iterator i = ((NamedElement)getContext()).getClientDependencies().iterator();
			while(i.hasNext())
			{
				Dependency
					dependency = (Dependency)i.next();

				createWireWithRouter(dependency, null, ShowScope.IN_DIAGRAM, manhattan);
				hiddenElements.add(dependency);
			}
		}

		if (wireType == WiresType.generalizations) {
			Iterator i = c.getGeneralizations().iterator();
			while(i.hasNext()) {
				Generalization g = (Generalization)i.next();
				// A fresh InheritanceStateImpl is passed for each generalization and not read
				// afterwards.
				addGeneralizationTarget(g, new InheritanceStateImpl(), ShowScope.IN_DIAGRAM, manhattan);
				hiddenElements.add(g);
			}
		}

		// if is a use case
		if (wireType == WiresType.includes && (c instanceof UseCase)) {
			Iterator i = ((UseCase)c).getIncludes().iterator();
			while(i.hasNext()) {
				Include g = (Include)i.next();
				addIncludeWire(g, manhattan);
				hiddenElements.add(g);
			}
		}
		// if is a use case
		if (wireType == WiresType.extendsWires && (c instanceof UseCase)) {
			Iterator i = ((UseCase)c).getExtends().iterator();
			while(i.hasNext()) {
				Extend g = (Extend)i.next();
				addExtendWire(g, manhattan);
				hiddenElements.add(g);
			}
		}
	}


	/**
	 * Adds an UML2 Extend wire.
	 */
	public void addExtendWire(Extend e, boolean manhattan) {
       // Looks for a connection of the use case that already represents this Extend. When none
       // exists, the wire is built, and the extended case's model is created first if the diagram
       // lacks it.
       ExtendsEditModel extendsEditModel = null;
	   UseCaseEditModel caseModel = (UseCaseEditModel)getEditModel();
	   // find
		List associations = caseModel.getConnections();
		Iterator it = associations.iterator();
		while (it.hasNext()) {
			WireEditModel associationEditModel = (WireEditModel)it.next();
			if (associationEditModel.getRepresentedElement().equals(e)) {
				extendsEditModel = (ExtendsEditModel)associationEditModel;
				break;
			}
	   }
	   // create
		if (extendsEditModel == null) {
			SchemaEditModel model = (SchemaEditModel)caseModel.getRoot();

			SchemaEditModel
				clientModel = model.getProxyModel(e.getExtendedCase());
			IModelViewFactory modelViewFactory = model.getDomainFactory().getModelViewFactory();
			// get models
			if (clientModel==null) {
				Point center;
				Rectangle caseBounds;
				caseBounds = caseModel.getBounds().getCopy();
				clientModel = modelViewFactory.createEditModel(getProject(), e.getExtendedCase(), model);
				center = caseBounds.getLocation();
				// Places the extended case 300 pixels past the use case's right edge and 50 below
				// its bottom; for example, bounds at (100, 100) sized 80 by 40 give (480, 190).
				center.translate(caseBounds.width + 300, caseBounds.height + 50);
				clientModel.setLocation(center);
				model.addChild(clientModel);
				editModel.getParentModel().notifySizeChanged();
				model.finishUpdate();
			}
			// wire
			extendsEditModel = (ExtendsEditModel)modelViewFactory.createEditModel(getProject(),e,model);
            if (extendsEditModel != null)
			{
            	extendsEditModel.setSource(editModel);
            	extendsEditModel.setTargetFor(clientModel);
            	extendsEditModel.updateEnds();
            	extendsEditModel.refreshBounds();
            	// A true manhattan argument selects MANUAL_LITERAL and false selects
            	// MANHATTAN_LITERAL, as in the other wire builders here.
            	extendsEditModel.setRouterType(manhattan ? RouterType.MANUAL_LITERAL : RouterType.MANHATTAN_LITERAL);
            }

			extendsEditModel.setLocked(true);
			// The wire is added as a child of the extended case's model, then the parent is told
			// its size changed and the schema finishes its update.
			clientModel.addChild((GraphicalEditModel)extendsEditModel);

			extendsEditModel.refreshBounds();
			editModel.getParentModel().notifySizeChanged();
			model.finishUpdate();
		}
	}

	/**
	 * Adds an UML2 Include wire.
	 */
	public void addIncludeWire(Include e, boolean manhattan) {
       // Same flow as addExtendWire, for an Include whose addition is the target use case.
       IncludesEditModel includesEditModel = null;
       UseCaseEditModel caseModel = (UseCaseEditModel)getEditModel();
       // Find the wire
		List associations = caseModel.getConnections();
		Iterator it = associations.iterator();
		while (it.hasNext()) {
			WireEditModel associationEditModel = (WireEditModel)it.next();
			if (associationEditModel.getRepresentedElement().equals(e)) {
				includesEditModel = (IncludesEditModel)associationEditModel;
				break;
			}
		}
		// instantiate new wire
		if (includesEditModel == null) {
			SchemaEditModel model = (SchemaEditModel)caseModel.getRoot();

			SchemaEditModel
				clientModel = model.getProxyModel(e.getAddition());
			IModelViewFactory modelViewFactory = model.getDomainFactory().getModelViewFactory();
			// create a simple use case
			if (clientModel==null) {
				Point center;
				Rectangle caseBounds;
				caseBounds = caseModel.getBounds().getCopy();
				clientModel = modelViewFactory.createEditModel(getProject(), e.getAddition(), model);
				center = caseBounds.getLocation();
				// The addition is placed 300 pixels past the use case's right edge and 50 below
				// its bottom.
				center.translate(caseBounds.width + 300, caseBounds.height + 50);
				clientModel.setLocation(center);
				model.addChild(clientModel);
				editModel.getParentModel().notifySizeChanged();
				model.finishUpdate();
			}
			// create wire
			includesEditModel = (IncludesEditModel)modelViewFactory.createEditModel(getProject(),e,model);
            if (includesEditModel != null)
			{
            	includesEditModel.setSource(editModel);
            	includesEditModel.setTargetFor(clientModel);
            	includesEditModel.updateEnds();
            	includesEditModel.refreshBounds();
               	includesEditModel.setRouterType(manhattan ? RouterType.MANUAL_LITERAL : RouterType.MANHATTAN_LITERAL);
            }

			includesEditModel.setLocked(true);
			clientModel.addChild((GraphicalEditModel)includesEditModel);

			includesEditModel.refreshBounds();
			editModel.getParentModel().notifySizeChanged();
			model.finishUpdate();
		}

	}




	/**
	 * Returns the wire of the specified attribute if it's shown.
	 */
	private WireEditModel findPropertyWire(Property attribute)
	{
		// Returns the association wire that represents the attribute itself, or an association
		// with an end that has the same type and name.
		Type
			type = attribute.getType(); 
		ClassifierEditModel
			classifierModel = (ClassifierEditModel)getEditModel();
		WireEditModel[]
			wireModels = classifierModel.getAssociationWires();
		String
			name = attribute.getName();

		for (int i = 0; i < wireModels.length; i++)
		{
			WireEditModel wireModel = wireModels[i];
			Object object = wireModel.getRepresentedElement();

			if (object == null)
				continue;
			if (object == attribute)
				return wireModel;
			else if (object instanceof Association)
			{
				Association association = (Association)object;
				List connections = HelperFactory.association.getConnections(association);
				Iterator i2 = connections.iterator();
				while(i2.hasNext()) {
					Property features = (Property)i2.next();
					// Ends are matched by type and name rather than by identity, so an equal end
					// of another association also counts.
					if (((features.getType()).equals(type)) && (features.getName().equals(name)))
						return wireModel;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the wire of the specified association if it's shown.
	 */
	private WireEditModel findAssociationWire(Association association)
	{
		// Matches the association by identity among this model's association wires.
		ClassifierEditModel
			classifierModel = (ClassifierEditModel)getEditModel();
		WireEditModel[]
			wireModels = classifierModel.getAssociationWires();

		for (int i = 0; i < wireModels.length; i++)
		{
			WireEditModel wireModel = wireModels[i];
			Object object = wireModel.getRepresentedElement();

			if ( (object != null) &&
				 (object == association) )
				return wireModel;
		}
		return null;
	}

	/**
	 * Returns the indication wire between both models, in either direction.
	 */
	private WireEditModel findIndicationWire(SchemaEditModel diagramModel, SchemaEditModel elementModel)
	{
		// Looks through the element model's labels and then its links for an IndicationEditModel
		// joining the two models in either direction.
		List
			wireModels = elementModel.getLabels();

		wireModels.addAll(elementModel.getLinks());

		for (int i = 0; i < wireModels.size(); i++)
		{
			WireEditModel wireModel = (WireEditModel)wireModels.get(i);

			if (wireModel instanceof IndicationEditModel)
				if (((wireModel.getSource()).equals(elementModel) && (wireModel.getTarget()).equals(diagramModel)) || (((wireModel.getSource()).equals(diagramModel) && (wireModel.getTarget()).equals(elementModel))) )
				return wireModel;
		}
		return null;
	}

	/**
	 * Returns the type of the other end of the specified association.
	 */
	private Type getOtherEnd(Association association)
	{
		// Returns the type of the first member end that is not the context classifier. For a
		// self-association, the second end's type is returned, because first becomes true at the
		// first match. For example, ends typed A and B seen from A give B, and ends A and A give
		// A.
		boolean first = false;
		Classifier c = (Classifier)getContext();

		Iterator i = (association.getMemberEnds()).iterator();
		while(i.hasNext()) {
			Property end =(Property)i.next();
			
			Type
				t = (end).getType();
			if ((t != c) || first) {
				return t;
			} else {
				first = true;
			}
		}
		return null;
	}

	/**
	 * Returns the preference of the edit model.
	 */
	private UMLClassDiagramClassifierPreference getPreference(GraphicalEditModel parentModel)
	{
		// The preference is resolved for this classifier within the given parent model, so the
		// same classifier can show differently in different diagrams.
		return ClassifierPreferenceResolver.forClassifierInDiagram((ClassifierEditModel)getEditModel(), parentModel);
	}

	/**
	 * Fills the attribute compartment, or collects the shown attributes when there is no compartment.
	 */
	private CompartmentEditModel fillAttributeCompartment(CompartmentEditModel attributeCompartment, Collection attributeList, Collection knownAttributes, GraphicalEditModel parentModel)
	{
		// Works in two modes. With a compartment, it adds models for the attributes that pass the
		// filters and are not shown yet. Without one, it appends those attributes to
		// knownAttributes. Static attributes need isShowNavigable; visibility then maps public to
		// isShowDerived, protected to isShowAbstract, private to isShowSignature, and package or
		// null to isShowOperations.
		ClassifierEditModel
			classifierModel = (ClassifierEditModel)getEditModel();
		UMLClassDiagramClassifierPreference
			preference = getPreference(parentModel);
		IProject
			project = getProject();
		boolean
			showStatic = preference.isShowNavigable(),
			showPublic = preference.isShowDerived(),
			showProtected = preference.isShowAbstract(),
			showPrivate = preference.isShowSignature(),
			showPackage = preference.isShowOperations();
		IModelViewFactory
			modelViewFactory = classifierModel.getDomainFactory().getModelViewFactory();
		HashSet
			attributeModelSet = new HashSet();

		// Existing models come first. Managed elements are skipped, association attributes get
		// onActivate when isShowStereotypes is off, and the rest are noted as already shown.
		if (attributeCompartment != null)
		{
			Object[] attributeModels = attributeCompartment.getChildren().toArray();

			for (int i = 0; i < attributeModels.length; i++)
			{
				AttributeEditModel attributeModel = (AttributeEditModel)attributeModels[i];
				Property property = (Property)attributeModel.getRepresentedElement();

				// Skip when removed
				if (UMLModelCore.isElementManaged(project, property))
					continue;

				// Don't show attributes which have an association
				if (!preference.isShowStereotypes() &&
					PropertyHelper.hasAssociation(getProject(), property)){
					attributeModel.onActivate();
				}
				else
					attributeModelSet.add(property);
			}
		}

		Object[] operations = attributeList.toArray();

		for (int i = 0; i < operations.length; i++)
		{
			Property operation = (Property)operations[i];
			VisibilityKind kind = operation.getVisibility();

			// Skip the attributes already shown
			if (attributeModelSet.contains(operation))
				continue;

			// For non-static attributes under isShowAttributes, PropertyHelper supplies the
			// visibility used by the branches below.
			if (preference.isShowAttributes() &&
				!operation.isStatic())
			{
			   kind = PropertyHelper.getPropertyVisibility(getProject(), operation);
			}

			if (!preference.isShowStereotypes() &&
				PropertyHelper.hasAssociation(getProject(), operation))
				continue;

			if (operation.isStatic() && !showStatic)
				continue;

			if ( ( (kind == VisibilityKind.PACKAGE_LITERAL) ||
				   (kind == null) ) && showPackage)
			{
				// Add the attribute model to the compartment
				if (attributeCompartment != null)
				{
						SchemaEditModel
							attributeModel2 = modelViewFactory.createEditModel(project, operation, attributeCompartment);
						// Only an AttributeEditModel is added; any other model type the factory
						// returns is dropped.
						if (attributeModel2 instanceof AttributeEditModel)
							attributeCompartment.addChild((AttributeEditModel)attributeModel2);
				}
				else if(knownAttributes != null)
					knownAttributes.add(operation);
			}
			else if ( (kind == VisibilityKind.PUBLIC_LITERAL) &&
					  showPublic)
			{
				// Add the attribute model to the compartment
				if (attributeCompartment != null)
				{
					SchemaEditModel attributeModel = modelViewFactory.createEditModel(project, operation, attributeCompartment);
					if (attributeModel instanceof AttributeEditModel)
						attributeCompartment.addChild((AttributeEditModel)attributeModel);
				}
				else if(knownAttributes != null)
					knownAttributes.add(operation);
			}
			else if ( (kind == VisibilityKind.PROTECTED_LITERAL) &&
					  showProtected)
			{
				// Add the attribute model to the compartment
				if (attributeCompartment != null)
				{
					SchemaEditModel attributeModel = modelViewFactory.createEditModel(project, operation, attributeCompartment);
					if (attributeModel instanceof AttributeEditModel)
						attributeCompartment.addChild((AttributeEditModel)attributeModel);
				}
				else if(knownAttributes != null)
					knownAttributes.add(operation);
			}
			else if ( (kind == VisibilityKind.PRIVATE_LITERAL) &&
					  showPrivate)
			{
				// Add the attribute model to the compartment
				if (attributeCompartment != null)
				{
					SchemaEditModel attributeModel = modelViewFactory.createEditModel(project, operation, attributeCompartment);
					if (attributeModel instanceof AttributeEditModel)
						attributeCompartment.addChild((AttributeEditModel)attributeModel);
				}
				else if(knownAttributes != null)
					knownAttributes.add(operation);
			}
		}
		return attributeCompartment;
	}

	/**
	 * Fills the classifier compartment, or collects the shown classifiers when there is no compartment.
	 */
	private CompartmentEditModel fillClassifierCompartment(CompartmentEditModel classifierCompartment, Collection classifierList, Collection processed, GraphicalEditModel parentModel)
	{
		// Visibility maps public to isShowOrdered, protected to isShowStatic, private to
		// isShowInitial, and package or null to isShowVisibility. Managed classifiers among the
		// existing models are not counted as shown. Only the public branch checks the created
		// model for null before adding it.
		ClassifierEditModel classifierModel = (ClassifierEditModel)getEditModel();
		UMLClassDiagramClassifierPreference
			preference = getPreference(parentModel);
		boolean
			showPublic = preference.isShowOrdered(),
			showProtected = preference.isShowStatic(),
			showPrivate = preference.isShowInitial(),
			showPackage = preference.isShowVisibility();
		IProject
			project = getProject();
		IModelViewFactory
			modelViewFactory = classifierModel.getDomainFactory().getModelViewFactory();
		HashSet
			typeModels = new HashSet();

		if (classifierCompartment != null)
		{
			Iterator i = classifierCompartment.getChildren().iterator();
			while(i.hasNext())
			{
				ClassifierEditModel classifierModel2 = (ClassifierEditModel)i.next();
				Classifier type = (Classifier)classifierModel2.getRepresentedElement();

				// Skip when removed
				if (UMLModelCore.isElementManaged(project, type))
					continue;

				typeModels.add(type);
			}
		}

		Object[] operations = classifierList.toArray();

		for (int i = 0; i < operations.length; i++)
		{
			Classifier type = (Classifier)operations[i];

			// Skip the classifiers already shown
			if (typeModels.contains(type))
				continue;

			VisibilityKind kind = type.getVisibility();

			if ( ( (kind == VisibilityKind.PACKAGE_LITERAL) ||
				   (kind == null) ) && showPackage)
			{
				// Add the type model to the compartment
				if (classifierCompartment != null)
					classifierCompartment.addChild((ClassifierEditModel)modelViewFactory.createEditModel(project, type, classifierCompartment));
				else if (processed != null)
					processed.add(type);
			}
			else if ( (kind == VisibilityKind.PUBLIC_LITERAL) &&
					  showPublic)
			{
				// Add the type model to the compartment
				if (classifierCompartment != null) {
					ClassifierEditModel cem = (ClassifierEditModel)modelViewFactory.createEditModel(project, type, classifierCompartment);
					if (cem != null) {
						classifierCompartment.addChild(cem);
					}					
				}
				else if (processed != null)
					processed.add(type);
			}
			else if ( (kind == VisibilityKind.PROTECTED_LITERAL) &&
					  showProtected)
			{
				// Add the type model to the compartment
				if (classifierCompartment != null)
					classifierCompartment.addChild((ClassifierEditModel)modelViewFactory.createEditModel(project, type, classifierCompartment));
				else if (processed != null)
					processed.add(type);
			}
			else if ( (kind == VisibilityKind.PRIVATE_LITERAL) &&
					  showPrivate)
			{
				// Add the type model to the compartment
				if (classifierCompartment != null)
					classifierCompartment.addChild((ClassifierEditModel)modelViewFactory.createEditModel(project, type, classifierCompartment));
				else if (processed != null)
					processed.add(type);
			}
		}
		return classifierCompartment;
	}

	/**
	 * Formats the name.
	 */
	private String formatName(String className)
	{
		// For example, with the value 0, "a.b.C" becomes "a::b::C".
		UMLClassDiagramClassifierPreference
		preference = getPreference(getEditModel());
		// A preference value of 0 turns dots into "::". A value of 1 returns getElementName() and
		// ignores className. Any other value leaves the name unchanged.
		if (preference.getFontSize() == 0) return StringUtil.replaceAll(className, ".", "::");
		else if (preference.getFontSize() == 1) return getElementName();
		else return className;
	}

	/**
	 * Fills the operation compartment, or collects the shown operations when there is no compartment.
	 */
	private CompartmentEditModel fillOperationCompartment(CompartmentEditModel operationCompartment, Collection operationList, Collection knownOperations, GraphicalEditModel parentModel)
	{
		// Same two modes as fillAttributeCompartment. Static operations need isShowComposite;
		// visibility then maps public to isShowUnique, protected to isShowFinal, private to
		// isShowInitial, and package or null to isShowNamespace.
		ClassifierEditModel
			classifierModel = (ClassifierEditModel)getEditModel();
		UMLClassDiagramClassifierPreference
			preference = getPreference(parentModel);
		IProject
			project = getProject();
		boolean
			showStatic = preference.isShowComposite(),
			showPublic = preference.isShowUnique(),
			showProtected = preference.isShowFinal(),
			showPrivate = preference.isShowInitial(),
			showPackage = preference.isShowNamespace();
		IModelViewFactory
			modelViewFactory = classifierModel.getDomainFactory().getModelViewFactory();
		HashSet
			attributeModelSet = new HashSet();

		if (operationCompartment != null)
		{
			Iterator i = operationCompartment.getChildren().iterator();
			while(i.hasNext())
			{
				MethodEditModel operationModel = (MethodEditModel)i.next();
				Operation operation = (Operation)operationModel.getRepresentedElement();

				// Skip when removed
				if (UMLModelCore.isElementManaged(project, operation))
					continue;

				boolean roles=PropertyHelper.isAttributeAccessor(getProject(), (Classifier)classifierModel.getRepresentedElement(), operation);
				IMethod ia = (IMethod)UMLModelHelper.findJavaMember(classifierModel.getProject(), operation);
				boolean ports=PointsFactory.getJavaCodeManager().isOverriddenMethod(project , (Classifier)classifierModel.getRepresentedElement() , operation , ia);

				// Existing models of accessors without isShowPorts, and of non-accessor overrides
				// without isShowRoles, get onActivate. Others are noted as already shown.
				if ((!preference.isShowPorts() && roles)||(!preference.isShowRoles() && !roles && ports) )
				{
					operationModel.onActivate();
				}
				else
					attributeModelSet.add(operation);
			}
		}

		Object[] operations = operationList.toArray();

		for (int i = 0; i < operations.length; i++)
		{
			Operation operation = (Operation)operations[i];
			VisibilityKind kind = operation.getVisibility();

			// Skip the operations already shown
			if (attributeModelSet.contains(operation))
				continue;

			boolean roles=PropertyHelper.isAttributeAccessor(getProject(), (Classifier)classifierModel.getRepresentedElement(), operation);
			IMethod ia = (IMethod)UMLModelHelper.findJavaMember(classifierModel.getProject(), operation);
			boolean ports=PointsFactory.getJavaCodeManager().isOverriddenMethod(project , (Classifier)classifierModel.getRepresentedElement() , operation , ia);

			// The same accessor and override rule keeps these operations out of the compartment or
			// list altogether.
			if ((!preference.isShowPorts() && roles)||(!preference.isShowRoles() && !roles && ports))
			{
				continue;
			}

			// - Hide accessors when attributes are shown
			if (preference.isShowAttributes() &&
				!operation.isStatic())
			{
				// Generated methods are skipped only when the Java method is found and exists.
				IMethod method = (IMethod)UMLModelHelper.findJavaMember(getProject(), operation);
				if (method!=null && method.exists())
				if (PointsFactory.getJavaCodeManager().isGeneratedMethod(method))
					continue;
			}

			if (operation.isStatic() && !showStatic)
				continue;

			if ( ( (kind == VisibilityKind.PACKAGE_LITERAL) ||
				   (kind == null) ) && showPackage)
			{
				// Add the operation model to the compartment
				if (operationCompartment != null)
					operationCompartment.addChild((MethodEditModel)modelViewFactory.createEditModel(project, operation, operationCompartment));
				else if(knownOperations != null)
					knownOperations.add(operation);
			}
			else if ( (kind == VisibilityKind.PUBLIC_LITERAL) &&
					  showPublic)
			{
				// Add the operation model to the compartment
				if (operationCompartment != null)
					operationCompartment.addChild((MethodEditModel)modelViewFactory.createEditModel(project, operation, operationCompartment));
				else if(knownOperations != null)
					knownOperations.add(operation);
			}
			else if ( (kind == VisibilityKind.PROTECTED_LITERAL) &&
					  showProtected)
			{
				// Add the operation model to the compartment
				if (operationCompartment != null)
					operationCompartment.addChild((MethodEditModel)modelViewFactory.createEditModel(project, operation, operationCompartment));
				else if(knownOperations != null)
					knownOperations.add(operation);
			}
			else if ( (kind == VisibilityKind.PRIVATE_LITERAL) &&
					  showPrivate)
			{
				// - Add the operation model to the compartment
				if (operationCompartment != null)
					operationCompartment.addChild((MethodEditModel)modelViewFactory.createEditModel(project, operation, operationCompartment));
				else if(knownOperations != null)
					knownOperations.add(operation);
			}
		}
		return operationCompartment;
	}

	/**
	 * Adds an association wire with the given routing.
	 */
	private WireEditModel addAssociationWire(Association association, Rectangle position, ShowScope level, boolean manhattan)
	{
		// Creates or finds the wire, then sets its router: MANUAL_LITERAL when manhattan is true
		// and MANHATTAN_LITERAL otherwise.
		WireEditModel
			wireModel =	createAssociationWire(association, position, level);

		if (manhattan)
		{
			// - Change the routing
			if (wireModel != null)
			wireModel.setRouterType(RouterType.MANUAL_LITERAL);
		}
		else
		{
			if (wireModel != null) wireModel.setRouterType(RouterType.MANHATTAN_LITERAL);
		}
		return wireModel;
	}

	/**
	 * Adds an association class wire with the given routing.
	 */
	private WireEditModel addAssociationClassWire(Association association, Association association2, Rectangle position, ShowScope level, boolean manhattan)
	{
		// Same router rule as addAssociationWire, for the association class link.
		WireEditModel
			wireModel =	createAssociationClassWire(association, association2, position, level);

		if (manhattan)
		{
			// - Change the routing
			if (wireModel != null) wireModel.setRouterType(RouterType.MANUAL_LITERAL);
		}
		else
		{
			if (wireModel != null) wireModel.setRouterType(RouterType.MANHATTAN_LITERAL);
		}
		return wireModel;
	}
	/**
	 * Adds the link between an association class and its association.
	 */
	private WireEditModel createAssociationClassWire(Association association, Association associationSource, Rectangle position, ShowScope level)
	{
		// Links the association class's model to its plain association's model with an
		// IndicationEditModel whose status is "association class link". An existing indication
		// between the two models is reused.
		IProject
			project = getProject();
		Type
			type = getOtherEnd(association);
		SchemaEditModel
			model = (SchemaEditModel)this.editModel.getRoot();
		SchemaEditModel
			targetModel = model.getProxyModel(association),
			sourceModel = model.getProxyModel(associationSource);

		if (targetModel instanceof IndicationEditModel) return null;

		WireEditModel sourceWireModel = (targetModel != null) ? findIndicationWire(sourceModel, targetModel) : null;

		if (sourceWireModel != null)
			return sourceWireModel;

		// addWires passes the IN_DIAGRAM scope, so there a missing association class model ends
		// with null before the null position is used.
		if ( (level.getValue() == ShowScope.IN_PACKAGE_VALUE) &&
			 !model.getNote().equals(UMLModelHelper.getPackageName(type)) )
			return null;

		else if ( (level.getValue() == ShowScope.IN_DIAGRAM_VALUE) &&
				  (targetModel == null) )
			return null;

		IModelViewFactory modelViewFactory = model.getDomainFactory().getModelViewFactory();

		if (targetModel == null)
		{
			// In other scopes, a model for the other end's type is created 300 pixels past the
			// position's right edge and 50 below its bottom.
			targetModel = modelViewFactory.createEditModel(project, type, model);

			// - Move the model in the drawing area
			Point center = position.getLocation();
			center.translate(position.width + 300, position.height + 50);

			targetModel.setLocation(center);
			model.addChild(targetModel);

			// - Notify size changed
			editModel.getParentModel().notifySizeChanged();

			model.finishUpdate();
		}

		IndicationEditModel
			wireModel = model.getDomainFactory().getEditModelFactory().createIndicationEditModel();
		wireModel.setSource(targetModel);
		wireModel.setTargetFor(sourceModel);
		wireModel.setStatus("association class link");
		wireModel.attachDelegate(new AssociationClassLinkCommand(wireModel, association, project, this.editModel.getDomainFactory()), model);
		wireModel.updateEnds();
		wireModel.refreshBounds();
		return wireModel;
	}

	/**
	 * Adds the wire of the association, creating the model of the other end if needed.
	 */
	public WireEditModel createAssociationWire(Association association, Rectangle position, ShowScope level)
	{
		// Returns an existing wire for the association when one is shown. Otherwise it checks the
		// scope, creates the other end's model if it is missing, and builds a wire matching the
		// diagram kind.
		IProject
			project = getProject();
		Type
			type = getOtherEnd(association);
		SchemaEditModel
			model = (SchemaEditModel)this.editModel.getRoot();
		SchemaEditModel
			targetModel = model.getProxyModel(type);
		WireEditModel
			sourceWireModel = findAssociationWire(association);

		if (sourceWireModel != null)
			return sourceWireModel;

		if ( (level.getValue() == ShowScope.IN_PACKAGE_VALUE) &&
			 !model.getNote().equals(UMLModelHelper.getPackageName(type)) )
			return null;

		else if ( (level.getValue() == ShowScope.IN_DIAGRAM_VALUE) &&
				  (targetModel == null) )
			return null;

		IModelViewFactory modelViewFactory = model.getDomainFactory().getModelViewFactory();

		if (targetModel == null)
		{
			// - Create the model of the other end
			targetModel = modelViewFactory.createEditModel(project, type, model);

			// - Move the model in the drawing area
			Point center = position.getLocation();
			// For example, a position at (150, 0) sized 120 by 60 places the new end model at
			// (570, 110).
			center.translate(position.width + 300, position.height + 50);

			targetModel.setLocation(center);
			model.addChild(targetModel);
			// Actor models get runCommand after they are added.
			if (targetModel instanceof BasicActorEditModel)
				runCommand(targetModel);
			// - Notify size changed
			editModel.getParentModel().notifySizeChanged();

			model.finishUpdate();
		}

		// use case wires and metamodel associations get a use case association
		if (( association.getEAnnotation("MetamodelAssociation")== null) && !(editModel instanceof UseCaseItemEditModel)) {
			if ((model instanceof ComponentDiagramEditModel)
					|| (model instanceof DeploymentDiagramEditModel)) {
				ComponentAssociationEditModel 
					wireModel;
				wireModel = model.getDomainFactory().getEditModelFactory().createComponentAssociationEditModel();
				

				// - Create the model delegate
				ComponentAssociationDelegate
			    	delegate = new ComponentAssociationDelegate(wireModel, association, project, this.editModel.getDomainFactory());
				wireModel.setSource(editModel);
			    wireModel.setTargetFor(targetModel);
				wireModel.attachDelegate(delegate, model);
				wireModel.setLocked(true);
				wireModel.updateEnds();
				wireModel.refreshBounds();
				return wireModel;
			}
			else {

				AssociationEditModel
					wireModel;
				wireModel = model.getDomainFactory().getEditModelFactory().createAssociationEditModel();
						
				// - Create the model delegate
				UML2DelegateAssociation
			    	delegate = new UML2DelegateAssociation(wireModel, association, project, this.editModel.getDomainFactory());
				wireModel.setSource(editModel);
			    wireModel.setTargetFor(targetModel);
				wireModel.attachDelegate(delegate, model);
				wireModel.updateEnds();
				wireModel.refreshBounds();
			
				return wireModel;
			}
		} else {
			UseCaseAssociationEditModel
				useCaseWireModel;
			useCaseWireModel = model.getDomainFactory().getEditModelFactory().createUseCaseAssociationEditModel();
					
			// - Create the model delegate
			UseCaseAssociationEditPart
		    	delegate = new UseCaseAssociationEditPart(useCaseWireModel, association, project, this.editModel.getDomainFactory());
			useCaseWireModel.setSource(editModel);
		    useCaseWireModel.setTargetFor(targetModel);
			useCaseWireModel.attachDelegate(delegate, model);
			useCaseWireModel.setLocked(true);
			useCaseWireModel.updateEnds();
			useCaseWireModel.refreshBounds();
		
			return useCaseWireModel;
		}
	}

	/**
	 * Adds the wire of an attribute, creating the model of its type if needed.
	 */
	private WireEditModel createPropertyWire(Property attribute, Rectangle position, ShowScope level)
	{
		// A property without a type has no wire and gives null. An existing wire is reused.
		IProject
			project = getProject();
		Type
			type = attribute.getType();

		if (type == null)
			return null;

		WireEditModel
			wireModel;

		wireModel = findPropertyWire(attribute);

		if (wireModel != null)
			return wireModel;

		SchemaEditModel
			diagramModel = (SchemaEditModel)this.editModel.getRoot();
		SchemaEditModel
			elementModel = diagramModel.getProxyModel(type);
		// - Look if we succeed by package
		if ( (level.getValue() == ShowScope.IN_PACKAGE_VALUE) &&
			 !diagramModel.getNote().equals(UMLModelHelper.getPackageName(type)) )
			return null;

		// - Look if we succeed by case
		else if ( (level.getValue() == ShowScope.IN_DIAGRAM_VALUE) &&
				  (elementModel == null) )
			return null;

		IModelViewFactory modelViewFactory = diagramModel.getDomainFactory().getModelViewFactory();

		if (elementModel == null)
		{
			// - Create the type model
			elementModel = modelViewFactory.createEditModel(project, type, diagramModel);

			// - Move the classifier
			Point center = position.getLocation();
			// A new type model is placed 100 pixels past the position's right edge at the same y.
			center.translate(position.width + 100, 0);

			elementModel.setLocation(center);
			diagramModel.addChild(elementModel);
		}

		AssociationEditModel
			associationModel = diagramModel.getDomainFactory().getEditModelFactory().createAssociationEditModel();

		associationModel.setSource(editModel);
		associationModel.setTargetFor(elementModel);
		// - Create the model delegate
		associationModel.attachDelegate(new UML2DelegateAssociation(associationModel, attribute, project, this.editModel.getDomainFactory()), diagramModel);
		associationModel.updateEnds();

		return associationModel;
	}

	/**
	 * Adds the supertype of the given type and wires this classifier to it.
	 */
	private ClassifierEditModel addClassifierFromType(IType type, InheritanceStateImpl diagramHeading, boolean strict, ShowScope level)
	{
		// Adds the supertype together with the matching relationship. For an interface, it uses
		// the existing realization, else an existing generalization, else a realization newly
		// created in the UML model. For a class, it uses the generalization to it.
		IProject
			project = getProject();
		Classifier
			classifier = UMLModelCore.findClassifierByType(project, type);
		ClassifierEditModel
			classifierModel = (ClassifierEditModel)this.editModel;

		// When the root schema belongs to another project, the classifier is fetched again from
		// the owner model's resource by the same URI fragment. The relationship is then built
		// within that resource.
		if (!((SchemaEditModel)classifierModel.getRoot()).getProject().equals(project)) {
			// use the classifier from the resource of the owner model
			classifier= (Classifier)((Element)((SchemaEditModel)classifierModel.getOwnerModel()).getRepresentedElement()).eResource().getEObject(classifier.eResource().getURIFragment(classifier));
	    }
		
		if (classifier instanceof Interface){
			InterfaceRealization ir = getInterfaceRealization(classifier);
			if (ir ==null){
				Generalization g = getGeneralization(classifier);
				if (g !=null) return addGeneralizationTarget(g, diagramHeading, level, true);
				return addRealizationTarget(UMLModelCore.createInterfaceRealization(project, (Classifier)getContext(), classifier), diagramHeading, level, true);
			}
			return addRealizationTarget(ir, diagramHeading, level, true);
		}
		
		Generalization g = getGeneralization(classifier);
		// A superclass named "Object" without a generalization gets one created in the UML model
		// before it is looked up again.
		if (classifier.getName().equals("Object") && g==null){
			UMLModelCore.createGeneralization(project, (Classifier)getContext(), classifier);
			g = getGeneralization(classifier);
		} 

		// In strict mode, a missing generalization triggers one forced resolve of this classifier
		// and a non-strict retry, unless isDetached. The retry returns null instead of retrying
		// again.
		if (g==null){
			if (strict){
				if (isDetached()) {
					return null;
				} else {
					UMLModelCore.findClassifierByType(project, type);
					UMLModelCore.resolveClassifier(project, (Classifier)getContext(), true);
					return addClassifierFromType(type, diagramHeading, false, level);
				}
			}
			return null;
		}
		return addGeneralizationWire(g, diagramHeading, level);
	}

	/**
	 * Returns the general classifier's model after wiring. When this model is already its
	 * subclass, only the routers of generalization wires on that model are updated.
	 */
	public ClassifierEditModel addGeneralizationTarget(Generalization generalization, InheritanceStateImpl diagramHeading, ShowScope level, boolean manhattan) {
		IProject
			project = getProject();
		Classifier
			classifier = generalization.getGeneral();
		Classifier
			root = null;
		
		root = UMLModelHelper.getRootClassifier(classifier);

		if ( root == null)
			return null;

		// The root is resolved only when this edit model has a model element and the root is not
		// yet managed.
		if (this.getEditModel().getModelElement() != null && !UMLModelCore.isClassifierManaged(project, root)) {
			UMLModelCore.resolveClassifier(project, root, false);
		}

		SchemaEditModel
			model = (SchemaEditModel)editModel.getRoot();

		ClassifierEditModel
			superClassifierModel = (ClassifierEditModel)model.getProxyModel(classifier);

		if (containsModel(superClassifierModel)) {
			List l = superClassifierModel.getLabels();
			setRouters(manhattan, l);
			l = superClassifierModel.getLinks();
			setRouters(manhattan, l);
			return superClassifierModel;
		}

		if ( (level.getValue() == ShowScope.IN_PACKAGE_VALUE)
			&&	 !model.getNote().equals(UMLModelHelper.getPackageName(classifier))) {
			return null;
		} else {
			if ( (level.getValue() == ShowScope.IN_DIAGRAM_VALUE)
					&&  (superClassifierModel == null)) {
				return null;
			}
		}

		// - Make sure the model exists in the editor
		superClassifierModel = ensureSuperEditModel(diagramHeading, project, root, model,
						superClassifierModel);

		if (superClassifierModel instanceof BasicActorEditModel){
			runCommand(superClassifierModel);
		}

		WireEditModel
			wireModel;
		// The wire type and its delegate follow the container of the general model: a use case
		// diagram, a component diagram, or any other diagram.
		if (superClassifierModel.getContainer() instanceof UseCaseDiagramEditModel){
			wireModel = model.getDomainFactory().getEditModelFactory().createUseCaseGeneralizationEditModel();
		} else if (superClassifierModel.getContainer() instanceof ComponentDiagramEditModel){
			
			wireModel = model.getDomainFactory().getEditModelFactory().createComponentGeneralizationEditModel();
		} else {
			wireModel = model.getDomainFactory().getEditModelFactory().createGeneralizationEditModel();
		}

		if (generalization == null) return null;

		diagramHeading.pushAddEditModels(wireModel);
		DiagramDelegate
			generalizationWirePolicies;
		if (superClassifierModel.getContainer() instanceof UseCaseDiagramEditModel){
			generalizationWirePolicies = new UseCaseGeneralizationCommand((UseCaseGeneralizationEditModel)wireModel, generalization, project, this.editModel.getDomainFactory());
		} else if (superClassifierModel.getContainer() instanceof ComponentDiagramEditModel){
			generalizationWirePolicies = new WireConnectionPolicy((ComponentGeneralizationEditModel)wireModel, generalization, project, this.editModel.getDomainFactory());
		} else {
			generalizationWirePolicies = new GeneralizationController((GeneralizationEditModel)wireModel, generalization, project, this.editModel.getDomainFactory());
		}
		wireModel.attachDelegate(generalizationWirePolicies, model);

		wireModel.setSource(editModel);
		wireModel.setTargetFor(superClassifierModel);

		wireModel.updateEnds();
		wireModel.refreshBounds();
		// MANUAL_LITERAL when manhattan is true, MANHATTAN_LITERAL otherwise; the wire is then
		// locked.
		if (manhattan) wireModel.setRouterType(RouterType.MANUAL_LITERAL);
		else wireModel.setRouterType(RouterType.MANHATTAN_LITERAL);
		wireModel.setLocked(true);
		return superClassifierModel;
	}

	/**
	 * Same flow as addGeneralizationTarget for an interface contract, always with an
	 * InterfaceRealizationEditModel; the wire is not locked.
	 */
	private ClassifierEditModel addRealizationTarget(InterfaceRealization interfaceRealization, InheritanceStateImpl diagramHeading, ShowScope level, boolean manhattan)
	{
		IProject
			project = getProject();
		Interface
			interfacee = interfaceRealization.getContract();
		Classifier
			root = null;
		
		root = UMLModelHelper.getRootClassifier(interfacee);

		if ( root == null)
			return null;

		if (
			!UMLModelCore.isClassifierManaged(project, root)) {
			UMLModelCore.resolveClassifier(project, root, false);
		}

		SchemaEditModel
			model = (SchemaEditModel)editModel.getRoot();

		ClassifierEditModel
			superClassifierModel = (ClassifierEditModel)model.getProxyModel(interfacee);

		if (containsModel(superClassifierModel)) {
			List l = superClassifierModel.getLabels();
			setRouters(manhattan, l);
			l = superClassifierModel.getLinks();
			setRouters(manhattan, l);
			return superClassifierModel;
		}

		if ( (level.getValue() == ShowScope.IN_PACKAGE_VALUE)
			&&	 !model.getNote().equals(UMLModelHelper.getPackageName(interfacee))) {
			return null;
		} else {
			if ( (level.getValue() == ShowScope.IN_DIAGRAM_VALUE)
					&&  (superClassifierModel == null)) {
				return null;
			}
		}

		// - Make sure the model exists in the editor
		superClassifierModel = ensureSuperEditModel(diagramHeading, project, root, model,
						superClassifierModel);				
		InterfaceRealizationEditModel
			wireModel;
		wireModel = model.getDomainFactory().getEditModelFactory().createInterfaceRealizationEditModel();

		if (interfaceRealization == null) return null;

		diagramHeading.pushAddEditModels(wireModel);

		InterfaceRealizationEditPart
			interfaceRealizationPolicies;


		interfaceRealizationPolicies = new InterfaceRealizationEditPart(wireModel, interfaceRealization, project, this.editModel.getDomainFactory());

		wireModel.attachDelegate(interfaceRealizationPolicies, model);

		wireModel.setSource(editModel);
		wireModel.setTargetFor(superClassifierModel);

		wireModel.updateEnds();
		wireModel.refreshBounds();
		if (manhattan) wireModel.setRouterType(RouterType.MANUAL_LITERAL);
		else wireModel.setRouterType(RouterType.MANHATTAN_LITERAL);
		return superClassifierModel;
	}

	/**
	 * Only GeneralizationEditModel entries change router; other wires keep theirs.
	 */
	private void setRouters(boolean manhattan, List l) {
		for (int i=0; i<l.size(); i++) {
			if (l.get(i) instanceof GeneralizationEditModel) {
				GeneralizationEditModel gem = (GeneralizationEditModel)l.get(i);
				if (manhattan) gem.setRouterType(RouterType.MANUAL_LITERAL);
				else gem.setRouterType(RouterType.MANHATTAN_LITERAL);
			}
		}
	}

	/**
	 * Adds the generalization wire to the general classifier.
	 */
	private ClassifierEditModel addGeneralizationWire(Generalization generalization, InheritanceStateImpl diagramHeading, ShowScope level)
	{
		// Like addGeneralizationTarget, but always with a plain GeneralizationEditModel and a
		// GeneralizationController. The router type and lock are left as the factory set them.
		IProject
			project = getProject();
		Classifier
			classifier = generalization.getGeneral();
		Classifier
			root = null;
		
		root = UMLModelHelper.getRootClassifier(classifier);

		if ( root == null)
			return null;

		if (
			!UMLModelCore.isClassifierManaged(project, root)) {
			UMLModelCore.resolveClassifier(project, root, false);
		}

		SchemaEditModel
			model = (SchemaEditModel)editModel.getRoot();

		ClassifierEditModel
			superClassifierModel = (ClassifierEditModel)model.getProxyModel(classifier);

		if (containsModel(superClassifierModel))
			return superClassifierModel;

		if ( (level.getValue() == ShowScope.IN_PACKAGE_VALUE)
			&&	 !model.getNote().equals(UMLModelHelper.getPackageName(classifier))) {
			return null;
		} else {
			if ( (level.getValue() == ShowScope.IN_DIAGRAM_VALUE)
					&&  (superClassifierModel == null)) {
				return null;
			}
		}


		superClassifierModel = ensureSuperEditModel(diagramHeading, project, root, model, superClassifierModel);
					
		GeneralizationEditModel
			wireModel;
		wireModel = model.getDomainFactory().getEditModelFactory().createGeneralizationEditModel();

		if (generalization == null) return null;

		diagramHeading.pushAddEditModels(wireModel);

		wireModel.attachDelegate(new GeneralizationController(wireModel, generalization, project, this.editModel.getDomainFactory()), model);

		wireModel.setSource(editModel);
		wireModel.setTargetFor(superClassifierModel);

		wireModel.updateEnds();
		wireModel.refreshBounds();
		return superClassifierModel;
	}

	/**
	 * Creates a missing model 100 pixels above this model's center, with x clamped to at least 20
	 * and y to at least 80, and adds it to the parent model. For example, a center at (10, 150)
	 * gives (20, 80).
	 */
	private ClassifierEditModel ensureSuperEditModel(InheritanceStateImpl diagrmaHeading, IProject project, Classifier classifier, SchemaEditModel schemaModel, ClassifierEditModel classifierModel)
	{
		IModelViewFactory
			modelViewFactory = schemaModel.getDomainFactory().getModelViewFactory();

		// - If it does not exist, add it above this classifier
		if (classifierModel == null)
		{
			ClassifierEditModel newModel = (ClassifierEditModel)modelViewFactory.createEditModel(project, classifier, schemaModel);
			diagrmaHeading.pushAddEditModels(newModel);

			Point position = editModel.getCenter2();

			position.translate(0, -100);
			if (position.y < 80) position.y = 80;
			if (position.x < 20) position.x = 20;

			newModel.setLocation(position);
			editModel.getParentModel().addChild(newModel);

			// The returned model is the schema's proxy for the classifier, looked up again after
			// the add.
			classifierModel = (ClassifierEditModel)schemaModel.getProxyModel(classifier);
		}
		return classifierModel;
	}

	@Override
	public Element getUmlElement() {
		// Returns null, so the fallbacks to getDelegate().getUmlElement() elsewhere in this class
		// get null when the delegate is of this class.
		return null;
	}
}
