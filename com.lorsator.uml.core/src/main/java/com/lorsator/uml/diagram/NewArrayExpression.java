/*
 * Models a new-array expression and renders it as Java-like source text from the inherited type
 * string, dimension count and optional per-dimension size values.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.INewArrayValue;
import com.pelteno.jre.statement.IValue;

public class NewArrayExpression
  extends ArrayValue
  implements INewArrayValue
{
  public NewArrayExpression(int dimensions, int size, String arrayType)
  {
    super(dimensions, size, arrayType);
  }
  
  public NewArrayExpression(String arrayType, IValue[] sizes)
  {
    super(arrayType, sizes);
  }
  
  @Override
  public int getStatementType()
  {
    return 26;
  }
  
  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("new ");
    
    // Drops the first dimension characters and reads the next one as a JVM descriptor code; "[[I"
    // with dimension 2 gives "new int[][]", or "new int[3][4]" with sizes 3 and 4.
    String name = this.ts.substring(this.dimension);
    switch (name.charAt(0))
    {
    case 'I': 
      buffer.append("int");
      break;
    case 'J': 
      buffer.append("long");
      break;
    case 'S': 
      buffer.append("short");
      break;
    case 'B': 
      buffer.append("byte");
      break;
    case 'C': 
      buffer.append("char");
      break;
    case 'Z': 
      buffer.append("boolean");
      break;
    case 'F': 
      buffer.append("float");
      break;
    case 'D': 
      buffer.append("double");
      break;
    case 'L': 
      // object type: strip the leading 'L' and fall through to strip the ';'
      name = name.substring(1);
    default: 
      if (name.endsWith(";")) {
        name = name.substring(0, name.length() - 1);
      }
      buffer.append(name);
    }
    for (int i = 0; i < this.dimension; i++)
    {
      buffer.append("[");
      // An empty bracket pair is written when sizes is null or holds no value for that dimension.
      if ((this.sizes != null) && (this.sizes[i] != null)) {
        buffer.append(this.sizes[i].toString());
      }
      buffer.append("]");
    }
    return buffer.toString();
  }
}
