/*
 * Stops either end of a UmlConnectionEditPart or GeneralizationEditPart connection from being
 * moved to a different part by returning a null command. Reconnecting to the same part, and all
 * other connection types, go to the superclass.
 */
package com.lorsator.uml.diagram;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ReconnectRequest;

/**
* Policy for allowing a connection to be reconnected
*/
public class ConnectionReconnectPolicy extends WireConnectionEditPolicy {
	@Override
	public Command getReconnectSourceCommand(ReconnectRequest request) {
	
		ConnectionEditPart con = request.getConnectionEditPart();
		
		boolean sourceChange=true;
		// Dropping the end back on its current source part is not treated as a change.
		if(con.getSource().equals(request.getTarget())){
			sourceChange= false;
		} 
		if ((sourceChange && (con instanceof UmlConnectionEditPart || con instanceof GeneralizationEditPart)) ){
			return null;
		}
		// Reached for other connection types, or when the endpoint stays on the same part.
		return super.getReconnectSourceCommand(request);

	}

 
	/**
	* Refuses to move the target end of these connections to another part
	*/
	@Override
	public Command getReconnectTargetCommand(ReconnectRequest request) {
		ConnectionEditPart con = request.getConnectionEditPart();
		boolean targetChange=true;
		
		// The same rule as the source side, applied to the target end.
		if(con.getTarget().equals(request.getTarget())){
			targetChange= false;
		} 
		if ((targetChange && (con instanceof UmlConnectionEditPart || con instanceof GeneralizationEditPart)) ){
			return null;
		}
		return super.getReconnectTargetCommand(request);
	}
 
}
