/*
 * Implements the Eclipse IFile interface as a file that lives only in memory. Its bytes are one
 * InputStream field, and its paths, project, workspace, adapters and path variable manager all
 * come from the parent container given to the constructor plus the current name. Creating, setting
 * or appending contents replaces that stream, and exists() is true exactly while the stream is
 * non-null. When an update passes the KEEP_HISTORY flag, the stream held before the change is
 * first saved as a MemoryFileState in a list created on first use. Markers, properties, copy,
 * delete and visiting do nothing or return null, false, zero or an empty array, and a few URI and
 * proxy methods throw UnsupportedOperationException.
 */
package com.lorsator.uml.memory.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

public class MemoryFile implements IFile {

    /**
     * The parent container supplied at construction. Every path, the project, the workspace,
     * adapters and the path variable manager are asked of it, so it must be non-null for those
     * calls.
     */
    private IContainer container;
    /**
     * The current bytes, held as a single stream; null means the file does not exist. getContents
     * hands out this same object, so whoever reads from it also advances it for later readers.
     */
    private InputStream contents;
    /**
     * Raw list of MemoryFileState snapshots. It stays null until the first update with
     * KEEP_HISTORY, and clearHistory empties it.
     */
    private List history;

    /**
     * Created on first use by getResourceAttributes, so setReadOnly and isReadOnly work without a
     * prior call to setResourceAttributes.
     */
    private ResourceAttributes resourceAttributes;
    /**
     * Charset set through setCharset(String). While it is null, getCharset falls back to the
     * project default and then to the workspace encoding.
     */
    private String charset;
    private String name;
    private boolean teamPrivateMember;
    /**
     * Starts at NULL_STAMP and changes only through revertModificationStamp; content updates leave
     * it as it is.
     */
    private long modificationStamp = IResource.NULL_STAMP;

    public MemoryFile(IContainer container, String name) {
        super();
        this.container = container;
        this.name = name;
    }

    public void accept(IResourceProxyVisitor visitor, int memberFlags) throws CoreException {
    }
	
	public void accept(IResourceVisitor visitor) throws CoreException {
	}
	
	public void accept(IResourceVisitor visitor, int depth, boolean includePhantoms) throws CoreException {
	}

    public void accept(IResourceVisitor visitor, int depth, int memberFlags) throws CoreException {
    }
	
	public void appendContents(InputStream source, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
		// The force argument is not used, and keepHistory becomes the KEEP_HISTORY flag for the
		// int-flag overload.
		appendContents(source, keepHistory ? IResource.KEEP_HISTORY : IResource.NONE, monitor);
	}
	
