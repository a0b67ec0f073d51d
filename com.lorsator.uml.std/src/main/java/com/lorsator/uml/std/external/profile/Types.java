/*
 * Shared constants naming diagram and element kinds, as string keys and as integer codes. Diagram
 * codes are distinct powers of two, with NONE as 0. Element codes are numbered per diagram, so an
 * element code identifies a kind only together with its diagram code.
 */
package com.lorsator.uml.std.external.profile;

public interface Types {
    /**
     * String keys cover fewer kinds than the int codes: there is none for the composite-structure
     * diagram, and only some class and use case elements have one.
     */
    String STR_ACTIVITY_DIAGRAM = "activityDiagram";
    String STR_CLASS_DIAGRAM = "classDiagram";
    String STR_CLASS_DIAGRAM_ASSOCIATION = "association";
    String STR_CLASS_DIAGRAM_CLASS = "class";
    String STR_CLASS_DIAGRAM_INTERFACE = "interface";
    String STR_CLASS_DIAGRAM_OPERATION = "operation";
    String STR_CLASS_DIAGRAM_PRIMITIVE_TYPE = "primitiveType";
    String STR_CLASS_DIAGRAM_PROPERTY = "property";
    String STR_COLLABORATION_DIAGRAM = "collaborationDiagram";
    String STR_COMPONENT_DIAGRAM = "componentDiagram";
    String STR_DEPLOYMENT_DIAGRAM = "deploymentDiagram";
    String STR_OBJECT_DIAGRAM = "objectDiagram";
    String STR_SEQUENCE_DIAGRAM = "sequenceDiagram";
    String STR_STATE_DIAGRAM = "stateDiagram";
    String STR_USECASE_DIAGRAM = "usecaseDiagram";
    String STR_ALL_MODEL_ELEMENTS_DIAGRAM = "allModelElementsDiagram";

    // use case STRs
    String STR_USECASE_DIAGRAM_ACTOR = "actor";
    String STR_USECASE_DIAGRAM_USECASE = "usecase";
    
    /**
     * The numbering overlaps diagram codes, e.g. ACTIVITY_DIAGRAM_SIGNALSENDING and
     * ACTIVITY_DIAGRAM are both 32, so a value means nothing until it is known to be a diagram or
     * an element type.
     */
    int ACTIVITY_DIAGRAM = 32;
    int ACTIVITY_DIAGRAM_ACTION = 2;
    int ACTIVITY_DIAGRAM_ACTIVITY = 1;
    int ACTIVITY_DIAGRAM_DECISION = 256;
    int ACTIVITY_DIAGRAM_END = 128;
    int ACTIVITY_DIAGRAM_FORK = 4;
    int ACTIVITY_DIAGRAM_JOIN = 8;
    int ACTIVITY_DIAGRAM_SIGNALSENDING = 32;
    int ACTIVITY_DIAGRAM_START = 64;
    int ACTIVITY_DIAGRAM_TRANSITION = 16;
    
    /**
     * CLASS_DIAGRAM, CLASS_DIAGRAM_CLASS and USECASE_DIAGRAM_ACTOR are all 1; within one diagram
     * the element codes are distinct powers of two.
     */
    int CLASS_DIAGRAM = 1;
    int CLASS_DIAGRAM_ASSOCIATION = 16;
    int CLASS_DIAGRAM_CLASS = 1;
    int CLASS_DIAGRAM_DEPENDENCY = 2048;
    int CLASS_DIAGRAM_ENUMERATION = 64;
    int CLASS_DIAGRAM_ENUMERATION_LITERAL = 128;
    int CLASS_DIAGRAM_GENERALIZATION = 512;
    int CLASS_DIAGRAM_INTERFACE = 2;
    int CLASS_DIAGRAM_OPERATION = 4;
    int CLASS_DIAGRAM_PACKAGE = 32;
    int CLASS_DIAGRAM_PRIMITIVE_TYPE = 256;
    int CLASS_DIAGRAM_PROPERTY = 8;
    
    int COLLABORATION_DIAGRAM = 16;
    int COMPONENT_DIAGRAM = 128;
    int COMPOSITE_STRUCTURE_DIAGRAM = 512;
    int DEPLOYMENT_DIAGRAM = 256;
    int DEPLOYMENT_DIAGRAM_ARTIFACT = 4;
    int DEPLOYMENT_DIAGRAM_COMPONENT = 2;
    int DEPLOYMENT_DIAGRAM_NODE = 1;
    int NONE = 0;
    int OBJECT_DIAGRAM = 64;
    int SEQUENCE_DIAGRAM = 2;
    int STATE_DIAGRAM = 4;
    int USECASE_DIAGRAM = 8;
    int ALL_MODEL_ELEMENTS_DIAGRAM = 1024;
    
    int USECASE_DIAGRAM_ACTOR = 1;
    int USECASE_DIAGRAM_ASSOCIATION = 32;
    int USECASE_DIAGRAM_EXTEND = 16;
    int USECASE_DIAGRAM_GENERALIZATION = 4;
    int USECASE_DIAGRAM_INCLUDE = 8;
    int USECASE_DIAGRAM_USECASE = 2;
}
