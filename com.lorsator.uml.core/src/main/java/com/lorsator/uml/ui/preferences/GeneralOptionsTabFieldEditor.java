/*
 * Builds the general options tab with a general checkbox group, an encoding group and a note font
 * group, and offers static getters that read the plugin preference store directly. The encoding
 * controls are not field editors: two radio buttons and an editable combo are kept in fields and
 * kept in step by updateEncoding, which writes OPTIONS_ENCODING to the store at once on every
 * change. Note font name, size and style use ComboFieldEditor instances registered through
 * addEditor. The font name choices come from the default display's scalable fonts.
 */
package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;

/**
 * Preference tab that edits the general options: general properties,
 * encoding and note font.
 */

public class GeneralOptionsTabFieldEditor extends TabFieldEditor implements GeneralPreferenceConstants {
	
	/**
	 * These three controls are shared by the listeners in createEncodingGroup and by
	 * updateEncoding; all must exist before updateEncoding is first called.
	 */
	private Button utf8Button;
	private Button otherEncodingButton;
	private Combo encodingCombo;

	/**
	 * Equal to ENCODING_UTF_8, "UTF-8"; it is both the radio's label argument and the value stored
	 * in UTF-8 mode.
	 */
	private final String DEFAULT_ENCODING = ENCODING_UTF_8;

	/**
	 * Constructor for GeneralOptionsTabFieldEditor.
	 * @param parent
	 * @param name
	 * @param numColumns
	 */
	public GeneralOptionsTabFieldEditor(
		PreferencePage parent,
		String name,
		int numColumns) {
		// Delegates with a null image descriptor.
		super(parent, name, null, numColumns);
	}
	
	public GeneralOptionsTabFieldEditor(PreferencePage parent, String name, ImageDescriptor image, int numColumns){
		super(parent, name, image, numColumns);
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.ui.preferences.TabFieldEditor#createContents()
	 */
	@Override
	public void createContents() {
		
		Composite parent = getContainer();
		
		GridLayout gridLayout = new GridLayout();
		parent.setLayout(gridLayout);
		
		createGeneralGroup(parent);				// General (x4)
		createEncodingGroup(parent);			// Options Encoding
		createNoteFontGroup(parent);			// Note Font (x3)
}

	/**
	 * Returns the encoding stored in the preference store
	 * 
	 * @return
	 */
	public static String getDiagramEncoding() {
		 // Returns the stored text as is; createEncodingGroup compares it with "UTF-8" to choose
		 // the radio mode.
		 return UMLPlugin.getDefault().getPreferenceStore().getString(OPTIONS_ENCODING);
	}

	/**
	 * Returns true if code status indication is enabled
	 * 
	 * @return
	 */
	public static boolean isCodeStatusIndication() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(CODE_STATUS_INDICATION);
	}
	
