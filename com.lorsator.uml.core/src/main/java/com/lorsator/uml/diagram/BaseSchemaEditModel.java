/*
 * Adds a notifying item name to the schema edit model and finds activations in the child list by
 * type, skipping any other children. Size changes go through setPreferredSize, and refreshSize has
 * SequenceItemSizeHelper compute one bottom edge from this item and then apply it across the
 * diagram.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Base of the items of a sequence diagram, instances and actors. It adds the item name as
 * feature 31 after the schema features 0 to 30; its activations are its children.
 */
public abstract class BaseSchemaEditModel extends SchemaEditModelImpl implements SequenceItemEditModel {

	/**
	 * The default value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
	 */
	public static final String ITEM_NAME_EDEFAULT = null;

	public String itemName = ITEM_NAME_EDEFAULT;

	public String getItemName() {
		return itemName;
	}

	/**
	 * The notification uses feature ID 31, the id the reflective methods of the subclasses use for
	 * the item name.
	 */
	public void setItemName(String newItemName) {
		String oldItemName = itemName;
		itemName = newItemName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, itemName));
	}

	/**
	 * The first activation among the children, or null when there is none.
	 */
	public AbstractActivationEditModel getFirstActivation() {
		// getChildren is read on each call, so the result follows the current order of the child
		// list.
		List children = getChildren();
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof AbstractActivationEditModel)
				return (AbstractActivationEditModel) children.get(i);
		}
		return null;
	}

	/**
	 * The last activation among the children, or null when there is none.
	 */
	public AbstractActivationEditModel getLastActivation() {
		List children = getChildren();
		// Scans backwards so the first match is the last activation; an empty list never enters
		// the loop.
		for (int i = children.size() - 1; i >= 0; i--) {
			if (children.get(i) instanceof AbstractActivationEditModel)
				return (AbstractActivationEditModel) children.get(i);
		}
		return null;
	}

	public void setSize(Dimension size) {
		setPreferredSize(size);
	}

	/**
	 * Stretches every sequence item of the diagram down to the bottom of the first live instance
	 * or actor, so all lifelines end at the same height.
	 */
	public void refreshSize() {
		// The bottom is computed once before propagating, so every item is resized to one shared
		// value rather than each to its own.
		SequenceItemSizeHelper.propagateSize(this, SequenceItemSizeHelper.computeBottomY(this));
	}
}
