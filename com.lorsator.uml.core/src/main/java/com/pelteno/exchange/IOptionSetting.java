/*
 * Per-tool store of options: which are supported, whether each is enabled, its current and default
 * values, its value finder and its possible values. The initialize method prepares the setting
 * from a structured selection.
 */
package com.pelteno.exchange;

import org.eclipse.jface.viewers.IStructuredSelection;

public interface IOptionSetting {
	
	boolean isSupported(IOption theOption);
	
	IOption[] getAllSupportedFeatures();
	
	boolean isEnabled(IOption theOption);
	
	void setEnabled(IOption theOption, boolean enable);
	
	Object getOptionValue(IOption theOption);
	
	void setOptionValue(IOption theOption, Object value);

	IValueFinder getValueFinder(IOption theOption);

	void setValueFinder(IOption theOption, IValueFinder finder);

	Object[] getPossibleValues(IOption theOption);
	
	Object getDefaultValue(IOption theOption);

	void setDefaultValue(IOption theOption, Object value);
	
	void initialize(IStructuredSelection selection);

}
