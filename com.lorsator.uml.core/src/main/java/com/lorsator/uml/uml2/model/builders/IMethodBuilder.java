package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.util.jdt.Parameter;

import java.util.Collection;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.uml2.uml.Operation;

/**
 * Builder for an operation, with return type, parameters, exceptions, type parameters and the Java
 * method it maps to.
 */
public interface IMethodBuilder extends IMemberBuilder {
    
    
    /**
     * @return whether the method is abstract.
     */
    boolean isAbstract();
    /**
     * @param abstractFlag whether the method is abstract.
     */
    void setAbstract(boolean abstractFlag);
 
    void setGenerateBody(boolean generateBody);
    
    boolean isGenerateBody();

	void setExceptionTypes(String[] types);
	Collection getExceptionTypes();
    void setMethod(IMethod method);
    IMethod getMethod();
    String[] getParameterNames();
    void setParameters(Parameter[] parameters);
    Collection getParameters();
    void setSynchronized(boolean isSynchronized);
    boolean isSynchronized();
    void addExceptionType(String signature);
    void addParameter(String name, String type);
    void printSummary();
    void setBody(String body);
    String getBody();
    boolean hasConflictingSignature(String typeName);
    void moveParameterDown(int index);
    void moveParameterUp(int index);
    void removeExceptions(int[] indices);
    void removeParameters(int[] indices);
    ClassifierEditModel getEditModel();
    /**
     * Declares the method a constructor before it has a name or a bound method.
     */
    void setConstructor(boolean constructor);
    /**
     * Binds the builder to a UML operation and takes its name, modifiers, parameters and raised
     * exceptions, as bindMember does for a Java method.
     */
    void loadOperation(Operation operation);
}
