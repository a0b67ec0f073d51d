package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree;

import com.lorsator.uml.diagram.TreeNode2;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.PropertyNode;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeComposite;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Column 0 has no label. Column 1 shows the node text and icon; column 2 shows a value only for
 * property nodes.
 */
public class StereotypeLabelProvider implements ITableLabelProvider
{
	/**
	 * Returns the Image for the label of the given column of the given element.
	 * The icon can be <code>null</code>.
	 * @param element the object representing the entire row, or
	 * <code>null</code> indicating that no input object is set
	 * in the viewer
	 * @param columnIndex the zero-based index of the column in which
	 * the label appears
	 * @return Image or <code>null</code> if there is no image for the given
	 * object at columnIndex
	 */
	public Image getColumnImage(Object element, int columnIndex)
	{
		// Only column 1 carries an icon; a stereotype node without an image descriptor gets none.
		if (columnIndex != 1)
		{
			return null;
		}

		if (element instanceof StereotypeNode)
		{
			ImageDescriptor img= ((StereotypeNode) element).getImage();
			if(img == null)
			{
				return null;
			}
			return SystemResourcesManager.getImage(img);
		}

		return null;
	}

	/**
	 * Returns the text for the label of the given column of
	 * the given element.
	 * @param element the object representing the entire row, or
	 * <code>null</code> indicating that no input object is set
	 * in the viewer
	 * @param columnIndex the zero-based index of the column in which
	 * the label appears
	 * @return String, never <code>null</code>
	 */
	@SuppressWarnings("unchecked")
	public String getColumnText(Object element, int columnIndex)
	{
		// Each row element must be a TreeNode2 whose data is a StereotypeNodeRepresenter, or the
		// casts fail.
		TreeNode2<String> treeItem= (TreeNode2<String>) element;
		String str= ""; //$NON-NLS-1$
		switch (columnIndex)
		{
			case 1:
				str= StereotypeComposite.STEREOTYPE_STRING_REPRESENTER.represent(StereotypeNodeRepresenter.nodeOf(treeItem));
				break;
			case 2:
				// Kind 2 marks a property row, and the PropertyNode cast relies on kind 2 nodes
				// being PropertyNodes.
				if (2 == StereotypeNodeRepresenter.nodeOf(treeItem).getKind())
				{
					str= StereotypeComposite.VALUE_STRING_REPRESENTER.represent(((PropertyNode) StereotypeNodeRepresenter.nodeOf(treeItem)).getValue());
				}
				break;
			default:
				break;
		}
		// Either representer may yield null, so this keeps the documented never-null result.
		if (str == null)
		{
			str= ""; //$NON-NLS-1$
		}
		return str;
	}

	public void addListener(ILabelProviderListener listener)
	{
	}

	public void dispose()
	{
	}

	public boolean isLabelProperty(Object element, String property)
	{
		return false;
	}

	public void removeListener(ILabelProviderListener listener)
	{
	}
}
