/*
 * EMF model object for a process, with three plain attributes and five containment references.
 * Each has a getter and a notifying setter. An attribute setter writes the field and sends one SET
 * notification when adapters are listening. A containment setter detaches the old child, attaches
 * the new one and writes the field through a basicSet method. It gathers all notifications into
 * one chain and dispatches them at the end. The reflective eGet, eSet, eUnset and eIsSet switch on
 * the feature number and route to these accessors; other numbers go to the superclass.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Process</b></em>': the top element of a process
 * document. Features 2 to 4 are the name, target namespace and suppress-join-failure setting;
 * features 5 to 9 hold its activities, one per kind: the sequence, flow, switch, pick and while.
 */
public class AbstractProcessImpl extends AbstractElement implements BpelProcess {

	/**
	 * The value of the '<em>Name</em>' attribute (feature 2); null while unset.
	 */
	public String name;

	/**
	 * The value of the '<em>TargetNamespace</em>' attribute (feature 3); null while unset.
	 */
	public String targetNamespace;

	/**
	 * The value of the '<em>SuppressJoinFailure</em>' attribute (feature 4); null while unset.
	 */
	public BpelYesNo suppressJoinFailure;

	/**
	 * The sequence activity, held by containment (feature 5); null while unset.
	 */
	public ContentHolder activity;

	/**
	 * The flow activity, held by containment (feature 6); null while unset.
	 */
	public GroupedElements flow;

	/**
	 * The switch activity, held by containment (feature 7); null while unset.
	 */
	public ElementHolder2 switch_;

	/**
	 * The pick activity, held by containment (feature 8); null while unset.
	 */
	public ModelElementContainer pick;

	/**
	 * The while activity, held by containment (feature 9); null while unset.
	 */
	public ModelAccessors while_;

	@Override
	public EClass eStaticClass() {
		// EMF uses this EClass to map feature numbers to features, so the numbers 2 to 9 used here
		// must match its feature order.
		return ModelPackage.Literals.BPEL_PROCESS;
	}

	public String getName() {
		// A plain field read, with no notification and no proxy resolution.
		return name;
	}

