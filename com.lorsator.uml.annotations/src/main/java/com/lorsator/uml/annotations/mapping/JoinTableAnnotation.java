/*
 * Maps javax.persistence.JoinTable. The name member goes through this mapper's own inherited
 * apply. The schema and catalog members each go to a helper mapper, and that helper's stereotype
 * is added to this mapper's list.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Map the 'javax.persistence.JoinTable' annotation to the join table
 * stereotypes.
 */
public class JoinTableAnnotation extends PersistenceProfile {
	public static final String JOIN_TABLE_ANNOTATION = "javax.persistence.JoinTable";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_joinTable";
	}

	/**
	 * The join table stereotype is applied only when name is present. Schema and catalog each go
	 * through their own mapper, even without a name.
	 */
	@Override
	public void apply(Element element, String annotationValue) {
		String tagValue = null;
		tagValue = findQuotedTagValue("name", annotationValue);
		if (tagValue != null) {
			// Both names are assigned just before super.apply, so the inherited apply uses
			// andromda_persistence_joinTable as stereotype and tag name whether or not initialize
			// ran.
			this.stereotypeName = "andromda_persistence_joinTable";
			this.tagName = "andromda_persistence_joinTable";
			super.apply(element, tagValue);
		}
		tagValue = findQuotedTagValue("schema", annotationValue);
		if (tagValue != null) {
			JoinTableSchemaStereotype schema = new JoinTableSchemaStereotype();
			schema.apply(element, tagValue);
			// Only the helper stereotypes are added to the list here; the name branch adds nothing
			// to it.
			super.getStereotypes().add(schema.getStereotype());
		}
		tagValue = findQuotedTagValue("catalog", annotationValue);
		if (tagValue != null) {
			JoinTableCatalogStereotype catalog = new JoinTableCatalogStereotype();
			catalog.apply(element, tagValue);
			super.getStereotypes().add(catalog.getStereotype());
		}
	}
}
