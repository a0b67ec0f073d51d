/*
 * Pairs a target object with a GEF request inside a command; both are stored in public fields,
 * read back through getters, and no execution logic is added.
 */
package com.lorsator.uml.diagram;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * Target + Request command
 */
public class TargetedRequestCommand<T,R extends Request>  extends Command {
	
	public T target;
	
	public R request;

	public TargetedRequestCommand(T target, R request) {
		this.target = target;
		this.request = request;
	}

	public T getTarget() {
		return target;
	}

	public R getRequest() {
		return request;
	}
}
