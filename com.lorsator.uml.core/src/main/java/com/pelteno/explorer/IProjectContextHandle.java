package com.pelteno.explorer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Package;

/**
 * The context of the model explorer of one project: beside what any model operation gets, where
 * the project keeps its models, profiles and diagrams, and how it names packages.
 */
public interface IProjectContextHandle extends IContextHandle {

	/** Applies the profile of the project to the model resource, if it is not applied yet. */
	void ensureProjectProfileApplication(Resource resource);

	/** The file extension of the class diagrams, e.g. "ucd". */
	String getClassDiagramExtension();

	/** The folder of the project that holds the profiles, relative to the project. */
	String getProfileDir();

	/** The folder of the project that holds the models, relative to the project. */
	String getModelDir();

	/** The file extensions of the model files. */
	String[] getModelFileExtensions();

	/** The qualified Java name of the model element, e.g. "com.acme.Order". */
	String getJavaQualifiedName(EObject model);

	/** The qualified name of the package, its segments joined by {@link #getModelSeparator()}. */
	String getPackageCompleteName(Package pckg);

	/** The separator of the segments of a qualified package name, e.g. ".". */
	String getModelSeparator();
}
