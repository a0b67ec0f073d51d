/*
 * Notepad edit model that adds a text feature to the note model and exposes all features through
 * EMF reflective access. The features are addressed by derived IDs 0 to 24, and IDs outside that
 * range go to the dynamic feature handlers. eGet, eIsSet, eSet and eUnset must agree on each ID.
 * setText is the single write path for the text: the reflective setter, the unset path and both
 * dialog methods all use it. Change notification and the cache reset therefore happen in one
 * place.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.TextInputDialog;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IWorkbench;

public class NotepadEditModelImpl extends NoteEditModelImpl implements NotepadEditModel
{
/**
 * Returns early when the new text equals the current text, so an unchanged edit sends no
 * notification and keeps the cache. The argument must not be null, because equals is called on it.
 */
@Override
public void setText(String text_)
{if(text_.equals(this.text)) return;
 String oldText=this.text; this.text=text_;
 // The notification is built only when EMF reports that listeners need it. It carries feature ID
 // 24, the same ID eGet uses for the text, with the old and new values.
 if(eNotificationRequired()) eNotify(new ENotificationImpl(this,Notification.SET,24,oldText,this.text));
 // Runs on every real change, whether or not a notification was sent.
 clearCache();
}


/**
 * Maps each derived feature ID to its getter. For IDs 4, 5 and 22, flag picks between the plain
 * getter (true) and the raw getter (false).
 */
@Override
public Object eGet(EStructuralFeature feature_, boolean flag)
{
 switch (eDerivedStructuralFeatureID(feature_))
  {
   case 0:  return                     (getParent ());
   case 1:  return                     (getChildren    ());
   case 2:  return                     (getLabels      ());
   case 3:  return                     (getLinks       ());
   case 4:  if(flag) return            (getSnapGuide   ());
            else     return            (getRawVerticalGuide   ());
   case 5:  if(flag) return            (getGuide   ());
            else     return            (getRawHorizontalGuide ());
   case 6:  return                     (getTitle   ());
   case 7:  return                     (getBackgroundRGB ());  
   case 8:  return                     (getForegroundRGB ());  
   case 9:  return                     (getCenter2     ());
   case 10: return                     (getPreferredSize  ());
   case 11: return                     (getFontInfo    ());
   // The long identifier is boxed, because reflective access returns objects.
   case 12: return new Long            (getIdentifier  ());
   // Booleans come back as the shared Boolean constants, not as new instances.
   case 13: return isVisible() ? Boolean.TRUE : Boolean.FALSE;
   case 14: return                     (getDisplayName ());
   case 15: return                     (getComment     ());
   case 16: return                     (getAttributes  ());
   case 17: return                     (getExtraProperties ());
   case 18: return                     (getState       ());
   case 19: return                     (getStyle       ());
   case 20: return                     (getStatus      ());
   case 21: return                     (getDiagramElements());
   case 22: if(flag) return            (getOwnerDiagram());
            else     return            (getRawLinkedModel());
   case 23: return isLocked  () ? Boolean.TRUE : Boolean.FALSE;
   case 24: return                     (getText        ());
   // IDs above 24, or ones the switch does not know, go to the dynamic feature storage.
   default: return                     (eDynamicGet(feature_,flag));
  }
}

/**
 * Reports whether a feature differs from its default. Most cases follow the form default==null ?
 * field!=null : !default.equals(field).
 */
