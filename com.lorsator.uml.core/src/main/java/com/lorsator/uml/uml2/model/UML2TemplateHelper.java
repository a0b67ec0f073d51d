/*
 * Holds one template helper shared by the model code and builds the options map for template
 * display, taking UML style from preferences and hiding bindings.
 */
package com.lorsator.uml.uml2.model;

import com.lorsator.uml.UMLPreferences;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.ITemplateHelper;

import java.util.HashMap;
import java.util.Map;

public class UML2TemplateHelper {
	public static ITemplateHelper templateHelper = HelperFactory.createTemplateHeler(HelperBridge.INSTANCE);

	public static Map createTemplateOptions() {
		Map m = new HashMap();

		m.put("show UML style", UMLPreferences.getUMLStyle());
		m.put("show binding", Boolean.FALSE);

		return m;
	}
}
