/*
 * Reads and writes Java-profile stereotypes on UML2 elements. Some are on/off flags: AutoDetected,
 * Deprecated, Native, Transient, UserDefined and Volatile. Others carry a value: an array
 * dimension, a Java type string or a property name. Each instance method looks the stereotype up
 * once through the element it is given, caches it in a public field, and hands it to a static
 * twin; that twin looks it up again from the element when given null and does the actual apply,
 * unapply or value access. A second group works on whole sets: syncStereotypes makes an element's
 * applied stereotypes match a map from qualified names to attribute values, and the collect and
 * name methods read such maps and name lists back. Most IllegalArgumentExceptions from the UML2
 * apply and unapply calls are caught, so callers usually see a silent no-op instead of an error.
 */
package com.lorsator.uml.uml2.helpers;

import com.lorsator.uml.uml2.model.StereotypedModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.pelteno.java.annotations.IStereotypeAnnotation;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IStereotypeHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

public class StereotypeHelper implements IStereotypeHelper
{
	/**
	 * Each cache field starts null and is filled by the first instance call that finds the
	 * stereotype on its element. From then on that same Stereotype object is reused for every
	 * element passed to this instance, whichever element it was found through. The fields are
	 * public, so outside code can preset or clear them.
	 */
	public Stereotype autoDetectedStereotype;
	public Stereotype deprecatedStereotype;
	public Stereotype dimensionalArrayStereotype;
	public Stereotype javaTypeStereotype;
	public Stereotype nativeStereotype;
	public Stereotype propertyStereotype;
	public Stereotype transientStereotype;
	public Stereotype userDefinedStereotype;
	public Stereotype volatileStereotype;

    /**
     * Throws only while the cache is empty and this element cannot take JavaProfile::AutoDetected.
     * Once the cache is filled, an element that cannot take it reaches setStereotypeApplied, where
     * the IllegalArgumentException is dropped.
     */
    public void setAutoDetected(Element paramElement, boolean paramBoolean) {
      if (this.autoDetectedStereotype == null) {
        this.autoDetectedStereotype = paramElement.getApplicableStereotype("JavaProfile::AutoDetected");

        if (this.autoDetectedStereotype == null) {
          throw new IllegalArgumentException("autoDetectedStereotype");
        }
      }

      setAutoDetectedApplied(paramElement, this.autoDetectedStereotype, paramBoolean);
    }

    /**
     * Like every static *Applied setter here, a null stereotype is looked up on the element. If it
     * is still null, setStereotypeApplied returns without doing anything.
     */
    public static void setAutoDetectedApplied(Element paramElement, Stereotype paramStereotype, boolean paramBoolean) {
      if(paramStereotype==null) {
			paramStereotype = paramElement.getApplicableStereotype("JavaProfile::AutoDetected");
      }

      setStereotypeApplied(paramElement, paramStereotype, paramBoolean);
    }

    /**
     * Unlike the other is-methods, this one answers false rather than throwing when the stereotype
     * cannot be found. It leaves the cache empty, so the next call looks again.
     */
    public boolean isAutoDetected(Element paramElement) {      
      if (this.autoDetectedStereotype == null) {
        this.autoDetectedStereotype = paramElement.getApplicableStereotype("JavaProfile::AutoDetected");
        if (this.autoDetectedStereotype == null) {
          return false;
        }
      }

      return isAutoDetectedApplied(paramElement, this.autoDetectedStereotype);
    }

    /**
     * A stereotype still null after the lookup reads as false through isStereotypeApplied.
     */
    public static boolean isAutoDetectedApplied(Element paramElement, Stereotype paramStereotype) {
      if (paramStereotype == null) {
			paramStereotype = paramElement.getApplicableStereotype("JavaProfile::AutoDetected");
      }

      return isStereotypeApplied(paramElement, paramStereotype);
    }

	public void setDeprecated(Element element, boolean paramBoolean) {
      	if (this.deprecatedStereotype == null) {
        this.deprecatedStereotype = element.getApplicableStereotype("JavaProfile::Deprecated");
         if (this.deprecatedStereotype == null) {
         	throw new IllegalArgumentException("deprecatedStereotype");
         }
      }

      setDeprecatedApplied(element, this.deprecatedStereotype, paramBoolean);
	}
    
