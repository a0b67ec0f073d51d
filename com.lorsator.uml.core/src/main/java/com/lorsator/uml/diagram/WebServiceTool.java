/*
 * A StereotypeAction whose two constructors differ only in the group argument, a List or a single
 * Object. Each passes its arguments to the superclass first, then records two stereotype names
 * with null values.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Both constructors register the same two stereotype prompts in the same order. Keep them
 * identical when adding one.
 */
public class WebServiceTool extends StereotypeAction {

	public WebServiceTool(ToolBarEditDomain editDomain, Class element2, String addCode2, List<Object> groupObj, String label,
		ImageDescriptor icon) {
		super(editDomain, element2, addCode2, groupObj, label, icon);
		// Names use the profile::stereotype form, and calling super bypasses any override of
		// putPropertyValue in a subclass.
		super.putPropertyValue("AndroMDA Profile Webservice::WebService", null);
		super.putPropertyValue("AndroMDA Profile Service::Service", null);
	}

	/**
	 * Same as the List form, for a single group object.
	 */
	public WebServiceTool(ToolBarEditDomain editDomain, Class element2, String addCode2, Object groupObj, String label,
		ImageDescriptor icon) {
		super(editDomain, element2, addCode2, groupObj, label, icon);
		super.putPropertyValue("AndroMDA Profile Webservice::WebService", null);
		super.putPropertyValue("AndroMDA Profile Service::Service", null);
	}

}
