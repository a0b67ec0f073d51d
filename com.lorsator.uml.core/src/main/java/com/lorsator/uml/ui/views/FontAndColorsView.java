/*
 * Shows the font family, size, italic and bold flags, and background and foreground colors of the
 * elements selected in the active diagram editor, and lets the user push changes back to those
 * elements. createPartControl builds the controls and binds to the page's active editor through
 * updateFromPage and bindEditor. It also routes every control selection through one listener that
 * turns the firing control into an EventType and calls fireAction. bindEditor replaces the
 * editor's ChangeFontAndColorsAction, feeds it the editor's selection, and registers the single
 * listener that hands each SelectionActionEvent to that action and runs it. The action sends one
 * group request to every selected edit part and gathers their commands. In the other direction,
 * updateFromSelection asks ResultMatcher for a value common to the selection for each property,
 * and applyColorsAndFont shows it, with null meaning mixed.
 */
package com.lorsator.uml.ui.views;

import com.lorsator.common.execution.Executor;
import com.lorsator.uml.ActivityDiagramEditor;
import com.lorsator.uml.AllModelElementsDiagramEditor;
import com.lorsator.uml.ClassDiagramEditor;
import com.lorsator.uml.CollaborationDiagramEditor;
import com.lorsator.uml.ComponentDiagramEditor;
import com.lorsator.uml.CompositeStructureDiagramEditor;
import com.lorsator.uml.DeploymentDiagramEditor;
import com.lorsator.uml.ObjectDiagramEditor;
import com.lorsator.uml.ProfileDiagramEditor;
import com.lorsator.uml.RobustnessDiagramEditor;
import com.lorsator.uml.SequenceDiagramEditor;
import com.lorsator.uml.StateDiagramEditor;
import com.lorsator.uml.UseCaseDiagramEditor;
import com.lorsator.uml.actions.SelectionGroupRequest;
import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.diagram.ConstraintEditPart;
import com.lorsator.uml.diagram.WidgetListeners;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.CommentEditPart;
import com.lorsator.uml.diagram.ResultMatcher;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorSelectionAction;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;
import com.lorsator.uml.ui.views.listeners.SelectionActionEvent;
import com.lorsator.uml.ui.views.listeners.SelectionActionEvent.EventType;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;

public class FontAndColorsView extends ViewPart
{
	public final static String categoryId = 
		"com.lorsator.uml.category.global.FontAndColors";	
	
	private ButtonWithLed backgroundButton;
	private ButtonWithLed foregroundButton;
	
	private Button italicButton;
	private Button boldButton;
	
	private Combo fontCombo;
    private Combo sizeCombo;
    
    /**
     * Holds ISelectionActionListener instances that fireAction notifies in insertion order;
     * bindEditor clears it and adds one action-running listener each time it binds.
     */
    private List listeners = new ArrayList();
    
	/** ***********************************************************
	 * Initializes this view.
	 *************************************************************/    
	public void createPartControl(Composite parent)
	 {
	    // A single column stacks the spacer, the font group and the color group vertically, in the
	    // order they are created.
	    parent.setLayout(new GridLayout(1, false));
	    
	    //not very nice but better approach needed
	    createSpacerComposite(parent);
	    
	    //create font settings
	    createFontGroup(parent);
	    
	    //create colors settings
	    createColorGroup(parent);
	    
	    //bind on selected element 
	    updateFromPage(getSite().getPage());
	    
	    //add listeners
		WidgetListeners.addSelectionListeners(parent, 
			new SelectionListener()
			{
				// A default selection, such as pressing Enter in a combo, is handled exactly like
				// a normal selection.
				public void widgetDefaultSelected(SelectionEvent event)
				{
					widgetSelected(event);
				}

				// Every control change sends the full font and color state, not just the changed
				// field, because createEvent snapshots all controls whichever one fired.
				public void widgetSelected(SelectionEvent event)
				{
					//special analyzing of combo and italic group
					
					if ( (event.getSource() == sizeCombo) 
							&& (event.getSource() == italicButton))
					{
						italicButton.setBackground(null);
					}
					
					// Clicking bold clears the grey background that applyColorsAndFont sets when
					// the selected elements disagree on bold.
					if (event.getSource() == boldButton)
					{
						boldButton.setBackground(null);
					}
					
					//special analyzing led of colors
					
					EventType type;
					
					// The firing control picks the event type: italic gives VERTICAL, bold gives
					// HORIZONTAL, the font combo HIDE, the size combo SHOW, the background button
					// ADD and the foreground button REMOVE. The type reaches the edit parts inside
					// the change request.
					if (event.getSource() == italicButton)
					{
						type = EventType.VERTICAL;
					}
					else
					if (event.getSource() == boldButton)
					{
						type = EventType.HORIZONTAL;
					}
					else					
					if (event.getSource() == fontCombo)
					{
						type = EventType.HIDE;
					}
					else
					if (event.getSource() == sizeCombo)
					{
						type = EventType.SHOW;
					}
					else
					if (event.getSource() == backgroundButton.button)
					{
						type = EventType.ADD;
					}
					else
					if (event.getSource() == foregroundButton.button)
					{
						type = EventType.REMOVE;
					}
					else
					{
						// Any other source reaching this listener fails loudly instead of firing
						// an event with no type.
						throw new IllegalStateException(
							"Listener listens to unsupported element: " 
								+ event.getSource());
					}				
					
					fireAction(type);
				}
			}, null, true);
	}
	
