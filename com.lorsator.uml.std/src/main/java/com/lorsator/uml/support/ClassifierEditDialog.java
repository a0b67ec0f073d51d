/*
 * Sets up the edit dialog for a classifier. It always adds a stereotype tab, and adds a Javadoc
 * tab only when the edited element is a source Java type. It also hands the base dialog fixed
 * resource strings, fragment and diagram codes of 1, and a data holder built from the base
 * dialog's state.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;

public class ClassifierEditDialog 
  extends AbstractClassifierPropertiesDialog {
  
  public ClassifierEditDialog(final Shell shell, ClassifierEditModel model) {
    super(shell, model);
    addTab(new MultipleStereotypeTabItem(this, model));
    // The model element is cast to IType, so the edit model must wrap a JDT type or this
    // constructor throws.
    if (JavaModelHelper.isSourceElement((IType)model.getModelElement())) {
      addTab(new JavadocTabItem());
    }
  }

  @Override
  public String getDescription() {
    return UMLResources.getString(650);
  }
  @Override
  public String getWindowTitle() {
    return UMLResources.getString(880);
  }  
  @Override
  public String[] getStereotypeValues() {
    // stereotypeNames is split on comma plus space, so "a, b" gives {"a", "b"}, and a null value
    // passes through as null.
    return stereotypeNames == null ? null : stereotypeNames.split(", ");
  }
  @Override
  public int getFragmentType() {
    return 1;
  }
  @Override
  public int getDiagramType() {
    return 1;
  }
  @Override
  public String getDialogTitle() {
    return UMLResources.getString(649);
  }

  public String getContextId() {
    return null;
  }
  @Override
  public ModelDataHolder getModelHolder() {
    // A new holder is built on each call from the base dialog's builder, edit model and
    // properties, and modelBuilder must be an IClassifierBuilder for the cast to succeed.
    return new ClassifierDataHolder2((IClassifierBuilder)modelBuilder, getEditModel(), properties);
  }
}
