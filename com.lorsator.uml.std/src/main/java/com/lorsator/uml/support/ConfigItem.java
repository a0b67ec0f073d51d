package com.lorsator.uml.support;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a configuration item and associated settings.
 * 
 */
public class ConfigItem implements Cloneable
{
	private String label;
	private String id;
	private String type;
	private Object value;
	private String defaultValue;
	private boolean used;
	private boolean mandatory;

	public ConfigItem()
	{
	}

	/**
	 * Arguments are stored as given, nulls included. The getters substitute defaults when the item
	 * is read.
	 */
	public ConfigItem(String id, String label, String type, Object value, String defaultValue, boolean used, boolean mandatory)
	{
		this.id = id;
		this.label = label;
		this.type = type;
		this.used = used;
		this.value = value;
		this.defaultValue = defaultValue;
		this.mandatory = mandatory;
	}

	/**
	 * getLabel never returns null, so items with a null label sort as if labelled "".
	 */
	public static final Comparator LABEL_COMPARATOR = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			ConfigItem i1 = (ConfigItem)o1;
			ConfigItem i2 = (ConfigItem)o2;
			return i1.getLabel().compareTo(i2.getLabel());
		}
	};

	/** Holds the type. */
	public static final String TYPE_TEXT = "TEXT";
	public static final String TYPE_FIXED = "FIXED";
	public static final String TYPE_DIRECTORY = "DIRECTORY";
	public static final String TYPE_FILE = "FILE";
	public static final String TYPE_NONE = "NONE";

	/** Holds the XML element name. */
	public static final String ID = "id";
	public static final String LABEL = "label";
	public static final String TYPE = "type";
	public static final String VALUE = "value";
	public static final String DEFAULT = "default";
	public static final String DESCRIPTION = "description";
	public static final String USED = "used";
	public static final String MANDATORY = "mandatory";

	/**
	 * Sets the default value. The default user value.
	 * 
	 * @param defaultValue
	 *            the defaultValue to set
	 */
	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	/**
	 * Returns the default value. If the default vaue has not been set an empty string is returned.
	 * 
	 * @return <code>String</code>
	 * @see ConfigItem#setDefaultValue(String)
	 */
	public String getDefaultValue()
	{
		if (defaultValue == null)
		{
			return "";
		} else
		{
			return defaultValue;
		}
	}

	/**
	 * Sets the identifier. This is used as a unique key for reference.
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * Returns the id.
	 * 
	 * @return the id
	 * @see ConfigItem#setId(String)
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Sets the label. This is used directly with the GUI control.
	 * 
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * Returns the label.
	 * 
	 * @return the label
	 * @see ConfigItem#setLabel(String)
	 */
	public String getLabel()
	{
		if (label == null)
		{
			return "";
		} else
		{
			return label;
		}
	}

	/**
	 * @param mandatory
	 *            the mandatory to set
	 */
	public void setMandatory(boolean mandatory)
	{
		this.mandatory = mandatory;
	}

	/**
	 * Sets the type. This is used to determine the type of GUI control.
	 * 
	 * @param type
	 *            the type to set
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Returns the type.
	 * 
	 * @return the type
	 * @see ConfigItem#setType(String)
	 */
	public String getType()
	{
		if (type == null)
		{
			return TYPE_NONE;
		} else
		{
			return type;
		}
	}

	/**
	 * @param used
	 *            the used to set
	 */
	public void setUsed(boolean used)
	{
		this.used = used;
	}

	/**
	 * Returns the used. This defines if this config item is used.
	 * 
	 * @return the used
	 * @see ConfigItem#setUsed(boolean)
	 */
	public boolean isUsed()
	{
		return used;
	}

	/**
	 * Sets the value. Typically the persisted user value.
	 * 
	 * @param value
	 *            the value to set
	 */
	public void setValue(Object value)
	{
		this.value = value;
	}

	/**
	 * Returns the value. This is the user defined value.
	 * 
	 * @return the value
	 * @see ConfigItem#setValue(Object)
	 */
	public Object getValue()
	{
		// Like getLabel and getDefaultValue, this hides null behind "". equals compares the raw
		// fields, though, so an item holding null is not equal to one holding "".
		if (value == null)
		{
			return "";
		}
		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
		try
		{
			// This is a shallow copy, so the value object is shared between the clone and the
			// original.
			return super.clone();
		} catch (CloneNotSupportedException ex)
		{
			// The class implements Cloneable, so this exception is not expected. It is turned into
			// an Error so clone needs no throws clause.
			throw new Error(ex.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof ConfigItem)
		{
			ConfigItem item = (ConfigItem)obj;
			boolean bEqual = true;
			// Every field takes part, including value and defaultValue. Plain &= evaluates all the
			// comparisons even after one fails.
			bEqual &= this.mandatory == item.mandatory;
			bEqual &= this.used == item.used;
			bEqual &= valuesEqual(this.id, item.id);
			bEqual &= valuesEqual(this.label, item.label);
			bEqual &= valuesEqual(this.type, item.type);
			bEqual &= valuesEqual(this.value, item.value);
			bEqual &= valuesEqual(this.defaultValue, item.defaultValue);
			return bEqual;
		}
		return false;
	}

	public static ConfigItem findById(List list, String id)
	{
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			ConfigItem item = (ConfigItem)iter.next();
			// The first item whose id equals the argument is returned. A null argument never
			// matches.
			if (item.getId().equals(id))
			{
				return item;
			}
		}
		return null;
	}

	/**
	 * Two nulls count as equal, and a single null never equals a non-null value.
	 */
	private boolean valuesEqual(Object a, Object b)
	{
		if (a == null && b == null)
		{
			return true;
		} else if (a != null && b != null)
		{
			return a.equals(b);
		} else
		{
			return false;
		}
	}
}
