/*
 * Labels DiagramInfo elements with a shared folder image and their folder string; any other
 * element falls back to the plain LabelProvider image and text.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.util.search.DiagramInfo;

import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class DiagramFolderLabelProvider extends LabelProvider {

	/**
	 * Loaded once when the class is initialised and shared by every instance.
	 */
	private static final Image folderImage = SystemResourcesManager.getImage(JavaUI.getSharedImages().getImageDescriptor("IMG_OBJ_FOLDER"));
	
	@Override
	public Image getImage(Object element) {
		if (!(element instanceof DiagramInfo)) {
			return super.getImage(element);
		}
		return folderImage;
	}
	
	@Override
	public String getText(Object element) {
		if (!(element instanceof DiagramInfo)) {
			return super.getText(element);
		}
		return ((DiagramInfo)element).getFolder();
	}
}
