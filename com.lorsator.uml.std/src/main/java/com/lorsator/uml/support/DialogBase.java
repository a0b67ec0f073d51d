/*
 * Base for tabbed properties dialogs of model elements. It keeps a registry of tab items, builds
 * them into an SWT TabFolder, shows only the tabs that apply to the element's stereotypes, and
 * decides when OK is enabled. initFromModel reads the stereotype string and properties, and a
 * subclass registers the stereotype tab and any fixed tabs. Then createDialogArea, or one of the
 * createTabArea variants, loads profile tabs, creates widgets and rebuilds the optional tabs.
 * Every tab edit reaches the inner notifier, which runs validate, re-reads the other visible tabs
 * and sets the message and OK state. On OK the selected tab is saved and completeEditing, when the
 * static completion mode is on, saves every visible tab and writes changed properties back to the
 * edit model.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.std.external.profile.ProfileFragment;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.AbstractExtensionTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.TaggedValuesTabItem;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.InternalActivity;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;
import com.lorsator.uml.ui.properties.sections.AttributeSpecificSection;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.builders.IModelBuilder;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public abstract class DialogBase extends LorsatorTitleAreaDialog implements IModelElementPropertiesDialog
{
    /**
     * Base for a dialog's stereotype tab. It keeps a back-reference to its dialog and reaches the
     * dialog's private state through the static accessors, so a subclass can change the stereotype
     * string and have the optional tabs rebuilt from it.
     */
    public static abstract class StereotypeTabItem extends AbstractExtensionTabItem
    {
        public StereotypeTabItem(com.lorsator.uml.support.DialogBase container)
        {
            this.container = container;
        }
        @Override
        public String getAssociatedStereotype()
        {
	           // Null means bound to no stereotype, so STEREOTYPE_ORDER sorts this tab ahead of
	           // bound tabs; rebuildTabs skips it for dialog kinds 1 and 2 because it is a fixed
	           // tab there.
	           return null;
        }
        @Override
        public void beforeCompletion()
        {
        }
        @Override
        public void dispose()
        {
	           // Drops the back-reference when close disposes the tabs; the container helpers
	           // below dereference it, so calling them after disposal throws NullPointerException.
	           container = null;
        }
        public void setContainerStereotype(String stereotype)
        {
            // Only stores the string; the set of shown tabs does not change until enableTabs or
            // another rebuild runs.
            com.lorsator.uml.support.DialogBase.setStereotypeString(container, stereotype);
        }
        public String getContainerSterotype()
        {
	           return com.lorsator.uml.support.DialogBase.getStereotypeString(container);
        }
        public SchemaEditModel getModel()
        {
	           return com.lorsator.uml.support.DialogBase.getEditModelOf(container);
        }
        public String[] getStereotypeValues()
        {
	           return container.getStereotypeValues();
        }
        /**
         * Null becomes the empty string before the rebuild, and the result is true in every case.
         * The given string, not the stored one, drives the rebuild, and nothing is rebuilt until
         * the dialog is initialized.
         */
        public boolean enableTabs(String stereotype)
        {
	           if(null == stereotype)
                stereotype = "";
	           boolean success = true;
	           if(success)
	           {
	               com.lorsator.uml.support.DialogBase.rebuildTabsWith(container, stereotype);
	           }
	           return success;
        }
        public com.lorsator.uml.support.DialogBase container;
    }
    /**
     * The flag is static, so every dialog in the process shares it; openEditor turns it on and
     * nothing in this class turns it off. completeEditing saves the tabs only while it is on.
     */
    public static boolean isCompletionMode()
    {
	       return completionMode;
    }
    public static void setCompletionMode(boolean completionMode)
    {
	       com.lorsator.uml.support.DialogBase.completionMode = completionMode;
    }
    /**
     * Only dialogs of kind 1 that are neither generalization nor enumeration dialogs get a tagged
     * values tab, registered as a fixed tab. The style bit SWT.RESIZE makes the shell
     * resizable.
     */
    public DialogBase(Shell shell, IProject project, int dialogKind)
    {
	       super(shell);
	       initialized = false;
	       properties = new Properties();
	       notifier = new NotifierImpl();
	       status = Status.OK_STATUS;
	       visibleTabs = new ArrayList();
	       tabWidgets = new ArrayList();
	       allTabs = new ArrayList();
	       orderedTabs = new ArrayList();
	       savedProperties = new Properties();
	       stereotypeString = "";
	       this.dialogKind = dialogKind;
	       setShellStyle(getShellStyle() | SWT.RESIZE);
	       this.project = project;
	       if(!(this instanceof GeneralizationDialog) && dialogKind == 1 && !(this instanceof EnumerationDialog))
	       {
	           taggedValuesTab = new TaggedValuesTabItem();
	           allTabs.add(taggedValuesTab);
	           orderedTabs.add(taggedValuesTab);
	       }
    }
    /**
     * Leaves dialogKind at 0. No tagged values tab is added, setStereotypeTab appends the
     * stereotype tab instead of putting it first, and rebuildTabs catches fixed tabs only by id:
     * the stereotype tab is in allTabs, but its id is already in visibleTabs, so no second widget
     * is made for it.
     */
    public DialogBase(Shell shell, IProject project)
    {
	       super(shell);
	       initialized = false;
	       properties = new Properties();
	       notifier = new NotifierImpl();
	       status = Status.OK_STATUS;
	       visibleTabs = new ArrayList();
	       tabWidgets = new ArrayList();
	       allTabs = new ArrayList();
	       orderedTabs = new ArrayList();
	       savedProperties = new Properties();
	       stereotypeString = "";
	       setShellStyle(getShellStyle() | SWT.RESIZE);
	       this.project = project;
    }
    /**
     * Dialog editing an element through its model builder; the project is the builder's.
     */
    public DialogBase(Shell shell, IModelBuilder modelBuilder)
    {
	       // Delegates to the kind-less constructor, so such dialogs have dialogKind 0 and load
	       // the profiles registered for kind 0.
	       this(shell, modelBuilder.getProject());
	       this.modelBuilder = modelBuilder;
    }
    /**
     * Must run before the tab area is built, because the rebuild there filters the optional tabs
     * by the stereotype string read here.
     */
    public void initFromModel(SchemaEditModel editModel)
    {
	       this.editModel = editModel;
	       // A component generalization keeps the empty stereotype string and the fresh Properties
	       // set up by the constructor.
	       if(editModel instanceof ComponentGeneralizationEditModel)
	           return;
	       // The represented element is used first, then the parent model's element; only when
	       // both are missing is the stereotype string taken from the model's comment.
	       Element element = (Element)editModel.getRepresentedElement();
	       if(null == element)
	           element = editModel.getParentModel().getUmlElement();
	       String stereotype = null;
	       if(null == element)
	           stereotype = editModel.getComment();
	       else
	           stereotype = StereotypeHelper.getStereotypeNamesAsString(getProject(), element);
	       if(null == stereotype)
	           stereotype = "";
	       stereotypeString = stereotype;
	       properties = editModel.getProperties();
	       // This snapshot lets completeEditing write the properties back only when they differ
	       // from what was read here.
	       savedProperties = (Properties)properties.clone();
    }
    public void setDirtyCheckDisabled(boolean dirtyCheckDisabled)
    {
	       // Sets a static flag, so it affects every dialog and not just this one; while it is
	       // set, the notifier no longer requires unsaved changes before it enables OK.
	       com.lorsator.uml.support.DialogBase.dirtyCheckDisabled = dirtyCheckDisabled;
    }
    public static boolean isDirtyCheckDisabled()
    {
	       return dirtyCheckDisabled;
    }
    /**
     * A change made to the element outside the dialog is an unsaved change, so OK is enabled.
     */
    public void markDirty()
    {
	       // Id 0 is the JFace OK button id; getButton gives null before the buttons exist, which
	       // the check covers.
	       Button button = getDialogButton(this, 0);
	       if(button != null)
	           button.setEnabled(true);
    }
    /**
     * Whether the dialog creates a new element rather than editing an existing one.
     */
    public void setNew(boolean isNew)
    {
	       this.isNew = isNew;
    }
    public boolean isNew()
    {
	       return isNew;
    }
    public SchemaEditModel getEditModel()
    {
	       return editModel;
    }
    /**
     * Tabs added here go into allTabs only, so they are optional and shown only when rebuildTabs
     * finds their stereotype applicable. addTab also puts a tab into orderedTabs, which makes it
     * fixed and always counted among the visible tabs.
     */
    public void addTabs(ExtensionTabItem tabItems[])
    {
	       for(int i = 0; i < tabItems.length; i++)
	           addTabItem(tabItems[i], false);
    }
    public void addTab(ExtensionTabItem tabItem)
    {
	       addTabItem(tabItem, true);
    }
    /**
     * May be called only once, with a non-null tab, and before the tabs are created; createTabs
     * throws without it. For kind 1 the tab goes first, ahead of the tagged values tab from the
     * constructor, so createTabs makes it the first tab of the folder.
     */
    public void setStereotypeTab(StereotypeTabItem stereotypeTabItem)
    {
	       if(null == stereotypeTabItem)
	           throw new IllegalArgumentException("null argument is not allowed");
	       if(null != stereotypeTab)
	           throw new IllegalStateException("The stereotype is already set.");
	       stereotypeTab = stereotypeTabItem;
	       allTabs.add(stereotypeTab);
	       if(dialogKind == 1)
	           orderedTabs.add(0, stereotypeTab);
	       else
	           orderedTabs.add(stereotypeTab);
    }
    @Override
    public boolean close()
    {
	       // Cleanup happens only when the shell actually closed. Every tab in allTabs is disposed
	       // and most lists are set to null, so the dialog cannot be rebuilt or reopened
	       // afterwards; orderedTabs is left as it is.
	       boolean success = super.close();
	       if(success)
	       {
	           Iterator iter = allTabs.iterator();
	           do
	           {
	               if(!iter.hasNext())
	                   break;
	               ExtensionTabItem tab = (ExtensionTabItem)iter.next();
	               tab.dispose();
	           } while(true);
	           tabWidgets.clear();
	           tabWidgets = null;
	           visibleTabs.clear();
	           visibleTabs = null;
	           allTabs.clear();
	           allTabs = null;
	           savedProperties = null;
	           currentTab = null;
	           stereotypeTab = null;
	           tabFolder.dispose();
	       }
	       return success;
    }
    public int openEditor()
    {
	       // Turns on the shared completion mode before opening, so the completeEditing call made
	       // by okPressed saves every visible tab.
	       setCompletionMode(true);
	       return open();
    }
    public abstract ModelDataHolder getModelHolder();
    public void setErrorStatus(String message)
    {
	       // The status is only returned through validate, which
	       // resets it first.
	       status = new Status(IStatus.ERROR, "com.lorsator.uml.core", 1, message, null);
    }
    public abstract String getDescription();
    public void clearStatus()
    {
	       status = Status.OK_STATUS;
    }
    public IProject getProject()
    {
	       return project;
    }
    public boolean isReadOnly()
    {
	       // The checks run in order. A non-editable model makes the dialog read-only first; a
	       // model with status "UML" is editable even if the builder is read-only; only otherwise
	       // does the builder decide. With no model and no builder the result is false.
	       if(null != editModel && !editModel.isEditable())
	           return true;
	       if(null != editModel && null != editModel.getStatus() && editModel.getStatus().equals("UML"))
	           return false;
	       if(null != modelBuilder && modelBuilder.isReadOnly())
	           return true;
	       else
	           return false;
    }
    public abstract String getWindowTitle();
    public abstract String getDialogTitle();
    public void setWarningStatus(String message)
    {
	       status = new Status(IStatus.WARNING, "com.lorsator.uml.core", 1, message, null);
    }
    public boolean completeEditing(IProgressMonitor monitor)
    {
	       if(isCompletionMode() && null != tabFolder)
	       {
	           ExtensionTabItem tab;
	           // The update part of the loop runs after the body, so each tab is saved only after
	           // its error check and beforeCompletion. An error on a later tab throws after the
	           // earlier tabs were already saved.
	           for(Iterator iter = visibleTabs.iterator(); iter.hasNext(); tab.save())
	           {
	               tab = (ExtensionTabItem)iter.next();
	               if(tab.canPerformCompletion().getSeverity() == IStatus.ERROR)
	                   throw new IllegalStateException("Tab is in error state.");
	               tab.beforeCompletion();
	           }
	           // The properties are written back only when they differ from the snapshot taken in
	           // initFromModel and an edit model exists.
	           if(!savedProperties.equals(properties) && null != editModel)
	               editModel.setProperties((Properties)properties.clone());
	           getSelectedTab();
	           return true;
	       }
	       if(editModel instanceof AttributeEditModel)
	       {
	           // Outside completion mode an attribute takes its name from the static name field of
	           // AttributeSpecificSection, which must exist at this point, as the section does on Enter.
	           editModel.setItemName(AttributeSpecificSection.nameText.getText());
	           editModel.fireModelChanged();
	           editModel.refresh4();
	       }
	       return true;
    }
    /**
     * Whether the dialog's own validation, or one of the visible tabs, reports an error; the same
     * checks that keep OK disabled when a tab changes.
     */
    public boolean hasErrors()
    {
	       if(validate().getSeverity() == IStatus.ERROR)
	           return true;
	       for(Iterator iter = visibleTabs.iterator(); iter.hasNext();)
	           if(((ExtensionTabItem)iter.next()).canPerformCompletion().getSeverity() == IStatus.ERROR)
		              return true;
	       return false;
    }
    /**
     * Final so that the reset-then-hook order holds: the status returns to OK, onValidate may set
     * it through setErrorStatus or setWarningStatus, and the last of those calls wins.
     */
    public final IStatus validate()
    {
	       clearStatus();
	       onValidate();
	       return status;
    }
    public abstract String[] getStereotypeValues();
    public abstract int getFragmentType();
    public abstract int getDiagramType();
    /**
     * Hook for subclass validation; leaving it empty keeps the status OK.
     */
    public void onValidate()
    {
    }
    @Override
    public Control createContents(Composite parent)
    {
	       // The first hasChanged runs here, after the super call has built the buttons, so the
	       // initial message and OK state get set. Its null source makes it re-read every visible
	       // tab.
	       Control control = super.createContents(parent);
	       onContentsCreated();
	       notifier.hasChanged(null);
	       return control;
    }
    public void onContentsCreated()
    {
    }
    public void onCreate()
    {
    }
    @Override
    public Control createDialogArea(Composite parent)
    {
	       // Profile tabs are loaded before createTabs so they are already in allTabs when it
	       // sorts them. initialized is still false during createTabs, so its rebuild does
	       // nothing; the rebuild after the flag is set creates the optional tab widgets.
	       Composite composite = (Composite)super.createDialogArea(parent);
	       tabFolder = new TabFolder(composite, SWT.NONE);
	       tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
	       loadProfiles();
	       createTabs(tabFolder);
	       setTitle(getDialogTitle());
	       setMessage(getDescription());
	       // The stereotype tab is read first; createTabs has already thrown if there is none.
	       currentTab = stereotypeTab;
	       currentTab.read();
	       initialized = true;
	       rebuildTabs(stereotypeString);
	       // On a tab switch, the tab being left is saved before the new selection becomes
	       // current. The new tab is then read, and everything is revalidated with it as the
	       // source, so it is not read a second time.
	       tabFolder.addSelectionListener(new SelectionAdapter() {

	           public void widgetSelected(SelectionEvent e)
	           {
		              if(!isInitialized(DialogBase.this))
			                 return;
	               if(getCurrentTab(DialogBase.this) != null)
		                 getCurrentTab(DialogBase.this).save();
		              setCurrentTab(DialogBase.this, getSelectedTabOf(DialogBase.this));
		              refreshCurrentTab();
		              notifier.hasChanged(getCurrentTab(DialogBase.this));
	           }

    }
);
	       // When the static updating flag is set, the folder opens on its third tab, and the flag
	       // is cleared so later dialogs open on their default tab.
	       if(NotepadEditPart.isUpdating())
	       {
	           tabFolder.setSelection(2);
	           NotepadEditPart.setUpdating(false);
	       }
	       getShell().setText(getWindowTitle());
	       return composite;
    }
    /**
     * Embeds the tabs into a folder owned by the caller. The tagged values tab is dropped from
     * both lists, and createTabs is not called: fixed tabs are placed into visibleTabs by
     * rebuildTabs but get no widget here, and modelHolder and dataHolder keep whatever they held
     * before.
     */
    public Control createTabArea(Composite parent, TabFolder tabFolder, boolean readMode)
    {
	       this.tabFolder = tabFolder;
	       orderedTabs.remove(taggedValuesTab);
	       allTabs.remove(taggedValuesTab);
	       Composite composite = (Composite)super.createDialogArea(parent);
	       loadProfiles();
	       setTitle(getDialogTitle());
	       setMessage(getDescription());
	       // readMode requires setStereotypeTab to have been called, since the stereotype tab is
	       // read directly.
	       if(readMode)
	       {
	           currentTab = stereotypeTab;
	           currentTab.read();
	       }
	       initialized = true;
	       rebuildTabs(stereotypeString);
	       // Like the one in createDialogArea, this listener saves the tab being left before switching,
	       // then re-reads the selected tab and revalidates.
	       tabFolder.addSelectionListener(new SelectionAdapter() {

	           public void widgetSelected(SelectionEvent e)
	           {
		              if(!isInitialized(DialogBase.this))
			                 return;
	               if(getCurrentTab(DialogBase.this) != null)
		                 getCurrentTab(DialogBase.this).save();
		              setCurrentTab(DialogBase.this, getSelectedTabOf(DialogBase.this));
		              refreshCurrentTab();
		              notifier.hasChanged(getCurrentTab(DialogBase.this));
	           }

    }
);
	       getShell().setText(getWindowTitle());
	       return composite;
    }
    /**
     * Same steps as createTabArea without the read step. No tab is read, and currentTab stays
     * unset until the first selection change, when the listener finds it null and skips the save.
     */
    public Control createStereotypeTabArea(Composite parent, TabFolder tabFolder, boolean readMode)
    {
	       this.tabFolder = tabFolder;
	       orderedTabs.remove(taggedValuesTab);
	       allTabs.remove(taggedValuesTab);
	       Composite composite = (Composite)super.createDialogArea(parent);
	       loadProfiles();
	       setTitle(getDialogTitle());
	       setMessage(getDescription());
	       initialized = true;
	       rebuildTabs(stereotypeString);
	       tabFolder.addSelectionListener(new SelectionAdapter() {

	           public void widgetSelected(SelectionEvent e)
	           {
		              if(!isInitialized(DialogBase.this))
			                 return;
	               if(getCurrentTab(DialogBase.this) != null)
		                 getCurrentTab(DialogBase.this).save();
		              setCurrentTab(DialogBase.this, getSelectedTabOf(DialogBase.this));
		              refreshCurrentTab();
		              notifier.hasChanged(getCurrentTab(DialogBase.this));
	           }

    }
);
	       getShell().setText(getWindowTitle());
	       return composite;
    }
    /**
     * Same steps as createTabArea; whether the tabs are editable still comes from isReadOnly and
     * not from this method.
     */
    public Control createReadOnlyTabArea(Composite parent, TabFolder tabFolder, boolean readMode)
    {
	       this.tabFolder = tabFolder;
	       orderedTabs.remove(taggedValuesTab);
	       allTabs.remove(taggedValuesTab);
	       Composite composite = (Composite)super.createDialogArea(parent);
	       loadProfiles();
	       setTitle(getDialogTitle());
	       setMessage(getDescription());
	       if(readMode)
	       {
	           currentTab = stereotypeTab;
	           currentTab.read();
	       }
	       initialized = true;
	       rebuildTabs(stereotypeString);
	       tabFolder.addSelectionListener(new SelectionAdapter() {

	           public void widgetSelected(SelectionEvent e)
	           {
		              if(!isInitialized(DialogBase.this))
			                 return;
	               if(getCurrentTab(DialogBase.this) != null)
		                 getCurrentTab(DialogBase.this).save();
		              setCurrentTab(DialogBase.this, getSelectedTabOf(DialogBase.this));
		              refreshCurrentTab();
		              notifier.hasChanged(getCurrentTab(DialogBase.this));
	           }

    }
);
	       getShell().setText(getWindowTitle());
	       return composite;
    }
    /**
     * Creates every fixed tab in orderedTabs order. It records the state of each TrackableState
     * tab in a new DataHolder, which is the baseline that hasUnsavedChanges compares against.
     */
    public void createTabs(TabFolder tabFolder)
    {
	       SchemaEditModel editModel = getEditModel();
	       dataHolder = new DataHolder();
	       if(null == stereotypeTab)
	           throw new IllegalStateException("There is no stereotype tab.");
	       modelHolder = getModelHolder();
	       for(Iterator iter = orderedTabs.iterator(); iter.hasNext();)
	       {
	           ExtensionTabItem tabItem = (ExtensionTabItem)iter.next();
	           // A generalization dialog gives its tagged values tab no widget but keeps the tab
	           // in the lists.
	           if(this instanceof GeneralizationDialog && (tabItem instanceof TaggedValuesTabItem))
		              continue;
	           if(this instanceof WireEditPropertiesDialog)
	           {
	               // A WireEditPropertiesDialog must hold a GeneralizationEditModel, or this cast
	               // throws ClassCastException.
	               GeneralizationEditModel generalization = (GeneralizationEditModel)editModel;
	               if(generalization.getTarget() instanceof ComponentInterfaceEditModel && (tabItem instanceof TaggedValuesTabItem))
	               {
		                 // The tagged values tab is removed from both lists, not just skipped, so
		                 // that rebuildTabs and hasUnsavedChanges do not see it later.
		                 iter.remove();
		                 allTabs.remove(tabItem);
		                 continue;
	               }
	               tabItem.create(modelHolder, tabFolder, notifier, isReadOnly());
	               if(tabItem instanceof TrackableState)
	                   dataHolder.add(((TrackableState)tabItem).getCurrentState());
	           } else
	           {
	               tabItem.create(modelHolder, tabFolder, notifier, isReadOnly());
	               if(tabItem instanceof TrackableState)
	                   dataHolder.add(((TrackableState)tabItem).getCurrentState());
	           }
	       }
	       // Sorting allTabs decides the order in which rebuildTabs appends the optional tabs.
	       // Collections.sort is stable, so tabs with equal stereotypes keep their loading order.
	       Collections.sort(allTabs, STEREOTYPE_ORDER);
	       // Does nothing when called from createDialogArea, where initialized is still false at
	       // this point.
	       rebuildTabs(stereotypeString);
    }
    public void refreshCurrentTab()
    {
	       // Before initialization there are no tab widgets to read into.
	       if(!initialized)
	       {
	           return;
	       } else
	       {
	           ExtensionTabItem tabItem = getSelectedTab();
	           if(tabItem != null)
		              tabItem.read();
	           return;
	       }
    }
    @Override
    public void okPressed()
    {
	       // The selected tab is saved first so its latest input is kept even outside completion
	       // mode, where completeEditing saves no tabs.
	       ExtensionTabItem tab = getSelectedTab();
	       if(tab != null)
	           tab.save();
	       completeEditing(UMLPlugin.NullProgressMonitor);
	       super.okPressed();
    }
    public void loadProfiles()
    {
	       // Profiles are found by project and dialog kind, and fragments by the subclass's
	       // diagram and fragment type; their tabs go into allTabs only. Each call adds them
	       // again, but rebuildTabs shows a given tab id only once.
	       LorsatorProfile profiles[] = ProfileRegistry.getProfilesOfType(getProject(), dialogKind);
	       for(int i = 0; i < profiles.length; i++)
	       {
	           ProfileFragment fragments[] = profiles[i].getFragments(getDiagramType(), getFragmentType());
	           for(int j = 0; j < fragments.length; j++)
	           {
		              ProfileFragment fragment = fragments[j];
		              ExtensionTabItem tabs[] = fragment.getExtensionTabItems();
		              addTabs(tabs);
	           }
	       }
    }
    /**
     * The folder's selection index is used as an index into visibleTabs, so the folder's tab order
     * must match that list. An enumeration dialog with nothing visible gets the first tab of
     * allTabs added, which needs allTabs to be non-empty; other dialogs get null in that case.
     */
    private ExtensionTabItem getSelectedTab()
    {
	       int selectedTabIndex = tabFolder.getSelectionIndex();
	       if(visibleTabs.size() == 0)
	       {
	           if(this instanceof EnumerationDialog)
	           {
		              visibleTabs.add((ExtensionTabItem)allTabs.get(0));
		              return (ExtensionTabItem)visibleTabs.get(0);
	           } else
	           {
		              return null;
	           }
	       } else
	       {
	           return (ExtensionTabItem)visibleTabs.get(selectedTabIndex);
	       }
    }
    private void addTabItem(ExtensionTabItem tabItem, boolean added)
    {
	       if(added)
	           orderedTabs.add(tabItem);
	       allTabs.add(tabItem);
    }
    /**
     * Tabs match by id, not by identity, so two tab objects with the same id count as one; getId
     * of the given tab must not return null.
     */
    private boolean containsTabId(List tabIds, ExtensionTabItem tab)
    {
	       for(Iterator iter = tabIds.iterator(); iter.hasNext();)
	       {
	           ExtensionTabItem tabItem = (ExtensionTabItem)iter.next();
	           if(tab.getId().equals(tabItem.getId()))
		              return true;
	       }
	       return false;
    }
    // Recreates the optional tabs: fixed tabs come first, then every tab bound to no stereotype
    // or to one of the given stereotypes, skipping ids that are already shown.
    private void rebuildTabs(String currentStereotypeString)
    {
	       if(!initialized)
	           return;
	       // Only the widgets of optional tabs are kept in tabWidgets, so fixed tabs keep their
	       // widgets across rebuilds.
	       for(Iterator iter = tabWidgets.iterator(); iter.hasNext(); ((TabItem)iter.next()).dispose());
	       List currentStereotypes = Arrays.asList(HelperFactory.stereotypeString.asArray(currentStereotypeString));
	       tabWidgets.clear();
	       visibleTabs.clear();
	       // Example for kind 1, with the stereotype and tagged values tabs fixed, a profile tab A
	       // with no stereotype and a tab B bound to X. If X is among the parsed stereotypes,
	       // visibleTabs becomes stereotype, tagged values, A, B; otherwise B is left out and its
	       // old widget stays disposed.
	       visibleTabs.addAll(orderedTabs);
	       Iterator iter = allTabs.iterator();
	       do
	       {
	           if(!iter.hasNext())
		              break;
	           ExtensionTabItem tab = (ExtensionTabItem)iter.next();
	           // For kind 1 only the stereotype and tagged values tabs are skipped, and for kind 2
	           // every fixed tab is; for other kinds, fixed tabs are caught only by the id check
	           // below.
	           if(1 == dialogKind && (tab == stereotypeTab || tab == taggedValuesTab) || 2 == dialogKind && orderedTabs.contains(tab))
		              continue;
	           String stereotype = tab.getAssociatedStereotype();
	           // An empty associated stereotype counts the same as null, so such a tab shows for
	           // any stereotype string.
	           if(stereotype == null || stereotype.equals("") || currentStereotypes.contains(stereotype))
	           {
		              if(!containsTabId(visibleTabs, tab))
		              {
		                  visibleTabs.add(tab);
		                  TabItem tabItem = tab.create(modelHolder, tabFolder, notifier, isReadOnly());
		                  tabWidgets.add(tabItem);
		              }
		              continue;
	           }
	       } while(true);
    }
    /**
     * Like createTabArea, but the tagged values tab stays in both lists, so rebuildTabs places it
     * among visibleTabs.
     */
    public Control createPlainTabArea(Composite parent, TabFolder tabFolder, boolean readMode)
    {
	       this.tabFolder = tabFolder;
	       Composite composite = (Composite)super.createDialogArea(parent);
	       loadProfiles();
	       setTitle(getDialogTitle());
	       setMessage(getDescription());
	       if(readMode)
	       {
	           currentTab = stereotypeTab;
	           currentTab.read();
	       }
	       initialized = true;
	       rebuildTabs(stereotypeString);
	       tabFolder.addSelectionListener(new SelectionAdapter() {

	           public void widgetSelected(SelectionEvent e)
	           {
		              if(!isInitialized(DialogBase.this))
			                 return;
	               if(getCurrentTab(DialogBase.this) != null)
		                 getCurrentTab(DialogBase.this).save();
		              setCurrentTab(DialogBase.this, getSelectedTabOf(DialogBase.this));
		              refreshCurrentTab();
		              notifier.hasChanged(getCurrentTab(DialogBase.this));
	           }

    }
);
	       getShell().setText(getWindowTitle());
	       return composite;
    }
    /**
     * Only builds the title area and loads the profiles. No tabs are created, no listener is added
     * and initialized stays false, so the notifier, refreshCurrentTab and rebuildTabs return early
     * until another method sets it.
     */
    public Control createSimpleTabArea(Composite parent, TabFolder tabFolder)
    {
	       this.tabFolder = tabFolder;
	       Composite composite = (Composite)super.createDialogArea(parent);
	       loadProfiles();
	       setTitle(getDialogTitle());
	       setMessage(getDescription());
	       return composite;
    }
    /**
     * Returns null here; getSelection passes this result through unchanged.
     */
    public List getAdditionalTabs()
    {
	       return null;
    }
    /**
     * The edit model is read as initFromModel reads it.
     */
    public void setEditModel(SchemaEditModel editModel)
    {
	       initFromModel(editModel);
    }
    /**
     * Opens the dialog in completion mode and returns its return code, 0 for OK.
     */
    public int getIndex()
    {
	       return openEditor();
    }
    /**
     * Applies the dialog's values without opening it, as the property sections do.
     */
    public void refresh()
    {
	       completeEditing(UMLPlugin.NullProgressMonitor);
    }
    /**
     * The stereotype nodes the dialog collected; null when it has none.
     */
    public List getSelection()
    {
	       return getAdditionalTabs();
    }
    /**
     * Dialogs that edit no internal activities have none.
     */
    public List<InternalActivity> getActivities()
    {
	       return new ArrayList<InternalActivity>();
    }
    /**
     * The name of the edited element, or null when it is not a named element.
     */
    public String getName()
    {
	       Element element = null == editModel ? null : (Element)editModel.getRepresentedElement();
	       return element instanceof NamedElement ? ((NamedElement)element).getName() : null;
    }
    public ExtensionTabItemNotifier getNotifier()
    {
	       return notifier;
    }
    public void setDataHolder(DataHolder dataHolder)
    {
	       this.dataHolder = dataHolder;
    }
    /**
     * These static accessors give the nested classes, and StereotypeTabItem subclasses, access to
     * the private state of a given dialog.
     */
    public static void setStereotypeString(DialogBase dialog, String stereotypeString)
    {
	       dialog.stereotypeString = stereotypeString;
    }
    public static String getStereotypeString(DialogBase dialog)
    {
	       return dialog.stereotypeString;
    }
    public static SchemaEditModel getEditModelOf(DialogBase dialog)
    {
	       return dialog.editModel;
    }
    public static void rebuildTabsWith(DialogBase dialog, String stereotypeString)
    {
	       dialog.rebuildTabs(stereotypeString);
    }
    public static boolean isInitialized(DialogBase dialog)
    {
	       return dialog.initialized;
    }
    public static Button getDialogButton(DialogBase dialog, int buttonId)
    {
	       return dialog.getButton(buttonId);
    }
    public static List getOrderedTabs(DialogBase dialog)
    {
	       return dialog.orderedTabs;
    }
    public static ExtensionTabItem getSelectedTabOf(DialogBase dialog)
    {
	       return dialog.getSelectedTab();
    }
    public static void setCurrentTab(DialogBase dialog, ExtensionTabItem currentTab)
    {
	       dialog.currentTab = currentTab;
    }
    public static ExtensionTabItem getCurrentTab(DialogBase dialog)
    {
	       return dialog.currentTab;
    }
    /**
     * Tabs call hasChanged after each edit; it sets the title-area message and decides whether OK
     * is enabled.
     */
    private class NotifierImpl
        implements ExtensionTabItemNotifier
    {

        public void hasChanged(ExtensionTabItem source)
        {
	           // Changes reported before initialization, for example while tabs are being created,
	           // are ignored.
	           if(!isInitialized(DialogBase.this))
	               return;
	           IStatus errorStatus = null;
	           IStatus validationStatus = validate();
	           // Tabs are re-read and checked only when the dialog's own validation is OK.
	           // Example: if validation gives a warning, no tab is read and the warning becomes
	           // the message; if validation is OK and the second tab returns an error, the loop
	           // stops and that error is shown.
	           if(validationStatus.isOK())
	           {
	               validationStatus = null;
	               // Iterating a copy keeps the loop valid if a tab's read rebuilds visibleTabs
	               // through enableTabs.
	               List tabsCopy = new ArrayList(visibleTabs);
	               for(Iterator iter = tabsCopy.iterator(); iter.hasNext();)
	               {
		                  ExtensionTabItem tab = (ExtensionTabItem)iter.next();
		                  if(!tab.equals(source))
		                      tab.read();
		                  IStatus tabStatus = tab.canPerformCompletion();
		                  if(tabStatus.getSeverity() == IStatus.ERROR)
		                  {
		                      errorStatus = tabStatus;
		                      break;
		                  }
		                  // Among the non-error results, only the first one is kept for the
		                  // message.
		                  if(!tabStatus.isOK() && validationStatus == null)
		                      validationStatus = tabStatus;
	               }
	           } else
	           if(validationStatus.getSeverity() == IStatus.ERROR)
	               errorStatus = validationStatus;
	           // The previous error is cleared before the new outcome is shown, so an error that
	           // has been resolved disappears.
	           setErrorMessage(null);
	           if(errorStatus != null)
	           {
	               setErrorMessage(errorStatus.getMessage());
	           } else
	           if(validationStatus != null)
	           {
	               if(validationStatus.getSeverity() == IStatus.WARNING)
		                 setMessage(validationStatus.getMessage(), IMessageProvider.WARNING);
	               else
		                 setMessage(validationStatus.getMessage());
	           } else
	           {
	               setMessage(getDescription());
	           }
	           Button button = com.lorsator.uml.support.DialogBase.getDialogButton(com.lorsator.uml.support.DialogBase.this, 0);
	           if(button != null)
	           {
	               // OK needs no error, plus either an editable model or a package model. While
	               // the shared dirty check is on, it also needs a change since the tabs were
	               // created.
	               boolean enableOk = errorStatus == null && (!isReadOnly() || com.lorsator.uml.support.DialogBase.getEditModelOf(com.lorsator.uml.support.DialogBase.this) instanceof PackageEditModel);
	               if(!isDirtyCheckDisabled())
		                 enableOk &= hasUnsavedChanges();
	               button.setEnabled(enableOk);
	           }
        }
        // Compares the current state of the trackable tabs with the state captured when they were created.
        private boolean hasUnsavedChanges()
        {
	           // Only tabs in orderedTabs are compared, so edits made only in optional tabs do not
	           // count as changes. It needs dataHolder to have been set by createTabs or
	           // setDataHolder.
	           DataHolder newDataHolder = new DataHolder();
	           for(Iterator iter = com.lorsator.uml.support.DialogBase.getOrderedTabs(com.lorsator.uml.support.DialogBase.this).iterator(); iter.hasNext();)
	           {
	               ExtensionTabItem tab = (ExtensionTabItem)iter.next();
	               if(tab instanceof TrackableState)
	                   newDataHolder.add(((TrackableState)tab).getCurrentState());
	           }
	           return !dataHolder.equals(newDataHolder);
        }
        private NotifierImpl()
        {
        }
    }
    public IModelBuilder modelBuilder;
    public Properties properties;
    public final ExtensionTabItemNotifier notifier;
    private ExtensionTabItem currentTab;
    private ExtensionTabItem stereotypeTab;
    public ExtensionTabItem taggedValuesTab;
    private IProject project;
    private IStatus status;
    /**
     * Tabs in folder order: the fixed tabs first, then the optional tabs chosen by rebuildTabs;
     * position i matches the folder's selection index i.
     */
    public List visibleTabs;
    /**
     * Widgets that rebuildTabs created for optional tabs; they are disposed at each rebuild.
     */
    private List tabWidgets;
    /**
     * Every registered tab, fixed and optional; close disposes all of them.
     */
    private List allTabs;
    /**
     * Fixed tabs in display order; createTabs creates them and hasUnsavedChanges compares their
     * states.
     */
    private List orderedTabs;
    private ModelDataHolder modelHolder;
    /**
     * Baseline states of the trackable fixed tabs.
     */
    public DataHolder dataHolder;
    private Properties savedProperties;
    private SchemaEditModel editModel;
    /**
     * Read by initFromModel or set through the stereotype tab; rebuildTabs filters the optional
     * tabs by it.
     */
    private String stereotypeString;
    public TabFolder tabFolder;
    private static boolean dirtyCheckDisabled;
    /**
     * Set once the tab area is built; until then, rebuilds, refreshes and notifications do
     * nothing.
     */
    private boolean initialized;
    private boolean isNew;
    /**
     * Set by the first constructor and 0 otherwise. It selects which profiles are loaded and, for
     * values 1 and 2, how fixed tabs are skipped.
     */
    private int dialogKind;
    private static boolean completionMode;
    /**
     * Puts tabs with no stereotype first and orders the rest with String.compareTo on the
     * stereotype name. An empty string is not null, so it sorts after null but before any name,
     * for example null, "", "Entity", "Service".
     */
    private static final Comparator STEREOTYPE_ORDER = new Comparator() {

        public int compare(Object object, Object object1)
        {
	           ExtensionTabItem tabItem1 = (ExtensionTabItem)object;
	           ExtensionTabItem tabItem2 = (ExtensionTabItem)object1;
	           String stereotype1 = tabItem1.getAssociatedStereotype();
	           String stereotype2 = tabItem2.getAssociatedStereotype();
	           if(stereotype1 == null && stereotype2 == null)
	               return 0;
	           if(stereotype1 == null)
	               return -1;
	           if(stereotype2 == null)
	               return 1;
	           else
	               return stereotype1.compareTo(stereotype2);
        }
    }
;

}
