/*
 * Request object describing one stereotype change. It holds the Operation and either the
 * stereotype with its value, or a flag mask with a set-or-clear switch and optional element kinds.
 * Fields that a constructor does not set keep Java defaults: null for the stereotype and the
 * value, 0 for flag and kind, and false for set.
 */
package com.lorsator.uml.standard.requests;

import com.lorsator.uml.standard.LorsatorRequest;

import org.eclipse.uml2.uml.Stereotype;

/**
 * Request to change the stereotypes of the selected elements, or the diagram settings about
 * them. Its type is its {@link Operation}: {@link Operation#ADD} applies a stereotype with a value,
 * {@link Operation#SET_VISIBILITY} sets or clears a visibility flag of the stereotypes and tagged
 * values for some element kinds, {@link Operation#SET_PSM_PREF} sets or clears flags of the PSM
 * code generation preferences.
 */
public class StereotypeModificationRequest extends LorsatorRequest {

	/**
	 * The kind of stereotype modification a request asks for.
	 */
	public static final class Operation {

		/**
		 * The private constructor keeps these three the only instances, so operations can be
		 * compared with ==. The name string is what toString returns.
		 */
		public static final Operation ADD = new Operation("stereotype.add"); //$NON-NLS-1$

		public static final Operation SET_VISIBILITY = new Operation("stereotype.visibility"); //$NON-NLS-1$

		public static final Operation SET_PSM_PREF = new Operation("stereotype.psm.preferences"); //$NON-NLS-1$

		private final String name;

		private Operation(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	private final Operation operation;

	private Stereotype stereotype;

	private Object value;

	private int flag;

	private boolean set;

	private int kind;

	/**
	 * A request to apply the stereotype with the given value.
	 */
	public StereotypeModificationRequest(Stereotype stereotype, Object value, Operation operation) {
		// The operation is passed to the superclass and also kept, typed, for getOperation.
		super(operation);
		this.operation = operation;
		this.stereotype = stereotype;
		this.value = value;
	}

	/**
	 * A request to set (or clear) the given flags.
	 */
	public StereotypeModificationRequest(int flag, boolean set, Operation operation) {
		super(operation);
		this.operation = operation;
		this.flag = flag;
		this.set = set;
	}

	/**
	 * A request to set (or clear) the given flags for the given element kinds.
	 */
	public StereotypeModificationRequest(int flag, boolean set, int kind, Operation operation) {
		// Delegates the flags and the switch, then adds the kinds; the three-argument constructor
		// leaves kind at 0.
		this(flag, set, operation);
		this.kind = kind;
	}

	public Operation getOperation() {
		return operation;
	}

	/** The stereotype to apply. */
	public Stereotype getStereotype() {
		return stereotype;
	}

	/** The value the stereotype is applied with. */
	public Object getValue() {
		return value;
	}

	/** The flags to set or clear. */
	public int getFlag() {
		return flag;
	}

	/** True to set the flags, false to clear them. */
	public boolean isSet() {
		return set;
	}

	/** The element kinds whose flags change. */
	public int getKind() {
		return kind;
	}
}
