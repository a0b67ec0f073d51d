/*
 * Supplies an editor input that has no image, tooltip, persistable form or adapters, and whose
 * storage is a read-only item named "Empty" with no path.
 */
package com.lorsator.uml.ui.diagrams;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IStorageEditorInput;

/**
 * Editor input that does not exist and whose storage has no content.
 */
public class NullEditorInput implements IStorageEditorInput {

	/**
	 * A new instance is returned on each getStorage call.
	 */
	public class NullStorage implements IStorage {
		
		public Object getAdapter(Class adapter) {
			return null;
		}
		public InputStream getContents() throws CoreException {
			// A fresh zero-length stream per call, so readers see end of input at once.
			return new ByteArrayInputStream(new byte[0]);
		}
		public IPath getFullPath() {
			return null;
		}
		public String getName() {
			return "Empty";
		}
		public boolean isReadOnly() {
			return true;
		}
	}

	public NullEditorInput() {
		super();
	}
	public Object getAdapter(Class adapter) {
		return null;
	}
	public ImageDescriptor getImageDescriptor() {
		return null;
	}
	public String getName() {
		return "Null EditorInput";
	}
	public IPersistableElement getPersistable() {
		return null;
	}
	public IStorage getStorage() throws CoreException {
		return new NullStorage();
	}
	public String getToolTipText() {
		return null;
	}
	public boolean exists() {
		return false;
	}
}
