package com.lorsator.uml.diagram;

import java.util.Locale;

/**
 * Derive a useful string representation for a given value of type <code>T</code>.
 *
 * @param <T> attribute value type
 */
public interface ValueStringRepresenter<T> {

	/**
	 * Produce the string representation for the designated value.
	 * May yield the same result as {@link Object#toString} does for instances of
	 * type T.
	 *
	 * @param value
	 *            attribute value to be converted to a string. May be
	 *            <code>null</code>.
	 * @return the string representation of <code>value</code>.
	 */
	String represent(T value);

	/**
	 * Produce a localized string representation for the designated value.
	 *
	 * @param value
	 *            attribute value to be converted to a string. May be
	 *            <code>null</code>.
	 * @param locale
	 *            the Java {@link Locale} targeted by the string representation.
	 * @return a localized string representation of <code>value</code>.
	 */
	String representLocalized(T value, Locale locale);

	/**
	 * Shared instance usable for any value type.
	 */
	static ValueStringRepresenter DEFAULT = new ValueStringRepresenter.DefaultValueStringRepresenter();

	/**
	 * Fallback representer: toString for non-null values, the text "null" otherwise.
	 */
	static class DefaultValueStringRepresenter implements ValueStringRepresenter<Object> {

		public String represent(Object value) {
			return value == null ? "null" : value.toString();
		}

		public String representLocalized(Object value, Locale locale) {
			// The locale is ignored, so the localized form always equals represent(value).
			return represent(value);
		}
	}

}
