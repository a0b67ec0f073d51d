/*
 * Provides a base delegate that ties a schema edit model to a UML profile element. Construction
 * finds that element from the edit model's EObject, or else by resolving a model name as an object
 * URI. Compatibility checks go to the abstract validateModel, with a target flag of true from
 * isCompatible and false from close. setElement keeps the edit model's EObject in step with the
 * delegate's element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Element;

/**
 * Base delegate model for UML profile elements.
 * 
 */
public abstract class AbstractProfileDelegateModel extends UML2DelegateModel {

	/**
	 * Constructor 
	 * @param editModel
	 * @param modelFullName
	 * @param project
	 * @param domainFactory
	 */
	public AbstractProfileDelegateModel(SchemaEditModel editModel, 
			String modelFullName, IProject project, IDomainFactory domainFactory) {
		// The model name is not passed up; this constructor resolves the element itself below.
		super(editModel, (String)null, project, domainFactory);

		// A null or empty name falls back to the edit model's documentation string, which is then
		// used as a URI.
		if (modelFullName == null || modelFullName.length() == 0)
			modelFullName = editModel.getDocumentation();
		EObject eObj = this.editModel.getEObject();
		// A proxy EObject is never cast or stored; element stays null so the URI lookup below can
		// run instead.
		if (eObj != null && eObj.eIsProxy()) {
			element = null;
		} else {
			setUmlElement((Element)eObj);
		}
		
		// The URI lookup runs only when no element came from the edit model and a non-empty name
		// exists.
		if (element == null && (modelFullName != null && modelFullName.length() != 0)) {
			EObject resolvedEObj = resolveEObject(modelFullName);
			if (resolvedEObj != null && resolvedEObj instanceof Element) {
				setUmlElement((Element)resolvedEObj);
			} else if (modelFullName != null) {
				// A failed lookup is logged at debug level only; construction still finishes with
				// a null element.
				LogManager.debug("Error: model desynchonization " + modelFullName);
			}
		}
	}
	
	/**
	 * Constructor 
	 * @param editModel
	 * @param umlElement
	 * @param project
	 * @param domainFactory
	 */
	public AbstractProfileDelegateModel(SchemaEditModel editModel, Element umlElement,
			IProject project, IDomainFactory domainFactory) {
		super(editModel, umlElement, project, domainFactory);
	}

	@Override
	public String getLabel() {
		if (element != null) {
			// The label is the element's object URI; with no element the result is null.
			return EcoreModelUtils.getObjectUri(element);
		}
		return null;
	}
	
	@Override
	public boolean isSaveable() {
		return false;
	}

	@Override
	public void saveModel(IProgressMonitor monitor) {
		UMLProfileModelHelper.destroyElement((Element)getContext());
 	}
	
	@Override
	public boolean isCompatible(GraphicalEditModel target)
	{
		// Delegates to the subclass check with the target flag set to true.
		return validateModel(target, true);
	}

    /**
     * Always valid.
     */
    @Override
    public boolean validateModel(Toggle node, IProgressMonitor monitor) {
    	return true;
	}

	@Override
	public void close() {
		// On close the compatibility check runs against the edit model's parent, with the
		// target flag false.
		validateModel(getEditModel().getParent(), false);
	}

	public abstract boolean validateModel(GraphicalEditModel optionalTarget, boolean target);
	
	/**
	 * Resolves an object URI in the resource set of the edit model or of the element.
	 */
	public EObject resolveEObject(String uri) {
		EObject eObj = null;
		if (uri != null) {
			// The edit model's resource is tried first and the element's resource is the fallback.
			Resource resource = editModel.eResource();
			if (resource == null && element != null) {
				resource = element.eResource();
			}
			// Any exception here, including one from a null resource, is printed and the method
			// returns null.
			try {
				eObj = resource.getResourceSet().getEObject(URI.createURI(uri), true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return eObj;
	}

	/**
	 * 
	 * @param element
	 */
	@Override
	public void setElement(Element element) {
		super.setElement(element);
		// Mirrors the new element into the edit model so its EObject and the delegate's element
		// stay the same object.
		editModel.setEObject(element);
	}	
	
}
