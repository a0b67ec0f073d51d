/*
 * Splits a javax.persistence.JoinColumn annotation string into its keys and applies a stereotype
 * for each key it finds on the UML element. The name value is stored on this mapper's own
 * joinColumn stereotype. table, nullable, insertable, updatable, columnDefinition and
 * referencedColumnName each go to a separate helper mapper, and that helper's stereotype is added
 * to this mapper's list.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class JoinColumnMapper extends PersistenceProfile {
	public static final String JOIN_COLUMN_ANNOTATION = "javax.persistence.JoinColumn";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_joinColumn";
	}

	@Override
	public void apply(Element element, String annotationValue) {
		String tagValue = null;

		tagValue = findQuotedTagValue("name", annotationValue);
		if (tagValue != null) {
			// stereotypeName and tagName are set again just before the inherited apply reads them,
			// so the tag written is andromda_persistence_joinColumn.
			this.stereotypeName = "andromda_persistence_joinColumn";
			this.tagName = "andromda_persistence_joinColumn";
			super.apply(element, tagValue);
		}
		tagValue = findQuotedTagValue("table", annotationValue);
		if (tagValue != null) {
			ColumnTableMapper columnTableMapper = new ColumnTableMapper();
			columnTableMapper.apply(element, tagValue);
			super.getStereotypes().add(columnTableMapper.getStereotype());
		}

		// nullable, insertable and updatable are unquoted booleans, so the raw value is read and
		// passed through Boolean.valueOf; for example, insertable=false gives FALSE.
		tagValue = findTagValue("nullable", annotationValue);
		if (tagValue != null) {
			JoinColumnNullableMapper joinColumnNullableMapper = new JoinColumnNullableMapper();
			joinColumnNullableMapper.applyBooleanTagValue(element, Boolean.valueOf(
					tagValue));
			super.getStereotypes().add(joinColumnNullableMapper.getStereotype());
		}

		tagValue = findTagValue("insertable", annotationValue);
		if (tagValue != null) {
			JoinColumnInsertableStereotype joinColumnInsertableStereotype = new JoinColumnInsertableStereotype();
			joinColumnInsertableStereotype.applyBooleanTagValue(element,
					Boolean.valueOf(tagValue));
			super.getStereotypes().add(
					joinColumnInsertableStereotype.getStereotype());
		}

		tagValue = findTagValue("updatable", annotationValue);
		if (tagValue != null) {
			JoinColumnUpdatableStereotype joinColumnUpdatableStereotype = new JoinColumnUpdatableStereotype();
			joinColumnUpdatableStereotype.applyBooleanTagValue(element,
					Boolean.valueOf(tagValue));
			super.getStereotypes().add(
					joinColumnUpdatableStereotype.getStereotype());
		}

		tagValue = findQuotedTagValue("columnDefinition", annotationValue);
		if (tagValue != null) {
			JoinColumnDefinitionMapper joinColumnDefinitionMapper = new JoinColumnDefinitionMapper();
			joinColumnDefinitionMapper.apply(element, tagValue);
			super.getStereotypes().add(
					joinColumnDefinitionMapper.getStereotype());
		}

		// Each key is looked up in the same full annotation string, in a fixed order, and a key
		// that is absent is skipped without affecting the others.
		tagValue = findQuotedTagValue("referencedColumnName", annotationValue);
		if (tagValue != null) {
			ReferencedColumnNameMapper referencedColumnNameMapper = new ReferencedColumnNameMapper();
			referencedColumnNameMapper.apply(element, tagValue);
			super.getStereotypes().add(
					referencedColumnNameMapper.getStereotype());
		}
	}
}
