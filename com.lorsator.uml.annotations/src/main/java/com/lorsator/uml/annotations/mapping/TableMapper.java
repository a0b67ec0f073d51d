/*
 * Maps a javax.persistence.Table annotation string to the table stereotype for its name and to
 * schema and catalog stereotypes; for example, Table(name="system_user", catalog="dbo") sets the
 * table and catalog but no schema.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Map the 'javax.persistence.Table' annotations to the table
 * stereotypes.
 */
public class TableMapper extends PersistenceProfile {
	public static final String TABLE_ANNOTATION = "javax.persistence.Table";

	@Override
	public void initialize() {
	}

	@Override
	public void apply(Element element, String annotationValue) {
		String tagValue = null;
		tagValue = findQuotedTagValue("name", annotationValue);
		if (tagValue != null) {
			// The names are set only when name is present; otherwise this mapper applies no
			// stereotype of its own, and only the helpers' stereotypes are recorded.
			this.stereotypeName = "andromda_persistence_table";
			this.tagName = "andromda_persistence_table";
			super.apply(element,tagValue);	
		}
		tagValue = findQuotedTagValue("schema", annotationValue);
		if (tagValue != null) {
			SchemaStereotype schema = new SchemaStereotype();
			schema.apply(element,tagValue);
			super.getStereotypes().add(schema.getStereotype());
		}
		tagValue = findQuotedTagValue("catalog", annotationValue);
		if (tagValue != null) {
			CatalogStereotype catalog = new CatalogStereotype();
			catalog.apply(element,tagValue);
			super.getStereotypes().add(catalog.getStereotype());
		}
	}
}
