/*
 * Holds the access and other flags of a generated member along with a list of modifier strings,
 * and keeps the two in step. setFlags and setAbstract change the bit mask and then call
 * updateModifiers, which rebuilds the list so that its keyword entries match the flags while
 * non-keyword entries, such as annotations, survive. Generated code is cached in the inherited
 * code field on the first getCode call. getUnit climbs the parent links to find the enclosing
 * unit.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.jdt.JavaConstants;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateMember;
import com.pelteno.templates.ITemplateObject;
import com.pelteno.templates.ITemplateUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jdt.core.Flags;

public abstract class TemplateMember extends TemplateDocObject implements ITemplateMember {

	/**
	 * Holds keyword modifiers derived from flags plus any other strings added directly;
	 * setModifiers stores the given reference, so later changes act on the caller's collection.
	 */
	private Collection modifiers = new ArrayList();

	/**
	 * Bit mask in the Eclipse JDT Flags.Acc* encoding; after a direct write to this public field,
	 * the modifier list matches again only once updateModifiers runs.
	 */
	public int flags = 0;

	public ITemplateObject parent;

	public TemplateMember(ITemplateContext context) {
		super(context);
	}

	public void setAbstract(boolean b) {
		if (b)
			flags |= Flags.AccAbstract;
		else
			flags &= ~Flags.AccAbstract;
		updateModifiers();
	}

	public boolean isAbstract() {
		return Flags.isAbstract(flags);
	}

	/**
	 * Generates the text once and caches it; later changes to flags or modifiers do not alter the
	 * returned text unless code is reset to null.
	 */
	public String getCode() {
		if (code == null) {
			code = generateCode();
		}
		return code;
	}

	/**
	 * @see com.pelteno.templates.ITemplateObject#getCode()
	 */
	public String getCode(String indent) {
		// The indent argument is not used here; the cached text is returned with surrounding
		// whitespace trimmed.
		return getCode().trim();
	}

	public void setFlags(int i) {
		flags = i;
		updateModifiers();
	}

	public int getFlags() {
		return flags;
	}

	public void setModifiers(Collection modifiers) {
		this.modifiers = modifiers;
	}

	public Collection getModifiers() {
		return modifiers;
	}

	public boolean isModifiersEmpty() {
		return modifiers.isEmpty();
	}

	public void setParent(ITemplateObject ITemplateObject) {
		this.parent = ITemplateObject;
	}

	public ITemplateObject getParent() {
		return parent;
	}

	/**
	 * Follows getParent through members until it reaches an ITemplateUnit, so a chain field ->
	 * class -> unit returns the unit. A null parent ends the walk with null, and so does a parent
	 * that is neither a member nor a unit.
	 */
	public ITemplateUnit getUnit() {
		ITemplateObject curr = this;
		while (curr != null && !(curr instanceof ITemplateUnit)) {
			if (curr instanceof ITemplateMember) {
				curr = ((ITemplateMember) curr).getParent();
			} else {
				return null;
			}
		}
		return (ITemplateUnit) curr;
	}

	/**
	 * @see IModifiers#addModifiers(String)
	 */
	public boolean addModifiers(String e) {
		return modifiers.add(e);
	}

	/**
	 * @see IModifiers#clearModifiers()
	 */
	public void clearModifiers() {
		modifiers.clear();
	}

	/**
	 * @see IModifiers#containsAllModifiers(Collection)
	 */
	public boolean containsAllModifiers(Collection c) {
		return modifiers.containsAll(c);
	}

	/**
	 * @see IModifiers#containsModifiers(String)
	 */
	public boolean containsModifiers(String e) {
		return modifiers.contains(e);
	}

	/**
	 * @see IModifiers#modifiersIterator()
	 */
	public Iterator modifiersIterator() {
		return modifiers.iterator();
	}

	/**
	 * @see IModifiers#modifiersSize()
	 */
	public int modifiersSize() {
		return modifiers.size();
	}

	/**
	 * @see IModifiers#modifiersToArray()
	 */
	public String[] modifiersToArray() {
		return (String[]) modifiers.toArray(new String[modifiers.size()]);
	}

	/**
	 * @see IModifiers#removeModifiers(String)
	 */
	public boolean removeModifiers(String e) {
		return modifiers.remove(e);
	}

	/**
	 * @see IModifiers#removeAllModifiers(Collection)
	 */
	public void removeAllModifiers(Collection<String> c) {
		modifiers.removeAll(c);
	}

	/**
	 * Update modifiers to ensure keywords are in place.
	 */
	public void updateModifiers() {
		// Keeps every entry that is not a Java keyword, with a newline appended, then clears the
		// list and re-adds keywords from flags in a fixed order: access first, then static,
		// abstract, final, native, synchronized, transient, volatile, strictfp. Example: flags
		// public|static with the entry "@Deprecated" give "@Deprecated\n", "public", "static".
		Vector modVector = new Vector();
		for (Iterator i = modifiersIterator(); i.hasNext();) {
			String mod = i.next().toString();
			if (!JavaConstants.getKeywordsList().contains(mod)) {
				modVector.add(mod + "\n");
			}
		}
		modifiers.clear();
		modifiers.addAll(modVector);

		if (Flags.isPublic(flags))
			modifiers.add("public");
		if (Flags.isProtected(flags))
			modifiers.add("protected");
		if (Flags.isPrivate(flags))
			modifiers.add("private");

		if (Flags.isStatic(flags))
			modifiers.add("static");
		if (Flags.isAbstract(flags))
			modifiers.add("abstract");
		if (Flags.isFinal(flags))
			modifiers.add("final");
		if (Flags.isNative(flags))
			modifiers.add("native");
		if (Flags.isSynchronized(flags))
			modifiers.add("synchronized");
		if (Flags.isTransient(flags))
			modifiers.add("transient");
		if (Flags.isVolatile(flags))
			modifiers.add("volatile");
		if (Flags.isStrictfp(flags))
			modifiers.add("strictfp");
	}
}
