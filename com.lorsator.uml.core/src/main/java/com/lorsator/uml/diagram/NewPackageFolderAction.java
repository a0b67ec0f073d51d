/*
 * Context menu action that adds a folder element to the root diagram part under a name that does
 * not clash with existing directories. run casts the root part to ClassDiagramEditPart and asks it
 * to add the element, passing the generated name with the stereotype name and location kept by
 * ContextMenuEntry. nextFolderName derives that name by scanning the file system folder behind the
 * root part's Java package fragment.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.io.File;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.resource.ImageDescriptor;

/** "Create Package Folder" action entry. 
 */
public class NewPackageFolderAction extends ContextMenuEntry
{
	public NewPackageFolderAction(BasicContextMenuProvider provider, String label, ImageDescriptor icon,  String location, String packageKind)
	{
    super(provider, label, icon, location, packageKind);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	public void run()
	{
		((ClassDiagramEditPart)provider.getRootDiagramPart()).addElement(nextFolderName(), stereotypeName, location);
	}
	
	/** Returns the display name, followed by the next free number if a folder
	 * with that name already exists.
	 */
	private String nextFolderName()
	{
		try
		{
			IPackageFragment packageFolder =
				(IPackageFragment) provider.getRootDiagramPart().getJavaElement();
			
			File folder = new File(packageFolder.getUnderlyingResource().getLocationURI());
			File[] children = folder.listFiles();
			// -1 means no directory named exactly displayName, or displayName followed by an
			// integer, was found, so the plain name is still free.
			int currentHighest = -1;
			for (int i = 0; i < children.length; ++i)
			{
				File resource = children[i];
				if (resource.isDirectory())
				{
					String name = resource.getName();
					if (name.startsWith(displayName))
					{
						String remainder = name.substring(displayName.length());
						int number;
						if (remainder.length() == 0)
							currentHighest = Math.max(currentHighest, 0);
						else 
						{
							try
							{
								// A non-numeric suffix, such as displayName followed by "Old",
								// makes parseInt throw; such directories are ignored and do not
								// affect the count.
								number = Integer.parseInt(remainder);
								currentHighest = Math.max(currentHighest, number);
							} 
							catch(Exception e)
							{
							}
						}
					}
				}
			}
			String result;
			if (currentHighest == -1)
				result = displayName;
			else
			{
				// Example: with displayName "pkg" and directories "pkg" and "pkg3", currentHighest
				// ends at 3 and the result is "pkg4"; with only "pkg" present it ends at 0 and the
				// result is "pkg1".
				result = displayName + (++currentHighest);
			}
			return result;
		}
		catch(JavaModelException e)
		{
			// run overrides the JFace Action method, which declares no checked exceptions, so a
			// model lookup failure is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	/**
	 * @return The stereotype name, associated with the menu item.
	 */
	public String getStereotypeName()
	{
		return stereotypeName;
	}

}
