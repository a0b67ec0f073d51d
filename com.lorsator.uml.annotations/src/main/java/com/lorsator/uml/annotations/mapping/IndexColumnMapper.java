/*
 * Turns a Hibernate IndexColumn annotation string into column index, nullable and column
 * definition stereotypes on a UML element, applying each one only when its key is present.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Map the 'org.hibernate.annotations.IndexColumn' annotation to the column
 * index stereotypes.
 */
public class IndexColumnMapper extends PersistenceProfile {
	public static final String INDEX_COLUMN_ANNOTATION = "org.hibernate.annotations.IndexColumn";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_column_index";
	}

	@Override
	public void apply(Element element, String annotationValue) {
		String tagValue = null;

		// The quoted name value becomes the value of this mapper's own column index stereotype.
		tagValue = findQuotedTagValue("name", annotationValue);
		if (tagValue != null) {
			super.apply(element,tagValue);	
		}		

		// nullable is written without quotes. Boolean.valueOf turns "true" in any letter case into
		// TRUE and anything else, such as "false", into FALSE.
		tagValue = findTagValue("nullable", annotationValue);
		if (tagValue != null) {
			NullableColumnMapper nullable = new NullableColumnMapper();
			nullable.applyBooleanTagValue(element, Boolean.valueOf(tagValue));
			// The helper's stereotype is added to this mapper's list, so a caller reading
			// getStereotypes sees every stereotype this annotation touched.
			super.getStereotypes().add(nullable.getStereotype());
		}
		
		tagValue = findQuotedTagValue("columnDefinition", annotationValue);
		if (tagValue != null) {
			ColumnDefinitionStereotype columnDefinition = new ColumnDefinitionStereotype();
			columnDefinition.apply(element,tagValue);
			super.getStereotypes().add(columnDefinition.getStereotype());
		}		
	}
}
