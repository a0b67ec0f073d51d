package com.lorsator.uml.jdt.javadoc.ui;

import com.lorsator.uml.jdt.javadoc.JavaDocAccess;
import com.lorsator.uml.jdt.javadoc.JavadocUnit;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The StyledText control for Java documentation. 
 */
public class JavaDocStyledText extends Composite {

    private IJavaElement element;
    private JavadocUnit unit;
    private String text;
    
    // Widgets
    private StyledText textWidget;

    // Misc variables 
    private String[] tagNames;
    private boolean modified  = false;

    // Listener for tracking changes
    private ListenerAdapter listener;    
    
    /**
     * Constructor that takes a list of JavaDoc tags
     * that will be excluded from this StyledText control.
     */
    public JavaDocStyledText(Composite parent, IJavaElement element, 
    		String[] tagNames) {
        super(parent, SWT.NONE);
        this.tagNames = tagNames;
        this.element = element;

        GridLayout layout = new GridLayout();
        setLayout(layout);
        createTextWidget();
    }

    /**
     * This persists the Javadoc text and any manually 
     * added tags via the StyledText control.
     */
    public void saveText() {
    	if(modified) {
    		// Tags named in tagNames were hidden from the widget, so they are carried over from
    		// the loaded unit while the widget supplies the rest.
    		unit.replaceTextKeepingTags(textWidget.getText(), tagNames);  
    		JavaDocAccess.saveJavadoc(element, unit);
    	}
    }

    /*
     * Creates the StyledText widget.
     */
    private StyledText createTextWidget() {
        textWidget = new StyledText(this, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		textWidget.setLayoutData(gridData);
        
		// Set the JavaDoc editor font type
        Font font = JFaceResources.getFont("org.eclipse.jdt.ui.editors.textfont");
        textWidget.setFont(font);
        
        // Listen for model changes
        textWidget.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
            	// Comparing against the loaded text keeps the initial setText from marking the
            	// control modified. setListener must have been called before the first edit, since
            	// the listener is invoked without a check.
            	if(false == textWidget.getText().equals(text)) {
            		modified = true;
                	listener.onChanged();
                }
            }
        });

		// Load the Javadoc text
        loadText();

        return textWidget;
    }

    /* 
     * Loads the Javadoc text.
     */
    private void loadText() {
    	unit =  JavaDocAccess.getJavadocUnit(element);
    	if(null != unit) {
    		// The widget shows the text plus all tags except those in tagNames.
    		text = unit.getFormattedText(tagNames);
    	}
    	textWidget.setText(text);
    }

    // Accessors
    
	public String getText() {
		return textWidget.getText();
	}

    public void setListener(ListenerAdapter listener) {
		this.listener = listener;
	}

	// Static accessors
	
	public static StyledText getTextWidget(JavaDocStyledText o) {
		return o.textWidget;
	}

	public static String getOriginalText(JavaDocStyledText o) {
		return o.text;
	}

	/**
	 * saveText never clears the flag, so callers reset it through this after saving.
	 */
	public static void setModified(JavaDocStyledText o, boolean v) {
		o.modified = v;
	}

	public static ListenerAdapter getListener(JavaDocStyledText o) {
		return o.listener;
	}
    
    /**
     * Provides a way of knowing when the text in this control has changed.
     */
	public static abstract class ListenerAdapter {
    	
		public void onChanged() {}
    }
}
