/*
 * Value holder for one state machine transition: its xmi:id plus the source and target attribute
 * values, which StateMachineCollector stores as read.
 */
package com.lorsator.uml.xmi;

public class Transition
{
    private String id;
    private String source;
    private String target;
    public String getId()
    {
        return id;
    }
    public void setId(String id)
    {
        this.id = id;
    }
    public String getSource()
    {
        return source;
    }
    public void setSource(String source)
    {
        this.source = source;
    }
    public String getTarget()
    {
        return target;
    }
    public void setTarget(String target)
    {
        this.target = target;
    }
    
}
