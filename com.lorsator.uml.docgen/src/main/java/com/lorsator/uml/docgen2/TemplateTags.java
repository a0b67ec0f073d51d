/*
 * Holds lowercase string constants grouped as document parts such as title and author, diagram
 * kinds, and the element kinds listed under deployment, state and activity diagrams. As interface
 * fields they are implicitly public, static and final, and implementing classes can use them
 * unqualified. Every value is distinct, so each value maps back to exactly one constant.
 */
package com.lorsator.uml.docgen2;

public interface TemplateTags{
	/**
	 * Diagram kind values are the kind name followed by diagram, such as classdiagram.
	 */
	String ACTIVITY_DIAGRAM 						= "activitydiagram";
	String ALTERNATIVE_FLOW 						= "alternativeflow";
	String ATTRIBUTE 										= "attribute";
	/**
	 * Group values are the member value plus group: attributegroup, authorgroup, constructorgroup
	 * and methodgroup.
	 */
	String ATTRIBUTE_GROUP 							= "attributegroup";

	String AUTHOR 											= "author";
	String AUTHOR_GROUP 								= "authorgroup";
	/**
	 * BASE_DIR and ROOT_FILE are the only values that contain a dot.
	 */
	String BASE_DIR 										= "base.dir";
	String CHILDREN_LINKS								= "childrenlinks";
	String CLASS 												= "class";
	String CLASS_DIAGRAM 								= "classdiagram";
	String COLLABORATION_DIAGRAM 				= "collaborationdiagram";
	String COMPONENT_DIAGRAM 						= "componentdiagram";
	String COMPOSITE_STRUCTURE_DIAGRAM	= "compositestructurediagram";	

	String CONSTRUCTOR 									= "constructor";
	String CONSTRUCTOR_GROUP  					= "constructorgroup";
	
	String DATE 												= "date";
	String DEPLOYMENT_DIAGRAM 					= "deploymentdiagram";
	String DESCRIPTION 									= "description";
	String DOCUMENTATION 								= "documentation";
	
	/**
	 * Names in the first two blocks run alphabetically, but this block restarts at A, so search by
	 * name rather than by position.
	 */
	String ACTOR 												= "actor";
	String CONTENT 											= "content";
	String DIAGRAM 											= "diagram";
	String DOCGEN 											= "docgen";
	String ELEMENT 											= "element";
	String EMAIL 												= "email";
	String ENCLOSING 										= "enclosing";
	String ERROR 												= "error";
	String EXCEPTION 										= "exception";
	String ID 													= "id";
	/**
	 * IMAGE and PARAGRAPH are the only constants whose values, img and p, do not spell out their
	 * names.
	 */
	String IMAGE 												= "img";
	String INFO 												= "info";
	String INTERFACE 										= "interface";
	String INTERFACE_ID 								= "interfaceid";
	String JAVADOC 											= "javadoc";
	String LEGAL_NOTICE 								= "legalnotice";
	String LINK 												= "link";
	String LINKS 												= "links";
	String LOCATION 										= "location";
	String MAP 													= "map";
	String METHOD 											= "method";
	String METHOD_GROUP 								= "methodgroup";
	String NAME 												= "name";
	String NESTED 											= "nested";
	String NORMAL_FLOW 									= "normalflow";
	String OBJECT_DIAGRAM 							= "objectdiagram";		
	
	String PACKAGE 											= "package";
	String PARAGRAPH 										= "p";
	String PARAMETER 										= "parameter";
	String POST_CONDITION 							= "postcondition";
	String PRE_CONDITION 								= "precondition";
	String PROJECT 											= "project";
	String REFERENCE 										= "reference";
	String ROBUSTNESS_DIAGRAM 					= "robustnessdiagram";
	String ROOT_FILE 										= "root.file";
	String SEQUENCE_DIAGRAM 						= "sequencediagram";
	String SIGNATURE 										= "signature";
	String STATE_DIAGRAM 								= "statediagram";
	String SUBTITLE 										= "subtitle";
	String SUMMARY 											= "summary";
	String SYSTEM 											= "system";
	String TITLE 												= "title";
	String TYPE 												= "type";
	String USE_CASE 										= "usecase";
	
	//	deployment diagram
	String NODE                         = "node";
	String COMPONENT                    = "component";	
	String ARTIFACT                     = "artifact";
	String COMPONENT_INTERFACE          = "componentinterface";
	
	// state diagram
	String ENTRY_POINT 									= "entrypoint";
  String TERMINATE 										= "terminate";
  /**
   * State kinds that share a word with activity kinds carry a state prefix (statejoin, statefork,
   * stateendpoint), so they stay distinct from join, fork and end.
   */
  String STATE_JOIN 									= "statejoin";
  String STATE_FORK 									= "statefork";
  String EXIT_POINT 									= "exitpoint";
  String CHOICE_POINT 								= "choicepoint";
  String STATE_START 									= "statestart";
  String STATE_END_POINT 							= "stateendpoint";
  String STATE 												= "state";
	
  //	activity diagram
	String ACTIVITY_ACTIVITY            = "activityactivity";
	String ACTIVITY_NODE                = "activitynode";
	String CENTRAL_BUFFER               = "centralbuffer";
	String DATA_STORE                   = "datastore";
	String INPUT_PIN                    = "inputpin";
	String OUTPUT_PIN                   = "outputpin";
	String VALUE_PIN                    = "valuepin";
	String MERGE                        = "merge";
	String DECISION                     = "decision";
	String END                          = "end";
	String JOIN                         = "join";
	String FORK                         = "fork";
	String FLOW_FINAL                   = "flowfinal";
	String SIGNAL_IN                    = "signalin";
	String SIGNAL_OUT                   = "signalout";
	String ACCEPT_EVENT                 = "acceptevent";
	String PARTITION                    = "partition";
	/**
	 * Sits in the activity block but follows the diagram-kind pattern of the constants at the top.
	 */
	String USE_CASE_DIAGRAM             = "usecasediagram";
}
