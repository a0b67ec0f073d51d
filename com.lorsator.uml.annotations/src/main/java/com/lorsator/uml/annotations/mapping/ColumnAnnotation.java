/*
 * Maps javax.persistence.Column onto several column stereotypes. Each member found in the
 * annotation text goes to its own helper mapper, which applies a tag to the element. The helper's
 * stereotype is then added to this mapper's list. Absent members add nothing, and the order of the
 * checks fixes the order of the list.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Map the 'javax.persistence.Column' annotation to the column
 * stereotypes.
 */
public class ColumnAnnotation extends PersistenceProfile {
	/**
	 * The fully qualified name of the annotation that this mapper handles.
	 */
	public static final String COLUMN_ANNOTATION = "javax.persistence.Column";

	/**
	 * Empty: each member is mapped by a helper, and the helper's stereotype is collected in this
	 * mapper's list.
	 */
	@Override
	public void initialize() {
	}

	@Override
	public void apply(Element element, String annotationValue) {
		// One variable is reused for every member; each lookup overwrites it, and a null skips
		// that member.
		String tagValue = null;

		// name, table and columnDefinition are quoted strings; their first and last characters
		// are stripped.
		tagValue = findQuotedTagValue("name", annotationValue);
		if (tagValue != null) {
			ColumnNameTag columnName = new ColumnNameTag();
			columnName.apply(element, tagValue);
			// The stereotype is read from the helper after apply, so the list holds whatever the
			// helper set while applying.
			super.getStereotypes().add(columnName.getStereotype());
		}

		tagValue = findQuotedTagValue("table", annotationValue);
		if (tagValue != null) {
			ColumnTableTag columnTable = new ColumnTableTag();
			columnTable.apply(element, tagValue);
			super.getStereotypes().add(columnTable.getStereotype());
		}

		// Boolean attributes are read unquoted and parsed with Boolean.valueOf. Any text other
		// than true, ignoring case, becomes false.
		tagValue = findTagValue("nullable", annotationValue);
		if (tagValue != null) {
			NullableColumnMapper nullable = new NullableColumnMapper();
			// For example, nullable=false and nullable=no both give false, and only nullable=true
			// gives true.
			nullable.applyBooleanTagValue(element, Boolean.valueOf(tagValue));
			super.getStereotypes().add(nullable.getStereotype());
		}

		tagValue = findTagValue("insertable", annotationValue);
		if (tagValue != null) {
			InsertColumnMapper insertable = new InsertColumnMapper();
			insertable.applyBooleanTagValue(element, Boolean.valueOf(tagValue));
			super.getStereotypes().add(insertable.getStereotype());
		}

		tagValue = findTagValue("updatable", annotationValue);
		if (tagValue != null) {
			ColumnUpdateStereotype updatable = new ColumnUpdateStereotype();
			updatable.applyBooleanTagValue(element, Boolean.valueOf(tagValue));
			super.getStereotypes().add(updatable.getStereotype());
		}

		// Unlike the boolean members, the definition is passed on as text through apply.
		tagValue = findQuotedTagValue("columnDefinition", annotationValue);
		if (tagValue != null) {
			ColumnDefinitionStereotype columnDefinition = new ColumnDefinitionStereotype();
			columnDefinition.apply(element, tagValue);
			super.getStereotypes().add(columnDefinition.getStereotype());
		}

		// length and precision are numbers, so they are read raw; for example length=40 yields
		// 40.
		tagValue = findTagValue("length", annotationValue);
		if (tagValue != null) {
			ColumnLengthStereotype length = new ColumnLengthStereotype();
			length.apply(element, tagValue);
			super.getStereotypes().add(length.getStereotype());
		}

		// Precision is passed through as raw text like length, with no numeric check.
		tagValue = findTagValue("precision", annotationValue);
		if (tagValue != null) {
			PrecisionHandler precision = new PrecisionHandler();
			precision.apply(element, tagValue);
			super.getStereotypes().add(precision.getStereotype());
		}
	}
}
