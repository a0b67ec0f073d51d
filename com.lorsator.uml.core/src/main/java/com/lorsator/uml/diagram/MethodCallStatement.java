/*
 * Method call statement made of an optional receiver value, a method signature in JDT form and an
 * ordered list of argument values. It is built either empty or from a picked NamedItem, whose
 * fields fill the name, signature, owner type and return type signature. toString renders
 * source-like text such as "recv.name(a, b)". getDisplayName renders a label with simple parameter
 * type names and a non-void return type, using JDT's Signature helpers.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ILocalVariable;
import com.pelteno.jre.statement.IMethodCall;
import com.pelteno.jre.statement.IValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.Signature;

public class MethodCallStatement
	extends VariableStatement implements IMethodCall {
	public IValue receiver;
	public String methodSignature;
	public ArrayList arguments;

	public MethodCallStatement(int elementNum,int elementCount, NamedItem selectedFigure) {
		super( elementNum, elementCount );
		arguments = new ArrayList();
		initialize( selectedFigure );
	}
	
	public MethodCallStatement( int elementNum,int elementCount ) {
		super( elementNum, elementCount );
		arguments = new ArrayList();
	}

	public int getStatementType() {
		// Constant type code returned for every instance of this class.
		return 5;
	}

	/**
	 * The picked item's description becomes the method name, its key the signature and its name the
	 * owner type.
	 */
	public final void initialize(NamedItem  selectedFigure) {
		this.setName(selectedFigure.getDescription());
		methodSignature = selectedFigure.getKey();
		setOwnerType(selectedFigure.getName());
		// The return type is the part after ')': "(I)Ljava/lang/String;" gives
		// "Ljava/lang/String;", and a signature with no ')' is used whole.
		int index = methodSignature.indexOf( ")" );
		if(index != -1)
			setTypeSignature( methodSignature.substring( index + 1 ) );
		else setTypeSignature( methodSignature );
	}

	public String getMethodSignature() {
		return methodSignature;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		// A null receiver, or one whose text is empty, prints no "receiver." prefix.
		if(receiver == null || "".equals( receiver.toString() ))
			;
		else sb.append( receiver.toString() ).append( '.' );
			
		if(this.getName() != null)
			sb.append(this.getName());
		
		IValue[] args = getArguments();
		sb.append("("); //$NON-NLS-1$
		int i = 0;
		// All arguments but the last are followed by ", ", then the last is added alone: a, b, c
		// gives "(a, b, c)", and no arguments give "()".
		for(; i < args.length - 1; i++)
			sb.append(args[i] + ", "); //$NON-NLS-1$
		if( i < args.length )
			sb.append(args[i]);
		sb.append(")"); //$NON-NLS-1$	
		
		return sb.toString();		
	}
	
	public boolean equals( Object obj ) {
		// The superclass must match first; after that only the receivers are compared, and a null
		// receiver equals only a null receiver.
		if( !super.equals(obj) )
			return false;
		
		if( !(obj instanceof IMethodCall ) )
			return false;
		
		IMethodCall other = (IMethodCall) obj;
		return receiver == null ? 
				other.getReceiver() == null : 
					receiver.equals( other.getReceiver() );				
	}
	
	public IValue[] getArguments() {
		// Copies into a new array on each call, so changes to the array do not reach the list.
		IValue[] result = new IValue[arguments.size()];
		arguments.toArray(result);
		return result;
	}
	
	public void addArgument(ILocalVariable argument) {
		arguments.add(argument);
	}
	
	public void addArguments( List arguments ) {
		this.arguments.addAll(arguments);
	}
	
	public IValue getReceiver() {
		return receiver;
	}
	
	public void setReceiver(IValue receiver) {
		this.receiver = receiver;
	}
	
	public String getCalledName(){
		String name = getName();
		// getName must be non-null; the constructor name "<init>" is shown as "super".
		if(name.equals("<init>")) //$NON-NLS-1$
			return "super"; //$NON-NLS-1$
		else return name;
	}
	
	public String getReturnTypeName() {
		// Constructors have no return type name.
		if(getName().equals("<init>")) //$NON-NLS-1$
			return null;
		// "(I)Ljava/lang/String;" yields "Ljava/lang/String;", then "java.lang.String", then
		// "String".
		return Signature.getSimpleName( Signature.toString( Signature.getReturnType( getMethodSignature() ) ) );
	}
	
	public String getDisplayName() {
		StringBuffer sb = new StringBuffer( getCalledName() );
		String[] paramTypes = Signature.getParameterTypes( getMethodSignature() );
		sb.append( '(' );
		
		// skip the first parameter when the owner is a nested type
		int offset = 0;	
		// A '$' after the first character of the owner type drops the first parameter: for owner
		// "a.Outer$Inner" with parameters (Outer, int), the list shows "(int)".
		if(ownerType.indexOf( '$' ) > 0)
			offset = 1;
		
		for(int i = offset; i < paramTypes.length; i++) {
			String signature = paramTypes[i];	
			String type = Signature.toString( signature );
			if(i != offset)
				sb.append( ',' );
			// Strips the package qualifier, so "java.lang.String" becomes "String".
			int index = type.lastIndexOf( '.' );
			if(index != -1)
				type = type.substring( index + 1 );
			sb.append( type );
		}
		
		sb.append( ')' );
		String retType = getReturnTypeName();	
		// A non-void return adds a suffix, as in "foo(int,String): boolean", while void methods
		// and constructors show none.
		if(retType != null && !retType.equals( "void" ) )	 //$NON-NLS-1$
			sb.append( ':' ).append( ' ' ).append( retType );
			
		return sb.toString();
	}
}