    public static void setDeprecatedApplied(Element paramElement, Stereotype paramStereotype, boolean paramBoolean) {
      if (paramStereotype == null) {
			paramStereotype = paramElement.getApplicableStereotype("JavaProfile::Deprecated");
      }
      
      setStereotypeApplied(paramElement, paramStereotype, paramBoolean);
    }

	/**
	 * Throws IllegalArgumentException when the stereotype cannot be found, where isAutoDetected
	 * would answer false.
	 */
	public boolean isDeprecated(Element element) {
      	if (this.deprecatedStereotype == null) {
         this.deprecatedStereotype = element.getApplicableStereotype("JavaProfile::Deprecated");
         if (this.deprecatedStereotype == null) {
          throw new IllegalArgumentException("deprecatedStereotype");
         }
		}

		return isDeprecatedApplied(element, this.deprecatedStereotype);
	}
	
    public static boolean isDeprecatedApplied(Element paramElement, Stereotype paramStereotype) {
      if (paramStereotype== null) {
			paramStereotype = paramElement.getApplicableStereotype("JavaProfile::Deprecated");
      }

      return isStereotypeApplied(paramElement, paramStereotype);
    }

	/**
	 * A dimension of 0 removes the stereotype; any other number applies it and stores that number.
	 */
	public void setDimension(Element element, int paramInt) {
		if (this.dimensionalArrayStereotype == null) {
			this.dimensionalArrayStereotype = element.getApplicableStereotype("JavaProfile::MultidimensionalArray");
			if (this.dimensionalArrayStereotype == null) {
				throw new IllegalArgumentException("dimensionalArrayStereotype");
			}
		}

		setDimensionApplied(element, this.dimensionalArrayStereotype, paramInt);
	}

	/**
	 * A stereotype that cannot be resolved makes the whole call a no-op, so no dimension is
	 * written.
	 */
	public static void setDimensionApplied(Element element, Stereotype paramStereotype, int paramInt) {
		if (paramStereotype == null) {
			paramStereotype = element.getApplicableStereotype("JavaProfile::MultidimensionalArray");
		}

		if (paramStereotype == null) {
			return;
		}

		try {
			if (paramInt == 0)
				element.unapplyStereotype(paramStereotype);
			else
				element.applyStereotype(paramStereotype);
		}
		catch (IllegalArgumentException localIllegalArgumentException) {
			return;
		}
		finally {
			// This finally block also runs after the catch's return, so a nonzero dimension is
			// written even when applyStereotype threw. For example, setDimensionApplied(e, s, 2)
			// applies s and stores Integer 2, while setDimensionApplied(e, s, 0) only unapplies s.
			if (paramInt != 0)
				element.setValue(paramStereotype, "dimension", new Integer(paramInt));
		}
	}

	public int getDimension(Element element) {
	    if (this.dimensionalArrayStereotype == null) {
	      this.dimensionalArrayStereotype = element.getApplicableStereotype("JavaProfile::MultidimensionalArray");

	      if (this.dimensionalArrayStereotype == null) {
	        throw new IllegalArgumentException("dimensionalArrayStereotype");
	      }
	    }

	    return getDimensionValue(element, this.dimensionalArrayStereotype);
	  }

	  public static int getDimensionValue(Element paramElement, Stereotype paramStereotype) {
	    if (paramStereotype == null) {
	      paramStereotype = paramElement.getApplicableStereotype("JavaProfile::MultidimensionalArray");
	    }

	    if (paramStereotype == null) {
	      return 0;
	    }

	    // Returns 0 both when no stereotype is found and when getValue throws
	    // IllegalArgumentException. A stored value that is not an Integer raises
	    // IllegalStateException, which this catch does not handle.
	    try {
	      Object localObject = paramElement.getValue(paramStereotype, "dimension");
	      if (!(localObject instanceof Integer)) {
	        throw new IllegalStateException("JavaProfile::MultidimensionalArray dimension");
	      }

	      return ((Integer)localObject).intValue();
	    }
	    catch (IllegalArgumentException localIllegalArgumentException)
	    {
	    }
	    return 0;
	  }

	/**
	 * A null name removes JavaProfile::JavaType; any other string applies it and stores the
	 * string.
	 */
	public void setJavaType(Property property, String name) {
		if (this.javaTypeStereotype == null) {
			this.javaTypeStereotype = property.getApplicableStereotype("JavaProfile::JavaType");
			if (this.javaTypeStereotype == null) {
				throw new IllegalArgumentException("javaTypeStereotype");
			}
		}

		setJavaTypeValue(property, this.javaTypeStereotype, name);
	}

