/*
 * Implements the package node of a diagram edit model as an EMF object. It adds five features to
 * the inherited ones: a package preference, a body-ratio Dimension, a tab-ratio float, a boolean
 * flag and a string, reached reflectively as feature IDs 31 to 35. Each setter keeps the old
 * value, stores the new one and, when listeners are attached, sends a SET notification with the
 * same feature ID that eGet, eSet, eIsSet and eUnset use for that value. The preference is
 * contained by this object and is kept in step through eInverseAdd, eInverseRemove and a
 * NotificationChain; ensurePreference creates it lazily from the owning class diagram's
 * preference. The display name comes from the title, which is shortened when that preference asks
 * for short package names.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.DiagramResource;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.uml2.model.helpers.ModelHelper;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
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
import org.eclipse.jdt.core.Signature;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.NamedElement;

////////////////////////////////////////////////////////////////////////////////

public class PackageEditModelImpl extends ModuleEditModelImpl implements PackageEditModel 
{

	/** The package preference */
	public ClassDiagramPackagePreference preference = null;

	/**
	 * Body ratio, read and written through getSize/setSize and reflectively as feature 32. Static
	 * constants are initialised before any instance field, so the default declared further down is
	 * already set here. The field starts out holding the same Dimension instance as
	 * DEFAULT_BODY_RATIO, so replace it rather than change its width or height in place.
	 */
	public Dimension bodyRatio = DEFAULT_BODY_RATIO;
	/**
	 * Flag read and written through isExpanded/setExpanded, feature 34.
	 */
	public boolean shortName = DEFAULT_SHORT_NAME;
	/**
	 * Ratio read and written through getZoom/setZoom, feature 33.
	 */
	public float tabRatio = DEFAULT_TAB_RATIO;
	public static final String DEFAULT_VISIBILITY = "Public";
	/**
	 * String read and written through getDescription/setPath, feature 35. eUnset writes
	 * DEFAULT_VISIBILITY back.
	 */
	public String visibility = DEFAULT_VISIBILITY;
	public static final Dimension DEFAULT_BODY_RATIO = new Dimension(4, 3);
	public static final float DEFAULT_TAB_RATIO = 0.4F;
	public static final boolean DEFAULT_SHORT_NAME = false;
	
	/**
	 * There is no equality check, so a SET notification is sent even when the new Dimension equals
	 * the old one. The caller's instance is stored as given.
	 */
	public void setSize(Dimension newSizePercent) {
		Dimension oldSizePercent = bodyRatio;
		bodyRatio = newSizePercent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldSizePercent, bodyRatio));
	}

	public Dimension getSize() {
		return bodyRatio;
	}
		
	/**
	 * Casts the delegate to DiagramResourceProvider, so a delegate of another type causes a
	 * ClassCastException and a null delegate causes a NullPointerException.
	 */
	public String getTitle4() {
		return ((DiagramResourceProvider)delegateModel).getTitle();
	}	
		
	/**
	 * Sets the preferences of this package edit model.
	 */
	public void setPreference(ClassDiagramPackagePreference newPreference) 
	{
		// Identity comparison. Passing the current preference again only sends a touch-style SET
		// notification whose old and new values are the same object.
		if (newPreference != preference) {
			NotificationChain msgs = null;
			// Detaches this object from the old preference before attaching the new one.
			// EOPPOSITE_FEATURE_BASE - 31 is EMF's encoding for a containment through feature 31
			// that has no opposite, so the preference's container link is cleared or set.
			if (preference != null)
				msgs = ((InternalEObject)preference).eInverseRemove(this, InternalEObject.EOPPOSITE_FEATURE_BASE - 31, null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject)newPreference).eInverseAdd(this, InternalEObject.EOPPOSITE_FEATURE_BASE - 31, null, msgs);
			// basicSetPreference stores the field and appends its own notification to the chain.
			// dispatch then delivers every queued notification together, after the state is
			// consistent.
			msgs = basicSetPreference(newPreference, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, newPreference, newPreference));
	}

	/**
	 * Returns the preferences of this package edit model.
	 */
	public ClassDiagramPackagePreference getPreference() {
		return preference;
	}

	/**
	 * Stores the flag under feature 34, then clears the cache and reports a size change. The field
	 * is assigned first, so anything recomputed after clearCache sees the new value.
	 */
	public void setExpanded(boolean newShortName) 
	{
		boolean oldShortName = shortName;
		shortName = newShortName;
		
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldShortName, shortName));
			
		clearCache();
		notifySizeChanged();
	}

	public boolean isExpanded() {
		return shortName;
	}

	/**
	 * Stores the tab ratio under feature 33 and notifies with the old value. There is no range
	 * check.
	 */
	public void setZoom(float newZoom) 
	{
		float oldZoom = tabRatio;
		tabRatio = newZoom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldZoom, tabRatio));
	}

	public float getZoom() {
		return tabRatio;
	}

	/**
	 * Changes only this side of the containment. setPreference and eInverseRemove take care of the
	 * preference's end. The returned chain must be dispatched by the caller, or the notification
	 * is never delivered.
	 */
	public NotificationChain basicSetPreference(ClassDiagramPackagePreference newPreference, NotificationChain msgs) {
		ClassDiagramPackagePreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 31, oldPreference, newPreference);
			// The first notification becomes the chain itself; later ones are added to it.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID means the container holds this object through a reference that has an
		// opposite. Feature 0 (container) pairs with the container's feature 1 (children), so the
		// container removes this object from its children list.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID marks containment without an opposite, so the ID is converted back before
		// the container is told to drop this object.
		return eContainer.eInverseRemove(this, InternalEObject.EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		// IDs 0 to 30 map to accessors inherited from the superclasses, and 31 to 35 map to this
		// class. For IDs 4, 5, 22 and 24, resolve == false returns the raw stored reference
		// instead of the resolving getter. Unknown IDs fall through to eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				return getContainer();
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
				// Primitive values are boxed here, so every call for IDs 12, 13, 23, 28, 33 and 34
				// returns a wrapper object rather than the field.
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
				return getPreference();
			case 32:
				return getSize();
			case 33:
				return new Float(getZoom());
			case 34:
				return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
			case 35:
				return getDescription();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
	{
		// Handles the references that have opposites. For the container (0), the object is first
		// removed from its current container, so it never sits in two containers at once.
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
					// Feature 22 pairs with feature 21 (diagram elements) of the other model. The
					// previous linked model is told to drop this object from its list before the
					// new one is stored.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		
		// A negative ID is containment without an opposite. The old container is still left first,
		// then the new container and its encoded feature ID are recorded.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// The other end is already removing itself, so each case only clears this side. Case 31,
		// for example, nulls the preference without calling back into it.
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
				case 31:
					return basicSetPreference(null, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getContainer() != null;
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
				// -1 is the unset identifier, the value eUnset case 12 writes back.
				return timestamp != -1L;
			case 13:
				return autoLocated;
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
				return viewFrozen;				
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
				return preference != null;
			case 32:
				// Uses equals, so a separate Dimension of 4 by 3 also counts as unset.
				return DEFAULT_BODY_RATIO == null ? bodyRatio != null : !DEFAULT_BODY_RATIO.equals(bodyRatio);				
			case 33:
				// Exact float comparison. The 0.4F that eUnset writes back reports false here.
				return tabRatio != DEFAULT_TAB_RATIO;								
			case 34:
				return shortName != DEFAULT_SHORT_NAME;								
			case 35:
				return visibility != DEFAULT_VISIBILITY;								
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		// List features are replaced by clear followed by addAll, so each element passes through
		// the list's own add logic, including inverse updates. Primitive features are unboxed, so
		// a null value for IDs 12, 13, 23, 28, 33 or 34 throws a NullPointerException.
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
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible(((Boolean)newValue).booleanValue());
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
				// The delegate is changed through replaceDelegate rather than a plain field
				// assignment.
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31:
				setPreference((ClassDiagramPackagePreference)newValue);
				return;				
			case 32:
				setSize((Dimension)newValue);
				return;				
			case 33:
				setZoom(((Float)newValue).floatValue());
				return;				
			case 34:
				setExpanded(((Boolean)newValue).booleanValue());
				return;				
			case 35:
				setPath((String)newValue);
				return;				
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) 
	{
		// Each case writes back the value eIsSet compares against, so eIsSet for that feature is
		// normally false afterwards. Lists are cleared, references nulled, and boolean IDs 13, 23
		// and 28 set to false.
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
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
				// The empty string is what eIsSet case 6 treats as unset.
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
				// Goes through setPreference, so the old preference is detached and notified
				// rather than just dropped.
				setPreference((ClassDiagramPackagePreference)null);
				return;				
			case 32:
				setSize(DEFAULT_BODY_RATIO);
				return;				
			case 33:
				setZoom(DEFAULT_TAB_RATIO);
				return;	
			case 34:
				setExpanded(DEFAULT_SHORT_NAME);
				return;	
			case 35:
				setPath(DEFAULT_VISIBILITY);
				return;				
		}
		eDynamicUnset(eFeature);
	}
	
	/**
	* Returns the resources provided by the delegate model.
	*/   
	public DiagramResource[] getResources() {
		// Delegated like getTitle4, with the same cast requirement on the delegate.
		return ((DiagramResourceProvider)delegateModel).getResources();
	}
	
	///////
	/// DiagramResourceProvider
	///////	
	
	public void setTitle5(String title) {
		((DiagramResourceProvider)delegateModel).setTitle(title);
	}		

	/**
	 * Returns a string representation of this package edit model.
	 */
	@Override
	public String toString() {
		// A proxy prints only the base form, since its own fields are not loaded. Otherwise the
		// result looks like base + " (bodyRatio: …, tabRatio: 0.4, shortName: false)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (bodyRatio: ");
		result.append(bodyRatio);
		result.append(", tabRatio: ");
		result.append(tabRatio);
		result.append(", shortName: ");
		result.append(shortName);
		result.append(')');
		return result.toString();
	}

	@Override
	public String getBaseDisplayName()
	{
		// A null, empty or "." title returns "(default package)" without consulting the
		// preference. Otherwise, with short names on, "a.b.c" becomes "c" through
		// Signature.getSimpleName, which keeps the segment after the last dot.
		String result = getTitle();
		if (result == null || result.equals("") || result.equals(".")) {
			return "(default package)";
		}
		// The first ensurePreference call may create and store the preference, and the second then
		// returns the stored one. When the owner is not a class diagram, both calls return null
		// and the full name is kept.
		if (ensurePreference() != null && ensurePreference().getShortPackageNameFormat()) {
			result = Signature.getSimpleName(result);
		}
		return result;
	}
	
	@Override
	public String getTitle() 
	{
		// With a represented element, the title is its fully qualified UML name built by
		// ModelHelper, and the stored name field is ignored.
		if (getRepresentedElement() != null) 
		{
			return ModelHelper.getUMLFullQualifiedName((NamedElement)getRepresentedElement());
		} 
		else {
			return name;
		}
	}
	
	@Override
	public EClass eStaticClass()
	{
		// Ties reflective lookups to the PackageEditModel EClass, whose feature numbering the
		// switch statements above follow.
		return EditmodelPackage.eINSTANCE.getPackageEditModel();
	}	
	
	/**
	 * Returns the package preference, creating it from the class diagram's
	 * preference when missing and the model belongs to a class diagram.
	 */
	private ClassDiagramPackagePreference ensurePreference()
	{
		// Both operands of & are evaluated, so getOwnerDiagram runs even when a preference already
		// exists. A preference is created only when none is stored and the owner is a
		// ClassDiagramEditModel; in every other case the stored value, possibly null, is returned.
		ClassDiagramPackagePreference result = getPreference();
	
		if (result == null & (getOwnerDiagram() instanceof ClassDiagramEditModel)) 
		{
			result = getDomainFactory().getEditModelFactory().createClassDiagramPackagePreference();
			
			ClassDiagramEditModel editModel = (ClassDiagramEditModel)getOwnerDiagram();
			if (editModel != null) 
			{
				ClassDiagramPreference preference = editModel.getPreference();
				// When the diagram has no preference yet, one is created, reset to defaults and
				// stored on the diagram, so later packages on the same diagram start from that
				// shared preference.
				if (preference == null) {
					preference = getDomainFactory().getEditModelFactory().createClassDiagramPreference();
					
					preference.resetDefaults();
					editModel.setPreference(preference);
				}
				// Fills the new package preference from the diagram preference, passing this model
				// as well.
				result.applyPreference(preference,this);
			}
			// Stored through setPreference, so the preference is attached with notifications, and
			// later calls return it without rebuilding.
			setPreference(result);
		}	
		return result;
	}
		
	
	
	
	//-------------------------------------------------------------------------
		
	public String getDescription() 
	{
		return visibility;
	}

	/**
	 * Stores the string under feature 35 and notifies unconditionally, with no equality check.
	 */
	public void setPath(String newDescription) {
		String oldDescription = visibility;
		visibility = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldDescription, visibility));
	}
	
	@Override
	public Map getDiagramName() 
	{
		// Builds a new map on each call from the direct children, keyed by item name. Only
		// UseCaseActorEditModel children are included, and a later child with a duplicate name
		// replaces the earlier one. With no matching children the map is empty.
		Map result = new HashMap(); 
		for (Iterator i = getChildren().iterator(); i.hasNext(); ) 
		{
			GraphicalEditModel child = (GraphicalEditModel)i.next();
			if (child instanceof UseCaseActorEditModel) 
				result.put(((UseCaseActorEditModel)child).getItemName(), child);
		}
		return result;
	}

	@Override
	public Map getStyleMap() 
	{
		// Same construction as getDiagramName, but for UseCaseEditModel children. Other children
		// are skipped, and duplicate item names keep the last child.
		Map result = new HashMap(); 
		for (Iterator i = getChildren().iterator(); i.hasNext(); ) 
		{
			GraphicalEditModel child = (GraphicalEditModel)i.next();
			if (child instanceof UseCaseEditModel) 
				result.put(((UseCaseEditModel)child).getItemName(), child);
		}
		return result;
	}

} // PackageEditModelImpl
////////////////////////////////////////////////////////////////////////////////
