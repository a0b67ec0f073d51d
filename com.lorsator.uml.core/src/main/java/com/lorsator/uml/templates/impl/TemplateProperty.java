/*
 * A property generated from an attribute, carrying an element type, a qualifier with key and value
 * types, read-only and accessor settings, a JPA flag and getter annotations. registerImport works
 * against a Java project: it decides whether the element type needs an import and registers the
 * imports of the attribute and the qualifier. It then turns the attribute's annotation-like
 * modifiers into imports and strips recognized persistence annotations from them. updateModifiers
 * extends the inherited rebuild by dropping "abstract" when the parent is not a class.
 */
package com.lorsator.uml.templates.impl;

import com.lorsator.uml.annotations.PersistenceLorsatorAnnotation;
import com.pelteno.jdt.JavaConstants;
import com.pelteno.templates.ITemplateAttribute;
import com.pelteno.templates.ITemplateClass;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateObject;
import com.pelteno.templates.ITemplateProperty;
import com.pelteno.templates.ITemplateQualifier;
import com.pelteno.templates.ITemplateType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.SourceType;

public class TemplateProperty extends TemplateMember implements ITemplateProperty {

	public String accessorAnnotation = "";

	public ITemplateAttribute attribute;

	/**
	 * Filled lazily by getCappedName and never cleared, so it keeps the first computed value even
	 * if name changes later.
	 */
	public String cappedName;

	/**
	 * Type of the attribute's contents (multivalued)
	 */
	public ITemplateType elementType;

	public boolean generateAccessors = true;

	/**
	 * Qualifier for a $Qualified attribute
	 */
	public ITemplateQualifier qualifier;

	/**
	 * Whether the attribute is read-only
	 */
	public boolean readOnly = false;
	
	public boolean isJPA = false;

	public Collection getterAnnotations = new ArrayList();

	public TemplateProperty(ITemplateContext context) {
		super(context);
	}

	public void setAccessorAnnotation(String string) {
		this.accessorAnnotation = string;
	}

	public String getAccessorAnnotation() {
		return this.accessorAnnotation;
	}

	public void setAttribute(ITemplateAttribute attribute) {
		this.attribute = attribute;
	}

	public ITemplateAttribute getAttribute() {
		return attribute;
	}

	/**
	 * Upper-cases the first character and keeps the rest, so "count" gives "Count"; a null or
	 * empty name returns null and caches nothing.
	 */
	public String getCappedName() {
		if (cappedName == null && name != null && name.length() > 0) {
			cappedName = String.valueOf(Character.toUpperCase(name.charAt(0)))
					+ name.substring(1);
		}
		return cappedName;
	}

	public void setElementType(ITemplateType elementType) {
		this.elementType = elementType;
	}

	public ITemplateType getElementType() {
		return elementType;
	}

	public void setGenerateAccessors(boolean b) {
		generateAccessors = b;
	}

	public boolean isGenerateAccessors() {
		return generateAccessors;
	}

	public void setQualifier(ITemplateQualifier qualifier) {
		this.qualifier = qualifier;
	}

	public ITemplateQualifier getQualifier() {
		return qualifier;
	}

	public void setReadOnly(boolean b) {
		readOnly = b;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean hasQualifier() {
		if (qualifier != null) {
			return true;
		}
		return false;
	}

	/**
	 * attribute must be non-null and a TemplateMember by the time the modifier loop runs, because
	 * it is cast and iterated without a check.
	 */
	public void registerImport(ITemplateImportManager importManager,
			IJavaProject project) {
		if (elementType != null) {
			try {
				// Looks the element type up by name in the project; if it is not found, no import
				// is added for it, and a JavaModelException is swallowed so the rest still runs.
				IType type = project.findType(elementType.getName(),
						new NullProgressMonitor());
				if (type != null) {
					if (type.getParent() != null
							&& type.getParent() instanceof SourceType) {
						// nested source types need no import; nothing else is registered
						return;
					} else {
						elementType.registerImport(importManager);
					}
				}
			} catch (JavaModelException e) {
			}
		}
		if (attribute != null) {
			attribute.registerImport(importManager);
		}
		if (qualifier != null) {
			if (qualifier.getKey() != null) {
				qualifier.getKey().registerImport(importManager);
			}
			if (qualifier.getValue() != null) {
				qualifier.getValue().registerImport(importManager);
			}
		}

		// Non-keyword modifiers are treated as annotations: each is trimmed and cut before "(", so
		// "@Column(name=x)" becomes "@Column".
		Iterator iter = ((TemplateMember) attribute).modifiersIterator();
		Vector leftOverModifiers = new Vector();
		while (iter.hasNext()) {
			String mod = iter.next().toString();
			if (!JavaConstants.getKeywordsList().contains(mod)) {
				String annot = mod.trim();
				if (annot.indexOf("(") != -1) {
					annot = annot.substring(0, annot.indexOf("("));
				}

				// Names listed in ANNOTATION_TYPES are imported with the name unchanged and
				// collected for removal; any other name is imported with its first character
				// dropped, so "@Foo" contributes "Foo".
				if (Arrays.asList(PersistenceLorsatorAnnotation.ANNOTATION_TYPES).contains(annot)) {
					importManager.newImport(PersistenceLorsatorAnnotation .resolveImport(annot)
							+ annot);
					// Only attribute modifiers equal to the cut name plus a newline are removed
					// afterwards; "@Column(name=x)\n" stays, because it does not match
					// "@Column\n".
					leftOverModifiers.add(annot + "\n");
				} else {
					importManager.newImport(PersistenceLorsatorAnnotation .resolveImport(annot)
							+ annot.substring(1));
				}
			}
		}

		((TemplateMember) attribute).removeAllModifiers(leftOverModifiers);
		
		// Only the first getter annotation is inspected; its name is cut before "(" and imported
		// without its first character.
		if(!getterAnnotations.isEmpty()) {
			String annot =getterAnnotations.toArray()[0].toString();
			if (annot.indexOf("(") != -1) {
				annot = annot.substring(0, annot.indexOf("("));
			}
			importManager.newImport(PersistenceLorsatorAnnotation .resolveImport(annot)
					+ annot.substring(1));
		}

	}

	/**
	 * Runs the inherited rebuild, then drops "abstract" when the parent is an ITemplateClass whose
	 * isClass returns false. Because setFlags and setAbstract call updateModifiers, this applies
	 * on every flag change.
	 */
	public void updateModifiers() {
		super.updateModifiers();
		ITemplateObject parent = getParent();
		if (parent != null && parent instanceof ITemplateClass) {
			if (!((ITemplateClass) parent).isClass()) {
				getModifiers().remove("abstract");
			}
		}
	}

	/**
	 * @return the annotations
	 */
	public Collection getGetterAnnotations() {
		return getterAnnotations;
	}

	/**
	 * @param annotations
	 *            the annotations to set
	 */
	public void setGetterAnnotations(Collection annotations) {
		this.getterAnnotations = annotations;
	}

	public boolean isJPA() {
		return isJPA;
	}

	public void setJPA(boolean isJPA) {
		this.isJPA = isJPA;
	}

}
