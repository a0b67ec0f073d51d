/*
 * Backs a flow-final node in an activity diagram's edit model. It gives reflective EMF access to
 * the node's features and works out an index for new default-named final nodes. The eGet, eSet,
 * eIsSet and eUnset switches map derived feature IDs 0 to 31 to accessors, and any ID they do not
 * list goes to the eDynamic methods. eInverseAdd and eInverseRemove update this side of the
 * container, children, diagram-element and linked-model references when the other end changes.
 * indexIn scans an activity through countFinalNodesIn and countIfDefaultFinalNode, which all write
 * the shared finalNodeCount field, and returns one past the final count.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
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
import org.eclipse.uml2.uml.FlowFinalNode;

/** Final node. Activity. */
@SuppressWarnings("unchecked")
public class FlowFinalEditModelImpl extends StateItemEditModelImpl implements FlowFinalEditModel {

    /**
     * Running total shared by indexIn and its helpers. Each helper writes into this field as well
     * as returning it. indexIn resets it to 0 at the start of each call.
     */
    private int finalNodeCount = 0;

    /**
     * Detaches this object from its container and updates the container's side too. A non-negative
     * container feature ID of 0 means this object sits in the parent's feature 1, the children
     * list, so the container is asked to remove it there. Other non-negative IDs go to the dynamic
     * handler.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
      if (eContainerFeatureID >= 0) {
        switch (eContainerFeatureID) {
          case 0:
            return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
          default:
            return eDynamicBasicRemoveFromContainer(msgs);
        }
      }
      // A negative container feature ID marks containment through a container feature with no
      // opposite. EOPPOSITE_FEATURE_BASE minus the stored ID gives back that feature's ID on the
      // container.
      return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Returns a feature's value by its derived ID. The identifier is boxed as a Long and the two
     * flags as Boolean constants. For the guides, the linked model and the model element, resolve
     * picks the resolving getter and false returns the stored raw value.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
          if (resolve) return getSnapGuide();
          return getRawVerticalGuide();
        case 5:
          if (resolve) return getGuide();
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
          return getDelegate();
        case 31:
          return getItemName();
      }
      // Feature IDs not listed in the switch are read from the dynamic feature store.
      return eDynamicGet(eFeature, resolve);
    }

    /**
     * Runs when the other end of a bidirectional reference attaches to this object. Only this side
     * is set, since otherEnd is already updating itself, and the notifications pile up in msgs for
     * the caller to dispatch.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0) {
        switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
          case 0:
            // The old container is left first so that this object does not end up held by two
            // containers.
            if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, 0, msgs);
          case 1:
            return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
          case 21:
            return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
          case 22:
            // Before the new linked model is taken, this object is removed from the old model's
            // feature 21, the list that case 21 here adds to, so the old model keeps no reference
            // back to it.
            if (linkedModel != null) msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
            return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
        }
        return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
      // A negative ID means containment through a container feature with no opposite. The ID is
      // stored as given so that eBasicRemoveFromContainer can convert it back later.
      if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Undoes this side of a bidirectional reference when otherEnd lets go of this object. Only the
     * local field or list changes, so no call goes back to otherEnd.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0) {
        switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
          case 0:
            return eBasicSetContainer(null, 0, msgs);
          case 1:
            return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
          // Labels have a case here but none in eInverseAdd, so an inverse add for feature 2 goes
          // to the dynamic handler.
          case 2:
            return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
          case 21:
            return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
          case 22:
            return basicSetLinkedModel((GraphicalEditModel)null, msgs);
        }
        return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
      return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Reports whether a feature differs from its default. List features count as set only when
     * they are non-null and non-empty, and most scalar features are compared with their default
     * field using equals.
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
          return inputs != null && !inputs.isEmpty();
        case 4:
          return verticalGuide != null;
        case 5:
          return horizontalGuide != null;
        case 6:
          // The literal "" is not null, so the title counts as set whenever name is anything other
          // than the empty string, and that includes null, because "".equals(null) is false. Cases
          // 27 and 31 follow the same pattern for modelPackageName and itemName.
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
          // -1 is the identifier's default, the same value that eUnset passes to setIdentifier.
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
          // The state is compared with defaultState by reference, not with equals.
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
          // Here the null check falls on modelId rather than on the default, so a null modelId
          // counts as set exactly when DEFAULT_ID is not null.
          return modelId == null ? DEFAULT_ID != null : !modelId.equals(DEFAULT_ID);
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
          return "" == null ? itemName != null : !"".equals(itemName);
      }
      return eDynamicIsSet(eFeature);
    }

    /**
     * Writes a feature through its setter, and newValue must have the runtime type each case casts
     * to. List features are replaced by clearing the list and then adding every element of the
     * given collection, so a null collection fails in addAll after the clear has already happened.
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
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
          // Unboxing needs a non-null Long; the same holds for the Boolean in cases 23 and 28.
          setIdentifier(((Long)newValue).longValue());
          return;
        case 13:
          setVisible((Boolean)newValue);
          return;
        case 14:
          setDisplayName((String)newValue);
          return;
        case 15:
          setComment((String)newValue);
          return;
        case 16:
          setExtraProperties((Properties)newValue);
          return;
        case 17:
          setProperties((Properties) newValue);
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
          setItemName((String)newValue);
          return;
      }
      eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets each feature to a fixed default.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
      // Feature IDs match those in eGet and eSet, and each case passes its default to the same
      // setter that eSet uses. Any side effects of those setters therefore also run on unset.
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
          // -1 is the value that eIsSet treats as unset for the identifier.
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
          setOwner((GraphicalEditModel)null);
          return;
        case 23:
          setLocked(false);
          return;
        case 24:
          setEObject((EObject)null);
          return;
        case 25:
          // Documentation is reset to the DEFAULT_ID constant.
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
      }
      eDynamicUnset(eFeature);
    }

    /**
     * Returns the flow-final EClass from the package singleton. The derived feature IDs in the
     * switches above are numbered against this class.
     */
    @Override
    public EClass eStaticClass() {
      return EditmodelPackage.eINSTANCE.getFlowFinalEditModel();
    }