	public static void setJavaTypeValue(Property paramPropertye, Stereotype paramStereotype, String paramString) {
		if (paramStereotype == null) {
			paramStereotype = paramPropertye.getApplicableStereotype("JavaProfile::JavaType");
		}

		if (paramStereotype == null) {
			return;
		}

		// Mirrors setDimensionApplied: null unapplies, anything else applies. The finally block
		// writes "value" for a non-null string even after a failed apply.
		try {
			if (paramString == null)
				paramPropertye.unapplyStereotype(paramStereotype);
			else
				paramPropertye.applyStereotype(paramStereotype);
		}
		catch (IllegalArgumentException localIllegalArgumentException) {
			return;
		}
		finally {
			if (paramString != null)
				paramPropertye.setValue(paramStereotype, "value", paramString);
		}
	}

	public String getJavaType(Property property) {
		if (this.javaTypeStereotype == null) {
			this.javaTypeStereotype = property.getApplicableStereotype("JavaProfile::JavaType");
			if (this.javaTypeStereotype == null) {
				throw new IllegalArgumentException("javaTypeStereotype");
			}
		}
		return getJavaTypeValue(property, this.javaTypeStereotype);
	}

	/**
	 * Returns null when the stereotype cannot be found. Otherwise the read goes through
	 * getStereotypeStringValue, whose non-String and exception rules apply.
	 */
	public static String getJavaTypeValue(Property paramPropertye, Stereotype paramStereotype) {
		if (paramStereotype == null) {
			paramStereotype = paramPropertye.getApplicableStereotype("JavaProfile::JavaType");
		}

		if (paramStereotype == null) {
			return null;
		}

		return getStereotypeStringValue((Element)paramPropertye, paramStereotype, "value");
	}

	public void setNative(Element element, boolean paramBoolean) {
		if (this.nativeStereotype == null) {
			this.nativeStereotype = element.getApplicableStereotype("JavaProfile::Native");
			if (this.nativeStereotype == null) {
				throw new IllegalArgumentException("nativeStereotype");
			}
		}

		setNativeApplied(element, this.nativeStereotype, paramBoolean);
	}

	public static void setNativeApplied(Element element, Stereotype paramStereotype, boolean paramBoolean) {
		if (paramStereotype == null) {
			paramStereotype = element.getApplicableStereotype("JavaProfile::Native");
		}

		setStereotypeApplied(element, paramStereotype, paramBoolean);
	}

	public boolean isNative(Element element) {
		if (this.nativeStereotype == null) {
			this.nativeStereotype = element.getApplicableStereotype("JavaProfile::Native");
			if (this.nativeStereotype == null) {
				throw new IllegalArgumentException("nativeStereotype");
			}
		}

		return isNativeApplied(element, this.nativeStereotype);
	}

	public static boolean isNativeApplied(Element element, Stereotype paramStereotype) {
		if (paramStereotype == null) {
			paramStereotype = element.getApplicableStereotype("JavaProfile::Native");
		}

		return isStereotypeApplied(element, paramStereotype);
	}

	/**
	 * Keeps only the attributes with no association, in the stereotype's own attribute order.
	 * collectAttributeValues applies the same filter.
	 */
	public static List getUnassociatedAttributes(Stereotype paramStereotype) {
		ArrayList localArrayList = new ArrayList();
		Iterator localIterator = paramStereotype.getAttributes().iterator();
		while (localIterator.hasNext()) {
			Property oproperty = (Property)localIterator.next();
			if (oproperty.getAssociation() == null) {
				localArrayList.add(oproperty);
			}
		}
		return localArrayList;
	}

    public void setPropertyName(Operation paramOperation, String paramString)
    {
    }

    /**
     * A null name unapplies JavaProfile::Property; otherwise the stereotype is applied. As with
     * the other valued setters, the finally block writes "name" even after the catch returns.
     */
    public static void setPropertyNameValue(Operation paramOperation, Stereotype paramStereotype, String paramString)
    {
      if (paramStereotype == null) {
		paramStereotype = paramOperation.getApplicableStereotype("JavaProfile::Property");
      }

      if (paramStereotype == null) {
        return;
      }

      try
      {
        if (paramString == null)
          paramOperation.unapplyStereotype(paramStereotype);
        else
          paramOperation.applyStereotype(paramStereotype);
      }
      catch (IllegalArgumentException localIllegalArgumentException) {
        localIllegalArgumentException.printStackTrace();
        return;
      }
      finally {
        if (paramString != null)
          paramOperation.setValue(paramStereotype, "name", paramString);
      }
    }

