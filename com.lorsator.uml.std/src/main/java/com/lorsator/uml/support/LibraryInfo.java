/*
 * Holds library metadata and moves it between three forms: the detail map of a "java" EAnnotation
 * on a Model or Profile, a PropertyDescription, and the fields of this class. fromResource,
 * fromProfile and fromDescription build instances, and writeToModel stores an instance on a model.
 * applyResourceInfo copies what a resource yields into a description, together with the resource
 * URI. When no annotation is present, loadFromElement derives the data from a named element and
 * its resource.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.project.properties.PropertyDescription;

import java.util.Iterator;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Profile;

public class LibraryInfo
{
	public String id;
	public String label;
	/**
	 * Default kind, also used when the details hold no kind entry.
	 */
	public LibraryKind kind = LibraryKind.MODEL;
	public String description;
	public String version;
	public boolean exported;

	/**
	 * Keys of the annotation detail map, shared by writeToModel and loadFromDetails.
	 */
	public static final String KEY_ID = "id";
	public static final String KEY_VERSION = "version";
	public static final String KEY_LABEL = "label";
	public static final String KEY_EXPORTED = "exported";
	public static final String KEY_KIND = "kind";
	public static final String KEY_DESCRIPTION = "description";
	public static final String ANNOTATION_SOURCE = "java";
	
	/**
	 * Retrieves the library info from an existing imported resource. 
	 * 
	 * @param resource Imported resource
	 * @param info Library description object
	 */
	public static void applyResourceInfo(Resource resource, PropertyDescription info)
	{
		LibraryInfo libraryInfo = fromResource(resource);
		// When the resource yields nothing, the description is left untouched.
		if (libraryInfo != null)
		{
			info.setId(libraryInfo.getId());
			info.setDescription(libraryInfo.getDescription());
			info.setVersion(libraryInfo.getVersion());
			info.setLabel(libraryInfo.getLabel());
			info.setExported(libraryInfo.isExported());
			info.setKind(libraryInfo.getKind());
			info.setUri(resource.getURI().toString());
		}
	}

	public static LibraryInfo fromResource(Resource resource)
	{
		// First pass: the first Model in content order that carries the annotation wins, even if
		// an unannotated element comes before it.
		for (Iterator iter = resource.getContents().iterator(); iter.hasNext();)
		{
			EObject element = (EObject) iter.next();
			if (element instanceof Model)
			{
				Model model = (Model) element;
				EAnnotation annotation = model.getEAnnotation(ANNOTATION_SOURCE);
				if (annotation != null)
				{
					LibraryInfo info = new LibraryInfo();
					info.loadFromDetails(annotation.getDetails());
					return info;
				}
			}
		}

		// Second pass: the first NamedElement of any kind supplies derived data. Empty contents,
		// or contents with no named element, give null.
		for (Iterator iter = resource.getContents().iterator(); iter.hasNext();)
		{
			EObject element = (EObject) iter.next();
			if (element instanceof NamedElement)
			{
				NamedElement namedElement = (NamedElement) element;
				LibraryInfo info = new LibraryInfo();
				info.loadFromElement(namedElement);
				return info;
			}
		}

		return null;
	}
	
	public static LibraryInfo fromProfile(Profile profile)
	{
		// Never returns null; the annotation is preferred, and otherwise the profile itself is
		// used.
		LibraryInfo info = new LibraryInfo();
		EAnnotation annotation = profile.getEAnnotation(ANNOTATION_SOURCE);
		if (annotation != null)
		{
			info.loadFromDetails(annotation.getDetails());
		}
		else
		{
			info.loadFromElement(profile);
		}
		return info;
	}

	public static LibraryInfo fromDescription(PropertyDescription description)
	{
		LibraryInfo information = new LibraryInfo();
		information.loadFromDescription(description);
		return information;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public void setExported(boolean exported)
	{
		this.exported = exported;
	}

	public boolean isExported()
	{
		return exported;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void setKind(LibraryKind type)
	{
		this.kind = type;
	}

	public LibraryKind getKind()
	{
		return kind;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getVersion()
	{
		return version;
	}

	public void writeToModel(Model model)
	{
    	// An existing annotation is reused, so entries written earlier stay in the map.
    	EAnnotation annotation = model.getEAnnotation(ANNOTATION_SOURCE);
    	if( annotation == null )
    		annotation = model.createEAnnotation(ANNOTATION_SOURCE);

    	// Null fields are skipped, which leaves any earlier value under that key.
    	if (getDescription() != null)
    		annotation.getDetails().put(KEY_DESCRIPTION, getDescription());
    	if (getLabel() != null)
    		annotation.getDetails().put(KEY_LABEL, getLabel());
    	if (getId() != null)
    		annotation.getDetails().put(KEY_ID, getId());
    	// exported is stored only when true, and loadFromDetails reads a missing key as false.
    	if (isExported())
    		annotation.getDetails().put(KEY_EXPORTED, "" + isExported());
    	if (getVersion() != null)
    		annotation.getDetails().put(KEY_VERSION, getVersion());

    	// Kind is always written, by its name, and read back through LibraryKind.fromName.
    	annotation.getDetails().put(KEY_KIND, getKind().getName());
	}
	
	public void copyToDescription(PropertyDescription description)
	{
		description.setId(getId());
		description.setId(getId());
		description.setDescription(getDescription());
		description.setLabel(getLabel());
		description.setVersion(getVersion());
		description.setExported(isExported());
		description.setKind(getKind());
	}
	
	public void loadFromElement(NamedElement element)
	{
		// The id is the URI string of the element's resource, so the element must belong to a
		// resource. The label is the qualified name, and kind and exported are reset to MODEL and
		// false.
		setId(element.eResource().getURI().toString());
		setKind(LibraryKind.MODEL);
		setLabel(element.getQualifiedName());
		setExported(false);
	}
	
	public void loadFromDescription(PropertyDescription description)
	{
		setId(description.getId());
		setDescription(description.getDescription());
		setLabel(description.getLabel());
		setVersion(description.getVersion());
		setExported(description.isExported());
		setKind(description.getKind());
	}

	public void loadFromDetails(EMap details)
	{
		setId((String) details.get(KEY_ID));
		setDescription((String) details.get(KEY_DESCRIPTION));
		setVersion((String) details.get(KEY_VERSION));
		setLabel((String) details.get(KEY_LABEL));
		String isExported = (String) details.get(KEY_EXPORTED);
		// Boolean.valueOf gives true only for "true" in any letter case; any other text gives
		// false.
		if (isExported != null)
			setExported(Boolean.valueOf(isExported).booleanValue());
		else
			setExported(false);
		// The same local now holds the kind name, and a missing kind falls back to MODEL.
		isExported = (String) details.get(KEY_KIND);
		if (isExported != null)
			setKind(LibraryKind.fromName(isExported));
		else
			setKind(LibraryKind.MODEL);
	}

}
