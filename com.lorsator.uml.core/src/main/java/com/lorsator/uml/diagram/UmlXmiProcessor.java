/*
 * An XML processor over the global package registry that maps both the xml and wildcard extensions
 * to ModelResourceFactory.
 */
package com.lorsator.uml.diagram;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

public class UmlXmiProcessor extends XMLProcessor {

    public UmlXmiProcessor() {
        super(EPackage.Registry.INSTANCE);
        // Calling eClass forces ModelPackage to initialize and register before any resource is
        // loaded.
        ModelPackage.INSTANCE.eClass();
    }

    @Override
    public Map<String, Resource.Factory> getRegistrations() {
        // The registration map is built on the first call and returned cached afterwards.
        if (registrations == null) {
            super.getRegistrations();
            registrations.put(XML_EXTENSION, new ModelResourceFactory());
            registrations.put(STAR_EXTENSION, new ModelResourceFactory());
        }
        return registrations;

    }

}
