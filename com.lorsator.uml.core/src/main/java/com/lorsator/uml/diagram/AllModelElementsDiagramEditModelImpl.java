/*
 * Holds the EMF state of a diagram edit model that shows all model elements, and serves reflective
 * access to it by numeric feature ID. eGet, eSet, eUnset and eIsSet each switch on the ID derived
 * against this class's metaclass, and IDs outside their cases fall through to EMF's dynamic
 * handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both sides of the
 * container, children, diagram-element and linked-model references in step. They pass one
 * NotificationChain along for the caller to dispatch. The snap, auto-layout and ruler setters
 * write inherited flag fields and notify adapters as features 45, 46 and 47.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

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
 * EMF implementation of the diagram edit model that shows all model elements.
 */
public class AllModelElementsDiagramEditModelImpl extends AbstractDiagramEditModel implements AllModelElementsDiagramEditModel
{

	/**
	 * Returns a fixed string, the same one getKey returns.
	 */
	public String getDiagramType() {
		return "n";
	}

    /**
     * The DEFAULT_ constants below are the starting values of the public fields that follow. The
     * grid and margin values come from them rather than from any computation.
     */
    public static final int DEFAULT_FLAGS = 63;

    public static final boolean DEFAULT_ENABLED2 = true;

    public static final int DEFAULT_GRID_WIDTH = 63;

    public static final int DEFAULT_GRID_HEIGHT = 63;

    public static final int DEFAULT_MARGIN_LEFT = 63;

    public static final int DEFAULT_MARGIN_TOP = 63;

    public static final int DEFAULT_SPACING = 63;

    /**
     * flags, gridColumns, gridHeight, marginLeft and spacing each start from a DEFAULT_ constant
     * above. gridColumns takes DEFAULT_GRID_WIDTH.
     */
    public int flags = DEFAULT_FLAGS;

    public int gridColumns = DEFAULT_GRID_WIDTH;

    public int gridHeight = DEFAULT_GRID_HEIGHT;

    public int marginLeft = DEFAULT_MARGIN_LEFT;

    public int spacing = DEFAULT_SPACING;

    /**
     * Starts true, the value eIsSet case 45 treats as the default, so a new model reports feature
     * 45 as unset. isSnapToGrid and setSnapToGrid both use this field.
     */
    public boolean gridVisible = true;

    private Map entries = new HashMap<>();

    public String getKey()
    {
        return "n";
    }

    /**
     * Takes its options from the shared OptionsFactory instance. It neither reads nor sets the
     * options feature (32) that eGet and eSet reach through getOptions and setOptions.
     */
    public DiagramOptions getDefaultOptions()
    {
        return OptionsFactory.INSTANCE.createAllModelElementsDiagramOptions();
    }

