/*
 * Keeps tree check marks consistent in both directions: unchecking an item recursively clears the
 * check and gray state of every descendant that carries data, while onItemUnchecked recomputes an
 * item's state from its direct children and then repeats this for each ancestor up to the root. An
 * item with some but not all children fully checked is shown checked and grayed.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.standard.LorsatorCheckboxTreeViewer;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class ParentCheckedTreeViewer extends LorsatorCheckboxTreeViewer
{
	// ===========================================================
	// Constructors
	// ===========================================================

	public ParentCheckedTreeViewer(Composite parent) {
		super(parent);
	}

	public ParentCheckedTreeViewer(Composite parent, int style) {
		super(parent, style);
	}

	public ParentCheckedTreeViewer(Tree tree) {
		super(tree);
	}

	// ===========================================================
	// Override Methods
	// ===========================================================

	@Override
	public void onItemChecked(TreeItem item) {
		// Only direct children are read here; deeper levels are reached through the recursive call
		// below.
		Item [] children = getChildren(item);
		
		boolean checked = item.getChecked();
		// Checking an item does nothing to its children; only the unchecked case cascades
		// downward.
		if (!checked) {
			// An unchecked item clears the check and gray state of its children
			for (int i = 0; i < children.length; i++) {
				TreeItem child = (TreeItem) children[i];
				// Items without data are left untouched, and their own children are not visited.
				if (child.getData() != null) {
					// The recursion goes down only where a child actually changes, so an already
					// cleared subtree is not walked again.
					if (child.getChecked() != checked || child.getGrayed()) {
						child.setChecked(checked);
						child.setGrayed(false);
						onItemChecked(child);
					}
				}
			}
		}
	}
	
	@Override
	public void onItemUnchecked(TreeItem item) {
		// The walk up ends here when getParentItem returns null above a top-level item.
		if (item != null) {
			Item [] children = getChildren(item);
			
			boolean checked = item.getChecked();
			boolean grayed = false;
			boolean noneChildrenChecked = false;
			
			for(int i = 0; i < children.length; i++) {
				TreeItem child = (TreeItem) children[i];
				// After the loop, grayed is true if at least one child is checked, grayed or not.
				grayed |= child.getChecked();
				// After the loop, noneChildrenChecked is true if at least one child is unchecked
				// or grayed. For children [checked, unchecked], both flags become true, so the
				// item ends up checked and grayed.
				noneChildrenChecked |= (child.getChecked() && !child.getGrayed()) ? false : true;
			}
	
			// An item that was already checked stays checked even when no child is checked.
			item.setChecked(grayed || checked);
			item.setGrayed(grayed && noneChildrenChecked);
						
			// Propagate the state up to the root
			onItemUnchecked(item.getParentItem());
		}
	}
}
