package com.lorsator.uml.swt;

import java.awt.Font;

/**
 * This is a helper class for the storage of font attributes and their conversion into an AWT font.
 *
 */
public class GdiFont
{

  private boolean italic = false;
  private boolean strikethrough = false;
  private boolean bold = false;
  private boolean underlined = false;

  /** Holds the name of the font, for example "MS Sans Serif". */
  private String fontName = "SanSerif";

  /** The font size in points. */
  private int size = 12;
  /**
   * Exposed only through getAngle.
   */
  private int angle = 0;

  public GdiFont()
  {

  }

  /**
   * This constructor creates and initializes a new instance of GdiFont class.
   * 
   * @param size
   *            The font size.
   * @param italic
   *            true, if the font should be italic.
   * @param strikethrough
   *            true, if the font should be struck through.
   * @param underlined
   *            true, if the font should be underlined.
   * @param bold
   *            true, if the font should be bold.
   * @param fontName
   *            The name of the font, for example "MS Sans Serif".
   * @param angle
   *            The angle of the font.
   */
  public GdiFont(int size, boolean italic, boolean strikethrough, boolean underlined, boolean bold, String fontName, int angle)
  {
    this.size = size;
    this.italic = italic;
    this.bold = bold;
    this.fontName = fontName;
    this.strikethrough = strikethrough;
    this.angle = angle;
    this.underlined = underlined;
  }

  /**
   * Copyconstructor.
   * 
   * @param font
   *            a non null reference to a valid instance of <code>GdiFont</code>.
   */
  public GdiFont(GdiFont font)
  {
    this.size = font.size;
    this.italic = font.italic;
    this.bold = font.bold;
    this.fontName = font.fontName;
    this.strikethrough = font.strikethrough;
    this.angle = font.angle;
    this.underlined = font.underlined;
  }

  public int getAngle()
  {
    return this.angle;
  }

  /**
   * Only name, style and size reach the AWT font. Strikethrough, underline and angle are stored
   * but not applied here.
   */
  public java.awt.Font toAwtFont()
  {
    int style = Font.PLAIN;
    if (this.italic)
    {
      style = Font.ITALIC;
    }
    if (this.bold)
    {
      style = Font.BOLD;
    }
    // Each check above overwrites the style, so this last one is needed to combine italic and
    // bold.
    if (this.italic && this.bold)
    {
      style = Font.ITALIC | Font.BOLD;
    }
    return new java.awt.Font(this.fontName, style, this.size);
  }
}
