package com.pelteno.jre;

import com.pelteno.uml2.model.IModelSourceProvider;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A ReverseManager is a class that manage several IClassifier.
 * <p>
 * To create a classifier you can use {@link #loadClassFile(IClassContentProvider)}.
 */
public interface IReverseManager
{
	/**
	 * Retrieve a already registered classifier.
	 * 
	 * @param classname
	 * @return {@link IClassifier} or null
	 */
	public IClassifier findClassifier(String classname);

	/**
	 * Inquiry whenever this reverse manager contains the given classname.
	 * 
	 * @param classname
	 * @return true if the classifier is known
	 */
	public boolean containsClassifier(String classname);

	/**
	 * remove all classifier from this manager
	 */
	public void clear();

	/**
	 * Re-compute a classifier from the given content provider.
	 * 
	 * @param fullClassName qualified class name
	 * @param loaderProvider
	 * @return the reloaded classifier
	 */
	public IClassifier reloadClassifier(String fullClassName, IClassContentProvider loaderProvider) throws IOException;

	/**
	 * Get the suggested getter name of an attribute.
	 * 
	 * @param attributename
	 * @param forLang
	 */
	public String suggestedGetterName(String attributename, int forLang);

	/**
	 * Get the suggested setter name of an attribute.
	 * 
	 * @param attributename
	 * @param forLang
	 */
	public String suggestedSetterName(String attributename, int forLang);

	/**
	 * Get the suggested property name of an attribute.
	 * 
	 * @param attributename
	 * @param forLang
	 */
	public String suggestedPropertyName(String attributename, int forLang);

	/**
	 * Create a classifier from the content of the given provider.
	 * 
	 * @param loaderProvider
	 * @return The loaded classifier
	 */
	public IClassifier loadClassFile(IClassContentProvider loaderProvider) throws IOException;

	/**
	 * Importing in bulk using given loader provider to get bytecode source
	 * 
	 * @param providers array of content provider for the classes to import
	 * @param rootImportDirPath
	 * @param monitor progress monitor
	 */
	public void loadClassFiles(IClassContentProvider[] providers, String rootImportDirPath, IProgressMonitor monitor) throws IOException;

	/**
	 * Inquiry whenever the given name is a known package.
	 * 
	 * @param packageName
	 * @return true if the package is known
	 */
	public boolean isPackage(String packageName);

	/**
	 * Inquiry for a common type of <u>all</u> elements.
	 * 
	 * @param classifiers
	 * @return list of common types
	 */
	public List/* <String> */findCommunType(Collection classifiers);

	/**
	 * Get the dependency definition
	 */
	public IDependencyDefinition getDependencyDefinition();

	/**
	 * 
	 * @return true if only dependencies are captured ; false otherwise
	 */
	public boolean isCaptureDependencyOnly();

	/**
	 * Specify the dependency definition to use
	 */
	public void setDependencyDefinition(IDependencyDefinition dependencyDefinition);

	/**
	 * Add a delegate reverse manager.
	 */
	public void addDelegateManager(JBcreReverseManager delegate);

	/**
	 * Returns the managers registered through addDelegateManager. The element type is not
	 * declared, so callers cast each element.
	 */
	public Collection getDelegateManagers();

	/**
	 * Add the given modelSourceProvider.
	 * 
	 * @param modelSourceProvider
	 */
	public void addModelSourceProvider(IModelSourceProvider modelSourceProvider);
	/**
	 * 
	 * @return the list of {@link IModelSourceProvider} instance
	 */
	public Collection getModelSourceProviders();
	/**
	 * Test if the class has an association
	 * @param claszz
	 * @param assoc
	 * @return true if yes ; false otherwise
	 */
	public boolean hasAssociation(String claszz, String assoc);
}
