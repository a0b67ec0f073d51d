/*
 * Holds four extra attributes for an execution-environment diagram element on top of the state
 * inherited from the use-case item. It routes EMF's reflective access to all features through
 * numeric feature IDs 0 to 34. IDs 0 to 30 go to inherited accessors and fields, and 31 to 34 go
 * to this class's item name, deployment spec, deployed flag and artifact. eGet, eSet, eUnset and
 * eIsSet each switch on the derived feature ID and hand any other ID to the dynamic variants. The
 * artifact is not kept in its own field: setting it writes the comment, and reading it pushes any
 * leftover stored value into the comment.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEnvironmentEditModel;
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

public class ExecutionEnvironmentEditModelImpl extends AbstractUseCaseItem implements ExecutionEnvironmentEditModel {

    /**
     * The default value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
     * @see #getItemName()
     */
    public static final String DEFAULT_ITEM_NAME = null;

    /**
     * The default value of the '{@link #getDeploymentSpec() <em>Deployment Spec</em>}' attribute.
     * @see #getDeploymentSpec()
     */
    public static final String DEFAULT_TYPE = null;

    /**
     * The default value of the '{@link #isDeployed() <em>Deployed</em>}' attribute.
     * @see #isDeployed()
     */
    public static final boolean DEFAULT_INSTANCE_LEVEL = false;

    /**
     * The default value of the '{@link #getArtifact() <em>Artifact</em>}' attribute.
     * @see #getArtifact()
     */
    public static final String DEFAULT_STEREOTYPE_VALUE = null;

    /**
     * The cached value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
     * @see #getItemName()
     */
    public String itemName = DEFAULT_ITEM_NAME;

    /**
     * The cached value of the '{@link #getDeploymentSpec() <em>Deployment Spec</em>}' attribute.
     * @see #getDeploymentSpec()
     */
    public String type = DEFAULT_TYPE;

    /**
     * The cached value of the '{@link #isDeployed() <em>Deployed</em>}' attribute.
     * @see #isDeployed()
     */
    public boolean instanceLevel = DEFAULT_INSTANCE_LEVEL;

    /**
     * The cached value of the '{@link #getArtifact() <em>Artifact</em>}' attribute.
     * @see #getArtifact()
     */
    public String stereotypeValue = DEFAULT_STEREOTYPE_VALUE;

    public ExecutionEnvironmentEditModelImpl() {
        super();
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public void setItemName(String newItemName) {
        // The old value is captured before the write so the SET notification carries both values;
        // the ID 31 must match the case number used for this attribute in eGet, eSet, eUnset and
        // eIsSet.
        String oldItemName = itemName;
        itemName = newItemName;
        // The notification is only built when EMF reports that adapters are attached and delivery
        // is enabled, so objects nobody observes skip the allocation.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName,
                    itemName));
    }

    public String getDeploymentSpec() {
        return type;
    }

    public void setDeploymentSpec(String newType) {
        // Same pattern as setItemName, but under feature ID 32, so listeners see this attribute as
        // feature 32 even though the field is named type.
        String oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 32, oldType, type));
    }

    public boolean isDeployed() {
        return instanceLevel;
    }

    public void setDeployed(boolean newInstanceLevel) {
        // Reported as feature 33; the boolean old and new values go into the notification
        // directly.
        boolean oldInstanceLevel = instanceLevel;
        instanceLevel = newInstanceLevel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 33, oldInstanceLevel,
                    instanceLevel));
    }

    /**
     * A stereotype value that differs from the default is copied into the comment before it is returned.
     */
    public String getArtifact() {
        // This compares by reference with the null default, so any non-null value, even an empty
        // string, is passed to setComment. Because the field is not cleared here, that happens
        // again on every read.
        if (stereotypeValue != DEFAULT_STEREOTYPE_VALUE)
            setComment(stereotypeValue);
        return stereotypeValue;
    }

    /**
     * For compatibility, setting this sets the comment and resets the stored stereotype value.
     */
    public void setArtifact(String newStereotypeValue) {
        // Because the field is reset right after the comment is written, a later getArtifact
        // returns null. For example, setArtifact("x") passes "x" to setComment, leaves
        // stereotypeValue null, and getArtifact() then returns null.
        setComment(newStereotypeValue);
        stereotypeValue = DEFAULT_STEREOTYPE_VALUE;
    }

    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // This tells the container to drop its side of the containment. A non-negative container
        // feature ID is a modeled containment, and ID 0 (the parent) maps to the container's
        // inverse feature 1, resolved against GraphicalEditModel.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            case 0:
                return eContainer.eInverseRemove(this, 1,
                        GraphicalEditModel.class, msgs);
            default:
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID encodes a non-modeled containment as -1 - featureID. For example, a stored
        // -3 becomes container feature 2.
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // IDs are derived against the EClass from eStaticClass, so these case numbers must follow
        // that class's feature order. For the references at 4, 5, 22 and 24, resolve=true uses the
        // resolving getter, and false returns the raw accessor so a proxy is not resolved.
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
            // Primitive values are boxed because eGet returns Object; eSet unboxes them again with
            // the matching casts.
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
            return getItemName();
        case 32:
            return getDeploymentSpec();
        case 33:
            return isDeployed() ? Boolean.TRUE : Boolean.FALSE;
        case 34:
            return getArtifact();
        }
        // Any ID outside 0 to 34 is handled as a dynamic feature.
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        // Called when the other end of a bidirectional reference adds this object. Non-negative
        // IDs are modeled features, and negative IDs use the container encoding described in
        // eBasicRemoveFromContainer.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                // An object has one container, so the previous container is detached first, with
                // its notifications chained into msgs, before the new one is set.
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 0, msgs);
            case 1:
                // basicAdd updates only this side without calling back into the other end, which
                // would otherwise re-enter this method.
                return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
            case 21:
                return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
            case 22:
                // Feature 22 holds one value, so the current linked model is first told to remove
                // this object from its feature 21. That keeps both ends in step before the new
                // model is stored.
                if (linkedModel != null)
                    msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
                            21, GraphicalEditModel.class, msgs);
                return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        // This mirrors eInverseAdd: each case only clears this side of the reference, because the
        // other end initiates the removal.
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
                return basicSetLinkedModel((GraphicalEditModel) null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // A feature counts as set when it differs from its default. Lists count when non-empty,
        // references when non-null, and attributes when not equal to their default. For example,
        // an itemName of "a" against the null default is set, while null is not.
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
            // The literal "" is never null, so this becomes a non-empty check on name, and a null
            // name also counts as set.
            return "" == null ? name != null : !"".equals(name);
        case 7:
            return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB
                    .equals(backgroundRGB);
        case 8:
            return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB
                    .equals(foregroundRGB);
        case 9:
            return defaultLocation == null ? location != null : !defaultLocation.equals(location);
        case 10:
            return defaultSize == null ? size != null : !defaultSize.equals(size);
        case 11:
            return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
        case 12:
            // -1 is the identifier's unset value, the same value eUnset writes for feature 12.
            return timestamp != -1L;
        case 13:
            return viewFrozen;
        case 14:
            return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
        case 15:
            return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
        case 16:
            return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues
                    .equals(taggedValues);
        case 17:
            return defaultLinks == null ? links != null : !defaultLinks.equals(links);
        case 18:
            // The state is compared by reference with its default rather than with equals.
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
            return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT
                    .equals(project);
        case 27:
            return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
        case 28:
            return modelChanged;
        case 29:
            return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
        case 30:
            return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
        case 31:
            return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
        case 32:
            return DEFAULT_TYPE == null ? type != null : !DEFAULT_TYPE.equals(type);
        case 33:
            // Only the value true counts as set, since the default is false.
            return instanceLevel != DEFAULT_INSTANCE_LEVEL;
        case 34:
            return DEFAULT_STEREOTYPE_VALUE == null ? stereotypeValue != null : !DEFAULT_STEREOTYPE_VALUE
                    .equals(stereotypeValue);
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Multi-valued features are replaced as a whole: the list is cleared, then refilled from
        // the given collection. A value of the wrong type throws ClassCastException at the cast.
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
            // A null Long or Boolean throws NullPointerException when it is unboxed here and in
            // cases 13, 23, 28 and 33.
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
            setDeploymentSpec((String) newValue);
            return;
        case 33:
            setDeployed(((Boolean) newValue).booleanValue());
            return;
        case 34:
            setArtifact((String) newValue);
            return;
        }
        // IDs this class does not model are stored as dynamic features.
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Lists are cleared, references nulled, booleans set to false, and other attributes passed
        // to their default constants through the same setters eSet uses, so notifications fire as
        // usual.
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
            // -1 is the value eIsSet treats as unset for this feature.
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
            setItemName(DEFAULT_ITEM_NAME);
            return;
        case 32:
            setDeploymentSpec(DEFAULT_TYPE);
            return;
        case 33:
            setDeployed(DEFAULT_INSTANCE_LEVEL);
            return;
        case 34:
            // Going through setArtifact means unsetting also passes null to setComment.
            setArtifact(DEFAULT_STEREOTYPE_VALUE);
            return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public String toString() {
        // A proxy prints only the inherited form, without the attribute values.
        if (eIsProxy())
            return super.toString();

        // The buffer is seeded with the inherited text, and this class's four fields are appended
        // in parentheses, e.g. " (itemName: a, type: null, instanceLevel: false, stereotypeValue:
        // null)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (itemName: ");
        result.append(itemName);
        result.append(", type: ");
        result.append(type);
        result.append(", instanceLevel: ");
        result.append(instanceLevel);
        result.append(", stereotypeValue: ");
        result.append(stereotypeValue);
        result.append(')');
        return result.toString();
    }

    @Override
    public EClass eStaticClass() {
        // The EClass returned here is what eDerivedStructuralFeatureID resolves feature IDs
        // against, which ties every switch above to the package's feature order.
        return EditmodelPackage.eINSTANCE.getExecutionEnvironmentEditModel();
    }
}