@Override
public boolean eIsSet(EStructuralFeature feature_)
{
 switch (eDerivedStructuralFeatureID(feature_))
  {
   case 0:  return getParent           () != null              ;
   // List features count as set only when the list exists and holds at least one entry.
   case 1:  return children                 !=null && !children .isEmpty();
   case 2:  return outputs                  !=null && !outputs  .isEmpty();
   case 3:  return inputs                   !=null && !inputs   .isEmpty();
   case 4:  return verticalGuide           !=null                  ;
   case 5:  return horizontalGuide         !=null                  ;
   // The default here is the empty string, so any name other than "" counts as set, including
   // null.
   case 6:  return     ""                       ==null ?name         !=null :!   ""                    .equals(   name);
   case 7:  return defaultBackgroundRGB            ==null ?backgroundRGB         !=null :!defaultBackgroundRGB   .equals(backgroundRGB);
   case 8:  return defaultForegroundRGB            ==null ?foregroundRGB         !=null :!defaultForegroundRGB   .equals(foregroundRGB);
   case 9:  return defaultLocation                 ==null ?location         !=null :!defaultLocation        .equals(location       );
   case 10: return defaultSize                     ==null ?size         !=null :!defaultSize            .equals(size           );
   case 11: return defaultFontInfo                 ==null ?fontInfo         !=null :!defaultFontInfo        .equals(fontInfo       );
   // -1 marks an identifier as absent, which is the value that eUnset case 12 writes.
   case 12: return timestamp                        != -1L                 ;
   case 13: return viewFrozen                                   ;
   case 14: return defaultDisplayName              ==null ?displayName         !=null :!defaultDisplayName     .equals(displayName);
   case 15: return defaultStereotype               ==null ?stereotype         !=null :!defaultStereotype      .equals(stereotype     );
   case 16: return defaultTaggedValues             ==null ?taggedValues         !=null :!defaultTaggedValues    .equals(taggedValues     );
   case 17: return defaultLinks                    ==null ?links         !=null :!defaultLinks           .equals(links     );
   // State is compared by identity with its default, not with equals.
   case 18: return state                           != defaultState;
   case 19: return defaultSorter                   ==null ?viewSorter         !=null :!defaultSorter          .equals(viewSorter       );
   case 20: return defaultDescription              ==null ?description         !=null :!defaultDescription     .equals(description    );
   case 21: return referencingModels        !=null && !referencingModels.isEmpty();
   case 22: return linkedModel               !=null                  ;
   case 23: return autoLocated                                   ;
   // Text counts as set whenever it differs from DEFAULT_TEXT, which is the value eUnset case 24
   // restores.
   case 24: return DEFAULT_TEXT                     ==null ?text         !=null :!DEFAULT_TEXT           .equals(text);
   default: return eDynamicIsSet (feature_);
  }
}

/**
 * Each case casts the object to the type its setter expects. A value of the wrong type throws
 * ClassCastException, and a null for IDs 12 or 23 throws on unboxing.
 */
@Override
@SuppressWarnings("unchecked")
public void eSet(EStructuralFeature feature_, Object obj)
{
 switch (eDerivedStructuralFeatureID(feature_))
  {
   case 0:  setContainer        ((GraphicalEditModel )obj);                                         return;
   // List features are replaced as a whole: the live list is cleared and then filled from the
   // given collection. A null collection fails after the clear, leaving the list empty.
   case 1:  getChildren         ().clear(); getChildren        ().addAll((Collection)obj);          return;
   case 2:  getLabels           ().clear(); getLabels          ().addAll((Collection)obj);          return;
   case 3:  getLinks            ().clear(); getLinks           ().addAll((Collection)obj);          return;
   case 4:  setSnapGuide        ((Guide )obj);                                                      return;
   case 5:  setGuide        ((Guide )obj);                                                          return;
   case 6:  setTitle            ((String)obj);                                                      return;
   case 7:  setForeground       ((RGB   )obj);                                                      return;
   case 8:  setBackgroundRGB    ((RGB   )obj);                                                       return;
   case 9:  setLocation         ((Point      )obj);                                                 return;
   case 10: setPreferredSize         ((Dimension)obj);                                               return;
   case 11: setFontInfo         ((FontInfo   )obj);                                                 return;
   case 12: setIdentifier       (((Long)obj).longValue());                                          return;
   case 13: setVisible          (((Boolean)obj));                                                          return;
   case 14: getIntOption        ((String)obj);                                                      return;
   case 15: setComment          ((String)obj);                                                      return;
   case 16: setExtraProperties  ((Properties )obj);                                                 return;
   case 17: setProperties       ((Properties)obj);                                                  return;
   case 18: setState            ((EditModelState     )obj);                                         return;
   case 19: setStyle            ((ChainedComparator)obj);                                               return;
   case 20: setStatus           ((String )obj);                                                    return;
   case 21: getDiagramElements  ().clear(); getDiagramElements ().addAll ((Collection)obj); return;
   case 22: setOwner            ((GraphicalEditModel)obj);                                 return;
   case 23: setLocked            (((Boolean)obj).booleanValue());                              return;
   // Going through setText means a reflective set of the same text sends no notification.
   case 24: setText(            ((String)obj));                                                      return;
   default: eDynamicSet(feature_,obj); return;
  }
}