    /**
     * Sets this object's side of a two-way reference when the other end adds it. A featureID of
     * zero or more is this class's own feature; a negative one means a container that has no named
     * opposite feature. Unknown IDs go to the dynamic EMF handling.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            // Maps an ID that is relative to baseClass onto this class's feature numbering, so the
            // case labels below use this class's IDs.
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 0:
                    // Leave the old container first, so the object is never held by two containers
                    // at once.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    // Records container feature ID 0. eBasicRemoveFromContainer later switches on
                    // that ID to ask the container to drop this object from its children list.
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd inserts without calling eInverseAdd back on otherEnd. That end
                    // started the add, and a plain add here would bounce between the two objects.
                    return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
                // Diagram elements (21) are paired with the linked model (22) of the other object.
                // That is why case 22 removes this object from the old model's feature 21.
                case 21:
                    return ((InternalEList) getDiagramElements())
                            .basicAdd(otherEnd, msgs);
                case 22:
                    // Remove this object from the old linked model's feature 21 before relinking,
                    // so the old model keeps no reverse entry pointing here.
                    if (linkedModel != null)
                        msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
                                21, GraphicalEditModel.class, msgs);
                    // Any notifications from the change are appended to the returned chain for the
                    // caller to send.
                    return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
            }
            // An ID that is not one of 0, 1, 21 or 22 reaches here. One example is labels (2),
            // which eInverseRemove handles but this switch does not.
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        else
        {
            // Same detach-then-attach order as case 0, for a container reached through a feature
            // without an opposite.
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, featureID, msgs);
        }
    }

    /**
     * Clears only this object's side of a two-way reference. The other end is already removing its
     * own side, so no call goes back to it.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 0:
                    // Only this side changes: the container becomes null and the stored container
                    // feature ID goes back to 0.
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    // basicRemove is the mirror of basicAdd in eInverseAdd. It takes otherEnd out
                    // of the list without calling back into it.
                    return ((InternalEList) getChildren()).basicRemove(otherEnd,
                            msgs);
                case 2:
                    return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getDiagramElements()).basicRemove(
                            otherEnd, msgs);
                case 22:
                    // The single-valued cases 22, 32 and 33 are cleared by handing null to their
                    // basic setters. The list cases instead remove only otherEnd and leave other
                    // entries in place.
                    return basicSetLinkedModel((GraphicalEditModel) null, msgs);
                case 32:
                    return basicSetOptions((DiagramOptions) null, msgs);
                case 33:
                    return basicSetBoard((Board) null, msgs);
                case 42:
                    return ((InternalEList) getProperties2()).basicRemove(otherEnd,
                            msgs);
            }
            // IDs without a case here, such as links (3), go to EMF's dynamic inverse removal.
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        else
        {
            // A negative ID is kept as the container feature ID while the container itself is
            // cleared.
            return eBasicSetContainer(null, featureID, msgs);
        }
    }

    /**
     * Called from eInverseAdd only when eContainer is not null. It asks the container to drop this
     * object from the feature that holds it.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        // A non-negative ID names a feature of this object that holds the container. A negative
        // one names a feature of the container.
        if (eContainerFeatureID >= 0)
        {
            switch (eContainerFeatureID)
            {
                // Container feature 0 pairs with the container's feature 1 (children), so removal
                // goes through the container's children list.
                case 0:
                    return eContainer.eInverseRemove(this, 1,
                            GraphicalEditModel.class, msgs);
                // Any other non-negative container feature is removed through EMF's dynamic
                // handling.
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID encodes the container's own feature. With EMF's EOPPOSITE_FEATURE_BASE of
        // -1, an ID of -3 gives -1 - (-3) = 2.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
                - eContainerFeatureID, null, msgs);
    }

    /**
     * Reflective getter. For the reference cases 4, 5, 22, 24 and 31, resolve true goes through
     * the public getter and false returns the stored value through the raw accessor. Primitive
     * values are boxed because the result is an Object.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        // The derived ID maps eFeature onto this class's numbering, so the case labels match those
        // in eSet, eUnset and eIsSet.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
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
                // A long identifier comes back as a Long. eSet case 12 casts to Long, so a value
                // read here can be written back unchanged, while an Integer would fail that cast.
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
                // With resolve false this returns whatever label model is currently held, without
                // calling getTitleLabel.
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
        // Every ID from 0 to 47 has a case above, so only IDs outside that range reach the dynamic
        // lookup.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Reflective setter. Many-valued features are replaced wholesale by clear then addAll, so
     * newValue must be a Collection. Boxed primitives are unboxed, so a null value throws
     * NullPointerException and a wrong type throws ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        // Each case casts newValue to the type its setter takes. For example, a String passed for
        // feature 9 throws ClassCastException before setLocation runs.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setContainer((GraphicalEditModel) newValue);
                return;
            case 1:
                // Clear before addAll. Adding first would keep the old entries alongside the new
                // ones.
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
                // Example: eSet with Long 7 calls setIdentifier(7), while Integer 7 throws
                // ClassCastException at the cast to Long.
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
                // Replaces the whole list. Because each element added goes through the list's own
                // add, the inverse feature 22 is also updated on every element.
                getDiagramElements().addAll((Collection) newValue);
                return;
            case 22:
                // Unlike basicSetLinkedModel in the inverse methods, this goes through the public
                // setter for the linked model.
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
                // The cast requires a HashSet itself, so another Set implementation throws
                // ClassCastException here.
                setHiddenElements((HashSet) newValue);
                return;
            case 44:
                setGridWidth(((Integer) newValue).intValue());
                return;
            case 45:
                // The Boolean is unboxed into setSnapToGrid's boolean parameter, so a null value
                // throws NullPointerException as in the other boolean cases.
                setSnapToGrid((Boolean) newValue);
                return;
            case 46:
                setAutoLayout(((Boolean) newValue).booleanValue());
                return;
            case 47:
                setRulerVisible(((Boolean) newValue).booleanValue());
                return;
        }
        // Features outside 0 to 47 are stored through EMF's dynamic set.
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets each feature to its default. For 44 to 47 the values written here (2 and true) are
     * the ones eIsSet treats as unset, so eIsSet returns false for them afterwards.
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        // Each reset value below is the default its eIsSet case compares against, so eUnset
        // followed by eIsSet gives false for these features.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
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
                // The title resets to the empty string, the literal eIsSet case 6 compares with.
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
                // -1 is the marker eIsSet case 12 compares timestamp with.
                setIdentifier(-1L);
                return;
            case 13:
                // The boolean features 13, 23, 28 and 35 reset to false. Their eIsSet cases return
                // the stored flag, so they then read as unset.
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
                // These single-valued features reset to the named DEFAULT_ constants, the same
                // constants their eIsSet cases compare with using equals.
                setDocumentation(DEFAULT_ID);
                return;
            case 26:
                setProject(DEFAULT_PROJECT);
                return;
            case 27:
                // The note resets to the empty string, the same literal eIsSet case 27 compares
                // with.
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
                setModified(false);
                return;
            case 36:
                // Features 36, 38, 39 and 40 reset to 0, the value their eIsSet cases compare the
                // stored int with.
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
                // A grid width of 2 is the value eIsSet reports as unset.
                setGridWidth(2);
                return;
            case 45:
                // setSnapToGrid(true) stores true in gridVisible, so eIsSet's !gridVisible becomes
                // false. Listeners still receive a feature 45 notification, even if the value was
                // already true.
                setSnapToGrid(true);
                return;
            case 46:
                setAutoLayout(true);
                return;
            case 47:
                setRulerVisible(true);
                return;
        }
        // Features outside the switch are unset through EMF's dynamic handling.
        eDynamicUnset(eFeature);
    }

    /**
     * True when a feature differs from its default. EMF serialization uses this to decide which
     * features to write. Empty and null lists both count as unset.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getParent() != null;
            case 1:
                // Reads the fields directly rather than through the getters, so a list that was
                // never created counts as unset without being created.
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
                // The literal is never null, so this reduces to comparing with the empty string. A
                // null name counts as set.
                return "" == null ? name != null : !"".equals(name);
            case 7:
                // The null-safe pattern used below works like this. With a null default, only a
                // non-null value counts as set. With a non-null default, any unequal value,
                // including null, counts as set.
                return defaultBackgroundRGB == null ? backgroundRGB != null
                        : !defaultBackgroundRGB.equals(backgroundRGB);
            case 8:
                return defaultForegroundRGB == null ? foregroundRGB != null
                        : !defaultForegroundRGB.equals(foregroundRGB);
            case 9:
                return defaultLocation == null ? location != null
                        : !defaultLocation.equals(location);
            case 10:
                return defaultSize == null ? size != null : !defaultSize
                        .equals(size);
            case 11:
                return defaultFontInfo == null ? fontInfo != null
                        : !defaultFontInfo.equals(fontInfo);
            case 12:
                // A timestamp of -1 marks the identifier as unset.
                return timestamp != -1L;
            case 13:
                // Flags such as 13, 23, 28 and 35 are returned as stored, so true means set.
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
                return defaultLinks == null ? links != null : !defaultLinks
                        .equals(links);
            case 18:
                // Compared by identity rather than equals, so only the exact default instance
                // counts as unset.
                return state != defaultState;
            case 19:
                return defaultSorter == null ? viewSorter != null
                        : !defaultSorter.equals(viewSorter);
            case 20:
                return defaultDescription == null ? description != null
                        : !defaultDescription.equals(description);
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
                        : !DEFAULT_ID.equals(modelId);
            case 26:
                return DEFAULT_PROJECT == null ? project != null
                        : !DEFAULT_PROJECT.equals(project);
            case 27:
                return "" == null ? modelPackageName != null
                        : !"".equals(modelPackageName);
            case 28:
                return modelChanged;
            case 29:
                return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null
                        : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
            case 30:
                return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
                        : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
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
                // The int features 36, 38, 39 and 40 count as set when non-zero. For example, 0
                // gives false and 5 gives true.
                return showWireOptions != 0;
            case 37:
                // A zoom of 1.0 is unset, matching the 1.0 written by eUnset.
                return zoom != 1.0;
            case 38:
                return scrolledX != 0;
            case 39:
                return scrolledY != 0;
            case 40:
                return depth != 0;
            case 41:
                return DEFAULT_KEY == null ? key != null
                        : !DEFAULT_KEY.equals(key);
            case 42:
                return attributes2 != null && !attributes2.isEmpty();
            case 43:
                return DEFAULT_MODEL_WIRES == null ? modelWires != null
                        : !DEFAULT_MODEL_WIRES.equals(modelWires);
            case 44:
                return depth != 2;
            case 45:
                // The defaults for 45 to 47 are true, so these report set only when the flag is
                // false.
                return !gridVisible;
            case 46:
                return !enabled;
            case 47:
                return !persistable;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * The metaclass whose feature IDs the switches above use.
     */
    public EClass eStaticClass()
    {
        return EditmodelPackage.eINSTANCE.getAllModelElementsDiagramEditModel();
    }

