/*
 * Implements an EMF model object with two kinds of state: feature 7 is a single reference to an
 * ElementListHolder2, and feature 8 is a feature map holding fifteen typed lists (features 9 to
 * 23) as filtered views over one shared sequence. The typed getters read the lazily created map,
 * and setContent updates the reference while informing the old and new other ends through inverse
 * remove and add calls. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove methods
 * dispatch on the numeric feature id. Notifications from one change are gathered into a single
 * chain and dispatched once.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Feature ids 7 to 23 are handled here; every reflective method forwards any other id to
 * ElementBase.
 */
public class Activity3 extends ElementBase implements Reply {

    /**
     * Binds this object to the ACTIVITY metaclass from ModelPackage, against which the numeric
     * feature ids in this class are read.
     */
    @Override
    public EClass eStaticClass() {
        return ModelPackage.Literals.ACTIVITY;
    }

    /**
     * Returns the owner field as stored, with no proxy resolution, so it is whatever basicSetOwner
     * last wrote, or null.
     */
    public ElementListHolder2 getContent() {
        return owner;
    }

    /**
     * Stores the new owner without touching either other end, and when listeners are attached adds
     * a SET notification for feature 7 carrying the old and new values; a null msgs is replaced by
     * that notification, so the caller must dispatch the returned chain.
     */
    public NotificationChain basicSetOwner(ElementListHolder2 newContent, NotificationChain msgs) {
        ElementListHolder2 oldContent = owner;
        owner = newContent;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldContent, newContent);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Moves the owner in three steps: detach from the old owner's side, attach to the new one,
     * then write the field, with every notification collected into one chain dispatched at the
     * end. Example: going from A to B produces an inverse remove on A, an inverse add on B and one
     * SET(7, A, B) event.
     */
    public void setContent(ElementListHolder2 newContent) {
        // The comparison is by reference; setting the same owner again skips the inverse calls but
        // still sends a SET event with equal old and new values when listeners are present.
        if (newContent != owner) {
            NotificationChain msgs = null;
            // Each inverse call receives the chain built so far and returns it extended, which
            // keeps the events in remove, add, set order.
            if (owner != null)
                msgs = ((InternalEObject)owner).eInverseRemove(this, -8, null, msgs);
            if (newContent != null)
                msgs = ((InternalEObject)newContent).eInverseAdd(this, -8, null, msgs);
            // The field is written only after both ends are updated, and through basicSetOwner so
            // that no second round of inverse calls is started.
            msgs = basicSetOwner(newContent, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, newContent, newContent));
    }

    /**
     * Creates the map on first use, bound to this object as feature 8; every typed list below is a
     * view filtered from this one map, so entries of different kinds share a single common order.
     */
    public FeatureMap getMixed2() {
        if (group == null) {
            group = new BasicFeatureMap(this, 8);
        }
        return group;
    }

