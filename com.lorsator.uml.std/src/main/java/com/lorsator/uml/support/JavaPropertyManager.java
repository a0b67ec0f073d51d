/*
 * Maps the Java members of JDT types, meaning fields and their accessor methods, onto UML
 * properties and association ends, and builds the atomic operations that apply builder changes.
 * Most queries fetch the classifier annotation for the type's project from UMLModelCore, then scan
 * its attribute and method annotations, matching on property name, isExistingProperty and whether
 * an association-end annotation is attached. Setter filtering in collectAnnotatedMembers compares
 * against the type name held by the inherited JavaCodeManager state. renameMember and
 * isOperationMethod set that name through setTypeName before collecting members, so results depend
 * on the last call that set it. Source edits are gathered in a CompilationUnitReformatModifier and
 * reach the file only when it is committed.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.product.IJavaCodeGenerator;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.jdt.ClassifierAOP;
import com.lorsator.uml.uml2.jdt.EnumerationLiteralAOP;
import com.lorsator.uml.uml2.jdt.MethodAOP;
import com.lorsator.uml.uml2.jdt.PackageUMLAOP;
import com.lorsator.uml.uml2.jdt.PropertyAOP;
import com.lorsator.uml.uml2.jdt.TypeUMLAOP;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.uml2.model.builders.IUMLBuilder;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.jdt.CompilationUnitReformatModifier;
import com.lorsator.uml.util.jdt.JavaCodeManager;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.SourceMethod;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

public class JavaPropertyManager extends JavaCodeManager {

	public IAtomicOperation createAssociationEndOperation(IAssociationEndBuilder builder) {
		return new AssociationEndJdtAspect(builder);
	}

	/**
	 * Same aspect as the single-argument factory, but it is given a modifier supplied by the
	 * caller, so its edits can join a compilation-unit change that is already under way.
	 */
	public IAtomicOperation createAssociationEndOperationInUnit(IAssociationEndBuilder builder, CompilationUnitModifier modifier) {
		return new AssociationEndJdtAspect(builder, modifier);
	}

	/**
	 * The result depends only on whether fieldAnnotation carries an association-end annotation, so
	 * fieldAnnotation must be non-null.
	 */
	public boolean isAnnotatedField(IField field, IPropertyAnnotation fieldAnnotation) {
		IAssociationEndAnnotation aea = fieldAnnotation.getAssociationEndAnnotation();
		return aea != null;
	}

	public IAtomicOperation createPropertyOperation(IPropertyBuilder builder) {
		return new PropertyAOP(builder);
	}

	public IAtomicOperation createClassifierOperation(IClassifierBuilder builder) {
		return new ClassifierAOP(builder);
	}

	public IAtomicOperation createUmlOperation(IUMLBuilder builder) {
		IJavaElement je = builder.getJavaElement();
		// Only types and package declarations are supported, and each maps to its own operation
		// class; any other element kind, such as a field or method, throws
		// UnsupportedOperationException.
		switch (je.getElementType()) {
			case IJavaElement.TYPE:
				return new TypeUMLAOP(builder);
			case IJavaElement.PACKAGE_DECLARATION:
				return new PackageUMLAOP(builder);
			default:
				throw new UnsupportedOperationException();
		}
	}

	public IAtomicOperation createMethodOperation(IMethodBuilder builder) {
		return new MethodAOP(builder);
	}

	public IAtomicOperation createEnumerationOperation(IEnumerationLiteralBuilder builder) {
		return new EnumerationLiteralAOP(builder);
	}

	/**
	 * A method is declared as property accessor if it is not a constructor and
	 * references to it are in the internal representation model.
	 */
	public boolean isPropertyAccessor(IMethod method) {
		// Null and constructors are rejected before the annotation lookup, which needs the
		// method's project. A JavaModelException while checking for a constructor is printed and
		// treated as "not an accessor".
		try {
			if (method == null || method.isConstructor()) {
				return false;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			return false;
		}
		IMethodAnnotation methodAnnotation = UMLModelCore.getMethodAnnotation(method.getJavaProject().getProject(), method);
		return isAnnotatedMethod(method, methodAnnotation);
	}

	public boolean isDerivedField(IField field) {
		if (field == null) {
			return false;
		}
		// The field is first resolved to its member through JavaModelHelper; a null resolution
		// counts as not derived.
		IMember member = JavaModelHelper.resolveMember(field);
		if (member == null) {
			return false;
		}
		IMemberAnnotation mai = UMLModelCore.getMemberAnnotation(member.getJavaProject().getProject(), member);
		// Derived here means the member's annotation marks an existing property; a missing
		// annotation gives false.
		return (mai != null && mai.isExistingProperty());
	}

	/**
	 * Unlike isDerivedField, this does no resolution or null check, so fieldAnnotation must be
	 * non-null.
	 */
	public boolean isDerivedAnnotatedField(IField field, IPropertyAnnotation fieldAnnotation) {
		return fieldAnnotation.isExistingProperty();
	}

	public boolean isAnnotatedMethod(IMethod method, IMethodAnnotation meta) {
		// Repeats the constructor check so callers holding a prefetched annotation get the same
		// answer as isPropertyAccessor.
		try {
			if (method == null || method.isConstructor()) {
				return false;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			return false;
		}
		// True only when the annotation marks an existing property and also names it; an existing
		// property without a name gives false.
		if (meta != null && meta.isExistingProperty()) {
			return meta.getPropertyName() != null;
		}
		return false;
	}

	/**
	 * Collects the members bound to a property. Setters declared in source are
	 * only kept if their single parameter matches the current type name.
	 * 
	 * @param type
	 * @param propertyName
	 * @param ma
	 * @return collection of the bound Java elements
	 */
	@SuppressWarnings("unchecked")
	public Collection<IJavaElement> collectAnnotatedMembers(IType type, String propertyName, IClassifierAnnotation ma) {
		// A HashSet drops a member bound twice; the iteration order of the returned collection is
		// unspecified.
		Collection<IJavaElement> setters = new HashSet<IJavaElement>();
		for (IMethodAnnotation mma : (Collection<IMethodAnnotation>) ma.getMethodAnnotations()) {
			if (propertyName.equals(mma.getPropertyName())) {
				// Members whose name starts with "set" go through parameter filtering; every other
				// member bound to the property is added whatever its member type name.
				if (mma.getMemberName().startsWith("set")) {
					// Setters that are not source methods, such as binary ones, are kept without
					// any parameter check.
					if (!(mma.getJavaBinding().getElement() instanceof SourceMethod)) {
						setters.add(mma.getJavaBinding().getElement());
						continue;
					}

					SourceMethod sm = (SourceMethod) mma.getJavaBinding().getElement();
					try {
						// If the parameter types cannot be read, the outer catch skips this setter
						// instead of aborting the whole collection.
						String paramSign = sm.getParameterTypes()[0];
						String paramType = null;

						try {
							// Resolves a parameter signature against the type into a qualified
							// name; if resolution throws, the raw signature is compared instead.
							paramType = org.eclipse.jdt.internal.corext.util.JavaModelUtil.getResolvedTypeName(paramSign, type);
						} catch (Exception e) {
							paramType = paramSign;
						}

						// compare against the currently resolved type name
						if (getTypeName().equals(paramType) && sm.getParameterTypes().length == 1) {
							setters.add(mma.getJavaBinding().getElement());
						}

					} catch (Exception e) {
						continue;
					}
				}
				else if (mma.getMemberTypeName().equals(getTypeName())) {
					setters.add(mma.getJavaBinding().getElement());
				}
				else {
					setters.add(mma.getJavaBinding().getElement());
				}
			}
		}
		return setters;
	}

	/**
	 * Filtering uses whatever type name is currently set, so callers wanting type-accurate setters
	 * must call setTypeName first.
	 */
	public Collection collectSetters(IType type, String propertyName) {
		IClassifierAnnotation ma = UMLModelCore.getClassifierAnnotation(type.getJavaProject().getProject(), type);
		return collectAnnotatedMembers(type, propertyName, ma);
	}

	public Collection<IJavaElement> collectBoundMethods(IType type) {
		IClassifierAnnotation ma = UMLModelCore.getClassifierAnnotation(type.getJavaProject().getProject(), type);
		Collection<IJavaElement> methods = new HashSet<IJavaElement>();
		// Collects every bound method annotation that names a property. Annotations without a Java
		// binding are skipped, because there is no element to return.
		for (IMethodAnnotation mma : (Collection<IMethodAnnotation>) ma.getMethodAnnotations()) {
			if (mma.getPropertyName() != null) {
				if (mma.getJavaBinding() == null) {
					continue;
				}
				methods.add(mma.getJavaBinding().getElement());
			}
		}
		return methods;
	}

	/**
	 * Synchronises one association end with its Java member. It finds the member annotation by
	 * property name, then by field name; a navigable end attaches or reuses an association-end
	 * annotation and applies the UML property to it, while a non-navigable end detaches it. It
	 * returns false only after a CoreException, which is also shown in an error dialog.
	 */
	public boolean applyAssociationEnd(IAssociationEndBuilder builder, IProgressMonitor monitor) {
		boolean result = true;
		// begin changing the compilation unit(class)
		CompilationUnitReformatModifier compositeModifier = new CompilationUnitReformatModifier(builder.getJavaType()
				.getCompilationUnit());

		IField field = builder.getField();
		// The field's parent is cast to IType, so the builder's field must be declared directly in
		// a type.
		IClassifierAnnotation ma = UMLModelCore.getClassifierAnnotation(builder.getProject(), (IType) field.getParent());

		// update the property name (if necessary)
		IMemberAnnotation mma = ma.findAssociationMember(builder.getPropertyName());
		if (mma == null) {
			// next try with the field name
			mma = ma.findAssociationMember(builder.getMemberName());
			if (mma != null) {
				mma.setPropertyName(builder.getPropertyName());
			}
		}
		try {
			Property property = builder.getProperty();

			IAssociationEndAnnotation aeaMember = null;

			if (builder.isNavigable()) {
				// associate the field
				if (mma == null) {
					// set the name
					IMemberAnnotation memberAnnotation = ma.findAssociationSuggestedMember(builder.getPropertyName());
					if (memberAnnotation == null) {
						// next try with the field name
						memberAnnotation = ma.findAssociationSuggestedMember(builder.getMemberName());
						if (memberAnnotation != null) {
							memberAnnotation.setPropertyName(builder.getPropertyName());
						}
					}
					if (memberAnnotation != null) {
						aeaMember = AnnotationFactory.instance.createAssociationEndAnnotation(memberAnnotation);
						memberAnnotation.setAssociationEndAnnotation(aeaMember);
					}
				}
				else {
					aeaMember = mma.getAssociationEndAnnotation();
				}
				// Nothing is synchronised when neither lookup found a member, although the unit
				// update below still runs.
				if (aeaMember != null) {
					JavaAnnotationSync.applyAnnotation(builder.getProject(), property, aeaMember, monitor);
				}
			}
			else {
				// remove the association end
				HelperFactory.association.setNavigable(property, false);
				if (mma != null) {
					mma.setAssociationEndAnnotation(null);
				}
			}
			// update the compilation unit
			if (ma.updateJavaAnnotation(compositeModifier, monitor)) {
				compositeModifier.commit(true, CorePreferencesAccessor.formatAfterCodeInsertion(), monitor);
			}
		}
		catch (CoreException e) {
			e.printStackTrace();
			MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), e.getMessage());
			result = false;
		}
		// update the proxy field
		builder.setField((IField) JavaModelHelper.getPrimaryMember(field));
		return result;
	}

	public IMethod findAnnotatedMethod(IType type, String propertyName, IClassifierAnnotation ma) {
		// Annotations are scanned in order, and the first bound getter for the property wins. Only
		// when none matches does the superclass lookup run.
		for (IMethodAnnotation mma : (Collection<IMethodAnnotation>) ma.getMethodAnnotations()) {
			if (propertyName.equals(mma.getPropertyName())) {
				String methodName = mma.getMemberName();
				// Example: property "name" matches getName or isName. For property "isOpen", a
				// method starting with "is" is skipped and only a "get" method qualifies.
				if ((methodName.startsWith("get") && !propertyName.startsWith("get")) || (methodName.startsWith("is") && !propertyName.startsWith("is"))) {
					return (IMethod) mma.getJavaBinding().getElement();
				}
			}
		}
		return super.findMethod(type, propertyName);
	}

	@Override
	public IMethod findMethod(IType type, String propertyName) {
		IClassifierAnnotation ma = UMLModelCore.getClassifierAnnotation(type.getJavaProject().getProject(), type);
		return findAnnotatedMethod(type, propertyName, ma);
	}

	public IMethod lookupMethod(IType type, String propertyName) {
		IClassifierAnnotation ma = UMLModelCore.getClassifierAnnotation(type.getJavaProject().getProject(), type);
		return lookupAnnotatedMethod(type, propertyName, ma);
	}

	public IMethod lookupAnnotatedMethod(IType type, String propertyName, IClassifierAnnotation ma) {
		// Methods that are part of an association end win over plain getters. After them the
		// normal getter search runs with the same annotation.
		for (IMethodAnnotation mma : (Collection<IMethodAnnotation>) ma.getMethodAnnotations()) {
			if (mma.getAssociationEndAnnotation() != null) {
				if (propertyName.equals(mma.getPropertyName())) {
					return (IMethod) mma.getJavaBinding().getElement();
				}
			}
		}
		return findAnnotatedMethod(type, propertyName, ma);
	}

	public String getMemberSource(IMember member) {
		// Returns null for members that no longer exist, so callers must handle a missing name.
		return member.exists() ? member.getElementName() : null;
	}

	/**
	 * Prefers the bound property name for existing properties and otherwise falls back to the Java
	 * element name; member must be non-null.
	 */
	public String getAnnotatedMemberSource(IMember member, IMemberAnnotation memberAnnotation) {
		if (memberAnnotation != null) {
			if (memberAnnotation.isExistingProperty()) {
				String propertyName = memberAnnotation.getPropertyName();
				if (propertyName != null) {
					return propertyName;
				}
			}
		}
		return member.getElementName();
	}

	public String findAttributeMemberName(IType type, String propertyName, boolean asMember, int annotatedOnType, int memberCount) {
		IClassifierAnnotation ma = UMLModelCore.getClassifierAnnotation(type.getJavaProject().getProject(), type);
		// Only attribute annotations are consulted, and the first one with the property name gives
		// its member name; the boolean and int arguments do not affect the result. It returns null
		// on no match.
		for (IPropertyAnnotation mfa : (Collection<IPropertyAnnotation>) ma.getAttributeAnnotations()) {
			if (propertyName.equals(mfa.getPropertyName())) {
				return mfa.getMemberName();
			}
		}
		return null;
	}

	/**
	 * Collects names of existing properties from both fields and methods. A second pass removes
	 * any property whose field or method annotation is part of an association end, even one not
	 * marked existing. Example: field "name" and a getter for "owner" that has an association end
	 * yield only "name". The order of the result is unspecified.
	 */
	public String[] getInterfaceNames(IType type) {
		Collection<String> properties = new HashSet<String>();
		IClassifierAnnotation ma = UMLModelCore.getClassifierAnnotation(type.getJavaProject().getProject(), type);
		for (IPropertyAnnotation mfa : (Collection<IPropertyAnnotation>) ma.getAttributeAnnotations()) {
			String propertyName = mfa.getPropertyName();
			if (propertyName != null && mfa.isExistingProperty()) {
				properties.add(propertyName);
			}
		}
		for (IMethodAnnotation mma : (Collection<IMethodAnnotation>) ma.getMethodAnnotations()) {
			String propertyName = mma.getPropertyName();
			if (propertyName != null && mma.isExistingProperty()) {
				properties.add(propertyName);
			}
		}

		// 2nd pass - filter properties participating in associations
		for (IPropertyAnnotation mfa : (Collection<IPropertyAnnotation>) ma.getAttributeAnnotations()) {
			String propertyName = mfa.getPropertyName();
			if (propertyName != null) {
				if (mfa.getAssociationEndAnnotation() != null) {
					properties.remove(propertyName);
				}
			}
		}
		for (IMethodAnnotation mma : (Collection<IMethodAnnotation>) ma.getMethodAnnotations()) {
			String propertyName = mma.getPropertyName();
			if (propertyName != null) {
				if (mma.getAssociationEndAnnotation() != null) {
					properties.remove(propertyName);
				}
			}
		}

		String[] names = new String[properties.size()];
		properties.toArray(names);
		return names;
	}

	/**
	 * Adaptive validation: a name clash with an existing property gives a warning unless
	 * acceptable is false or the property is part of an association end.
	 */
	public IStatus validateMemberNames(IType type, String propertyName, boolean acceptable, String[] reserved) {
		return validatePropertyName(type, propertyName, true, acceptable, reserved);
	}

	public IStatus validateParameterNames(IType type, String propertyName, String[] reserved) {
		// Not adaptive, so any clash with an existing property is an error.
		return validatePropertyName(type, propertyName, false, false, reserved);
	}

	public IMemberAnnotation getMemberAnnotation(IType type, String propertyName) {
		// first try the attributes with the same property name
		IClassifierAnnotation ma = UMLModelCore.getClassifierAnnotation(type.getJavaProject().getProject(), type);
		// Attributes are checked first and returned regardless of association. A method annotation
		// is returned only when it also belongs to an association end; otherwise the result is
		// null.
		for (IPropertyAnnotation mfa : (Collection<IPropertyAnnotation>) ma.getAttributeAnnotations()) {
			if (mfa.isExistingProperty()) {
				String name = mfa.getPropertyName();
				if (name != null && name.equals(propertyName)) {
					return mfa;
				}
			}
		}
		// then an existing accessor that is part of an association end
		for (IMethodAnnotation mma : (Collection<IMethodAnnotation>) ma.getMethodAnnotations()) {
			if (!mma.isExistingProperty()) {
				continue;
			}
			String name = mma.getPropertyName();
			if (name == null || !name.equals(propertyName)) {
				continue;
			}
			if (mma.getAssociationEndAnnotation() != null && propertyName.equals(mma.getPropertyName())) {
				return mma;
			}
		}
		return null;
	}

	/**
	 * Updates the members bound to the given property of the type and commits
	 * the change to its compilation unit.
	 * 
	 * @param type
	 *            associated type
	 * @param member
	 * @param postfix
	 * @param monitor
	 */
	public void renameMember(IType type, IMember member, String postfix, IProgressMonitor monitor) {
		// A null postfix or a non-editable type returns without touching the source.
		if (postfix == null || !JavaModelHelper.isEditable(type)) {
			return;
		}
		IClassifierAnnotation jma = UMLModelCore.getClassifierAnnotation(type.getJavaProject().getProject(), type);
		// collect getter/setters
		Collection<IJavaElement> methods = null;
		try {
			// Must run before collectAnnotatedMembers, which filters setters by this type name. The postfix
			// is used both as the field name and as the property name. If resolution fails, the
			// previously set type name stays in effect.
			setTypeName(JavaModelUtil.getResolvedTypeName(type.getField(postfix).getTypeSignature(), type));
		} catch (Exception e) {
		}
		// The postfix acts as the property name, so the setters kept are those matching the type
		// name set just above.
		methods = collectAnnotatedMembers(type, postfix, jma);
		// update properties
		CompilationUnitReformatModifier cm = new CompilationUnitReformatModifier(type.getCompilationUnit());
		// Removals only go into the modifier; the source changes only when cm is committed.
		removeMembers(cm, member, methods, true, true, false, monitor);
		try {
			// Committed without formatting. A CoreException is printed and not rethrown, so
			// callers cannot tell the change failed.
			cm.commit(true, false, monitor);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the name with a lower case first letter, followed by a counter
	 * if it is already used by the type's annotations or the reserved names.
	 * 
	 * @param name
	 * @return a property name not yet used
	 */
	public String buildQualifiedSignature(IType type, String name, String[] reserved) {
		// Names are taken from every annotated property, existing or not, plus the reserved names.
		HashSet<String> attributes = new HashSet<String>();
		// 1st pass - collect potential properties
		IClassifierAnnotation cla = UMLModelCore.getClassifierAnnotation(type.getJavaProject().getProject(), type);
		for (IPropertyAnnotation mfa : (Collection<IPropertyAnnotation>) cla.getAttributeAnnotations()) {
			String propertyName = mfa.getPropertyName();
			if (propertyName != null) {
				attributes.add(propertyName);
			}
		}
		for (IMethodAnnotation mma : (Collection<IMethodAnnotation>) cla.getMethodAnnotations()) {
			String propertyName = mma.getPropertyName();
			if (propertyName != null) {
				attributes.add(propertyName);
			}
		}
		// extend with external names
		if (reserved != null) {
			for (int i = 0; i < reserved.length; i++) {
				attributes.add(reserved[i]);
			}
		}
		// name must be non-empty, since charAt(0) is read. Example: "Item" with {"item", "item1"}
		// taken tries "item", then "item1", then returns "item2". The counter is always appended
		// to the lowered base name, not to the previous candidate.
		String candidate = new StringBuilder(String.valueOf(Character.toLowerCase(name.charAt(0)))).append(name.substring(1)).toString(), postfix;
		int count = 1;
		postfix = candidate;
		while (attributes.contains(candidate)) {
			candidate = new StringBuilder(String.valueOf(postfix)).append(count++).toString();
		}
		return candidate;
	}

	public IJavaCodeGenerator getCodeGenerator() {
		// Every instance returns the same shared generator.
		return JavaTemplateGenerator.instance;
	}

	/**
	 * Reserved names return OK at once. Each existing property with the same name is then checked,
	 * attributes first and then methods. A non-adaptive check returns an error, and so does an
	 * adaptive check when acceptable is false or the member is part of an association end.
	 * Otherwise the first match records a warning and scanning continues, so a later
	 * association-end match can still turn it into an error.
	 */
	private IStatus validatePropertyName(IType type, String propertyName, boolean adaptive, boolean acceptable, String[] reserved) {
		IStatus result = Status.OK_STATUS;
		if (reserved != null) {
			for (int i = 0; i < reserved.length; i++) {
				if (reserved[i].equals(propertyName)) {
					return result;
				}
			}
		}

		// Example: reserved {"id"} with propertyName "id" gives OK before any annotation is read.
		IClassifierAnnotation ma = UMLModelCore.getClassifierAnnotation(type.getJavaProject().getProject(), type);
		for (IPropertyAnnotation mfa : (Collection<IPropertyAnnotation>) ma.getAttributeAnnotations()) {
			// not a member that is a property with an existing underlying
			// structure
			if (!mfa.isExistingProperty()) {
				continue;
			}
			// not a property name match
			String propertyName2 = mfa.getPropertyName();
			if (propertyName2 == null || !propertyName2.equals(propertyName)) {
				continue;
			}
			// Non-adaptive checks reuse the same message as the adaptive warning, but with ERROR
			// severity.
			if (!adaptive) {
				String message = UMLResources.getFormattedString(92, propertyName);
				return new Status(IStatus.ERROR, "com.lorsator.uml.core", 1, message, null);
			}
			else if (!acceptable) {
				String message = UMLResources.getFormattedString(1349, propertyName);
				return new Status(IStatus.ERROR, "com.lorsator.uml.core", 1, message, null);
			}
			// check if the member is part of an association end
			if (mfa.getAssociationEndAnnotation() != null) {
				// property cannot be adapted since it is part of an
				// association end
				String message = UMLResources.getFormattedString(1348, propertyName);
				return new Status(IStatus.ERROR, "com.lorsator.uml.core", 1, message, null);
			}
			// only the first match sets the warning
			else if (result.isOK()) {
				String message = UMLResources.getFormattedString(92, propertyName);
				result = new Status(IStatus.WARNING, "com.lorsator.uml.core", 1, message, null);
			}
		}
		// Same rules as the attribute loop, so a warning from an attribute can still become an
		// error here.
		for (IMethodAnnotation mma : (Collection<IMethodAnnotation>) ma.getMethodAnnotations()) {
			// not a member that is a property with an existing underlying
			// structure
			if (!mma.isExistingProperty()) {
				continue;
			}
			// not a property name match
			String propertyName2 = mma.getPropertyName();
			if (propertyName2 == null || !propertyName2.equals(propertyName)) {
				continue;
			}
			if (!adaptive) {
				String message = UMLResources.getFormattedString(92, propertyName);
				return new Status(IStatus.ERROR, "com.lorsator.uml.core", 1, message, null);
			}
			else if (!acceptable) {
				String message = UMLResources.getFormattedString(1349, propertyName);
				return new Status(IStatus.ERROR, "com.lorsator.uml.core", 1, message, null);
			}
			// check if the member is part of an association end
			if (mma.getAssociationEndAnnotation() != null) {
				// property cannot be adapted since it is part of an
				// association end
				String message = UMLResources.getFormattedString(1348, propertyName);
				return new Status(IStatus.ERROR, "com.lorsator.uml.core", 1, message, null);
			}
			// only the first match sets the warning
			else if (result.isOK()) {
				String message = UMLResources.getFormattedString(92, propertyName);
				result = new Status(IStatus.WARNING, "com.lorsator.uml.core", 1, message, null);
			}
		}
		return result;
	}

	public boolean isOperationMethod(IProject modelProject, Classifier ownerElement, Operation operation, IMethod method) {
		List classProperties = HelperFactory.type.getOwnedAttributes(ownerElement);
		String propertyName = null;
		// Drops the first three characters of the operation name and compares the rest
		// case-insensitively with owned attribute names. Example: "getName" gives "Name", which
		// matches attribute "name". Names of three characters or fewer always give false.
		if (operation.getName() != null && operation.getName().length() > 3) {
			propertyName = operation.getName().substring(3);
			for (Iterator propIterator = classProperties.iterator(); propIterator.hasNext();) {
				Property nextProperty = (Property) propIterator.next();
				if (nextProperty.getName() != null && nextProperty.getName().equalsIgnoreCase(propertyName)) {
					IField nextField = (IField) UMLModelHelper.findJavaMember(modelProject, nextProperty);
					if (nextField != null) {
						try {
							// Sets the type name from the field's resolved type before
							// findFieldAccessors runs. If resolution fails, the previous type name
							// stays.
							setTypeName(JavaModelUtil.getResolvedTypeName(nextField.getTypeSignature(), nextField.getDeclaringType()));
						} catch (Exception e) {
						}
						Collection getters = findFieldAccessors(nextField);
						// Every attribute matching the name is tried until one of its field's
						// accessors equals the method.
						if (getters.contains(method)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	@Deprecated
	public boolean isManagedField(IField field) {
		// Managed means the resolved member's annotation carries an association end; an
		// unresolvable member gives false.
		IMember member = JavaModelHelper.resolveMember(field);
		if (member == null) {
			return false;
		}
		IMemberAnnotation memberAnnotation = UMLModelCore.getMemberAnnotation(member.getJavaProject().getProject(), member);
		if (memberAnnotation != null && memberAnnotation.getAssociationEndAnnotation() != null) {
			return true;
		}
		return false;
	}

	@Deprecated
	public boolean isOverriddenMethod(IProject modelProject, Classifier ownerElement, Operation operation, IMethod method) {
		// Resolves the method, finds the UML attribute named by the property name derived from it,
		// and reports whether that attribute's Java field is managed.
		IMember jmember = JavaModelHelper.resolveMember(method);
		if (jmember == null) {
			return false;
		}

		Property nextProperty = UMLModelHelper.findAttribute(ownerElement, JavaModelHelper.getPropertyName(jmember));
		if (nextProperty != null) {
			IField nextField = (IField) UMLModelHelper.findJavaMember(modelProject, nextProperty);
			return isManagedField(nextField);
		}
		return false;
	}
}
