package com.pelteno.java.annotations;

/**
 * A representation of a model Package annotation object '<em><b>Package Annotation</b></em>'.
 */
public interface IPackageAnnotation extends IModelAnnotation
{

}
