/*
 * Declares boolean queries about a diagram's display and save options on top of DiagramDelegate;
 * it holds no state of its own.
 */
package com.lorsator.uml.diagram;

public interface DiagramOptionsView extends DiagramDelegate {
    boolean isAutoName();

    boolean isSaveOptionI();

    boolean isSaveOptionHorJ();

    boolean isSaveOptionF();

    boolean isShowFullName();

    boolean isShowStereotype();

    boolean isShowAttributes();

    boolean isShowOperations();

    boolean isShowParameters();
}
