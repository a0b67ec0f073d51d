package com.lorsator.uml.jdt.javaeditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.internal.debug.ui.JDIContentAssistPreference;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jdt.ui.text.IJavaPartitions;
import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.custom.BidiSegmentEvent;
import org.eclipse.swt.custom.BidiSegmentListener;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.texteditor.AbstractTextEditor;

/**
 * A source viewer for Java text that can follow the Java editor's font and color preferences.
 */
public class JavaTextViewer extends SourceViewer implements IPropertyChangeListener {
    /** The assigned foreground color. */
    private       Color foreground;
    /** The assigned background color. */
    private       Color background;
    /** The text font created from the preferences. */
    private       Font  textFont;
    /** Property to track user preferences. */
    private boolean trackPreferences = false;

    /**
     * Creates a source viewer which tracks the user preferences.
     * 
     * @param parent the parent of this viewer's control
     * @param ruler the vertical ruler used by this viewer
     * @param styles the SWT style bits used to create this viewer.
     */
    public JavaTextViewer(Composite parent, IVerticalRuler ruler, int styles) {
        this(parent, ruler, styles, true);
    }

    /**
     * The preference listener is registered even when preferences are not tracked, so content
     * assist settings still follow changes.
     */
    public JavaTextViewer(Composite parent, IVerticalRuler ruler, int styles, boolean trackPreferences) {
        super(parent, ruler, styles);
        this.trackPreferences = trackPreferences;

        // Split lines at Java string partitions for bidi rendering.
        getTextWidget().addBidiSegmentListener(new BidiSegmentListener() {
            // On a BadLocationException the segments set by the widget are left as they are.
            public void lineGetSegments(BidiSegmentEvent event) {
                try {
                    event.segments = getLineSegments(event.lineOffset);
                }
                catch (BadLocationException ex) {
                }
            }
        });

        if (trackPreferences) {
            // Set up all of the font and colors.
            reloadFont();
            updateColors();
        }

        // The preference store is shared, so disposeResources must run to remove this listener.
        getPreferenceStore().addPropertyChangeListener(this);
    }

    /**
     * Return a reference to the content assistant property.
     * @return a reference to the content assistant.
     */
    public IContentAssistant getContentAssistant() {
        return fContentAssistant;
    }

    /**
     * Disposes the viewer's resources.
     */
    public void disposeResources() {
        // Only colours and fonts created by this viewer are stored in these fields. The shared
        // JFace text font used as a fallback is never kept here, so it is never disposed.
        if (getTextFont() != null) {
            getTextFont().dispose();
            setTextFont(null);
        }
        if (getForeground() != null) {
            getForeground().dispose();
            setForeground(null);
        }
        if (getBackground() != null) {
            getBackground().dispose();
            setBackground(null);
        }

        getPreferenceStore().removePropertyChangeListener(this);
    }

    /**
     * IPropertyChangeListener
     * 
     * @param event
     */
    public void propertyChange(PropertyChangeEvent event) {
        // Pass our event on to the content assistant if necessary.
        IContentAssistant ca = getContentAssistant();
        // Forwarded before the trackPreferences check, so content assist follows changes in either
        // mode.
        if (ca instanceof ContentAssistant)
			JDIContentAssistPreference.changeConfiguration((ContentAssistant)ca, event);

        String     property = event.getProperty();
        
        // Don't track properties if restricted to basic preferences.
        if (trackPreferences == false)
            return;

        // Update the font and color preferences used.
        if (JFaceResources.TEXT_FONT.equals(property))
            reloadFont();

        if (AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND.equals(property) || AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND_SYSTEM_DEFAULT.equals(property)
                || AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND.equals(property) || AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND_SYSTEM_DEFAULT.equals(property))
            updateColors();

        // Check each of the other properties that the underlying JavaEditor uses.
        if (affectsBehavior(event))
            invalidateTextPresentation();
    }

    public void updateColors() {
		IPreferenceStore store = getPreferenceStore();
		if (store != null) {
			StyledText	text = getTextWidget();
			// The foreground colour is stored with setBackground and the background colour with
			// setForeground. Each field's previous colour is disposed before it is replaced. Null
			// means the system default.
			Color color	 = store.getBoolean(AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND_SYSTEM_DEFAULT) ? null : 
				createColor(store, AbstractTextEditor.PREFERENCE_COLOR_FOREGROUND, text.getDisplay());
			text.setForeground(color);
			if (getBackground() != null)
				getBackground().dispose();
			setBackground(color);
			
			color = store.getBoolean(AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND_SYSTEM_DEFAULT) ? null :
				createColor(store, AbstractTextEditor.PREFERENCE_COLOR_BACKGROUND, text.getDisplay());
			text.setBackground(color);
			if (getForeground() != null)
				getForeground().dispose();
			setForeground(color);
		}
	}

    public void setForeground(Color color) {
        foreground = color;
    }

    public Color getForeground() {
        return foreground;
    }
    
