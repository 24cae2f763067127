/*
 * Panel inside a character-creation dialog where the user picks a psionic discipline from a fixed
 * list. Confirm writes the choice into the owner's character data, drops the owner's four spell
 * panels, and moves on to the summary or the review panel depending on total level. Back clears
 * the stored discipline and returns to the options panel for a cleric or to the main panel
 * otherwise. All navigation and data go through the owning dialog passed to the constructor.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public final class DialogController extends AntialiasedPanel {

    CharacterCreationDialog owner;
    StyledButton backButton = new StyledButton();
    StyledComboBox disciplineBox = new StyledComboBox();
    FocuslessSerifLabel titleLabel = new FocuslessSerifLabel();
    StyledButton okButton = new StyledButton();


    /**
     * A failure while building the widgets is only printed, leaving the panel partly laid out.
     */
    public DialogController(CharacterCreationDialog w) {
        owner = w;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back resets the stored discipline to an empty string before leaving, so no earlier pick
     * survives a return to the previous panel.
     */
    final void goBack() {
        owner.characterData.setPsionicDiscipline( "" );
        if( owner.isCleric() )
            owner.showOptionsPanel();
        else
            owner.showMainPanel();
    }

    
    /**
     * Absolute layout: each child has fixed bounds, and the preferred size is pinned to 202 by 223
     * so a parent layout gives the panel that same size.
     */
    private void jbInit() throws Exception {
        titleLabel.setBounds(new Rectangle(12, 7, 185, 22));
        titleLabel.setToolTipText("");
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Choose Psion Discipline");
        okButton.setText("OK");
        okButton.addActionListener(new ForwardActionB(this));
        okButton.setBounds(new Rectangle(118, 180, 68, 18));
        disciplineBox.setBounds(new Rectangle(23, 79, 162, 22));
        backButton.setText("Back");
        backButton.addActionListener(new BackListener(this));
        backButton.setBounds(new Rectangle(14, 180, 72, 18));
        this.setLayout(null);
        this.setSize(new Dimension(202, 223));
        this.setPreferredSize(this.getSize());
        this.add(backButton, null);
        this.add(okButton, null);
        this.add(titleLabel, null);
        this.add(disciplineBox, null);
        // The first item is the default selection and acts as the no-choice marker that confirm
        // rejects.
        disciplineBox.addItem("Choose");
        disciplineBox.addItem("Clairsentience");
        disciplineBox.addItem("Metacreativity");
        disciplineBox.addItem("Psychokinesis");
        disciplineBox.addItem("Psychometabolism");
        disciplineBox.addItem("Psychoportation");
        disciplineBox.addItem("Telepathy");
    }


    final void confirm() {
        String selDisc = (String)disciplineBox.getSelectedItem();
        // Leaving the placeholder selected shows a message and returns without touching the
        // character data or the owner's panels.
        if( selDisc.equalsIgnoreCase( "Choose" ) ){
            JOptionPane.showMessageDialog( null, "Please specify a discipline before continuing." );
            return;
        }

        owner.characterData.setPsionicDiscipline( selDisc );
        // The four spell panels are discarded on every successful confirm, including a second
        // confirm after going back.
        owner.spellPanel1 = null;
        owner.spellPanel2 = null;
        owner.spellPanel3 = null;
        owner.spellPanel4 = null;

        // More than 4 total levels leads to the summary panel, so level 5 shows the summary while
        // level 4 or lower goes straight to review.
        if( owner.characterData.getTotalLevel() > 4 )
            owner.showSummaryPanel();
        else
            owner.showReview();
    }

}