    /**
     * Returns a live view: additions and removals go through the shared map and are visible
     * through getMixed2 and eGet(8).
     */
    public EList<ModelElementMarker2> getOwnedComments() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_COMMENTS);
    }

    public EList<NamedElementProperties> getOwnedClasses() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_CLASSES);
    }

    public EList<TypedElementInfo> getOwnedInterfaces() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_INTERFACES);
    }

    public EList<Attribute> getOwnedAttributes() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_ATTRIBUTES);
    }

    public EList<ElementListHolder> getOwnedOperations() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_OPERATIONS);
    }

    public EList<LabelPair> getOwnedPorts() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_PORTS);
    }

    public EList<QNameBinding> getOwnedComponents() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_COMPONENTS);
    }

    public EList<EditPartMarker> getOwnedPackages() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_PACKAGES);
    }

    public EList<GroupedElements> getNestedGroups() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__NESTED_GROUPS);
    }

    public EList<ElementHolder> getOwnedEnums() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_ENUMS);
    }

    public EList<ModelAccessors> getOwnedRealizations() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_REALIZATIONS);
    }

    public EList<ContentHolder> getOwnedTypes() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_TYPES);
    }

    public EList<ModelElementContainer> getOwnedUses() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_USES);
    }

    public EList<ModelReferences> getOwnedLinks() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_LINKS);
    }

    /**
     * Like every typed getter here, calling this creates the map if it is still null.
     */
    public EList<ElementHolder2> getOwnedSignals() {
        return getMixed2().list(ModelPackage.Literals.ACTIVITY__OWNED_SIGNALS);
    }

    /**
     * Called to detach otherEnd from this side only: feature 7 clears the field through
     * basicSetOwner with no call back to otherEnd, and features 8 to 23 remove otherEnd from the
     * map or the matching view.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
       switch (featureID) {
            case 7:
                return basicSetOwner(null, msgs);
            case 8:
                // Casting to InternalEList gives access to basicRemove, which drops the entry
                // without the inverse bookkeeping a normal remove would trigger.
                return ((InternalEList)getMixed2()).basicRemove(otherEnd, msgs);
            case 9:
                return ((InternalEList)getOwnedComments()).basicRemove(otherEnd, msgs);
            case 10:
                return ((InternalEList)getOwnedClasses()).basicRemove(otherEnd, msgs);
            case 11:
                return ((InternalEList)getOwnedInterfaces()).basicRemove(otherEnd, msgs);
            case 12:
                return ((InternalEList)getOwnedAttributes()).basicRemove(otherEnd, msgs);
            case 13:
                return ((InternalEList)getOwnedOperations()).basicRemove(otherEnd, msgs);
            case 14:
                return ((InternalEList)getOwnedPorts()).basicRemove(otherEnd, msgs);
            case 15:
                return ((InternalEList)getOwnedComponents()).basicRemove(otherEnd, msgs);
            case 16:
                return ((InternalEList)getOwnedPackages()).basicRemove(otherEnd, msgs);
            case 17:
                return ((InternalEList)getNestedGroups()).basicRemove(otherEnd, msgs);
            case 18:
                return ((InternalEList)getOwnedEnums()).basicRemove(otherEnd, msgs);
            case 19:
                return ((InternalEList)getOwnedRealizations()).basicRemove(otherEnd, msgs);
            case 20:
                return ((InternalEList)getOwnedTypes()).basicRemove(otherEnd, msgs);
            case 21:
                return ((InternalEList)getOwnedUses()).basicRemove(otherEnd, msgs);
            case 22:
                return ((InternalEList)getOwnedLinks()).basicRemove(otherEnd, msgs);
            case 23:
                return ((InternalEList)getOwnedSignals()).basicRemove(otherEnd, msgs);
        }
        // Ids not matched above are passed to ElementBase.
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 7:
                return getContent();
            case 8:
                // With coreType the raw map is returned; otherwise the value comes from
                // FeatureMap.Internal.getWrapper.
                if (coreType) return getMixed2();
                return ((FeatureMap.Internal)getMixed2()).getWrapper();
            case 9:
                return getOwnedComments();
            case 10:
                return getOwnedClasses();
            case 11:
                return getOwnedInterfaces();
            case 12:
                return getOwnedAttributes();
            case 13:
                return getOwnedOperations();
            case 14:
                return getOwnedPorts();
            case 15:
                return getOwnedComponents();
            case 16:
                return getOwnedPackages();
            case 17:
                return getNestedGroups();
            case 18:
                return getOwnedEnums();
            case 19:
                return getOwnedRealizations();
            case 20:
                return getOwnedTypes();
            case 21:
                return getOwnedUses();
            case 22:
                return getOwnedLinks();
            case 23:
                return getOwnedSignals();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 7:
                setContent((ElementListHolder2)newValue);
                return;
            case 8:
                ((FeatureMap.Internal)getMixed2()).set(newValue);
                return;
            case 9:
                getOwnedComments().clear();
                // Example: setting comments to [c1, c2] while the view holds [c0] removes c0 from
                // the shared map, then adds c1 and c2 to the view in that order.
                getOwnedComments().addAll((Collection)newValue);
                return;
            case 10:
                getOwnedClasses().clear();
                getOwnedClasses().addAll((Collection)newValue);
                return;
            case 11:
                getOwnedInterfaces().clear();
                getOwnedInterfaces().addAll((Collection)newValue);
                return;
            case 12:
                getOwnedAttributes().clear();
                getOwnedAttributes().addAll((Collection)newValue);
                return;
            case 13:
                getOwnedOperations().clear();
                getOwnedOperations().addAll((Collection)newValue);
                return;
            case 14:
                getOwnedPorts().clear();
                getOwnedPorts().addAll((Collection)newValue);
                return;
            case 15:
                getOwnedComponents().clear();
                getOwnedComponents().addAll((Collection)newValue);
                return;
            case 16:
                getOwnedPackages().clear();
                getOwnedPackages().addAll((Collection)newValue);
                return;
            case 17:
                getNestedGroups().clear();
                getNestedGroups().addAll((Collection)newValue);
                return;
            case 18:
                getOwnedEnums().clear();
                getOwnedEnums().addAll((Collection)newValue);
                return;
            case 19:
                getOwnedRealizations().clear();
                getOwnedRealizations().addAll((Collection)newValue);
                return;
            case 20:
                getOwnedTypes().clear();
                getOwnedTypes().addAll((Collection)newValue);
                return;
            case 21:
                getOwnedUses().clear();
                getOwnedUses().addAll((Collection)newValue);
                return;
            case 22:
                getOwnedLinks().clear();
                getOwnedLinks().addAll((Collection)newValue);
                return;
            case 23:
                getOwnedSignals().clear();
                getOwnedSignals().addAll((Collection)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 7:
                setContent((ElementListHolder2)null);
                return;
            case 8:
                getMixed2().clear();
                return;
            case 9:
                getOwnedComments().clear();
                return;
            case 10:
                getOwnedClasses().clear();
                return;
            case 11:
                getOwnedInterfaces().clear();
                return;
            case 12:
                getOwnedAttributes().clear();
                return;
            case 13:
                getOwnedOperations().clear();
                return;
            case 14:
                getOwnedPorts().clear();
                return;
            case 15:
                getOwnedComponents().clear();
                return;
            case 16:
                getOwnedPackages().clear();
                return;
            case 17:
                getNestedGroups().clear();
                return;
            case 18:
                getOwnedEnums().clear();
                return;
            case 19:
                getOwnedRealizations().clear();
                return;
            case 20:
                getOwnedTypes().clear();
                return;
            case 21:
                getOwnedUses().clear();
                return;
            case 22:
                getOwnedLinks().clear();
                return;
            case 23:
                getOwnedSignals().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 7:
                return owner != null;
            case 8:
                // A map that exists but holds no entries counts as unset, the same as a null map.
                return group != null && !group.isEmpty();
            case 9:
                return !getOwnedComments().isEmpty();
            case 10:
                return !getOwnedClasses().isEmpty();
            case 11:
                return !getOwnedInterfaces().isEmpty();
            case 12:
                return !getOwnedAttributes().isEmpty();
            case 13:
                return !getOwnedOperations().isEmpty();
            case 14:
                return !getOwnedPorts().isEmpty();
            case 15:
                return !getOwnedComponents().isEmpty();
            case 16:
                return !getOwnedPackages().isEmpty();
            case 17:
                return !getNestedGroups().isEmpty();
            case 18:
                return !getOwnedEnums().isEmpty();
            case 19:
                return !getOwnedRealizations().isEmpty();
            case 20:
                return !getOwnedTypes().isEmpty();
            case 21:
                return !getOwnedUses().isEmpty();
            case 22:
                return !getOwnedLinks().isEmpty();
            case 23:
                return !getOwnedSignals().isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // Proxies print only the base text; otherwise the map's entries are appended, which prints
        // null if no getter has created the map yet.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (activity: ");
        result.append(group);
        result.append(')');
        return result.toString();
    }

    /**
     * Holds the entries behind every typed list of features 9 to 23; null until getMixed2 first
     * runs.
     */
    public FeatureMap group;

    /**
     * Target of feature 7; writing it through setContent keeps the other end consistent, while
     * basicSetOwner writes it without touching either end.
     */
    public ElementListHolder2 owner;

}
