/*
 * Backs a decision node in the diagram edit model. It adds EMF reflective access and a counter
 * used to number "default" branches. getBranchIndex walks an activity's owned elements and uses
 * two private helpers to fold each matching decision node into the shared defaultCount field, then
 * returns that value plus one. The eGet, eSet, eIsSet and eUnset switches map feature IDs 0 to 31
 * onto inherited accessors and fields, with IDs taken relative to this class by
 * eDerivedStructuralFeatureID, and pass any other ID to the dynamic fallbacks. eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer keep the container, child, diagram-element and
 * linked-model references in step on both ends.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityGroup;
import org.eclipse.uml2.uml.DecisionNode;

public class DecisionEditModelImpl extends GraphicalEditModelImpl
    implements DecisionEditModel {

    /**
     * Running value shared by all three counting methods. getBranchIndex resets it to 0 at the
     * start of each call.
     */
    private int defaultCount = 0;

    /**
     * Scans the activity for decision nodes whose name starts with
     * "default" and returns the resulting count plus one.
     */
    public int getBranchIndex(Activity activity) {
        // The field outlives each call, so it is reset here first; without this, a second call
        // would start counting from the previous result.
        defaultCount = 0;
        // allOwnedElements from UML2 includes indirectly owned elements, so decisions nested below
        // the activity are reached as well as top-level ones.
        for (Iterator it = activity.allOwnedElements().iterator();
            it.hasNext();
            ) {
            Object elem = it.next();
            // Groups are also searched through their contained nodes. The helper writes
            // defaultCount itself, so this assignment only stores the same value back.
            if (elem instanceof ActivityGroup)
                defaultCount =
                    countDefaultDecisions((ActivityGroup) elem);
            // Runs for every element, groups included. Only a DecisionNode with a matching name
            // changes the value; any other element returns it unchanged.
            defaultCount = countDefaultDecision(elem);
        }
        // Example: with no decision whose name starts with "default", the count stays 0 and the
        // method returns 1.
        defaultCount++;
        return defaultCount;
    }

    /**
     * Walks a group's contained nodes depth-first and recurses into nested groups. Each matching
     * decision is passed, with the current running value, to
     * StateItemEditModelImpl.maxDefaultIndex, and the result is stored in defaultCount. The
     * recursive call's return value is not used because that call has already updated the field.
     */
    private int countDefaultDecisions(ActivityGroup activityGroup) {
        for (Iterator it =
            activityGroup.getContainedNodes().iterator();
            it.hasNext();
            ) {
            Object elem = it.next();
            if (elem instanceof ActivityGroup)
                countDefaultDecisions((ActivityGroup) elem);
            else if (elem instanceof DecisionNode) {
                DecisionNode decision = (DecisionNode) elem;
                // Decision nodes with no name are skipped. The prefix test is case-sensitive.
                if (decision.getName() != null && decision.getName().startsWith("default")) {
                    defaultCount = StateItemEditModelImpl.maxDefaultIndex(decision, defaultCount);
                }
            }
        }
        return defaultCount;
    }

    /**
     * Applies the same test as countDefaultDecisions to a single element, for the top-level owned
     * elements. Non-matching input, null included, since instanceof rejects it, leaves the running
     * value as it is.
     */
    private int countDefaultDecision(Object elem) {
        if (elem instanceof DecisionNode) {
            DecisionNode decision = (DecisionNode) elem;
            if (decision.getName() != null && decision.getName().startsWith("default")) {
                defaultCount = StateItemEditModelImpl.maxDefaultIndex(decision, defaultCount);
            }
        }
        return defaultCount;
    }

    /**
     * Detaches this object by asking its container to drop it from whichever reference holds it. A
     * non-negative eContainerFeatureID names a feature of this class that points at the container.
     * A negative one encodes the container's own containment feature as -1 - id, so -3 stands for
     * the container's feature 2.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                // Feature 0 is the container reference, whose opposite is feature 1, the children
                // list on GraphicalEditModel. The container therefore removes this object from
                // that list.
                case 0 :
                    return eContainer.eInverseRemove(
                        this,
                        1,
                        GraphicalEditModel.class,
                        msgs);
                // Other IDs of this class's own features belong to dynamic features.
                default :
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(
            this,
            -1 - eContainerFeatureID,
            null,
            msgs);
    }

    /**
     * Reflective read by feature ID. For the reference features 4, 5, 22 and 24, resolve chooses
     * which of two getters runs; every other feature ignores it. Primitive values are returned
     * boxed: the identifier as a Long and the three boolean features as Boolean constants. IDs
     * outside 0 to 31 go to eDynamicGet.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return getContainer();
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
                // The identifier is held as a long and boxed as a Long, which matches the Long
                // cast that eSet applies to feature 12.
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
                return getItemName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Called when the other end of a containment or bidirectional reference adds this object, so
     * only this side is updated and any notifications are appended to msgs. The handled IDs are 0
     * (container), 1 (children), 21 (diagram elements) and 22 (linked model); any other ID goes to
     * eDynamicInverseAdd.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0 :
                    // An object has only one container, so it is detached from the old one before
                    // the new container is recorded under feature 0.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1 :
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21 :
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22 :
                    // The previous linked model still lists this object under its feature 21, so
                    // that model is told to remove it before basicSetLinkedModel stores the new
                    // one. This keeps both ends of the reference pointing at each other.
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
                default :
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative featureID means the new container holds this object through one of its own
        // containment features. The same detach-then-set order applies.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Counterpart of eInverseAdd for when the other end drops this object: the container is
     * cleared, this side's list loses otherEnd, or the linked model is set to null. Besides the
     * features eInverseAdd handles, it also handles feature 2, the labels list.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0 :
                    return eBasicSetContainer(null, 0, msgs);
                case 1 :
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 2 :
                    return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
                case 21 :
                    return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
                case 22 :
                    return basicSetLinkedModel(null, msgs);
                default :
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID comes from the container's containment feature. Clearing the container
        // under that ID records the detach.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Reports whether a feature differs from its default, which EMF uses when deciding what to
     * serialise. Lists count as set only when non-empty, and flags only when true. The remaining
     * features count as set when they differ from their default constant or default field.
     */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return getContainer() != null;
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
                // The constant test "" == null is always false, so the title counts as set
                // whenever it is not "", and that includes when it is null.
                return "" == null ? name != null : !"".equals(name);
            case 7 :
                // Pattern used for nullable defaults: when the default is null, any non-null value
                // counts as set. Otherwise equals decides, so a null value against a non-null
                // default also counts as set.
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
                // -1 marks the identifier as unset, and eUnset writes it back through
                // setIdentifier(-1L).
                return timestamp != -1L;
            case 13 :
                return viewFrozen;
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
                return autoLocated;
            case 24 :
                return modelElement != null;
            case 25 :
                return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
            case 26 :
                return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
            case 27 :
                return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
            case 28 :
                return modelChanged;
            case 29 :
                return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
            case 30 :
                return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
            case 31 :
                return "" == null ? itemName != null : !"".equals(itemName);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Reflective write by feature ID. newValue is cast to the feature's type, so a value of the
     * wrong type throws ClassCastException. Features 12, 23 and 28 also throw NullPointerException
     * on null when the value is unboxed.
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1 :
                // Many-valued features are replaced in place: the list returned by the getter is
                // cleared and refilled rather than swapped for a new one.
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
                setVisible((Boolean)newValue);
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
                setItemName((String)newValue);
                return;
        }
        // IDs outside 0 to 31 go to eDynamicSet.
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Puts a feature back to a default. Lists are emptied, references set to null, the identifier
     * set to -1, the flags set to false, and the title, note and item name set to the empty
     * string. The remaining features take their default constants or default fields.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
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
                setItemName("");
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * The switches in this class number features by their position in this EClass, so reordering
     * the features of DecisionEditModel in EditmodelPackage would remap every case.
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getDecisionEditModel();
    }
}
