/*
 * Splits one attribute text into type, bounds, name and initial value, leaving absent parts null.
 * parse trims the input, then parseSpec splits it at a type-separator colon, or reads the whole
 * text as type and bounds when it holds a non-empty bracket pair, or else reads it as name and
 * value.
 */
package com.lorsator.uml.diagram;

public class AttributeSpec
{
	private String lowerBound;
	private String upperBound;
	private String initialValue;
	private String name;
	private String type;

	public AttributeSpec()
	{
		lowerBound = null;
		upperBound = null;
		initialValue = null;
		name = null;
		type = null;
	}

	public static AttributeSpec parse(String spec)
	{
		AttributeSpec attributeSpec = new AttributeSpec();
		attributeSpec.parseSpec(spec.trim());
		return attributeSpec;
	}

	public String getLowerBound()
	{
		return lowerBound;
	}

	public String getUpperBound()
	{
		return upperBound;
	}

	public String getInitialValue()
	{
		return initialValue;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * Yields the colon's index only if it comes no later than the first '(', no '=' precedes it,
	 * and the text between it and any later '=' is non-blank; otherwise -1.
	 */
	private int findTypeSeparator(String spec)
	{
		int op = spec.indexOf('(');
		int sep = spec.indexOf(':');
		if (sep != -1 && sep <= op)
		{
			int assign = spec.indexOf('=');
			if (assign == -1)
				return sep;
			if (assign < sep)
				return -1;
			String s = spec.substring(sep + 1, assign).trim();
			if (s.equals(""))
				return -1;
			else
				return sep;
		}
		else
			return -1;
	}

	/**
	 * For "int[0][*]" the type ends at the first '[' and is "int", and the first pair gives
	 * lowerBound "0". A '*' after that pair takes upperBound from the next pair, while a '*'
	 * before it makes the first pair the upper bound.
	 */
	private void parseTypeAndBounds(String spec)
	{
		int ib = spec.indexOf(' ');
		if (ib == -1)
			ib = spec.indexOf('[');
		if (ib == -1)
		{
			type = spec.trim();
			return;
		}
		if (ib > 0)
			type = spec.substring(0, ib).trim();
		int r = spec.indexOf(']');
		if (r == -1)
			return;
		int l = spec.lastIndexOf('[', r);
		int sub = spec.indexOf('*');
		if (sub == -1)
			lowerBound = spec.substring(l + 1, r);
		else if (sub > l)
		{
			lowerBound = spec.substring(l + 1, r);
			r = spec.indexOf(']', r + 1);
			if (r == -1)
				return;
			l = spec.lastIndexOf('[', r);
			upperBound = spec.substring(l + 1, r);
		}
		else
			upperBound = spec.substring(l + 1, r);
	}

	/**
	 * With no '=', the whole text becomes initialValue and name stays null; "x := 5" gives name
	 * "x" and value "5".
	 */
	private void parseNameAndValue(String spec)
	{
		int idx = spec.indexOf('=');
		if (idx != -1)
		{
			String s = spec.substring(0, idx).trim();
			if (s.endsWith(":"))
				s = s.substring(0, s.length() - 1).trim();
			name = s;
			spec = spec.substring(idx + 1).trim();
		}
		initialValue = spec.trim();
	}

	private boolean hasMultiplicity(String aSpec)
	{
		// Empty brackets such as "[]" do not count.
		int index = aSpec.indexOf(']');
		if (index == -1)
			return false;
		int preceedingIndex = aSpec.lastIndexOf('[', index) + 1;
		if (preceedingIndex != index)
			return true;
		return false;
	}

	private void parseSpec(String aSpec)
	{
		int i = findTypeSeparator(aSpec);
		if (i != -1)
		{
			parseTypeAndBounds(aSpec.substring(0, i).trim());
			parseNameAndValue(aSpec.substring(i + 1).trim());
		}
		else if (hasMultiplicity(aSpec))
			parseTypeAndBounds(aSpec);
		else
			parseNameAndValue(aSpec);
	}
}
