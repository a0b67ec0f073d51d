package com.pelteno.jre;

import java.util.Collection;

/**
 * A classifier is the representation of a class file: interface or real class
 */
public interface IClassifier extends IMember {
    /**
     * @return Returns a boolean value that specifies whether given classifier element instance is an
     *         interface.
     */
    boolean isInterface();

    /**
     * @return Returns a boolean value that specifies whether given classifier element instance is a
     *         UML class.
     */
    boolean isClass();

    /**
     * @return the array of all attributes in this classifier.
     */
    IAttribute[] getAttributes();

    /**
     * @return the array of all methods in this classifier.
     */
    IMethod[] getMethods();

    /**
     * Return an IMethod instance if the method signature exists or <tt>null</tt> otherwise.
     * 
     * @param methodName java.lang.String
     * @param signature java.lang.String
     * @return com.pelteno.jre.IMethod or <tt>null</tt>
     */
    IMethod findMethod(String methodName, String signature);

    /**
     * Return an IMethod instance with the given name.
     * 
     * @param methodName java.lang.String
     * @return com.pelteno.jre.IMethod
     */
    IMethod findMethod(String methodName);

    /**
     * Getter of property for constructor methods
     * 
     * @return Array of constructors
     */
    IMethod[] getConstructors();

    /**
     * Get the super class name
     * 
     * @return the name of super class
     */
    String getSuperclassName();

    /**
     * Get the super interface names
     * 
     * @return array of names of interface.
     */
    String[] getSuperInterfaceNames();

    /**
     * Returns the class dependencies
     * 
     * @return array of dependencies
     */
    IDependency[] getDependencies();

    /**
     * Select the methods accepted by the given selector.
     * 
     * @param selector
     * @return the selected methods
     */
    Collection selectMethods(ISelector selector);

    /**
     * Get the class content provider instance.
     * 
     * @return the content provider of this classifier.
     */
    IClassContentProvider getContentProvider();

    /**
     * Inquiry type compatibility.
     * 
     * @param typename
     * @return true when the type is compatible with parameter
     */
    boolean isCompatibleType(String typename);

    /**
     * Register a putfield of the given field by the given method.
     */
    public void registerPutField(String methodKey, String fieldName);

    /**
     * Register a getfield of the given field by the given method.
     */
    public void registerGetField(String methodKey, String fieldName);

    /**
     * Register a call of the given method by the given method.
     */
    public void registerCaller(String methodKey, String calledMethod);
}
