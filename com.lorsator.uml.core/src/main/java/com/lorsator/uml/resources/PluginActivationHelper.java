/*
 * Activation key support: reads an email and key from the preference store and opens
 * ActivationKeyDialog when either is empty. It also supplies an RC4-style transform and a six-bit
 * text encoding that turn keys into printable strings and back. isValidKey checks a key by
 * transforming the email with it and comparing the result to a fixed text, and runSelfTest prints
 * a full transform, encode, decode and transform round trip.
 */
package com.lorsator.uml.resources;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.editors.dialogs.ActivationKeyDialog;

import java.io.CharArrayWriter;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * This class defines the plugin activation key.
 */
public class PluginActivationHelper {	

	/**
	 * Preference keys under which the email and activation key are stored.
	 */
	private final static String EMAIL_PREF_KEY = "com.lorsator.uml.email"; //$NON-NLS-1$
	private final static String ACTIVATION_KEY_PREF_KEY = "com.lorsator.uml.activationKey"; //$NON-NLS-1$
	private final static String VALIDATION_TEXT = "mettre un autre texte !!!!"; //$NON-NLS-1$

public static boolean checkActivation(IPreferenceStore store)
throws CoreException {

	// récupérer le email et le code d'activation
	String email = store.getString(EMAIL_PREF_KEY);
	String activationKey = store.getString(ACTIVATION_KEY_PREF_KEY);
			
	// Needs an active workbench window, since the chained calls are not null-checked.
	Shell shell = UMLPlugin.getDefault()
						   .getWorkbench()
						   .getActiveWorkbenchWindow()
						   .getShell();
													
	if (email.equals("") || activationKey.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
		ActivationKeyDialog dialog = new ActivationKeyDialog(shell, email, activationKey);
		dialog.open();
		dialog.open();
	}
	return true;
}
/**
 * RC4-style stream cipher: xors the data with a keystream derived from the key.
 */
public static String rc4Transform(String keyS, String dataS) {
	char [] key = keyS.toCharArray();
	char [] data = dataS.toCharArray();
	int i = 0, j = 0;
	int t, y, x;
	// Permutation of 0 to 255 that both the key schedule and the output loop mutate in place.
	int [] s = new int[256];
	
	for (i = 0; i < 256; i++)
		s[i] = i;
	for (i = 0; i < 256; i++) {
		// Key schedule: each key character's code serves as a byte value, and the key repeats
		// cyclically, e.g. a 3-char key is read as key[0], key[1], key[2], key[0] and so on; an
		// empty key makes the modulo throw ArithmeticException.
		j = (key[i % key.length] + s[i] + j) % 256;
		t = s[i]; s[i] = s[j]; s[j] = t;			
	}
	x = 0; y = 0;
	char [] res = new char[data.length];
	for (i = 0; i < data.length; i++) {
		// x follows the data index modulo 256, so for data longer than 256 chars it wraps back to
		// 0.
		x = i % 256;
		y = (s[x] + y) % 256;
		t = s[x]; s[x] = s[y]; s[y] = t;
		t = (s[x] + s[y]) % 256;
		// Only the low byte is xored, so characters above 255 keep their high bits. The keystream
		// depends only on the key and the position, so applying the same key twice restores the
		// input.
		res[i] = (char)(data[i] ^ s[t]);	 			
	}
	return new String(res);	
}
/** Prints an encrypt, encode, decode and decrypt round trip of a sample key. */
public static void runSelfTest(String[] args) throws Exception {
    String encodedKey, refData;
    char [] key;    
    String email = "someone@mail.examplesomeone@mail.examplesomeone@mail.examplesomeone@mail.examplesomeone@mail.examplesomeone@mail.example";
    key = rc4Transform(email, "Class Templates optionsClass Templates options").toCharArray();
    
    System.out.println(new String(key));
    
    // encodeKey turns the transformed chars into printable text, and decodeKey must undo it before
    // the second transform can recover the original text.
    encodedKey = encodeKey(new String(key));
    
    System.out.println(encodedKey);
   
    refData = rc4Transform(email, decodeKey(encodedKey));
    System.out.println(refData);
}

public static void showInputDialog() {
	Shell shell = UMLPlugin.getDefault()
						   .getWorkbench()
						   .getActiveWorkbenchWindow()
						   .getShell();
	InputDialog dialog = new InputDialog(shell, "title", "message" ,"initial value", null);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	dialog.create();

	if (dialog.open() == Window.OK) {
		System.out.println("OK"); //$NON-NLS-1$	
	} else {
		System.out.println("CANCEL"); //$NON-NLS-1$
	}
}
public static boolean isValidKey(String activationKey, String email) {
	// Both arguments are required; a null gives NullPointerException before any work is done.
	if (activationKey == null || email == null)
		throw new NullPointerException();
	// The activation key acts as the cipher key and the email as the data, so a key is valid only
	// if it transforms this email into VALIDATION_TEXT.
	if (rc4Transform(activationKey, email).equals(VALIDATION_TEXT))
		return true;
	return false;
}
/**
 * Linear search; a value absent from the array throws IllegalStateException rather than returning
 * -1.
 */
private static int indexOf(int[] array, int value) {
	int i = 0;
	for (; i < array.length; i++)
		if (array[i] == value)
			return i;
	throw new IllegalStateException();
}
/**
 * Build the alphabet for the encode and decode operations
 */
private static int[]buildAlphabet() {
	// 64 characters, so any six-bit value indexes it and the mask of 63 in encodeKey stays in
	// range.
	char []chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_\"".toCharArray(); //$NON-NLS-1$
	int []alphabet = new int[chars.length];
	for (int i = 0; i < chars.length; i++) 
		alphabet[i] = (int)chars[i];
	return alphabet;
}
private static String decodeKey(String encKey) {
	int ch;
	int char1, char2 = 0, char3, char4 = 0;
	CharArrayWriter writer = new CharArrayWriter();		
	int i = 0, buff = 0, carry = 0;
	int []alphabet = buildAlphabet();
	// Each input char is looked up to a six-bit value, and buff, the count of bits carried over,
	// cycles through 0, 2, 4 and 6. The first value of each group only fills the carry, and each
	// of the next three emits one 8-bit char, so four encoded chars give three output chars.
	for (i = 0; i < encKey.length(); i++) {
		char1 = encKey.charAt(i);
		char3 = indexOf(alphabet, char1);
		if ((char3 >= 0)) {
			if (buff != 0)
				writer.write((char3 << (8 - buff) & 0xff) | carry);					
			carry = char3 >> buff;
			buff += 2;
			if (buff == 8)
				buff = 0;
		}
	}
	return writer.toString();
}
/**
 * Encodes a string with the key alphabet, six bits per output character.
 */
private static String encodeKey(String encKey) {
	int ch;
	int char1, char2 = 0, char3, char4 = 0;
	CharArrayWriter writer = new CharArrayWriter();	
	int len = encKey.length();
	
	int i = 0, buff = 0, carry = 0;
	int []alphabet = buildAlphabet();
	for (i = 0; i <= len - 1; i++) {			
		char1 = encKey.charAt(i);
		// Masking with 63 keeps the index inside the 64-char alphabet; each step emits the low six
		// bits of the char shifted past the carried bits.
		writer.write((alphabet[(char1 << buff | carry) & (alphabet.length - 1)]));
		// Assumes each character is below 256, so the carried bits never exceed six.
		carry = char1 >> (6 - buff);
		buff += 2;
		// Three input chars make four output chars: after the third char buff reaches 6 and the
		// six carried bits are flushed as one more symbol. The last char also flushes, so one char
		// gives two output chars.
		if (buff == 6 || i == len - 1) {
			writer.write(alphabet[carry]);
			buff = 0;
			carry = 0;
		}
	}
	return writer.toString();	
}
}
