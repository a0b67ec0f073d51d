package com.lorsator.uml.util.search;

import java.util.Vector;

/**
 * Wildcard matcher: '*' matches any run of characters, '?' any single one, and a backslash escapes
 * either. Segments are the pattern pieces between stars.
 */
public class StringMatcher {
	public String pattern;
	public int patternLength;
	public String[] segments;
	public boolean ignoreCase;
	/**
	 * True when the pattern starts with '*', so the first segment need not sit at the start of the
	 * input.
	 */
	public boolean matchBeginning;
	/**
	 * True when the pattern ends with an unescaped '*', so the last segment need not reach the
	 * end.
	 */
	public boolean matchEnd;
	public boolean literal;
	/**
	 * Sum of all segment lengths.
	 */
	public int minLength = 0;

	/**
	 * Constructs a matcher for a given <code>pattern</code> string.
	 *
	 * @param pattern a pattern to match other strings against
	 * @param ignoreCase <code>true</code> if case should be ignored for matches,
	 *                    <code>false</code> otherwise
	 * @param literal if <code>true</code> exactly matches will be reported only
	 */
	public StringMatcher(String pattern, boolean ignoreCase, boolean literal) {
		if (pattern == null)
			throw new IllegalArgumentException();
		this.ignoreCase = ignoreCase;
		this.literal = literal;
		this.pattern = pattern;
		patternLength = pattern.length();
		if (this.literal) {
			initLiteral();
		} else {
			parsePattern();
		}
	}

	/**
	 * Matches the given <code>input</code> against this StringMatcher's pattern.
	 *
	 * @param input the String to match
	 * @return <code>true</code> if the specified string matches against
	 *                this String matcher's pattern
	 */
	public boolean matches(String input) {
		return matchesRegion(input, 0, input.length());
	}

	/**
	 * Matches the given <code>input</code> within region defined
	 * by <code>beginIndex</code> and <code>endIndex</code> against this
	 * StringMatcher's pattern. A region reaching beyond the input is
	 * clipped to the input.
	 *
	 * @param input the String to match
	 * @param beginIndex the inclusive beginning index, relative to the input string
	 * @param endIndex the exclusive ending index, relative to the input string
	 * @return <code>true</code> if the specified region of the string matches against
	 *                this String matcher's pattern
	 */
	public boolean matchesRegion(
		final String input,
		final int beginIndex,
		final int endIndex) {

		if (input == null)
			throw new IllegalArgumentException();
		if (beginIndex > endIndex)
			return false;

		if (literal) {
			// In literal mode the region length must equal the pattern length; e.g. "ab" matches
			// "AB" only when ignoreCase is set.
			return endIndex - beginIndex == patternLength
				&& pattern.regionMatches(ignoreCase, 0, input, beginIndex, patternLength);
		}

		final int segmentCount= segments.length;
		// A pattern made only of stars has no segments and matches any region, even an empty one.
		if (segmentCount == 0 && (matchBeginning || matchEnd))
			return true;
		// An empty region matches only an empty pattern.
		if (beginIndex == endIndex) {
			return patternLength == 0;
		}
		if (patternLength == 0)
			return beginIndex == endIndex;

		final int inputLength= input.length();
		// The region is clipped to the input.
		int offset= beginIndex < 0 ? 0 : beginIndex;
		int bound= endIndex > inputLength ? inputLength : endIndex;

		if (bound - minLength < 0)
			return false;

		int i= 0;
		String currentSegment= this.segments[i];
		int segmentLength= currentSegment.length();

		/*
		 * Match only if string begins with first segment
		 */
		if (!matchBeginning) {
			if (!regionMatchesAt(input, offset, currentSegment, 0, segmentLength))
				return false;
			i++;
			offset += segmentLength;
		}

		if (this.segments.length == 1 && !matchBeginning && !matchEnd) {
			/*
			 * only one segment to match, which has already matched
			 */
			return offset == bound;
		}

		// remaining segments
		for (; i < segmentCount; i++) {
			currentSegment= this.segments[i];

			final int index;
			// String.indexOf cannot treat ANY_CHAR as a wildcard. So only segments without it take
			// the plain search, and the rest are scanned character by character.
			if (currentSegment.indexOf(ANY_CHAR) < 0) {
				index= indexOfPlainSegment(input, offset, bound, currentSegment);
				if (index < 0)
					return false;
			}
			else {
				index= indexOfSegment(input, offset, bound, currentSegment);
				if (index < 0)
					return false;
			}
			// The next search starts after this match, so segments match left to right without
			// overlap, always taking the first occurrence.
			offset= index + currentSegment.length();
		}

		// With a trailing star, or when the last match ended exactly at the bound, having matched
		// every segment is enough.
		if (matchEnd || offset == bound)
			return i == segmentCount;

		// the last segment has to match the end of the region
		segmentLength= currentSegment.length();
		return regionMatchesAt(input, bound - segmentLength, currentSegment, 0, segmentLength);
	}

