/*
 * Modal dialog that asks for a container name and leaves the answer in the public name field. OK,
 * which is also the root pane's default button, copies the field text into name and hides the
 * dialog. Cancel clears both the field and name. Callers read name once the dialog has closed.
 * Components sit at fixed pixel bounds in a null layout, and the field selects all its text
 * whenever it gains focus.
 */
package zalrodex;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;

/**
 * Modal dialog which lets the user enter the container's name.  If the
 * cancel button is used, name is set back to empty.
 */
public final class ContainerNameDialog extends AntialiasDialog {
    
    HeaderLabel nameLabel;
    
    FocusSelectField nameField = new FocusSelectField();
    /**
     * Result of the dialog: empty after construction and after cancel, otherwise the text captured
     * by confirm.
     */
    public String name;
    
    StyledButton cancelButton;
    StyledButton okButton;
    
    public ContainerNameDialog() {
        nameLabel = new HeaderLabel();
        okButton = new StyledButton();
        cancelButton = new StyledButton();
        name = new String( "" );
        
        //build the form
        try {
            // Any exception while building the form is printed and swallowed, so construction
            // still completes.
            layoutComponents();
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }
    
    /**
     * Cancelled the dialog -- restore state.
     */
    final void cancel() {
        // Clearing the field as well means the next showing starts blank instead of with the
        // abandoned text.
        nameField.setText( "" );
        hide();
        name = "";
    }
    
    /**
     * Confirmed the dialog -- keep value.
     */
    final void confirm() {
        hide();
        name = nameField.getText();
    }
    
    /**
     * The cast requires the focus event's source to be a JTextField.
     */
    static void selectAllOnFocus( final FocusEvent event ){
        
        JTextField field;
        
        field = (JTextField) event.getSource() ;
        field.selectAll();
    }
    
    private void layoutComponents() throws Exception {
        // Tab order follows on-screen position, since components are placed by absolute bounds
        // rather than by a layout manager.
        setFocusTraversalPolicy( new LayoutFocusTraversalPolicy());
        nameField.setHorizontalAlignment(SwingConstants.CENTER);
        nameField.setBounds( new Rectangle( 20, 36, 237, 23 ));
        nameField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained( final FocusEvent e ){
                selectAllOnFocus( e );
            }
        });
        
        // With a null layout every component needs the explicit setBounds calls in this method, or
        // it has zero size and does not show.
        this.getContentPane().setLayout( null );
        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        nameLabel.setText("Container Name:");
        nameLabel.setBounds( new Rectangle( 76, 12, 125, 13));
        
        okButton.setBounds( new Rectangle( 183, 69, 74, 28 ));
        okButton.setToolTipText("");
        okButton.setText("OK");
        okButton.addActionListener( new ActionListener() {
            public void actionPerformed( final ActionEvent e ){
                confirm();
            }
        });
        
        cancelButton.setText("Cancel");
        cancelButton.addActionListener( new ActionListener() {
            public void actionPerformed( final ActionEvent e ){
                cancel();
            }
        });
        cancelButton.setBounds( new Rectangle( 92, 69, 82, 28 ));
        
        this.setModal( true );
        this.setResizable( false );
        this.setTitle("Set Container Name");
        this.getContentPane().add( nameField, null );
        this.getContentPane().add( okButton, null);
        this.getContentPane().add(cancelButton, null);
        this.getContentPane().add( nameLabel, null);
        
        // Fixed 280 by 130 size at the screen origin; because the dialog is not resizable, the
        // absolute component bounds stay valid.
        this.setBounds( 0, 0, 280, 130 );
        // Pressing Enter in the name field therefore fires OK and runs confirm.
        this.getRootPane().setDefaultButton( okButton );
        
    }
}
