/*
 * Builds and opens a workspace tree dialog whose behaviour comes partly from the arguments and
 * partly from static flags that act for one call only. selectFiles copies the flags into locals,
 * resets the fields, and then installs a validator that reads only those locals, so a setting made
 * before one call cannot reach the next.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Workspace file selection. The settings made through the static setters apply to the next
 * selectFiles call only; it sets them back to their defaults (files only, single selection).
 */
public class ResourceDialogs
{
	private static final String PLUGIN_ID = "com.lorsator.uml.std";

	private static boolean allowFolders = false;

	private static boolean allowFiles = true;

	private static boolean multipleSelection = false;

	public static void setAllowFolders(boolean allow)
	{
		allowFolders = allow;
	}

	public static void setAllowFiles(boolean allow)
	{
		allowFiles = allow;
	}

	public static void setMultipleSelection(boolean multiple)
	{
		multipleSelection = multiple;
	}

	/**
	 * Opens a tree of the workspace and returns the files picked; an empty array when the dialog
	 * is cancelled. A null title or message keeps the dialog's own. The filters (ViewerFilter)
	 * decide what the tree shows; the OK button is enabled only for a selection of elements that
	 * may be picked (files, and folders when allowed).
	 */
	public static IFile[] selectFiles(Shell shell, String title, String message,
		boolean allowMultiple, Object[] initialSelection, List filters)
	{
		// The flags are copied before the reset because the validator runs later, while the dialog
		// is open, when the fields already hold the defaults again.
		final boolean folders = allowFolders;
		final boolean files = allowFiles;
		// Either the argument or an earlier setMultipleSelection(true) turns on multiple
		// selection.
		boolean multiple = allowMultiple || multipleSelection;
		allowFolders = false;
		allowFiles = true;
		multipleSelection = false;

		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell,
			new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		if (title != null)
		{
			dialog.setTitle(title);
		}
		if (message != null)
		{
			dialog.setMessage(message);
		}
		dialog.setAllowMultiple(multiple);
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		if (initialSelection != null)
		{
			dialog.setInitialSelections(initialSelection);
		}
		if (filters != null)
		{
			for (Iterator i = filters.iterator(); i.hasNext();)
			{
				dialog.addFilter((ViewerFilter) i.next());
			}
		}
		dialog.setValidator(new ISelectionStatusValidator()
		{
			public IStatus validate(Object[] selection)
			{
				// An empty selection is invalid. Otherwise the loop stops at the first element
				// that is neither an allowed file nor an allowed folder: a file and a folder with
				// folders off fail on the folder.
				boolean valid = selection.length > 0;
				for (int i = 0; i < selection.length && valid; i++)
				{
					valid = (files && selection[i] instanceof IFile)
						|| (folders && selection[i] instanceof IContainer);
				}
				// Only the severity counts here, because it enables or disables the OK button; the
				// message is empty.
				return valid ? new Status(IStatus.OK, PLUGIN_ID, "")
					: new Status(IStatus.ERROR, PLUGIN_ID, "");
			}
		});

		List result = new ArrayList();
		if (dialog.open() == Window.OK && dialog.getResult() != null)
		{
			Object[] selected = dialog.getResult();
			for (int i = 0; i < selected.length; i++)
			{
				// Only files are returned, so folders picked while allowed are dropped, and a
				// selection of folders alone gives the same empty array as a cancel.
				if (selected[i] instanceof IFile)
				{
					result.add(selected[i]);
				}
			}
		}
		return (IFile[]) result.toArray(new IFile[result.size()]);
	}
}
