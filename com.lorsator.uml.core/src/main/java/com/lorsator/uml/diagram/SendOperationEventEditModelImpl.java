/*
 * Gives a send-operation-event edit model EMF's reflective access: eGet, eSet, eIsSet and eUnset
 * switch on this class's feature IDs 0 to 30 and forward to typed accessors, while eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer keep both sides of paired references in step. The
 * pairs handled here are parent (0) with a GraphicalEditModel's children (1), and the linked model
 * (22) with a GraphicalEditModel's diagram elements (21). Any ID outside the switches falls
 * through to the eDynamic methods of the base. The numbering has to match the EClass returned by
 * eStaticClass, since eDerivedStructuralFeatureID resolves features against it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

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

public class SendOperationEventEditModelImpl extends EditModelBaseImpl2 implements SendOperationEventEditModel {

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative eContainerFeatureID names this object's own feature that points at the
		// container; a negative one encodes the container's feature instead.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// Leaving the parent means removing this object from the container's children
					// list, feature 1 of GraphicalEditModel.
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// EMF's EOPPOSITE_FEATURE_BASE is -1, so a stored ID of -4 gives back the container's
		// feature 3.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	// Case labels are the structural feature IDs of this class.
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The feature is translated to this class's ID; anything not listed falls to eDynamicGet.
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
				// Features 4, 5, 22 and 24 are references read two ways: with resolve true through
				// the first getter, with false through the raw one, which EMF asks for when
				// proxies must stay unresolved.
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
				// eGet returns Object, so the primitive identifier and the boolean features 13, 23
				// and 28 are boxed here.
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative featureID is one of this class's features whose opposite is being set
		// from the other end; a negative one means the other end is taking this object as a
		// container through its own feature.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Leaving the old container first keeps the object in at most one children
					// list at a time.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Because linked model (22) pairs with diagram elements (21), the previous
					// linked model drops this object from its list before the new one is stored.
					if (linkedModel != null)
						msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs are stored unchanged as eContainerFeatureID, which
		// eBasicRemoveFromContainer later decodes.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Each case detaches only this side through the basic forms, which do not call back into
		// the other end, so the removal started there cannot loop.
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
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Lists count as set only when non-empty, so an empty list and a null list are treated
		// alike.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return outputs != null && !outputs.isEmpty();
			case 3:
				return links != null && !links.isEmpty();
			case 4:
				return verticalGuide != null;
			case 5:
				return horizontalGuide != null;
			case 6:
				// The condition reduces to a test against the empty string: name "" gives false,
				// "A" gives true, and null gives true.
				return "" == null ? name != null : ! "".equals(name);
			case 7:
				return foregroundRGB == null ? defaultForegroundRGB != null : !foregroundRGB.equals(defaultForegroundRGB);
			case 8:
				return backgroundRGB == null ? defaultBackgroundRGB != null : !backgroundRGB.equals(defaultBackgroundRGB);
			case 9:
				return location == null ? defaultLocation != null : !location.equals(defaultLocation);
			case 10:
				return size == null ? defaultSize != null : !size.equals(defaultSize);
			case 11:
				return fontInfo == null ? defaultFontInfo != null : !fontInfo.equals(defaultFontInfo);
			case 12:
				// -1 marks an unassigned identifier; eUnset writes the same -1, so after eUnset
				// this returns false.
				return timestamp != -1;
			case 13:
				return viewFrozen != false;
			case 14:
				return displayName == null ? defaultDisplayName != null : !displayName.equals(defaultDisplayName);
			case 15:
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16:
				return attributes == null ? taggedValues != null : !attributes.equals(taggedValues);
			case 17:
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18:
				// state is compared with defaultState by identity, not by equals.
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
				return autoLocated != false;
			case 24:
				return modelElement != null;
			case 25:
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return project != null;
			case 27:
				return "" == null ? modelPackageName != null : ! "".equals(modelPackageName);
			case 28:
				return modelChanged != false;
			case 29:
				return domainFactory != null;
			case 30:
				// The delegate counts as set when it differs from DEFAULT_DELEGATE_MODEL, compared
				// with equals unless that default is null.
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// List features are replaced whole, clear then addAll, so the stored order becomes the
		// order of newValue.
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
				// Features 12, 23 and 28 unbox newValue, so a null there throws
				// NullPointerException.
				setIdentifier(((Long) newValue).longValue());
				return;
			case 13:
				setVisible((Boolean) newValue);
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
			case 30:
				replaceDelegate((IDelegateModel) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Lists are emptied, references 0, 4, 5, 22 and 24 set to null, title and note set to "",
		// the identifier to -1 and flags to false; the other features are passed a default or a
		// stored field.
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
				setFontInfo(fontInfo);
				return;
			case 12:
				setIdentifier(-1);
				return;
			case 13:
				setVisible(false);
				return;
			case 14:
				setDisplayName(displayName);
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
				setProject(project);
				return;
			case 27:
				setNote("");
				return;
			case 28:
				setVisible2(false);
				return;
			case 29:
				setDomainFactory(domainFactory);
				return;
			case 30:
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		// The EClass from the package singleton; its feature order is what the IDs 0 to 30 in the
		// switches above stand for.
		return EditmodelPackage.eINSTANCE.getSendOperationEventEditModel();
	}

}
