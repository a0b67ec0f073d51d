/*
 * Holds four on/off switches for which kinds of dependency to capture (class references,
 * inheritance, method calls, variable type access) and answers the IDependencyDefinition queries
 * straight from them. All four start as true.
 */
package com.lorsator.uml.support;

import com.pelteno.jre.IDependencyDefinition;

public class DependencyDefinitionSettings implements IDependencyDefinition {
	
    public boolean classReference = true;
    public boolean inheritance = true;
    public boolean invokeMethod = true;
    public boolean variableTypeAccess = true;
    
    public DependencyDefinitionSettings(){
    }

    /**
     * Copies each answer of the given definition once, so later changes in that definition are not
     * seen here.
     */
    public DependencyDefinitionSettings(IDependencyDefinition traceProjection){
    	inheritance = traceProjection.captureInheritance();
    	classReference = traceProjection.captureClassReference();
    	variableTypeAccess = traceProjection.captureVariableTypeAccess();
    	invokeMethod = traceProjection.captureInvokeMethod();
    }
    
    @Override
    public boolean captureClassReference() {
        return classReference;
    }
    
    @Override
    public boolean captureInheritance() {
        return inheritance;
    }
    
    @Override
    public boolean captureInvokeMethod() {
        return invokeMethod;
    }

    @Override
    public boolean captureVariableTypeAccess() {
        return variableTypeAccess;
    }

}
