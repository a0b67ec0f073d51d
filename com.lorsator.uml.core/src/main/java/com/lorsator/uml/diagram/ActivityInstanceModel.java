/*
 * Keeps an activity instance's two flags and its state name, and gives EMF reflective access to
 * every feature of the activity-item edit model by feature ID. eGet, eSet, eIsSet and eUnset turn
 * an EStructuralFeature into this class's derived ID and dispatch to the matching accessor, field
 * test or default. IDs 0 to 31 go to inherited accessors and fields, 32 to 34 to the fields here,
 * and any other ID to the eDynamic* handlers. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep the container, child, diagram-element and linked-model references
 * in step with their opposite ends. Each setter here stores first and then notifies adapters with
 * the old and new value.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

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
 * Edit model of an activity instance. Features 32 to 34 (active,
 * multi-instance, state name) are declared by this class.
 */
public class ActivityInstanceModel extends AbstractActivityItemEditModel
        implements ActivityInstanceEditModel {
	
	/**
	 * State name for feature 34, written by setLabel and read by getDescription. It starts as
	 * DEFAULT_STATE_NAME, which is null, so eIsSet reports it unset until a non-null name is
	 * stored.
	 */
	public String stateName = DEFAULT_STATE_NAME;

    /**
     * The cached value of the active flag.
     * 
     * @see #isFinal()
     */
    public boolean active = false;
    /**
     * The cached value of the multi-instance flag.
     * 
     * @see #isInitial()
     */
    public boolean multiInstance = false;
    /**
     * Defaults that eUnset restores for features 32 to 34. Because both flag defaults are false,
     * eIsSet can return the flag itself for 32 and 33.
     */
    public static final boolean ACTIVE_DEFAULT = false;
    public static final boolean MULTI_INSTANCE_DEFAULT = false;
	public static final String DEFAULT_STATE_NAME = null;

    /**
     * Writes feature 32 into the active field. The old value is captured before the store so the
     * notification carries both values. It notifies even when the value does not change. Example:
     * with active false, setFinal(true) sends SET on 32 from false to true.
     */
    public void setFinal(boolean isFinal) {
        boolean oldIsInitial = active;
        active = isFinal;
        // Skips building the notification when no adapter is attached.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    32, oldIsInitial,
                    active));
    }

    /**
     * Read by eGet for feature 32. toString reads the field directly.
     */
    public boolean isFinal() {
        return active;
    }

    /**
     * @return the name of the delegate model, or an empty string when there is none
     */
    public String getLabel() {
    	// The delegate model must be a NamedItem2 or the cast throws. The label comes from
    	// the delegate, not from stateName, so setLabel does not change what this returns.
    	if (delegateModel != null) {
    		return ((NamedItem2) delegateModel).getTypeName();
    	}
    	// With no delegate the label is an empty string, never null.
    	return "";
    }

    /**
     * Writes feature 33 into the multiInstance field, in the same way as setFinal does for feature
     * 32.
     */
    public void setInitial(boolean isInitial) {
        boolean oldIsMultiInstance = multiInstance;
        multiInstance = isInitial;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    33,
                    oldIsMultiInstance, multiInstance));
    }

    public boolean isInitial() {
        return multiInstance;
    }

    /**
     * Writes feature 34. Null is accepted, and storing null makes eIsSet report the feature unset
     * again.
     */
    public void setLabel(String newLabel) {
    	String oldLabel = stateName;
    	stateName = newLabel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    34, oldLabel,
                    stateName));
    }

    /**
     * Returns the stored state name for feature 34. This is null until setLabel stores a name.
     */
    public String getDescription() {
        return stateName;
    }

    /**
     * Called before this object leaves its container. A non-negative eContainerFeatureID names a
     * feature of this object. For ID 0 the container's feature 1 of GraphicalEditModel must drop
     * this object as well, so the two ends agree.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    return eContainer
                            .eInverseRemove(
                                    this,
                                    1,
                                    GraphicalEditModel.class, msgs);
                default:
                    // Any other feature ID of this object goes to the dynamic handler.
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID means the container holds this object through a reference that has no
        // opposite here. EMF stores that ID as EOPPOSITE_FEATURE_BASE minus the container's
        // feature ID, so subtracting again recovers it. Example: a container feature 5 is stored
        // as EOPPOSITE_FEATURE_BASE - 5.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null,
                msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Derived IDs follow this class's EClass numbering. For references that can be proxies (4,
        // 5, 22, 24), resolve picks the resolving getter when true and the raw field when false.
        // Primitive values are boxed before they are returned.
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
                // The long identifier is boxed because eGet must return an Object.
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
                return getItemName();
            case 32:
            	return isFinal() ? Boolean.TRUE : Boolean.FALSE;
            case 33:
            	return isInitial() ? Boolean.TRUE : Boolean.FALSE;
            case 34:
                return getDescription();
        }
        // Features outside 0 to 34, such as dynamically added ones, are read by eDynamicGet.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Called when the other end of a bidirectional reference adds this object. Only the container
     * and the list and reference features that have opposites are handled here. Each case links
     * only this side and returns the chained notifications.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Leaving the old container first means the object is never listed as a child
                    // of two parents.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0,
                            msgs);
                case 1:
                    return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    // The previous linked model's feature 21 still lists this object, so it must
                    // drop it before the new link is stored.
                    if (linkedModel != null)
                        msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
                                21,
                                GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID is a container reference with no opposite here. The object is still
        // detached from any old container before it is attached to the new one.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Mirrors eInverseAdd when the other end removes this object. The basic* calls change only
     * this side and do not call back into the other end.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
                case 22:
                    return basicSetLinkedModel(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // For a container reference with no opposite here, only the container is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * A feature counts as set when its field differs from its default. Lists count as set when
     * non-empty, feature 12 when its value is not -1, and the boolean features 13, 23, 28, 32 and
     * 33 when true. Example: stateName null gives false for 34; after setLabel("Running") it gives
     * true.
     */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getParent() != null;
            case 1:
                return children != null && !children.isEmpty();
            case 2:
                return outputs != null && !outputs.isEmpty();
            case 3:
                return this.inputs != null && !this.inputs.isEmpty();
            case 4:
                return verticalGuide != null;
            case 5:
                return horizontalGuide != null;
            case 6:
                // The literal null test is always false, so any name other than "" counts as set,
                // null included.
                return "" == null ? name != null : !"".equals(name);
            case 7:
                return defaultBackgroundRGB == null ? backgroundRGB != null
                        : !defaultBackgroundRGB.equals(backgroundRGB);
            case 8:
                return defaultForegroundRGB == null ? foregroundRGB != null
                        : !defaultForegroundRGB.equals(foregroundRGB);
            case 9:
                return defaultLocation == null ? location != null
                        : !defaultLocation.equals(location);
            case 10:
                return defaultSize == null ? size != null
                        : !defaultSize.equals(size);
            case 11:
                return defaultFontInfo == null ? fontInfo != null
                        : !defaultFontInfo.equals(fontInfo);
            case 12:
                return timestamp != -1L;
            case 13:
                return viewFrozen;
            case 14:
                return defaultDisplayName == null ? displayName != null
                        : !defaultDisplayName.equals(displayName);
            case 15:
                return defaultStereotype == null ? stereotype != null
                        : !defaultStereotype.equals(stereotype);
            case 16:
                return defaultTaggedValues == null ? taggedValues != null
                        : !defaultTaggedValues.equals(taggedValues);
            case 17:
                return defaultLinks == null ? links != null : !defaultLinks.equals(links);
            case 18:
                return state != defaultState;
            case 19:
                return defaultSorter == null ? viewSorter != null : !defaultSorter
                        .equals(viewSorter);
            case 20:
                return defaultDescription == null ? description != null : !defaultDescription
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
                return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID
                        .equals(modelId);
            case 26:
                return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT
                        .equals(project);
            case 27:
                return "" == null ? modelPackageName != null : !""
                        .equals(modelPackageName);
            case 28:
                return modelChanged;
            case 29:
                return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY
                        .equals(domainFactory);
            case 30:
                return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL
                        .equals(delegateModel);
            case 31:
                // Because "" is not null, a null itemName counts as set. Only exactly "" counts as
                // unset.
                return itemName == null ? "" != null : !itemName.equals("");
            case 32:
            	return active;
            case 33:
            	return multiInstance;
            case 34:
                return DEFAULT_STATE_NAME == null ? stateName != null : !DEFAULT_STATE_NAME.equals(stateName);
        }
        // Features not handled above are checked by eDynamicIsSet.
        return eDynamicIsSet(eFeature);
    }

    /**
     * Casts the value to the feature's type and calls its setter. Boolean and Long values are
     * unwrapped, so passing null for features 12, 13, 23, 28, 32 or 33 throws
     * NullPointerException. A wrong type throws ClassCastException.
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setContainer((GraphicalEditModel) newValue);
                return;
            case 1:
                // Clearing first makes the list equal the given collection rather than grow by it.
                // Each change goes through the list, so the opposite ends are updated as well.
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
                getIntOption((String) newValue);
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
                setItemName((String) newValue);
                return;
            case 32:
        		setFinal(((Boolean) newValue).booleanValue());
        		return;
            case 33:
        		setInitial(((Boolean) newValue).booleanValue());
        		return;
        	case 34:
        		setLabel((String) newValue);
        		return;
        }
        // Features not handled above are written by eDynamicSet.
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets each feature through its setter. Lists are cleared, references are set to null,
     * feature 12 becomes -1 and flags become false, so the usual notifications fire. For 32 to 34
     * the restored defaults make eIsSet return false afterwards.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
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
                setItemName("");
                return;
            case 32:
        		setFinal(ACTIVE_DEFAULT);
        		return;
            case 33:
        		setInitial(MULTI_INSTANCE_DEFAULT);
        		return;
        	case 34:
        		setLabel(DEFAULT_STATE_NAME);
        		return;
        }
        // Features not handled above are reset by eDynamicUnset.
        eDynamicUnset(eFeature);
    }

    /**
     * A proxy prints only the inherited text, without its attribute values.
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        // Appends the three fields to the inherited text. Example: "... (actif: true,
        // multiInstance: false, stateName: null)". A null state name prints as "null".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (actif: ");
        result.append(active);
        result.append(", multiInstance: ");
        result.append(multiInstance);
        result.append(", stateName: ");
        result.append(stateName);
        result.append(')');
        return result.toString();
    }

    /**
     * The EClass comes from the package singleton. eDerivedStructuralFeatureID maps features
     * against it to the IDs used in every switch above.
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getActivityInstanceEditModel();
    }
}
