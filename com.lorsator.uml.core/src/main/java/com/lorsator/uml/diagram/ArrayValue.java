/*
 * Represents an array value by a type signature whose leading '[' count is the dimension, plus
 * optional per-dimension size values. setTypeSignature keeps ts and dimension in step. getValueAt
 * builds an element-access statement whose type drops the indexed dimensions. toString prints the
 * base type name followed by one bracket pair per dimension, with any known size inside.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IArrayValue;
import com.pelteno.jre.statement.IValue;

import org.eclipse.jdt.core.Signature;

/**
 * An array value described by its type signature and the optional sizes of its dimensions.
 */
public class ArrayValue extends AbstractTypedValue implements IArrayValue {
	
	//the TypeSignature of this ArrayValue instance
	public String ts;
	
	//the dimension of this ArrayValue instance
	public int dimension;
	
	/**
	 * Optional size value per dimension; the array or any entry may be null, and toString then
	 * prints empty brackets for that dimension.
	 */
	public IValue[] sizes;

	public ArrayValue(int location, int lineNo, String type) {
		
		setTypeSignature(type);
		setLocation(location);
		setLineNo(lineNo);
	}

	
	public ArrayValue(String ts, IValue[] sizes) {
		setTypeSignature(ts);
		this.sizes = sizes;
	}

	
	// The dimension is the number of leading '[' characters of the signature.
	public void setTypeSignature(String typeSignature) {
		
		// For "[[I" the loop stops at index 2, giving dimension 2.
		int cl = 0;
		while (typeSignature.charAt(cl)=='[') cl++;
		
		this.dimension = cl;
		this.ts = typeSignature;
	}

	
	public int getDimension() {
		return dimension;
	}
	
	
	public IValue getValueAt(IValue index) {
	    
		int indexCount = Signature.getArrayCount(index.getTypeSignature());
		// The index's array count plus one leading characters are removed: for ts "[[I" and a
		// scalar index (count 0) the element type is "[I".
		String newVarTypeSignature = ts.substring(indexCount + 1);
		ArrayAccessStatement indexedVar;
	    indexedVar = new ArrayAccessStatement(
	            index.getLocation(),
				index.getLineNo(),
				newVarTypeSignature);
		indexedVar.container = this;
		indexedVar.indexContainer = index;
		return indexedVar;
	}	

	
	public String getTypeSignature() {
		return ts;
	}

	public int getStatementType() {
		return 24;
	}

	public boolean isEmpty() {
		return false;
	}

	public IValue[] getSizes() {
		return sizes;
	}

	
	@Override
	public String toString()
	{
	  StringBuffer buf = new StringBuffer();
	  
	  String baseType = ts.substring(dimension);
	  
	  // For "[[Ljava.lang.String;" the base type is "Ljava.lang.String;", so the 'L' case appends
	  // "java.lang.String;" with its semicolon; a code with no case appends nothing.
	  char c = baseType.charAt(0);
	  switch (c) {
	    case 'Z' :  
	      buf.append("boolean");
		  break;
	    case 'B' :  
	      buf.append("byte");
		  break;
	    case 'C' :  
	      buf.append("char");
		  break;
	    case 'S':  
	      buf.append("short");
		  break;
	    case 'I' :  
	      buf.append("int");
		  break;
	    case 'F' :  
	      buf.append("float");
		  break;
	    case 'J' :  
	      buf.append("long");
		  break;
	    case 'D' :  
	      buf.append("double");
		  break;
	    case 'L' :  
	      buf.append(baseType.substring(1));
		  break;
	  }
	  
	  
	  for(int n=0;n < dimension;n++) {
        buf.append("[");
	    // sizes is indexed by dimension number, so a non-null sizes array needs at least dimension
	    // entries.
	    if(sizes != null && sizes[n]!=null) {
	      buf.append(sizes[n].toString());	
	    }
        buf.append("]");	    
	  }

	  return buf.toString();
	}
	
}
