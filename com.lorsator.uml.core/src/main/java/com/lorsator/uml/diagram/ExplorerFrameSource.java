/*
 * Links a model explorer's tree viewer to its frame history: each frame takes its name and tooltip
 * from the explorer. Moving into a frame whose input is a resource in a closed project shows a
 * message and steps the frame list back instead of applying the frame. Every frame that is applied
 * is followed by a title refresh on the explorer.
 */
package com.lorsator.uml.diagram;

import com.pelteno.explorer.AbstractModelExplorer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.views.framelist.TreeFrame;
import org.eclipse.ui.views.framelist.TreeViewerFrameSource;

public class ExplorerFrameSource extends TreeViewerFrameSource {
	private AbstractModelExplorer explorer;

	public ExplorerFrameSource(AbstractModelExplorer explorer) {
		super(explorer.getTreeViewer());
		this.explorer = explorer;
	}

	@Override
	public TreeFrame createFrame(Object element) {
		TreeFrame frame = super.createFrame(element);
		frame.setName(explorer.getFrameName(element));
		frame.setToolTipText(explorer.getFrameToolTipText(element));
		return frame;
	}

	@Override
	public void frameChanged(TreeFrame frame) {
		// Inputs that are not resources, and resources whose project is null, always take the
		// normal path.
		if (frame.getInput() instanceof IResource) {
			IProject project = ((IResource) frame.getInput()).getProject();
			if (project != null && !project.isOpen()) {
				MessageDialog.openInformation(explorer.getViewSite().getShell(),
						"Closed Project", NLS.bind("You attempted to go into a closed project: {0}\nPlease open the project and try again.", project.getName()));
				explorer.getFrameList().back();
			} else {
				super.frameChanged(frame);
				explorer.updateTitle();
			}
		} else {
			super.frameChanged(frame);
			explorer.updateTitle();
		}
	}
}
