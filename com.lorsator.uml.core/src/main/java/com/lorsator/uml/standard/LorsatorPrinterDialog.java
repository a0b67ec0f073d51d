package com.lorsator.uml.standard;

import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Shell;

/**
 * Instances of this class allow the user to select
 * a printer and various print-related parameters
 * prior to starting a print job.
 * <p>
 * <em>IMPORTANT:</em> This class is <em>not</em> intended to be subclassed.
 * </p> 
 * 
 * 
 */
public class LorsatorPrinterDialog {
	/**
	 * The wrapped SWT dialog. Every accessor delegates to it, so values set here become the
	 * dialog's initial choices.
	 */
	public PrintDialog printDialog;	

	
	/**
	 * Constructs a new instance of this class given only its parent.
	 * 
	 * @param parent a shell which will be the parent of the new instance
	 */	
    public LorsatorPrinterDialog(Shell parent) {
    	printDialog = new PrintDialog(parent);
    }
	
	
	/**
	 * Constructs a new instance of this class given its parent
     * and a style value describing its behavior and appearance.
     * <p>
     * The style value is either one of the 
     * style constants defined in class <code>SWT</code>; or must be built
     * by bitwise OR'ing together (that is, using the int "|" operator) two
     * or more of those <code>SWT</code> style constants. The class description 
     * lists the style constants that are applicable to the class.
     * Style bits are also inherited from superclasses.
     * </p>
	 * 
	 * @param parent a shell which will be the parent of the new instance
	 * @param style the style of dialog to construct
	 */
    public LorsatorPrinterDialog(Shell parent, int style) {
    	printDialog = new PrintDialog(parent, style);
    }

	
    /**
     * Sets the end page in the range of pages that the user is allowed 
     * to select.
     * 
     * @param endPage an integer between 1 and 9999
	 */
    public void setEndPage(int endPage) {
    	// The 1 to 9999 range is passed on unchecked; this wrapper does not enforce it.
    	printDialog.setEndPage(endPage);
    }

	
	/**
	 * Returns the end page in the range of pages that the user
	 * has asked to print.
	 * 
	 * @return an integer between 1 and 9999
	 */
    public int getEndPage() {
    	return printDialog.getEndPage();
    }
	
	
	/**
	 * Gets the parent.
	 *
	 * @return the parent
	 */
	public Shell getParent() {
		return printDialog.getParent();
	}
	

	/**
     * Sets whether the user had asked to print to a file.
     * 
     * @param printToFile true if the user has asked to print to a file, and false otherwise
	 */
    public void setPrintToFile(boolean printToFile) {
    	printDialog.setPrintToFile(printToFile);
    }

	
	/**
	 * Returns whether the user has asked to print to a file.
	 * 
	 * @return true if the user has asked to print to a file, and false otherwise
	 */
    public boolean getPrintToFile() {
    	return printDialog.getPrintToFile();
    }
	
	
	/**
     * Sets the scope of the print. This determines whether the user has asked 
     * to print only a range of pages, or the whole document.
     * 
     * @param scope one of: PrinterData.ALL_PAGES and PrinterData.PAGES_RANGE
	 */
    public void setScope(int scope) {
    	// Start and end page take effect only when the scope is PrinterData.PAGES_RANGE.
    	printDialog.setScope(scope);
    }

	
	/**
	 * Returns the scope of the print. This determines whether 
	 * the user has asked to print only a range of pages, or the whole document.
	 * 
	 * @return one of: PrinterData.ALL_PAGES and PrinterData.PAGES_RANGE
	 */
    public int getScope() {
    	return printDialog.getScope();
    }
	
	
	/**
     * Sets the start page in the range of pages that the user is allowed to select.
     * 
     * @param startPage an integer between 1 and 9999
	 */
    public void setStartPage(int startPage) {
    	printDialog.setStartPage(startPage);
    }
	
	
	/**
	 * Returns the start page in the range of pages that
	 * the user is allowed to select.
	 * 
	 * @return an integer between 1 and 9999
	 */
    public int getStartPage() {
    	return printDialog.getStartPage();
    }

	
	/**
	 * Gets the style.
	 * 
	 * @return the style
	 */
	public int getStyle() {
		return printDialog.getStyle();
	}
    

    /**
     * Sets the dialog's text.
     *
     * @param text the new text
     */
    public void setText(String text) {
    	printDialog.setText(text);
    }

	
	/**
	 * Returns the dialog's text, which is the string the user has 
	 * set to be displayed in the dialog. 
	 * 
	 * @return the text
	 */
	public String getText() {
		return printDialog.getText();
	}
	

	/**
	 * Makes the dialog visible and brings it to the front of the display. 
	 * 
	 * @return the chosen PrinterData, or null if the dialog was cancelled, or no printers are available
	 */
	public PrinterData open() {
		// Blocks until the user closes the dialog. A null result means nothing should be printed.
		return printDialog.open();
	}	
}
