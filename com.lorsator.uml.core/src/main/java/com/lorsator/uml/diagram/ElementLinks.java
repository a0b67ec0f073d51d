/*
 * Holds fifteen single-valued child references of a model element and keeps them in step with
 * EMF's inverse-link and notification machinery. Each reference has a plain getter, a basicSet
 * method that only swaps the field and queues a SET notification, and a public set method. That
 * set method first detaches the old child and attaches the new one through eInverseRemove and
 * eInverseAdd, then calls basicSet and dispatches the collected chain once. The reflective eGet,
 * eSet, eUnset and eIsSet methods route feature ids 2 through 16 to these slots, and
 * eInverseRemove lets the other end clear a slot without calling back; any other id goes to the
 * superclass.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Slot N is backed by one field, is reported under feature id N+1, and is passed to the child's
 * inverse calls as -(N+2); for example slot 15 uses field annotation, feature 16 and inverse id
 * -17.
 */
public class ElementLinks extends AbstractElement implements Linkable {

    /**
     * The fields are public, but writing them directly skips both the notification and the inverse
     * add/remove that the setters perform, so the child objects' side of the link is not updated;
     * go through setSlotN instead.
     */
    public ModelElementMarker2 origin;
	public NamedElementProperties destination;
	public TypedElementInfo label;
	public Attribute stereotype;
	public ElementListHolder note;
	public LabelPair visibility;
	public QNameBinding multiplicity;
	public EditPartMarker signature;
	public GroupedElements attribute;
	public ElementHolder operation;
	public ModelAccessors parameter;
	public ContentHolder constraint;
	public ModelElementContainer tag;
	public ModelReferences property;
	public ElementHolder2 annotation;
	
	/**
	 * All fifteen slots start out null, so eIsSet reports each of features 2 to 16 as unset until
	 * a setter runs.
	 */
	public ElementLinks() {
		super();
	}
	
