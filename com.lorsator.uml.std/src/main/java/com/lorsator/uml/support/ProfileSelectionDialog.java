/*
 * Shows the given profiles in a checkbox tree, sorted by name and fully expanded. Profiles that
 * have no project analyser are drawn grayed. On OK, the dialog result is replaced by a flat list
 * of the values of every node below the root tree node.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.project.ui.util.DefaultLabelProvider;
import com.lorsator.uml.standard.LorsatorCheckboxTreeViewer;
import com.lorsator.uml.standard.LorsatorCheckedTreeNodeSelectionDialog;
import com.lorsator.uml.standard.LorsatorTreeContentProvider;
import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.util.TreeNode;
import com.pelteno.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ProfileSelectionDialog extends LorsatorCheckedTreeNodeSelectionDialog
{
	/**
	 * Filled in the constructor and read in createDialogArea to gray these profiles.
	 */
	private List profilesWithoutAnalyser;

	static class ContentProvider extends LorsatorTreeContentProvider
	{
		public ContentProvider()
		{
		}

		public Object[] getChildren(Object element)
		{
			// A profile array is sorted by name in place, so the caller's array is reordered, and
			// returned as the children; any other element, including a single profile, has no
			// children.
			if (element instanceof LorsatorProfile[])
			{
				LorsatorProfile[] profiles = (LorsatorProfile[])element;
				Arrays.sort(profiles, profileNameComparator);
				return profiles;
			}
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}

		public Object getParent(Object element)
		{
			return null;
		}
	}

	static class LabelProvider extends DefaultLabelProvider
	{
		public LabelProvider()
		{
		}

		public Image getImage(Object element)
		{
			return ((LorsatorProfile)element).getImage();
		}

		@Override
		public String getText(Object element)
		{
			return ((LorsatorProfile)element).getName();
		}
	}

	public ProfileSelectionDialog(LorsatorProfile[] profiles)
	{
		super(UMLPlugin.getShell(), null);
		setLabelProvider(new LabelProvider());
		setContentProvider(new ContentProvider());
		profilesWithoutAnalyser = new ArrayList();
		for (int i = 0; i < profiles.length; i++)
		{
			LorsatorProfile profile = profiles[i];
			// Profiles with a null analyser are only recorded here; they are grayed once the tree
			// viewer exists.
			if (profile.getProjectAnalyser() == null) profilesWithoutAnalyser.add(profile);
		}
		setInput(profiles);
		setTitle(Messages.getString(579));
		setMessage(Messages.getString(580));
	}

	public static final Comparator profileNameComparator = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			LorsatorProfile p1 = (LorsatorProfile)o1;
			LorsatorProfile p2 = (LorsatorProfile)o2;
			return p1.getName().compareTo(p2.getName());
		}
	};

	public Control createDialogArea(Composite parent)
	{
		Composite dlgPage = (Composite)super.createDialogArea(parent);
		LorsatorCheckboxTreeViewer treeViewer = getTreeViewer();
		// Expands the tree before graying, so every profile row is created when setGrayed is
		// applied.
		treeViewer.expandAll();
		for (int i = 0; i < profilesWithoutAnalyser.size(); i++)
		{
			treeViewer.setGrayed(profilesWithoutAnalyser.get(i), true);
		}
		return dlgPage;
	}

	@Override
	public void handleCheckStateChanged(CheckStateChangedEvent event)
	{
		super.handleCheckStateChanged(event);
	}

	public void okPressed()
	{
		// The base OK handling runs first; its result is then replaced with the collected node
		// values.
		super.okPressed();
		TreeNode root = getTreeNode();
		ArrayList list = new ArrayList();
		collectNodeValues(root, list);
		setResult(list);
	}

	private void collectNodeValues(TreeNode node, List list)
	{
		// Walks the tree depth first in pre-order and leaves out the root's own value: a root with
		// children A (child A1) and B gives [A, A1, B].
		Iterator children = node.getChildren().iterator();
		while (children.hasNext())
		{
			TreeNode child = (TreeNode)children.next();
			list.add(child.getValue());
			collectNodeValues(child, list);
		}
	}

}
