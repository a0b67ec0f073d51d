/*
 * Holds the diagram-level state of an EMF edit model on top of ModuleEditModelImpl: options,
 * board, zoom, scroll values, a title label, a string map, a hidden-element set and a grid value.
 * These are features 31 to 44, added after the inherited features 0 to 30. Most setters store a
 * value and then send an EMF SET notification, but only when eNotificationRequired says someone
 * listens. The reflective methods eGet, eSet, eIsSet and eUnset map each feature number to the
 * matching accessor and pass unknown numbers to the dynamic handlers. Board and options are
 * contained objects whose back-links are kept through the eInverseAdd and eInverseRemove pair.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.RGB;

/**
 * Subclasses must still supply what the shown code calls but does not define, such as
 * getDefaultOptions, and they inherit its feature numbering, so numbers 31 to 44 here must stay in
 * step with the DiagramEditModel EClass returned by eStaticClass.
 */
public abstract class AbstractDiagramEditModel extends ModuleEditModelImpl implements DiagramEditModel {
	/**
	 * Feature 33, held as a contained object, so assign it through setBoard to keep the board's
	 * container link in step; basicSetBoard alone skips the inverse calls.
	 */
	public Board board = null;
	/**
	 * Feature 32; getOptions fills it lazily, so a null here does not mean readers see null.
	 */
	public DiagramOptions options = null;
	/**
	 * Feature 42, a string-to-string EMap created on first call to getProperties2 with this object
	 * as owner, so map changes notify against feature 42.
	 */
	public EMap attributes2 = null;
	/**
	 * Feature 43; getHiddenElements replaces null with an empty set on first read, while
	 * setHiddenElements may store null again.
	 */
	public HashSet modelWires = null;
	public LabelObjectEditModel labelEditModel = null;
	public String key = null;
	public String metadata = null;
	public boolean initialized = false;
	/**
	 * Feature 37; eIsSet compares it exactly with 1.0, so any other value, however close, counts
	 * as set.
	 */
	public double zoom = 1.0;
	public int scrolledX = 0;
	public int scrolledY = 0;
	public int showWireOptions = 0;
	public int tag = 0;
	/**
	 * Plain list behind addLink, removeLink and getContents; it is not an EMF feature, so changes
	 * to it send no notifications and do not appear in eGet.
	 */
	private ArrayList listeners = new ArrayList();

	/**
	 * Reference value for depth (feature 44): eUnset writes it back and eIsSet reports the feature
	 * set only when depth differs from it.
	 */
	public final static int DEFAULT_DEPTH = 2;
	public int depth = DEFAULT_DEPTH;

	/**
	 * Read and written only through isGridVisible and setGridVisible; reinitialize may clear it
	 * after asking the user.
	 */
	public boolean confirmOnLoad = false;
	public boolean enabled = true;
	/**
	 * Returned by isRulerVisible; setRulerVisible ignores its argument, so this stays true unless
	 * the public field is written directly.
	 */
	public boolean persistable = true;

	/**
	 * Reference values that eUnset restores and eIsSet compares against; a null default makes
	 * eIsSet test the field for non-null instead of calling equals.
	 */
	public final static String DEFAULT_METADATA = null;
	public final static boolean DEFAULT_INITIALIZED = false;
	public final static int DEFAULT_SHOW_WIRE_OPTIONS = 0;
	public final static double DEFAULT_ZOOM = 1.0;
	public final static int DEFAULT_SCROLLED_X = 0;
	public final static int DEFAULT_SCROLLED_Y = 0;
	public final static int DEFAULT_TAG = 0;
	public final static String DEFAULT_KEY = null;
	public final static HashSet DEFAULT_MODEL_WIRES = null;
	public final static boolean DEFAULT_ENABLED = true;
	public final static boolean DEFAULT_PERSISTABLE = true;

