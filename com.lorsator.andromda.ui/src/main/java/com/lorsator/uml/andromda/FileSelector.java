/*
 * An SWT composite made of a label, a text field holding a file path, and a Browse button. The
 * button opens a native open-file dialog that starts at the current text and writes the chosen
 * path back into the field. Callers read and write the path only through getFile and setFile,
 * which go straight to the text widget.
 */
package com.lorsator.uml.andromda;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A labelled text field for the AndroMDA configuration file (andromda.xml), with a button that
 * browses the file system for it.
 */
public class FileSelector extends Composite {

    private Text fileText;

    public FileSelector(Composite parent, int style) {
        super(parent, style);
        // Three columns, one row: label, text field, button.
        setLayout(new GridLayout(3, false));

        Label label = new Label(this, SWT.NONE);
        label.setText("AndroMDA configuration file:");

        fileText = new Text(this, SWT.BORDER);
        // Only the text field grabs the extra horizontal space, so it widens with the composite
        // while the label and button keep their size.
        fileText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Button browse = new Button(this, SWT.PUSH);
        browse.setText("Browse...");
        browse.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
                // XML files are offered first, with every file as the second filter.
                dialog.setFilterExtensions(new String[] { "*.xml", "*" });
                // Opens on whatever is currently typed, so an existing path is preselected.
                dialog.setFileName(fileText.getText());
                String chosen = dialog.open();
                // FileDialog.open returns null on cancel, which leaves the field as it was.
                if (chosen != null) {
                    fileText.setText(chosen);
                }
            }
        });
    }

    /**
     * Replaces the field text directly; SWT rejects a null string here.
     */
    public void setFile(String file) {
        fileText.setText(file);
    }

    public String getFile() {
        return fileText.getText();
    }
}
