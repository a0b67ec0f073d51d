package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CallEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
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

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Call Event</b></em>'.
 * <!-- end-user-doc -->
 */
public class CallEventEditModelImpl extends EditModelBaseImpl2 implements CallEventEditModel {
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getCallEventEditModel();
	}
	
	/**
	 * A non-negative id means a known containment reference. Id 0 is the parent
	 * GraphicalEditModel, whose opposite end is its feature 1. Negative ids use EMF's
	 * EOPPOSITE_FEATURE_BASE offset.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}
	
	/**
	 * Called from the other end of a bidirectional reference. Container (0) and linked model (22)
	 * are single-valued, so the previous holder is detached first. Without that step the object
	 * would sit under two owners.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The old linked model drops this object from its feature 21 before the new
					// one is stored.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		// For a negative id (a container without a declared opposite), the old container is still
		// left first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}
	
	/**
	 * basicRemove and basicSet update only this side and chain notifications, so the call does not
	 * loop back to the other end.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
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
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}
	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getNextSibling();
			case 1:
				return getChildren();
			case 2:
				return getLabels();
			case 3:
				return getLinks();
			case 4:
				// With resolve false, the raw field is returned without proxy resolution. Cases 5,
				// 22 and 24 work the same way.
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
				// Primitive values are boxed for the reflective API. eSet unboxes the same wrapper
				// types, so any other type fails with ClassCastException.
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
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getNextSibling() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return labels != null && !labels.isEmpty();
			case 3:
				return links != null && !links.isEmpty();
			case 4:
				return snapGuide != null;
			case 5:
				return guide != null;
			case 6:
				return "" == null ? title != null : !"".equals(title);
			case 7:
				return foreground == null ? defaultForeground != null : !foreground.equals(defaultForeground);
			case 8:
				return backgroundRGB == null ? defaultBackgroundRGB != null : !backgroundRGB.equals(defaultBackgroundRGB);
			case 9:
				return location == null ? defaultLocation != null : !location.equals(defaultLocation);
			case 10:
				return preferredSize == null ? defaultPreferredSize != null : !preferredSize.equals(defaultPreferredSize);
			case 11:
				return fontInfo == null ? defaultFontInfo != null : !fontInfo.equals(defaultFontInfo);
			case 12:
				// -1 marks an unset identifier, and eUnset writes it back.
				return identifier != -1L;
			case 13:
				// Booleans count as set only when true, and eUnset writes false. Cases 23 and 28
				// follow the same rule.
				return visible;
			case 14:
				return displayName == null ? defaultDisplayName != null : !displayName.equals(defaultDisplayName);
			case 15:
				return comment == null ? defaultComment != null : !comment.equals(defaultComment);
			// Ids 16 and 17 appear out of order. Switch order does not matter; only the pairing of
			// id and property does.
			case 17:
				return extraProperties == null ? defaultExtraProperties != null : !extraProperties.equals(defaultExtraProperties);
			case 16:
				return properties == null ? defaultProperties != null : !properties.equals(defaultProperties);
			case 18:
				return state != STATE_EDEFAULT;
			case 19:
				return style == null ? defaultStyle != null : !style.equals(defaultStyle);
			case 20:
				return status == null ? defaultStatus != null : !status.equals(defaultStatus);
			case 21:
				return diagramElements != null && !diagramElements.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return locked;
			case 24:
				return eObject != null;
			case 25:
				return documentation == null ? defaultDocumentation != null : !documentation.equals(defaultDocumentation);
			case 26:
				return project == null ? defaultProject != null : !project.equals(defaultProject);
			case 27:
				return "" == null ? note != null : !"".equals(note);
			case 28:
				return visible2;
			case 29:
				return domainFactory == null ? defaultDomainFactory != null : !domainFactory.equals(defaultDomainFactory);
			case 30:
				return delegate == null ? defaultDelegate != null : !delegate.equals(defaultDelegate);
		}
		return eDynamicIsSet(eFeature);
	}
	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// Many-valued features are replaced in place by clearing and then refilling. The
				// list object keeps its identity, and listeners see a clear followed by an add.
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
				setVisible((Boolean)newValue);
				return;
			case 14:
				setDisplayName((String)newValue);
				return;
			case 15:
				setComment((String)newValue);
				return;
			case 17:
				setExtraProperties((Properties)newValue);
				return;
			case 16:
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
	
	public void eUnset(EStructuralFeature eFeature) {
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
				// Title and note reset to the empty string, not null.
				setTitle("");
				return;
			case 7:
				setForeground(foreground);
				return;
			case 8:
				setBackgroundRGB(backgroundRGB);
				return;
			case 9:
				setLocation(location);
				return;
			case 10:
				setPreferredSize(preferredSize);
				return;
			case 11:
				setFontInfo(fontInfo);
				return;
			case 12:
				setIdentifier(-1L);
				return;
			case 13:
				setVisible(false);
				return;
			case 14:
				setDisplayName(displayName);
				return;
			case 15:
				setComment(comment);
				return;
			case 17:
				setExtraProperties(extraProperties);
				return;
			case 16:
				setProperties(properties);
				return;
			case 18:
				setState(STATE_EDEFAULT);
				return;
			case 19:
				setStyle(style);
				return;
			case 20:
				setStatus(status);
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
				setDocumentation(documentation);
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
				replaceDelegate(delegate);
				return;
		}
		eDynamicUnset(eFeature);
	}
}
