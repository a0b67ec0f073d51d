/*
 * Connection edit policy whose delete command is always null, so this policy contributes no
 * command to connection delete requests.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class LorsatorConnectionEditPolicy extends ConnectionEditPolicy
{
  public Command getDeleteCommand(GroupRequest request)
  {
    return null;
  }
}
