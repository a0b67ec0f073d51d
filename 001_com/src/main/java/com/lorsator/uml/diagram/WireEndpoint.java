package com.lorsator.uml.diagram;

/**
 * A named route bound to an EndpointModel; detach and isConnected manage that binding.
 */
public interface WireEndpoint extends NamedRoute {
    EndpointModel getEndpoint();

    void setEndpoint(EndpointModel endpoint);
    
    void detach();
    
    boolean isConnected();
      
}
