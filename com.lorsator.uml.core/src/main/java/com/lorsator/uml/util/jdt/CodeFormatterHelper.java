package com.lorsator.uml.util.jdt;

import com.pelteno.utils.StringUtil;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

public class CodeFormatterHelper {
	

	/**
	 * Gets the type nesting level.
	 */
	public static int getTypeNestingLevel(IType type) {
		// Counts the type itself and every enclosing type, stopping at the first non-type parent:
		// a top-level type gives 1 and its member type gives 2.
		int level = 0;
		IJavaElement element = type;
		while (element.getElementType() == IJavaElement.TYPE) {
			element = element.getParent();
			level++;
		}
		
		return level;
	}

	/**
	 * Formats a compilation unit, comments included, with the workspace options.
	 */
	public static String formatCode(String src, int indentationLevel) {
		String out = src;
		
		// Uses the workspace options; formatCodeWithDefaultOptions passes null to get the
		// formatter's defaults.
		CodeFormatter formatter = ToolFactory.createCodeFormatter(JavaCore.getOptions());
		
		String lineSeparator = StringUtil.END_LINE;
		
		int kind = CodeFormatter.K_COMPILATION_UNIT | CodeFormatter.F_INCLUDE_COMMENTS;
		TextEdit text = formatter.format(kind, src, 0, src.length(), indentationLevel, lineSeparator);
		
		IDocument document = new Document(src);
	    // A null edit from format, meaning the source could not be formatted, also lands in the
	    // catch and returns src unchanged.
	    try {
	    	text.apply(document, 0);
	    	out = document.get();
		} catch (Exception e) {
			// ignore any exceptions and let the method return the original source
		}
		
		return out;
	}

	/**
	 * Gets the indentation level.
	 */
	public static int getIndentationLevel(String searchString, int searchStringEndOffset, IJavaElement je) {
		IMember me = null;
		if (je instanceof IMember) {
			me = (IMember) je;
		}
		
		// Returns 0 for non-members and 1 when the search string is missing, at offset 0, or
		// followed only by non-letters.
		if (me == null) {
			// if we do not have a java element that is an instance of IMember
			// indentation level is equal 0
			return 0;
		}
		
		String source = JavaModelHelper.getSource(me);
		int offset = source.indexOf(searchString);
		
		// default indentation
		if (offset == -1 || offset == 0) {
			return 1;
		}
		
		// the search string has to be offset by the searchStringEndOffset
		if (searchStringEndOffset > 0) {
			// Moves from the match start by searchStringEndOffset, then on to the next letter, so
			// indentation is measured in front of that word.
			offset += searchStringEndOffset;
			
			while (offset < source.length()) {
				char ch = source.charAt(offset);
				
				if (Character.isLetter(ch)) {
					break;
				} else {
					offset++;
				}
			}
			
			// if we got to the end of the source
			// return the default indentation
			if (offset >= source.length()) {
				return 1;
			}
		}
		
		int preTabSize = CommentHelper.getTabSizeOption();
		
		int spaceCount = 0;
		int tabCount = 0;

		boolean line = true;
		
		// count the spaces and tabs preceding the offset
		for (int i = offset - 1; i > 0 && line; i--) {
			char ch = source.charAt(i);
			
			switch (ch) {
				case ' ':
					spaceCount++;
					break;
					
				case '\t':
					tabCount++;
					break;
					
				default:
					line = false;
					break;
			}
		}

		// Tabs take precedence: spaces count only when no tab was found. With tab size 4, 8 spaces
		// give 2 and 3 spaces give 0, which is raised to 1. The tab size must be non-zero whenever
		// no tab precedes.
		int level = tabCount;
		if (level == 0) {
			level = spaceCount / preTabSize;
		}
		
		if (level == 0 && spaceCount != 0) {
			level = 1;
		}
		
		return level;
	}
	
	/**
	 * Formats class body declarations with the default options.
	 */
	public static String formatCodeWithDefaultOptions(String src, int indentationLevel) {
		String out = src;
		
		// The kind is class body declarations, so src must hold member declarations, not a whole
		// compilation unit.
		CodeFormatter formatter = ToolFactory.createCodeFormatter(null);
		
		String lineSeparator = StringUtil.END_LINE;
		
		int kind = CodeFormatter.K_CLASS_BODY_DECLARATIONS;
		TextEdit text = formatter.format(kind, src, 0, src.length(), indentationLevel, lineSeparator);
		
		IDocument document = new Document(src);
	    try {
	    	text.apply(document, 0);
	    	out = document.get();
		} catch (Exception e) {
			// ignore any exceptions and let the method return the original source
		}
		    
		return out;
	}
	
    
}
