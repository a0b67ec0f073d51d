package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.util.jdt.Parameter;

import java.util.Collection;

import org.eclipse.jdt.core.IMethod;

/**
 * Builder for an operation, with return type, parameters, exceptions, type parameters and the Java
 * method it maps to.
 */
public interface IMethodBuilder extends IMemberBuilder {
    
    
    /**
     * @return Returns the included.
     */
    boolean isIncluded();
    /**
     * @param included The included to set.
     */
    void setIncluded(boolean included);
 
    void setAbstract(boolean isAbstract);
    
    boolean isAbstract();

	void setParameterTypes(String[] types);
	Collection getExceptions();
	void setReturnType(String returnType);
	String getReturnType();
    void setMethod(IMethod method);
    IMethod getMethod();
    String[] getParameterNames();
    void setParameters(Parameter[] parameters);
    Collection getTypeParameters();
    void setVarargs(boolean varargs);
    boolean isVarargs();
    void setSignature(String signature);
    void addParameter(String name, String type);
    void clearBody();
    void setBody(String body);
    String getBody();
    boolean hasAnnotation(String annotation);
    void setKind(int kind);
    void setArrayDimension(int arrayDimension);
    void setOrdering(int[] ordering);
    void setSlots(int[] slot);
    ClassifierEditModel getOwnerEditModel();
}