	public String getPropertyName(Operation paramOperation) {
		if (this.propertyStereotype == null) {
			this.propertyStereotype = paramOperation.getApplicableStereotype("JavaProfile::Property");
			if (this.propertyStereotype == null) {
				throw new IllegalArgumentException("propertyStereotype");
			}
		}

		return getPropertyNameValue(paramOperation, this.propertyStereotype);
	}

	public static String getPropertyNameValue(Operation paramOperation, Stereotype paramStereotype) {
		if (paramStereotype == null) {
			paramStereotype = paramOperation.getApplicableStereotype("JavaProfile::Property");
		}

		if (paramStereotype == null) {
			return null;
		}

		// A stored value that is not a String raises IllegalStateException. An
		// IllegalArgumentException from getValue yields null instead.
		try {
			Object localObject = paramOperation.getValue(paramStereotype, "name");
			if (!(localObject instanceof String)) {
				throw new IllegalStateException("JavaProfile::Property name");
			}
			return (String)localObject;
		}
		catch (IllegalArgumentException localIllegalArgumentException) {
		}
		return null;
	}

	/**
	 * Every name gets an empty attribute map, so the sync applies and removes stereotypes without
	 * changing any attribute values. A name repeated in the string collapses to one key. Example:
	 * a string naming A and B, on an element that has B and C applied, applies A, keeps B and
	 * removes C.
	 */
	public static void applyStereotypesFromString(IProject paramIProject, Element paramElement, String paramString) {
		String[] stereotypes = HelperFactory.stereotypeString.asArray(paramString);
		Map localMap = new HashMap(stereotypes.length);
		for (int i = 0; i < stereotypes.length; ++i) {
			localMap.put(stereotypes[i], Collections.EMPTY_MAP);
		}
		syncStereotypes(paramIProject, paramElement, localMap);
	}

	/**
	 * Applies every stereotype named in the map, sets its attribute values and
	 * unapplies the stereotypes that the map no longer names.
	 */
	public static void syncStereotypes(IProject paramIProject, Element paramElement, Map appliedStereotypes) {
		// Holds the qualified names of the stereotypes now applied, as UMLModelCore reports them.
		// Names are removed as map keys claim them, so whatever is left at the end is what gets
		// unapplied.
		Set actualStereotypes = new HashSet();

		for (Iterator i = UMLModelCore.getAppliedStereotypes(paramIProject, paramElement).iterator(); i.hasNext();) {
			actualStereotypes.add(((Stereotype)i.next()).getQualifiedName());
		}

		// Keys are matched against getQualifiedName results, so they must be qualified names to
		// count as already applied.
		for (Iterator i = appliedStereotypes.keySet().iterator(); i.hasNext();) {
			String stereotypeName = (String)i.next();
			// remove returns false only for a name not currently applied, so a stereotype is
			// applied only when it is new.
			if (!(actualStereotypes.remove(stereotypeName)))
				applyStereotypeByName(paramElement, stereotypeName);

			// Attribute values are set on every named stereotype, new or existing. A Map goes in
			// directly, an IStereotypeAnnotation goes in through its property map, and any other
			// value, null included, leaves the attributes untouched.
			Object attrValues = appliedStereotypes.get(stereotypeName);
			if (attrValues instanceof Map) {
				setStereotypeAttributes(paramElement, stereotypeName, (Map)attrValues);
			}
			else if (attrValues instanceof IStereotypeAnnotation) {
				applyAnnotation(paramElement, stereotypeName, (IStereotypeAnnotation)attrValues);
			}
		}

		// Example: applied {A, B} and map {B, C} give C applied, B kept with its new values, and A
		// left in the set and unapplied here.
		for (Iterator i = actualStereotypes.iterator(); i.hasNext();)
			unapplyStereotypeByName(paramElement, (String)i.next());
	}

	
	/**
	 * Behaves exactly like syncStereotypes, so stereotypes the map leaves out are removed too.
	 */
	public static void applyStereotypeMap(IProject paramIProject, Element paramElement, Map appliedStereotypes) {
		syncStereotypes(paramIProject, paramElement, appliedStereotypes);
	}
	
