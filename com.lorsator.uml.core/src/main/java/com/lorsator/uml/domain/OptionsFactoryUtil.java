/*
 * Static helpers that build and convert diagram option objects. Every new instance comes from
 * OptionsFactory.INSTANCE and is then filled in one of three ways: with fixed defaults through
 * setDefaultDiagramOptions, with UMLPreferences values for class diagrams, or by copyFrom from
 * existing options. Class diagrams also carry wire flags, which getDecorationLabel turns into a
 * short tag string and setWireOptions reads back from one, using the three tag characters declared
 * here. Eleven of the fourteen diagram kinds have both a defaults factory and a copying factory;
 * composite structure, profile and robustness have only the defaults form.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.AllModelElementsDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CompositeStructureDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

public class OptionsFactoryUtil
{
  /**
   * Mutable statics shared by every caller of this class; changing them affects all later readers.
   */
  public static int defaultLevel = 1;
  public static ShowScope defaultShowOptions = ShowScope.IN_PROJECT;

  /**
   * The same three characters are written by getDecorationLabel and read by setWireOptions, so
   * changing one tag changes both the stored format and the parser.
   */
  public static final char ASSOCIATION_TAG = 'a';
  public static final char DEPENDENCE_TAG = 'd';
  public static final char INHERITANCE_TAG = 'i';
  
  /**
   * Appends a tag for each wire kind the flags support, always in the order association,
   * inheritance, dependence. For example, flags with association and dependence give "ad", and
   * flags with none give an empty string.
   */
  public static String getDecorationLabel(ClassDiagramOptions options)
  {    
    StringBuffer decorationLabel = new StringBuffer();
    
    int nWireOptions = options.getWireOptions();
    if (WireShowOption.supportsAssociation(nWireOptions))
    {
      decorationLabel.append(ASSOCIATION_TAG);
    }
    if (WireShowOption.supportsInheritance(nWireOptions))
    {
      decorationLabel.append(INHERITANCE_TAG);
    }
    if (WireShowOption.supportsDependance(nWireOptions))
    {
      decorationLabel.append(DEPENDENCE_TAG);
    }
    return decorationLabel.toString();
  }
  
  /**
   * Base defaults for every no-argument factory: user save, attributes shown, font size 0. Callers
   * that want other values must set them after this call, because it overwrites those three
   * settings.
   */
  public static void setDefaultDiagramOptions(DiagramOptions options)
  {   
  	options.setSaveOption(DiagramSaveOption.USER_SAVE);    
    options.setShowAttributes(true);
    options.setFontSize(0);
  }

  /**
   * Same as the defaults above, except that the font size is taken from the class diagram level
   * preference instead of 0.
   */
  public static void setExplorerDiagramOptions(DiagramOptions options)
  {
  	options.setSaveOption(DiagramSaveOption.USER_SAVE);    
    options.setShowAttributes(true);
    options.setFontSize(UMLPreferences.getClassDiagramLevel());
  }
  
  /**
   * Reads a tag string such as the one getDecorationLabel writes. The order of tags does not
   * matter and repeats are harmless because the bits are ORed. For example, "ad" gives 2|4 = 6,
   * "da" also gives 6, and the empty string gives 0. A null string throws NullPointerException at
   * length().
   */
  public static void setWireOptions(ClassDiagramOptions options, String strWireOption)
  {
    // bit flags: association 2, inheritance 1, dependence 4; parsing stops at the first unknown tag
    int nWireOption = 0;
    for (int i = 0; i < strWireOption.length(); i++)
    {
      char character = strWireOption.charAt(i);
      if ( character == ASSOCIATION_TAG)
      {
        nWireOption |= 2;
      }
      else if ( character == INHERITANCE_TAG)
      {
        nWireOption |= 1;
      }
      else if ( character == DEPENDENCE_TAG)
      {
        nWireOption |= 4;
      }
      else
      {
        // Unknown characters end the scan without an error, so "axd" keeps only the association
        // bit, giving 2.
        break;
      }
    }
    // The combined flags are stored through setWireOptions.
    options.setWireOptions(nWireOption);    
  }  
  
  /*
   *** Convert between diagrams options classes in UI
   */
  
  public static CollaborationDiagramOptions convertToCollaboration(DiagramOptions diagramOptions)
  {
      CollaborationDiagramOptions options = OptionsFactory.INSTANCE.createCollaborationDiagramOptions();
      options.copyFrom(diagramOptions);
      return options;
  }
  
  /**
   * The sequence counterpart of the conversion above, using the same create-then-copyFrom steps.
   */
  public static SequenceDiagramOptions convertToSequence(DiagramOptions diagramOptions)
  {
      SequenceDiagramOptions options = OptionsFactory.INSTANCE.createSequenceDiagramOptions();
      options.copyFrom(diagramOptions);
      return options;
  }
  
  
  /*
   *** Factory methods combining factory-created instances with default
   *** or preference-based options, or copying from existing options.
   */
  
  public static ActivityDiagramOptions createActivityDiagramOptions()
  {
      ActivityDiagramOptions options = OptionsFactory.INSTANCE.createActivityDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  /**
   * Each one-argument factory below of the same type creates a fresh instance and fills it by
   * copyFrom from the given options, without applying defaults first.
   */
  public static ActivityDiagramOptions createActivityDiagramOptions(ActivityDiagramOptions activityDiagramOptions)
  {
      ActivityDiagramOptions options = OptionsFactory.INSTANCE.createActivityDiagramOptions();
      options.copyFrom(activityDiagramOptions);
      return options;
  }
  
  /**
   * Defaults are applied first and the preference values then overwrite showAttributes, fontSize
   * and saveOption. Reversing the order would let the defaults undo the preferences, for example
   * resetting the font size to 0.
   */
  public static ClassDiagramOptions createClassDiagramOptions()
  {    
    ClassDiagramOptions options = OptionsFactory.INSTANCE.createClassDiagramOptions();
    setDefaultDiagramOptions(options);
    options.setWireOptions(UMLPreferences.getReverseShowWireOption());
    options.setShowAttributes(UMLPreferences.showReverseClassifierImporter());
    options.setFontSize(UMLPreferences.getClassDiagramLevel());
    options.setScope(ShowScope.fromLiteral(UMLPreferences.getClassDiagramScope()));
    // With dynamic save on, the result is USER_SAVE, the same value the defaults set; with it off,
    // the result is CREATED_SAVE.
    options.setSaveOption(UMLPreferences.isDiagramDynamicSave()? DiagramSaveOption.USER_SAVE: DiagramSaveOption.CREATED_SAVE);

  	return options;
  }
    
  /**
   * Accepts any diagram options as the parent, so a class diagram can be derived from another
   * diagram kind.
   */
  public static ClassDiagramOptions createClassDiagramOptions(DiagramOptions parentOptions)
  {   
      ClassDiagramOptions options = OptionsFactory.INSTANCE.createClassDiagramOptions();
      options.copyFrom(parentOptions);
      // Wire flags exist only on class diagram options, so they are copied explicitly only when
      // the parent has them; otherwise the new instance keeps whatever the factory gave it.
      if ( parentOptions instanceof ClassDiagramOptions )
      {
        options.setWireOptions(((ClassDiagramOptions) parentOptions).getWireOptions());
      }
      return options;
  }
  
  public static CollaborationDiagramOptions createCollaborationDiagramOptions()
  {
      CollaborationDiagramOptions options = OptionsFactory.INSTANCE.createCollaborationDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  public static CollaborationDiagramOptions createCollaborationDiagramOptions(CollaborationDiagramOptions collaborationDiagramOptions)
  {
      CollaborationDiagramOptions options = OptionsFactory.INSTANCE.createCollaborationDiagramOptions();
      options.copyFrom(collaborationDiagramOptions);
      return options;  
  }
    
  public static ComponentDiagramOptions createComponentDiagramOptions()
  {
      ComponentDiagramOptions options = OptionsFactory.INSTANCE.createComponentDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  /**
   * Only a defaults factory exists for this kind; a copy would have to use copyFrom directly.
   */
  public static CompositeStructureDiagramOptions createCompositeStructureDiagramOptions()
  {
      CompositeStructureDiagramOptions options = OptionsFactory.INSTANCE.createCompositeStructureDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }

  public static ComponentDiagramOptions createComponentDiagramOptions(ComponentDiagramOptions componentDiagramOptions)
  {
      ComponentDiagramOptions options = OptionsFactory.INSTANCE.createComponentDiagramOptions();
      options.copyFrom(componentDiagramOptions);
      return options;
  }
  
  public static DatabaseDiagramOptions createDatabaseDiagramOptions()
  {
      DatabaseDiagramOptions options = OptionsFactory.INSTANCE.createDatabaseDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  public static DatabaseDiagramOptions createDatabaseDiagramOptions(DatabaseDiagramOptions databaseDiagramOptions)
  {
      DatabaseDiagramOptions options = OptionsFactory.INSTANCE.createDatabaseDiagramOptions();
      options.copyFrom(databaseDiagramOptions);
      return options;
  }
  
  public static DeploymentDiagramOptions createDeploymentDiagramOptions()
  {
      DeploymentDiagramOptions options = OptionsFactory.INSTANCE.createDeploymentDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  public static DeploymentDiagramOptions createDeploymentDiagramOptions(DeploymentDiagramOptions deploymentDiagramOptions)
  {
      DeploymentDiagramOptions options = OptionsFactory.INSTANCE.createDeploymentDiagramOptions();
      options.copyFrom(deploymentDiagramOptions);
      return options;
  }
  
  public static ObjectDiagramOptions createObjectDiagramOptions()
  {
      ObjectDiagramOptions options = OptionsFactory.INSTANCE.createObjectDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  public static ObjectDiagramOptions createObjectDiagramOptions(ObjectDiagramOptions objectDiagramOptions)
  {
      ObjectDiagramOptions options = OptionsFactory.INSTANCE.createObjectDiagramOptions();
      options.copyFrom(objectDiagramOptions);
      return options;
  }
  
  /**
   * Profile and robustness options, like composite structure, have only this defaults form.
   */
  public static ProfileDiagramOptions createProfileDiagramOptions()
  {
      ProfileDiagramOptions options = OptionsFactory.INSTANCE.createProfileDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  public static RobustnessDiagramOptions createRobustnessDiagramOptions()
  {
      RobustnessDiagramOptions options = OptionsFactory.INSTANCE.createRobustnessDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  public static SequenceDiagramOptions createSequenceDiagramOptions()
  {
      SequenceDiagramOptions options = OptionsFactory.INSTANCE.createSequenceDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;    
  }
  
  public static SequenceDiagramOptions createSequenceDiagramOptions(SequenceDiagramOptions sequenceDiagramOptions)
  {
      SequenceDiagramOptions options = OptionsFactory.INSTANCE.createSequenceDiagramOptions();
      options.copyFrom(sequenceDiagramOptions);
      return options;
  }
  
  public static StateDiagramOptions createStateDiagramOptions()
  {
      StateDiagramOptions options = OptionsFactory.INSTANCE.createStateDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  public static StateDiagramOptions createStateDiagramOptions(StateDiagramOptions stateDiagramOptions)
  {
      StateDiagramOptions options = OptionsFactory.INSTANCE.createStateDiagramOptions();
      options.copyFrom(stateDiagramOptions);
      return options;
  }
  
  public static UseCaseDiagramOptions createUseCaseDiagramOptions()
  {
      UseCaseDiagramOptions options = OptionsFactory.INSTANCE.createUseCaseDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  public static UseCaseDiagramOptions createUseCaseDiagramOptions(UseCaseDiagramOptions useCaseDiagramOptions)
  {
      UseCaseDiagramOptions options = OptionsFactory.INSTANCE.createUseCaseDiagramOptions();
      options.copyFrom(useCaseDiagramOptions);
      return options;
  }
  

  /**
   * Same pattern as the other kinds: the defaults form here and a copyFrom form next.
   */
  public static AllModelElementsDiagramOptions createAllModelElementsDiagramOptions()
  {
      AllModelElementsDiagramOptions options = OptionsFactory.INSTANCE.createAllModelElementsDiagramOptions();
      setDefaultDiagramOptions(options);
      return options;
  }
  
  public static AllModelElementsDiagramOptions createAllModelElementsDiagramOptions(AllModelElementsDiagramOptions allModelElementsDiagramOptions)
  {
      AllModelElementsDiagramOptions options = OptionsFactory.INSTANCE.createAllModelElementsDiagramOptions();
      options.copyFrom(allModelElementsDiagramOptions);
      return options;
  }
  
  
}
