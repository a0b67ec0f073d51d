/*
 * Reads an enum type's declaration through ASTHelper and lets an EnumResolver split it into
 * method-signature descriptors and a map of constant entries keyed by signature. Both are filled
 * once in the constructor. findItem links a constant to its descriptor through the entry's own
 * signature. isComplete reports whether any descriptor takes arguments.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.jdt.dom.ASTHelper;
import com.pelteno.java.annotations.IClassifierAnnotation;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.EnumDeclaration;

public class EnumTypeModel {
	private List items;
	private Map entries;
	private EnumDeclaration enumDeclaration;

	public EnumTypeModel(IType type, IClassifierAnnotation clazz ) {
		// The Object cast is there because the helper's declared return type is not directly
		// castable to EnumDeclaration.
		enumDeclaration = (EnumDeclaration) (Object) ASTHelper.getTypeDeclaration(type);
		EnumResolver resolver = new EnumResolver();
		resolver.resolve(enumDeclaration, type, clazz);
		items = resolver.getDescriptors();
		entries = resolver.getConstants();
	}
	public Map getEntries() {
		return entries;
	}
	public List getItems() {
		return items;
	}
	/**
	 * True when the resolver found at least one descriptor.
	 */
	public boolean hasItems() {
		return !items.isEmpty();
	}
	public MethodSignature findItem(String signature) {
		// first find entry
		EnumConstantEntry entry = (EnumConstantEntry) entries.get(signature);
		if (entry != null) {
			String signature2 = entry.getSignature();
			if (signature2!=null) {
				Iterator iter = items.iterator();
				while (iter.hasNext()) {
					MethodSignature def = (MethodSignature) iter.next();
					// The first descriptor whose signature is equal is returned.
					if (signature2.equals(def.getSignature()))
						return def;
					
				}
			}
		}
		return null;
	}
	public boolean isComplete() {
		if (items.isEmpty()) {
			return false;
		}
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			MethodSignature def = (MethodSignature) iter.next();
			// One descriptor with arguments is enough for true. A list made only of no-argument
			// descriptors gives false.
			if (!def.isNoArgument()) {
				return true;
			}
		}
		return false;
	}

}
