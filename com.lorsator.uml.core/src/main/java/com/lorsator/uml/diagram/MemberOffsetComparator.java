/*
 * Orders member edit models by where each member's name starts in its source text, and hands other
 * objects, or pairs whose offset can't be read, to the superclass comparison. OFFSET_ORDER is a
 * shared instance built with the flag true.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.jdt.core.IMember;

public class MemberOffsetComparator extends ChainedComparator {
	public static final long serialVersionUID = 1L;

	public static final MemberOffsetComparator OFFSET_ORDER = new MemberOffsetComparator(
			true);

	public static final String DISPLAY_NAME = UMLResources.getString(939);

	@Override
	public String getLabel() {
		return DISPLAY_NAME;
	}

	public MemberOffsetComparator(boolean down) {
		super(down);
	}

	public MemberOffsetComparator() {
		super();
	}

	@Override
	public int compare(Object o1, Object o2) {
		int result;
		if (o1 instanceof MemberEditModel && o2 instanceof MemberEditModel) {
			// Any exception, whether from the cast to IMember or from reading the name range,
			// sends the pair to super.compare. Example: name offsets 10 and 42 give a negative
			// result, so the first member sorts first.
			try {
				IMember m1 = (IMember) ((MemberEditModel) o1).getModelElement();
				IMember m2 = (IMember) ((MemberEditModel) o2).getModelElement();
				Integer offset1 = new Integer(m1.getNameRange().getOffset());
				Integer offset2 = new Integer(m2.getNameRange().getOffset());
				result = offset1.compareTo(offset2);
			} catch (Exception any) {
				result = super.compare(o1, o2);
			}
		} else {
			result = super.compare(o1, o2);
		}
		return result;
	}

}