	public int indexOfSegment(final String input, int beginIndex, final int endIndex, final String segment) {
		int segmentLenght= segment.length();
		// The last start where the segment still fits, e.g. end 10 and segment length 3 gives 7.
		int searchBound= endIndex - segmentLenght;
		for (int i= beginIndex; i <= searchBound; i++) {
			if (regionMatchesAt(input, i, segment, 0, segmentLenght))
				return i;
		}
		return -1;
	}

	public boolean regionMatchesAt(
		final String input,
		int inputOffset,
		final String match,
		int matchOffset,
		int length) {

		// Both ranges must lie inside their strings, or charAt throws.
		while (length-- > 0) {
			char inputChar= input.charAt(inputOffset++);
			char matchChar= match.charAt(matchOffset++);

			if (!literal && matchChar == ANY_CHAR)
				continue;
			if (matchChar == inputChar)
				continue;
			// Comparing both upper and lower case follows the same rule as String.regionMatches
			// with ignoreCase.
			if (ignoreCase
				&& (Character.toUpperCase(inputChar) == Character.toUpperCase(matchChar)
					|| Character.toLowerCase(inputChar) == Character.toLowerCase(matchChar)))
				continue;

			return false;
		}
		return true;
	}

	public int indexOfPlainSegment(final String input, final int beginIndex, final int endIndex, final String segment) {
		int segmentLength= segment.length();
		int searchBound= endIndex - segmentLength;
		int offset= beginIndex;
		if (ignoreCase == false) {
			// A hit past searchBound would cross the region end, so it is rejected.
			int index= input.indexOf(segment, offset);
			if (index == -1 || index > searchBound)
				return -1;
			return index;
		} else {
			for (int i= offset; i <= searchBound; i++) {
				if (input.regionMatches(true, i, segment, 0, segmentLength))
					return i;
			}
		}
		return -1;
	}

	/**
	 * Uses the whole pattern as a single segment.
	 */
	private void initLiteral() {
		segments= new String[1];
		segments[0] = pattern;
		minLength= patternLength;
	}

	/**
	 * Parses the setup pattern into segments.
	 */
	private void parsePattern() {
		if (pattern.startsWith("*")) //$NON-NLS-1$
			matchBeginning= true;
		// A star escaped by a backslash, as in "a\*", does not count as trailing.
		if (pattern.endsWith("*") //$NON-NLS-1$
			&& patternLength > 1
			&& pattern.charAt(patternLength - 2) != '\\')
			matchEnd= true;
		Vector temporarySegments= new Vector();
		int i= 0;
		StringBuffer buf = new StringBuffer();
		while (i < patternLength) {
			char c= pattern.charAt(i++);
			switch (c) {
				case '*' :
					// Consecutive stars produce no empty segments.
					if (buf.length() > 0) {
						temporarySegments.addElement(buf.toString());
						minLength += buf.length();
						buf.setLength(0);
					}
					break;
				case '?' :
					// '?' is stored in the segment as ANY_CHAR and counts as one character toward
					// minLength.
					buf.append(ANY_CHAR);
					break;
				case '\\' :
					// A backslash at the very end is kept as itself.
					if (i >= patternLength) {
						buf.append(c);
					} else {
						char next= pattern.charAt(i++);
						// Only '*', '?' and '\' can be escaped. Before any other character the
						// backslash is kept, e.g. "\n" stays two characters.
						if (next != '*' && next != '?' && next != '\\') {
							buf.append(c);
							buf.append(next);
						} else {
							buf.append(next);
						}
					}
					break;
				default :
					buf.append(c);
					break;
			}
		}
		if (buf.length() > 0) {
			temporarySegments.addElement(buf.toString());
			minLength+=buf.length();
		}
		segments= new String[temporarySegments.size()];
		temporarySegments.copyInto(segments);
	}

	/**
	 * This character represents any single character.
	 */
	public static final char ANY_CHAR = 0;
}
