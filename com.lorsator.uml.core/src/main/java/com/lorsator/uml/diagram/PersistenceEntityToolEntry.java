/*
 * Builds a stereotype action whose two constructors differ only in taking a list of models or a
 * single model. Each one registers the same property key with a null value once the superclass
 * constructor has run.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class PersistenceEntityToolEntry extends StereotypeAction {

	public PersistenceEntityToolEntry(ToolBarEditDomain editDomain,
			Class aModelElementClass,
			String stereotype, List<Object> models, String label,
			ImageDescriptor icon) {
		super(editDomain, aModelElementClass, stereotype,
				models, label, icon);

		// The value is null, so this call passes only the key.
		super.putPropertyValue("AndroMDA Profile Persistence::Entity",
				null);
	}

	public PersistenceEntityToolEntry(ToolBarEditDomain editDomain,
			Class aModelElementClass,
			String stereotype, Object model, String label,
			ImageDescriptor icon) {
		super(editDomain, aModelElementClass, stereotype,
				model, label, icon);
		
		super.putPropertyValue("AndroMDA Profile Persistence::Entity",
				null);
	}
}