	/**
	 * Binds only when the page's active editor is a DiagramEditor; with no editor, or with another
	 * editor type, the view keeps its existing binding.
	 */
	public void updateFromPage(IWorkbenchPage page)
	{
	    //check for active diagram editor
		IEditorPart editor = page.getActiveEditor();
		if (editor == null || !(editor instanceof DiagramEditor))
		    //by default - unsupported type, so can not work with it
		    return;
		
		//bind on editor
		bindEditor((DiagramEditor)editor);
		
	}
	
	/**
	 * Rebinds the view to one editor: it enables or disables the controls, swaps in a fresh
	 * action, tracks the editor's selection, and routes view events to that editor only.
	 */
	public void bindEditor(DiagramEditor editor)
	{
	    // A null editor is ignored, leaving the current binding in place.
	    if (editor == null)
	        return;
	    
	    //block actions for not supported editors
	    setControlsEnabled(isSupportedEditor(editor));
	    
	    //remove from editor and dispose old action
	    ChangeFontAndColorsAction oldAction = 
	        (ChangeFontAndColorsAction) editor.getActionRegistry()
	            .getAction(ChangeFontAndColorsAction.changeActionId);
	    // Removing the old action first keeps exactly one action under changeActionId, so binding
	    // the same editor again does not leave a stale action holding an old selection.
	    if (oldAction != null)
	    {
	        editor.getActionRegistry().removeAction(oldAction);
	        oldAction.dispose();
	    }	
	    
	    //create new action
	    final ChangeFontAndColorsAction action = 
	        new ChangeFontAndColorsAction(editor);
	    
	    //add to new editor selection listener
	    editor.addSelectionChangedListener(new ISelectionChangedListener()
        {
            // Keeps the action's selection in step with the editor, so its enablement and commands
            // follow the selected parts, then refreshes the controls from the new selection.
            public void selectionChanged(SelectionChangedEvent event)
            {
                // Expects the editor to report a StructuredSelection; any other ISelection type
                // fails this cast.
                StructuredSelection selection = (StructuredSelection)
                    event.getSelection();
                
                Object[] selectedObjects = selection.toArray();
                
                //set new selection into action
                action.setSelection(selection);
                
                //update colors of view
                updateFromSelection(selectedObjects);
            }
        });
	    
	    //add action to registry
	    editor.getActionRegistry().registerAction(action);
	    
	    //add action as listener
	    listeners.clear();
	    // Because the list was cleared first, events go only to the editor bound last. The action
	    // is looked up by id when each event arrives, so the listener always runs whichever action
	    // is currently registered.
	    addActionListener(new ISelectionActionListener()
        {
            public void onSelectionAction(SelectionActionEvent event)
            {
    		    ChangeFontAndColorsAction action = 
    		        (ChangeFontAndColorsAction) editor.getActionRegistry()
    		            .getAction(ChangeFontAndColorsAction.changeActionId);
                // The event must be set before run, because run builds its command from it and
                // then resets it to null.
                action.setSelectionEvent(event);
                
                action.run();
            }
        });
	    
	    //update from selection if have supported element
	    if (isSupportedEditor(editor))
	    {
	        //update selection
	        action.setSelection(editor.getSelection());

	        //update colors of view
	        updateFromSelection(((StructuredSelection)editor.getSelection()).toArray());	        
	    }
	}
	
