/*
 * Collects the abstract methods a type still needs from a supertype's hierarchy, optionally lets
 * the user narrow the list, and writes each method as source text. All method matching goes
 * through sameSignature, which compares names and simple parameter type names only. createStub
 * writes the text, using typeName to resolve and shorten type names and defaultValue for the
 * return statement. The helpers getLineDelimiterUsed, getIndentUsed and formatCode stand apart
 * from this path and let a caller fit the stubs into an existing unit.
 */
package com.lorsator.uml.util.jdt.internal;

import com.lorsator.uml.util.jdt.ImportsStructure;
import com.lorsator.uml.util.jdt.OverrideMethodQuery;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.ISourceReference;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.formatter.IndentManipulation;
import org.eclipse.jdt.internal.corext.codemanipulation.CodeGenerationSettings;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;

/**
 * Generates the source of method stubs: for the methods a type inherits from a supertype without
 * implementing them, and the layout helpers to put them into the type.
 */
public class StubUtility {

	/**
	 * Returns the stubs of the abstract methods of the supertype (and of its own supertypes) that
	 * the type does not implement yet.
	 * 
	 * @param type
	 *            the type the stubs are for
	 * @param supertype
	 *            the supertype whose methods are implemented
	 * @param isSubType
	 *            true when the supertype is a class being extended, false for an interface
	 * @param settings
	 *            the code generation settings; with <code>createComments</code>, each stub gets a
	 *            comment telling which method it implements
	 * @param query
	 *            asks the user which methods get a stub; null to take them all
	 * @param imports
	 *            adds the imports the stubs need and gives the names to write the types with; null
	 *            to write the types with their qualified names
	 * @return the source of each stub, or null when the user cancelled the query
	 */
	public static String[] evalUnimplementedMethods(IType type, IType supertype, boolean isSubType,
			CodeGenerationSettings settings, OverrideMethodQuery query, ImportsStructure imports,
			IProgressMonitor monitor) throws CoreException {
		List<IMethod> unimplemented = new ArrayList<IMethod>();
		// The hierarchy holds supertype itself and every class and interface above it.
		ITypeHierarchy hierarchy = supertype.newSupertypeHierarchy(monitor);
		IType[] types = hierarchy.getAllTypes();
		for (int i = 0; i < types.length; i++) {
			IMethod[] methods = types[i].getMethods();
			for (int j = 0; j < methods.length; j++) {
				IMethod method = methods[j];
				// A method is kept when it is abstract where it is declared, the target type does
				// not declare it, no class from supertype upward gives it a body, and no method
				// with the same signature is kept already. For example, a method declared in two
				// interfaces yields only one stub, taken from the first type listed.
				if (isAbstract(types[i], method) && !isImplemented(type, method)
						&& !isImplementedInSuperclasses(hierarchy, supertype, method) && !contains(unimplemented, method)) {
					unimplemented.add(method);
				}
			}
		}
		IMethod[] candidates = unimplemented.toArray(new IMethod[unimplemented.size()]);
		IMethod[] chosen = candidates;
		// The query is skipped when there is nothing to choose, so an empty candidate list yields
		// an empty array, never null.
		if (query != null && candidates.length > 0) {
			chosen = query.select(candidates, type);
			if (chosen == null) {
				return null;
			}
		}
		String[] stubs = new String[chosen.length];
		for (int i = 0; i < chosen.length; i++) {
			stubs[i] = createStub(chosen[i], settings, imports);
		}
		return stubs;
	}

	private static boolean isAbstract(IType declaringType, IMethod method) throws JavaModelException {
		int flags = method.getFlags();
		// Constructors, static methods and private methods never need stubs.
		if (method.isConstructor() || Flags.isStatic(flags) || Flags.isPrivate(flags)) {
			return false;
		}
		// Interface methods are abstract without the modifier, so only default methods are
		// excluded; class methods need the abstract flag.
		if (declaringType.isInterface()) {
			return !Flags.isDefaultMethod(flags);
		}
		return Flags.isAbstract(flags);
	}

