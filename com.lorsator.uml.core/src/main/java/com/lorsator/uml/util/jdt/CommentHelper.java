/*
 * Builds on the inherited comment helpers: parses a Javadoc node, or the Javadoc that getJavadoc
 * finds for a Java element, into a JavadocHelper, and strips comments from source text with the
 * JDT scanner.
 */
package com.lorsator.uml.util.jdt;

import com.lorsator.uml.util.message.LogManager;
import com.pelteno.jdt.JavadocHelper;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.ITerminalSymbols;
import org.eclipse.jdt.core.compiler.InvalidInputException;
import org.eclipse.jdt.core.dom.Javadoc;

public class CommentHelper extends com.pelteno.jdt.CommentHelper {

	public static JavadocHelper parseJavadoc(Javadoc javadoc) {
		
		JavadocHelper helper = new JavadocHelper();
		helper.setContent(javadoc);
		
		// A Javadoc that fails to parse is logged at debug level and reported as null, the same
		// result callers get for an element with no Javadoc.
		if (helper.isOnParsingError()) {
			LogManager.debug("parsing error: "+ javadoc);
			return null;
		}
		
		return helper;
	}
	
	public static JavadocHelper parseJavadoc(IJavaElement javaElement) {
		
		Javadoc javadoc = getJavadoc(javaElement);
		
		if (javadoc != null) {
			return parseJavadoc(javadoc);
		}
		
		return null;
	}

	/**
	 * Returns the source with its line, block and Javadoc comments left out; everything else,
	 * white space included, is kept as written. A source the scanner cannot read is returned
	 * unchanged.
	 */
	public static String getSourceWithoutComment(String source) {
		
		IScanner scanner = ToolFactory.createScanner(true, true, false, false);
		scanner.setSource(source.toCharArray());
		StringBuffer result = new StringBuffer();
		
		try {
			int token;
			while ((token = scanner.getNextToken()) != ITerminalSymbols.TokenNameEOF) {
				if (token != ITerminalSymbols.TokenNameCOMMENT_LINE
						&& token != ITerminalSymbols.TokenNameCOMMENT_BLOCK
						&& token != ITerminalSymbols.TokenNameCOMMENT_JAVADOC) {
					result.append(scanner.getRawTokenSource());
				}
			}
		} catch (InvalidInputException e) {
			LogManager.debug("scanning error: "+ e.getMessage());
			return source;
		}
		
		return result.toString();
	}
}
