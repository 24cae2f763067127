/*
 * Modal dialog that edits up to four class slots of the host's current character in one of two
 * exclusive modes. In the supported mode each slot picks from a CharacterClasses name array, its
 * level combo offers 1 through hitDiceForClass for that class, and saving runs copyClassSettings
 * so a CharacterClassLoader supplies hit die, skills, features, flags, slot counts and traits. In
 * the custom mode each slot is a free-text name, a level from 1 to 50 and two hand-set check
 * boxes, saved as entered. The constructor needs buildLayout to fill the combos before
 * loadSettings selects in them, and saveSettings writes the chosen mode back, refreshes the host's
 * panels and hides the dialog. The updating flag is raised while code rather than the user changes
 * combos, which makes the onClassNChanged handlers return at once.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;

import javax.swing.ButtonGroup;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;

/**
 * <p>Title: Dialog to choose character classes</p>
 * <p>Description: Select classes for a character.</p>
 */

public final class ClassSelectionDialog extends AntialiasDialog {
    /**
     * Window whose current character is edited; after writing, saveSettings also asks it to
     * refresh its psi, spells and abilities panels, its title and, when present, its book window.
     */
    MainWindow host;
    /**
     * Character captured when the dialog is built; only loadSettings reads it, while saveSettings
     * asks host again for its current character at save time.
     */
    CharacterData settings;
    /**
     * Raised around programmatic combo changes; each onClassNChanged returns immediately while it
     * is true, so filling the controls does not trigger the per-class defaults.
     */
    boolean updating = false;

    /**
     * The two mode buttons, made exclusive by classChoiceGroup at the end of buildLayout:
     * supportedCheck selects the list-driven mode and customCheck the free-text mode, and
     * saveSettings picks its branch from customCheck alone.
     */
    SchoolRadioButton supportedCheck = new SchoolRadioButton();
    SchoolRadioButton customCheck = new SchoolRadioButton();

    HeaderLabel class1Label = new HeaderLabel();
    HeaderLabel class2Label = new HeaderLabel();
    HeaderLabel class3Label = new HeaderLabel();
    HeaderLabel class4Label = new HeaderLabel();
    /**
     * Class pickers: index 0 holds a placeholder entry and index i, for i of 1 or more, shows
     * element i of the name array, NPC_CLASS_NAMES for slot 1 and CLASS_NAMES for slots 2 to 4, so
     * a selected index can be used directly as an array index.
     */
    StyledComboBox class1Combo = new StyledComboBox();
    StyledComboBox class2Combo = new StyledComboBox();
    StyledComboBox class3Combo = new StyledComboBox();
    StyledComboBox class4Combo = new StyledComboBox();
    ButtonGroup classChoiceGroup = new ButtonGroup();

    /**
     * Free-text class names for custom mode; a field left empty leaves that slot of the character
     * unchanged when saving.
     */
    FocusSelectField customText1 = new FocusSelectField();
    FocusSelectField customText2 = new FocusSelectField();
    FocusSelectField customText3 = new FocusSelectField();
    FocusSelectField customText4 = new FocusSelectField();

    /**
     * Level pickers for supported mode, refilled by populateLevelCombo with items 1 through the
     * class's hit-dice count, so the selected index plus one is the level.
     */
    StyledComboBox level1Combo = new StyledComboBox();
    StyledComboBox level2Combo = new StyledComboBox();
    HeaderLabel level1Label = new HeaderLabel();
    HeaderLabel level2Label = new HeaderLabel();
    HeaderLabel level3Label = new HeaderLabel();
    HeaderLabel level4Label = new HeaderLabel();
    StyledComboBox level3Combo = new StyledComboBox();
    StyledComboBox level4Combo = new StyledComboBox();
    /**
     * Custom-mode levels; buildLayout gives each the items 1 to 50 and nothing else changes them,
     * so index 2 saves as level 3.
     */
    StyledComboBox customLevel1Combo = new StyledComboBox();
    StyledComboBox customLevel2Combo = new StyledComboBox();
    StyledComboBox customLevel3Combo = new StyledComboBox();
    StyledComboBox customLevel4Combo = new StyledComboBox();

    FocuslessSerifLabel editClassesLabel = new FocuslessSerifLabel();
    StyledButton okButton = new StyledButton();
    StyledButton cancelButton = new StyledButton();

    /**
     * Display-only flags for supported slots: buildLayout disables them, onClassNChanged and
     * loadSettings set them, and saveSettings ignores them because copyClassSettings takes both
     * flags from the class loader.
     */
    PlatformCheckBox spellCaster1;
    PlatformCheckBox spellCaster2;
    PlatformCheckBox spellCaster3;
    PlatformCheckBox spellCaster4;
    PlatformCheckBox psi1;
    PlatformCheckBox psi2;
    PlatformCheckBox psi3;
    PlatformCheckBox psi4;