	/** *****************************************************************
	 * Not very cool approach of recognition supported editors
	 * 
	 * It is possible to refactor and add a few tagged interfaces:
	 * IActionSupported, is to show when the editor is supported
	 * IFontTraited, when font applicable
	 * IColorTraited, when color applicable	 *
	 *******************************************************************/
	private boolean isSupportedEditor(DiagramEditor editor)
	{
        // Thirteen diagram editor types are accepted; any other DiagramEditor subclass yields
        // false, which leaves the controls disabled.
        if ( (editor instanceof ClassDiagramEditor)
                || (editor instanceof UseCaseDiagramEditor)
                || (editor instanceof AllModelElementsDiagramEditor) 
                || (editor instanceof ActivityDiagramEditor)
                || (editor instanceof CollaborationDiagramEditor)
                || (editor instanceof ComponentDiagramEditor)
                || (editor instanceof DeploymentDiagramEditor)
                || (editor instanceof ObjectDiagramEditor)
                || (editor instanceof RobustnessDiagramEditor)
                || (editor instanceof SequenceDiagramEditor)
                || (editor instanceof CompositeStructureDiagramEditor)
                || (editor instanceof StateDiagramEditor)
                || (editor instanceof ProfileDiagramEditor))
        {
            return true;
        }        
        else
        {
            return false;
        }
	}
	
	/**
	 * Disabling also overlays the unappliable icon on both leds through setLedEnabled, and
	 * enabling removes that overlay.
	 */
	public void setControlsEnabled(boolean mode)
	{
	    //if mode is false then block controls
	    backgroundButton.setLedEnabled(mode);
	    foregroundButton.setLedEnabled(mode);
	    fontCombo.setEnabled(mode);
	    sizeCombo.setEnabled(mode);
	    italicButton.setEnabled(mode);
	    boldButton.setEnabled(mode);	        
	}
	
	public void addActionListener(ISelectionActionListener listener)
	{
	    listeners.add(listener);
	}
	
	public void removeActionListener(ISelectionActionListener listener)
	{
	    listeners.remove(listener);
	}
	
	/**
	 * Builds one event from the current control values and hands the same instance to each
	 * listener in the order they were added; with no listeners nothing happens.
	 */
	public void fireAction(EventType type)
	{
	    SelectionActionEvent event = createEvent(type);
	    
	    for (int i = 0; i < listeners.size(); i++)
	    {
	        ISelectionActionListener listener = (ISelectionActionListener)
	        	listeners.get(i);
	        
	        listener.onSelectionAction(event);
	    }
	}
	
	/**
	 * The two colors are the led backgrounds, which hold either the last color chosen in a dialog
	 * or the color read from the selection.
	 */
	public SelectionActionEvent createEvent(EventType type)
	{
	    return new SelectionActionEvent(
	            type, 
	            getFontName(),  
	            getFontSize(),  
	            getStyleFlags(),
	            backgroundButton.getLedColor(), 
	            foregroundButton.getLedColor());
	}
	
	/**
	 * Combines the checkbox states into SWT style bits: both checked gives SWT.ITALIC | SWT.BOLD,
	 * neither gives SWT.NONE.
	 */
	public int getStyleFlags()
	{
        int style = SWT.NONE;

        if (italicButton.getSelection())
             style|= SWT.ITALIC;
             
        if(boldButton.getSelection())
        	style|= SWT.BOLD;
        
        return style;
	}
	
	public String getFontName()
	{
	    // With nothing selected the index is -1 and an empty name is returned; index 0 is the
	    // blank entry added by getFontFamilyNames.
	    int index = fontCombo.getSelectionIndex();
		return index < 0 ? "" : fontCombo.getItem(index);
	}
	
	public int getFontSize()
	{
	    String text = sizeCombo.getText();
		// Empty text, the blank first entry, or non-numeric text all give 0. For example ""
		// fails to parse and returns 0, while "12" returns 12.
		if (text == null)
		    return 0;
		
		try
		{
		    // Surrounding spaces are trimmed, so typed text " 14 " gives 14.
		    return Integer.parseInt(text.trim());
		}
		catch(NumberFormatException e)
		{
		    return 0;
		}
	}
	
