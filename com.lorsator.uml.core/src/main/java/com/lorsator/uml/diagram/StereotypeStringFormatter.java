/*
 * Converts between an array or collection of stereotype names and the comma-separated string.
 * Every name passes through format, so trimming and the null-to-empty rule apply in both
 * directions. Names that are empty after trimming are skipped both when splitting and when
 * merging. The two merge methods differ only in their input and in the first one's exclusion of
 * one name.
 */
package com.lorsator.uml.diagram;

import com.pelteno.uml2.helpers.IStereotypeStringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Reads and writes the one-line form of a list of stereotypes: names separated by commas, as the
 * labels show them between guillemets ("a,b"). Blanks around a name are not kept and empty names
 * are dropped, so "" gives an empty array.
 */
public class StereotypeStringFormatter implements IStereotypeStringHelper {

	private static final String SEPARATOR = ",";

	public String[] asArray(String string) {
		List names = new ArrayList();
		if (string != null) {
			// For example, " a , ,b " splits into " a ", " " and "b ", which gives {"a","b"}.
			String[] parts = string.split(SEPARATOR);
			for (int i = 0; i < parts.length; ++i) {
				String name = format(parts[i]);
				if (name.length() != 0) {
					names.add(name);
				}
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * A null stereotype gives "".
	 */
	public String format(String value) {
		return value == null ? "" : value.trim();
	}

	/**
	 * The stereotype named taggedStereoType (the one that only carries tagged values) is left out
	 * of the string.
	 */
	public String merge(String[] value, String taggedStereoType) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < value.length; ++i) {
			String name = format(value[i]);
			// Compared after trimming; a null taggedStereoType never matches, so then nothing is
			// excluded.
			if (name.length() == 0 || name.equals(taggedStereoType)) {
				continue;
			}
			// A separator is added only after something has been written, so skipped names never
			// leave a leading or doubled comma.
			if (buf.length() != 0) {
				buf.append(SEPARATOR);
			}
			buf.append(name);
		}
		return buf.toString();
	}

	public String merge(Collection value) {
		StringBuffer buf = new StringBuffer();
		for (Iterator i = value.iterator(); i.hasNext();) {
			Object next = i.next();
			// Elements that are not strings are merged by their toString; null elements become
			// empty and are skipped.
			String name = format(next == null ? null : next.toString());
			if (name.length() == 0) {
				continue;
			}
			if (buf.length() != 0) {
				buf.append(SEPARATOR);
			}
			buf.append(name);
		}
		return buf.toString();
	}
}
