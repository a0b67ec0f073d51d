/*
 * Restores editor inputs from a saved memento and falls back to an in-memory file when the
 * standard file factory cannot rebuild one. If the superclass returns nothing, the saved path is
 * checked for a diagram extension and its parent folder is looked up in the workspace. A
 * MemoryFile named after the last path segment is then created there and wrapped in a
 * FileEditorInput.
 */
package com.lorsator.uml;

import com.lorsator.uml.memory.resources.MemoryFile;
import com.lorsator.uml.resources.IDiagramConstants;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.FileEditorInputFactory;

public class ElementFactory extends FileEditorInputFactory {

	
	private final static String TAG_PATH = "path";
	
	@Override
	public IAdaptable createElement(IMemento memento) {
		IAdaptable element = super.createElement(memento);
		if (element != null) {
			return element;
		}
		String oldName = memento.getString(TAG_PATH);
		if (oldName == null) {
			return null;
		}
		if (element == null) {
			if ( isDiagramResource(oldName) ) {
				
				// Example: "/p/d/x.ext" resolves the folder "/p/d" and names the memory file
				// "x.ext". A non-diagram extension, or a parent that is missing or not a
				// container, returns null.
				IPath parentPath = new Path(oldName);
				IPath newPath = parentPath.removeLastSegments(1);
				IResource parent = ResourcesPlugin.getWorkspace().getRoot().findMember(newPath);
				if ( parent instanceof IContainer) {				
					MemoryFile file = new MemoryFile((IContainer)parent,  parentPath.lastSegment());				
					element = new FileEditorInput(file);
				}
			}
		}
		return element;
	}

	
	public boolean isDiagramResource(String name) {
		boolean isDiagramResource = false;
		
		// The extension is the text after the last dot and is compared case-insensitively with
		// every registered diagram extension; a name without a dot is never a diagram.
		int pointIndex = name.lastIndexOf('.');
		if (pointIndex == -1){
			return false;
		}
		
		String extension = name.substring(pointIndex+1);	
    	
		for (int i = 0; i < IDiagramConstants.Extension.ALL_EXTENSIONS.length; i++) {
			if( IDiagramConstants.Extension.ALL_EXTENSIONS[i].equalsIgnoreCase(extension)) {
				return true;
			}
		}
    	return isDiagramResource;
    }
	
	
}
