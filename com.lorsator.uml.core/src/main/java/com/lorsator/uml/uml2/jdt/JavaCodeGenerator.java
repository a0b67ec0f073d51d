/*
 * Generates Java source text for UML model members and writes it into compilation units through a
 * CompilationUnitModifier. generateProperty turns a property builder into accessor builders: a
 * getter and setter for plain properties, or get/put/remove map accessors for qualified
 * association ends. Each accessor builder goes to generateAccessor, which adds its imports and
 * calls generateMethod. generateMethod builds the Javadoc, modifiers, signature, throws clause and
 * body with the static append helpers, formats the text, then inserts it or replaces the existing
 * method. resolveTypeName shortens type names to simple names unless they have to stay qualified.
 */
package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.product.IJavaCodeGenerator;
import com.lorsator.uml.uml2.model.builders.IAccessorBuilder;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.lorsator.uml.uml2.model.builders.IMemberBuilder;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.util.jdt.CodeFormatterHelper;
import com.lorsator.uml.util.jdt.CommentHelper;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.jdt.Parameter;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.jdt.JavaConstants;
import com.pelteno.utils.StringUtil;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.ui.CodeGeneration;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class JavaCodeGenerator implements IJavaCodeGenerator {
	/**
	 * Used as the key parameter name and key expression when an association end has no qualifier
	 * property.
	 */
	public static final String DEFAULT_MAP_KEY = "mapKey";
	/**
	 * Shared, publicly reassignable instance.
	 */
	public static JavaCodeGenerator INSTANCE = new JavaCodeGenerator();

	/**
	 * Returns the builder's trimmed comment, or an empty string when appendBody appends nothing.
	 */
	public static String getBody(IMemberBuilder mb) {
		StringBuffer sb = new StringBuffer();
		appendBody(mb, sb);
		return sb.toString();
	}

	/**
	 * Returns the simple type name unless the qualified name has to be kept.
	 */
	public static String resolveTypeName(IType parent, String typeName, IMethodBuilder mb) {
		// A conflicting signature in the method builder takes priority over the qualification
		// check, so the name is returned unchanged; with no conflict and no qualification needed,
		// "java.util.List" becomes "List".
		if (mb != null) {
			if (mb.hasConflictingSignature(typeName)) {
				return typeName;
			}
		}
		if (!JavaModelHelper.needsQualification(parent, typeName)) {
			return Signature.getSimpleName(typeName);
		}
		return typeName;
	}

	/**
	 * The literal's text comes only from appendBody, so it is the builder's trimmed comment.
	 */
	public String generateEnumerationLiteral(IType type, IEnumerationLiteralBuilder builder) {
		StringBuffer sb = new StringBuffer();
		JavaCodeGenerator.appendBody(builder, sb);
		return sb.toString();
	}

	public void generateProperty(CompilationUnitModifier modifier, IType type, IPropertyBuilder pb,
			IProgressMonitor monitor) throws JavaModelException {
		// The builder's enabled flag is handed to every generateAccessor call below.
		boolean ordered = pb.isEnabled();
		String propertyName = pb.getPropertyName();
		String propertyType = pb.getMemberTypeName();
		// Only association-end builders can take the map-accessor branch; every other property
		// gets a plain getter and setter.
		IAssociationEndBuilder endBuilder = pb instanceof IAssociationEndBuilder ? (IAssociationEndBuilder) pb : null;
		if (endBuilder != null && endBuilder.isAllowedDefault()) {
			// qualified association end: the accessors take the qualifier as map key
			String capitalizedName = JavaModelHelper.capitalize(propertyName);
			String methodName = "get" + capitalizedName;
			IAccessorBuilder accessor = pb.createGetterBuilder();
			accessor.setMemberName(methodName);
			accessor.setMemberTypeName(propertyType);
			Property property = endBuilder.getQualifierProperty();
			// Without a qualifier property the key is named "mapKey" and typed "Object", and
			// buildValueExpression also yields "mapKey", so the key parameter and the lookup
			// expression match.
			String mapKey = property == null ? JavaCodeGenerator.DEFAULT_MAP_KEY : property.getName();
			Type mapKeyType = property == null ? null : property.getType();
			// May wrap the qualifier in a constructor call when JavaModelHelper.getWrapperName
			// returns a wrapper name for its type.
			String keyExpression = buildValueExpression(property);
			String typeName = mapKeyType == null ? "Object" : mapKeyType.getName();
			// This one-element array is reused later as the parameter list of the remove accessor.
			Parameter[] params = new Parameter[] { new Parameter(mapKey, typeName) };
			accessor.setParameters(params);
			accessor.setExceptionTypes(pb.getExceptions());
			String fieldName = pb.getMemberName();
			// The getter casts the map lookup result to the property type's display name relative
			// to the owning type. For field "items", cast type "Item" and key "mapKey", the body
			// is "return (Item)items.get(mapKey);".
			String castType = JavaModelHelper.getDisplayName(type, propertyType);
			accessor.setBody("\t\treturn (" + castType + ")" + fieldName + ".get(" + keyExpression + ");"
					+ StringUtil.END_LINE);
			accessor.setStatic(pb.isStatic());
			accessor.setAbstract(pb.isAbstract());
			generateAccessor(modifier, type, accessor, ordered, monitor);
			// Final properties get only the getter; non-final ones also get put and remove
			// accessors, both void.
			if (!pb.isFinal()) {
				methodName = "put" + capitalizedName;
				accessor = pb.createSetterBuilder();
				accessor.setMemberName(methodName);
				Parameter p1 = new Parameter(mapKey, typeName);
				// put takes the key first and then the value, and the value parameter is named
				// after the property.
				Parameter p2 = new Parameter(propertyName, propertyType);
				accessor.setParameters(new Parameter[] { p1, p2 });
				accessor.setMemberTypeName("void");
				accessor.setExceptionTypes(pb.getExceptions());
				accessor.setBody("\t\t" + fieldName + ".put(" + keyExpression + ", " + propertyName + ");"
						+ StringUtil.END_LINE);
				accessor.setStatic(pb.isStatic());
				accessor.setAbstract(pb.isAbstract());
				generateAccessor(modifier, type, accessor, ordered, monitor);
				methodName = "remove" + capitalizedName;
				accessor = pb.createSetterBuilder();
				accessor.setMemberName(methodName);
				accessor.setParameters(params);
				accessor.setMemberTypeName("void");
				accessor.setExceptionTypes(pb.getExceptions());
				accessor.setBody("\t\t " + fieldName + ".remove(" + keyExpression + ");" + StringUtil.END_LINE);
				accessor.setStatic(pb.isStatic());
				accessor.setAbstract(pb.isAbstract());
				generateAccessor(modifier, type, accessor, ordered, monitor);
			}
		} else {
			// A plain property's getter returns the field directly.
			String methodName = pb.getGetterName();
			IAccessorBuilder accessor = pb.createGetterBuilder();
			accessor.setMemberName(methodName);
			accessor.setMemberTypeName(pb.getMemberTypeName());
			accessor.setExceptionTypes(pb.getExceptions());
			accessor.setBody("\t\treturn " + pb.getMemberName() + ";" + StringUtil.END_LINE);
			accessor.setStatic(pb.isStatic());
			accessor.setAbstract(pb.isAbstract());
			generateAccessor(modifier, type, accessor, ordered, monitor);
			if (!pb.isFinal()) {
				String fieldName = pb.getMemberName();
				methodName = pb.getSetterName();
				accessor = pb.createSetterBuilder();
				accessor.setMemberName(methodName);
				// A static setter cannot use "this.", so its parameter takes a "Parameter" suffix
				// to differ from the field. For field count the body is "count = countParameter;"
				// when static and "this.count = count;" otherwise.
				String paramName = fieldName;
				if (pb.isStatic()) {
					paramName += "Parameter";
				} else {
					fieldName = "this." + fieldName;
				}
				Parameter mp = new Parameter(paramName, pb.getMemberTypeName());
				accessor.setParameters(new Parameter[] { mp });
				accessor.setMemberTypeName("void");
				accessor.setExceptionTypes(pb.getExceptions());
				accessor.setBody("\t\t" + fieldName + " = " + paramName + ";" + StringUtil.END_LINE);
				accessor.setStatic(pb.isStatic());
				accessor.setAbstract(pb.isAbstract());
				generateAccessor(modifier, type, accessor, ordered, monitor);
			}
		}
	}

	public void generateMethod(CompilationUnitModifier cu, IMethodBuilder mb) throws JavaModelException {
		IType type = mb.getJavaType();
		// The interface flag suppresses every modifier and forces a declaration without a body.
		boolean b = mb.isInterface();
		StringBuffer sb = new StringBuffer();
		appendJavadoc(type, mb, false, sb);
		if (!b) {
			String at = mb.getVisibility2();
			if (at != "") {
				sb.append(at + " ");
			}
			if (mb.isStatic()) {
				sb.append("static ");
			}
			if (mb.isFinal()) {
				sb.append("final ");
			}
			if (mb.isAbstract() && !b) {
				sb.append("abstract ");
			}
			if (mb.isNative()) {
				sb.append("native ");
			}
			if (mb.isSynchronized()) {
				sb.append("synchronized ");
			}
		}

		// Constructors get no return type.
		if (!mb.isConstructor()) {
			sb.append(resolveTypeName(type, mb.getMemberTypeName(), mb));
			sb.append(" ");
		}
		sb.append(mb.getMemberName() + "(");
		int i = 0;
		// Parameters are joined with ", ", and each type goes through resolveTypeName.
		for (Parameter mp : (Collection<Parameter>) mb.getParameters()) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(resolveTypeName(type, mp.getType(), mb) + " ");
			sb.append(mp.getName());
			i++;
		}
		// Only concrete, non-native, non-interface methods get a braced body. The others end with
		// ";" and get a throws clause only when exceptions are declared.
		if (!mb.isAbstract() && !mb.isNative() && !b) {
			sb.append(")");
			appendThrows(type, mb, sb);
			sb.append(" {");
			appendMethodBody(mb, sb);
			sb.append("}");
		} else {
			sb.append(")");
			if (mb.getExceptionTypes().size() > 0) {
				appendThrows(type, mb, sb);
			}
			sb.append(";");
		}
		String s = sb.toString();
		// The nesting level makes the indentation match members of nested types.
		int n = CodeFormatterHelper.getTypeNestingLevel(type);
		String formatedCode = CodeFormatterHelper.formatCodeWithDefaultOptions(s, n);
		IMethod om = mb.getMethod();
		// A null IMethod means the method does not exist yet, so it is added as a new member;
		// otherwise the existing member's source is replaced.
		boolean flag = om == null;
		if (flag) {
			cu.addNewMember(type, formatedCode + StringUtil.END_LINE, 31, mb.isConstructor(), false);
		} else {
			cu.modifyMember(om, formatedCode);
		}
		cu.addImports(mb.getReferencedTypeNames());
	}

	/**
	 * Appends the builder's trimmed comment unless the member is both static and in an interface.
	 * A null comment contributes nothing.
	 */
	public static void appendBody(IMemberBuilder mb, StringBuffer sb) {
		if (!mb.isStatic() || !mb.isInterface()) {
			String body = mb.getComment();
			body = body == null ? "" : body.trim();
			sb.append(body);
		}
	}

	/**
	 * Appends the existing comment if there is one, otherwise a generated method comment.
	 */
	public static void appendJavadoc(IType type, IMethodBuilder mb, boolean b, StringBuffer sb) {
		// A non-empty merged comment only selects the else branch, which appends the builder's own
		// comment through appendBody rather than the merged text.
		String md = mb.getMergedComment(new HashSet());
		if (md == null || md.length() == 0) {
			ICompilationUnit cu = type.getCompilationUnit();
			String typeName = type.getTypeQualifiedName('.');
			String name = mb.getMemberName();
			String[] paramNames = mb.getParameterNames();
			String[] excNames = new String[] {};
			String retType = null;
			// When b is true the return type stays null, and CodeGeneration treats a null return
			// type signature as a constructor.
			if (!b) {
				retType = mb.getMemberTypeName();
				if (retType != null) {
					retType = Signature.createTypeSignature(retType, true);
				}
			}
			IMethod method = null;
			String lineDelimiter = StringUtil.END_LINE;
			String md1 = "";
			try {
				// The template comment is merged with the builder's comment. If template
				// generation throws, md1 keeps its initial value.
				md1 = CommentHelper.mergeJavaDocAnnotation("",
						CodeGeneration.getMethodComment(cu, typeName, name, paramNames, excNames, retType, method,
								lineDelimiter),
						mb.getComment());
			} catch (CoreException e) {
			}
			if (!CommentHelper.isEmptyComment(md1)) {
				sb.append(md1);
			}
		} else
			appendBody(mb, sb);
	}

	/**
	 * A null property gives "mapKey". A type with no wrapper name gives the bare field name.
	 * Otherwise the result is a constructor call such as "new " + wrapper + "(" + name + ")".
	 */
	public String buildValueExpression(Property endProperty) {
		if (endProperty == null) {
			return DEFAULT_MAP_KEY;
		}
		String fieldName = endProperty.getName();
		String typeName = endProperty.getType().getName();
		typeName = JavaModelHelper.getWrapperName(typeName);
		if (typeName == null) {
			return fieldName;
		}
		return "new " + typeName + "(" + fieldName + ")";
	}

	/**
	 * Appends nothing when no exceptions are declared; otherwise it appends " throws A, B", with
	 * each name resolved like the parameter types.
	 */
	public static void appendThrows(IType owner, IMethodBuilder mb, StringBuffer sb) {
		if (mb.getExceptionTypes().size() > 0) {
			sb.append(" throws ");
			int i = 0;
			for (String thrown : (Collection<String>) mb.getExceptionTypes()) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(resolveTypeName(owner, thrown, mb));
				i++;
			}
		}
	}

	/**
	 * A null body appends nothing, leaving empty braces. A blank body on a non-void method becomes
	 * a default return: for "int[]" the signature is "[I", the array count is 1 and the element
	 * type is "I", and these are passed to JavaConstants.getDefaultValue.
	 */
	public static void appendMethodBody(IMethodBuilder mb, StringBuffer sb) {
		String body = mb.getBody();
		if (body != null) {
			String tn = mb.getMemberTypeName();
			String sig = Signature.createTypeSignature(tn, false);
			int arrayLevel = Signature.getArrayCount(sig);
			if (body.trim().length() == 0 && (!tn.equals("void"))) {
				String type = Signature.getElementType(sig);
				sb.append(StringUtil.END_LINE);
				sb.append("return ");
				sb.append(JavaConstants.getDefaultValue(type, arrayLevel) + ";");
				sb.append(StringUtil.END_LINE);
			} else {
				sb.append(body);
			}
		}
	}

	/**
	 * Imports go in before the method is generated. A JavaModelException is logged with the member
	 * name and reported as false instead of propagating.
	 */
	public boolean generateAccessor(CompilationUnitModifier modifier, IType type, IAccessorBuilder accessor,
			boolean navigable, IProgressMonitor monitor) {
		try {
			modifier.addImports(accessor.getReferencedTypeNames());
			generateMethod(modifier, accessor);
			return true;
		} catch (JavaModelException jme) {
			LogManager.error(jme);
			LogManager.debug("[" + accessor.getMemberName() + "]");
		}
		return false;
	}
}