	/** ****************************************************************************
	 * Creates an empty composite placed above the view content
	 ******************************************************************************/
	private void createSpacerComposite(Composite parent)
    {
        // Holds no children; its only effect is a full-width row above the font group.
        Composite spacer = new Composite(parent, SWT.NONE);
        spacer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        spacer.setLayout(new GridLayout(1, false));
    }	

	private void createColorGroup(final Composite parent)
	{
		Group group = new Group(parent, SWT.NONE);
		group.setText("Colors");
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Three columns place the led box, the background button and the foreground button on one
		// row.
		group.setLayout(new GridLayout(3, false));
		
		//led location
        final Composite backgroundLed = new Composite(group, 2056);
        backgroundLed.setForeground(new Color(null, 0, 0, 0));
        backgroundLed.setLayout(new GridLayout(2, false));
        // The led box is 20 by 20 pixels; its own background shows the background color, and the
        // nested square shows the foreground color.
        GridData layout = new GridData();
        layout.widthHint = 20;
        layout.heightHint = 20;
        backgroundLed.setLayoutData(layout);    
        backgroundLed.setToolTipText("Selected elements colors");
        
        //add representation (as additional square on top of background)
	    final Composite foregroundLed = new Composite(backgroundLed, 4);
	    // The foreground led is a 7 by 7 square inside the background led, so both colors show in
	    // one box.
	    foregroundLed.setSize(7, 7);	    
	    
		//background location
	    Button background = new Button(group, SWT.PUSH);
        background.setImage(SystemResourcesManager.backgroundColorIcon.createImage());
        background.setToolTipText("Background");
        
		//foreground location
	    		
		Button foreground = new Button(group, SWT.PUSH);
		foreground.setImage(SystemResourcesManager.foregroundColorIcon.createImage());
        foreground.setToolTipText("Foreground");
	    
        //store buttons with leds
        backgroundButton = new ButtonWithLed(background, backgroundLed);
        foregroundButton = new ButtonWithLed(foreground, foregroundLed);
        
		// Opens a color dialog and writes the chosen color to that button's led only. Elements
		// change only when an event is fired, since createEvent reads the led backgrounds.
		class ColorButtonListener implements SelectionListener
		{
            Color chosenColor;
            ButtonWithLed buttonWithLed;
            String colorName;
            
		    public ColorButtonListener(ButtonWithLed buttonWithLed, String colorName)
            {
                super();
                this.buttonWithLed = buttonWithLed;
                this.colorName = colorName;
            }

		    public void widgetDefaultSelected(SelectionEvent e) 
		    {
		        //do nothing
		    }
            
            public void widgetSelected(SelectionEvent e) 
            {
        		ColorDialog dialog = new ColorDialog(parent.getShell());
        		dialog.setText("Choose " + colorName);
        		
        		RGB rgb;
        		// The dialog opens on the color currently shown for the button that was pressed.
        		if (e.getSource() == backgroundButton.button)
        		{
                    //get rgb for background(as default)
                    rgb = backgroundLed.getBackground().getRGB();
                }
        		else 
        		{
				    //get rgb for foreground
                    rgb = foregroundLed.getBackground().getRGB();
                }		
        		
        		dialog.setRGB(rgb);
        		// The call blocks until the modal dialog closes.
        		dialog.open();
        		RGB newRgb = dialog.getRGB();
        		// When the dialog gives no color, the led keeps its current color.
        		if (newRgb == null)
        		    return;
        		
        		chosenColor = new Color(null, dialog.getRGB());
        		buttonWithLed.led.setBackground(chosenColor);
            }   
		}
		
		background.addSelectionListener(new ColorButtonListener(backgroundButton, "background"));
		foreground.addSelectionListener(new ColorButtonListener(foregroundButton, "foreground"));
	}
	
	private void createFontGroup(Composite parent)
	{
		Group group = new Group(parent, SWT.NONE);
		
		group.setLayout(new GridLayout(2, false));		
		group.setText("Font");
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Read-only, so only a listed family name or the blank first entry can be chosen.
		fontCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 60;
		fontCombo.setLayoutData(data);
		fontCombo.setItems(getFontFamilyNames());
		
		// Editable, so sizes outside the list can be typed; getFontSize turns unparsable text into
		// 0.
		sizeCombo = new Combo(group, SWT.DROP_DOWN);		
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.widthHint = 10;
		sizeCombo.setLayoutData(data2);
		// The blank entry at index 0 is what applyColorsAndFont selects when the selection has no
		// common size.
		sizeCombo.setItems(new String[] { 
			"", "8", "9", "10", "11", "12", "13", "14", "16", "18" });
		
		italicButton = new Button(group, SWT.CHECK);
		// The ampersand marks the following letter as the mnemonic key.
		italicButton.setText("&italic");

		boldButton = new Button(group, SWT.CHECK);
		boldButton.setText("&bold");
	}
	
