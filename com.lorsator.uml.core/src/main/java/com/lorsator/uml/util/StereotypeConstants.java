/*
 * Stereotype names as string constants, grouped into arrays: component, role, classifier,
 * dependency, copy, type, operation, service and profile stereotypes. Interface fields are
 * implicitly public static final, and implementing classes inherit every constant. Some names
 * appear in more than one array, and some constants belong to none.
 */
package com.lorsator.uml.util;

/**
 * Defines Stereotype constants.
 */
public interface StereotypeConstants
{
  /**
   * Values are stored exactly as written. Most are lower case, but some are capitalized or upper
   * case (Part, HTTP, JDBC) and some contain spaces (source code, xml dtd), so case and spacing
   * are part of each value.
   */
  public static final String ACCESS = "access";

  public static final String ACTOR = "actor";

  public static final String APPLICATION = "application";

  public static final String APPLIED_PROFILE = "appliedProfile";

  public static final String ASSOCIATION = "association";

  public static final String ASYNCHRONOUS = "asynchronous";

  public static final String BECOME = "become";

  public static final String BECOMES = "becomes";

  public static final String BIND = "bind";

  public static final String CALL = "call";

  public static final String COMPILATION = "compilation";

  public static final String COMPONENT = "component";

  /**
   * PART and COLLABORATION_USE, like DATATYPE, ENUMERATION, INTERFACE, INCLUDES and
   * EXTEND_STEREOTYPE, appear in none of the arrays in this interface.
   */
  public static final String PART = "Part";

  public static final String COLLABORATION_USE = "CollaborationUse";

  public static final String CONTAINER = "container";

  public static final String COPY = "copy";

  public static final String CREATE = "create";

  public static final String DATABASE = "database";

  public static final String DATATYPE = "datatype";

  public static final String DERIVE = "derive";

  public static final String DESCRIPTION = "description";

  public static final String DESTROY = "destroy";

  public static final String DOCUMENT = "document";

  public static final String ENUMERATION = "enumeration";

  public static final String EXCEPTION = "exception";

  public static final String EXECUTABLE = "executable";

  /**
   * This value carries the << >> delimiters, unlike the other constants; INCLUDE_STEREOTYPE does
   * the same.
   */
  public static final String EXTEND_STEREOTYPE = "<<extend>>";

  public static final String FACADE = "facade";

  public static final String FACTORY = "factory";

  public static final String FILE = "file";

  public static final String FRAMEWORK = "framework";

  public static final String GLOBAL = "global";

  public static final String HTTP = "HTTP";

  public static final String IMPLEMENTATION = "implementation";

  public static final String IMPORT = "import";

  public static final String INCLUDE_STEREOTYPE = "<<include>>";

  public static final String INCLUDES = "includes";

  public static final String INFRASTRUCTURE = "infrastructure";

  public static final String INSTANTIATE = "instantiate";

  public static final String INTERFACE = "interface";

  public static final String INTERVAL = "interval";

  public static final String JDBC = "JDBC";

  public static final String LIBRARY = "library";

  public static final String LOCAL = "local";

  public static final String METACLASS = "metaclass";

  public static final String METAMODEL = "metamodel";

  public static final String MODEL_LIBRARY = "modelLibrary";

  public static final String MOMENT = "moment";

  public static final String ODBC = "ODBC";

  public static final String PARAMETER = "parameter";

  public static final String PARTY = "party";

  public static final String PLACE = "place";

  public static final String POWERTYPE = "powertype";

  public static final String PROCESS = "process";

  public static final String PROFILE = "profile";

  public static final String QUERY = "query";

  public static final String RMI = "RMI";

  public static final String ROLE = "role";

  public static final String RPC = "RPC";

  public static final String SELF = "self";

  public static final String SEND = "send";

  public static final String SOURCE_CODE = "source code";

  public static final String STRUCT = "struct";

  public static final String STUB = "stub";

  public static final String SUPPORTS = "supports";

  public static final String SYNCHRONOUS = "synchronous";

  public static final String SYSTEM_MODEL = "systemModel";

  public static final String TABLE = "table";

  public static final String THING = "thing";

  public static final String THREAD = "thread";

  public static final String TOP_LEVEL = "topLevel";

  public static final String TRACE = "trace";

  public static final String TYPE = "type";

  public static final String UPDATE = "update";

  public static final String USE = "use";

  public static final String UTILITY = "utility";

  public static final String VISITOR = "visitor";

  /**
   * WEB_SERVICE (singular) belongs to COMPONENT_STEREOTYPES, and WEB_SERVICES (plural) belongs to
   * SERVICE_STEREOTYPES.
   */
  public static final String WEB_SERVICE = "web service";

