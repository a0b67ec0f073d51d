/*
 * Call setSourcePath before transform, which records the target path, runs the conversion, saves
 * the result and only then refreshes the whole project tree, so the saved file appears in the
 * workspace.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.util.message.LogManager;
import com.lorsator.uml.xmi.TransformationFacade;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Converts a UML 2.1 model into the UML 2.0 form that AndroMDA reads (the uml2 1.0.0 namespace),
 * with the AndroMDA core's converter, as the build actions do. Source and target are file system
 * paths; the project is refreshed so that the new file shows in the workspace.
 */
public class UmlModelTransformer extends TransformationFacade {

	public void setSourcePath(String sourcePath) {
		setUmlPath(sourcePath);
	}

	public void transform(String targetPath) {
		setSavePath(targetPath);
		run();
		save();
		try {
			if (getJavaProject() != null) {
				getJavaProject().getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
			}
		} catch (CoreException e) {
			// A failed refresh is only logged, because the converted file has already been saved
			// by this point.
			LogManager.error(e);
		}
	}
}
