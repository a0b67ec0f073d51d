/*
 * Holds the attribute and method annotations of one UML classifier in two lists and combines their
 * state with its own base state. Dirty, empty and UML-description checks and clearing all walk
 * both lists and then defer to the base class. Lookups find a child annotation by name, property
 * name, field or method. When its own base part is dirty, updateJavaAnnotation merges the UML
 * description, a default comment and a tag string into one Javadoc and writes it to the bound Java
 * element.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.CommentHelper;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.CodeGeneration;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;

/**
 * This class represents a UML Class, Interface, Enumeration
 */
public class ClassAnnotation extends BaseAnnotation implements IClassifierAnnotation
{
	/**
	 * Entries are IPropertyAnnotation, but isEmpty, clear, findAssociationMember,
	 * findAssociationSuggestedMember and hasUMLDescription cast them to AttributeAnnotationImpl,
	 * so they must be of that class.
	 */
	public ArrayList attributeAnnotations = new ArrayList();
	/**
	 * Entries are IMethodAnnotation, and several methods cast them to MethodAnnotationImpl, so
	 * they must be of that class.
	 */
	public ArrayList methodAnnotations = new ArrayList();

	public ClassAnnotation(IModelAnnotation modelAnnotation, IJavaBinding binding)
	{
		super(modelAnnotation, binding);
	}

	public ClassAnnotation(IModelAnnotation modelAnnotation, IJavaBinding binding, List elements)
	{
		super(modelAnnotation, binding);
	}

	/** Type parameter names passed to the type comment template. */
	public static String[] commentTags = new String[0];

	/**
	 * @return Returns the attributeAnnotations.
	 */
	public Collection getAttributeAnnotations()
	{
		// Returns the live list itself, so a caller that adds through it skips the setDirty call
		// made by addAttributeAnnotation.
		return attributeAnnotations;
	}

