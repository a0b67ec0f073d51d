/*
 * Holds the edit model for a use case diagram's system boundary, adding an item name, a stereotype
 * value, a classifier preference, a filter set and a font size to the shared schema edit model.
 * Most classifier-style queries give fixed empty, false or null results, and the stereotype
 * operations throw UnsupportedOperationException. The boundary therefore acts as a container whose
 * use case and actor children are reached through getChildren, getStyleMap and getDiagramName.
 * Layout requests go through the shared KernelBridge instance to layouts built by
 * ILayoutFactory.DefaultFactory. The reflective EMF methods eGet, eSet, eUnset and eIsSet map
 * derived feature ids up to 39 onto inherited accessors and this class's fields, and the inverse
 * add and remove methods keep the container, children, diagram element and linked model ends in
 * step.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.lorsator.uml.util.TreeNode;
import com.pelteno.diagrams.layouts.ILayoutFactory;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Model for System boundary in Use Case diagrams 
 * 
 */
public class DiagramSystemModel extends SchemaEditModelImpl implements
		SystemEditModel {

	/**
	 * Name of the boundary item; it is feature 39 for reflective access, is returned by
	 * getItemName and getQualifiedName, and stays null until setItemName is called.
	 */
	public String itemName = null;
	
	/**
	 * The stereotype value
	 */
	public String stereotypeValue = null;

	/**
	 * The default sort order
	 */
	public static final int DEFAULT_LAYOUT = 0;
	
	/**
	 * The sort order that this model uses
	 */
	public int sortOrder = DEFAULT_LAYOUT;

	/**
	 * The classifier preferences that this model uses
	 */
	public ClassDiagramClassifierPreference classifierPreference = null;

	/**
	 * the default grid spacing
	 */
	public static final int DEFAULT_SPACING = 0;

	/**
	 * The grid spacing that this model uses
	 */
	public int gridSpacing = DEFAULT_SPACING;

	/**
	 * The default font
	 */
	public static final FontInfo DEFAULT_FONT = null;

	/**
	 * The font that this model uses
	 */
	public FontInfo font = DEFAULT_FONT;
	/**
	 * The default value for {@link #getCaption3() caption}.
	 * @see #getCaption3()
	 */
	public static final String DEFAULT_TEXT = null;
	/**
	 * The value for {@link #getCaption3() caption}.
	 * @see #getCaption3()
	 */
	public String text = DEFAULT_TEXT;
	/**
	 * The default value for {@link #isFiltered() filtered}
	 * @see #isFiltered()
	 */
	public static final boolean DEFAULT_VISIBLE = false;
	
	/**
	 * The default value for {@link #getFilter() filter}
	 * @see #getFilter()
	 */
	public static final HashSet DEFAULT_FILTER = null;
	
	/**
	 * The value for {@link #isFiltered() filtered}
	 * @see #isFiltered()
	 */
	public boolean visible = DEFAULT_VISIBLE;
	
	/**
	 * Default for itemName, read only by eIsSet case 39; since it is null, itemName counts as set
	 * whenever it is non-null.
	 */
	private static final String DEFAULT_ITEM_NAME = null;
	
	/**
	 * the filtered elements
	 */
	public HashSet filter = DEFAULT_FILTER;

	/**
	 * The font size option that this model uses  
	 */
	public int fontSize = DEFAULT_FONT_SIZE;
	
  /**
   * the default font size
   */

	public static final int DEFAULT_FONT_SIZE = 13;


  /**
   * Gives null rather than an empty array, so callers must check for null before iterating;
   * getAssociations below does the same, and getWireModels passes its null on.
   */
  public ClassifierEditModel[] getClassifiers() {
    return null;
  }

  public ClassifierEditModel[] getClassifierModels() {
    return null;
  }

  public boolean isLocked4() {
    return false;
  }

  public List getConnections2() {
    return null;
  }

  public int getDepth() {
    return 0;
  }

  public String getName() {
    return null;
  }


  public ClassifierEditModel getClassifier() {
    return null;
  }

  /**
   * Ignores its argument: the filter field is written through setRunTimeClasses instead, and
   * getFilter gives null whatever the field holds, so eSet and eGet of feature 37 never reach the
   * field.
   */
  public void setFilter(HashSet filter) {
  }

  public HashSet getFilter() {
    return null;
  }

  public void setRange(String filter, int start, int end) {
   }

  
  public Font getFont2() {
    return null;
  }

  public FontInfo getFontInfo2() {
	    return null;
	  }

  public void setFlag(boolean flag) {
   }


  /**
   * Fixed false, and setFlag ignores its argument, so eGet of feature 36 gives Boolean.FALSE every
   * time.
   */
  public boolean isFiltered() {
    return false;
  }

  public TreeNode getTreeNode() {
    return null;
  }

  public TreeNode getRootNode() {
    return null;
  }

  public ClassifierEditModel[] getSubClassifiers() {
    return null;
  }

  public AssociationEditModel[] getAssociations() {
    return null;
  }

  public ClassifierEditModel[] getInterfaces() {
    return null;
  }

  public GeneralizationEditModel[] getGeneralizations() {
    return null;
  }

  public List getAttributes4() {
    return null;
  }

  public List getOperations() {
    return null;
  }

  public ClassifierEditModel[] getDependencies() {
    return null;
  }

  public GeneralizationEditModel[] getRealizations() {
    return null;
  }

  public List getNodes() {
    return null;
  }

  public List getLinks2() {
    return null;
  }


  /**
   * setCaption ignores its text and getCaption3 gives null, so the text field keeps DEFAULT_TEXT
   * unless assigned directly, and eGet case 35 gives null.
   */
  public void setCaption(String text) {
  }

  public String getCaption3() {
    return null;
  }

  public void attachFolder(DiagramContext context, boolean addToContext) {
  }

  public DiagramContext getFolder() {
    return null;
  }

  public void loadModel(InheritanceStateImpl state, IProgressMonitor monitor) {
  }

  public void setZoom(int zoom) {
  }

  public void addAllAssociations(Collection associationEditModels) {
  }

  public void addAllNodes(Collection nodes) {
  }

  public void addAllLinks(Collection links) {
  }

  public void removeAllNodes(Collection nodes) {
  }

  public void removeAllLinks(Collection links) {
  }

  /**
   * The boundary reports itself as not selectable, movable, editable or deletable through these
   * fixed false results.
   */
  public boolean isSelectable5() {
    return false;
  }

  public boolean isMovable() {
    return false;
  }

  public boolean isExpanded() {
    return false;
  }

  public boolean isEditable5() {
    return false;
  }

  public boolean isDeletable() {
    return false;
  }

  public boolean isHighlighted() {
    return false;
  }

  public boolean isSelected() {
    return false;
  }

  public boolean isHidden() {
    return false;
  }

  public boolean isCollapsed() {
    return false;
  }

  public boolean isDirty() {
    return false;
  }

  public boolean isReadOnly3() {
    return false;
  }

  /**
   * Reports false for every classifier, including ones present in getChildren.
   */
  public boolean contains(ClassifierEditModel model) {
    return false;
  }

  public boolean remove2(ClassifierEditModel model) {
    return false;
  }

	/**
	 * Maps the names of the contained use cases to their models.
	 */
	@Override
	public Map getStyleMap() {
		// A new HashMap is built on each call, so changes to it never reach the children list;
		// children that are not use cases are skipped, two use cases with the same item name keep
		// only the one met last, and a null name is a valid HashMap key.
		Map map = new HashMap();
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof UseCaseEditModel) {
				map.put(((UseCaseEditModel) obj).getItemName(), obj);
			}
		}
		return map;
	}

	/**
	 * A system boundary holds the use cases and actors of its subject.
	 */
	@Override
	public boolean acceptsChildren() {
		return true;
	}
  
	/**
	 * Maps the names of the contained actors to their models.
	 */
	@Override
	public Map getDiagramName() {
		// Same scan as getStyleMap but keeps only actor children, so use cases and actors land in
		// separate maps even when names are equal; among duplicate actor names the last one
		// iterated wins.
		Map map = new HashMap();
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof UseCaseActorEditModel) {
				map.put(((UseCaseActorEditModel) obj).getItemName(), obj);
			}
		}
		return map;
	}
	
  public boolean isDerived() {
    return false;
  }

  public boolean isVisibleInTree() {
    return false;
  }


  public void layoutChildren() {
  }

  public void updateLayout3() {
  }


  public void clearSelection() {
  }

  public void refresh() {
  }

  public void saveModel(InheritanceStateImpl state, IProgressMonitor monitor) {
  }

  public void addEntry(String entry) {
  }

  public void removeEntry(String entry) {
  }

  public boolean hasEntry(String entry) {
    return false;
  }

  public void showAll(InheritanceStateImpl state, ShowScope showScope) {
  }

  public void hideAll(InheritanceStateImpl state, ShowScope hideScope) {
  }

  public void showSelected(InheritanceStateImpl state, ShowScope showScope) {
  }

  public void hideSelected(InheritanceStateImpl state, ShowScope hideScope) {
  }

  public void toggleScope(InheritanceStateImpl state, ShowScope scope) {
  }

  public void showNode(TreeNode node, InheritanceStateImpl state, ShowScope showScope) {
  }

  public void hideNode(TreeNode node, InheritanceStateImpl state, ShowScope hideScope) {
  }

  /**
   * Stored as given with no notification; getClassifierPreference and getPreference both return
   * this field, and eIsSet case 32 reports it set when it is non-null.
   */
  public void setPreference(ClassDiagramClassifierPreference classPreference) {
    classifierPreference = classPreference;
  }

  public ClassDiagramClassifierPreference getClassifierPreference() {
    return classifierPreference;
  }

  public ClassDiagramClassifierPreference getPreference() {
    return classifierPreference;
  }

  /**
   * A system boundary has no generalizations, so the tree holds only this model.
   */
  public TreeNode getSupertypeTree() {
    // A new single-node tree is built on every call, so no tree object is shared between calls.
    return new TreeNode(this);
  }

  /**
   * A system boundary has no specializations, so the tree holds only this model.
   */
  public TreeNode getSubtypeTree() {
    return new TreeNode(this);
  }

  /**
   * A system boundary is never nested in a classifier, so it owns itself.
   */
  public ClassifierEditModel getOwningClassifier() {
    // Returns this rather than null, so a loop that follows getOwningClassifier until it reaches
    // null does not end when it meets a boundary.
    return this;
  }

  /**
   * The children of a system boundary are the use case items it contains, not compartments, so
   * none are added.
   */
  public void ensureCompartmentCount(int count) {
  }

  public boolean isShortShow() {
    return false;
  }

  /**
   * Same rule as the classifier models: resizable while collapsed.
   */
  public boolean isResizable() {
    // isCollapsed in this class returns false, so this gives false here unless a subclass
    // overrides isCollapsed.
    return isCollapsed();
  }

  /**
   * Layout diagram based on super class.
   */
  public void layoutHierarchy(InheritanceStateImpl state, IProgressMonitor monitor) {
    // The shared bridge, this model and the state build a new hierarchical layout, which runs at
    // once under the given monitor; no layout object is kept between calls.
    KernelBridge bridge = KernelBridge.instance;
    ILayoutFactory.DefaultFactory.createHierachicalLayout(bridge, this, state).layout(monitor);
  }

  /**
   * The wires come from getWireModels, which gives none for a system boundary, so there is
   * nothing to lay out.
   */
  public void layoutWires() {
  }

  /**
   * A system boundary takes part in no association, generalization or dependency, so the
   * relation queries below give empty results and the collectors add nothing.
   */
  public ClassifierEditModel[] getAllShownAssociationClassifiers() {
    // Each call returns a new zero-length array rather than null, so callers can iterate the
    // result directly, unlike getClassifiers and getAssociations.
    return new ClassifierEditModel[0];
  }

  public ClassifierEditModel[] getShownWireParticipants() {
    return new ClassifierEditModel[0];
  }

  public WireEditModel[] getAssociationWires() {
    return new WireEditModel[0];
  }

  public void collectAssociatedClassifiers(Collection target) {
  }

  public void collectAllAssociated(Collection target) {
  }

  public void collectAllSuperclasses(Collection target) {
  }

  public GeneralizationEditModel[] getShownGeneralizations() {
    return new GeneralizationEditModel[0];
  }

  public GeneralizationEditModel[] getShownSpecializations() {
    return new GeneralizationEditModel[0];
  }

  public boolean hasInheritance() {
    return false;
  }

  public ClassifierEditModel[] getSuperclasses() {
    return new ClassifierEditModel[0];
  }

  public ClassifierEditModel[] getSubclasses() {
    return new ClassifierEditModel[0];
  }

  public void collectSuperclasses(Collection target) {
  }

  public void collectSubclasses(Collection target) {
  }

  public boolean isSuperclassOf(ClassifierEditModel classifier) {
    return false;
  }

  public boolean isSubclassOf(ClassifierEditModel classifier) {
    return false;
  }

  public void mergeGeneralizations() {
  }

  /**
   * The use cases and actors placed inside the boundary.
   */
  public List getChildClassifiers() {
    return getChildren(ClassifierEditModel.class);
  }

  /**
   * A system boundary has no classifier delegate to show related types or wires through, so the
   * show and tree node requests change nothing, like showNode and hideNode.
   */
  public void showNames(InheritanceStateImpl state, ShowScope scope) {
  }

  public void showIncomingWires(InheritanceStateImpl state, ShowScope scope) {
  }

  public void showInheritances(InheritanceStateImpl state, ShowScope scope) {
  }

  public void showAssociations(InheritanceStateImpl state, ShowScope scope) {
  }

  public void showDependencyWires(InheritanceStateImpl state, ShowScope scope) {
  }

  public void addTreeNode(TreeNode node, InheritanceStateImpl state, ShowScope scope) {
  }

  public void removeTreeNode(TreeNode node, InheritanceStateImpl state, ShowScope scope) {
  }

  /**
   * Layout the associations of the contained items.
   */
  public void layoutAssociations(InheritanceStateImpl state, IProgressMonitor monitor) {
    KernelBridge bridge = KernelBridge.instance;
    // Same pattern as layoutHierarchy, but the factory builds an association layout for the same
    // bridge, model and state.
    ILayoutFactory.DefaultFactory.createAssociationLayout(bridge, this, state).layout(monitor);
  }

  public boolean isAttributesShown() {
    return false;
  }

  public boolean isMethodsShown() {
    return false;
  }

  public boolean hasRelations() {
    return false;
  }

  public boolean canGroupMembers() {
    return false;
  }

  /**
   * A system boundary has no compartments to show, hide or toggle, and it is never shown short
   * (see isShortShow).
   */
  public void setCompartmentLabel(String code) {
  }

  public void clearContents() {
  }

  public void toggleCompartments() {
  }

  public void setShortShow(boolean shortShow) {
  }

  public DiagramContext getContents() {
    // getFolder gives null in this class, so getContents does too.
    return getFolder();
  }

  public void setContentsAndRefresh(DiagramContext context, boolean fullRefresh) {
    // fullRefresh is passed on as attachFolder's addToContext flag, and attachFolder does nothing
    // here, so the context is not stored.
    attachFolder(context, fullRefresh);
  }

  /**
   * The boundary name is never qualified with a package.
   */
  public void setPackageIndication(int packageIndication) {
  }

  /**
   * The handled names are kept in the filter set, created on first use.
   */
  public void setRunTimeClasses(HashSet runTimeClasses) {
    // Keeps the caller's set itself rather than a copy; passing null makes the next
    // getRunTimeClasses call create a new empty set.
    filter = runTimeClasses;
  }

  public HashSet getRunTimeClasses() {
    // Creates the set on first use and returns that same instance afterwards, so callers add names
    // to it directly; once created, eIsSet case 37 reports the filter as set even while it is
    // empty, because DEFAULT_FILTER is null.
    if (filter == null)
      filter = new HashSet();
    return filter;
  }

  public String getQualifiedName() {
    // Returns the plain item name with no package prefix, in line with setPackageIndication doing
    // nothing; null until an item name is set.
    return itemName;
  }

  public boolean isExternal() {
    // True only when the direct container is a DiagramEditModel; a boundary with no container
    // gives false, since instanceof is false for null, and so does one nested in any other
    // element.
    return getContainer() instanceof DiagramEditModel;
  }

  /**
   * Ignores its argument, so neither this method nor eSet case 33, which calls it, changes
   * sortOrder.
   */
  public void setSortOrder(int sortOrder1) {
  }

  public void setFontInfo2(FontInfo fontInfo) {
  }

  public boolean isStatic() {
    return false;
  }

  public boolean isFinal() {
    return false;
  }

  /**
   * setVisibility ignores its argument and getVisibility gives 0, so eSet of feature 31 writes
   * nothing and eGet of it gives Integer 0.
   */
  public void setVisibility(int visibility) {
  }

  public int getVisibility() {
    return 0;
  }

  public boolean isDerived2() {
    return false;
  }

  public int getScope() {
    return 0;
  }

  public int getMemberKind() {
    return 0;
  }

  public boolean isDeprecated() {
    return false;
  }

  public boolean isReadOnly() {
    return false;
  }

  public boolean isVolatile() {
    return false;
  }

  public boolean isSynchronized2() {
    return false;
  }

  public boolean isNative() {
    return false;
  }

  public String getDefaultValue() {
    return null;
  }

  public boolean isOrdered() {
    return false;
  }

  public boolean isUnique() {
    return false;
  }

  public boolean isLeaf() {
    return false;
  }

  public boolean isTransient() {
    return false;
  }

  public List<Stereotype> getStereotypes() {
    // Each stereotype operation from here on throws UnsupportedOperationException, so code that
    // treats classifiers generically must not send stereotype edits to this model.
    throw new UnsupportedOperationException();
  }

  public void replaceStereotypes(List<Stereotype> current, List<Stereotype> updated) {
    throw new UnsupportedOperationException();
  }

  public List<Stereotype> getStereotypesByFlag(boolean inherit) {
    throw new UnsupportedOperationException();
  }

  public void addStereotype(Stereotype stereotype) {
    throw new UnsupportedOperationException();
  }

  public void removeStereotype(Stereotype stereotype) {
    throw new UnsupportedOperationException();
  }

  public void setStereotypeProperty(Stereotype stereotype, Object key, Object value) {
    throw new UnsupportedOperationException();
  }

  public Object getStereotypeValue(Stereotype stereotype, String propertyName) {
    throw new UnsupportedOperationException();
  }

  public void setStereotypeValue(Stereotype stereotype, String propertyName, Object value) {
    throw new UnsupportedOperationException();
  }


  public void setDescription(String string) {
  }

	public WireEditModel[] getWireModels() {
		// The assignment compiles because Java arrays are covariant and AssociationEditModel is a
		// WireEditModel; here it passes on the null from getAssociations.
		return getAssociations();
	}

