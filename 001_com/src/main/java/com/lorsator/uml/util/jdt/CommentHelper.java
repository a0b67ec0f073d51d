package com.lorsator.uml.util.jdt;

import com.lorsator.uml.util.message.LogManager;
import com.pelteno.jdt.JavadocHelper;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.dom.Javadoc;

public class CommentHelper extends com.pelteno.jdt.CommentHelper {

	/**
	 * Returns null on a parse error, which is only logged at debug level, so callers must check
	 * for null.
	 */
	public static JavadocHelper parseJavadoc(Javadoc javadoc) {
		
		JavadocHelper helper = new JavadocHelper();
		helper.setContent(javadoc);
		
		if (helper.isOnParsingError()) {
			LogManager.debug("parsing error: "+ javadoc);
			return null;
		}
		
		return helper;
	}
	
	/**
	 * Also returns null when the element has no Javadoc, so null does not tell these two cases
	 * apart.
	 */
	public static JavadocHelper parseJavadoc(IJavaElement javaElement) {
		
		Javadoc javadoc = getJavadoc(javaElement);
		
		if (javadoc != null) {
			return parseJavadoc(javadoc);
		}
		
		return null;
	}
}
