/*
 * Base builder for class members that keeps the Java modifier bits (visibility, abstract, final,
 * static, native, transient, synthetic) in one int mask, set and tested with the JDT Flags
 * constants. Name, type name, dimension and property name are not kept in fields but stored on the
 * member annotation reached through getMemberAnnotation. The declaring Java type is cached
 * together with whether it is an interface, and isAbstract and isReadOnly answer from that type.
 * initPreference finds the classifier display preference by climbing from a member edit model to
 * its classifier, and makes a new one when the classifier has none.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.message.LogManager;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.model.builders.IMemberBuilder;
import com.lorsator.uml.util.PlatformHelper;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.NamedElement;

abstract public class AbstractMemberBuilder extends AbstractModelAnnotationBuilder implements IMemberBuilder
{

	/**
	 * Created lazily by isVisible through createFlags; isHidden reads it without creating it, so
	 * it answers false until isVisible has run once.
	 */
	private Flaggable flags;

	private boolean constructorFlag;

	/**
	 * Each boolean setter sets or clears one Flags bit and leaves the others: with modifiers
	 * 0x0002 (private), setAbstract(true) gives 0x0402 and setAbstract(false) returns it to
	 * 0x0002.
	 */
	public void setAbstract(boolean abstractFlag)
	{
		if (abstractFlag == true)
			modifiers = modifiers | Flags.AccAbstract;
		else
			modifiers = modifiers & ~Flags.AccAbstract;
	}
	
	/**
	 * Members of an interface type answer by builder kind first: a MethodBuilder is always
	 * abstract and a PropertyEditorBuilder never is. Every other case, including a
	 * JavaModelException from the type, falls back to the AccAbstract bit.
	 */
	public boolean isAbstract()
	{
		IType type = getJavaType();
		
		try
		{
			if (type != null && type.isInterface())
			{
				if (this instanceof MethodBuilder)
					return true;
					
				if (this instanceof PropertyEditorBuilder )
						return false;
			}
		}
		catch (JavaModelException e)
		{
			System.out.println("ERROR com.lorsator.uml.std/com.lorsator.uml.std.uml2.model.builders.impl.MemberBuilder isAbstract()");
			e.printStackTrace();
		}
		
		if ((modifiers & Flags.AccAbstract) == Flags.AccAbstract)
			return true;

		return false;
	}
	
	/**
	 * Dimension, member name and member type name are read and written on the member annotation,
	 * so they stay with the annotation rather than with this builder's fields.
	 */
	public void setDimension(int dimension)
	{
		getMemberAnnotation().setDimension(dimension);
	}

	public int getDimension()
	{
		return getMemberAnnotation().getDimension();
	}

	public void setFinal(boolean f)
	{
		if (f == true)
			modifiers = modifiers | Flags.AccFinal;
		else
			modifiers = modifiers & ~Flags.AccFinal;
	}

	public boolean isFinal()
	{
		if ((modifiers & Flags.AccFinal) == Flags.AccFinal)
			return true;

		return false;
	}

	public void setModifiers(int modifiers)
	{
		this.modifiers = modifiers;
	}

	public int getModifiers()
	{
		return modifiers;
	}
	
	/**
	 * Caches isInterface once here; isInterface later returns this cached value without asking the
	 * type again, and if the lookup throws, the previous flag is kept.
	 */
	public void setJavaType(IType javaType)
	{
		this.javaType = javaType;
		
		try
		{
			interfaceFlag = javaType.isInterface();
		}
		catch (JavaModelException e)
		{
			LogManager.logError(e);
		}
	}
	
	public IType getJavaType()
	{
		return javaType;
	}
	
	/**
	 * A one-element set holding only the member type name, which may be null.
	 */
	public Collection getReferencedTypeNames()
	{
		HashSet set = new HashSet();
		
		set.add(getMemberTypeName());
		
		return set;
	}

	public boolean isInterface()
	{
		return interfaceFlag;
	}
	
	public void setMemberName(String memberName)
	{
		getMemberAnnotation().setMemberName(memberName);
	}

	public String getMemberName()
	{
		return getMemberAnnotation().getMemberName();
	}
	
	public void setMemberTypeName(String memberTypeName)
	{
		getMemberAnnotation().setMemberTypeName(memberTypeName);
	}
	
	public String getMemberTypeName()
	{
		return getMemberAnnotation().getMemberTypeName();
	}

	public void setNative(boolean f)
	{
		if (f == true)
			modifiers = modifiers | Flags.AccNative;
		else
			modifiers = modifiers & ~Flags.AccNative;
	}
	
	public boolean isNative()
	{
		if ((modifiers & Flags.AccNative) == Flags.AccNative)
			return true;

		return false;
	}

	/**
	 * Attribute and method models are replaced by their parent, so a classifier parent supplies
	 * the preference. When it has none, a new preference is made; on a class diagram it is
	 * registered as the classifier preference, and on any other diagram only this builder keeps
	 * it.
	 */
	public void initPreference(SchemaEditModel editModel)
	{
		// Nothing to do if the preference is already set.
		
		if (getPreference() != null)
			return;
			
		if (editModel instanceof AttributeEditModel || editModel instanceof MethodEditModel)
			editModel = editModel.getParentModel();
			
		if (editModel instanceof ClassifierEditModel)
			preference = (UMLClassDiagramClassifierPreference) ((ClassifierEditModel) editModel).getPreference();
			
		if (preference == null)
		{
			GraphicalEditModel graphicalEditModel = editModel.getOwnerDiagram();
			preference = EditmodelFactory.eINSTANCE.createUMLClassDiagramClassifierPreference();
	
			if (graphicalEditModel instanceof ClassDiagramEditModel)
			{
				((ClassDiagramEditModel) graphicalEditModel).setClassifierPreference(graphicalEditModel, preference);
			}
		}
	}
	
	public UMLClassDiagramClassifierPreference getPreference()
	{
		return preference;
	}
	
	public void bindMember(ClassifierEditModel editModel, IMember member)
	{
	}
	
	/**
	 * Drops every other bit, including abstract, static and synthetic, leaving only private.
	 */
	public void reset()
	{
		modifiers = Flags.AccPrivate;
	}

	public void setSourceType(IType sourceType)
	{
		this.sourceType = sourceType;
	}
	
	public IType getSourceType()
	{
		return sourceType;
	}	

	/**
	 * A new non-null name that differs from the stored one clears the member name; null or the
	 * same name keeps it. Nothing happens when there is no annotation.
	 */
	public void setPropertyName(String propertyName)
	{
		IMemberAnnotation sma = getMemberAnnotation();
		
		if (sma != null)
		{
			if (propertyName != null && !propertyName.equals(sma.getPropertyName()))
				setMemberName(null);
				
			sma.setPropertyName(propertyName);
		}
	}

	/**
	 * Returns the empty string rather than null when there is no annotation or no property name.
	 */
	public String getPropertyName()
	{
		if (getMemberAnnotation() != null)
		{
			String propertyName = getMemberAnnotation().getPropertyName();
			
			if (propertyName != null)
				return propertyName;
		}
		
		return "";	
	}

	/**
	 * False when there is no Java type or the type has no resource, as for a type from an external
	 * archive; otherwise the platform helper decides from the resource.
	 */
	public boolean isReadOnly()
	{
		if (getJavaType() == null)
			return false;
			
		IResource resource = getJavaType().getResource();
		
		if (resource != null)
			return PlatformHelper.isReadOnly(resource);	
		
		return false;
	}

	public void setStatic(boolean f)
	{
		if (f == true)
			modifiers = modifiers | Flags.AccStatic;
		else
			modifiers = modifiers & ~Flags.AccStatic;
	}
	
	public boolean isStatic()
	{
		if ((modifiers & Flags.AccStatic) == Flags.AccStatic)
			return true;
	
		return false;		
	}

	public void setTransient(boolean f)
	{
		if (f == true)
			modifiers = modifiers | Flags.AccTransient;
		else
			modifiers = modifiers & ~Flags.AccTransient;
	}

	public boolean isTransient()
	{
		if ((modifiers & Flags.AccTransient) == Flags.AccTransient)
			return true;

		return false;
	}

	public void setUmlElement(NamedElement element)
	{
		umlElement = element;
	}
	
	public NamedElement getUmlElement()
	{
		return umlElement;
	}

	public String getCommentText(Set set)
	{
		return super.getCommentText(set);
	}

	/**
	 * All three visibility bits are cleared first, so at most one remains, and other bits are
	 * kept: private|static becomes public|static for "public". An unrecognised string such as
	 * "package" leaves no visibility bit, which getVisibility2 reports as "".
	 */
	public void setVisibility(String visibility)
	{
		// first clear visibility flags
		modifiers  &= ~Flags.AccPublic;
		modifiers  &= ~Flags.AccPrivate;
		modifiers  &= ~Flags.AccProtected;

		if (visibility.equals("private"))
			modifiers = modifiers | Flags.AccPrivate;
		else if (visibility.equals("protected"))
			modifiers = modifiers | Flags.AccProtected;
		else if (visibility.equals("public"))
			modifiers = modifiers | Flags.AccPublic;
	}

	/**
	 * Tests private, then protected, then public, so if setModifiers stored more than one
	 * visibility bit the first match wins.
	 */
	public String getVisibility2()
	{
		if ((modifiers & Flags.AccPrivate) == Flags.AccPrivate)
			return "private";

		if ((modifiers & Flags.AccProtected) == Flags.AccProtected)
			return "protected";

		if ((modifiers & Flags.AccPublic) == Flags.AccPublic)
			return "public";

		return "";
	}

	public boolean isHidden()
	{
		if (flags == null)
			return false;
		
		return flags.isValid();
	}

	public boolean isVisible()
	{
		if (flags == null)
			flags = createFlags();
		
		return flags.isDirty();
	}

	/**
	 * True when the member was declared a constructor, or is named like its Java type, as a
	 * constructor is.
	 */
	public boolean isConstructor()
	{
		if (constructorFlag)
			return true;
		String name = getMemberName();
		return javaType != null && name != null && name.equals(javaType.getElementName());
	}

	/**
	 * Declares the member a constructor before it has a name or a bound method.
	 */
	public void setConstructor(boolean constructor)
	{
		constructorFlag = constructor;
	}

	/**
	 * True when the member's modifiers mark it as made by the compiler (synthetic).
	 */
	public boolean isCompilerGenerated()
	{
		return (modifiers & Flags.AccSynthetic) != 0;
	}

	/**
	 * The default flags answer false to both queries, so isHidden and isVisible both return false
	 * unless this method is overridden.
	 */
	public Flaggable createFlags()
	{
		return new Flaggable()
		{
			public boolean isValid()
			{
				return false;
			}
			
			public boolean isDirty()
			{
				return false;
			}
			
		};
	}

	/**
	 * The name, type name and dimension accessors use this cast result directly, while the
	 * property name accessors test it for null first; createAnnotation in this class returns null.
	 */
	public IMemberAnnotation getMemberAnnotation()
	{
		return (IMemberAnnotation) getAnnotation();
	}

	public IModelAnnotation createAnnotation()
	{
		return null;
	}

	public void setPreference(UMLClassDiagramClassifierPreference p)
	{
		preference = p;
	}

	/**
	 * Starts as private only; setModifiers replaces the whole mask at once.
	 */
	public int modifiers = Flags.AccPrivate;
	private IType javaType;
	/**
	 * Written by setJavaType; isInterface returns it without querying the type again.
	 */
	public boolean interfaceFlag = false;
	private NamedElement umlElement;
	private IType sourceType;
	private UMLClassDiagramClassifierPreference preference;	
}
