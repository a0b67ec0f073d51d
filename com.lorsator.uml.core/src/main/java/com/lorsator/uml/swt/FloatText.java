/*
 * A float entry field that keeps its number in the value field and in step with a multi-line Text.
 * handleVerify vets typed edits first; the modify listener then parses them and stores them
 * without rewriting the text. Scroll bar events step the value by increment through
 * handleSelection and setValue, and setValue does rewrite the text. Every real change goes through
 * updateValue, which fires a property change carrying the old and new value.
 */
package com.lorsator.uml.swt;

import com.lorsator.uml.standard.LorsatorComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Text;

/**
 * Float field whose vertical scroll bar acts as an up/down stepper. Value changes are reported
 * through firePropertyChange with an empty property name.
 */
public class FloatText extends LorsatorComposite
{
  private Text text;
  private ScrollBar scrollBar;
  private float maxValue = Float.MAX_VALUE;
  private float minValue = -Float.MAX_VALUE;
  private float increment = 1f;
  private float value = 0f;

  public FloatText(Composite parent, int style)
  {
    super(parent, style);

    GridLayout gl = new GridLayout();
    gl.numColumns = 2;
    setLayout(gl);

    text = new Text(this, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
    text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    text.setTextLimit(10);

    text.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        try
        {
          if (!text.getText().equals(""))
          {
            float v = Float.parseFloat(text.getText());
            // Passes false so the typed text is stored as it is and not replaced by its formatted
            // form.
            updateValue(v, false);
          }
        }
        catch (NumberFormatException nfe)
        {
          /* ignore invalid values while typing */
        }
      }
    });

    text.addVerifyListener(new VerifyListener()
    {
      public void verifyText(VerifyEvent e)
      {
        handleVerify(e);
      }
    });

    scrollBar = text.getVerticalBar();
    scrollBar.setEnabled(true);
    // Zero increments keep the scroll bar from moving; handleSelection reads only the event's
    // detail.
    scrollBar.setIncrement(0);
    scrollBar.setPageIncrement(0);
    scrollBar.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent event)
      {
        handleSelection(event);
      }

      public void widgetDefaultSelected(SelectionEvent event)
      {
        handleSelection(event);
      }
    });
  }

  /**
   * Only the inner text and the scroll bar are switched. Super is not called, so the composite's
   * own enabled state stays as it was.
   */
  @Override
  public void setEnabled(boolean enabled)
  {
    text.setEnabled(enabled);
    scrollBar.setEnabled(enabled);
  }

  public void setMaxValue(float maxValue)
  {
    this.maxValue = maxValue;
  }

  public void setMinValue(float minValue)
  {
    this.minValue = minValue;
  }

  public void setIncrement(float increment)
  {
    this.increment = increment;
  }

  public float getIncrement()
  {
    return increment;
  }

  public void setValue(float value)
  {
    updateValue(value, true);
  }

  public float getValue()
  {
    return value;
  }

  public void handleSelection(SelectionEvent event)
  {
    float newValue = value;
    if (event.detail == 16777218)
    {
      newValue -= increment;
    }
    else if (event.detail == 16777217)
    {
      newValue += increment;
    }
    // Clamping happens only on this stepping path. For example, value 9.5 with increment 1 and max
    // 10 gives 10.5, which is clamped to 10. Values that are typed or passed to setValue are not
    // clamped.
    if (newValue < this.minValue)
    {
      newValue = minValue;
    }
    if (newValue > this.maxValue)
    {
      newValue = maxValue;
    }
    this.setValue(newValue);
  }

  public void handleVerify(VerifyEvent e)
  {
    StringBuffer tmp = new StringBuffer();
    char[] original = text.getText().toCharArray();
    char[] insert = e.text.toCharArray();
    // Builds the text as it would be after the edit: the chars before start, then the inserted
    // text, then the chars from end onward.
    for (int i = 0; i < e.start; i++)
    {
      tmp.append(original[i]);
    }
    for (int i = 0; i < insert.length; i++)
    {
      tmp.append(insert[i]);
    }
    for (int i = e.end; i < original.length; i++)
    {
      tmp.append(original[i]);
    }
    try
    {
      // Any result that does not parse is vetoed, including an empty one, because parseFloat
      // throws on an empty string.
      Float.parseFloat(tmp.toString());
      e.doit = true;
    }
    catch (NumberFormatException nfe)
    {
      e.doit = false;
    }
  }

  public void updateText()
  {
    text.setText(value + "");
  }

  private void updateValue(float value, boolean updateText)
  {
    float newValue = value;
    float oldValue = this.value;
    // No event fires when the value is unchanged. For example, setValue(2.0) while the value is
    // already 2.0 does nothing, not even a text rewrite.
    if (newValue != oldValue)
    {
      this.value = newValue;
      // An empty text is refilled with the new value even when updateText is false.
      if (text.getText().equals(""))
      {
        text.setText(value + "");
      }
      if (updateText)
      {
        updateText();
      }
      firePropertyChange("", new Float(oldValue), new Float(newValue));
    }
  }

  public static Text getTextControl(FloatText float1)
  {
    return float1.text;
  }

  public static void updateValue(FloatText float1, float float0, boolean flag)
  {
    float1.updateValue(float0, flag);
  }

}