	/**
	 * Same lazy lookup and throwing rule as setDeprecated, here for JavaProfile::Transient.
	 */
	public void setTransient(Element element, boolean paramBoolean)
	{
		if (this.transientStereotype == null) {
			this.transientStereotype = element.getApplicableStereotype("JavaProfile::Transient");
			if (this.transientStereotype == null) {
				throw new IllegalArgumentException("transientStereotype");
			}
		}
		setTransientApplied(element, this.transientStereotype, paramBoolean);
	}

	public static void setTransientApplied(Element element, Stereotype paramStereotype, boolean paramBoolean) {
		if (paramStereotype == null) {
			paramStereotype = element.getApplicableStereotype("JavaProfile::Transient");
		}
		setStereotypeApplied(element, paramStereotype, paramBoolean);
	}

	public boolean isTransient(Element element) {
		if (this.transientStereotype == null) {
			this.transientStereotype = element.getApplicableStereotype("JavaProfile::Transient");
			if (this.transientStereotype == null) {
				throw new IllegalArgumentException("transientStereotype");
			}
		}
		return isTransientApplied(element, this.transientStereotype);
	}

	public static boolean isTransientApplied(Element element, Stereotype paramStereotype) {
		if (paramStereotype == null) {
			paramStereotype = element.getApplicableStereotype("JavaProfile::Transient");
		}
		return isStereotypeApplied(element, paramStereotype);
	}

	/**
	 * Same lazy lookup and throwing rule as the other flag setters, here for
	 * JavaProfile::UserDefined.
	 */
	public void setUserDefined(Element element, boolean paramBoolean) {
		if (this.userDefinedStereotype == null) {
			this.userDefinedStereotype = element.getApplicableStereotype("JavaProfile::UserDefined");
			if (this.userDefinedStereotype == null) {
				throw new IllegalArgumentException("userDefinedStereotype");
			}
		}
		setUserDefinedApplied(element, this.userDefinedStereotype, paramBoolean);
	}

	public static void setUserDefinedApplied(Element element, Stereotype paramStereotype, boolean paramBoolean) {
		if (paramStereotype == null) {
			paramStereotype = element.getApplicableStereotype("JavaProfile::UserDefined");
		}
		setStereotypeApplied(element, paramStereotype, paramBoolean);
	}

	public boolean isUserDefined(Element element) {
		if (this.userDefinedStereotype == null) {
			this.userDefinedStereotype = element.getApplicableStereotype("JavaProfile::UserDefined");
			if (this.userDefinedStereotype == null) {
				throw new IllegalArgumentException("userDefinedStereotype");
			}
		}
		return isUserDefinedApplied(element, this.userDefinedStereotype);
	}

	public static boolean isUserDefinedApplied(Element element, Stereotype paramStereotype) {
		if (paramStereotype == null) {
			paramStereotype = element.getApplicableStereotype("JavaProfile::UserDefined");
		}
		return isStereotypeApplied(element, paramStereotype);
	}

	/**
	 * Same lazy lookup and throwing rule as the other flag setters, here for
	 * JavaProfile::Volatile.
	 */
	public void setVolatile(Element element, boolean paramBoolean) {
		if (this.volatileStereotype == null) {
			this.volatileStereotype = element.getApplicableStereotype("JavaProfile::Volatile");
			if (this.volatileStereotype == null) {
				throw new IllegalArgumentException("volatileStereotype");
			}
		}
		setVolatileApplied(element, this.volatileStereotype, paramBoolean);
	}

	public static void setVolatileApplied(Element element, Stereotype paramStereotype, boolean paramBoolean) {
		if (paramStereotype == null) {
			paramStereotype = element.getApplicableStereotype("JavaProfile::Volatile");
		}
		setStereotypeApplied(element, paramStereotype, paramBoolean);
	}

	public boolean isVolatile(Element element) {
		if (this.volatileStereotype == null) {
			this.volatileStereotype = element.getApplicableStereotype("JavaProfile::Volatile");
			if (this.volatileStereotype == null) {
				throw new IllegalArgumentException("volatileStereotype");
			}
		}
		return isVolatileApplied(element, this.volatileStereotype);
	}

	public static boolean isVolatileApplied(Element element, Stereotype paramStereotype) {
		if (paramStereotype == null) {
			paramStereotype = element.getApplicableStereotype("JavaProfile::Volatile");
		}
		return isStereotypeApplied(element, paramStereotype);
	}

