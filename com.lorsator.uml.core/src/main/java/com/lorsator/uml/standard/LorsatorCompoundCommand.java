/*
 * GEF compound command subclass whose two constructors pass straight to CompoundCommand, with or
 * without a label.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.commands.CompoundCommand;

public class LorsatorCompoundCommand extends CompoundCommand
{
  public LorsatorCompoundCommand()
  {
    super();
  }
  public LorsatorCompoundCommand(String aLabel)
  {
    super(aLabel);
  }
}
