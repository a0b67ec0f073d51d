/*
 * EMF edit model for an enumeration literal on a diagram. It adds one integer feature, numbered
 * 32, to the features 0 to 31 it handles for inherited fields. The reflective methods eGet, eSet,
 * eUnset and eIsSet map each derived feature ID to a typed accessor and fall back to the dynamic
 * implementations for any other ID. The inverse add and remove methods keep containment and the
 * linked-model reference consistent on both ends. initialize creates and loads the delegate model,
 * whose sequence getValue then reports.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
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

public class EnumerationLiteralEditModelImpl extends AbstractMemberEditModelImpl implements EnumerationLiteralEditModel {
	/**
	 * Backing value of feature 32; it starts at DEFAULT_STEREOTYPE_INDEX (7), and eIsSet counts it
	 * as set only when it differs from that.
	 */
	public int defaultStereotypeIndex = DEFAULT_STEREOTYPE_INDEX;
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getEnumerationLiteralEditModel();
	}

	@Override
	public void setDefaultStereotypeIndex(int newDefaultStereotypeIndex) {
		// The old value is kept so the SET notification carries both values, for example 7 then 3.
		int oldDefaultStereotypeIndex = defaultStereotypeIndex;
		defaultStereotypeIndex = newDefaultStereotypeIndex;
		// Building a notification is skipped when no adapter listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldDefaultStereotypeIndex, defaultStereotypeIndex));
	}

	@Override
	public int getStereotypeCount() {
		// Returns the field directly; eGet boxes this value for feature 32.
		return defaultStereotypeIndex;
	}
	
	// Value taken from the delegate, 0 when no delegate is loaded
	public int getValue() {
		// The delegate exists only after initialize has created one.
		if (delegateModel != null) {
			return ((Sequenced)delegateModel).getSequence();
		}
		return 0;
	}
	
	@Override
	public void getIntOption(String value) {
		// eSet and eUnset route feature 14 through this method.
		super.getIntOption(value);
	}		
	
	@Override
	public void initialize(IDelegateModelFactory delegateModelFactory, IProject project, IProgressMonitor monitor) {
		// The factory receives this model, its documentation string and the project, and may
		// return null.
		delegateModel = delegateModelFactory.createSchemaDelegate((SchemaEditModel) this, getDocumentation(), project);
		// Loading runs only for a created delegate, reporting progress to the monitor.
		if (delegateModel != null) {
			delegateModel.loadModel(monitor);
		}
		// The cache is invalidated in both cases, so it never reflects the delegate that was there
		// before.
		invalidateCache();
	}
	
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID means the container holds this object through a feature that has an
		// opposite.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// Feature 0 is the parent link, so this object is removed from the container's
					// feature 1, its children list.
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative ID, EMF stores EOPPOSITE_FEATURE_BASE minus the container's feature; with
		// the base of -1 and a stored -4, this recovers feature 3 of the container.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}	
	
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs name this object's own features; negative ones come from a container
		// reference that has no opposite.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// An object has one container, so it leaves its old one before the new
					// container is recorded.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd updates only this end, which keeps the inverse handshake from
					// looping back to the other object.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Before taking a new linked model, this object is removed from the old
					// model's feature 21 list, so the old model stops listing it.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		// Same detach-then-attach order as feature 0, for containers reached without an opposite
		// feature.
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Counterpart of eInverseAdd: each case clears only this end of the reference, because the
		// other end is already being removed.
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
					return basicSetLinkedModel(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}	
	
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The switch covers IDs 0 to 32; any other derived ID goes to eDynamicGet.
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
				// For features 4, 5, 22 and 24, resolve true goes through the resolving getter,
				// while false returns the raw stored value.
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
				// Primitive features are boxed: 12 as Long, 13, 23 and 28 as Boolean, 31 and 32 as
				// Integer.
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
				return new Integer(getVisibility());
			case 32:
				return new Integer(getStereotypeCount());		
		}
		return eDynamicGet(eFeature, resolve);
	}	

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// For features 12, 13, 23, 28, 31 and 32 the new value must be a non-null Long, Boolean or
		// Integer, since it is unboxed.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// List features 1, 2, 3 and 21 are replaced as a whole: cleared, then refilled
				// from the given collection.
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
				this.getIntOption((String)newValue);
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
				setVisibility(((Integer)newValue).intValue());
				return;
			case 32:
				// Goes through the setter so listeners receive the SET notification for feature
				// 32.
				setDefaultStereotypeIndex(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}	
	
	@Override
	@SuppressWarnings("unchecked")
	public void eUnset(EStructuralFeature eFeature) {
		// Each case restores the value that the matching eIsSet case treats as not set.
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
				// -1 is the unset marker that eIsSet compares the timestamp against.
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
				setOwner(null);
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
				setVisibility(0);
				return;
			case 32:
				setDefaultStereotypeIndex(DEFAULT_STEREOTYPE_INDEX);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Each value feature is set when it differs from its default, and a null default means the
		// feature is set when the field is non-null; list features are set when non-empty.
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
				// Pairs with eUnset writing -1L, so an unset identifier reads as not set.
				return timestamp != -1L;
			case 13:
				return viewFrozen;
			case 14:
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);	
			case 15:
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16:
				return defaultTaggedValues == null ? attributes != null : !defaultTaggedValues.equals(attributes);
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
				return modifiers != 0;
			case 32:
				// With the default of 7 this is false; after setDefaultStereotypeIndex(3) it is
				// true.
				return defaultStereotypeIndex != DEFAULT_STEREOTYPE_INDEX;
		}
		return eDynamicIsSet(eFeature);
	}	
	
	/**
	 * Initial value of defaultStereotypeIndex and the value eUnset restores for feature 32.
	 */
	public static final int DEFAULT_STEREOTYPE_INDEX = 7;	
}