	private static String[] getFontFamilyNames()
	{
		// Family names come from the AWT graphics environment, not from SWT's font list.
		String[] fontNames = 
			GraphicsEnvironment
				.getLocalGraphicsEnvironment()
					.getAvailableFontFamilyNames();
		
		ArrayList sortedFontNames = new ArrayList();
		// A blank entry goes first so that index 0 can stand for no common font; the AWT names
		// follow in the order returned.
		sortedFontNames.add("");
		sortedFontNames.addAll(Arrays.asList(fontNames));
		
		return (String[]) sortedFontNames
			.toArray(new String[] { });
	}
	
	/** ************************************************************
	 * Focus requests are ignored by this view.
	 **************************************************************/
	public void setFocus() 
	{
		//does nothing
	}
	
	/** *****************************************************************
	 * Updates itself from selected graphical element
	 * @param the selection to update from
	 *******************************************************************/
	public void updateFromSelection(Object[] selection)
	{
	    // All six values are read before any control changes, so an exception partway through
	    // leaves the view as it was; the exception is only printed.
	    try
	    {	        
			// Reads one property of one selected part, chosen by extractionType; one instance
			// serves all six reads by switching that field between calls.
			class ValueExtractor implements Executor
			{
				public final static int FOREGROUND = 1;
				public final static int FONT_NAME = 2;
				public final static int ITALIC = 3;
				public final static int BOLD = 4;
				public final static int SIZE = 5;
				public final static int BACKGROUND = 6;
				
				private int extractionType;
				
				public ValueExtractor()
				{
				}

				/**
				 * Parts other than the four supported edit part types return null, so they
				 * contribute no value.
				 */
				public Object execute(Object input) throws Exception 
				{
				    //check for supported case
				    if (!(input instanceof AbstractNodeEditPart
				            || input instanceof NotepadEditPart
				            || input instanceof CommentEditPart
				            || input instanceof ConstraintEditPart))
				    {
				        return null;
				    }
				    
					// Colors and font are read from the part's model as a GraphicalEditModel.
					GraphicalEditModel graphicEditPart = 
						(GraphicalEditModel)((AbstractNodeEditPart)input).getModel();
					
					switch(extractionType)
					{
						case FOREGROUND:
							
							return graphicEditPart.getForegroundRGB();
							
						case BACKGROUND:
							
							return graphicEditPart.getBackgroundRGB();

						case FONT_NAME:
						case ITALIC:
						case BOLD:
						case SIZE:
							
							Font font = graphicEditPart.getFont();
							if (font == null)
							    return null;
							
							// Only the first FontData entry is read; for example, a 12-point bold
							// font gives height 12 and a style with the SWT.BOLD bit set.
							FontData fontData = font.getFontData()[0];
							
							//get font name
							if (extractionType == FONT_NAME)
							    return fontData.getName();
							
							//get size
							if (extractionType == SIZE)
							    return new Integer(fontData.getHeight());
							
							//get style (ITALIC or/and BOLD)
					        int style = fontData.getStyle();
							
							//get bold
					        if (extractionType == BOLD)
					        {
					            // A bit test, so a style of SWT.BOLD | SWT.ITALIC yields TRUE for
					            // both BOLD and ITALIC.
					            if ((style & SWT.BOLD) == SWT.BOLD)
									return Boolean.TRUE;
								else
									return Boolean.FALSE;
					        }					        
					        
					        //get italic
					        if (extractionType == ITALIC)
					        {
					            if ((style & SWT.ITALIC) == SWT.ITALIC)
									return Boolean.TRUE;
								else
									return Boolean.FALSE;
					        }
						    break;
					}
					
					// Reached for an extractionType outside the switch, such as 0 when
					// setExtractionType was never called.
					throw new IllegalStateException("Unknown extraction type "
						+ extractionType);
				}

				public void setExtractionType(int extractionType) {
					this.extractionType = extractionType;
				}
			}

			//extract colors and font
			ValueExtractor extractor = new ValueExtractor();
			// The type must be set before each resolveCommonValue call, because the extractor is
			// shared.
			extractor.setExtractionType(ValueExtractor.FONT_NAME);
			
			// The font name passes an empty string as the third argument, where the other five
			// reads pass null.
			String fontName = (String) 
				ResultMatcher.resolveCommonValue(selection, extractor, "");
			
			extractor.setExtractionType(ValueExtractor.BOLD);
			
			Boolean bold = (Boolean) 				
				ResultMatcher.resolveCommonValue(selection, extractor, null);
			
			extractor.setExtractionType(ValueExtractor.ITALIC);
			
			Boolean italic = (Boolean) 
				ResultMatcher.resolveCommonValue(selection, extractor, null);
			
			extractor.setExtractionType(ValueExtractor.SIZE);
			
			Integer size = (Integer) 
				ResultMatcher.resolveCommonValue(selection, extractor, null);
			
			extractor.setExtractionType(ValueExtractor.BACKGROUND);
			
			RGB backgroundRgb = (RGB) 
				ResultMatcher.resolveCommonValue(selection, extractor, null);
			
			extractor.setExtractionType(ValueExtractor.FOREGROUND);
			
			RGB foregroundRgb = (RGB) 
				ResultMatcher.resolveCommonValue(selection, extractor, null);
			
			applyColorsAndFont(backgroundRgb, foregroundRgb, fontName, 
					bold, italic, size); 
	    }
	    catch(Exception ex)
	    {
	    	ex.printStackTrace();
	    }
	}
	
