/*
 * Property page for editing a writable Java element's javadoc in a JavaDocStyledText. Pressing OK
 * saves the text, and read-only elements get an empty page.
 */
package com.lorsator.uml.docgen;

import com.lorsator.uml.jdt.javadoc.ui.JavaDocStyledText;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class JavaDocPropertyPage extends PropertyPage {

 private JavaDocStyledText styledText;

 public boolean performOk() {
  // the editor only exists for writable elements
  if (styledText != null)
   styledText.saveText();
  // Returning true lets the page close whether or not anything was saved.
  return true;
 }

 public Control createContents(Composite parent) {
  Font font = parent.getFont();
  Composite composite = new Composite(parent, SWT.NONE);
  composite.setLayout(new GridLayout());
  composite.setFont(font);
  GridData data = new GridData(GridData.FILL_BOTH);
  composite.setLayoutData(data);

  // This cast requires the page to be registered on Java elements.
  IJavaElement javaElement = (IJavaElement) getElement();
  if (!javaElement.isReadOnly()) {
   String[] categoryNames = new String[] {"uml"};
   styledText = new JavaDocStyledText(composite, javaElement, categoryNames);
   styledText.setListener(new JavaDocStyledText.ListenerAdapter() {});
   // The same GridData object is already set on the composite, so this alignment applies to both.
   data.verticalAlignment = GridData.FILL;
   styledText.setLayoutData(data);
  }

  return composite;
 }

 public void performDefaults() {
 }
}