    HeaderLabel customLevel1Label = new HeaderLabel();
    HeaderLabel customLevel2Label = new HeaderLabel();
    HeaderLabel customLevel3Label = new HeaderLabel();
    HeaderLabel customLevel4Label = new HeaderLabel();
    HeaderLabel customClass1Label = new HeaderLabel();
    HeaderLabel customClass2Label = new HeaderLabel();
    HeaderLabel customClass3Label = new HeaderLabel();
    HeaderLabel customClass4Label = new HeaderLabel();
    /**
     * Custom-mode flags the user sets by hand; on save the spell caster box goes to castsSpellsN
     * and the psi box to spontaneousN of the same slot.
     */
    PlatformCheckBox customSpellCaster1 = new PlatformCheckBox();
    PlatformCheckBox customSpellCaster2 = new PlatformCheckBox();
    PlatformCheckBox customSpellCaster3 = new PlatformCheckBox();
    PlatformCheckBox customSpellCaster4 = new PlatformCheckBox();
    PlatformCheckBox customPsi1;
    PlatformCheckBox customPsi2;
    PlatformCheckBox customPsi3;
    PlatformCheckBox customPsi4;
    HeaderLabel spellCasterLabel;
    HeaderLabel psiPowersLabel;

    public ClassSelectionDialog(MainWindow host) throws HeadlessException {
        new FocusSelectField();

        customPsi1 = new PlatformCheckBox();
        customPsi2 = new PlatformCheckBox();
        customPsi3 = new PlatformCheckBox();
        customPsi4 = new PlatformCheckBox();

        spellCaster1 = new PlatformCheckBox();
        psi1 = new PlatformCheckBox();
        spellCaster2 = new PlatformCheckBox();
        psi2 = new PlatformCheckBox();
        spellCaster3 = new PlatformCheckBox();
        psi3 = new PlatformCheckBox();
        spellCaster4 = new PlatformCheckBox();
        psi4 = new PlatformCheckBox();

        spellCasterLabel = new HeaderLabel();
        psiPowersLabel = new HeaderLabel();

        // settings is read once here, so a different character chosen on host later is seen only
        // by saveSettings, which asks host again.
        this.host = host;
        settings = host.getCurrentCharacter();
        // A failure while building is printed and otherwise ignored, so loadSettings still runs on
        // whatever controls were set up.
        try  {
            buildLayout();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        // Runs after buildLayout so the class combos already hold their entries when loadSettings
        // selects indexes in them.
        loadSettings();
    }

    /**
     * Selecting either mode button deselects the other through classChoiceGroup, so this handler
     * and onCustomChanged can share one recomputation that reads supportedCheck alone.
     */
    final void onSupportedChanged() {
        updateLevelsEnabled();
    }

    /**
     * Hides without writing anything; the character changes only through saveSettings.
     */
    final void closeDialog() {
        this.setVisible(false);
    }

    /**
     * Reacts to a pick in slot 1: maps the combo index to NPC_CLASS_NAMES, refills the level combo
     * with level 1 selected and recomputes both display flags from the class tables. Example:
     * choosing the entry at index 2 looks up NPC_CLASS_NAMES[2] and offers levels 1 up to that
     * class's hit-dice count.
     */
    final void onClass1Changed() {
        // Skipped while code is filling the controls, so a loaded level and loaded flags are not
        // replaced with these defaults.
        if(updating) { return; }
        String className = CharacterClasses.NPC_CLASS_NAMES[this.class1Combo.getSelectedIndex()];
        populateLevelCombo(level1Combo, className, 1);
        // The spell caster box is checked for either a spontaneous or a divine caster; the psi box
        // follows isPsionicClass only.
        spellCaster1.setSelected(CharacterClasses.isSpontaneousCaster(className) || CharacterClasses.isDivineCaster(className));
        psi1.setSelected(CharacterClasses.isPsionicClass(className));
    }

    /**
     * Same steps as onClass1Changed, but the index is looked up in CLASS_NAMES, the list slots 2
     * to 4 are filled from in buildLayout.
     */
    final void onClass2Changed() {
        if(updating) { return; }
        String className = CharacterClasses.CLASS_NAMES[this.class2Combo.getSelectedIndex()];
        populateLevelCombo(level2Combo, className, 1);
        spellCaster2.setSelected(CharacterClasses.isSpontaneousCaster(className) || CharacterClasses.isDivineCaster(className));
        psi2.setSelected(CharacterClasses.isPsionicClass(className));
    }

    /**
     * Slot 3 counterpart of onClass2Changed, driving level3Combo and the slot 3 flags.
     */
    final void onClass3Changed() {
        if(updating) { return; }
        String className = CharacterClasses.CLASS_NAMES[this.class3Combo.getSelectedIndex()];
        populateLevelCombo(level3Combo, className, 1);
        spellCaster3.setSelected(CharacterClasses.isSpontaneousCaster(className) || CharacterClasses.isDivineCaster(className));
        psi3.setSelected(CharacterClasses.isPsionicClass(className));
    }

    /**
     * Slot 4 counterpart of onClass2Changed, driving level4Combo and the slot 4 flags.
     */
    final void onClass4Changed() {
        if(updating) { return; }
        String className = CharacterClasses.CLASS_NAMES[this.class4Combo.getSelectedIndex()];
        populateLevelCombo(level4Combo, className, 1);
        spellCaster4.setSelected(CharacterClasses.isSpontaneousCaster(className) || CharacterClasses.isDivineCaster(className));
        psi4.setSelected(CharacterClasses.isPsionicClass(className));
    }

    /**
     * Shares updateLevelsEnabled with onSupportedChanged; the button group has made supportedCheck
     * the opposite of customCheck.
     */
    final void onCustomChanged() {
        updateLevelsEnabled();
    }

    /**
     * Enables the supported-mode class and level combos only while supportedCheck is selected; the
     * custom-mode controls and every check box keep their state, so the custom fields stay
     * editable in either mode.
     */
    private void updateLevelsEnabled() {
        class1Combo.setEnabled(supportedCheck.isSelected());
        class2Combo.setEnabled(supportedCheck.isSelected());
        class3Combo.setEnabled(supportedCheck.isSelected());
        class4Combo.setEnabled(supportedCheck.isSelected());
        level1Combo.setEnabled(supportedCheck.isSelected());
        level2Combo.setEnabled(supportedCheck.isSelected());
        level3Combo.setEnabled(supportedCheck.isSelected());
        level4Combo.setEnabled(supportedCheck.isSelected());
    }

    /**
     * Copies the character into the controls for the mode its isChanged picks. Each slot pairs
     * a class name with a level and two flags: slot 1 uses level1, castsSpells1 and spontaneous1;
     * slot 2 uses level2, castsSpells2 and spontaneous2; slot 3 uses level3, castsSpells3 and
     * spontaneous3; slot 4 uses level4, castsSpells4 and spontaneous4. saveSettings and
     * copyClassSettings keep the same pairing.
     */
    private void loadSettings() {
        // Raised first so onClassNChanged ignores the selections made below.
        updating = true;
        // isChanged true means the character was last saved through supported mode, which opens
        // the class lists; false opens the custom fields.
        supportedCheck.setSelected(settings.isChanged());
        customCheck.setSelected(!settings.isChanged());
        if(settings.isChanged()) {
            // An empty class name leaves this slot's combo on its placeholder and its level combo
            // without items.
            if(!settings.class1.equalsIgnoreCase("")) {
                // The stored name is turned back into a combo index; slot 1 searches the NPC
                // names, the same array saveSettings and onClass1Changed use for it.
                class1Combo.setSelectedIndex(CharacterClasses.indexOfNpcClass(settings.class1));
                // Fills levels for the stored class and selects the stored level, so a stored
                // level 3 selects index 2.
                populateLevelCombo(level1Combo, settings.class1, settings.level1);
                // Flags are shown as stored rather than recomputed from the class tables.
                spellCaster1.setSelected(settings.castsSpells1);
                psi1.setSelected(settings.spontaneous1);
            }
            if(!settings.class2.equalsIgnoreCase("")) {
                class2Combo.setSelectedIndex(CharacterClasses.indexOfClass(settings.class2));
                populateLevelCombo(level2Combo, settings.class2, settings.level2);
                spellCaster2.setSelected(settings.castsSpells2);
                psi2.setSelected(settings.spontaneous2);
            }
            if(!settings.class3.equalsIgnoreCase("")) {
                class3Combo.setSelectedIndex(CharacterClasses.indexOfClass(settings.class3));
                populateLevelCombo(level3Combo, settings.class3, settings.level3);
                spellCaster3.setSelected(settings.castsSpells3);
                psi3.setSelected(settings.spontaneous3);
            }
            if(!settings.class4.equalsIgnoreCase("")) {
                class4Combo.setSelectedIndex(CharacterClasses.indexOfClass(settings.class4));
                populateLevelCombo(level4Combo, settings.class4, settings.level4);
                spellCaster4.setSelected(settings.castsSpells4);
                psi4.setSelected(settings.spontaneous4);
            }
        }
        else {
            // Custom mode shows every stored name, empty ones included, and selects each level by
            // its text, so level 7 selects the item "7".
            customText1.setText(settings.class1);
            customText2.setText(settings.class2);
            customText3.setText(settings.class3);
            customText4.setText(settings.class4);
            customLevel1Combo.setSelectedItem(settings.level1 + "");
            customLevel2Combo.setSelectedItem(settings.level2 + "");
            customLevel3Combo.setSelectedItem(settings.level3 + "");
            customLevel4Combo.setSelectedItem(settings.level4 + "");
            customSpellCaster1.setSelected(settings.castsSpells1);
            customSpellCaster2.setSelected(settings.castsSpells2);
            customSpellCaster3.setSelected(settings.castsSpells3);
            customSpellCaster4.setSelected(settings.castsSpells4);
            customPsi1.setSelected(settings.spontaneous1);
            customPsi2.setSelected(settings.spontaneous2);
            customPsi3.setSelected(settings.spontaneous3);
            customPsi4.setSelected(settings.spontaneous4);
        }
        // Applies the mode just selected to the enabled state of the supported combos.
        updateLevelsEnabled();
        updating = false;
    }

    /**
     * Fills the combos, places every control at fixed pixel bounds and attaches the listeners;
     * loadSettings depends on the combo contents added here.
     */
    private void buildLayout() throws Exception {
        // Each class combo gets its placeholder first at index 0, and the loops below start at
        // element 1, so combo index and array index match for every real entry.
        class1Combo.addItem("CHOOSE");
        class2Combo.addItem("NONE");
        class3Combo.addItem("NONE");
        class4Combo.addItem("NONE");
        for(int ctr = 1; ctr < CharacterClasses.NPC_CLASS_NAMES.length; ctr++) {
            class1Combo.addItem(CharacterClasses.NPC_CLASS_NAMES[ctr] + CharacterClasses.getClassSuffix(CharacterClasses.NPC_CLASS_NAMES[ctr]));
        }
        for(int ctr = 1; ctr < CharacterClasses.CLASS_NAMES.length; ctr++) {
            class2Combo.addItem(CharacterClasses.CLASS_NAMES[ctr] + CharacterClasses.getClassSuffix(CharacterClasses.CLASS_NAMES[ctr]));
            class3Combo.addItem(CharacterClasses.CLASS_NAMES[ctr] + CharacterClasses.getClassSuffix(CharacterClasses.CLASS_NAMES[ctr]));
            class4Combo.addItem(CharacterClasses.CLASS_NAMES[ctr] + CharacterClasses.getClassSuffix(CharacterClasses.CLASS_NAMES[ctr]));
        }
        // The loop bound 51 gives each custom level combo the items 1 through 50.
        for(int ctr = 1; ctr < 51; ctr++) {
            customLevel1Combo.addItem(ctr+"");
            customLevel2Combo.addItem(ctr+"");
            customLevel3Combo.addItem(ctr+"");
            customLevel4Combo.addItem(ctr+"");
        }

        class1Label.setHorizontalAlignment(SwingConstants.RIGHT);
        class1Label.setText("Class 1");
        class1Label.setBounds(new Rectangle(17, 53, 72, 19));
        this.setModal(true);
        this.setResizable(false);
        this.setSize(new Dimension(606, 371));
        // With no layout manager, the setBounds calls below alone fix every control's position and
        // size.
        this.getContentPane().setLayout(null);
        // Under this policy focus moves by on-screen position, not by the order the controls are
        // added below.
        this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        class2Label.setHorizontalAlignment(SwingConstants.RIGHT);
        class2Label.setText("Class 2");
        class2Label.setBounds(new Rectangle(17, 79, 72, 19));
        class3Label.setHorizontalAlignment(SwingConstants.RIGHT);
        class3Label.setText("Class 3");
        class3Label.setBounds(new Rectangle(17, 105, 72, 19));
        class4Label.setHorizontalAlignment(SwingConstants.RIGHT);
        class4Label.setText("Class 4");
        class4Label.setBounds(new Rectangle(17, 131, 72, 19));
        supportedCheck.setText("Select supported class(es).  (These classes can take advantage of the level-up tool.)");
        supportedCheck.setBounds(new Rectangle(23, 25, 452, 22));
        supportedCheck.addActionListener(new SupportedCheckListener(this));
        customCheck.setText("Specify custom class(es).  (Level-up must be done manually.)");
        customCheck.setBounds(new Rectangle(23, 159, 446, 21));
        customCheck.addActionListener(new CustomCheckListener(this));
        // Supported rows sit 26 pixels apart at y 51, 77, 103 and 129, with class combos at x 96,
        // level combos at x 408, spell caster boxes at x 502 and psi boxes at x 550; custom rows
        // reuse those columns at y 185, 215, 244 and 274.
        class1Combo.setBounds(new Rectangle(96, 51, 254, 22));
        class1Combo.addActionListener(new Class1ChangeListener(this));
        class2Combo.setBounds(new Rectangle(96, 77, 254, 22));
        class2Combo.addActionListener(new Class2ChangeListener(this));
        class3Combo.setBounds(new Rectangle(96, 103, 254, 22));
        class3Combo.addActionListener(new SchoolRefreshListener(this));
        class4Combo.setBounds(new Rectangle(96, 129, 254, 22));
        class4Combo.addActionListener(new ClassFourListener(this));
        customText1.setBounds(new Rectangle(96, 185, 254, 23));
        level1Combo.setBounds(new Rectangle(408, 51, 62, 22));
        level2Combo.setBounds(new Rectangle(408, 77, 62, 22));
        level1Label.setHorizontalAlignment(SwingConstants.RIGHT);
        level1Label.setText("Level 1");
        level1Label.setBounds(new Rectangle(357, 53, 42, 18));
        level2Label.setHorizontalAlignment(SwingConstants.RIGHT);
        level2Label.setText("Level 2");
        level2Label.setBounds(new Rectangle(357, 79, 42, 18));
        level3Label.setHorizontalAlignment(SwingConstants.RIGHT);
        level3Label.setText("Level 3");
        level3Label.setBounds(new Rectangle(357, 105, 42, 18));
        level4Label.setHorizontalAlignment(SwingConstants.RIGHT);
        level4Label.setText("Level 4");
        level4Label.setBounds(new Rectangle(357, 131, 42, 18));
        level3Combo.setBounds(new Rectangle(408, 103, 62, 22));
        level4Combo.setBounds(new Rectangle(408, 129, 62, 22));
        editClassesLabel.setHorizontalAlignment(SwingConstants.LEFT);
        editClassesLabel.setText("Edit classes");
        editClassesLabel.setBounds(new Rectangle(24, 2, 117, 21));
        okButton.setBounds(new Rectangle(500, 318, 68, 18));
        okButton.setText("OK");
        okButton.addActionListener(new StatusUpdateListener(this));
        cancelButton.setBounds(new Rectangle(19, 318, 59, 18));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new CancelButtonListener(this));
        customLevel1Label.setHorizontalAlignment(SwingConstants.RIGHT);
        customLevel1Label.setText("Level 1");
        customLevel1Label.setBounds(new Rectangle(346, 185, 53, 22));
        // Custom name fields start empty; loadSettings fills them only for a character in custom
        // mode.
        customText2.setText("");
        customText2.setBounds(new Rectangle(96, 215, 254, 23));
        customText3.setText("");
        customText3.setBounds(new Rectangle(96, 244, 254, 23));
        customText4.setText("");
        customText4.setBounds(new Rectangle(96, 274, 254, 23));
        customLevel2Label.setHorizontalAlignment(SwingConstants.RIGHT);
        customLevel2Label.setText("Level 2");
        customLevel2Label.setBounds(new Rectangle(346, 215, 53, 22));
        customLevel3Label.setHorizontalAlignment(SwingConstants.RIGHT);
        customLevel3Label.setText("Level 3");
        customLevel3Label.setBounds(new Rectangle(346, 244, 53, 22));
        customLevel4Label.setHorizontalAlignment(SwingConstants.RIGHT);
        customLevel4Label.setText("Level 4");
        customLevel4Label.setBounds(new Rectangle(346, 274, 53, 22));
        customLevel1Combo.setBounds(new Rectangle(408, 185, 62, 22));
        customLevel2Combo.setBounds(new Rectangle(408, 215, 62, 22));
        customLevel3Combo.setBounds(new Rectangle(408, 244, 62, 22));
        customLevel4Combo.setBounds(new Rectangle(408, 274, 62, 22));
        customClass1Label.setHorizontalAlignment(SwingConstants.RIGHT);
        customClass1Label.setText("Class 1");
        customClass1Label.setBounds(new Rectangle(17, 187, 72, 19));
        customClass2Label.setHorizontalAlignment(SwingConstants.RIGHT);
        customClass2Label.setText("Class 2");
        customClass2Label.setBounds(new Rectangle(17, 217, 72, 19));
        customClass3Label.setHorizontalAlignment(SwingConstants.RIGHT);
        customClass3Label.setText("Class 3");
        customClass3Label.setBounds(new Rectangle(17, 246, 72, 19));
        customClass4Label.setHorizontalAlignment(SwingConstants.RIGHT);
        customClass4Label.setText("Class 4");
        customClass4Label.setBounds(new Rectangle(17, 276, 72, 19));
        // Each check box is 18 by 18 with centered content so it lines up under its column header.
        customSpellCaster1.setHorizontalAlignment(SwingConstants.CENTER);
        customSpellCaster1.setHorizontalTextPosition(SwingConstants.CENTER);
        customSpellCaster1.setBounds(new Rectangle(502, 185, 18, 18));
        customSpellCaster2.setHorizontalAlignment(SwingConstants.CENTER);
        customSpellCaster2.setHorizontalTextPosition(SwingConstants.CENTER);
        customSpellCaster2.setBounds(new Rectangle(502, 215, 18, 18));
        customSpellCaster3.setHorizontalAlignment(SwingConstants.CENTER);
        customSpellCaster3.setHorizontalTextPosition(SwingConstants.CENTER);
        customSpellCaster3.setBounds(new Rectangle(502, 244, 18, 18));
        customSpellCaster4.setHorizontalAlignment(SwingConstants.CENTER);
        customSpellCaster4.setHorizontalTextPosition(SwingConstants.CENTER);
        customSpellCaster4.setBounds(new Rectangle(502, 274, 18, 18));
        customPsi1.setHorizontalAlignment(SwingConstants.CENTER);
        customPsi1.setHorizontalTextPosition(SwingConstants.CENTER);
        customPsi1.setBounds(new Rectangle(550, 185, 18, 18));
        customPsi2.setHorizontalAlignment(SwingConstants.CENTER);
        customPsi2.setHorizontalTextPosition(SwingConstants.CENTER);
        customPsi2.setBounds(new Rectangle(550, 215, 18, 18));
        customPsi3.setHorizontalAlignment(SwingConstants.CENTER);
        customPsi3.setHorizontalTextPosition(SwingConstants.CENTER);
        customPsi3.setBounds(new Rectangle(550, 244, 18, 18));
        customPsi4.setHorizontalAlignment(SwingConstants.CENTER);
        customPsi4.setHorizontalTextPosition(SwingConstants.CENTER);
        customPsi4.setBounds(new Rectangle(550, 274, 18, 18));
        spellCaster1.setBounds(new Rectangle(502, 51, 18, 18));
        spellCaster1.setHorizontalTextPosition(SwingConstants.CENTER);
        // Supported-mode flags are disabled so only code, never the user, changes them.
        spellCaster1.setEnabled(false);
        spellCaster1.setHorizontalAlignment(SwingConstants.CENTER);
        spellCaster3.setBounds(new Rectangle(502, 103, 18, 18));
        spellCaster3.setHorizontalTextPosition(SwingConstants.CENTER);
        spellCaster3.setEnabled(false);
        spellCaster3.setHorizontalAlignment(SwingConstants.CENTER);
        psi3.setBounds(new Rectangle(550, 103, 18, 18));
        psi3.setHorizontalTextPosition(SwingConstants.CENTER);
        psi3.setEnabled(false);
        psi3.setHorizontalAlignment(SwingConstants.CENTER);
        psi4.setBounds(new Rectangle(550, 129, 18, 18));
        psi4.setHorizontalTextPosition(SwingConstants.CENTER);
        psi4.setEnabled(false);
        psi4.setHorizontalAlignment(SwingConstants.CENTER);
        spellCaster4.setBounds(new Rectangle(502, 129, 18, 18));
        spellCaster4.setHorizontalTextPosition(SwingConstants.CENTER);
        spellCaster4.setEnabled(false);
        spellCaster4.setHorizontalAlignment(SwingConstants.CENTER);
        spellCaster2.setBounds(new Rectangle(502, 77, 18, 18));
        spellCaster2.setHorizontalTextPosition(SwingConstants.CENTER);
        spellCaster2.setEnabled(false);
        spellCaster2.setHorizontalAlignment(SwingConstants.CENTER);
        psi1.setBounds(new Rectangle(550, 51, 18, 18));
        psi1.setHorizontalTextPosition(SwingConstants.CENTER);
        psi1.setEnabled(false);
        psi1.setHorizontalAlignment(SwingConstants.CENTER);
        psi2.setBounds(new Rectangle(550, 77, 18, 18));
        psi2.setHorizontalTextPosition(SwingConstants.CENTER);
        psi2.setEnabled(false);
        psi2.setHorizontalAlignment(SwingConstants.CENTER);
        // The html text breaks each header onto two centered lines so it fits its 41 by 30 label
        // above the check box column.
        spellCasterLabel.setText("<html><center>Spell<br>Caster");
        spellCasterLabel.setBounds(new Rectangle(491, 21, 41, 30));
        psiPowersLabel.setText("<html><center>Psi<br>Powers");
        psiPowersLabel.setBounds(new Rectangle(539, 21, 41, 30));
        // With absolute bounds and the layout focus policy, the order of these adds changes
        // neither where a control sits nor the tab order.
        this.getContentPane().add(class2Combo, null);
        this.getContentPane().add(class3Combo, null);
        this.getContentPane().add(level2Label, null);
        this.getContentPane().add(level3Label, null);
        this.getContentPane().add(customCheck, null);
        this.getContentPane().add(supportedCheck, null);
        this.getContentPane().add(class1Label, null);
        this.getContentPane().add(class2Label, null);
        this.getContentPane().add(class3Label, null);
        this.getContentPane().add(class4Label, null);
        this.getContentPane().add(class4Combo, null);
        this.getContentPane().add(level4Label, null);
        this.getContentPane().add(class1Combo, null);
        this.getContentPane().add(level1Label, null);
        this.getContentPane().add(level1Combo, null);
        this.getContentPane().add(level2Combo, null);
        this.getContentPane().add(level3Combo, null);
        this.getContentPane().add(level4Combo, null);
        this.getContentPane().add(customLevel1Combo, null);
        this.getContentPane().add(customLevel1Label, null);
        this.getContentPane().add(editClassesLabel, null);
        this.getContentPane().add(customText1, null);
        this.getContentPane().add(customText2, null);
        this.getContentPane().add(customText3, null);
        this.getContentPane().add(customText4, null);
        this.getContentPane().add(customLevel2Label, null);
        this.getContentPane().add(customLevel3Label, null);
        this.getContentPane().add(customLevel4Label, null);
        this.getContentPane().add(customLevel2Combo, null);
        this.getContentPane().add(customLevel3Combo, null);
        this.getContentPane().add(customLevel4Combo, null);
        this.getContentPane().add(customClass1Label, null);
        this.getContentPane().add(customClass2Label, null);
        this.getContentPane().add(customClass3Label, null);
        this.getContentPane().add(customClass4Label, null);
        this.getContentPane().add(okButton, null);
        this.getContentPane().add(cancelButton, null);
        this.getContentPane().add(customSpellCaster1, null);
        this.getContentPane().add(customSpellCaster2, null);
        this.getContentPane().add(customSpellCaster3, null);
        this.getContentPane().add(customSpellCaster4, null);
        this.getContentPane().add(customPsi1, null);
        this.getContentPane().add(customPsi2, null);
        this.getContentPane().add(customPsi3, null);
        this.getContentPane().add(customPsi4, null);
        this.getContentPane().add(spellCaster1, null);
        this.getContentPane().add(psi1, null);
        this.getContentPane().add(spellCaster2, null);
        this.getContentPane().add(psi2, null);
        this.getContentPane().add(spellCaster3, null);
        this.getContentPane().add(psi3, null);
        this.getContentPane().add(psi4, null);
        this.getContentPane().add(spellCaster4, null);
        this.getContentPane().add(spellCasterLabel, null);
        this.getContentPane().add(psiPowersLabel, null);
        // Grouping makes the mode buttons exclusive; without it both could be selected, and
        // saveSettings, which reads customCheck, could disagree with updateLevelsEnabled, which
        // reads supportedCheck.
        classChoiceGroup.add(customCheck);
        classChoiceGroup.add(supportedCheck);

        // Runs after setSize, so the dialog it receives already has its final 606 by 371 size.
        LayoutHelper.center(this);
    }

