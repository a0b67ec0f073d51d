/*
 * Splits field declarations that the Java model reports at a shared start offset and writes the
 * compilation unit back with one declaration per field. reformatFields groups the fields of every
 * type by the start offset of their source range, records a field whose offset was already seen in
 * duplicateFields, and calls rewriteUnit only when at least one such field exists. rewriteUnit
 * copies the unit text, and for each recorded field runs locateFieldType, which sets the shared
 * declStart and typeStart, then appendField, which reads them to re-emit the declaration token by
 * token. The maps and offsets are instance state, so calls on one instance must not interleave.
 */
package com.lorsator.uml.util.jdt;

import com.pelteno.utils.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.InvalidInputException;

public class CompilationUnitReformater {
	/**
	 * Fields keyed by the Integer start offset of their source range, holding only fields whose
	 * offset an earlier field already had.
	 */
	public HashMap duplicateFields;
	/**
	 * Source range of the first field seen at each start offset; used only to detect repeats.
	 */
	public HashMap sourceRanges;

	public CompilationUnitReformater() {
		super();
		duplicateFields = new HashMap();
		sourceRanges = new HashMap();
	}

	/**
	 * Uses getAllTypes, so fields of nested types are checked too; the monitor is only handed on
	 * to rewriteUnit.
	 */
	public void reformatFields(ICompilationUnit cu, IProgressMonitor monitor) {
		try {
			IType[] types = cu.getAllTypes();

			for (int i = 0; i < types.length; i++) {
				IField[] fields = types[i].getFields();
				for (int k = 0; k < fields.length; k++) {
					ISourceRange range = fields[k].getSourceRange();
					Integer hashKey = new Integer(range.getOffset());

					// With three fields at one offset, only the last stays in duplicateFields
					// because put overwrites the earlier one.
					if (sourceRanges.containsKey(hashKey)) {
						duplicateFields.put(hashKey, fields[k]);
					} else {
						sourceRanges.put(hashKey, range);
					}
				}
			}

			if (duplicateFields.isEmpty()) {
				// clear the maps
				clearMaps();
				return;
			}

			rewriteUnit(cu, monitor);
		} catch (JavaModelException e) {
			// Model and scanner failures are only printed; the maps are still cleared below.
			e.printStackTrace();
		} catch (InvalidInputException e) {
			e.printStackTrace();
		}

		// clear the maps
		clearMaps();
	}

	/**
	 * Returns the indentation at the end of sb: scans backward over characters
	 * StringUtil.isIndentChar accepts and returns the text from one past the last other character
	 * to the end.
	 */
	public String getTrailingIndent(StringBuffer sb) {
		int lim = sb.length() - 1;
		int i;

		for (i = sb.length() - 1; i >= 0; --i) {
			if (StringUtil.isIndentChar(sb.charAt(i))) {
				continue;
			}
			i++;
			break;
		}

		if (i > lim) {
			i = lim;
		}

		return sb.substring(i, sb.length());
	}

	/**
	 * Offsets into the field source set by locateFieldType and read by appendField, which must
	 * therefore run after it on the same text.
	 */
	public int declStart, typeStart;

