/*
 * Member-builder contract that adds a settable classifier name.
 */
package com.lorsator.uml.uml2.model.builders;

public interface IClassifierBuilder extends IMemberBuilder {
    
    void setName(String packageName);

    String getName();
}
