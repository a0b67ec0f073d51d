/*
 * Extends the method-builder contract with a linked property builder and a signature-name flag.
 */
package com.lorsator.uml.uml2.model.builders;

public interface IAccessorBuilder extends IMethodBuilder {
    public IPropertyBuilder getPropertyBuilder();
    
    public boolean collectSignatureNames();
}
