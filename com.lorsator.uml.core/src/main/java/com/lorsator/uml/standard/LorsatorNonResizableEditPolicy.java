package com.lorsator.uml.standard;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * Lorsator's non-resizable edit policy; adds no behaviour to {@link NonResizableEditPolicy}.
 */
public class LorsatorNonResizableEditPolicy extends NonResizableEditPolicy {

}