	/** *****************************************************************
	 * Shows the given colors and font values in the view controls.
	 * A null value means the selected elements do not share the value.
	 *******************************************************************/
	private void applyColorsAndFont(RGB backgroundRgb, RGB foregroundRgb,
			String fontName, Boolean bold, Boolean italic, Integer size)
	{
	    // A null color resets the led to its default background, which marks colors that are mixed
	    // or absent.
	    if (backgroundRgb != null)
	        backgroundButton.setLedColor(new Color(null, backgroundRgb));
	    else
	        backgroundButton.setLedColor(null);
	    
	    if (foregroundRgb != null)
	        foregroundButton.setLedColor(new Color(null, foregroundRgb));
	    else
	        foregroundButton.setLedColor(null);
	    
	    // Each control is checked for disposal before use, so an update arriving after the view is
	    // closed stops at the first disposed control.
	    if (fontCombo.isDisposed())
	        return;
	    
	    if (fontName == null)
	    {
	        // A null name selects the blank entry at index 0, as does a name that is not among the
	        // listed families.
	        fontCombo.select(0);
	    }
	    else
	    {
	        int index = fontCombo.indexOf(fontName);
	        if (index >= 0)
	            fontCombo.select(index);
	        else
	            fontCombo.select(0);
	    }
	    
	    if (sizeCombo.isDisposed())
	        return;
	    
	    if (size == null)
	    {
	        sizeCombo.select(0);
	    }
	    else
	    {
	        // For example, size 12 matches list index 5 and is selected, while size 20 is not
	        // listed and is written as the combo text.
	        int index = sizeCombo.indexOf("" + size);
	        if (index >= 0)
	            sizeCombo.select(index);
	        else
	            sizeCombo.setText("" + size);
	    }
	    
	    if (italicButton.isDisposed())
	        return;
	    
	    //mixed values are shown as checked on grey background
	    if (italic != null)
	    {
	        italicButton.setSelection(italic.booleanValue());
	        italicButton.setBackground(null);
	    }
	    else
	    {
	        // Mixed italic is shown as checked on a grey RGB 180, 180, 180 background; a known
	        // value clears the grey.
	        italicButton.setSelection(true);
	        italicButton.setBackground(new Color(null, new RGB(180, 180, 180)));
	    }
	    
	    if (boldButton.isDisposed())
	        return;
	    
	    if (bold != null)
	    {
	        boldButton.setSelection(bold.booleanValue());
	        boldButton.setBackground(null);
	    }
	    else
	    {
	        // Bold follows the same rule; the createPartControl listener also clears the grey when
	        // bold is clicked.
	        boldButton.setSelection(true);
	        boldButton.setBackground(new Color(null, new RGB(180, 180, 180)));
	    }
	}
	
	////////////////////////////////////////////////////////////////////////////
	//*** sub-classes
	
