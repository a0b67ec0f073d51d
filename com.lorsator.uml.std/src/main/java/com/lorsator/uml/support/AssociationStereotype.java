/*
 * Adds an optional association name to the base annotation. handleAssociation reads the name from
 * a Javadoc tag's "name" attribute, and setName changes it and marks the annotation dirty. A
 * non-empty name counts in isEmpty and equals. appendAnnotations writes the name back as an
 * @uml.association tag after the base output.
 */
package com.lorsator.uml.support;

import com.pelteno.java.annotations.IAssociationAnnotation;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.jdt.JavadocHelper;
import com.pelteno.utils.StringUtil;

import java.util.List;
import java.util.Set;

public class AssociationStereotype extends BaseAnnotation implements IAssociationAnnotation
{
    private String name;

    public AssociationStereotype(IModelAnnotation top, IJavaBinding binding)
    {
    	super(top, binding);
	}
    
    public AssociationStereotype(IModelAnnotation top, IJavaBinding binding, List n)
    { 
        super(top, binding); 
    }

    @Override
    public boolean isEmpty()
    {
        // A non-empty name keeps the annotation non-empty even when the base part holds nothing;
        // null and "" both defer to the base.
        if((name != null) && (name.length() > 0))
        {
            return false;
        }
        
        return super.isEmpty();
    }

    public void setName(String name)
    {
        // Setting the same value again, including null over null, returns early, so the dirty flag
        // is left as it was.
        if(equalsNullSafe((Object)this.name, (Object)name))
        {
            return;
        }
        
    	setDirty(true);
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public int getType()
    {
        return 4;
    }
    
    @Override
    public boolean equals(Object obj) 
    {
        if(this == obj) 
        {
            return true;
        }
        
        // Base equality must hold first; only then are the type and the name compared, with two
        // null names counting as equal.
        if(super.equals(obj))
        {
            if(!(obj instanceof AssociationStereotype))
            {
                return false;
            }
            
            AssociationStereotype as = (AssociationStereotype)obj;
            
            if(!equalsNullSafe((Object)name, (Object)as.getName()))
            {
                return false;
            }
            
            return true;
        }
        
        return false;
    }
    
    @Override
    public String getStereotypeKey()
    {
        return "uml.associationStereotype";
    }
    
    @Override
    public void handleAssociation(JavadocHelper.Tag tag)
    {
        super.handleAssociation(tag);
        // Assigns the field directly instead of calling setName, so reading a tag does not mark
        // the annotation dirty.
        name = tag.getAttributeValue("name");
    }
    
    @Override
    public void appendAnnotations(StringBuffer buffer, Set names)
    {
        // An empty annotation writes nothing at all, not even the base part.
        if(isEmpty())
        {
            return;
        }
        
    	super.appendAnnotations(buffer, names);
        
        if((name == null) || (name.length() <= 0))
        {
            return;
        }
        
        // If the caller's set already holds either key, only the base output is written and the
        // name tag is left out.
        if(names.contains("uml.association"))
        {
            return;
        }

        if(names.contains("name"))
        {
            return;
        }
        
        // For the name owner this appends @uml.association name="owner", starting on a new line or
        // after a space only where the buffer needs one.
        StringUtil.appendNewLineAsNeeded(buffer);

        StringUtil.appendSpaceAsNeeded(buffer);
        
        buffer.append('@');
        buffer.append("uml.association");
        buffer.append(' ');

        StringUtil.appendSpaceAsNeeded(buffer);
        
        buffer.append("name");
        
        buffer.append("=\"");
        buffer.append(name);
        buffer.append('\"');
    }
}
