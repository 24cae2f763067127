/*
 * Modal dialog that asks which character-sheet pages to print and whether to print calculated
 * totals. The caller constructs it with a CharacterData, shows it, and after it closes reads
 * confirmed and the public print flags. OK copies the check boxes into those flags and sets
 * confirmed; Cancel clears confirmed and leaves the flags as they were. The psionic and spell
 * boxes are enabled only when the character has entries in one of the matching lists.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutFocusTraversalPolicy;

public final class PrintOptionsDialog extends AntialiasDialog
{
    /**
     * The caller should read this after the modal dialog returns; the print flags are meaningful
     * only when it is true.
     */
    public boolean confirmed;
    CharacterData character;
    private PlatformCheckBox vitalsBox = new PlatformCheckBox();
    private PlatformCheckBox featsBox = new PlatformCheckBox();
    private PlatformCheckBox psionicBox = new PlatformCheckBox();
    private PlatformCheckBox spellsBox = new PlatformCheckBox();
    private PlatformCheckBox notesBox = new PlatformCheckBox();
    private StyledButton okButton = new StyledButton();
    private StyledButton cancelButton = new StyledButton();
    /**
     * Defaults before any confirm: only vitals prints, which matches the vitals box starting
     * checked in buildLayout.
     */
    public boolean printVitals = true;
    public boolean printFeats = false;
    public boolean printPsionic = false;
    public boolean printSpells = false;
    public boolean printCalculated = false;
    private FocuslessSerifLabel titleLabel = new FocuslessSerifLabel();
    PlatformCheckBox calcFieldsBox = new PlatformCheckBox();

    StyledButton helpButton = new StyledButton();

    JPanel calcPanel = new JPanel();

    /**
     * If buildLayout throws, the stack trace is printed and construction still finishes, so the
     * dialog may be only partly laid out.
     */
    public PrintOptionsDialog(CharacterData character)
    {
        this.confirmed = false;
        this.character = character;
        try
        {
            buildLayout();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Static and unparented, so the message box is not tied to this dialog's window.
     */
    static void showHelp()
    {
        JOptionPane.showMessageDialog(null, "<html>Check this option to print calculated values like attack bonus totals and skill check bonus totals.<br>This can be useful for static characters like NPCs whose calculated bonuses don't change very often.");
    }

    /**
     * The print flags are left untouched, so they keep their defaults or the values from an
     * earlier confirm.
     */
    final void cancel()
    {
        this.confirmed = false;
        hide();
    }

    /**
     * The flags are copied before hide so that they are already set when the modal call returns to
     * the caller.
     */
    final void confirm()
    {
        this.printVitals = this.vitalsBox.isSelected();
        this.printFeats = this.featsBox.isSelected();
        this.printPsionic = this.psionicBox.isSelected();
        this.printSpells = this.spellsBox.isSelected();
        this.notesBox.isSelected();
        this.printCalculated = this.calcFieldsBox.isSelected();
        this.confirmed = true;
        hide();
    }

    private void buildLayout()
        throws Exception
    {
        // An alignment value of 0 is SwingConstants.CENTER, which centers the title text.
        this.titleLabel.setHorizontalAlignment(0);
        this.titleLabel.setHorizontalTextPosition(0);
        this.titleLabel.setText("Choose Which Pages You Would Like To Print:");
        this.titleLabel.setBounds(new Rectangle(18, 16, 300, 25));
        // A null layout means every component needs explicit bounds in content-pane pixels; any
        // new component must get setBounds or it will not be visible.
        getContentPane().setLayout(null);
        setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        this.vitalsBox.setSelected(true);
        this.vitalsBox.setText("Vitals/Skills/Attacks");
        this.vitalsBox.setBounds(new Rectangle(95, 54, 193, 20));
        this.featsBox.setBounds(new Rectangle(95, 81, 193, 20));
        this.featsBox.setText("Feats/Inventory/Armor");
        this.psionicBox.setBounds(new Rectangle(95, 108, 193, 20));
        this.psionicBox.setText("Psionic Powers (10 per page)");

        // Enabled when any of the four power lists is non-empty; for example, powers3 holding one
        // entry and the other three empty still enables it.
        this.psionicBox.setEnabled((this.character.powers1.size() > 0) || (this.character.powers2.size() > 0) || (this.character.powers3.size() > 0) || (this.character.powers4.size() > 0));
        this.spellsBox.setBounds(new Rectangle(95, 135, 193, 20));
        this.spellsBox.setText("Spells (10 per page)");

        // Uses the same rule as the psionic box, applied to the four spell lists.
        this.spellsBox.setEnabled((this.character.spells1.size() > 0) || (this.character.spells2.size() > 0) || (this.character.spells3.size() > 0) || (this.character.spells4.size() > 0));
        this.notesBox.setBounds(new Rectangle(95, 162, 193, 20));
        this.notesBox.setText("Notes");
        this.okButton.setBounds(new Rectangle(242, 224, 76, 18));
        this.okButton.setText("OK");
        this.okButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent event)
            {
                PrintOptionsDialog.this.confirm();
            }
        });
        this.cancelButton.setBounds(new Rectangle(18, 224, 77, 18));
        this.cancelButton.setText("Cancel");
        this.cancelButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent event)
            {
                PrintOptionsDialog.this.cancel();
            }
        });
        // Modal, so showing the dialog blocks the caller until confirm or cancel hides it.
        setModal(true);
        setResizable(false);
        setSize(new Dimension(337, 282));
        LayoutHelper.center(this);
        // The help button and this check box sit inside calcPanel, so their bounds are measured
        // from the panel's corner and not from the dialog's.
        this.calcFieldsBox.setBorder(BorderFactory.createLineBorder(Color.black));
        this.calcFieldsBox.setText("Print calculated fields");
        this.calcFieldsBox.setBounds(new Rectangle(8, 3, 140, 20));
        this.helpButton.setBounds(new Rectangle(151, 5, 22, 16));
        this.helpButton.setText("?");
        this.helpButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(ActionEvent event)
            {
                PrintOptionsDialog.showHelp();
            }
        });
        this.calcPanel.setBorder(BorderFactory.createEtchedBorder());
        // The panel has its own null layout, so its two children rely entirely on the bounds set
        // above.
        this.calcPanel.setBounds(new Rectangle(76, 189, 185, 29));
        this.calcPanel.setLayout(null);

        // Only components added here are displayed; the help button and calculated-fields box
        // reach the screen through calcPanel.
        getContentPane().add(this.titleLabel, null);
        getContentPane().add(this.vitalsBox, null);
        getContentPane().add(this.spellsBox, null);
        getContentPane().add(this.featsBox, null);
        getContentPane().add(this.psionicBox, null);
        getContentPane().add(this.okButton, null);
        getContentPane().add(this.cancelButton, null);
        getContentPane().add(this.calcPanel, null);
        this.calcPanel.add(this.helpButton, null);
        this.calcPanel.add(this.calcFieldsBox, null);
    }
}
