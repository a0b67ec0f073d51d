/*
 * An integer entry field built on a multi-line Text whose vertical scroll bar steps the value. A
 * verify listener vetoes any edit whose result does not parse as an int. A modify listener stores
 * typed values without rewriting the text. All value changes pass through updateValue, which fires
 * a property change carrying the old and new value as Integer objects.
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

public class IntegerText extends LorsatorComposite
{
  private Text text;
  private int maxValue = Integer.MAX_VALUE;
  private int minValue = Integer.MIN_VALUE;
  private int increment = 1;
  private int value;

  public IntegerText(Composite parent, int style)
  {
    super(parent, style);

    GridLayout gl = new GridLayout();
    gl.numColumns = 1;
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
          String tmp = text.getText();
          if (!tmp.equals(""))
          {
            int v = Integer.parseInt(tmp);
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

    ScrollBar scrollBar = text.getVerticalBar();
    // The bar may be absent, in which case stepping is not wired up.
    if (scrollBar != null)
    {
      scrollBar.setEnabled(true);
      // Zero increments keep the bar in place; handleSelection reads only the event's detail.
      scrollBar.setIncrement(0);
      scrollBar.setPageIncrement(0);
      scrollBar.addSelectionListener(new SelectionListener()
      {
        public void widgetSelected(SelectionEvent e)
        {
          handleSelection(e);
        }

        public void widgetDefaultSelected(SelectionEvent e)
        {
          handleSelection(e);
        }
      });
    }
  }

  public void setMaxValue(int maxValue)
  {
    this.maxValue = maxValue;
  }

  public void setMinValue(int minValue)
  {
    this.minValue = minValue;
  }

  public void setIncrement(int increment)
  {
    this.increment = increment;
  }

  public int getIncrement()
  {
    return increment;
  }

  public void setValue(int value)
  {
    updateValue(value, true);
  }

  public int getValue()
  {
    return value;
  }

  public void handleSelection(SelectionEvent event)
  {
    int newValue = value;
    if (event.detail == 16777218)
    {
      newValue -= increment;
    }
    else if (event.detail == 16777217)
    {
      newValue += increment;
    }
    // Bounds are enforced only here. For example, value 3 with increment 5 and min 0 gives -2 when
    // stepping down, which is clamped to 0.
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
    // Rebuilds the prospective text from the part before start, the inserted text and the part
    // from end onward. For example, "12" with "5" inserted at 1 gives "152".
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
      // An empty or non-numeric result is vetoed, because parseInt throws on both.
      Integer.parseInt(tmp.toString());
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

  private void updateValue(int value, boolean updateText)
  {
    int newValue = value;
    int oldValue = this.value;
    // A change always fires when the old value is 0. So the first setValue(0) still writes the
    // text and fires a 0-to-0 event, while equal nonzero values do nothing.
    if (newValue != oldValue || oldValue == 0)
    {
      this.value = newValue;
      if (updateText)
      {
        updateText();
      }
      firePropertyChange("", new Integer(oldValue), new Integer(newValue));
    }
  }

  public static Text getTextControl(IntegerText integer)
  {
    return integer.text;
  }

  /**
   * Lets other classes run the private update and choose whether the text is rewritten.
   */
  public static void updateValue(IntegerText integer, int value, boolean updateText)
  {
    integer.updateValue(value, updateText);
  }
}
