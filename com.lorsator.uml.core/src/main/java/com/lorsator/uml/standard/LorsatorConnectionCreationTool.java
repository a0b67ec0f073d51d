/*
 * GEF connection creation tool that unloads itself after each successful connection creation and
 * clears the association-created flag on UML2DelegateAssociation.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.markers.GEFBugs;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateAssociation;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.ConnectionCreationTool;

public class LorsatorConnectionCreationTool extends ConnectionCreationTool {

public GEFBugs bugs;

public LorsatorConnectionCreationTool()
{
  super();
  
  
}

public LorsatorConnectionCreationTool(CreationFactory aFactory)
{
  super(aFactory);
}


public boolean handleCreateConnection()
{
  boolean result = super.handleCreateConnection();
  if (result){
	// The unload flag is set before handleFinished so finishing unloads the tool instead of
	// keeping it active. A failed creation changes nothing.
	setUnloadWhenFinished(true);
	handleFinished();
	UML2DelegateAssociation.setAssociationCreated(false);
  }
  return result;
}
}