    @Override
    public int getSpacing()
    {
        // Returns the public spacing field, which starts at DEFAULT_SPACING.
        return spacing;
    }

    @Override
    public boolean isSnapToGrid()
    {
        // The snap-to-grid state lives in gridVisible; setSnapToGrid and eIsSet case 45 use the
        // same field.
        return gridVisible;
    }

    @Override
    public void setSnapToGrid(boolean newSnapToGrid)
    {
        // Notifies only when adapters are listening. It notifies even if the value is unchanged,
        // and the notification carries feature ID 45 so listeners match it with eGet and eSet.
        boolean oldSnapToGrid = gridVisible;
        gridVisible = newSnapToGrid;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    45, oldSnapToGrid, gridVisible));
    }

    @Override
    public void setAutoLayout(boolean newAutoLayout)
    {
        // Auto layout is stored in enabled and reported as feature 46.
        boolean oldEnabled = enabled;
        // Example: with enabled true, setAutoLayout(false) stores false and, if adapters listen,
        // sends a SET with old true and new false. eIsSet(46) then returns true.
        enabled = newAutoLayout;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    46, oldEnabled, enabled));
    }

    @Override
    public void setRulerVisible(boolean newRulerVisible)
    {
        // Ruler visibility is stored in persistable and reported as feature 47; the
        // association-end menu reads it as the show/hide state.
        boolean oldPersistable = persistable;
        // The old value is captured before the write, so listeners see both values, and eIsSet(47)
        // returns true after this stores false.
        persistable = newRulerVisible;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    47, oldPersistable, persistable));
    }

}
