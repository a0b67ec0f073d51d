package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DatabaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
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
 * Edit model for a database wire end that carries an optional text label as reflective feature 33,
 * next to features 0 to 32.
 */
public class DatabaseEndLabel extends WireEndEditModelBase implements DatabaseEndEditModel {
	/**
	 * Null until setText or setLabel assigns it; eIsSet treats null as unset.
	 */
	public LabelEditModel label = null;
	
	/**
	 * Creates the label on first use, but assigns it directly rather than through setLabel, so
	 * listeners get no SET notification for feature 33 then. The title is set before updateLabel
	 * so the refresh shows the new text.
	 */
	public void setText(String name) {
        if (label == null) {
            label = createLabelModel();
        }
        label.setTitle(name);
        label.updateLabel();
	}

    /**
     * Fires a SET notification for feature 33 only when listeners are attached; the old value is
     * kept first so the event carries both values. Passing null detaches the label.
     */
    public void setLabel(LabelEditModel newLabel) {
		LabelEditModel oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldLabel, label));
	}
    
    /**
     * Replaces a proxy label with the resolved object and reports it as RESOLVE, but only when
     * resolution returned a different instance; a proxy that cannot be resolved stays in the
     * field.
     */
    public LabelEditModel getLabel() {
		if (label != null && label.eIsProxy()) {
			LabelEditModel oldLabel = label;
			label = (LabelEditModel)eResolveProxy((InternalEObject)label);
			if (label != oldLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldLabel, label));
			}
		}
		return label;
	}

    // Hides the label and refreshes it if it was shown before.
    @Override
    public void connectEnd() {
        if (label != null) {
            // The previous state is read before hiding so the refresh runs only when the label
            // goes from shown to hidden; a missing label is left alone.
            boolean isHidden = label.isHidden();
            label.setHidden(true);
            if (!isHidden) {
                label.updateLabel();
            }
        }
    }

    // Returns the label without resolving a proxy.
    public LabelEditModel getLabelRaw() { 
		return label;
	}

    @Override
	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs) {
		// A non-negative ID names a modelled containment feature: feature 0 is held by the
		// container's feature 1 on GraphicalEditModel.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes the container's own feature as -1 - ID, e.g. ID -3 stands for
		// container feature 2.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

    /**
     * Reflective read for features 0 to 33; unknown features fall through to the dynamic store.
     * For references 4, 5, 22, 24 and 33 the resolve flag picks the proxy-resolving or the raw
     * getter.
     */
    @Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent();
			case 1:
				return getSourceLinks();
			case 2:
				return getChildren();
			case 3:
				return getReferences();
			case 4:
				if (resolve) return getHorizontalGuide();
				return basicGetHorizontalGuide();
			case 5:
				if (resolve) return getVerticalGuide();
				return basicGetVerticalGuide();
			case 6:
				return getTitle();
			case 7:
				return getForegroundColor();
			case 8:
				return getBackgroundColor();
			case 9:
				return getLocation();
			case 10:
				return getSize();
			case 11:
				return getFontInfo();
			case 12:
				// Primitive values are boxed because the reflective API returns objects.
				return new Long(getLayoutTimestamp());
			case 13:
				return isExpired() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return getCreatedBy();
			case 15:
				return getResourcePath();
			case 16:
				return getProperties();
			case 17:
				return getExtraProperties();
			case 18:
				return getState();
			case 19:
				return getComparator();
			case 20:
				return getKey();
			case 21:
				return getTargetLinks();
			case 22:
				if (resolve) return getOwner();
				return basicGetOwner();
			case 23:
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if (resolve) return getModelElement();
				return basicGetModelElement();
			case 25:
				return getContextValue();
			case 26:
				return getProject();
			case 27:
				return getProjectName();
			case 28:
				return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case 29:
				return getDomainFactory();
			case 30:
				return getDelegateModel();
			case 31:
				return getAnchorType();
			case 32:
				return isAttachSource() ? Boolean.TRUE : Boolean.FALSE;
			case 33:
				if (resolve) return getLabel();
				return getLabelRaw();
		}
		return eDynamicGet(eFeature, resolve);
	}

    /**
     * Keeps both ends of bidirectional references consistent when the other end adds this object.
     */
    @Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// An object has one container, so it first leaves the old one; the removal and
					// the new set share one notification chain.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getSourceLinks()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getTargetLinks()).basicAdd(otherEnd, msgs);
				case 22:
					// Leaves the previous owner's feature 21 list before taking the new owner,
					// otherwise the old owner would still list this end.
					if (owner != null)
						msgs = ((InternalEObject)owner).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetOwner((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs are container features without a modelled opposite; the container is
		// switched the same way.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

    /**
     * Counterpart of eInverseAdd: only the local side is dropped, the other end handles its own
     * reference.
     */
    @Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getSourceLinks()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getTargetLinks()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetOwner((GraphicalEditModel)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

    /**
     * Each case must agree with the default eUnset restores, so an unset feature reads as unset
     * and is not serialized.
     */
    @Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				return sourceLinks != null && !sourceLinks.isEmpty();
			case 2:
				return children != null && !children.isEmpty();
			case 3:
				return references != null && !references.isEmpty();
			case 4:
				return horizontalGuide != null;
			case 5:
				return verticalGuide != null;
			case 6:
				// The default title is the empty string, so a null title counts as set here; the
				// project name below follows the same rule.
				return "" == null ? title != null : !"".equals(title);
			case 7:
				return FOREGROUND_COLOR_EDEFAULT == null ? foregroundColor != null : !FOREGROUND_COLOR_EDEFAULT.equals(foregroundColor);
			case 8:
				return BACKGROUND_COLOR_EDEFAULT == null ? backgroundColor != null : !BACKGROUND_COLOR_EDEFAULT.equals(backgroundColor);
			case 9:
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
			case 10:
				return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
			case 11:
				return FONT_INFO_EDEFAULT == null ? fontInfo != null : !FONT_INFO_EDEFAULT.equals(fontInfo);
			case 12:
				// -1 is the default timestamp, the value eUnset writes back.
				return layoutTimestamp != -1L;
			case 13:
				// Boolean features count as set only when true, since eUnset resets them to false.
				return expired;
			case 14:
				return CREATED_BY_EDEFAULT == null ? createdBy != null : !CREATED_BY_EDEFAULT.equals(createdBy);
			case 15:
				return RESOURCE_PATH_EDEFAULT == null ? resourcePath != null : !RESOURCE_PATH_EDEFAULT.equals(resourcePath);
			case 16:
				return PROPERTIES_EDEFAULT == null ? properties != null : !PROPERTIES_EDEFAULT.equals(properties);
			case 17:
				return EXTRA_PROPERTIES_EDEFAULT == null ? extraProperties != null : !EXTRA_PROPERTIES_EDEFAULT.equals(extraProperties);
			case 18:
				return state != STATE_EDEFAULT;
			case 19:
				return COMPARATOR_EDEFAULT == null ? comparator != null : !COMPARATOR_EDEFAULT.equals(comparator);
			case 20:
				return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
			case 21:
				return targetLinks != null && !targetLinks.isEmpty();
			case 22:
				return owner != null;
			case 23:
				return visible;
			case 24:
				return modelElement != null;
			case 25:
				return CONTEXT_VALUE_EDEFAULT == null ? contextValue != null : !CONTEXT_VALUE_EDEFAULT.equals(contextValue);
			case 26:
				return PROJECT_EDEFAULT == null ? project != null : !PROJECT_EDEFAULT.equals(project);
			case 27:
				return "" == null ? projectName != null : !"".equals(projectName);
			case 28:
				return readOnly;
			case 29:
				return DOMAIN_FACTORY_EDEFAULT == null ? domainFactory != null : !DOMAIN_FACTORY_EDEFAULT.equals(domainFactory);
			case 30:
				return DELEGATE_MODEL_EDEFAULT == null ? delegateModel != null : !DELEGATE_MODEL_EDEFAULT.equals(delegateModel);
			case 31:
				return anchorKind != ANCHOR_EDEFAULT;
			case 32:
				return attachSource;
			case 33:
				return label != null;
		}
		return eDynamicIsSet(eFeature);
	}

    /**
     * Reflective write; newValue must fit the feature's type, and for features 12, 23, 28 and 32 a
     * null value fails on unboxing.
     */
    @Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((GraphicalEditModel)newValue);
				return;
			case 1:
				// Many-valued features are replaced wholesale: the list is cleared, then the new
				// collection, which must not be null, is added.
				getSourceLinks().clear();
				getSourceLinks().addAll((Collection)newValue);
				return;
			case 2:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 3:
				getReferences().clear();
				getReferences().addAll((Collection)newValue);
				return;
			case 4:
				setHorizontalGuide((Guide)newValue);
				return;
			case 5:
				setVerticalGuide((Guide)newValue);
				return;
			case 6:
				setTitle((String)newValue);
				return;
			case 7:
				setForegroundColor((RGB)newValue);
				return;
			case 8:
				setBackgroundColor((RGB)newValue);
				return;
			case 9:
				setLocation((Point)newValue);
				return;
			case 10:
				setSize((Dimension)newValue);
				return;
			case 11:
				setFontInfo((FontInfo)newValue);
				return;
			case 12:
				setLayoutTimestamp(((Long)newValue).longValue());
				return;
			case 13:
				setExpired((Boolean)newValue);
				return;
			case 14:
				setCreatedBy((String)newValue);
				return;
			case 15:
				setResourcePath((String)newValue);
				return;
			case 16:
				setProperties((Properties)newValue);
				return;
			case 17:
				setExtraProperties((Properties)newValue);
				return;
			case 18:
				setState((EditModelState)newValue);
				return;
			case 19:
				setComparator((ChainedComparator)newValue);
				return;
			case 20:
				setKey((String)newValue);
				return;
			case 21:
				getTargetLinks().clear();
				getTargetLinks().addAll((Collection)newValue);
				return;
			case 22:
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23:
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 24:
				setModelElement((EObject)newValue);
				return;
			case 25:
				setContextValue((String)newValue);
				return;
			case 26:
				setProject((IProject)newValue);
				return;
			case 27:
				setProjectName((String)newValue);
				return;
			case 28:
				setReadOnly(((Boolean)newValue).booleanValue());
				return;
			case 29:
				setDomainFactory((IDomainFactory)newValue);
				return;
			case 30:
				setDelegateModel((IDelegateModel)newValue);
				return;
			case 31:
				setAnchorType((AnchorType)newValue);
				return;
			case 32:
				setAttachSource(((Boolean)newValue).booleanValue());
				return;
			case 33:
				setLabel((LabelEditModel)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

    /**
     * Restores the defaults eIsSet compares against, e.g. an empty title, timestamp -1 and false
     * for booleans; list features are only emptied.
     */
    @Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((GraphicalEditModel)null);
				return;
			case 1:
				getSourceLinks().clear();
				return;
			case 2:
				getChildren().clear();
				return;
			case 3:
				getReferences().clear();
				return;
			case 4:
				setHorizontalGuide((Guide)null);
				return;
			case 5:
				setVerticalGuide((Guide)null);
				return;
			case 6:
				setTitle("");
				return;
			case 7:
				setForegroundColor(FOREGROUND_COLOR_EDEFAULT);
				return;
			case 8:
				setBackgroundColor(BACKGROUND_COLOR_EDEFAULT);
				return;
			case 9:
				setLocation(LOCATION_EDEFAULT);
				return;
			case 10:
				setSize(SIZE_EDEFAULT);
				return;
			case 11:
				setFontInfo(FONT_INFO_EDEFAULT);
				return;
			case 12:
				setLayoutTimestamp(-1L);
				return;
			case 13:
				setExpired(false);
				return;
			case 14:
				setCreatedBy(CREATED_BY_EDEFAULT);
				return;
			case 15:
				setResourcePath(RESOURCE_PATH_EDEFAULT);
				return;
			case 16:
				setProperties(PROPERTIES_EDEFAULT);
				return;
			case 17:
				setExtraProperties(EXTRA_PROPERTIES_EDEFAULT);
				return;
			case 18:
				setState(STATE_EDEFAULT);
				return;
			case 19:
				setComparator(COMPARATOR_EDEFAULT);
				return;
			case 20:
				setKey(KEY_EDEFAULT);
				return;
			case 21:
				getTargetLinks().clear();
				return;
			case 22:
				setOwner((GraphicalEditModel)null);
				return;
			case 23:
				setVisible(false);
				return;
			case 24:
				setModelElement((EObject)null);
				return;
			case 25:
				setContextValue(CONTEXT_VALUE_EDEFAULT);
				return;
			case 26:
				setProject(PROJECT_EDEFAULT);
				return;
			case 27:
				setProjectName("");
				return;
			case 28:
				setReadOnly(false);
				return;
			case 29:
				setDomainFactory(DOMAIN_FACTORY_EDEFAULT);
				return;
			case 30:
				setDelegateModel(DELEGATE_MODEL_EDEFAULT);
				return;
			case 31:
				setAnchorType(ANCHOR_EDEFAULT);
				return;
			case 32:
				setAttachSource(false);
				return;
			case 33:
				setLabel((LabelEditModel)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

    // Lays out the label along the given points while it is shown.
    @Override
    public void setPoints(PointList points) {
        if(label != null && !label.isHidden()) {
            LabelAnchorType.layoutLabel(label, points);
		}
	}

	/**
	 * Ties this class to the DatabaseEndEditModel metaclass that the reflective feature IDs refer
	 * to.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getDatabaseEndEditModel();
	}
}
