/*
 * Models a return statement whose optional value alone decides equality and hashing, so two
 * returns with equal values, or both without one, compare equal.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IReturn;
import com.pelteno.jre.statement.IValue;

import java.util.Objects;

public class ReturnStatement2 extends LocatedStatement implements IReturn {

  /**
   * May be null for a return without a value.
   */
  public IValue value;

  public ReturnStatement2(IValue value) {
    super();
    this.value = value;
  }
  
  public int getStatementType() {
    return 22;
  }
  
  public boolean isEmpty() {
   return true;
  }

  @Override
  public boolean equals(Object obj) {
    // Any IReturn implementation qualifies, not only this class; its getValue result is compared
    // with Objects.equals, which treats two null values as equal.
    if(!(obj instanceof IReturn)) {
      return false;
    }
    	return Objects.equals(this.value, ((IReturn) obj).getValue());
  }

  @Override
  public int hashCode() {
    // Matches equals by hashing only the value; a null value hashes to 0.
    return Objects.hashCode(this.value);
  }
  
  @Override
  public String toString() {
    // A null value prints as "return;"; otherwise a value x prints as "return x;".
    if(this.value != null) {
      StringBuilder builder = new StringBuilder();
      builder.append("return ");
      builder.append(this.value.toString());
      builder.append(";");
      return builder.toString();
    }
    return "return;";
  }
       
  public IValue getValue() {
    return this.value;
  }
  
  public void setValue(IValue value) {
    this.value = value;
  }
       
}
