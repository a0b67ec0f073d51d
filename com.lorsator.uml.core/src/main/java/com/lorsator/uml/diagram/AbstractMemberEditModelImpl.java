/*
 * Holds a member's JDT modifier flags in one int (feature 31) on top of the inherited schema edit
 * model features, and answers member questions by testing that int with
 * org.eclipse.jdt.core.Flags. The reflective methods eGet, eSet, eIsSet and eUnset and the inverse
 * add/remove methods switch on derived feature IDs 0 to 31 and pass any other ID to the dynamic
 * fallbacks. Stereotype reads go to the delegateModel field, and only an ExtendedDelegateModel3
 * delegate yields real lists. Stereotype changes are applied to the delegate first and then
 * announced with firePropertyChange, with the old value read before the write.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IIconProvider;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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
import org.eclipse.jdt.core.Flags;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Stereotype;

public abstract class AbstractMemberEditModelImpl extends SchemaEditModelImpl
		implements MemberEditModel {

	/**
	 * Raw JDT modifier bits; this is the value of feature 31, and the predicates below read it
	 * only through Flags tests.
	 */
	public int modifiers = NO_FLAGS;

	/**
	 * Zero means no modifier bit is set; eIsSet reports feature 31 as unset only while modifiers
	 * equals this value.
	 */
	public static final int NO_FLAGS = 0;

	public boolean isStatic() {
		return Flags.isAbstract(modifiers);
	}

	public boolean isFinal() {
		return Flags.isStatic(modifiers);
	}

	/**
	 * Sets the modifier flags of this member and notifies listeners of the change.
	 * 
	 * @param modifiers
	 *            the new modifier flags
	 */
	public void setVisibility(int modifiers) {
		
		// The previous flags are kept before the overwrite so the notification can carry both the
		// old and the new value.
		int oldVisibility = this.modifiers;
		this.modifiers = modifiers;
		// The notification is built only when listeners exist, and it uses feature ID 31, the same
		// ID that eGet and eSet use for this value.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					31,
					oldVisibility, this.modifiers));
		}
	}

	/**
	 * Returns the whole flag int, not a single visibility bit; getScope returns the same value.
	 */
	public int getVisibility() {
		return modifiers;
	}

	public boolean isDerived() {
		return Flags.isFinal(modifiers);
	}

	public int getScope() {
		return modifiers;
	}

	/**
	 * Maps the JDT modifier flags onto member kind bits.
	 */
	public int getMemberKind() {
		// Only five bits are translated and all others are dropped; for example, modifiers with
		// the static and final bits set give 8 | 2 = 10, and adding the deprecated bit gives 10 |
		// 0x400 = 1034.
		int kind = 0;
		if (Flags.isStatic(modifiers)) {
			kind |= 8;
		}
		if (Flags.isFinal(modifiers)) {
			kind |= 2;
		}
		if (Flags.isSynchronized(modifiers)) {
			kind |= 4;
		}
		if (Flags.isAbstract(modifiers)) {
			kind |= 1;
		}
		if (Flags.isDeprecated(modifiers)) {
			kind |= 0x400;
		}
		return kind;
	}

	public boolean isDeprecated() {
		return Flags.isPrivate(modifiers);
	}

	public boolean isReadOnly() {
		return Flags.isProtected(modifiers);
	}

	public boolean isVolatile() {
		return Flags.isPublic(modifiers);
	}

	public boolean isSynchronized2() {
		return Flags.isSynchronized(modifiers);
	}

	public boolean isNative() {
		return Flags.isTransient(modifiers);
	}

	public boolean isUnique() {
		return Flags.isFinal(modifiers);
	}

	public boolean isLeaf() {
		return Flags.isStatic(modifiers);
	}

	public boolean isTransient() {
		return Flags.isPackageDefault(modifiers);
	}

	/**
	 * Needs a domain factory, because its icon provider is read before any test. Checks the
	 * protected bit (isReadOnly) first, then public (isVolatile), then private (isDeprecated);
	 * with modifiers 0 none match, so the default symbol is returned.
	 */
	public String getDefaultValue() {
		IIconProvider iconProvider = this.getDomainFactory().getIconProvider();
		if (isReadOnly()) {
			return iconProvider.getProtectedSymbol();
		} else if (isVolatile()) {
			return iconProvider.getPublicSymbol();
		} else if (isDeprecated()) {
			return iconProvider.getPrivateSymbol();
		} else {
			return iconProvider.getDefaultSymbol();
		}
	}

	public boolean isOrdered() {
		return Flags.isVolatile(modifiers);
	}
	
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID is a feature of this class; ID 0 is the parent reference, which is
		// detached through the container's inverse feature 1 on GraphicalEditModel.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes the container's own feature as -1 - id, so -3 maps back to feature
		// 2 of the container.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// For the reference features 4, 5, 22 and 24, resolve true calls the resolving getter and
		// false returns the raw field; primitive values are boxed.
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
				return new Integer(getVisibility());
		}
		// IDs outside 0 to 31 are handled as dynamic features.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs are features of this object; negative IDs mean the other object is
		// becoming the container through one of its own features.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Detaching from the current container first keeps the object in only one
					// container at a time.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The linked model (feature 22) is the opposite end of feature 21 on
					// GraphicalEditModel, so this object is first removed from the old model's
					// list and then both ends are set to match.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// The same detach-then-set order applies when the containment is defined on the
		// container's side.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Mirrors eInverseAdd: the container, the child lists and the linked model are cleared
		// through their basic setters or lists, so no further inverse calls are made.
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
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A list counts as set only when it is non-empty, a reference only when it is non-null,
		// and an attribute only when it differs from its default constant.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				if (getParent() != null)
					return true;
				return false;
			case 1:
				if (children != null && !children.isEmpty())
					return true;
				return false;
			case 2:
				if (outputs != null && !outputs.isEmpty())
					return true;
				return false;
			case 3:
				if (inputs != null && !inputs.isEmpty())
					return true;
				return false;
			case 4:
				if (verticalGuide != null)
					return true;
				return false;
			case 5:
				if (horizontalGuide != null)
					return true;
				return false;
			case 6:
				// "" == null is always false, so this reduces to !"".equals(name), and a null name
				// counts as set.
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
				// -1L is the value that eUnset writes for feature 12, so an unset identifier reads
				// back as not set.
				if (timestamp != -1L)
					return true;
				return false;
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
				if (state != defaultState)
					return true;
				return false;
			case 19:
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20:
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21:
				if (referencingModels != null && !referencingModels.isEmpty())
					return true;
				return false;
			case 22:
				if (linkedModel != null)
					return true;
				return false;
			case 23:
				return autoLocated;
			case 24:
				if (modelElement != null)
					return true;
				return false;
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
				// Any nonzero flag, for example 1 for public, makes feature 31 count as set.
				if (modifiers != 0)
					return true;
				return false;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Collection features are replaced by clearing them and then adding everything from
		// newValue; each value must have the exact boxed or reference type cast here, or a
		// ClassCastException is thrown.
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
				// Going through setVisibility instead of the field makes reflective writes send
				// the same notification as direct calls.
				setVisibility(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Lists are cleared, references are set to null, and most attributes are reset to their
		// default constants through their setters, so listeners still receive notifications.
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
				// Writing 0 makes eIsSet report feature 31 as unset again.
				setVisibility(0);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without reading any flags.
		if (eIsProxy()) return super.toString();

		// For public static flags (1 | 8) this appends " (flags: 9)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (flags: ");
		result.append(modifiers);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		// The feature IDs in the switch statements above are resolved against this EClass.
		return EditmodelPackage.eINSTANCE.getMemberEditModel();
	}
	
	
	public List<Stereotype> getStereotypes() {
   	 // Never returns null: any delegate that is not an ExtendedDelegateModel3 gives a message on
   	 // standard error and a new empty mutable list.
   	 if( delegateModel != null && delegateModel instanceof ExtendedDelegateModel3){
   		 return ((ExtendedDelegateModel3)delegateModel).getStereotypes();
   	 }
   	 System.err.println("delegate is null for " + this);
   	 return new ArrayList<Stereotype>();
    }
    
    public List<Stereotype> getStereotypesByFlag( boolean b ){
    	 // Follows the same rules as getStereotypes, with the flag passed through unchanged.
    	 if( delegateModel != null && delegateModel instanceof ExtendedDelegateModel3){
    		 return ((ExtendedDelegateModel3)delegateModel).getStereotypesByFlag(b);
    	 }
    	 System.err.println("delegate is null for " + this);
 		return new ArrayList<Stereotype>();
   }
   
   public void replaceStereotypes(List<Stereotype> oldList, List<Stereotype> newList) {
 	  // Only announces the change; the stereotype lists themselves are not modified here.
 	  firePropertyChange("stereotypes", oldList, newList);
  }
   
   
   public void setStereotypeProperty(Stereotype stereotype, Object key,	Object value ){
   	  // The event carries key in the old-value slot and value in the new-value slot;
   	  // setStereotypeValue passes the previous value as key, and the stereotype argument is not
   	  // included in the event.
   	  firePropertyChange("stereotypeValue", key, value);
     }
   
   
   public void addStereotype( Stereotype stereotype ){
   	 // The list is read before the change so the event has a before and after pair; delegateModel
   	 // must not be null here, since it is used directly.
   	 List<Stereotype> oldList= delegateModel.getStereotypes();
   	 delegateModel.addStereotype(stereotype);
   	 // Sets feature 28, which eIsSet reads as modelChanged, to true; removeStereotype does not do
   	 // this.
   	 setVisible2(true);
   	 // The new list comes from getStereotypes, so it is empty unless the delegate is an
   	 // ExtendedDelegateModel3.
   	 List<Stereotype> newList= getStereotypes();
   	 replaceStereotypes( oldList , newList); 
   }
   
   
   public void removeStereotype( Stereotype stereotype ){
         // Requires a non-null delegate and reads the old list before removing, in the same order
         // as addStereotype.
         List<Stereotype> oldList= delegateModel.getStereotypes();
         delegateModel.removeStereotype(stereotype);
         List<Stereotype> newList= getStereotypes();
         replaceStereotypes( oldList, newList);
   }
   
   
   public Object  getStereotypeValue(  Stereotype stereotype, String key ){
       // A direct pass-through, so delegateModel must not be null.
       return delegateModel.getStereotypeValue(stereotype, key);
   }
   
   
   public void setStereotypeValue( Stereotype stereotype, String key, Object value ){
   	// The prior value is captured before the write so the event reports the change from old to
   	// new.
   	Object oldValue= delegateModel.getStereotypeValue( stereotype, key );
   	
   	delegateModel.setStereotypeValue( stereotype, key, value);
   	setStereotypeProperty( stereotype, oldValue, value);
   }

}
