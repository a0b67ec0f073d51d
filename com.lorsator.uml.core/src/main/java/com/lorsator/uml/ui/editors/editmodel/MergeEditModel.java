/*
 * Point model for merge nodes that counts merges within a given UML Activity.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.uml2.uml.Activity;

public interface MergeEditModel
extends PointEditModel 
{
	public int getMergeCount(Activity diagram);

}