    /**
     * Computes the bidi segments of a line so that Java string partitions form their own segments.
     * 
     * @param lineOffset the offset of the line to analyze
     * @return the segment offsets, or null if the line has no Java string
     * 
     * @exception BadLocationException if the offset is not valid in the document
     */
    public int[] getLineSegments(int lineOffset) throws BadLocationException {
        IDocument document = getDocument();
        if (document == null)
            return null;

        // Get the location in the document for the offset.
        IRegion currentLine = document.getLineInformationOfOffset(lineOffset);
        // Partitioning covers only the range of this line.
        ITypedRegion[] regions = document.computePartitioning(lineOffset, currentLine.getLength());

        // Get the regions (first) that are for String constants.
        List stringSegments = new ArrayList();
        for (int i = 0; i < regions.length; ++i)
            if (IJavaPartitions.JAVA_STRING.equals(regions[i].getType()))
                stringSegments.add(regions[i]);

        // If no string segments are found then no segments are needed.
        if (stringSegments.size() == 0)
            return null;

        // Find the segments for the inline code.
        int size = stringSegments.size();
        // Upper bound: a leading 0, then a start and an end for each string, giving size*2+1.
        int[] segments = new int[size * 2 + 1];
        int nextIndex = 0;
        for (int i = 0; i < size; ++i) {
            ITypedRegion region = (ITypedRegion) stringSegments.get(i);
            if (i == 0)
                segments[nextIndex++] = 0;
            int currentOffset = region.getOffset() - lineOffset;
            // SWT needs segments that start at 0 and increase. A string starting at column 0 adds
            // no duplicate 0. For example, a 20-character line with one string at columns 5 to 11
            // gives [0, 5, 11].
            if (currentOffset > segments[nextIndex - 1]) {
                segments[nextIndex++] = currentOffset;
            }
            
            // Ensure that a segment created is not beyond the end of the line.
            if (currentOffset + region.getLength() >= currentLine.getLength())
                break;
            segments[nextIndex++] = currentOffset + region.getLength();
        }

        // Trimming drops the unused slots left when an end offset was skipped.
        if (nextIndex < segments.length) {
            // Ensure the right size for the array of segments. This is needed if
            // a segment was excluded.
            int[] resizedArray = new int[nextIndex];
            System.arraycopy(segments, 0, resizedArray, 0, nextIndex);
            segments = resizedArray;
        }

        return segments;
    }

    public void setBackground(Color color) {
        background = color;
    }

    public Color getBackground() {
        return background;
    }

    /**
     * This is the shared JDT UI store, not one owned by the viewer.
     */
    public IPreferenceStore getPreferenceStore() {
        return PreferenceConstants.getPreferenceStore();
    }

    /**
     * Checks whether a preference change affects the syntax coloring that we are using.
     * 
     * @param event the property change event to check.
     */
    public boolean affectsBehavior(PropertyChangeEvent event) {
        JavaPlugin plugin = JavaPlugin.getDefault();
        JavaTextTools tools = plugin.getJavaTextTools();

        return tools.affectsBehavior(event);
    }

    /**
     * Stores the font created from the preferences.
     * 
     * @param newFont the font of the text.
     */
    private void setTextFont(Font newFont) {
        textFont = newFont;
    }

    /**
     * Returns the font created from the preferences.
     * 
     * @return the text font
     */
    private Font getTextFont() {
        return textFont;
    }

    /**
     * Apply a font to the viewer, keeping the selection and top index without flicker.
     */
    private void applyFont(Font newFont) {
        IDocument doc = getDocument();
        // Selection and top index are saved and restored only when there is text, because setting
        // a font changes the selection.
        if ((doc != null) && (doc.getLength() > 0)) {
            // Save as much state as possible about the current text viewer.
            Point p = getSelectedRange();
            int top = getTopIndex();

            // Turn off drawing to prevent intermittent flicker.
            StyledText textWidget = getTextWidget();
            textWidget.setRedraw(false);
            textWidget.setFont(newFont);
            /* Whenever, a new font change is applied, it changes the selection. */
            setSelectedRange(p.x, p.y);
            setTopIndex(top);
            // Turn redraw back on.
            textWidget.setRedraw(true);
        }
        else
            getTextWidget().setFont(newFont);
    }

    private Color createColor(IPreferenceStore store, String key, Display display) {
        RGB rgb = null;
        if (store.contains(key)) {
            // When the key holds its default, the default colour is read explicitly.
            if (store.isDefault(key))
                rgb = PreferenceConverter.getDefaultColor(store, key);
            else
                rgb = PreferenceConverter.getColor(store, key);

            if (rgb != null)
                return new Color(display, rgb);
        }

        return null;
    }

    /**
     * Sets the viewers font to the one stored in the preference
     */
    private void reloadFont() {
        IPreferenceStore preferenceStore = getPreferenceStore();
        if (preferenceStore != null) {
            FontData data = null;
            if (preferenceStore.contains(JFaceResources.TEXT_FONT) && (!preferenceStore.isDefault(JFaceResources.TEXT_FONT)))
                data = PreferenceConverter.getFontData(preferenceStore, JFaceResources.TEXT_FONT);
            else
                data = PreferenceConverter.getDefaultFontData(preferenceStore, JFaceResources.TEXT_FONT);
            if (data != null) {
                Font font = new Font(getTextWidget().getDisplay(), data);
                // The new font is applied before the old one is disposed, so the widget never
                // holds a disposed font.
                applyFont(font);
                if (getTextFont() != null)
                    getTextFont().dispose();
                setTextFont(font);
                return;
            }
        }

        // Fallback when there is no store or no font data. The shared JFace font is not stored, so
        // it is never disposed here.
        applyFont(JFaceResources.getTextFont());
    }
}
