package com.pelteno.uml2.model;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>State</b></em>'.
 * 
 */
public class UMLModelManagerState
    extends AbstractEnumerator
{

  /**
   * The '<em><b>Runtime</b></em>' literal value.
   */
  public static final int RUNTIME = 0;

  /**
   * The '<em><b>Runtime</b></em>' literal object.
   */
  public static final UMLModelManagerState RUNTIME_LITERAL = new UMLModelManagerState(RUNTIME, "Runtime");

  /**
   * The '<em><b>Refactoring</b></em>' literal value.
   */
  public static final int REFACTORING = 1;

  /**
   * The '<em><b>Refactoring</b></em>' literal object.
   */
  public static final UMLModelManagerState REFACTORING_LITERAL = new UMLModelManagerState(REFACTORING, "Refactoring");

  /**
   * The '<em><b>Diagram loading</b></em>' literal value.
   */
  public static final int DIAGRAM_LOADING = 2;

  /**
   * The '<em><b>Diagram loading</b></em>' literal object.
   */
  public static final UMLModelManagerState DIAGRAM_LOADING_LITERAL = new UMLModelManagerState(DIAGRAM_LOADING, "Diagram loading");

  /**
   * The '<em><b>Model export</b></em>' literal value.
   */
  public static final int MODEL_EXPORTING = 3;

  /**
   * The '<em><b>Model export</b></em>' literal object.
   */
  public static final UMLModelManagerState MODEL_EXPORTING_LITERAL = new UMLModelManagerState(MODEL_EXPORTING, "Model export");

  /**
   * The '<em><b>Model reverse</b></em>' literal value.
   */
  public static final int MODEL_REVERSE = 4;

  /**
   * The '<em><b>Model reverse</b></em>' literal object.
   */
  public static final UMLModelManagerState MODEL_REVERSE_LITERAL = new UMLModelManagerState(MODEL_REVERSE, "Model reverse");

  /**
   * Private, so the five literals above are the only instances built through this class. Their int
   * values run from 0 (RUNTIME) to 4 (MODEL_REVERSE).
   */
  private UMLModelManagerState(int value, String name) {
    // AbstractEnumerator stores both parts. For example, REFACTORING_LITERAL gives getValue() 1
    // and getName() "Refactoring". Keep each int constant equal to the value passed to its
    // literal.
    super(value, name);
  }

}
