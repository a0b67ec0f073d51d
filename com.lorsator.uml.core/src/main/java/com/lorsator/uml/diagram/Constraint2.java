/*
 * Content holder that exposes a feature map and one typed EMF list for each kind of diagram
 * content, such as nodes, links, ports, operations and comments. getPackages returns lists of this
 * same interface, so holders can nest into a tree.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface Constraint2
	extends ContentHolder {

	FeatureMap getFeatureMap();

	EList<ModelElementMarker2> getNodes();

	EList<NamedElementProperties> getLinks();

	EList<TypedElementInfo> getPorts();

	EList<Attribute> getAssociations();

	EList<ElementListHolder> getDependencies();

	EList<LabelPair> getInterfaces();

	EList<QNameBinding> getRealizations();

	EList<EditPartMarker> getGeneralizations();

	EList<GroupedElements> getOperations2();

	EList<ElementHolder> getAttributes2();

	EList<ModelAccessors> getConstraints();

	/**
	 * Entries are Constraint2 again, which is how nested holders are reached.
	 */
	EList<Constraint2> getPackages();

	EList<ModelElementContainer> getComments();

	EList<ModelReferences> getInstances();

	EList<ElementHolder2> getTemplates();

}
