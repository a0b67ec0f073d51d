/*
 * EMF edit model for a sequence-diagram lifeline. It adds features 32 to 36 to those its base
 * class numbers 0 to 31: a start activation and an end activation reference, creation and
 * destruction flags, and a label. The reflective eGet, eSet, eIsSet and eUnset methods map each
 * derived feature ID to a typed accessor, and the typed setters send EMF notifications under the
 * same IDs. The helpers that position a created lifeline or find its activation scan getLinks for
 * the first SequenceMessageEditModel. The type name comes from an explicitly recorded name when
 * there is one, otherwise from the delegate.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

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

public class LifelineEditModel extends BaseSchemaEditModel implements InstanceEditModel {

    /**
     * Initial value of label; eIsSet and eUnset treat "" as the unset state of feature 36.
     */
    public static final String  DEFAULT_TEXT       = "";
    /**
     * eUnset restores ENABLED_DEFAULT into creation (feature 34) and SHOW_LABEL_DEFAULT into
     * destruction (feature 35).
     */
    public static final boolean ENABLED_DEFAULT    = false;
    public static final boolean SHOW_LABEL_DEFAULT = false;

    /**
     * Backs feature 36 through getSelector and setSelector.
     */
    public String       label           = DEFAULT_TEXT;
    /**
     * Plain field with no feature ID, so it sends no notification and eGet and eSet never reach
     * it.
     */
    private Dimension    minimumSize;
    /**
     * Feature 32. It may hold an unresolved proxy until getActivations resolves it;
     * peekStartActivation returns it as stored.
     */
    public ActivationEditModel startActivation = null;
    /**
     * Feature 33, with the same proxy handling through getActivation and peekEndActivation.
     */
    public ActivationEditModel    endActivation   = null;
    /**
     * Feature 34. When true, setDefaultOffset moves the location and getMessageActivation looks
     * for a message link.
     */
    public boolean              creation         = false;
    /**
     * Feature 35; this class only stores it, reports it and prints it in toString.
     */
    public boolean              destruction   = false;
    /**
     * Qualified name of the represented type until a delegate is attached; not saved.
     */
    private String              typeName       = null;

    /**
     * Returns "" when there is no delegate. Otherwise the delegate must be a
     * LabeledSequenceItem, or the cast throws ClassCastException.
     */
    public String getClassifierName() {
        // Guarding here keeps the cast below from running on a null delegate.
        if (delegateModel == null) {
            return "";
        }
        // Uses the delegate's short type name, while getTypeName uses the qualified one.
        return ((LabeledSequenceItem)delegateModel).getTypeName();
    }

    @Override
    public IDelegateModel getDelegate() {
        return delegateModel;
    }

    /**
     * Writes startActivation (feature 32) and sends a SET notification carrying the old and the
     * new value.
     */
    public void setActivation(ActivationEditModel newStartActivation) {
        ActivationEditModel oldStartActivation = startActivation;
        startActivation = newStartActivation;
        // Builds the notification only when adapters are listening, so assignments with no
        // listeners cost nothing extra.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 32, oldStartActivation, startActivation));
    }

    /**
     * Resolving getter for feature 32; eGet calls it when resolve is true.
     */
    public ActivationEditModel getActivations() {
        if (startActivation != null && startActivation.eIsProxy()) {
            ActivationEditModel oldStartActivation = startActivation;
            // If resolution succeeds, the proxy in the field is replaced by the real object, so
            // later calls skip this branch.
            startActivation = (ActivationEditModel)eResolveProxy((InternalEObject)startActivation);
            // A RESOLVE notification is sent only when eResolveProxy returned a different object,
            // which leaves an unresolvable proxy silent.
            if (startActivation != oldStartActivation) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 32, oldStartActivation, startActivation));
            }
        }
        return startActivation;
    }

    /**
     * Writes creation (feature 34) and notifies listeners with the old and the new flag.
     */
    public void setActive(boolean newCreation) {
        boolean oldCreation = creation;
        creation = newCreation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 34, oldCreation, creation));
    }

    public boolean isActive() {
        return creation;
    }

    /**
     * Replaces endActivation (feature 33) with the argument; no list is involved, so the previous
     * value is dropped.
     */
    public void addActivation(ActivationEditModel newEndActivation) {
        ActivationEditModel oldEndActivation = endActivation;
        endActivation = newEndActivation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 33, oldEndActivation, endActivation));
    }

    /**
     * Resolving getter for feature 33; it follows the same steps as getActivations.
     */
    public ActivationEditModel getActivation() {
        if (endActivation != null && endActivation.eIsProxy()) {
            ActivationEditModel oldEndActivation = endActivation;
            endActivation = (ActivationEditModel)eResolveProxy((InternalEObject)endActivation);
            if (endActivation != oldEndActivation) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldEndActivation, endActivation));
            }
        }
        return endActivation;
    }

    /**
     * Writes destruction (feature 35) and notifies listeners.
     */
    public void setDestroyed(boolean newDestruction) {
        boolean oldDestruction = destruction;
        destruction = newDestruction;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 35, oldDestruction, destruction));
    }

    public boolean isDestroyed() {
        return destruction;
    }

    /**
     * Returns the first SequenceMessageEditModel in getLinks in iteration order, or null when no
     * link is a message.
     */
    public SequenceMessageEditModel getMessage() {
        Iterator iterator = getLinks().iterator();
        while (iterator.hasNext()) {
            Object link = iterator.next();
            if (link instanceof SequenceMessageEditModel) {
                return (SequenceMessageEditModel)link;
            }
        }
        return null;
    }

    /**
     * Stored without notification. Passing null brings back the delegate-based lookup in
     * getTypeName.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Without a recorded name the delegate's qualified type name is returned, and "" when there is
     * no delegate. The delegate must then be a LabeledSequenceItem.
     */
    public String getTypeName() {
        // An explicitly recorded name takes priority over the delegate.
        if (typeName != null) {
            return typeName;
        }
        if (delegateModel == null) {
            return "";
        }
        return ((LabeledSequenceItem)delegateModel).getQualifiedTypeName();
    }

    /**
     * Returns the field as stored, proxy or not; eGet uses it when resolve is false.
     */
    public ActivationEditModel peekStartActivation() {
        return startActivation;
    }

    public ActivationEditModel peekEndActivation() {
        return endActivation;
    }

    /**
     * Detaches this object from its current container before it is moved or removed.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // A non-negative ID means the container reaches this object through a feature of this
        // class's own numbering.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    // Feature 0 is the parent, so the container is told to drop this object from
                    // its opposite feature 1, which in this class's numbering is the children
                    // list.
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID follows the EMF encoding of a container with no named opposite:
        // EOPPOSITE_FEATURE_BASE minus the stored ID gives the container-side feature.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Converts the feature into this class's numbering. Features that match no case fall
        // through to eDynamicGet.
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
                // The resolve flag chooses between the proxy-resolving getter and the raw stored
                // value; cases 5, 22, 24, 32 and 33 follow the same pattern.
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
                return getLocation();
            case 10:
                return getPreferredSize();
            case 11:
                return getFont();
            case 12:
                // Primitive values are boxed because the reflective API returns Object.
                return new Long(getIdentifier());
            case 13:
                return isVisible() ? Boolean.TRUE : Boolean.FALSE;
            case 14:
                return getTitle();
            case 15:
                return getComment();
            case 16:
                return getProperties();
            case 17:
                return getExtraProperties();
            case 18:
                return getState();
            case 19:
                return getStyle();
            case 20:
                return getDocumentation();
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
            // Features 32 to 36 belong to this class; every lower ID comes from the base class.
            case 32:
                if (resolve)
                    return getActivations();
                return peekStartActivation();
            case 33:
                if (resolve)
                    return getActivation();
                return peekEndActivation();
            case 34:
                return isActive() ? Boolean.TRUE : Boolean.FALSE;
            case 35:
                return isDestroyed() ? Boolean.TRUE : Boolean.FALSE;
            case 36:
                return getSelector();
        }
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int eFeatureID, Class baseclass, NotificationChain msgs) {
        if (eFeatureID >= 0) {
            // Handles the other end of a bidirectional link that attaches to this object.
            switch (eDerivedStructuralFeatureID(eFeatureID, baseclass)) {
                case 0:
                    // Leaves the old container first, so that this object is never held by two
                    // containers at once.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    // Features 22 and 21 are opposites: this object is first removed from the old
                    // linked model's feature 21 list, then the new link is stored.
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
            }
            return eDynamicInverseAdd(otherEnd, eFeatureID, baseclass, msgs);
        }
        // Negative IDs stand for containment through a feature with no named opposite; the same
        // detach-then-set order applies.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, eFeatureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int eFeatureID, Class baseclass, NotificationChain msgs) {
        if (eFeatureID >= 0) {
            // Undoes the matching inverse add. Feature 2 is also handled here, by removing the
            // other end from the labels list.
            switch (eDerivedStructuralFeatureID(eFeatureID, baseclass)) {
                case 0:
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
                case 22:
                    // Clears only this side of the link; the caller is already updating the other
                    // end.
                    return basicSetLinkedModel((GraphicalEditModel)null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, eFeatureID, baseclass, msgs);
        }
        return eBasicSetContainer(null, eFeatureID, msgs);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // Each default is compared null-safely: with a null default, a non-null field counts as
        // set; otherwise, any value that differs from the default counts as set.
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
                // Because the left operand is a literal, this always takes the equals branch, so
                // the title is set exactly when name differs from "".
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
                // -1L is the unset sentinel that eUnset writes back through setIdentifier(-1L).
                return timestamp != -1L;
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
                return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
            case 32:
                // Reference features of this class count as set whenever they are non-null,
                // proxies included.
                return startActivation != null;
            case 33:
                return endActivation != null;
            case 34:
                return creation;
            case 35:
                return destruction;
            case 36:
                // The label counts as set when it differs from "", for example "run" but not "".
                return "" == null ? label != null : !"".equals(label);
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Collection features are replaced in place with clear then addAll, so the existing list
        // object is kept. Scalar features go through their setters so that notifications fire.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1:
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
                // The unboxing here and in the Boolean cases throws NullPointerException when
                // newValue is null.
                setIdentifier(((Long)newValue).longValue());
                return;
            case 13:
                setVisible(((Boolean)newValue).booleanValue());
                return;
            case 14:
                setTitle((String)newValue);
                return;
            case 15:
                setComment((String)newValue);
                return;
            case 16:
                setProperties((Properties)newValue);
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
                setDocumentation((String)newValue);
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
                setDelegate((IDelegateModel)newValue);
                return;
            case 31:
                setItemName((String)newValue);
                return;
            case 32:
                // Goes through the notifying setters, so a reflective write of features 32 to 36
                // reaches listeners just as a direct call does.
                setActivation((ActivationEditModel)newValue);
                return;
            case 33:
                addActivation((ActivationEditModel)newValue);
                return;
            case 34:
                setActive(((Boolean)newValue).booleanValue());
                return;
            case 35:
                setDestroyed(((Boolean)newValue).booleanValue());
                return;
            case 36:
                setSelector((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Writes each feature's default back through the same setters as eSet, so listeners see
        // unsetting as an ordinary change.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setContainer((GraphicalEditModel)null);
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
                // Writes the sentinel that makes eIsSet report feature 12 as unset.
                setIdentifier(-1L);
                return;
            case 13:
                setVisible(false);
                return;
            case 14:
                setTitle(defaultDisplayName);
                return;
            case 15:
                setComment(defaultStereotype);
                return;
            case 16:
                setProperties(defaultTaggedValues);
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
                setDocumentation(defaultDescription);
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
                setDelegate(DEFAULT_DELEGATE_MODEL);
                return;
            case 31:
                setItemName(ITEM_NAME_EDEFAULT);
                return;
            case 32:
                setActivation((ActivationEditModel)null);
                return;
            case 33:
                addActivation((ActivationEditModel)null);
                return;
            case 34:
                // Restores false into creation, which also stops setDefaultOffset and
                // getMessageActivation from looking for a message.
                setActive(ENABLED_DEFAULT);
                return;
            case 35:
                setDestroyed(SHOW_LABEL_DEFAULT);
                return;
            case 36:
                setSelector("");
                return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public String toString() {
        // A proxy prints only the base description, because its fields are not loaded.
        if (eIsProxy())
            return super.toString();
        // A loaded lifeline appends its flags, for example "... (creation: true, destruction:
        // false)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (creation: ");
        result.append(creation);
        result.append(", destruction: ");
        result.append(destruction);
        result.append(')');
        return result.toString();
    }

    @Override
    public EClass eStaticClass() {
        // This EClass defines the feature numbering that every reflective switch in this class
        // relies on.
        return EditmodelPackage.eINSTANCE.getInstanceEditModel();
    }

    /**
     * A created lifeline is placed next to the message that creates it; any other lifeline keeps
     * the given offset.
     */
    public void setDefaultOffset(Point loc) {
        // With creation set, the links must include a SequenceMessageEditModel, because
        // findMessage is dereferenced without a null check.
        if (creation) {
            boolean reply = findMessage().isReply();

            SequenceMessageEditModel msg = findMessage();

            // Only loc.y changes, and the caller's Point is modified in place. With a target y of
            // 100, a source y of 40 and a non-reply message, the new y is 100 + 40 - 32 + 15 =
            // 123; a reply message gives 108.
            loc.y = msg.getTarget().getLocation2().y + msg.getSource().getLocation2().y - 32 + (reply
                ? 0
                : 15);
        }
    }

    public ActivationEditModel getMessageActivation() {
        // A lifeline without creation has no creating message, so the answer is null.
        if (!creation) {
            return null;
        }
        Iterator iterator = getLinks().iterator();
        while (iterator.hasNext()) {
            Object link = iterator.next();
            if (link instanceof SequenceMessageEditModel) {
                SequenceMessageEditModel messageEditPart = (SequenceMessageEditModel)link;
                // The first message link decides the result, and its target must be an
                // ActivationEditModel or the cast throws ClassCastException.
                return (ActivationEditModel)messageEditPart.getTarget();
            }
        }
        // With creation set but no message among the links, this method throws
        // IllegalStateException rather than returning null.
        throw new IllegalStateException();
    }

    /**
     * Same scan as getMessage: the first SequenceMessageEditModel in link order, or null.
     */
    private SequenceMessageEditModel findMessage() {
        Iterator iterator = getLinks().iterator();
        while (iterator.hasNext()) {
            Object link = iterator.next();

            if (link instanceof SequenceMessageEditModel) {
                return (SequenceMessageEditModel)link;
            }
        }
        return null;
    }

    public void setMinimumSize(Dimension dimension) {
        minimumSize = dimension;
    }

    public Dimension getMinimumSize() {
        return minimumSize;
    }

    public void setSelector(String description) {
        // An unchanged value returns early, so setting the same label again sends neither a
        // notification nor an event.
        if (description != null) {
            if (description.equals(label)) {
                return;

            }
        }
        // Null to null is also treated as no change.
        if (label == null && description == null) {
            return;
        }
        String oldName = this.label;
        this.label = description;
        if (eNotificationRequired()) {
            // The notification carries feature 36 and the old and the new label, matching eGet
            // case 36.
            eNotify(new ENotificationImpl(this, Notification.SET, 36, oldName, label));
        }
        // Fires the "View" event whenever the label actually changes, whether or not EMF listeners
        // are attached.
        fireEvent("View", null);
    }

    public String getSelector() {
        return label;
    }

}
