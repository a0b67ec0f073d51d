/*
 * Declares the callback used for diagram editing: type, end and literal maps, attribute, operation
 * and association lists, state, kind and validity, plus reset, monitored execute and applyTo on a
 * target diagram, with mode constants 0 to 2.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public interface DiagramEditCallback {
    int MODE_CREATE = 0;

    int MODE_EDIT = 1;

    int MODE_VIEW = 2;

    Map getTypeMap();

    Map getEndMap();

    List getAttributes();

    List getOperations();

    List getAssociations();

    Map getLiteralMap();

    int getState();

    void reset();

    void execute(IProgressMonitor monitor);

    void applyTo(DiagramEditModel target);

    int getKind();

    boolean isValid();
}
