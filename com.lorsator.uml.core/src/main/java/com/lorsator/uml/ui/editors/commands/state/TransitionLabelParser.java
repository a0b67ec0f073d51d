package com.lorsator.uml.ui.editors.commands.state;

/**
 * Transition label parser. 
 */

public class TransitionLabelParser {

	// Fields --------------------------------------------------------------------
	
	private String action = null;
	private String arguments = null;
	private String guard = null;
	private String event = null;
	
	// Constructors --------------------------------------------------------------
	
	/**
	 * Create a new <TransitionLabelParser>.
	 * 
	 * @param label label
	 * @return <TransitionLabelParser>
	 */	
	
	public static TransitionLabelParser parse(String label) {
		TransitionLabelParser parser = new TransitionLabelParser();		
		// The label must not be null. The expected form is event(arguments)[guard]/action, with
		// every part optional.
		parser.parseLabel(label.trim());
		return parser;
	}
	
	// Accessors -----------------------------------------------------------------
	
	/** 
	 * Get the action
	 */
	
	public String getAction() {
		return action;
	}
	
	/**
	 * Get the arguments
	 */
	
	public String getArguments() {
		return arguments;
	}
	
	/**
	 * Get the guard
	 */
	
	public String getGuard() {
		return guard;
	}
	
	/** 
	 * Get the event
	 */
	
	public String getEvent() {
		return event;
	}
		
	// Private Methods -----------------------------------------------------------
	
	/**
	 * Parse the label.
	 * 
	 * @param label
	 */
	
	private void parseLabel(String label) {
		// step out the action
		int index = label.length();
		int slashIndex = label.indexOf("/");
		if (slashIndex != -1) {
			index = slashIndex;
			// Everything after the first slash is the action, including any brackets or
			// parentheses.
			action = label.substring(slashIndex + 1, label.length()).trim();
		}
		else {
			slashIndex = label.length();
		}

		// step out the guard
		int lbIndex = label.indexOf("[");
		// A bracket only counts as a guard if it comes before the slash. The guard ends at the
		// first "]" after the "[", or at the slash if there is none.
		if (lbIndex != - 1 && lbIndex < slashIndex  ) {
			index = lbIndex;
			int rbIndex = label.indexOf("]", lbIndex);
			if (rbIndex == -1) rbIndex = slashIndex;
			guard = label.substring(lbIndex + 1, rbIndex).trim();
		}
		else {
			// From here, lbIndex is the upper bound for the argument search.
			lbIndex = (lbIndex == -1) ? slashIndex : Math.min(lbIndex,slashIndex);
		}
				
		// step out the arguments (up)
		int lpIndex = label.indexOf("(");
		if (lpIndex != - 1 && lpIndex < lbIndex  )	{
			index = lpIndex;
			int rpIndex = label.indexOf(")", lpIndex);
			if (rpIndex == -1) rpIndex = lbIndex;
			arguments = label.substring(lpIndex + 1, rpIndex).trim();
		}
		
		// For "ev(x)[g]/a", the parts are event "ev", arguments "x", guard "g", and action "a".
		this.event = label.substring(0, index).trim();
	}
	
}
