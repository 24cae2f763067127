/*
 * Panel hosted in a JDialog that edits three values on the current character: its talent note
 * holds the primary school, its deity text holds the school shown beside "Exclude", and its
 * homeland text holds the school shown beside "And". The primary box offers nine schools. The
 * other two boxes offer the eight schools other than Divination, minus the primary school and
 * minus each other's pick, and resetSchools, refreshSecondSchool and refreshThirdSchool rebuild
 * them to keep that rule. These methods share the updating flag, which makes a rebuild return
 * early while another is editing item lists, because a combo box may fire action events when its
 * items or its selection change. The constructor builds the widgets before loadFromCharacter fills
 * them, and save writes all three fields back.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;

/**
 * Lets the character select what school they are specializing in.
 */

public final class WizardSchoolDialog extends AntialiasedPanel {
   /**
    * This is the default choice; while it is selected, save clears all three character fields.
    */
   SchoolRadioButton noSchoolRadio = new SchoolRadioButton();
   FocuslessSerifLabel titleLabel = new FocuslessSerifLabel();
   SchoolRadioButton chooseRadio = new SchoolRadioButton();
   StyledComboBox primarySchoolBox = new StyledComboBox();
   StyledComboBox secondSchoolBox = new StyledComboBox();
   StyledComboBox thirdSchoolBox = new StyledComboBox();
   HeaderLabel excludeLabel = new HeaderLabel();
   HeaderLabel andLabel = new HeaderLabel();
   StyledButton okButton = new StyledButton();
   StyledButton cancelButton = new StyledButton();
   ButtonGroup schoolGroup = new ButtonGroup();
   JDialog dialog;

   /**
    * Holds the primary school copied by captureSelection; updateSelection writes it to the talent
    * note, or empties it when no school is chosen.
    */
   String selectedSchool = new String();

   /**
    * Re-entry guard set while lists are rebuilt; the refresh methods and change handlers check it
    * first, so the events fired by those edits do nothing.
    */
   boolean updating = false;
   /**
    * Fetched once from the main window; every load and save in this panel goes to this object.
    */
   CharacterData characterData;

