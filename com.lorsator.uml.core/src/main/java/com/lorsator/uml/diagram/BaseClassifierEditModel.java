/*
 * Represents one classifier shape on a diagram as an EMF object. It stores display settings
 * (package indication, secondary font, sub title, short show, run-time class names, compartment
 * mask) with change notifications, routes inserted and removed members into compartment children
 * found by index, and walks generalization and association wires to collect or arrange related
 * classifiers. Many queries and show operations cast the delegate model to CompartmentOwner and
 * forward to it, answering false or doing nothing when no delegate is set. The reflective eGet,
 * eSet, eIsSet and eUnset switches and the setters' notifications share feature IDs 0 to 38, so a
 * feature's number must match in each of them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.standard.requests.ShowHideCompartementRequest;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentKind;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PositionHolder;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.lorsator.uml.util.TreeNode;
import com.pelteno.diagrams.layouts.ILayoutFactory;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Stereotype;

/**
 * This class implements the behavior of classifier edit model
 */
public abstract class BaseClassifierEditModel 
	extends AbstractMemberEditModelImpl implements ClassifierEditModel {
	
	/**
	 * (1 << 6) - 1 is 63, the six low bits set. eIsSet for feature 38 compares compartmentMask
	 * against this constant, and eUnset for feature 38 writes the literal 63, which equals it.
	 */
	public static final int DEFAULT_COMPARTMENT_MASK = (1 << 6) - 1;
	public static final int ALL_COMPARTMENTS_MASK = DEFAULT_COMPARTMENT_MASK;
	public static final int DEFAULT_PACKAGE_INDICATION = 0;
	/**
	 * Feature 33. getBaseDisplayName qualifies the title with the package when this is 0 or 2, and
	 * getQualifiedLabel returns the braced package name when it is 3.
	 */
	public int packageIndication = DEFAULT_PACKAGE_INDICATION;
	/**
	 * Feature 32, a reference whose other end is kept in step through eInverseAdd and
	 * eInverseRemove. Change it with setPreference so both ends are updated; setPreferenceChain
	 * sets only this side.
	 */
	public ClassDiagramClassifierPreference preference = null;
	public static final FontInfo DEFAULT_SECONDARY_FONT_INFO = null;
	/**
	 * Feature 34. It starts null and is the value getSwtFont hands to SystemResourcesManager.
	 */
	public FontInfo secondaryFontInfo = DEFAULT_SECONDARY_FONT_INFO;
	public static final HashSet DEFAULT_RUN_TIME_CLASSES = null;
	/**
	 * Feature 37. It stays null until getRunTimeClasses creates an empty set on first use, and
	 * from then on eIsSet reports it as set.
	 */
	public HashSet runTimeClasses = DEFAULT_RUN_TIME_CLASSES;
	public static final String DEFAULT_SUB_TITLE = null;
	/**
	 * Feature 35. getQualifiedLabel returns it whenever the package-indication case does not
	 * apply.
	 */
	public String subTitle = DEFAULT_SUB_TITLE;
	public static final boolean DEFAULT_SHORT_SHOW = false ;
	/**
	 * Feature 36, flipped by toggleCompartments through its notifying setter.
	 */
	public boolean shortShow = DEFAULT_SHORT_SHOW;
	/**
	 * Feature 38, read and written through getStereotypeCount and setDefaultStereotypeIndex.
	 */
	public int compartmentMask = DEFAULT_COMPARTMENT_MASK;

	/**
	 * Return whether this classifier exists only in the diagram.
	 */
	public boolean isDiagramOnly() {
		return false;
	}

	/**
	 * A classifier holds its members and nested elements, and is the client of its dependencies.
	 */
	@Override
	public boolean acceptsChildren() {
		return true;
	}

	/**
	 * Set package indication.
	 */
	public void setPackageIndication(int newPackageIndication) {
		// The old value is kept so the SET notification carries both old and new values. The
		// notification is built only when eNotificationRequired reports listeners, and its ID 33
		// must match the eGet and eSet cases.
		int oldPackageIndication = packageIndication;
		packageIndication = newPackageIndication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
				33, 
				oldPackageIndication, packageIndication));
	}

	/**
	 * Return package indication.
	 */
	public int getPackageIndication() {
		return packageIndication;
	}

	/**
	 * Return the title shown by the delegate, or an empty string without delegate.
	 */
	public String getDisplayName2() {
		// Without a delegate the result is "", and a UseCaseElement delegate gives its element
		// name. Any other delegate is cast to CompartmentOwner, so a delegate of neither type
		// throws ClassCastException.
		if (delegateModel == null || delegateModel instanceof UseCaseElement)
			return delegateModel instanceof UseCaseElement ? delegateModel.getElementName() : "";
		return ((CompartmentOwner)delegateModel).getTitle();
	}

	/**
	 * Set secondary font info.
	 */
	public void setSecondaryFontInfo(String name, int height, int style) {
		// Replaces the font info with a new FontInfo built from the parts and sends no
		// notification, unlike the FontInfo overload, which notifies feature 34.
		secondaryFontInfo = new FontInfo(name, height, style);
	}
	
	/**
	 * Return swt font.
	 */
	public Font getSwtFont() {
		// Resolves the SWT font from the secondary font info of feature 34, not from the primary
		// font info of feature 11.
		return SystemResourcesManager.getFont(secondaryFontInfo);
	}
	
	/**
	 * Return secondary font info.
	 */
	public FontInfo getSecondaryFontInfo() {
		return secondaryFontInfo;
	}
	
	/**
	 * Return the tree of supertypes.
	 */
	public TreeNode getSupertypeTree() {
		// Each classifier that getAllSupertypes returns builds its own supertype tree, and that
		// subtree is attached as a branch under a root node holding this model.
		List superclasses = getAllSupertypes();
        TreeNode tree = new TreeNode(this);
		Iterator itr = superclasses.iterator();
		while(itr.hasNext()) {
			ClassifierEditModel c = (ClassifierEditModel)itr.next();
            TreeNode branch = c.getSupertypeTree();
            tree.appendChild(branch);
		}
		return tree;
	}

	/**
	 * Return the tree of subtypes.
	 */
	public TreeNode getSubtypeTree() {
		// Mirrors getSupertypeTree, with the subtrees coming from getSubtypeTree on each entry of
		// getAllSubtypes.
		List subclasses = getAllSubtypes();
        TreeNode tree = new TreeNode(this);
		Iterator itr = subclasses.iterator();
		while(itr.hasNext()) {
			ClassifierEditModel c = (ClassifierEditModel)itr.next();
            TreeNode branch = c.getSubtypeTree();
            tree.appendChild(branch);
		}
		return tree;
	}
	
	/**
	 * Return supertypes of the owning classifier that are not nested in a classifier.
	 */
	public List getRootSupertypes() {
    	ArrayList supertypes = new ArrayList();
    	// The walk starts from the outermost owning classifier rather than from this model, and it
    	// runs with topOnly true. Only generalization sources whose parent model is not a
    	// classifier are recorded and followed.
    	collectSuperclassesRecursive(getOwningClassifier(), supertypes, true);
    	return supertypes;
    }

	/**
	 * Return subtypes of the owning classifier that are not nested in a classifier.
	 */
	public List getLeafSubtypes() {
    	ArrayList subtypes = new ArrayList();
    	// Uses the same start and filter as getRootSupertypes, but follows the generalizations
    	// among the labels and records their specific classifiers.
    	collectSubclassesRecursive(getOwningClassifier(), subtypes, true);
    	return subtypes;
    }

	/**
	 * Return all supertypes.
	 */
	public List getAllSupertypes() {
    	ArrayList supertypes = new ArrayList();
    	// Unlike getRootSupertypes, the walk starts at this model and passes topOnly false, so the
    	// nested-parent filter is not applied.
    	collectSuperclassesRecursive(this, supertypes, false);
    	return supertypes;
    }

	/**
	 * Return all subtypes.
	 */
	public List getAllSubtypes() {
    	ArrayList subtypes = new ArrayList();
    	collectSubclassesRecursive(this, subtypes, false);
    	return subtypes;
    }

	/**
	 * Set the compartment contents without a full refresh.
	 */
	public void setContents(DiagramContext context) {
		// Passes fullRefresh false, so firePackLayout runs without a full refresh.
		setContentsAndRefresh(context, false);
	}

	/**
	 * Set the compartment contents on the display thread and refresh.
	 */
	public void setContentsAndRefresh(final DiagramContext context, final boolean fullRefresh) {
		// syncExec runs the block on the SWT display thread and blocks the caller until it
		// finishes. The context is stored in the delegate before the member, selection and layout
		// steps run, and the delegate must be a CompartmentOwner.
		Display.getDefault().syncExec(
			new Runnable() {
				public void run() {
					((CompartmentOwner)delegateModel).setCompartmentModel(context);
					addMember((GraphicalEditModel)null);
					resetSelection();
					firePackLayout(fullRefresh);
				}
			}
		);
	}
	
	/**
	 * Return the compartment contents, built from the compartments when the delegate has none.
	 */
	public DiagramContext getContents() {
		// A context held by the delegate wins. A model with no delegate, or whose delegate holds
		// none, gets a context rebuilt from its compartments; a non-null delegate of another type
		// throws ClassCastException at the cast.
		if (delegateModel != null) {
			DiagramContext context = 
				((CompartmentOwner)delegateModel).getCompartmentModel();
			if (context != null)
				return context;
		}
		// The five collections match the five groups of the result: literals, attributes, methods,
		// nested classifiers and stereotypes. The first four take their UML elements from
		// compartment children.
		Vector literals = new Vector();
		Vector attributes = new Vector();
		Vector methods = new Vector();
		Vector nestedClassifiers = new Vector();
		Vector stereotypes = new Vector();
		ChainedComparator literalComparator = null;
		ChainedComparator attributeComparator = null;
		ChainedComparator methodComparator = null;
		ChainedComparator classifierComparator = null;
		ChainedComparator stereotypeComparator = null;
		// create is false, so findCompartment adds no compartment here; a missing compartment
		// leaves its collection empty and its comparator null. Each child is cast to the
		// compartment's member type, so a child of another type throws ClassCastException.
		CompartmentEditModel em = getCompartment(CompartmentKind.ENUMERATION, false);
		if (em != null) {
			Iterator itr = em.getChildren().iterator();
			while (itr.hasNext()) {
				EnumerationLiteralEditModel elem = (EnumerationLiteralEditModel)itr.next();
				literals.add(elem.getUmlElement());
			}
		}
		// The compartment's getStyle comparator travels with its collection as that group's sort
		// order, and is null when the compartment is missing.
		literalComparator = em != null ? em.getStyle() : null;
		CompartmentEditModel am = getCompartment(CompartmentKind.ATTRIBUTE, false);
		if (am != null) {
			Iterator itr = am.getChildren().iterator();
			while (itr.hasNext()) {
				AttributeEditModel elem = (AttributeEditModel)itr.next();
				attributes.add(elem.getUmlElement());
			}
		}
		attributeComparator = am != null ? am.getStyle() : null;
		CompartmentEditModel mm = getCompartment(CompartmentKind.METHOD, false);
		if (mm != null) {
			Iterator itr = mm.getChildren().iterator();
			while (itr.hasNext()) {
				MethodEditModel elem = (MethodEditModel)itr.next();
				methods.add(elem.getUmlElement());
			}
		}
		methodComparator = mm != null ? mm.getStyle() : null;
		CompartmentEditModel cm = getCompartment(CompartmentKind.CLASSIFIER, false);
		if (cm != null) {
			Iterator itr = cm.getChildren().iterator();
			while (itr.hasNext()) {
				ClassifierEditModel elem = (ClassifierEditModel)itr.next();
				nestedClassifiers.add(elem.getUmlElement());
			}
		}
		classifierComparator = cm != null ? cm.getStyle() : null;
		// applied stereotypes whose qualified name contains one of the listed names
		String csv = this.getComment();
		// Splitting on the two-character separator ", " turns "Core, Entity" into Core and Entity,
		// while "Core,Entity" stays one name. The comment must not be null, and getUmlElement must
		// return a Classifier for the cast below.
		String[] names = csv.split(", ");
        Classifier cls = (Classifier) getUmlElement();
        for (int i = 0; i < names.length; i++) {
	        String name = names[i];
	        Iterator itr = cls.getAppliedStereotypes().iterator();
	        while(itr.hasNext()) {
	        	Stereotype elem = (Stereotype)itr.next();
	        	// The match is a case-insensitive substring test, so the name "core" matches a
	        	// qualified name such as "Profile::CoreType". A stereotype that matches two listed
	        	// names is added once per name.
	        	if (elem.getQualifiedName().toLowerCase().contains(name.toLowerCase()))
	        		stereotypes.add(elem);
	        }
        }
		ClassifierDisplayPreference diagram = 
			new ClassifierDisplayPreference(literals, literalComparator);
		CollectionCommand view = 
			new CollectionCommand(attributes, attributeComparator);
		ModelElementCollection elementModel = 
			new ModelElementCollection(methods, methodComparator);
		ChildrenCollection child = 
			new ChildrenCollection(nestedClassifiers, classifierComparator);
        // stereotypeComparator is not assigned above, so the stereotype group is passed with a
        // null comparator.
        CollectionBackedModel sm = new CollectionBackedModel(stereotypes, stereotypeComparator);
        UnusedAdapter settings = new UnusedAdapter();
		// The constructor takes the groups in this order: literals, attributes, methods, nested
		// classifiers, settings, stereotypes. setCompartmentLabel reads the first four back
		// through getDiagram, getView, getElementModel and getModel.
		return new DiagramContext(diagram, view, elementModel, child, settings, sm);
	}

	/**
	 * Insert a child into the compartment matching its kind.
	 */
	@Override
	public GraphicalEditModel insertChild(GraphicalEditModel elem, int index) {
		// Routes by type, tested in order. null is returned unchanged, and use case items and
		// compartments go to the superclass at the given index. Literals, attributes and methods
		// join their compartment, which is created if missing, and the index is ignored. Inside a
		// composite structure diagram container, any other element goes through the three-argument
		// insertChild at index 0 before the classifier tests are reached. An element that matches
		// no branch is not added but is still returned.
		if (elem == null)
			return elem;
		else if (elem instanceof UseCaseItemEditModel)
			return super.insertChild(elem, index);
		else if (elem instanceof CompartmentEditModel)
			return super.insertChild(elem, index);
		else if (elem instanceof EnumerationLiteralEditModel) {
			CompartmentEditModel em = getCompartment(CompartmentKind.ENUMERATION, true);
			em.addChild(elem);
		}
		else if (elem instanceof AttributeEditModel) {
			CompartmentEditModel am = getCompartment(CompartmentKind.ATTRIBUTE, true);
			am.addChild(elem);
		}
		else if (elem instanceof MethodEditModel) {
			CompartmentEditModel mm = getCompartment(CompartmentKind.METHOD, true);
			mm.addChild(elem);
		}
		else if (getContainer() instanceof CompositeStructureDiagramEditModel)
			insertChild(elem, 0, true);
		else if ((elem instanceof ClassifierEditModel) && !(this instanceof ComponentEditModel)) {
			// Components are excluded here, and the next branch appends their nested classifiers
			// and labels directly as children at index -1 instead of putting them in a classifier
			// compartment.
			CompartmentEditModel cm = getCompartment(CompartmentKind.CLASSIFIER, true);
			cm.addChild(elem);
		}
		else if ((((elem instanceof ClassifierEditModel) || (elem instanceof LabelObjectEditModel)) && (this instanceof ComponentEditModel)))
			super.insertChild(elem, -1);
		return elem;
	}

	/**
	 * Make sure that this edit model has the desired number of compartments.
	 */
	public void ensureCompartmentCount(int desiredCount) {
		// delta counts every child, not only compartments. With one child and desiredCount 3,
		// delta is 2 and two new compartments using EnumerationLiteralComparator are appended.
		// With four children and desiredCount 2, nothing is removed, and the children at indexes 2
		// and 3 get onActivate.
		int delta = desiredCount - children.size();
		if (delta > 0) {
			for (int i = 0; i < delta; i++) {
				CompartmentEditModel em = EditmodelFactory.INSTANCE.createCompartment();
				em.setComparator(EnumerationLiteralComparator.INSTANCE);
				addChild(em);
			}
		}
		else {
			Object[] elements = children.toArray();
			for (int i = desiredCount; i < elements.length; i++) {
				GraphicalEditModel gem = (GraphicalEditModel)elements[i];
				gem.onActivate();
			}
		}
	}

	/**
	 * Return the first generalization whose source classifier is its own owner model,
	 * otherwise the first generalization found.
	 */
	public static GeneralizationEditModel findGeneralization(
		Collection generalizations) {
		// Walks the collection once, skipping entries that are not generalizations, and keeps the
		// first generalization as the fallback. It returns early at a generalization whose source
		// is a classifier that is its own owner model. An empty collection, or one without
		// generalizations, gives null.
		GeneralizationEditModel primary = null;
		Iterator itr = generalizations.iterator();
		while(itr.hasNext()) {
			Object elem = itr.next();
			if (elem instanceof GeneralizationEditModel) {
				GeneralizationEditModel generalization = 
					(GeneralizationEditModel)elem;
				if (primary == null)
					primary = generalization;
				GraphicalEditModel cEm = generalization.getSource();
				if (cEm instanceof ClassifierEditModel && cEm.getOwnerModel() == cEm)
					return generalization;
			}			
		}
		return primary;
	}

	/**
	 * Return all associated classifiers.
	 */
	public ClassifierEditModel[] getAllShownAssociationClassifiers() {
		// Filled from a Vector through collectAllAssociated, so the array keeps the recursive
		// walk's order and can hold repeats and this model itself (see
		// collectAssociatedRecursive).
		Vector nested = new Vector();
		collectAllAssociated(nested);
		ClassifierEditModel[] nestedArray = new ClassifierEditModel[nested.size()];
		nested.copyInto(nestedArray);
		return nestedArray;
	}

	/**
	 * Return all classifiers related through generalizations.
	 */
	public ClassifierEditModel[] getAllSubtypeArray() {
		Vector nested = new Vector();
		// Filled by collectAllSuperclasses, whose walk follows generalizations in both directions
		// and into child classifiers, so the array holds classifiers reached both ways.
		collectAllSuperclasses(nested);
		ClassifierEditModel[] nestedArray = new ClassifierEditModel[nested.size()];
		nested.copyInto(nestedArray);
		return nestedArray;
	}
	
	/**
	 * Set preference model.
	 */
	public void setPreference(ClassDiagramClassifierPreference newPreference) {
		// When the preference changes, this model is removed as inverse from the old preference
		// and added to the new one, and setPreferenceChain then stores the field; the
		// notifications of these steps go into one chain that is dispatched once. -33 is -1 - 32,
		// the EMF encoding for a reference without a declared opposite whose feature here is 32.
		// Setting the same object again sends, if listeners exist, a SET notification whose old
		// and new values are equal.
		if (newPreference != preference) {
			NotificationChain msgs = null;
			if (preference != null)
				msgs = ((InternalEObject)preference).eInverseRemove(this, -33, null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject)newPreference).eInverseAdd(this, -33, null, msgs);
			msgs = setPreferenceChain(newPreference, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, newPreference, newPreference));
	}

	/**
	 * Return preference model.
	 */
	public ClassDiagramClassifierPreference getPreference() {
		return preference;
	}

	/**
	 * Return the child classifiers.
	 */
	public List getChildClassifiers() {
		return getChildren(ClassifierEditModel.class);
	}

	/**
	 * Return owning edit model.
	 */
	public ClassifierEditModel getOwningClassifier() {
		// Climbs while the parent is a compartment or a classifier and returns the last classifier
		// passed on the way. Take a nested class N in compartment C of outer class O on diagram D:
		// N sets the owner to N, C keeps it, O sets it to O, and D is neither kind, so O is
		// returned. A model without a parent returns itself.
		ClassifierEditModel owner = this;
		GraphicalEditModel container = this;
		GraphicalEditModel parent = this;
		while(container != null) {
			parent = container.getParent();
			if (parent == null)
				return owner;
			if (container instanceof ClassifierEditModel)
				owner = (ClassifierEditModel)container;
			boolean nested = (parent instanceof CompartmentEditModel);
			nested |= parent instanceof ClassifierEditModel;
			if (!nested)
				return owner;
			container = parent;
		}
		return null;
	}

	/**
	 * Set run time classes.
	 */
	public void setRunTimeClasses(HashSet newRunTimeClasses) {
		// Stores the given set itself, null included. A later getRunTimeClasses call replaces null
		// with a new empty set and sends no notification.
		HashSet oldRunTimeClasses = runTimeClasses;
		runTimeClasses = newRunTimeClasses;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
				37, 
				oldRunTimeClasses, runTimeClasses));
	}
	
	/**
	 * Return run-time classes.
	 */
	public HashSet getRunTimeClasses() {
		// Because of the lazy creation, callers never receive null. addRunTimeClass and
		// removeRunTimeClass change this set in place, which sends no notification.
		if (runTimeClasses == null)
			runTimeClasses = new HashSet();
		return runTimeClasses;
	}

	/**
	 * Set secondary font info.
	 */
	public void setSecondaryFontInfo(FontInfo newSecondaryFontInfo) {
		FontInfo oldSecondaryFontInfo = secondaryFontInfo;
		secondaryFontInfo = newSecondaryFontInfo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
				34, 
				oldSecondaryFontInfo, secondaryFontInfo));
	}

	/**
	 * Set short show.
	 */
	public void setShortShow(boolean newShortShow) {
		boolean oldShortShow = shortShow;
		shortShow = newShortShow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
				36, 
				oldShortShow, shortShow));
	}
	
	/**
	 * Return short show.
	 */
	public boolean isShortShow() {
		return shortShow;
	}

	/**
	 * Return associations.
	 */
	public ClassifierEditModel[] getShownWireParticipants() {
		// Each association or use case association connection contributes its end other than this
		// model, and a self-association contributes this model. The HashSet drops repeats, so two
		// associations to the same classifier give one entry, and the array order is not defined.
		// toArray throws ArrayStoreException if an end is not a ClassifierEditModel.
		HashSet set = new HashSet();
		Iterator itr = getConnections().iterator();
		while(itr.hasNext()) {
			Object elem = itr.next();
			boolean association = elem instanceof AssociationEditModel;
			association |= elem instanceof UseCaseAssociationEditModel;
			if (association) {
				WireEditModel wem = (WireEditModel)elem;
				GraphicalEditModel source = wem.getSource();
				GraphicalEditModel target = wem.getTarget();
				if (source == this)
					set.add(target);
				else
					set.add(source);
			}
		}
		ClassifierEditModel[] array = new ClassifierEditModel[set.size()];
		set.toArray(array);
		return array;
	}

	/**
	 * Return association wires of this class model.
 	 */
	public WireEditModel[] getAssociationWires() {
		// Uses the same filter as getShownWireParticipants but collects the wires themselves, one
		// entry per wire object.
		HashSet set = new HashSet();
		Iterator itr = getConnections().iterator();
		while(itr.hasNext()) {
			Object elem = itr.next();
			boolean association = elem instanceof AssociationEditModel;
			association |= elem instanceof UseCaseAssociationEditModel;
			if (association) {
				set.add(elem);
			}
		}
		WireEditModel[] array = new WireEditModel[set.size()];
		set.toArray(array);
		return array;
	}

	/**
	 * Return subclasses.
	 */
	public ClassifierEditModel[] getSubclasses() {
		Vector subclasses = new Vector();
		// collectSubclasses reads the specific classifier of each generalization among the labels.
		collectSubclasses(subclasses);
		ClassifierEditModel[] subclassesArray = 
			new ClassifierEditModel[subclasses.size()];
		subclasses.copyInto(subclassesArray);
		return subclassesArray;
	}

	/**
	 * Return sub generalizations: the generalization wires that leave this classifier (it is their
	 * source, the specific end) toward its supertypes.
	 */
	public GeneralizationEditModel[] getShownGeneralizations() {
		// Reads the labels list, the same list that collectSubclasses and hasSubGeneralizations
		// read.
		Vector nested = new Vector();
		Iterator itr = getLabels().iterator();
		while(itr.hasNext()) {
			Object elem = itr.next();
			if (elem instanceof GeneralizationEditModel)
				nested.addElement((GeneralizationEditModel)elem);
		}
		GeneralizationEditModel[] nestedArray = 
			new GeneralizationEditModel[nested.size()];
		nested.copyInto(nestedArray);
		return nestedArray;
	}

	/**
	 * Return superclasses.
	 */
	public ClassifierEditModel[] getSuperclasses() {
		Vector superclasses = new Vector();
		collectSuperclasses(superclasses);
		ClassifierEditModel[] superclassesArray = 
			new ClassifierEditModel[superclasses.size()];
		superclasses.copyInto(superclassesArray);
		return superclassesArray;
	}
	
	/**
	 * Return super generalizations: the generalization wires that end at this classifier, coming
	 * from its subtypes, with the wires merged into them.
	 */
	public GeneralizationEditModel[] getShownSpecializations() {
		Vector nested = new Vector();
		// This method adds nothing to the vector itself. Each generalization among the links
		// receives the vector through setGeneralizations, and the array holds whatever those calls
		// put there.
		Iterator itr = getLinks().iterator();
		while(itr.hasNext()) {
			Object elem = itr.next();
			if (elem instanceof GeneralizationEditModel)
				((GeneralizationEditModel)elem).setGeneralizations(nested);
		}
		GeneralizationEditModel[] nestedArray = 
			new GeneralizationEditModel[nested.size()];
		nested.copyInto(nestedArray);
		return nestedArray;
	}

	/**
	 * Set sub title.
	 */
	public void setSubTitle(String newSubTitle) {
		String oldSubTitle = subTitle;
		subTitle = newSubTitle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
				35, 
				oldSubTitle, subTitle));
	}

	/**
	 * Return qualified label. With package indication 3 inside a class diagram or
	 * package, return "{package}" unless the diagram has the same package, in which
	 * case return null; otherwise return the sub title.
	 */
	public String getQualifiedLabel() {
		// The package branch is taken only when the parent is a class diagram or a package and
		// package indication is 3; it compares the parent's status with this model's note. With
		// note "shop.model" and status "shop" the result is "{shop.model}", and with equal strings
		// it is null. Any other parent or indication gives the sub title, which may be null.
		GraphicalEditModel em = getParent();
		if (em != null) {
			boolean diagram = (em instanceof ClassDiagramEditModel);
			if ((diagram || (em instanceof PackageEditModel)) &&
				packageIndication == 3) {
				String diagramName = 
					((ModuleEditModel)em).getStatus();
				if ((diagramName == null) || !diagramName.equals(getNote()))
					return "{" + getNote() + "}";
				else
					return null;
			}
		}
		return subTitle;
	}

	/**
	 * Layout associations.
	 */
	public void layoutAssociations(InheritanceStateImpl state, IProgressMonitor monitor) {
		// The default layout factory builds an association layout from the shared KernelBridge
		// instance, this model and the state, then runs it at once with the given monitor.
		KernelBridge bridge = KernelBridge.instance;
		ILayoutFactory.DefaultFactory.createAssociationLayout(bridge, this, state).layout(monitor);
	}
		
	/**
	 * Set preference model chain.
	 */
	public NotificationChain setPreferenceChain(
		ClassDiagramClassifierPreference newPreference, NotificationChain mgs) {
		// Sets only this side of the preference reference; the caller owns the returned chain and
		// must dispatch it. When listeners exist and no chain was given, the notification itself
		// starts the chain, since ENotificationImpl is also a NotificationChain.
		Object msgs = mgs;
		ClassDiagramClassifierPreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = 
				new ENotificationImpl(this, Notification.SET, 
				32, 
				oldPreference, newPreference);
			if (msgs == null)
				msgs = notification;
			else
				((NotificationChain)msgs).add(notification);
		}
		return (NotificationChain)msgs;
	}

	/**
	 * Append all associated classifiers.
	 */
	public void collectAllAssociated(Collection target) {
		// A new ignore set is made per call, so each call starts with no classifier marked as
		// visited.
		HashSet ignore = new HashSet();
		collectAssociatedRecursive(target, ignore);
	}

	/**
	 * Append all classifiers related through generalizations.
	 */
	public void collectAllSuperclasses(Collection target) {
		HashSet ignore = new HashSet();
		collectAncestors(target, ignore);
	}

	/**
	 * Collect objects. The ignore set is to prevent infinite recursion.
	 */
	public void collectAncestors(Collection target, HashSet ignore) {
		// The ignore set is updated before recursing, so a cycle of generalizations stops when it
		// returns here. found gathers what collectSuperclasses and collectSubclasses append, plus
		// the recursive closure of each child classifier. found is then added to target, and each
		// of its entries is walked in turn. Entries are cast to BaseClassifierEditModel, so other
		// ClassifierEditModel implementations throw ClassCastException.
		if (ignore.contains(this))
			return;
		ignore.add(this);
		// collect local next ancestors
		Vector found = new Vector();
		// collect superclassifiers
		collectSuperclasses(found);
		// collect subclassifiers
		collectSubclasses(found);
		Iterator children = getChildClassifiers().iterator();
		while(children.hasNext()) {
			BaseClassifierEditModel destination = (BaseClassifierEditModel)children.next();
			destination.collectAncestors(found, ignore);
		}
		// collect ancestors
		target.addAll(found);
		Iterator itr = found.iterator();
		while(itr.hasNext()) {
			BaseClassifierEditModel elem = (BaseClassifierEditModel)itr.next();
			elem.collectAncestors(target, ignore);
		}
	}
	
	/**
	 * Append the classifiers at the other end of association wires.
	 */
	public void collectAssociatedClassifiers(Collection target) {
		// Appends, without removing repeats, the end other than this model of each association or
		// use case association connection. A self-association appends this model.
		Iterator itr = getConnections().iterator();
		while(itr.hasNext()) {
			Object elem = itr.next();
			boolean association = (elem instanceof AssociationEditModel);
			association |= (elem instanceof UseCaseAssociationEditModel);
			if (association) {
				WireEditModel wem = (WireEditModel)elem;
				GraphicalEditModel source = wem.getSource();
				GraphicalEditModel target1 = wem.getTarget();
				if (source == this)
					target.add(target1);
				else
					target.add(source);
			}
		}
	}
			
	/**
	 * Append subclasses.
	 */
	public void collectSubclasses(Collection target) {
		// Each generalization among the labels gives its specific classifier, which is appended
		// even if target already holds it.
		Iterator itr = getLabels().iterator();
		while(itr.hasNext()) {
			Object elem = itr.next();
			if (elem instanceof GeneralizationEditModel) {
				GeneralizationEditModel generalization = (GeneralizationEditModel)elem;
				target.add(generalization.getSpecificClassifier());
			}
		}
	}
			
	/**
	 * Append superclasses.
	 */
	public void collectSuperclasses(Collection target) {
		// Each generalization among the links receives target through removeGeneralizations; this
		// method appends nothing itself.
		Iterator itr = getLinks().iterator();
		while(itr.hasNext()) {
			Object elem = itr.next();
			if (elem instanceof GeneralizationEditModel) {
				GeneralizationEditModel generalization = (GeneralizationEditModel)elem;
				generalization.removeGeneralizations(target);
			}
		}
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative eContainerFeatureID means one of this model's own features points to the
		// container. ID 0, the parent, is undone by removing this model from the container's
		// feature 1, the children list. A negative ID encodes the container's feature as -1 - id,
		// so -2 becomes feature 1 of the container.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0 :
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID maps the feature to its number in this class, and unknown
		// features fall through to eDynamicGet. Primitive values are boxed. For features 4, 5, 22
		// and 24, a false resolve returns the raw stored reference instead of calling the
		// resolving getter.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getParent();
			case 1 :
				return getChildren();
			case 2 :
				return getLabels();
			case 3 :
				return getLinks();
			case 4 :
				if (resolve)
					return getSnapGuide();
				return getRawVerticalGuide();
			case 5 :
				if (resolve)
					return getGuide();
				return getRawHorizontalGuide();
			case 6 :
				return getTitle();
			case 7 :
				return getBackgroundRGB();
			case 8 :
				return getForegroundRGB();
			case 9 :
				return getCenter2();
			case 10 :
				return getPreferredSize();
			case 11 :
				return getFontInfo();
			case 12 :
				return new Long(getIdentifier());
			case 13 :
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 14 :
				return getDisplayName();
			case 15 :
				return getComment();
			case 16 :
				return getAttributes();
			case 17 :
				return getExtraProperties();
			case 18 :
				return getState();
			case 19 :
				return getStyle();
			case 20 :
				return getStatus();
			case 21 :
				return getDiagramElements();
			case 22 :
				if (resolve)
					return getOwnerDiagram();
				return getRawLinkedModel();
			case 23 :
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24 :
				if (resolve)
					return getEObject();
				return getRawModelElement();
			case 25 :
				return getDocumentation();
			case 26 :
				return getProject();
			case 27 :
				return getNote();
			case 28 :
				return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
			case 29 :
				return getDomainFactory();
			case 30 :
				return getDelegate();
			case 31 :
				return new Integer(getVisibility());
			case 32 :
				return getPreference();
			case 33 :
				return new Integer(getPackageIndication());
			case 34 :
				return getSecondaryFontInfo();
			case 35 :
				return getQualifiedLabel();
			case 36 :
				return isShortShow() ? Boolean.TRUE : Boolean.FALSE;
			case 37 :
				return getRunTimeClasses();
			case 38 :
				return new Integer(getStereotypeCount());
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		// Non-negative IDs are this model's own features. Feature 0 first detaches this model from
		// its current container. Features 1 and 21 use basicAdd, which adds without calling back
		// into the other end. Feature 22 first drops this model from the old linked model's
		// feature 21. A negative ID means the new container holds this model in a feature of its
		// own, so the old container is left first as well.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 0 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1 :
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21 :
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22 :
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		// Reverses eInverseAdd. Feature 0 and any negative ID clear the container, list features
		// use basicRemove, and 22 clears the linked model. Feature 32 clears the preference
		// through setPreferenceChain, which does not call back into the preference.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 0 :
					return eBasicSetContainer(null, 0, msgs);
				case 1 :
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21 :
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22 :
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				case 32 :
					return setPreferenceChain((ClassDiagramClassifierPreference)null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Each case compares the stored value with its default. For features 6 and 27 the default
		// is the empty string, so "" == null is false and the test becomes !"".equals(value): a
		// null value counts as set and an empty one does not. Feature 12 is unset at -1, and
		// feature 38 is unset at DEFAULT_COMPARTMENT_MASK.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getParent() != null;
			case 1 :
				return children != null && !children.isEmpty();
			case 2 :
				return outputs != null && !outputs.isEmpty();
			case 3 :
				return inputs != null && !inputs.isEmpty();
			case 4 :
				return verticalGuide != null;
			case 5 :
				return horizontalGuide != null;
			case 6 :
				return "" == null ? name != null : !"".equals(name);
			case 7 :
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8 :
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9 :
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10 :
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11 :
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12 :
				return timestamp != -1L;
			case 13 :
				return viewFrozen !=  false;
			case 14 :
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15 :
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16 :
				return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17 :
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18 :
				return state != defaultState;
			case 19 :
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20 :
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21 :
				return referencingModels != null && !referencingModels.isEmpty();
			case 22 :
				return linkedModel != null;
			case 23 :
				return autoLocated !=  false;
			case 24 :
				return modelElement != null;
			case 25 :
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26 :
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27 :
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28 :
				return modelChanged !=  false;
			case 29 :
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30 :
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31 :
				return modifiers != 0;
			case 32 :
				return preference != null;
			case 33 :
				return packageIndication != DEFAULT_PACKAGE_INDICATION;
			case 34 :
				return DEFAULT_SECONDARY_FONT_INFO == null ? secondaryFontInfo != null : !DEFAULT_SECONDARY_FONT_INFO.equals(secondaryFontInfo);
			case 35 :
				return DEFAULT_SUB_TITLE == null ? subTitle != null : !DEFAULT_SUB_TITLE.equals(subTitle);
			case 36 :
				return shortShow !=  DEFAULT_SHORT_SHOW;
			case 37 :
				return DEFAULT_RUN_TIME_CLASSES == null ? runTimeClasses != null : !DEFAULT_RUN_TIME_CLASSES.equals(runTimeClasses);
			case 38 :
				return compartmentMask != DEFAULT_COMPARTMENT_MASK;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// List features 1, 2, 3 and 21 are replaced by clearing them and adding the whole new
		// collection. Boolean, long and int features are unboxed, so a null value for them throws
		// NullPointerException. Unknown features go to eDynamicSet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1 :
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2 :
				getLabels().clear();
				getLabels().addAll((Collection)newValue);
				return;
			case 3 :
				getLinks().clear();
				getLinks().addAll((Collection)newValue);
				return;
			case 4 :
				setSnapGuide((Guide)newValue);
				return;
			case 5 :
				setGuide((Guide)newValue);
				return;
			case 6 :
				setTitle((String)newValue);
				return;
			case 7 :
				setForeground((RGB)newValue);
				return;
			case 8 :
				setBackgroundRGB((RGB)newValue);
				return;
			case 9 :
				setLocation((Point)newValue);
				return;
			case 10 :
				setPreferredSize((Dimension)newValue);
				return;
			case 11 :
				setFontInfo((FontInfo)newValue);
				return;
			case 12 :
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13 :
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 14 :
				getIntOption((String)newValue);
				return;
			case 15 :
				setComment((String)newValue);
				return;
			case 16 :
				setExtraProperties((Properties)newValue);
				return;
			case 17 :
				setProperties((Properties)newValue);
				return;
			case 18 :
				setState((EditModelState)newValue);
				return;
			case 19 :
				setStyle((ChainedComparator)newValue);
				return;
			case 20 :
				setStatus((String)newValue);
				return;
			case 21 :
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection)newValue);
				return;
			case 22 :
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23 :
				setLocked(((Boolean)newValue).booleanValue());
				return;
			case 24 :
				setEObject((EObject)newValue);
				return;
			case 25 :
				setDocumentation((String)newValue);
				return;
			case 26 :
				setProject((IProject)newValue);
				return;
			case 27 :
				setNote((String)newValue);
				return;
			case 28 :
				setVisible2(((Boolean)newValue).booleanValue());
				return;
			case 29 :
				setDomainFactory((IDomainFactory)newValue);
				return;
			case 30 :
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31 :
				setVisibility(((Integer)newValue).intValue());
				return;
			case 32 :
				setPreference((ClassDiagramClassifierPreference)newValue);
				return;
			case 33 :
				setPackageIndication(((Integer)newValue).intValue());
				return;
			case 34 :
				setSecondaryFontInfo((FontInfo)newValue);
				return;
			case 35 :
				setSubTitle((String)newValue);
				return;
			case 36 :
				setShortShow(((Boolean)newValue).booleanValue());
				return;
			case 37 :
				setRunTimeClasses((HashSet)newValue);
				return;
			case 38 :
				setDefaultStereotypeIndex(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Resets features through their setters or to their default values. List features are
		// cleared, and unknown features go to eDynamicUnset.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setContainer((GraphicalEditModel)null);
				return;
			case 1 :
				getChildren().clear();
				return;
			case 2 :
				getLabels().clear();
				return;
			case 3 :
				getLinks().clear();
				return;
			case 4 :
				setSnapGuide((Guide)null);
				return;
			case 5 :
				setGuide((Guide)null);
				return;
			case 6 :
				setTitle("");
				return;
			case 7 :
				setForeground(defaultBackgroundRGB);
				return;
			case 8 :
				setBackgroundRGB(defaultForegroundRGB);
				return;
			case 9 :
				setLocation(defaultLocation);
				return;
			case 10 :
				setPreferredSize(defaultSize);
				return;
			case 11 :
				setFontInfo(defaultFontInfo);
				return;
			case 12 :
				setIdentifier(-1L);
				return;
			case 13 :
				setVisible(false);
				return;
			case 14 :
				getIntOption(defaultDisplayName);
				return;
			case 15 :
				setComment(defaultStereotype);
				return;
			case 16 :
				setExtraProperties(defaultTaggedValues);
				return;
			case 17 :
				setProperties(defaultLinks);
				return;
			case 18 :
				setState(defaultState);
				return;
			case 19 :
				setStyle(defaultSorter);
				return;
			case 20 :
				setStatus(defaultDescription);
				return;
			case 21 :
				getDiagramElements().clear();
				return;
			case 22 :
				setOwner((GraphicalEditModel)null);
				return;
			case 23 :
				setLocked(false);
				return;
			case 24 :
				setEObject((EObject)null);
				return;
			case 25 :
				setDocumentation(DEFAULT_ID);
				return;
			case 26 :
				setProject(DEFAULT_PROJECT);
				return;
			case 27 :
				setNote("");
				return;
			case 28 :
				setVisible2(false);
				return;
			case 29 :
				setDomainFactory(DEFAULT_DOMAIN_FACTORY);
				return;
			case 30 :
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31 :
				setVisibility(0);
				return;
			case 32 :
				setPreference((ClassDiagramClassifierPreference)null);
				return;
			case 33 :
				setPackageIndication(DEFAULT_PACKAGE_INDICATION);
				return;
			case 34 :
				setSecondaryFontInfo(DEFAULT_SECONDARY_FONT_INFO);
				return;
			case 35 :
				setSubTitle(DEFAULT_SUB_TITLE);
				return;
			case 36 :
				setShortShow(DEFAULT_SHORT_SHOW);
				return;
			case 37 :
				setRunTimeClasses(DEFAULT_RUN_TIME_CLASSES);
				return;
			case 38 :
				// 63 equals DEFAULT_COMPARTMENT_MASK, the value eIsSet compares feature 38
				// against.
				setDefaultStereotypeIndex(63);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Ask the delegate whether there are associations to group with.
	 */
	public boolean canGroupMembers() {
		// Like the other delegate queries below, this answers false without a delegate. Otherwise
		// it casts the delegate to CompartmentOwner, which throws ClassCastException for a
		// delegate of another type.
		if (delegateModel != null)
			return ((CompartmentOwner)delegateModel).isAttributesShown();
		return false;
	}
	
	/**
	 * Ask the delegate whether this model is collapsed.
	 */
	public boolean isResizable() {
		if (delegateModel != null)
			return ((CompartmentOwner)delegateModel).isCollapsed();
		return false;
	}
	
	/**
	 * Ask the delegate whether the compartment is visible.
	 */
	public boolean isVisibleCompartment() {
		if (delegateModel != null)
			return ((CompartmentOwner)delegateModel).isVisible4();
		return false;
	}
	
	/**
	 * Return true if attributes or methods are shown.
	 */
	public boolean hasRelations() {
		// Both parts answer false without a delegate, so this answers false too.
		if (isAttributesShown() || isMethodsShown())
			return true;
		return false;
	}
	
	/**
	 * Return true if one of the connections is an association.
	 */
	public boolean hasAssociations() {
		// Every connection is cast to WireEditModel before the test, so a connection of another
		// type throws ClassCastException. The loop stops at the first association or use case
		// association.
		Iterator connections = getConnections().iterator();
		while(connections.hasNext()) {
			WireEditModel connection = (WireEditModel)connections.next();
			boolean association = (connection instanceof AssociationEditModel);
			association |= (connection instanceof UseCaseAssociationEditModel);
			if (association)
				return true;
		}
		return false;
	}
	
	/**
	 * Return true if the given classifier is one of the subclasses.
	 */
	public boolean isSubclassOf(ClassifierEditModel givenClassifier) {
		// Compares by identity against an array that getSubclasses builds afresh on each call.
		ClassifierEditModel[] subclasses = getSubclasses();
		for (int i = 0; i < subclasses.length; i++) {
			if (subclasses[i] == givenClassifier)
				return true;
		}
		return false;
	}

	/**
	 * Return true if there are sub or super generalizations.
	 */
	public boolean hasInheritance() {
		// Sub generalizations come from the labels and super generalizations from the links, and
		// the answer is true at the first one found.
		if (hasSubGeneralizations() || hasSuperGeneralizations())
			return true;
		return false;
	}
	
	/**
	 * Return true if there are leaf subtypes or root supertypes.
	 */
	public boolean hasRelatedClassifiers() {
		if (hasLeafSubtypes() || hasRootSupertypes())
			return true;
		return false;
	}
	
	/**
	 * Return true if there are root supertypes.
	 */
	public boolean hasRootSupertypes() {
		// Builds the whole root supertype list only to test whether it is empty.
		return !getRootSupertypes().isEmpty();
	}

	/**
	 * Return true if there are leaf subtypes.
	 */
	public boolean hasLeafSubtypes() {
		return !getLeafSubtypes().isEmpty();
	}

	/**
	 * Return true if the given classifier is one of the superclasses.
	 */
	public boolean isSuperclassOf(ClassifierEditModel givenClassifier) {
		ClassifierEditModel[] superclasses = getSuperclasses();
		for (int i = 0; i < superclasses.length; i++) {
			if (superclasses[i] == givenClassifier)
				return true;
		}
		return false;
	}
	
	/**
	 * Return true if one of the links is a generalization.
	 */
	public boolean hasSuperGeneralizations() {
		// Reads the links list, the same list that collectSuperclasses and
		// getPrimaryGeneralization read.
		Iterator elements = getLinks().iterator();
		while(elements.hasNext()) {
			Object elem = elements.next();
			if (elem instanceof GeneralizationEditModel)
				return true;
		}
		return false;
	}

	/**
	 * Return true if one of the labels is a generalization.
	 */
	public boolean hasSubGeneralizations() {
		Iterator elements = getLabels().iterator();
		while(elements.hasNext()) {
			Object elem = elements.next();			
			if (elem instanceof GeneralizationEditModel)
				return true;
		}
		return false;
	}

	/**
	 * Ask the delegate whether attributes are shown.
	 */
	public boolean isAttributesShown() {
		if (delegateModel != null)
			return ((CompartmentOwner)delegateModel).isOperationsShown();
		return false;
	}
	
	/**
	 * Ask the delegate whether methods are shown.
	 */
	public boolean isMethodsShown() {
		if (delegateModel != null)
			return ((CompartmentOwner)delegateModel).isNamesShown();
		return false;
	}
	
	/**
	 * Layout diagram based on super class.
	 */
	public void layoutHierarchy(InheritanceStateImpl state, IProgressMonitor monitor) {
		// Builds a hierarchical layout from the default layout factory and runs it.
		// arrangeSuperclasses calls this on each supertype it places, with a null monitor.
		KernelBridge bridge = KernelBridge.instance;
		ILayoutFactory.DefaultFactory.createHierachicalLayout(bridge, this, state).layout(monitor);
	}

	/**
	 * Show super classes at top of this class.
	 */
	public void arrangeSuperclasses(InheritanceStateImpl state) {
		mergeGeneralizations();
		// Each supertype is replaced by its owning classifier, so for a nested supertype its
		// outermost shape is the one moved. Its position is recorded in state before anything
		// moves.
		ClassifierEditModel[] ems = getSuperclasses();
		for (int i = 0; i < ems.length; i++) {
			ems[i] = ems[i].getOwningClassifier();
			if (state != null)
				state.pushPosition(new PositionHolder(ems[i]));
		}
		// Sorting by x keeps the row in the supertypes' current left-to-right order.
		Arrays.sort(ems, new XPositionSorter());
		ClassifierEditModel em = getOwningClassifier();
		Rectangle bounds = em.getClientArea();
		int requiredWidth = 0;
		for (int i = 0; i < ems.length; i++) {
			Dimension d = ems[i].getPreferredSize();
			requiredWidth += d.width;
		}
		// The row width is the sum of preferred widths plus a 20-unit gap between neighbours:
		// widths 100 and 140 give 240 + 20 = 260. With no supertypes the width is -20 and the
		// placement loops do nothing.
		requiredWidth += (ems.length - 1) * 20;
		Point center = bounds.getCenter();
		// When the centered row would run past the left edge, the owning classifier moves right.
		// With a row of 260 and center x 100, the offset is 130 - 100 + 20 = 50, and the bounds
		// move by 50, so the new center x is 150.
		if (center.x < requiredWidth / 2) {
			int offset = requiredWidth / 2 - center.x + 20;
			Point p = getCenter2();
			em.moveTo(p.x + offset, p.y);
			bounds.translate(offset, 0);
			center = bounds.getCenter();
		}
		// This is the left edge of a row centered on the owner: 150 - 130 = 20 in the example.
		int x = center.x - requiredWidth / 2;
		// The row's bottom edges are placed 80 units above the top edge of the owning classifier's
		// client area.
		int y = bounds.y - 80;
		for (int i = 0; i < ems.length; i++) {
			Dimension d = ems[i].getPreferredSize();
			ems[i].moveTo(x, y - d.height);
			// Advancing by the width plus the 20-unit gap puts the second box of the example at 20
			// + 100 + 20 = 140.
			x += d.width + 20;
		}
		for (int i = 0; i < ems.length; i++) {
			// Each placed supertype lays out its own hierarchy, so the arrangement continues
			// upward through further supertypes.
			ems[i].layoutHierarchy(state, (IProgressMonitor)null);
		}
	}

	/**
	 * Add run time class.
	 */
	public void addRunTimeClass(String className) {
		// Goes through getRunTimeClasses so the set exists. Adding a name the set already holds
		// changes nothing.
		getRunTimeClasses().add(className);
	}
	
	/**
	 * Remove a child from the compartment matching its kind.
	 */
	@Override
	public void removeChild(GraphicalEditModel elem) {
		// Mirrors insertChild but passes create false, so a missing compartment makes the call a
		// no-op instead of creating one. Unlike insertChild, a classifier outside a composite
		// structure container goes to the classifier compartment whether or not this model is a
		// component, and anything unmatched goes to the superclass.
		if (elem == null)
			return;
		if (elem instanceof EnumerationLiteralEditModel) {
			CompartmentEditModel em = getCompartment(CompartmentKind.ENUMERATION, false);
			if (em != null)
				em.removeChild(elem);
		}
		else if (elem instanceof AttributeEditModel) {
			CompartmentEditModel am = getCompartment(CompartmentKind.ATTRIBUTE, false);
			if (am != null)
				am.removeChild(elem);
		}
		else if (elem instanceof MethodEditModel) {
			CompartmentEditModel mm = getCompartment(CompartmentKind.METHOD, false);
			if (mm != null)
				mm.removeChild(elem);
		}
		else if (getContainer() instanceof CompositeStructureDiagramEditModel)
			super.removeChild(elem);
		else if (elem instanceof ClassifierEditModel) {
			CompartmentEditModel cm = getCompartment(CompartmentKind.CLASSIFIER, false);
			if (cm != null)
				cm.removeChild(elem);
		}
		else
			super.removeChild(elem);
	}

	/**
	 * Remove run time class.
	 */
	public void removeRunTimeClass(String className) {
		getRunTimeClasses().remove(className);
	}
	
	/**
	 * Return true if the run time class is registered.
	 */
	public boolean hasRunTimeClass(String className) {
		return getRunTimeClasses().contains(className);
	}
		
	/**
	 * Show the compartments selected by the given operation key.
	 */
	public void setCompartmentLabel(String code) {
		// The delegate must be a CompartmentOwner holding a non-null context. Groups that the
		// operation key selects are taken from that context, and the others are replaced by empty
		// collections: operation 1 keeps the literals and attributes, 2 keeps the methods, and 4
		// keeps the nested classifiers. A key that includes 1 and 4 but not 2 empties only the
		// methods group.
		DiagramContext context = ((CompartmentOwner)delegateModel).getCompartmentModel();
		ShowHideCompartementRequest.Operation mode = ShowHideCompartementRequest.Operation.fromKey(code);
		//show compartments
		CollectionCommand view = mode.includesOperation(1)
			? context.getView() : new CollectionCommand();
			//add an empty collection
			ClassifierDisplayPreference diagram = 
				mode.includesOperation(1)
				? context.getDiagram() : new ClassifierDisplayPreference();
				ModelElementCollection elementModel = 
					mode.includesOperation(2)
					? context.getElementModel() : new ModelElementCollection();
					ChildrenCollection child = 
						mode.includesOperation(4)
						? context.getModel() : new ChildrenCollection();
						// The five-argument constructor carries the old settings over but passes
						// no stereotype group.
						DiagramContext scm = 
							new DiagramContext(diagram, view, elementModel, child, 
								context.getSettings());
						// Applied through setContents, so there is no full refresh.
						setContents(scm);
	}

	/**
	 * Replace the contents with an empty context and refresh fully.
	 */
	public void clearContents() {
		// Unlike setCompartmentLabel, the empty context is applied with a full refresh.
		DiagramContext context = new DiagramContext();
		setContentsAndRefresh(context, true);
	}

	/**
	 * Layout on bottom edge.
	 */
	public void layoutWires() {
		// The size change is reported before the early return, so it happens even without wires.
		// The wires are routed in pairs around the client area: the first pair at the top corners,
		// middle pairs down the left and right sides, and the last pair at the bottom corners. The
		// area is widened or made taller when the routes need more room, and nested classifiers
		// are then laid out the same way.
		notifySizeChanged();
		WireEditModel[] ems = getWires();
		if (ems.length == 0)
			return;
		WireLayout[] ds = new WireLayout[ems.length];
		for (int i = 0; i < ds.length; i++)
			ds[i] = new WireLayout(ems[i]);
		int step = WireLayout.margin;
		int index = 0;
		Rectangle bounds = getClientArea();
		// The width is at least the client width: a total span of 150 in a 200-wide area gives
		// 200.
		int requiredWidth = WireLayout.totalSpan(ds, step);
		if (requiredWidth < bounds.width)
			requiredWidth = bounds.width;
		int y = step;
		// Trace with four wires, step 10 and a 200 by 100 area: wire 0 gets (10, 0, 0, 10), wire 1
		// gets (200, 10, 190, 0), and y is then 20. With a single wire, placement stops after wire
		// 0.
		ds[index++].setPoints(step, 0, 0, y);
		if (index < ds.length)
			ds[index++].setPoints(requiredWidth, y, requiredWidth - step, 0);
		y += step;
		// The last two wires are kept for the bottom corners. With four wires, limit is 2 and the
		// loop body does not run.
		int limit = ds.length - 2;
		// Each middle pair uses a band 2 * step tall, with one step of space before and after.
		// With six wires, wires 2 and 3 get sy 30 and ty 50, and y ends at 60.
		for (; index < limit; index++) {
			y += step;
			int sy = y;
			y += 2 * step;
			int ty = y;
			y += step;
			ds[index].setPoints(0, sy, 0, ty);
			// An odd middle wire without a partner is placed on the left side alone; with five
			// wires, wire 2 is such a wire.
			if (index < limit - 1)
				ds[++index].setPoints(requiredWidth, sy, requiredWidth, ty);
		}
		if (index < ds.length) {
			y += step;
			// The bottom pair sits at least at the client height. In the four-wire trace y becomes
			// 30, is raised to 90, steps to 100 and stays 100, giving wire 2 (0, 90, 10, 100) and
			// wire 3 (190, 100, 200, 90).
			if (y < bounds.height - step)
				y = bounds.height - step;
			y += step;
			if (y < bounds.height)
				y = bounds.height;
			ds[index++].setPoints(0, y - step, step, y);
			if (index < ds.length)
				ds[index++].setPoints(requiredWidth - step, y, requiredWidth, y - step);
		}
		// The preferred size only grows. In the four-wire trace neither 100 nor 200 exceeds the
		// area, so the size is kept.
		if (y > bounds.height || requiredWidth > bounds.width)
			setPreferredSize(new Dimension(requiredWidth, y));
		for (int i = 0; i < ds.length; i++)
			ds[i].applyRoute();
		// Nested classifiers route their own wires recursively.
		Iterator itr = getChildClassifiers().iterator();
		while(itr.hasNext()) {
			ClassifierEditModel em = (ClassifierEditModel)itr.next();
			em.layoutWires();
		}
	}

	@Override
	public void activate() {
		// The superclass activation runs first. The size change is then announced through the
		// superclass method, bypassing any override of notifySizeChanged.
		super.activate();
		super.notifySizeChanged();
	}

	/**
	 * Reroute the other generalizations into the primary generalization.
	 */
	public void mergeGeneralizations() {
		// Without a primary generalization nothing changes. Other generalizations among this
		// model's links are reparented to the primary, and only when there are none are the
		// primary's own links searched the same way. The primary's label and layout are refreshed
		// only after a change.
		GeneralizationEditModel primary = getPrimaryGeneralization();
		if (primary == null)
			return;
		boolean change = false;
		// The links are copied into a new list before iterating, so changes made while reparenting
		// do not affect the loop.
		Iterator itr = new ArrayList(getLinks()).iterator();
		while(itr.hasNext()) {
			Object elem = itr.next();
			// reroute into this generalization
			if ((elem instanceof GeneralizationEditModel) && (elem != primary)) {
				GeneralizationEditModel em = (GeneralizationEditModel)elem;
				em.setParentGeneralization(primary);				
				change = true;
			}
		}
		if (!change) {
			itr = new ArrayList(primary.getLinks()).iterator();
			while(itr.hasNext()) {
				Object elem = itr.next();
				// reroute into this generalization
				if ((elem instanceof GeneralizationEditModel) && (elem != primary)) {
					GeneralizationEditModel em = (GeneralizationEditModel)elem;
					em.setParentGeneralization(primary);				
					change = true;
				}
			}
		}
		if (change) {
			primary.refreshLabel();
			primary.refreshLayout();
		}
	}
		
	/**
	 * Forward to the delegate's attribute display.
	 */
	public void showAssociations(InheritanceStateImpl state, ShowScope scope) {
		if (delegateModel != null)
			((CompartmentOwner)delegateModel).showAttributes(state, scope);
	}
	
	/**
	 * Forward to the delegate's operation display.
	 */
	public void showDependencyWires(InheritanceStateImpl state, ShowScope scope) {
		if (delegateModel != null)
			((CompartmentOwner)delegateModel).showOperations(state, scope);
	}

	/**
	 * Show outgoing and incoming wires.
	 */
	public void showInheritances(InheritanceStateImpl state, ShowScope scope) {
		// Runs the delegate's name display first and its association display second; without a
		// delegate both do nothing.
		showNames(state, scope);
		showIncomingWires(state, scope);
	}
	
	/**
	 * Forward to the delegate's name display.
	 */
	public void showNames(InheritanceStateImpl state, ShowScope scope) {
		if (delegateModel != null)
			((CompartmentOwner)delegateModel).showNames(state, scope);
	}
	
	/**
	 * Forward to the delegate's association display.
	 */
	public void showIncomingWires(InheritanceStateImpl state, ShowScope scope) {
		if (delegateModel != null)
			((CompartmentOwner)delegateModel).showAssociations(state, scope);
	}
	
	/**
	 * Add a tree node through the delegate.
	 */
	public void addTreeNode(TreeNode node, InheritanceStateImpl state, ShowScope scope) {
		// Passes the node, state and scope on unchanged; nothing happens without a delegate.
		if (delegateModel != null)
			((CompartmentOwner)delegateModel).addTreeNode(node, state, scope);
	}
	
	/**
	 * Remove a tree node through the delegate.
	 */
	public void removeTreeNode(TreeNode node, InheritanceStateImpl state, ShowScope scope) {
		if (delegateModel != null)
			((CompartmentOwner)delegateModel).removeTreeNode(node, state, scope);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text; otherwise the local display fields are appended
		// in parentheses.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (packageIndication: ");
		result.append(packageIndication);
		result.append(", secondaryFontInfo: ");
		result.append(secondaryFontInfo);
		result.append(", subTitle: ");
		result.append(subTitle);
		result.append(", shortShow: ");
		result.append(shortShow);
		result.append(", runTimeClassModel: ");
		result.append(runTimeClasses);
		result.append(')');
		return result.toString();
	}

	/**
	 * Return compartment based on kind, preferring the delegate's compartment.
	 */
	public final CompartmentEditModel getCompartment(CompartmentKind kind, boolean create) {
		// The delegate is asked with create true whatever the caller passed. This model's own
		// children are searched only when there is no delegate or the delegate returns null.
		// getDelegate must return a CompartmentOwner or null.
		CompartmentOwner owner = (CompartmentOwner)getDelegate();
		if (owner != null) {
			CompartmentEditModel results = owner.getCompartment(kind, true);
			if (results != null)
				return results;
		}
		return findCompartment(kind, create);
	}
	
	/**
	 * Return compartment based on kind.
	 */
	public CompartmentEditModel findCompartment(CompartmentKind kind, boolean create) {
		List children = getChildren();
		// Kind values 1, 2 and 3 map to child indexes 0, 1 and 2. With create set,
		// ensureCompartmentCount grows the list so the index exists; without it a missing index
		// gives null. Any other kind value throws IllegalStateException.
		switch (kind.getValue()) {
			case 1 : {
				if (create && children.size() < 1)
					ensureCompartmentCount(1);
				if (children.size() < 1)
					return null;
				return (CompartmentEditModel)children.get(0);
			}
			case 2 : {
				if (create && children.size() < 2)
					ensureCompartmentCount(2);
				if (children.size() < 2)
					return null;
				return (CompartmentEditModel)children.get(1);
			}
			case 3 : {
				if (create && children.size() < 3)
					ensureCompartmentCount(3);
				if (children.size() < 3)
					return null;
				return (CompartmentEditModel)children.get(2);
			}
		}
		throw new IllegalStateException();
	}

	/**
	 * Return the display name, qualified with the package when it differs from the diagram's.
	 */
	@Override
	public String getBaseDisplayName() {
		// Starts from the title and stores the result in displayName as well as returning it. When
		// the parent is a class diagram or a package and package indication is 0 or 2, a status
		// that differs from the note adds the note as a prefix. Note "shop.model" with title
		// "Order" gives "shop.model.Order" under indication 2 and "shop::model::Order" under
		// indication 0. A status equal to the note, a null status, or another parent leaves the
		// plain title.
		String title = getTitle();
		displayName = title;
		GraphicalEditModel neighbor = getParent();
		if (neighbor != null) {
			boolean diagram = (neighbor instanceof ClassDiagramEditModel);
			if ((diagram || (neighbor instanceof PackageEditModel)) &&
				(packageIndication == 0 ||
				packageIndication == 2)) {
				String diagramName = ((ModuleEditModel)neighbor).getStatus();
				if (diagramName == null) {
					displayName = title;
				}
				else if (!diagramName.equals(getNote())) {
					StringBuffer buffer = new StringBuffer();
					String packageName = getNote();
					// An empty or null note is shown as "(default package)".
					if (packageName == null || packageName.equals(""))
						packageName = "(default package)";
					buffer.append(packageName);
					buffer.append(".");
					buffer.append(title);
					displayName = buffer.toString();
					// Indication 0 rejoins the dot-separated parts with "::", so "(default
					// package).Order" becomes "(default package)::Order".
					if (packageIndication == 0) {
						StringTokenizer tokenizer = new StringTokenizer(displayName, ".");
						StringBuffer buffer1 = new StringBuffer();
						buffer1.append(tokenizer.nextToken());
						while(tokenizer.hasMoreTokens()) {
							buffer1.append("::");
							buffer1.append(tokenizer.nextToken());
						}
						displayName = buffer1.toString();
					}
				}
			}
		}
		return displayName;
	}
	
	@Override
	public EClass eStaticClass() {
		// Reflective feature numbers are resolved against this EClass from the edit-model package.
		return EditmodelPackage.eINSTANCE.getClassifierEditModel();
	}

	/**
	 * Return the primary generalization among the links.
	 */
	public GeneralizationEditModel getPrimaryGeneralization() {
		// The primary is the first generalization among the links whose source classifier is its
		// own owner model, or failing that the first generalization.
		return findGeneralization(getLinks());
	}
	
	/**
	 * Collect associated classifiers recursively. The ignore set is to prevent infinite recursion.
	 */
	private void collectAssociatedRecursive(Collection target, HashSet ignore) {
		// The visited check comes first, so each model is expanded once, but target is not
		// deduplicated. Take A associated with B, and B with C, starting at A. target gets B; B's
		// call then adds A and C in connection order; C's call adds B again, giving B, A, C, B.
		if (ignore.contains(this))
			return;
		ignore.add(this);
		// collect local next ancestors
		Vector found = new Vector();
		// collect associated classifiers
		collectAssociatedClassifiers(found);
		// collect these associated classifiers
		Iterator children = getChildClassifiers().iterator();
		while(children.hasNext()) {
			BaseClassifierEditModel destination = (BaseClassifierEditModel)children.next();
			destination.collectAssociatedRecursive(found, ignore);
		}
		// collect associated classifiers
		target.addAll(found);
		Iterator itr = found.iterator();
		while(itr.hasNext()) {
			BaseClassifierEditModel elem = (BaseClassifierEditModel)itr.next();
			elem.collectAssociatedRecursive(target, ignore);
		}
	}

	/**
	 * Append supertypes reachable through the generalizations among the links.
	 */
	private void collectSuperclassesRecursive(GraphicalEditModel source, List results, boolean topOnly) {
		// Each generalization among the source's links gives a source classifier. With topOnly
		// set, a classifier whose parent model is not a classifier is recorded, and the walk
		// continues from the generalization wire itself by reading that wire's links. A classifier
		// nested in another classifier is neither recorded nor followed. A source that is not a
		// ClassifierEditModel throws ClassCastException.
		Iterator itr = source.getLinks().iterator();
		while(itr.hasNext()) {
			Object next = itr.next();
			if (next instanceof GeneralizationEditModel) {
				GeneralizationEditModel em = (GeneralizationEditModel)next;
				ClassifierEditModel classifier = 
					(ClassifierEditModel)em.getSource();
				if (topOnly) {
					GraphicalEditModel parent = classifier.getParentModel();
					if (!(parent instanceof ClassifierEditModel)) {
						results.add(classifier);
						collectSuperclassesRecursive(em, results, topOnly);
					}
				}
				else
					collectSuperclassesRecursive(em, results, topOnly);
			}
		}
	}
			
	/**
	 * Append subtypes reachable through the generalizations among the labels.
	 */
	private void collectSubclassesRecursive(GraphicalEditModel source, List results, boolean topOnly) {
		// Works like collectSuperclassesRecursive but reads the labels and each generalization's
		// specific classifier.
		Iterator itr = source.getLabels().iterator();
		while(itr.hasNext()) {
			Object next = itr.next();
			if (next instanceof GeneralizationEditModel) {
				GeneralizationEditModel em = (GeneralizationEditModel)next;
				ClassifierEditModel classifier = 
					em.getSpecificClassifier();
				if (topOnly) {
					GraphicalEditModel parent = classifier.getParentModel();
					if (!(parent instanceof ClassifierEditModel)) {
						results.add(classifier);
						collectSubclassesRecursive(em, results, topOnly);
					}
				}
				else
					collectSubclassesRecursive(em, results, topOnly);
			}
		}
	}
	
	/**
	 * Return the qualified name of the Java type, or of the UML classifier without one.
	 */
	public String getQualifiedName() {
		// A Java element in the model gives the helper's qualified name. Otherwise a named UML
		// element gives its UML qualified name, which UML2 joins with "::", and failing both the
		// title is returned.
		Object element = getModelElement();
		if (element instanceof IJavaElement)
			return UMLModelHelper.getQualifiedName((IJavaElement)element);
		Element umlElement = getUmlElement();
		if (umlElement instanceof NamedElement)
			return ((NamedElement)umlElement).getQualifiedName();
		return getTitle();
	}

	/**
	 * Return true if this classifier is a child of a diagram.
	 */
	public boolean isExternal() {
		// True only when getContainer returns a DiagramEditModel.
		return getContainer() instanceof DiagramEditModel;
	}

	/**
	 * Switch between the name only and the full compartments.
	 */
	public void toggleCompartments() {
		// Goes through setShortShow, so listeners receive a notification for feature 36.
		setShortShow(!isShortShow());
	}

	/**
	 * Synchronize stereotypes of this classifier.
	 */
	public void syncStereotypes() {
    	// The stereotypes with their values, read in the delegate's context element, are turned
    	// into a property map that the builder writes back to the Java type. The delegate must be
    	// set, since getDelegate().getContext() is called.
    	Map originalMap = StereotypeCompositeHelper.buildPropertyMap(
    		StereotypeCompositeHelper.toNodesWithValues(getStereotypes(), (Element)getDelegate().getContext()));
    	Object typeRef = getModelElement();
        AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
		// The assert runs only when assertions are enabled. Without them, a model element that is
		// not an IType fails at the cast below with ClassCastException.
		assert typeRef instanceof IType : "Foreign type of "
            	+ modelElement + " should be a " + IType.class;
        IClassifierBuilder builder = 
            PointsFactory.getBuilderFactory().createClassifierBuilder(getProject(), 
            		(IType)typeRef);
        // A null builder skips the update. Otherwise one operation is queued and run at once with
        // the plugin's null progress monitor.
        if (builder != null) {
			builder.setStereotypes(originalMap);
			coordinator.addOperation(PointsFactory.getOperationFactory().createOperation(builder));
			coordinator.execute(UMLPlugin.NullProgressMonitor);
        }
	}
	
	/**
	 * Set the compartment mask.
	 */
	@Override
	public void setDefaultStereotypeIndex(int newCompartmentMask) {
		// Writes the compartment mask, feature 38, and sends a SET notification with the old and
		// new values.
		int oldCompartmentMask = compartmentMask;
		compartmentMask = newCompartmentMask;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldCompartmentMask, compartmentMask)
				);
	}

	/**
	 * Return the compartment mask.
	 */
	@Override
	public int getStereotypeCount() {
		// Returns the compartment mask; eGet for feature 38 boxes this value.
		return compartmentMask;
	}
	
}
