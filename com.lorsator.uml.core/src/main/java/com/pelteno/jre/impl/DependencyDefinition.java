/*
 * Copies the four capture flags of another IDependencyDefinition into public fields at
 * construction. The flags are primitives read once, so later changes to the source do not show
 * through, and callers may set the fields directly.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IDependencyDefinition;

public class DependencyDefinition implements IDependencyDefinition {

    public boolean captureInheritance;
    public boolean captureClassReference;
    public boolean captureVariableTypeAccess;
    public boolean captureInvokeMethod;
    
    /**
     * def must be non-null, and each of its flags is read exactly once here.
     */
    public DependencyDefinition(IDependencyDefinition def) {
        this.captureInheritance = def.captureInheritance();
        this.captureClassReference = def.captureClassReference();
        this.captureVariableTypeAccess = def.captureVariableTypeAccess();
        this.captureInvokeMethod = def.captureInvokeMethod();
    }
    
    public boolean captureInheritance() {
        return captureInheritance;
    }
    
    public boolean captureClassReference() {
        return captureClassReference;
    }
    
    public boolean captureVariableTypeAccess() {
        return  captureVariableTypeAccess;
    }
    
    public boolean captureInvokeMethod() {
        return captureInvokeMethod;
    }
        
}
