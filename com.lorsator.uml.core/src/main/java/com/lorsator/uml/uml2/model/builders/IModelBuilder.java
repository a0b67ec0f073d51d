/*
 * Base contract of every builder. It covers a description and comment texts, the owning Eclipse
 * project, a read-only flag, and a model annotation. It also holds stereotypes as a map of
 * per-stereotype option maps, tagged values, a list of names and raw annotation strings.
 * updateDependency takes a key, a DependencyKind and a map supplied by the caller, and
 * getMergedComment and getCommentText take a set of names to check against.
 */
package com.lorsator.uml.uml2.model.builders;

import com.pelteno.java.annotations.DependencyKind;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.utils.Properties;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public interface IModelBuilder {
    void setDescription(String description);
    String getDescription();
    
    String getMergedComment(Set existingNames);
    
    void setProject(IProject project);
    IProject getProject();
    
    boolean isReadOnly();
    
    IModelAnnotation getAnnotation();
    
    void setAnnotation(IModelAnnotation annotation);

    void updateDependency(String key, DependencyKind kind, Map dependencyMap);

    void addStereotype(String identifier);
    String getStereotypeString();

    void setStereotypes(Map<String, Map<String, Object>> options);
    Map getStereotypes();

    void setTaggedValues(Properties properties);
    Properties getTaggedValues();

    String getComment();
    String getCommentText(Set allEditModelNames);

    List<String> getNames();
    void setNames(List<String> names);

    void addName(String name);

    void addAnnotation(String annotation);
    List getAnnotations();
}
