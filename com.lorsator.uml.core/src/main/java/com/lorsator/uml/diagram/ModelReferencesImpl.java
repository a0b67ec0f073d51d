/*
 * Keeps up to twenty single-valued containment references (feature numbers 7 to 25 and 27) and one
 * plain attribute (26) on top of ElementBase, and offers them both as typed getters and setters
 * and through EMF's numbered reflective calls. Each containment setter detaches the old child,
 * attaches the new one, stores the field through its basicSet method and then sends every queued
 * notification in one dispatch. The switches in eInverseRemove, eGet, eSet, eUnset and eIsSet
 * route each feature number to the matching typed method, and any number they do not list falls
 * through to ElementBase. A null field counts as unset everywhere.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Model References</b></em>': an activity (features 0
 * to 6) that contains at most one activity of each kind, in features 7 to 25 and 27, plus the links
 * setting in feature 26.
 */
public class ModelReferencesImpl extends ElementBase implements OwnedLink {

	/**
	 * The value of the '<em>Label</em>' containment reference (feature 7); null while unset.
	 */
	public CorrelationSets label;

	/**
	 * The value of the '<em>Owner</em>' containment reference (feature 8); null while unset.
	 */
	public NodeListOwner owner;

	/**
	 * The value of the '<em>Guard</em>' containment reference (feature 9); null while unset.
	 */
	public TypedContainerModel guard;

	/**
	 * The value of the '<em>Body</em>' containment reference (feature 10); null while unset.
	 */
	public NamedDiagramElement body;

	/**
	 * The value of the '<em>Trigger</em>' containment reference (feature 11); null while unset.
	 */
	public DiagramContent trigger;

	/**
	 * The value of the '<em>Effect</em>' containment reference (feature 12); null while unset.
	 */
	public ModelElementMarker2 effect;

	/**
	 * The value of the '<em>Target</em>' containment reference (feature 13); null while unset.
	 */
	public NamedElementProperties target;

	/**
	 * The value of the '<em>Source</em>' containment reference (feature 14); null while unset.
	 */
	public TypedElementInfo source;

	/**
	 * The value of the '<em>Next</em>' containment reference (feature 15); null while unset.
	 */
	public Attribute next;

	/**
	 * The value of the '<em>Previous</em>' containment reference (feature 16); null while unset.
	 */
	public ElementListHolder previous;

	/**
	 * The value of the '<em>Group</em>' containment reference (feature 17); null while unset.
	 */
	public LabelPair group;

	/**
	 * The value of the '<em>Partition</em>' containment reference (feature 18); null while unset.
	 */
	public QNameBinding partition;

	/**
	 * The value of the '<em>Type2</em>' containment reference (feature 19); null while unset.
	 */
	public EditPartMarker type2;

	/**
	 * The value of the '<em>Multiplicity</em>' containment reference (feature 20); null while unset.
	 */
	public GroupedElements multiplicity;

	/**
	 * The value of the '<em>Namespace</em>' containment reference (feature 21); null while unset.
	 */
	public ElementHolder namespace;

	/**
	 * The value of the '<em>Stereotype</em>' containment reference (feature 22); null while unset.
	 */
	public ModelAccessors stereotype;

	/**
	 * The value of the '<em>Note</em>' containment reference (feature 23); null while unset.
	 */
	public ContentHolder note;

	/**
	 * The value of the '<em>Visibility2</em>' containment reference (feature 24); null while unset.
	 */
	public ModelElementContainer visibility2;

	/**
	 * The value of the '<em>ParentElement</em>' containment reference (feature 25); null while unset.
	 */
	public ModelReferences parentElement;

	/**
	 * The value of the '<em>Links</em>' attribute (feature 26); null while unset.
	 */
	public BpelYesNo links;

	/**
	 * The value of the '<em>Location</em>' containment reference (feature 27); null while unset.
	 */
	public ElementHolder2 location;

