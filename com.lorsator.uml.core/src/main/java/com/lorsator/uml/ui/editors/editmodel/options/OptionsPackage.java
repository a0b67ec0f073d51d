package com.lorsator.uml.ui.editors.editmodel.options;

import com.lorsator.uml.diagram.OptionsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model. 
 */
public interface OptionsPackage extends EPackage {
  /** The singleton instance of the package. */
  OptionsPackage INSTANCE = OptionsPackageImpl.getInstance();

  /** The package name. */
  String NAME = "options";

  /** The relative path to the file where this package is stored. */
  String FILE_NAME = NAME + ".xmi";

  /** The package namespace URI. */
  String NS_URI = NAME;

  //**************************************************************************
  // Persistent ids
  //**************************************************************************

  int OPTIONS_ID_1 = 0;

  /**
   * Same value 0 as OPTIONS_ID_1. Values in this block are not unique, so two of them could not
   * both be case labels in one switch.
   */
  int OPTIONS_ID_2 = 0;

  /**
   * A separate run restarts here at 1. A value only has meaning together with its constant name.
   */
  int OPTIONS_ID_3 = 1;

  int OPTIONS_ID_4 = 2;

  int OPTIONS_ID_5 = 3;

  int OPTIONS_ID_6 = 4;

  int OPTIONS_ID_7 = 5;

  int OPTIONS_ID_8 = 6;

  /**
   * Back to 1 after the 0..6 run above. It continues OPTIONS_ID_1 (0) rather than the run that
   * just ended.
   */
  int OPTIONS_ID_9 = 1;

  /**
   * A run from 0 up to 9 begins here and ends at OPTIONS_ID_19, three longer than the 0..6 runs.
   */
  int OPTIONS_ID_10 = 0;

  int OPTIONS_ID_11 = 1;

  int OPTIONS_ID_12 = 2;

  int OPTIONS_ID_13 = 3;

  int OPTIONS_ID_14 = 4;

  int OPTIONS_ID_15 = 5;

  int OPTIONS_ID_16 = 6;

  int OPTIONS_ID_17 = 7;

  int OPTIONS_ID_18 = 8;

  int OPTIONS_ID_19 = 9;

  /**
   * Value 2 extends the sequence 0, 1 held by OPTIONS_ID_1 and OPTIONS_ID_9.
   */
  int OPTIONS_ID_20 = 2;

  int OPTIONS_ID_21 = 0;

  int OPTIONS_ID_22 = 1;

  int OPTIONS_ID_23 = 2;

  int OPTIONS_ID_24 = 3;

  int OPTIONS_ID_25 = 4;

  int OPTIONS_ID_26 = 5;

  int OPTIONS_ID_27 = 6;

  /**
   * OPTIONS_ID_28 to OPTIONS_ID_31 do not form a run of their own. They continue 0, 1, 2 from
   * OPTIONS_ID_1, OPTIONS_ID_9 and OPTIONS_ID_20.
   */
  int OPTIONS_ID_28 = 3;

  int OPTIONS_ID_29 = 4;

  int OPTIONS_ID_30 = 5;

  int OPTIONS_ID_31 = 6;

  /**
   * 14 is out of order here: it sits between 6 and 7, and no other constant in this interface has
   * it.
   */
  int OPTIONS_ID_32 = 14;

  /**
   * 7 picks the sequence up again after the 14 above. OPTIONS_ID_35 to OPTIONS_ID_38 carry it on
   * to 11.
   */
  int OPTIONS_ID_33 = 7;

  int OPTIONS_ID_34 = 13;

  int OPTIONS_ID_35 = 8;

  int OPTIONS_ID_36 = 9;

  int OPTIONS_ID_37 = 10;

  int OPTIONS_ID_38 = 11;

  /**
   * Another 0..6 run begins, and identical runs follow. Constants from different runs compare
   * equal, for example OPTIONS_ID_40 == OPTIONS_ID_47 == 1.
   */
  int OPTIONS_ID_39 = 0;

  int OPTIONS_ID_40 = 1;

  int OPTIONS_ID_41 = 2;

  int OPTIONS_ID_42 = 3;

  int OPTIONS_ID_43 = 4;

  int OPTIONS_ID_44 = 5;

  int OPTIONS_ID_45 = 6;

  int OPTIONS_ID_46 = 0;

  int OPTIONS_ID_47 = 1;

  int OPTIONS_ID_48 = 2;

  int OPTIONS_ID_49 = 3;

  int OPTIONS_ID_50 = 4;

  int OPTIONS_ID_51 = 5;

  int OPTIONS_ID_52 = 6;

  int OPTIONS_ID_53 = 0;

  int OPTIONS_ID_54 = 1;

  int OPTIONS_ID_55 = 2;

  int OPTIONS_ID_56 = 3;

  int OPTIONS_ID_57 = 4;

