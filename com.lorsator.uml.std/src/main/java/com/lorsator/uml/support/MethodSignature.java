/*
 * Holds a method signature string together with the type binding holders gathered for it, and
 * renders that signature as a readable method name with JDT.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.core.Signature;

/**
 * Signature of an operation together with the type binding elements collected for it.
 */
public class MethodSignature {

    public String signature;
    public Collection elements = new ArrayList();
    
    public MethodSignature(String signature) {
        this.signature = signature;
    }
    
    public MethodSignature() {}

    public void setSignature(String newSig) {
        this.signature = newSig;
    }
    
    public String getSignature() {
        return signature;
    }
    
    /**
     * True whenever "()" appears anywhere in the signature, so "run()V" counts as taking no
     * arguments.
     */
    public boolean isNoArgument() {
    	String s = getSignature();
    	if (s.indexOf("()") != -1) {
    		return true;
    	}
    	
    	return false;
    }

	/**
	 * Splits at the first '(': the prefix is the method name and the rest is read as a JDT method
	 * signature, printed with fully qualified types and no return type, e.g. "foo(I)V" becomes
	 * "foo(int)".
	 */
	public String getDisplayName()
	{
		String s = getSignature();		
	    int braceIndex = s.indexOf('(');		    
	    
	    String returnTypeAndBraces="";
	    String methodNameAndParams=s;
	    
	    // With no '(' the whole string is used as the name and an empty signature is handed to
	    // JDT.
	    if (braceIndex!=-1) {
	    	returnTypeAndBraces = s.substring(braceIndex);
	    	methodNameAndParams = s.substring(0, braceIndex);
	    }
	    
	    return Signature.toString(returnTypeAndBraces, methodNameAndParams, null, true, false);
	}    
	
    public Collection getElements() {
        return elements;
    }
    
    public void addElement(TypeBindingHolder element) {
        elements.add(element);
    }

    public Iterator iterateElements() {
        return elements.iterator();
    }
    
    public void clearElements() {
    	elements.clear();
    }
}
