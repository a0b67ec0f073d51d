/*
 * Wraps one JDT element and answers the questions a documentation generator asks of it: modifier
 * flags, visibility, parameter list, and the field or return type both as a display string and as
 * a resolved IType. Flags are read once in the constructor, and the flag queries and getVisibility
 * call checkMember first, so non-member elements raise InvalidOperationException instead of
 * reporting false. The type methods accept only fields and methods; they turn JDT signatures into
 * readable names with Signature.toString, qualify them through TypeResolver relative to the
 * declaring type, and look them up with UMLModelHelper. JavaModelExceptions are swallowed, so
 * results may be null or partial.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.util.ArrayList;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Convenience wrapper around JDT elements to analyse elements.
 */
public class JavaElementInfo {

	private IJavaElement element;
	/**
	 * Stays 0 when the element is not a member or getFlags fails, so every flag query then answers
	 * false.
	 */
	private int flags;
	/**
	 * Shown by getName for the default package, whose element name is the empty string.
	 */
	private static final String DEFAULT_PACKAGE_LABEL = "Default package";
	private static final String PUBLIC = "public";
	private static final String PROTECTED = "protected";
	private static final String PRIVATE = "private";
	private static final String NATIVE = "native";
	private static final String SYNCHRONIZED = "synchronized";
	private static final String VOLATILE = "volatile";
	private static final String TRANSIENT = "transient";
	private static final String SYNTHETIC = "synthetic";
	private static final String STRICTFP = "strictfp";
	private static final String ABSTRACT = "abstract";
	private static final String FINAL = "final";
	private static final String STATIC = "static";

	public class InvalidOperationException extends Exception {
		private static final long serialVersionUID = 1L;

		public InvalidOperationException(String message) {
			super(message);
		}
	}

	/**
	 * Holds the parameter's declaring type, not its own type; getType uses it as the context for
	 * resolving the type name.
	 */
	public class Parameter {
		private IType type;
		private String typeName;
		private String name;

		public Parameter(String name, String typeName, IType type) {
			this.name = name;
			this.typeName = typeName;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public IType getType() {
			// The readable name, e.g. "List", is qualified relative to the declaring type; if the
			// resolver gives null, the unqualified name is looked up as is.
			String fqnTypeName = TypeResolver.resolveTypeName(type, typeName);
			if (fqnTypeName == null) {
				fqnTypeName = typeName;
			}

			return UMLModelHelper.lookupType(type.getJavaProject(), fqnTypeName);
		}

		public String getTypeName() {
			return typeName;
		}
	}

	public JavaElementInfo(IJavaElement element) {
		this.element = element;
		if (element instanceof IMember) {
			try {
				flags = ((IMember) element).getFlags();
			} catch (JavaModelException e) {
				//ignore
			}
		}
	}

	public boolean isAbstract() throws InvalidOperationException {
		checkMember();
		return Flags.isAbstract(flags);
	}

	public boolean isDeprecated() throws InvalidOperationException {
		checkMember();
		return Flags.isDeprecated(flags);
	}

	public boolean isFinal() throws InvalidOperationException {
		checkMember();
		return Flags.isFinal(flags);
	}

	public String getName() {
		String s = element.getElementName();
		// For the default package fragment the element name is "", so "Default package" is
		// returned instead.
		if (this.element instanceof IPackageFragment && s.equals("")) {
			s = DEFAULT_PACKAGE_LABEL;
		}
		return s;
	}

	public boolean isNative() throws InvalidOperationException {
		checkMember();
		return Flags.isNative(flags);
	}

	public Parameter[] getParameters() throws InvalidOperationException {
		int eltType = element.getElementType();
		Parameter[] parameters = null;
		if (eltType == IJavaElement.METHOD) {
			IMethod method = (IMethod) element;
			ArrayList parameters2 = new ArrayList();
			try {
				// Names and type signatures are parallel arrays; Signature.toString turns a
				// signature such as "I" into "int".
				String names[] = method.getParameterNames();
				String typeNames[] = method.getParameterTypes();
				for (int i = 0; i < names.length; i++) {
					String typeName = Signature.toString(typeNames[i]);
					parameters2.add(new Parameter(names[i], typeName, method.getDeclaringType()));
				}
			} catch (JavaModelException e) {
				//ignore
			} catch (IllegalArgumentException e) {
				//ignore
			}
			// If reading the method fails partway, the parameters collected so far are still
			// returned, which may be an empty array.
			parameters = (Parameter[]) parameters2.toArray(new Parameter[parameters2.size()]);
		} else {
			// Only methods are accepted, so callers must check the element kind before asking for
			// parameters.
			throw new InvalidOperationException(
					"Operation JavaElementInfo.getParameters() only available for methods"
							+ " (JET=" + eltType + ")");

		}
		return parameters;
	}