	/**
	 * Writes one field declaration to sb with its comma-separated declarators split into separate
	 * declarations, each after the first preceded by a line separator and indent; the modifiers in
	 * src[declStart, typeStart) are repeated before each name.
	 */
	public void appendField(StringBuffer sb, String src, String indent) throws InvalidInputException {
		String lineSep = System.getProperty("line.separator");

		sb.append(src.substring(0, declStart));

		String leftHand, rightHand;

		rightHand = src.substring(typeStart);
		leftHand = src.substring(declStart, typeStart);

		// Comments are tokenized but white space is not, which is why each copied token is
		// followed by one space.
		IScanner scanner = ToolFactory.createScanner(true, false, false, false);
		scanner.setSource(src.toCharArray());
		scanner.resetTo(typeStart, src.length());

		// state tracks the position within a declarator, brackets is 1 while inside an
		// initializer's braces, and angles counts open '<' in the type.
		int state = STATE_START;
		int brackets = 0;
		int angles = 0;

		for (int token = scanner.getNextToken(); true; token = scanner.getNextToken()) {
			// stop at the end of the declaration
			if (token == 158 || token == 64) {
				break;
			}

			String delim;
			String tokenValue;

			// After '=' or inside braces, tokens belong to an initializer and are copied verbatim;
			// a comma there gives ',' plus indent inside braces, and ';' plus a new line
			// otherwise.
			if (state == STATE_MODIFIERS_DONE || brackets != 0) {
				if (token == 90) {
					if (brackets != 0) {
						delim = ","; //$NON-NLS-1$
					} else {
						delim = ";" + lineSep; //$NON-NLS-1$
					}
					sb.append(delim);
					sb.append(indent);
					state = STATE_SEPARATOR;
					continue;
				} else {
					tokenValue = src.substring(scanner.getCurrentTokenStartPosition(), scanner.getCurrentTokenEndPosition() + 1);
					sb.append(tokenValue);
					// Braces only toggle, so the commas of an array initializer such as {1, 2}
					// stay commas.
					if (tokenValue.equals("{")) { //$NON-NLS-1$
						brackets = 1;
					}
					if (tokenValue.equals("}")) {  //$NON-NLS-1$
						brackets = 0;
					}
					sb.append(" "); //$NON-NLS-1$
					continue;
				}
			}

			boolean skip = false;
			switch (token) {
				case 5: // identifier
					tokenValue = src.substring(scanner.getCurrentTokenStartPosition(), scanner.getCurrentTokenEndPosition() + 1);
					// The first identifier and any inside type arguments form the type; later ones
					// are variable names. "private int a = 1, b" yields "private int a = 1 ;",
					// then the indent, then "private int b".
					if (state == STATE_START || angles > 0) {
						leftHand += tokenValue;
						state = STATE_TYPE_SEEN;
						skip = true;
						break;
					} else {
						sb.append(leftHand);
						sb.append(" ");
						sb.append(tokenValue);
						state = STATE_NAME_SEEN;
						skip = true;
						break;
					}
				// Primitive type keywords extend the type part the same way as the first
				// identifier.
				case 18:
					tokenValue = "boolean"; //$NON-NLS-1$
					leftHand += tokenValue;
					state = STATE_TYPE_SEEN;
					skip = true;
					break;
				case 19:
					tokenValue = "byte"; //$NON-NLS-1$
					leftHand += tokenValue;
					state = STATE_TYPE_SEEN;
					skip = true;
					break;
				case 20:
					tokenValue = "char"; //$NON-NLS-1$
					leftHand += tokenValue;
					state = STATE_TYPE_SEEN;
					skip = true;
					break;
				case 21:
					tokenValue = "double"; //$NON-NLS-1$
					leftHand += tokenValue;
					state = STATE_TYPE_SEEN;
					skip = true;
					break;
				case 22:
					tokenValue = "float"; //$NON-NLS-1$
					leftHand += tokenValue;
					state = STATE_TYPE_SEEN;
					skip = true;
					break;
				case 23:
					tokenValue = "int"; //$NON-NLS-1$
					leftHand += tokenValue;
					state = STATE_TYPE_SEEN;
					skip = true;
					break;
				case 24:
					tokenValue = "long"; //$NON-NLS-1$
					leftHand += tokenValue;
					state = STATE_TYPE_SEEN;
					skip = true;
					break;
				case 25:
					tokenValue = "short"; //$NON-NLS-1$
					leftHand += tokenValue;
					state = STATE_TYPE_SEEN;
					skip = true;
					break;
				// Dimensions before a name belong to the type and repeat for every declarator;
				// after a name, as in "int a[]", they stay with that variable only.
				case 15: // "["
					if (state == STATE_TYPE_SEEN) {
						leftHand += "["; //$NON-NLS-1$
					} else {
						sb.append("[");
					}
					skip = true;
					break;
				// A comma inside type arguments stays in the type; otherwise it ends one
				// declarator and the next starts on a new line at the same indent.
				case 90: // "," between declarators
					if (angles > 0) {
						leftHand += ", "; //$NON-NLS-1$
						skip = true;
						break;
					}
					sb.append(";");
					sb.append(lineSep);
					sb.append(indent);
					skip = true;
					break;
				case 166: // "]"
					if (state == STATE_TYPE_SEEN) {
						leftHand += "]"; //$NON-NLS-1$
					} else {
						sb.append("]");
					}
					skip = true;
					break;
				// skip stays false, so the '=' itself is appended after this space, and
				// MODIFIERS_DONE then routes the initializer to the copying branch above.
				case 167: // "="
					sb.append(" ");
					state = STATE_MODIFIERS_DONE;
					break;
				default:
					tokenValue = src.substring(scanner.getCurrentTokenStartPosition(), scanner.getCurrentTokenEndPosition() + 1);
					// Characters are counted one by one so that a '>>' token closes two levels, as
					// in "Map<String, List<String>>".
					if (state == STATE_TYPE_SEEN && (angles > 0 || tokenValue.equals("<"))) { //$NON-NLS-1$
						leftHand += tokenValue + " "; //$NON-NLS-1$
						for (int c = 0; c < tokenValue.length(); c++) {
							if (tokenValue.charAt(c) == '<') {
								angles++;
							} else if (tokenValue.charAt(c) == '>') {
								angles--;
							}
						}
						skip = true;
					}
					break;
			}
			// Any other token outside the type, such as a comment, is copied with a trailing
			// space.
			if (!skip) {
				sb.append(src.substring(scanner.getCurrentTokenStartPosition(), scanner.getCurrentTokenEndPosition() + 1));
				sb.append(" "); //$NON-NLS-1$
			}
		}
		// Closes the last declarator, since the loop breaks before appending the token that ends
		// the declaration.
		sb.append(";");
	}

