/*
 * Check box tree viewer that routes each user check toggle through two overridable hooks before
 * the normal JFace handling, and that saves and restores the check state as a TreeNode tree.
 * collectCheckedNodes walks the widget items top down, and restoreCheckedState walks the nodes and
 * checks their values. updateCheckedState replays the parent hook bottom up, so that parents can
 * be recomputed after the check state was set in code.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.util.TreeNode;

import java.util.Iterator;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Lorsator's tree viewer with a check box on each item. When the user checks or unchecks an item,
 * {@link #onItemChecked(TreeItem)} is called with that item and {@link #onItemUnchecked(TreeItem)}
 * with its parent item, before the check state listeners are told; subclasses override them to
 * keep the check marks of the descendants and of the ancestors in step.
 * <p>
 * The checked elements can be kept in a {@link TreeNode} tree, whose nodes hold the elements as
 * values: see {@link #collectCheckedNodes(TreeNode)} and {@link #restoreCheckedState(TreeNode)}.
 * </p>
 */
public class LorsatorCheckboxTreeViewer extends CheckboxTreeViewer {

	public LorsatorCheckboxTreeViewer(Composite parent) {
		super(parent);
	}

	public LorsatorCheckboxTreeViewer(Composite parent, int style) {
		super(parent, style);
	}

	public LorsatorCheckboxTreeViewer(Tree tree) {
		super(tree);
	}

	@Override
	protected void handleSelect(SelectionEvent event) {
		// Plain selection clicks carry a detail other than SWT.CHECK and go straight to the
		// superclass.
		if (event.detail == SWT.CHECK && event.item instanceof TreeItem) {
			TreeItem item = (TreeItem) event.item;
			onItemChecked(item);
			onItemUnchecked(item.getParentItem());
		}
		// The hooks run first, so the check state listeners that the superclass notifies already
		// see the marks the hooks changed.
		super.handleSelect(event);
	}

	/**
	 * Called after the user changed the check mark of the item; does nothing here.
	 */
	public void onItemChecked(TreeItem item) {
	}

	/**
	 * Called with the parent item (<code>null</code> for a top item) of an item whose check mark
	 * the user changed; does nothing here.
	 */
	public void onItemUnchecked(TreeItem item) {
	}

	/**
	 * Checks every element of the tree, at all levels.
	 */
	public void checkAllItems() {
		// The content provider must be an IStructuredContentProvider, or the cast fails. Its top
		// elements for the current input are checked together with their whole subtrees.
		Object[] elements = ((IStructuredContentProvider) getContentProvider()).getElements(getInput());
		for (int i = 0; i < elements.length; i++) {
			setSubtreeChecked(elements[i], true);
		}
	}

	/**
	 * Adds to the node one child node for each checked item of the tree, holding the item's
	 * element, with the checked items below that item as its children in turn.
	 */
	public void collectCheckedNodes(TreeNode node) {
		collectCheckedNodes(getTree().getItems(), node);
	}

	private void collectCheckedNodes(TreeItem[] items, TreeNode node) {
		for (int i = 0; i < items.length; i++) {
			// Items whose data is null are skipped, and the children of an unchecked item are
			// never visited, so a checked item below an unchecked one is not collected.
			if (items[i].getChecked() && items[i].getData() != null) {
				TreeNode child = new TreeNode(items[i].getData());
				node.appendChild(child);
				collectCheckedNodes(items[i].getItems(), child);
			}
		}
	}

	/**
	 * Checks the elements held by the child nodes of the node, at all levels below it.
	 */
	public void restoreCheckedState(TreeNode node) {
		for (Iterator i = node.getChildren().iterator(); i.hasNext();) {
			TreeNode child = (TreeNode) i.next();
			setChecked(child.getValue(), true);
			restoreCheckedState(child);
		}
	}

	/**
	 * Recomputes the check marks of every item that has children from those children, deepest
	 * items first, through {@link #onItemUnchecked(TreeItem)}.
	 */
	public void updateCheckedState() {
		updateCheckedState(getTree().getItems());
	}

	private void updateCheckedState(TreeItem[] items) {
		for (int i = 0; i < items.length; i++) {
			TreeItem[] children = items[i].getItems();
			if (children.length > 0) {
				updateCheckedState(children);
				// The hook runs after the recursion, so an item is recomputed only once its
				// children are final.
				onItemUnchecked(items[i]);
			}
		}
	}
}
