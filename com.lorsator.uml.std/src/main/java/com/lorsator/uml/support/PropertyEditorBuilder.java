package com.lorsator.uml.support;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.annotations.JavaMemberBinding;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IAccessorBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateAssociation;
import com.lorsator.uml.util.jdt.CommentHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Builder for UML properties (attributes) that may be backed by Java fields.
 */
public class PropertyEditorBuilder extends AbstractMemberBuilder implements
		IPropertyBuilder {
	/**
	 * Associated model element.
	 */
	public NamedElement umlElement2;

	/**
	 * Edit model.
	 */
	private ClassifierEditModel editModel;

	/**
	 * Java methods associated with builder.
	 */
	private Collection methods = Collections.EMPTY_SET;

	/**
	 * Java field associated with builder.
	 */
	private IField field;

	/**
	 * Map of method descriptions.
	 */
	private Map descriptions = new HashMap();

	/**
	 * Reference to the UML instance.
	 */
	private Property property;

	/**
	 * Flag indicating whether or not builder is bound to a Java field.
	 */
	private boolean bound = false;

	/**
	 * Indicates whether or not properties modifiable.
	 */
	private boolean enabled = true;

	/**
	 * Flag indicating read only state.
	 */
	private boolean readOnly = false;

	/**
	 * Visibility flags.
	 */
	private int visibilityFlags = org.eclipse.jdt.core.Flags.AccPublic;

	/**
	 * Constructor.
	 * 
	 * @param editModel
	 */
	public PropertyEditorBuilder(ClassifierEditModel editModel) {

		// Preferences are loaded twice: here from the edit model's context, before the Java type
		// is set, and again at the end of the constructor from the edit model itself.
		initPreference(editModel.getParentModel());

		Classifier classifier = (Classifier) editModel
				.getRepresentedElement();

		// The Java type is bound only when the classifier's model is named after the project and
		// the model type is null, "association class", or anything other than "UML" and "UML
		// association class". A pure UML classifier leaves the Java type unset.
		if (classifier.getModel().getName().equals(this.getProject().getName()) &&
			(editModel.getStatus() == null
			|| editModel.getStatus().equals("association class")
			|| !(editModel.getStatus().equals("UML") || editModel.getStatus()
				.equals("UML association class")))) {
			// setJavaType may mark this property abstract, so an interface owner gives abstract
			// properties from the start.
			setJavaType((IType) editModel.getModelElement());
		}
		
		this.editModel = editModel;

		// import user preferences
		initPreference(editModel);
	}

	/**
	 * Defer abstract state to associated annotation.
	 */
	@Override
	public void setAbstract(boolean abstractFlag) {

		// The abstract state lives both on the builder and on the property annotation, and the two
		// are kept in step.
		super.setAbstract(abstractFlag);

		// set the abstract state for the annotation
		getPropertyAnnotation().setAbstract(abstractFlag);
	}

	/**
	 * Retrieve field visibility flags.
	 * 
	 * @return int
	 */
	public int getVisibilityFlags() {
		return this.visibilityFlags;
	}

	/**
	 * Set visibility.
	 * 
	 * @param visibility
	 */
	public void setVisibility2(String visibility) {

		// mask out old visibility
		visibilityFlags &= (~org.eclipse.jdt.core.Flags.AccPublic);
		// All three access bits are cleared, not just the current one, so at most one remains. A
		// string other than "private", "protected" or "public", such as "", leaves none set, and
		// getVisibility then returns "". A null argument throws.
		visibilityFlags &= (~org.eclipse.jdt.core.Flags.AccPrivate);
		visibilityFlags &= (~org.eclipse.jdt.core.Flags.AccProtected);

		// update flags
		if (visibility.equals("private")) {
			visibilityFlags |= org.eclipse.jdt.core.Flags.AccPrivate;
		} else if (visibility.equals("protected")) {
			visibilityFlags |= org.eclipse.jdt.core.Flags.AccProtected;
		} else if (visibility.equals("public")) {
			visibilityFlags |= org.eclipse.jdt.core.Flags.AccPublic;
		}
	}

	/**
	 * Retrieve field visibility.
	 * 
	 * @return String
	 */
	public String getVisibility() {

		String visibility = "";

		// Checks run from private to public, so if several bits were ever set the most restrictive
		// wins. For example, private|public reads as "private".
		if ((visibilityFlags & org.eclipse.jdt.core.Flags.AccPrivate) == org.eclipse.jdt.core.Flags.AccPrivate) {
			visibility = "private";
		} else if ((visibilityFlags & org.eclipse.jdt.core.Flags.AccProtected) == org.eclipse.jdt.core.Flags.AccProtected) {
			visibility = "protected";
		} else if ((visibilityFlags & org.eclipse.jdt.core.Flags.AccPublic) == org.eclipse.jdt.core.Flags.AccPublic) {
			visibility = "public";
		}

		return visibility;
	}

	/**
	 * Retrieve associated methods.
	 * 
	 * @return Collection
	 */
	public Collection getMethods() {
		return this.methods;
	}

	/**
	 * Set readonly flag.
	 * 
	 * @param readOnly
	 */
	public void setReadOnly(boolean readOnly) {

		this.readOnly = readOnly;
		getPropertyAnnotation().setReadOnly(readOnly);
	}

	/**
	 * Retrieve readonly state.
	 * 
	 * @return boolean
	 */
	public boolean isReadOnly2() {
		return this.readOnly;
	}

	/**
	 * Set parameterized container type name.
	 * 
	 * @param containerTypeName
	 */
	public void setContainerTypeName(String containerTypeName) {

		getPropertyAnnotation().setContainerTypeName(containerTypeName);
	}

	/**
	 * Retrieve parameterized container type name.
	 * 
	 * @return String
	 */
	public String getContainerTypeName() {

		return (getPropertyAnnotation().getContainerTypeName());
	}

	/**
	 * Update state from the supplied annotation.
	 * 
	 * @param annotation
	 */
	public void updateFromAnnotation(final IMemberAnnotation annotation,
			final SchemaEditModel editModel, final boolean newAttribute) {

		if (annotation != null) {

			// The binding may point at a method rather than a field. Only a FIELD element is kept;
			// anything else leaves the local field null.
			IMember member = (annotation.getJavaBinding() != null) ? (IMember) annotation
					.getJavaBinding().getElement() : null;

			// ensure it's a field
			IField field = (member != null && member.getElementType() == org.eclipse.jdt.core.IJavaElement.FIELD) ? (IField) member
					: null;

			// Bound means a field was found for the member. Abstract means the member is not an
			// existing field, so a method-only binding is abstract.
			setBound(member != null && JavaModelHelper.findField(member) != null);
			setAbstract(!(field != null && field.exists()));

			// A read-only member edit model forces the annotation read-only. A writable one leaves
			// the annotation's own flag as it is.
			if ((editModel instanceof MemberEditModel)
					&& ((MemberEditModel) editModel).isReadOnly()) {
				((AttributeAnnotationImpl) annotation).setReadOnly(true);
			}

			if (((AttributeAnnotationImpl) annotation).getJavaBinding() instanceof JavaMemberBinding) {
				if (((AttributeAnnotationImpl) annotation).getJavaBinding() != null) {
					((AttributeAnnotationImpl) annotation)
							.setDefaultValue(((JavaMemberBinding) ((AttributeAnnotationImpl) annotation)
									.getJavaBinding()).getDefaultValue());
				}
			}

			// The edit model's multiplicity replaces the annotation's only when it is non-null.
			if ((editModel instanceof AttributeEditModel)
					&& (((AttributeEditModel) editModel)
							.getMultiplicity() != null)) {
				((IPropertyAnnotation) annotation).setMultiplicity(((AttributeEditModel) editModel)
						.getMultiplicity());
			}

			// The annotation is installed after the adjustments above, and initFromElement below
			// reads it.
			setAnnotation((IModelAnnotation) annotation);

		} else {

			// With no annotation, only the UML element is recorded. initFromElement then works
			// from whatever annotation the builder already holds.
			setUmlElement((NamedElement) editModel.getRepresentedElement());
		}

		// initialize
		initFromElement((NamedElement) editModel.getRepresentedElement(), newAttribute);
	}

	/**
	 * Set the default value.
	 * 
	 * @param defaultValue
	 */
	public void setDefaultValue(String defaultValue) {

		getPropertyAnnotation().setDefaultValue(defaultValue);
	}

	/**
	 * Retrieve the default value.
	 * 
	 * @return String
	 */
	public String getDefaultValue() {

		return (getPropertyAnnotation().getDefaultValue());
	}

	/**
	 * Set array dimension.
	 * 
	 * @param dimension
	 */
	@Override
	public void setDimension(int dimension) {

		// A positive dimension makes the upper bound unbounded (-1) unless the multiplicity is
		// already n-ary. For example, lower 1, upper 1 with dimension 2 becomes lower 1, upper -1.
		// Dimension 0 leaves the bounds alone.
		Multiplicity multiplicity = getMultiplicity();

		// modify the UML multiplicity
		if (dimension > 0 && !multiplicity.isNary()) {
			multiplicity.setUpper(-1);
		}

		multiplicity.setDimension(dimension);

		setMultiplicity(multiplicity);
	}

	/**
	 * Retrieve the array dimension.
	 * 
	 * @return int
	 */
	@Override
	public int getDimension() {

		return getMultiplicity().getDimension();
	}

	/**
	 * Set whether or not there is an associated Java field.
	 * 
	 * @param bound
	 */
	public void setBound(boolean bound) {
		this.bound = bound;
	}

	/**
	 * Retrieve bound state.
	 * 
	 * @return
	 */
	public boolean isBound() {
		return this.bound;
	}

	/**
	 * Set field.
	 * 
	 * @param field
	 */
	public void setField(IField field) {
		this.field = field;
	}

	/**
	 * Retrieve Java field.
	 * 
	 * @return IField
	 */
	public IField getField() {
		return this.field;
	}

	/**
	 * Retrieve the modifier flags, adding the volatile flag when set.
	 * 
	 * @return
	 * @see org.eclipse.jdt.core.Flags
	 */
	@Override
	public int getModifiers() {

		// The volatile bit is added on top of the inherited modifiers, so it shows up even if the
		// superclass never set it.
		int modifiers = super.getModifiers();

		if (isVolatile()) {
			modifiers |= org.eclipse.jdt.core.Flags.AccVolatile;
		}

		return modifiers;
	}

	/**
	 * Set the Java type. The property is made abstract if the type is an
	 * interface.
	 * 
	 * @param type
	 */
	@Override
	public void setJavaType(IType type) {

		// set abstract if type is interface
		try {
			// Only an interface turns the property abstract. A class type never clears an abstract
			// flag set earlier.
			if (type.isInterface()) {
				setAbstract(true);
			}
		} catch (JavaModelException jme) {
			// If the type cannot be queried, it is treated like an interface and the property
			// becomes abstract.
			setAbstract(true);
			jme.printStackTrace();
		}

		// apply default type
		super.setJavaType(type);
	}

	/**
	 * Add the description for the supplied Java method.
	 * 
	 * @param method
	 * @param description
	 */
	public void putDescription(IMethod method, String description) {
		this.descriptions.put(method, description);
	}

	/**
	 * Retrieve the description assocated with the supplied Java method.
	 * 
	 * @param method
	 * @return String
	 */
	public String getDescription(IMethod method) {
		return (String) this.descriptions.get(method);
	}

	/**
	 * Return the member name associated with builder. If this value has not
	 * been set then the property name is returned.
	 * 
	 * @return String
	 */
	@Override
	public String getMemberName() {

		// Falls back to getPropertyName, which itself falls back to the field-derived name or "".
		String memberName = super.getMemberName();
		if (memberName != null) {
			return (memberName);
		}

		return (getPropertyName());
	}

	/**
	 * Parse UML2 multiplicity.
	 * 
	 * @param dimension
	 * @param multiplicityString
	 */
	public void parseMultiplicity(int dimension, String multiplicityString) {

		Multiplicity multiplicity = new Multiplicity();

		int lower = 0;
		int upper = -1;

		try {

			if (multiplicity.equals("*")) {
				lower = 0;
				upper = -1;
			} else {

				// A plain integer gives equal bounds: "3" becomes lower 3, upper 3. Any other text
				// lands in the catch below.
				lower = Integer.parseInt(multiplicityString);
				upper = lower;
			}

		} catch (Exception e) {

			// "*" keeps the defaults, lower 0 and upper -1. Text without ".." also keeps them.
			if (!multiplicityString.equals("*")) {

				int dot = multiplicityString.indexOf("..");

				if (dot != -1) {

					// The text is split around "..": "0..5" gives 0 and 5, and "1..*" gives 1 and
					// -1.
					String lowerString = multiplicityString.substring(0, dot);
					String upperString = multiplicityString.substring(dot + 2);

					try {

						lower = Integer.parseInt(lowerString);

						if (upperString.equals("*")) {
							upper = -1;
						} else {
							upper = Integer.parseInt(upperString);
						}

					} catch (Exception nfe2) {
						// A failed parse keeps what was parsed before it. "2..x" gives lower 2,
						// upper -1, and "x..3" gives the defaults 0 and -1.
						;
					}
				}
			}
		}

		multiplicity.setLower(lower);
		multiplicity.setUpper(upper);
		multiplicity.setDimension(dimension);

		setMultiplicity(multiplicity);
	}

	/**
	 * Set multiplicity.
	 * 
	 * @param multiplicity
	 */
	public void setMultiplicity(Multiplicity multiplicity) {

		getPropertyAnnotation().setMultiplicity(multiplicity);
	}

	/**
	 * Retrieve multiplicity.
	 * 
	 * @return Multiplicity
	 */
	public Multiplicity getMultiplicity() {

		return (getPropertyAnnotation().getMultiplicity());
	}

	/**
	 * Convenience utility to retrieve the string representation of the
	 * multiplicity.
	 * 
	 * @return String
	 */
	public String getMultiplicityString() {

		return (getMultiplicity().toString());
	}

	/**
	 * Makes the property many-valued (unbounded upper bound) or single-valued (upper bound 1). The
	 * annotation is marked changed either way, since callers may have edited the multiplicity
	 * object in place.
	 * 
	 * @param multiValued
	 */
	public void setMultiValued(boolean multiValued) {

		Multiplicity multiplicity = getMultiplicity();

		if (multiValued && !multiplicity.isNary()) {
			multiplicity.setUpper(Multiplicity.UNLIMITED_UPPER_BOUND);
		} else if (!multiValued && multiplicity.isNary()) {
			multiplicity.setUpper(1);
		}

		getPropertyAnnotation().setDirty(true);
	}

	/**
	 * Order state mutator.
	 * 
	 * @param ordering
	 */
	public void setOrdering(boolean ordering) {
		getPropertyAnnotation().setOrdering(ordering);
	}

	/**
	 * Order state accessor.
	 * 
	 * @return boolean
	 */
	public boolean isOrdering() {

		return (getPropertyAnnotation().isOrdering());
	}

	/**
	 * Retrieve the member name of the original annotation.
	 * 
	 * @return String
	 */
	public String getOriginalMemberName() {

		// Returns null when there is no annotation or the annotation has no original.
		IPropertyAnnotation annotation = getPropertyAnnotation();

		if (annotation == null) {
			return null;
		}

		IPropertyAnnotation original = (IPropertyAnnotation) annotation
				.getOriginal();

		if (original == null) {
			return null;
		}

		return original.getMemberName();
	}

	/**
	 * Set property.
	 * 
	 * @param property
	 */
	public void setProperty(Property property) {
		this.property = property;
	}

	/**
	 * Return property.
	 * 
	 * @return Property
	 */
	public Property getProperty() {
		return this.property;
	}

	/**
	 * Retrieve the property name of the original annotation.
	 * 
	 * @return String
	 */
	public String getOriginalPropertyName() {

		IPropertyAnnotation annotation = getPropertyAnnotation();

		if (annotation == null) {
			return null;
		}

		IPropertyAnnotation original = (IPropertyAnnotation) annotation
				.getOriginal();

		if (original == null) {
			return null;
		}

		return original.getPropertyName();
	}

	/**
	 * Retrieve the property annotation associated with this builder.
	 * 
	 * @return IPropertyAnnotation
	 */
	public IPropertyAnnotation getPropertyAnnotation() {

		return ((IPropertyAnnotation) getAnnotation());
	}

	/**
	 * Retrieve the property name. If the annotation has no property name, it
	 * is derived from the associated Java field.
	 * 
	 * @return String
	 */
	@Override
	public String getPropertyName() {

		// Never returns null. The order is the annotation's property name, then a name derived
		// from the field, then "".
		String propertyName = getMemberAnnotation().getPropertyName();

		if (propertyName != null) {
			return (propertyName);
		}

		IField field = getField();
		if (field == null) {
			return "";
		}

		return (JavaModelHelper.getPropertyName(field));
	}

	/**
	 * Retrieve the fully qualified name of the target/opposite type entity.
	 * 
	 * @return String
	 */
	public String getTargetTypeName() {

		IMemberAnnotation annotation = getMemberAnnotation();

		if (annotation != null) {
			return (annotation.getTargetTypeName());
		}

		return (null);
	}

	/**
	 * Set UML element.
	 * 
	 * @param umlElement
	 */
	@Override
	public void setUmlElement(NamedElement umlElement) {
		this.umlElement2 = umlElement;
	}

	/**
	 * Retrieve UML element.
	 * 
	 * @return NamedElement
	 */
	@Override
	public NamedElement getUmlElement() {
		return this.umlElement2;
	}

	/**
	 * Defer comment text to super after adding the "container" argument.
	 */
	@Override
	public String getCommentText(Set arguments) {

		// add the container argument unless this is an n-ary collection
		if (!isNaryCollection()) {
			// The caller's set is modified in place, so "container" stays in it after this call.
			arguments.add("container");
		}

		// defer
		return super.getCommentText(arguments);
	}

	/**
	 * Enabled state mutator.
	 * 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Enabled state accessor.
	 */
	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Visibility property override. Interfaces always yield public.
	 * 
	 * @return
	 */
	@Override
	public String getVisibility2() {
		// Interface members are always reported as public, whatever visibility was set.
		return (interfaceFlag) ? "public" : super
				.getVisibility2();
	}

	/**
	 * Volatile mutator.
	 * 
	 * @param volatileFlag
	 */
	public void setVolatile(boolean volatileFlag) {

		if (volatileFlag) {
			modifiers |= org.eclipse.jdt.core.Flags.AccVolatile;
		} else {
			modifiers &= (~org.eclipse.jdt.core.Flags.AccVolatile);
		}
	}

	/**
	 * Volatile state accessor.
	 * 
	 * @return boolean
	 */
	public boolean isVolatile() {

		if ((modifiers & org.eclipse.jdt.core.Flags.AccVolatile) == org.eclipse.jdt.core.Flags.AccVolatile) {
			return (true);
		}

		return (false);
	}

	/**
	 * Create the getter builder that is associated with this property builder.
	 * 
	 * @return IAccessorBuilder
	 */
	public IAccessorBuilder createGetterBuilder() {

		PropertyAccessorBuilder pab = new PropertyAccessorBuilder(editModel,
				this, true);
		// The getter takes the property name and the abstract state, but never the annotation
		// itself.
		pab.setPropertyName(getPropertyName());

		if (isAbstract()) {
			pab.setAbstract(true);
		}

		return (pab);
	}

	/**
	 * Create the setter builder.
	 * 
	 * @return IAccessorBuilder
	 */
	public IAccessorBuilder createSetterBuilder() {

		PropertyAccessorBuilder propertyAccessorBuilder = new PropertyAccessorBuilder(
				editModel, this, false);

		if (isAbstract()) {
			propertyAccessorBuilder.setAbstract(true);
		}

		// If isInterface throws, the setter is returned with no shared annotation and no property
		// name.
		try {

			// Only interface or abstract properties share their annotation with the setter.
			if (getJavaType().isInterface() || isAbstract()) {
				propertyAccessorBuilder.setAnnotation(getPropertyAnnotation());
			}

			propertyAccessorBuilder.setPropertyName(getPropertyName());

		} catch (JavaModelException jme) {
			jme.printStackTrace();
		}

		return (propertyAccessorBuilder);
	}

	/**
	 * Collect the exception types thrown by the accessors currently bound to
	 * this property, each once and in the order found.
	 * 
	 * @return String[]
	 */
	public String[] getExceptions() {

		List exceptions = new ArrayList();

		Iterator iterator = getMethods().iterator();

		while (iterator.hasNext()) {

			IMethod method = (IMethod) iterator.next();

			// An accessor that cannot be read contributes nothing.
			try {
				String[] exceptionTypes = method.getExceptionTypes();
				for (int i = 0; i < exceptionTypes.length; i++) {
					String exceptionType = Signature.toString(exceptionTypes[i]);
					if (!exceptions.contains(exceptionType)) {
						exceptions.add(exceptionType);
					}
				}
			} catch (JavaModelException jme) {
				LogManager.logError(jme);
			}
		}

		return (String[]) exceptions.toArray(new String[exceptions.size()]);
	}

	/**
	 * Log the properties of this attribute bulider.
	 */
	public void logAttributeInfo() {

		StringBuffer buff = new StringBuffer();
		buff.append("New attribute:\n");
		buff.append("Name : ").append(getPropertyName()).append("\n");
		buff.append("Type : ").append(getMemberTypeName()).append("\n");
		buff.append("Multiplicity : ").append(getMultiplicityString())
				.append("\n");
		buff.append("DefaultValue : ").append(getDefaultValue()).append("\n");
		buff.append("Visibility : ").append(getVisibility2()).append("\n");
		buff.append("Static : ").append(isStatic()).append("\n");
		buff.append("Final : ").append(isFinal()).append("\n");
		buff.append("Transient : ").append(isTransient()).append("\n");
		buff.append("Volatile : ").append(isVolatile()).append("\n");
		buff.append("Stereotype: ").append(getStereotypes());

		LogManager.debug(buff.toString());
	}

	/**
	 * Construct the getter name.
	 * 
	 * @return String
	 */
	public String getGetterName() {

		String memberTypeName = getMemberTypeName();

		// A boolean or Boolean member type requests the "is" form, so property "active" gives
		// isActive rather than getActive.
		boolean forceBoolean = (memberTypeName.equals("boolean")
				|| memberTypeName.equals("Boolean") || memberTypeName
				.equals("java.lang.Boolean"));

		return NamingConventions.suggestGetterName(getJavaType()
				.getJavaProject(), getPropertyName(),
				getVisibilityFlags(), forceBoolean, null);
	}

	/**
	 * Construct the setter name.
	 * 
	 * @return String
	 */
	public String getSetterName() {

		String memberTypeName = getMemberTypeName();

		// Uses the same boolean test as getGetterName, so the setter and getter names are derived
		// consistently.
		boolean forceBoolean = (memberTypeName.equals("boolean")
				|| memberTypeName.equals("Boolean") || memberTypeName
				.equals("java.lang.Boolean"));

		return NamingConventions.suggestSetterName(getJavaType()
				.getJavaProject(), getPropertyName(),
				getVisibilityFlags(), forceBoolean, null);
	}

	/**
	 * Update builder from the new annotation information.
	 * 
	 * @param annotation
	 */
	public void updateFromAnnotation(final IMemberAnnotation annotation) {

		// The UML element is read before reset(), which sets umlElement2 to null. It is then kept
		// as the property, which reset leaves untouched.
		NamedElement originalElement = getUmlElement();

		// reset
		reset();

		// keep the original UML element as the property
		setProperty((Property) originalElement);

		// update state from supplied annotation
		setAnnotation((IModelAnnotation) annotation);

		// retrieve the property name from the annotation
		String propertyName = getPropertyName();

		// get the related attribute
		umlElement2 = UMLModelHelper.findAttribute(UMLModelCore
				.toClassifier(this.getProject(), getJavaType()), propertyName);

		// set canonical state from model
		initFromElement(umlElement2, false);

		// collection typed members get an unbounded upper
		updateCollectionUpper();
	}

	/**
	 * Initialize this builder from the supplied instance. Note that if no Java
	 * mapping then the attributes name is used as the property name.
	 * 
	 * @param umlElement
	 */
	public void initFromElement(NamedElement umlElement, boolean newAttribute) {

		IPropertyAnnotation annotation = getPropertyAnnotation();

		// There are two paths. A Java-bound annotation takes its state from the field; otherwise
		// state is copied from the UML property.
		if (annotation.getJavaBinding() != null) {

			IJavaElement javaElement = getPropertyAnnotation().getJavaBinding()
					.getElement();

			IField field = (javaElement.getElementType() == org.eclipse.jdt.core.IJavaElement.FIELD) ? (IField) javaElement
					: null;

			setBound(JavaModelHelper.findField(field) != null);
			setAbstract(!(field != null && field.exists()));

			setAnnotation((IModelAnnotation) annotation);

			loadMethodDescriptions();

			// For a missing field only the field reference is recorded. Modifiers, visibility and
			// enabled state keep their current values.
			if (field == null || !field.exists()) {
				setField(field);
				return;
			}

			setField(field);

			try {

				int flags = (field.exists()) ? field.getFlags()
						: org.eclipse.jdt.core.Flags.AccPrivate;
				setModifiers(flags);

				// Fields declared in an interface are public regardless of their flags. A
				// package-private field gives visibility "".
				if (org.eclipse.jdt.core.Flags.isPublic(flags)
						|| field.getDeclaringType().isInterface()) {
					setVisibility("public");
				} else if (org.eclipse.jdt.core.Flags.isProtected(flags)) {
					setVisibility("protected");
				} else if (org.eclipse.jdt.core.Flags.isPrivate(flags)) {
					setVisibility("private");
				} else {
					setVisibility("");
				}

				// see if attribute enabled
				String visibilityString = JavaModelHelper.getAccessorVisibility(field);

				// setVisibility above sets the field's own visibility, while setVisibility2 sets
				// the accessor flags. With no accessor visibility, the property is disabled and
				// the flags go back to public.
				if (visibilityString != null) {

					setEnabled(true);
					setVisibility2(visibilityString);

				} else {

					setEnabled(false);
					setVisibility2("public");
				}

				// readonly state
				Collection accessors = JavaModelHelper.getAccessors(field);
				// Exactly one accessor marks the property read-only. Zero or several leave the
				// read-only state unchanged.
				if (accessors != null && accessors.size() == 1) {
					setReadOnly(true);
				}

			} catch (JavaModelException jme) {
				// A Java model failure keeps whatever modifiers and visibility were applied before
				// it.
				;
			}

		} else {

			// This path expects umlElement to be a Property, and its name becomes the property
			// name.
			setPropertyName(umlElement.getName());

			if (((Property) umlElement).getType() != null) {

				// valid
				if (((Property) umlElement).getUpper() == 1) {

					IType type = UMLModelHelper.findJavaType(this
							.getProject(), ((Property) umlElement)
							.getType());

					if (type != null) {
						setMemberTypeName(type.getFullyQualifiedName());
					} else {
						setMemberTypeName(((Property) umlElement)
								.getType().getName());
					}

				} else {

					setMemberTypeName("java.util.Collection<"
							+ ((Property) umlElement).getType()
									.getName() + ">");
				}

			} else {
				// An untyped property gets an empty member type name, not null.
				setMemberTypeName("");
			}

			setDefaultValue(((Property) umlElement).getDefault());

			setVisibility(((Property) umlElement).getVisibility().getName());

			// A property with no Java binding is always disabled.
			setEnabled(false);
			setStatic(((Property) umlElement).isStatic());
		}
	}

	/**
	 * Answer whether or not default values apply to this category of builder.
	 * 
	 * @return boolean
	 */
	public boolean isAllowedDefault() {
		return false;
	}

	/**
	 * Create annotation for property builder.
	 * 
	 * @return IModelAnnotation
	 */
	@Override
	public IModelAnnotation createAnnotation() {
		// Starts with no member type, no name and an empty list.
		return AnnotationFactory.instance.createPropertyAnnotation(null, null, Collections.EMPTY_LIST);
	}

	/**
	 * Create associated flags entity.
	 * 
	 * @return
	 */
	@Override
	public Flaggable createFlags() {
		return (new UMLUpdater());
	}

	/**
	 * Resolve the type name of the supplied edit model against the given Java
	 * type.
	 * 
	 * @param javaType
	 * @param editModel
	 * @return String
	 */
	public String resolveTypeName(IType javaType, SchemaEditModel editModel) {

		NamedElement element = (NamedElement) editModel.getRepresentedElement();

		// A null edit model name yields null without trying to resolve it.
		String javaTypeName = editModel.getTitle();
		if (javaTypeName == null) {
			return (null);
		}

		int type = 0;
		int flags = HelperFactory.flags.getFlags(element);

		// The second call, with the third argument true, runs only when the first pass returns
		// null.
		String resolvedTypeName = PointsFactory.getJavaCodeManager().formatTypeName(javaType,
				javaTypeName, false, type, flags);

		if (resolvedTypeName == null) {

			resolvedTypeName = PointsFactory.getJavaCodeManager().formatTypeName(javaType,
					javaTypeName, true, type, flags);
		}

		return (resolvedTypeName);
	}

	/**
	 * Answer whether or not this builder is an abstract n-ary property whose
	 * container type is not java.util.Collection.
	 * 
	 * @return
	 */
	public boolean isNaryCollection() {

		// True only for an abstract, n-ary property whose container type is not exactly
		// "java.util.Collection". A null container type counts as not Collection.
		if (getMultiplicity() == null || !getMultiplicity().isNary()
				|| !isAbstract()
				|| Collection.class.getName().equals(
						getPropertyAnnotation().getContainerTypeName())) {
			return (false);
		}

		return (true);
	}

	/**
	 * Give a property whose member type is a java.util.Collection an unbounded
	 * upper multiplicity.
	 */
	public void updateCollectionUpper() {

		String memberTypeName = getMemberTypeName();
		IType type = UMLModelHelper.findJavaTypeByName(this.getProject(),
				memberTypeName);

		// Only a member type that resolves, exists and is a Collection subtype gets upper -1.
		// Otherwise the multiplicity is unchanged.
		if (type != null
				&& type.exists()
				&& JavaModelHelper.isSubtypeOf(type,
						java.util.Collection.class)) {
			getMultiplicity().setUpper(-1);
		}
	}

	/**
	 * Reset state for next update by calling super then resetting the fields
	 * associated with this builder.
	 */
	@Override
	public void reset() {

		// reset to defaults
		super.reset();

		// readOnly, property, editModel and the annotation-backed values are not reset here.
		// updateFromAnnotation relies on property surviving.
		umlElement2 = null;
		enabled = true;
		visibilityFlags = org.eclipse.jdt.core.Flags.AccPublic;
		field = null;
		bound = false;

		// clear volatile data
		methods.clear();
		descriptions.clear();
	}

	/**
	 * Load method descriptions.
	 */
	private void loadMethodDescriptions() {

		// retrieve the related methods
		methods = PointsFactory.getJavaCodeManager().collectPropertyMembers(this);

		// extract description text from each
		Iterator iterator = methods.iterator();

		// Each related method maps to its Javadoc description. Entries for methods no longer
		// related stay in the map until reset.
		while (iterator.hasNext()) {

			IMethod method = (IMethod) iterator.next();

			String commentText = CommentHelper.getDescription(CommentHelper
					.getJavadoc(method), false);
			descriptions.put(method, commentText);
		}
	}

	/**
	 * Retrieve the member type name from the member annotation.
	 * 
	 * @return String
	 */
	public String getMemberTypeName3() {
		return getMemberAnnotation().getMemberTypeName();
	}

	/**
	 * Edit model accessor.
	 * 
	 * @return ClassifierEditModel
	 */
	public ClassifierEditModel getEditModel() {
		return (this.editModel);
	}

	/**
	 * Surround the supplied name with the first configured field prefix and
	 * suffix, for static or instance fields.
	 * 
	 * @param static1
	 * @param name
	 * @return
	 */
	private String formatFieldName(boolean static1, final String name) {

		// Only the first entry of each comma-separated JDT option is used. A missing or null
		// option contributes "".
		Map map = JavaCore.getOptions();

		String prefix = "";
		String suffix = "";

		if (static1) {

			// first prefix
			if (map
					.containsKey("org.eclipse.jdt.core.codeComplete.staticFieldPrefixes")
					&& map
							.get("org.eclipse.jdt.core.codeComplete.staticFieldPrefixes") != null) {

				String prefixes = map.get(
						"org.eclipse.jdt.core.codeComplete.staticFieldPrefixes")
						.toString();

				// For example, prefixes "f,m" give "f", so name "count" with no suffix becomes
				// "fcount". The name is not recapitalised.
				prefix = (prefixes.indexOf(',') == -1) ? prefixes : prefixes
						.substring(0, prefixes.indexOf(','));
			}

			// first suffix
			if (map
					.containsKey("org.eclipse.jdt.core.codeComplete.staticFieldSuffixes")
					&& map
							.get("org.eclipse.jdt.core.codeComplete.staticFieldSuffixes") != null) {

				String suffixes = map.get(
						"org.eclipse.jdt.core.codeComplete.staticFieldSuffixes")
						.toString();

				suffix = (suffixes.indexOf(',') == -1) ? suffixes : suffixes
						.substring(0, suffixes.indexOf(','));
			}

		} else {

			// first prefix
			if (map
					.containsKey("org.eclipse.jdt.core.codeComplete.fieldPrefixes")
					&& map
							.get("org.eclipse.jdt.core.codeComplete.fieldPrefixes") != null) {

				String prefixes = map.get(
						"org.eclipse.jdt.core.codeComplete.fieldPrefixes")
						.toString();

				prefix = (prefixes.indexOf(',') == -1) ? prefixes : prefixes
						.substring(0, prefixes.indexOf(','));
			}

			// first suffix
			if (map
					.containsKey("org.eclipse.jdt.core.codeComplete.fieldSuffixes")
					&& map
							.get("org.eclipse.jdt.core.codeComplete.fieldSuffixes") != null) {

				String suffixes = map.get(
						"org.eclipse.jdt.core.codeComplete.fieldSuffixes")
						.toString();

				suffix = (suffixes.indexOf(',') == -1) ? suffixes : suffixes
						.substring(0, suffixes.indexOf(','));
			}
		}

		// return now
		return (prefix + name + suffix);
	}

	/**
	 * Retrieve the corresponding edit model.
	 * 
	 * @return
	 */
	public static ClassifierEditModel getEditModelOf(PropertyEditorBuilder this2) {
		// Static accessors give the inner UMLUpdater access to the builder's private state.
		return this2.editModel;
	}

	/**
	 * The association wires among the supplied connections (an edit model's
	 * source connections are its labels, its target connections its links).
	 * 
	 * @param connections
	 * @return List
	 */
	private static List associationsOf(List connections) {
		List associations = new ArrayList();
		for (Iterator i = connections.iterator(); i.hasNext();) {
			Object connection = i.next();
			if (connection instanceof AssociationEditModel) {
				associations.add(connection);
			}
		}
		return associations;
	}

	/**
	 * Format the supplied field name.
	 * 
	 * @param static1
	 * @param name
	 * @return
	 */
	public static String formatNameOf(PropertyEditorBuilder this1,
			boolean static1, String name) {
		return this1.formatFieldName(static1, name);
	}

	/**
	 * Writes the builder state to the UML property.
	 */
	class UMLUpdater implements Flaggable {

		/**
		 * Default constructor.
		 */
		public UMLUpdater() {
			super();
		}

		/**
		 * @return always false
		 */
		public boolean isValid() {
			// Always false, whatever the builder's state.
			return (false);
		}

		/**
		 * Update the associated UML2 element from the current state of this
		 * builder and the accompanying annotations.
		 * 
		 * @return
		 */
		public boolean isDirty() {

			// now create the UML model elements
			Type umlType = (Type) PropertyEditorBuilder.getEditModelOf(PropertyEditorBuilder.this)
					.getRepresentedElement();

			// Despite its name, isDirty writes the builder's state into the UML property and
			// always returns true. The property is created on first use.
			if (umlElement2 == null) {

				// create the model attribute
				umlElement2 = UMLFactory.eINSTANCE
						.createProperty();
			}

			// The property is added to the owner only when it is missing, so repeated updates do
			// not add duplicates.
			if (!HelperFactory.type.getOwnedAttributes(
					umlType).contains(umlElement2)) {
				HelperFactory.type.getOwnedAttributes(umlType).add(
						umlElement2);
			}

			final Property umlAttribute = (Property) umlElement2;

			// set the association
			if (PropertyEditorBuilder.getEditModelOf(PropertyEditorBuilder.this) instanceof ClassEditModel
					&& ((AttributeAnnotationImpl) getAnnotation()).getAssociationEndAnnotation() != null) {

				// get the related association
				Iterator i = null;

				// Source associations take precedence. Target associations are searched only when
				// there are no source ones.
				if (!associationsOf(((ClassEditModel) PropertyEditorBuilder
						.getEditModelOf(PropertyEditorBuilder.this)).getLabels()).isEmpty()) {
					i = associationsOf(((ClassEditModel) PropertyEditorBuilder
							.getEditModelOf(PropertyEditorBuilder.this)).getLabels())
							.iterator();
				} else if (!associationsOf(((ClassEditModel) PropertyEditorBuilder
						.getEditModelOf(PropertyEditorBuilder.this)).getLinks()).isEmpty()) {
					i = associationsOf(((ClassEditModel) PropertyEditorBuilder
							.getEditModelOf(PropertyEditorBuilder.this)).getLinks()).iterator();
				}

				if (i != null) {

					while (i.hasNext()) {

						AssociationEditModel is = (AssociationEditModel) i
								.next();

						for (Object object : is.getChildren()) {

							// An end matches when its name equals the property name. If several
							// ends match, the last one sets the association and the builder's
							// element.
							if (object instanceof AssociationEndEditModel)
								if (((AssociationEndEditModel) object).getTitle()
										.equals(getPropertyName())) {

									umlAttribute
											.setAssociation((Association) ((UML2DelegateAssociation) is
													.getDelegate())
													.getUmlElement());

									// The writes below still go to umlAttribute, which was
									// captured before this loop, not to the element set here.
									PropertyEditorBuilder.this.setUmlElement((NamedElement) ((AssociationEndEditModel) object)
											.getUmlElement());
								}
						}
					}
				}
			}

			boolean formatAfterCodeInsertion = CorePreferencesAccessor
					.formatAfterCodeInsertion();

			// With the formatting preference on, the UML name gets the first configured field
			// prefix and suffix, for example "fcount" rather than "count".
			String propertyName = formatAfterCodeInsertion ? formatFieldName(
					isStatic(), getPropertyName())
					: getPropertyName();

			umlAttribute.setName(propertyName);
			umlAttribute.setIsLeaf(isFinal());
			umlAttribute.setIsReadOnly(isFinal());
			umlAttribute.setIsStatic(isStatic());
			umlAttribute.setIsOrdered(isOrdering());
			umlAttribute
					.setDefault(getDefaultValue());

			// set the multiplicity
			UMLModelCore.setMultiplicity(getProject(), umlAttribute,
					getMultiplicity());

			// set the attribute visibility
			UMLModelHelper.setVisibilityKind(umlAttribute,
					getVisibility2());

			// set the transient state
			UMLModelCore.setTransient(getProject(), umlAttribute,
					isTransient());

			// set the volatile state
			UMLModelCore.setVolatile(getProject(), umlAttribute, isVolatile());

			// set the stereotypes
			StereotypeHelper.applyStereotypeMap(getProject(), umlAttribute,
					getStereotypes());

			return (true);
		}

	}
}
