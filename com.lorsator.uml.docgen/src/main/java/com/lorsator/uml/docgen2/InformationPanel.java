/*
 * Builds a form with title, date, author and legal notice fields and exposes their text through
 * getters and setters. createContents must run first, because it creates the Text widgets that
 * every other method uses. getInformation gathers the four values into an ExportSettings, and the
 * title listener methods let an owner react to title edits.
 */
package com.lorsator.uml.docgen2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class InformationPanel {
	
	private Text author;
	private Text date;
	private Text legalNotice;
	private Text title;
	
	public void setAuthor(String value){
		// SWT Text.setText rejects null with IllegalArgumentException, so callers pass an empty
		// string for no value.
		author.setText(value);
	}
	
	public String getAuthor(){
		return author.getText();
	}
	
	public void setDate(String value){
		date.setText(value);
	}
	
	public String getDate(){
		return date.getText();
	}
	
	public ExportSettings getInformation(){
		// The arguments go in the order title, date, author, legal notice.
		return new ExportSettings(getTitle(), getDate(), getAuthor(), getLegalNotice());
	}
	
	public void setLegalNotice(String value){
		legalNotice.setText(value);
	}
	
	public String getLegalNotice(){
		return legalNotice.getText();
	}
	
	public void setTitle(String value){
		title.setText(value);
	}
	
	public String getTitle(){
		return title.getText();
	}
	
	public void addTitleListener(ModifyListener listener){
		title.addModifyListener(listener);
	}
	
	public Composite createContents(Composite container) {
		Composite composite = new Composite(container, SWT.NONE);
		GridLayout gl = new GridLayout();
    // Three columns: each label takes the first, and its field spans the other two through
    // horizontalSpan 2.
    gl.verticalSpacing = 10;
    gl.numColumns = 3;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label l = new Label(composite, SWT.NONE);
		l.setText(DocGenResources.getString(82));
		title = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		title.setLayoutData(gd);

		l = new Label(composite, SWT.NONE);
		l.setText(DocGenResources.getString(83));
		date = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		date.setLayoutData(gd);
		
		l = new Label(composite, SWT.NONE);
		l.setText(DocGenResources.getString(84));
		author = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		author.setLayoutData(gd);
		
		l = new Label(composite, SWT.NONE);
		l.setText(DocGenResources.getString(85));
		// Top-aligns the label beside the multi-line legal notice field, which fills both
		// directions and so takes the remaining height.
		l.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		legalNotice = new Text(composite, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		legalNotice.setLayoutData(gd);

		return composite;
	}

	public void removeTitleListener(ModifyListener listener) {
		title.removeModifyListener(listener);
	}

}
