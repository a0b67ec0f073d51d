/*
 * Default GEF edit domain bound to an editor part, with no added behaviour.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.ui.IEditorPart;

public class LorsatorDefaultEditDomain extends DefaultEditDomain{

	public LorsatorDefaultEditDomain(IEditorPart anEditorpart) {
		super(anEditorpart);
	}

}
