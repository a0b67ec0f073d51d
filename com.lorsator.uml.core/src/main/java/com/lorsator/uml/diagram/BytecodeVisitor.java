/*
 * Tracks values on the tracker's operand stack while reading bytecode, resolving local-variable
 * accesses to blocks and typing checkcast results.
 */
package com.lorsator.uml.diagram;

public class BytecodeVisitor extends StackStateTracker {
   @Override
   public void recordBranchState(byte b[], int pc) {
      int op = b[pc] & 0xff;
      int local;
      // The form with an operand reads the index from the next byte; otherwise it comes from the
      // opcode, e.g. op 0x4d gives local 2.
      if (op == 0x3a)
         local = b[pc + 1];
      else
         local = op - 0x4b;

      findBlock(local, pc);
   }

   @Override
   public void handleCheckcast(ClassFileData cf, byte b[], int pc) {
      int ic = (b[pc + 1] & 0xff) << 8 | (b[pc + 2] & 0xff);
      String classname = cf.getClassName(ic);
      popValue();
      // Plain names become descriptors, so java/lang/String turns into Ljava/lang/String;, while
      // array names are kept.
      if (!classname.startsWith("[") && !classname.endsWith(";"))
         classname = "L" + classname + ";";
      pushNewValue("cast", classname, pc);
   }

   public void decodeLoad(byte b[], int pc) {
      int op = b[pc] & 0xff;
      LabelInfo from;
      int local;
      if (op == 0x19)
         local = b[pc + 1];
      else
         local = op - 0x2a;

      from = findBlock(local, pc);
      // With no block for the local, a dummy value is pushed so the stack depth stays right.
      if (from == null) {
         from = createValue();
         from.assign("dummy", "dummy", 0);
      }
      pc = from.getWidth();
      pushValue(from);
   }
}
