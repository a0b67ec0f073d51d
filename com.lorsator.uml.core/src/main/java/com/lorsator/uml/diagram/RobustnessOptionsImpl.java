/*
 * Reflective EMF access for robustness diagram options over derived feature IDs 0 to 5. Boolean
 * and int features are boxed on reads and unboxed on writes. Any other ID goes to the dynamic
 * feature handlers. eIsSet and eUnset share the same defaults, so an unset feature reports as not
 * set.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class RobustnessOptionsImpl extends DiagramOptionsImpl implements RobustnessDiagramOptions {


/**
 * Gives the robustness options EClass, whose feature numbering the switches below follow.
 */
@Override
public EClass eStaticClass()
{return OptionsPackage.INSTANCE.getRobustnessDiagramOptionsClass();}


/**
 * IDs 0 and 5 return the shared Boolean constants, and ID 1 boxes the font size in a new Integer.
 */
@Override
public Object eGet(EStructuralFeature feature_, boolean flag) {
  switch (eDerivedStructuralFeatureID(feature_))
  {case 0:  return isShowLabels ()?Boolean.TRUE:Boolean.FALSE;
   case 1:  return new Integer (getFontSize());
   case 2:  return                              getSaveOption();
   case 3:  return                              getScope();
   case 4:  return                              getLayout();
   case 5:  return isShowPorts()?Boolean.TRUE:Boolean.FALSE;
   default: return eDynamicGet(feature_,flag);
  }
}

/**
 * IDs 0 and 5 count as set only when their flag is false, so true acts as the default. eUnset
 * writes true for both.
 */
@Override
public boolean eIsSet(EStructuralFeature feature_)
{switch (eDerivedStructuralFeatureID(feature_))
 {case 0:  return !interactive;
  case 1:  return level  !=defaultLevel;
  case 2:  return saveOption!=defaultSaveOption;
  case 3:  return showScope  !=defaultShowScope ;
  // A null default makes any non-null properties count as set; otherwise the values are compared
  // with equals.
  case 4:  return defaultProperties==null?properties!=null:!defaultProperties.equals(properties);
  case 5:  return !autoName;
  default: return eDynamicIsSet(feature_);
 }
}

/**
 * The object must have the type each case casts to. A null for IDs 0, 1 or 5 throws on unboxing.
 */
@Override
public void eSet(EStructuralFeature feature_, Object obj)
{switch (eDerivedStructuralFeatureID(feature_))
 {case 0:  setShowAttributes (                     ((Boolean)obj).booleanValue()      );return;
  case 1:  setFontSize       (                     ((Integer)obj).intValue()          );return;
  case 2:  setSaveOption     ((DiagramSaveOption)obj);                                  return;
  case 3:  setScope          ((ShowScope        )obj);                                  return;
  case 4:  removeOption      ((String)obj);  return;
  case 5:  setShowOperations (                     ((Boolean)obj).booleanValue()      );return;
  default: eDynamicSet(feature_,obj); return;
 }
}

/**
 * IDs 0 and 5 go back to true, which matches the defaults eIsSet assumes. The others take their
 * stored default fields.
 */
@Override
public void eUnset(EStructuralFeature feature_)
{switch (eDerivedStructuralFeatureID(feature_))
 {case 0: setShowAttributes (true);                                      return;
  case 1: setFontSize       (defaultLevel);                               return;
  case 2: setSaveOption     (defaultSaveOption);                          return;
  case 3: setScope          (defaultShowScope);                           return;
  case 4: removeOption      (defaultProperties);                          return;
  case 5: setShowOperations (true);                                       return;
  default: eDynamicUnset(feature_); return;
 }
}

}