   /**
    * initComponents must run first, because loadFromCharacter selects items in boxes that it
    * fills; if it throws, the trace is printed and loading still goes ahead.
    */
   public WizardSchoolDialog(MainWindow mainWindow, JDialog dialog) {
      super();
      this.characterData = mainWindow.getCurrentCharacter();
      this.dialog = dialog;
      try {
         this.initComponents();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      loadFromCharacter();
   }

   /**
    * Rebuilds the third list from the eight non-Divination schools, leaving out the current
    * primary and second picks. All three boxes need a selected item, since the picks are compared
    * without null checks.
    */
   private void refreshThirdSchool(){
      if (updating) {
         return;
      }
      updating = true;
      String primarySchool = (String) primarySchoolBox.getSelectedItem();
      String secondSchool = (String) secondSchoolBox.getSelectedItem();
      String thirdSchool = (String) thirdSchoolBox.getSelectedItem();

      // The old third pick was read before clearing, so it can be restored below.
      thirdSchoolBox.removeAllItems();
      if (!(primarySchool.equalsIgnoreCase("Abjuration")) && !(secondSchool.equalsIgnoreCase("Abjuration"))) {
         thirdSchoolBox.addItem("Abjuration");
      }
      if (!(primarySchool.equalsIgnoreCase("Conjuration")) && !(secondSchool.equalsIgnoreCase("Conjuration"))) {
         thirdSchoolBox.addItem("Conjuration");
      }
      if (!(primarySchool.equalsIgnoreCase("Enchantment")) && !(secondSchool.equalsIgnoreCase("Enchantment"))) {
         thirdSchoolBox.addItem("Enchantment");
      }
      if (!(primarySchool.equalsIgnoreCase("Evocation")) && !(secondSchool.equalsIgnoreCase("Evocation"))) {
         thirdSchoolBox.addItem("Evocation");
      }
      if (!(primarySchool.equalsIgnoreCase("Illusion")) && !(secondSchool.equalsIgnoreCase("Illusion"))) {
         thirdSchoolBox.addItem("Illusion");
      }
      if (!(primarySchool.equalsIgnoreCase("Necromancy")) && !(secondSchool.equalsIgnoreCase("Necromancy"))) {
         thirdSchoolBox.addItem("Necromancy");
      }
      if (!(primarySchool.equalsIgnoreCase("Transmutation")) && !(secondSchool.equalsIgnoreCase("Transmutation"))) {
         thirdSchoolBox.addItem("Transmutation");
      }
      if (!(primarySchool.equalsIgnoreCase("Universal")) && !(secondSchool.equalsIgnoreCase("Universal"))) {
         thirdSchoolBox.addItem("Universal");
      }
      // The old pick is kept only if it still differs from both other boxes; otherwise the first
      // remaining school is taken. Example: primary Evocation, second Illusion and old third
      // Illusion give the list Abjuration, Conjuration, Enchantment, Necromancy, Transmutation,
      // Universal, and Abjuration is selected.
      if (!(thirdSchool.equalsIgnoreCase((secondSchool))) && !(thirdSchool.equalsIgnoreCase(primarySchool))) {
         thirdSchoolBox.setSelectedItem(thirdSchool);
      }
      else {
         thirdSchoolBox.setSelectedIndex(0);
      }
         updating = false;
   }

   /**
    * Mirror of refreshThirdSchool: rebuilds the second list without the primary school and the
    * current third pick, and keeps the old second pick unless it clashes.
    */
   private void refreshSecondSchool(){
      if (updating) {
         return;
      }
      updating = true;
      String primarySchool = (String) primarySchoolBox.getSelectedItem();
      String secondSchool = (String) secondSchoolBox.getSelectedItem();
      String thirdSchool = (String) thirdSchoolBox.getSelectedItem();

      secondSchoolBox.removeAllItems();
      if (!(primarySchool.equalsIgnoreCase("Abjuration")) && !(thirdSchool.equalsIgnoreCase("Abjuration"))) {
         secondSchoolBox.addItem("Abjuration");
      }
      if (!(primarySchool.equalsIgnoreCase("Conjuration")) && !(thirdSchool.equalsIgnoreCase("Conjuration"))) {
         secondSchoolBox.addItem("Conjuration");
      }
      if (!(primarySchool.equalsIgnoreCase("Enchantment")) && !(thirdSchool.equalsIgnoreCase("Enchantment"))) {
         secondSchoolBox.addItem("Enchantment");
      }
      if (!(primarySchool.equalsIgnoreCase("Evocation")) && !(thirdSchool.equalsIgnoreCase("Evocation"))) {
         secondSchoolBox.addItem("Evocation");
      }
      if (!(primarySchool.equalsIgnoreCase("Illusion")) && !(thirdSchool.equalsIgnoreCase("Illusion"))) {
         secondSchoolBox.addItem("Illusion");
      }
      if (!(primarySchool.equalsIgnoreCase("Necromancy")) && !(thirdSchool.equalsIgnoreCase("Necromancy"))) {
         secondSchoolBox.addItem("Necromancy");
      }
      if (!(primarySchool.equalsIgnoreCase("Transmutation")) && !(thirdSchool.equalsIgnoreCase("Transmutation"))) {
         secondSchoolBox.addItem("Transmutation");
      }
      if (!(primarySchool.equalsIgnoreCase("Universal")) && !(thirdSchool.equalsIgnoreCase("Universal"))) {
         secondSchoolBox.addItem("Universal");
      }
      if (!(secondSchool.equalsIgnoreCase((thirdSchool))) && !(secondSchool.equalsIgnoreCase(primarySchool))) {
         secondSchoolBox.setSelectedItem(secondSchool);
      }
      else {
         secondSchoolBox.setSelectedIndex(0);
      }
      updating = false;
   }

   /**
    * Builds both lists from scratch for the current primary school and selects the first entry of
    * each. Example: primary Abjuration gives second Conjuration and third Enchantment; the final
    * refreshSecondSchool then drops Enchantment from the second list and keeps Conjuration.
    */
   private void resetSchools(){
      // The guard stays set through the whole rebuild, so no refresh runs halfway on a partly
      // filled list.
      updating = true;
      String primarySchool = (String) primarySchoolBox.getSelectedItem();
      secondSchoolBox.removeAllItems();
      thirdSchoolBox.removeAllItems();

      //refresh secondary school
         if (!(primarySchool.equalsIgnoreCase("Abjuration"))) {
            secondSchoolBox.addItem("Abjuration");
         }
         if (!(primarySchool.equalsIgnoreCase("Conjuration"))) {
            secondSchoolBox.addItem("Conjuration");
         }
         if (!(primarySchool.equalsIgnoreCase("Enchantment"))) {
            secondSchoolBox.addItem("Enchantment");
         }
         if (!(primarySchool.equalsIgnoreCase("Evocation"))) {
            secondSchoolBox.addItem("Evocation");
         }
         if (!(primarySchool.equalsIgnoreCase("Illusion"))) {
            secondSchoolBox.addItem("Illusion");
         }
         if (!(primarySchool.equalsIgnoreCase("Necromancy"))) {
            secondSchoolBox.addItem("Necromancy");
         }
         if (!(primarySchool.equalsIgnoreCase("Transmutation"))) {
            secondSchoolBox.addItem("Transmutation");
         }
         if (!(primarySchool.equalsIgnoreCase("Universal"))) {
            secondSchoolBox.addItem("Universal");
         }
      //set selected index of secondary school and update temp variable
      secondSchoolBox.setSelectedIndex(0);
      // The third list is filtered against the new second pick, not the old one.
      String secondSchool = (String) secondSchoolBox.getSelectedItem();
      //done with secondary school.

      //refresh third school
      if (!(primarySchool.equalsIgnoreCase("Abjuration")) && !(secondSchool.equalsIgnoreCase("Abjuration"))) {
         thirdSchoolBox.addItem("Abjuration");
      }
      if (!(primarySchool.equalsIgnoreCase("Conjuration")) && !(secondSchool.equalsIgnoreCase("Conjuration"))) {
         thirdSchoolBox.addItem("Conjuration");
      }
      if (!(primarySchool.equalsIgnoreCase("Enchantment")) && !(secondSchool.equalsIgnoreCase("Enchantment"))) {
         thirdSchoolBox.addItem("Enchantment");
      }
      if (!(primarySchool.equalsIgnoreCase("Evocation")) && !(secondSchool.equalsIgnoreCase("Evocation"))) {
         thirdSchoolBox.addItem("Evocation");
      }
      if (!(primarySchool.equalsIgnoreCase("Illusion")) && !(secondSchool.equalsIgnoreCase("Illusion"))) {
         thirdSchoolBox.addItem("Illusion");
      }
      if (!(primarySchool.equalsIgnoreCase("Necromancy")) && !(secondSchool.equalsIgnoreCase("Necromancy"))) {
         thirdSchoolBox.addItem("Necromancy");
      }
      if (!(primarySchool.equalsIgnoreCase("Transmutation")) && !(secondSchool.equalsIgnoreCase("Transmutation"))) {
         thirdSchoolBox.addItem("Transmutation");
      }
      if (!(primarySchool.equalsIgnoreCase("Universal")) && !(secondSchool.equalsIgnoreCase("Universal"))) {
         thirdSchoolBox.addItem("Universal");
      }
      // The list cannot be empty here: eight schools minus at most two leaves six, or seven when
      // the primary is Divination.
      thirdSchoolBox.setSelectedIndex(0);
      //done with third school
      updating = false;
      // The guard must be cleared first because refreshSecondSchool returns at once while it is
      // set; the call removes the new third pick from the second list.
      this.refreshSecondSchool();
      secondSchoolBox.getSelectedItem();
      thirdSchoolBox.getSelectedItem();
   }

   /**
    * Hides the dialog without calling save, so the boxes are not written back, although
    * updateSelection may already have changed the talent note.
    */
   final void close(){
      dialog.setVisible(false);
   }

   /**
    * Ignored during a rebuild; otherwise it filters only the third list again, against the current
    * primary and second picks.
    */
   final void onPrimaryChanged() {
      if(updating){
         return;
      }
      this.refreshThirdSchool();
      secondSchoolBox.getSelectedItem();
   }

   /**
    * Ignored during a rebuild; otherwise it filters only the second list again, against the
    * current primary and third picks.
    */
   final void onSecondaryChanged(){
      if(updating) {
         return;
      }
      refreshSecondSchool();
      thirdSchoolBox.getSelectedItem();
   }

   /**
    * Applies the radio choice, and the primary box is usable only under "Choose:". Unlike save,
    * this writes the talent note right away.
    */
   private void updateSelection(){
         primarySchoolBox.setEnabled(chooseRadio.isSelected());
         if(!chooseRadio.isSelected()){
            selectedSchool = "";
            // The guard stops the events fired while the boxes are cleared from starting a refresh
            // on empty lists.
            updating = true;
            secondSchoolBox.removeAllItems();
            thirdSchoolBox.removeAllItems();
            updating = false;
            characterData.setTalentNote("");
         }
         else{
            // The primary school is captured before resetSchools rebuilds the other lists and is
            // written to the talent note afterwards.
            captureSelection();
            resetSchools();
            String school = (String) primarySchoolBox.getSelectedItem();
            // For Divination the third box is disabled, and save then stores an empty homeland
            // text instead of its value.
            if (school.equalsIgnoreCase("Divination")){
               thirdSchoolBox.setEnabled(false);

            }
            else {
               thirdSchoolBox.setEnabled(true);
            }
            characterData.setTalentNote(selectedSchool);
         }

      }

   //=============//
   //Automated UI//
   //=============//

   private void initComponents() throws Exception{

      // With a null layout, each widget below is placed only by its fixed bounds inside this 311
      // by 207 panel.
      this.setSize(new Dimension(311, 207));
      this.setPreferredSize(this.getSize());
      this.setLayout(null);

      // The panel starts with no specialization; loadFromCharacter switches to "Choose:" when a
      // talent note exists.
      noSchoolRadio.setSelected(true);
      noSchoolRadio.setText("No school specialization");
      noSchoolRadio.setBounds(new Rectangle(23, 37, 260, 23));
      noSchoolRadio.addActionListener(new EActionListener4(this));

      // The primary list is filled only here, and it is the only list that includes Divination;
      // the other two boxes stay empty until resetSchools runs.
      primarySchoolBox.addItem("Abjuration");
      primarySchoolBox.addItem("Conjuration");
      primarySchoolBox.addItem("Divination");
      primarySchoolBox.addItem("Enchantment");
      primarySchoolBox.addItem("Evocation");
      primarySchoolBox.addItem("Illusion");
      primarySchoolBox.addItem("Necromancy");
      primarySchoolBox.addItem("Transmutation");
      primarySchoolBox.addItem("Universal");
      titleLabel.setHorizontalAlignment(0);
      titleLabel.setText("Edit Wizard School");
      titleLabel.setBounds(new Rectangle(20, 5, 271, 17));
      chooseRadio.setOpaque(false);
      chooseRadio.setText("Choose:");
      chooseRadio.setBounds(new Rectangle(23, 70, 83, 21));
      chooseRadio.addActionListener(new EActionListener4(this));
      primarySchoolBox.setBounds(new Rectangle(107, 69, 195, 22));
      primarySchoolBox.addActionListener(new EActionListener4(this));
      secondSchoolBox.setBounds(new Rectangle(137, 103, 165, 22));
      secondSchoolBox.addActionListener(new WizardSchoolDialog_secondSchoolBox_actionAdapter(this));
      thirdSchoolBox.setBounds(new Rectangle(137, 136, 165, 22));
      thirdSchoolBox.addActionListener(new WizardSchoolDialog_thirdSchoolBox_actionAdapter(this));
      excludeLabel.setHorizontalAlignment(4);
      excludeLabel.setText("Exclude");
      excludeLabel.setBounds(new Rectangle(73, 104, 60, 20));
      andLabel.setHorizontalAlignment(4);
      andLabel.setText("And");
      andLabel.setBounds(new Rectangle(69, 137, 64, 19));
      okButton.setBounds(new Rectangle(234, 182, 67, 18));
      okButton.setText("OK");
      okButton.addActionListener(new WizardSchoolDialog_okButton_actionAdapter(this));
      cancelButton.setBounds(new Rectangle(10, 182, 72, 19));
      cancelButton.setText("Cancel");
      cancelButton.addActionListener(new WizardSchoolDialog_cancelButton_actionAdapter(this));
      this.add(titleLabel, null);
      this.add(chooseRadio, null);
      this.add(noSchoolRadio, null);
      this.add(primarySchoolBox, null);
      this.add(thirdSchoolBox, null);
      this.add(excludeLabel, null);
      this.add(secondSchoolBox, null);
      this.add(andLabel, null);
      this.add(cancelButton, null);
      this.add(okButton, null);

      // Grouping the two radios lets only one be selected at a time.
      schoolGroup.add(noSchoolRadio);
      schoolGroup.add(chooseRadio);
   }

   //==================//
   //Utility Functions //
   //==================//


   final void save() {
      // With no specialization, all three fields are emptied, so a later load shows the "No school
      // specialization" radio.
      if (noSchoolRadio.isSelected()) {
         characterData.setTalentNote("");
         characterData.setDeityText("");
         characterData.setHomelandText("");
      }
      else {
         characterData.setTalentNote((String) primarySchoolBox.getSelectedItem());
         characterData.setDeityText((String) secondSchoolBox.getSelectedItem());
         // The talent note was just set from the primary box, so this tests the primary pick
         // without regard to case.
         if(characterData.getTalentNote().equalsIgnoreCase("Divination")){
            this.characterData.setHomelandText("");
         }
         else{
            characterData.setHomelandText((String) thirdSchoolBox.getSelectedItem());
         }
      }
      dialog.setVisible(false);
   }

   /**
    * Restores the boxes from the three character fields. An empty talent note selects the "No
    * school specialization" radio, and getTalentNote must not return null.
    */
   @SuppressWarnings("all")
   private void loadFromCharacter() {
      if (characterData.getTalentNote().length() == 0) {
         noSchoolRadio.setSelected(true);
      }
      else {
         this.chooseRadio.setSelected(true);
         // A non-editable combo box ignores a value that is not in its list, so an unknown note
         // leaves the primary at its current pick, which is Abjuration when the box is freshly
         // built.
         this.primarySchoolBox.setSelectedItem(characterData.getTalentNote());
         resetSchools();
         // The third box briefly holds only the stored homeland text, so the next
         // refreshSecondSchool leaves that school out of the second list.
         updating = true;
         thirdSchoolBox.removeAllItems();
         thirdSchoolBox.addItem(characterData.getHomelandText());
         updating = false;
         refreshSecondSchool();
         // Once the stored second pick is selected, refreshThirdSchool rebuilds the third list
         // around it. Example: stored Evocation, Enchantment and Necromancy give a second list
         // without Evocation or Necromancy with Enchantment selected, then a third list without
         // Evocation or Enchantment that keeps Necromancy.
         this.secondSchoolBox.setSelectedItem(characterData.getDeityText());
         refreshThirdSchool();
         // For Divination, the stored third value is not restored and the box stays disabled.
         if(characterData.getTalentNote().equalsIgnoreCase("Divination")){
            this.thirdSchoolBox.setEnabled(false);
         }
         else {
            this.thirdSchoolBox.setSelectedItem(characterData.getHomelandText());
         }
      }
   }

   private void captureSelection() {
      this.selectedSchool = (String) primarySchoolBox.getSelectedItem();
   }

   /**
    * Delegates to updateSelection, which reads the current radio choice.
    */
   final void onModeChanged(){
      this.updateSelection();
   }

}
