/*
 * Builds a TemplateProperty and its backing TemplateAttribute from a property builder and the Java
 * type that declares the member. initialize first ensures a parent template that matches the
 * declaring type, decides whether accessors are generated and whether they are abstract, and picks
 * the name, optionally wrapped in the workspace's field prefix and suffix. It then adds getter
 * annotations: a map qualifier for qualified association ends, relationship annotations such as
 * @OneToOne or @ManyToMany chosen from the upper bounds of the association's two member ends, or
 * those annotations merged with a @Basic(...) entry. Last it fills the attribute's type, type
 * arguments, name, initializer, modifiers and flags.
 */
package com.lorsator.uml.templates.java.impl;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.templates.impl.TemplateAttribute;
import com.lorsator.uml.templates.impl.TemplateClass;
import com.lorsator.uml.templates.impl.TemplateEnumeration;
import com.lorsator.uml.templates.impl.TemplateProperty;
import com.lorsator.uml.templates.impl.TemplateQualifier;
import com.lorsator.uml.templates.impl.TemplateType;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.uml2.model.builders.IMemberBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateQualifier;

import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class TemplateBuilderProperty extends TemplateProperty implements ITemplateBuilder{

    public TemplateBuilderProperty(ITemplateContext context) {
        super(context);
    }
    
    public void initialize(IMemberBuilder element, IType type) {
        final IPropertyBuilder property = (IPropertyBuilder)element;
        boolean isInterface = false, isEnum = false;
        
        // If the Java model cannot be queried, the error is logged and the type is treated as a
        // plain class, neither interface nor enum.
        try {
            isInterface = type.isInterface();    
            isEnum = type.isEnum();
        }
        catch (JavaModelException e) {
            LogManager.error(e);
        }
        
        // A parent set earlier is kept. Only when none exists is one created: an enumeration for
        // an enum type, otherwise a class template whose class flag is false for interfaces.
        if (parent == null) 
        {            
            if (isEnum) {
                TemplateEnumeration parent = new TemplateEnumeration(this.getContext());
                setParent(parent);               
            } else {
                TemplateClass parent = new TemplateClass(this.getContext());        
                parent.setClass(!isInterface);
                setParent(parent);
            }
        }
        final NamedElement el = property.getUmlElement();
        
        //check whether to generate get/set methods
        boolean isGenerateAccessors = true;
        // No accessors are generated for members of an interface or for a property whose builder
        // reports it as disabled.
        if (isInterface || !property.isEnabled()) {
            isGenerateAccessors = false;
        }
        setGenerateAccessors(isGenerateAccessors);
        
        // check whether to make attribute final 
        setReadOnly(property.isReadOnly2());
        
        // the get/set method is abstract if the tag is "included"
        // and if this is a class
        boolean isAbstract = property.isAbstract();
        // The builder's abstract flag is ignored for interfaces, so accessors there are never
        // marked abstract.
        if (isInterface) {
            isAbstract = false;
        }
        
        //set element type
        final String qualifierName = property.getTargetTypeName();
        // The target type name becomes the element type. Later it serves as the single type
        // argument of a collection attribute and as the extra argument of an n-ary qualifier
        // value.
        if (qualifierName != null && qualifierName.length() > 0) {
            final TemplateType type2 = new TemplateType(context, qualifierName);
            setElementType(type2);
        }        
        
        //refactor name according to the user preference
        String name;
        // With the formatting preference on, the name gets the configured field prefix and suffix,
        // using the static variants when the modifiers include static. The attribute below
        // receives the same styled name.
        if (CorePreferencesAccessor.formatAfterCodeInsertion()) {
            name = getStyledName(Flags.isStatic(property.getModifiers()), property.getPropertyName());            
        }
        else {
            name = property.getPropertyName();
        }
        setName(name);        
        setUML(el); 
        setFlags(property.getVisibilityFlags());        
        setAbstract(isAbstract);
        
        // Only association ends take part in the qualifier and directional branches below; for any
        // other property aep is null.
        IAssociationEndBuilder aep = (property instanceof IAssociationEndBuilder) 
                                        ? (IAssociationEndBuilder)property
                                        : null;
        
        // flag records whether the annotation carries an association-end annotation. The @Basic
        // branch further down runs only when it is true.
        boolean flag = ((IPropertyAnnotation)element.getAnnotation()).getAssociationEndAnnotation() != null;
        
        //special handling for qualified properties
        if (aep != null && aep.isAllowedDefault()) {            
            // For a qualified end, the key type is the qualifier property's type, given by its
            // full UML name. The value is the end's container type when the end is n-ary and its
            // plain type otherwise.
            final Type oppositeType = aep.getQualifierProperty().getType();
           
            final TemplateQualifier qualifier = new TemplateQualifier();
            qualifier.setKey(new TemplateType(context, UMLModelHelper.getUMLFullQualifiedName(oppositeType)));
            
            String qualifierValueName; 
            if (aep.getMultiplicity().isNary()) {
                qualifierValueName = aep.getContainerTypeName();
            }
            else {
                qualifierValueName = aep.getTypeName();
            }
            qualifier.setValue(new TemplateType(context, qualifierValueName));
            setQualifier(qualifier);

        }
        else if (aep != null && aep.getAssociationName() != null && aep.getAssociationName().endsWith("directional")) {
            //handle un-directional or bi-directional relationships
        	
        	Association as = ((Property)el).getAssociation();
        	// p2 is member end 0 and p1 member end 1. The cases compare their upper bounds, where
        	// -1 is the UML2 value for an unlimited bound.
        	EList memberEnds = as.getMemberEnds();
        	Property p2 = (Property)memberEnds.get(0);
        	Property p1 = (Property)memberEnds.get(1);

        	// One-to-one: when p1 is this element and the association owns none of its ends, the
        	// getter gets mappedBy naming p2. Otherwise it gets a plain @OneToOne.
        	if (p1.getUpper() == 1 && p2.getUpper() == p1.getUpper())
        	{
        		if (p1.equals(el) && as.getOwnedEnds().isEmpty())
        		{
        			//getter for one-to-one
            		getGetterAnnotations().add("@OneToOne(mappedBy=\""+ p2.getName()+"\")");      
        		}
        		else
        		{
            		getGetterAnnotations().add("@OneToOne");     
        		}
        	}
        	else if (p1.getUpper() == 1 && p2.getUpper() == -1)
        	{
        		// Example: with p1 upper 1 and p2 upper -1, the element p1 gets @ManyToOne. The
        		// element p2 gets @OneToMany with mappedBy naming p1 when the association owns no
        		// ends, and a plain @OneToMany when it does.
        		if (p1.equals(el))
        		{
        			//getter for many-to-one
            		getGetterAnnotations().add("@ManyToOne");     
        		}
        		else if (as.getOwnedEnds().isEmpty())
        		{
        			// mapped by
            		getGetterAnnotations().add("@OneToMany(mappedBy=\""+ p1.getName()+"\")");  
        		}
        		else
        		{
        			// owning side
            		getGetterAnnotations().add("@OneToMany");
        		}        		
        	}
        	else if (p1.getUpper() == -1 && p2.getUpper() == 1)
        	{
        		// p1 is many and p2 is one. When p1 is this element, it gets @OneToMany, with
        		// mappedBy naming p2 only if the association owns no ends. When p2 is this
        		// element, it gets @ManyToOne.
        		if (p1.equals(el) && as.getOwnedEnds().isEmpty())
        		{
            		getGetterAnnotations().add("@OneToMany(mappedBy=\""+ p2.getName()+"\")");
        		}
        		else if (p1.equals(el))
        		{
            		getGetterAnnotations().add("@OneToMany");
        		}
        		else
        		{
            		getGetterAnnotations().add("@ManyToOne");        			
        		}
        	}
        	else if (p1.getUpper() == -1 && p2.getUpper() == p1.getUpper())
        	{
        		// Many-to-many: mappedBy naming p2 is added only when p1 is this element and the
        		// association owns no ends.
        		if (p1.equals(el) && as.getOwnedEnds().isEmpty())
        		{
            		getGetterAnnotations().add("@ManyToMany(mappedBy=\""+ p2.getName()+"\")");
        		}
        		else 
        		{
            		getGetterAnnotations().add("@ManyToMany");        			
        		}
        	}
        }
        else if (flag && ((IPropertyBuilder)element).getNames() != null && !((IPropertyBuilder)element).getNames().isEmpty())
        {
        	//handle associated classes (augmenting relations) 
        	//we don't need to check for unique i.e. specified relation as that has been done before  
        	
        	Association as = ((Property)el).getAssociation();
        	// checkUpper and basicupper capture a names entry that starts with "@Basic" and
        	// contains "(". Its bracketed arguments are merged into the relationship annotation,
        	// and the entry is removed from the names afterwards.
        	boolean checkUpper = false;
        	String basicupper = "";
        	if (((IPropertyBuilder)element).getNames() != null && !((IPropertyBuilder)element).getNames().isEmpty())
        	{
        		for (Object nm: ((IPropertyBuilder)element).getNames()) 
        		{
        			String l = nm.toString();
        			// If several entries match, the last one in list order wins.
        			if (l.startsWith("@Basic") && l.indexOf("(") != -1)
        			{
        				checkUpper = true;
        				basicupper = l;
        			}
        		}
        	}
        	EList memberEnds = as.getMemberEnds();
        	Property p2 = (Property)memberEnds.get(0);
        	Property p1 = (Property)memberEnds.get(1);
        	// p3 is the end matching this property by name, p4 the opposite one
            Property p3=null, p4=null;
            // When this element's name does not match p2, p1 is taken as this end without a
            // further check.
            if ((el.getName().equals(p2.getName())))
            {
            	p3 = p2;
            	p4 = p1;
            }
            else
            {
            	p4 = p2;
            	p3 = p1;
            }
            
        	if (p3.getUpper() == 1 && p4.getUpper() == p3.getUpper())
        	{
        		if (as.getOwnedEnds().isEmpty())
        		{        			
            		if (checkUpper)
            		{
                		// Example: basicupper "@Basic(fetch=LAZY)" gives
                		// @OneToOne(mappedBy="x",fetch=LAZY), where x is p2's name. The text after
                		// "(" keeps the closing bracket, which closes the new annotation. mappedBy
                		// always names p2, whichever end this is.
                		getGetterAnnotations().add("@OneToOne(mappedBy=\""+ p2.getName() + "\"" + "," + basicupper.substring(basicupper.indexOf("(")+1));
            		}
            		else
            		{
                		getGetterAnnotations().add("@OneToOne(mappedBy=\""+ p2.getName() + "\"" +")");
            		}
        		}
        		else
        		{
        			if (checkUpper)
            		{
                		// Without mappedBy, the @Basic text is appended from "(" onward, so
                		// "@Basic(fetch=LAZY)" yields @OneToOne(fetch=LAZY).
                		getGetterAnnotations().add("@OneToOne" + basicupper.substring(basicupper.indexOf("(")));
            		}
                	else
            		{
                	getGetterAnnotations().add("@OneToOne");
            		}
        		}
        	}
        	else if (p3.getUpper() == 1 && p4.getUpper() == -1)// no mappedBy if unidirectional we don't need to check
        	{
        		//getter for many-to-one
        		if (checkUpper)
        		{
            		// This end is single-valued and the opposite end is unlimited, so only
            		// @ManyToOne is produced, with the @Basic arguments appended when present.
            		getGetterAnnotations().add("@ManyToOne" + basicupper.substring(basicupper.indexOf("(")));
        		}
        		else
        		{
            	getGetterAnnotations().add("@ManyToOne");
        		}

        	}
        	else if (p3.getUpper() == -1 && p4.getUpper() == 1)
        	{
        		// This end is unlimited and the opposite end is single: mappedBy naming p2 is used
        		// only when the association owns no ends.
        		if (as.getOwnedEnds().isEmpty())
        		{
            		if (checkUpper)
            		{
                		getGetterAnnotations().add("@OneToMany(mappedBy=\""+ p2.getName()+"\"" + "," + basicupper.substring(basicupper.indexOf("(")+1));
            		}
            		else
            		{
                		getGetterAnnotations().add("@OneToMany(mappedBy=\""+ p2.getName()+"\"" +")");
            		}
        		}
        		else
        		{
        			if (checkUpper)
            		{
                		getGetterAnnotations().add("@OneToMany" + basicupper.substring(basicupper.indexOf("(")));
            		}
                	else
            		{
                	getGetterAnnotations().add("@OneToMany");
            		}
        		}
        	}
        	else if (p3.getUpper() == -1 && p4.getUpper() == p3.getUpper())
        	{
        		// Both ends are unlimited. The ownership check and the @Basic merging follow the
        		// same pattern as the one-to-one case.
        		if (as.getOwnedEnds().isEmpty())
        		{
                	
            		if (checkUpper)
            		{
                		getGetterAnnotations().add("@ManyToMany(mappedBy=\""+ p2.getName()+"\"" + "," + basicupper.substring(basicupper.indexOf("(")+1));
            		}
            		else
            		{
                		getGetterAnnotations().add("@ManyToMany(mappedBy=\""+ p2.getName()+"\"" +")");
            		}
        		}
        		else 
        		{
        			if (checkUpper)
            		{
                		getGetterAnnotations().add("@ManyToMany" + basicupper.substring(basicupper.indexOf("(")));
            		}
                	else
            		{
                		getGetterAnnotations().add("@ManyToMany");
            		}
        		}
        	}

        	//remove @Basic(....) tag as it was only for the relation
        	if (checkUpper)
        	{
        		((IPropertyBuilder)element).getNames().remove(basicupper);
        	}
        } 

        // The attribute carries the field itself, while this template carries the accessors,
        // annotations and documentation.
        TemplateAttribute attr = new TemplateAttribute(getContext());
        final String n = property.getMemberTypeName();
        // The attribute type comes from the member type name. Without one, the type stays unset and no type
        // arguments are added.
        if (n != null && n.length() > 0) {
            // The attribute type comes from the member type name. The qualifier and collection
            // handling below only apply when that name exists.
            TemplateType attrType = new TemplateType(context, n);
            attr.setType(attrType);
            
            //handle any qualifiers
            if (isUsingQualifier(property)) {
                // For a qualified end the attribute type gets two type arguments, key then value.
                // For an n-ary end, the value type itself also gets the element type as its
                // argument.
                ITemplateQualifier q = getQualifier();
                attrType.addTemplateArguments(q.getKey());
                attrType.addTemplateArguments(q.getValue());

                // add the type as the last argument only when we have a subtype in the case of n_ary
                if (aep.getMultiplicity().isNary()) {
                    q.getValue().addTemplateArguments(getElementType());
                }
            }
            // collection when the multiplicity upper bound is not 1
            else if (property.getMultiplicity().getUpper() != 1) {
                // Any upper bound other than 1, including -1 for unlimited, makes the attribute a
                // collection. Existing type arguments are cleared so the element type is its only
                // argument.
                attrType.getTemplateArguments().clear();
                attrType.addTemplateArguments(getElementType());
            }            
        }
        attr.setName(name);
        
        final String s = property.getDefaultValue();
        
        // For String attributes, a default without surrounding quotes is quoted, so abc becomes
        // "abc". Quoted literals, the two new String() forms and null pass through unchanged.
        // Other types use the default verbatim.
        if (String.class.getName().equals(n)) {
            if (s != null && 
                    !(s.startsWith("\"") && s.endsWith("\"")) 
                    && !s.equals("new String()") 
                    && !s.equals("new java.lang.String()")){
                attr.setInitializer("\""+s+"\"");
            }
            else {
                attr.setInitializer(s);
            }
        }
        else {
            attr.setInitializer(s);
        }
        attr.setUML(el);
        
        if (((IPropertyBuilder)element).getNames() != null && !((IPropertyBuilder)element).getNames().isEmpty())
        {
        	// Every names entry still present, after any @Basic removal above, becomes a modifier
        	// string on the attribute, in list order.
        	for (Object nm: ((IPropertyBuilder)element).getNames()) 
        	{
        		attr.addModifiers(nm.toString());
        	}
        }


        // The attribute takes the full modifier flags, while the property template above was given
        // only the visibility flags.
        attr.setFlags(property.getModifiers());        
        setAttribute(attr);
        setDoc(property.getDescription());
    }
    
    /**
     * Only association ends can be qualified. The qualifier path depends on isAllowedDefault, and
     * any other property returns false.
     */
    public boolean isUsingQualifier(IPropertyBuilder property) {
        if (property instanceof IAssociationEndBuilder) {
            return ((IAssociationEndBuilder)property).isAllowedDefault();
        }
        return false;
    }
    
    private String getStyledName(boolean isStatic, String name) {
        // Reads JDT's code-complete naming options, the static-field keys when isStatic and the
        // field keys otherwise. Each option may hold a comma-separated list, and only its first
        // entry is used: prefixes "f,m" and name count give fcount. An absent or null option
        // leaves an empty prefix or suffix.
        Map options = JavaCore.getOptions();
        String prefix = "";
        String suffix = "";
        if (isStatic) {
        
            if (options.containsKey("org.eclipse.jdt.core.codeComplete.staticFieldPrefixes")) {
                if (options.get("org.eclipse.jdt.core.codeComplete.staticFieldPrefixes") != null) {
                    String s = options.get("org.eclipse.jdt.core.codeComplete.staticFieldPrefixes").toString();
                    prefix = (s.indexOf(',') == -1) ? s : s.substring(0, s.indexOf(','));
                }            
            }
            if (options.containsKey("org.eclipse.jdt.core.codeComplete.staticFieldSuffixes")) {
                if (options.get("org.eclipse.jdt.core.codeComplete.staticFieldSuffixes") != null) {
                    String s = options.get("org.eclipse.jdt.core.codeComplete.staticFieldSuffixes").toString();
                    suffix = (s.indexOf(',') == -1) ? s : s.substring(0, s.indexOf(','));
                }            
            }            
            return prefix + name + suffix;
        }
        else {
        
            if (options.containsKey("org.eclipse.jdt.core.codeComplete.fieldPrefixes")) {
                if (options.get("org.eclipse.jdt.core.codeComplete.fieldPrefixes") != null) {
                    String s = options.get("org.eclipse.jdt.core.codeComplete.fieldPrefixes").toString();
                    prefix = (s.indexOf(',') == -1) ? s : s.substring(0, s.indexOf(','));
                }            
            }
            if (options.containsKey("org.eclipse.jdt.core.codeComplete.fieldSuffixes")) {
                if (options.get("org.eclipse.jdt.core.codeComplete.fieldSuffixes") != null) {
                    String s = options.get("org.eclipse.jdt.core.codeComplete.fieldSuffixes").toString();
                    suffix = (s.indexOf(',') == -1) ? s : s.substring(0, s.indexOf(','));
                }            
            }
            return prefix + name + suffix;
        }
    }
}
