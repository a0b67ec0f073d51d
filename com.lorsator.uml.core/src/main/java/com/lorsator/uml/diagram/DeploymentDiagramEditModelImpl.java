/*
 * Implements reflective EMF feature access for a deployment diagram edit model by mapping feature
 * IDs 0 to 47 onto typed getters and setters in eGet, eSet, eUnset and eIsSet. The IDs are derived
 * against the EClass that eStaticClass returns. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep both ends of the container, children, diagram-element and
 * linked-model references in step, using basic list and setter calls and chaining their
 * notifications through msgs. Three boolean settings (snap-to-grid, auto-layout and ruler
 * visibility) live in the fields active, enabled and persistable and notify as features 45, 46 and
 * 47. Any ID without a case in a switch is passed to the matching dynamic method.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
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
import org.eclipse.swt.graphics.RGB;

/**
 * EMF implementation of the deployment diagram edit model. Reflective access maps feature IDs 0 to
 * 47 onto the typed accessors.
 */
public class DeploymentDiagramEditModelImpl extends AbstractDiagramEditModel implements DeploymentDiagramEditModel {
	public static final boolean debugEnabled = false;
	/**
	 * Backs the snap-to-grid feature (ID 45). isSnapToGrid returns it and eIsSet reports it.
	 */
	public boolean active = false;
	
	/**
	 * Adds no state of its own. Since active starts false, snap-to-grid stays off until
	 * setSnapToGrid or eSet case 45 changes it.
	 */
	public DeploymentDiagramEditModelImpl() {
		super();
	}

	/**
	 * Returns the same fixed type code for every instance, whatever the model's state.
	 */
	public String getDiagramType() {
		return "i";
	}

