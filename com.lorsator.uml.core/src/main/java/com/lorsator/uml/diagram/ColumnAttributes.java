/*
 * Column format and pattern accessors, added to the feature-map holder contract.
 */
package com.lorsator.uml.diagram;

public interface ColumnAttributes extends FeatureMapHolder {

	public String getFormat();
	public void setFormat(String format);
	public String getPattern();
	public void setPattern(String pattern);
}
