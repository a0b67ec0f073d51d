/*
 * Holds one cast in a parsed statement: the value being cast and the target type signature, with
 * positions kept by the superclass.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ICast;
import com.pelteno.jre.statement.IValue;

public class CastExpression2 extends AbstractTypedValue implements ICast {

		public IValue value;
		public String typeSignature;
		
		/**
		 * The start offset becomes the location and the end argument becomes the line number.
		 */
		public CastExpression2(int start, int end, IValue value_, String typeSignature_)
		{	
			this.value 		 = value_;
			typeSignature 	 = typeSignature_;
			setLocation(start);
			setLineNo(end);
		}
		
		public int getStatementType() { return 16;}
		
		public String getTypeSignature() { return typeSignature;}
		
		public void setTypeSignature(String typeSignature_) { typeSignature = typeSignature_;}

		/**
		 * Empty only when the wrapped value is empty and no signature is set; value must not be
		 * null here.
		 */
		public boolean isEmpty()
		{ if(value.isEmpty() && typeSignature==null)
			return true;
		 return false;
		}
		
		public IValue getValue() {return value;}
		
		public void setValue(IValue v) { value = v;}

		/**
		 * Prints only the target type, so signature "int" gives "(int)"; a null signature prints
		 * "(null)".
		 */
		@Override
		public String toString()
		{ return new StringBuilder("(").append(typeSignature).append(")").toString();
		}
}