	/**
	 * A name the element cannot take resolves to null and does nothing. An
	 * IllegalArgumentException from applyStereotype is dropped.
	 */
	public static void applyStereotypeByName(Element paramElement, String paramString) {
		Stereotype localStereotype = paramElement.getApplicableStereotype(paramString);
		if (localStereotype != null)
			try {
				paramElement.applyStereotype(localStereotype);
			}
			catch (IllegalArgumentException localIllegalArgumentException) {
			}
	}

	/**
	 * A LinkedHashMap keeps insertion order, so maps built from a stereotype collection keep that
	 * collection's order.
	 */
	public static Map<String,Map<String,Object>> newStereotypeMap() {
		return new LinkedHashMap<String,Map<String,Object>>();
	}

	/**
	 * Reads each non-association attribute by name into a HashMap, so attribute order is not kept.
	 */
	public static Map collectAttributeValues(Element paramElement, Stereotype paramStereotype) {
		HashMap localHashMap = new HashMap();
		Iterator stereoTypeProperties = paramStereotype.getAttributes().iterator();
		while (stereoTypeProperties.hasNext()) {
			Property srcAttr = (Property)stereoTypeProperties.next();
			if (srcAttr.getAssociation() != null)
				continue;
			Object attrValue = paramElement.getValue(paramStereotype, srcAttr.getName());
			// NamedElement values, such as enumeration literals, are reduced to their names. That
			// is the form setStereotypeAttributes reads back through getOwnedLiteral.
			if (attrValue instanceof NamedElement)
				attrValue = ((NamedElement)attrValue).getName();
			localHashMap.put(srcAttr.getName(), attrValue);
		}

		return localHashMap;
	}

	/**
	 * The result has the shape syncStereotypes accepts, qualified name to attribute map. Feeding
	 * it back applies the same stereotypes with the same values.
	 */
	public static Map collectStereotypeValues(Element paramElement, Collection stereotypes) {
		Map localMap = newStereotypeMap();
		for (Iterator i = stereotypes.iterator(); i.hasNext();) {
			Stereotype stereotype = (Stereotype)i.next();
			localMap.put(stereotype.getQualifiedName(), collectAttributeValues(paramElement, stereotype));
		}
		return localMap;
	}

	public static String[] getStereotypeNames(IProject paramIProject, Element paramElement) {
		Collection stereotypes = UMLModelCore.getAppliedStereotypes(paramIProject, paramElement);
		ArrayList stereotypeList = new ArrayList();
		for(Iterator i=stereotypes.iterator();i.hasNext();)
		{
			Stereotype stereotype=(Stereotype)i.next();
			stereotypeList.add(stereotype.getQualifiedName());	
		}
		// Names keep the order UMLModelCore.getAppliedStereotypes returns.
		return (String[])stereotypeList.toArray(new String[stereotypeList.size()]);
	}

	/**
	 * Joins the qualified names with HelperFactory.stereotypeString, the helper
	 * applyStereotypesFromString uses to split them.
	 */
	public static String getStereotypeNamesAsString(IProject paramIProject, Element paramElement) {
		Collection stereotypes = UMLModelCore.getAppliedStereotypes(paramIProject, paramElement);
		ArrayList localArrayList = new ArrayList();
		for(Iterator i=stereotypes.iterator();i.hasNext();)
		{
			Stereotype stereotype=(Stereotype)i.next();
			localArrayList.add(stereotype.getQualifiedName());	
		}
		
		return HelperFactory.stereotypeString.merge(localArrayList);
	}

	/**
	 * Joins each stereotype's keyword rather than its qualified name, in the collection's
	 * iteration order.
	 */
	public static String getStereotypeKeywords(Collection stereoTypes) {
		ArrayList keywords = new ArrayList();
		for(Iterator i = stereoTypes.iterator();i.hasNext();)
		{
			Stereotype stereotype=(Stereotype)i.next();
			keywords.add(stereotype.getKeyword());	
		}
		return HelperFactory.stereotypeString.merge(keywords);
	}

	/**
	 * Looks the name up among the stereotypes already applied, so a name that is not applied is a
	 * no-op.
	 */
	public static void unapplyStereotypeByName(Element paramElement, String paramString) {
		Stereotype stereotype = paramElement.getAppliedStereotype(paramString);
		if (stereotype == null) return;
		try {
			paramElement.unapplyStereotype(stereotype);
		}
		catch (IllegalArgumentException localIllegalArgumentException) {
		}
	}

