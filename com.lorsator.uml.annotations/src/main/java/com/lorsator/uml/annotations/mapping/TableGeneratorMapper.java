/*
 * Spreads a javax.persistence.TableGenerator annotation string over several stereotypes. The
 * generator name goes on this mapper's own stereotype. table, pkColumnValue, pkColumnName,
 * valueColumnName, initialValue and allocationSize each go through their own helper, and each
 * helper's stereotype is added to this mapper's list. Absent keys are skipped, and each key is
 * looked up in the full annotation string.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Map the 'javax.persistence.TableGenerator' annotation to the table
 * generator stereotypes.
 */
public class TableGeneratorMapper extends PersistenceProfile {
	public static final String TABLE_GENERATOR_ANNOTATION = "javax.persistence.TableGenerator";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_tableGenerator";
	}

	@Override
	public void apply(Element element, String annotationValue) {
		String tagValue = null;

		tagValue = findQuotedTagValue("name", annotationValue);
		if (tagValue != null) {
			super.apply(element,tagValue);	
		}
		
		tagValue = findQuotedTagValue("table", annotationValue);
		if (tagValue != null) {
			// The table value is stored through the generator source name helper.
			TableGeneratorSourceNameAnnotation hibernateSourceName = new TableGeneratorSourceNameAnnotation();
			hibernateSourceName.apply(element,tagValue);
			super.getStereotypes().add(hibernateSourceName.getStereotype());
		}

		tagValue = findQuotedTagValue("pkColumnValue", annotationValue);
		if (tagValue != null) {
			PkColumnValueMapper pkColumnValue = new PkColumnValueMapper();
			pkColumnValue.apply(element,tagValue);
			super.getStereotypes().add(pkColumnValue.getStereotype());
		}
		
		tagValue = findQuotedTagValue("pkColumnName", annotationValue);
		if (tagValue != null) {
			PkColumnNameMapper pkColumnValue = new PkColumnNameMapper();
			pkColumnValue.apply(element,tagValue);
			super.getStereotypes().add(pkColumnValue.getStereotype());
		}
		
		tagValue = findQuotedTagValue("valueColumnName", annotationValue);
		if (tagValue != null) {
			ValueColumnNameHandler valueColumnName = new ValueColumnNameHandler();
			valueColumnName.apply(element,tagValue);
			super.getStereotypes().add(valueColumnName.getStereotype());
		}		

		// initialValue and allocationSize are numbers written without quotes, so the raw text is
		// passed as is; for example, allocationSize=50 passes "50".
		tagValue = findTagValue("initialValue", annotationValue);
		if (tagValue != null) {
			GeneratorInitialValueStereotype valueInitialValue = new GeneratorInitialValueStereotype();
			valueInitialValue.apply(element,tagValue);
			super.getStereotypes().add(valueInitialValue.getStereotype());
		}		

		tagValue = findTagValue("allocationSize", annotationValue);
		if (tagValue != null) {
			GeneratorAllocationSizeTag valueAllocationSize = new GeneratorAllocationSizeTag();
			valueAllocationSize.apply(element,tagValue);
			super.getStereotypes().add(valueAllocationSize.getStereotype());
		}		
	}
}
