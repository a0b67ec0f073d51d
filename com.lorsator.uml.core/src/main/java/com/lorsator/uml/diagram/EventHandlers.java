/*
 * EMF model object that owns two containment lists: nodes of ElementProperties2 under feature ID 2
 * and links of DescribedElement under feature ID 3. The getters create each list on first use. The
 * reflective eGet, eSet, eUnset, eIsSet and eInverseRemove methods dispatch on those two IDs and
 * hand any other ID to the superclass. The IDs must stay in step with the list constructors and
 * with the 2 and 3 cases the item provider handles in its notifications.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Event Handlers</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.lorsator.uml.diagram.EventHandlers#getNodes <em>Nodes</em>}</li>
 * <li>{@link com.lorsator.uml.diagram.EventHandlers#getLinks <em>Links</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class EventHandlers extends AbstractElement implements DiagramContent {
	/**
	 * The cached value of the '{@link #getNodes() <em>Nodes</em>}' containment
	 * reference list.
	 * 
	 * @see #getNodes()
	 */
	public EList<ElementProperties2> eventList;

	/**
	 * The cached value of the '{@link #getLinks() <em>Links</em>}' containment
	 * reference list.
	 * 
	 * @see #getLinks()
	 */
	public EList<DescribedElement> handlerList;

	@Override
	public EClass eStaticClass() {
		// Returning EVENT_HANDLERS makes the reflective feature lookups resolve against that
		// class.
		return ModelPackage.Literals.EVENT_HANDLERS;
	}

	public EList<ElementProperties2> getNodes() {
		// The list is created lazily with this object as owner and feature ID 2, so adding an
		// element makes this object its container.
		if (this.eventList == null) {
			this.eventList = new EObjectContainmentEList<ElementProperties2>(
					ElementProperties2.class, this, 2);
		}
		return this.eventList;
	}

	public EList<DescribedElement> getLinks() {
		if (this.handlerList == null) {
			this.handlerList = new EObjectContainmentEList<DescribedElement>(
					DescribedElement.class, this, 3);
		}
		return this.handlerList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
		case 2:
			// Called when a contained child leaves this object; basicRemove drops it from the list
			// without sending another inverse notification, and adds its notification to msgs.
			return ((InternalEList<?>) getNodes()).basicRemove(otherEnd, msgs);
		case 3:
			return ((InternalEList<?>) getLinks()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 2:
			// The getters ignore resolve and coreType, and reading a feature creates its list if
			// it is absent.
			return getNodes();
		case 3:
			return getLinks();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			// Replaces the contents outright; for example, setting nodes to [a, b] while they hold
			// [c] leaves [a, b]. newValue must be a Collection.
			getNodes().clear();
			getNodes().addAll((Collection<? extends ElementProperties2>) newValue);
			return;
		case 3:
			getLinks().clear();
			getLinks().addAll((Collection<? extends DescribedElement>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 2:
			// Unsetting leaves an empty list rather than null, so eIsSet then reports false.
			getNodes().clear();
			return;
		case 3:
			getLinks().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			// Reads the field rather than the getter so that the query creates no list; a null
			// list and an empty list both count as unset.
			return (this.eventList != null) && (!this.eventList.isEmpty());
		case 3:
			return (this.handlerList != null) && (!this.handlerList.isEmpty());
		}
		return super.eIsSet(featureID);
	}

}
