/*
 * Maps the JPA Entity annotation to the Entity stereotype and, when the annotation carries a name,
 * also records it as an entity name tag.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class EntityMapper extends PersistenceProfile {
	public static final String entityAnnotation = "javax.persistence.Entity";

	@Override
	public void initialize() {
		stereotypeName = "Entity";
	}

	@Override
	public void apply(Element element, String value) {

		super.applyStereotype(element);

		String name = findQuotedTagValue("name", value);

		// A quoted name attribute is applied through a separate EntityNameMapper, whose stereotype
		// is then added to this mapper's stereotype list.
		if (name != null) {
			EntityNameMapper modelDescHandler = new EntityNameMapper();
			modelDescHandler.apply(element, name);
			super.getStereotypes().add(modelDescHandler.getStereotype());
		}

	}

}
