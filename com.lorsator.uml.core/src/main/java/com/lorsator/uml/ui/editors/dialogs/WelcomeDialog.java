package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.user.color.ColorConstants;
import com.pelteno.license.LicenseManager;

import java.util.Locale;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A borderless splash shown for a set time, which a click can close early.
 */
public class WelcomeDialog extends Dialog 
{

	private Image splashImage;
  private int delay;


	/**
	* Constructs a new WelcomeDialog using the active shell as parent.
	*/
	public WelcomeDialog() {
		super(findParentShell());
		// No trim or title bar.
		setShellStyle(SWT.NONE);

		// need to open non-modal
		setBlockOnOpen(false);

	  // to remove display flicker effects, create splash image
		// immediately.
		// Get Locale and use appropriate splash image.
	  String language = Locale.getDefault().getLanguage();
	  // A Japanese default locale gets its own splash image.
	  if (language.equals("ja")) {
			splashImage = SystemResourcesManager.welcomeJaIcon.createImage();
	  } else {
		 	splashImage = SystemResourcesManager.welcomeIcon.createImage();  
	  }
	}

	/**
	* Sets the number of milliseconds before the 
	* dialog is closed
	*/
	public void setDelay(int pDelay)
	{
	  delay = pDelay; 
	}

	/**
	* Returns the delay
	* @return int 
	* 					the number of milliseconds before closing the 
	* 					dialog
	*/
	public int getDelay() 
	{
	  return delay;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#close()
	 */
	@Override
	public boolean close() 
	{
		// indicate the window is no longer showing
	  boolean b = super.close();
	  // Resets the shared flag; the image is disposed only after the shell that shows it has
	  // closed.
	  WelcomeLauncher.setShown(false);
	  // Remember to get rid of the image
	  splashImage.dispose();
	  return b;
	}

	/**
	* @see org.eclipse.jface.window.Window#open()
	*/
	@Override
	public int open() 
	{
	  // The shell is built on the first open only.
	  if (getShell() == null) {
		create();
	  }

	  Shell splash = getShell();
	  constrainShellSize();
	  splash.open();
	  
	  // Example: a delay of 5000 sets the deadline five seconds ahead; a delay of 0 closes on the
	  // first pass.
	  long deadline = System.currentTimeMillis() + delay;
	  Display display;
	  if (splash == null) 
	    display = Display.getCurrent();
	  else
	    display = splash.getDisplay();
	  // Wakes the sleeping loop at the deadline, when no other event arrives before it.
	  display.timerExec(delay, () -> {});

	  // Pumps events itself, so open returns only once the splash has closed, by timeout or by
	  // click.
	  while (splash != null && !splash.isDisposed()) 
	  {
	    // Any error while dispatching is printed, and the loop goes on until the deadline.
	    try 
	    {
	      // when delay has elapsed, close
	      if (System.currentTimeMillis() < deadline) {
						if (!display.readAndDispatch())
			   					display.sleep();
			 			} 
			 			else {
			   				close();
			   				break;
			 			}
		} 
		catch (Throwable t) 
		{
	      // report the error and keep waiting
	      t.printStackTrace();
	    }
	  }

	  // Flushes pending paints.
	  display.update();

	  return getReturnCode();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	public Control createContents(Composite parent) 
	{
			parent.setBackground(ColorConstants.white);
	    // Internal label for splash image.
	    Label label = new Label(parent, SWT.FLAT);
	    label.setImage(splashImage);

		  // Close the dialog when the image is clicked.
	    label.addMouseListener(new MouseListener() {
	      
	      public void mouseDoubleClick(MouseEvent e) {
	      }

	      public void mouseDown(MouseEvent e) {
	      }
	    
	      public void mouseUp(MouseEvent e) {
			    // Closes when the mouse button is released over the image.
			    close();
		  }
	    });

			// The extra label is added only when there is a license message.
			String licenseMessage = LicenseManager.getLicenseMessage(KernelBridge.instance);
			if (licenseMessage != null) {
				Label messageLabel = new Label(parent, SWT.NONE);
				messageLabel.setAlignment(SWT.CENTER);
				messageLabel.setBackground(ColorConstants.white);
				messageLabel.setText(licenseMessage);
			}
		return label;
	}

	/*
	* Find the parent shell to be used as the parent
	* of the splash screen window.
	*/
	private static Shell  findParentShell() 
	{
		Display display = Display.getDefault();
				
	  // Falls back to a new top-level shell when no shell is active.
	  if (display != null && display.getActiveShell() != null) {
				return display.getActiveShell();
			}
	  return new Shell();
	}
}