	/**
	 * EMF takes the returned class as this object's type, and the feature numbers 7 to 27
	 * hard-coded in the switches below follow that class's feature order, so the two must change
	 * together.
	 */
	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.MODEL_REFERENCES;
	}

	/**
	 * Plain field read with no proxy resolution; eGet case 7 returns exactly this.
	 */
	public CorrelationSets getLabel() {
		return label;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setLabel.
	 */
	public NotificationChain basicSetLabel(CorrelationSets newValue, NotificationChain msgs) {
		// The old child is kept before the overwrite so the notification can carry both the
		// previous and the new label.
		CorrelationSets oldValue = label;
		// The field is written before any listener is told, so a listener reading getLabel()
		// during the later dispatch already sees the new value.
		label = newValue;
		// When delivery is off or nobody listens, nothing is queued and msgs is returned as
		// passed, which may still be null.
		if (eNotificationRequired()) {
			// Feature number 7 is how listeners and the reflective switches identify the label
			// slot.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldValue, newValue);
			// A notification is itself a chain, so a null msgs is replaced by it; otherwise it is
			// appended and waits for the caller's single dispatch.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		// Returning instead of dispatching lets setLabel and eInverseRemove choose when listeners
		// run.
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 7 = -8 names
	 * feature 7 of this object), then all notifications go out in one dispatch.
	 */
	public void setLabel(CorrelationSets newValue) {
		// The test is by identity: passing the current label (null over null included) skips all
		// container work and, if anyone listens, sends a SET whose old and new values are the same
		// object, which EMF treats as a touch; an equal but distinct object counts as a real
		// change.
		if (newValue != label) {
			// Each inverse call returns the chain it was given, extended, or a new one when it was
			// given null.
			NotificationChain msgs = null;
			// Skipped when no label was set, so the chain can still be null when the new child is
			// attached.
			if (label != null)
				msgs = ((InternalEObject)label).eInverseRemove(this, -8, null, msgs);
			// Skipped for null, which makes setLabel(null) a pure detach of the old child followed
			// by storing null.
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -8, null, msgs);
			// The field changes only after both children were updated, and listeners run only at
			// the dispatch below, so none of them sees the slot half-changed.
			msgs = basicSetLabel(newValue, msgs);
			// Trace: label a replaced by x detaches a, attaches x, queues SET(7, a, x) and sends
			// it; if nothing needed notifying, msgs is still null and nothing is sent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newValue, newValue));
	}

	/**
	 * Returns whatever setOwner, eSet(8) or eInverseRemove(8) last stored.
	 */
	public NodeListOwner getOwner() {
		return owner;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setOwner.
	 */
	public NotificationChain basicSetOwner(NodeListOwner newValue, NotificationChain msgs) {
		// basicSetOwner leaves the child's own container link alone, which is why eInverseRemove
		// case 8 can use it to clear the slot without calling back into the departing child.
		NodeListOwner oldValue = owner;
		owner = newValue;
		if (eNotificationRequired()) {
			// When setOwner calls this, any entries the two inverse calls queued are already in
			// the chain and this SET goes after them.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 8 = -9 names
	 * feature 8 of this object), then all notifications go out in one dispatch.
	 */
	public void setOwner(NodeListOwner newValue) {
		// Replacing owner a by b clears a's container link and makes b point here with container
		// feature -9; if b later moves elsewhere, EMF reports that back here as feature -1 - (-9)
		// = 8.
		if (newValue != owner) {
			NotificationChain msgs = null;
			if (owner != null)
				msgs = ((InternalEObject)owner).eInverseRemove(this, -9, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -9, null, msgs);
			msgs = basicSetOwner(newValue, msgs);
			// Dispatch is skipped when neither inverse call nor basicSetOwner queued anything.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newValue, newValue));
	}

	public TypedContainerModel getGuard() {
		return guard;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setGuard.
	 */
	public NotificationChain basicSetGuard(TypedContainerModel newValue, NotificationChain msgs) {
		// The number 9 in the notification must match the guard cases in the reflective switches.
		TypedContainerModel oldValue = guard;
		guard = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 9 = -10 names
	 * feature 9 of this object), then all notifications go out in one dispatch.
	 */
	public void setGuard(TypedContainerModel newValue) {
		// setGuard(null) on a set guard detaches it and stores null, leaving eIsSet(9) false, the
		// same state eUnset(9) reaches by calling this method.
		if (newValue != guard) {
			NotificationChain msgs = null;
			// The previous guard loses this object as container through -10, the value EMF turns
			// back into 9 when it calls eInverseRemove.
			if (guard != null)
				msgs = ((InternalEObject)guard).eInverseRemove(this, -10, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -10, null, msgs);
			msgs = basicSetGuard(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newValue, newValue));
	}

	public NamedDiagramElement getBody() {
		return body;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setBody.
	 */
	public NotificationChain basicSetBody(NamedDiagramElement newValue, NotificationChain msgs) {
		NamedDiagramElement oldValue = body;
		body = newValue;
		if (eNotificationRequired()) {
			// Listeners receive feature 10 with the previous body as old value and the argument as
			// new value, either of which may be null.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 10 = -11 names
	 * feature 10 of this object), then all notifications go out in one dispatch.
	 */
	public void setBody(NamedDiagramElement newValue) {
		if (newValue != body) {
			NotificationChain msgs = null;
			// The old body is detached before the new one is attached, so removal entries come
			// first in the chain.
			if (body != null)
				msgs = ((InternalEObject)body).eInverseRemove(this, -11, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -11, null, msgs);
			// basicSetBody appends SET(10, old, new) as the last entry before dispatch.
			msgs = basicSetBody(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newValue, newValue));
	}

	public DiagramContent getTrigger() {
		return trigger;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setTrigger.
	 */
	public NotificationChain basicSetTrigger(DiagramContent newValue, NotificationChain msgs) {
		DiagramContent oldValue = trigger;
		trigger = newValue;
		if (eNotificationRequired()) {
			// The number 11 also keys the trigger cases in eGet, eSet, eUnset, eIsSet and
			// eInverseRemove; renumbering one without the others sends reflective access to the
			// wrong field.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 11 = -12 names
	 * feature 11 of this object), then all notifications go out in one dispatch.
	 */
	public void setTrigger(DiagramContent newValue) {
		if (newValue != trigger) {
			NotificationChain msgs = null;
			if (trigger != null)
				msgs = ((InternalEObject)trigger).eInverseRemove(this, -12, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -12, null, msgs);
			msgs = basicSetTrigger(newValue, msgs);
			// One dispatch per call: listeners hear of the trigger change only after both children
			// and the field are settled.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newValue, newValue));
	}

	public ModelElementMarker2 getEffect() {
		return effect;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setEffect.
	 */
	public NotificationChain basicSetEffect(ModelElementMarker2 newValue, NotificationChain msgs) {
		ModelElementMarker2 oldValue = effect;
		effect = newValue;
		if (eNotificationRequired()) {
			// With no listener attached this block is skipped entirely and the effect is stored
			// silently.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 12 = -13 names
	 * feature 12 of this object), then all notifications go out in one dispatch.
	 */
	public void setEffect(ModelElementMarker2 newValue) {
		if (newValue != effect) {
			NotificationChain msgs = null;
			if (effect != null)
				msgs = ((InternalEObject)effect).eInverseRemove(this, -13, null, msgs);
			// Attaching with -13 makes this object the effect's container; in EMF's base object
			// implementation the value is first removed from any container it had, so moving a
			// child out of this object's target slot into effect also clears target, because its
			// stored -14 comes back as -1 - (-14) = 13 in eInverseRemove.
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -13, null, msgs);
			msgs = basicSetEffect(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newValue, newValue));
	}

	public NamedElementProperties getTarget() {
		return target;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setTarget.
	 */
	public NotificationChain basicSetTarget(NamedElementProperties newValue, NotificationChain msgs) {
		NamedElementProperties oldValue = target;
		target = newValue;
		if (eNotificationRequired()) {
			// Feature 13 is reported with the old and new target, so a listener can tell a
			// replacement from a first assignment by a null old value.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 13 = -14 names
	 * feature 13 of this object), then all notifications go out in one dispatch.
	 */
	public void setTarget(NamedElementProperties newValue) {
		// A different target instance always takes this branch, even when its content equals the
		// current one.
		if (newValue != target) {
			NotificationChain msgs = null;
			if (target != null)
				msgs = ((InternalEObject)target).eInverseRemove(this, -14, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -14, null, msgs);
			msgs = basicSetTarget(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newValue, newValue));
	}

	public TypedElementInfo getSource() {
		return source;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setSource.
	 */
	public NotificationChain basicSetSource(TypedElementInfo newValue, NotificationChain msgs) {
		TypedElementInfo oldValue = source;
		source = newValue;
		if (eNotificationRequired()) {
			// The SET for source is queued here but delivered only when setSource, or whoever
			// called eInverseRemove, dispatches the chain.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 14 = -15 names
	 * feature 14 of this object), then all notifications go out in one dispatch.
	 */
	public void setSource(TypedElementInfo newValue) {
		if (newValue != source) {
			NotificationChain msgs = null;
			// Example: setSource(null) while source is s1 detaches s1, skips the attach and queues
			// SET(14, s1, null).
			if (source != null)
				msgs = ((InternalEObject)source).eInverseRemove(this, -15, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -15, null, msgs);
			msgs = basicSetSource(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newValue, newValue));
	}

	public Attribute getNext() {
		return next;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setNext.
	 */
	public NotificationChain basicSetNext(Attribute newValue, NotificationChain msgs) {
		Attribute oldValue = next;
		next = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldValue, newValue);
			// Feature 15 carries the previous next and the new one; both are Attribute instances
			// or null.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 15 = -16 names
	 * feature 15 of this object), then all notifications go out in one dispatch.
	 */
	public void setNext(Attribute newValue) {
		// Example: setNext(n) while next is null skips the detach, attaches n with -16 and queues
		// SET(15, null, n).
		if (newValue != next) {
			NotificationChain msgs = null;
			if (next != null)
				msgs = ((InternalEObject)next).eInverseRemove(this, -16, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -16, null, msgs);
			msgs = basicSetNext(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newValue, newValue));
	}

	public ElementListHolder getPrevious() {
		return previous;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setPrevious.
	 */
	public NotificationChain basicSetPrevious(ElementListHolder newValue, NotificationChain msgs) {
		ElementListHolder oldValue = previous;
		previous = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 16, oldValue, newValue);
			// The previous child is reported as old value even though it has already lost this
			// container by the time setPrevious calls here.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 16 = -17 names
	 * feature 16 of this object), then all notifications go out in one dispatch.
	 */
	public void setPrevious(ElementListHolder newValue) {
		// setPrevious(null) with previous p detaches p and queues SET(16, p, null); with previous
		// already null it sends only the touch notification.
		if (newValue != previous) {
			NotificationChain msgs = null;
			if (previous != null)
				msgs = ((InternalEObject)previous).eInverseRemove(this, -17, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -17, null, msgs);
			msgs = basicSetPrevious(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, newValue, newValue));
	}

	public LabelPair getGroup() {
		return group;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setGroup.
	 */
	public NotificationChain basicSetGroup(LabelPair newValue, NotificationChain msgs) {
		LabelPair oldValue = group;
		group = newValue;
		if (eNotificationRequired()) {
			// Feature 17 is the group slot in every switch of this class.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 17 = -18 names
	 * feature 17 of this object), then all notifications go out in one dispatch.
	 */
	public void setGroup(LabelPair newValue) {
		if (newValue != group) {
			NotificationChain msgs = null;
			// The old group is detached through -18, which EMF later maps back to 17 if that child
			// leaves on its own.
			if (group != null)
				msgs = ((InternalEObject)group).eInverseRemove(this, -18, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -18, null, msgs);
			msgs = basicSetGroup(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newValue, newValue));
	}

	public QNameBinding getPartition() {
		return partition;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setPartition.
	 */
	public NotificationChain basicSetPartition(QNameBinding newValue, NotificationChain msgs) {
		QNameBinding oldValue = partition;
		partition = newValue;
		if (eNotificationRequired()) {
			// Queued with feature 18; dispatching is left to the caller.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 18, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 18 = -19 names
	 * feature 18 of this object), then all notifications go out in one dispatch.
	 */
	public void setPartition(QNameBinding newValue) {
		if (newValue != partition) {
			NotificationChain msgs = null;
			if (partition != null)
				msgs = ((InternalEObject)partition).eInverseRemove(this, -19, null, msgs);
			// A QNameBinding that already has a container elsewhere is attached here with -19 and
			// stored as partition.
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -19, null, msgs);
			msgs = basicSetPartition(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, newValue, newValue));
	}

	public EditPartMarker getType2() {
		return type2;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setType.
	 */
	public NotificationChain basicSetType(EditPartMarker newValue, NotificationChain msgs) {
		// basicSetType writes the type2 field and reports feature 19, the same number eGet uses
		// for getType2.
		EditPartMarker oldValue = type2;
		type2 = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 19, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 19 = -20 names
	 * feature 19 of this object), then all notifications go out in one dispatch.
	 */
	public void setType(EditPartMarker newValue) {
		// setType and getType2 share the type2 field; eSet and eUnset reach it through setType.
		if (newValue != type2) {
			NotificationChain msgs = null;
			if (type2 != null)
				msgs = ((InternalEObject)type2).eInverseRemove(this, -20, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -20, null, msgs);
			msgs = basicSetType(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, newValue, newValue));
	}

	public GroupedElements getMultiplicity() {
		return multiplicity;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setMultiplicity.
	 */
	public NotificationChain basicSetMultiplicity(GroupedElements newValue, NotificationChain msgs) {
		// oldValue is read before the write; with notifications off it goes unused.
		GroupedElements oldValue = multiplicity;
		multiplicity = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 20, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 20 = -21 names
	 * feature 20 of this object), then all notifications go out in one dispatch.
	 */
	public void setMultiplicity(GroupedElements newValue) {
		// Example: replacing multiplicity m1 by m2 detaches m1 with -21, attaches m2 with -21 and
		// queues SET(20, m1, m2).
		if (newValue != multiplicity) {
			NotificationChain msgs = null;
			if (multiplicity != null)
				msgs = ((InternalEObject)multiplicity).eInverseRemove(this, -21, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -21, null, msgs);
			msgs = basicSetMultiplicity(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, newValue, newValue));
	}

	public ElementHolder getNamespace() {
		return namespace;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setNamespace.
	 */
	public NotificationChain basicSetNamespace(ElementHolder newValue, NotificationChain msgs) {
		ElementHolder oldValue = namespace;
		namespace = newValue;
		if (eNotificationRequired()) {
			// namespace holds an ElementHolder while location holds an ElementHolder2; each slot
			// has its own feature number (21 and 27) and its own cast in eSet.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 21, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 21 = -22 names
	 * feature 21 of this object), then all notifications go out in one dispatch.
	 */
	public void setNamespace(ElementHolder newValue) {
		// The same instance twice takes the touch branch below and leaves the namespace's
		// container link as it is.
		if (newValue != namespace) {
			NotificationChain msgs = null;
			if (namespace != null)
				msgs = ((InternalEObject)namespace).eInverseRemove(this, -22, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -22, null, msgs);
			msgs = basicSetNamespace(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, newValue, newValue));
	}

	public ModelAccessors getStereotype() {
		return stereotype;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setStereotype.
	 */
	public NotificationChain basicSetStereotype(ModelAccessors newValue, NotificationChain msgs) {
		ModelAccessors oldValue = stereotype;
		stereotype = newValue;
		if (eNotificationRequired()) {
			// Feature 22 is reported with both stereotype values, either of which may be null.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 22, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 22 = -23 names
	 * feature 22 of this object), then all notifications go out in one dispatch.
	 */
	public void setStereotype(ModelAccessors newValue) {
		// The stereotype's container link is updated through -23 before the field changes.
		if (newValue != stereotype) {
			NotificationChain msgs = null;
			if (stereotype != null)
				msgs = ((InternalEObject)stereotype).eInverseRemove(this, -23, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -23, null, msgs);
			msgs = basicSetStereotype(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, newValue, newValue));
	}

	public ContentHolder getNote() {
		return note;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setNote.
	 */
	public NotificationChain basicSetNote(ContentHolder newValue, NotificationChain msgs) {
		ContentHolder oldValue = note;
		note = newValue;
		if (eNotificationRequired()) {
			// The SET for feature 23 joins whatever the inverse calls in setNote already queued.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 23, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 23 = -24 names
	 * feature 23 of this object), then all notifications go out in one dispatch.
	 */
	public void setNote(ContentHolder newValue) {
		// setNote(null) detaches the current note and leaves eIsSet(23) false.
		if (newValue != note) {
			NotificationChain msgs = null;
			if (note != null)
				msgs = ((InternalEObject)note).eInverseRemove(this, -24, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -24, null, msgs);
			msgs = basicSetNote(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, newValue, newValue));
	}

	public ModelElementContainer getVisibility2() {
		return visibility2;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setVisibility.
	 */
	public NotificationChain basicSetVisibility(ModelElementContainer newValue, NotificationChain msgs) {
		// Writes visibility2 under feature 24; eSet and eUnset reach it through setVisibility,
		// eGet through getVisibility2.
		ModelElementContainer oldValue = visibility2;
		visibility2 = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 24, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 24 = -25 names
	 * feature 24 of this object), then all notifications go out in one dispatch.
	 */
	public void setVisibility(ModelElementContainer newValue) {
		// Identity decides here as well, so a different ModelElementContainer instance is always
		// detached and attached.
		if (newValue != visibility2) {
			NotificationChain msgs = null;
			if (visibility2 != null)
				msgs = ((InternalEObject)visibility2).eInverseRemove(this, -25, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -25, null, msgs);
			msgs = basicSetVisibility(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, newValue, newValue));
	}

	public ModelReferences getParentElement() {
		return parentElement;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setParentElement.
	 */
	public NotificationChain basicSetParentElement(ModelReferences newValue, NotificationChain msgs) {
		// The value is itself a ModelReferences, so these objects can nest through this slot, each
		// one contained by the one holding it.
		ModelReferences oldValue = parentElement;
		parentElement = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 25, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 25 = -26 names
	 * feature 25 of this object), then all notifications go out in one dispatch.
	 */
	public void setParentElement(ModelReferences newValue) {
		// The new parentElement becomes contained by this object with container feature -26.
		if (newValue != parentElement) {
			NotificationChain msgs = null;
			if (parentElement != null)
				msgs = ((InternalEObject)parentElement).eInverseRemove(this, -26, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -26, null, msgs);
			msgs = basicSetParentElement(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, newValue, newValue));
	}

	public BpelYesNo getLinks() {
		return links;
	}

	/**
	 * Unlike the containment setters there is no identity check and no container bookkeeping:
	 * every call stores the value and sends one SET for feature 26 straight away, not through a
	 * chain.
	 */
	public void setLinks(BpelYesNo newValue) {
		BpelYesNo oldValue = links;
		// The old value is read first so the notification can report it.
		links = newValue;
		if (eNotificationRequired()) {
			// links already holds newValue here, so the notification reports old then new; the
			// same value twice gives equal old and new.
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldValue, links));
		}
	}

	public ElementHolder2 getLocation() {
		return location;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setLocation.
	 */
	public NotificationChain basicSetLocation(ElementHolder2 newValue, NotificationChain msgs) {
		// Feature 27 comes after the links attribute at 26, which is why the containment cases in
		// eInverseRemove jump from 25 to 27.
		ElementHolder2 oldValue = location;
		location = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 27, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 27 = -28 names
	 * feature 27 of this object), then all notifications go out in one dispatch.
	 */
	public void setLocation(ElementHolder2 newValue) {
		// Example: setLocation(l) while location is null attaches l with -28 and queues SET(27,
		// null, l).
		if (newValue != location) {
			NotificationChain msgs = null;
			if (location != null)
				msgs = ((InternalEObject)location).eInverseRemove(this, -28, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -28, null, msgs);
			msgs = basicSetLocation(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, newValue, newValue));
	}

	/**
	 * Drops every contained activity and setting, returning the element to its unset state.
	 */
	public void clearCache() {
		reset();
	}

	/**
	 * Called by a child leaving this object: EMF turns the child's stored container feature back
	 * into a positive number, so a label recorded with -8 arrives here as -1 - (-8) = 7.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Only the field is cleared; the departing child updates its own container link,
				// so no call goes back to it.
				return basicSetLabel(null, msgs);
			case 8:
				return basicSetOwner(null, msgs);
			case 9:
				return basicSetGuard(null, msgs);
			case 10:
				return basicSetBody(null, msgs);
			case 11:
				return basicSetTrigger(null, msgs);
			case 12:
				return basicSetEffect(null, msgs);
			case 13:
				return basicSetTarget(null, msgs);
			case 14:
				return basicSetSource(null, msgs);
			case 15:
				return basicSetNext(null, msgs);
			case 16:
				return basicSetPrevious(null, msgs);
			case 17:
				return basicSetGroup(null, msgs);
			case 18:
				return basicSetPartition(null, msgs);
			case 19:
				return basicSetType(null, msgs);
			case 20:
				return basicSetMultiplicity(null, msgs);
			case 21:
				return basicSetNamespace(null, msgs);
			case 22:
				return basicSetStereotype(null, msgs);
			case 23:
				return basicSetNote(null, msgs);
			case 24:
				return basicSetVisibility(null, msgs);
			case 25:
				return basicSetParentElement(null, msgs);
			// There is no case 26: links is not a containment, so no child can leave this object
			// through it.
			case 27:
				return basicSetLocation(null, msgs);
		}
		// Any feature number not listed is handled by ElementBase.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * resolve and coreType are not read for features 7 to 27: each case returns the stored value,
	 * null when unset.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getLabel();
			case 8:
				return getOwner();
			case 9:
				return getGuard();
			case 10:
				return getBody();
			case 11:
				return getTrigger();
			case 12:
				return getEffect();
			case 13:
				return getTarget();
			case 14:
				return getSource();
			case 15:
				return getNext();
			case 16:
				return getPrevious();
			case 17:
				return getGroup();
			case 18:
				return getPartition();
			case 19:
				return getType2();
			case 20:
				return getMultiplicity();
			case 21:
				return getNamespace();
			case 22:
				return getStereotype();
			case 23:
				return getNote();
			case 24:
				return getVisibility2();
			case 25:
				return getParentElement();
			// The BpelYesNo comes back as stored, so null means it was never set or was unset.
			case 26:
				return getLinks();
			case 27:
				return getLocation();
		}
		// Numbers outside 7 to 27 are answered by ElementBase.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each cast throws ClassCastException for a value of the wrong type before its setter runs, so
	 * the field and its listeners are left untouched.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setLabel((CorrelationSets)newValue);
				return;
			case 8:
				setOwner((NodeListOwner)newValue);
				return;
			case 9:
				setGuard((TypedContainerModel)newValue);
				return;
			case 10:
				setBody((NamedDiagramElement)newValue);
				return;
			case 11:
				setTrigger((DiagramContent)newValue);
				return;
			case 12:
				setEffect((ModelElementMarker2)newValue);
				return;
			case 13:
				setTarget((NamedElementProperties)newValue);
				return;
			case 14:
				setSource((TypedElementInfo)newValue);
				return;
			case 15:
				setNext((Attribute)newValue);
				return;
			case 16:
				setPrevious((ElementListHolder)newValue);
				return;
			case 17:
				setGroup((LabelPair)newValue);
				return;
			case 18:
				setPartition((QNameBinding)newValue);
				return;
			case 19:
				// Feature 19 goes through setType, the setter that writes type2.
				setType((EditPartMarker)newValue);
				return;
			case 20:
				setMultiplicity((GroupedElements)newValue);
				return;
			case 21:
				setNamespace((ElementHolder)newValue);
				return;
			case 22:
				setStereotype((ModelAccessors)newValue);
				return;
			case 23:
				setNote((ContentHolder)newValue);
				return;
			case 24:
				setVisibility((ModelElementContainer)newValue);
				return;
			case 25:
				setParentElement((ModelReferences)newValue);
				return;
			// Feature 26 goes through setLinks, which notifies on every call, even with the
			// current value.
			case 26:
				setLinks((BpelYesNo)newValue);
				return;
			case 27:
				setLocation((ElementHolder2)newValue);
				return;
		}
		// Every listed case returns first, so only unlisted numbers reach ElementBase.
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting is setting null: containment features detach their child and notify, and links
	 * gets a SET to null; no separate unset flag exists.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				// The cast only selects the setter's parameter type; null passes any reference
				// cast.
				setLabel((CorrelationSets)null);
				return;
			case 8:
				setOwner((NodeListOwner)null);
				return;
			case 9:
				setGuard((TypedContainerModel)null);
				return;
			case 10:
				setBody((NamedDiagramElement)null);
				return;
			case 11:
				setTrigger((DiagramContent)null);
				return;
			case 12:
				setEffect((ModelElementMarker2)null);
				return;
			case 13:
				setTarget((NamedElementProperties)null);
				return;
			case 14:
				setSource((TypedElementInfo)null);
				return;
			case 15:
				setNext((Attribute)null);
				return;
			case 16:
				setPrevious((ElementListHolder)null);
				return;
			case 17:
				setGroup((LabelPair)null);
				return;
			case 18:
				setPartition((QNameBinding)null);
				return;
			case 19:
				setType((EditPartMarker)null);
				return;
			case 20:
				setMultiplicity((GroupedElements)null);
				return;
			case 21:
				setNamespace((ElementHolder)null);
				return;
			case 22:
				setStereotype((ModelAccessors)null);
				return;
			case 23:
				setNote((ContentHolder)null);
				return;
			case 24:
				setVisibility((ModelElementContainer)null);
				return;
			case 25:
				setParentElement((ModelReferences)null);
				return;
			case 26:
				// links is set to null through setLinks, so listeners get SET(26, old, null).
				setLinks((BpelYesNo)null);
				return;
			case 27:
				setLocation((ElementHolder2)null);
				return;
		}
		// Unlisted numbers are unset by ElementBase.
		super.eUnset(featureID);
	}

	/**
	 * Set means non-null here, matching eUnset: a slot explicitly set to null reads as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return label != null;
			case 8:
				return owner != null;
			case 9:
				return guard != null;
			case 10:
				return body != null;
			case 11:
				return trigger != null;
			case 12:
				return effect != null;
			case 13:
				return target != null;
			case 14:
				return source != null;
			case 15:
				return next != null;
			case 16:
				return previous != null;
			case 17:
				return group != null;
			case 18:
				return partition != null;
			case 19:
				return type2 != null;
			case 20:
				return multiplicity != null;
			case 21:
				return namespace != null;
			case 22:
				return stereotype != null;
			case 23:
				return note != null;
			case 24:
				return visibility2 != null;
			case 25:
				return parentElement != null;
			case 26:
				// links follows the same rule, so any non-null BpelYesNo counts as set.
				return links != null;
			case 27:
				return location != null;
		}
		// Features outside 7 to 27 are judged by ElementBase.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text, without reading links.
		if (eIsProxy()) return super.toString();

		// StringBuffer.append(Object) writes null as the text null, so an unset links yields the
		// inherited text followed by " (Links: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Links: ");
		result.append(links);
		result.append(')');
		return result.toString();
	}
}
