package com.lorsator.uml.diagram;

/**
 * An item of the process model, held in the item list of an {@link AsItemsOwner}: a named route
 * bound to an endpoint.
 */
public interface AsItem extends WireEndpoint {
}