@Override
public void setItemName(String newItemName) {
		// The old value is kept before the assignment so the notification carries both ends, e.g.
		// renaming from null to "Checkout" sends SET with old null and new "Checkout"; 39 is the
		// id eGet and eSet use for the item name, and a notification goes out even when the name
		// is unchanged.
		String oldItemName = itemName;
		itemName = newItemName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldItemName, itemName));
		}

@Override
public String getItemName() {
		return itemName;
		}
	public void clearStereotypeValue(String type) {
		// The current value goes to setComment before the field is cleared, so the comment
		// receives the old value; swapping the two steps would pass null instead.
		setComment(stereotypeValue);
		stereotypeValue = null;
	}
	public String getStereotypeValue() {
		// Reading has a side effect: on every call a non-null value is written to the comment
		// through setComment before it is returned.
		if (stereotypeValue != null)
			setComment(stereotypeValue);
		return stereotypeValue;
	}
	
@Override
public void eUnset(EStructuralFeature eFeature) {
		// Each handled id resets its feature to a default and returns; ids with no case, here 33
		// to 37 and 39, go to eDynamicUnset.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer(null);
				return;
			case 1:
				getChildren().clear();
				return;
			case 2:
				getLabels().clear();
				return;
			case 3:
				getLinks().clear();
				return;
			case 4:
				setSnapGuide((Guide)null);
				return;
			case 5:
				setGuide((Guide)null);
				return;
			case 6:
				setTitle("");
				return;
			case 7:
				setForeground(defaultBackgroundRGB);
				return;
			case 8:
				setBackgroundRGB(defaultForegroundRGB);
				return;
			case 9:
				setLocation(defaultLocation);
				return;
			case 10:
				setPreferredSize(defaultSize);
				return;
			case 11:
				setFontInfo(defaultFontInfo);
				return;
			case 12:
				// -1 pairs with eIsSet case 12, which counts the feature as set only when
				// timestamp differs from -1.
				setIdentifier(-1L);
				return;
			case 13:
				setVisible(false);
				return;
			case 14:
				getIntOption(defaultDisplayName);
				return;
			case 15:
				setComment(defaultStereotype);
				return;
			case 16:
				setExtraProperties(defaultTaggedValues);
				return;
			case 17:
				setProperties(defaultLinks);
				return;
			case 18:
				setState(defaultState);
				return;
			case 19:
				setStyle(defaultSorter);
				return;
			case 20:
				setStatus(defaultDescription);
				return;
			case 21:
				getDiagramElements().clear();
				return;
			case 22:
				setOwner((GraphicalEditModel)null);
				return;
			case 23:
				setLocked(false);
				return;
			case 24:
				setEObject((EObject)null);
				return;
			case 25:
				setDocumentation(DEFAULT_ID);
				return;
			case 26:
				setProject(DEFAULT_PROJECT);
				return;
			case 27:
				setNote("");
				return;
			case 28:
				setVisible2(false);
				return;
			case 29:
				setDomainFactory(DEFAULT_DOMAIN_FACTORY);
				return;
			case 30:
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31:
				setItemName(null);
				return;
			case 32:
				clearStereotypeValue((String)null);
				return;
			case 38:
				// Written straight to the field, so unlike setItemName no notification is sent;
				// eSet case 38 does the same.
				fontSize = DEFAULT_FONT_SIZE;
				return;
		}
		eDynamicUnset(eFeature);
	}

