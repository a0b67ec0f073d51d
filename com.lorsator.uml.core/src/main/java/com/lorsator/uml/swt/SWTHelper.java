package com.lorsator.uml.swt;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * Helper static methods for frequent use.
 */
public class SWTHelper
{

  /**
   * Sets the text of a combo box. The text of the combo is set only if it doesn't match the text
   * of the field.
   */
  public static void setComboFieldText(ComboDialogField field, String text)
  {
    // Null is treated as empty. The equality check skips a redundant set and any change
    // notification it would trigger.
    if (text == null) text = "";
    if (!text.equals(field.getText()))
    {
      field.setText(text);
    }
  }

  /**
   * Sets the text of a combo box. The text of the combo is set only if it doesn't match the text
   * of the field.
   */
  public static void setComboText(Combo combo, String text)
  {
    // Null is treated as empty, and an equal text is not set again.
    if (text == null) text = "";
    if (!text.equals(combo.getText()))
    {
      combo.setText(text);
    }
  }

  /**
   * Sets the text of an edit field. The text of the edit field is set only if it doesn't match the text set
   * into the field.
   */
  public static void setStringFieldText(StringDialogField field, String text)
  {
    // Null is treated as empty, and an equal text is not set again.
    if (text == null) text = "";
    if (!text.equals(field.getText()))
    {
      field.setText(text);
    }
  }

  /**
   * Sets the text of an SWT Text. The text of the text is set only if it
   * does not match the text to be set.
   */
  public static void setTextControlText(Text text, String value)
  {
    // Null is treated as empty. Skipping equal text avoids firing modify listeners for no change.
    if (value == null) value = "";
    if (!value.equals(text.getText()))
    {
      text.setText(value);
    }
  }

  /**
   * Sets the text of a string button field. The text is set only if it doesn't match the text of the field.
   */
  public static void setButtonFieldText(StringButtonDialogField field, String text)
  {
    // Null is treated as empty, and an equal text is not set again.
    if (text == null) text = "";
    if (!text.equals(field.getText()))
    {
      field.setText(text);
    }
  }
}