  int OPTIONS_ID_58 = 5;

  int OPTIONS_ID_59 = 6;

  /**
   * From here each value 0..6 occurs twice in a row, for example OPTIONS_ID_60 and OPTIONS_ID_61
   * are both 0.
   */
  int OPTIONS_ID_60 = 0;

  int OPTIONS_ID_61 = 0;

  int OPTIONS_ID_62 = 1;

  int OPTIONS_ID_63 = 1;

  int OPTIONS_ID_64 = 2;

  int OPTIONS_ID_65 = 2;

  int OPTIONS_ID_66 = 3;

  int OPTIONS_ID_67 = 3;

  int OPTIONS_ID_68 = 4;

  int OPTIONS_ID_69 = 4;

  int OPTIONS_ID_70 = 5;

  int OPTIONS_ID_71 = 5;

  int OPTIONS_ID_72 = 6;

  int OPTIONS_ID_73 = 6;

  /**
   * Plain 0..6 runs resume and repeat up to OPTIONS_ID_115.
   */
  int OPTIONS_ID_74 = 0;

  int OPTIONS_ID_75 = 1;

  int OPTIONS_ID_76 = 2;

  int OPTIONS_ID_77 = 3;

  int OPTIONS_ID_78 = 4;

  int OPTIONS_ID_79 = 5;

  int OPTIONS_ID_80 = 6;

  int OPTIONS_ID_81 = 0;

  int OPTIONS_ID_82 = 1;

  int OPTIONS_ID_83 = 2;

  int OPTIONS_ID_84 = 3;

  int OPTIONS_ID_85 = 4;

  int OPTIONS_ID_86 = 5;

  int OPTIONS_ID_87 = 6;

  int OPTIONS_ID_88 = 0;

  int OPTIONS_ID_89 = 1;

  int OPTIONS_ID_90 = 2;

  int OPTIONS_ID_91 = 3;

  int OPTIONS_ID_92 = 4;

  int OPTIONS_ID_93 = 5;

  int OPTIONS_ID_94 = 6;

  int OPTIONS_ID_95 = 0;

  int OPTIONS_ID_96 = 1;

  int OPTIONS_ID_97 = 2;

  int OPTIONS_ID_98 = 3;

  int OPTIONS_ID_99 = 4;

  int OPTIONS_ID_100 = 5;

  int OPTIONS_ID_101 = 6;

  int OPTIONS_ID_102 = 0;

  int OPTIONS_ID_103 = 1;

  int OPTIONS_ID_104 = 2;

  int OPTIONS_ID_105 = 3;

  int OPTIONS_ID_106 = 4;

  int OPTIONS_ID_107 = 5;

  int OPTIONS_ID_108 = 6;

  int OPTIONS_ID_109 = 0;

  int OPTIONS_ID_110 = 1;

  int OPTIONS_ID_111 = 2;

  int OPTIONS_ID_112 = 3;

  int OPTIONS_ID_113 = 4;

  int OPTIONS_ID_114 = 5;

  int OPTIONS_ID_115 = 6;

  /**
   * 12 fills the gap between 11 (OPTIONS_ID_38) and 13. It lies outside the 0..6 runs around it.
   */
  int OPTIONS_ID_116 = 12;

  int OPTIONS_ID_117 = 0;

  int OPTIONS_ID_118 = 1;

  int OPTIONS_ID_119 = 2;

  int OPTIONS_ID_120 = 3;

  int OPTIONS_ID_121 = 4;

  int OPTIONS_ID_122 = 5;

  int OPTIONS_ID_123 = 6;

  /**
   * The id of the save option enum, after the fifteen classes.
   */
  int OPTIONS_ID_124 = 15;

  //**************************************************************************
  // EClass getter methods
  //**************************************************************************

