/*
 * Records one history entry for MemoryFile: the contents stream, the full path and a modification
 * time, all fixed by the constructor. It always reports that it exists and is read-only, and it
 * has no charset or adapters.
 */
package com.lorsator.uml.memory.resources;

import java.io.InputStream;

import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * @see IFileState
 */
public class MemoryFileState implements IFileState {
    private IPath fullPath;
    /**
     * The stream object passed in at construction; getContents hands out this same instance.
     */
    private InputStream contents;
    private long modificationTime;

    public MemoryFileState(InputStream contents, IPath fullPath, long modificationTime) {
        super();
        this.contents = contents;
        this.fullPath = fullPath;
        this.modificationTime = modificationTime;
    }

    public Object getAdapter(Class adapter) {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IStorage#exists()
     */
    public boolean exists() {
        return true;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IStorage#getContents()
     */
    public InputStream getContents() throws CoreException {
        return contents;
    }

    public IPath getFullPath() {
        return fullPath;
    }

    /**
     * @see org.eclipse.core.resources.IFileState#getModificationTime()
     */
    public long getModificationTime() {
        return modificationTime;
    }

    public String getName() {
        // The name is the last segment of the full path, e.g. "a.uml" for /p/models/a.uml.
        return fullPath.lastSegment();
    }

    public boolean isReadOnly() {
        return true;
    }
	public String getCharset() throws CoreException {
		return null;
	}
}
