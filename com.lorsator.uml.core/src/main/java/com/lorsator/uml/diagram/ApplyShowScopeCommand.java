/*
 * Adds classifiers to the diagram by name under a show scope by delegating to the classifier
 * delegate, which records the edit models it adds. Undo pops each recorded model off the
 * recorder's stack and calls onActivate on it, so it relies on runCommandBody having filled that
 * stack first.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import java.util.Stack;

public class ApplyShowScopeCommand extends DiagramAbstractCommand
{
  /**
   * Shared by runCommandBody, which fills it, and undo, which drains it.
   */
  private InheritanceStateImpl recorder = new InheritanceStateImpl();
  private String scopeName;
  private UML2DelegateClassifier classifier;

  public ApplyShowScopeCommand(UML2DelegateClassifier clazz, String scopeName)
  {
    classifier = clazz;
    this.scopeName = scopeName;
    setLabel(UMLResources.getMessage(209));
  }

  @Override
  public void undo()
  {
    Stack models = recorder.getAddEditModels();
    while (!models.empty())
    {
      GraphicalEditModel model = (GraphicalEditModel)models.pop();
      model.onActivate();
    }
    models.removeAllElements();
  }

  @Override
  public void runCommandBody()
  {
      classifier.addClassifierByName(scopeName, recorder, ShowScope.fromValue(1));
  }
}
