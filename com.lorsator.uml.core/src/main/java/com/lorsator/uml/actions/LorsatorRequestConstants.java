/*
 * String keys for group, ungroup and selection-zoom requests, with a nested set of keys for
 * size-change and compartment show/hide requests.
 */
package com.lorsator.uml.actions;

public interface LorsatorRequestConstants {

	public final static String GROUP = "group";
	public final static String UNGROUP = "ungroup";
	public final static String SELECTION_ZOOM = "selection.zoom";

	public interface GroupRequests {
		public final static String SIZE_CHANGE = "size.change";
		public final static String SHOW_HIDE_COMPARTMENT	= "show.hide.compartement";
		
	}

}