  public static final String WEB_SERVICES = "web services";

  public static final String XML_DTD = "xml dtd";

  /**
   * COMPONENT comes first and the rest follow in alphabetical order by value. FRAMEWORK also
   * appears in PROFILE_STEREOTYPES.
   */
  public static final String[] COMPONENT_STEREOTYPES =
  {
      COMPONENT,
      APPLICATION,
      DATABASE,
      DOCUMENT,
      EXECUTABLE,
      FILE,
      FRAMEWORK,
      INFRASTRUCTURE,
      LIBRARY,
      SOURCE_CODE,
      TABLE,
      WEB_SERVICE,
      XML_DTD
  };

  public static final String[] ROLE_STEREOTYPES =
  {
      ASSOCIATION,
      GLOBAL,
      LOCAL,
      PARAMETER,
      SELF
  };

  /**
   * Each EMPTY_STEREOTYPES_ field is a separate zero-length array, so they are unequal under ==.
   * Being empty, they have no elements to change.
   */
  public static final String[] EMPTY_STEREOTYPES_A = new String[] {};

  /**
   * Twenty entries. TYPE_STEREOTYPES holds the same values except IMPLEMENTATION, with TYPE moved
   * after UTILITY.
   */
  public static final String[] CLASSIFIER_STEREOTYPES =
  {
      MOMENT,
      INTERVAL,
      DESCRIPTION,
      ROLE,
      PARTY,
      PLACE,
      THING,
      IMPLEMENTATION,
      TYPE,
      METACLASS,
      POWERTYPE,
      PROCESS,
      THREAD,
      UTILITY,
      ACTOR,
      CONTAINER,
      EXCEPTION,
      FACTORY,
      STRUCT,
      VISITOR
  };

  /**
   * Both fields hold the same array object as COMPONENT_STEREOTYPES, not copies. Final fixes only
   * the reference, so writing an element through any of the three changes it for all of them.
   */
  public static final String[] COMPONENT_STEREOTYPES_COPY_A = COMPONENT_STEREOTYPES;

  public static final String[] COMPONENT_STEREOTYPES_COPY_B = COMPONENT_STEREOTYPES;

  public static final String[] EMPTY_STEREOTYPES_B = new String[] {};

  /**
   * Entries are alphabetical by word. INCLUDE_STEREOTYPE sits where "include" would sort, but its
   * value keeps the delimiters.
   */
  public static final String[] DEPENDENCY_STEREOTYPES =
  {
      ACCESS,
      BECOMES,
      BIND,
      CALL,
      COMPILATION,
      DERIVE,
      IMPORT,
      INCLUDE_STEREOTYPE,
      INSTANTIATE,
      SEND,
      SUPPORTS,
      TRACE,
      USE
  };

  public static final String[] EMPTY_STEREOTYPES_C = new String[] {};

  /**
   * Holds the singular BECOME, while DEPENDENCY_STEREOTYPES holds the plural BECOMES.
   */
  public static final String[] COPY_STEREOTYPES =
  {
      BECOME,
      COPY
  };

  public static final String[] TYPE_STEREOTYPES =
  {
      MOMENT,
      INTERVAL,
      DESCRIPTION,
      ROLE,
      PARTY,
      PLACE,
      THING,
      METACLASS,
      POWERTYPE,
      PROCESS,
      THREAD,
      UTILITY,
      TYPE,
      ACTOR,
      CONTAINER,
      EXCEPTION,
      FACTORY,
      STRUCT,
      VISITOR
  };

  public static final String[] OPERATION_STEREOTYPES =
  {
      CREATE,
      DESTROY,
      QUERY,
      UPDATE
  };

  /**
   * Alphabetical order ignoring case, with upper-case protocol names mixed in among lower-case
   * words.
   */
  public static final String[] SERVICE_STEREOTYPES =
  {
      ASYNCHRONOUS,
      HTTP,
      JDBC,
      ODBC,
      RMI,
      RPC,
      SYNCHRONOUS,
      WEB_SERVICES
  };

  public static final String[] EMPTY_STEREOTYPES_D = new String[] {};

  public static final String[] EMPTY_STEREOTYPES_E = new String[] {};

  /**
   * Alphabetical by value, with multiword values in camel case, such as appliedProfile and
   * systemModel.
   */
  public static final String[] PROFILE_STEREOTYPES =
  {
      APPLIED_PROFILE,
      FACADE,
      FRAMEWORK,
      METAMODEL,
      MODEL_LIBRARY,
      PROFILE,
      STUB,
      SYSTEM_MODEL,
      TOP_LEVEL
  };

}
