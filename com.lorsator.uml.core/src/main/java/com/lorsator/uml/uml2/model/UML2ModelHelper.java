/*
 * Maps Java elements from the JDT model (types, methods, fields) onto UML2 elements: classifiers,
 * operations with in and return parameters, and properties with multiplicity, qualifiers and
 * default values. The populate methods push the Java type and the owning UML element onto the
 * ITypeFinder before interning type signatures and pop it in a finally block, so each lookup
 * resolves in the right context and the finder's stack stays balanced. The flag helpers are
 * layered: setStructuralFeatureFlags and setBehavioralFlags both start from setFeatureFlags and
 * then add their own settings. It also offers lookups by simple type name, finding the first
 * profile in a resource, applying a profile to top-level packages, and clearing the members of
 * classes and interfaces.
 */
package com.lorsator.uml.uml2.model;

import com.lorsator.uml.annotations.JavaMemberBinding;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.model.ITypeFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Expression;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class UML2ModelHelper extends UMLModelHelper {

	/**
	 * Copies the simple name, abstractness and finality (as isLeaf) from the Java type, then
	 * refreshes the classifier's template signatures from the type through the shared template
	 * helper.
	 */
	public static void copyTypeToClassifier(ITypeFinder finder, IType type, Classifier clas) throws CoreException {
		int flags = type.getFlags();
		if (type.isInterface()) {
			flags = flags | Flags.AccPublic;
		}

		clas.setName(JavaModelHelper.getElementName(type));
		clas.setIsAbstract(Flags.isAbstract(flags));
		clas.setIsLeaf(Flags.isFinal(flags));
		UML2TemplateHelper.templateHelper.updateTemplateSignatures(clas, finder, type);
	}
	
	public static void setDefaultValueText(Property prop, String text) throws CoreException {
		// Blank or whitespace-only text leaves the current default value and the multiplicity
		// untouched.
		if (text == null || text.trim().length() <= 0)
			return;
	
		ValueSpecification value = prop.getDefaultValue();
		// A missing default, or one that is not an Expression, is replaced by a new Expression,
		// because the text is stored as the expression's symbol.
		if (value == null || !(value instanceof Expression)) {
			value = prop.createDefaultValue(null, null, UMLPackage.eINSTANCE.getExpression());
			prop.setDefaultValue(value);
		}
		Expression exp = (Expression) value;

		String resolvedTypeName = text.trim();
		try {
			// Any exception from setting the symbol is ignored, and the multiplicity step below
			// still runs.
			exp.setSymbol(resolvedTypeName);
		} catch (Exception e) {
		}
		// a single-valued property with a default value becomes mandatory
		if (prop.getUpper() == 1) {
			prop.setLower(1);
		}
	}

	/**
	 * Builds fully qualified name of the base UML element (Classifier/Package) of specified object.
	 */
	public static String buildQualifiedName(NamedElement object) {
		Stack<NamedElement> stack = new Stack<NamedElement>();
		EClass pkgType = UMLPackage.eINSTANCE.getPackage();
		EClass typeType = UMLPackage.eINSTANCE.getType();
		// first, collect the nested types and packages
		NamedElement elem = object;
		// Climbs through containers while the element is a Type or has exactly the Package
		// metaclass; a Model or Profile has its own metaclass and stops the climb. For example,
		// class B nested in class A in package p in a model gives "p.A.B". If the start object is
		// neither, the result is the empty string.
		while (typeType.isInstance(elem) || elem.eClass() == pkgType) {
			stack.push(elem);
			elem = (NamedElement) elem.eContainer();
		}

		// now, build FQN
		StringBuffer buff = new StringBuffer();
		// Popping reverses the collected order, so the outermost package comes first.
		while (!stack.isEmpty()) {
			elem = stack.pop();
			buff.append(elem.getName());
			if (!stack.isEmpty()) {
				buff.append('.');
			}
		}

		return buff.toString();
	}

	public static void populateOperation(ITypeFinder finder, Operation operation, IType type, IMethod method)
			throws CoreException {

		// The type and operation must be pushed before any signature is interned; the finally
		// block pops them even when population throws.
		finder.push(type, operation);
		try {
			populateOperationFromMethod(finder, operation, type, method);
		} catch (RuntimeException e) {
			throw e;
		} finally {
			finder.pop();
		}
	}

	public static Profile findProfile(Resource resource) {
		if (resource == null) throw new IllegalArgumentException();

		Profile profile = null;

		EClass pkgType = UMLPackage.eINSTANCE.getProfile();
		// Depth-first walk over all contents; the first Profile found wins, and null is returned
		// when there is none.
		for (Iterator iter = resource.getAllContents(); iter.hasNext();) {
			Object o = iter.next();
			if (pkgType.isInstance(o)) {
				profile = (Profile) o;
				break;
			}
		}

		return profile;
	}

	public static void populateAccessorProperty(ITypeFinder finder, Property prop, IMethod method,
			IPropertyAnnotation an) {
		try {
			IType clas = (IType) method.getParent();
			int flags = method.getFlags();
			// Accessors declared in an interface get the public bit added before the flags are
			// read.
			if (method.getDeclaringType().isInterface()) {
				prop.setVisibility(VisibilityKind.PUBLIC_LITERAL);
				flags = flags | Flags.AccPublic;
			}

			prop.setVisibility(getVisibilityKind(flags));
			prop.setIsStatic(Flags.isStatic(flags));
			prop.setIsReadOnly(Flags.isFinal(flags));

			// Multiplicity and type come only from the annotation; without one the property's type
			// is cleared and its multiplicity is left as it was.
			if (an != null) {
				prop.setLower(an.getMultiplicity().getLower());
				prop.setUpper(an.getMultiplicity().getUpper());
				// The cast requires the property's owner to be a TemplateableElement, so that type
				// parameters of the owner can resolve in the signature.
				finder.push(clas, (TemplateableElement) prop.getOwner());
				Type type;
				try {
					type = finder.internType(an.getMemberTypeSignature());
				} catch (RuntimeException e) {
					throw e;
				} finally {
					finder.pop();
				}
				prop.setType(type);
			} else {
				prop.setType(null);
			}
		} catch (Exception e) {
			LogManager.error(e);
		}
	}

	public static void populateFieldProperty(ITypeFinder finder, Property prop,
			IPropertyAnnotation propertyAnnotation, String propName) throws CoreException {
		// The annotation's Java binding must wrap an IField; any other element fails this cast
		// before the finder is pushed.
		IField field = (IField) propertyAnnotation.getJavaBinding().getElement();
		IType clas = (IType) field.getParent();
		IProject project = finder.getProject();

		finder.push(clas, (TemplateableElement) prop.getOwner());
		try {
			int flags = field.getFlags();
			// Fields declared in an interface are treated as public static final, which makes the
			// property static and read-only.
			if (field.getDeclaringType().isInterface()) {
				flags = flags | Flags.AccPublic | Flags.AccStatic | Flags.AccFinal;
			}
			setStructuralFeatureFlags(finder, field, prop, flags, propName);
			if (propertyAnnotation.getJavaBinding() instanceof JavaMemberBinding) {
				prop.setDefault(((JavaMemberBinding) propertyAnnotation.getJavaBinding()).getDefaultValue());
			}

			String fieldTypeSign = field.getTypeSignature();
			int arrayCount = Signature.getArrayCount(fieldTypeSign);
			Type type = finder.internType(Signature.getElementType(fieldTypeSign));
			// When the interned type lives in another resource but an object with the same URI
			// fragment exists in the property's own resource, that local copy is used, so the
			// property refers into its own resource.
			if (type != null && type.eResource().equals(prop.eResource()) == false
					&& prop.eResource().getEObject(type.eResource().getURIFragment(type)) != null) {
				type = (Type) prop.eResource().getEObject(type.eResource().getURIFragment(type));
			}
			if (type != null) {
				prop.setType(type);
			}

			String[] typeArgs = Signature.getTypeArguments(fieldTypeSign);
			List qualifiers = prop.getQualifiers();
			// A one-argument collection such as List<Foo> makes the property unbounded and drops
			// any qualifiers.
			if (typeArgs.length == 1 && JavaModelHelper.isCollectionType(project, clas, fieldTypeSign)) {
				prop.setUpper(-1);
				qualifiers.clear();
			} else if (typeArgs.length == 2 && JavaModelHelper.isMapType(project, clas, fieldTypeSign)) {
				if (qualifiers.isEmpty()) {
					if (propertyAnnotation.getAssociationEndAnnotation() != null) {
						Qualifier qua = propertyAnnotation.getAssociationEndAnnotation().getQualifier();
						Property keyProp = null;
						if (qua != null) {
							keyProp = UMLFactory.eINSTANCE.createProperty();
							keyProp.setName(qua == null ? "key" : qua.getKeyName());

							// intern key type
							keyProp.setType(UMLModelCore.findClassifierByType(project, UMLModelHelper.findJavaTypeByName(project,
									qua == null ? Object.class.getName() : qua.getKeyType())));
						}
						if (keyProp != null) {
							if (!qualifiers.contains(keyProp)) {
								qualifiers.clear();
								qualifiers.add(keyProp);
							}
						}
					}

					// A map whose value is a one-argument collection, such as Map<String,
					// List<Foo>>, also becomes unbounded.
					if (JavaModelHelper.isCollectionType(project, clas, typeArgs[1])
							&& Signature.getTypeArguments(typeArgs[1]).length == 1) {
						prop.setUpper(-1);
					}
				}
			}

			// Any array dimension makes the property 0..*, overriding the multiplicity chosen
			// above.
			if (arrayCount > 0) {
				prop.setLower(0);
				prop.setUpper(-1);
			}

			// Applied last, so the rule that a default value makes a single-valued property
			// mandatory sees the final upper bound: an int field with default "5" becomes 1..1,
			// while an array stays 0..* because its upper is -1.
			String defaultValue = propertyAnnotation.getDefaultValue();
			if (defaultValue != null) {
				setDefaultValueText(prop, defaultValue);
			}
		} catch (JavaModelException e) {
			LogManager.error(e);
		} catch (Exception e) {
			LogManager.error(e);
		} finally {
			// Pops the context pushed at the start, on success and after logged failures alike.
			finder.pop();
		}
	}

	/**
	 * Only the top-level contents of each resource are visited; any Package instance there,
	 * including a Model or Profile, gets the profile applied, while nested packages are not
	 * visited.
	 */
	public static void applyProfileToPackages(ResourceSet resource, Profile profile) {
		EClass pkgType = UMLPackage.eINSTANCE.getPackage();
		for (Iterator iiter = resource.getResources().iterator(); iiter.hasNext();) {
			Resource res = (Resource) iiter.next();
			for (Iterator iter = res.getContents().iterator(); iter.hasNext();) {
				EObject packedElem = (EObject) iter.next();
				if (pkgType.isInstance(packedElem)) {
					org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) packedElem;
					pkg.applyProfile(profile);
				}
			}
		}
	}

	public static Classifier createClassifier(ITypeFinder finder, Namespace namespace, IType type) throws CoreException {
		if (!JavaModelHelper.isNamedJavaType(type)) {
			return null;
		}

		Classifier clas = (type.isInterface() ? (Classifier) UMLFactory.eINSTANCE.createInterface()
				: (Classifier) UMLFactory.eINSTANCE.createClass());
		clas.setName(type.getElementName());
		HelperFactory.namespace.setNamespace(clas, namespace);
		copyTypeToClassifier(finder, type, clas);
		return clas;
	}

	/**
	 * Returns the first Type, in resource order and then depth-first, whose name equals the given
	 * simple name; a null name never matches.
	 */
	public static Type findTypeInResourceSet(ResourceSet set, final String name) {
		for (Iterator riter =  set.getResources().iterator(); riter.hasNext(); ) {
			Resource res = (Resource) riter.next();
			for (Iterator iter = res.getAllContents(); iter.hasNext();) {
				EObject obj = (EObject) iter.next();
	
				// The switch reaches caseType for every Type subclass; for other objects it
				// returns null and the scan continues.
				UMLSwitch s = new UMLSwitch() {
					public Object caseType(Type type) {
						if (type.getName() != null && type.getName().equals(name)) {
							return type;
						}
						return null;
					}
				};
	
				Type type = (Type) s.doSwitch(obj);
				if (type != null) {
					return type;
				}
			}
		}
		return null;
	}

	/**
	 * Same name match as the resource-set search, limited to one resource, including its root
	 * objects.
	 */
	public static Type findTypeInResource(Resource res, final String name) {
		for (Iterator iter = res.getAllContents(); iter.hasNext();) {
			EObject obj = (EObject) iter.next();

			UMLSwitch s = new UMLSwitch() {
				public Object caseType(Type type) {
					if (type.getName() != null && type.getName().equals(name)) {
						return type;
					}
					return null;
				}
			};

			Type type = (Type) s.doSwitch(obj);
			if (type != null) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Searches only beneath the model, since the model itself is not part of its eAllContents.
	 */
	public static Type findTypeInModel(Model model, final String name) {
		for (Iterator iter = model.eAllContents(); iter.hasNext();) {
			EObject obj = (EObject) iter.next();

			UMLSwitch s = new UMLSwitch() {
				public Object caseType(Type type) {
					if (type.getName() != null && type.getName().equals(name)) {
						return type;
					}
					return null;
				}
			};

			Type type = (Type) s.doSwitch(obj);
			if (type != null) {
				return type;
			}
		}
		return null;
	}

	public static void populateOperationFromMethod(ITypeFinder finder, Operation operation, IType clas, IMethod method)
			throws CoreException {
		int flags = method.getFlags();
		// Interface methods are treated as public and abstract.
		if (clas.isInterface()) {
			flags = flags | (Flags.AccAbstract | Flags.AccPublic);
		}
		setBehavioralFlags(finder, method, operation, flags);
		boolean constructor = method.isConstructor();
		// Constructors take the class's simple name as the operation name.
		if (constructor) {
			operation.setName(clas.getElementName());
		}

		UML2TemplateHelper.templateHelper.updateTemplateSignatures(operation, finder, method);

		// clear parameters
		List parsToRemove = new ArrayList();
		for (Iterator prIter = operation.getOwnedParameters().iterator(); prIter.hasNext();) {
			Parameter par = (Parameter) prIter.next();
			parsToRemove.add(par);
		}
		for (Iterator iiter = parsToRemove.iterator(); iiter.hasNext();) {
			Parameter toRemove = (Parameter) iiter.next();
			Parameter rem = operation.getOwnedParameter(toRemove.getName(), toRemove.getType());
			rem.destroy();
		}

		String[] paramNames = method.getParameterNames();
		String[] paramTypes = method.getParameterTypes();

		// Uses the smaller of the two arrays, so a length mismatch never indexes past either one.
		int paramCount = (paramTypes.length < paramNames.length ? paramTypes.length : paramNames.length);
		for (int i = 0; i < paramCount; i++) {
			int dims = Signature.getArrayCount(paramTypes[i]);
			Type type = finder.internType(paramTypes[i]);
			Parameter parameter = operation.createOwnedParameter(null, null);
			parameter.setName(paramNames[i]);
			parameter.setType(type);
			// Collection-typed parameters are unbounded; array dimensions are instead recorded
			// through the stereotype helper.
			parameter.setUpper(JavaModelHelper.isCollectionType(clas.getJavaProject().getProject(), clas, paramTypes[i]) ? -1 : 1);
			if (dims > 0) {
				finder.getStereotypeHelper().setDimension(parameter, dims);
			}
		}

		String returnTypeSign = method.getReturnType();
		// An array return type's dimension is recorded on the operation itself and again on the
		// return parameter.
		int returnTypeArrayCount = Signature.getArrayCount(returnTypeSign);
		if (returnTypeArrayCount > 0) {
			finder.getStereotypeHelper().setDimension(operation, returnTypeArrayCount);
		}

		// Constructors get no return parameter; for other methods one is added only when the
		// finder resolves the return type.
		if (!constructor) {
			Type returnType = finder.internType(returnTypeSign);
			if (returnType != null) {
				boolean paramFound = false;
				// Retypes a parameter already marked as return if there is one; otherwise a new
				// return parameter is created.
				if (operation.getOwnedParameters().isEmpty() == false) {
					for (Iterator iter = operation.getOwnedParameters().iterator(); iter.hasNext();) {
						Parameter par = (Parameter) iter.next();
						if (par.getDirection().equals(ParameterDirectionKind.RETURN_LITERAL)) {
							paramFound = true;
							par.setType(returnType);
							par.setDirection(ParameterDirectionKind.RETURN_LITERAL);
							par.setUpper(JavaModelHelper.isCollectionType(clas.getJavaProject().getProject(), clas, returnTypeSign) ? -1 : 1);
							if (returnTypeArrayCount > 0) {
								finder.getStereotypeHelper().setDimension(par, returnTypeArrayCount);
							}
						}
					}

					if (!paramFound) {
						Parameter parameter = operation.createOwnedParameter(null, null);
						parameter.setType(returnType);
						parameter.setDirection(ParameterDirectionKind.RETURN_LITERAL);
						parameter.setUpper(JavaModelHelper.isCollectionType(clas.getJavaProject().getProject(), clas, returnTypeSign) ? -1 : 1);
						if (returnTypeArrayCount > 0) {
							finder.getStereotypeHelper().setDimension(parameter, returnTypeArrayCount);
						}
					}
				} else {
					Parameter parameter = operation.createOwnedParameter(null, null);
					parameter.setType(returnType);
					parameter.setDirection(ParameterDirectionKind.RETURN_LITERAL);
					parameter.setUpper(JavaModelHelper.isCollectionType(clas.getJavaProject().getProject(), clas, returnTypeSign) ? -1 : 1);
					if (returnTypeArrayCount > 0) {
						finder.getStereotypeHelper().setDimension(parameter, returnTypeArrayCount);
					}
				}
			}
		}

		// exceptions
		String[] exceptionTypes = method.getExceptionTypes();
		// Each resolved thrown type is added to the raised exceptions; names the finder cannot
		// resolve are skipped.
		for (int i = 0; i < exceptionTypes.length; i++) {
			String excName = exceptionTypes[i];
			Type exceptionType = finder.internType(excName);
			if (exceptionType != null) {
				operation.getRaisedExceptions().add(exceptionType);
			}
		}
	}

	/**
	 * For each Class or Interface beneath the object (not the object itself), clears its
	 * attributes and then removes its remaining owned members.
	 */
	public static void clearClassMembers(EObject object) {
		for (Iterator iter = object.eAllContents(); iter.hasNext();) {
			final EObject o = (EObject) iter.next();

			new UMLSwitch() {
				public Object caseClass(org.eclipse.uml2.uml.Class object) {
					object.getOwnedAttributes().clear();
					removeOwnedMembers(object);
					return null;
				}

				public Object caseInterface(Interface object) {
					object.getOwnedAttributes().clear();
					removeOwnedMembers(object);
					return null;
				}
			}.doSwitch(o);
		}
	}

	/**
	 * Same clearing as clearClassMembers, applied to every object in the resource, including its
	 * roots.
	 */
	public static void clearMembersInResource(Resource eResource) {
		for (Iterator iter = eResource.getAllContents(); iter.hasNext();) {
			final EObject o = (EObject) iter.next();

			new UMLSwitch() {
				public Object caseClass(org.eclipse.uml2.uml.Class object) {
					object.getOwnedAttributes().clear();
					removeOwnedMembers(object);
					return null;
				}

				public Object caseInterface(Interface object) {
					object.getOwnedAttributes().clear();
					removeOwnedMembers(object);
					return null;
				}
			}.doSwitch(o);
		}
	}

	/**
	 * Removes each owned member from its container: the owned members are a derived union, which
	 * cannot be cleared as a list.
	 */
	private static void removeOwnedMembers(Namespace namespace) {
		// Iterates over a copy, because removing a member changes the live owned-members list.
		for (Object member : new ArrayList(namespace.getOwnedMembers())) {
			EcoreUtil.remove((EObject) member);
		}
	}

	/**
	 * Synchronized members become sequential and others concurrent; abstract and final map to
	 * isAbstract and isLeaf, and the name is the member's own element name.
	 */
	public static void setBehavioralFlags(ITypeFinder finder, IMember member, BehavioralFeature feature, int flags)
			throws CoreException {
		setFeatureFlags(finder, member, feature, flags, member.getElementName());
		if (Flags.isSynchronized(flags)) {
			feature.setConcurrency(CallConcurrencyKind.SEQUENTIAL_LITERAL);
		} else {
			feature.setConcurrency(CallConcurrencyKind.CONCURRENT_LITERAL);
		}
		feature.setIsAbstract(Flags.isAbstract(flags));
		feature.setIsLeaf(Flags.isFinal(flags));
	}

	/**
	 * Applies visibility, leaf, static and the name directly, and records transient, volatile and
	 * native through the finder's stereotype helper.
	 */
	public static void setFeatureFlags(ITypeFinder finder, IMember member, Feature feature, int flags, String propName)
			throws CoreException {
		IStereotypeHelper stereHelper = finder.getStereotypeHelper();

		feature.setVisibility(getVisibilityKind(flags));
		feature.setIsLeaf(Flags.isFinal(flags));

		stereHelper.setTransient(feature, Flags.isTransient(flags));
		stereHelper.setVolatile(feature, Flags.isVolatile(flags));
		stereHelper.setNative(feature, Flags.isNative(flags));

		feature.setName(propName);
		feature.setIsStatic(Flags.isStatic(flags));
	}

	/**
	 * A final member also becomes read-only in addition to leaf.
	 */
	public static void setStructuralFeatureFlags(ITypeFinder finder, IMember member, StructuralFeature feature, int flags, String propName)
			throws CoreException {
		setFeatureFlags(finder, member, (Feature) feature, flags, propName);
		feature.setIsReadOnly(Flags.isFinal(flags));
	}

}