    //rip the data out of the editor controls and put it in the settings
    final void saveSettings() {
        // Fetched from host at save time rather than taken from the settings field.
        CharacterData character = host.getCurrentCharacter();
        if(customCheck.isSelected()) {
            // false marks the character as custom, so the next loadSettings opens in custom mode.
            character.setChanged(false);
            String customClass1 = customText1.getText();
            String customClass2 = customText2.getText();
            String customClass3 = customText3.getText();
            String customClass4 = customText4.getText();
            // Only slots with non-empty names are written; an emptied field keeps whatever class,
            // level and flags the character already had in that slot.
            if(customClass1.length() > 0) {
                character.class1 = customClass1;
                // Items run 1 to 50 in order, so index plus one is the level; index 0 saves level
                // 1.
                character.level1 = customLevel1Combo.getSelectedIndex() + 1;
                character.castsSpells1 = customSpellCaster1.isSelected();
                character.spontaneous1 = customPsi1.isSelected();
            }
            if(customClass2.length() > 0) {
                character.class2 = customClass2;
                character.level2 = customLevel2Combo.getSelectedIndex() + 1;
                character.castsSpells2 = customSpellCaster2.isSelected();
                character.spontaneous2 = customPsi2.isSelected();
            }
            if(customClass3.length() > 0) {
                character.class3 = customClass3;
                character.level3 = customLevel3Combo.getSelectedIndex() + 1;
                character.castsSpells3 = customSpellCaster3.isSelected();
                character.spontaneous3 = customPsi3.isSelected();
            }
            if(customClass4.length() > 0) {
                character.class4 = customClass4;
                character.level4 = customLevel4Combo.getSelectedIndex() + 1;
                character.castsSpells4 = customSpellCaster4.isSelected();
                character.spontaneous4 = customPsi4.isSelected();
            }
        }
        else {
            // true marks the character as supported, matching the mode loadSettings will select
            // next time.
            character.setChanged(true);
            int class1Index = class1Combo.getSelectedIndex();
            int class2Index = class2Combo.getSelectedIndex();
            int class3Index = class3Combo.getSelectedIndex();
            int class4Index = class4Combo.getSelectedIndex();

            // Index 0 is the placeholder, so only a real pick is written; a slot left on it keeps
            // the character's previous values for that slot.
            if(class1Index > 0) {
                character.class1 = CharacterClasses.NPC_CLASS_NAMES[class1Index];
                // Level items start at 1, so picking item 4 at index 3 stores level 4.
                character.level1 = level1Combo.getSelectedIndex() + 1;
                // Fills hit die, skills, features, both flags, slot counts and traits for this
                // slot from the class loader, replacing whatever the display check boxes showed.
                copyClassSettings(1, character.class1, character, character.level1);
            }
            if(class2Index > 0) {
                character.class2 = CharacterClasses.CLASS_NAMES[class2Index];
                character.level2 = level2Combo.getSelectedIndex() + 1;
                copyClassSettings(2, character.class2, character, character.level2);
            }
            if(class3Index > 0) {
                character.class3 = CharacterClasses.CLASS_NAMES[class3Index];
                character.level3 = level3Combo.getSelectedIndex() + 1;
                copyClassSettings(3, character.class3, character, character.level3);
            }
            if(class4Index > 0) {
                character.class4 = CharacterClasses.CLASS_NAMES[class4Index];
                character.level4 = level4Combo.getSelectedIndex() + 1;
                copyClassSettings(4, character.class4, character, character.level4);
            }
            // bookWindow may be null, so its displays are refreshed only when it exists.
            if(host.bookWindow != null) {
                host.bookWindow.populateClassCombo();
                host.bookWindow.refreshFields();
            }
        }
        // These refreshes follow either branch, so the host's panels and title show the new
        // classes before the dialog hides.
        host.psiPanel.reloadClasses();
        host.spellsPanel.reloadSpellClasses();
        host.refreshTitleText();
        host.abilitiesPanel.refreshFeatureList();
        this.setVisible(false);
    }