	/**
	 * Keeps the contained board and its container link consistent: the old board is detached, the
	 * new one attached, the field set, and all resulting notifications sent together in one
	 * dispatch.
	 */
	public void setBoard(Board board) {
		if (board != this.board) {
			NotificationChain msgs = null;
			// -34 is -1 minus feature 33, the EMF way of telling a contained object which
			// container feature is letting it go; no inverse class is needed for this encoding.
			if (this.board != null)
				msgs = ((InternalEObject) this.board)
						.eInverseRemove(
								this,
								-34,
								null, msgs);
			// Attaching the new board first removes it from any earlier container, so it is never
			// held by two containers at once.
			if (board != null)
				msgs = ((InternalEObject) board)
						.eInverseAdd(
								this,
								-34,
								null, msgs);
			// The field changes only after both inverse calls, so the old board's detach and the
			// new board's attach both see the earlier state.
			msgs = basicSetBoard(board, msgs);
			// msgs stays null when nothing produced a notification, for example when no listener
			// is attached, so dispatch is skipped.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired()) {
			// Passing the same board again still sends a SET with equal old and new values, which
			// EMF listeners treat as a touch.
			eNotify(new ENotificationImpl(this, Notification.SET,
					33, board,
					board));
		}
	}

	public Board getBoard() {
		return board;
	}

	/**
	 * Hands out the live listener list, not a copy, so a caller that changes it changes what
	 * addLink and removeLink manage.
	 */
	public Collection getContents() {
		return listeners;
	}

