package com.lorsator.uml.resourceContent;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * The wrapper for the UML resource elements.
 */
public class UMLDomainNavigatorItem extends PlatformObject {

	private EObject myEObject;

	private IPropertySourceProvider myPropertySourceProvider;
	
	/**
	 * The object's parent.
	 */
	private Object myParent;
	
	/**
	 * Constructor.
	 * 
	 * @param eObject
	 *            The wrapped model element
	 * @param parent
	 *            The parent
	 * @param provider
	 *            The property source provider
	 */
	public UMLDomainNavigatorItem(EObject eObject, Object parent, IPropertySourceProvider provider) {
		super();
		myParent = parent;
		myEObject = eObject;
		myPropertySourceProvider = provider;
	}

	/**
	 * Get the parent.
	 * 
	 * @return The parent or <code>null</code>
	 */
	public Object getParent() {
		return myParent;
	}

	public EObject getEObject() {
		return myEObject;
	}
	
	/**
	 * Gets the property source provider used by this item provider.
	 * 
	 * @return an instance of IPropertySourceProvider.
	 */
	public IPropertySourceProvider getPropertySourceProvider() {
		return myPropertySourceProvider;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof UMLDomainNavigatorItem) {
			// Two wrappers are equal when their elements have the same URI, so a wrapper rebuilt
			// by a later getChildren matches the one the viewer already holds. Comparison with a
			// non-wrapper falls back to identity.
			return EcoreUtil.getURI(getEObject()).equals(EcoreUtil.getURI(((UMLDomainNavigatorItem)obj).getEObject()));
		}
		return super.equals(obj);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Hashes the same URI that equals compares, which keeps the two consistent.
		return EcoreUtil.getURI(getEObject()).hashCode();
	}
}