	/**
	 * True when the type declares a method of the same name with parameters of the same simple
	 * type names.
	 */
	private static boolean isImplemented(IType type, IMethod method) throws JavaModelException {
		IMethod[] methods = type.getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (sameSignature(methods[i], method)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the nearest class from the supertype up that declares a method of the same
	 * signature declares it with a body.
	 */
	private static boolean isImplementedInSuperclasses(ITypeHierarchy hierarchy, IType supertype, IMethod method)
			throws JavaModelException {
		// An interface supertype has no superclass chain to search, so the walk is skipped and the
		// method counts as unimplemented.
		IType current = supertype.isInterface() ? null : supertype;
		while (current != null) {
			IMethod[] methods = current.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (sameSignature(methods[i], method)) {
					// The nearest declaring class decides. Example: with B extends A, where A
					// declares foo abstract and B declares foo with a body, the walk starts at B,
					// finds B's foo first and returns true.
					return !Flags.isAbstract(methods[i].getFlags());
				}
			}
			current = hierarchy.getSuperclass(current);
		}
		return false;
	}

	private static boolean contains(List<IMethod> methods, IMethod method) {
		for (IMethod other : methods) {
			if (sameSignature(other, method)) {
				return true;
			}
		}
		return false;
	}

	private static boolean sameSignature(IMethod a, IMethod b) {
		// Return types and exceptions are ignored, and parameter types are compared by simple
		// name. So "QString;" matches "Ljava.lang.String;" because both give "String", and
		// same-named types from different packages also match.
		if (!a.getElementName().equals(b.getElementName())) {
			return false;
		}
		String[] pa = a.getParameterTypes();
		String[] pb = b.getParameterTypes();
		if (pa.length != pb.length) {
			return false;
		}
		for (int i = 0; i < pa.length; i++) {
			if (!Signature.getSimpleName(Signature.toString(pa[i])).equals(Signature.getSimpleName(Signature.toString(pb[i])))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The source of a public stub of the method: its body returns the default value of the return
	 * type.
	 */
	private static String createStub(IMethod method, CodeGenerationSettings settings, ImportsStructure imports)
			throws JavaModelException {
		IType declaringType = method.getDeclaringType();
		StringBuffer buffer = new StringBuffer();
		// A null settings object means no comment. The @see names the declaring type and the
		// method, without its parameters.
		if (settings != null && settings.createComments) {
			buffer.append("/**\n * @see ").append(declaringType.getFullyQualifiedName('.')).append('#') //$NON-NLS-1$
					.append(method.getElementName()).append("\n */\n"); //$NON-NLS-1$
		}
		String returnType = typeName(method.getReturnType(), declaringType, imports);
		// Every stub is public, whatever the visibility of the method it implements.
		buffer.append("public ").append(returnType).append(' ').append(method.getElementName()).append('('); //$NON-NLS-1$
		String[] parameterTypes = method.getParameterTypes();
		String[] parameterNames = method.getParameterNames();
		for (int i = 0; i < parameterTypes.length; i++) {
			if (i > 0) {
				buffer.append(", "); //$NON-NLS-1$
			}
			buffer.append(typeName(parameterTypes[i], declaringType, imports)).append(' ').append(parameterNames[i]);
		}
		buffer.append(')');
		String[] exceptions = method.getExceptionTypes();
		for (int i = 0; i < exceptions.length; i++) {
			buffer.append(i == 0 ? " throws " : ", ").append(typeName(exceptions[i], declaringType, imports)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Lines end in "\n" whatever the unit uses. For void, defaultValue gives null, which
		// leaves the body empty.
		buffer.append(" {\n"); //$NON-NLS-1$
		String returnValue = defaultValue(method.getReturnType());
		if (returnValue != null) {
			buffer.append("return ").append(returnValue).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return buffer.append("}").toString(); //$NON-NLS-1$
	}

	/**
	 * The name to write the type of the given signature with: the qualified name, or the name the
	 * imports give for it.
	 */
	private static String typeName(String signature, IType context, ImportsStructure imports) throws JavaModelException {
		// Resolves the signature against the method's declaring type; when that fails, the name is
		// written as the signature spells it, so "QFoo;" becomes "Foo".
		String qualified = JavaModelUtil.getResolvedTypeName(signature, context);
		if (qualified == null) {
			qualified = Signature.toString(signature);
		}
		// Without imports, or for a name with no package such as a primitive, the name is used as
		// it is.
		if (imports == null || qualified.indexOf('.') < 0) {
			return qualified;
		}
		// The dimensions come from the signature and any brackets are cut from the name, so only
		// the element type goes through imports.transform. For example, "[[Ljava.util.List;" gives
		// the element "java.util.List", and two "[]" are added back after it.
		int dimensions = Signature.getArrayCount(signature);
		String element = qualified;
		int bracket = element.indexOf('[');
		if (bracket > 0) {
			element = element.substring(0, bracket);
		}
		StringBuffer name = new StringBuffer(imports.transform(element));
		for (int i = 0; i < dimensions; i++) {
			name.append("[]"); //$NON-NLS-1$
		}
		return name.toString();
	}

	/**
	 * The value a method with this return type signature returns by default; null for void.
	 */
	public static String defaultValue(String returnTypeSignature) {
		// Arrays are checked first because their signature starts with '[' rather than the
		// element's letter.
		if (Signature.getArrayCount(returnTypeSignature) > 0) {
			return "null"; //$NON-NLS-1$
		}
		// The first character names the type: "I" gives "0", "Z" gives "false" and "V" gives null.
		// Class types and type variables fall to the default and give "null".
		switch (returnTypeSignature.charAt(0)) {
		case Signature.C_VOID:
			return null;
		case Signature.C_BOOLEAN:
			return "false"; //$NON-NLS-1$
		case Signature.C_BYTE:
		case Signature.C_CHAR:
		case Signature.C_SHORT:
		case Signature.C_INT:
		case Signature.C_LONG:
		case Signature.C_FLOAT:
		case Signature.C_DOUBLE:
			// "0" compiles for every numeric primitive, including byte, short and char, because a
			// constant int that fits may be narrowed.
			return "0"; //$NON-NLS-1$
		default:
			return "null"; //$NON-NLS-1$
		}
	}

	/**
	 * The line delimiter the compilation unit of the element uses.
	 */
	public static String getLineDelimiterUsed(IJavaElement element) throws JavaModelException {
		IOpenable openable = element.getOpenable();
		if (openable instanceof ICompilationUnit) {
			return ((ICompilationUnit) openable).findRecommendedLineSeparator();
		}
		// Elements outside a compilation unit, such as those in class files, fall back to the
		// platform separator.
		return System.getProperty("line.separator"); //$NON-NLS-1$
	}

	/**
	 * The number of indentation units of the line the element starts on.
	 */
	public static int getIndentUsed(IJavaElement element) throws JavaModelException {
		if (!(element instanceof ISourceReference)) {
			return 0;
		}
		ISourceRange range = ((ISourceReference) element).getSourceRange();
		IOpenable openable = element.getOpenable();
		// Elements without source, or outside a compilation unit, count as not indented.
		if (range == null || !(openable instanceof ICompilationUnit)) {
			return 0;
		}
		String source = ((ICompilationUnit) openable).getSource();
		int lineStart = range.getOffset();
		// Walks back from the element's first character to the start of its line; the text in
		// between is measured as indentation.
		while (lineStart > 0 && source.charAt(lineStart - 1) != '\n' && source.charAt(lineStart - 1) != '\r') {
			lineStart--;
		}
		String line = source.substring(lineStart, range.getOffset());
		// Tab width and indent width are both 4, so a tab followed by four spaces measures 2
		// units.
		return IndentManipulation.measureIndentUnits(line, 4, 4);
	}

	/**
	 * Formats the code with the Java code formatter.
	 * 
	 * @param kind
	 *            the kind of code, as {@link CodeFormatter} names it (e.g. 4 for class body
	 *            declarations)
	 * @param indent
	 *            the number of indentation units of the first line
	 * @return the formatted code, or the code itself when it cannot be formatted
	 */
	public static String formatCode(int kind, String code, int indent, String lineDelimiter) {
		TextEdit edit = ToolFactory.createCodeFormatter(null).format(kind, code, 0, code.length(), indent, lineDelimiter);
		// The formatter returns null when it cannot format the code as the given kind, and the
		// input is then returned unchanged.
		if (edit == null) {
			return code;
		}
		Document document = new Document(code);
		try {
			edit.apply(document);
		} catch (BadLocationException e) {
			return code;
		}
		return document.get();
	}
}