    //copy level-dependent settings of a supported class to the character
    private static void copyClassSettings(int classSlot, String className, CharacterData target, int level) {
        // The loader fills a scratch character for this class, level and slot, and is constructed
        // only for that effect. Only the chosen slot's fields move to target, so other slots are
        // untouched. A slot outside 1 to 4 copies only the hit die, the slot values and the
        // traits.
        CharacterData source = new CharacterData();
        new CharacterClassLoader(className, source, level, classSlot);
        // The hit die is copied for any slot number, before the slot-specific branches.
        target.setHitDie(source.getHitDie(classSlot), classSlot);
        // Skills, features and the two flags go only to the fields of the chosen slot.
        if(classSlot == 1) {
            target.setClassSkills1(source.getClassSkills1());
            target.setClassFeatures1(source.getClassFeatures1());
            target.castsSpells1 = source.castsSpells1;
            target.spontaneous1 = source.spontaneous1;
        }
        else if(classSlot == 2) {
            target.setClassSkills2(source.getClassSkills2());
            target.setClassFeatures2(source.getClassFeatures2());
            target.castsSpells2 = source.castsSpells2;
            target.spontaneous2 = source.spontaneous2;
        }
        else if(classSlot == 3) {
            target.setClassSkills3(source.getClassSkills3());
            target.setClassFeatures3(source.getClassFeatures3());
            target.castsSpells3 = source.castsSpells3;
            target.spontaneous3 = source.spontaneous3;
        }
        else if(classSlot == 4) {
            target.setClassSkills4(source.getClassSkills4());
            target.setClassFeatures4(source.getClassFeatures4());
            target.castsSpells4 = source.castsSpells4;
            target.spontaneous4 = source.spontaneous4;
        }
        // Ten counts, indexes 0 through 9, are copied for the slot; each overwrites the target's
        // count, including zero counts from the scratch character.
        target.setSlotCount(classSlot, 0, source.getSlotCount(classSlot, 0));
        target.setSlotCount(classSlot, 1, source.getSlotCount(classSlot, 1));
        target.setSlotCount(classSlot, 2, source.getSlotCount(classSlot, 2));
        target.setSlotCount(classSlot, 3, source.getSlotCount(classSlot, 3));
        target.setSlotCount(classSlot, 4, source.getSlotCount(classSlot, 4));
        target.setSlotCount(classSlot, 5, source.getSlotCount(classSlot, 5));
        target.setSlotCount(classSlot, 6, source.getSlotCount(classSlot, 6));
        target.setSlotCount(classSlot, 7, source.getSlotCount(classSlot, 7));
        target.setSlotCount(classSlot, 8, source.getSlotCount(classSlot, 8));
        target.setSlotCount(classSlot, 9, source.getSlotCount(classSlot, 9));
        // Traits are merged, not replaced. Ones that containsAbility finds on target are skipped;
        // the others are added as clones, so target shares no items with the scratch character.
        for(int ctr = 0; ctr < source.abilities.size(); ctr++) {
            CharacterItem item = (CharacterItem)source.abilities.elementAt(ctr);
            //if the target doesn't have this trait, add it
            if(!target.containsAbility(item)) {
                target.abilities.addElement(item.clone());
            }
        }
    }

    //fill a level combo with the levels available to a class
    private void populateLevelCombo(StyledComboBox combo, String className, int level) {
        // Raised while the combo is emptied and refilled; both the empty-name exit and the normal
        // end clear it, so neither path leaves it raised.
        updating = true;
        combo.removeAllItems();
        // An empty class name leaves the combo with no items.
        if(className.equalsIgnoreCase("")) { updating = false; return; }
        // One item per level from 1 to hitDiceForClass(className); a count of 20 gives items "1"
        // to "20" at indexes 0 to 19.
        for(int ctr = 1; ctr < AbilityScorePanel.hitDiceForClass(className) + 1; ctr++) {
            combo.addItem(ctr + "");
        }
        // level is 1-based, so level 5 selects index 4; the onClassNChanged handlers pass 1 to
        // select the first level.
        combo.setSelectedIndex(level - 1);
        updating = false;
    }
}
