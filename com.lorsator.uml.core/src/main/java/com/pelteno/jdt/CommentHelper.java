package com.pelteno.jdt;

import com.pelteno.utils.StringUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.NodeFinder;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;

/**
 * Reads and writes the Javadoc comments of Java elements. A comment may carry UML annotations:
 * the Javadoc tags named <tt>@uml.xxx</tt> (see {@link JavadocHelper#isUMLTag(String)}), which keep
 * model information in the code; the description is the rest of the comment.
 */
public class CommentHelper {

	private static final String START = "/**"; //$NON-NLS-1$

	private static final String END = "*/"; //$NON-NLS-1$

	/**
	 * The Javadoc node of the given comment text (a <tt>/** ... *&#47;</tt> comment); null when the
	 * text is no Javadoc comment.
	 */
	public static Javadoc getJavadoc(String comment) {
		if (comment == null) {
			return null;
		}
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		parser.setSource((comment + StringUtil.END_LINE + "class A {}").toCharArray()); //$NON-NLS-1$
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		List types = unit.types();
		if (types.isEmpty()) {
			return null;
		}
		return ((AbstractTypeDeclaration) types.get(0)).getJavadoc();
	}

	/**
	 * The Javadoc node of the element's comment, read from its compilation unit: the comment of a
	 * member (type, field, method) or of a package declaration; null when it has none or has no
	 * source.
	 */
	public static Javadoc getJavadoc(IJavaElement element) {
		ICompilationUnit unit = (ICompilationUnit) element.getAncestor(IJavaElement.COMPILATION_UNIT);
		if (unit == null) {
			return null;
		}
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		parser.setSource(unit);
		CompilationUnit root = (CompilationUnit) parser.createAST(null);
		if (element instanceof IPackageDeclaration) {
			PackageDeclaration declaration = root.getPackage();
			return declaration != null ? declaration.getJavadoc() : null;
		}
		if (!(element instanceof IMember)) {
			return null;
		}
		try {
			ISourceRange range = ((IMember) element).getNameRange();
			if (range == null || range.getOffset() < 0) {
				return null;
			}
			ASTNode node = NodeFinder.perform(root, range.getOffset(), range.getLength());
			while (node != null && !(node instanceof BodyDeclaration)) {
				node = node.getParent();
			}
			return node != null ? ((BodyDeclaration) node).getJavadoc() : null;
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * Writes the text as a Javadoc comment, each of its lines after " * "; a text that already is
	 * a Javadoc comment is returned as it is.
	 */
	public static String toJavadocString(String text) {
		if (text == null) {
			return null;
		}
		if (text.trim().startsWith(START)) {
			return text;
		}
		StringBuffer buffer = new StringBuffer(START).append(StringUtil.END_LINE);
		String[] lines = StringUtil.convertIntoLines(text);
		for (int i = 0; i < lines.length; i++) {
			buffer.append(" * ").append(lines[i]).append(StringUtil.END_LINE); //$NON-NLS-1$
		}
		return buffer.append(" ").append(END).toString(); //$NON-NLS-1$
	}

	/**
	 * True when the comment says nothing: null, or made only of comment delimiters, stars and
	 * white space.
	 */
	public static boolean isEmptyComment(String comment) {
		if (comment == null) {
			return true;
		}
		for (int i = 0; i < comment.length(); i++) {
			char c = comment.charAt(i);
			if (c != '/' && c != '*' && !Character.isWhitespace(c)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The comment without its UML annotations, or with them when <code>withAnnotations</code>
	 * is set.
	 */
	public static String getDescription(Javadoc javadoc, boolean withAnnotations) {
		JavadocHelper helper = new JavadocHelper();
		helper.setContent(javadoc);
		if (helper.isOnParsingError()) {
			return null;
		}
		return withAnnotations ? helper.getContent() : helper.getDescription();
	}

	/**
	 * The UML annotations of the comment, one tag a line; null when it has none.
	 */
	public static String getUMLAnnotation(Javadoc javadoc) {
		JavadocHelper helper = new JavadocHelper();
		helper.setContent(javadoc);
		if (helper.isOnParsingError()) {
			return null;
		}
		List tags = JavadocHelper.getUMLTags(helper);
		if (tags.isEmpty()) {
			return null;
		}
		return JavadocHelper.toString(tags);
	}

	/**
	 * The text of a comment without its UML annotations; the text itself when it cannot be read
	 * as a comment.
	 */
	public static String stripAnnotationFromJavadoc(String text) {
		if (text == null) {
			return null;
		}
		JavadocHelper helper = new JavadocHelper();
		helper.setContent(text);
		if (helper.isOnParsingError()) {
			return text;
		}
		return helper.getDescription();
	}

	/**
	 * Builds a Javadoc comment from a comment and UML annotations: the description (if any) is put
	 * at the start of the comment, and the annotations at its end, one line each.
	 * 
	 * @param description
	 *            text to put first in the comment, or null
	 * @param javadoc
	 *            the comment, as a <tt>/** ... *&#47;</tt> text, or null for an empty one
	 * @param annotation
	 *            the UML annotations, or null
	 */
	public static String mergeJavaDocAnnotation(String description, String javadoc, String annotation) {
		String comment = javadoc == null || javadoc.trim().length() == 0 ? START + StringUtil.END_LINE + " " + END //$NON-NLS-1$
				: javadoc.trim();
		int start = comment.indexOf(START) + START.length();
		int end = comment.lastIndexOf(END);
		String body = comment.substring(start, end);
		StringBuffer buffer = new StringBuffer(START);
		if (description != null && description.length() > 0) {
			buffer.append(StringUtil.END_LINE);
			String[] lines = StringUtil.convertIntoLines(description);
			for (int i = 0; i < lines.length; i++) {
				buffer.append(" * ").append(lines[i]).append(StringUtil.END_LINE); //$NON-NLS-1$
			}
			buffer.append(StringUtil.trimLeadingTabsAndSpaces(trimLeadingLineDelimiter(body)));
		} else {
			buffer.append(body);
		}
		if (annotation != null && annotation.length() > 0) {
			// the annotations go on lines of their own, before the closing delimiter
			String closing = buffer.toString();
			int last = closing.length();
			while (last > 0 && (closing.charAt(last - 1) == ' ' || closing.charAt(last - 1) == '\t')) {
				last--;
			}
			buffer.setLength(last);
			StringUtil.appendNewLineAsNeeded(buffer);
			String[] lines = StringUtil.convertIntoLines(annotation);
			for (int i = 0; i < lines.length; i++) {
				buffer.append(" * ").append(lines[i].trim()).append(StringUtil.END_LINE); //$NON-NLS-1$
			}
			buffer.append(' ');
		}
		return buffer.append(END).toString();
	}

	private static String trimLeadingLineDelimiter(String text) {
		int i = 0;
		while (i < text.length() && StringUtil.isLineDelimiterChar(text.charAt(i))) {
			i++;
		}
		return text.substring(i);
	}

	/**
	 * Adds the tags of the second comment to the first; the first comment when the second is
	 * null, the second when the first is null.
	 */
	public static Javadoc appendJavaDoc(Javadoc javadoc, Javadoc other) {
		if (javadoc == null) {
			return other;
		}
		if (other == null) {
			return javadoc;
		}
		for (Iterator i = other.tags().iterator(); i.hasNext();) {
			TagElement tag = (TagElement) i.next();
			javadoc.tags().add(ASTNode.copySubtree(javadoc.getAST(), tag));
		}
		return javadoc;
	}

	/**
	 * The width of a tab, in spaces, as the Java code formatter is set.
	 */
	public static int getTabSizeOption() {
		try {
			return Integer.parseInt(JavaCore.getOption(DefaultCodeFormatterConstants.FORMATTER_TAB_SIZE));
		} catch (NumberFormatException e) {
			return 4;
		}
	}
}