	public boolean isStatic() throws InvalidOperationException {
		checkMember();
		return Flags.isStatic(flags);
	}

	public boolean isStrictfp() throws InvalidOperationException {
		checkMember();
		return Flags.isStrictfp(flags);
	}

	public boolean isSynchronized() throws InvalidOperationException {
		checkMember();
		return Flags.isSynchronized(flags);
	}

	public boolean isSynthetic() throws InvalidOperationException {
		checkMember();
		return Flags.isSynthetic(flags);
	}

	public boolean isTransient() throws InvalidOperationException {
		checkMember();
		return Flags.isTransient(flags);
	}

	public IType getType() throws InvalidOperationException {
		IType type = null;
		int eltType = element.getElementType();
		if (eltType == IJavaElement.FIELD) {
			IField field = (IField) element;
			try {
				// The field's readable type name is qualified against its declaring type, falling
				// back to the unqualified name when resolution yields null.
				String fieldTypeName = Signature.toString(field.getTypeSignature());

				String fqnFieldTypeName = TypeResolver.resolveTypeName(field.getDeclaringType(),
						fieldTypeName);
				if (fqnFieldTypeName == null) {
					fqnFieldTypeName = fieldTypeName;
				}

				type = UMLModelHelper.lookupType(field.getJavaProject(), fqnFieldTypeName);
			} catch (JavaModelException e) {
				// On failure the stack trace is printed and null is returned.
				e.printStackTrace();
			}
		} else if (eltType == IJavaElement.METHOD) {
			IMethod method = (IMethod) element;
			try {
				// A constructor has no return type, so its declaring type is reported as its type.
				if (!method.isConstructor()) {
					String returnType = Signature.toString(method.getReturnType());

					String fqnReturnType = TypeResolver.resolveTypeName(method.getDeclaringType(),
							returnType);
					if (fqnReturnType == null) {
						fqnReturnType = returnType;
					}

					type = UMLModelHelper.lookupType(method.getJavaProject(), fqnReturnType);
					// If the helper finds nothing, the project's findType is tried with the
					// unconverted return-type signature.
					if (type == null) {
						type = method.getJavaProject().findType(method.getReturnType());
					}
				} else {
					type = method.getDeclaringType();
				}
			} catch (JavaModelException e) {
				//ignore
			}
		} else {
			throw new InvalidOperationException(
					"Operation JavaElementInfo.getType() only available for methods and fields"
							+ " (JET=" + eltType + ")");
		}
		return type;
	}

	public String getTypeName() throws InvalidOperationException {
		int eltType = element.getElementType();
		String typeName = null;
		if (eltType == IJavaElement.FIELD) {
			IField field = (IField) element;
			try {
				typeName = Signature.toString(field.getTypeSignature());
			} catch (JavaModelException e) {
				//ignore
			}
		} else if (eltType == IJavaElement.METHOD) {
			IMethod method = (IMethod) element;
			try {
				if (!method.isConstructor()) {
					// Method return types get a trailing space, field types do not, and
					// constructors yield null.
					typeName = Signature.toString(method.getReturnType()) + ' ';
				}
			} catch (JavaModelException e) {
				//ignore
			}
		} else {
			throw new InvalidOperationException(
					"Operation JavaElementInfo.getType() only available for methods and fields"
							+ " (JET=" + eltType + ")");
		}
		return typeName;
	}

	public String getVisibility() throws InvalidOperationException {
		checkMember();
		// The first of public, protected and private that is set wins; package-private members
		// give "".
		if (Flags.isPublic(flags))
			return PUBLIC;
		if (Flags.isProtected(flags))
			return PROTECTED;
		if (Flags.isPrivate(flags))
			return PRIVATE;
		return "";
	}

	public boolean isVolatile() throws InvalidOperationException {
		checkMember();
		return Flags.isVolatile(flags);
	}

	private void checkMember() throws InvalidOperationException {
		if (!(element instanceof IMember)) {
			throw new InvalidOperationException(
					"Operation JavaElementInfo.getParameters() only available for members"
							+ " (JET=" + element.getElementType() + ")");
		}
	}
}
