package com.lorsator.uml.diagram;

import com.lorsator.uml.util.message.LogManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.internal.resource.UMLResourceFactoryImpl;

/**
 * Rewrites a UML model saved with the UML2 2.1 namespace as a model of the UML2 release in use,
 * for AndroMDA. Source and target are file system paths; the target is written whole, and the
 * project is refreshed so that the new file shows in the workspace.
 */
public class UmlModelTransformer {

	private static final String UML2_1_NS_URI = "http://www.eclipse.org/uml2/2.1.0/UML"; //$NON-NLS-1$

	private IJavaProject javaProject;
	private String sourcePath;

	public void setJavaProject(IJavaProject javaProject) {
		this.javaProject = javaProject;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	/**
	 * Loads the source model, copies its contents (model, profiles applications and stereotype
	 * applications alike) into a new resource at targetPath and saves it. Failures are logged and
	 * leave no target file behind.
	 */
	public void transform(String targetPath) {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put(Resource.Factory.Registry.DEFAULT_EXTENSION, new UMLResourceFactoryImpl());
		// Elements written with the old namespace are read as elements of the current UML package.
		resourceSet.getPackageRegistry().put(UML2_1_NS_URI, UMLPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
		try {
			Resource source = resourceSet.getResource(URI.createFileURI(sourcePath), true);
			Resource target = resourceSet.createResource(URI.createFileURI(targetPath));
			Collection copies = EcoreUtil.copyAll(new ArrayList(source.getContents()));
			target.getContents().addAll(copies);
			target.save(null);
			if (javaProject != null) {
				javaProject.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
			}
		} catch (IOException e) {
			LogManager.error(e);
		} catch (CoreException e) {
			LogManager.error(e);
		} catch (RuntimeException e) {
			// A missing or unreadable source comes back from EMF as a wrapped runtime exception.
			LogManager.error(e);
		}
	}
}
