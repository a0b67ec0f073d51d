package com.lorsator.uml.jdt.merge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.IExtendedModifier;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;

public class RegexPatternHelper {
	/**
	 * Replace the group 1 region of the first match of mergeStartPattern in mergetoDoc
	 * with the group 1 texts of all matches of matchPattern in mergeFromSource.
	 * @param mergeStartPattern a pattern whose group 1 delineates where the 
	 * edit should be applied.
	 * @param matchPattern a pattern used to locate the desired sourceText in the mergeFromSource
	 * if present.
	 * @param filterPattern a pattern used to filter out excluded text.
	 * @param mergetoDoc the document that should be edited. It is returned unchanged when it
	 * doesn't match the mergeStartPattern or nothing is collected.
	 * @param mergeFromSource the source for text to be included into the mergetoDoc. The matchPattern
	 * is used to locate candidates in the source text.
	 * @return the edited document text.
	 */
	public static String replaceMatchesWithFilter(Pattern mergeStartPattern, Pattern matchPattern, Pattern filterPattern, String mergetoDoc, String mergeFromSource) {
		Matcher mergeToMatcher = mergeStartPattern.matcher(mergetoDoc);
		Matcher matcher = matchPattern.matcher(mergeFromSource);
		int insertionPoint;
		// start(1) is -1 when group 1 did not take part in the match, so the document is then left
		// unchanged.
		if (mergeToMatcher.find() && mergeToMatcher.groupCount() >= 1 && (insertionPoint = mergeToMatcher.start(1)) != -1) {
			StringBuffer merged = new StringBuffer();
			// groupCount does not change between matches, so a matchPattern without groups
			// collects nothing.
			while(matcher.find() && matcher.groupCount() >= 1) {
				String replacement = matcher.group(1); // source
				// apply the filter if one exists
				if (filterPattern != null && filterPattern.matcher(replacement).find())
					continue; // skip this one
				// Collected texts are joined in source order with no separator.
				merged.append(replacement);
			}
			// replace the matched region of the doc with the merged values.
			if (merged.length() != 0)
				mergetoDoc = mergetoDoc.substring(0, insertionPoint) + merged.toString() + mergetoDoc.substring(mergeToMatcher.end(1));
		}
		return mergetoDoc;
	}

	/**
	 * Replace the group 1 region of the first match of mergeStartPattern in mergetoDoc
	 * with the group 1 texts of all matches of matchPattern in mergeFromSource.
	 * @param mergeStartPattern a pattern whose group 1 delineates where the 
	 * edit should be applied.
	 * @param matchPattern a pattern used to locate the desired sourceText in the mergeFromSource
	 * if present.
	 * @param mergetoDoc the document that should be edited.
	 * @param mergeFromSource the source for text to be included into the mergetoDoc. The matchPattern
	 * is used to locate candidates in the source text.
	 * @return the edited document text.
	 */
	public static String replaceMatches(Pattern mergeStartPattern, Pattern matchPattern, String mergetoDoc, String mergeFromSource) {
		return replaceMatchesWithFilter(mergeStartPattern, matchPattern, null, mergetoDoc, mergeFromSource);
	}

	/**
	 * Mutates and returns mergeToList. At most one "UML" annotation is kept, and "UML."
	 * sub-annotations are never copied.
	 */
	public static List mergeAnnotations(AST ast, List mergeToList, List sourceList) {
		Annotation nupMlAnnotation = null;
		for (Iterator i = mergeToList.iterator(); i.hasNext();) {
			Annotation a = (Annotation)i.next();
			if (a.getTypeName().getFullyQualifiedName().equals("UML")) {
				nupMlAnnotation = a;
				break;
			}
		}
		int tagIndex = 0;
		for (Iterator i = sourceList.iterator(); i.hasNext();) {
			Annotation a = (Annotation)i.next();
			String key = a.getTypeName().getFullyQualifiedName();
			// skip all UML sub tags
			if (key.startsWith("UML.")) {
				continue;
			}
			Annotation astCopy = null;
			if (key.equals("UML")) {
				if (nupMlAnnotation != null) // already one present?
					continue; // don't need another one
				// Nodes from another AST cannot be added here, so each one is copied into ast.
				astCopy = (Annotation)ASTNode.copySubtree(ast, a);
				nupMlAnnotation = astCopy;
			}
			if (astCopy == null)
				astCopy = (Annotation)ASTNode.copySubtree(ast, a);
			// otherwise add it to the list
			mergeToList.add(tagIndex++, astCopy);
		}
		return mergeToList;
	}

