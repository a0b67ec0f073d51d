/*
 * Models a UML generalization as a diagram wire whose target may be either a classifier or another
 * generalization wire, so that several generalizations can merge into a tree that reaches one
 * classifier through a single root wire. setTargetFor redirects a new target to the root of that
 * tree, and getParentGeneralization, getSpecificClassifier and the collecting methods walk the
 * tree through getTarget and getLinks. hideEnds and setParentGeneralization re-root the tree when
 * a wire leaves it, refreshing the fixed end anchors of the wires involved. The reflective
 * eGet/eSet/eIsSet/eUnset/eInverseAdd/eInverseRemove overrides map EMF feature IDs 0 to 42 onto
 * accessors, with 42 being the generalization preference this class adds. Stereotype calls go to
 * the delegate model and then refresh the label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramGeneralizationPreference;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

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
import org.eclipse.uml2.uml.Stereotype;

public class GeneralizationWireEditModel extends WireEditModelImpl implements GeneralizationEditModel {

    /**
     * Backing field for feature 42; change it through setPreference so that inverse references and
     * notifications stay in step, or through basicSetGeneralizationPreference when a notification
     * chain is already being built.
     */
    public DiagramGeneralizationPreference generalizationPreference = null;

    /** Constructor. */
    public GeneralizationWireEditModel() {
    }

    /**
     * @return ClassifierEditModel[]
     */
    public ClassifierEditModel[] getGeneralizedClassifiers() {
        // Filled depth first by addGeneralizations: this wire's source comes first, then the
        // sources of linked generalizations in link order.
        Vector generalized = new Vector();

        addGeneralizations(generalized);

        // Sized after collection, so an array of length zero never occurs here: addGeneralizations
        // always adds at least this wire's own source.
        ClassifierEditModel[] models = new ClassifierEditModel[generalized.size()];

        generalized.copyInto(models);
        return models;
    }

    /**
     * @param newPreference DiagramGeneralizationPreference
     */
    public void setPreference(DiagramGeneralizationPreference newPreference) {
        // Only a real change touches the inverse references; setting the same value again just
        // sends a SET notification with equal old and new values when listeners exist.
        if (newPreference != generalizationPreference) {
            NotificationChain msgs = null;
            // The preference has no declared opposite, so EMF's convention of
            // EOPPOSITE_FEATURE_BASE minus the feature ID (42) tells the old and new preference
            // objects which reference of this wire is being detached or attached.
            if (generalizationPreference != null)
                msgs = ((InternalEObject)generalizationPreference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 42, null, msgs);
            if (newPreference != null)
                msgs = ((InternalEObject)newPreference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 42, null, msgs);
            // The field is assigned only after both inverse updates are queued, and the combined
            // chain is dispatched once so listeners see one consistent change.
            msgs = basicSetGeneralizationPreference(newPreference, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 42, newPreference, newPreference));
    }

    /**
     * @return DiagramGeneralizationPreference
     */
    public DiagramGeneralizationPreference getPreference() {
        return generalizationPreference;
    }

    /**
     * @return boolean
     */
    public boolean isSubstitutable() {
        // The locals are named the other way round from the wire ends: "source" holds the wire's
        // target and "target" holds its source.
        GraphicalEditModel source = getTarget();
        GraphicalEditModel target = getSource();

        // True only when the wire points to an interface or component interface and starts from a
        // class or enumeration; every other combination, including null ends, gives false.
        return (((source instanceof InterfaceEditModel)
                || (source instanceof ComponentInterfaceEditModel))
                && ((target instanceof ClassEditModel)
                        || (target instanceof EnumerationEditModel)));
    }

    /**
     * @return GeneralizationEditModel
     */
    public GeneralizationEditModel getParentGeneralization() {
        // Recurses up the target chain; for wires A to B to classifier C, A returns B's result,
        // and B, whose target is not a generalization, returns itself, so the root wire attached
        // to the classifier is the answer.
        GraphicalEditModel target = getTarget();

        if (target instanceof GeneralizationEditModel)
            return ((GeneralizationEditModel)target).getParentGeneralization();
        else
            return this;
    }

    /**
     * @param generalized java.util.Collection
     */
    public void addGeneralizations(Collection generalized) {
        // The cast requires the source to be a classifier; any other source type throws
        // ClassCastException, and no check for duplicates is made before adding.
        generalized.add((ClassifierEditModel)getSource());

        // Links are followed into every generalization wire attached here, so the whole subtree
        // below this wire contributes its sources.
        Iterator i = getLinks().iterator();

        while (i.hasNext()) {
            Object model = i.next();

            if (model instanceof GeneralizationEditModel)
                ((GeneralizationEditModel)model).addGeneralizations(generalized);
        }
    }

    /**
     * @param target com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel
     */
    @Override
    public void setTargetFor(GraphicalEditModel target) {
        // A generalization target is replaced by the root of its tree, so wires never chain more
        // than one level deep below the root, and the router is switched to the generalization
        // Manhattan style used for merged trees.
        if (target instanceof GeneralizationEditModel) {
            target = ((GeneralizationEditModel)target).getParentGeneralization();
            setRouterType(RouterType.GENERALIZATION_MANHATTAN_LITERAL);
        }

        // A null target or a plain classifier passes through unchanged to the inherited wire
        // logic.
        super.setTargetFor(target);
    }

    /**
     * @return ClassifierEditModel
     */
    public ClassifierEditModel getSpecificClassifier() {
        // Follows the target chain until it reaches a classifier; a chain ending in anything else,
        // or a null target, yields null.
        GraphicalEditModel target = getTarget();

        if (target instanceof ClassifierEditModel) {
            return (ClassifierEditModel)target;
        }
        else if (target instanceof GeneralizationEditModel) {
            return ((GeneralizationEditModel)target).getSpecificClassifier();
        }
        else {
            return null;
        }
    }

    /**
     * @return boolean
     */
    public boolean isRedefinable() {
        // A wire takes part in a merged tree either by pointing to another generalization or by
        // having one attached to it.
        if (getTarget() instanceof GeneralizationEditModel) {
            return true;
        }

        // Every link is cast to GraphicalEditModel before the type test, so a link of any other
        // type throws ClassCastException.
        for (Iterator i = getLinks().iterator(); i.hasNext();) {
            if (((GraphicalEditModel)i.next()) instanceof GeneralizationEditModel) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void disconnect() {
        // When this wire hangs on another generalization, the root of that tree is found before
        // disconnecting so its end anchors can be refreshed for the new layout.
        GraphicalEditModel target = getTarget();

        if (target instanceof GeneralizationEditModel) {
            GeneralizationEditModel parent = ((GeneralizationEditModel)target).getParentGeneralization();

            parent.refreshLabel();
            parent.refreshLayout();
        }
        else {
            target = getTarget();
        }
        // Inherited disconnect runs last, after the root's anchors have been recomputed.
        super.disconnect();
    }

    /**
     * @param parent com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel
     */
    public void setParentGeneralization(GeneralizationEditModel parent) {
        // Hides this wire's own ends first; the target is then redirected through setTargetFor,
        // which resolves parent to its root.
        hideEnds();
        setTargetFor(parent);
        refreshLayout();

        // Generalizations linked to this wire are moved under the same parent so the subtree is
        // not left hanging on this wire; parent itself is skipped to avoid recursing into it.
        Iterator i = getLinks().iterator();

        while (i.hasNext()) {
            Object link = i.next();

            if ((link instanceof GeneralizationEditModel)
                    && (link != parent)) {
                ((GeneralizationEditModel)link).setParentGeneralization(parent);
            }
        }
        // Calls the inherited disconnect directly, skipping this class's override and so the
        // refresh of the old parent's anchors.
        super.disconnect();
    }

    /**
     * @param newPreference DiagramGeneralizationPreference
     * @param msgs org.eclipse.emf.common.notify.NotificationChain
     * @return NotificationChain
     */
    public NotificationChain basicSetGeneralizationPreference(DiagramGeneralizationPreference newPreference, NotificationChain msgs) {
        // Sets the field without touching the other end; the caller is responsible for
        // eInverseAdd/eInverseRemove and for dispatching the returned chain.
        DiagramGeneralizationPreference oldPreference = generalizationPreference;

        generalizationPreference = newPreference;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 42, oldPreference, newPreference);
            // Starts a new chain when none was passed in, otherwise appends, so all notifications
            // of one operation go out together on dispatch.
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * @param generalizations java.util.Collection
     */
    public void removeGeneralizations(Collection generalizations) {
        // Like addGeneralizations this only adds, collecting the source of this wire and,
        // recursively, of each linked generalization; it skips the classifier cast, so any source
        // type is accepted and the given collection is never emptied.
        generalizations.add(getSource());

        Iterator i = getLinks().iterator();

        while (i.hasNext()) {
            Object model = i.next();

            if (model instanceof GeneralizationEditModel)
                ((GeneralizationEditModel)model).removeGeneralizations(generalizations);
        }
    }

    /**
     * @param generalizations java.util.Collection
     */
    public void setGeneralizations(Collection generalizations) {
        // Collects the wires themselves rather than their sources: this wire, then depth first
        // every generalization reachable through links. hideEnds uses this to find the candidates
        // for a new root.
        generalizations.add(this);

        Iterator i = getLinks().iterator();

        while (i.hasNext()) {
            Object model = i.next();

            if (model instanceof GeneralizationEditModel)
                ((GeneralizationEditModel)model).setGeneralizations(generalizations);
        }
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl#hideEnds()
     */
    @Override
    public void hideEnds() {
        // The target is read before the inherited hideEnds runs, and the branch below is chosen on
        // that value.
        GraphicalEditModel target = getTarget();

        super.hideEnds();

        // If this wire is the root attached to a classifier, one of the wires linked beneath it
        // must take over the classifier target before this one goes away.
        if (target instanceof ClassifierEditModel) {
            Vector vector = new Vector();

            setGeneralizations(vector); // this generalization and the ones linked to it
            // Removing this wire leaves only the wires that hang beneath it; an empty result means
            // a lone wire with nothing to re-root.
            vector.removeElement(this); // exclude this one

            if (vector.size() > 0) {
                // The new root is chosen from the candidates by
                // BaseClassifierEditModel.findGeneralization; a null result leaves the other wires
                // as they are.
                GeneralizationEditModel next = BaseClassifierEditModel.findGeneralization(vector);

                if (next != null) {
                    next.hideEnds(); // pass on to the next generalization
                    // The saved classifier target is handed to the new root; hideEnds is called on
                    // it first so its old ends are hidden before it is reattached.
                    next.setTargetFor(target); // .. and redirect target to it

                    next.refreshLabel();
                    next.refreshLayout();
                    // This runs the override in the new root, which only refreshes anchors when
                    // the root still points to a generalization; with a classifier target it goes
                    // straight to the inherited disconnect.
                    next.disconnect();

                    // Each remaining candidate is re-parented under the new root, so for
                    // candidates [B, C, D] with B chosen, C and D end up pointing to B.
                    Iterator i = vector.iterator();

                    while (i.hasNext()) {
                        GeneralizationEditModel l = (GeneralizationEditModel)i.next();

                        if (l != next) {
                            l.setParentGeneralization(next);
                        }
                    }
                }
            }
        }
        else if (target instanceof GeneralizationEditModel) {
            ((GeneralizationEditModel)target).setVisible3(true);
        }
    }

    /**
     * @param msgs org.eclipse.emf.common.notify.NotificationChain
     * @return NotificationChain
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // Non-negative IDs are features of this class: ID 0 is the parent containment, whose
        // opposite is the container's feature 1 (children) in GraphicalEditModel.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            case 0:
                return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
            default:
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID means the container holds this wire through a reference with no opposite;
        // EMF encodes that as EOPPOSITE_FEATURE_BASE minus the ID, and the expression here turns
        // it back into the container's own feature number.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * @param eFeature org.eclipse.emf.ecore.EStructuralFeature
     * @param resolve boolean
     * @return Object
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Feature IDs are first made relative to this class's EClass, so IDs 0 to 42 here follow
        // the generalization edit model's feature list and anything else falls back to dynamic
        // features.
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
            // For reference features, resolve true returns the resolved value while false returns
            // the raw field, which may still be an unresolved proxy.
            return resolve ? getSnapGuide() : getRawVerticalGuide();
        case 5:
            return resolve ? getGuide() : getRawHorizontalGuide();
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
            // Primitive values are boxed, because the reflective API returns Object.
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
            return resolve ? getOwnerDiagram() : getRawLinkedModel();
        case 23:
            return isLocked() ? Boolean.TRUE : Boolean.FALSE;
        case 24:
            return resolve ? getEObject() : getRawModelElement();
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
            // Source and target may be proxies; resolve decides whether to load them or return
            // them as stored.
            return resolve ? getSource() : getSourceUnresolved();
        case 32:
            return resolve ? getTarget() : getTargetUnresolved();
        case 33:
            return resolve ? getTargetEnd() : getTargetTerminalUnresolved();
        case 34:
            return resolve ? getLabel() : getLabelUnresolved();
        case 35:
            return getBendpoints();
        case 36:
            return resolve ? getSourceEnd() : getSourceTerminalUnresolved();
        case 37:
            return getRouterType();
        case 38:
            return parseProperties();
        case 39:
            return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
        case 40:
            return getParentWire();
        case 41:
            return getChildWire();
        case 42:
            // Feature 42 is the only one added by this class; the rest mirror the inherited wire
            // features.
            return getPreference();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * @param otherEnd org.eclipse.emf.ecore.InternalEObject
     * @param featureID int
     * @param msgs org.eclipse.emf.common.notify.NotificationChain
     * @return NotificationChain
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // A negative feature ID marks a container link made through a reference without an
        // opposite and is handled after the switch.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                // A wire has at most one container, so any current one is released first, and its
                // removal notifications join the same chain.
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 0, msgs);
            case 1:
                return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
            case 21:
                return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
            case 22:
                // The linked model keeps this wire in its feature 21 list, so the old linked model
                // is told to drop it before the new one is stored.
                if (linkedModel != null)
                    msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
            case 40:
                // Features 40 and 41 are opposite to each other: a new reverse wire replaces the
                // old one, which first drops this wire from its feature 41, and a new forward wire
                // does the same with feature 40.
                if (reverseWire != null)
                    msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
                return basicSetReverseWire((WireEditModel)otherEnd, msgs);
            case 41:
                if (forwardWire != null)
                    msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
                return basicSetForwardWire((WireEditModel)otherEnd, msgs);
            default:
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * @param otherEnd org.eclipse.emf.ecore.InternalEObject
     * @param featureID int
     * @param msgs org.eclipse.emf.common.notify.NotificationChain
     * @return NotificationChain
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Only clears this side; the other end has already started the removal and called in here.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                return eBasicSetContainer(null, 0, msgs);
            case 1:
                return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
            case 2:
                return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
            case 21:
                return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
            case 22:
                return basicSetLinkedModel((GraphicalEditModel)null, msgs);
            case 35:
                return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
            case 40:
                return basicSetReverseWire((WireEditModel)null, msgs);
            case 41:
                return basicSetForwardWire((WireEditModel)null, msgs);
            case 42:
                // Reached when the preference object lets go of this wire through the
                // EOPPOSITE_FEATURE_BASE - 42 link that setPreference creates.
                return basicSetGeneralizationPreference((DiagramGeneralizationPreference)null, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // Negative IDs can only be a container link, so the container is cleared under that same
        // ID.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * @param eFeature org.eclipse.emf.ecore.EStructuralFeature
     * @return boolean
     */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // A feature counts as set when it differs from its default; lists count only when
        // non-empty, and reference features whenever non-null.
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return (getParent() != null);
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
            // -1L is the unset marker for the identifier, matching the value eUnset writes for
            // feature 12.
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
            return source != null;
        case 32:
            return target != null;
        case 33:
            return targetTerminal != null;
        case 34:
            return label != null;
        case 35:
            return bendpoints != null && !bendpoints.isEmpty();
        case 36:
            return sourceTerminal != null;
        case 37:
            return routerType != DEFAULT_ROUTER_TYPE;
        case 38:
            return anchorType != DEFAULT_ANCHOR_TYPE;
        case 39:
            // This feature's default is true, so it counts as set only once primary has become
            // false.
            return !primary;
        case 40:
            return reverseWire != null;
        case 41:
            return forwardWire != null;
        case 42:
            return generalizationPreference != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * @param eFeature org.eclipse.emf.ecore.EStructuralFeature
     * @param newValue java.lang.Object
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Each case casts newValue to the feature's type, so a value of the wrong type throws
        // ClassCastException, and for the Boolean and Long features a null value throws
        // NullPointerException on unboxing.
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setContainer((GraphicalEditModel)newValue);
            return;
        case 1:
            // Multi-valued features are replaced whole: the list is cleared and refilled, so
            // duplicates or order in newValue carry over as given.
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
            setSource((GraphicalEditModel)newValue);
            return;
        case 32:
            // Goes through setTargetFor, so reflectively setting a generalization target is also
            // redirected to its root and changes the router type.
            setTargetFor((GraphicalEditModel)newValue);
            return;
        case 33:
            setTargetEnd((WireEndEditModel)newValue);
            return;
        case 34:
            setLabel((WireLabelEditModel)newValue);
            return;
        case 35:
            getBendpoints().clear();
            getBendpoints().addAll((Collection)newValue);
            return;
        case 36:
            setSourceEnd((WireEndEditModel)newValue);
            return;
        case 37:
            setRouterType((RouterType)newValue);
            return;
        case 38:
            setAnchorType((AnchorType)newValue);
            return;
        case 39:
            setShowAttributes(((Boolean)newValue).booleanValue());
            return;
        case 40:
            setParentWire((WireEditModel)newValue);
            return;
        case 41:
            addChildWire((WireEditModel)newValue);
            return;
        case 42:
            // Goes through setPreference so inverse references and notifications are maintained.
            setPreference((DiagramGeneralizationPreference)newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * @param eFeature org.eclipse.emf.ecore.EStructuralFeature
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Resets each feature by calling a setter with its default, null or a fixed value, so the
        // same side effects as a normal set, such as notifications and inverse updates, happen.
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
            // Writing -1L makes eIsSet report feature 12 as unset again.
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
            setSource((GraphicalEditModel)null);
            return;
        case 32:
            // A null target is not a generalization, so setTargetFor passes it straight to the
            // inherited setter without changing the router type.
            setTargetFor((GraphicalEditModel)null);
            return;
        case 33:
            setTargetEnd((WireEndEditModel)null);
            return;
        case 34:
            setLabel((WireLabelEditModel)null);
            return;
        case 35:
            getBendpoints().clear();
            return;
        case 36:
            setSourceEnd((WireEndEditModel)null);
            return;
        case 37:
            setRouterType(DEFAULT_ROUTER_TYPE);
            return;
        case 38:
            setAnchorType(DEFAULT_ANCHOR_TYPE);
            return;
        case 39:
            // Writing true restores the default that eIsSet tests with !primary.
            setShowAttributes(true);
            return;
        case 40:
            setParentWire((WireEditModel)null);
            return;
        case 41:
            addChildWire((WireEditModel)null);
            return;
        case 42:
            setPreference((DiagramGeneralizationPreference)null);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * @return boolean
     */
    public boolean isCovering() {
        // True as soon as any link is a generalization wire, i.e. other wires are merged into this
        // one; links of other types are ignored.
        for (Iterator i = getLinks().iterator(); i.hasNext();) {
            if (i.next() instanceof GeneralizationEditModel) {
                return true;
            }
        }
        return false;
    }

    public void applyDefaultRouting() {
        GraphicalEditModel target = getTarget();

        // Default styling is applied only to a root wire on a classifier with nothing merged into
        // it; a root that carries merged wires keeps its current router and anchors.
        if ((target instanceof ClassifierEditModel) && !isCovering()) {
            // adjust preset generalization router type literal
            if (getRouterType() == RouterType.DEFAULT_LITERAL) {
                // Only the placeholder DEFAULT_LITERAL is replaced by the inheritance router from
                // the preferences; a router chosen explicitly is kept.
                setRouterType(UMLPreferences.getRouterInheritance());
            }

            // adjust anchor type
            WireEndEditModel targetEnd = getTargetEnd();
            WireEndEditModel sourceEnd = getSourceEnd();

            // Each end gets a fixed-at-edge anchor only when it has none yet, so anchors already
            // set by the user survive; both association and component ends are handled, source and
            // target alike.
            if (targetEnd instanceof AssociationEndEditModel) {
                AssociationEndEditModel associationEnd = (AssociationEndEditModel)getTargetEnd();
                if (associationEnd.getAnchorType() == null) {
                    associationEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
                }
            }

            if (sourceEnd instanceof AssociationEndEditModel) {
                AssociationEndEditModel associationEnd = (AssociationEndEditModel)getSourceEnd();
                if (associationEnd.getAnchorType() == null) {
                    associationEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
                }
            }

            if (targetEnd instanceof ComponentEndEditModel) {
                ComponentEndEditModel componentEnd = (ComponentEndEditModel)getTargetEnd();
                if (componentEnd.getAnchorType() == null) {
                    componentEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
                }
            }

            if (sourceEnd instanceof ComponentEndEditModel) {
                ComponentEndEditModel componentEnd = (ComponentEndEditModel)getSourceEnd();
                if (componentEnd.getAnchorType() == null) {
                    componentEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
                }
            }
        }
        else if ((target instanceof GeneralizationEditModel)
                && isLocked()) {
            GeneralizationEditModel parent = getParentGeneralization();
            parent.refreshLabel();
            parent.refreshLayout();
            refreshLayout();
            super.setVisible3(true);
            return;
        }
    }

    /**
     * Anchors the target end at the bottom centre of the target.
     */
    public void refreshLabel() {
        // Despite the name this sets the router type and repositions the target end anchor;
        // disconnect, hideEnds and applyDefaultRouting call it on a root wire after its tree has
        // changed.
        setRouterType(RouterType.get(3));

        // The cast assumes the target end is an AssociationEndEditModel; other end types throw
        // ClassCastException.
        AssociationEndEditModel target = (AssociationEndEditModel)getTargetEnd();
        Dimension labelSize = getTarget().getPreferredSize();
        target.setAnchorType(AnchorType.get(AnchorType.FIXED_AT_EDGE));
        // The anchor point is relative to the target's preferred size: for 120 by 60 it is (60,
        // 60), the middle of the bottom edge, with integer division so a width of 121 also gives
        // 60.
        target.setLocation(new Point(labelSize.width / 2, labelSize.height));
    }

    /**
     * Anchors the source end at the top centre of the source.
     */
    public void refreshLayout() {
        // Like refreshLabel this assumes an AssociationEndEditModel end and throws
        // ClassCastException otherwise.
        AssociationEndEditModel source = (AssociationEndEditModel)getSourceEnd();
        Dimension labelSize = getSource().getPreferredSize();
        source.setAnchorType(AnchorType.get(AnchorType.FIXED_AT_EDGE));
        // A source preferred size of 120 by 60 gives (60, 0), the middle of the top edge, so with
        // the target anchored at the bottom the merged wires can share one vertical trunk.
        source.setLocation(new Point(labelSize.width / 2, 0));
    }

    /**
     * @return EClass
     */
    @Override
    public EClass eStaticClass() {
        // The returned EClass is what eDerivedStructuralFeatureID uses to map feature IDs in the
        // reflective methods above.
        return EditmodelPackage.eINSTANCE.getGeneralizationEditModel();
    }

    public List<Stereotype> getStereotypes() {
        // Stereotypes are only available through a UML2 delegate; any other delegate, or none,
        // yields a new empty list on each call.
        if (delegateModel instanceof UML2DelegateModel) {
            return ((UML2DelegateModel)delegateModel).getStereotypes();
        } else {
            return new ArrayList<Stereotype>();
        }
    }

    /**
     * Same fallback as getStereotypes; useExtension is passed on to the UML2 delegate unchanged.
     */
    public List<Stereotype> getStereotypesByFlag(boolean useExtension) {
        if (delegateModel instanceof UML2DelegateModel) {
            return ((UML2DelegateModel)delegateModel).getStereotypesByFlag(useExtension);
        } else {
            return new ArrayList<Stereotype>();
        }
    }

    public void replaceStereotypes(List<Stereotype> oldStereotypes, List<Stereotype> newStereotypes) {
        // The lists are not compared; any change only causes the label, if one exists, to redraw
        // its text.
        if (label == null) {
            return;
        }
        label.updateLabel();
    }

    /**
     * As with replaceStereotypes, the values are not used; only the label is refreshed.
     */
    public void setStereotypeProperty(Stereotype stereotype, Object oldValue, Object newValue) {
        if (label == null) {
            return;
        }
        label.updateLabel();
    }

    public void addStereotype(Stereotype stereotype) {
        // The old list is read before the change so replaceStereotypes gets before and after
        // states; delegateModel must not be null here, unlike in getStereotypes.
        List<Stereotype> oldList = delegateModel.getStereotypes();
        delegateModel.addStereotype(stereotype);
        replaceStereotypes(oldList, getStereotypes());
    }

    public void removeStereotype(Stereotype stereotype) {
        // Mirrors addStereotype: capture, change through the delegate, then refresh the label.
        List<Stereotype> oldList = delegateModel.getStereotypes();
        delegateModel.removeStereotype(stereotype);
        replaceStereotypes(oldList, getStereotypes());
    }

    public Object getStereotypeValue(Stereotype stereotype, String name) {
        // Read straight from the delegate, with no check that it is a UML2 delegate.
        return delegateModel.getStereotypeValue(stereotype, name);
    }

    public void setStereotypeValue(Stereotype stereotype, String name, Object value) {
        // The previous value is read first so the change can be reported with both the old and the
        // new value.
        Object oldValue = delegateModel.getStereotypeValue(stereotype, name);
        delegateModel.setStereotypeValue(stereotype, name, value);
        setStereotypeProperty(stereotype, oldValue, value);
    }

}
