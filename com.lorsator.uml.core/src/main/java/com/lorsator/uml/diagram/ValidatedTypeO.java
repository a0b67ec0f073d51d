/*
 * A feature map holder that also exposes its XML namespace bindings as an EMF list.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

public interface ValidatedTypeO extends FeatureMapHolder {
	EList<XmlNamespaceBinding> getNamespaceBindings();
}
