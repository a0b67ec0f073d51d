/*
 * Common contract for import and export tools: id, description, name, file extension, enablement,
 * icon and an option setting, all settable except enablement.
 */
package com.pelteno.exchange;

import org.eclipse.swt.graphics.Image;

public interface IExchangeTool {

	String getId();

	void setId(String value);

	String getDescription();

	void setDescription(String value);

	String getName();

	void setName(String value);

	String getExtension();

	void setExtension(String value);

	boolean isEnable();

	Image getIcon();

	void setIcon(Image value);

	IOptionSetting getSetting();

	void setSetting(IOptionSetting value);
	

}
