/*
 * Shows a caption as underlined label text; setCaption and getCaption simply write and read the
 * label's text.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.geometry.Insets;

public class CaptionFigure extends UnderlinedLabel
                          implements ColorableFigure
{
    public static final int DEFAULT_WIDTH = 10;
    public static final Insets PADDING = new Insets(5, 5, 5, 5);

   public CaptionFigure(final String caption) {
      setText(caption);
      // Underlining is switched on once at construction.
      setUnderlined(true);
   }
   
   /**
    * sets the label caption
    */
    public void setCaption(String caption){
        setText(caption);
    }
    
    public String getCaption(){
        return getText();
    }
}