	/** *****************************************************************
	 * To provide interface for changing button/led pair together
	 *******************************************************************/
	class ButtonWithLed
	{
	    public Button button;
	    public Composite led;

	    public ButtonWithLed(Button button, Composite led)
        {
            super();
            this.button = button;
            this.led = led;
        }
	    
	    /** **********************************************************
	     * Enables/disables action with applying color
	     * @param mode - enable when mode is true
	     ***********************************************************/
        public void setLedEnabled(boolean mode)
        {
            // The button and led are switched together; disabling covers the led with the
            // unappliable icon, and enabling removes it.
            button.setEnabled(mode);
            if (mode)
            {
                led.setBackgroundImage(null);
            }
            else
            {
                led.setBackgroundImage(
				SystemResourcesManager.backgroundUnappliableIcon.createImage());
            }
        }
	    
	    /** ***********************************************************
	     * Sets color of led 
	     * 
	     * @param the color to set 
	     *************************************************************/
        public void setLedColor(Color color)
        {
            // A disposed led is skipped, so late selection updates do nothing once the view's
            // widgets are gone.
            if (!led.isDisposed())
            {
                led.setBackground(color);    
            }
        }
        
        public Color getLedColor()
        {
            // This background is the color value placed into each SelectionActionEvent.
            return led.getBackground();
        }
	}	
	
    /**
     * Editor action that applies one SelectionActionEvent to the selected edit parts as a single
     * compound command; bindEditor keeps one instance per editor, registered under changeActionId.
     */
    public class ChangeFontAndColorsAction extends LorsatorSelectionAction
    {
        public static final String changeActionId = "changeFontAndColors";
        
        /**
         * Set by the view's listener just before run and cleared after it, so it is null between
         * runs.
         */
        private SelectionActionEvent selectionEvent;
        
        public ChangeFontAndColorsAction(IWorkbenchPart part) 
        {
            super(part);
        }
        
        /**
         * Returns null for an empty list, or when the first object is not an EditPart. Otherwise
         * it sends the same CHANGE_FONT_REQUEST, carrying the event, to each part that has a
         * parent, and collects the non-null commands.
         */
        public Command createChangeCommand(List objects)
        {
        	if ( objects.isEmpty() ) return null;

        	//check for force cast
        	if (!(objects.get(0) instanceof EditPart))
        	    return null;
    
        	//create group request and pass parameters to it
        	SelectionGroupRequest req = new SelectionGroupRequest(
        		SelectionRequestConstants.CHANGE_FONT_REQUEST);        	
        	
        	//pass action parameters through group request
        	req.setActionEvent(selectionEvent);
        	
        	//create command
        	CompoundCommand cc = new CompoundCommand("Change Font/Colors");
        	
            for (int i = 0; i < objects.size(); i++) 
            {   	
                EditPart object = (EditPart) objects.get(i);
                // Parts without a parent are skipped.
                if (object.getParent() != null) 
                {
                	Command command = object.getCommand(req);
                
                	//command can be null for some elements
                	if (command != null)
                	{
                		cc.add(command);
                	}
                }
            }
            // The result may be empty when no part answers the request; an empty CompoundCommand
            // cannot execute, so calculateEnabled reports the action disabled.
            return cc;
        }

        public void run() 
        {
        	Command command = createChangeCommand(getSelectedObjects());
            execute(command);
            
            // Clearing the event keeps a later run or enablement check from reusing stale values.
            selectionEvent = null;
        }

        @Override
        public boolean calculateEnabled() 
        {
			// A diagram that is not editable disables the action before any command is built.
			if (!getDiagramEditor().isDiagramEditable())
			    return false;
			
        	// Builds a trial command with the current selectionEvent, which is null outside a run,
        	// only to test whether it can execute.
        	Command cmd = createChangeCommand(getSelectedObjects());
        	
        	if(cmd == null) return false;

        	if(!cmd.canExecute()) return false;

        	return true;
        }
        
        @Override
    	public void init() 
    	{
    		super.init();
    		// The label comes from the UML resources, and the action starts disabled until
    		// calculateEnabled says otherwise.
    		setText(UMLResources.getString(636));
    		setId(changeActionId);
    		setEnabled(false);
    	}
    	
        @Override
        public void setSelection(ISelection selection)
        {
            super.setSelection(selection);
        }
        
        public void setSelectionEvent(SelectionActionEvent selectionEvent)
	    {
            this.selectionEvent = selectionEvent;
	    }        
    }

}
