/*
 * Models one end of a UML association attached to a member annotation, reading its settings from
 * Javadoc tags and writing them back as an @uml.associationEnd tag. loadTags splits incoming tags:
 * association tags only trigger creation of an AssociationStereotype, and the rest go to
 * handleTag. handleAssociationEnd, given an association-end tag, fills aggregation, qualifier,
 * inverses, name, element type and container type. appendAnnotations writes the same attribute
 * formats back out, and resolveTypeSignature derives multiplicity, element type and qualifier from
 * a Java type signature instead. The aggregation, association, name and qualifier setters mark the
 * annotation dirty only on a real change, and isDirty also reports a dirty linked association.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IAssociationAnnotation;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.Participant;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.jdt.JavadocHelper;
import com.pelteno.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

/**
 * This type represents an association end uml "model" class. It is used as a
 * binding between an association (e.g. {@link IAssociationAnnotation}) and
 * annotations on type members (e.g. {@link IMemberAnnotation}).
 * <p>
 * It takes care of saving and reading specific tags of association to/from a
 * member.
 * </p>
 * 
 * @see IAssociationEndAnnotation
 * @see IJavaBinding
 */

public class AssociationEnd extends AttributeAnnotationImpl
implements IAssociationEndAnnotation {

	// 0 = none, 1 = shared, 2 = composite
	private int aggregation = 0;
	/**
	 * Linked association; on access through getAssociation, a working-copy end replaces it with
	 * association.createWorkingCopy(), cast to AssociationStereotype, so a working-copy end holds
	 * a working-copy association.
	 */
	private IAssociationAnnotation association;
	/**
	 * Non-null means the end is qualified; isUsingQualifier, getTargetTypeName and
	 * getContainerTypeName all branch on it.
	 */
	private Qualifier qualifier;
	private String name;
	/**
	 * Inverse Participants, created lazily by getInverses, so read them through that method rather
	 * than the field; order is kept for writing but ignored by equals.
	 */
	private ArrayList inverses;

	public AssociationEnd(IMemberAnnotation parent) {
		super(parent, parent.getJavaBinding());
	}

	/**
	 * Parses the tags right away through loadTags, so the parent and binding passed to super are
	 * already in place when the tag handlers run.
	 */
	public AssociationEnd(IMemberAnnotation parent, IJavaBinding binding,
		List tags) {
		super(parent, binding);
		loadTags(tags);
	}

	/**
	 * Marks dirty only when the code actually changes; values follow the codes noted on the
	 * aggregation field.
	 */
	public void setAggregation(int aggType) {
		if (aggregation == aggType) {
			return;
		}
		setDirty(true);
		aggregation = aggType;
	}

	public int getAggregation() {
		return aggregation;
	}

	/**
	 * Compares by identity, so setting an equal but distinct association object still marks dirty.
	 */
	public void setAssociation(IAssociationAnnotation association) {
		if (this.association == association) {
			return;
		}
		setDirty(true);
		this.association = association;
	}

	public IAssociationAnnotation getAssociation() {
		if (association == null) {
			return null;
		}
		if (isWorkingCopy() && !association.isWorkingCopy()) {
			association =
				(AssociationStereotype)association.createWorkingCopy();
		}
		return association;
	}

	@Override
	public String getContainerTypeName() {
		// Falls back when no explicit container is set: a qualified end reports the qualifier's
		// value type, otherwise the member's own type name.
		String container = super.getRawContainerTypeName();
		if (container == null) {
			if (isUsingQualifier()) {
				return qualifier.getValueType();
			}
			return getMemberTypeName();
		}
		return container;
	}

	@Override
	public boolean isDirty() {
		// Changes made only to the linked association still make this end report dirty.
		if (association == null) {
			return super.isDirty();
		}
		if (association.isDirty() || super.isDirty()) {
			return true;
		}
		return false;
	}

	/**
	 * Marks dirty unconditionally, even when parties matches the current inverses; a null array
	 * throws only after the list has already been cleared.
	 */
	public void setInverses(Participant[] parties) {
		setDirty(true);
		getInverses().clear();
		for (int i = 0; i < parties.length; i++) {
			getInverses().add(parties[i]);
		}
	}

	public List getInverses() {
		if (inverses == null) {
			inverses = new ArrayList();
		}
		return inverses;
	}

	public void setName(String name) {
		if (equalsNullSafe((Object)this.name, (Object)name)) {
			return;
		}
		setDirty(true);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getPropertyName() {
		// The parent member's property name wins; the inherited lookup is used only when the
		// parent isn't a member annotation or returns null.
		IModelAnnotation modelAnnotation = getParent();
		if ((modelAnnotation != null) && (modelAnnotation instanceof IMemberAnnotation)) {
			String propertyName = ((IMemberAnnotation)modelAnnotation).getPropertyName();
			if (propertyName != null) {
				return propertyName;
			}
		}
		return super.getPropertyName();
	}

	public void setQualifier(Qualifier qualifier) {
		if (equalsNullSafe(this.qualifier, qualifier)) {
			return;
		}
		setDirty(true);
		this.qualifier = qualifier;
	}

	public Qualifier getQualifier() {
		return qualifier;
	}

	@Override
	public Map getStereotypes() {
		// While attached to a parent, the end reads the parent's stereotype map rather than its
		// own.
		if (getParent() != null) {
			return getParent().getStereotypes();
		} else {
			return super.getStereotypes();
		}
	}

	@Override
	public String getTargetTypeName() {
		// Precedence is the first inverse's class name, then the qualifier's value type, then the
		// element type; e.g. with inverse owner:Person and a qualifier set, Person is returned.
		if (!getInverses().isEmpty()) {
			return ((Participant)getInverses().iterator().next()).getClassName();
		} else if (qualifier != null) {
			return qualifier.getValueType();
		} else {
			return getElementType();
		}
	}

	@Override
	public int getType() {
		return 3;
	}

	public void setUsingQualifier(boolean usingQualifier) {
		if (usingQualifier) {
			// Single-valued ends use the target type as value type; n-ary ends use the preferred
			// collection type, ordered or not, and java.lang.Object when neither is available. An
			// existing qualifier is kept as is, so this only fills in a missing one.
			String valueName = getTargetTypeName();
			if (getMultiplicity().isNary()) {
				if (isOrdering()) {
					valueName = UMLPreferences.getAssociationOrderingCollectionType();
				} else {
					valueName = UMLPreferences.getAssociationCollectionType();
				}
			}
			if (valueName == null) {
				valueName = Object.class.getName();
			}
			if (qualifier == null) {
				qualifier = new Qualifier("key", Object.class.getName(), valueName);
			}
		} else {
			qualifier = null;
		}
		// Marks dirty in both branches, even when nothing changed.
		setDirty(true);
	}

	public boolean isUsingQualifier() {
		if (qualifier != null) {
			return true;
		} else {
			return false;
		}
	}

	public void addInverse(Participant p) {
		// Duplicates are ignored, judged by Participant.equals through contains.
		if (getInverses().contains(p)) {
			return;
		} else if (getInverses().add(p)) {
			setDirty(true);
		}
	}

	@Override
	public void loadTags(List tags) {
		// Association tags are only counted: if any is present, a fresh AssociationStereotype is
		// built from this end and its binding, replacing any earlier one; the tag objects
		// themselves are not passed on.
		int i = 0;
		int size = tags.size();
		JavadocHelper.Tag tag;
		List assTags = new ArrayList();
		while (i < size) {
			tag = (JavadocHelper.Tag)tags.get(i);
			String tagName = tag.getName();
			if (tagName.equals("uml.association")
				|| tagName.equals("uml.associationStereotype")) {
				assTags.add(tag);
			} else {
				handleTag(tag);
			}
			i++;
		}
		if (!assTags.isEmpty()) {
			association = new AssociationStereotype(this, getJavaBinding());
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Attribute-level equality from the superclass is checked first, then the end's own
		// fields.
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof AssociationEnd)) {
			return false;
		}
		AssociationEnd otherEnd = (AssociationEnd)obj;
		if (getAggregation() != otherEnd.getAggregation()) {
			return false;
		}
		if (isOrdering() != otherEnd.isOrdering()) {
			return false;
		}
		if (name == null && otherEnd.getName() != null) {
			return false;
		}
		if (name != null && !name.equals(otherEnd.getName())) {
			return false;
		}
		String elementType = getElementType();
		if (elementType == null && otherEnd.getElementType() != null) {
			return false;
		}
		if (elementType != null && !elementType.equals(otherEnd.getElementType())) {
			return false;
		}
		if (qualifier == null && otherEnd.getQualifier() != null) {
			return false;
		}
		if (qualifier != null && !qualifier.equals(otherEnd.getQualifier())) {
			return false;
		}
		// Reads otherEnd.association directly rather than through getAssociation, so no working
		// copy is created during comparison.
		if (association != null) {
			if (!association.equals(otherEnd.association))
				return false;
		} else if (otherEnd.association != null) {
			return false;
		}
		// Inverses match on equal size plus containment, ignoring order: [a, b] equals [b, a].
		List otherInverses = otherEnd.getInverses();
		if (otherInverses.size() != getInverses().size()) {
			return false;
		}
		Object party;
		for (Iterator iter = otherInverses.iterator(); iter.hasNext();) {
			party = iter.next();
			if (!getInverses().contains(party)) {
				return false;
			}
		}
		return true;
	}

	public void removeAllInverses() {
		if (getInverses().isEmpty()) {
			return;
		}
		setDirty(true);
		getInverses().clear();
	}

	public void removeInverse(Participant party) {
		if (getInverses().remove(party)) {
			setDirty(true);
		}
	}

	@Override
	public void handleAssociationEnd(JavadocHelper.Tag tag) {
		super.handleAssociationEnd(tag);
		readMultiplicityTag(tag);
		readNameAttribute(tag);
		List tokens = new ArrayList();
		// Unrecognised or missing aggregation values leave the field unchanged rather than
		// resetting it to 0.
		String aggregationAtr = tag.getAttributeValue("aggregation");
		if ("aggregate".equals(aggregationAtr) || "shared".equals(aggregationAtr)) {
			aggregation = 1;
		} else if ("composite".equals(aggregationAtr)) {
			aggregation = 2;
		}
		String qualifierAtr = tag.getAttributeValue("qualifier");
		if (qualifierAtr != null) {
			tokenize(qualifierAtr, tokens);
			// A qualifier is built only from exactly two tokens, in the keyName:keyType valueType
			// form that appendAnnotations writes; any other count leaves the qualifier unchanged.
			if (tokens.size() == 2) {
				qualifier = new Qualifier((String)tokens.get(0), (String)tokens.get(1));
			}
		}
		String inverseAtr = tag.getAttributeValue("inverse");
		tokens.clear();
		// Inverses are appended to any already present rather than replacing them, and the dirty
		// flag isn't touched because fields are written directly.
		if (inverseAtr != null) {
			tokenize(inverseAtr, tokens);
			Iterator iterator = tokens.iterator();
			while (iterator.hasNext()) {
				String token = (String)iterator.next();
				// token is property name + ":" + className
				getInverses().add(new Participant(token));
			}
		}
		name = tag.getAttributeValue("name");
		String elementType = tag.getAttributeValue("elementType");
		// Without an elementType attribute, the type is derived from the tagged Java member, but
		// only if a binding exists.
		if ((elementType == null) && (getJavaBinding() != null)) {
			elementType =
				JavaModelHelper.getElementTypeName((IMember)getJavaBinding().getTaggedElement());
		}
		setElementType(elementType);
		String contType = tag.getAttributeValue("container");
		// container takes precedence; javaType is the fallback attribute name for the same value.
		if (contType == null) {
			contType = tag.getAttributeValue("javaType");
		}
		if (contType != null) {
			setMemberTypeName(contType);
		}
	}

	public void tokenize(String stringValue, List tokens) {
		// Both '*' and whitespace are delimiters, so a value wrapped onto a Javadoc continuation
		// line that starts with '*' still yields the same tokens: "a:X\n * b:Y" gives [a:X, b:Y].
		StringTokenizer st = new StringTokenizer(stringValue, "*\t\n\r\f ");
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			if (!s.equals("*")) {
				tokens.add(s);
			}
		}
	}

	@Override
	public void copyInto(AbstractAnnotation annotation) {
		super.copyInto(annotation);
		AssociationEnd copy = (AssociationEnd)annotation;
		// ArrayList.clone is shallow: the copy gets its own list, but the Participant objects are
		// shared.
		copy.inverses = inverses == null ? null : (ArrayList)inverses.clone();
	}

	@Override
	public void appendAnnotations(StringBuffer b, Set ignoredAttributes) {
		// These three are suppressed while the superclass writes its tags and then removed, so
		// appendAttributes below writes them inside @uml.associationEnd; they are removed even if
		// the caller's set already held them.
		ignoredAttributes.add("multiplicity");
		ignoredAttributes.add("ordering");
		ignoredAttributes.add("readOnly");
		super.appendAnnotations(b, ignoredAttributes);
		ignoredAttributes.remove("multiplicity");
		ignoredAttributes.remove("ordering");
		ignoredAttributes.remove("readOnly");
		// Association end annotation
		StringUtil.appendNewLineAsNeeded(b);
		StringUtil.appendSpaceAsNeeded(b);
		b.append('@').append("uml.associationEnd").append(' ');
		appendAttributes(b, ignoredAttributes);
		String type = getMemberTypeName();
		if (type != null) {
			if (!ignoredAttributes.contains("container")
				&& needJavaType()) {
				// container is written only when needJavaType() holds and the type isn't
				// java.util.Collection.
				if (!Collection.class.getName().equals(type)) {
					StringUtil.appendSpaceAsNeeded(b);
					b.append("container");
					b.append("=\"");
					b.append(type);
					b.append("\"");
				}
			}
		}
		if (!ignoredAttributes.contains("aggregation")) {
			// Codes 1 and 2 become shared and composite, and 0 writes nothing, so a value read as
			// aggregate is written back as shared.
			switch (getAggregation()) {
				case 1:
					StringUtil.appendSpaceAsNeeded(b);
					b.append("aggregation");
					b.append("=\"");
					b.append("shared");
					b.append("\"");
					break;
				case 2:
					StringUtil.appendSpaceAsNeeded(b);
					b.append("aggregation");
					b.append("=\"");
					b.append("composite");
					b.append("\"");
					break;
				default:
					break;
			}
		}
		String elementType = getElementType();
		List inverses = getInverses();
		// inverse attribute has priority over elementType attribute
		if (!inverses.isEmpty() && !ignoredAttributes.contains("inverse")) {
			int index = 0;
			Participant party;
			for (Iterator i = inverses.iterator(); i.hasNext();) {
				party = (Participant)i.next();
				String accessName = party.getPropertyName();
				// Participants without a property name are skipped. index counts the ones written,
				// so the opening and closing quotes appear only when at least one is written, e.g.
				// inverse="owner:com.x.Person". If all are skipped, nothing is written, and
				// elementType isn't written either because this branch was taken.
				if (accessName == null || accessName.equals("")) {
					continue;
				}
				if (index == 0) {
					StringUtil.appendSpaceAsNeeded(b);
					b.append("inverse");
					b.append("=\"");
				}
				b.append(party.getPropertyName() + ":" + party.getClassName());
				if (i.hasNext()) {
					b.append(" ");
				}
				index++;
			}
			if (index > 0) {
				b.append("\"");
			}
		}
		// simple elementType is written only when there are no inverses
		else if (elementType != null && isNary() && (getJavaBinding() == null || !JavaModelHelper.hasTypeArguments(getJavaBinding().getElement()))) {
			if (!ignoredAttributes.contains("elementType")) {
				StringUtil.appendSpaceAsNeeded(b);
				b.append("elementType");
				b.append("=\"");
				b.append(elementType);
				b.append("\"");
			}
		}
		Qualifier qualifier = getQualifier();
		if ((qualifier != null) && !ignoredAttributes.contains("qualifier")) {
			StringUtil.appendSpaceAsNeeded(b);
			b.append("qualifier");
			b.append("=\"");
			// Written as keyName:keyType valueType, e.g. key:java.lang.Object java.lang.String,
			// which are the two tokens handleAssociationEnd reads back.
			b.append(qualifier.getKeyName() + ":" + qualifier.getKeyType() + " ");
			b.append(qualifier.getValueType());
			b.append('"');
		}
		if (association != null) {
			// Association tags come last, after the end's own attributes.
			association.appendString(b, ignoredAttributes);
		}
	}

	@Override
	public void resolveTypeSignature(String sig) {
		IType declaringType = getDeclaringType();
		IProject project = getProject();
		String containerType =
			UMLModelHelper.resolveErasedTypeName(project, declaringType, sig);
		IType containerRawType =
			UMLModelHelper.findType(project, containerType);
		// Any Map subtype turns the qualifier on first. With two type arguments, that default
		// qualifier is then replaced by one holding the resolved key and value types, e.g.
		// Map<String, Order> gives key with the resolved names of String and Order.
		if ((containerRawType != null)
			&& JavaModelHelper.isSubtypeOf(containerRawType, Map.class)) {
			setUsingQualifier(true);
		}
		String[] typeArgs = Signature.getTypeArguments(sig);
		if (typeArgs.length == 1) {
			// single type argument: collection of elements
			getMultiplicity().setUpper(-1);
			setContainerTypeName(containerType);
			String elementType =
				UMLModelCore.getTypeName(project, declaringType, typeArgs[0]);
			setElementType(elementType);
		} else if (typeArgs.length == 2 && isUsingQualifier()) {
			// two type arguments: map of key and value
			String keyType =
				UMLModelCore.getTypeName(project, declaringType, typeArgs[0]);
			String valueType =
				UMLModelCore.getTypeName(project, declaringType, typeArgs[1]);
			setQualifier(new Qualifier("key", keyType, valueType));
		}
		// The member type name gets the fully resolved signature, whereas the container type set
		// above is the erased form.
		String javaType =
			UMLModelHelper.resolveTypeSignature(project, declaringType, sig);
		setMemberTypeName(javaType);
	}

}
