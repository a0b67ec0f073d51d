/*
 * Declares string constants that name layout phases. Interface fields are implicitly public,
 * static and final, so every user shares these exact values.
 */
package com.lorsator.uml.diagram;

public interface LayoutPhases {

    String CREATE_HIERARCHY = "createHirerachy";
    String ADD_DUMMY_NODES = "addDummyNodes";
    String REORDER_NODES = "reorderNodes";
    String ASSIGN_X_POSITIONS = "assignXPositions";
    String REMOVE_DUMMY_NODES = "removeDummyNodes";

}