@Override
public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Primitive features come back boxed, booleans as the shared Boolean constants; for ids 4,
		// 5, 22 and 24 a false resolve gives the getRaw values instead of the getters' results,
		// and ids with no case go to eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				return getLabels();
			case 3:
				return getLinks();
			case 4:
				if (resolve) return getSnapGuide();
				return getRawVerticalGuide();
			case 5:
				if (resolve) return getGuide();
				return getRawHorizontalGuide();
			case 6:
				return getTitle();
			case 7:
				return getForeground();
			case 8:
				return getBackgroundRGB();
			case 9:
				return getLocation();
			case 10:
				return getPreferredSize();
			case 11:
				return getFontInfo();
			case 12:
				return new Long(getIdentifier());
			case 13:
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return getDisplayName();
			case 15:
				return getComment();
			case 16:
				return getExtraProperties();
			case 17:
				return getProperties();
			case 18:
				return getState();
			case 19:
				return getStyle();
			case 20:
				return getStatus();
			case 21:
				return getDiagramElements();
			case 22:
				if (resolve) return getOwnerDiagram();
				return getRawLinkedModel();
			case 23:
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if (resolve) return getEObject();
				return getRawModelElement();
			case 25:
				return getDocumentation();
			case 26:
				return getProject();
			case 27:
				return getNote();
			case 28:
				return isVisible2() ? Boolean.TRUE : Boolean.FALSE;
			case 29:
				return getDomainFactory();
			case 30:
				return getDelegate();
			case 31:
				return new Integer(getVisibility());
			case 32:
				return getClassifierPreference();
			case 33:
				return new Integer(getDepth());
			case 34:
				return getFontInfo2();
			case 35:
				return getCaption3();
			case 36:
				return isFiltered() ? Boolean.TRUE : Boolean.FALSE;
			case 37:
				return getFilter();
			case 38:
				return new Integer(fontSize);
			case 39:
				return getItemName();
		}
		return eDynamicGet(eFeature, resolve);
	}