	/**
	 * Must run between units: offsets left from one unit would mark fields of the next as
	 * duplicates.
	 */
	public void clearMaps() {
		sourceRanges.clear();
		duplicateFields.clear();
	}

	/**
	 * Values of state in appendField: before the type, while reading the type, after a variable
	 * name, after '=', and after a comma in an initializer.
	 */
	public final static int STATE_START = 0;
	public final static int STATE_TYPE_SEEN = 1;
	public final static int STATE_NAME_SEEN = 2;
	public final static int STATE_MODIFIERS_DONE = 3;
	public final static int STATE_SEPARATOR = 4;

	/**
	 * Finds where the declaration and the field's type begin by matching scanner tokens against
	 * the type name from the field's signature.
	 */
	public void locateFieldType(String src, IField fld) throws JavaModelException, InvalidInputException {
		declStart = -1;
		typeStart = -1;

		String typeSig = fld.getTypeSignature();
		typeSig = Signature.getElementType(typeSig);
		String fqType = Signature.toString(typeSig);

		String type = Signature.getSimpleName(fqType);

		IScanner scanner = ToolFactory.createScanner(true, false, false, false);
		scanner.setSource(src.toCharArray());
		scanner.resetTo(0, src.length());

		int token = scanner.getNextToken();
		while (token != 158 && token != 64) {
			// the declaration starts at the first token that is not a comment
			if (token != 1002 && token != 1001 && token != 1003 && declStart == -1) {
				declStart = scanner.getCurrentTokenStartPosition();
			}

			int start = scanner.getCurrentTokenStartPosition();
			int end = scanner.getCurrentTokenEndPosition() + 1;
			String value;

			switch (token) {
				case 5: // identifier
					value = src.substring(start, end);
					// The first identifier or primitive keyword equal to either name marks the
					// type; later matches cannot move it because the loop stops once both offsets
					// are set.
					if (value.equals(fqType) || value.equals(type)) {
						typeStart = start;
					}
					break;

				case 18:
					value = "boolean"; //$NON-NLS-1$
					if (value.equals(fqType) || value.equals(type)) {
						typeStart = start;
					}
					break;
				case 19:
					value = "byte"; //$NON-NLS-1$
					if (value.equals(fqType) || value.equals(type)) {
						typeStart = start;
					}
					break;
				case 20:
					value = "char"; //$NON-NLS-1$
					if (value.equals(fqType) || value.equals(type)) {
						typeStart = start;
					}
					break;
				case 21:
					value = "double"; //$NON-NLS-1$
					if (value.equals(fqType) || value.equals(type)) {
						typeStart = start;
					}
					break;
				case 22:
					value = "float"; //$NON-NLS-1$
					if (value.equals(fqType) || value.equals(type)) {
						typeStart = start;
					}
					break;

				case 23:
					value = "int"; //$NON-NLS-1$
					if (value.equals(fqType) || value.equals(type)) {
						typeStart = start;
					}
					break;

				case 24:
					value = "long"; //$NON-NLS-1$
					if (value.equals(fqType) || value.equals(type)) {
						typeStart = start;
					}
					break;

				case 25:
					value = "short"; //$NON-NLS-1$
					if (value.equals(fqType) || value.equals(type)) {
						typeStart = start;
					}
					break;

				default:
					break;
			}

			token = scanner.getNextToken();
			if (typeStart != -1 && declStart != -1) {
				break;
			}
		}
		
		if (declStart != -1) {
			declStart = 0;
		}
	}
	
