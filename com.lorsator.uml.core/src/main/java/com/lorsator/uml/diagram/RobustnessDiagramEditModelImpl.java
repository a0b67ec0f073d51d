/*
 * Implements EMF reflective access for a robustness diagram's edit model on top of
 * AbstractDiagramEditModel. eGet, eSet, eUnset and eIsSet each map a feature's derived ID, from 0
 * to 44, to an accessor or field, and IDs they do not list fall through to the dynamic variants.
 * eInverseAdd and eInverseRemove update this object's end of the container link and of the
 * children, diagram-element and linked-model references when the other end changes.
 * eBasicRemoveFromContainer detaches it from its current container. The class also reports a
 * diagram type code and default options, and builds a name-to-use-case map of its direct children.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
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

public class RobustnessDiagramEditModelImpl extends AbstractDiagramEditModel
        implements RobustnessDiagramEditModel {

    /**
     * Returns a fixed one-letter type code for this diagram kind.
     */
    public String getDiagramType() {
        return "k";
    }

    public DiagramOptions getDefaultOptions() {
        // Default options come from the options factory's robustness-specific creator.
        return OptionsFactory.INSTANCE.createRobustnessDiagramOptions();
    }

    @Override
    public NotificationChain eBasicRemoveFromContainer(
            NotificationChain notificationchain) {
        // A non-negative container feature ID means the container holds this object through a
        // feature of this class that has an opposite. A negative ID means a container feature with
        // no opposite, whose own index is EOPPOSITE_FEATURE_BASE minus the ID; with EMF's base of
        // -1, an ID of -4 gives -1 - (-4) = 3.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {

                case 0: // '\0'
                    // Feature 0, the parent, is paired with feature 1, the children, on
                    // GraphicalEditModel, so the container drops this object from its children
                    // list and adds any notifications to the chain.
                    return eContainer.eInverseRemove(this, 1,
                            GraphicalEditModel.class, notificationchain);

                default:
                    // Other non-negative container IDs are not static features of this class, so
                    // dynamic handling removes them.
                    return eDynamicBasicRemoveFromContainer(notificationchain);
            }
        } else {
            return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID,
                    null, notificationchain);
        }
    }

    @Override
    public Object eGet(EStructuralFeature estructuralfeature, boolean flag) {
        // eDerivedStructuralFeatureID converts the feature into this class's ID numbering, so one
        // switch also covers features inherited from supertypes.
        switch (eDerivedStructuralFeatureID(estructuralfeature)) {

            case 0: // '\0'
                return getParent();

            case 1: // '\001'
                return getChildren();

            case 2: // '\002'
                return getLabels();

            case 3: // '\003'
                return getLinks();

            case 4: // '\004'
                // flag is EMF's resolve argument: true returns the value through the resolving
                // getter, and false returns the stored raw reference unresolved. Cases 4, 5, 22,
                // 24 and 31 follow the same pattern.
                if (flag)
                    return getSnapGuide();
                else
                    return getRawVerticalGuide();

            case 5: // '\005'
                if (flag)
                    return getGuide();
                else
                    return getRawHorizontalGuide();

            case 6: // '\006'
                return getTitle();

            case 7: // '\007'
                return getBackgroundRGB();

            case 8: // '\b'
                return getForegroundRGB();

            case 9: // '\t'
                return getCenter2();

            case 10: // '\n'
                return getPreferredSize();

            case 11: // '\013'
                return getFontInfo();

            case 12: // '\f'
                // eGet returns Object, so primitive features are boxed here and in the Boolean,
                // Integer and Double cases below.
                return new Long(getIdentifier());

            case 13: // '\r'
                return isVisible() ? Boolean.TRUE : Boolean.FALSE;

            case 14: // '\016'
                return getDisplayName();

            case 15: // '\017'
                return getComment();

            case 16: // '\020'
                return getAttributes();

            case 17: // '\021'
                return getExtraProperties();

            case 18: // '\022'
                return getState();

            case 19: // '\023'
                return getStyle();

            case 20: // '\024'
                return getStatus();

            case 21: // '\025'
                return getDiagramElements();

            case 22: // '\026'
                if (flag)
                    return getOwnerDiagram();
                else
                    return getRawLinkedModel();

            case 23: // '\027'
                return isLocked() ? Boolean.TRUE : Boolean.FALSE;

            case 24: // '\030'
                if (flag)
                    return getEObject();
                else
                    return getRawModelElement();

            case 25: // '\031'
                return getDocumentation();

            case 26: // '\032'
                return getProject();

            case 27: // '\033'
                return getNote();

            case 28: // '\034'
                return isLocked2() ? Boolean.TRUE : Boolean.FALSE;

            case 29: // '\035'
                return getDomainFactory();

            case 30: // '\036'
                return getDelegate();

            case 31: // '\037'
                if (flag)
                    return getTitleLabel();
                else
                    return peekLabelEditModel();

            case 32: // ' '
                return getOptions();

            case 33: // '!'
                return getBoard();

            case 34: // '"'
                return getLabel();

            case 35: // '#'
                return isModified3() ? Boolean.TRUE : Boolean.FALSE;

            case 36: // '$'
                return new Integer(getX());

            case 37: // '%'
                return new Double(getZoom());

            case 38: // '&'
                return new Integer(getWidth());

            case 39: // '\''
                return new Integer(getHeight());

            case 40: // '('
                return new Integer(getY());

            case 41: // ')'
                return getNote2();

            case 42: // '*'
                return getProperties2();

            case 43: // '+'
                return getHiddenElements();

            case 44: // ','
                return new Integer(getGridWidth());
        }
        // IDs outside 0 to 44, such as features added at run time, are read from dynamic storage.
        return eDynamicGet(estructuralfeature, flag);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject internaleobject,
            int i, Class class1, NotificationChain notificationchain) {
        // A non-negative i is a feature of this class whose opposite end is being set elsewhere. A
        // negative i comes from a container attaching through one of its own features that has no
        // opposite.
        if (i >= 0) {
            switch (eDerivedStructuralFeatureID(i, class1)) {

                case 0: // '\0'
                    // The object leaves its old container before the new one is recorded, so it is
                    // never held by two containers at once.
                    if (eContainer != null)
                        notificationchain = eBasicRemoveFromContainer(notificationchain);
                    return eBasicSetContainer(internaleobject, 0,
                            notificationchain);

                case 1: // '\001'
                    // basicAdd inserts without calling back into the other end, which has already
                    // recorded the link; a normal add would start the inverse exchange again.
                    return ((InternalEList) getChildren()).basicAdd(
                            internaleobject, notificationchain);

                case 21: // '\025'
                    return ((InternalEList) getDiagramElements()).basicAdd(
                            internaleobject, notificationchain);

                case 22: // '\026'
                    // The linked model is a single-valued two-way reference. The old target is
                    // first told to drop this object from its feature 21, the list that case 21
                    // adds to, and only then is the new target stored.
                    if (linkedModel != null)
                        notificationchain = ((InternalEObject) linkedModel)
                                .eInverseRemove(this, 21,
                                        GraphicalEditModel.class,
                                        notificationchain);
                    return basicSetLinkedModel(
                            (GraphicalEditModel) internaleobject,
                            notificationchain);
            }
            // Features without a static inverse case are handled in dynamic storage.
            return eDynamicInverseAdd(internaleobject, i, class1,
                    notificationchain);
        }
        if (eContainer != null)
            notificationchain = eBasicRemoveFromContainer(notificationchain);
        // A container with no opposite feature gets the same detach-then-attach order as feature
        // 0.
        return eBasicSetContainer(internaleobject, i, notificationchain);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject internaleobject,
            int i, Class class1, NotificationChain notificationchain) {
        // Each case only clears this object's end: list features use basicRemove and single-valued
        // ones use basicSet with null, so no further inverse call is made.
        if (i >= 0) {
            switch (eDerivedStructuralFeatureID(i, class1)) {

                case 0: // '\0'
                    return eBasicSetContainer(null, 0, notificationchain);

                case 1: // '\001'
                    return ((InternalEList) getChildren()).basicRemove(
                            internaleobject, notificationchain);

                case 2: // '\002'
                    return ((InternalEList) getLabels()).basicRemove(
                            internaleobject, notificationchain);

                case 21: // '\025'
                    return ((InternalEList) getDiagramElements()).basicRemove(
                            internaleobject, notificationchain);

                case 22: // '\026'
                    return basicSetLinkedModel((GraphicalEditModel) null,
                            notificationchain);

                case 32: // ' '
                    return basicSetOptions((DiagramOptions) null,
                            notificationchain);

                case 33: // '!'
                    return basicSetBoard((Board) null, notificationchain);

                case 42: // '*'
                    return ((InternalEList) getProperties2()).basicRemove(
                            internaleobject, notificationchain);
            }
            return eDynamicInverseRemove(internaleobject, i, class1,
                    notificationchain);
        } else {
            // A negative ID means detaching from a container feature with no opposite, so only the
            // container slot is cleared.
            return eBasicSetContainer(null, i, notificationchain);
        }
    }

    @Override
    public boolean eIsSet(EStructuralFeature estructuralfeature) {
        // A feature counts as set when it differs from its unset form. Lists must be non-null and
        // non-empty, references non-null, and attributes unequal to their default constant or
        // literal.
        switch (eDerivedStructuralFeatureID(estructuralfeature)) {

            case 0: // '\0'
                return getParent() != null;

            case 1: // '\001'
                return children != null && !children.isEmpty();

            case 2: // '\002'
                return outputs != null && !outputs.isEmpty();

            case 3: // '\003'
                return links != null && !links.isEmpty();

            case 4: // '\004'
                return verticalGuide != null;

            case 5: // '\005'
                return horizontalGuide != null;

            case 6: // '\006'
                return "" == null ? name != null : !"".equals(name);

            case 7: // '\007'
                return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);

            case 8: // '\b'
                return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);

            case 9: // '\t'
                return defaultLocation == null ? location != null : !defaultLocation.equals(location);

            case 10: // '\n'
                return defaultSize == null ? size != null : !defaultSize.equals(size);

            case 11: // '\013'
                return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);

            case 12: // '\f'
                // -1 is the unset marker for the identifier, the same value eUnset writes for case
                // 12.
                return timestamp != -1L;

            case 13: // '\r'
                return viewFrozen;

            case 14: // '\016'
                return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);

            case 15: // '\017'
                return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);

            case 16: // '\020'
                return defaultTaggedValues == null ? attributes != null : !defaultTaggedValues.equals(attributes);

            case 17: // '\021'
                return defaultLinks == null ? links != null : !defaultLinks.equals(links);

            case 18: // '\022'
                return state != defaultState;

            case 19: // '\023'
                return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);

            case 20: // '\024'
                return defaultDescription == null ? description != null : !defaultDescription.equals(description);

            case 21: // '\025'
                return referencingModels != null && !referencingModels.isEmpty();

            case 22: // '\026'
                return linkedModel != null;

            case 23: // '\027'
                return autoLocated;

            case 24: // '\030'
                return modelElement != null;

            case 25: // '\031'
                return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);

            case 26: // '\032'
                return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);

            case 27: // '\033'
                return "" == null ? modelPackageName != null : !"".equals(modelPackageName);

            case 28: // '\034'
                return modelChanged;

            case 29: // '\035'
                return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);

            case 30: // '\036'
                return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);

            case 31: // '\037'
                return labelEditModel != null;

            case 32: // ' '
                return options != null;

            case 33: // '!'
                return board != null;

            case 34: // '"'
                return DEFAULT_METADATA == null ? metadata != null : !DEFAULT_METADATA.equals(metadata);

            case 35: // '#'
                return initialized;

            case 36: // '$'
                return showWireOptions != 0;

            case 37: // '%'
                // 1.0 is the unset zoom, matching eUnset case 37: a zoom of 1.5 reports set, and
                // 1.0 reports unset.
                return zoom != 1.0D;

            case 38: // '&'
                return scrolledX != 0;

            case 39: // '\''
                return scrolledY != 0;

            case 40: // '('
                return tag != 0;

            case 41: // ')'
                return DEFAULT_KEY == null ? key != null : !DEFAULT_KEY.equals(key);

            case 42: // '*'
                return attributes2 != null && !attributes2.isEmpty();

            case 43: // '+'
                return DEFAULT_MODEL_WIRES == null ? modelWires != null : !DEFAULT_MODEL_WIRES.equals(modelWires);

            case 44: // ','
                // 2 is the unset value here, matching eUnset case 44, which calls setGridWidth(2).
                return depth != 2;
        }
        // Features outside the static range report their state from dynamic storage.
        return eDynamicIsSet(estructuralfeature);
    }

    @Override
    public void eSet(EStructuralFeature estructuralfeature, Object obj) {
        switch (eDerivedStructuralFeatureID(estructuralfeature)) {

            case 0: // '\0'
                setContainer((GraphicalEditModel) obj);
                return;

            case 1: // '\001'
                // A list feature is replaced wholesale: it is cleared and then filled from the
                // given collection, so none of its old entries survive. The same applies to cases
                // 2, 3, 21 and 42.
                getChildren().clear();
                getChildren().addAll((Collection) obj);
                return;

            case 2: // '\002'
                getLabels().clear();
                getLabels().addAll((Collection) obj);
                return;

            case 3: // '\003'
                getLinks().clear();
                getLinks().addAll((Collection) obj);
                return;

            case 4: // '\004'
                setSnapGuide((Guide) obj);
                return;

            case 5: // '\005'
                setGuide((Guide) obj);
                return;

            case 6: // '\006'
                setTitle((String) obj);
                return;

            case 7: // '\007'
                setForeground((RGB) obj);
                return;

            case 8: // '\b'
                setBackgroundRGB((RGB) obj);
                return;

            case 9: // '\t'
                setLocation((Point) obj);
                return;

            case 10: // '\n'
                setPreferredSize((Dimension) obj);
                return;

            case 11: // '\013'
                setFontInfo((FontInfo) obj);
                return;

            case 12: // '\f'
                // Primitive features arrive boxed and are unboxed here, so a null value throws
                // NullPointerException; the same applies to the other Boolean, Integer and Double
                // cases.
                setIdentifier(((Long) obj).longValue());
                return;

            case 13: // '\r'
                setVisible(((Boolean) obj).booleanValue());
                return;

            case 14: // '\016'
                getIntOption((String) obj);
                return;

            case 15: // '\017'
                setComment((String) obj);
                return;

            case 16: // '\020'
                setExtraProperties((Properties) obj);
                return;

            case 17: // '\021'
                setProperties((Properties) obj);
                return;

            case 18: // '\022'
                setState((EditModelState) obj);
                return;

            case 19: // '\023'
                setStyle((ChainedComparator) obj);
                return;

            case 20: // '\024'
                setStatus((String) obj);
                return;

            case 21: // '\025'
                getDiagramElements().clear();
                getDiagramElements().addAll((Collection) obj);
                return;

            case 22: // '\026'
                setOwner((GraphicalEditModel) obj);
                return;

            case 23: // '\027'
                setLocked(((Boolean) obj).booleanValue());
                return;

            case 24: // '\030'
                setEObject((EObject) obj);
                return;

            case 25: // '\031'
                setDocumentation((String) obj);
                return;

            case 26: // '\032'
                setProject((IProject) obj);
                return;

            case 27: // '\033'
                setNote((String) obj);
                return;

            case 28: // '\034'
                setVisible2(((Boolean) obj).booleanValue());
                return;

            case 29: // '\035'
                setDomainFactory((IDomainFactory) obj);
                return;

            case 30: // '\036'
                replaceDelegate((IDelegateModel) obj);
                return;

            case 31: // '\037'
                setTitleLabel((LabelObjectEditModel) obj);
                return;

            case 32: // ' '
                setOptions((DiagramOptions) obj);
                return;

            case 33: // '!'
                setBoard((Board) obj);
                return;

            case 34: // '"'
                setNote2((String) obj);
                return;

            case 35: // '#'
                setModified(((Boolean) obj).booleanValue());
                return;

            case 36: // '$'
                setX(((Integer) obj).intValue());
                return;

            case 37: // '%'
                setZoom(((Double) obj).doubleValue());
                return;

            case 38: // '&'
                setWidth((Integer) obj);
                return;

            case 39: // '\''
                setHeight(((Integer) obj).intValue());
                return;

            case 40: // '('
                setY(((Integer) obj).intValue());
                return;

            case 41: // ')'
                setTitle3((String) obj);
                return;

            case 42: // '*'
                getProperties2().clear();
                getProperties2().addAll((Collection) obj);
                return;

            case 43: // '+'
                setHiddenElements((HashSet) obj);
                return;

            case 44: // ','
                setGridWidth(((Integer) obj).intValue());
                return;
        }
        // Unlisted feature IDs are written to dynamic storage.
        eDynamicSet(estructuralfeature, obj);
    }

    @Override
    public void eUnset(EStructuralFeature estructuralfeature) {
        // Resetting clears lists, sets references to null and sets attributes back to default
        // constants or literals such as -1, 1.0 and 2.
        switch (eDerivedStructuralFeatureID(estructuralfeature)) {

            case 0: // '\0'
                setContainer(null);
                return;

            case 1: // '\001'
                getChildren().clear();
                return;

            case 2: // '\002'
                getLabels().clear();
                return;

            case 3: // '\003'
                getLinks().clear();
                return;

            case 4: // '\004'
                setSnapGuide((Guide) null);
                return;

            case 5: // '\005'
                setGuide((Guide) null);
                return;

            case 6: // '\006'
                setTitle("");
                return;

            case 7: // '\007'
                setForeground(defaultBackgroundRGB);
                return;

            case 8: // '\b'
                setBackgroundRGB(defaultForegroundRGB);
                return;

            case 9: // '\t'
                setLocation(defaultLocation);
                return;

            case 10: // '\n'
                setPreferredSize(defaultSize);
                return;

            case 11: // '\013'
                setFontInfo(defaultFontInfo);
                return;

            case 12: // '\f'
                // -1 is the identifier's unset marker checked by eIsSet case 12.
                setIdentifier(-1L);
                return;

            case 13: // '\r'
                setVisible(false);
                return;

            case 14: // '\016'
                getIntOption(defaultDisplayName);
                return;

            case 15: // '\017'
                setComment(defaultStereotype);
                return;

            case 16: // '\020'
                setExtraProperties(defaultTaggedValues);
                return;

            case 17: // '\021'
                setProperties(defaultLinks);
                return;

            case 18: // '\022'
                setState(defaultState);
                return;

            case 19: // '\023'
                setStyle(defaultSorter);
                return;

            case 20: // '\024'
                setStatus(defaultDescription);
                return;

            case 21: // '\025'
                getDiagramElements().clear();
                return;

            case 22: // '\026'
                setOwner((GraphicalEditModel) null);
                return;

            case 23: // '\027'
                setLocked(false);
                return;

            case 24: // '\030'
                setEObject((EObject) null);
                return;

            case 25: // '\031'
                setDocumentation(DEFAULT_ID);
                return;

            case 26: // '\032'
                setProject(DEFAULT_PROJECT);
                return;

            case 27: // '\033'
                setNote("");
                return;

            case 28: // '\034'
                setVisible2(false);
                return;

            case 29: // '\035'
                setDomainFactory(DEFAULT_DOMAIN_FACTORY);
                return;

            case 30: // '\036'
                replaceDelegate(DEFAULT_DELEGATE_MODEL);
                return;

            case 31: // '\037'
                setTitleLabel((LabelObjectEditModel) null);
                return;

            case 32: // ' '
                setOptions((DiagramOptions) null);
                return;

            case 33: // '!'
                setBoard((Board) null);
                return;

            case 34: // '"'
                setNote2(DEFAULT_METADATA);
                return;

            case 35: // '#'
                setModified(false);
                return;

            case 36: // '$'
                setX(0);
                return;

            case 37: // '%'
                setZoom(1.0D);
                return;

            case 38: // '&'
                setWidth(0);
                return;

            case 39: // '\''
                setHeight(0);
                return;

            case 40: // '('
                setY(0);
                return;

            case 41: // ')'
                setTitle3(DEFAULT_KEY);
                return;

            case 42: // '*'
                getProperties2().clear();
                return;

            case 43: // '+'
                setHiddenElements(DEFAULT_MODEL_WIRES);
                return;

            case 44: // ','
                // 2 is the grid-width unset value checked by eIsSet case 44.
                setGridWidth(2);
                return;
        }
        // Unlisted feature IDs are reset in dynamic storage.
        eDynamicUnset(estructuralfeature);
    }

    @Override
    public EClass eStaticClass() {
        // The feature IDs 0 to 44 used by the switches above are numbered against this EClass from
        // the generated package.
        return EditmodelPackage.eINSTANCE.getRobustnessDiagramEditModel();
    }

    @Override
    public Map getStyleMap() {
        // A new map is built on each call, so changes to it do not affect the model.
        Map map = new HashMap();
        for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
            GraphicalEditModel graphicaleditmodel = (GraphicalEditModel) iterator
                    .next();
            // Only direct children that are use cases are indexed, keyed by item name; other
            // children and deeper descendants are skipped. If two use cases share a name, the
            // later one in child order overwrites the earlier one.
            if (graphicaleditmodel instanceof UseCaseEditModel)
                map.put(((UseCaseEditModel) graphicaleditmodel).getItemName(),
                        graphicaleditmodel);
        }

        return map;
    }
}
