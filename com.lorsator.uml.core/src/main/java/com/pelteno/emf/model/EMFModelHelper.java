/*
 * Static EMF helpers: sorting a class's attributes, operations and nested classifiers into
 * caller-supplied vectors, removing an object and marking its resource modified, and creating a
 * ResourceSet whose URI converter writes platform resources through workspace files. The helpers
 * share no state, and each call works only on its arguments.
 */
package com.pelteno.emf.model;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class EMFModelHelper {
		
	/**
	 * Returns without touching the vectors unless k is an EClass; results are appended without
	 * clearing, so calling twice with the same vectors lists each feature twice.
	 */
	public static void splitClassFeaturesToVector(IProject project,
			EClassifier k, Vector atts, Vector methods, Vector innerClasses) {
		if (!(k instanceof EClass))
			return;
		
		EClass clazz = (EClass) k;	
		for (Object object : clazz.getEStructuralFeatures()) {
			if (object instanceof EAttribute) {
				atts.addElement(object);
			}
		}				
		
		for (Object object : clazz.getEOperations()) {
			if (object instanceof EOperation) {
				methods.addElement(object);
			}
		}				
		
		// Only contained objects that are themselves EClassifiers count as inner classes.
		for (Object object : clazz.eContents()) {
			if (object instanceof EClassifier) {
				innerClasses.addElement(object);
			}
		}						
	}
		
	/**
	 * Delete an modeling object 
	 * 
	 * @param theObj	
	 * @return
	 */
	public static boolean deleteObject(EObject theObj) {
		// Returns true for null input, for objects outside any resource and after removal, so the
		// result never signals failure.
		if (theObj == null)
			return true;

		Resource r = theObj.eResource();
		if (r == null) {
			return true;
		} else {
			// EcoreUtil.remove detaches the object from its container or resource contents, and
			// the modified flag lets a later save know the resource changed.
			EcoreUtil.remove(theObj);
			r.setModified(true);
			return true;
		}					
	}
	
	public static ResourceSet createResourceSet() {
		ResourceSet resourceSet = new ResourceSetImpl() {
			public URIConverter getURIConverter() {
				// The converter is built lazily on first request and cached in the inherited
				// field, so later calls return the same instance.
				if (uriConverter == null) {
					uriConverter = new URIConverterImpl() {
						public OutputStream createPlatformResourceOutputStream(String path)
								throws IOException {
							// Without a workspace root, the inherited platform output stream is
							// used.
							if (workspaceRoot != null) {
								IFile file = workspaceRoot.getFile(new Path(path));
								// Writes through the workspace file for path, and the initializer
								// block sets keepHistory on the stream after its constructor runs.
								return new PlatformResourceOutputStream(file, false, true,
										null){
									{
										keepHistory = true;
									}
								};												
							} else {
								return super.createPlatformResourceOutputStream(path);
							}
						}
					};
				}
				return uriConverter;
			}
		};
		
	return resourceSet;
		
	}	
}
