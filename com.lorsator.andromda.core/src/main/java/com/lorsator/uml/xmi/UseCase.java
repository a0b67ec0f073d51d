/*
 * Holds the links between a use case and its activity state machine: two ids, an activity name,
 * and the state machine itself as a DOM Node with its own id. Every field is a plain property with
 * no validation or derivation. Each field stays null until its setter runs. The Node and its id
 * are set separately, so one may be set while the other is still null.
 */
package com.lorsator.uml.xmi;

import org.w3c.dom.Node;

/**
 * A use case of the input model marked with the andromda_presentation_usecase_activity stereotype:
 * the stereotype application's id, the use case's id, the name of its activity (state machine) and
 * that state machine, once found.
 */
public class UseCase
{
    private String id;
    private String useCaseId;
    private String activityName;
    /**
     * The setter stores the given Node reference, so this is the same node object the caller
     * passed in, not a copy.
     */
    private Node stateMachine;
    private String stateMachineId;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getUseCaseId()
    {
        return useCaseId;
    }

    public void setUseCaseId(String useCaseId)
    {
        this.useCaseId = useCaseId;
    }

    public String getActivityName()
    {
        return activityName;
    }

    public void setActivityName(String activityName)
    {
        this.activityName = activityName;
    }

    public Node getStateMachine()
    {
        return stateMachine;
    }

    public void setStateMachine(Node stateMachine)
    {
        this.stateMachine = stateMachine;
    }

    public String getStateMachineId()
    {
        return stateMachineId;
    }

    public void setStateMachineId(String stateMachineId)
    {
        this.stateMachineId = stateMachineId;
    }
}
