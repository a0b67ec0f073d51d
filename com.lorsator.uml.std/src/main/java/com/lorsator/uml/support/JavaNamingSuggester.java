package com.lorsator.uml.support;

import com.pelteno.jre.JBcreReverseManager;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.NamingConventions;

public class JavaNamingSuggester extends JBcreReverseManager
{
	private IJavaProject javaProject;

	public JavaNamingSuggester(IJavaProject javaProject)
	{
		this.javaProject = javaProject;
	}

	/**
	 * This array is public, static and mutable, and shared by every instance. Anything added to it
	 * is excluded from all getter and setter suggestions.
	 */
	public static String[] excludedNames = new String[]{};

	/**
	 * Answers the field's suggested getter name.
	 */
	public String suggestedGetterName(String fieldName, int flags)
	{
		// Passing false treats the field as non-boolean, so the suggestion always uses the get
		// form, never is.
		return NamingConventions.suggestGetterName(javaProject, fieldName, flags, false/* not boolean */, excludedNames);
	}

	/**
	 * Answers a field's real name.
	 */
	public String suggestedPropertyName(String name, int flags)
	{
		return NamingConventions.removePrefixAndSuffixForFieldName(javaProject, name, flags);
	}

	/**
	 * Answers the field's suggested setter name.
	 */
	public String suggestedSetterName(String fieldName, int flags)
	{
		return NamingConventions.suggestSetterName(javaProject, fieldName, flags, false/* not boolean */, excludedNames);
	}
}