	public void setName(String newValue) {
		String oldValue = name;
		name = newValue;
		// eNotificationRequired is true only when adapters are attached, so no notification object
		// is built otherwise.
		if (eNotificationRequired()) {
			// The old value goes with the new one. A change of name from null to "p" sends SET on
			// feature 2 with old null and new "p".
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValue, name));
		}
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String newValue) {
		String oldValue = targetNamespace;
		targetNamespace = newValue;
		if (eNotificationRequired()) {
			// Same pattern as setName, for feature 3.
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValue, targetNamespace));
		}
	}

	public BpelYesNo getSuppressJoinFailure() {
		return suppressJoinFailure;
	}

	public void setSuppressJoinFailure(BpelYesNo newValue) {
		BpelYesNo oldValue = suppressJoinFailure;
		suppressJoinFailure = newValue;
		if (eNotificationRequired()) {
			// Same pattern as setName, for feature 4. A BpelYesNo value is notified as it is, null
			// included.
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValue, suppressJoinFailure));
		}
	}

	public ContentHolder getActivity() {
		// Returns the contained child as stored; containment children are not proxy-resolved here.
		return activity;
	}

	/**
	 * Writes the field without touching the old or new value's container; setActivity and
	 * eInverseRemove keep both ends in step. The notification is added to msgs, which the caller
	 * dispatches.
	 */
	public NotificationChain basicSetActivity(ContentHolder newValue, NotificationChain msgs) {
		ContentHolder oldValue = activity;
		activity = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldValue, newValue);
			// The first notification becomes the chain itself and later ones are added to it, so a
			// single dispatch sends them all.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old activity is detached first, then the new one is attached (-6 is -1 minus feature 5,
	 * EMF's encoding for a containment without opposite), then the field is written and every
	 * notification goes out in one dispatch.
	 */
	public void setActivity(ContentHolder newValue) {
		// The comparison is by identity, so an equal but distinct object still counts as a change.
		if (newValue != activity) {
			NotificationChain msgs = null;
			if (activity != null)
				msgs = ((InternalEObject) activity).eInverseRemove(this, -6, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, -6, null, msgs);
			msgs = basicSetActivity(newValue, msgs);
			// The chain stays null when no listener wanted a notification, and then nothing is
			// dispatched.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newValue, newValue));
	}

	public GroupedElements getFlow() {
		return flow;
	}

	/**
	 * Same contract as basicSetActivity, notifying under feature 6.
	 */
	public NotificationChain basicSetFlow(GroupedElements newValue, NotificationChain msgs) {
		GroupedElements oldValue = flow;
		flow = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same contract as setActivity, for feature 6.
	 */
	public void setFlow(GroupedElements newValue) {
		if (newValue != flow) {
			NotificationChain msgs = null;
			if (flow != null)
				msgs = ((InternalEObject) flow).eInverseRemove(this, -7, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, -7, null, msgs);
			msgs = basicSetFlow(newValue, msgs);
			// The detach, attach and field notifications of the flow go out in one dispatch.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newValue, newValue));
	}

	public ElementHolder2 getSwitch() {
		return switch_;
	}

	/**
	 * Same contract as basicSetActivity, notifying under feature 7.
	 */
	public NotificationChain basicSetSwitch(ElementHolder2 newValue, NotificationChain msgs) {
		ElementHolder2 oldValue = switch_;
		switch_ = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same contract as setActivity, for feature 7.
	 */
	public void setSwitch(ElementHolder2 newValue) {
		if (newValue != switch_) {
			NotificationChain msgs = null;
			if (switch_ != null)
				msgs = ((InternalEObject) switch_).eInverseRemove(this, -8, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, -8, null, msgs);
			msgs = basicSetSwitch(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newValue, newValue));
	}

	public ModelElementContainer getPick() {
		return pick;
	}

	/**
	 * Same contract as basicSetActivity, notifying under feature 8.
	 */
	public NotificationChain basicSetPick(ModelElementContainer newValue, NotificationChain msgs) {
		ModelElementContainer oldValue = pick;
		pick = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same contract as setActivity, for feature 8.
	 */
	public void setPick(ModelElementContainer newValue) {
		if (newValue != pick) {
			NotificationChain msgs = null;
			if (pick != null)
				msgs = ((InternalEObject) pick).eInverseRemove(this, -9, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, -9, null, msgs);
			msgs = basicSetPick(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newValue, newValue));
	}

	public ModelAccessors getWhile() {
		return while_;
	}

	/**
	 * Same contract as basicSetActivity, notifying under feature 9.
	 */
	public NotificationChain basicSetWhile(ModelAccessors newValue, NotificationChain msgs) {
		ModelAccessors oldValue = while_;
		while_ = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same contract as setActivity, for feature 9.
	 */
	public void setWhile(ModelAccessors newValue) {
		if (newValue != while_) {
			NotificationChain msgs = null;
			if (while_ != null)
				msgs = ((InternalEObject) while_).eInverseRemove(this, -10, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, -10, null, msgs);
			msgs = basicSetWhile(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newValue, newValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a contained child leaves this process, for example when it is moved to
		// another container. The field is cleared through basicSet without calling back into the
		// child.
		switch (featureID) {
			case 5:
				return basicSetActivity(null, msgs);
			case 6:
				return basicSetFlow(null, msgs);
			case 7:
				return basicSetSwitch(null, msgs);
			case 8:
				return basicSetPick(null, msgs);
			case 9:
				return basicSetWhile(null, msgs);
		}
		// Any other feature number, inherited ones included, is handled by the superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// resolve and coreType have no effect on these features; each value is returned as its
		// getter gives it.
		switch (featureID) {
			case 2:
				return getName();
			case 3:
				return getTargetNamespace();
			case 4:
				return getSuppressJoinFailure();
			case 5:
				return getActivity();
			case 6:
				return getFlow();
			case 7:
				return getSwitch();
			case 8:
				return getPick();
			case 9:
				return getWhile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// newValue is cast to the feature's type first. A value of the wrong type throws
		// ClassCastException before any field changes.
		switch (featureID) {
			case 2:
				setName((String)newValue);
				return;
			case 3:
				setTargetNamespace((String)newValue);
				return;
			case 4:
				setSuppressJoinFailure((BpelYesNo)newValue);
				return;
			case 5:
				// This goes through the containment setter, so a reflective set detaches and
				// attaches children just as a typed call does.
				setActivity((ContentHolder)newValue);
				return;
			case 6:
				setFlow((GroupedElements)newValue);
				return;
			case 7:
				setSwitch((ElementHolder2)newValue);
				return;
			case 8:
				setPick((ModelElementContainer)newValue);
				return;
			case 9:
				setWhile((ModelAccessors)newValue);
				return;
		}
		// Unknown numbers go to the superclass, which handles inherited features.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setters with null, so contained children are detached and
		// notifications are sent as for any other change.
		switch (featureID) {
			case 2:
				setName((String)null);
				return;
			case 3:
				setTargetNamespace((String)null);
				return;
			case 4:
				setSuppressJoinFailure((BpelYesNo)null);
				return;
			case 5:
				setActivity((ContentHolder)null);
				return;
			case 6:
				setFlow((GroupedElements)null);
				return;
			case 7:
				setSwitch((ElementHolder2)null);
				return;
			case 8:
				setPick((ModelElementContainer)null);
				return;
			case 9:
				setWhile((ModelAccessors)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Null is both the default and the unset state, so setting a feature to null makes it
		// report as unset.
		switch (featureID) {
			case 2:
				return name != null;
			case 3:
				return targetNamespace != null;
			case 4:
				return suppressJoinFailure != null;
			case 5:
				return activity != null;
			case 6:
				return flow != null;
			case 7:
				return switch_ != null;
			case 8:
				return pick != null;
			case 9:
				return while_ != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, which carries its proxy URI instead of
		// attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the three attributes are listed, for example " (Name: p, TargetNamespace: null,
		// SuppressJoinFailure: null)"; the contained activities are not printed.
		result.append(" (Name: ");
		result.append(name);
		result.append(", TargetNamespace: ");
		result.append(targetNamespace);
		result.append(", SuppressJoinFailure: ");
		result.append(suppressJoinFailure);
		result.append(')');
		return result.toString();
	}
}
