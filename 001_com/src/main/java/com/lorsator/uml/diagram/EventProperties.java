package com.lorsator.uml.diagram;

import java.util.List;

/**
 * Paired accessors for the properties of an event element.
 */
public interface EventProperties extends NamedDelegateModel {
    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setLabel(String label);

    String getLabel();

    void setDescription(String description);

    String getDescription();

    void setDocumentation(String documentation);

    String getDocumentation();

    void setStereotype(String stereotype);

    String getStereotype();

    void setTrigger(String trigger);

    String getTrigger();

    void setGuard(String guard);

    String getGuard();

    void setAbstract(boolean isAbstract);

    boolean isAbstract();

    void setStatic(boolean isStatic);

    boolean isStatic();

    /**
     * Raw list; this interface declares no element type.
     */
    List getParameters();

    void setExpression(String expression);

    String getExpression();

    void setCondition(String condition);

    String getCondition();

    void setSignal(String signal);

    String getSignal();

    void setAsynchronous(boolean asynchronous);

    boolean isAsynchronous();

    void setOperation(String operation);

    String getOperation();
}