/**
 * Puts each feature back to a default value: lists are cleared, references are nulled and flags
 * are set to false.
 */
@Override
public void eUnset(EStructuralFeature feature_)
{
 switch (eDerivedStructuralFeatureID(feature_))
  {
   case 0:  setContainer        ((GraphicalEditModel) null);                                    return;
   case 1:  getChildren         ().clear();             return;
   case 2:  getLabels           ().clear();             return;
   case 3:  getLinks 			().clear();             return;
   case 4:  setSnapGuide        ((Guide  )null);        return;
   case 5:  setGuide        ((Guide  ) null);           return;
   case 6:  setTitle			("");        		   return;
   case 7:  setForeground       (defaultBackgroundRGB);        return;
   case 8:  setBackgroundRGB    (defaultForegroundRGB);         return;
   case 9:  setLocation 		(defaultLocation     );  return;
   case 10: setPreferredSize         (defaultSize         );          return;
   case 11: setFontInfo         (defaultFontInfo     );  return;
   // Writing -1 makes eIsSet case 12 report the identifier as not set.
   case 12: setIdentifier       (-1L);                  return;
   case 13: setVisible          (false);                             return;
   case 14: getIntOption        (defaultDisplayName);  return;
   case 15: setComment          (defaultStereotype  ); return;
   case 16: setExtraProperties  (defaultTaggedValues );   return;
   case 17: setProperties       (defaultLinks); return;
   case 18: setState            (defaultState   );      return;
   case 19: setStyle            (defaultSorter  );      return;
   case 20: setStatus           (defaultDescription );   return;
   case 21: getDiagramElements  ().clear();                     return;
   case 22: setOwner            ((GraphicalEditModel ) null);  return;
   case 23: setLocked            (false);                  return;
   // Restoring DEFAULT_TEXT makes eIsSet case 24 return false afterwards.
   case 24: setText		   (DEFAULT_TEXT);            return;
   default: eDynamicUnset(feature_); return;
  }
}



/**
 * Asks for new text in a dialog titled and labelled from resources 250 and 251. It returns true
 * only when the dialog closes with return code 0, after the entered text has gone through setText.
 * Any other close returns false and leaves the model unchanged.
 */
@Override
public boolean isConnectedTo(GraphicalEditModel em)
{IWorkbench workbench=UMLPlugin.getDefault().getWorkbench();
 TextInputDialog d=
 new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell()
                    ,UMLResources.getString(250)
                    ,UMLResources.getString(251));
 if(d.open()==0) {setText(d.getText()); return true;}
 return false;
}


/**
 * Opens the same dialog filled with the current text, read-only while isVisible() is true.
 * Accepting writes the text back through setText, so an unchanged text causes no notification.
 */
@Override
public void fireModelChanged()
{IWorkbench workbench=UMLPlugin.getDefault().getWorkbench();
 TextInputDialog d=
 new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell()
                    ,UMLResources.getString(250)
                    ,UMLResources.getString(251));
 d.setText(getText()); d.setReadOnly( isVisible());
 if(d.open()==0) setText(d.getText());
}

/**
 * Supplies the notepad EClass so reflective lookups use this model's feature IDs.
 */
@Override
public EClass eStaticClass()
{return EditmodelPackage.eINSTANCE.getNotepadEditModel();
}
}
