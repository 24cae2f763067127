/*
 * Shows and edits the current character's spell lists, with one class combo entry per
 * spell-casting class and, in some cases, two domain entries after a Cleric. reloadSpellClasses
 * fills classCombo and the parallel arrays spellsByClass and classKeys from the character. The
 * class, letter and level controls then call updateFilteredSpells, which copies matching spells
 * into filteredSpells, and refreshSpellList, which writes one row per copy, so a row's index is
 * also its index in filteredSpells. Selecting a row shows that copy through showSelectedSpell, and
 * keyReleased writes field edits back to both the copy and the stored spell, matched by random
 * key. The loading flag mutes listener-driven rebuilds during bulk changes, and suppressEvents
 * keeps the detail fields as they are while the list is re-sorted.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SpellsPanel extends AntialiasedPanel implements ListSelectionListener, KeyListener {
   ScrollPanel spellListScroll = new ScrollPanel();
   StyledList spellList = new StyledList();
   StyledButton addButton = new StyledButton();
   StyledButton removeButton = new StyledButton();
   HeaderLabel nameLabel = new HeaderLabel();
   HeaderLabel descriptionLabel = new HeaderLabel();
   HeaderLabel levelLabel = new HeaderLabel();
   FocusSelectField nameField = new FocusSelectField();
   /**
    * Clones of the selected class's spells that pass the filters; after refreshSpellList, row i of
    * spellList shows element i. It is null before the first reload and after reloadSpellClasses
    * clears the panel, and the handlers that read it check the selection first.
    */
   Vector filteredSpells;
   NumericTextField levelField = new NumericTextField();
   FormattedTextArea descriptionField = new FormattedTextArea();
   DefaultListModel listModel = new DefaultListModel();
   ScrollPanel descriptionScroll = new ScrollPanel();
   ScrollPanel notesScroll = new ScrollPanel();
   HeaderLabel classLabel = new HeaderLabel();
   StyledComboBox classCombo = new StyledComboBox();
   /**
    * Parallel to spellsByClass: for each combo entry, either the class name or the key "domain1"
    * or "domain2" for a Cleric's domain entries.
    */
   String[] classKeys;
   FormattedTextArea notesEditor = new FormattedTextArea();
   /**
    * Indexed by classCombo's selected index. Each element is the character's own spell Vector held
    * by reference, so adding or removing through it changes the character's data directly.
    * Elements that no entry filled stay null, which every reader checks before use.
    */
   Vector[] spellsByClass;
   HeaderLabel filterLabel = new HeaderLabel();
   PlatformCheckBox levelCheckBox = new PlatformCheckBox();
   HeaderLabel notesLabel = new HeaderLabel();
   /**
    * Set while keyReleased re-sorts and reselects the list, so the selection events this causes
    * leave the detail fields enabled and their text as typed.
    */
   boolean suppressEvents = false;
   MainWindow mainFrame;
   Vector focusables = new Vector();
   StyledComboBox levelCombo = new StyledComboBox();
   JEditorPane htmlPane = new JEditorPane();
   HeaderLabel categoryLabel;
   HeaderLabel detailLabel;
   StyledButton editButton;
   PlatformCheckBox nameCheckBox = new PlatformCheckBox();
   StyledComboBox nameLetterCombo = new StyledComboBox();
   StyledButton viewLargerButton = new StyledButton();
   JSeparator separator;
   /**
    * True while jbInit, reloadSpellClasses, the picker refresh and removal run; onClassChanged and
    * the four filter handlers skip their rebuild while it is set, so combo changes made by code
    * cause no extra refreshes.
    */
   boolean loading = false;

   public SpellsPanel(MainWindow frame) {
      // These four fields have no initializer, so they must be created here before jbInit sets
      // their bounds and adds them.
      this.detailLabel = new HeaderLabel();
      this.categoryLabel = new HeaderLabel();
      this.separator = new JSeparator();
      this.editButton = new StyledButton();
      this.mainFrame = frame;
      try {
         // Any exception from building the layout is only printed, leaving the panel partly built.
         this.jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * With no class selected, only a message is shown. Otherwise the dialog's two flags decide what
    * happens. fromDatabase and chosen both true opens the picker. fromDatabase false with
    * chosen true adds a blank spell. Any other combination does nothing.
    */
   private void addSpell() {
      if (this.classCombo.getSelectedIndex() < 0) {
         JOptionPane.showMessageDialog(null, "<html>You have no classes which are defined as spell-casters.<br>Click the Edit button in the Vitals tab to make changes.");
      } else {
         AddMethodDialog dialog;
         (dialog = new AddMethodDialog()).setTitle("Add Spell");
         dialog.setVisible(true);
         if (!dialog.fromDatabase || !dialog.chosen) {
            if (!dialog.fromDatabase && dialog.chosen) {
               if (this.classCombo.getSelectedIndex() < 0) {
                  return;
               }

               if (this.spellsByClass[this.classCombo.getSelectedIndex()] == null) {
                  return;
               }

               Vector vector = this.spellsByClass[this.classCombo.getSelectedIndex()];
               // A new Spell starts with some random key; the loop below draws new ones until no
               // spell in this class's Vector shares it, because removal and edits find spells by
               // key alone.
               Spell spell = new Spell();

               // pick a key that no other spell of this class uses
               while(findSpellById(spell.getRandomKey(), vector) != null) {
                  spell.regenerateRandomKey();
               }

               // The memorized flag is what setDetailsEnabled and showSelectedSpell test to make
               // the name editable and to show the notes in the editable text area instead of the
               // HTML view.
               spell.setMemorized(true);
               vector.addElement(spell);
               // Sorting uses Spell's own ordering, so the new spell's position is unknown
               // afterward and is looked up by key below.
               Collections.sort(vector);
               // Both filters are switched off and their combos reset to the first items, "0" and
               // "A", so the blank spell cannot be filtered out and indexOfSpell can find its row.
               this.levelCheckBox.setSelected(false);
               this.levelCombo.setSelectedIndex(0);
               this.nameCheckBox.setSelected(false);
               this.nameLetterCombo.setSelectedIndex(0);
               this.updateFilteredSpells();
               this.refreshSpellList();
               // indexOfSpell compares random keys because filteredSpells holds clones, not the
               // object that was just added.
               this.spellList.setSelectedIndex(this.indexOfSpell(spell));
               this.nameField.requestFocus();
               return;
            }
         } else if (this.spellsByClass[this.classCombo.getSelectedIndex()] == null) {
            return;
         } else {
            this.classCombo.getSelectedIndex();
            Object pending = null;
            // Predefined cursor 3 is the wait cursor; it is set before the picker is built and
            // replaced by the default cursor (0) once setVisible returns.
            this.mainFrame.getContentPane().setCursor(Cursor.getPredefinedCursor(3));
            CharacterData character = this.mainFrame.getCurrentCharacter();
            SpellPickerDialog picker;
            // The picker receives the character and the slot number that slotForClass gives for
            // the selected combo text.
            picker = new SpellPickerDialog(character, character.slotForClass((String)this.classCombo.getSelectedItem()), 0);
            picker.setVisible(true);
            this.mainFrame.getContentPane().setCursor(Cursor.getPredefinedCursor(0));
            // The picker may have changed the class's Vector, so the rows are rebuilt from it with
            // loading set, then the first row is selected if there is one.
            this.loading = true;
            this.updateFilteredSpells();
            this.refreshSpellList();
            this.loading = false;
            if (this.filteredSpells.size() > 0) {
               this.spellList.setSelectedIndex(0);
            }
         }

      }
   }

   /**
    * Puts a Cleric's two domain entries at index+1 and index+2 in classCombo, classKeys and
    * spellsByClass, pointing at the character's domainSpells1 and domainSpells2. It returns true
    * so the caller moves its index past them; for any other class it changes nothing and returns
    * false. The arrays must have room for both, which the sizing from countCasterSources provides.
    */
   private boolean addDomainEntries(String className, int index) {
      CharacterData character = this.mainFrame.getCurrentCharacter();
      if (className.equalsIgnoreCase("Cleric")) {
         this.classCombo.addItem(character.getDomain1() + " Domain");
         this.classKeys[index + 1] = "domain1";
         this.spellsByClass[index + 1] = character.domainSpells1;
         this.classCombo.addItem(character.getDomain2() + " Domain");
         this.classKeys[index + 2] = "domain2";
         this.spellsByClass[index + 2] = character.domainSpells2;
         return true;
      } else {
         return false;
      }
   }

   /**
    * The labels are refreshed on every class change, but the list is rebuilt only outside loading,
    * because reloadSpellClasses adds combo items while loading and rebuilds the list itself.
    */
   final void onClassChanged() {
      this.updateDomainLabels();
      if (!this.loading) {
         this.updateFilteredSpells();
         this.refreshSpellList();
      }
   }

   /**
    * Opens a domain chooser for a Cleric entry or a school dialog for a Wizard entry, each inside
    * a new JDialog; with no selection or any other class nothing happens. The domain names are
    * read before the dialog so a change can be detected afterward.
    */
   final void editDomains() {
      JDialog dialog;
      String selectedClass;
      if ((selectedClass = (String)this.classCombo.getSelectedItem()) == null) {
         return;
      } else if (!selectedClass.equalsIgnoreCase("Cleric") && !selectedClass.equalsIgnoreCase("Wizard")) {
         return;
      } else {
         CharacterData character = this.mainFrame.getCurrentCharacter();
         String oldDomain1 = character.getDomain1();
         String oldDomain2 = character.getDomain2();
         dialog = new JDialog();
         dialog.setResizable(false);
         if (selectedClass.equalsIgnoreCase("Cleric")) {
            DomainChooserDialog chooser = new DomainChooserDialog(character, dialog, 1);
            LayoutHelper.center(dialog, chooser);
            dialog.getContentPane().add(chooser);
         } else {
            WizardSchoolDialog schoolDialog = new WizardSchoolDialog(this.mainFrame, dialog);
            LayoutHelper.center(dialog, schoolDialog);
            dialog.getContentPane().add(schoolDialog);
         }

         dialog.pack();
         dialog.repaint();
         // Making the dialog modal before setVisible makes setVisible block until it closes, so
         // the comparison below sees the choices made in it.
         dialog.setModal(true);
         dialog.setVisible(true);
         this.setCursor(Cursor.getPredefinedCursor(3));
         // Domain lists are reloaded only when either domain name differs, ignoring case, from its
         // value before the dialog.
         if (selectedClass.equalsIgnoreCase("Cleric") && (!oldDomain1.equalsIgnoreCase(character.getDomain1()) || !oldDomain2.equalsIgnoreCase(character.getDomain2()))) {
            int clericValue = character.getLevelByClass("Cleric");
            // half the value, rounded up
            int domainLevel = clericValue % 2 != 0 ? clericValue + 1 : clericValue;
            // Example: a Cleric value of 5 becomes 6 and then 3; a value of 4 stays 4 and becomes
            // 2.
            domainLevel /= 2;
            // These assignments replace the character's domain Vectors, so spellsByClass still
            // holds the old ones until reloadSpellClasses points it at the new lists.
            character.domainSpells1 = CharacterCreationDialog.loadSpells(character.getDomain1(), domainLevel);
            character.domainSpells2 = CharacterCreationDialog.loadSpells(character.getDomain2(), domainLevel);
            this.reloadSpellClasses();
         }

         this.updateDomainLabels();
         this.setCursor(Cursor.getPredefinedCursor(0));
      }
   }

   /**
    * Rebuilds filteredSpells from the selected class's Vector, adding clones so that the shown
    * rows are separate objects from the stored spells. With neither filter ticked the source order
    * is kept; otherwise only spells passing every ticked test are kept and the result is sorted.
    * With no class data, no selection or a null entry it returns and leaves filteredSpells as it
    * was.
    */
   public final void updateFilteredSpells() {
      if (this.spellsByClass != null) {
         if (this.classCombo.getSelectedIndex() < 0) {
            return;
         } else if (this.spellsByClass[this.classCombo.getSelectedIndex()] == null) {
            return;
         } else {
            Vector vector = this.spellsByClass[this.classCombo.getSelectedIndex()];
            boolean levelFilter = this.levelCheckBox.isSelected();
            // The level combo holds the items "0" to "9", parsed here into the level to match.
            int selectedLevel = NumberParser.parseIntOrZero((String)this.levelCombo.getSelectedItem());
            boolean nameFilter = this.nameCheckBox.isSelected();
            String letter = (String)this.nameLetterCombo.getSelectedItem();
            int size = vector.size();
            this.filteredSpells = new Vector();
            if (!levelFilter && !nameFilter) {
               for(int i = 0; i < size; ++i) {
                  Spell spell = (Spell)vector.elementAt(i);
                  this.filteredSpells.addElement(spell.clone());
               }

            } else {
               for(int i = 0; i < size; ++i) {
                  Spell spell = (Spell)vector.elementAt(i);
                  boolean matches = true;
                  // startsWith compares case-sensitively against the single capital letter chosen,
                  // so a title beginning with a lower-case letter never matches the name filter.
                  if (nameFilter && !spell.getTitle().startsWith(letter)) {
                     matches = false;
                  }

                  // Both ticked tests must pass: with letter F and level 3, a level 3 spell titled
                  // with F stays, while a level 2 one with F or a level 3 one with G is dropped.
                  if (levelFilter && spell.getLevel() != selectedLevel) {
                     matches = false;
                  }

                  if (matches) {
                     this.filteredSpells.addElement(spell.clone());
                  }
               }

               Collections.sort(this.filteredSpells);
            }
         }
      }
   }

   /**
    * Returns the row of the spell whose random key matches, or -1 when no copy in filteredSpells
    * has that key, for example after a filter hides it.
    */
   private int indexOfSpell(Spell spl) {
      for(int i = 0; i < this.filteredSpells.size(); ++i) {
         Spell spell = (Spell)this.filteredSpells.elementAt(i);
         if (spell.getRandomKey() == spl.getRandomKey()) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Linear search by random key returning the first match or null; addSpell uses it to keep keys
    * unique, and keyReleased uses it to map a shown clone back to its stored spell.
    */
   private static Spell findSpellById(int key, Vector spells) {
      for(int i = 0; i < spells.size(); ++i) {
         Spell spell;
         if ((spell = (Spell)spells.elementAt(i)).getRandomKey() == key) {
            return spell;
         }
      }

      return null;
   }

   /**
    * Gives the array size for reloadSpellClasses: one entry per set flag, plus two if any class is
    * Cleric. For example, castsSpells1 and castsSpells2 set with class1 Cleric gives 4. All four
    * class fields must be non-null.
    */
   private int countCasterSources() {
      int count = 0;
      CharacterData character;
      if ((character = this.mainFrame.getCurrentCharacter()).castsSpells1) {
         ++count;
      }

      if (character.castsSpells2) {
         ++count;
      }

      if (character.castsSpells3) {
         ++count;
      }

      if (character.castsSpells4) {
         ++count;
      }

      // clerics get two extra entries for their domains
      if (character.class1.equalsIgnoreCase("Cleric") || character.class2.equalsIgnoreCase("Cleric") || character.class3.equalsIgnoreCase("Cleric") || character.class4.equalsIgnoreCase("Cleric")) {
         count += 2;
      }

      return count;
   }

   final void onAddClicked() {
      this.addSpell();
   }

   /**
    * Removes the selected spell after a Yes/No confirm (option type 0, where an answer of 0 means
    * Yes). The row holds a clone, so the stored spell is found by random key, the first match is
    * removed and the rows are rebuilt. loading stays set from before the dialog until the end,
    * whether or not the spell is removed.
    */
   final void onRemoveClicked() {
      int selectedIndex;
      if ((selectedIndex = this.spellList.getSelectedIndex()) < 0) {
         return;
      } else if (this.classCombo.getSelectedIndex() < 0) {
         return;
      } else if (this.spellsByClass[this.classCombo.getSelectedIndex()] == null) {
         return;
      } else {
         Vector vector = this.spellsByClass[this.classCombo.getSelectedIndex()];
         this.loading = true;
         Spell spell = (Spell)this.filteredSpells.elementAt(selectedIndex);
         if (JOptionPane.showConfirmDialog(null, "Remove Spell \"" + spell.getTitle() + "\"?", "Remove Spell", 0) == 0) {
            // Clearing the selection first lets valueChanged blank the detail fields before the
            // row they describe goes away.
            this.spellList.setSelectedIndex(-1);

            for(int i = 0; i < vector.size(); ++i) {
               Spell candidate = (Spell)vector.elementAt(i);
               if (spell.getRandomKey() == candidate.getRandomKey()) {
                  vector.removeElementAt(i);
                  this.updateFilteredSpells();
                  this.refreshSpellList();
                  break;
               }
            }
         }

         this.loading = false;
      }
   }

   /**
    * Uses absolute bounds with a null layout, fills the letter combo with A to Z and the level
    * combo with 0 to 9, wires each control to its handler, and places every component. loading is
    * true for the whole setup.
    */
   private void jbInit() throws Exception {
      this.loading = true;
      this.setSize(new Dimension(684, 528));
      // Key listeners on the editable fields feed keyReleased, which writes their text back to the
      // selected spell.
      this.notesEditor.addKeyListener(this);
      this.separator.setBounds(new Rectangle(5, 33, 672, 5));
      this.nameField.addKeyListener(this);
      this.levelField.addKeyListener(this);
      this.descriptionField.addKeyListener(this);
      this.spellListScroll.setBounds(new Rectangle(12, 39, 230, 426));
      this.spellList.addListSelectionListener(this);
      this.addButton.setBounds(new Rectangle(218, 468, 24, 17));
      this.addButton.setText("+");
      this.addButton.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            SpellsPanel.this.onAddClicked();
         }
      });
      this.removeButton.setBounds(new Rectangle(13, 468, 22, 17));
      this.removeButton.setText("–");
      this.removeButton.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            SpellsPanel.this.onRemoveClicked();
         }
      });
      this.nameLabel.setBounds(new Rectangle(403, 44, 68, 13));
      this.nameLabel.setText("Spell Name");
      this.nameLabel.setHorizontalAlignment(0);
      this.nameLabel.setHorizontalTextPosition(0);
      // The detail fields start disabled; setDetailsEnabled turns them on once a row is selected.
      this.nameField.setEnabled(false);
      this.nameField.setHorizontalAlignment(0);
      this.nameField.setBounds(new Rectangle(252, 60, 370, 21));
      this.levelField.setEnabled(false);
      this.levelField.setHorizontalAlignment(0);
      this.levelField.setBounds(new Rectangle(636, 60, 30, 21));
      this.levelField.addKeyListener(this);
      this.levelLabel.setHorizontalAlignment(0);
      this.levelLabel.setHorizontalTextPosition(0);
      this.levelLabel.setText("Level");
      this.levelLabel.setBounds(new Rectangle(633, 44, 37, 13));
      // Policy 31 means the horizontal scroll bar is never shown; with line and word wrapping the
      // text reflows instead.
      this.descriptionScroll.setHorizontalScrollBarPolicy(31);
      this.descriptionScroll.setBounds(new Rectangle(251, 100, 415, 236));
      this.descriptionField.setEnabled(false);
      this.descriptionField.setEditable(true);
      this.descriptionField.setText("");
      this.descriptionField.setLineWrap(true);
      this.descriptionField.setWrapStyleWord(true);
      this.descriptionLabel.setBounds(new Rectangle(410, 86, 96, 14));
      this.descriptionLabel.setText("Description");
      this.descriptionLabel.setHorizontalTextPosition(0);
      this.descriptionLabel.setHorizontalAlignment(0);
      this.spellList.setModel(this.listModel);
      this.nameLetterCombo.addItem("A");
      this.nameLetterCombo.addItem("B");
      this.nameLetterCombo.addItem("C");
      this.nameLetterCombo.addItem("D");
      this.nameLetterCombo.addItem("E");
      this.nameLetterCombo.addItem("F");
      this.nameLetterCombo.addItem("G");
      this.nameLetterCombo.addItem("H");
      this.nameLetterCombo.addItem("I");
      this.nameLetterCombo.addItem("J");
      this.nameLetterCombo.addItem("K");
      this.nameLetterCombo.addItem("L");
      this.nameLetterCombo.addItem("M");
      this.nameLetterCombo.addItem("N");
      this.nameLetterCombo.addItem("O");
      this.nameLetterCombo.addItem("P");
      this.nameLetterCombo.addItem("Q");
      this.nameLetterCombo.addItem("R");
      this.nameLetterCombo.addItem("S");
      this.nameLetterCombo.addItem("T");
      this.nameLetterCombo.addItem("U");
      this.nameLetterCombo.addItem("V");
      this.nameLetterCombo.addItem("W");
      this.nameLetterCombo.addItem("X");
      this.nameLetterCombo.addItem("Y");
      this.nameLetterCombo.addItem("Z");
      this.levelCombo.addItem("0");
      this.levelCombo.addItem("1");
      this.levelCombo.addItem("2");
      this.levelCombo.addItem("3");
      this.levelCombo.addItem("4");
      this.levelCombo.addItem("5");
      this.levelCombo.addItem("6");
      this.levelCombo.addItem("7");
      this.levelCombo.addItem("8");
      this.levelCombo.addItem("9");
      this.setLayout(null);
      this.notesScroll.setBounds(new Rectangle(332, 360, 334, 125));
      this.classCombo.setBounds(new Rectangle(48, 7, 192, 22));
      this.classCombo.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            SpellsPanel.this.onClassChanged();
         }
      });
      this.classCombo.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            SpellsPanel.this.onClassChanged();
         }
      });
      this.classLabel.setText("Class");
      this.classLabel.setBounds(new Rectangle(8, 7, 36, 22));
      this.filterLabel.setText("Filter by:");
      this.filterLabel.setBounds(new Rectangle(252, 362, 56, 16));
      this.levelCheckBox.setOpaque(false);
      this.levelCheckBox.setText("Level");
      this.levelCheckBox.setBounds(new Rectangle(248, 427, 66, 20));
      this.levelCheckBox.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            SpellsPanel.this.onLevelFilterToggled();
         }
      });
      this.nameCheckBox.setOpaque(false);
      this.nameCheckBox.setText("Name");
      this.nameCheckBox.setBounds(new Rectangle(248, 380, 70, 22));
      this.nameCheckBox.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            SpellsPanel.this.onNameFilterToggled();
         }
      });
      this.nameCheckBox.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            SpellsPanel.this.onNameFilterToggled();
         }
      });
      this.nameCheckBox.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            SpellsPanel.this.onNameFilterToggled();
         }
      });
      this.nameLetterCombo.setBounds(new Rectangle(260, 401, 60, 22));
      this.nameLetterCombo.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            SpellsPanel.this.onNameLetterChanged();
         }
      });
      this.levelCombo.setBounds(new Rectangle(259, 447, 60, 22));
      this.levelCombo.addActionListener(new ActionListener() {
         public final void actionPerformed(ActionEvent event) {
            SpellsPanel.this.onLevelValueChanged();
         }
      });
      this.notesLabel.setHorizontalAlignment(0);
      this.notesLabel.setText("Notes");
      this.notesLabel.setBounds(new Rectangle(463, 344, 62, 18));
      this.htmlPane.setEditable(false);
      this.htmlPane.setText("");
      // The HTML content type makes the page built in showSelectedSpell render as formatted text.
      this.htmlPane.setContentType("text/html");
      this.viewLargerButton.setBounds(new Rectangle(574, 339, 92, 18));
      this.viewLargerButton.setText("View Larger");
      this.viewLargerButton.addActionListener(new FinishListener(this));
      this.detailLabel.setBorder(BorderFactory.createEtchedBorder());
      this.detailLabel.setHorizontalAlignment(0);
      this.detailLabel.setText("");
      this.detailLabel.setBounds(new Rectangle(315, 9, 287, 19));
      // Alignment 4 puts the category label's text on the right, next to the detail label; 0
      // centres the other labels.
      this.categoryLabel.setHorizontalAlignment(4);
      this.categoryLabel.setEnabled(false);
      this.detailLabel.setText("N/A");
      this.detailLabel.setEnabled(false);
      this.editButton.setEnabled(false);
      this.categoryLabel.setBounds(new Rectangle(252, 10, 58, 16));
      this.editButton.setBounds(new Rectangle(610, 10, 63, 18));
      this.editButton.setText("Edit");
      this.editButton.addActionListener(new EditListener(this));
      this.add(this.classCombo);
      this.add(this.classLabel, null);
      this.add(this.spellListScroll, null);
      this.add(this.levelField, null);
      this.add(this.descriptionScroll, null);
      this.add(this.descriptionLabel, null);
      this.add(this.nameField, null);
      this.add(this.nameLabel, null);
      this.add(this.levelLabel, null);
      this.add(this.separator, null);
      this.add(this.editButton, null);
      this.add(this.detailLabel, null);
      this.add(this.categoryLabel, null);
      this.add(this.notesScroll, null);
      this.add(this.filterLabel);
      this.add(this.nameCheckBox, null);
      this.add(this.nameLetterCombo, null);
      this.add(this.levelCheckBox, null);
      this.add(this.levelCombo, null);
      this.add(this.notesLabel, null);
      this.add(this.viewLargerButton, null);
      this.add(this.addButton, null);
      this.add(this.removeButton, null);
      // descriptionField sits in notesScroll, while htmlPane starts in descriptionScroll, where
      // showSelectedSpell and setDetailsEnabled later swap it with notesEditor.
      this.notesScroll.getViewport().add(this.descriptionField, null);
      this.descriptionScroll.getViewport().add(this.htmlPane, null);
      this.spellListScroll.getViewport().add(this.spellList, null);
      this.loading = false;
      // The four focus targets are recorded in this order: class combo, name, level, then the
      // source field.
      this.focusables.addElement(this.classCombo);
      this.focusables.addElement(this.nameField);
      this.focusables.addElement(this.levelField);
      this.focusables.addElement(this.descriptionField);
   }

   public final void keyPressed(KeyEvent event) {
   }

   /**
    * Writes the text of whichever field fired the key back to the selected spell, on both the
    * shown copy and the stored spell. Title and level edits change the sort position, so
    * filteredSpells is re-sorted, rows rebuilt and the same spell reselected by key, all under
    * suppressEvents so refreshSpellList's cleared selection neither blanks nor disables the fields
    * being typed in.
    */
   public final void keyReleased(KeyEvent event) {
      int selectedIndex;
      if ((selectedIndex = this.spellList.getSelectedIndex()) < 0) {
         return;
      } else if (this.classCombo.getSelectedIndex() < 0) {
         return;
      } else if (this.spellsByClass[this.classCombo.getSelectedIndex()] == null) {
         return;
      } else {
         Vector vector = this.spellsByClass[this.classCombo.getSelectedIndex()];
         // the list shows copies, so edits go to both the copy and the stored spell
         Spell shown;
         Spell spell = findSpellById((shown = (Spell)this.filteredSpells.elementAt(selectedIndex)).getRandomKey(), vector);
         if (event.getSource() == this.nameField) {
            shown.setTitle(this.nameField.getText());
            spell.setTitle(this.nameField.getText());
            this.suppressEvents = true;
            // Only the view is re-sorted here; the stored Vector keeps its current order.
            Collections.sort(this.filteredSpells);
            this.refreshSpellList();
            selectedIndex = this.indexOfSpell(shown);
            this.spellList.setSelectedIndex(selectedIndex);
            this.suppressEvents = false;
         } else if (event.getSource() == this.notesEditor) {
            // notesEditor feeds the spell's notes, while descriptionField below feeds its source
            // text.
            shown.notes = this.notesEditor.getText();
            spell.notes = this.notesEditor.getText();
         } else if (event.getSource() == this.levelField) {
            shown.setLevel(NumberParser.parseIntOrZero(this.levelField.getText()));
            spell.setLevel(NumberParser.parseIntOrZero(this.levelField.getText()));
            this.suppressEvents = true;
            Collections.sort(this.filteredSpells);
            this.refreshSpellList();
            selectedIndex = this.indexOfSpell(shown);
            this.spellList.setSelectedIndex(selectedIndex);
            this.suppressEvents = false;
         } else if (event.getSource() == this.descriptionField) {
            shown.setSource(this.descriptionField.getText());
            spell.setSource(this.descriptionField.getText());
         }

      }
   }

   public final void keyTyped(KeyEvent event) {
   }

   /**
    * Passes the selected copy's notes to a HelpDialog; with no row selected it does nothing.
    */
   final void showNoteWindow() {
      int index;
      if ((index = this.spellList.getSelectedIndex()) < 0) {
         return;
      } else {
         Spell spell = (Spell)this.filteredSpells.elementAt(index);
         new HelpDialog(spell.notes);
      }
   }

   /**
    * Sets the category label, detail label and Edit button for the selected entry. A Cleric shows
    * both domains as "first/second"; a Wizard shows "School" with text built from the character;
    * any other entry, or no characters at all, shows a disabled "N/A". With no selection or an
    * empty name it returns and leaves the labels as they were.
    */
   final void updateDomainLabels() {
      CharacterData character = this.mainFrame.getCurrentCharacter();
      if (!this.mainFrame.hasCharacters()) {
         this.categoryLabel.setText("Domains");
         this.categoryLabel.setEnabled(false);
         this.detailLabel.setText("N/A");
         this.detailLabel.setEnabled(false);
         this.editButton.setEnabled(false);
      } else {
         String selectedClass;
         if ((selectedClass = (String)this.classCombo.getSelectedItem()) == null) {
            return;
         } else if (selectedClass.length() <= 0) {
            return;
         } else {
            if (selectedClass.equalsIgnoreCase("Cleric")) {
               this.categoryLabel.setEnabled(true);
               this.categoryLabel.setText("Domains");
               this.detailLabel.setEnabled(true);
               this.detailLabel.setText(character.getDomain1() + "/" + character.getDomain2());
               this.editButton.setEnabled(true);
            } else if (selectedClass.equalsIgnoreCase("Wizard")) {
               this.editButton.setEnabled(true);
               this.categoryLabel.setText("School");
               // With an empty talent note the detail is blanked and the method returns before the
               // labels are enabled, although Edit is already enabled.
               if (character.getTalentNote().length() <= 0) {
                  this.detailLabel.setText("");
                  return;
               }

               this.categoryLabel.setEnabled(true);
               this.detailLabel.setEnabled(true);
               String sep1 = "";
               String sep2 = "";
               String closing = "";
               // Example: with note N, deity text D and homeland text H the label reads "N
               // (-D/-H)"; with H empty it reads "N  (-D)".
               if (character.getDeityText().length() > 0) {
                  sep1 = "  (-";
               }

               if (character.getHomelandText().length() > 0) {
                  sep2 = "/-";
                  closing = ")";
               } else {
                  sep2 = ")";
               }

               this.detailLabel.setText(character.getTalentNote() + sep1 +
                  character.getDeityText() + sep2 +
                  character.getHomelandText() + closing);
            } else {
               this.categoryLabel.setText("Domains");
               this.categoryLabel.setEnabled(false);
               this.detailLabel.setText("N/A");
               this.detailLabel.setEnabled(false);
               this.editButton.setEnabled(false);
            }

         }
      }
   }

   /**
    * Clears the selection and disables the detail fields before rebuilding, so no old index
    * outlives the old rows. Each row reads "(level) title", for example "(3) Name" for a level 3
    * spell. When filteredSpells is null the list is left empty.
    */
   final void refreshSpellList() {
      this.spellList.setSelectedIndex(-1);
      this.setDetailsEnabled(false);
      this.listModel.removeAllElements();
      if (this.filteredSpells != null) {
         for(int i = 0; i < this.filteredSpells.size(); ++i) {
            Spell spell = (Spell)this.filteredSpells.elementAt(i);
            this.listModel.addElement("(" + spell.getLevel() + ") " + spell.getTitle());
         }

      }
   }

   /**
    * Enables or disables the name, level and source fields together, and does nothing at all while
    * suppressEvents is set. When enabling with a valid row, the name is editable on white only for
    * memorized spells and read-only on grey (220, 220, 220) otherwise. Disabling puts htmlPane
    * back in the description area in place of notesEditor.
    */
   private void setDetailsEnabled(boolean enabled) {
      if (!this.suppressEvents) {
         int selectedIndex;
         if ((selectedIndex = this.spellList.getSelectedIndex()) > -1 && enabled && selectedIndex < this.filteredSpells.size()) {
            Spell spell = (Spell)this.filteredSpells.elementAt(selectedIndex);
            this.nameField.setEditable(spell.isMemorized());
            this.nameField.setBackground(spell.isMemorized() ? Color.white : new Color(220, 220, 220));
         }

         this.nameField.setEnabled(enabled);
         this.levelField.setEnabled(enabled);
         this.descriptionField.setEnabled(enabled);
         if (!enabled) {
            this.descriptionScroll.getViewport().remove(this.notesEditor);
            this.descriptionScroll.getViewport().add(this.htmlPane, null);
         }

      }
   }

   /**
    * Rebuilds classCombo, spellsByClass and classKeys from the current character. For a character
    * whose isChanged is true, the arrays are sized by countCasterSources, domain entries follow a
    * Cleric in the first three slots, and the first entry is selected and listed. Otherwise the
    * arrays are sized by countClasses, no domain entries are added and the rows are not rebuilt
    * here.
    */
   public final void reloadSpellClasses() {
      CharacterData characterData;
      if (!this.mainFrame.hasCharacters()) {
         this.classCombo.removeAllItems();
         this.spellsByClass = null;
         this.classKeys = null;
         this.filteredSpells = null;
         this.spellList.setSelectedIndex(-1);
         this.updateDomainLabels();
      }

      if ((characterData = this.mainFrame.getCurrentCharacter()).isChanged()) {
         int sourceCount = this.countCasterSources();
         this.spellsByClass = new Vector[sourceCount];
         this.classKeys = new String[sourceCount];
         this.filteredSpells = new Vector();
         this.refreshSpellList();
         this.loading = true;
         this.classCombo.removeAllItems();
         // i is the next free position. Example: with class1 a casting Cleric and class2 casting,
         // the Cleric goes to 0, its domains to 1 and 2, and class2 to 3, matching a count of 4.
         int i = 0;
         if (characterData.castsSpells1) {
            this.spellsByClass[0] = characterData.spells1;
            this.classCombo.addItem(characterData.class1);
            this.classKeys[0] = characterData.class1;
            if (this.addDomainEntries(characterData.class1, 0)) {
               i += 2;
            }

            ++i;
         }

         if (characterData.castsSpells2) {
            this.spellsByClass[i] = characterData.spells2;
            this.classCombo.addItem(characterData.class2);
            this.classKeys[i] = characterData.class2;
            if (this.addDomainEntries(characterData.class2, i)) {
               i += 2;
            }

            ++i;
         }

         if (characterData.castsSpells3) {
            this.spellsByClass[i] = characterData.spells3;
            this.classCombo.addItem(characterData.class3);
            this.classKeys[i] = characterData.class3;
            if (this.addDomainEntries(characterData.class3, i)) {
               i += 2;
            }

            ++i;
         }

         // The fourth slot is placed at i with no domain check after it.
         if (characterData.castsSpells4) {
            this.spellsByClass[i] = characterData.spells4;
            this.classCombo.addItem(characterData.class4);
            this.classKeys[i] = characterData.class4;
         }

         if (this.classCombo.getItemCount() > 0) {
            this.classCombo.setSelectedIndex(0);
            this.updateFilteredSpells();
            this.refreshSpellList();
         }

         this.loading = false;
      } else {
         int slotCount;
         // With no slots, the previous character's combo and rows are cleared.
         if ((slotCount = characterData.countClasses()) == 0) {
            this.loading = true;
            this.classCombo.removeAllItems();
            this.spellsByClass = null;
            this.classKeys = null;
            this.filteredSpells = null;
            this.refreshSpellList();
            this.loading = false;
            return;
         } else {
            // Only slots whose castsSpells flag is set are added, in slot order, from position 0
            // up; any entries not filled stay null.
            this.spellsByClass = new Vector[slotCount];
            this.classKeys = new String[slotCount];
            this.loading = true;
            this.classCombo.removeAllItems();
            int i = 0;
            if (characterData.castsSpells1) {
               this.spellsByClass[0] = characterData.spells1;
               this.classCombo.addItem(characterData.class1);
               this.classKeys[0] = characterData.class1;
               ++i;
            }

            if (characterData.castsSpells2) {
               this.spellsByClass[i] = characterData.spells2;
               this.classCombo.addItem(characterData.class2);
               this.classKeys[i] = characterData.class2;
               ++i;
            }

            if (characterData.castsSpells3) {
               this.spellsByClass[i] = characterData.spells3;
               this.classCombo.addItem(characterData.class3);
               this.classKeys[i] = characterData.class3;
               ++i;
            }

            if (characterData.castsSpells4) {
               this.spellsByClass[i] = characterData.spells4;
               this.classCombo.addItem(characterData.class4);
               this.classKeys[i] = characterData.class4;
            }

            this.loading = false;
         }
      }
   }

   /**
    * Each filter control rebuilds filteredSpells and the rows in the same way, skipped while
    * loading is set.
    */
   final void onLevelFilterToggled() {
      if (!this.loading) {
         this.updateFilteredSpells();
         this.refreshSpellList();
      }
   }

   final void onLevelValueChanged() {
      if (!this.loading) {
         this.updateFilteredSpells();
         this.refreshSpellList();
      }
   }

   final void onNameFilterToggled() {
      if (!this.loading) {
         this.updateFilteredSpells();
         this.refreshSpellList();
      }
   }

   final void onNameLetterChanged() {
      if (!this.loading) {
         this.updateFilteredSpells();
         this.refreshSpellList();
      }
   }

   /**
    * Fills the fields from the selected copy, or blanks them and restores htmlPane when nothing is
    * selected. Apart from the domain labels, it does nothing while suppressEvents is set or before
    * any class data is loaded.
    */
   private void showSelectedSpell() {
      this.updateDomainLabels();
      if (this.filteredSpells != null && !this.suppressEvents) {
         int selectedIndex;
         if ((selectedIndex = this.spellList.getSelectedIndex()) >= 0) {
            if (!this.nameField.isEnabled()) {
               this.setDetailsEnabled(true);
            }

            Spell spell = (Spell)this.filteredSpells.elementAt(selectedIndex);
            this.nameField.setText(spell.getTitle());
            this.levelField.setText(spell.getLevel() + "");
            this.descriptionField.setText(spell.getSource());
            // Caret 0 shows the text from its start rather than from its end.
            this.descriptionField.setCaretPosition(0);
            // user-made spells get an editable text area, others an HTML view
            if (spell.isMemorized()) {
               try {
                  // Any exception from taking the HTML view out is ignored, so the editor is still
                  // added and filled.
                  this.descriptionScroll.getViewport().remove(this.htmlPane);
               } catch (Exception ignored) {
               }

               this.descriptionScroll.getViewport().add(this.notesEditor, null);
               this.notesEditor.setText(spell.notes);
               this.notesEditor.setCaretPosition(0);
            } else {
               try {
                  this.descriptionScroll.getViewport().remove(this.notesEditor);
               } catch (Exception ignored) {
               }

               this.descriptionScroll.getViewport().add(this.htmlPane, null);
               // Other spells have their notes placed as body markup in a page whose style sets
               // 12pt Arial for DIV and 11pt Arial for TABLE.
               this.htmlPane.setText("<html>" +
                  "<head><style type=\"text/css\">\n" +
                  "DIV {FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n" +
                  "TABLE {FONT-SIZE: 11pt; FONT-STYLE: normal; FONT-FAMILY: Arial;}\n" +
                  "</style></head><body>" + spell.notes + "</body></html>");
               this.htmlPane.setCaretPosition(0);
            }
         } else {
            this.nameField.setText("");
            this.levelField.setText("");
            this.descriptionField.setText("");
            this.htmlPane.setText("");
            this.descriptionScroll.getViewport().remove(this.notesEditor);
            this.descriptionScroll.getViewport().add(this.htmlPane, null);
         }
      }
   }

   /**
    * Runs on every selection change, including the -1 caused by refreshSpellList, storing the
    * index in the character's selectedSpell and scrolling it into view before the fields are
    * filled.
    */
   public final void valueChanged(ListSelectionEvent event) {
      int selectedIndex = this.spellList.getSelectedIndex();
      this.spellList.ensureIndexIsVisible(selectedIndex);
      CharacterData character = this.mainFrame.getCurrentCharacter();
      character.selectedSpell = selectedIndex;
      this.showSelectedSpell();
   }
}
