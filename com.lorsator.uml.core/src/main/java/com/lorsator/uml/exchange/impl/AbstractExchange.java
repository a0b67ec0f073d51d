/*
 * Keeps the descriptive properties of an exchange tool in plain fields with getters and setters.
 * The constructor sets id, name and extension. The description starts as an empty string, while
 * the icon and option setting stay null until their setters run.
 */
package com.lorsator.uml.exchange.impl;

import com.pelteno.exchange.IExchangeTool;
import com.pelteno.exchange.IOptionSetting;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * This is abstract class for the model exchange tools, the exporters and the importers. It keeps
 * the properties that describe a tool: its id, name, description, file extension, icon and
 * option setting.
 */
public abstract class AbstractExchange implements IExchangeTool {

	private String id;

	private String name;

	/** Shown by the options page of the wizards; empty for a tool that sets none. */
	private String description = "";

	private String extension;

	private Image icon;

	private IOptionSetting setting;

	/**
	 * @param id
	 *            the id of the tool
	 * @param name
	 *            the name shown to the user, e.g. "UML2 (XMI 2.1)"
	 * @param extension
	 *            the extension of the files the tool reads or writes, e.g. ".uml"
	 */
	public AbstractExchange(String id, String name, String extension) {
		// No argument is checked, so a null id, name or extension is kept as given.
		this.id = id;
		this.name = name;
		this.extension = extension;
	}

	public String getId() {
		return id;
	}

	/**
	 * The setters only assign; nothing is notified, so anything that read a value earlier keeps
	 * the old one.
	 */
	public void setId(String value) {
		id = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String value) {
		extension = value;
	}

	public Image getIcon() {
		return icon;
	}

	/**
	 * The image is only stored here and never disposed by this class.
	 */
	public void setIcon(Image value) {
		icon = value;
	}

	public IOptionSetting getSetting() {
		return setting;
	}

	public void setSetting(IOptionSetting value) {
		setting = value;
	}

	/**
	 * Adds no controls: a tool shows no controls of its own, the options of its setting are shown
	 * by the options page of the export and import wizards.
	 */
	public void createControl(Composite composite) {
	}
}
