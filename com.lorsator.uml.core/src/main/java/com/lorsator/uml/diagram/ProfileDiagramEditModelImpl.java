/*
 * Holds the edit model of a profile diagram and gives it the EMF reflective and inverse-reference
 * protocol. Four query methods walk the direct children (or, for tag definitions, each child's
 * labels) and build a new title-keyed map of one edit model type on every call, so the result
 * reflects the children at that moment. The title is shared with a delegate: setTitle stores it
 * and then notifies the delegate, while getTitle reads the delegate's name whenever one is
 * present. eGet, eSet, eIsSet and eUnset all switch on the same derived feature ID, and
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both ends of container and
 * linked-model references in step, with IDs outside their switches going to EMF's dynamic feature
 * support.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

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

/**
 * Edit model of a profile diagram.
 */
public class ProfileDiagramEditModelImpl extends AbstractDiagramEditModel implements ProfileDiagramEditModel {

    /**
     * Returns a fixed one-character code that does not depend on any state of the model.
     */
    public String getDiagramType() {
        return "l";
    }

    /**
     * Builds a new map on each call from direct children only, keyed by title. HashMap.put lets a
     * later child with the same title replace an earlier one.
     */
    public Map getStereotypes() {
        // The map is new, so a caller may change it without touching the children list, but its
        // values are the child models themselves.
        Map map = new HashMap();
        // Each child is cast to GraphicalEditModel before the type test, so a child of any other
        // type throws ClassCastException; the other map getters share this rule.
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            // Only EnumerationEditModel children are kept; for example, children A (enumeration),
            // B (metaclass) and C (enumeration) give a map holding A and C under their titles.
            if (model instanceof EnumerationEditModel) {
                // The key is whatever getTitle returns for the child, so a null title becomes a
                // null key, which HashMap accepts.
                map.put(model.getTitle(), model);
            }
        }
        // A diagram with no children, or none of the matching type, yields an empty map, never
        // null.
        return map;
    }

    /**
     * Looks at the labels of each direct child, not at the diagram's own labels. Titles that
     * repeat across children collide, and the last one found wins.
     */
    public Map getTagDefinitions() {
        Map map = new HashMap();
        // Only one level is searched: labels of labels and children of children are not visited.
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            // A child with no labels adds nothing, and each label is cast to GraphicalEditModel
            // first, so a label of any other type throws.
            for (Iterator j = model.getLabels().iterator(); j.hasNext();) {
                GraphicalEditModel tagDefinitionModel = (GraphicalEditModel) j.next();
                // Only ProfileReferenceEditModel labels are kept. Example: child X with labels r1
                // titled "a" and r2 titled "b", then child Y with r3 titled "a", gives keys "a"
                // and "b", with "a" mapped to r3.
                if (tagDefinitionModel instanceof ProfileReferenceEditModel) {
                    map.put(tagDefinitionModel.getTitle(), tagDefinitionModel);
                }
            }
        }
        return map;
    }

    /**
     * Builds a new map of the direct metaclass children, keyed by title; a duplicate title keeps
     * the last child found.
     */
    public Map getMetaclasses() {
        Map map = new HashMap();
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            // Unlike getTagDefinitions, labels are not searched, so a metaclass model attached as
            // a label of a child is not found here.
            if (model instanceof ProfileMetaClassEditModel) {
                map.put(model.getTitle(), model);
            }
        }
        return map;
    }

    /**
     * The title is stored first, and then the delegate is told. Any non-null delegate must
     * implement ValueChangeListener, or the cast throws.
     */
    @Override
    public void setTitle(String newTitle) {
        // super.setTitle runs first, so the stored title is already updated even if the delegate
        // cast below throws.
        super.setTitle(newTitle);
        // With no delegate the call only stores the title, and getTitle then returns that stored
        // value.
        if (getDelegate() != null) {
            ((ValueChangeListener) getDelegate()).valueChanged(newTitle);
        }
    }

    /**
     * While a delegate is present, its name takes the place of the stored title, so a value passed
     * to setTitle is not what this returns.
     */
    @Override
    public String getTitle() {
        // Example: with a delegate whose diagram name is "B", setTitle("A") stores "A" but this
        // method returns "B".
        if (getDelegate() == null) {
            return super.getTitle();
        }
        return getDelegate().getDiagramName();
    }

    /**
     * Builds a new map of direct stereotype children, keyed by title; a duplicate title keeps the
     * last child found.
     */
    public Map getProfileApplications() {
        Map map = new HashMap();
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            // Only ProfileStereotypeEditModel children are kept; like the other getters, the map
            // is rebuilt on each call and is never cached.
            if (model instanceof ProfileStereotypeEditModel) {
                map.put(model.getTitle(), model);
            }
        }
        return map;
    }

    /**
     * Builds the defaults through the options factory instead of returning a stored value.
     */
    public DiagramOptions getDefaultOptions() {
        return OptionsFactory.INSTANCE.createProfileDiagramOptions();
    }

    /**
     * Returning the ProfileDiagramEditModel EClass ties eDerivedStructuralFeatureID to that
     * class's feature list, which every switch below depends on.
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getProfileDiagramEditModel();
    }

    /**
     * A non-negative container feature ID means this object sits in a feature of its own class. ID
     * 0 is the container reference, whose opposite is feature 1 on GraphicalEditModel.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // eContainerFeatureID is recorded by eBasicSetContainer in eInverseAdd, and its sign picks
        // which branch removes this object from its container.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case IntConstants.value0:
                    // The container is asked to remove this object from its own feature, passing
                    // the opposite feature ID and GraphicalEditModel as the class that defines it,
                    // and its notifications are chained onto msgs.
                    return eContainer.eInverseRemove(this, IntConstants.value1, GraphicalEditModel.class, msgs);
                // Any other non-negative container ID goes to the dynamic support, which handles
                // features not listed in this class.
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID marks a containment with no opposite, and 0 - 1 - id gives back the
        // container's feature. For example, -3 becomes 2.
        return eContainer.eInverseRemove(this, 0 - 1 - eContainerFeatureID, null, msgs);
    }

    /**
     * Feature IDs are positions in the ProfileDiagramEditModel EClass. The same number must mean
     * the same feature in eGet, eIsSet, eSet and eUnset.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // eDerivedStructuralFeatureID turns the feature into this class's ID, so a feature
        // inherited from a supertype still maps to its position here.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            // Lists are returned as their getters give them, and eSet clears and refills those
            // same getters' lists, so callers get the model's own lists, not copies.
            case 0:
                return getParent();
            case 1:
                return getChildren();
            case 2:
                return getLabels();
            case 3:
                return getLinks();
            // With resolve false, the reference features (4, 5, 22, 24, 31) return the raw stored
            // value instead of going through the resolving getter.
            case 4:
                if (resolve) return getSnapGuide();
                return getRawVerticalGuide();
            case 5:
                if (resolve) return getGuide();
                return getRawHorizontalGuide();
            case 6:
                // getTitle applies the delegate rule, so a reflective read of feature 6 sees the
                // delegate's name whenever a delegate is present.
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
            // Primitive features are boxed on the way out. eSet expects the same wrapper types
            // back (Long, Boolean, Integer, Double).
            case 12:
                // Example: an identifier of 42 comes back as Long 42, and handing that value to
                // eSet for feature 12 calls setIdentifier(42).
                return new Long(getIdentifier());
            case 13:
                // The shared Boolean.TRUE and Boolean.FALSE constants are returned rather than new
                // Boolean objects.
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
                return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
            case 29:
                return getDomainFactory();
            case 30:
                // Feature 30 reads the delegate itself, the same object that getTitle and setTitle
                // consult.
                return getDelegate();
            case 31:
                if (resolve) return getTitleLabel();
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
                // Zoom is boxed as Double, and eUnset resets it to 1.0, the value eIsSet treats as
                // unset.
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
        // IDs not handled above fall through to the dynamic feature support.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Called when the other end of a bidirectional or containment link attaches to this object.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // featureID is numbered relative to baseClass, so it is converted to this class's
        // numbering before the switch.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                // The current container is detached before the new one is set, so the object is
                // never held by two containers at once.
                case 0:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    // Container feature ID 0 is recorded here, so a later
                    // eBasicRemoveFromContainer takes its non-negative branch.
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd inserts without calling the inverse again, which keeps the two ends
                    // from calling each other in a loop.
                    return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    // Feature 21 is the opposite of feature 22 on the linking model, as the
                    // removal call in case 22 shows.
                    return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
                // The old linked model must first drop this object from its feature 21, so both
                // ends stay consistent.
                case 22:
                    if (linkedModel != null)
                        msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
                                                                              21,
                                                                              GraphicalEditModel.class, msgs);
                    // The cast means only a GraphicalEditModel can become the linked model; any
                    // other object throws ClassCastException.
                    return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID is a containment with no opposite; it is handled the same way, detaching
        // first.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        // The negative ID is stored as the container feature, so eBasicRemoveFromContainer later
        // turns it back into the container's feature with 0 - 1 - id.
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Clears this side of a link that the other end is removing. Only list and single-valued
     * reference features need handling here.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Each case drops the reference on this side only, with basic setters and basicRemove,
        // because the other end is already updating itself.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Passing null with ID 0 clears the container without calling back into the
                    // old container.
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
                case 22:
                    // Clears linkedModel, the reference that eInverseAdd case 22 removes from the
                    // old model's feature 21 on the other side.
                    return basicSetLinkedModel(null, msgs);
                case 32:
                    // Options and board (32 and 33) are single-valued, so removal just sets them
                    // to null through the basic setters, which do not call the other end.
                    return basicSetOptions(null, msgs);
                case 33:
                    return basicSetBoard(null, msgs);
                case 42:
                    return ((InternalEList) getProperties2()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID, a containment with no opposite, is cleared the same way while keeping
        // that ID.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * A feature counts as set when it differs from its default; a list counts as set only when it
     * is non-empty.
     */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // Each case reads the stored field, not the getter, so a delegate's name does not make
        // feature 6 count as set.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getParent() != null;
            case 1:
                // A list that was never created counts as unset, the same as an empty one.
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
            // These defaults (-1L, 0, 1.0, 2) must stay in step with the values eUnset writes
            // back.
            case 12:
                // Example: a fresh identifier of -1 is unset, and any other value, including 0,
                // counts as set.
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
                // State is compared with !=, so only the defaultState value itself counts as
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
            case 36:
                // Feature 36 goes through getX() while 38 to 40 read fields directly; in each case
                // any non-zero value counts as set.
                return getX() != 0;
            case 37:
                // The comparison is exact, so a zoom of 1.0000001 counts as set.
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
                return depth != DEFAULT_DEPTH;
        }
        // IDs outside 0 to 44 go to the dynamic support, matching the fallback in eGet.
        return eDynamicIsSet(eFeature);
    }

    /**
     * The casts assume the feature's value type; any other type throws ClassCastException. Boxed
     * values must not be null.
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Each case hands off to a setter or list, so any notification or side effect comes from
        // that setter, not from this switch.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setContainer((GraphicalEditModel) newValue);
                return;
            // A list is replaced wholesale: it is emptied first, then refilled from the given
            // Collection.
            case 1:
                // Clearing first makes the new Collection replace the old elements; the Collection
                // passed in must not be the list itself, or clear empties it before addAll reads
                // it.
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
                // Going through setTitle means a reflective set also notifies the delegate, as a
                // direct call does.
                setTitle((String) newValue);
                return;
            case 7:
                setForeground((RGB) newValue);
                return;
            case 8:
                setBackgroundRGB((RGB) newValue);
                return;
            case 9:
                // The cast is to the draw2d Point imported here, so an SWT Point passed in throws
                // ClassCastException.
                setLocation((Point) newValue);
                return;
            case 10:
                setPreferredSize((Dimension) newValue);
                return;
            case 11:
                setFontInfo((FontInfo) newValue);
                return;
            case 12:
                // Example: a Long 42 calls setIdentifier(42), while an Integer 42 throws
                // ClassCastException because the cast is to Long.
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
            // The delegate is swapped through replaceDelegate, not a plain setter.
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
                setWidth((Integer) newValue);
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
                getProperties2().clear();
                getProperties2().addAll((Collection) newValue);
                return;
            case 43:
                // The value must be a HashSet, not just any Set, because of the cast.
                setHiddenElements((HashSet) newValue);
                return;
            case 44:
                setGridWidth(((Integer) newValue).intValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Writes each feature's default back, so that eIsSet reports it as unset afterwards.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Each case writes the value that the matching eIsSet case treats as unset; for example,
        // unsetting feature 12 writes -1L, after which eIsSet returns false for it.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setContainer(null);
                return;
            case 1:
                // Lists are cleared in place rather than replaced, so a list a caller already
                // holds becomes empty instead of going stale.
                getChildren().clear();
                return;
            case 2:
                getLabels().clear();
                return;
            case 3:
                getLinks().clear();
                return;
            case 4:
                // The cast on null fixes the argument type the setter is called with.
                setSnapGuide((Guide) null);
                return;
            case 5:
                setGuide((Guide) null);
                return;
            case 6:
                // Setting the title goes through setTitle, so a delegate that is present is
                // notified of the change.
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
            // This restores the default delegate through replaceDelegate, the same path eSet uses.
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
                setModified(false);
                return;
            case 36:
                setX(0);
                return;
            case 37:
                // 1.0 is the value eIsSet compares zoom against, so after this call feature 37
                // reads as unset.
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
        }
        // IDs outside 0 to 44 are passed to the dynamic support, as in the other reflective
        // methods.
        eDynamicUnset(eFeature);
    }

    /**
     * Left empty, so the resource never sets the name; the title comes from setTitle or from the
     * delegate.
     */
    @Override
    public void deriveNameFromResource() {
    }
}