	/**
	 * The hard-coded feature ids used throughout this class are not derived from the returned
	 * EClass, so any change in its feature numbering has to be mirrored by hand in every basicSet,
	 * setter and switch below.
	 */
	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.ELEMENT_LINKS;
	}

	/**
	 * Returns the field as stored, with no proxy resolution; eGet calls this whatever its resolve
	 * flag says.
	 */
	public ModelElementMarker2 getSlot1() {
		return origin;
	}

	/**
	 * Swaps origin without touching either child's side of the link, so the caller must already
	 * have done the inverse remove and add (setSlot1) or be the inverse call itself
	 * (eInverseRemove). When listeners are required it builds a SET notification for feature 2
	 * with the old and new values and appends it to the given chain, or starts a new chain when
	 * none was passed.
	 */
	public NotificationChain basicSetSlot1(ModelElementMarker2 newOrigin,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		// Captured before the assignment so the notification can report what was replaced.
		ModelElementMarker2 oldorigin = origin;
		origin = newOrigin;
		// With no listeners nothing is built and the incoming chain, possibly null, comes back
		// unchanged.
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldorigin,
					newOrigin);
			// An ENotificationImpl is itself a NotificationChain, so a lone notification can serve
			// as the head of a new chain.
			if (unvaluecopy == null) 
				unvaluecopy =  unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		// The result is null only when no chain was passed in and no notification was needed.
		return unvaluecopy;
	}

	/**
	 * Trace with origin = a and newOrigin = b: a.eInverseRemove(this, -3, ...) detaches a,
	 * b.eInverseAdd(this, -3, ...) attaches b to this, basicSetSlot1 records SET(feature 2, a, b),
	 * and everything queued is dispatched in one go after the field already holds b, so listeners
	 * never see a half-done move. Passing the current value skips all bookkeeping and, if anyone
	 * listens, fires a touch notification whose old and new values are the same.
	 */
	public void setSlot1(ModelElementMarker2 newOrigin) {
		// Reference comparison: an equal but distinct object still counts as a change.
		if (newOrigin != origin) {
			NotificationChain unvalue=null;
			// -3 is EMF's EOPPOSITE_FEATURE_BASE (-1) minus feature id 2, the encoding for a link
			// that has no declared opposite on the child's side.
			if (origin != null) 
				unvalue = ((InternalEObject) origin).eInverseRemove(
						this, 
						-3,
						null, 
						unvalue);
			// Attaching b may first pull it out of a previous owner, which can add that owner's
			// notifications to the same chain ahead of this object's own.
			if (newOrigin != null) 
				unvalue = ((InternalEObject) newOrigin).eInverseAdd(
						this,
						-3,
						null, 
						unvalue);
			// basicSet runs last so the chain ends with this object's own SET, after the inverse
			// side effects.
			unvalue =  basicSetSlot1(newOrigin,unvalue);
			// A null chain means nothing was queued anywhere, so there is nothing to dispatch.
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET, 
					2, 
					newOrigin, 
					newOrigin));
	}

	public NamedElementProperties getSlot2() {
		return destination;
	}

	/**
	 * Same scheme as basicSetSlot1 for destination, reporting feature 3.
	 */
	public NotificationChain basicSetSlot2(NamedElementProperties newDestination,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		NamedElementProperties olddestination = destination;
		destination = newDestination;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(this, Notification.SET, 3, olddestination, newDestination);
			if (unvaluecopy == null) 
				unvaluecopy =  unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Same detach, attach, set and dispatch sequence as setSlot1, with inverse id -4 (that is -1 -
	 * 3) for feature 3.
	 */
	public void setSlot2(NamedElementProperties newDestination) {
		if (newDestination != destination) {
			NotificationChain unvalue = null;
			if (destination != null) {
				unvalue = ((InternalEObject) destination).eInverseRemove(
						this, 
						-4,
						null, 
						unvalue);
			}
			if (newDestination != null) 
				unvalue = ((InternalEObject) newDestination).eInverseAdd(
						this,
						-4,
						null,
						unvalue);
			unvalue = basicSetSlot2(newDestination, unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET, 
					3, 
					newDestination, 
					newDestination));
	}

	public TypedElementInfo getSlot3() {
		return label;
	}

	/**
	 * label is reported as feature 4; the incoming chain is extended rather than replaced, so
	 * notifications already queued by the inverse calls keep their order.
	 */
	public NotificationChain basicSetSlot3(TypedElementInfo newlabel,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		TypedElementInfo oldlabel = label;
		label = newlabel;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(this, Notification.SET, 4, oldlabel, newlabel);
			if (unvaluecopy == null) 
				unvaluecopy =  unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -5 pairs with feature 4; a null newLabel only detaches the old child and leaves
	 * the slot empty, the same effect eUnset(4) has.
	 */
	public void setSlot3(TypedElementInfo newLabel) {
		if (newLabel != label) {
			NotificationChain unvalue = null;
			if (label != null) 
				unvalue = ((InternalEObject) label).eInverseRemove(
						this, 
						-5,
						null,
						unvalue);
			if (newLabel != null) 
				unvalue = ((InternalEObject)  newLabel).eInverseAdd(
						this,
						-5,
						null,
						unvalue);
			unvalue = basicSetSlot3(newLabel, unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET, 
					4, 
					newLabel, 
					newLabel));
	}

	public Attribute getSlot4() {
		return stereotype;
	}

	/**
	 * stereotype is reported as feature 5; the notification's old value is whatever stereotype
	 * held before this call.
	 */
	public NotificationChain basicSetSlot4(Attribute newOwnedAttribute,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		Attribute oldownedAttribute = stereotype;
		stereotype = newOwnedAttribute;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this, 
					Notification.SET, 
					5,
					oldownedAttribute,
					newOwnedAttribute);
			if (unvaluecopy == null) 
				unvaluecopy =  unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -6 for feature 5.
	 */
	public void setSlot4(Attribute newOwnedAttribute) {
		if (newOwnedAttribute != stereotype) {
			NotificationChain unvalue=null;
			if (stereotype != null) 
				unvalue = ((InternalEObject) stereotype).eInverseRemove(
						this,
						-6,
						null,
						unvalue);
			if (newOwnedAttribute != null) 
				unvalue = ((InternalEObject) newOwnedAttribute).eInverseAdd(
						this,
						-6,
						null,
						unvalue);
			unvalue = basicSetSlot4(newOwnedAttribute,unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET, 
					5, 
					newOwnedAttribute, 
					newOwnedAttribute));
	}

	public ElementListHolder getSlot5() {
		return note;
	}

	/**
	 * note is reported as feature 6.
	 */
	public NotificationChain basicSetSlot5(ElementListHolder newNote,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		ElementListHolder oldNote = note;
		note = newNote;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this, 
					Notification.SET,
					6,
					oldNote,
					newNote);
			if (unvaluecopy==null) 
				unvaluecopy = unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -7 for feature 6; the else branch fires only when newNote is the object already
	 * stored, including both being null, which yields a touch notification with null old and new
	 * values.
	 */
	public void setSlot5(ElementListHolder newNote) {
		if (newNote != note) {
			NotificationChain unvalue = null;
			if (note != null) 
				unvalue =  ((InternalEObject)  note).eInverseRemove(
						this,
						-7, 
						null,
						unvalue);
			if (newNote != null) 
				unvalue =  ((InternalEObject)  newNote).eInverseAdd(
						this,
						-7, 
						null, 
						unvalue);
			unvalue = basicSetSlot5(newNote, unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET,
					6, 
					newNote, 
					newNote));
	}

	public LabelPair getSlot6() {
		return visibility;
	}

	/**
	 * visibility is reported as feature 7.
	 */
	public NotificationChain basicSetSlot6(LabelPair newOwnedPort,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		LabelPair oldOwnedPort = visibility;
		visibility = newOwnedPort;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this,
					Notification.SET,
					7,
					oldOwnedPort,
					newOwnedPort);
			if (unvaluecopy == null) 
				unvaluecopy = unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -8 for feature 7.
	 */
	public void setSlot6(LabelPair newOwnedPort) {
		if (newOwnedPort != visibility) {
			NotificationChain unvalue=null;
			if (visibility != null) 
				unvalue =  ((InternalEObject)  visibility).eInverseRemove(
						this,
						-8,
						null, 
						unvalue);
			if (newOwnedPort != null) 
				unvalue =  ((InternalEObject)  newOwnedPort).eInverseAdd(
						this,
						-8,
						null, 
						unvalue);
			unvalue = basicSetSlot6(newOwnedPort, unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this,
					Notification.SET, 
					7, 
					newOwnedPort, 
					newOwnedPort));
	}

	public QNameBinding getSlot7() {
		return multiplicity;
	}

	/**
	 * multiplicity is reported as feature 8.
	 */
	public NotificationChain basicSetSlot7(QNameBinding newMultiplicity2,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		QNameBinding oldMultiplicity2 = multiplicity;
		multiplicity = newMultiplicity2;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this, 
					Notification.SET, 
					8, 
					oldMultiplicity2, 
					newMultiplicity2);
			if (unvaluecopy == null) 
				unvaluecopy = unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -9 for feature 8.
	 */
	public void setSlot7(QNameBinding newMultiplicity2) {
		if (newMultiplicity2 != multiplicity) {
			NotificationChain unvalue=null;
			if (multiplicity != null) 
				unvalue =  ((InternalEObject)  multiplicity).eInverseRemove(
						this, 
						-9,
						null, 
						unvalue);

			if (newMultiplicity2 != null) 
				unvalue =  ((InternalEObject)  newMultiplicity2).eInverseAdd(
						this, 
						-9,
						null, 
						unvalue);
			unvalue = basicSetSlot7(newMultiplicity2, unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					8, 
					newMultiplicity2,
					newMultiplicity2));
	}

	public EditPartMarker getSlot8() {
		return signature;
	}

	/**
	 * signature is reported as feature 9.
	 */
	public NotificationChain basicSetSlot8(EditPartMarker newOwnedPackage,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		EditPartMarker oldsignature = signature;
		signature = newOwnedPackage;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this,
					Notification.SET,
					9,
					oldsignature,
					newOwnedPackage);
			if (unvaluecopy == null) 
				unvaluecopy =  unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -10 for feature 9.
	 */
	public void setSlot8(EditPartMarker newOwnedPackage) {
		if (newOwnedPackage != signature) {
			NotificationChain unvalue=null;
			if (signature != null) 
				unvalue =  ((InternalEObject)  signature).eInverseRemove(
						this,
						-10,
						null,
						unvalue);
			if (newOwnedPackage != null) 
				unvalue =  ((InternalEObject)  newOwnedPackage).eInverseAdd(
						this,
						-10, 
						null, 
						unvalue);
			unvalue = basicSetSlot8(newOwnedPackage, unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET,
					9,
					newOwnedPackage,
					newOwnedPackage));
	}

	public GroupedElements getSlot9() {
		return attribute;
	}

	/**
	 * this.attribute is the GroupedElements field, not the Attribute-typed stereotype slot; it is
	 * reported as feature 10.
	 */
	public NotificationChain basicSetSlot9(GroupedElements newAttribute, NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		GroupedElements oldAttribute = this.attribute;
		this.attribute = newAttribute;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this,
					Notification.SET,
					10,
					oldAttribute,
					newAttribute);
			if (unvaluecopy == null) 
				unvaluecopy =  unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -11 for feature 10.
	 */
	public void setSlot9(GroupedElements newAttribute) {
		if (newAttribute != this.attribute) {
			NotificationChain unvalue=null;
			if (this.attribute != null) 
				unvalue =  ((InternalEObject)  this.attribute).eInverseRemove(
						this,
						-11, 
						null,
						unvalue);
			if (newAttribute != null) 
				unvalue =  ((InternalEObject)  newAttribute).eInverseAdd(
						this,
						-11, null, 
						unvalue);
			unvalue = basicSetSlot9(newAttribute, unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET, 
					10, 
					newAttribute,
					newAttribute));
	}

	public ElementHolder getSlot10() {
		return operation;
	}

	/**
	 * operation is reported as feature 11.
	 */
	public NotificationChain basicSetSlot10(ElementHolder newOperation2,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		ElementHolder oldOperation2 = this.operation;
		this.operation = newOperation2;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this,
					Notification.SET,
					11,
					oldOperation2,
					newOperation2);
			if (unvaluecopy == null) 
				unvaluecopy =  unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -12 for feature 11.
	 */
	public void setSlot10(ElementHolder newOperation) {
		if (newOperation != this.operation) {
			NotificationChain unvalue=null;
			if (this.operation != null) 
				unvalue =  ((InternalEObject)  this.operation).eInverseRemove(
						this, 
						-12,
						null, 
						unvalue);
			if (newOperation != null) 
				unvalue =  ((InternalEObject)  newOperation).eInverseAdd(
						this, 
						-12,
						null, 
						unvalue);
			unvalue = basicSetSlot10(newOperation, unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET,
					11, 
					newOperation,
					newOperation));
	}

	public ModelAccessors getSlot11() {
		return parameter;
	}

	/**
	 * parameter is reported as feature 12.
	 */
	public NotificationChain basicSetSlot11(ModelAccessors newOwnedRealization,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		ModelAccessors oldOwnedRealization = parameter;
		parameter = newOwnedRealization;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this, 
					Notification.SET, 
					12, 
					oldOwnedRealization, 
					newOwnedRealization);
			if (unvaluecopy == null) 
				unvaluecopy = unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -13 for feature 12.
	 */
	public void setSlot11(ModelAccessors newOwnedRealization) {
		if (newOwnedRealization != this.parameter) {
			NotificationChain unvalue=null;
			if (parameter != null) 
				unvalue =  ((InternalEObject)  parameter).eInverseRemove(
						this, 
						-13, 
						null, 
						unvalue);
			if (newOwnedRealization != null) 
				unvalue =  ((InternalEObject)  newOwnedRealization).eInverseAdd(
						this, 
						-13, 
						null, 
						unvalue);
			unvalue = basicSetSlot11(newOwnedRealization, unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET, 
					12, 
					newOwnedRealization, 
					newOwnedRealization));
	}

	public ContentHolder getSlot12() {
		return constraint;
	}

	/**
	 * constraint is reported as feature 13.
	 */
	public NotificationChain basicSetSlot12(ContentHolder newConstraint2,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		ContentHolder oldConstraint2 = constraint;
		constraint = newConstraint2;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this, 
					Notification.SET,
					13,
					oldConstraint2,
					newConstraint2);
			if (unvaluecopy == null) 
				unvaluecopy =  unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -14 for feature 13.
	 */
	public void setSlot12(ContentHolder newConstraint2) {
		if (newConstraint2 != constraint) {
			NotificationChain unvalue=null;
			if (constraint != null) 
				unvalue =  ((InternalEObject)  constraint).eInverseRemove(
						this, 
						-14, 
						null, 
						unvalue);
			if (newConstraint2 != null) 
				unvalue =  ((InternalEObject)  newConstraint2).eInverseAdd(
						this, 
						-14, 
						null,
						unvalue);
			unvalue = basicSetSlot12(newConstraint2,unvalue);
			if (unvalue != null) 
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET, 
					13, 
					newConstraint2, 
					newConstraint2));
	}

	public ModelElementContainer getSlot13() {
		return tag;
	}

	/**
	 * tag is reported as feature 14.
	 */
	public NotificationChain basicSetSlot13(ModelElementContainer newOwnedUse,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		ModelElementContainer oldOwnedUse = tag;
		tag = newOwnedUse;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this, 
					Notification.SET, 
					14, 
					oldOwnedUse, 
					newOwnedUse);
			if (unvaluecopy == null )
				unvaluecopy =  unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -15 for feature 14.
	 */
	public void setSlot13(ModelElementContainer newOwnedUse) {
		if (newOwnedUse != tag) {
			NotificationChain unvalue=null;
			if (tag != null) 
				unvalue =  ((InternalEObject)  tag).eInverseRemove(
						this, 
						-15, 
						null, 
						unvalue);
			if (newOwnedUse != null)
				unvalue =  ((InternalEObject)  newOwnedUse).eInverseAdd(
						this, 
						-15, 
						null, 
						unvalue);
			unvalue = basicSetSlot13(newOwnedUse,unvalue);
			if (unvalue != null)
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this, 
					Notification.SET, 
					14, 
					newOwnedUse, 
					newOwnedUse));
	}

	public ModelReferences getSlot14() {
		return property;
	}

	/**
	 * property is reported as feature 15.
	 */
	public NotificationChain basicSetSlot14(ModelReferences newOwnedLink,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		ModelReferences oldOwnedLink = this.property;
		this.property = newOwnedLink;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this, 
					Notification.SET, 
					15, 
					oldOwnedLink, 
					newOwnedLink);
			if (unvaluecopy == null) 
				unvaluecopy = unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -16 for feature 15.
	 */
	public void setSlot14(ModelReferences newOwnedLink) {
		if (newOwnedLink != property) {
			NotificationChain unvalue=null;
			if (property != null) {
				unvalue =  ((InternalEObject)  property).eInverseRemove(
						this, 
						-16,
						null,
						unvalue);
			}
			if (newOwnedLink != null) 
				unvalue =  ((InternalEObject)  newOwnedLink).eInverseAdd(
						this, 
						-16,
						null, 
						unvalue);
			unvalue = basicSetSlot14(newOwnedLink, unvalue);
			if (unvalue != null)
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this,
					Notification.SET, 
					15, 
					newOwnedLink,
					newOwnedLink));
	}

	public ElementHolder2 getSlot15() {
		return annotation;
	}

	/**
	 * annotation is reported as feature 16, the highest id this class handles itself.
	 */
	public NotificationChain basicSetSlot15(ElementHolder2 newAnnotation2,NotificationChain unvalue) {
		NotificationChain unvaluecopy = unvalue;
		ElementHolder2 oldAnnotation2 = annotation;
		annotation = newAnnotation2;
		if (eNotificationRequired()) {
			ENotificationImpl unvaluenew = new ENotificationImpl(
					this, 
					Notification.SET, 
					16, 
					oldAnnotation2, 
					newAnnotation2);
			if (unvaluecopy == null) 
				unvaluecopy = unvaluenew;
			else 
				unvaluecopy.add(unvaluenew);
		}
		return unvaluecopy;
	}

	/**
	 * Inverse id -17 for feature 16.
	 */
	public void setSlot15(ElementHolder2 newAnnotation2) {
		if (newAnnotation2 != annotation) {
			NotificationChain unvalue=null;
			if (annotation != null) 
				unvalue =  ((InternalEObject)  annotation).eInverseRemove(
						this, 
						-17,
						null,
						unvalue);
			if (newAnnotation2 != null) 
				unvalue =  ((InternalEObject)  newAnnotation2).eInverseAdd(
						this, 
						-17,
						null, 
						unvalue);
			unvalue = basicSetSlot15(newAnnotation2, unvalue);
			if (unvalue != null)
				unvalue.dispatch();
		} else if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(
					this,
					Notification.SET, 
					16, 
					newAnnotation2,
					newAnnotation2));
	}

	/**
	 * Invoked on this object by the other end of a slot's link, with featureID arriving as the
	 * plain feature id (2 to 16). The slot is cleared through basicSet, which queues a SET to null
	 * on the given chain but does not call back into the child, so the two ends do not keep
	 * removing each other.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,NotificationChain msgs) {
		switch (featureID) {
			case 2: return basicSetSlot1(null, msgs);
			case 3: return basicSetSlot2(null, msgs);
			case 4: return basicSetSlot3(null, msgs);
			case 5: return basicSetSlot4(null, msgs);
			case 6: return basicSetSlot5(null, msgs);
			case 7: return basicSetSlot6(null, msgs);
			case 8: return basicSetSlot7(null, msgs);
			case 9: return basicSetSlot8(null, msgs);
			case 10: return basicSetSlot9(null, msgs);
			case 11: return basicSetSlot10(null, msgs);
			case 12: return basicSetSlot11(null, msgs);
			case 13: return basicSetSlot12(null, msgs);
			case 14: return basicSetSlot13(null, msgs);
			case 15: return basicSetSlot14(null, msgs);
			case 16: return basicSetSlot15(null, msgs);
		}
		// Ids outside 2 to 16 belong to inherited features, so the superclass handles them.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	 }

	 /**
	  * resolve and coreType are ignored for these slots; each case returns the stored field, or
	  * null if unset.
	  */
	 @Override
	 public Object eGet(int featureID, boolean resolve, boolean coreType) {
		 switch (featureID) {
		 	case 2: return getSlot1();
		 	case 3: return getSlot2();
		 	case 4: return getSlot3();
		 	case 5: return getSlot4();
		 	case 6: return getSlot5();
		 	case 7: return getSlot6();
		 	case 8: return getSlot7();
		 	case 9: return getSlot8();
		 	case 10: return getSlot9();
		 	case 11: return getSlot10();
		 	case 12: return getSlot11();
		 	case 13: return getSlot12();
		 	case 14: return getSlot13();
		 	case 15: return getSlot14();
		 	case 16: return getSlot15();
		 }
		 return super.eGet(featureID, resolve, coreType);
	 }

	 /**
	  * newValue is cast to the slot's type, so a value of the wrong type fails with
	  * ClassCastException before any state changes; null is accepted and behaves like eUnset.
	  */
	 @Override
	 public void eSet(int featureID, Object newValue) {
		 switch (featureID) {
		 	case 2: setSlot1((ModelElementMarker2)newValue); return;
		 	case 3: setSlot2((NamedElementProperties)newValue); return;
		 	case 4: setSlot3((TypedElementInfo)newValue); return;
		 	case 5: setSlot4((Attribute)newValue); return;
		 	case 6: setSlot5((ElementListHolder)newValue); return;
		 	case 7: setSlot6((LabelPair)newValue); return;
		 	case 8: setSlot7((QNameBinding)newValue); return;
		 	case 9: setSlot8((EditPartMarker)newValue); return;
		 	case 10: setSlot9((GroupedElements)newValue); return;
		 	case 11: setSlot10((ElementHolder)newValue);return;
		 	case 12: setSlot11((ModelAccessors)newValue);return;
		 	case 13: setSlot12((ContentHolder)newValue); return;
		 	case 14: setSlot13((ModelElementContainer)newValue); return;
		 	case 15: setSlot14((ModelReferences)newValue); return;
		 	case 16: setSlot15((ElementHolder2)newValue); return;
		 }
		 super.eSet(featureID, newValue);
	 }

	 /**
	  * Unsetting goes through the public setter with null, so the old child is detached and
	  * notifications fire exactly as for an explicit set to null.
	  */
	 @Override
	 public void eUnset(int featureID) {
		 switch (featureID) {
		 	case 2: setSlot1((ModelElementMarker2)null); return;
		 	case 3: setSlot2((NamedElementProperties)null); return;
		 	case 4: setSlot3((TypedElementInfo)null); return;
		 	case 5: setSlot4((Attribute)null); return;
		 	case 6: setSlot5((ElementListHolder)null); return;
		 	case 7: setSlot6((LabelPair)null); return;
		 	case 8: setSlot7((QNameBinding)null); return;
		 	case 9: setSlot8((EditPartMarker)null); return;
		 	case 10: setSlot9((GroupedElements)null); return;
		 	case 11: setSlot10((ElementHolder)null); return;
		 	case 12: setSlot11((ModelAccessors)null); return;
		 	case 13: setSlot12((ContentHolder)null); return;
		 	case 14: setSlot13((ModelElementContainer)null); return;
		 	case 15: setSlot14((ModelReferences)null); return;
		 	case 16: setSlot15((ElementHolder2)null); return;
		 }
		 super.eUnset(featureID);
	 }

	 /**
	  * Being set means non-null, since every slot starts as null; eSet(id, null) therefore makes
	  * eIsSet(id) false.
	  */
	 @Override
	 public boolean eIsSet(int featureID) {
		 switch (featureID) {
		 	case 2: if (origin!=null) return true; return false;
		 	case 3: if (destination!=null) return true; return false;
		 	case 4: if (label!=null) return true; return false;
		 	case 5: if (stereotype!=null) return true; return false;
		 	case 6: if (note!=null) return true; return false;
		 	case 7: if (visibility!=null) return true; return false;
		 	case 8: if (multiplicity!=null) return true; return false;
		 	case 9: if (signature!=null) return true; return false;
		 	case 10: if (attribute!=null) return true; return false;
		 	case 11: if (operation!=null) return true; return false;
		 	case 12: if (parameter!=null) return true; return false;
		 	case 13: if (constraint!=null) return true; return false;
		 	case 14: if (tag!=null) return true; return false;
		 	case 15: if (property!=null) return true; return false;
		 	case 16: if (annotation!=null) return true; return false;
		 }
		 return super.eIsSet(featureID);
	 }
}