	/**
	 * Works like setBoard for feature 32: -33 is -1 minus 32, and the notifications gathered from
	 * both inverse calls and basicSetOptions are dispatched once.
	 */
	public void setOptions(DiagramOptions options) {
		if (options != this.options) {
			NotificationChain msgs = null;
			if (this.options != null)
				msgs = ((InternalEObject) this.options)
						.eInverseRemove(
								this,
								-33,
								null, msgs);
			if (options != null)
				msgs = ((InternalEObject) options)
						.eInverseAdd(
								this,
								-33,
								null, msgs);
			msgs = basicSetOptions(options, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					32,
					options, options));
		}
	}

	public DiagramOptions getOptions() {
		// Assigns the default straight into the field, bypassing setOptions, so no notification
		// fires and no inverse add is made; after the first call eIsSet(32) reports true.
		if (this.options == null) {
			this.options = getDefaultOptions();
		}
		return this.options;
	}

	public GraphicalEditModel getOwnerModel() {
		return this;
	}

	public EMap getProperties2() {
		// Created only when first asked for; eIsSet(42) checks for null before isEmpty so that
		// probing the feature does not create the map.
		if (attributes2 == null) {
			attributes2 = new EcoreEMap(
					EcorePackage.eINSTANCE.getEStringToStringMapEntry(),
					EStringToStringMapEntryImpl.class,
					this,
					42);
		}
		return attributes2;
	}

	/**
	 * Stores feature 35 in the field named initialized; isModified3 reads it back.
	 */
	public void setModified(boolean newInitialized) {
		boolean oldInitialized = initialized;
		initialized = newInitialized;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					35,
					oldInitialized, initialized));
	}

	public boolean isModified3() {
		return initialized;
	}

	/**
	 * Writes feature 41 into key; getNote2 is the matching reader.
	 */
	public void setTitle3(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					41, oldKey, key));
	}

	public String getNote2() {
		return key;
	}

	/**
	 * Writes feature 34 into metadata; getLabel is the matching reader.
	 */
	public void setNote2(String newMetadata) {
		String oldMetadata = metadata;
		metadata = newMetadata;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					34, oldMetadata,
					metadata));
	}

	public String getLabel() {
		return metadata;
	}

	/**
	 * Stores the given set as is, null included; the next getHiddenElements call then creates a
	 * fresh empty set without notifying.
	 */
	public void setHiddenElements(HashSet newModelWires) {
		HashSet oldModelWires = modelWires;
		modelWires = newModelWires;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					43,
					oldModelWires, modelWires));
	}

	public HashSet getHiddenElements() {
		if (modelWires == null) {
			modelWires = new HashSet();
		}
		return modelWires;
	}

	/**
	 * Returns true for every save option except IN_MEMORY; getOptions may create the default
	 * options as a side effect.
	 */
	public boolean isLocked3() {
		if (getOptions().getSaveOption() != DiagramSaveOption.IN_MEMORY) {
			return true;
		}
		return false;
	}

	/**
	 * Feature 38 is held in scrolledX and read back by getWidth; setHeight and getHeight pair in
	 * the same way with scrolledY as feature 39.
	 */
	public void setWidth(int newScrolledX) {
		int oldScrolledX = scrolledX;
		scrolledX = newScrolledX;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					38,
					oldScrolledX, scrolledX));
	}

	public int getWidth() {
		return scrolledX;
	}

	public void setHeight(int newScrolledY) {
		int oldScrolledY = scrolledY;
		scrolledY = newScrolledY;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					39,
					oldScrolledY, scrolledY));
	}

	public int getHeight() {
		return scrolledY;
	}

	/**
	 * Feature 36 is held in showWireOptions and read back by getX; setY and getY use tag as
	 * feature 40.
	 */
	public void setX(int newShowWireOptions) {
		int oldShowWireOptions = showWireOptions;
		showWireOptions = newShowWireOptions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					36,
					oldShowWireOptions, showWireOptions));
	}

	public int getX() {
		return showWireOptions;
	}

	public void setY(int newTag) {
		int oldTag = tag;
		tag = newTag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					40, oldTag, tag));
	}

	public int getY() {
		return tag;
	}

	/**
	 * Creates the title label on first use, registers it through setTitleLabel so feature 31
	 * notifies, and adds it as a child; only then can the title be set and the label updated.
	 */
	public void setAuthor(String title) {
		if (labelEditModel == null) {
			setTitleLabel((LabelObjectEditModel) LabelObjectEditModelBuilder.instance
					.createModel(this));
			// A second call finds labelEditModel set and skips this block, so the label is added
			// as a child at most once per model.
			addChild(labelEditModel);
		}
		labelEditModel.setTitle(title);
		labelEditModel.updateLabel();
	}

	/**
	 * Only the reference is stored; unlike setAuthor, this does not add the label as a child.
	 */
	public void setTitleLabel(LabelObjectEditModel newLabelEditModel) {
		LabelObjectEditModel oldLabelEditModel = labelEditModel;
		labelEditModel = newLabelEditModel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31,
					oldLabelEditModel, labelEditModel));
	}

	/**
	 * Reading may replace a proxy with the resolved object; peekLabelEditModel returns the stored
	 * value without resolving.
	 */
	public LabelObjectEditModel getTitleLabel() {
		if (labelEditModel != null && labelEditModel.eIsProxy()) {
			LabelObjectEditModel oldLabelEditModel = labelEditModel;
			labelEditModel = (LabelObjectEditModel) eResolveProxy((InternalEObject) labelEditModel);
			// RESOLVE is sent only when resolution produced a different object; an unresolvable
			// proxy comes back unchanged and stays silent.
			if (labelEditModel != oldLabelEditModel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(
							this,
							Notification.RESOLVE,
							31,
							oldLabelEditModel, labelEditModel));
			}
		}
		return labelEditModel;
	}

	public void setZoom(double newZoom) {
		double oldZoom = zoom;
		zoom = newZoom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					37, oldZoom, zoom));
	}

	public double getZoom() {
		return zoom;
	}

	/**
	 * Duplicates are kept, because listeners is a list; removeLink drops only the first match.
	 */
	public void addLink(ChangeListener2 listener) {
		listeners.add(listener);
	}

	public LabelObjectEditModel peekLabelEditModel() {
		return labelEditModel;
	}

	/**
	 * Sets the field and appends its notification to the chain without dispatching; callers such
	 * as setBoard and eInverseRemove dispatch later.
	 */
	public NotificationChain basicSetBoard(Board newBoard,
			NotificationChain msgs) {
		Board oldBoard = board;
		board = newBoard;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					33,
					oldBoard, newBoard);
			// With no chain yet, this notification becomes the head; otherwise it is added so one
			// dispatch covers all changes.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same chaining as basicSetBoard, for feature 32.
	 */
	public NotificationChain basicSetOptions(DiagramOptions newOptions,
			NotificationChain msgs) {
		DiagramOptions oldOptions = options;
		options = newOptions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					32,
					oldOptions, newOptions);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaches this object from its current container by asking the container to run its own
	 * inverse removal.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			// Container feature 0 is the parent link; the container is told to remove this object
			// from its feature 1, read against GraphicalEditModel, which the eGet switch maps to
			// children.
			case 0:
				return eContainer.eInverseRemove(
						this,
						1,
						GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container feature means containment without an opposite; -1 minus the stored
		// value gives the container's own feature number, for example -34 gives 33.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null,
				msgs);
	}

	// features 0 to 30 are inherited, 31 to 44 belong to this class
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Dispatch relies on the derived feature number, so it holds for subclasses whose EClass
		// appends more features after 44.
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
			// With resolve false the raw reference is returned, so a proxy is not loaded; the same
			// pattern is used for features 5, 22, 24 and 31.
			if (resolve)
				return getSnapGuide();
			return getRawVerticalGuide();
		case 5:
			if (resolve)
				return getGuide();
			return getRawHorizontalGuide();
		case 6:
			return getTitle();
		case 7:
			return getBackgroundRGB();
		case 8:
			return getForegroundRGB();
		case 9:
			return getCenter2();
		case 10:
			return getPreferredSize();
		case 11:
			return getFontInfo();
		case 12:
			// Primitive values are boxed because the reflective API returns Object; eSet unboxes
			// with casts, so a wrong wrapper type there throws ClassCastException.
			return new Long(getIdentifier());
		case 13:
			return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		case 14:
			return getDisplayName();
		case 15:
			return getComment();
		case 16:
			return getAttributes();
		case 17:
			return getExtraProperties();
		case 18:
			return getState();
		case 19:
			return getStyle();
		case 20:
			return getStatus();
		case 21:
			return getDiagramElements();
		case 22:
			if (resolve)
				return getOwnerDiagram();
			return getRawLinkedModel();
		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			if (resolve)
				return getEObject();
			return getRawModelElement();
		case 25:
			return getDocumentation();
		case 26:
			return getProject();
		case 27:
			return getNote();
		case 28:
			return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return getDomainFactory();
		case 30:
			return getDelegate();
		case 31:
			if (resolve)
				return getTitleLabel();
			return peekLabelEditModel();
		case 32:
			return getOptions();
		case 33:
			return getBoard();
		case 34:
			return getLabel();
		case 35:
			return isModified3() ? Boolean.TRUE : Boolean.FALSE;
		case 36:
			return new Integer(getX());
		case 37:
			return new Double(getZoom());
		case 38:
			return new Integer(getWidth());
		case 39:
			return new Integer(getHeight());
		case 40:
			return new Integer(getY());
		case 41:
			return getNote2();
		case 42:
			return getProperties2();
		case 43:
			return getHiddenElements();
		case 44:
			return new Integer(getGridWidth());
		}
		// Numbers outside 0 to 44 fall through to the dynamic feature store of the base
		// implementation.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Runs on this object when the other end of a bidirectional or containment link adds it, and
	 * updates only this side's field or list.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
			case 0:
				// A new parent first detaches this object from the old one, so the parent link and
				// the old parent's children list stay consistent.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(
						otherEnd, msgs);
			case 22:
				// Before taking a new linked model, the old one is told to drop this object from
				// its feature 21, so no stale back-reference remains.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel)
							.eInverseRemove(
									this,
									21,
									GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID,
					inverseFeatureClass, msgs);
		}
		// A negative feature number means a container without an opposite; the object again leaves
		// any current container first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called from the other end during removal, so each case clears only local state and does not
	 * call back, which would loop.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
			case 0:
				return eBasicSetContainer(null,
						0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd,
						msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(
						otherEnd, msgs);
			case 22:
				return basicSetLinkedModel((GraphicalEditModel) null, msgs);
			// Clearing options or board here is how a contained object leaving through another
			// path updates this container.
			case 32:
				return basicSetOptions((DiagramOptions) null, msgs);
			case 33:
				return basicSetBoard((Board) null, msgs);
			case 42:
				return ((InternalEList) getProperties2()).basicRemove(otherEnd,
						msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID,
					inverseFeatureClass, msgs);
		}
		// Negative numbers denote a container without an opposite; the container link is simply
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * A feature counts as set when it differs from the value eUnset would restore, so eIsSet is
	 * false right after eUnset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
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
			// The title counts as set whenever it is not the empty string that eUnset writes back.
			return !"".equals(name);
		case 7:
			return defaultBackgroundRGB == null ? backgroundRGB != null
					: !defaultBackgroundRGB
							.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null
					: !defaultForegroundRGB
							.equals(foregroundRGB);
		case 9:
			return defaultLocation == null ? location != null
					: !defaultLocation
							.equals(location);
		case 10:
			return defaultSize == null ? size != null
					: !defaultSize.equals(size);
		case 11:
			return defaultFontInfo == null ? fontInfo != null
					: !defaultFontInfo.equals(fontInfo);
		case 12:
			// -1 is the value eUnset writes for the identifier, so any other timestamp counts as
			// set.
			return timestamp != -1L;
		case 13:
			return viewFrozen;
		case 14:
			return defaultDisplayName == null ? displayName != null
					: !defaultDisplayName
							.equals(displayName);
		case 15:
			return defaultStereotype == null ? stereotype != null
					: !defaultStereotype
							.equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? taggedValues != null
					: !defaultTaggedValues
							.equals(taggedValues);
		case 17:
			return defaultLinks == null ? links != null
					: !defaultLinks
							.equals(links);
		case 18:
			return state != defaultState;
		case 19:
			return defaultSorter == null ? viewSorter != null
					: !defaultSorter
							.equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null
					: !defaultDescription
							.equals(description);
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated;
		case 24:
			return modelElement != null;
		case 25:
			return DEFAULT_ID == null ? modelId != null
					: !DEFAULT_ID
							.equals(modelId);
		case 26:
			return DEFAULT_PROJECT == null ? project != null
					: !DEFAULT_PROJECT
							.equals(project);
		case 27:
			return !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null
					: !DEFAULT_DOMAIN_FACTORY
							.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
					: !DEFAULT_DELEGATE_MODEL
							.equals(delegateModel);
		case 31:
			return labelEditModel != null;
		case 32:
			return options != null;
		case 33:
			return board != null;
		case 34:
			return DEFAULT_METADATA == null ? metadata != null
					: !DEFAULT_METADATA.equals(metadata);
		case 35:
			return initialized;
		case 36:
			return showWireOptions != 0;
		case 37:
			return zoom != 1.0;
		case 38:
			return scrolledX != 0;
		case 39:
			return scrolledY != 0;
		case 40:
			return tag != 0;
		case 41:
			return DEFAULT_KEY == null ? key != null : !DEFAULT_KEY
					.equals(key);
		case 42:
			// Lists and maps count as set only when they exist and are non-empty; the null check
			// avoids creating them.
			return attributes2 != null && !attributes2.isEmpty();
		case 43:
			return DEFAULT_MODEL_WIRES == null ? modelWires != null
					: !DEFAULT_MODEL_WIRES.equals(modelWires);
		case 44:
			// With DEFAULT_DEPTH at 2, a grid width of 2 counts as unset even if it was set
			// explicitly.
			return depth != DEFAULT_DEPTH;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * List-valued features are replaced by clearing and then adding all elements, so the list
	 * object keeps its identity; newValue must be a Collection.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) newValue);
			return;
		case 1:
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 2:
			getLabels().clear();
			getLabels().addAll((Collection) newValue);
			return;
		case 3:
			getLinks().clear();
			getLinks().addAll((Collection) newValue);
			return;
		case 4:
			setSnapGuide((Guide) newValue);
			return;
		case 5:
			setGuide((Guide) newValue);
			return;
		case 6:
			setTitle((String) newValue);
			return;
		case 7:
			setForeground((RGB) newValue);
			return;
		case 8:
			setBackgroundRGB((RGB) newValue);
			return;
		case 9:
			setLocation((Point) newValue);
			return;
		case 10:
			setPreferredSize((Dimension) newValue);
			return;
		case 11:
			setFontInfo((FontInfo) newValue);
			return;
		case 12:
			setIdentifier(((Long) newValue).longValue());
			return;
		case 13:
			setVisible(((Boolean) newValue).booleanValue());
			return;
		case 14:
			setDisplayName((String) newValue);
			return;
		case 15:
			setComment((String) newValue);
			return;
		case 16:
			setExtraProperties((Properties) newValue);
			return;
		case 17:
			setProperties((Properties) newValue);
			return;
		case 18:
			setState((EditModelState) newValue);
			return;
		case 19:
			setStyle((ChainedComparator) newValue);
			return;
		case 20:
			setStatus((String) newValue);
			return;
		case 21:
			getDiagramElements().clear();
			getDiagramElements().addAll((Collection) newValue);
			return;
		case 22:
			setOwner((GraphicalEditModel) newValue);
			return;
		case 23:
			setLocked(((Boolean) newValue).booleanValue());
			return;
		case 24:
			setEObject((EObject) newValue);
			return;
		case 25:
			setDocumentation((String) newValue);
			return;
		case 26:
			setProject((IProject) newValue);
			return;
		case 27:
			setNote((String) newValue);
			return;
		case 28:
			setVisible2(((Boolean) newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory) newValue);
			return;
		case 30:
			replaceDelegate((IDelegateModel) newValue);
			return;
		case 31:
			setTitleLabel((LabelObjectEditModel) newValue);
			return;
		case 32:
			setOptions((DiagramOptions) newValue);
			return;
		case 33:
			setBoard((Board) newValue);
			return;
		case 34:
			setNote2((String) newValue);
			return;
		case 35:
			setModified(((Boolean) newValue).booleanValue());
			return;
		case 36:
			setX(((Integer) newValue).intValue());
			return;
		case 37:
			setZoom(((Double) newValue).doubleValue());
			return;
		case 38:
			setWidth(((Integer) newValue).intValue());
			return;
		case 39:
			setHeight(((Integer) newValue).intValue());
			return;
		case 40:
			setY(((Integer) newValue).intValue());
			return;
		case 41:
			setTitle3((String) newValue);
			return;
		case 42:
			// getProperties2 creates the map if needed, so setting feature 42 always leaves a
			// non-null map.
			getProperties2().clear();
			getProperties2().addAll((Collection) newValue);
			return;
		case 43:
			setHiddenElements((HashSet) newValue);
			return;
		case 44:
			setGridWidth(((Integer) newValue).intValue());
			return;
		}
		// Unknown features are passed to the dynamic store, mirroring eGet.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to the reference value that eIsSet compares against.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) null);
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
			setSnapGuide((Guide) null);
			return;
		case 5:
			setGuide((Guide) null);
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
			// -1 is the value eIsSet(12) treats as unset.
			setIdentifier(-1);
			return;
		case 13:
			setVisible(false);
			return;
		case 14:
			setDisplayName(defaultDisplayName);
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
			setOwner((GraphicalEditModel) null);
			return;
		case 23:
			setLocked(false);
			return;
		case 24:
			setEObject((EObject) null);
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
			setTitleLabel((LabelObjectEditModel) null);
			return;
		case 32:
			setOptions((DiagramOptions) null);
			return;
		case 33:
			setBoard((Board) null);
			return;
		case 34:
			setNote2(DEFAULT_METADATA);
			return;
		case 35:
			setModified(DEFAULT_INITIALIZED);
			return;
		case 36:
			setX(DEFAULT_SHOW_WIRE_OPTIONS);
			return;
		case 37:
			setZoom(DEFAULT_ZOOM);
			return;
		case 38:
			setWidth(DEFAULT_SCROLLED_X);
			return;
		case 39:
			setHeight(DEFAULT_SCROLLED_Y);
			return;
		case 40:
			setY(DEFAULT_TAG);
			return;
		case 41:
			setTitle3(DEFAULT_KEY);
			return;
		case 42:
			getProperties2().clear();
			return;
		case 43:
			setHiddenElements(DEFAULT_MODEL_WIRES);
			return;
		case 44:
			// Restores a grid width of 2 through setGridWidth, so the change notifies like any
			// other set.
			setGridWidth(DEFAULT_DEPTH);
			return;
		}
		// Unknown features are unset in the dynamic store.
		eDynamicUnset(eFeature);
	}

	/**
	 * The title is derived again from the resource name after each child is added; without a
	 * resource it stays as it is.
	 */
	public void addChild2(GraphicalEditModel model) {
		super.addChild2(model);
		deriveNameFromResource();
	}

	/**
	 * Sets the hidden-element set to itself: this creates it if null and sends a SET whose old and
	 * new values are the same set.
	 */
	public void clearSelection() {
		setHiddenElements(getHiddenElements());
	}

	public void refresh2() {
		finishUpdate();
	}

	/**
	 * Removes the first equal entry only; an unknown listener is ignored.
	 */
	public void removeLink(ChangeListener2 listener) {
		listeners.remove(listener);
	}

	/**
	 * A proxy prints only the superclass text and skips the attribute values.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (metadata: ");
		result.append(metadata);
		result.append(", initialized: ");
		result.append(initialized);
		result.append(", showWireOptions: ");
		result.append(showWireOptions);
		result.append(", zoom: ");
		result.append(zoom);
		result.append(", scrolledX: ");
		result.append(scrolledX);
		result.append(", scrolledY: ");
		result.append(scrolledY);
		result.append(", tag: ");
		result.append(tag);
		result.append(", key: ");
		result.append(key);
		result.append(", modelWires: ");
		result.append(modelWires);
		result.append(')');
		return result.toString();
	}

	/**
	 * Intentionally has no body: properties passed here are not applied.
	 */
	public void applyProperties(Properties props) {
	}

	/**
	 * Always returns null; callers must handle the missing value.
	 */
	public Properties getDelegateProperties() {
		return null;
	}

	/**
	 * Takes the last URI segment and cuts it at the final dot: a resource named Order.umd gives
	 * the title Order, a.b.c gives a.b, and a name with no dot is used whole.
	 */
	public void deriveNameFromResource() {
		Resource res = eResource();
		if (res == null) {
			return;
		}
		String fileName = res.getURI().lastSegment();
		int index = fileName.lastIndexOf('.');
		if (index != -1) {
			fileName = fileName.substring(0, index);
		}
		// Goes through the overridden setTitle, so a name equal to the delegate's element name is
		// ignored.
		setTitle(fileName);
	}

	/**
	 * The model package name wins whenever it is non-null, even when it is empty.
	 */
	public String getBaseDisplayName() {
		if (modelPackageName != null) {
			return modelPackageName;
		}
		return super.getBaseDisplayName();
	}

	/**
	 * Grid width is the depth field, feature 44; the other grid and margin accessors below keep no
	 * state.
	 */
	public int getGridWidth() {
		return depth;
	}

	/**
	 * Sends a SET for feature 44 with old and new depth.
	 */
	public void setGridWidth(int gridWidth) {
		int oldValue = depth;
		depth = gridWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					44, oldValue,
					depth));
	}

	/**
	 * Supplies the EClass whose feature numbers the reflective switches depend on.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getDiagramEditModel();
	}

	/**
	 * This setter and the ones below ignore their argument, and their getters return the constant
	 * 0.
	 */
	public void setGridHeight(int v) {
	}

	public int getGridHeight() {
		return 0;
	}

	public void setMarginLeft(int v) {
	}

	public int getMarginLeft() {
		return 0;
	}

	public void setMarginTop(int v) {
	}

	public int getMarginTop() {
		return 0;
	}

	public void setDepth(int v) {
	}

	public int getDepth() {
		return 0;
	}

	public void setSpacing(int v) {
	}

	public int getSpacing() {
		return 0;
	}

	/**
	 * A title equal to the delegate's getElementName value is ignored. When the delegate returns a
	 * non-null value, str must be non-null, because it is the receiver of equals.
	 */
	public void setTitle(String str) {
		// The delegate is checked first; with no delegate, any value, null included, is passed
		// straight to the superclass.
		IDelegateModel delegate = getDelegate();
		if (delegate != null) {
			String origtitle = delegate.getElementName();
			if (origtitle != null && str.equals(origtitle)) {
				return;
			}
		}
		super.setTitle(str);
	}

	/**
	 * Removes as many trailing characters as compType has, without checking that key ends with it:
	 * key OrderDiagram.cld with compType .cld gives OrderDiagram; a compType longer than key makes
	 * substring throw StringIndexOutOfBoundsException.
	 */
	public void putProperty(String key, String compType) {
		// strip the given suffix and use the rest as title
		String fname = key.substring(0, key.length()
				- compType.length());
		setTitle(fname);
	}

	/**
	 * Plain field write with no notification, unlike the EMF feature setters.
	 */
	public void setGridVisible(boolean flag) {
		confirmOnLoad = flag;
	}

	public boolean isGridVisible() {
		return confirmOnLoad;
	}

	/**
	 * Builds the delegate tree for this model first, so the question below is asked only after the
	 * delegates exist.
	 */
	public void reinitialize(IDelegateModelFactory delegate,
			IProject modelRoot, IProgressMonitor pm) {
		// The shown code passes the factory, project, this model and the progress monitor
		// unchanged to the static helper.
		ModuleEditModelImpl.createDelegateRecursive(delegate, modelRoot,
				this, pm);

		// clear the flag unless the user confirms
		if (isGridVisible()
				&& !MessageDialog
						.openQuestion(UMLPlugin.getShell(),
								"",
								UMLResources.getString("LoadDiagram.question"))) { //$NON-NLS-1$
			// Reached only when the flag was set and the user answered no; MessageDialog blocks
			// and must run on the SWT display thread.
			setGridVisible(false);
		}
	}

	/**
	 * Snap-to-grid is fixed at true; setSnapToGrid keeps nothing.
	 */
	public boolean isSnapToGrid() {
		return true;
	}

	public void setSnapToGrid(boolean flag) {
	}

	/**
	 * Stored in the enabled field without notification; isAutoLayout reads it back.
	 */
	public void setAutoLayout(boolean flag) {
		enabled = flag;
	}

	public boolean isAutoLayout() {
		return enabled;
	}

	/**
	 * Reads persistable, which starts true and which setRulerVisible leaves unchanged.
	 */
	public boolean isRulerVisible() {
		return persistable;
	}

	public void setRulerVisible(boolean flag) {
	}
}
