package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.util.StereotypeConstants;

/**
 * A set of constants for defining multiplicity values.
 * <p>
 * This interface declares string contants for defining association dialog field values.
 * </p>
 */
public interface AssociationDialogConstants extends StereotypeConstants {

    /**
	 * Choice string for one (1).
	 */
	public static final String ONE = "1"; //$NON-NLS-1$

	/**
	 * Codewords for multiplicity
	 */
	public static final String ONE_OR_MANY = "1..*"; //$NON-NLS-1$

	/**
	 * Codewords for multiplicity
	 */
	public static final String ZERO_OR_ONE = "0..1"; //$NON-NLS-1$

	/**
	 * Codewords for multiplicity
	 */
	public static final String MANY = "*"; //$NON-NLS-1$

	/**
	 * Array of choices.
	 */
	public static final String[] DIGIT_CHOICES = { "0", "1", "2", "3" }; //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

	/**
	 * Array of choices.
	 */
	public static final String[] MANY_CHOICES = { MANY, ONE_OR_MANY };

	/**
	 * Array of choices.
	 */
	public static final String[] ZERO_ONE_CHOICES = { ZERO_OR_ONE, "1" }; //$NON-NLS-1$

	/**
	 * Array of choices.
	 */
	public static final String[] ALL_CHOICES = { ZERO_OR_ONE, ONE, MANY, ONE_OR_MANY };

}
