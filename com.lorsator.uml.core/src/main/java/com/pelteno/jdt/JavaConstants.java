/*
 * Holds fixed Java vocabularies and lookups over them. The public arrays feed choice lists, while
 * the private lists back isPrimitiveType and getKeywordsList. Both default-value methods reduce
 * their input to one signature character and share getPrimitiveDefault to map it to a source
 * expression, so they always agree on a primitive's default.
 */
package com.pelteno.jdt;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ITypeBinding;

/**
 * Java names the dialogs and generators offer or test: visibilities, primitive types, keywords,
 * and the default values of the types.
 */
public final class JavaConstants {

	/** The root class. */
	public static final String OBJECT_CLASSNAME = "java.lang.Object"; //$NON-NLS-1$

	/**
	 * The visibilities, as the model writes them: public, protected, package and private. The
	 * dialogs match their visibility buttons to these by index.
	 */
	public static final String[] VISIBILITY_VALUES = { "public", "protected", "package", "private" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/** The labels of the visibility buttons, in the order of {@link #VISIBILITY_VALUES}. */
	public static final String[] VISIBILITY_NAMES = { "public", "protected", "package", "private" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/** The types offered for an attribute or a parameter: the primitive types and String. */
	public static final String[] PRIMITIVES = { "int", "boolean", "byte", "char", "short", "long", "float", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"double", "String" }; //$NON-NLS-1$ //$NON-NLS-2$

	/** The types offered for the return type of a method: void, then {@link #PRIMITIVES}. */
	public static final String[] RETURN_TYPE_PRIMITIVES = { "void", "int", "boolean", "byte", "char", "short", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"long", "float", "double", "String" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * The types offered as type argument of a generic type, which takes no primitive type: the
	 * wrappers of the primitive types, and String.
	 */
	public static final String[] PRIMITIVES_TYPE = { "Integer", "Boolean", "Byte", "Character", "Short", "Long", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"Float", "Double", "String" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Only the eight primitive types, with no void and no String, unlike the arrays above.
	 */
	private static final List<String> PRIMITIVE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] {
			"boolean", "byte", "char", "short", "int", "long", "float", "double" })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	/**
	 * Wrapped unmodifiable because getKeywordsList hands out this very instance, so a caller's add
	 * or remove throws UnsupportedOperationException instead of changing the list for everyone.
	 */
	private static final List<String> KEYWORDS = Collections.unmodifiableList(Arrays.asList(new String[] {
			"abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"continue", "default", "do", "double", "else", "enum", "extends", "final", "finally", "float", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long", "native", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"new", "package", "private", "protected", "public", "return", "short", "static", "strictfp", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"super", "switch", "synchronized", "this", "throw", "throws", "transient", "try", "void", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"volatile", "while", "true", "false", "null" })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private JavaConstants() {
	}

	/**
	 * The reserved words of Java, including the literals true, false and null.
	 */
	public static List<String> getKeywordsList() {
		return KEYWORDS;
	}

	/**
	 * Tells whether the name is that of a primitive type, e.g. "int"; "void" and String are not.
	 */
	public static boolean isPrimitiveType(String typeName) {
		// Matching is exact and case-sensitive by equals: "int" matches, while "Int", "Integer"
		// and "int[]" do not.
		return PRIMITIVE_TYPES.contains(typeName);
	}

	/**
	 * Tells whether the name is that of a primitive type, String not counted among them; same as
	 * {@link #isPrimitiveType(String)}.
	 */
	public static boolean isNotStringPrimitiveType(String typeName) {
		return isPrimitiveType(typeName);
	}

	/**
	 * The expression of the default value of a type, as a generated method returns it: "false"
	 * for boolean, a zero for the numeric types and char, null for any other type and for arrays.
	 * 
	 * @param typeSignature
	 *            the signature of the element type, e.g. "I" or "QString;"
	 * @param arrayLevel
	 *            the number of array dimensions of the type
	 */
	public static String getDefaultValue(String typeSignature, int arrayLevel) {
		// Only a primitive signature is one character long, so "QString;" or any array level above
		// 0 gives null before the switch. Example: ("I", 0) gives "0", ("I", 1) gives "null" and
		// ("Z", 0) gives "false".
		if (arrayLevel > 0 || typeSignature.length() != 1) {
			return "null"; //$NON-NLS-1$
		}
		return getPrimitiveDefault(typeSignature.charAt(0));
	}

	/**
	 * The expression of the default value of the given type; see
	 * {@link #getDefaultValue(String, int)}.
	 */
	public static String getDefaultExpression(ITypeBinding binding) {
		// A null binding or a reference type gives null. For a primitive binding, the first
		// character of its binary name is the signature letter the switch tests.
		if (binding == null || !binding.isPrimitive()) {
			return "null"; //$NON-NLS-1$
		}
		return getPrimitiveDefault(binding.getBinaryName().charAt(0));
	}

	/**
	 * The cases are the one-letter constants of JDT's Signature, and any other letter falls to the
	 * default and gives null.
	 */
	private static String getPrimitiveDefault(char signature) {
		switch (signature) {
		case Signature.C_BOOLEAN:
			return "false"; //$NON-NLS-1$
		case Signature.C_CHAR:
			// The doubled backslash puts the escape '\0' into the generated source, not an actual
			// NUL character.
			return "'\\0'"; //$NON-NLS-1$
		case Signature.C_FLOAT:
			// The f suffix is needed because an unsuffixed 0.0 is a double literal, which a float
			// return would reject.
			return "0.0f"; //$NON-NLS-1$
		case Signature.C_DOUBLE:
			return "0.0"; //$NON-NLS-1$
		case Signature.C_LONG:
			return "0L"; //$NON-NLS-1$
		case Signature.C_BYTE:
		// A constant 0 also suits byte and short, since Java narrows a constant that fits when it
		// is returned or assigned.
		case Signature.C_SHORT:
		case Signature.C_INT:
			return "0"; //$NON-NLS-1$
		default:
			return "null"; //$NON-NLS-1$
		}
	}
}
