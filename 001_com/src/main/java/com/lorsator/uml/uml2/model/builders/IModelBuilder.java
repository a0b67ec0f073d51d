package com.lorsator.uml.uml2.model.builders;

import com.pelteno.java.annotations.DependencyKind;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.utils.Properties;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * Base contract of all builders: label, identifier, key, names, project, options, properties and
 * dependencies.
 */
public interface IModelBuilder {
    void setLabel(String label);
    String getLabel();
    
    String formatName(Set existingNames);
    
    void setProject(IProject project);
    IProject getProject();
    
    boolean isDirty();
    
    IModelAnnotation getAnnotation();

    void addDependency(String key, DependencyKind kind, Map dependencyMap);

    void setIdentifier(String identifier);
    String getIdentifier();

    /**
     * Options have two levels of string keys; the inner map holds the values.
     */
    void setOptions(Map<String, Map<String, Object>> options);
    Map getOptions();

    void setProperties(Properties properties);
    Properties getProperties();

    String getKey();
    String buildKey(Set allEditModelNames);

    List<String> getNames();
    void setNames(List<String> names);

    void setTag(String tag);
}
