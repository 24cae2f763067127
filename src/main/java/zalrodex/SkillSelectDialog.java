/*
 * Modal dialog for choosing skills to add to the owner's current character. It loads the skill
 * list, keeps clones of skills the character lacks by name, and shows them sorted on the left;
 * arrow buttons move skills between that list and a pending list on the right, each backed by a
 * Vector whose indexes match its model's rows. Skills that need a specialty are cloned and renamed
 * for each use instead of moved. Done gives the pending skills to the character with unique ids,
 * and Cancel discards them.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SkillSelectDialog extends AntialiasDialog implements ListSelectionListener 
{
   ScrollPanel descriptionScroll;
   private DefaultListModel availableModel;
   private StyledButton doneButton;
   private StyledButton cancelButton;
   private StyledButton removeButton;
   private StyledButton addButton;
   private HeaderLabel characterLabel;
   private HeaderLabel availableLabel;
   HeaderLabel descriptionLabel;
   private StyledList availableList, characterList;
   private ScrollPanel availableScroll = new ScrollPanel(),
   	characterScroll = new ScrollPanel();
   StyledButton viewLargerButton;
   
   /**
    * Set while addSkill and removeSkill remove a model row in code, so valueChanged skips the
    * selection events that removal triggers.
    */
   boolean suppressSelection;
   private MainWindow owner;
   JEditorPane descriptionPane;

   /**
    * Parallel to availableModel: element i is the skill shown on row i, so a list index can be
    * used on the vector directly.
    */
   private Vector availableSkills;
   private DefaultListModel characterModel;
   /**
    * Skills chosen in this session, parallel to characterModel; cancel empties it and confirm adds
    * its skills to the character.
    */
   public Vector pendingSkills;

   /**
    * The owner must already have a current character, because loadAvailableSkills checks its
    * skills by name; a jbInit failure is printed and skills still load.
    */
   public SkillSelectDialog(MainWindow owner) {
      characterList = new StyledList();
      availableList = new StyledList();
      characterLabel = new HeaderLabel();
      availableLabel = new HeaderLabel();
      addButton = new StyledButton();
      removeButton = new StyledButton();
      doneButton = new StyledButton();
      cancelButton = new StyledButton();
      availableModel = new DefaultListModel();
      characterModel = new DefaultListModel();
      availableSkills = new Vector();
      pendingSkills = new Vector();
      suppressSelection = false;
      descriptionScroll = new ScrollPanel();
      descriptionLabel = new HeaderLabel();
      descriptionPane = new JEditorPane();
      viewLargerButton = new StyledButton();

      this.owner = owner;
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
      loadAvailableSkills();
   }   
   
   /**
    * Each pending skill gets an id not already in skills before it is added. Earlier pending
    * skills are added first, so the new ids also differ from each other.
    */
   final void confirm() {
      CharacterData cData = owner.getCurrentCharacter();
      for (int i=0; i<pendingSkills.size(); i++) {
         Skill s = (Skill)pendingSkills.elementAt(i);
         while (cData.hasSkillId(s.getId())) {
            s.randomizeId();
         }
         cData.skills.addElement(s);
      }
      // Re-sorted once after all additions, so the new skills take their place in the character's
      // natural order.
      Collections.sort(cData.skills);
      setVisible(false);
   }
   
   final void cancel() {
      // Drops every pending skill so none reaches the character; the available list is left as it
      // is.
      pendingSkills.setSize(0);
      setVisible(false);
   }

   final void removeSkill() {
      // Row i of the character list is element i of pendingSkills, since refreshCharacterList
      // builds the model in vector order; with no selection this is -1 and nothing changes.
      int i = characterList.getSelectedIndex();
      if (i < 0) {
         return;
      }   
      Skill s = (Skill)pendingSkills.elementAt(i);
      suppressSelection = true;
      characterModel.removeElementAt(i);
      suppressSelection = false;
      pendingSkills.removeElementAt(i);
      // Unless it is a specialty copy, the skill goes back to the available skills and is sorted
      // into place before the list is rebuilt.
      if (!isSpecialtyCopy(s)) {
         availableSkills.addElement(s);
      }
      Collections.sort(availableSkills);
      refreshAvailableList();
      // Selects the row just above the removed one, so removing row 4 leaves row 3 selected;
      // removing row 0 passes -1.
      characterList.setSelectedIndex(i-1);
   }

   final void addSkill() {
      int pos;
      Skill json;
      pos = availableList.getSelectedIndex();
      if (pos < 0) {
         return;
      }
      Skill s = ((Skill)availableSkills.elementAt(pos));
      boolean getSpecialty;
      // Knowledge, Craft, Perform and Profession stay available and are added as renamed clones,
      // so one base skill can be taken with several specialties.
      if (needsSpecialty(s.name)) {
         String spec;
         spec = JOptionPane.showInputDialog("This skill requires that you enter a specialty.");
         // A cancelled prompt gives null and an empty entry has length 0; both return with both
         // lists unchanged.
         if (spec == null) {            
            return;
         }
         if (spec.length() <= 0) {
            return;
         }
         json = (Skill)s.clone();
         // For example, Craft with specialty Pottery becomes "Craft (Pottery)", the form
         // isSpecialtyCopy later recognises.
         json.name = json.name + " (" + spec + ")";
         s = json;
         getSpecialty = true;
      }
      else {
         getSpecialty = false;
         // The model row and the vector element go at the same index so the two stay parallel;
         // suppression covers the moment when only the model has lost the row.
         suppressSelection = true;
         availableModel.removeElementAt(pos);
         suppressSelection = false;
         availableSkills.removeElementAt(pos);
      }

      pendingSkills.addElement(s);
      // Kept sorted and the right-hand list rebuilt from it, so its rows keep matching the
      // vector's order.
      Collections.sort(pendingSkills);
      refreshCharacterList();
      if (!getSpecialty) {
         // Selects the row above the removed one, e.g. removing row 3 selects row 2; for row 0
         // this is -1, so the description is emptied directly with the blank styled page.
         availableList.setSelectedIndex(pos-1);
         if (pos-1 == -1) {
            descriptionPane.setText("<html><head><style type=\"text/css\">\nDIV{FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Times;}\n" +
               "</style></head><body></body></html>");
         }
      }
   }

   /**
    * Places every component at fixed pixel bounds in a null layout on a modal, non-resizable
    * dialog, and wires the arrow, Done and Cancel buttons to addSkill, removeSkill, confirm and
    * cancel.
    */
   private void jbInit() throws Exception {
      characterList.setModel(characterModel);
      // Only the available list reports selection to valueChanged, so the description follows that
      // list alone.
      availableList.addListSelectionListener(this);
      availableList.setModel(availableModel);
      this.setModal(true);
      this.setResizable(false);
      this.setSize(new Dimension(585, 570));
      getContentPane().setLayout(null);
      this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
      availableScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      availableScroll.setBounds(new Rectangle(13, 24, 246, 275));
      characterScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      characterScroll.setBounds(new Rectangle(325, 24, 246, 276));
      characterLabel.setHorizontalAlignment(SwingConstants.CENTER);
      characterLabel.setHorizontalTextPosition(SwingConstants.CENTER);
      characterLabel.setText("Add To Your Character");
      characterLabel.setBounds(new Rectangle(347, 6, 203, 21));
      availableLabel.setHorizontalAlignment(SwingConstants.CENTER);
      availableLabel.setHorizontalTextPosition(SwingConstants.CENTER);
      availableLabel.setText("Available Skills");
      availableLabel.setBounds(new Rectangle(15, 6, 242, 21));
      addButton.setBounds(new Rectangle(266, 124, 52, 26));
      addButton.setText("\u2192");
      addButton.addActionListener(new java.awt.event.ActionListener() {
         public final void actionPerformed(ActionEvent e) {
            addSkill();
         }
      });
      removeButton.setBounds(new Rectangle(266, 159, 52, 26));
      removeButton.setText("\u2190");
      removeButton.addActionListener(new java.awt.event.ActionListener() {
         public final void actionPerformed(ActionEvent e) {
            removeSkill();
         }
      });
      doneButton.setBounds(new Rectangle(480, 518, 92, 18));
      doneButton.setText("Done");
      doneButton.addActionListener(new java.awt.event.ActionListener() {
         public final void actionPerformed(ActionEvent e) {
            confirm();
         }
      });
      cancelButton.setBounds(new Rectangle(14, 518, 95, 18));
      cancelButton.setText("Cancel");
      cancelButton.addActionListener(new java.awt.event.ActionListener() {
         public final void actionPerformed(ActionEvent e) {
            cancel();
         }
      });
      availableList.setFixedCellHeight(12);
      characterList.setFixedCellHeight(12);
      descriptionScroll.setBounds(new Rectangle(14, 321, 558, 190));
      descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
      descriptionLabel.setText("Description");
      descriptionLabel.setBounds(new Rectangle(234, 306, 116, 15));
      descriptionPane.setEditable(false);
      descriptionPane.setContentType("text/html");
      descriptionPane.setText("");
      viewLargerButton.setBounds(new Rectangle(234, 518, 118, 18));
      viewLargerButton.setText("View Larger");
      this.getContentPane().add(availableLabel, null);
      this.getContentPane().add(availableScroll, null);
      this.getContentPane().add(characterScroll, null);
      this.getContentPane().add(characterLabel, null);
      this.getContentPane().add(addButton, null);
      this.getContentPane().add(removeButton, null);
      this.getContentPane().add(descriptionScroll, null);
      descriptionScroll.getViewport().add(descriptionPane, null);
      this.getContentPane().add(doneButton, null);
      this.getContentPane().add(cancelButton, null);
      this.getContentPane().add(descriptionLabel, null);
      this.getContentPane().add(viewLargerButton, null);
      characterScroll.getViewport().add(characterList, null);
      availableScroll.getViewport().add(availableList, null);
   }

   /**
    * Case-insensitive match on the four bare base names; a name already carrying a specialty
    * suffix does not match.
    */
   private static boolean needsSpecialty(String name) {
      return name.equalsIgnoreCase("Knowledge") || name.equalsIgnoreCase("Craft") || name.equalsIgnoreCase("Perform") || name.equalsIgnoreCase("Profession");
   }

   private boolean isSpecialtyCopy(Skill s) {
      // Only the text before the first " (" is checked: "Craft (Pottery)" gives Craft and counts,
      // while a name without " (" never does.
      int p = s.name.indexOf(" (");
      return p >= 0 && needsSpecialty(s.name.substring(0, p));
   }

   private void refreshCharacterList() {
      characterModel.removeAllElements();
      for (int i=0; i<pendingSkills.size(); i++) {
         Skill s = (Skill)pendingSkills.elementAt(i);
         // Class skills get a " [Psi]" suffix on screen only; the Skill's name stays unchanged.
         if (s.isClassSkill()) {
            characterModel.addElement(s.name + " [Psi]");
         }
         else {
            characterModel.addElement(s.name);
         }
      }
   }
   
   private void refreshAvailableList() {
      // Rebuilt from scratch so row i always shows element i of availableSkills, with the same "
      // [Psi]" marking as the character list.
      availableModel.removeAllElements();
      for (int i=0; i<availableSkills.size(); i++) {
         Skill s = (Skill)availableSkills.elementAt(i);
         if (s.isClassSkill()) {
            availableModel.addElement(s.name + " [Psi]");
         }
         else {
            availableModel.addElement(s.name);
         }
      }
   }
         
   private void loadAvailableSkills() {
      // Skills the current character already has, matched by name, are skipped; the rest are added
      // as clones.
      Vector v = CharacterLoader2.loadSkillList();
      for (int i=0; i<v.size(); i++) {
         Skill s = (Skill)v.elementAt(i);
         CharacterData cd;
         cd = owner.getCurrentCharacter();
         if (!cd.hasSkill(s.name)) {
            availableSkills.addElement(s.clone());
         }
      }
      Collections.sort(availableSkills);
      refreshAvailableList();
   }
   
   public final void valueChanged(ListSelectionEvent e) {
      // Ignored during code removals, when the model has already lost a row the vector still holds
      // and the indexes briefly disagree.
      if (suppressSelection) {
         return;
      }
      int pos = availableList.getSelectedIndex();
      if (pos < 0) {
         descriptionPane.setText("<html><head><style type=\"text/css\">\nDIV{FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Times;}\n" +
            "</style></head><body></body></html>");
         return;
      }
      availableList.ensureIndexIsVisible(pos);
      Skill s = (Skill)availableSkills.elementAt(pos);
      descriptionPane.setText("<html><head><style type=\"text/css\">\nDIV{FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Times;}\n" +
         "</style></head><body>" + s.getCalculation() + "</body></html>");
      // Moving the caret to the start scrolls a long description back to its top.
      descriptionPane.setCaretPosition(0);
   }
}
