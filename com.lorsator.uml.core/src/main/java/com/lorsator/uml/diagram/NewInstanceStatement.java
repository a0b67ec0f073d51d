/*
 * Method call statement for object creation. It reports statement type 23 and is named after the
 * created class rather than a method, and its text starts with "new".
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.INew;

public class NewInstanceStatement extends MethodCallStatement implements INew {
  /**
   * methodName is not passed on; only the line and position reach the base.
   */
  public NewInstanceStatement(int nLine, int nPosition, String methodName) {
    super(nLine, nPosition);
  }
  public NewInstanceStatement(int nLine, int nPosition, NamedItem owner) {
    super(nLine, nPosition, owner);
  }
  public void collectOwner(NamedItem owner) {
    initialize(owner);

    // "<init>" is the JVM name for constructors, so constructor calls take the owner's name as
    // their owner type.
    if (getName().equals("<init>"))
      setOwnerType (owner.getName ());
  }
  @Override
  public int getStatementType() {
    return 23;
  }
  @Override
  public String getCalledName() {
    // Nested classes use the part after the last '$', so a.B$C gives C; otherwise the part after
    // the last '.' is used, so a.B gives B.
    if (ownerType.lastIndexOf('$') > -1)
      return ownerType.substring(ownerType.lastIndexOf('$') + 1 );
    return ownerType.substring(ownerType.lastIndexOf('.') + 1 );
  }
  @Override
  public String getReturnTypeName() {
    // no return type defined
    return null;
  }
  @Override
  public String toString() {
    return "new " + super.toString ();
  }
}
