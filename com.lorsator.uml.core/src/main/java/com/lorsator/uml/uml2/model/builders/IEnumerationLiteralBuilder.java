/*
 * Member-builder contract for an enumeration literal backed by a JDT field, with a raw value list
 * and an update step from a Java field and schema edit model.
 */
package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.List;

import org.eclipse.jdt.core.IField;

public interface IEnumerationLiteralBuilder extends IMemberBuilder {
	IField getField();
	void setField(IField field);
	void updateFromField(IField javaField,
            SchemaEditModel schemaModel, boolean override);

	List getValues();
	void setValues(List values);
}
