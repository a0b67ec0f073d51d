/*
 * Walks a workspace tree, loads every diagram file whose extension is in the shared set, and hands
 * a Message to each diagram's root model, saving the file only when that changed it. dispatch
 * stores the message and starts processTree, which descends containers depth first and passes
 * matching files to processResource. Read-only files are never modified; instead matchesModel
 * checks whether their schema models carry an id known to this dispatcher, and those files collect
 * in matchedResources for the caller. matchesModel passes this dispatcher as the IDContainer to
 * hasId, and containsId answers against the message payload.
 */
package com.lorsator.uml.resources;

import com.lorsator.uml.messages.Message;
import com.lorsator.uml.product.IDContainer;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.standard.LorsatorAdapterFactoryEditingDomain;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.util.PlatformHelper;
import com.lorsator.uml.util.message.LogManager;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.JavaCore;

public class DiagramMessageDispatcher implements IDContainer {	
	/**
	 * Read-only diagram files whose model matched an id; nothing here clears it, so it accumulates
	 * across dispatch calls on the same instance.
	 */
	public HashSet matchedResources;
	public Message message;
	/**
	 * Shared by all instances; only files with these extensions are loaded, and a resource with no
	 * extension (null) is not contained, so it is skipped.
	 */
	public static HashSet extensions;	
	static {
		extensions = new HashSet();	
		extensions.add("uad");
		extensions.add("ucd");
		extensions.add("uld");
		extensions.add("upd");
		extensions.add("udd");
		extensions.add("uod");
		extensions.add("usd");
		extensions.add("utd");
		extensions.add("uud");
	}
	
public DiagramMessageDispatcher() {
	matchedResources = new HashSet();
}
public void dispatch(IProject project, Message msg, IProgressMonitor monitor) {
	JavaCore.create(project);
	// The message must be set before the walk, since processResource and containsId both read it.
	this.message = msg;
	processTree(project, monitor);						
}
/** 
 * Returns true if the message payload holds the given id.
 */
public boolean containsId(String id) {
	// Assumes the payload is a HashMap; an id mapped to a null value counts as absent.
	if (((HashMap)message.getPayload()).get(id) != null)	
		return true;
	else
		return false;
}
/**
 * Returns true if the model or one of its children refers to an id
 * known to this dispatcher.
 */
public boolean matchesModel(GraphicalEditModel model) {
	// Only schema models carry an id, read from their documentation text; other models are checked
	// through their children alone.
	if (model instanceof SchemaEditModel) {
		String id = ((SchemaEditModel)model).getDocumentation();
		if (id != null && 
			PointsFactory.getUMLModelServicePoints().hasId(id, this)) {
			return true;			
		}
	}
	// Depth-first search that stops at the first matching descendant.
	Iterator iter = model.getChildren().iterator();
	while (iter.hasNext()) {
		if (matchesModel((GraphicalEditModel)iter.next()))
			return true;
	}	
	return false;
}
public void processResource(IResource res, IProgressMonitor monitor) {
	IPath path = res.getFullPath();
	// Builds an EMF platform URI from the workspace path, e.g. /proj/a.ucd becomes
	// platform:/resource/proj/a.ucd.
	String uri = "platform:/resource" + path.toString();		
	Resource resource = LorsatorAdapterFactoryEditingDomain.createDefaultDomain()
														 .loadResource(uri);
	if (resource == null) {
		LogManager.error("load error: " + uri);
		return;
	} else {		
		// The first root object of the loaded resource is taken to be the diagram model.
		DiagramEditModel keyedRoot = (DiagramEditModel)resource.getContents().get(0);
		boolean readOnly = PlatformHelper.isReadOnly(res);
		if (readOnly) {
			if (matchesModel(keyedRoot)) 
				matchedResources.add(res);
			return;
		}
		if (monitor != null)
			monitor.worked(1);
		// Tracking must be switched on before handleMessage so that isModified reflects the
		// changes it makes.
		resource.setTrackingModification(true);
		keyedRoot.handleMessage(message);
		if (monitor != null)
			monitor.worked(2);
		try {
			// Unchanged files are not rewritten.
			if (resource.isModified()) {
				resource.save(Collections.EMPTY_MAP);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}		
	}	
}
public void processTree(IResource res, IProgressMonitor monitor) {
	if (res.getType() == IResource.FOLDER ||
		res.getType() == IResource.PROJECT ||
		res.getType() == IResource.ROOT) {	
		String path = res.getProjectRelativePath().toString();
		try {						
			// A container whose members cannot be listed is skipped after printing the error, and
			// the walk continues with its siblings.
			IResource [] members = ((IContainer)res).members();
			for (int i = 0, length = members.length; i < length; i++) {
				processTree(members[i], monitor);					
			}		
		} catch (CoreException jme) {
			jme.printStackTrace();
		}			
	} // end of if ()
	String extension = res.getFileExtension();
	if (extensions.contains(extension)) {		
		processResource(res, monitor);
	}
}
}
