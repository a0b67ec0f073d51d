/*
 * Type info with a caller-supplied name that otherwise reports fixed values: description
 * java.lang.Object, version 17, a null path, and empty keyword, attribute and operation arrays.
 */
package com.lorsator.uml.diagram;

public class ObjectTypeInfo implements TypeInfo, Typed {
  private String name;

  public ObjectTypeInfo(String name) {
    this.name = name;
  }

  public int getVersion() {
    return 17;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return "java.lang.Object";
  }

  public String[] getKeywords() {
    return EMPTY_NAMES;
  }

  public ElementDescriptor[] getAttributes() {
    return EMPTY_FIELDS;
  }

  public ClassFileReader[] getOperations() {
    return EMPTY_INNER_CLASSES;
  }

  public String getPath(){
    return null;
  }

  /**
   * Zero-length arrays hold nothing, so one static copy serves every instance.
   */
  private static String[] EMPTY_NAMES = new String[] {};
  private static ElementDescriptor[] EMPTY_FIELDS = new ElementDescriptor[] {};
  private static ClassFileReader[] EMPTY_INNER_CLASSES = new ClassFileReader[] {};
}
