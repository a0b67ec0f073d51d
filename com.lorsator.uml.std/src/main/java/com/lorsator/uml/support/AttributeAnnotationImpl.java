/*
 * Holds the property annotation of a field or accessor: read-only flag, ordering, multiplicity
 * with array dimension, element and container type names, and a default value. Tag data comes in
 * through handleProperty, which reads multiplicity, ordering, changeability, readOnly and default.
 * Java model data comes in through refreshFromBinding, which takes a type signature and hands it
 * to resolveTypeSignature to derive dimension, upper bound, element type and an association end.
 * appendAnnotations and appendAttributes write the state back as tag text. When an association end
 * is attached, ordering and read-only reads go to it instead of the local fields.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.MultiplicityRange;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.jdt.JavaConstants;
import com.pelteno.jdt.JavadocHelper;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Represents a tag on an Attribute (field). The major reason for this tag is
 * to specify the multiplicity of the attribute
 */
public class AttributeAnnotationImpl extends AbstractMemberAnnotation implements IPropertyAnnotation {
    /**
     * Null means never set, in which case isAbstract asks the Java model whether the bound element
     * is abstract.
     */
    private Boolean abstractFlag = null;
    /**
     * Tri-state. Null means never set: isOrdering reads it as false and isEmpty counts it as
     * empty. It is only ever assigned the Boolean.TRUE or Boolean.FALSE constants or null, which
     * lets setOrdering compare it by identity.
     */
    private Boolean orderingFlag = null;
    /**
     * Created lazily by getMultiplicity and parseMultiplicity. The code sets upper to -1 for
     * arrays and collections, and hasMultiplicity treats lower 0, upper 1 as no multiplicity.
     */
    private Multiplicity multiplicity;
    /**
     * The explicitly set value only. getContainerTypeName falls back to the member type name for
     * n-ary properties, while getRawContainerTypeName returns this field unchanged.
     */
    private String containerTypeName;
    private String defaultValue;
    /**
     * Element type name of a collection property, filled by resolveTypeSignature. It is also the
     * second fallback in getTargetTypeName.
     */
    private String elementType;
    /**
     * Local read-only flag. isReadOnly ignores it while an association end is attached.
     */
    private boolean readOnly = false;
    
    /**
     * Both constructors only pass the parent and binding to the superclass. Every field of this
     * class starts unset.
     */
    public AttributeAnnotationImpl(IModelAnnotation parent, IJavaBinding javaBinding, List jdocComment) {
        super(parent, javaBinding);
    }
    
