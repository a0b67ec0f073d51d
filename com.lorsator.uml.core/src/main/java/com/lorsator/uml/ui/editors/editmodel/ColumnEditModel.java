/*
 * Declares the settings of a database column: flags for primary key, not null, unique and
 * auto-increment, a type with its length, scale and precision, and its default value, comment,
 * collation, charset, sort order, sequence and constraint list.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.List;

/**
 * Interface for a column model
 */

public interface ColumnEditModel extends AggregateEditModel {

	void setPrimaryKey(boolean isPrimaryKey);

	boolean isPrimaryKey();

	void setDefaultValue(String value);

	String getDefaultValue();

	void setType(String name);

	String getType();

	/**
	 * Length, scale and precision are strings, so this interface sets no numeric range or format
	 * on them.
	 */
	void setLength(String value);

	String getLength();

	void setScale(String value);

	String getScale();

	void setPrecision(String precision);

	String getPrecision();

	void setComment(String value);

	String getComment();

	void setNotNull(boolean isNotNull);

	boolean isNotNull();

	void setUnique(boolean isUnique);

	boolean isUnique();

	List getConstraints();

	void setCollation(String collation);

	String getCollation();

	void setCharset(String charset);

	String getCharset();

	void setSortOrder(String sortOrder);

	String getSortOrder();

	void setAutoIncrement(boolean autoIncrement);

	boolean isAutoIncrement();

	void setSequence(String sequence);

	String getSequence();
}
