package com.lorsator.uml.ui.editors.dialogs;

// This Class launches a WelcomeDialog.

public class WelcomeLauncher 
{
	
	/**
	 * Milliseconds.
	 */
	private int delay;
   /**
	* Instantiates a new WelcomeLauncher using a default delay
	* of five seconds.
	*/
	public WelcomeLauncher() 
	{
	  this(5);
	}

	/**
	* Instantiates a new WelcomeLauncher.
	* 
	* @param pDelay
	*          The number of seconds that the welcome dialog should be
	*          present.
	*/
	private WelcomeLauncher(int pDelay) 
	{
	  // Converts seconds to milliseconds: 5 becomes 5000.
	  delay = pDelay * 1000;
	}

	public static boolean shown = false;
	  
	/**
	* Sets whether the welcome dialog is showing
	*/  
	public static void setShown(boolean show) 
	{
	  shown = show;
	}
	  
	/**
	* Returns whether the welcome dialog is showing
	*/
	public static boolean isShown() 
	{
	  return shown;    
	}

   /**
	* Opens the dialog.
	*/
	public void show() 
	{
	    // Creates and open the window.        
	    WelcomeDialog welcome = new WelcomeDialog();
	    welcome.setDelay(delay);
	    // Set before open, which blocks until close resets the flag to false.
	    shown = true;
	    welcome.open();
	}
}
