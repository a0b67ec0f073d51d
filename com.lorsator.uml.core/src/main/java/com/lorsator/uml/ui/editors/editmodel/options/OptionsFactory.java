package com.lorsator.uml.ui.editors.editmodel.options;

import com.lorsator.uml.diagram.OptionsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. 
 */
public interface OptionsFactory extends EFactory {
  /** The singleton instance of the factory */
  OptionsFactory INSTANCE = new OptionsFactoryImpl();

  
  //**************************************************************************
  // Package methods
  //**************************************************************************

  /**
   * Get the options package
   * @return The options package
   */
  OptionsPackage getOptionsPackage();

  //**************************************************************************
  // Create methods
  //**************************************************************************

  /**
   * Returns a new object of class '<em>Activity Diagram Options</em>'.
   * @return a new object of class '<em>Activity Diagram Options</em>'.
   */
  ActivityDiagramOptions createActivityDiagramOptions();

  /**
   * Returns a new object of class '<em>Class Diagram Options</em>'.
   * @return a new object of class '<em>Class Diagram Options</em>'.
   */
  ClassDiagramOptions createClassDiagramOptions();

  /**
   * Returns a new object of class '<em>Collaboration Diagram Options</em>'.
   * @return a new object of class '<em>Collaboration Diagram Options</em>'.
   */
  CollaborationDiagramOptions createCollaborationDiagramOptions();

  /**
   * Returns a new object of class '<em>Component Diagram Options</em>'.
   * @return a new object of class '<em>Component Diagram Options</em>'.
   */
  ComponentDiagramOptions createComponentDiagramOptions();

  /**
   * Returns a new object of class '<em>Composite Structure Diagram Options</em>'.
   * @return a new object of class '<em>Composite Structure Diagram Options</em>'.
   */
  CompositeStructureDiagramOptions createCompositeStructureDiagramOptions();

  /**
   * Returns a new object of class '<em>Database Diagram Options</em>'.
   * @return a new object of class '<em>Database Diagram Options</em>'.
   */
  DatabaseDiagramOptions createDatabaseDiagramOptions();

  /**
   * Returns a new object of class '<em>Deployment Diagram Options</em>'.
   * @return a new object of class '<em>Deployment Diagram Options</em>'.
   */
  DeploymentDiagramOptions createDeploymentDiagramOptions();

  /**
   * Returns a new object of class '<em>Object Diagram Options</em>'.
   * @return a new object of class '<em>Object Diagram Options</em>'.
   */
  ObjectDiagramOptions createObjectDiagramOptions();

  /**
   * Returns a new object of class '<em>Profile Diagram Options</em>'.
   * @return a new object of class '<em>Profile Diagram Options</em>'.
   */
  ProfileDiagramOptions createProfileDiagramOptions();

  /**
   * Returns a new object of class '<em>Robustness Diagram Options</em>'.
   * @return a new object of class '<em>Robustness Diagram Options</em>'.
   */
  RobustnessDiagramOptions createRobustnessDiagramOptions();

  /**
   * Returns a new object of class '<em>Sequence Diagram Options</em>'.
   * @return a new object of class '<em>Sequence Diagram Options</em>'.
   */
  SequenceDiagramOptions createSequenceDiagramOptions();

  /**
   * Returns a new object of class '<em>State Diagram Options</em>'.
   * @return a new object of class '<em>State Diagram Options</em>'.
   */
  StateDiagramOptions createStateDiagramOptions();

  /**
   * Returns a new object of class '<em>Use Case Diagram Options</em>'.
   * @return a new object of class '<em>Use Case Diagram Options</em>'.
   */
  UseCaseDiagramOptions createUseCaseDiagramOptions();

  /**
   * Create all model elements options.
   * @return a new object of class '<em>All Model Elements Diagram Options</em>'.
   */
  AllModelElementsDiagramOptions createAllModelElementsDiagramOptions();

}
