/*
 * Builds a tree of categorised model elements from plugin configuration elements. load reads id
 * and name, links the element under a parent category shared through a caller-owned map, and turns
 * "library" and "profile" children into descriptors. getAllLibraries and getAllProfiles then walk
 * from an element up through its parents and merge what each level declares. The parent link is
 * set only through addChild, which load calls for each category attribute.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.ExceptionHandler;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

public class ModelElementWrapper
{
	public String id;
	public String name;
	/**
	 * These hold only what this element declares; inherited entries are added later by the collect
	 * methods.
	 */
	public Collection libraries = new ArrayList();
	public Collection profiles = new ArrayList();
	public Collection children = new ArrayList();
	public ModelElementWrapper parent;

	/**
	 * Returns a new collection, so callers can change it without touching this element's
	 * libraries.
	 */
	public Collection getAllLibraries()
	{
		Collection result = new ArrayList();
		collectLibraries(result);
		return result;
	}

	public Collection getAllProfiles()
	{
		Collection result = new ArrayList();
		collectProfiles(result);
		return result;
	}

	public Collection getChildren()
	{
		return children;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public Collection getLibraries()
	{
		return libraries;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setParent(ModelElementWrapper parent)
	{
		this.parent = parent;
	}

	public ModelElementWrapper getParent()
	{
		return parent;
	}

	public Collection getProfiles()
	{
		return profiles;
	}

	public boolean addChild(ModelElementWrapper child)
	{
		// The back-link is set before the add, so the parent chain used by collectLibraries and
		// collectProfiles stays in step with children.
		child.setParent(this);
		return children.add(child);
	}

	/**
	 * Returns the first attribute named exactly "id", or an empty string rather than null when
	 * there is none.
	 */
	public static String readIdAttribute(IConfigurationElement element)
	{
		String[] attributes = element.getAttributeNames();
		for (int i = 0; i < attributes.length; i++)
		{
			if (attributes[i].equals("id"))
			{
				return element.getAttribute(attributes[i]);
			}
		}
		return "";
	}

	/**
	 * memory must be the same map across every load call of one pass, so that elements naming the
	 * same category share one parent wrapper.
	 */
	public void load(IConfigurationElement element, Map memory)
	{
		String[] attributes = element.getAttributeNames();
		for (int i = 0; i < attributes.length; i++)
		{
			if (attributes[i].equals("id"))
			{
				this.id = element.getAttribute(attributes[i]);
			}
			else if (attributes[i].equals("name"))
			{
				name = element.getAttribute(attributes[i]);
			}
			else if (attributes[i].equals("category"))
			{
				String categoryId = element.getAttribute(attributes[i]);
				ModelElementWrapper parent = (ModelElementWrapper) memory.get(categoryId);
				// A category seen for the first time gets a fresh wrapper with no id or name,
				// stored under its id; later elements with that category attach to this same
				// wrapper.
				if (parent == null)
				{
					parent = new ModelElementWrapper();
					memory.put(categoryId, parent);
				}
				parent.addChild(this);
			}
		}
		// Only children named "library" or "profile" are read; any other child element is ignored.
		IConfigurationElement[] childElements = element.getChildren();
		for (int i = 0; i < childElements.length; i++)
		{
			IConfigurationElement cel = childElements[i];
			if (cel.getName().equals("library"))
			{
				String[] childElementAttrs = cel.getAttributeNames();
				LibraryElementType library = new LibraryElementType();
				for (int j = 0; j < childElementAttrs.length; j++)
				{
					if (childElementAttrs[j].equals("url"))
					{
						try
						{
							String url = cel.getAttribute(childElementAttrs[j]);
							// The URL is resolved against the namespace of the extension that
							// declared the outer element, not the child.
							String pluginName = element.getDeclaringExtension().getNamespace();
							url = resolveUrl(pluginName, url);
							library.setUrl(url);
						}
						catch (MalformedURLException mue)
						{
							ExceptionHandler.handle(mue,
								UMLResources.getString(421),
								Messages.getString(556));
						}
					}
					else if (childElementAttrs[j].equals("name"))
					{
						library.setName(cel.getAttribute(childElementAttrs[j]));
					}
					else if (childElementAttrs[j].equals("version"))
					{
						library.setVersion(cel.getAttribute(childElementAttrs[j]));
					}
					else if (childElementAttrs[j].equals("provider"))
					{
						library.setProvider(cel.getAttribute(childElementAttrs[j]));
					}
					else if (childElementAttrs[j].equals("icon"))
					{
						library.setIcon(cel.getAttribute(childElementAttrs[j]));
					}
					else if (childElementAttrs[j].equals("id"))
					{
						library.setId(cel.getAttribute(childElementAttrs[j]));
					}
					else if (childElementAttrs[j].equals("exported"))
					{
						// Boolean.valueOf gives true only for "true" in any letter case; any other
						// value, including a missing one, gives false.
						library.setExported(Boolean.valueOf(cel.getAttribute(childElementAttrs[j])).booleanValue());
					}
				}
				libraries.add(library);
			}
			else if (cel.getName().equals("profile"))
			{
				String[] childElementAttrs = cel.getAttributeNames();
				ProfileKind profile = new ProfileKind();
				for (int j = 0; j < childElementAttrs.length; j++)
				{
					if (childElementAttrs[j].equals("url"))
					{
						try
						{
							String url = cel.getAttribute(childElementAttrs[j]);
							String pluginName = element.getDeclaringExtension().getNamespace();
							url = resolveUrl(pluginName, url);
							profile.setUrl(url);
						}
						catch (MalformedURLException mue)
						{
							ExceptionHandler.handle(mue,
								UMLResources.getString(421),
								Messages.getString(556));
						}
					}
					else if (childElementAttrs[j].equals("name"))
					{
						profile.setName(cel.getAttribute(childElementAttrs[j]));
					}
					else if (childElementAttrs[j].equals("version"))
					{
						profile.setVersion(cel.getAttribute(childElementAttrs[j]));
					}
					else if (childElementAttrs[j].equals("provider"))
					{
						profile.setProvider(cel.getAttribute(childElementAttrs[j]));
					}
					else if (childElementAttrs[j].equals("icon"))
					{
						profile.setIcon(cel.getAttribute(childElementAttrs[j]));
					}
					else if (childElementAttrs[j].equals("id"))
					{
						profile.setId(cel.getAttribute(childElementAttrs[j]));
					}
					else if (childElementAttrs[j].equals("exported"))
					{
						profile.setExported(Boolean.valueOf(cel.getAttribute(childElementAttrs[j])).booleanValue());
					}
				}
				profiles.add(profile);
			}
		}
	}

	/**
	 * Returns the URL unchanged; because the method is public and not final, a subclass can
	 * override it to resolve plugin-relative paths.
	 */
	public String resolveUrl(String pluginName, String url) throws MalformedURLException
	{
		return url;
	}

	/**
	 * Adds this element's entries first and then each ancestor's, with no de-duplication; for
	 * example, a child with L1 under a parent with L2 yields [L1, L2]. The parent chain must not
	 * loop, or the recursion never ends.
	 */
	public void collectLibraries(Collection result)
	{
		result.addAll(getLibraries());
		if (parent != null)
		{
			parent.collectLibraries(result);
		}
	}

	public void collectProfiles(Collection result)
	{
		result.addAll(getProfiles());
		if (parent != null)
		{
			parent.collectProfiles(result);
		}
	}
}
