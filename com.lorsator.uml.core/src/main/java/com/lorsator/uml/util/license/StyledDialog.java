/*
 * A message dialog whose message area shows the message as read-only styled text, followed by link
 * texts and plain lines from the resource strings. The static open methods build an OK-only dialog
 * on the plugin shell, set this class's own message field and open it, and the dialog framework
 * then calls createMessageArea. Each link text keeps its address as widget data, and releasing the
 * mouse on it hands that address to openUrl, which opens it in the workbench's external browser.
 */
package com.lorsator.uml.util.license;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.util.message.LogManager;

import java.net.URL;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

public class StyledDialog extends MessageDialog {
    public static final String FEATURES_URL = "http://www.vendor.example/features.html";
    public static final String PURCHASE_ORDER_ADDRESS = "sales@vendor.example?subject=EclipseUML Studio edition Purchase Order";

    /**
     * Set on mouse down and cleared on mouse up over a link, and setPressed can change it from
     * outside.
     */
    private boolean pressed = false;

    /**
     * This field shadows the message kept by MessageDialog, and createMessageArea reads only this
     * one, so it must be set through setMessage before the dialog opens.
     */
    private String message;

    /**
     * Created in createMessageArea and applied by every link on mouse movement; it is null before
     * the message area exists.
     */
    private Cursor handCursor;

    private StyledDialog(final Shell parentShell, final String title, final Image image, final String message, final int kind, final String[] buttonLabels,
            final int defaultIndex) {
        super(parentShell, title, image, message, kind, buttonLabels, defaultIndex);
    }

    public static void openInfoDialog(final String title, final String message) {
        openStyledDialog(title, message, INFORMATION);
    }

    public static void openWarningDialog(final String title, final String message) {
        openStyledDialog(title, message, WARNING);
    }

    public static void openErrorDialog(final String title, final String message) {
        openStyledDialog(title, message, ERROR);
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public StyledText createMailLink(final Composite parent, final String email, final String subject) {
        final StyledText txt = createLinkText(parent, email, "mailto:" + subject);
        txt.setToolTipText(subject);
        return txt;
    }

    public Control createMessageArea(final Composite composite) {
        // The cursor is created here, so it exists before any link listener can read it through
        // getHandCursor.
        handCursor = new Cursor(composite.getDisplay(), SWT.CURSOR_HAND);

        final GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);

        // getImage may return null, in which case no image label is made and the message composite
        // takes the first cell of the two-column layout.
        final Image image = getImage();
        if (image != null) {
            imageLabel = new Label(composite, 0);
            image.setBackground(imageLabel.getBackground());
            imageLabel.setImage(image);
            final GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
            imageLabel.setLayoutData(gd);
        }
        final Composite messageComposite = new Composite(composite, 0);
        final GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        messageComposite.setLayout(gl);

        final StyledText mainMessageText = createMessageText(messageComposite, message);
        // The main message spans both columns of the inner grid, so the four widgets that follow
        // fill two rows, each a link followed by its plain text.
        GridData gData = new GridData();
        gData.horizontalSpan = 2;
        mainMessageText.setLayoutData(gData);

        createLink(messageComposite, UMLResources.getString(1351), FEATURES_URL);
        createMessageText(messageComposite, UMLResources.getString(1352));
        createMailLink(messageComposite, UMLResources.getString(1351), PURCHASE_ORDER_ADDRESS);
        createMessageText(messageComposite, UMLResources.getString(1353));
        return composite;
    }

    public StyledText createMessageText(final Composite parent, final String text) {
        final StyledText txt = new StyledText(parent, SWT.MULTI | SWT.READ_ONLY);
        txt.setText(text);
        txt.setFont(parent.getFont());
        txt.setBackground(parent.getBackground());
        return txt;
    }

    public StyledText createLink(final Composite parent, final String text, final String address) {
        final StyledText txt = createLinkText(parent, text, address);
        txt.setToolTipText(address);
        return txt;
    }

    /**
     * The message is passed to the constructor and also set on this class's own field, because
     * createMessageArea reads only that field.
     */
    private static void openStyledDialog(final String title, final String message, final int kind) {
        final StyledDialog dialog = new StyledDialog(UMLPlugin.getShell(), title, null, message, kind, new String[] { IDialogConstants.OK_LABEL },
                0);
        dialog.setMessage(message);
        dialog.open();
    }

    private void addLinkListeners(final StyledText txt) {
        txt.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(final MouseEvent event) {
                pressed = true;
            }

            @Override
            public void mouseUp(final MouseEvent event) {
                pressed = false;
                StyledText widget = (StyledText) event.widget;
                // The address stored by createLinkText is read back from the widget, so every
                // widget given these listeners must carry string data.
                String data = (String) widget.getData();
                openLink(StyledDialog.this, data);
            }
        });
        txt.addMouseMoveListener(new MouseMoveListener() {
            public void mouseMove(final MouseEvent event) {
                final StyledText widget = (StyledText) event.widget;
                widget.setCursor(getHandCursor(StyledDialog.this));
            }
        });
    }

    private StyledText createLinkText(final Composite parent, final String linkText, final String address) {
        final StyledText txt = new StyledText(parent, SWT.MULTI | SWT.READ_ONLY);
        // The address travels on the widget as data rather than in a field, so one set of
        // listeners serves every link.
        txt.setData(address);
        txt.setText(linkText);
        txt.setFont(parent.getFont());
        txt.setBackground(parent.getBackground());
        // Links use the platform hyperlink color, which sets them apart from the plain message
        // texts.
        txt.setForeground(JFaceColors.getHyperlinkText(txt.getShell().getDisplay()));
        addLinkListeners(txt);
        return txt;
    }

    private void openUrl(final String address) {
        String tmpAddress = address;
        String protocol = "file:";
        if (tmpAddress.startsWith(protocol)) {
            tmpAddress = tmpAddress.substring(protocol.length());
            while (tmpAddress.startsWith("/")) {
                tmpAddress = tmpAddress.substring(1);
            }
            tmpAddress = protocol + "///" + tmpAddress;
        }

        final IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();
        // Any failure here, such as a malformed URL or a browser that cannot open, is logged and
        // not shown to the user.
        try {
            final IWebBrowser browser = browserSupport.getExternalBrowser();
            final URL url = new URL(encodeUrl(tmpAddress.toCharArray()));
            browser.openURL(url);
        } catch (final Exception e) {
            LogManager.error(e);
        }
    }

    /**
     * Only spaces are escaped, each to %20, and every other character is copied unchanged, so a b
     * becomes a%20b.
     */
    private String encodeUrl(final char[] input) {
        final StringBuffer encodedAddress = new StringBuffer(input.length);
        for (int i = 0; i < input.length; i++) {
            if (input[i] == ' ') {
                encodedAddress.append("%20");
            } else {
                encodedAddress.append(input[i]);
            }
        }
        return encodedAddress.toString();
    }

    /**
     * These static accessors let the anonymous listeners and other code reach the private state
     * and openUrl of a given dialog.
     */
    public static void setPressed(final StyledDialog styledDialog, final boolean flag) {
        styledDialog.pressed = flag;
    }

    public static void openLink(final StyledDialog styledDialog, final String data) {
        styledDialog.openUrl(data);
    }

    public static Cursor getHandCursor(final StyledDialog styledDialog) {
        return styledDialog.handCursor;
    }
}
