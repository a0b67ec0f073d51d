/*
 * Do-while statement node whose toString prints do, the superclass's toString output, then while
 * with the condition and a semicolon; INSTANCE is one shared object.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IDoWhileBlock;

public class DoWhileBlock extends ConditionStatement implements IDoWhileBlock {
  public final static DoWhileBlock INSTANCE = new DoWhileBlock();

  @Override
  public int getStatementType() {
    return 13;
  }

  @Override
  public String toString() {
    StringBuffer buff = new StringBuffer();
    buff.append("do\n");
    buff.append(super.toString());
    buff.append("while ");
    buff.append(condition);
    buff.append(";\n");
    return buff.toString();
  }
}
