package com.lorsator.uml.diagram;

/**
 * A named route bound to an endpoint pattern (UnconstrainedTypeA); detach and isConnected manage that binding.
 */
public interface WireEndpoint extends NamedRoute {
    UnconstrainedTypeA getEndpoint();

    void setEndpoint(UnconstrainedTypeA endpoint);
    
    void detach();
    
    boolean isConnected();
      
}