	/**
	 * Returns true if zoom and scrolling location are saved
	 * 
	 * @return
	 */
	public static boolean isSaveZoomAndScrollingLocation() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(SAVE_ZOOM_AND_SCROLLING);
	}
	
	/**
	 * Returns true if mode of editor is split
	 * 
	 * @return
	 */
	public static boolean isEditorSplit() {
		// Like the other static getters, this reads the plugin store on every call, so the result
		// reflects the last value stored.
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(EDITOR_SPLIT);
	}
	
	private String[] getFontNames() {
		
	    Display display = Display.getDefault();
	    
		// A null face name asks for all faces, and true limits the list to scalable fonts.
		FontData[] fontList = display.getFontList(null, true);
		List<String> fonts = new ArrayList<String>();
		for (int i = 0; i < fontList.length; i++) {
			String fontName = fontList[i].getName();
			// The same family name appears once per style, so duplicates are skipped; the contains
			// check is linear, making the loop quadratic in the number of fonts.
			if (!fonts.contains(fontName) && !fontName.startsWith("@")){
			    fonts.add(fontName);
			}
		}
	
		// Natural String order, which is case-sensitive, so uppercase names sort before lowercase
		// ones.
		Collections.sort(fonts);
		return fonts.toArray(new String[fonts.size()]);
	}

	private void createEncodingGroup(Composite parent) {
		Font parentFont = parent.getFont();
		Group group = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		group.setLayout(gridLayout);
		group.setText(UMLResources.getString(929));
		group.setFont(parentFont);

		// A single listener serves both radio buttons and reads utf8Button, so selecting either
		// button produces the same update.
		SelectionAdapter listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateEncoding(utf8Button.getSelection());
			}
		};

		utf8Button = new Button(group, SWT.RADIO);
		utf8Button.setText(UMLResources.getFormattedString(930, DEFAULT_ENCODING));
		GridData data1 = new GridData();
		// Spanning both columns puts the UTF-8 radio on its own row, while the other radio and the
		// combo share the next row.
		data1.horizontalSpan = 2;
		utf8Button.setLayoutData(data1);
		utf8Button.addSelectionListener(listener);
		utf8Button.setFont(parentFont);

		otherEncodingButton = new Button(group, SWT.RADIO);
		otherEncodingButton.setText(UMLResources.getString(931));
		otherEncodingButton.addSelectionListener(listener);
		otherEncodingButton.setFont(parentFont);

		// SWT.NONE gives an editable combo, so a typed encoding that is not in ENCODINGS is
		// accepted and stored.
		encodingCombo = new Combo(group, SWT.NONE);
		GridData comboData = new GridData();
		// The width hint is 15 characters, measured in the shell's font.
		comboData.widthHint = new PixelConverter(UMLPlugin.getShell()).convertWidthInCharsToPixels(15);
		encodingCombo.setFont(parentFont);
		encodingCombo.setLayoutData(comboData);
		encodingCombo.setItems(ENCODINGS);

		String encodingSetting = getDiagramEncoding();
		// When UTF-8 is stored, the combo shows its first item instead, because UTF-8 is covered
		// by the radio. For example, a stored "UTF-8" gives combo text "Cp1252" and a disabled
		// combo, while a stored "UTF-16" is shown as typed.
		boolean isUtf8 = encodingSetting.equals(DEFAULT_ENCODING);
		if (isUtf8) {
			encodingSetting = encodingCombo.getItem(0);
		}
		encodingCombo.setText(encodingSetting);

		// The listener is added after setText so that the initial text does not trigger it. Typing
		// or choosing "UTF-8" switches to the UTF-8 radio and disables the combo; any other text
		// is stored on each keystroke.
		encodingCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String encoding = encodingCombo.getText();
				boolean isSetUtf8 = encoding.equals(DEFAULT_ENCODING);
				updateEncoding(isSetUtf8);

			}
		});

		// Sets the radios and the combo's enabled state for the loaded value, and writes that
		// value back to the store once while the tab is built.
		updateEncoding(isUtf8);
	}
	
	/**
	 * Creates font name, font size, and font style controls
	 * 
	 * @param parent
	 */
	private void createNoteFontGroup(Composite parent) {
		
		Group group = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
    
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		group.setLayout(gridLayout);
		group.setText(UMLResources.getString(984));

		Composite fontComposite = new Composite(group, SWT.NONE);
		GridLayout fontLayout = new GridLayout();
		fontLayout.numColumns = 2;
		fontComposite.setLayout(fontLayout);

		String[] fontNames = getFontNames();
		// Label and stored value are both the font name, so the store holds the plain family name.
		String[][] fontNamesLabel = new String[fontNames.length][2];
		for (int i = 0; i < fontNames.length; i++) {
			String fontName = fontNames[i];
			fontNamesLabel[i][0] = fontName;
			fontNamesLabel[i][1] = fontName;
		}

		ComboFieldEditor fontNameCombo = new ComboFieldEditor(NOTE_FONT_NAME, UMLResources.getString(985), fontNamesLabel, fontComposite);
		fontNameCombo.fillIntoGrid(fontComposite, 2);
		addEditor(fontNameCombo);

		// Each displayed size is stored as the same string, for example "12".
		String[][] fontSizeNames = new String[][] { { "6", "6" }, 
													{ "8", "8" }, 
													{ "9", "9" }, 
													{ "10", "10" }, 
													{ "11", "11" }, 
													{ "12", "12" }, 
													{ "14", "14" }, 
													{ "16", "16" }, 
													{ "18", "18" }, 
													{ "20", "20" }, 
													{ "22", "22" }, 
													{ "24", "24" }, 
													{ "26", "26" }, 
													{ "28", "28" }, 
													{ "36", "36" }, 
													{ "48", "48" }, 
													{ "72", "72" }};

		ComboFieldEditor fontSizeCombo = new ComboFieldEditor(NOTE_FONT_SIZE, UMLResources.getString(986), fontSizeNames, fontComposite);
		fontSizeCombo.fillIntoGrid(fontComposite, 2);
		addEditor(fontSizeCombo);

		// The second string of each pair is stored, not the localized label, so the stored value
		// does not depend on the current language.
		String[][] fontStyleNames = new String[][] { { UMLResources.getString(1037), "0"}, 
													 { UMLResources.getString(1038), "2" }, 
													 { UMLResources.getString(1039), "1" } };
		ComboFieldEditor fontStyleCombo = new ComboFieldEditor(NOTE_FONT_STYLE, UMLResources.getString(1036), fontStyleNames, fontComposite);
		fontStyleCombo.fillIntoGrid(fontComposite, 2);
		addEditor(fontStyleCombo);
	}

	
	/**
	 * Create general properties group
	 * @param parent
	 */
	private void createGeneralGroup(Composite parent) {

		Group group = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
		group.setText(UMLResources.getString(971));
		group.setLayout(new FillLayout());

		BooleanFieldEditor deleteConfirmDialog = new BooleanFieldEditor(
						DIALOG_DELETE , 
						UMLResources.getString(482),
						group);
		addEditor(deleteConfirmDialog);
		
		BooleanFieldEditor splitLayoutField = new BooleanFieldEditor(
						EDITOR_SPLIT, 
						UMLResources.getString(495),
						group);
		addEditor(splitLayoutField);
		
		BooleanFieldEditor statusIndicationField = new BooleanFieldEditor(
						CODE_STATUS_INDICATION, 
						UMLResources.getString(503),
						group);
		addEditor(statusIndicationField);
		
		BooleanFieldEditor saveZoomAndScrollField = new BooleanFieldEditor(
						SAVE_ZOOM_AND_SCROLLING, 
						UMLResources.getString(544),
						group);
		addEditor(saveZoomAndScrollField);	
	}
	
	   /**
	    * Updates the encoding controls and stores the selected encoding
	    * 
	    * @param isUtf8
	    */
	   private void updateEncoding(boolean isUtf8) {
	        // The two radio buttons are set explicitly so that exactly one is selected, and the
	        // combo is editable only in "other" mode.
	        utf8Button.setSelection(isUtf8);
	        otherEncodingButton.setSelection(!isUtf8);
	        encodingCombo.setEnabled(!isUtf8);
	        String encoding = DEFAULT_ENCODING;
	        // In UTF-8 mode the combo text is ignored and "UTF-8" is stored.
	        if (!isUtf8) {
	            encoding = encodingCombo.getText();
	        }
	        // Writes to the plugin store immediately, separately from the field editors registered
	        // with addEditor.
	        UMLPlugin.getDefault().getPreferenceStore().setValue(OPTIONS_ENCODING, encoding);
	    }

}
