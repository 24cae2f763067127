/*
 * A modal dialog that asks for one weapon from a combo box; no items are added here, and
 * weaponList is public. OK calls confirm, which sets confirmed and hides the dialog only when an
 * item is selected; Cancel calls cancel, which clears confirmed and hides it. Because the dialog
 * is modal, showing it holds the caller until one of these hides it, after which confirmed and
 * weaponList tell the result.
 */
package zalrodex;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;

public final class WeaponChooserDialog extends AntialiasDialog {

	private StyledButton cancelButton;
	private StyledButton okButton;	
	public StyledComboBox weaponList;
	private FocuslessSerifLabel promptLabel = new FocuslessSerifLabel();
	/**
	 * Set true only by confirm and reset to false by cancel.
	 */
	public boolean confirmed = false;
	
	public WeaponChooserDialog()
	{
		weaponList = new StyledComboBox();
		okButton = new StyledButton();
		cancelButton = new StyledButton();
		
		try { buildComponents(); } catch (Exception error) {error.printStackTrace();}			
	
	}
	
	
	/* === CONTROL METHODS === */
	final void cancel()
	{
		confirmed = false; 
		this.hide();
	}
	
	final void confirm()
	{
		// With no item selected (index -1) OK does nothing and the dialog stays open.
		if (weaponList.getSelectedIndex() >= 0) {confirmed = true; this.hide();}
	}
	
	
	/* === BUILT-UP COMPONENTS */
	private void buildComponents() throws Exception {
		
		promptLabel.setHorizontalAlignment(SwingConstants.CENTER);
		promptLabel.setText("Choose a weapon from the list below.");
		promptLabel.setBounds(new Rectangle(3, 8, 283, 26));
		this.setModal(true);
		this.getContentPane().setLayout(null);
		this.setResizable(false);
		// A Rectangle built from two values is a 300 by 150 size at the origin.
		this.setBounds(new Rectangle(300, 150));
    this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
		weaponList.setBounds(new Rectangle(33, 41, 228, 25));
		DefaultListCellRenderer listRenderer = new DefaultListCellRenderer();
		
		weaponList.setRenderer(listRenderer);
		okButton.setBounds(new Rectangle(185, 81, 76, 19));
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				WeaponChooserDialog.this.confirm();
			}
		});
		cancelButton.setBounds(new Rectangle(98, 81, 82, 19));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				WeaponChooserDialog.this.cancel();
			}
		});
		this.getContentPane().add(weaponList, null);
		this.getContentPane().add(promptLabel, null);
		this.getContentPane().add(cancelButton, null);
		this.getContentPane().add(okButton, null);
	}
}
