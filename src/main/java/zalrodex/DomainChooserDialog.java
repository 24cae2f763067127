/*
 * Lets the user pick two different cleric domains from two identical lists on a fixed-layout panel
 * and saves them to character data. The mode field decides where results go: 0 uses a
 * CharacterCreationDialog session, 2 a LevelUpDialog2 wizard, and anything else a JDialog that is
 * hidden when done. Each constructor builds the widgets, records its context, then calls
 * initComponents to lay them out and attach DomainBackListener and DomainOkListener.
 * confirmSelection validates, stores and moves on, while goBack leaves without saving a selection.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public final class DomainChooserDialog extends AntialiasedPanel {
  FocuslessSerifLabel titleLabel = new FocuslessSerifLabel();
  HeaderLabel        domain1Label;
  HeaderLabel        domain2Label;
  StyledButton       backButton;
  StyledButton       okButton;

  StyledComboBox     domain1Box;
  StyledComboBox     domain2Box;

  /**
   * Written by confirmSelection outside mode 0 and read for preselection in mode 1; mode 0 uses
   * session.characterData instead, so the session constructor leaves this unset.
   */
  CharacterData      character;
  JDialog            dialog;
  // 0 = character creation, 2 = level-up wizard, anything else = standalone dialog
  int                mode = 0;
  CharacterCreationDialog session;
  LevelUpDialog2     wizard;

  /**
   * Level-up wizard entry: mode is forced to 2, so OK stores into ch and continues to the hit
   * point panel, while Back returns to the wizard's summary panel.
   */
  public DomainChooserDialog(CharacterData ch, LevelUpDialog2 _wiz)
  {
    domain1Label = new HeaderLabel();
    domain2Label = new HeaderLabel();
    backButton   = new StyledButton();
    okButton    = new StyledButton();

    domain1Box   = new StyledComboBox();
    domain2Box   = new StyledComboBox();

    mode         =  2;
    character    = ch;
    wizard       = _wiz;

    try {
      initComponents();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Standalone entry with a caller-supplied mode; mode 1 preselects the domains ch already has,
   * and any mode besides 0 and 2 makes goBack and confirmSelection hide d.
   */
  public DomainChooserDialog(CharacterData ch, JDialog d, int _mode)
  {
    domain1Label = new HeaderLabel();
    domain2Label = new HeaderLabel();
    backButton   = new StyledButton();
    okButton    = new StyledButton();

    domain1Box   = new StyledComboBox();
    domain2Box   = new StyledComboBox();

    mode         = 0;
    character    = ch;
    mode         = _mode;
    dialog       = d;

    try {
      initComponents();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Creation entry: with mode 0, goBack and confirmSelection work on session.characterData and
   * switch the session's panels.
   */
  public DomainChooserDialog(CharacterCreationDialog d, int _mode)
  {
    domain1Label = new HeaderLabel();
    domain2Label = new HeaderLabel();
    backButton   = new StyledButton();
    okButton     = new StyledButton();

    domain1Box   = new StyledComboBox();
    domain2Box   = new StyledComboBox();

    mode         = 0;
    session      = d;
    mode         = _mode;

    try {
      initComponents();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Mode 0 clears both domains to empty strings before showing the main panel, so no earlier
   * choice survives a step back; mode 2 shows the wizard's summary panel without touching the
   * character; other modes only hide the dialog, keeping existing domains.
   */
  final void goBack()
  {
    if (mode == 0) {
      session.characterData.setDomain1("");
      session.characterData.setDomain2("");
      session.showMainPanel();
    } else if (mode == 2) {
      wizard.showPanel(wizard.summaryPanel);
    } else {
      dialog.setVisible(false);
    }
  }

  private void initComponents () throws java.lang.Exception {
    titleLabel.setText("Choose Cleric Domains");
    titleLabel.setBounds(new Rectangle(10, 7, 261, 22));

    // With a null layout every child is placed by its setBounds rectangle, and the 202 by 223 size
    // is also made the preferred size so a containing layout keeps it.
    this.setLayout(null);
    this.setSize(new Dimension(202, 223));
    this.setPreferredSize(this.getSize());

    domain1Label.setText("Domain #1:");
    domain1Label.setBounds(new Rectangle(14, 39, 90, 22));

    domain2Label.setText("Domain #2:");
    domain2Label.setBounds(new Rectangle(14, 93, 88, 23));

    backButton.setBounds(new Rectangle(14, 180, 72, 18));

    // Back for creation and level-up steps, Cancel for a standalone dialog; the same listener
    // handles both.
    if (mode == 0 || mode == 2)
      backButton.setText("Back");
    else
      backButton.setText("Cancel");

    backButton.addActionListener(new DomainBackListener(this));

    okButton.setBounds(new Rectangle(118, 180, 68, 18));
    okButton.setText("OK");
    okButton.addActionListener(new DomainOkListener(this));

    domain1Box.setBounds(new Rectangle(24, 60, 162, 22));
    domain2Box.setBounds(new Rectangle(24, 112, 162, 22));

    // Choose comes first as a sentinel that confirmSelection refuses; both lists then hold the
    // same twenty-two domains.
    domain1Box.addItem("Choose");
    domain1Box.addItem("Air");
    domain1Box.addItem("Animal");
    domain1Box.addItem("Chaos");
    domain1Box.addItem("Death");
    domain1Box.addItem("Destruction");
    domain1Box.addItem("Earth");
    domain1Box.addItem("Evil");
    domain1Box.addItem("Fire");
    domain1Box.addItem("Good");
    domain1Box.addItem("Healing");
    domain1Box.addItem("Knowledge");
    domain1Box.addItem("Law");
    domain1Box.addItem("Luck");
    domain1Box.addItem("Magic");
    domain1Box.addItem("Plant");
    domain1Box.addItem("Protection");
    domain1Box.addItem("Strength");
    domain1Box.addItem("Sun");
    domain1Box.addItem("Travel");
    domain1Box.addItem("Trickery");
    domain1Box.addItem("War");
    domain1Box.addItem("Water");

    domain2Box.addItem("Choose");
    domain2Box.addItem("Air");
    domain2Box.addItem("Animal");
    domain2Box.addItem("Chaos");
    domain2Box.addItem("Death");
    domain2Box.addItem("Destruction");
    domain2Box.addItem("Earth");
    domain2Box.addItem("Evil");
    domain2Box.addItem("Fire");
    domain2Box.addItem("Good");
    domain2Box.addItem("Healing");
    domain2Box.addItem("Knowledge");
    domain2Box.addItem("Law");
    domain2Box.addItem("Luck");
    domain2Box.addItem("Magic");
    domain2Box.addItem("Plant");
    domain2Box.addItem("Protection");
    domain2Box.addItem("Strength");
    domain2Box.addItem("Sun");
    domain2Box.addItem("Travel");
    domain2Box.addItem("Trickery");
    domain2Box.addItem("War");
    domain2Box.addItem("Water");

    // Only mode 1 preselects stored domains; an empty stored value means none is set and leaves
    // the box as built.
    if (mode == 1) {
      if (character.getDomain1().length() > 0)
        domain1Box.setSelectedItem(character.getDomain1());
      if (character.getDomain2().length() > 0)
        domain2Box.setSelectedItem(character.getDomain2());
    }

    this.add(titleLabel, null);
    this.add(backButton, null);
    this.add(okButton, null);
    this.add(domain1Label, null);
    this.add(domain1Box, null);
    this.add(domain2Label, null);
    this.add(domain2Box, null);
  }

  final void confirmSelection()
  {
    String dom1 = (String) domain1Box.getSelectedItem();
    String dom2 = (String) domain2Box.getSelectedItem();

    // The missing-choice check runs first, so Choose with Air, or Choose with Choose, reports a
    // missing domain rather than a duplicate; nothing is stored on either failure.
    if (dom1.equalsIgnoreCase("Choose") || dom2.equalsIgnoreCase("Choose")) {
      JOptionPane.showMessageDialog(null, "Please specify both domains before continuing.");
      return;
    }

    // Compared ignoring case, so picking Air in both boxes is rejected here.
    if (dom1.equalsIgnoreCase(dom2)) {
      JOptionPane.showMessageDialog(null, "You can't choose the same domain twice.");
      return;
    }

    if (mode == 0) {
      // Stored before the next panel is picked, so that panel sees the new domains; a psion
      // session goes to the extra panel at any level.
      session.characterData.setDomain1(dom1);
      session.characterData.setDomain2(dom2);
      if (session.isPsion())
        session.showExtraPanel();
      else {
        // A total level above 4 goes to the summary panel, otherwise to review.
        if (session.characterData.getTotalLevel() > 4)
          session.showSummaryPanel();
        else
          session.showReview();
      }
    } else if (mode == 2) {
      // Writes to the character given to the constructor, then continues the wizard at its hit
      // point panel.
      character.setDomain1(dom1);
      character.setDomain2(dom2);
      wizard.openHitPointPanel();
    } else {
      // Store first, then hide, so the selection is already on character when the dialog closes.
      character.setDomain1(dom1);
      character.setDomain2(dom2);
      dialog.setVisible(false);
    }
  }
}
