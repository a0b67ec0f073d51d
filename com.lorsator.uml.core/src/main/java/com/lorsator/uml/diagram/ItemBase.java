/*
 * Turns JVM descriptor text into printable items. parse reads one type descriptor from a reader
 * and passes its text to forDescriptor, which maps it to an item printing the Java name.
 * getArgumentCount calls parse until it returns null, and primitiveName supplies the names of the
 * one-letter types. NamedType, compared by name, is the item for plain and class types.
 */
package com.lorsator.uml.diagram;

import java.io.IOException;
import java.io.StringReader;

/**
 * Base of the items read from JVM type and method descriptors: types, method signatures and
 * labelled items. It also holds the descriptor parsing they share.
 */
public class ItemBase {

	/**
	 * The type of the instance a non-static method is called on; a method signature puts it in
	 * front of the declared parameters.
	 */
	public static final ItemBase RECEIVER_TYPE = new NamedType("this");

	/**
	 * 0 for plain items; type descriptors answer 1.
	 */
	public int getSort() {
		return 0;
	}

	/**
	 * 0 for plain items; labelled items answer the priority they were given.
	 */
	public int getPriority() {
		return 0;
	}

	/**
	 * Reads one type descriptor from the reader and returns its item. When the next character
	 * starts no type (for example the ')' closing a parameter list, or the end of input), nothing
	 * is consumed and null is returned.
	 */
	public static ItemBase parse(StringReader reader) throws IOException {
		// The mark lets a failed read put back every character taken so far, so the caller sees
		// the reader unchanged.
		reader.mark(0);
		StringBuffer descriptor = new StringBuffer();
		int ch = reader.read();
		// Leading '[' characters make an array of the element type that follows.
		while (ch == '[') {
			descriptor.append((char) ch);
			ch = reader.read();
		}
		// Example: "[[I" passes two '[' characters and then 'I', giving the descriptor "[[I".
		if (ch == 'L') {
			descriptor.append((char) ch);
			// A class name runs up to and including ';'. Input that ends before it, such as
			// "Ljava/lang", resets the reader and gives null.
			do {
				ch = reader.read();
				if (ch == -1) {
					reader.reset();
					return null;
				}
				descriptor.append((char) ch);
			} while (ch != ';');
		}
		else if (ch != -1 && primitiveName((char) ch) != null) {
			// 'V' is accepted here too, since primitiveName knows it.
			descriptor.append((char) ch);
		}
		else {
			// A '[' with no element type after it also ends here, and the reset puts the '['
			// characters back as well.
			reader.reset();
			return null;
		}
		return forDescriptor(descriptor.toString());
	}

	/**
	 * Returns the item for one type descriptor: "I" prints as "int", "Ljava/lang/String;" as
	 * "java.lang.String", and an array descriptor gives a TypeDescriptor that prints the element
	 * type followed by "[]" per dimension. Any other text is kept as it is.
	 */
	public static ItemBase forDescriptor(String descriptor) {
		int n = descriptor.length();
		if (n == 0) {
			return new NamedType(descriptor);
		}
		char c = descriptor.charAt(0);
		if (c == '[') {
			return new TypeDescriptor(descriptor);
		}
		// An 'L' text without a closing ';' fails this test and is kept as it is further down.
		if (c == 'L' && descriptor.charAt(n - 1) == ';') {
			return new NamedType(descriptor.substring(1, n - 1).replace('/', '.'));
		}
		// Only single letters qualify; a longer text starting with a primitive letter, such as
		// "II", is kept as it is.
		if (n == 1 && primitiveName(c) != null) {
			return new NamedType(primitiveName(c));
		}
		return new NamedType(descriptor);
	}

	/**
	 * Counts the parameters of a method descriptor such as "(IJLjava/lang/String;)V", which has
	 * three. Each parameter counts once, whatever its size. Text before the '(' is ignored, and a
	 * descriptor without a parameter list has none.
	 */
	public static int getArgumentCount(String methodDescriptor) {
		int start = methodDescriptor.indexOf('(');
		if (start == -1) {
			return 0;
		}
		// The reader starts after '(' and parse stops at ')', because ')' starts no type, so the
		// return type is never read.
		StringReader reader = new StringReader(methodDescriptor.substring(start + 1));
		int count = 0;
		try {
			while (parse(reader) != null) {
				count++;
			}
		}
		catch (IOException e) {
			// a string reader does not fail; the count so far stands
		}
		return count;
	}

	/**
	 * The Java name of a primitive descriptor character, or null for any other character.
	 */
	private static String primitiveName(char c) {
		switch (c) {
			case 'B': return "byte";
			case 'C': return "char";
			case 'D': return "double";
			case 'F': return "float";
			case 'I': return "int";
			case 'J': return "long";
			case 'S': return "short";
			case 'Z': return "boolean";
			case 'V': return "void";
		}
		return null;
	}

	/**
	 * An item that prints as a fixed Java name.
	 */
	private static final class NamedType extends ItemBase {
		private final String name;

		NamedType(String name) {
			this.name = name;
		}

		@Override
		public boolean equals(Object obj) {
			// Equality and hash use only the name, so two items for "int" are equal whether they
			// come from parse or forDescriptor.
			return obj instanceof NamedType && ((NamedType) obj).name.equals(name);
		}

		@Override
		public int hashCode() {
			return name.hashCode();
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