	public static Javadoc mergeJavadoc(Pattern exclusionPattern, Javadoc mergeToJD, Javadoc sourceJD) {
		boolean hasML = false;
		for (Iterator i = mergeToJD.tags().iterator(); i.hasNext();) {
			TagElement tag = (TagElement)i.next();
			if (tag.toString().trim().endsWith("@uml")) {
				hasML = true;
				break;
			}
		}
		for (Iterator i = sourceJD.tags().iterator(); i.hasNext();) {
			TagElement e = (TagElement)i.next();
			String tagName = e.getTagName();
			if (tagName == null || exclusionPattern.matcher(tagName).find())
				continue;
			if (e.toString().trim().endsWith("@uml")) {
				if (hasML)
					continue;
				hasML = true;
			}
			// otherwise add it to the list
			mergeToJD.tags().add(ASTNode.copySubtree(mergeToJD.getAST(), e));
		}
		return mergeToJD;
	}
	/**
	 * Returns a new list and leaves mergeToList unchanged. Non-annotation modifiers in sourceList
	 * are ignored.
	 */
	public static List mergeModifiers(AST ast, List mergeToList, List sourceList) {
		Annotation nupMlAnnotation = null;
		// locate the insertion point for the annotations - just before the first 
		// annotation encountered. OR, if no annotation exists, then at the start of the list.
		int firstAnnotationIndex = -1;
		int mlAnnotationIndex = 0;
		for (Iterator i = mergeToList.iterator(); i.hasNext(); mlAnnotationIndex++) {
			IExtendedModifier ex = (IExtendedModifier)i.next();
			if (ex.isAnnotation()) {
				if (firstAnnotationIndex == -1)
					firstAnnotationIndex = mlAnnotationIndex;
				Annotation a = (Annotation)ex;
				if (a.getTypeName().getFullyQualifiedName().equals("UML")) {
					if (nupMlAnnotation == null) {
						nupMlAnnotation = a;
						// firstAnnotationIndex is always set before this break, so stopping early
						// cannot lose it.
						break;
					}
				}
			}
		}
		// insert copies of the source annotations at the insertion point. 
		if (firstAnnotationIndex == -1)
			firstAnnotationIndex = 0;
		ArrayList mergeArrayList = new ArrayList(mergeToList);
		for (Iterator i = sourceList.iterator(); i.hasNext();) {
			IExtendedModifier ex = (IExtendedModifier)i.next();
			if (!ex.isAnnotation())
				continue;
			Annotation a = (Annotation)ex;
			String key = a.getTypeName().getFullyQualifiedName();
			// skip all UML sub tags
			if (key.startsWith("UML.")) {
				continue;
			}
			Annotation astCopy = null;
			if (key.equals("UML")) {
				if (nupMlAnnotation != null) // already one present?
					continue; // don't need another one
				astCopy = (Annotation)ASTNode.copySubtree(ast, a);
				nupMlAnnotation = astCopy;
			}
			if (astCopy == null)
				astCopy = (Annotation)ASTNode.copySubtree(ast, a);
			// otherwise add it to the list
			mergeArrayList.add(firstAnnotationIndex++, astCopy);
		}
		return mergeArrayList;
	}
}