	/**
	 * Appends the given data to this file.
	 */
	public void appendContents(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException {
        // The snapshot is taken before the contents change, so the history entry holds the stream
        // from before the append.
        if ((updateFlags & IResource.KEEP_HISTORY) == IResource.KEEP_HISTORY)
            recordHistoryState();

		// A null source replaces the contents with null, so exists() then returns false.
		if(source == null) {
            contents = source;
		} else {
            try {
                // The new buffer holds all bytes of both streams. For example, 3
                // existing bytes and 2 added bytes give a 5-byte array with the added bytes
                // starting at offset 3. A file with no contents yet starts from an empty buffer.
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                if (contents != null)
                    contents.transferTo(b);
                source.transferTo(b);
                // Both streams are drained while copying, so afterwards the file holds a new
                // stream positioned at the start of the combined bytes.
                contents = new ByteArrayInputStream(b.toByteArray());
            } catch (IOException e) {
                // An IOException is printed here and not rethrown, so the caller gets no
                // CoreException.
                e.printStackTrace();
            }
		}

	}
	
	public void clearHistory(IProgressMonitor monitor) throws CoreException {
        // Nothing is cleared when no history was ever recorded.
        if (history != null)
            history.clear();
	}
	
	public boolean contains(ISchedulingRule rule) {
		return false;
	}

	public void copy(IPath destination, boolean force, IProgressMonitor monitor) throws CoreException {
	}
	
	public void copy(IPath destination, int updateFlags, IProgressMonitor monitor) throws CoreException {
	}

	public void copy(IProjectDescription description, boolean force, IProgressMonitor monitor) throws CoreException {
	}
	
	public void copy(IProjectDescription description, int updateFlags, IProgressMonitor monitor) throws CoreException {
	}
	
	public void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException {
		// The force argument is ignored, and no history is recorded on creation.
		create(source, IResource.NONE, monitor);
	}

	public void create(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException {
        // The stream is stored as given; a null source leaves the file nonexistent.
        contents = source;
	}

	public void createLink(IPath localLocation, int updateFlags, IProgressMonitor monitor) throws CoreException {
	}

    public IMarker createMarker(String type) throws CoreException {
        return null;
    }

    public void delete(boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
    }

    public void delete(boolean force, IProgressMonitor monitor) throws CoreException {
    }

    public void delete(int updateFlags, IProgressMonitor monitor) throws CoreException {
    }

    public void deleteMarkers(String type, boolean includeSubtypes, int depth) throws CoreException {
    }

    /**
     * Equality looks only at the location, so this file equals any IFile of any class whose
     * getLocation is equal. hashCode uses the same value, so equal files hash alike.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof IFile))
            return false;

            IFile f = (IFile)obj;

        return getLocation().equals(f.getLocation());
    }

    public int hashCode() {
        return getLocation().hashCode();
    }

    public boolean exists() {
        // For example, exists() is false right after construction and true after create with a
        // non-null stream.
        if (contents != null)
           return true;
       else
           return false;
    }

    public IMarker findMarker(long id) throws CoreException {
        return null;
    }

	public IMarker[] findMarkers(String type, boolean includeSubtypes, int depth) throws CoreException {
		return MemoryFile.NO_MARKERS;
	}

	/**
	 * One shared empty array answers every marker query, so no new array is allocated per call.
	 */
	private static final IMarker[] NO_MARKERS = new IMarker[0];

	public void move(IPath destination, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
	}
	  
	public void move(IPath destination, boolean force, IProgressMonitor monitor) throws CoreException {
		// Both boolean arguments are dropped, and the int overload always receives FORCE.
		move(destination, IResource.FORCE, monitor);
	}

    /**
     * Only a single-segment destination is supported; it renames this file.
     */
    public void move(IPath destination, int updateFlags, IProgressMonitor monitor) throws CoreException {
        // A one-segment path such as "b.uml" renames the file, which changes every path derived
        // from the name. A longer path such as "/p/b.uml" leaves the name unchanged.
        if (destination.segmentCount() == 1)
            this.name = destination.lastSegment();
        // TODO else throw exception
    }

    public void move(IProjectDescription description, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
    }

    public void move(IProjectDescription description, int updateFlags, IProgressMonitor monitor) throws CoreException {
    }
    
    public void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException {		
    }

    public void revertModificationStamp(long value) throws CoreException {
        // Sets the value that getModificationStamp returns directly; the value is not checked.
        modificationStamp = value;
    }

    public void touch(IProgressMonitor monitor) throws CoreException {
    }

    /**
     * Adds the current contents to the local history, creating the history
     * if needed.
     */
    private void recordHistoryState() {
        // The list is created lazily, so a file that is never updated with history carries no
        // list.
        if (history == null)
            history = new ArrayList();

        // The snapshot keeps the same stream object as contents, not a copy of its bytes, and is
        // stamped with the current wall-clock time in milliseconds.
        MemoryFileState state = new MemoryFileState(contents, getFullPath(), System.currentTimeMillis());
        history.add(state);
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IResource#createLink(java.net.URI, int, org.eclipse.core.runtime.IProgressMonitor)
     */
    public void createLink(URI location, int updateFlags, IProgressMonitor monitor) throws CoreException {
        throw new UnsupportedOperationException("This method was created on 26 juin 06. " + "Not implemented yet");
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IResource#getLocationURI()
     */
    public URI getLocationURI() {
        throw new UnsupportedOperationException("This method was created on 26 juin 06. " + "Not implemented yet");
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IResource#getRawLocationURI()
     */
    public URI getRawLocationURI() {
        throw new UnsupportedOperationException("This method was created on 26 juin 06. " + "Not implemented yet");
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IResource#isLinked(int)
     */
    public boolean isLinked(int options) {
        throw new UnsupportedOperationException("This method was created on 26 juin 06. " + "Not implemented yet");
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IResource#setLocalTimeStamp(long)
     */
    public long setLocalTimeStamp(long value) throws CoreException {
        return -1;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResource#findMaxProblemSeverity(java.lang.String, boolean, int)
	 */
	public int findMaxProblemSeverity(String type, boolean includeSubtypes, int depth) throws CoreException {
		return 0;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResource#getCharset()
	 */
	public String getCharset() throws CoreException {
		// Lookup order is the explicit charset, then the project's default, then the workspace
		// encoding.
		if (charset != null)
			return charset;
		String result = getProject().getDefaultCharset();
		if (result == null)
			result = ResourcesPlugin.getEncoding();
		return result;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResource#getCharset(boolean)
	 */
	public String getCharset(boolean checkImplicit) throws CoreException {
		// Unlike getCharset(), this asks the project first. A charset set with setCharset(String)
		// is used only when the project default comes back null.
		String result = getProject().getDefaultCharset(checkImplicit);
		if (result == null) {
			result = getCharset();
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IFile#getCharsetFor(java.io.Reader)
	 */
	public String getCharsetFor(Reader reader) throws CoreException {
		return null;
	}

    public IContentDescription getContentDescription() throws CoreException {
        return null;
    }

    /**
     * The encoding is not tracked; always returns 0.
     */
    public int getEncoding() throws CoreException {
        return 0;
    }

    public String getFileExtension() {
        // The first dot is used, so "a.uml.bak" gives "uml.bak", "README" gives null and a
        // trailing dot gives an empty string.
        int dot = name.indexOf('.');
        if (dot != -1)
            return name.substring(dot + 1);
        else
            return null;
    }

    public IPath getFullPath() {
        // For example, a container at /p/models and the name a.uml give /p/models/a.uml.
        // getLocation, getProjectRelativePath and getRawLocation are built the same way from the
        // container's matching path.
        return container.getFullPath().append(name);
    }

    public IFileState[] getHistory(IProgressMonitor monitor) throws CoreException {
        return null;
    }

    public boolean isLinked() {
        return false;
    }

    public long getLocalTimeStamp() {
        return -1;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IResource#setLocal(boolean, int, org.eclipse.core.runtime.IProgressMonitor)
     */
    public void setLocal(boolean flag, int depth, IProgressMonitor monitor) throws CoreException {
    }
    
    public IPath getLocation() {
        return container.getLocation().append(name);
    }

    public IMarker getMarker(long id) {
        return null;
    }

    public long getModificationStamp() {
        return modificationStamp;
    }

    public String getName() {
        return name;
    }

	public IContainer getParent() {
		return container;
	}

	public Map getPersistentProperties() throws CoreException {
		return null;
	}

    public String getPersistentProperty(QualifiedName qname) throws CoreException {
        return null;
    }

    public IProject getProject() {
        return container.getProject();
    }

    public IPath getProjectRelativePath() {
        return container.getProjectRelativePath().append(name);
    }

    public IPath getRawLocation() {
        return container.getRawLocation().append(name);
    }

    public void setReadOnly(boolean readOnly) {
        // The call goes through getResourceAttributes so the attributes object exists first; the
        // flag lives only in that object.
        getResourceAttributes().setReadOnly(readOnly);
    }

    public boolean isReadOnly() {
        return getResourceAttributes().isReadOnly();
    }

    public void setResourceAttributes(ResourceAttributes resourceAttributes) throws CoreException {
        this.resourceAttributes = resourceAttributes;
    }

    public ResourceAttributes getResourceAttributes() {
		// The field is null at first and after setResourceAttributes(null); in both cases a fresh
		// ResourceAttributes replaces it here.
		if (resourceAttributes == null)
			resourceAttributes = new ResourceAttributes();
        return resourceAttributes;
    }

    public Map getSessionProperties() throws CoreException {
        return null;
    }

    public Object getSessionProperty(QualifiedName qname) throws CoreException {
        return null;
    }

    public int getType() {
        return IResource.FILE;
    }

    public IWorkspace getWorkspace() {
        return getProject().getWorkspace();
    }

    public boolean isAccessible() {
        return true;
    }

	public Object getAdapter(Class adapter) {
		// Adapter lookups are answered by the parent container.
		return container.getAdapter(adapter);
	}
	
	public boolean isConflicting(ISchedulingRule rule) {
		return false;
	}

	public boolean isDerived() {
		return false;
	}
	
	public void setDerived(boolean newValue) throws CoreException {
	}

    public boolean isLocal(int depth) {
        return false;
    }

    public boolean isPhantom() {
        return true;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IResource#createProxy()
     */
    public IResourceProxy createProxy() {
        throw new UnsupportedOperationException("This method was created on 26 juin 06. " + "Not implemented yet");
    }

    public void setContents(IFileState state, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
    	// The force argument is ignored, and keepHistory becomes the KEEP_HISTORY flag.
    	setContents(state, keepHistory ? IResource.KEEP_HISTORY : IResource.NONE, monitor);
    }

	public void setContents(IFileState state, int updateFlags, IProgressMonitor monitor) throws CoreException {
		// History is recorded before the replacement, so the snapshot holds the old stream.
		if ((updateFlags & IResource.KEEP_HISTORY) == IResource.KEEP_HISTORY)
			recordHistoryState();

		// The state's own stream object becomes the contents, so the file and the state share it.
		contents = state.getContents();
	}
    
    public void setContents(InputStream s, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
    	setContents(s, keepHistory ? IResource.KEEP_HISTORY : IResource.NONE, monitor);
    }
    
	public void setContents(InputStream source, int updateFlags, IProgressMonitor monitor) throws CoreException {
		// History is recorded before the assignment, so the snapshot holds the old stream; a null
		// source makes the file nonexistent.
		if ((updateFlags & IResource.KEEP_HISTORY) == IResource.KEEP_HISTORY)
			recordHistoryState();

		this.contents = source;
	}

    public InputStream getContents() throws CoreException {
        // The same stream object is returned on every call, and the overload below ignores force.
        return contents;
    }

    public InputStream getContents(boolean force) throws CoreException {
        return contents;
    }

    /**
     * This overload stores nothing; only setCharset(String) changes the charset field.
     */
    public void setCharset(String newCharset, IProgressMonitor monitor) {

    }
    
	public void setCharset(String charset) throws CoreException {
		this.charset = charset;
	}

    public void setPersistentProperty(QualifiedName qname, String value) throws CoreException {

    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IResource#setSessionProperty(org.eclipse.core.runtime.QualifiedName, java.lang.Object)
     */
    public void setSessionProperty(QualifiedName qname, Object value) throws CoreException {

    }

    public boolean isSynchronized(int depth) {
        return true;
    }

    public void setTeamPrivateMember(boolean flag) throws CoreException {
        teamPrivateMember = flag;
    }

    public boolean isTeamPrivateMember() {
        return teamPrivateMember;
    }
    
	public boolean isHidden() {
		return false;
	}
	
	public void setHidden(boolean hidden) throws CoreException {
	}

	public boolean isSyncable(int options) {
		return false;
	}

	public boolean isDerived(int options) {
		return isDerived();
	}

	public void setDerived(boolean isDerived, IProgressMonitor monitor) throws CoreException {
		setDerived(isDerived);
	}

	public boolean isHidden(int options) {
		return isHidden();
	}

	public boolean isTeamPrivateMember(int options) {
		return isTeamPrivateMember();
	}

	public boolean isVirtual() {
		return false;
	}

	public IPathVariableManager getPathVariableManager() {
		return container.getPathVariableManager();
	}

	public void accept(IResourceProxyVisitor visitor, int depth, int memberFlags) throws CoreException {
		// The depth is ignored, and the call goes to the two-argument accept, which does nothing.
		accept(visitor, memberFlags);
	}
}