  /*
   * Retrieve a class stored in the package:
   *   <li>DiagramOptions
   *   <li>ActivityDiagramOptions
   *   <li>SequenceDiagramOptions
   *   <li>StateDiagramOptions
   *   <li>UseCaseDiagramOptions
   *   <li>ComponentDiagramOptions
   *   <li>DeploymentDiagramOptions
   *   <li>DatabaseDiagramOptions
   *   <li>ObjectDiagramOptions
   */

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions <em>Diagram Options</em>}'.
   * @return the meta object for class '<em>Diagram Options</em>'.
   */
  EClass getDiagramOptionsClass();

  /**
   * Returns the meta object for the attribute '<em>Name</em>'.
   * @return the meta object for the attribute '<em>Name</em>'.
   */
  EAttribute getNameAttribute();

  /**
   * Returns the meta object for the attribute '<em>Visibility</em>'.
   * @return the meta object for the attribute '<em>Visibility</em>'.
   */
  EAttribute getVisibilityAttribute();

  /**
   * Returns the meta object for the attribute '{@link com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions#getSaveOption <em>Save Option</em>}'.
   * @return the meta object for the attribute '<em>Save Option</em>'.
   */
  EAttribute getSaveOptionAttribute();

  /**
   * Returns the meta object for the attribute '{@link com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions#getScope <em>Scope</em>}'.
   * @return the meta object for the attribute '<em>Scope</em>'.
   */
  EAttribute getScopeAttribute();

  /**
   * Returns the meta object for the attribute '{@link com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions#getFontSize <em>Font Size</em>}'.
   * @return the meta object for the attribute '<em>Font Size</em>'.
   */
  EAttribute getFontSizeAttribute();

  /**
   * Returns the meta object for the attribute '{@link com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions#getLayout <em>Layout</em>}'.
   * @return the meta object for the attribute '<em>Layout</em>'.
   */
  EAttribute getLayoutAttribute();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions <em>Class Diagram Options</em>}'.
   * @return the meta object for class '<em>Class Diagram Options</em>'.
   */
  EClass getClassDiagramOptionsClass();

  /**
   * Returns the meta object for the attribute '<em>Line Width</em>'.
   * @return the meta object for the attribute '<em>Line Width</em>'.
   */
  EAttribute getLineWidthAttribute();

  /**
   * Returns the meta object for the attribute '{@link com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions#getCompartmentHeight <em>Compartment Height</em>}'.
   * @return the meta object for the attribute '<em>Compartment Height</em>'.
   */
  EAttribute getCompartmentHeightAttribute();

  /**
   * Returns the meta object for the attribute '<em>Spacing</em>'.
   * @return the meta object for the attribute '<em>Spacing</em>'.
   */
  EAttribute getSpacingAttribute();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions <em>Activity Diagram Options</em>}'.
   * @return the meta object for class '<em>Activity Diagram Options</em>'.
   */
  EClass getActivityDiagramOptionsClass();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions <em>Sequence Diagram Options</em>}'.
   * @return the meta object for class '<em>Sequence Diagram Options</em>'.
   */
  EClass getSequenceDiagramOptionsClass();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions <em>State Diagram Options</em>}'.
   * @return the meta object for class '<em>State Diagram Options</em>'.
   */
  EClass getStateDiagramOptionsClass();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions <em>Use Case Diagram Options</em>}'.
   * @return the meta object for class '<em>Use Case Diagram Options</em>'.
   */
  EClass getUseCaseDiagramOptionsClass();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions <em>Component Diagram Options</em>}'.
   * @return the meta object for class '<em>Component Diagram Options</em>'.
   */
  EClass getComponentDiagramOptionsClass();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions <em>Deployment Diagram Options</em>}'.
   * @return the meta object for class '<em>Deployment Diagram Options</em>'.
   */
  EClass getDeploymentDiagramOptionsClass();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.DatabaseDiagramOptions <em>Database Diagram Options</em>}'.
   * @return the meta object for class '<em>Database Diagram Options</em>'.
   */
  EClass getDatabaseDiagramOptionsClass();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions <em>Object Diagram Options</em>}'.
   * @return the meta object for class '<em>Object Diagram Options</em>'.
   */
  EClass getObjectDiagramOptionsClass();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions <em>Profile Diagram Options</em>}'.
   * @return the meta object for class '<em>Profile Diagram Options</em>'.
   */
  EClass getProfileDiagramOptionsClass();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions <em>Robustness Diagram Options</em>}'.
   * @return the meta object for class '<em>Robustness Diagram Options</em>'.
   */
  EClass getRobustnessDiagramOptionsClass();

  /**
   * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions <em>Collaboration Diagram Options</em>}'.
   * @return the meta object for class '<em>Collaboration Diagram Options</em>'.
   */
  EClass getCollaborationDiagramOptionsClass();

  /**
   * Get the composite structure diagram options class.
   * @return the meta object for class '<em>Composite Structure Diagram Options</em>'.
   */
  EClass getCompositeStructureDiagramOptionsClass();

  /**
   * Get the all diagram options.
   * @return the meta object for class '<em>All Model Elements Diagram Options</em>'.
   */
  EClass getAllModelElementsDiagramOptionsClass();

  //**************************************************************************
  // EEnum getter methods
  //**************************************************************************

  /*
   * Retrieve an enum stored in the package:
   *   <li>DiagramSaveOption
   */

  /**
   * Returns the meta object for enum '{@link com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption <em>Save Option</em>}'.
   * @return the meta object for enum '<em>Save Option</em>'.
   */
  EEnum getDiagramSaveOptionEnum();

  //**************************************************************************
  // Factory getter method
  //**************************************************************************

  /**
   * Returns the factory that created this package.
   * @return the factory that created this package.
   */
  OptionsFactory getOptionsFactory();
}