    public AttributeAnnotationImpl(IModelAnnotation parent, IJavaBinding javaBinding) {
        super(parent, javaBinding);
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#setAbstract(boolean)
     */
    public void setAbstract(boolean flag) {
        // Stored as a Boolean object so that null can still mean "not set". Once this has been
        // called, isAbstract no longer consults the Java model.
        if (flag) {
            abstractFlag = Boolean.TRUE;
        } else {
            abstractFlag = Boolean.FALSE;
        }
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#isAbstract()
     */
    public boolean isAbstract() {
        // Example: a field with no explicit setting returns
        // JavaModelHelper.isAbstractMember(element); after setAbstract(false) it returns false
        // regardless of the element.
        if (abstractFlag == null) {
            IJavaElement element = getJavaBinding().getElement();
            return JavaModelHelper.isAbstractMember(element);
        }
        return abstractFlag.booleanValue();
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#setBodyGenerated(boolean)
     */
    @Override
    public void setBodyGenerated(boolean flag) {
        // Kept as the generic "bodyGenerated" attribute through the superclass helpers rather than
        // in a field of this class. isBodyGenerated reads the same key with the same default and
        // false values.
        this.setAttributeIfDiffers("bodyGenerated", flag, true, FALSE_VALUES[0]);
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#isBodyGenerated()
     */
    @Override
    public boolean isBodyGenerated() {
        return this.attributeMatches("bodyGenerated", true, FALSE_VALUES);
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#setContainerTypeName(java.lang.String)
     */
    public void setContainerTypeName(String containerTypeName) {
        this.containerTypeName = containerTypeName;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#getContainerTypeName()
     */
    public String getContainerTypeName() {
        // Fallback: with no explicit container and a multiplicity that allows many values, the
        // member type name (for example the declared List type) serves as container.
        if (containerTypeName == null) {
            if (isNary()) {
                return getMemberTypeName();
            }
        }
        return containerTypeName;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#setDefaultValue(java.lang.String)
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#getDefaultValue()
     */
    public String getDefaultValue() {
        return defaultValue;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#setDimension(int)
     */
    public void setDimension(int dimension) {
        // Goes through getMultiplicity, so calling it on a fresh annotation creates a default
        // multiplicity and makes isEmpty return false.
        Multiplicity multi = getMultiplicity();
        multi.setDimension(dimension);
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#getDimension()
     */
    public int getDimension() {
        Multiplicity multi = getMultiplicity();
        return multi.getDimension();
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#setElementType(java.lang.String)
     */
    public void setElementType(String name) {
        // The three checks return early whenever the name is unchanged, including when both are
        // null, so dirty is set only on a real change. Example: null replaced by "Foo" marks
        // dirty; "Foo" replaced by "Foo" does not.
        if (name == elementType) { // both could be null
            return;
        }
        if (name != null && name.equals(elementType)) {
            return;
        }
        if ((elementType != null && elementType.equals(name))) {
            return;
        }
        setDirty(true);
        elementType = name;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#getElementType()
     */
    public String getElementType() {
        return elementType;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#isEmpty()
     */
    @Override
    public boolean isEmpty() {
        // getMultiplicity() creates the multiplicity on demand. Calling getDimension, isNary,
        // getContainerTypeName or equals therefore makes this return false from then on.
        if ( readOnly == false && 
                multiplicity == null && 
                orderingFlag == null && 
                super.isEmpty()) {
            return true;
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#setMultiplicity(com.pelteno.uml2.Multiplicity)
     */
    public void setMultiplicity(Multiplicity multiplicity) {
        // Returns without marking dirty when equalsNullSafe judges the incoming value equal to the
        // current one. Otherwise the given object itself is stored, not a copy.
        if (equalsNullSafe(this.multiplicity, multiplicity)) {
            return;
        }
        setDirty(true);
        this.multiplicity = multiplicity;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#getMultiplicity()
     */
    public Multiplicity getMultiplicity() {
        // Lazy creation means callers never get null from this method, but any read through it
        // ends the "empty" state tested by isEmpty.
        if (multiplicity == null) {
            multiplicity = new Multiplicity();
        }
        return multiplicity;
    }
    
    /**
     * @return true if the multiplicity allows more than one value
     */
    public boolean isNary() {
        // Uses the lazily created multiplicity, so calling this on a fresh annotation also creates
        // the default one.
        Multiplicity multi = getMultiplicity();
        boolean result = false;
        if (multi != null) {
            result = multi.isNary();
        }
        return result;
    }
    
    /**
     * Walks up the parent chain to the enclosing classifier annotation.
     * @return the enclosing classifier annotation, or null if there is none
     */
    public IClassifierAnnotation getClassifierAnnotation() {
        // Starts at this annotation and climbs one parent per pass. It returns the parent as soon
        // as it is a classifier annotation, keeps climbing through member annotations, and stops
        // with null at any other kind of parent. If this object is itself a classifier annotation,
        // the loop is skipped and this object is returned.
        IMemberAnnotation member = this;
        
        while (member != null && !(member instanceof IClassifierAnnotation)) {
            IModelAnnotation parent = member.getParent();
            if (parent instanceof IClassifierAnnotation) {
                return (IClassifierAnnotation)parent;
            }
            if (parent instanceof IMemberAnnotation) {
                member = (IMemberAnnotation)parent;
            } else {
                member = null;
            }
        }
        return (IClassifierAnnotation)member;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#setOrdering(boolean)
     */
    public void setOrdering(boolean ordering2) {
        // Uses the canonical Boolean constants so the identity comparison with orderingFlag below
        // is reliable.
        Boolean newOrdering = ordering2 ? Boolean.TRUE : Boolean.FALSE;
        if (orderingFlag == newOrdering) {
            return;
        }
        
        // Forwarded to the association end because isOrdering reads from the end whenever one
        // exists. The local flag is still updated so it is correct if the end is later removed.
        if (associationEnd != null) {
            associationEnd.setOrdering(newOrdering);
        }
        
        setDirty(true);
        orderingFlag = newOrdering;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#isOrdering()
     */
    public boolean isOrdering() {
        // An attached association end takes precedence over the local flag.
        if (associationEnd != null) {
            return associationEnd.isOrdering();
        }
        if (orderingFlag == null) {
            return false;
        } else {
            return orderingFlag.booleanValue();
        }
    }
    
    /**
     * Set the read-only status.
     * @param flag true if the element is read-only; false if is not read-only.
     */
    public void setReadOnly(boolean flag) {
        // With an association end present, the annotation is marked dirty even if the local flag
        // already matches. The local flag is still updated afterwards.
        if (associationEnd != null) {
            associationEnd.setReadOnly(flag);
            setDirty(true);
        }
        
        if (readOnly == flag) {
            return;
        }
        setDirty(true);
        readOnly = flag;
    }
    
    /**
     * Message to query a whether the element is read-only.
     * @return true if the element is read-only; false is the element is not 
     * read-only.
     */
    public boolean isReadOnly() {
        // Same precedence as isOrdering: the association end wins over the local field.
        if (associationEnd != null) {
            return associationEnd.isReadOnly();
        }
        return readOnly;
    }		
    
    /* (non-Javadoc)
     * @see AbstractMemberAnnotation#getTargetTypeName()
     */
    @Override
    public String getTargetTypeName() {
        // Fallback chain: the superclass target type, then the element type, then the member type
        // name. Example: a List<Foo> field with element type "Foo" and no superclass value yields
        // "Foo".
        String result = super.getTargetTypeName();
        if (result == null) {
            String et = getElementType();
            result = et;
        }
        if (result == null) {
            result = getMemberTypeName();
        }
        return result;
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#getType()
     */
    public int getType() {
        // Constant type code returned by every instance of this class.
        return 1;
    }
    
    /**
     * Read "attribute" of name
     * @param tag
     */
    public void readNameAttribute(JavadocHelper.Tag tag) {
        // Maps changeability to the local flag directly, without marking dirty or touching an
        // association end. "add_only" and "changeable" give false, "frozen" gives true, and any
        // other value leaves the flag unchanged.
        String changeability = tag.getAttributeValue("changeability");
        if (changeability != null) {
            if ("add_only".equals(changeability)) {
                this.readOnly = false;
            } else if ( "changeable".equals(changeability)) {
                this.readOnly = false;
            } else if ( "frozen".equals(changeability)) {
                this.readOnly = true;
            }
        }
        
        // Processed after changeability, so it wins. Example: changeability="frozen"
        // readOnly="false" ends as not read-only. Only the exact string "true" counts as true.
        String readOnly = tag.getAttributeValue("readOnly");
        if (readOnly != null) {
            setReadOnly( readOnly.equals("true"));
        }
    }
    
    /**
     * Read "multiplicity" tag
     * @param tag
     */
    public void readMultiplicityTag(JavadocHelper.Tag tag) {
        // Example: multiplicity="(0 -1)" with no dimension gives lower 0, upper -1, dimension 0. A
        // tag with no multiplicity attribute resets the values to (0 1).
        String multiplicityStr = tag.getAttributeValue("multiplicity");
        String dimensionStr = tag.getAttributeValue("dimension");
        parseMultiplicity(multiplicityStr, dimensionStr);
        
        String ordering = tag.getAttributeValue("ordering");
        // Accepts "ordered", "true" or a quoted "true". Any other value, including a missing
        // attribute, calls setOrdering(false), so reading a tag always leaves orderingFlag
        // non-null.
        boolean o = "ordered".equals(ordering) ||
                "true".equals(ordering) ||
        "\"true\"".equals(ordering);
        setOrdering(o);
    }
    
    /* (non-Javadoc)
     * @see IPropertyAnnotation#clear()
     */
    @Override
    public void clear() {
        // The existing multiplicity is reset in place to lower 0, upper 1, dimension 0 rather than
        // replaced, so anyone holding a reference sees the reset.
        this.readOnly = false;
        if (this.multiplicity != null) {
            this.multiplicity.setLower(0);
            this.multiplicity.setUpper(1);
            this.multiplicity.setDimension(0);
        }
        orderingFlag = null;
        super.clear();
    }
    
    /* (non-Javadoc)
     * @see AbstractMemberAnnotation#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Compares superclass state first, then read-only and ordering through the effective
        // getters, which may read the association ends. It compares multiplicities last; both are
        // created on demand.
        if (this == obj) return true;
        if (!super.equals(obj)) return false;
        
        if (!(obj instanceof AttributeAnnotationImpl)) return false;
        AttributeAnnotationImpl a = (AttributeAnnotationImpl)obj;
        if (isReadOnly() != a.isReadOnly()) {
            return false;
        }
        if (isOrdering() != a.isOrdering()) {
            return false;
        }
        
        Multiplicity multi = getMultiplicity();
        Multiplicity multiA = a.getMultiplicity();
        if ((multi == null && multiA != null) || (multiA == null && multi != null)) {
            return false;
        }
        
        return multi.equals(multiA);
    }
    
    /* (non-Javadoc)
     * @see AbstractMemberAnnotation#needJavaType()
     */
    public boolean needJavaType() {
        // True only when the multiplicity allows many values, the property is abstract or a forced
        // collection, and the container type is not java.util.Collection. Example: an abstract (0
        // -1) property whose container falls back to "java.util.List" returns true.
        boolean result = false;
        if (getMultiplicity() != null && getMultiplicity().isNary()) {
            if (
                    (isAbstract() || isForcedCollection()) &&
                    !Collection.class.getName().equals(getContainerTypeName())
            ) {
                result = true; // now we must spcify the Java type name
            }
        }
        return result;
    }
    
    /* (non-Javadoc)
     * @see AbstractMemberAnnotation#handleProperty(com.pelteno.jdt.JavadocHelper.Tag)
     */
    @Override
    public void handleProperty(JavadocHelper.Tag tag) {
        // Order matters: superclass attributes first, then multiplicity and ordering, then
        // changeability and readOnly, then default. Default replaces the stored value only when
        // the tag carries it.
        super.handleProperty(tag);
        
        readMultiplicityTag(tag);
        
        readNameAttribute(tag);
        
        String defaultValue = tag.getAttributeValue("default");
        if (defaultValue != null) {
            this.defaultValue = defaultValue;
        }
    }
    
    /* (non-Javadoc)
     * @see AbstractMemberAnnotation#copyInto(AbstractAnnotation)
     */
    @Override
    public void copyInto(AbstractAnnotation to) {
        super.copyInto(to);
        // Assumes the target is the same class. The multiplicity is cloned so that later setLower
        // or setUpper calls on one copy do not change the other.
        AttributeAnnotationImpl tto = ((AttributeAnnotationImpl)to);
        tto.multiplicity = multiplicity != null ? (Multiplicity)multiplicity.clone() : null;
    }
    
    /* (non-Javadoc)
     * @see AbstractAnnotation#appendAnnotations(java.lang.StringBuffer, java.util.Set)
     */
    @Override
    public void appendAnnotations(StringBuffer result, Set ignore) {
        // Produces text such as @uml.property name="items" readOnly="true" multiplicity="(0 -1)"
        // ordering="true". The ignore set names attributes to skip.
        String name = getPropertyName();
        
        if (name != null && !ignore.contains("uml.property")) {
            StringUtil.appendNewLineAsNeeded(result);
            StringUtil.appendSpaceAsNeeded(result);
            result.append('@').append("uml.property").append(' ');
            result.append("name");
            result.append("=\"");
            result.append(name).append('"');
        }
        
        appendAttributes(result, ignore);
        
        // Default is written only for abstract properties. It is quoted unless it already starts
        // and ends with a quote: 5 becomes default="5", while "abc" in quotes is kept as is.
        if (isAbstract() && !ignore.contains("default")) {
            String value = getDefaultValue();
            
            if (value != null) {
                String s = value.toString();
                if (s.length() > 0) {
                    StringUtil.appendSpaceAsNeeded(result);
                    result.append("default");
                    result.append("=");
                    if (s.startsWith("\"") && s.endsWith("\"")) {
                        result.append(s);
                    } else {
                        result.append('"').append(s).append('"');
                    }
                }
            }
        }
        
        super.appendAnnotations(result, ignore);
    }
    
    /**
     * @param result StringBuffer in which the attributes will be appended
     */
    public void appendAttributes(StringBuffer result, Set ignore) {
        // Each attribute is written only when it is not in the ignore set and differs from its
        // default.
        if (!ignore.contains("readOnly") && isReadOnly()) {
            StringUtil.appendSpaceAsNeeded(result);
            result.append("readOnly");
            result.append("=\"true\"");
        }
        
        // hasMultiplicity guarantees a non-null multiplicity here. Example: lower 1, upper -1,
        // dimension 2 writes multiplicity="(1 -1)" dimension="2"; a dimension of 0 is omitted.
        if (!ignore.contains("multiplicity") && hasMultiplicity()) {
            StringUtil.appendSpaceAsNeeded(result);
            result.append("multiplicity");
            result.append("=\"");
            if (multiplicity != null) {
                result.append('(').append(multiplicity.getLower()).append(' ');
                result.append(multiplicity.getUpper()).append(')');
            }
            result.append('"');
            if (multiplicity.getDimension() != 0) {
                StringUtil.appendSpaceAsNeeded(result);
                result.append("dimension");
                result.append('=').append('"');
                result.append(multiplicity.getDimension()).append('"');
            }
        }
        
        if (!ignore.contains("ordering") && isOrdering()) {
            StringUtil.appendSpaceAsNeeded(result);
            result.append("ordering");
            result.append("=\"true\"");
        }
    }
    
    /**
     * @return true if the attribute must always be treated as a collection
     */
    public boolean isForcedCollection() {
        // Always false in this class. needJavaType treats a true value like an abstract property.
        return false;
    }
    
    /* (non-Javadoc)
     * @see AbstractMemberAnnotation#refreshFromBinding()
     */
    @Override
    public void refreshFromBinding() {
        // Superclass state is refreshed first. The signature then comes from the field when the
        // binding is an existing field; otherwise it is the return type of the annotated method
        // looked up in the declaring type. A JavaModelException leaves the signature null.
        super.refreshFromBinding();
        
        IJavaElement element = getJavaBinding().getElement();
        String sig = null;
        
        try {
            if (element == null || !element.exists() || element.getElementType() != IJavaElement.FIELD) {
                IType declaringType = getDeclaringType();
                
                if (declaringType == null) {
                    // With no declaring type, the multiplicity and type state stay untouched.
                    return;
                }
                
                IMethod meth = PointsFactory.getJavaCodeManager().findAnnotatedMethod(getDeclaringType(), getPropertyName(),
                        getClassifierAnnotation());
                if (meth != null && meth.exists()) {
                    sig = meth.getReturnType();
                }
            } else {
                IField field = (IField)element;
                sig = field.getTypeSignature();
                setMemberName(field.getElementName());
            }
        } catch (JavaModelException e) {
        }
        
        // Example: a String[][] field has the signature "[[QString;", giving array count 2. The
        // dimension becomes 2 and an upper bound of 1 becomes -1. A null signature resets the
        // dimension to 0.
        int dim = 0;
        if (sig != null) {
            dim = Signature.getArrayCount(sig);
        }
        Multiplicity multi = getMultiplicity();
        multi.setDimension(dim);
        if (dim > 0 && multi.getUpper() == 1) {
            multi.setUpper(-1);
        }
        
        // Generic and collection handling only runs when a signature was found.
        if (sig != null) {
            resolveTypeSignature(sig);
        }
    }
    
    /**
     * @return Returns the raw containerType
     */
    public String getRawContainerTypeName() {
        // Unlike getContainerTypeName, this returns null when nothing was set explicitly.
        return containerTypeName;
    }
    
    /**
     * Determines if the multiplicity has a value that is not 0 or 1.
     * @return true if the multiplicity has an assigned value other than 0 or 1, inclusive
     */
    public boolean hasMultiplicity() {
        // The default (0 1) counts as no multiplicity, which keeps appendAttributes from writing
        // it. Example: (1 1) or (0 -1) returns true.
        if (multiplicity == null) {
            return false;
        }
        return (multiplicity.getLower() != 0 || multiplicity.getUpper() != 1); 
    }
    
    /**
     * Parse the multiplicity and dimension attributes from the annotation.
     * 
     * @param multiplicityStr the <code>multiplicity</code> attribute value
     * @param dimensionStr the <code>dimension</code> attribute value
     */
    public void parseMultiplicity(String multiplicityStr, String dimensionStr) {
        // Each "(low high)" group is split by parseTokens, and only groups with exactly two tokens
        // become ranges. Non-numeric tokens make Integer.parseInt throw NumberFormatException,
        // which is not caught here.
        List tokens = new ArrayList();
        List ranges = new ArrayList();
        
        if (multiplicityStr != null) {
            for (int next = multiplicityStr.indexOf('(', 0); next != -1; next = multiplicityStr.indexOf('(', next)) {
                int endRange = multiplicityStr.indexOf(')', next);
                if (endRange == -1) {
                    break;
                }
                tokens.clear();
                parseTokens(multiplicityStr.substring(next + 1, endRange), tokens);
                if (tokens.size() == 2) {
                    String low = (String)tokens.get(0);
                    String high = (String)tokens.get(1);
                    ranges.add(new MultiplicityRange(Integer.parseInt(low), Integer.parseInt(high)));
                }
                // Continues the next '(' search from the previous ')'. A '(' with no closing ')'
                // ends parsing.
                next = endRange;
            }
        }
        if (multiplicity == null) {
            multiplicity = new Multiplicity();
        }
        // The first range sets the bounds, and each further range adds one dimension. Example: "(0
        // -1) (1 5)" gives lower 0, upper -1, dimension 1. With no ranges, the values reset to (0
        // 1), dimension 0.
        if (ranges.size() > 0) {
            MultiplicityRange[] mra = new MultiplicityRange[ranges.size()];
            ranges.toArray(mra);
            
            multiplicity.setLower(mra[0].getLower());
            multiplicity.setUpper(mra[0].getUpper());
            multiplicity.setDimension(mra.length - 1);
        } else {
            multiplicity.setLower(0);
            multiplicity.setUpper(1);
            multiplicity.setDimension(0);
        }
        
        // an explicit dimension overrides the parsed ranges
        if (dimensionStr != null) {
            // An explicit dimension overrides the count from the ranges, and a positive one forces
            // (0 -1). Example: "(1 1)" with dimension "1" ends as (0 -1), dimension 1. An
            // unparsable dimension is logged and the parsed values are kept.
            try {
                int dim = Integer.parseInt(dimensionStr);
                multiplicity.setDimension(dim);
                if (dim > 0) {
                    multiplicity.setLower(0);
                    multiplicity.setUpper(-1);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogManager.error("dimension = " + dimensionStr, e);  
            }
        }
    }
    
    /**
     * Derives the upper bound, the element type, an association end and finally the member type
     * name from a Java type signature. Callers pass the signature of a field type or of a method
     * return type.
     */
    public void resolveTypeSignature(String sig) {
        IType declaringType = getDeclaringType();
        IProject project = getProject();
        
        // A collection type always allows many values, whatever the tag said.
        if (JavaModelHelper.isCollectionType(project, declaringType, sig)) {
            getMultiplicity().setUpper(-1);
        }
        
        // Type arguments of a generic signature. Example: List<Foo> gives one argument and
        // Map<K,V> gives two; a plain type gives none.
        String[] fullyQualTypeArgs = Signature.getTypeArguments(sig);
        
        IType t2 = null;
        try {
            // Looks the member type up in the declaring project, then in referenced projects, then
            // in referencing projects, stopping at the first hit. The member type name is still
            // the value from before this call, since it is updated only at the end.
            t2 = declaringType.getJavaProject().findType(getMemberTypeName(), new NullProgressMonitor());
            if (t2 == null) {
                IProject[] referencedProjects = project.getReferencedProjects();
                for (int i = 0; t2 == null && i < referencedProjects.length; i++) {
                    t2 = JavaCore.create(referencedProjects[i]).findType(getMemberTypeName(), new NullProgressMonitor());
                }
                if (t2 == null) {
                    IProject[] referencingProjects = project.getReferencingProjects();
                    for (int i = 0; t2 == null && i < referencingProjects.length; i++) {
                        t2 = JavaCore.create(referencingProjects[i]).findType(getMemberTypeName(), new NullProgressMonitor());
                    }
                }
            }
        } catch (JavaModelException e) {
        } catch (IllegalArgumentException e) {
        } catch (CoreException e) {
            e.printStackTrace();
        }
        
        // Set when the model manager has a classifier for t2 carrying a "Binary" annotation, or
        // when t2 shares the declaring type's package while the manager is in reverse-deep mode.
        // This is checked only when JavaConstants.isNotStringPrimitiveType reports false for the
        // member type name.
        boolean isBinary = false;
        if(!JavaConstants.isNotStringPrimitiveType(getMemberTypeName())) {        	
	        if(UMLModelCore.getModelManager(project) != null){
		        if(t2 != null && UMLModelCore.getModelManager(project).getClassifier(t2) != null) {
			        if(UMLModelCore.getModelManager(project).getClassifier(t2).getEAnnotation("Binary") != null) {
			        	isBinary = true;
			        } else { // t2 in same package/project as declaringType?
			        	if(t2.getPackageFragment().equals(declaringType.getPackageFragment()) && UMLModelCore.getModelManager(project).isReverseDeep()) {
			        		isBinary = true;
		            	}
			        }
		        }
	        }
        }
        // For a non-generic type found as source, or flagged above, the signature itself becomes
        // the single argument, so a plain reference to another class still gets an association
        // end.
        if (fullyQualTypeArgs.length == 0 && t2 != null) {
            if (!t2.isBinary() || isBinary) {
                fullyQualTypeArgs = new String[]{sig};
            }
        }
        
        // An association end is created and attached whenever there is at least one type argument.
        // The branches below may detach it again.
        IAssociationEndAnnotation assocEndTag = null;
        if (fullyQualTypeArgs.length > 0) {
            assocEndTag = getAssociationEndAnnotation();
            if (assocEndTag == null) {
                assocEndTag = AnnotationFactory.instance.createAssociationEndAnnotation(this);
                setAssociationEndAnnotation(assocEndTag);
            }
        }
        
        // One argument counts only for collections. If the element type is not found in the
        // declaring project, the end is removed. A binary, unflagged element keeps the element
        // type but drops the end. Otherwise both get the element type; for example, List<Foo> with
        // source Foo gives "Foo".
        if (fullyQualTypeArgs.length == 1) {
            boolean isaCollection = JavaModelHelper.isCollectionType(project, declaringType, sig);
            if (isaCollection) {
                this.getMultiplicity().setUpper(-1);
                String elemTypeName = UMLModelHelper.resolveTypeName(project, declaringType, fullyQualTypeArgs[0]);
                try {
                    IType t = declaringType.getJavaProject().findType(elemTypeName, new NullProgressMonitor());
                    boolean isBinary1 = false;
                    if(t != null && !JavaConstants.isNotStringPrimitiveType(getMemberTypeName())) {
            	        if(UMLModelCore.getModelManager(project) != null && UMLModelCore.getModelManager(project).getClassifier(t) != null && 
            	        		UMLModelCore.getModelManager(project).getClassifier(t).getEAnnotation("Binary") != null) {
            	        	isBinary1 = true;
            	        }
            	    }
                    if (t == null) {
                        setAssociationEndAnnotation(null);
                    } else if(t.isBinary() && !isBinary1) {
                       	setAssociationEndAnnotation(null);
                       	setElementType(elemTypeName);
					}
                    else {
                        setElementType(elemTypeName);
                        assocEndTag.setElementType(elemTypeName);
                    }
                } catch (JavaModelException e) {
                }
            }
        } else if (fullyQualTypeArgs.length == 2) {
            // For maps, a collection value puts its own argument and upper -1 on the end; for
            // example, Map<String, List<Bar>> gives element "Bar". A non-binary value becomes a
            // "key" qualifier; a binary value removes the end.
            boolean isaMap = JavaModelHelper.isMapType(project, declaringType, sig);
            if (isaMap) {
                String keyType = UMLModelHelper.resolveTypeName(project, declaringType, fullyQualTypeArgs[0]);
                String valueType = UMLModelHelper.resolveTypeName(project, declaringType, fullyQualTypeArgs[1]);
                
                // is the second type argument a collection?
                if (JavaModelHelper.isCollectionType(project, declaringType, fullyQualTypeArgs[1])) {
                    String[] args = Signature.getTypeArguments(fullyQualTypeArgs[1]);
                    if (args.length == 1) {
                        assocEndTag.setElementType(UMLModelHelper.resolveTypeName(project, declaringType, args[0]));
                        assocEndTag.getMultiplicity().setUpper(-1);
                    }
                } else if (!JavaModelHelper.isBinaryType(declaringType.getJavaProject(), valueType)) {
                    assocEndTag.setQualifier(new Qualifier("key", keyType, valueType));
                    assocEndTag.setUsingQualifier(true);
                } else {
                    // the value type does not map to an association end
                    setAssociationEndAnnotation(null);
                }
            }
        }
        
        // The member type name is replaced last because the lookups above depend on its previous
        // value.
        String typeName = UMLModelHelper.resolveTypeSignature(project, declaringType, sig);
        
        setMemberTypeName(typeName);
    }
}