@Override
public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Dispatches on the derived feature id, casting newValue to each feature's type; ids with
		// no case go to eDynamicSet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// Many-valued features are replaced in place by clear then addAll, so the list
				// object stays the same for anyone holding a reference to it.
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2:
				getLabels().clear();
				getLabels().addAll((Collection)newValue);
				return;
			case 3:
				getLinks().clear();
				getLinks().addAll((Collection)newValue);
				return;
			case 4:
				setSnapGuide((Guide)newValue);
				return;
			case 5:
				setGuide((Guide)newValue);
				return;
			case 6:
				setTitle((String)newValue);
				return;
			case 7:
				setForeground((RGB)newValue);
				return;
			case 8:
				setBackgroundRGB((RGB)newValue);
				return;
			case 9:
				setLocation((Point)newValue);
				return;
			case 10:
				setPreferredSize((Dimension)newValue);
				return;
			case 11:
				setFontInfo((FontInfo)newValue);
				return;
			case 12:
				// The cast and unboxing need a Long: null gives a NullPointerException and any
				// other type a ClassCastException; the Boolean and Integer cases below behave the
				// same way.
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 14:
				getIntOption((String)newValue);
				return;
			case 15:
				setComment((String)newValue);
				return;
			case 16:
				setExtraProperties((Properties)newValue);
				return;
			case 17:
				setProperties((Properties)newValue);
				return;
			case 18:
				setState((EditModelState)newValue);
				return;
			case 19:
				setStyle((ChainedComparator)newValue);
				return;
			case 20:
				setStatus((String)newValue);
				return;
			case 21:
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection)newValue);
				return;
			case 22:
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23:
				setLocked(((Boolean)newValue).booleanValue());
				return;
			case 24:
				setEObject((EObject)newValue);
				return;
			case 25:
				setDocumentation((String)newValue);
				return;
			case 26:
				setProject((IProject)newValue);
				return;
			case 27:
				setNote((String)newValue);
				return;
			case 28:
				setVisible2(((Boolean)newValue).booleanValue());
				return;
			case 29:
				setDomainFactory((IDomainFactory)newValue);
				return;
			case 30:
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31:
				setVisibility(((Integer)newValue).intValue());
				return;
			case 32:
				setPreference((ClassDiagramClassifierPreference)newValue);
				return;
			case 33:
				setSortOrder(((Integer)newValue).intValue());
				return;
			case 34:
				setFontInfo2((FontInfo)newValue);
				return;
			case 35:
				setCaption((String)newValue);
				return;
			case 36:
				setFlag(((Boolean)newValue).booleanValue());
				return;
			case 37:
				setFilter((HashSet)newValue);
				return;
			case 38:
				fontSize = ((Integer)newValue).intValue();
				return;
			case 39:
				setItemName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

