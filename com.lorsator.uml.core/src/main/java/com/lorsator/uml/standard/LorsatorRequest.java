package com.lorsator.uml.standard;

import org.eclipse.gef.Request;

/**
 * Base class for all Lorsator requests for a specific operation.<BR>
 * A Request is a <i>typed</i> container that is capable of aggregating data about an operation that
 * is being performed.
 * 
 * 
 * @see org.eclipse.gef.Request
 */
public abstract class LorsatorRequest extends Request {

    /**
     * The type names the operation; edit parts and policies decide on it whether to handle the
     * request.
     */
    public LorsatorRequest(Object type) {
        super(type);
    }

}
