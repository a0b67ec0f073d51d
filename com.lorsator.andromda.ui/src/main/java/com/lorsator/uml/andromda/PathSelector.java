/*
 * An SWT composite made of a label, a text field holding a directory path, and a Browse button.
 * The button asks ProjectFileDialogs.chooseDirectory for a directory, starting from the current
 * text, and writes any result back into the field. Callers use getPath and setPath, which read and
 * write the text widget directly.
 */
package com.lorsator.uml.andromda;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A labelled text field for the AndroMDA location path (a directory), with a button that browses
 * the file system for it.
 */
public class PathSelector extends Composite {

    private Text pathText;

    public PathSelector(Composite parent, int style) {
        super(parent, style);
        // Three columns, one row: label, text field, button, with only the field stretching.
        setLayout(new GridLayout(3, false));

        Label label = new Label(this, SWT.NONE);
        label.setText("AndroMDA location path:");

        pathText = new Text(this, SWT.BORDER);
        pathText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Button browse = new Button(this, SWT.PUSH);
        browse.setText("Browse...");
        browse.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The last argument passes the typed path as the dialog's starting point.
                String chosen = ProjectFileDialogs.chooseDirectory(getShell(), "AndroMDA location",
                    "Choose the AndroMDA location path", pathText.getText());
                // A null result leaves the field unchanged.
                if (chosen != null) {
                    pathText.setText(chosen);
                }
            }
        });
    }

    public void setPath(String path) {
        pathText.setText(path);
    }

    public String getPath() {
        return pathText.getText();
    }
}
