package com.lorsator.uml.actions;

import org.eclipse.gef.RequestConstants;

/**
 * Interface fields are implicitly public static final, so these request types cannot be
 * reassigned.
 */
public interface SelectionRequestConstants extends RequestConstants  {

	/** Request Type for changing the Font */
	public static Object CHANGE_FONT_REQUEST =  "ChangeFont"; 	//$NON-NLS-1$
	/** Request Type for Add Compartements or Sections */
	public static Object SHOW_COMPARTMENT_REQUEST = "ShowCompartement"; 	//$NON-NLS-1$
	/** Request Type for the class manipulation role */
	public static Object CLASS_MANIPULATION_ROLE =  "class_manipulation_role"; 	//$NON-NLS-1$
	/** Role of the policy that edits a wire's own name in place */
	public static Object LORSATOR_DIRECT_EDIT_ROLE =  "lorsator_direct_edit_role"; 	//$NON-NLS-1$
}