	/**
	 * Each call creates a new options object from the factory.
	 */
	public DiagramOptions getDefaultOptions() {
		return OptionsFactory.INSTANCE.createDeploymentDiagramOptions();
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container feature ID means the container holds this object through a
		// modelled reference. For ID 0, this object is removed from the container's opposite
		// reference 1 on GraphicalEditModel so both ends stay consistent.
		if (eContainerFeatureID >= 0) {
			// Only container feature 0 has a known opposite here, so any other non-negative ID is
			// removed through the dynamic path.
			switch (eContainerFeatureID) {
				case 0:
					// Passing GraphicalEditModel.class makes the container read ID 1 in that
					// class's numbering, the same ID this class uses for its children list in
					// eInverseAdd and eInverseRemove.
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes the container's own feature as -1 - featureID. For example, -3
		// maps back to feature 2.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs are derived relative to this class. Any ID without a case falls through to dynamic
		// lookup.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Cases 0 to 3 return the parent and the children, label and link lists. eSet edits
			// these lists through the same getters, so they are the live lists of the model.
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				return getLabels();
			case 3:
				return getLinks();
			case 4:
				// With resolve set, the resolving getter is used. Otherwise the raw stored value
				// is returned without resolving it.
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
				// Primitive values are boxed because eGet returns Object.
				return new Long(getIdentifier());
			case 13:
				// Booleans come back as the shared Boolean.TRUE and Boolean.FALSE constants. Long,
				// int and double values are wrapped in new objects on every call, so callers must
				// compare results with equals rather than ==.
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
				// Without resolve, the peek method is used instead of the resolving title-label
				// getter, in the same way as the raw reads in cases 4, 5, 22 and 24.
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
			case 45:
				return isSnapToGrid() ? Boolean.TRUE : Boolean.FALSE;
			case 46:
				return isAutoLayout() ? Boolean.TRUE : Boolean.FALSE;
			case 47:
				return isRulerVisible() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs are this object's own features. Negative ones mean a container is
		// attaching this object.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Containment is exclusive, so this object leaves its previous container
					// before joining the new one.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					// Records otherEnd as the container through feature 0, the parent that eGet
					// case 0 returns. The returned chain also carries any notification from the
					// earlier removal.
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd inserts without calling back into otherEnd, because otherEnd is
					// already updating its own side. A plain add would start the inverse handshake
					// again.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Before the new link is set, the old linked model drops this object from its
					// feature 21. This keeps both sides of the bidirectional reference in step.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					// The cast requires otherEnd to be a GraphicalEditModel, and any other type
					// throws ClassCastException.
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			}
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// The negative ID is stored unchanged. eBasicRemoveFromContainer later turns it back
			// into the container's feature with -1 - ID.
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
		// Non-negative IDs other than 0, 1, 21 and 22 reach the dynamic handler.
		return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	}
	
	
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Called from the opposite end, so only the local side is cleared here.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				// Cases 2, 32, 33 and 42 have removal handling here but no case in eInverseAdd, so
				// adding through those features takes the dynamic path there.
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					// Passing null clears the linked model. Unlike eInverseAdd case 22, the old
					// linked model is not called back.
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				case 32:
					return basicSetOptions((DiagramOptions)null, msgs);
				case 33:
					return basicSetBoard((Board)null, msgs);
				case 42:
					return ((InternalEList)getProperties2()).basicRemove(otherEnd, msgs);
			}
		}
		else {
			// Any negative ID clears the container, whatever feature it was attached through.
			return eBasicSetContainer(null, featureID, msgs);
		}
		// Non-negative IDs without a case here go to the dynamic handler.
		return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	}
	
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A single-valued feature counts as set when it differs from its default. A list counts as
		// set only when it is non-empty.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				// A null list counts the same as an empty one, so a list that was never created
				// reads as unset.
				return children != null && !children.isEmpty();
			case 2:
				return outputs != null && !outputs.isEmpty();
			case 3:
				return inputs != null && !inputs.isEmpty();
			// The references in cases 4, 5, 22, 24, 31, 32 and 33 have no default and count as set
			// whenever they are non-null.
			case 4:
				return verticalGuide != null;
			case 5:
				return horizontalGuide != null;
			case 6:
				return "" == null ? name != null : !"".equals(name);
			// Default-compared features use equals, so a distinct object equal to the default
			// still counts as unset. The null test on the default chooses between a null check and
			// equals.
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
				// -1 marks an unset identifier, the value eUnset case 12 writes.
				return timestamp != -1L;
			case 13:
				// Features 13, 23, 28 and 35 count as set only when true, and eUnset writes false
				// for each of them.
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
				// State is compared with !=, so only the defaultState reference itself counts as
				// unset.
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
				return labelEditModel != null;
			case 32:
				return options != null;
			case 33:
				return board != null;
			case 34:
				return DEFAULT_METADATA == null ? metadata != null : !DEFAULT_METADATA.equals(metadata);
			case 35:
				return initialized;
			// Features 36, 38, 39 and 40 default to 0, the value eUnset writes, so any non-zero
			// value counts as set.
			case 36:
				return showWireOptions != 0;
			case 37:
				// 1.0 is the default zoom, the value eUnset case 37 restores.
				return zoom != 1.0;
			case 38:
				return scrolledX != 0;
			case 39:
				return scrolledY != 0;
			case 40:
				return tag != 0;
			case 41:
				return DEFAULT_KEY == null ? key != null : !DEFAULT_KEY.equals(key);
			case 42:
				return attributes2 != null && !attributes2.isEmpty();
			case 43:
				return DEFAULT_MODEL_WIRES == null ? modelWires != null : !DEFAULT_MODEL_WIRES.equals(modelWires);
			case 44:
				// The default grid width is 2, the value eUnset case 44 restores.
				return depth != 2;
			case 45:
				// Snap-to-grid counts as set only when true, matching the false that eUnset case
				// 45 writes.
				return active;
			case 46:
				// Features 46 and 47 count as set when false, because eUnset restores them to
				// true.
				return enabled ? false : true;
			case 47:
				return persistable ? false : true;
		}

		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Each case casts newValue to the type its setter takes, so a value of another type throws
		// ClassCastException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// Many-valued features are replaced wholesale: cleared, then refilled from the
				// given collection.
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
				// Boxed values are unwrapped here, so a null newValue throws NullPointerException.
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
				setTitleLabel((LabelObjectEditModel)newValue);
				return;
			case 32:
				setOptions((DiagramOptions)newValue);
				return;
			case 33:
				setBoard((Board)newValue);
				return;
			case 34:
				setNote2((String)newValue);
				return;
			case 35:
				setModified(((Boolean)newValue).booleanValue());
				return;
			case 36:
				setX(((Integer)newValue).intValue());
				return;
			case 37:
				setZoom(((Double)newValue).doubleValue());
				return;
			case 38:
				setWidth((Integer)newValue);
				return;
			case 39:
				setHeight(((Integer)newValue).intValue());
				return;
			case 40:
				setY(((Integer)newValue).intValue());
				return;
			case 41:
				setTitle3((String)newValue);
				return;
			case 42:
				getProperties2().clear();
				getProperties2().addAll((Collection)newValue);
				return;
			case 43:
				setHiddenElements((HashSet)newValue);
				return;
			case 44:
				setGridWidth(((Integer)newValue).intValue());
				return;
			case 45:
				// The Boolean is unboxed automatically for setSnapToGrid, so a null newValue
				// throws NullPointerException here as well.
				setSnapToGrid((Boolean)newValue);
				return;
			case 46:
				setAutoLayout(((Boolean)newValue).booleanValue());
				return;
			case 47:
				setRulerVisible(((Boolean)newValue).booleanValue());
				return;
		}
		// IDs outside the cases above are stored through the dynamic set.
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case restores a fixed default value or clears the list.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer(null);
				return;
			case 1:
				// List features are cleared in place, so the list object returned by the getter
				// stays the same after an unset.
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
				// The title is reset to the empty string rather than to null.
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
				setTitleLabel((LabelObjectEditModel)null);
				return;
			case 32:
				setOptions((DiagramOptions)null);
				return;
			case 33:
				setBoard((Board)null);
				return;
			case 34:
				setNote2(DEFAULT_METADATA);
				return;
			case 35:
				setModified(false);
				return;
			case 36:
				setX(0);
				return;
			case 37:
				setZoom(1.0);
				return;
			case 38:
				setWidth(0);
				return;
			case 39:
				setHeight(0);
				return;
			case 40:
				setY(0);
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
				setGridWidth(2);
				return;
			case 45:
				setSnapToGrid(false);
				return;
			case 46:
				// Auto-layout and ruler visibility are the only boolean features here restored to
				// true. All the others go back to false.
				setAutoLayout(true);
				return;
			case 47:
				setRulerVisible(true);
				return;
		}
		// IDs without a case are unset dynamically.
		eDynamicUnset(eFeature);
	}
    
    @Override
    public boolean isSnapToGrid() {
        // Snap-to-grid is stored in the active field.
        return active;
    }
    
    @Override
    public void setSnapToGrid(boolean b) {
        // The old value is kept so the notification can report both old and new values. Listeners
        // only hear of the change after the field already holds the new value.
        boolean oldSnapToGrid = active;
        active = b;
        // The notification is built only when listeners require it. It reports a SET on feature
        // 45.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 45, oldSnapToGrid, active));
    }

    @Override
    public void setAutoLayout(boolean autoLayout) { 
        // Auto-layout is stored in the enabled field and notified as feature 46.
        boolean oldAutoLayout = enabled;
        enabled = autoLayout;
        // Follows the same pattern as setSnapToGrid: no notification object is built when nothing
        // listens, and the field is written either way.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 46, oldAutoLayout, enabled));
    }

    @Override
    public void setRulerVisible(boolean rulerVisible) {
        // Ruler visibility is stored in the persistable field and notified as feature 47.
        boolean oldRulerVisible = persistable;
        persistable = rulerVisible;
        // The notification carries the old and new persistable values, with feature ID 47, the ID
        // eGet and eSet use for ruler visibility.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 47, oldRulerVisible, persistable));
    }
	
	@Override
	public EClass eStaticClass() {
		// The derived feature IDs used in the switches above are computed against this EClass.
		return EditmodelPackage.eINSTANCE.getDeploymentDiagramEditModel();
	}
}