@Override
public EClass eStaticClass() {
		// Derived feature ids are resolved against this EClass, so the case numbers in the
		// reflective methods follow its feature order.
		return EditmodelPackage.eINSTANCE.getSystemEditModel();
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative id means this object sits in one of its own features that has an
		// opposite; id 0 is the container reference, whose opposite is the container's children
		// list, feature 1, matching eInverseAdd case 1.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative id encodes a containment with no opposite, and EOPPOSITE_FEATURE_BASE minus
		// the id recovers the container's feature, e.g. with the base at -1 an id of -5 gives
		// feature 4.
		return eContainer.eInverseRemove(this, InternalEObject.EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
				Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Leaving the old container first keeps this object in only one container;
					// those removal notifications are chained into msgs before the new container
					// is set.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd skips the inverse call, because the other end has already updated
					// its own side.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The old linked model's feature 21 list drops this model before the new link
					// is set, so the old and new linked models do not both list it.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Only this side is cleared, since eInverseRemove is called by the other end
					// while it removes this object itself.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 32:
					eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
					break;
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		// Negative ids are containments with no opposite, so only the container reference is
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Most cases compare a field with its default, so such a feature counts as set exactly
		// when it differs from that default.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return outputs != null && !outputs.isEmpty();
			case 3:
				return inputs != null && !inputs.isEmpty();
			case 4:
				return verticalGuide != null;
			case 5:
				return horizontalGuide != null;
			case 6:
				// As "" is never null, this always takes the equals branch: a name of "Main"
				// counts as set, "" does not, and null does, since "".equals(null) is false.
				return "" == null ? name != null : !"".equals(name);
			case 7:
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8:
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9:
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10:
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11:
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12:
				return timestamp != -1;
			case 13:
				return viewFrozen;
			case 14:
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15:
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16:
				return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17:
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18:
				// Compared by reference, not equals, so a different but equal state object still
				// counts as set.
				return state != defaultState;
			case 19:
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20:
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21:
				return referencingModels != null && !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated;
			case 24:
				return modelElement != null;
			case 25:
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				// sortOrder counts as set when it differs from DEFAULT_LAYOUT, which is 0.
				return sortOrder != DEFAULT_LAYOUT;
			case 32:
				return classifierPreference != null;
			case 33:
				return gridSpacing != DEFAULT_SPACING;
			case 34:
				return DEFAULT_FONT == null ? font != null : !DEFAULT_FONT.equals(font);
			case 35:
				return DEFAULT_TEXT == null ? text != null : !DEFAULT_TEXT.equals(text);
			case 36:
				return visible;
			case 37:
				return DEFAULT_FILTER == null ? filter != null : !DEFAULT_FILTER.equals(filter);
			case 38:
				return fontSize != DEFAULT_FONT_SIZE;
			case 39:
				return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
		}
		// reports a feature that has no case above
		MessageDialog.openError(null, "Error", "BUG in prj=com.lorsator.uml.core class=com.lorsator.uml.core.SystemEditModelImpl meth=eIsSet(eFeature) \n eFeature="+eFeature+"\n case eDerivedStructuralFeatureID ( eFeature )="+eDerivedStructuralFeatureID(eFeature)+"\n not prevue");
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, since its attributes are not loaded.
		if (eIsProxy()) return super.toString();

		// Appends the two fields to the inherited text, e.g. "... (itemName: Checkout,
		// stereotypeValue: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(", stereotypeValue: ");
		result.append(stereotypeValue);
		result.append(')');
		return result.toString();
	}

	
}