	/**
	 * Prints each member's element name to standard output; every element must be an IMember or
	 * the cast throws.
	 */
	public void printMembers(Object[] members) {
		for (int i = 0; i < members.length; i++) {
			IMember m = (IMember)(members[i]);
			System.out.println(m.getElementName());
		}
	}

	/**
	 * Rebuilds the unit text with each duplicate field's range replaced by its split form and
	 * commits it to the underlying unit.
	 */
	public void rewriteUnit(ICompilationUnit cu, IProgressMonitor monitor) throws JavaModelException, InvalidInputException {
		Object[] values = duplicateFields.values().toArray();
		// The copy loop takes src from curStart to each field's offset, so values must come out in
		// ascending offset order; substring throws if an offset lies behind curStart.
		Arrays.sort(values, IMemberSourceRangeSort.instance);

		StringBuffer sb = new StringBuffer();

		String src = JavaModelHelper.getSource(cu);
		int curStart = 0;

		for (int i = 0; i < values.length; i++) {
			IField fld = (IField)values[i];

			ISourceRange range = fld.getSourceRange();
			int srcStart = curStart;
			int srcEnd = range.getOffset();
			curStart = srcEnd;
			sb.append(src.substring(srcStart, srcEnd));

			String fieldText = JavaModelHelper.getSource(fld);
			locateFieldType(fieldText, fld);
			// The indent is the white space the output ends with just before the field, so the
			// split declarations line up with the original one.
			appendField(sb, fieldText, getTrailingIndent(sb));

			// Continue after the field's full range so its original text is not copied as well.
			curStart = range.getOffset() + range.getLength();
		}

		if (curStart < src.length()) {
			sb.append(src.substring(curStart));
		}

		ICompilationUnit workingCopy;
		// A unit that is already a working copy is edited in place; otherwise a working copy is
		// obtained for the rewrite.
		if (cu.isWorkingCopy()) {
			workingCopy = cu;
		} else {
			workingCopy = cu.getWorkingCopy(monitor);
		}

		IBuffer buf = ((IOpenable)workingCopy).getBuffer();
		buf.setContents(sb.toString());
		// Passing true forces the commit even if the underlying resource changed since the working
		// copy was made.
		workingCopy.commitWorkingCopy(true , monitor);
	}
}
