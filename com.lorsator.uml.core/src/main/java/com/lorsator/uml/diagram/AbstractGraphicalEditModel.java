/*
 * Implements the common base for diagram edit models as an EMF object holding geometry, colours,
 * font, naming, state, a child tree, wire lists and a link to another model, with reflective
 * access through numeric feature ids. Children are contained with an inverse (child feature 0 ↔
 * parent feature 1), output wires are contained without one, and input wires are plain references.
 * The linked model (22) and referencing models (21) form an inverse pair, and setOwner and the
 * eInverseAdd/eInverseRemove handlers keep both ends in step. Many structural and geometric
 * mutators return early when isVisible reports true, which happens when viewFrozen is set or the
 * workspace file behind the resource is read-only. Positions are relative to the parent, and
 * absolute values are built by adding each ancestor's location up the getParent chain.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.messages.Message;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.user.color.ColorManager;
import com.lorsator.uml.util.PlatformHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.utils.Properties;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;

public abstract class AbstractGraphicalEditModel extends AbstractActiveEObject
		implements
			GraphicalEditModel {

	/**
	 * Default for name: eIsSet reports feature 6 as set only when name differs from this, and
	 * eUnset restores it.
	 */
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$

	/**
	 * Read from the preferences once, when the class is initialised, so later preference changes
	 * do not alter these defaults or the eIsSet comparisons made against them.
	 */
	public static final RGB defaultBackgroundRGB = UMLPreferences
			.getDiagramNodeBackground();
	public static final RGB defaultForegroundRGB = UMLPreferences
			.getDiagramNodeForeground();

	/**
	 * Shared default instances: a new model's location and size fields refer to these same
	 * objects, which is why getCenter2 and getPreferredSize hand out copies rather than the stored
	 * objects.
	 */
	public static final Point defaultLocation = new Point(0, 0);
	public static final Dimension defaultSize = new Dimension(1, 1);

	public static final String DEFAULT_FONT_NAME = "Lorsator_Font_Default"; //$NON-NLS-1$
	public static final FontInfo defaultFontInfo = null;

	/**
	 * Sentinel for "no timestamp": eIsSet treats feature 12 as set only when the timestamp differs
	 * from -1, and updateBounds and eUnset reset to it.
	 */
	public static final long NO_TIMESTAMP = -1;

	public static final boolean DEFAULT_VIEW_FROZEN = false;

	public static final String defaultDisplayName = null;
	public static final String defaultStereotype = null;

	public static final Properties defaultTaggedValues = null;
	public static final Properties defaultLinks = null;

	/**
	 * Also the fallback setState uses when it is given null.
	 */
	public static final EditModelState defaultState = EditModelState.CREATING;
	public static final ChainedComparator defaultSorter = null;
	public static final String defaultDescription = null;

	public static final boolean DEFAULT_AUTO_LOCATED = false;

	public Dimension size = defaultSize;
	/**
	 * Created lazily by getDiagramElements and holds the models whose linkedModel points at this
	 * one (feature 21, inverse 22). Code that reads this field directly may see null.
	 */
	public EList referencingModels = null;
	/**
	 * Created lazily by getChildren. It is a containment list, so each entry's getParent returns
	 * this model.
	 */
	public EList children = null;
	/**
	 * Output wires, created lazily by getLabels and owned by this model through feature 2.
	 */
	public EList outputs = null;
	/**
	 * Input wires, created lazily by getLinks. They are referenced but not owned, so adding a wire
	 * here leaves its container unchanged.
	 */
	public EList inputs = null;

	public EditModelState state = defaultState;
	public FontInfo fontInfo = defaultFontInfo;

	/**
	 * May hold an unresolved proxy: getOwnerDiagram resolves it and getRawLinkedModel returns it
	 * as stored.
	 */
	public GraphicalEditModel linkedModel = null;
	public Guide horizontalGuide = null;
	public Guide verticalGuide = null;
	/**
	 * Created on the first setProperty2 call. Until then getProperty2 returns null for every key
	 * and setToolTip does nothing.
	 */
	public transient Map attributes = null;

	public Point location = defaultLocation;
	public Properties links = defaultLinks;
	public Properties taggedValues = defaultTaggedValues;
	public RGB backgroundRGB = defaultBackgroundRGB;
	public RGB foregroundRGB = defaultForegroundRGB;
	public String description = defaultDescription;
	public String displayName = defaultDisplayName;
	public String name = EMPTY_STRING;
	public String stereotype = defaultStereotype;
	/**
	 * Used by sortChildren and returned by getStyle. While it is non-null, addNode, removeNode,
	 * addSibling, removeSibling and addAllChildren leave the child order alone.
	 */
	public ChainedComparator sorter;
	public ChainedComparator viewSorter = defaultSorter;

	public boolean autoLocated = DEFAULT_AUTO_LOCATED;
	public boolean viewFrozen = DEFAULT_VIEW_FROZEN;
	public long timestamp = NO_TIMESTAMP;

	/**
	 * Takes the parent-relative client area and has the parent translate it by its own location
	 * and the location of every ancestor above it. Example: location (10,5) and size 80x40 under a
	 * parent at (100,50) whose parent is a root at (0,0) gives (110,55,80,40).
	 */
	public Rectangle getBounds() {
		Rectangle size = getClientArea();
		if (getParent() != null)
			getParent().clipTo(size);
		return size;
	}

	/**
	 * Starts from a copy of the own location and adds each ancestor's location. Because the copy
	 * is fresh, the stored point is untouched. Example: own (10,5), parent (100,50) and
	 * grandparent (20,20) give (130,75).
	 */
	public Point getLocation() {
		Point location = getCenter2();
		for (GraphicalEditModel parent = getParent(); parent != null; parent = parent
				.getParent())
			location.translate(parent.getCenter2());
		return location;
	}

	public Point getLocation2() {
		return getLocation();
	}

	/**
	 * Keeps only self-loop wires, where source and target are the same model, drawn from both
	 * inputs and outputs. The set collapses a wire that appears in both lists into one entry, and
	 * the array order is whatever the HashSet yields.
	 */
	public WireEditModel[] getWires() {
		HashSet result = new HashSet();

		for (Iterator iterator = getConnections().iterator(); iterator
				.hasNext();) {
			WireEditModel connection = (WireEditModel) iterator.next();
			if (connection.getSource() == connection.getTarget()) {
				if (!result.contains(connection)) {
					result.add(connection);
				}
			}
		}
		WireEditModel[] results = new WireEditModel[result.size()];
		result.toArray(results);
		return results;
	}

	/**
	 * The search starts at this model, so it returns this model itself when it already matches. It
	 * returns null when no model on the parent chain is an instance of the type.
	 */
	public GraphicalEditModel getAncestor(Class ancestorType) {
		for (GraphicalEditModel parent = this; parent != null; parent = parent
				.getParent()) {
			if (ancestorType.isInstance(parent))
				return parent;
		}
		return null;
	}

	public Color getForeground() {
		return ColorManager.getFillColor(this);
	}

	public void setForeground(RGB newForegroundRGB) {
		RGB oldForegroundRGB = backgroundRGB;
		backgroundRGB = newForegroundRGB;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldForegroundRGB,
					backgroundRGB));
	}

	public RGB getBackgroundRGB() {
		return backgroundRGB;
	}

	/**
	 * Builds a new rectangle at the parent-relative location with the preferred size, and returns
	 * null when no size is set. Example: location (10,5) and size 80x40 give (10,5,80,40).
	 */
	public Rectangle getClientArea() {
		if (getPreferredSize() == null)
			return null;
		Point center = getCenter2();
		if (center == null)
			center = new Point(0, 0);
		return new Rectangle(center, getPreferredSize());
	}

	/**
	 * Adding a model to this list removes it from its former container, and getParent on it then
	 * returns this model. Removing it clears its container.
	 */
	public EList getChildren() {
		if (children == null) {
			children = new EObjectContainmentWithInverseEList(
					GraphicalEditModel.class, this,
					1,
					0);
		}
		return children;
	}

	/**
	 * Builds a new Properties object on every call from the HyperLinkEditModel children only,
	 * keyed by each link's title and holding its target. Other children are ignored.
	 */
	public Properties getProperties() {
		Properties properties = new Properties();
		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
			Object child = iterator.next();
			if (child instanceof HyperLinkEditModel) {
				HyperLinkEditModel model = (HyperLinkEditModel) child;
				properties.put(model.getTitle(), model.getTarget());
			}
		}
		return properties;
	}

	/**
	 * Returns a new Vector holding the inputs first and then the outputs, so changing the result
	 * does not change either list. A wire held in both lists appears twice.
	 */
	public List getConnections() {
		Vector connections = new Vector(getLinks());
		for (Iterator iterator = getLabels().iterator(); iterator.hasNext();) {
			Object wire = iterator.next();
			connections.addElement(wire);
		}
		return connections;
	}

	/**
	 * Sets the state literal whose value is 1, which is the value isSelectable checks for.
	 */
	public void invalidateCache() {
		state = EditModelState.getByValue(0x1);
	}

	public boolean isSelectable() {
		// isSelectable accepts only value 1 and isVisibleOnDiagram only value 0, so at most one of
		// the two is true at a time.
		if (state.getValue() == 1)
			return true;
		return false;
	}

	public boolean isVisibleOnDiagram() {
		if (state.getValue() == 0)
			return true;
		return false;
	}

	public String getStatus() {
		return description;
	}

	/**
	 * A DiagramEditModel is its own container. Any other model returns the parent of the model
	 * that getOwnerModel reports, which for a plain parent chain is the enclosing diagram, or null
	 * when no diagram is found.
	 */
	public GraphicalEditModel getContainer() {
		if (this instanceof DiagramEditModel)
			return this;

		GraphicalEditModel diagram = getOwnerModel();

		if (diagram == null)
			return null;
		else
			return diagram.getParent();
	}

	public void setLabel(String newLabel) {
		// Sends a notification even when the value is unchanged. A null label makes getDisplayName
		// fall back to the title.
		String oldLabel = displayName;
		displayName = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					14, oldLabel, displayName));
	}

	public void getIntOption(String newLabel) {
		setLabel(newLabel);
	}

	public void setDisplayName(String newLabel) {
		setLabel(newLabel);
	}

	/**
	 * Only null falls back to the title, so an empty display name is returned as it is.
	 */
	public String getDisplayName() {
		if (displayName == null)
			return getTitle();
		return displayName;
	}

	/**
	 * Returns the stereotype, the same value getComment returns.
	 */
	public final String getCaption() {
		return stereotype;
	}

	/**
	 * Delegates up the container chain. The eContainer branch covers containment through a feature
	 * other than 0, where getParent returns null.
	 */
	public IDomainFactory getDomainFactory() {
		if (getParent() != null)
			return getParent().getDomainFactory();
		else if (eContainer() instanceof GraphicalEditModel)
			return ((GraphicalEditModel) eContainer()).getDomainFactory();

		return null;
	}

	/**
	 * Widens the own client area to cover the client area of every model that links to this one.
	 * Each rectangle is in its own model's parent-relative coordinates. Example: own (0,0,10,10)
	 * and one referencing model at (20,5,10,10) give (0,0,30,15).
	 */
	public Rectangle getDefaultBounds() {
		Rectangle size = getClientArea();
		for (Iterator children = getDiagramElements().iterator(); children
				.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) children.next();
			size.union(model.getClientArea());
		}
		return size;
	}

	public void setTextPosition(String newName, int newHeight, int newJustified) {
		// Goes through setFontInfo, so the read-only check and the equality check apply here too.
		setFontInfo(new FontInfo(newName, newHeight, newJustified));
	}

	public Font getFont() {
		return SystemResourcesManager.getFont(fontInfo);
	}

	/**
	 * Does nothing when the node is frozen or read-only, or when the new value equals the current
	 * one. A null value replacing a null value still notifies. A change sends an EMF SET on
	 * feature 11 and a "Model.font" property change.
	 */
	public void setFontInfo(FontInfo newFontInfo) {
		if (isVisible())
			return;

		if (fontInfo != null && fontInfo.equals(newFontInfo))
			return;
		FontInfo oldFontInfo = fontInfo;
		fontInfo = newFontInfo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, oldFontInfo, fontInfo));
		firePropertyChange("Model.font", oldFontInfo, //$NON-NLS-1$
				fontInfo);
	}

	public FontInfo getFontInfo() {
		// Fills an empty font name with DEFAULT_FONT_NAME by changing the stored FontInfo in
		// place, so the substitution stays after the call.
		if (fontInfo != null && fontInfo.getName().length() == 0)
			fontInfo.setName(DEFAULT_FONT_NAME);
		return fontInfo;
	}

	public Color getBackground() {
		return ColorManager.getStyleColor(this);
	}

	public void setBackgroundRGB(RGB newBackgroundRGB) {
		RGB oldBackgroundRGB = foregroundRGB;
		foregroundRGB = newBackgroundRGB;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldBackgroundRGB,
					foregroundRGB));
	}

	public RGB getForegroundRGB() {
		return foregroundRGB;
	}

	/**
	 * Returns the description field, the same value getStatus returns.
	 */
	public final String getAlias() {
		return description;
	}

	/**
	 * It is an inverse list: adding model X here makes X drop its previous linked model and set
	 * its linkedModel to this model (feature 22), and removing X clears that link.
	 */
	public EList getDiagramElements() {
		if (referencingModels == null) {
			referencingModels = new EObjectWithInverseResolvingEList(
					GraphicalEditModel.class, this,
					21,
					22);
		}
		return referencingModels;
	}

	/**
	 * Fetching the listener first can create and register one as a side effect (see
	 * getChangeListener). The old link's referencing list loses this model and the new one gains
	 * it, and the listener registration moves with the link. All notifications are collected in
	 * one chain and dispatched together. Setting the current value again only sends a SET whose
	 * old and new values are the same.
	 */
	public void setOwner(GraphicalEditModel newLinkedModel) {
		PropertyChangeListener listener = this.getChangeListener();
		if (newLinkedModel != this.linkedModel) {
			NotificationChain msgs = null;
			if (this.linkedModel != null) {
				msgs = ((InternalEObject) this.linkedModel).eInverseRemove(
						this, 21,
						GraphicalEditModel.class, msgs);
				if (listener != null)
					this.linkedModel.removePropertyListener(listener);
			}
			if (newLinkedModel != null) {
				msgs = ((InternalEObject) newLinkedModel).eInverseAdd(this,
						21,
						GraphicalEditModel.class, msgs);
				if (listener != null)
					newLinkedModel.addPropertyListener(listener);
			}
			msgs = basicSetLinkedModel(newLinkedModel, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					22, newLinkedModel,
					newLinkedModel));
	}

	/**
	 * Resolves a proxy on first access and stores the resolved object in the field. A RESOLVE
	 * notification is sent only when resolution produced a different object.
	 */
	public GraphicalEditModel getOwnerDiagram() {
		if (this.linkedModel != null && linkedModel.eIsProxy()) {
			GraphicalEditModel oldLinkedModel = this.linkedModel;
			this.linkedModel = (GraphicalEditModel) eResolveProxy((InternalEObject) this.linkedModel);
			if (this.linkedModel != oldLinkedModel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this,
							Notification.RESOLVE,
							22, oldLinkedModel,
							this.linkedModel));
			}
		}
		return this.linkedModel;
	}

	public void setLocked(boolean newAutoLocated) {
		boolean oldAutoLocated = autoLocated;
		autoLocated = newAutoLocated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					23, oldAutoLocated,
					autoLocated));
	}

	public boolean isLocked() {
		return autoLocated;
	}

	public void setStatus(String newStatus) {
		// Sends a notification even when the value is unchanged. getStatus and getAlias both read
		// this field.
		String oldStatus = description;
		description = newStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					20, oldStatus, description));
	}

	/**
	 * Returns the model that sits directly under a DiagramEditModel on this model's chain. Wires
	 * are followed to their target rather than to their parent. Example: attribute A in class C in
	 * diagram D returns C. A model placed directly in D returns itself.
	 */
	public GraphicalEditModel getOwnerModel() {
		GraphicalEditModel parent = this;

		GraphicalEditModel child = parent.getParent();
		if (child == null) // if no parent
			return null; // no diagram

		do {
			if (child instanceof DiagramEditModel)
				return parent;

			parent = child;
			if (child instanceof WireEditModel) // jump connections
				child = ((WireEditModel) child).getTarget();
			else
				child = child.getParent();
		} while (child != null);
		return null;
	}

	public void setGuide(Guide newHorizontalGuide) {
		Guide oldHorizontalGuide = horizontalGuide;
		horizontalGuide = newHorizontalGuide;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldHorizontalGuide,
					horizontalGuide));
	}

	/**
	 * Same lazy proxy resolution as getOwnerDiagram, applied to the horizontal guide (feature 5).
	 */
	public Guide getGuide() {
		if (horizontalGuide != null && horizontalGuide.eIsProxy()) {
			Guide oldHorizontalGuide = horizontalGuide;
			horizontalGuide = (Guide) eResolveProxy((InternalEObject) horizontalGuide);
			if (horizontalGuide != oldHorizontalGuide) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this,
							Notification.RESOLVE,
							5,
							oldHorizontalGuide, horizontalGuide));
			}
		}
		return horizontalGuide;
	}

	public void setProperties(Properties newLinks) {
		// Stores the links field (feature 17), which getExtraProperties returns as it is.
		Properties oldLinks = links;
		links = newLinks;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldLinks, links));
	}

	public Properties getExtraProperties() {
		return links;
	}

	public void setLocation(Point newLocation) {
		// Goes through setPosition, so the read-only check, the copy and both notifications apply.
		setPosition(newLocation);
	}

	public void moveTo(int x, int y) {
		if (isVisible())
			return;

		setLocation(new Point(x, y));
	}

	/**
	 * Returns a new Point on every call, which lets getLocation, snapToGrid and clipTo translate
	 * the result without moving the node.
	 */
	public Point getCenter2() {
		return new Point(location);
	}

	/**
	 * Starts at the parent, so this model is never returned even when it is a ModuleEditModel.
	 * Returns null when no ancestor is a module.
	 */
	public ModuleEditModel getModule() {
		GraphicalEditModel module = getParent();
		while (module != null) {
			if (module instanceof ModuleEditModel)
				break;
			module = module.getParent();
		}
		return (ModuleEditModel) module;
	}

	/**
	 * Skips equal values. Example: "" to "" and null to null both return early, while "" to null
	 * proceeds. After the EMF notification it also fires a "View" event with no payload.
	 */
	public void setTitle(String newTitle) {
		if (newTitle != null && newTitle.equals(name))
			return;
		if (name == null && newTitle == null)
			return;
		String oldName = name;
		name = newTitle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6, oldName, name));
		fireEvent("View", null); //$NON-NLS-1$
	}

	public String getTitle() {
		return name;
	}

	/**
	 * Treats the call as a no-op with a touch notification when the container is unchanged and
	 * held through feature 0. Otherwise it rejects a new parent that is this model or one of its
	 * descendants, detaches the model from its current container, adds it to the new parent's
	 * children through the inverse add, records the container and dispatches all notifications
	 * together.
	 */
	public void setContainer(GraphicalEditModel newParent) {
		if (isVisible())
			return;

		if (newParent == eContainer
				&& (eContainerFeatureID == 0 || newParent == null)) {
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET,
						0, newParent,
						newParent));
		} else {
			if (EcoreUtil.isAncestor(this, newParent))
				throw new IllegalArgumentException(
						"Recursive containment not allowed for " + toString()
								+ '.'); //$NON-NLS-1$

			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParent != null)
				msgs = ((InternalEObject) newParent).eInverseAdd(this,
						1, GraphicalEditModel.class, msgs);
			msgs = eBasicSetContainer(
					(InternalEObject) newParent,
					0, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
	}

	/**
	 * Reports a container only when this model sits in another model's children (feature 0). A
	 * wire owned through an outputs list reports null here, so upward walks stop at it.
	 */
	public GraphicalEditModel getParent() {
		if (eContainerFeatureID != 0)
			return null;
		return (GraphicalEditModel) eContainer;
	}

	/**
	 * Follows getParent to the top and returns this model when it has no parent.
	 */
	public GraphicalEditModel getRoot() {
		GraphicalEditModel parent = this;
		GraphicalEditModel child = getParent();

		while (child != null) {
			parent = child;
			child = child.getParent();
		}
		return parent;
	}

	public Object getProperty2(String name) {
		if (attributes == null)
			return null;
		return attributes.get(name);
	}

	/**
	 * Gathers schema children that have a model element, using the per-branch search of
	 * collectSchemaModels, and then the target ends of this model's own output wires that have a
	 * model element.
	 */
	public List getCompartments() {
		Vector nodes = new Vector();
		collectSchemaModels(this, nodes);
		collectWireEnds(this, nodes);
		return nodes;
	}

	/**
	 * Stores the given Dimension object itself, not a copy. An equal size returns early. A change
	 * sends an EMF SET on feature 10 and a "Model.size" property change.
	 */
	public void setPreferredSize(Dimension newSize) {
		if (isVisible())
			return;

		if (size != null && size.equals(newSize))
			return;

		Dimension oldSize = size;
		size = newSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, oldSize, size));
		if (oldSize == null || !oldSize.equals(newSize)) {
			firePropertyChange("Model.size", oldSize, //$NON-NLS-1$
					this.size);
		}

	}

	/**
	 * Returns a copy, so resizing the result does not change the stored size.
	 */
	public Dimension getPreferredSize() {
		if (size == null)
			return null;
		return new Dimension(size);
	}

	/**
	 * Containment with no inverse feature, so wires held here have no container under
	 * getParent.
	 */
	public EList getLabels() {
		if (outputs == null) {
			outputs = new EObjectContainmentEList(
					com.lorsator.uml.ui.editors.editmodel.WireEditModel.class,
					this, 2);
		}
		return outputs;
	}

	public void setState(EditModelState newState) {
		// A null state is stored as defaultState, so state is never null after this call.
		EditModelState oldState = state;
		state = newState == null ? defaultState : newState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldState, state));
	}

	public EditModelState getState() {
		return state;
	}

	public void setComment(String newStereotype) {
		String oldStereotype = stereotype;
		stereotype = newStereotype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					15, oldStereotype, stereotype));
	}

	public void setTooltipText(String newTooltipText) {
	}

	public String getComment() {
		return stereotype;
	}

	public void setExtraProperties(Properties newTaggedValues) {
		Properties oldTaggedValues = taggedValues;
		taggedValues = newTaggedValues;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					16, oldTaggedValues,
					taggedValues));
	}

	/**
	 * Returns the stored tagged values' clone, or a new empty Properties when none are stored, so
	 * the result is never null.
	 */
	public Properties getAttributes() {
		Properties clones;
		if (taggedValues == null)
			clones = new Properties();
		else
			clones = (Properties) taggedValues.clone();
		return clones;
	}

	/**
	 * Wires added here are referenced but not owned, so their container stays whatever it was.
	 */
	public EList getLinks() {
		if (inputs == null) {
			inputs = new EObjectResolvingEList(WireEditModel.class, this,
					3);
		}
		return inputs;
	}

	public void setIdentifier(long newTimestamp) {
		long oldTimestamp = timestamp;
		timestamp = newTimestamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldTimestamp, timestamp));
	}

	public long getIdentifier() {
		return timestamp;
	}

	/**
	 * Return the direct children that are instances of the given type, in child order.
	 */
	public List getChildren(Class childType) {
		Vector children = new Vector();
		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
			Object child = iterator.next();
			if (childType.isInstance(child))
				children.add(child);
		}
		return children;
	}

	/**
	 * Applies the per-branch search: if any direct child matches the type, no grandchildren are
	 * examined. Otherwise each child's subtree is searched in the same way. Matching target ends
	 * of this model's own output wires are then appended.
	 */
	public List getDescendants(Class descendantType) {
		Vector children = new Vector();
		collectDescendantsOfType(this, descendantType, children);
		collectWireEndsOfType(this, descendantType, children);
		return children;
	}

	public void setSnapGuide(Guide newVerticalGuide) {
		Guide oldVerticalGuide = verticalGuide;
		verticalGuide = newVerticalGuide;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldVerticalGuide,
					verticalGuide));
	}

	/**
	 * Same lazy proxy resolution as getGuide, applied to the vertical guide (feature 4).
	 */
	public Guide getSnapGuide() {
		if (verticalGuide != null && verticalGuide.eIsProxy()) {
			Guide oldVerticalGuide = verticalGuide;
			verticalGuide = (Guide) eResolveProxy((InternalEObject) verticalGuide);
			if (verticalGuide != oldVerticalGuide) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this,
							Notification.RESOLVE,
							4,
							oldVerticalGuide, verticalGuide));
			}
		}
		return verticalGuide;
	}

	public void setVisible(boolean newViewFrozen) {
		// Only stores the flag. isVisible can still report true when the backing file is read-only
		// even after this call with false.
		boolean oldViewFrozen = viewFrozen;
		viewFrozen = newViewFrozen;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13, oldViewFrozen, viewFrozen));
	}

	/**
	 * The stored flag wins first. Otherwise the result follows the read-only state of the
	 * workspace file behind the EMF resource, and it is false when the model is not in a resource
	 * or no workspace file is found.
	 */
	public boolean isVisible() {
		if (viewFrozen == true)
			return true;
		if (eResource() != null) {
			IResource resource = EcoreModelUtils
					.findWorkspaceResource(eResource());
			if (resource != null) {
				return PlatformHelper.isReadOnly(resource);
			}
		}
		return false;
	}

	/**
	 * Stores the comparator and reorders the children at once. A null comparator leaves the
	 * current order in place.
	 */
	public void setStyle(ChainedComparator newSorter) {
		if (isVisible())
			return;

		sorter = newSorter;
		sortChildren();
	}

	public ChainedComparator getStyle() {
		return sorter;
	}

	public GraphicalEditModel addChild(GraphicalEditModel newChild) {
		// Index -1 is out of range, so insertChild appends the child and then sorts.
		return insertChild(newChild, -1);
	}

	public GraphicalEditModel insertChild(GraphicalEditModel newChild, int index) {
		return insertChild(newChild, index, true);
	}

	public GraphicalEditModel insertChildAt(GraphicalEditModel newChild,
			int index, boolean sort) {
		return insertChild(newChild, index, sort);
	}

	public GraphicalEditModel getRawLinkedModel() {
		return linkedModel;
	}

	public Guide getRawHorizontalGuide() {
		return horizontalGuide;
	}

	public Guide getRawVerticalGuide() {
		return verticalGuide;
	}

	/**
	 * Sets the field without touching the other end of the link. Its notification is added to the
	 * chain rather than sent, so the caller must dispatch the chain.
	 */
	public NotificationChain basicSetLinkedModel(
			GraphicalEditModel newLinkedModel, NotificationChain msgs) {
		GraphicalEditModel oldLinkedModel = linkedModel;
		linkedModel = newLinkedModel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 22,
					oldLinkedModel, newLinkedModel);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Forwards to every connection, inputs first and then outputs.
	 */
	public void runCommand(IProgressMonitor monitor) {
		for (Iterator iterator = getConnections().iterator(); iterator.hasNext();) {
			GraphicalEditModel connection = (GraphicalEditModel) iterator
					.next();
			connection.runCommand(monitor);
		}

	}

	public void addWire(WireEditModel wire) {
		// Adds the wire to the referenced inputs and then fires "Model.inputs" with the wire.
		if (isVisible())
			return;

		getLinks().add(wire);
		fireEvent("Model.inputs", wire); //$NON-NLS-1$
	}

	public void removeWire(WireEditModel wire) {
		if (isVisible())
			return;

		getLabels().add(wire);
		fireEvent("Model.outputs", wire); //$NON-NLS-1$
	}

	/**
	 * Resets the timestamp of this model and, through recursion, of every child and connection
	 * below it.
	 */
	public void clearTimestamps() {
		addMember(this);
	}

	public void attachWire(WireEditModel wire) {
		if (isVisible())
			return;

		getLinks().remove(wire);
		fireEvent("Model.inputs", wire); //$NON-NLS-1$
	}

	public void detachWire(WireEditModel wire) {
		// Removing the wire from the containment list also clears its container.
		if (isVisible())
			return;
		getLabels().remove(wire);
		fireEvent("Model.outputs", wire); //$NON-NLS-1$
	}

	/**
	 * Recurses into the children and the output wires. Input wires are not visited.
	 */
	public void refresh4() {
		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iterator.next();
			element.refresh4();
		}

		for (Iterator iterator = getLabels().iterator(); iterator.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iterator.next();
			element.refresh4();
		}
	}

	/**
	 * Feature 0 removes this model from the container's children list (feature 1). Other
	 * non-negative ids go to dynamic handling. A negative id means a containment with no opposite,
	 * such as the outputs list, which the container removes through the opposite-feature encoding.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0 :
					return eContainer.eInverseRemove(this,
							1,
							GraphicalEditModel.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		} else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- eContainerFeatureID, null, msgs);
		}
	}

	// Feature ids: 0 container, 1 children, 2 outputs, 3 inputs,
	// 4 vertical guide, 5 horizontal guide, 6 name, 7 background,
	// 8 foreground, 9 location, 10 size, 11 font info, 12 timestamp,
	// 13 view frozen, 14 display name, 15 stereotype, 16 tagged values,
	// 17 links, 18 state, 19 sorter, 20 description,
	// 21 referencing models, 22 linked model, 23 auto located.
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// For features 4, 5 and 22 a false resolve argument returns the stored reference without
		// proxy resolution. Primitives come back boxed. Feature 13 reports isVisible, which also
		// counts a read-only file and not just the stored flag.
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
			default :
				return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * Called by the other end of a bidirectional reference. Case 0 detaches this model from any
	 * current container before recording the new one. Cases 1 and 21 use basicAdd so the inverse
	 * is not triggered again. Case 22 drops this model from its old linked model's referencing
	 * list before storing the new link.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class inverseType, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseType)) {
				case 0 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd,
							0, msgs);
				case 1 :
					return ((InternalEList) getChildren()).basicAdd(otherEnd,
							msgs);
				case 21 :
					return ((InternalEList) getDiagramElements()).basicAdd(
							otherEnd, msgs);
				case 22 :
					if (linkedModel != null)
						msgs = ((InternalEObject) linkedModel)
								.eInverseRemove(
										this,
										21,
										GraphicalEditModel.class, msgs);
					return basicSetLinkedModel(
							(GraphicalEditModel) otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, inverseType,
							msgs);
			}
		} else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class inverseType, NotificationChain msgs) {
		// Mirrors eInverseAdd. Each branch only clears this model's side and returns the chain for
		// the caller to dispatch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseType)) {
				case 0 :
					return eBasicSetContainer(null,
							0, msgs);
				case 1 :
					return ((InternalEList) getChildren()).basicRemove(otherEnd,
							msgs);
				case 2 :
					return ((InternalEList) getLabels()).basicRemove(otherEnd,
							msgs);
				case 21 :
					return ((InternalEList) getDiagramElements()).basicRemove(
							otherEnd, msgs);
				case 22 :
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID,
							inverseType, msgs);
			}
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// Most attributes count as set when they differ from their declared default. The list
		// features count as set only when they exist and are non-empty. Feature 12 counts as set
		// when the timestamp is not -1.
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
				return EMPTY_STRING == null ? name != null : !EMPTY_STRING
						.equals(name);
			case 7 :
				return defaultBackgroundRGB == null ? backgroundRGB != null
						: !defaultBackgroundRGB.equals(backgroundRGB);
			case 8 :
				return defaultForegroundRGB == null ? foregroundRGB != null
						: !defaultForegroundRGB.equals(foregroundRGB);
			case 9 :
				return defaultLocation == null ? location != null
						: !defaultLocation.equals(location);
			case 10 :
				return defaultSize == null ? size != null : !defaultSize
						.equals(size);
			case 11 :
				return defaultFontInfo == null ? fontInfo != null
						: !defaultFontInfo.equals(fontInfo);
			case 12 :
				return timestamp != NO_TIMESTAMP;
			case 13 :
				return viewFrozen;
			case 14 :
				return defaultDisplayName == null ? displayName != null
						: !defaultDisplayName.equals(displayName);
			case 15 :
				return defaultStereotype == null ? stereotype != null
						: !defaultStereotype.equals(stereotype);
			case 16 :
				return defaultTaggedValues == null ? taggedValues != null
						: !defaultTaggedValues.equals(taggedValues);
			case 17 :
				return defaultLinks == null ? links != null : !defaultLinks
						.equals(links);
			case 18 :
				return state != defaultState;
			case 19 :
				return defaultSorter == null ? viewSorter != null : !defaultSorter
						.equals(viewSorter);
			case 20 :
				return defaultDescription == null ? description != null
						: !defaultDescription.equals(description);
			case 21 :
				return referencingModels != null && !referencingModels.isEmpty();
			case 22 :
				return linkedModel != null;
			case 23 :
				return autoLocated;
			default :
				return eDynamicIsSet(eFeature);
		}
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// List features are replaced with clear followed by addAll. For children, the clear
		// detaches the old children from this container before the new ones are attached.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setContainer((GraphicalEditModel) newValue);
				return;
			case 1 :
				getChildren().clear();
				getChildren().addAll((Collection) newValue);
				return;
			case 2 :
				getLabels().clear();
				getLabels().addAll((Collection) newValue);
				return;
			case 3 :
				getLinks().clear();
				getLinks().addAll((Collection) newValue);
				return;
			case 4 :
				setSnapGuide((Guide) newValue);
				return;
			case 5 :
				setGuide((Guide) newValue);
				return;
			case 6 :
				setTitle((String) newValue);
				return;
			case 7 :
				setForeground((RGB) newValue);
				return;
			case 8 :
				setBackgroundRGB((RGB) newValue);
				return;
			case 9 :
				setLocation((Point) newValue);
				return;
			case 10 :
				setPreferredSize((Dimension) newValue);
				return;
			case 11 :
				setFontInfo((FontInfo) newValue);
				return;
			case 12 :
				setIdentifier(((Long) newValue).longValue());
				return;
			case 13 :
				setVisible(((Boolean) newValue).booleanValue());
				return;
			case 14 :
				setLabel((String) newValue);
				return;
			case 15 :
				setComment((String) newValue);
				return;
			case 16 :
				setExtraProperties((Properties) newValue);
				return;
			case 17 :
				setProperties((Properties) newValue);
				return;
			case 18 :
				setState((EditModelState) newValue);
				return;
			case 19 :
				setStyle((ChainedComparator) newValue);
				return;
			case 20 :
				setStatus((String) newValue);
				return;
			case 21 :
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection) newValue);
				return;
			case 22 :
				setOwner((GraphicalEditModel) newValue);
				return;
			case 23 :
				setLocked(((Boolean) newValue).booleanValue());
				return;
			default :
				eDynamicSet(eFeature, newValue);
				return;
		}
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Each case writes back the declared default through the matching setter, so the read-only
		// checks inside those setters still apply.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setContainer((GraphicalEditModel) null);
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
				setSnapGuide((Guide) null);
				return;
			case 5 :
				setGuide((Guide) null);
				return;
			case 6 :
				setTitle(EMPTY_STRING);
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
				setIdentifier(NO_TIMESTAMP);
				return;
			case 13 :
				setVisible(DEFAULT_VIEW_FROZEN);
				return;
			case 14 :
				setLabel(defaultDisplayName);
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
				setOwner(null);
				return;
			case 23 :
				setLocked(DEFAULT_AUTO_LOCATED);
				return;
			default :
				eDynamicUnset(eFeature);
				return;
		}
	}

	/**
	 * Walks up from the node's parent, so it is true only for strict descendants. Example: node in
	 * class C inside this diagram D gives true. The node itself is never compared with this model.
	 */
	public boolean canContain(GraphicalEditModel node) {
		GraphicalEditModel parent = node.getParent();
		while (parent != null) {
			if (parent == this)
				return true;
			parent = parent.getParent();
		}
		return false;
	}

	/**
	 * Moves the node one slot toward the end. Example: [A,B,C] with A gives [B,A,C]. Nothing
	 * happens for the last child, an empty list or an active sorter.
	 */
	public void addNode(GraphicalEditModel node) {
		if (isVisible())
			return;

		EList children = getChildren();
		if (children.isEmpty() || sorter != null)
			return;

		int oldIndex = children.indexOf(node);
		if (oldIndex < children.size() - 1) {
			children.move(oldIndex + 1, node);
			fireEvent("Model.reorder children", node); //$NON-NLS-1$
		}
	}

	/**
	 * Moves the node to the last slot unless the list is empty or a sorter is set.
	 */
	public void removeNode(GraphicalEditModel node) {
		if (isVisible())
			return;

		EList children = getChildren();
		if (children.isEmpty() || sorter != null)
			return;
		children.move(children.size() - 1, node);
		fireEvent("Model.reorder children", node); //$NON-NLS-1$
	}

	/**
	 * Moves each listed child to the end in turn, so the listed children finish at the tail in
	 * list order. Example: [A,B,C,D] with [B,A] becomes [A,C,D,B] and then [C,D,B,A]. Only an
	 * empty list stops it; the sorter is not checked here.
	 */
	public void setChildren(List newChildren) {
		if (isVisible())
			return;

		EList oldChildren = getChildren();
		if (oldChildren.isEmpty())
			return;
		int index = oldChildren.size() - 1;
		for (int i = 0; i < newChildren.size(); i++) {
			GraphicalEditModel child = (GraphicalEditModel) newChildren.get(i);
			oldChildren.move(index, child);
		}
		fireEvent("Model.reorder children", oldChildren); //$NON-NLS-1$
	}

	public boolean isConnectedTo(GraphicalEditModel node) {
		return false;
	}

	/**
	 * Stops at the first connection that returns false and reports false. It reports true when
	 * every connection succeeds or there are none.
	 */
	public boolean importFrom(Toggle toggle, IProgressMonitor monitor) {
		for (Iterator iterator = getConnections().iterator(); iterator
				.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iterator.next();
			if (model.importFrom(toggle, monitor) == false)
				return false;
		}
		return true;
	}

	/**
	 * Returns DISABLED at the first connection whose result is not enabled, and ENABLED otherwise,
	 * including when there are no connections.
	 */
	public Toggle exportTo(IProgressMonitor monitor) {
		for (Iterator iterator = getConnections().iterator(); iterator
				.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iterator.next();
			if (model.exportTo(monitor).isEnabled() == false)
				return Toggle.DISABLED;
		}
		return Toggle.ENABLED;
	}

	public void setProperty2(String name, Object newValue) {
		if (attributes == null)
			attributes = new HashMap();
		attributes.put(name, newValue);

	}

	/**
	 * Detaches this model from its parent through removeChild, which notifies the wires and fires
	 * "Model.children", and then refreshes itself.
	 */
	public void onActivate() {
		if (getParent() != null)
			getParent().removeChild(this);
		else
			LogManager.debug(EMPTY_STRING);

		refresh4();
	}

	/**
	 * The child's wires are told first through onActivate, then the child leaves the containment
	 * list (clearing its container) and is refreshed before "Model.children" fires.
	 */
	public void removeChild(GraphicalEditModel child) {
		if (isVisible())
			return;

		EList children = getChildren();
		if (children.isEmpty())
			return;

		for (Iterator iterator = child.getConnections().iterator(); iterator
				.hasNext();) {
			WireEditModel model = (WireEditModel) iterator.next();
			model.onActivate();
		}

		children.remove(child);
		child.refresh4();
		fireEvent("Model.children", child); //$NON-NLS-1$
	}

	public void dispose() {
		if (isVisible())
			return;
		// Iterates over a copy because removeChild shrinks the children list during the loop.
		List children = new ArrayList(getChildren());
		for (int i = 0; i < children.size(); i++) {
			GraphicalEditModel child = (GraphicalEditModel) children.get(i);
			removeChild(child);
		}
	}

	public void setToolTip(String name) {
		if (attributes == null)
			return;

		attributes.remove(name);
	}

	/**
	 * Compares against a copy of the current location and stores a copy of the new point, so later
	 * changes to the caller's point have no effect. A change sends an EMF SET on feature 9 and a
	 * "Model.location" property change.
	 */
	public void setPosition(Point newLocation2) {
		if (isVisible())
			return;
		if (getCenter2().equals(newLocation2))
			return;

		Point oldLocation = location;
		location = new Point(newLocation2);

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, oldLocation, location));
		firePropertyChange("Model.location", oldLocation, //$NON-NLS-1$
				this.location);
	}

	public void updateBounds() {
		// Only resets the timestamp to NO_TIMESTAMP; the bounds themselves are not changed.
		setIdentifier(NO_TIMESTAMP);
	}

	/**
	 * Scales a copy of the location and stores it through setLocation. Example: (10,4) scaled by
	 * 1.5 and 1.5 becomes (15,6). A null location leaves the node untouched.
	 */
	public void scaleBy(float fx, float fy) {
		if (isVisible())
			return;
		if (location == null)
			return;

		setLocation(new Point(location).scale(fx, fy));
	}

	public void setScale(float factor) {
		if (isVisible())
			return;

		scaleBy(factor, factor);
	}

	/**
	 * Moves the node one slot toward the front. Example: [A,B,C] with C gives [A,C,B]. Nothing
	 * happens for the first child, an empty list or an active sorter.
	 */
	public void addSibling(GraphicalEditModel newNode) {
		if (isVisible())
			return;

		EList children = getChildren();
		if (children.isEmpty() || sorter != null)
			return;

		int oldParentIndex = children.indexOf(newNode);
		if (oldParentIndex > 0) {
			children.move(oldParentIndex - 1, newNode);
			fireEvent("Model.reorder children", newNode); //$NON-NLS-1$
		}
	}

	@Override
	public void handleMessage(Message message) {
		// Passes the message to every child, then to every connection (inputs before outputs), and
		// finally to the inherited handler.
		for (ListIterator iterator = getChildren().listIterator(); iterator
				.hasNext();) {
			GraphicalEditModel child = (GraphicalEditModel) iterator.next();
			child.handleMessage(message);
		}
		for (Iterator iterator = getConnections().iterator(); iterator
				.hasNext();) {
			GraphicalEditModel connection = (GraphicalEditModel) iterator
					.next();
			connection.handleMessage(message);
		}
		super.handleMessage(message);
	}

	/**
	 * Moves the node to the first slot unless the list is empty or a sorter is set.
	 */
	public void removeSibling(GraphicalEditModel newNode) {
		if (isVisible())
			return;

		EList children = getChildren();
		if (children.isEmpty() || sorter != null)
			return;

		children.move(0, newNode);
		fireEvent("Model.reorder children", newNode); //$NON-NLS-1$
	}

	/**
	 * Moves the listed children to the front in the given order. Example: [A,B,C,D] with [C,A]
	 * gives [C,A,B,D].
	 */
	public void addAllChildren(List editParts) {
		if (isVisible())
			return;

		EList children = getChildren();
		if (children.isEmpty() || sorter != null)
			return;

		int index = 0;
		for (int i = 0; i < editParts.size(); i++) {
			GraphicalEditModel child = (GraphicalEditModel) editParts.get(i);
			children.move(index++, child);
		}
		fireEvent("Model.reorder children", children); //$NON-NLS-1$
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text, so its unloaded fields are not shown.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", backgroundRGB: "); //$NON-NLS-1$
		result.append(backgroundRGB);
		result.append(", foregroundRGB: "); //$NON-NLS-1$
		result.append(foregroundRGB);
		result.append(", location: "); //$NON-NLS-1$
		result.append(location);
		result.append(", size: "); //$NON-NLS-1$
		result.append(size);
		result.append(", fontInfo: "); //$NON-NLS-1$
		result.append(fontInfo);
		result.append(", timstampe: "); //$NON-NLS-1$
		result.append(timestamp);
		result.append(", viewFrozen: "); //$NON-NLS-1$
		result.append(viewFrozen);
		result.append(", displayName: "); //$NON-NLS-1$
		result.append(displayName);
		result.append(", stereotype: "); //$NON-NLS-1$
		result.append(stereotype);
		result.append(", taggedValues: "); //$NON-NLS-1$
		result.append(taggedValues);
		result.append(", links: "); //$NON-NLS-1$
		result.append(links);
		result.append(", state: "); //$NON-NLS-1$
		result.append(state);
		result.append(", viewSorter: "); //$NON-NLS-1$
		result.append(viewSorter);
		result.append(", description: "); //$NON-NLS-1$
		result.append(description);
		result.append(", autoLocated: "); //$NON-NLS-1$
		result.append(autoLocated);
		result.append(')');
		return result.toString();
	}

	public int getStereotypeCount() {
		return 0;
	}

	public void setDefaultStereotypeIndex(int index) {
		return;
	}

	public Point toAbsolute(Point point) {
		return toRelative(point.x, point.y);
	}

	public Point toRelative(int dx, int dy) {
		moveTo(location.x + dx, location.y + dy);
		return getCenter2();
	}

	/**
	 * Translates the given point in place by this model's location and every ancestor's location,
	 * and returns the same object. Example: (1,1) with own (10,5) and parent (100,50) gives
	 * (111,56).
	 */
	public Point snapToGrid(Point offset) {
		for (GraphicalEditModel parent = this; parent != null; parent = parent
				.getParent())
			offset.translate(parent.getCenter2());
		return offset;
	}

	/**
	 * Changes the given rectangle in place in the same way as snapToGrid and returns it. getBounds
	 * uses this from the parent side.
	 */
	public Rectangle clipTo(Rectangle size) {
		for (GraphicalEditModel parent = this; parent != null; parent = parent
				.getParent())
			size.translate(parent.getCenter2());
		return size;
	}

	/**
	 * Forwards validation to every connection, inputs first and then outputs.
	 */
	public void validate(IProgressMonitor monitor) {
		for (Iterator iterator = getConnections().iterator(); iterator
				.hasNext();) {
			GraphicalEditModel connection = (GraphicalEditModel) iterator
					.next();
			connection.validate(monitor);
		}
	}

	@Override
	public PropertyChangeSupport getChangeSupport() {
		// Created on first use, so every caller shares one support object bound to this model.
		if (changeSupport == null)
			changeSupport = new PropertyChangeSupport(this);
		return changeSupport;
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getGraphicalEditModel();
	}

	/**
	 * Returns the child unchanged and does nothing when this model is frozen or read-only, or when
	 * the child is already present. An index outside 0 to size-1 appends; for example, index 3
	 * with three children appends. Adding moves the child out of its old parent, which is then
	 * asked to activate, before the optional sort and the "Model.children" event.
	 */
	public final GraphicalEditModel insertChild(
			GraphicalEditModel newChildModel, int index, boolean sort) {
		if (isVisible())
			return newChildModel;

		EList children = getChildren();
		if (children.contains(newChildModel))
			return newChildModel;

		GraphicalEditModel oldParent = newChildModel.getParent();
		if (index >= 0 && index < children.size()) {
			children.add(index, newChildModel);
		} else {
			children.add(newChildModel);
		}
		if (oldParent != null)
			oldParent.activate();
		if (sort)
			this.sortChildren();
		fireEvent("Model.children", newChildModel); //$NON-NLS-1$
		return newChildModel;
	}

	/**
	 * The lookup resolves a proxied link first, so the listener is registered on the real linked
	 * model.
	 */
	@Override
	public void setChangeListener(PropertyChangeListener listener) {
		if (changeListener == listener)
			return;
		// Move the listener registration over to the linked model as well
		GraphicalEditModel diagram = getOwnerDiagram();
		if (diagram != null) {
			if (changeListener != null)
				diagram.removePropertyListener(changeListener);
			if (listener != null)
				diagram.addPropertyListener(listener);
		}
		super.setChangeListener(listener);
	}

	@Override
	public PropertyChangeListener getChangeListener() {
		PropertyChangeListener listener = super.getChangeListener();
		// Lazily create and register a listener when none is set
		if (changeListener == null) {
			listener = this.getFontSize();
			super.setChangeListener(listener);
		}
		return listener;
	}

	/**
	 * Each call builds a new EditModelAdapter for this model.
	 */
	public PropertyChangeListener getFontSize() {
		return new EditModelAdapter(this);
	}

	public void setLocationValue(Point newLocation) {
		// Unlike setPosition, this stores the given point itself and skips the read-only check.
		location = newLocation; // Set but do not fire prop
	}

	/**
	 * Sorts a snapshot array with the comparator and then moves elements to the front from last to
	 * first, so the list ends in sorted order. Example: sorted [A,B,C] moves C, then B, then A to
	 * index 0, giving [A,B,C].
	 */
	public void sortChildren() {
		EList children = getChildren();
		if (sorter == null || children.isEmpty())
			return;
		Object[] elements = children.toArray();
		Arrays.sort(elements, sorter);
		for (int i = elements.length - 1; i >= 0; i--) {
			children.move(0, elements[i]);
		}
		fireEvent("Model.reorder children", children); //$NON-NLS-1$
	}

	private static void addMember(GraphicalEditModel editModel) {
		// clear the timestamp
		editModel.updateBounds();
		// recurse over all children
		for (ListIterator iterator = editModel.getChildren().listIterator(); iterator
				.hasNext();) {
			GraphicalEditModel child = (GraphicalEditModel) iterator.next();
			// Connections are visited too, so a wire held in both input and output lists is reset
			// twice. Wires' own children are reached through the same recursion.
			addMember(child);
		}
		// recurse over all connections
		for (Iterator iterator = editModel.getConnections().iterator(); iterator
				.hasNext();) {
			GraphicalEditModel connection = (GraphicalEditModel) iterator
					.next();
			addMember(connection);
		}
	}

	/**
	 * Stops descending at the first level of each branch that has a match. Example: if D's child C
	 * matches, C's children are not examined. If no child of D matches, every child's subtree is
	 * searched.
	 */
	private static void collectDescendantsOfType(GraphicalEditModel diagram,
			Class type, Vector children) {
		boolean foundSomeChild = false;
		for (Iterator iterator = diagram.getChildren().iterator(); iterator
				.hasNext();) {
			Object child = iterator.next();
			if (type.isInstance(child)) {
				foundSomeChild = true;
				children.addElement(child);
			}
		}
		if (!foundSomeChild) {
			for (Iterator iterator = diagram.getChildren().iterator(); iterator
					.hasNext();) {
				GraphicalEditModel child = (GraphicalEditModel) iterator.next();
				collectDescendantsOfType(child, type, children);
			}
		}
	}

	/**
	 * Same per-branch rule as collectDescendantsOfType, counting only SchemaEditModel children
	 * that have a model element as matches.
	 */
	private static void collectSchemaModels(GraphicalEditModel diagram,
			Vector children) {
		boolean foundSomeChild = false;
		for (Iterator iterator = diagram.getChildren().iterator(); iterator
				.hasNext();) {
			Object child = iterator.next();
			if (child instanceof SchemaEditModel) {
				SchemaEditModel schemaModel = (SchemaEditModel) child;
				if (schemaModel.getModelElement() != null) {
					foundSomeChild = true;
					children.addElement(child);
				}
			}
		}
		if (!foundSomeChild) {
			for (Iterator iterator = diagram.getChildren().iterator(); iterator
					.hasNext();) {
				GraphicalEditModel child = (GraphicalEditModel) iterator.next();
				collectSchemaModels(child, children);
			}
		}
	}

	/**
	 * Looks only at this model's own output wires, not at wires owned by its descendants, and adds
	 * each target end that is an instance of the type.
	 */
	private static void collectWireEndsOfType(GraphicalEditModel diagram,
			Class type, Vector children) {
		for (Iterator iterator = diagram.getLabels().iterator(); iterator
				.hasNext();) {
			WireEditModel wire = (WireEditModel) iterator.next();
			WireEndEditModel wireEnd = wire.getTargetEnd();
			if (type.isInstance(wireEnd))
				children.addElement(wireEnd);
		}
	}

	/**
	 * Like collectWireEndsOfType, but keeps target ends that have a model element instead of
	 * checking their type.
	 */
	private static void collectWireEnds(GraphicalEditModel diagram,
			Vector children) {
		for (Iterator iterator = diagram.getLabels().iterator(); iterator
				.hasNext();) {
			WireEditModel wire = (WireEditModel) iterator.next();
			WireEndEditModel wireEnd = wire.getTargetEnd();
			if (wireEnd.getModelElement() != null)
				children.addElement(wireEnd);
		}
	}
}