	public String getDefaultComment()
	{
		try
		{
			// The bound element is cast to IType; a non-type element throws ClassCastException,
			// which the catch below does not handle.
			IType type = (IType)this.getJavaBinding().getElement();
			if (type != null)
			{
				// Builds the comment from the project's type comment code template, passing
				// commentTags as the type parameter names.
				return CodeGeneration.getTypeComment(type.getCompilationUnit(), type.getFullyQualifiedName(),
						commentTags, lineSeparator);
			}
		} catch (CoreException ex)
		{
			ex.printStackTrace();
		}
		// Reached on a CoreException or when no type is bound.
		return super.getDefaultComment();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.support.BaseAnnotation#isDirty()
	 */
	public boolean isDirty()
	{
		// The base state is checked first; if it is clean, the first dirty attribute, method or
		// attached association end returns true.
		boolean result = super.isDirty();
		if (result) return true;

		IAssociationEndAnnotation association;

		/**
		 * Check Attributes
		 */
		Iterator iter = getAttributeAnnotations().iterator();
		IPropertyAnnotation attrAnnotation;
		while (iter.hasNext())
		{
			attrAnnotation = (IPropertyAnnotation)iter.next();
			result = attrAnnotation.isDirty();
			if (result) return true;

			// An attribute also counts as dirty when its association end annotation is dirty, even
			// if the attribute itself is clean.
			association = attrAnnotation.getAssociationEndAnnotation();
			if (association != null && association.isDirty()) return true;
		}

		/**
		 * Check Methods
		 */
		Iterator iter2 = getMethodAnnotations().iterator();
		IMethodAnnotation methAnnotation;
		while (iter2.hasNext())
		{
			methAnnotation = (IMethodAnnotation)iter2.next();
			result = methAnnotation.isDirty();
			if (result) return true;

			// Same association end rule as for attributes.
			association = methAnnotation.getAssociationEndAnnotation();
			if (association != null && association.isDirty()) return true;
		}

		return false;
	}

	public boolean isEmpty()
	{
		// Any non-empty child returns false at once; with no children or only empty ones, the
		// result is whatever the base class reports.
		boolean retVal = false;

		/**
		 * Check AttributeAnnotations
		 */
		Iterator iter = attributeAnnotations.iterator();
		AttributeAnnotationImpl attrAnnotation;
		while (iter.hasNext())
		{
			attrAnnotation = (AttributeAnnotationImpl)iter.next();
			retVal = attrAnnotation.isEmpty();
			if (!retVal) return false;
		}

		/**
		 * Check MethodAnnotations
		 */
		iter = methodAnnotations.iterator();
		MethodAnnotationImpl methodAnnotation;
		while (iter.hasNext())
		{
			methodAnnotation = (MethodAnnotationImpl)iter.next();
			retVal = methodAnnotation.isEmpty();
			if (!retVal) return false;
		}

		return super.isEmpty();
	}

	/**
	 * @return Returns the methodAnnotations.
	 */
	public Collection getMethodAnnotations()
	{
		return methodAnnotations;
	}

	public int getType()
	{
		return 2;
	}

	public void addAttributeAnnotation(IPropertyAnnotation attributeAnnotation)
	{
		// ArrayList.add always returns true, so every call marks the class dirty, and duplicates
		// are not rejected.
		boolean dirty = insertAttributeAnnotation(attributeAnnotation);
		if (dirty) setDirty(true);
	}

	public void addMethodAnnotation(IMethodAnnotation methodAnnotation)
	{
		// ArrayList.add always succeeds, so every added method annotation, including a duplicate,
		// marks the class dirty.
		if (methodAnnotations.add(methodAnnotation)) setDirty(true);
	}

	public void clear()
	{
		// Children are cleared but stay in the lists; the base state is cleared last.
		Iterator iter = attributeAnnotations.iterator();
		AttributeAnnotationImpl attrAnnotation;
		while (iter.hasNext())
		{
			attrAnnotation = (AttributeAnnotationImpl)iter.next();
			attrAnnotation.clear();
		}

		Iterator iter2 = methodAnnotations.iterator();
		MethodAnnotationImpl methodAnnotation;
		while (iter2.hasNext())
		{
			methodAnnotation = (MethodAnnotationImpl)iter2.next();
			methodAnnotation.clear();
		}
		super.clear();
	}

	public boolean clearExisting()
	{
		// True when at least one child or this class itself was cleared.
		boolean cleared = false;

		Iterator iter = this.attributeAnnotations.iterator();
		while (iter.hasNext())
		{
			IPropertyAnnotation attrAnnotation = (IPropertyAnnotation)iter.next();
			if (attrAnnotation.hasUMLDescription())
			{
				attrAnnotation.clear();
				cleared = true;
			}
		}

		Iterator iter2 = this.methodAnnotations.iterator();
		while (iter2.hasNext())
		{
			IMethodAnnotation methodAnnotation = (IMethodAnnotation)iter2.next();
			if (methodAnnotation.hasUMLDescription())
			{
				methodAnnotation.clear();
				cleared = true;
			}
		}

		// This is the overridden hasUMLDescription, so it checks the children again after they
		// were cleared above, then falls back to the base check.
		if (this.hasUMLDescription())
		{
			super.clear();
			cleared = true;
		}

		return cleared;
	}

	public IPropertyAnnotation createAttributeAnnotation(IJavaBinding binding)
	{
		// The new attribute is bound to this class and added through addAttributeAnnotation, so
		// the class becomes dirty.
		IPropertyAnnotation attributeAnnotation = new AttributeAnnotationImpl(this, binding);
		addAttributeAnnotation(attributeAnnotation);
		return attributeAnnotation;
	}

	public IMemberAnnotation findAssociationMember(String name)
	{
		{
			// Attributes are searched before methods, and a name match counts only when the member
			// has an association end. Attribute property names must be non-null here, while method
			// property names may be null and are skipped.
			Iterator iter = attributeAnnotations.iterator();
			AttributeAnnotationImpl attrAnnotation;
			while (iter.hasNext())
			{
				attrAnnotation = (AttributeAnnotationImpl)iter.next();
				if (attrAnnotation.getPropertyName().equals(name))
				{
					if (attrAnnotation.getAssociationEndAnnotation() != null)
						return attrAnnotation;
				}
			}
		}

		{
			Iterator iter = methodAnnotations.iterator();
			MethodAnnotationImpl methodAnnnotation;
			String methodName;
			while (iter.hasNext())
			{
				methodAnnnotation = (MethodAnnotationImpl)iter.next();
				methodName = methodAnnnotation.getPropertyName();
				if (methodName != null && methodName.equals(name))
				{
					if (methodAnnnotation.getAssociationEndAnnotation() != null)
						return methodAnnnotation;
				}
			}
		}
		return null;
	}

	/**
	 * @see com.pelteno.java.annotations.IClassifierAnnotation#findAssociationSuggestedMember(String)
	 */
	public IMemberAnnotation findAssociationSuggestedMember(String propertyName)
	{
		{
			// Unlike findAssociationMember, any member with a matching property name is returned,
			// with or without an association end. propertyName must be non-null because equals is
			// called on it.
			Iterator iter = attributeAnnotations.iterator();
			AttributeAnnotationImpl attrAnnotation;
			while (iter.hasNext())
			{
				attrAnnotation = (AttributeAnnotationImpl)iter.next();
				if (propertyName.equals(attrAnnotation.getPropertyName()))
				{
					return attrAnnotation;
				}
			}
		}

		{
			Iterator iter = methodAnnotations.iterator();
			MethodAnnotationImpl methodAnnnotation;
			String methodName;
			while (iter.hasNext())
			{
				methodAnnnotation = (MethodAnnotationImpl)iter.next();
				methodName = methodAnnnotation.getPropertyName();
				if (methodName != null && methodName.equals(propertyName))
					return methodAnnnotation;
			}
		}
		return null;
	}

	public IPropertyAnnotation findAttributeAnnotation(String name)
	{
		if (name == null)
		{
			return null;
		}

		// Two passes over the attributes: member names first, then property names. With A (member
		// "mName", property "name") and B (member "name"), looking up "name" returns B even though
		// A comes first.
		Iterator iter = attributeAnnotations.iterator();
		IPropertyAnnotation attrAnnotation;
		while (iter.hasNext())
		{
			attrAnnotation = (IPropertyAnnotation)iter.next();
			if (name.equals(attrAnnotation.getMemberName()))
				return attrAnnotation;
		}

		iter = attributeAnnotations.iterator();
		while (iter.hasNext())
		{
			attrAnnotation = (IPropertyAnnotation)iter.next();
			if (attrAnnotation.getPropertyName().equals(name)) return attrAnnotation;
		}

		return null;
	}

	public IPropertyAnnotation findAttributeAnnotation(IField field)
	{
		if (field == null) return null;

		// Matches only annotations bound to a FIELD element whose simple name equals the field's
		// name; unbound annotations are skipped.
		Iterator iter = attributeAnnotations.iterator();
		IPropertyAnnotation attrAnnotation;
		IJavaBinding binding;
		IMember member;
		String name = field.getElementName();

		while (iter.hasNext())
		{
			attrAnnotation = (IPropertyAnnotation)iter.next();
			binding = attrAnnotation.getJavaBinding();
			if (binding == null) continue;
			member = (IMember)binding.getElement();
			if (member == null) continue;
			if (member.getElementType() == IJavaElement.FIELD
					&& name.equals(member.getElementName()))
			{
				return attrAnnotation;
			}
		}
		return null;
	}

	public IMethodAnnotation findMethodAnnotation(String name, String propertyName)
	{
		if (name == null)
			return null;

		// Both the element name and the computed binary signature must match; a null propertyName
		// never matches, because equals(null) is false.
		Iterator iter = methodAnnotations.iterator();
		IMethodAnnotation methodAnnotation;
		IMethod method;
		IJavaBinding binding;

		while (iter.hasNext())
		{
			methodAnnotation = (IMethodAnnotation)iter.next();
			binding = methodAnnotation.getJavaBinding();
			if (binding == null) continue;
			method = (IMethod)binding.getElement();
			if (method != null)
			{
				// The signature is computed again for every candidate annotation.
				String methodName = UMLModelHelper.getBinaryMethodSignature(method.getJavaProject().getProject(), method, true);
				if (methodName != null && name.equals(method.getElementName()) && methodName.equals(propertyName))
				{
					return methodAnnotation;
				}
			}
		}

		return null;
	}

	public IMethodAnnotation findMethodAnnotation(IMethod method)
	{
		Iterator iter = methodAnnotations.iterator();
		IMethodAnnotation methodAnnotation;
		IMethod m;
		IMethod element;
		IJavaBinding binding;
		try
		{
			IType type = (IType)getJavaBinding().getElement();
			// Resolves the given method on this class's own type by name, parameter types and
			// constructor flag, so a method handle from elsewhere with the same signature maps to
			// this type's method before the equals comparison below.
			m = JavaModelUtil.findMethod(method.getElementName(), method.getParameterTypes(),
					method.isConstructor(), type);
			if (m == null)
				return null;

			while (iter.hasNext())
			{
				methodAnnotation = (IMethodAnnotation)iter.next();
				binding = methodAnnotation.getJavaBinding();
				if (binding == null) continue;
				element = (IMethod)binding.getElement();
				if (element != null)
				{
					if (m.equals(element)) return methodAnnotation;
				}
			}
		} catch (JavaModelException e)
		{
			e.printStackTrace();
		}
		// Also returned when the method is not found on this type or the Java model throws.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.support.BaseAnnotation#hasUMLDescription()
	 */
	public boolean hasUMLDescription()
	{
		// True as soon as any attribute or method has a UML description; otherwise the base class
		// decides.
		Iterator iter = attributeAnnotations.iterator();
		AttributeAnnotationImpl attrAnnotation;
		while (iter.hasNext())
		{
			attrAnnotation = (AttributeAnnotationImpl)iter.next();
			if (attrAnnotation.hasUMLDescription()) return true;
		}

		Iterator iter2 = methodAnnotations.iterator();
		MethodAnnotationImpl methodAnnotation;
		while (iter2.hasNext())
		{
			methodAnnotation = (MethodAnnotationImpl)iter2.next();
			if (methodAnnotation.hasUMLDescription()) return true;
		}
		return super.hasUMLDescription();
	}

	public boolean insertAttributeAnnotation(IPropertyAnnotation attributeAnocation)
	{
		// No dirty flag is set here, unlike addAttributeAnnotation; the result of ArrayList.add is
		// always true.
		return attributeAnnotations.add(attributeAnocation);
	}

	public void removeAttributeAnnotation(IPropertyAnnotation attributeAnocation)
	{
		// Removes only the first equal occurrence and marks the class dirty only if something was
		// removed.
		if (attributeAnnotations.remove(attributeAnocation))
			setDirty(true);
	}

	public void removeMethodAnnotation(IMethodAnnotation methodAnnotation)
	{
		if (methodAnnotations.remove(methodAnnotation)) setDirty(true);
	}

	public boolean updateJavaAnnotation(ICompilationUnitModifier compilationModifier,
			Set generatedFiles, IProgressMonitor progressMonitor) throws JavaModelException
	{
		// Returns true whenever anything is dirty, including the case where only children are
		// dirty and no Javadoc is written here.
		if (!isDirty()) return false;

		// Only this class's own Javadoc is rewritten, and only when its base part is dirty; child
		// annotations are not written by this method.
		if (super.isDirty())
		{
			String umlJavaDoc = getDescription();

			String tagsJavaDoc = toAnnotationString(generatedFiles);
			String defaultComment = null;

			if (isExistingAnnotation())
			{
				// For an existing annotation the merge starts from an empty Javadoc block instead
				// of the template comment from getDefaultComment.
				defaultComment = "/**\n*/";
			} else
			{
				defaultComment = getDefaultComment();
			}

			String newComment = CommentHelper.mergeJavaDocAnnotation(umlJavaDoc, defaultComment, tagsJavaDoc);
			// The Javadoc goes to the binding's tagged element, which may differ from the element
			// returned by getElement.
			IMember member = (IMember)getJavaBinding().getTaggedElement();
			compilationModifier.setJavadoc(member, newComment);
		}

		return true;
	}

	public boolean updateJavaAnnotation(ICompilationUnitModifier compilationModifier,
			IProgressMonitor progressMonitor) throws JavaModelException
	{
		// Each call passes a new empty set to toAnnotationString.
		return updateJavaAnnotation(compilationModifier, new HashSet(), progressMonitor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.support.BaseAnnotation#copyInto(com.lorsator.uml.support.AbstractAnnotation)
	 */
	@Override
	public void copyInto(AbstractAnnotation obj)
	{
		super.copyInto(obj);
		// obj must be a ClassAnnotation. ArrayList.clone is shallow, so the copy gets new lists
		// that hold the same annotation objects: adding to one list leaves the other unchanged,
		// but clearing a shared child affects both.
		ClassAnnotation classAnnotation = (ClassAnnotation)obj;
		classAnnotation.attributeAnnotations = (ArrayList)attributeAnnotations.clone();
		classAnnotation.methodAnnotations = (ArrayList)methodAnnotations.clone();
	}

	public void insertMethodAnnotation(IMethodAnnotation methodAnnotation)
	{
		// Adds without marking the class dirty, unlike addMethodAnnotation.
		methodAnnotations.add(methodAnnotation);
	}
}
