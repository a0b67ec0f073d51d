/*
 * Writes a comparator chain as one line of text and rebuilds it by reflection. format walks
 * getChain and writes each link's class name with its reversal flag. parse splits the same text,
 * instantiates each class and relinks the instances through setParent, so when every class has a
 * no-argument constructor it rebuilds the same classes and flags, though not any other state a
 * comparator holds.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.util.message.LogManager;

/**
 * Converts a chain of comparators, the value of the sorter attribute of the edit models, to text
 * and back. Each link of the chain, from the comparator itself up to its last parent, is written
 * as its class name, preceded by '-' when the link is reversed, and the links are separated by
 * ','. For example a reversed name comparator whose parent is a visibility comparator gives
 * "-com.lorsator.uml.diagram.ModelNameComparator,com.lorsator.uml.diagram.MemberVisibilityComparator".
 */
public class PropertyValueConverter {

	private static final char SEPARATOR = ',';

	private static final char REVERSED = '-';

	/**
	 * Returns the text of the given chain, or null for a null comparator.
	 */
	public static String format(ChainedComparator comparator) {
		if (comparator == null)
			return null;
		StringBuilder text = new StringBuilder();
		ChainedComparator[] chain = comparator.getChain();
		for (int i = 0; i < chain.length; i++) {
			if (i > 0)
				text.append(SEPARATOR);
			if (chain[i].isReversed())
				text.append(REVERSED);
			text.append(chain[i].getClass().getName());
		}
		return text.toString();
	}

	/**
	 * Builds the chain written by format, each link with a new instance of its class. A link
	 * whose class cannot be loaded or has no no-argument constructor (a comparator built around
	 * one model) ends the chain at the link before it. Null or empty text gives null.
	 */
	public static ChainedComparator parse(String text) {
		if (text == null || text.length() == 0)
			return null;
		ChainedComparator first = null;
		ChainedComparator last = null;
		String[] links = text.split(String.valueOf(SEPARATOR));
		for (int i = 0; i < links.length; i++) {
			// trim tolerates spaces around the commas, which format never writes.
			String className = links[i].trim();
			boolean reversed = className.length() > 0 && className.charAt(0) == REVERSED;
			if (reversed)
				className = className.substring(1);
			ChainedComparator link;
			try {
				link = (ChainedComparator) PropertyValueConverter.class.getClassLoader()
						.loadClass(className).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException | ClassCastException ex) {
				LogManager.logError(ex);
				break;
			}
			link.setReversed(reversed);
			// Each new link becomes the parent of the previous one, so "-A,B" yields a reversed A
			// whose parent is an unreversed B, and first stays the head of the chain.
			if (last == null)
				first = link;
			else
				last.setParent(link);
			last = link;
		}
		return first;
	}
}