    /**
     * Recursively counts the default-named final nodes in a swimlane or
     * activity group, including nested groups.
     * @param group The swimlane or activity group.
     */
    private int countFinalNodesIn(ActivityGroup group) {
        // Walks the nodes that the group contains. Nested groups are handled by recursion, so the
        // scan reaches every level of nesting.
        for (Iterator it = group.getContainedNodes().iterator(); it.hasNext();) {
            Object elem = it.next();            
            
            if(elem instanceof org.eclipse.uml2.uml.ActivityGroup) {
                // The nested call's result is not assigned because the call updates finalNodeCount
                // itself, and the next line reads that field through countIfDefaultFinalNode.
                countFinalNodesIn((org.eclipse.uml2.uml.ActivityGroup) elem);
            }
            // Every element is tested, a nested group included, and an element that is not a
            // default-named flow final node leaves the count as it was.
            finalNodeCount = countIfDefaultFinalNode(elem);
        }
        
        // Returns the field, so the caller sees the count gathered across this group and all the
        // groups nested in it.
        return finalNodeCount;
    }

    /**
     * 
     * @param owner The activity whose owned elements are scanned.
     * @return This node's index in a row of nodes.
     */
    public int indexIn(Activity owner) {
        // Scans every element the activity owns and accumulates into finalNodeCount, starting
        // from 0.
        finalNodeCount = 0;
        // UML2's allOwnedElements returns owned elements at every depth, not only the direct ones,
        // so nodes inside groups are visited here as well as through countFinalNodesIn.
        for (Iterator it = owner.allOwnedElements().iterator(); it.hasNext();) {
            Object elem = it.next();        
            if(elem instanceof org.eclipse.uml2.uml.ActivityGroup) {
                // countFinalNodesIn returns the field it has just updated, so this assignment
                // leaves the value unchanged.
                finalNodeCount = countFinalNodesIn((org.eclipse.uml2.uml.ActivityGroup) elem);
            }
            finalNodeCount = countIfDefaultFinalNode(elem);
        }
        
        // The result is one past the count, which gives the index for the next node. If the scans
        // end at 2, indexIn returns 3, and an activity with no default-named flow final nodes
        // gives 1.
        finalNodeCount++;
        
        return finalNodeCount;
    }

    /**
     * Updates the count when the element is a final node whose name
     * starts with "default".
     * @see #indexIn
     * 
     * @param elem The diagram element (final node or something else) to test.
     */
    private int countIfDefaultFinalNode(Object elem) {
        // Only UML2 FlowFinalNode instances are considered, and any other element returns the
        // field untouched.
        if(elem instanceof FlowFinalNode) {
            final FlowFinalNode node = (FlowFinalNode) elem;
            // startsWith is case-sensitive, so a name such as "Default2" is skipped while
            // "default2" is passed on to maxDefaultIndex.
            final String number = node.getName();
            
            // Final nodes without a name are not counted.
            if(number != null && number.startsWith("default")) {
                // maxDefaultIndex computes the new total from the node and the current
                // total, and the result becomes the field's value.
                finalNodeCount = maxDefaultIndex(node, finalNodeCount);
            }
        }
        
        // The field is returned so that callers which assign the result back do not change it.
        return finalNodeCount;
    }

} // end of FlowFinalEditModelImpl
