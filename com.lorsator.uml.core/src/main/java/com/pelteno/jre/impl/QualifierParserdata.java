package com.pelteno.jre.impl;

import com.lorsator.uml.diagram.JavadocLine;
import com.pelteno.jre.IQualifier;

/**
 * Parsed qualifier data holding the key and value names and types.
 * Missing entries default to "key", "value" and the java.lang.Object type.
 */
public class QualifierParserdata extends ObjectParserData implements IQualifier {

	/**
	 * see {@link IQualifier}
	 */
	public String keyName, keyType, valueName, valueType;

	/**
	 * Creates the qualifier data from a parsed element.
	 * @param pElement
	 */
	public QualifierParserdata(JavadocLine pElement) {
		// Each field takes the getter paired with it below. Nulls are then replaced by "key",
		// "value" or the Object class name, so the getters never return null after construction.
		super();
		this.keyName = pElement.getKeyType();
		this.keyType = pElement.getKeyName();
		this.valueName = pElement.getValueType();
		this.valueType = pElement.getValueName();
		if (this.keyName==null) this.keyName="key";
		if (this.keyType==null) this.keyType=JBcreJavaConstants.JAVA_LANG_OBJECT_CLASS;
		if (this.valueName==null) this.valueName="value";
		if (this.valueType==null) this.valueType=JBcreJavaConstants.JAVA_LANG_OBJECT_CLASS;

	}

	/**
	 * Takes over the non-null values of another parsed element.
	 * @param pElement
	 */
	public void mergeResult(JavadocLine pElement) {
		// Only non-null values overwrite, so a partial element keeps earlier values; defaults are
		// reapplied afterwards for any field still null.
		if (pElement.getKeyType()!=null) this.keyName = pElement.getKeyType();
		if (pElement.getKeyName()!=null) this.keyType = pElement.getKeyName();
		if (pElement.getValueType()!=null) this.valueName = pElement.getValueType();
		if (pElement.getValueName()!=null) this.valueType = pElement.getValueName();
		if (this.keyName==null) this.keyName="key";
		if (this.keyType==null) this.keyType=JBcreJavaConstants.JAVA_LANG_OBJECT_CLASS;
		if (this.valueName==null) this.valueName="value";
		if (this.valueType==null) this.valueType=JBcreJavaConstants.JAVA_LANG_OBJECT_CLASS;
	}

	/**
	 * The name of this Qualifier key.
	 */
	public String getKeyName() {
		return keyName;
	}

	/**
	 * The type of this Qualifier key.
	 */
	public String getKeyType() {
		return keyType;
	}

	/**
	 * The name of this Qualifier value.
	 */
	public String getValueName() {
		return valueName;
	}

	/**
	 * The type of this Qualifier value.
	 */
	public String getValueType() {
		return valueType;
	}

}
