/*
 * A label edit model that implements EMF reflective access by hand. eGet, eSet, eIsSet and eUnset
 * switch on the derived feature ID from 0 to 23 and pass any other ID to the dynamic variants.
 * eInverseAdd and eInverseRemove keep both ends of the bidirectional references consistent: the
 * container (0), the children list (1), the labels on removal (2), the referencing diagram
 * elements (21) and the linked model (22). The title is edited through an input dialog.
 * refreshText opens that dialog only for some kinds of linked model, and setTitle copies a new
 * title to an owning point model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PointEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.RGB;

public class LabelObjectElement extends AbstractGraphicalEditModel
    implements LabelObjectEditModel {

  /**
   * Validator used by the label input dialog; it accepts any text.
   * @see IInputValidator
   */
  public static final IInputValidator textValidator = new IInputValidator() {
    public String isValid(String newText) {
      return null;
    }
  };

  /**
   * A non-negative container feature ID means the label is held by the container's own feature.
   * For ID 0 the label asks its parent to drop it from the parent's feature 1, the children list.
   * A negative ID encodes a container feature that has no opposite; EOPPOSITE_FEATURE_BASE minus
   * the ID gives that feature back, so ID -3 becomes EOPPOSITE_FEATURE_BASE + 3.
   */
  @Override
  public NotificationChain eBasicRemoveFromContainer
      (NotificationChain msgs) {
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
        case 0:
          return eContainer.eInverseRemove
              (this, 1, GraphicalEditModel.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }

    return eContainer.eInverseRemove
        (this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }  

  /**
   * For the guides (4, 5) and the linked model (22), resolve selects between the resolving getter
   * and the raw field, so callers can read the value without resolving proxies.
   */
  @Override
  public Object eGet
      (EStructuralFeature eFeature, boolean resolve) {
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
        if (resolve) {
          return getSnapGuide();
        }
        return getRawVerticalGuide();
      case 5:
        if (resolve) {
          return getGuide();
        }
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
        // Primitive features are boxed because eGet returns Object; the identifier comes back as a
        // Long.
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
        if (resolve) {
          return getOwnerDiagram();
        }
        return getRawLinkedModel();
      case 23:
        return isLocked() ? Boolean.TRUE : Boolean.FALSE;
    }

    return eDynamicGet(eFeature, resolve);
  }

  /**
   * An inverse add comes from the other end of a bidirectional reference, and this method updates
   * only this side of it.
   */
  @Override
  public NotificationChain eInverseAdd
      (InternalEObject otherEnd, int featureID,
       Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // The label is detached from its current container before it is attached to the new one,
          // so it never sits in two containers at once.
          if (eContainer != null) {
            msgs = eBasicRemoveFromContainer(msgs);
          }
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          return ((InternalEList)getChildren()).basicAdd
              (otherEnd, msgs);
        case 21:
          return ((InternalEList)getDiagramElements()).basicAdd
              (otherEnd, msgs);
        case 22:
          // The previous linked model is first told to drop this label from its feature 21, so the
          // old owner does not keep a stale back-reference.
          if (linkedModel != null) {
            msgs = ((InternalEObject)linkedModel).eInverseRemove
                (this, 21, GraphicalEditModel.class, msgs);
          }
          return basicSetLinkedModel
              ((GraphicalEditModel)otherEnd, msgs);
        default:
          return eDynamicInverseAdd
              (otherEnd, featureID, baseClass, msgs);
      }
    }

    // A negative feature ID means a container without an opposite feature. The label is still
    // moved out of any previous container first.
    if (eContainer != null) {
      msgs = eBasicRemoveFromContainer(msgs);
    }

    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * The basicRemove and basicSet calls here change only this side and do not notify the other end
   * again, because that end started the removal.
   */
  @Override
  public NotificationChain eInverseRemove
      (InternalEObject otherEnd, int featureID, 
          Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return eBasicSetContainer(null, 0, msgs);
        case 1:
          return ((InternalEList)getChildren()).
              basicRemove(otherEnd, msgs);
        case 2:
          return ((InternalEList)getLabels()).
              basicRemove(otherEnd, msgs);
        case 21:
          return ((InternalEList)getDiagramElements()).
              basicRemove(otherEnd, msgs);
        case 22:
          return basicSetLinkedModel((GraphicalEditModel)null, msgs);
        default:
          return eDynamicInverseRemove
              (otherEnd, featureID, baseClass, msgs);
      }
    }

    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * A feature counts as set when it differs from its default; list features count as set only when
   * they are non-empty.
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
        // The "" == null test is always false, so this reduces to !"".equals(name): any title
        // other than the empty string counts as set, including a null name.
        return "" == null ? 
            name != null : !"".equals(name);
      case 7:
        return defaultBackgroundRGB == null ? backgroundRGB != null : 
            !defaultBackgroundRGB.equals(backgroundRGB);
      case 8:
        return defaultForegroundRGB == null ? foregroundRGB != null : 
            !defaultForegroundRGB.equals(foregroundRGB);
      case 9:
        return defaultLocation == null ? location != null : 
            !defaultLocation.equals(location);
      case 10:
        return defaultSize == null ? size != null : 
            !defaultSize.equals(size);
      case 11:
        return defaultFontInfo == null ? fontInfo != null : 
            !defaultFontInfo.equals(fontInfo);
      case 12:
        // -1 is the unset value for the identifier, which is the value eUnset writes for feature
        // 12.
        return timestamp != -1L;
      case 13:
        return viewFrozen;
      case 14:
        return defaultDisplayName == null ? displayName != null : 
            !defaultDisplayName.equals(displayName);
      case 15:
        return defaultStereotype == null ? stereotype != null : 
            !defaultStereotype.equals(stereotype);
      case 16:
        return defaultTaggedValues == null ? taggedValues != null : 
            !defaultTaggedValues.equals(taggedValues);
      case 17:
        return defaultLinks == null ? links != null : 
            !defaultLinks.equals(links);
      case 18:
        // The state is compared with the default by reference, not with equals.
        return state != defaultState;
      case 19:
        return defaultSorter == null ? 
            viewSorter != null : !defaultSorter.equals(viewSorter);
      case 20:
        return defaultDescription == null ? description != null : 
            !defaultDescription.equals(description);
      case 21:
        return referencingModels != null && 
            !referencingModels.isEmpty();
      case 22:
        return linkedModel != null;
      case 23:
        return autoLocated;
    }

    return eDynamicIsSet(eFeature);
  }

  /**
   * newValue must have the type that each case casts it to. A wrong type throws
   * ClassCastException, and a null value for feature 12 or 23 fails when it is unboxed.
   */
  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setContainer((GraphicalEditModel)newValue); return;
      case 1:
        // List features are replaced as a whole: they are cleared, then refilled from the given
        // collection.
        getChildren().clear(); getChildren().addAll((Collection)newValue);
        return;
      case 2:
        getLabels().clear(); getLabels().addAll((Collection)newValue);
        return;
      case 3:
        getLinks().clear(); getLinks().addAll((Collection)newValue);
        return;
      case 4:
        setSnapGuide((Guide)newValue); return;
      case 5:
        setGuide((Guide)newValue); return;
      case 6:
        setTitle((String)newValue); return;
      case 7:
        setForeground((RGB)newValue); return;
      case 8:
        setBackgroundRGB((RGB)newValue); return;
      case 9:
        setLocation((Point)newValue); return;
      case 10:
        setPreferredSize((Dimension)newValue); return;
      case 11:
        setFontInfo((FontInfo)newValue); return;
      case 12:
        setIdentifier(((Long)newValue).longValue()); return;
      case 13:
        setVisible((Boolean)newValue); return;
      case 14:
        getIntOption((String)newValue); return;
      case 15:
        setComment((String)newValue); return;
      case 16:
        setExtraProperties((Properties)newValue); return;
      case 17:
        setProperties((Properties)newValue); return;
      case 18:
        setState((EditModelState)newValue); return;
      case 19:
        setStyle((ChainedComparator)newValue); return;
      case 20:
        setStatus((String)newValue); return;
      case 21:
        getDiagramElements().clear();
        getDiagramElements().addAll((Collection)newValue);
        return;
      case 22:
        setOwner((GraphicalEditModel)newValue); return;
      case 23:
        setLocked(((Boolean)newValue).booleanValue()); return;
    }

    eDynamicSet(eFeature, newValue);
  }

  /**
   * Unsetting writes the default value back through the matching setter. Lists are cleared, the
   * identifier goes to -1, and visible and locked go to false.
   */
  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setContainer((GraphicalEditModel)null); return;
      case 1:
        getChildren().clear(); return;
      case 2:
        getLabels().clear(); return;
      case 3:
        getLinks().clear(); return;
      case 4:
        setSnapGuide((Guide)null); return;
      case 5:
        setGuide((Guide)null); return;
      case 6:
        setTitle(""); return;
      case 7:
        setForeground(defaultBackgroundRGB); return;
      case 8:
        setBackgroundRGB(defaultForegroundRGB); return;
      case 9:
        setLocation(defaultLocation); return;
      case 10:
        setPreferredSize(defaultSize); return;
      case 11:
        setFontInfo(defaultFontInfo); return;
      case 12:
        setIdentifier(-1L); return;
      case 13:
        setVisible(false); return;
      case 14:
        getIntOption(defaultDisplayName); return;
      case 15:
        setComment(defaultStereotype); return;
      case 16:
        setExtraProperties(defaultTaggedValues); return;
      case 17:
        setProperties(defaultLinks); return;
      case 18:
        setState(defaultState); return;
      case 19:
        setStyle(defaultSorter); return;
      case 20:
        setStatus(defaultDescription); return;
      case 21:
        getDiagramElements().clear(); return;
      case 22:
        setOwner((GraphicalEditModel)null); return;
      case 23:
        setLocked(false); return;
    }

    eDynamicUnset(eFeature);
  }

  /**
   * Opens a dialog to edit the title of the label.
   * @param targetModel the model the label belongs to.
   * @return true if the dialog was confirmed.
   */
  @Override
  public boolean isConnectedTo(GraphicalEditModel targetModel) {
    InputDialog addObjectDialog = new InputDialog(UMLPlugin.getShell(), 
        UMLResources.getMessage(1043), UMLResources.getMessage(1044), 
        getTitle(), textValidator);

    if (addObjectDialog.open() == Window.OK) {
      // Setting the title through setTitle also renames an owning point model.
      setTitle(addObjectDialog.getValue());
      return true;
    }
    return false;
  }

  /**
   * Opens the title dialog unless the linked model is a pseudo node,
   * an actor or a port.
   */
  public void refreshText() {
    if (linkedModel == null || 
        !(linkedModel instanceof StartEditModel) && 
          !(linkedModel instanceof EndEditModel) && 
          !(linkedModel instanceof MergeEditModel) && 
          !(linkedModel instanceof DecisionEditModel) && 
          !(linkedModel instanceof ChoicePointEditModel) && 
          !(linkedModel instanceof UseCaseActorEditModel) && 
          !(linkedModel instanceof CollaborationActorEditModel) && 
          !(linkedModel instanceof ComponentActorEditModel) && 
          !(linkedModel instanceof PortEditModel))
        isConnectedTo((GraphicalEditModel)eContainer());
  }

  /**
   * This returns the static eClass for this class.
   */
  @Override
  public EClass eStaticClass() {
    return EditmodelPackage.eINSTANCE.getLabelObjectEditModel();
  }

  /**
   * Sets the title and passes it on to a linked point model.
   * @param title the new title.
   */
  @Override
  public void setTitle(String title) {
    // The label stores the title first; only after that is the owning diagram, if it is a point
    // model, given the same text as its item name.
    super.setTitle(title);    
    GraphicalEditModel master = getOwnerDiagram();
    if (master != null && master instanceof PointEditModel) {
      ((PointEditModel)master).setItemName(title);
    }
  }

}
