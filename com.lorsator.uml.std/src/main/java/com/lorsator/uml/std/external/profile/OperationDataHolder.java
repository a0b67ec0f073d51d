/*
 * Read-only view of an operation's data: abstractness, exceptions, implementation text,
 * parameters, parameter names and synchronization.
 */
package com.lorsator.uml.std.external.profile;

import java.util.Collection;

public interface OperationDataHolder extends MemberDataHolder {
    boolean isAbstract();
    Collection getExceptions();
    String getImplementation();    
    String[] getParameterNames();
    Collection getParameters();
    boolean isSynchronized();
}
