package com.lorsator.uml.support;

import com.lorsator.uml.project.properties.LibraryKind;

import java.util.Properties;

/**
 * Base class for library descriptors.
 */
public abstract class AbstractLibraryDescriptor
{
	public String id;										//	Id of library
	public String url;										//	URL of library
	public String name;										//	Name of library
	public String icon;										//	Icon path
	public String provider;									//	Provider of library
	public String version;									//	Version of library
	public LibraryKind kind = LibraryKind.CONTRIBUTED;		//	Kind of library
	public boolean exported;								//	Should the library be exported?
	
	public void setExported(boolean exported)
	{
		this.exported = exported;
	}

	/**
	 * Is the library exported?
	 * 
	 * @return true if exported
	 */
	public boolean isExported()
	{
		return exported;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	/**
	 * Retrieves the icon relative path for the library.
	 * 
	 * @return Icon relative path
	 */
	public String getIcon()
	{
		return icon;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * Retrieves the id.
	 * 
	 * @return Library id
	 */
	public String getId()
	{
		return id;
	}

	public void setKind(LibraryKind kind)
	{
		this.kind = kind;
	}

	/**
	 * Retrieves the kind of library.
	 * 
	 * @return Library kind
	 */
	public LibraryKind getKind()
	{
		return kind;
	}

	public String getDisplayName()
	{
		// For example, name "Core" with version "1.0" gives "Core [1.0]"; with no version it gives
		// "Core".
		return name + (version == null ? "" : " [" + version + "" + "]");
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Retrieves the name of the library.
	 * 
	 * @return Library name
	 */
	public String getName()
	{
		return name;
	}

	public void setProvider(String provider)
	{
		this.provider = provider;
	}

	/**
	 * Retrieves the provider.
	 * 
	 * @return Library provider
	 */
	public String getProvider()
	{
		return provider;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getUrl()
	{
		return url;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getVersion()
	{
		return version;
	}

	/**
	 * Retrieves the type of library.
	 * 
	 * @return Library type
	 */
	public abstract String getType();

	/**
	 * Keys missing from properties set their fields to null. Kind and exported are not read and
	 * keep their current values.
	 */
	public void loadProperties(Properties properties)
	{
		id = properties.getProperty("id");
		url = properties.getProperty("url");
		name = properties.getProperty("name");
		icon = properties.getProperty("icon");
		version = properties.getProperty("version");
		provider = properties.getProperty("provider");
	}

	/**
	 * Type, id and url are always written, printing null as "null"; the other keys appear only
	 * when set. Every entry, the last one included, ends with a comma, as in
	 * "type=T,id=a,url=u,name=n,".
	 */
	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("type");
		buffer.append("=");
		buffer.append(getType());
		buffer.append(",");

		buffer.append("id");
		buffer.append("=");
		buffer.append(id);
		buffer.append(",");
		
		buffer.append("url");
		buffer.append("=");
		buffer.append(url);
		buffer.append(",");

		if (name != null)
		{
			buffer.append("name");
			buffer.append("=");
			buffer.append(name);
			buffer.append(",");
		}

		if (icon != null)
		{
			buffer.append("icon");
			buffer.append("=");
			buffer.append(icon);
			buffer.append(",");
		}

		if (provider != null)
		{
			buffer.append("provider");
			buffer.append("=");
			buffer.append(provider);
			buffer.append(",");
		}

		if (version != null)
		{
			buffer.append("version");
			buffer.append("=");
			buffer.append(version);
			buffer.append(",");
		}

		return buffer.toString();
	}
}
