/*
 * Simulates an operand stack of LabelInfo values while bytecode-style instructions are walked.
 * Values are pushed for members, names, duplicates and call results, and popped values go into a
 * reuse pool. createValue draws from that pool. applyMethodSignature models a call by popping its
 * arguments and pushing a value for a non-void, non-constructor result. pc is the current position
 * and is stored as the mode of result values.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.impl.JBcreJavaConstants;
import com.pelteno.jre.statement.IByteCodeStateConstants;

import java.util.Stack;

import org.eclipse.jdt.core.Signature;

public abstract class AbstractFrameSimulator implements JBcreJavaConstants, ElementKinds,IByteCodeStateConstants
{    
   
   /**
    * Current instruction position; reset sets it back to 0, and applyMethodSignature passes it as
    * the mode of the result value it pushes.
    */
   public int pc;     
   private Stack valueStack;
   /**
    * Holds values removed by popValue so that createValue can hand them out again through
    * popOrNew.
    */
   private TraversalStack valuePool;   
   /**
    * Both bounds start at -1, and reset sets them back to -1.
    */
   public int minIndex = -1;
   public int maxIndex = -1;
   
   public AbstractFrameSimulator(int operandStackSize)
   {
      pc = 0;      
      valueStack = new Stack();         
      valuePool = new TraversalStack();      
   }  
    
   /**
    * Returns the width of the entry just below the call's arguments. For example, with 5 values on
    * the stack and a descriptor with 2 parameters it reads index 5-2-1 = 2. It returns 0 when the
    * stack holds no more values than there are parameters, or when that slot is null.
    */
   public int getArgumentSize(String desc){
      int descrLen = Signature.getParameterCount(desc);
      if (valueStack.size() <= descrLen)
         return 0;
      int i = valueStack.size() - descrLen -1;
      LabelInfo lbInfo = (LabelInfo)valueStack.get(i);
      if (lbInfo != null)
         return lbInfo.getWidth();
      return 0;
   }
   
   public void pushMember(ItemDescriptor m, int mode)
   {      
      pushNewValue(m.getName(), m.getLabel(), mode);
   }   
   
   // push a new value onto the stack
   public void pushNewValue(String name, String type, int mode)
   {      
      // The value comes from the pool where possible, so a popped LabelInfo can be reused here.
      LabelInfo lbInfo = createValue();
      lbInfo.assign(name, type, mode);      
      valueStack.push(lbInfo);      
   }
   
   public void pushValue(LabelInfo op){         
      valueStack.push(op);
   }
   
   // dup
   public void dup(){
      // Does nothing on an empty stack; otherwise it pushes a fresh value filled by copyFrom, not
      // the same object twice.
      if (!valueStack.isEmpty()){
         LabelInfo lb = (LabelInfo)valueStack.lastElement();         
         LabelInfo op = createValue();        
         op.copyFrom(lb);
         valueStack.push(op);
      }     
   }
   
   // pops the top value and hands it back to the pool
   public LabelInfo popValue()
   {
      // Returns null on an empty stack. A popped value is also pushed into the pool, so a caller
      // that keeps it may see it handed out again by createValue.
      LabelInfo lbInfo = null;
      if (!valueStack.isEmpty())
      {
         lbInfo = (LabelInfo)valueStack.pop();
         valuePool.push(lbInfo);
      } 
      return lbInfo;
   } 
   
   /**
    * Clears the stack and the pool and restores pc and the index bounds to their start values, so
    * the simulator can walk a new method.
    */
   public void reset()
   {      
      pc = 0;
      valueStack.clear();
      valuePool.clearAll();      
      minIndex = -1;
      maxIndex = -1;
   }      
  
   public Stack getValueStack()
   {
      return valueStack;
   }

   public void setValueStack(Stack valueStack)
   {
      this.valueStack = valueStack;
   }
   
   public LabelInfo createValue()
   {
      return valuePool.popOrNew();
   }
   
   /**
    * Hands the given values to the pool's skip set.
    */
   public void releaseValues(LabelInfo[] ops)
   {
      valuePool.addToSkipSet(ops);
   }
   
   /**
    * Pops one value for each declared parameter, then may push a result. For example, a name "get"
    * with descriptor "(I)Ljava/lang/String;" pops one value and pushes a value named "get" with
    * type "Ljava/lang/String;".
    */
   public void applyMethodSignature(String name, String desc)
   {      
      int descrLen = Signature.getParameterCount(desc);      
      // The leading parenthesis is stripped so that everything after the closing one is the return
      // type.
      if(desc.startsWith("(")){
         desc = desc.substring(1);
      }
      String returnType="",argTypes="";      
      int pos = desc.indexOf(")");
      if(pos!=-1){
         returnType = desc.substring(pos+1);
         argTypes = desc.substring(0,pos);     
      }
      for(int i=0; i<descrLen;i++){
         popValue();
      }
      // if a constructor and void type are met, then let not change the status of stack
      if ((!name.equals("<init>")) && (!returnType.equals("V")))
      {
         // Only object return types, those starting with "L", keep a name and type; primitive and
         // array results are pushed with both set to null.
         String type = returnType;
         String value = name;
         if (!returnType.startsWith("L"))
         {
            value = null;
            type = null;
         }        
         pushNewValue(value, type, pc);
      }
   }
}