	/**
	 * Shared by every flag setter: true applies and false unapplies. A null stereotype does
	 * nothing, and an IllegalArgumentException from UML2 is dropped.
	 */
	public static void setStereotypeApplied(Element paramElement, Stereotype paramStereotype, boolean paramBoolean)
	{
		if (paramStereotype == null) {
			return;
		}
		try
		{
			if (paramBoolean)
				paramElement.applyStereotype(paramStereotype);
			else
				paramElement.unapplyStereotype(paramStereotype);
		}
		catch (IllegalArgumentException localIllegalArgumentException)
		{
		}
	}

	/**
	 * A null stereotype reads as false, so a flag that cannot be resolved counts as not set.
	 */
	public static boolean isStereotypeApplied(Element paramElement, Stereotype paramStereotype)
	{
		if (paramStereotype == null) {
			return false;
		}

		return paramElement.isStereotypeApplied(paramStereotype);
	}

	/**
	 * Its only caller, getJavaTypeValue, already returns early on null. A non-String value raises
	 * IllegalStateException, while an IllegalArgumentException from getValue gives null.
	 */
	private static String getStereotypeStringValue(Element paramElement, Stereotype paramStereotype, String paramString)
	{
		if (paramStereotype == null) {
			throw new IllegalArgumentException("stereotype");
		}

		try
		{
			Object localObject = paramElement.getValue(paramStereotype, paramString);
			if (!(localObject instanceof String)) {
				throw new IllegalStateException(paramStereotype + " " + paramString);
			}
			return (String)localObject;
		}
		catch (IllegalArgumentException localIllegalArgumentException)
		{
		}
		return null;
	}

	private static void applyAnnotation(Element element, String typeName, IStereotypeAnnotation annotation) {
		setStereotypeAttributes(element, typeName, annotation.getProperty());
	}

	/**
	 * Works only on a stereotype already applied to the element, which is why syncStereotypes
	 * applies before setting values. Unknown attribute names are skipped. Attributes typed neither
	 * Enumeration nor PrimitiveType are never written.
	 */
	private static void setStereotypeAttributes(Element element, String paramString, Map paramMap) {
		Stereotype stereotype = element.getAppliedStereotype(paramString);
		if (stereotype == null) {
			return;
		}
		for (Iterator i = paramMap.keySet().iterator(); i.hasNext();) {
			String attributeName = (String)i.next();
			Object attrValue = paramMap.get(attributeName);
			Property stereoTypeProperty = stereotype.getAttribute(attributeName, null);
			if (stereoTypeProperty == null) {
				continue;
			}
			Type classType = stereoTypeProperty.getType();
			if ((classType instanceof Enumeration )) {
				Enumeration enumeration = (Enumeration)classType;
				// The value is cast to String and taken as a literal name, the form
				// collectAttributeValues produces.
				element.setValue(stereotype, attributeName, enumeration.getOwnedLiteral((String)attrValue));
			}
			else if ((classType instanceof PrimitiveType )) {
				// Looks for an attribute named after the stereotype itself with this primitive
				// type. When there is none, the value is stored as given.
				Property prop = stereotype.getAttribute(stereotype.getName(),classType);
				if (prop == null) {
					element.setValue(stereotype, attributeName, attrValue);
					continue;
				}
				// That attribute's upper bound decides the form. Anything other than 1, including
				// unlimited, wraps the value in a one-element list. For example, Integer 5 is
				// stored as a list holding 5, while "[5]" becomes a list holding the string "5".
				if (prop.getUpper() != 1) {
					ArrayList<Object> val = new ArrayList<Object>();
					// a multi-valued attribute takes the text between the brackets as its single value
					if (attrValue.toString().indexOf('[') != -1)
						attrValue = attrValue.toString().substring(attrValue.toString().indexOf('[')+1,attrValue.toString().indexOf(']'));
					val.add(attrValue);
					element.setValue(stereotype, attributeName, val);
				}
				else {
					element.setValue(stereotype, attributeName, attrValue);
				}
			}
		}
	}

	/**
	 * The check is collection membership on the model's own stereotype list.
	 */
	public static boolean hasStereotype(StereotypedModel paramStereotypedModel, Stereotype paramStereotype)
	{
		return paramStereotypedModel.getStereotypes().contains(paramStereotype);
	}

}
