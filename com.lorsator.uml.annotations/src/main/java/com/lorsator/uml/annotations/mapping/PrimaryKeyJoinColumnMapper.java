/*
 * Applies the pk join column stereotype for the name key and a referenced column name stereotype
 * for the referencedColumnName key of a PrimaryKeyJoinColumn annotation string.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Map the 'javax.persistence.PrimaryKeyJoinColumn' annotations to the
 * primary key join column stereotypes.
 */
public class PrimaryKeyJoinColumnMapper extends PersistenceProfile {
	public static final String PRIMARY_KEY_JOIN_COLUMN_ANNOTATION = "javax.persistence.PrimaryKeyJoinColumn";

	@Override
	public void initialize() {
	}

	@Override
	public void apply(Element element, String annotationValue) {
		String tagValue = null;
		tagValue = findQuotedTagValue("name", annotationValue);
		if (tagValue != null) {
			// initialize leaves the names unset, so they are chosen here just before the inherited
			// apply reads them; without a name key, this mapper applies no stereotype itself.
			this.stereotypeName = "andromda_persistence_pk_joincolumn";
			this.tagName = "andromda_persistence_pk_joincolumn";
			super.apply(element,tagValue);	
		}

		tagValue = findQuotedTagValue("referencedColumnName", annotationValue);
		if (tagValue != null) {
			ReferencedColumnNameTag pkjoinColumnName = new ReferencedColumnNameTag();
			pkjoinColumnName.apply(element,tagValue);
			super.getStereotypes().add(pkjoinColumnName.getStereotype());
		}		
	}
}
