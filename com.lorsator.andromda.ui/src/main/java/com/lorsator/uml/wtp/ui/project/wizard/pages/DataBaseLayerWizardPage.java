/*
 * Wizard page where the user picks a database from a fixed read-only list and enters a user name,
 * a password and, for Oracle only, a SID. Choosing a database adjusts the form. Oracle enables the
 * SID fields, Hypersonic clears the database-name field, and any other choice fills that field
 * with the project name last read on the basic information page. getDatabase copies the selection
 * and credentials into static fields of PomFileClean and returns the selected name.
 */
package com.lorsator.uml.wtp.ui.project.wizard.pages;

import com.lorsator.uml.jee.common.PomFileClean;
import com.lorsator.uml.andromda.WizardImageProvider;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DataBaseLayerWizardPage extends WizardPage
{
    private GridData data;

    private Group g_DataBase;
    private Group g_DBInformation;
    /**
     * Static: each createControl call replaces it, so all instances share the most recently built
     * combo, and populateDatabases needs createControl to have run first.
     */
    private static Combo c_database;
    private Label lb_database;
    private Label l_dbname;
    private Label l_user;
    private Label l_pswd;
    private Label l_sid;

    private Text t_dbname;
    private Text t_user;
    private Text t_pswd;
    private Text t_sid;

    private String[] dataBases = { "Hypersonic", "MySQL", "Oracle", "DB2", "Informix", "SSQL", "PointBase", "Postgres", "SyBase", "s" +
        "abdb", "Derby"  };

    /**
     * Creates the database layer wizard page. The title image is not used.
     *
     */
    public DataBaseLayerWizardPage(String pageName, String title, ImageDescriptor titleImage)
    {
        // titleImage is ignored, and the page always gets a null title image.
        super(pageName, title, null);
    }

    /*
     * @see IDialogPage#createControl(Composite)
     */

    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        composite.setLayout(layout);
        setControl(composite);
        // Sets the icon of the whole wizard shell, not only of this page.
        composite.getShell().setImage(WizardImageProvider.getInstance().getImage("BasicInfoJEE"));
        
        
        g_DataBase = new Group(composite, SWT.NONE);
        g_DataBase.setText("  Select A Database");
        g_DataBase.setForeground(new Color(Display.getDefault(), 50, 100, 255));
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        g_DataBase.setLayoutData(data);
        GridLayout layout_GrData = new GridLayout();
        layout_GrData.numColumns = 3;
        g_DataBase.setLayout(layout_GrData);

        lb_database = new Label(g_DataBase, SWT.NONE);
        lb_database.setText("  Database: ");

        c_database = new Combo(g_DataBase, SWT.DROP_DOWN | SWT.READ_ONLY);
        c_database.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // populateDatabases selects index 0, which is Hypersonic; a programmatic select sends no
        // selection event, so the SID fields stay disabled and the name field stays empty at the
        // start.
        populateDatabases(dataBases);
        c_database.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                // The SID fields are enabled only for Oracle and are disabled again when another
                // database is chosen.
                if (c_database.getText().equals("Oracle") == true)
                {
                    l_sid.setEnabled(true);
                    t_sid.setEnabled(true);
                }
                else
                {
                    l_sid.setEnabled(false);
                    t_sid.setEnabled(false);
                }
                if (c_database.getText().equals("Hypersonic") == true)
                {
                    t_dbname.setText("");
                }
                else
                {
                    // Reads the static name from the basic information page, which holds the value
                    // from that page's last getProjectName call.
                    t_dbname.setText(BasicProjectInformationWizardPage_One.projectName);
                }
            }
        });

        g_DBInformation = new Group(composite, SWT.NONE);
        g_DBInformation.setText("  Data Base Informations");
        g_DBInformation.setForeground(new Color(Display.getDefault(), 52, 102, 255));
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        g_DBInformation.setLayoutData(data);
        GridLayout layout_DBInfo = new GridLayout();
        layout_DBInfo.numColumns = 2;
        g_DBInformation.setLayout(layout_DBInfo);

        l_dbname = new Label(g_DBInformation, SWT.NONE);
        l_dbname.setText("  Data Base name:");
        l_dbname.setEnabled(false);
        t_dbname = new Text(g_DBInformation, SWT.BORDER);
        t_dbname.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The database-name field stays disabled, so it changes only through the selection
        // listener.
        t_dbname.setEnabled(false);

        l_user = new Label(g_DBInformation, SWT.NONE);
        l_user.setText("  User name:");
        t_user = new Text(g_DBInformation, SWT.BORDER);
        t_user.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        l_pswd = new Label(g_DBInformation, SWT.NONE);
        l_pswd.setText("  Password:");
        // SWT.BORDER + SWT.PASSWORD equals their bitwise OR because the two style bits differ; the
        // password style masks the typed text.
        t_pswd = new Text(g_DBInformation, SWT.BORDER + SWT.PASSWORD);
        t_pswd.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        l_sid = new Label(g_DBInformation, SWT.NONE);
        l_sid.setEnabled(false);
        l_sid.setText("  SID (for oracle):");
        t_sid = new Text(g_DBInformation, SWT.BORDER);
        t_sid.setEnabled(false);
        t_sid.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // The page is complete at once, because no field on it is validated.
        setPageComplete(true);
    }

    public String getDatabase()
    {
        // Side effect: each call overwrites PomFileClean's static fields with the current form
        // values, so later readers see whatever was last fetched.
        PomFileClean.dbname  =  c_database.getItem(c_database.getSelectionIndex());
        PomFileClean.user    =  t_user.getText();
        PomFileClean.pswd    =  t_pswd.getText();
        PomFileClean.sid     =  t_sid.getText();
        return c_database.getItem(c_database.getSelectionIndex());
    }

    public static void populateDatabases(String[] items)
    {
        c_database.setItems(items);
        // Selecting index 0 keeps getSelectionIndex non-negative, which getDatabase relies on when
        // it calls getItem.
        c_database.select(0);
    }
}
