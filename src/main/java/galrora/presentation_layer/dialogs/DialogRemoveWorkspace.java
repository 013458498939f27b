/*
 * Asks the user to pick one workspace to remove from a list of names, with the current workspace
 * checked at first. The constructor builds a header, the checkable list and an OK/Cancel bar but
 * does not show the dialog. The caller shows it and, once it closes, reads getWorkspaceSelection.
 * OK yields the checked name, or an empty string when nothing is checked; Cancel or any other way
 * of closing yields null.
 */
package galrora.presentation_layer.dialogs;

import galrora.framework.text.MsgManager;
import galrora.presentation_layer.MainFrame;

import border.SeparatorBorder;

import checklist.JCheckableList;

import dialog.ButtonBar;
import dialog.JDialogBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Dialog to remove a workspace
 */

public class DialogRemoveWorkspace extends JDialog implements ActionListener
{

    /**
     * Result read by the caller: a workspace name, "" or null.
     */
    private String workspaceSelection = null;
    JButton ok;
    JButton cancel;
    String[] workspaceList = null;

    JCheckableList list = null;

    JDialogBorder upBorder = new JDialogBorder( "title", "content", null );


    public DialogRemoveWorkspace( String[] list, String currentWorkspaceName )
    {
        super( MainFrame.getInstance(), MsgManager.getInstance().getLabel( "select_remove_workspace" ), true );

        this.workspaceList = list;
        // Set before designContent, which reads it to pre-check the current workspace, and cleared
        // again right after.
        workspaceSelection = currentWorkspaceName;

        this.upBorder.setBorder( new SeparatorBorder( SwingConstants.BOTTOM ) );

        getContentPane().add( upBorder, BorderLayout.NORTH );

        this.getContentPane().add( designContent() );
        // Nothing is selected until OK is pressed.
        workspaceSelection = null;

        this.getContentPane().add( getButtonBar(), BorderLayout.SOUTH );

        // Enter triggers OK; getButtonBar must have run first, since it creates ok.
        this.getRootPane().setDefaultButton( ok );

    }


    /**
     * Create button pane
     *
     * @return Component
     */
    private Component getButtonBar()
    {
        ButtonBar buttonJPanel = new ButtonBar();

        buttonJPanel.setBarPosition( 1.0F );

        ok = new JButton( MsgManager.getInstance().getLabel( "OK" ) );
        ok.addActionListener( this );

        cancel = new JButton( MsgManager.getInstance().getLabel( "Cancel" ) );
        cancel.addActionListener( this );

        buttonJPanel.addButton( ok );
        buttonJPanel.addButton( cancel );

        buttonJPanel.setBorder( new SeparatorBorder( SwingConstants.TOP ) );
        return buttonJPanel;
    }


    /**
     * Create the dialog content
     *
     * @return JPanel
     */
    private JPanel designContent()
    {
        JPanel panelRoot = new JPanel( new BorderLayout() );
        panelRoot.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
        // The one-element array pre-checks the current workspace name in the list.
        String selection[] = {workspaceSelection};

        list = new JCheckableList( workspaceList, selection );
        list.setMultipleCheckSelection( false );

        JScrollPane pane = new JScrollPane( list );

        panelRoot.add( pane );


        return panelRoot;
    }


    /**
     * Listener when validate or cancel answers
     *
     * @param actionEvent
     */
    @Override
    public void actionPerformed( ActionEvent actionEvent )
    {
        Object source = actionEvent.getSource();
        if( source == ok ) {
            // Only the first checked entry is used: "Dev" checked gives "Dev", and nothing checked
            // gives "".
            ArrayList listCheck = list.getSelectedElement();
            if( listCheck.size() > 0 )
                workspaceSelection = (String) listCheck.get( 0 );
            else
                workspaceSelection = "";

            dispose();
        }
        if( source == cancel ) {
            // Cancel returns null, as does closing the window any other way.
            workspaceSelection = null;
            dispose();
        }
    }


    /**
     * Return the workspace selected
     *
     * @return String
     */
    public String getWorkspaceSelection()
    {
        return workspaceSelection;
    }
}
