/*
 * Reads plug-in preferences from the UMLPlugin preference store through static methods, so no
 * instance is needed. Style checks compare the stored style string with fixed names. Notation
 * checks also consult the notation flag in GeneralAppearanceTabFieldEditor. The other methods
 * return a single stored boolean, int or string. Nothing is cached, so every call reads the store
 * again.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.preferences.ClassDiagramPreferenceConstants;
import com.lorsator.uml.ui.preferences.GeneralAppearanceTabFieldEditor;
import com.lorsator.uml.ui.preferences.GeneralPreferenceConstants;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Provides access to preferences for other parts of the plug-in.
 */
public class CorePreferencesAccessor implements GeneralPreferenceConstants, ClassDiagramPreferenceConstants {
	
	/**
	 * The match is exact and case-sensitive, so a stored style equal to none of the names makes
	 * every style check false.
	 */
	public static boolean isEclipseStyle() {
		return getUMLStyle().equals("Eclipse");
	}
	
	public static boolean isUML2_1Style() {
		return getUMLStyle().equals("UML 2.1");
    }
    
    public static boolean isEclipseUML2_1Style() {
        return getUMLStyle().equals("Eclipse + UML 2.1");
    }

    /**
     * With notation disabled the answer is true, whatever value is stored.
     */
    public static boolean isNotation1X() {
        if (!GeneralAppearanceTabFieldEditor.notationEnabled) {
            return true;
        } else {
            return getUMLNotation().equals("1.x");
        }
    }
    
	/**
	 * True only when notation is enabled and the stored value is exactly 2.x; when notation is
	 * enabled with any other value, both notation checks return false.
	 */
	public static boolean isNotation2X() {
		if (GeneralAppearanceTabFieldEditor.notationEnabled && getUMLNotation().equals("2.x")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the stored note font name as is; the size and style getters below read plain ints
	 * from the same store.
	 */
	public static String getNoteFontName() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		String preferenceName = "UMLPreference.options.note.font.name";
		return preferenceStore.getString(preferenceName);
	}
	
	public static int getNoteFontSize() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		String preferenceName = "UMLPreference.options.note.font.size";
		return preferenceStore.getInt(preferenceName);
	}

	public static int getNoteFontStyle() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		String preferenceName = "UMLPreference.options.note.font.style";
		return preferenceStore.getInt(preferenceName);
	}
	
	public static boolean isLorsatorStyle() {
		return getUMLStyle().equals("Lorsator");
	}
	
	public static boolean isStandardStyle() {
		return getUMLStyle().equals("UML Standard");
	}

	public static String getUMLStyle() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		String preferenceName = "UMLPreference.style";
		return preferenceStore.getString(preferenceName);
	}
	
	public static boolean formatAfterCodeInsertion() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getBoolean("UMLClassDiagramPreference.classDiagram.source.format");
	}
	
	public static boolean organizeImportAfterCodeDeletion() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getBoolean("UMLClassDiagramPreference.classDiagram.source.import");
	}
	
	public static boolean showSplashScreen() {
	    IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
        return preferenceStore.getBoolean("UMLPreference.startup.splashscreen");
    }
	
	public static boolean useArchetypeColors() {
	    IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
        return preferenceStore.getBoolean("UMLPreference.archetypecolor");
    }
	
	public static boolean useFlatToolbar() {
        IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
        return preferenceStore.getBoolean("UMLClassDiagramPreference.toolBar.flat");
    }
	
	/**
	 * Forces images on when both the image and text preferences are off, so toolbar items never
	 * show neither. Image off with text off gives true, while image off with text on gives false.
	 */
	public static boolean useImageToolbar() {
        IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
        boolean use = preferenceStore.getBoolean("UMLClassDiagramPreference.toolBar.image");
        if (!use && !useTextToolbar()) {
        	use = true;
        }
        return use;
    }
	
	public static boolean useNatureColors() {
        IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
        return preferenceStore.getBoolean("UMLPreference.naturecolor");
    }
	
	public static boolean useTextColors() {
        IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
        return preferenceStore.getBoolean("UMLPreference.textcolor");
    }
	
	public static boolean useTextToolbar() {
        IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
        return preferenceStore.getBoolean("UMLClassDiagramPreference.toolBar.text");
    }
	
	/**
	 * Private: callers go through isNotation1X and isNotation2X, which also check whether notation
	 * is enabled.
	 */
	private static String getUMLNotation() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		String preferenceName = "UMLPreference.notation";
		return preferenceStore.getString(preferenceName);
	}
}
