package zalrodex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists and edits the current character's skills. Row i of skillListModel
 * always describes skills element i, and every handler uses the list's selected index directly
 * as a skills index, so both must keep the same length and order.
 */
public final class SkillPanel extends AntialiasedPanel implements ListSelectionListener, KeyListener {
    /**
     * While true, loadSelectedSkill returns at once. It is set around the list rebuild done for a
     * rename, so the editors are not reloaded while the user is still typing the name.
     */
    boolean updatingList;
    FormattedTextArea notesEditor;
    JEditorPane descriptionViewer;
    HeaderLabel descriptionTitle;
    ScrollPanel notesScroll;
    /**
     * Holds the editable controls in the order they are appended at the end of initComponents.
     */
    Vector focusableControls;
    StyledButton addButton;
    StyledButton removeButton;
    StyledButton rollButton;
    PlatformCheckBox miscBox1;
    PlatformCheckBox miscBox2;
    PlatformCheckBox miscBox3;
    StyledComboBox attributeCombo;
    NameLabel ranksLabel;
    NameLabel totalBonusLabel;
    FocuslessSerifLabel attributeLabel;
    NameLabel modLabel;
    HeaderLabel armorPenaltyLabel;
    StyledList skillList;
    JPanel detailsPanel;
    FormattedTextArea notesArea;
    CounterField ranksTotalField;
    CounterField armorPenaltyField;
    SignedNumericTextField miscValue1;
    SignedNumericTextField miscValue2;
    SignedNumericTextField miscValue3;
    FocusSelectField descriptionField1;
    FocusSelectField descriptionField2;
    FocusSelectField descriptionField3;
    FocusSelectField skillNameField;
    NumericTextField ranksField;
    FocusSelectField rollResultField;
    CounterField totalBonusField;
    StyledButton viewLargerButton;
    /**
     * Entry i is the display text for skills element i: name, optional " [Psi]" and the signed
     * total.
     */
    DefaultListModel skillListModel;
    ScrollPanel skillListScroll;
    HeaderLabel skillNameLabel;
    HeaderLabel notesLabel;
    ScrollPanel notesViewport;
    /**
     * getCurrentCharacter is called again in every handler instead of being cached, so a change of
     * current character takes effect on the next event.
     */
    MainWindow character;

    public SkillPanel(MainWindow mainWindow) {
        skillList = new StyledList();
        skillListScroll = new ScrollPanel();
        notesScroll = new ScrollPanel();
        notesViewport = new ScrollPanel();
        notesArea = new FormattedTextArea();
        ranksField = new NumericTextField(true);
        ranksTotalField = new CounterField();
        totalBonusField = new CounterField();
        skillNameField = new FocusSelectField();
        rollResultField = new FocusSelectField();
        descriptionField1 = new FocusSelectField();
        miscValue1 = new SignedNumericTextField();
        miscValue2 = new SignedNumericTextField();
        descriptionField2 = new FocusSelectField();
        miscValue3 = new SignedNumericTextField();
        descriptionField3 = new FocusSelectField();
        armorPenaltyField = new CounterField();
        descriptionTitle = new HeaderLabel();
        ranksLabel = new NameLabel();
        totalBonusLabel = new NameLabel();
        attributeLabel = new FocuslessSerifLabel();
        modLabel = new NameLabel();
        skillNameLabel = new HeaderLabel();
        armorPenaltyLabel = new HeaderLabel();
        detailsPanel = new JPanel();
        removeButton = new StyledButton();
        addButton = new StyledButton();
        rollButton = new StyledButton();
        miscBox1 = new PlatformCheckBox();
        miscBox3 = new PlatformCheckBox();
        miscBox2 = new PlatformCheckBox();
        skillListModel = new DefaultListModel();
        descriptionViewer = new JEditorPane();
        notesEditor = new FormattedTextArea();
        notesLabel = new HeaderLabel();
        focusableControls = new Vector();
        updatingList = false;

        viewLargerButton = new StyledButton();

        // Assigned before initComponents so that every listener wired there finds the main window
        // already set.
        character = mainWindow;
        try {
            // Initialize GUI components.
            initComponents();
        }
        // Report initialization errors.
        catch (Exception exception) {
            Exception error = exception;

            // Print the stack trace.
            error.printStackTrace();
            // A failure leaves the panel partly built. The stack trace on standard error is the
            // only report, and construction still completes.
            return;
        }
    }

    /**
     * Rewrites each list row in place with the skill's computeTotal value. Examples: bonus 0 gives
     * "Climb" or "Climb [Psi]", bonus -2 gives "Climb (-2)", bonus 5 gives "Climb [Psi] (+5)".
     */
    public final void refreshSkillList() {
        CharacterData data;

        // Check for skills.
        if ((data = character.getCurrentCharacter()).skills.size() == 0) {
            // With no skills there are no rows to rewrite.
            return;
        }

        // Check the state of the list.
        if (skillListModel.size() < data.skills.size()) {
            // setElementAt throws when the index is past the end of the model, so a list with
            // fewer rows than skills is left untouched. reloadSkillList adds the rows before
            // calling this.
            return;
        }

        // Loop through all skills, stored in the current character.
        for (int i = 0; i < data.skills.size(); i++) {
            Skill skill;

            // Fetch the skill object.
            skill = (Skill)data.skills.elementAt(i);

            // Compose the display string.
            int bonus = skill.computeTotal(data);
            // Stays empty for skills that are not class skills.
            String suffix = new String();

            // Append the class skill suffix.
            if (skill.isClassSkill()) {
                suffix = " [Psi]";
            }

            DefaultListModel model;
            StringBuffer buffer;
            String closing;

            // Handle zero bonus values separately.
            if (bonus == 0) {
                // A zero bonus shows no parentheses at all; the suffix closes the text.
                model = skillListModel;
                buffer = new StringBuffer().append(skill.name);
                closing = suffix;
            }

            // Handle negative bonus values.
            else {
                if (bonus < 0) {
                    model = skillListModel;
                    buffer = new StringBuffer().append(skill.name).append(suffix);
                    // The minus sign comes from the number itself, so -2 prints as "(-2)".
                    closing = " (";
                }

                // Handle positive bonus values.
                else {
                    model = skillListModel;
                    buffer = new StringBuffer().append(skill.name).append(suffix);
                    // Positive values get an explicit plus, so 5 prints as "(+5)".
                    closing = " (+";
                }

                // Append the bonus.
                buffer = buffer.append(closing).append(bonus);
                closing = ")";
            }

            // Update the skill list.
            model.setElementAt(buffer.append(closing).toString(), i);

            // Refresh the roll window when the Jump skill changes.
            if (skill.name.equalsIgnoreCase("Jump") && character.rollWindow != null) {
                // Only a skill named Jump (any letter case) refreshes rollWindow, and only when
                // rollWindow is not null.
                character.rollWindow.updateSkillMod();
            }
        }
    }

    /**
     * Asks how to add a skill. The database branch runs only when fromDatabase and chosen are
     * both set. The manual branch runs only when neither is set, and appends a blank trained skill
     * with a unique ID. The new skill is looked up by ID after reloadSkillList, because that call
     * sorts skills and can move the appended skill.
     */
    private void addSkill() {
        // Get the current character.
        CharacterData data = character.getCurrentCharacter();

        // Create the prompt dialog for adding new skills.
        AddMethodDialog dialog;
        dialog = new AddMethodDialog();

        // Show the prompt dialog for import from database or manual creation.
        dialog.setTitle("Add Skill");
        dialog.setVisible(true);

        // Check for a selection from the database.
        if (dialog.fromDatabase && dialog.chosen) {
            // Create the skill selection dialog.
            SkillSelectDialog skillDialog;

            skillDialog = new SkillSelectDialog(character);

            // Position the skill selection dialog.
            LayoutHelper.center(skillDialog);

            // Show the skill selection dialog.
            skillDialog.setVisible(true);

            // Repopulate the skill list.
            reloadSkillList();

            // Update the editor controls.
            updateEditorState();

            // Check for existing saved skills.
            if (data.skills.size() > 0) {
                // Show the first skill.
                skillList.setSelectedIndex(0);
            }

            // No skills are left.
            else {
                // Clear out the list selection.
                skillList.setSelectedIndex(-1);
            }
        }

        // Only continue for a manual add.
        if (dialog.fromDatabase || !dialog.chosen) {
            // Any other combination of the two flags ends here without adding anything.
            return;
        }

        // Create an empty skill with default values.
        Skill skill;
        // Marked trained below so the name field becomes editable and its calculation opens in
        // notesEditor instead of the read-only viewer.
        skill = new Skill();

        // Mark the new skill as trained.
        skill.setTrained(true);

        // Ensure the new skill has a unique ID code.
        while (data.hasSkillId(skill.getId())) {
            // Generate a new ID code for the new skill.
            skill.randomizeId();
        }

        // Save the new skill.
        data.skills.addElement(skill);

        // Reload the skill list.
        reloadSkillList();

        // Select the new skill.
        skillList.setSelectedIndex(indexOfSkill(skill.getId()));

        // Refresh the editor controls.
        updateDerivedValues();
    }

    /**
     * Enables the editors exactly when a row is selected. With no selection it also swaps the
     * shared viewport back to the read-only descriptionViewer. Untrained skills keep a
     * non-editable name field with a gray (220, 220, 220) background.
     */
    private void updateEditorState() {
        CharacterData data = character.getCurrentCharacter();
        // Any index of 0 or more counts as a selection.
        boolean enabled = skillList.getSelectedIndex() > -1;

        // Acquire the selected skill.
        int selectedIndex;
        if ((selectedIndex = skillList.getSelectedIndex()) > -1) {
            Skill skill = (Skill)data.skills.elementAt(selectedIndex);

            // Only trained skills may be renamed.
            skillNameField.setEditable(skill.isTrained());
            skillNameField.setBackground(skill.isTrained() ? Color.white : new Color(220, 220, 220));
        }

        // No skill is selected.
        else {
            // Remove the notes editor from the viewport.
            notesViewport.getViewport().remove(notesEditor);

            // Show the description viewer in its place within the viewport.
            notesViewport.getViewport().add(descriptionViewer, null);
        }

        // Enable or disable the editors.
        skillNameField.setEnabled(enabled);
        notesArea.setEnabled(enabled);
        ranksField.setEnabled(enabled);
        ranksTotalField.setEnabled(enabled);
        attributeCombo.setEnabled(enabled);
        miscBox1.setEnabled(enabled);
        miscBox2.setEnabled(enabled);
        miscBox3.setEnabled(enabled);
        descriptionField1.setEnabled(enabled);
        descriptionField2.setEnabled(enabled);
        descriptionField3.setEnabled(enabled);
        armorPenaltyField.setEnabled(enabled);
        removeButton.setEnabled(enabled);
        rollButton.setEnabled(enabled);
        armorPenaltyLabel.setEnabled(enabled);
    }

    /**
     * Returns the skills position of the first skill with this ID, or -1 when none matches.
     * addSkill keeps the IDs of the skills it creates unique, so only one can match.
     */
    private int indexOfSkill(int id) {
        // Get the character data.
        CharacterData data = character.getCurrentCharacter();

        // Search all skills for the specified id code.
        for (int i = 0; i < data.skills.size(); i++) {
            Skill skill;

            // Get the skill.
            skill = (Skill)data.skills.elementAt(i);

            // Check the ID code.
            if (skill.getId() == id) {
                // Matching ID code found.
                return i;
            }
        }

        // No match was found, return failure code.
        return -1;
    }

    /**
     * Matches the six names offered by attributeCombo without regard to case, and returns a
     * modifier taken from CharacterData. Any other name, such as the "Attribute" placeholder,
     * yields 0.
     */
    private int getAttributeValue(String attributeName) {
        // Acquire the character data.
        CharacterData data = character.getCurrentCharacter();

        // Check for the selected attribute.
        if (attributeName.equalsIgnoreCase("Charisma")) {
            // Return the selected attribute modifier.
            return data.getCharismaMod();
        }

        // Check for the selected attribute.
        if (attributeName.equalsIgnoreCase("Constitution")) {
            // Return the selected attribute modifier.
            return data.getConMod();
        }

        // Check for the selected attribute.
        if (attributeName.equalsIgnoreCase("Dexterity")) {
            // Return the selected attribute modifier.
            return data.getDexMod();
        }

        // Check for the selected attribute.
        if (attributeName.equalsIgnoreCase("Intelligence")) {
            // Return the selected attribute modifier.
            return data.getIntMod();
        }

        // Check for the selected attribute.
        if (attributeName.equalsIgnoreCase("Strength")) {
            // Return the selected attribute modifier.
            return data.getStrMod();
        }

        // Check for the selected attribute.
        if (attributeName.equalsIgnoreCase("Wisdom")) {
            // Return the selected attribute modifier.
            return data.getWisMod();
        }

        // Return a default modifier of 0.
        return 0;
    }

    /**
     * After a manual add the new skill is selected and trained, so focus lands in an editable name
     * field ready for typing.
     */
    final void onAddClicked() {
        // Add a skill to the list of learned skills.
        addSkill();

        // Focus the name field.
        skillNameField.requestFocus();
    }

    /**
     * Removes the selected skill after a confirmation. Option type 0 is YES_NO_OPTION and a result
     * of 0 is YES_OPTION, so No or closing the dialog keeps the skill. The same index is removed
     * from skills and from the model so they stay aligned. The following skill slides into the
     * freed index and is selected. Removing the last row clears the selection.
     */
    final void removeSkill() {
        // Verify that a skill is selected.
        int selectedIndex;
        if ((selectedIndex = skillList.getSelectedIndex()) < 0) {
            // Without a selection there is nothing to remove.
            return;
        }

        // Acquire the character data.
        CharacterData data = character.getCurrentCharacter();

        // Display a message box for confirmation.
        if (JOptionPane.showConfirmDialog(null, new StringBuffer().append("Remove Skill \"").append(((Skill)data.skills.elementAt(selectedIndex)).name).append("\"?").toString(), "Remove Skill", 0) == 0) {
            // Remove the skill from the current character's list of skills.
            data.skills.removeElementAt(selectedIndex);

            // Remove the skill from the list control.
            skillListModel.removeElementAt(selectedIndex);

            // Check for a new selection.
            if (selectedIndex < data.skills.size()) {
                // Show the skill in the new selection index.
                skillList.setSelectedIndex(selectedIndex);

                // Return successfully.
                return;
            }

            // The last skill was removed; clear the selection.
            skillList.setSelectedIndex(-1);
        }
    }

    /**
     * Rolls a d20 and adds the selected skill's total. The resulting text is shown in
     * rollResultField and also saved to the character's skillRoll field.
     */
    final void rollSkill() {
        // Verify the state of the list.
        int selectedIndex;
        if ((selectedIndex = this.skillList.getSelectedIndex()) < 0) {
            // Without a selection no roll is made.
            return;
        }

        // Acquire the character data.
        CharacterData data;
        Skill skill = (Skill)(data = character.getCurrentCharacter()).skills.elementAt(selectedIndex);

        // Roll the die and play the roll sound.
        int roll;
        // The sound is chosen from the same roll value that is added below.
        DiceSounds.playRollResult(roll = DiceSounds.rollD20(0));

        // Calculate the skill bonus.
        int modifier;
        float total;
        // Subtracting the remainder drops any fraction and truncates toward zero. For example 7.0
        // gives 7, and -3.5 gives -3.5 - (-0.5) = -3.
        modifier = (int)((total = skill.computeTotal(data)) - (total % 1.000000F));

        // Check for a positive score.
        CharacterData data2;
        StringBuffer buffer;
        String sign;

        if (modifier >= 0) {
            // Roll 14 with modifier 3 shows "14+3=17".
            rollResultField.setText(new StringBuffer().append(roll).append("+").append(modifier).append("=").append(roll + modifier).toString());
            data2 = data;
            buffer = new StringBuffer().append(roll);
            sign = "+";
        }

        // Format a negative score.
        else {
            // No sign is added because the number carries its minus. Roll 14 with modifier -2
            // shows "14-2=12".
            rollResultField.setText(new StringBuffer().append(roll).append("").append(modifier).append("=").append(roll + modifier).toString());
            data2 = data;
            buffer = new StringBuffer().append(roll);
            sign = "";
        }

        // Store the result in the character data.
        data2.skillRoll = buffer.append(sign).append(modifier).append("=").append(roll + modifier).toString();
    }

    /**
     * The checkbox enables its description and value editors and stores useClassBonus. The list
     * row and totals are then recomputed because the total depends on the flag.
     */
    final void onMiscBox1Changed() {
        // Validate the selection state of the skill list.
        int selectedIndex;
        if ((selectedIndex = skillList.getSelectedIndex()) < 0) {
            return;
        }

        // Enable or disable the components for misc bonus 1, according to the checkbox.
        descriptionField1.setEnabled(miscBox1.isSelected());
        miscValue1.setEnabled(miscBox1.isSelected());

        // Store the checkbox state in the skill.
        CharacterData data;
        Skill skill;
        (skill = (Skill)(data = character.getCurrentCharacter()).skills.elementAt(selectedIndex)).useClassBonus = miscBox1.isSelected();

        // Update dependent controls.
        refreshSkillList();
        updateDerivedValues();
    }

    /**
     * Same pattern as onMiscBox1Changed, for useRaceBonus and the second description and value
     * editors.
     */
    final void onMiscBox2Changed() {
        // Acquire the index of the active skill.
        int selectedIndex;
        if ((selectedIndex = skillList.getSelectedIndex()) < 0) {
            return;
        }

        // Enable or disable the components for misc bonus 2, according to the checkbox.
        descriptionField2.setEnabled(miscBox2.isSelected());
        miscValue2.setEnabled(miscBox2.isSelected());

        // Store the checkbox state in the skill.
        CharacterData data;
        Skill skill;
        (skill = (Skill)(data = character.getCurrentCharacter()).skills.elementAt(selectedIndex)).useRaceBonus = miscBox2.isSelected();

        // Update dependent controls.
        refreshSkillList();
        updateDerivedValues();
    }

    /**
     * Same pattern as onMiscBox1Changed, for useItemBonus and the third description and value
     * editors.
     */
    final void onMiscBox3Changed() {
        // Acquire the index of the active skill.
        int selectedIndex;
        if ((selectedIndex = skillList.getSelectedIndex()) < 0) {
            return;
        }

        // Enable or disable the components for misc bonus 3, according to the checkbox.
        descriptionField3.setEnabled(miscBox3.isSelected());
        miscValue3.setEnabled(miscBox3.isSelected());

        // Store the checkbox state in the skill.
        CharacterData data;
        Skill skill;
        (skill = (Skill)(data = character.getCurrentCharacter()).skills.elementAt(selectedIndex)).useItemBonus = miscBox3.isSelected();

        // Update dependent controls.
        refreshSkillList();
        updateDerivedValues();
    }

    /**
     * Stores the combo's chosen name as the skill's attribute. JComboBox also fires its action
     * when loadSelectedSkill sets the item, which only writes the skill's own attribute back.
     */
    final void onAttributeChanged() {
        // Verify the selection state of the skill list.
        int selectedIndex;
        if ((selectedIndex = skillList.getSelectedIndex()) < 0) {
            return;
        }

        // Store the selected attribute in the skill.
        CharacterData data;
        Skill skill;
        (skill = (Skill)(data = character.getCurrentCharacter()).skills.elementAt(selectedIndex)).attribute = (String)attributeCombo.getSelectedItem();

        // Refresh dependent control values.
        updateDerivedValues();
    }

    /**
     * Both this panel and detailsPanel use a null layout, so every setBounds below is an absolute
     * pixel position relative to the parent. Alignment constant 0 is SwingConstants.CENTER and 2
     * is SwingConstants.LEFT.
     */
    private void initComponents() throws Exception  {
        // The preferred size matches the fixed size, so a parent layout keeps the panel at 684 by
        // 500 pixels.
        setSize(new Dimension(684, 500));
        setPreferredSize(getSize());

        // Create the list of ability scores for use in the attribute combo
        // box.
        Vector vector;
        (vector = new Vector()).addElement("Charisma");

        // Add the available ability scores.
        vector.addElement("Constitution");
        vector.addElement("Dexterity");
        vector.addElement("Intelligence");
        vector.addElement("Strength");
        vector.addElement("Wisdom");

        // Create the attribute selection combo box with the available ability scores.
        attributeCombo = new StyledComboBox(vector);

        // Set up the list of skills.
        skillList.setFixedCellHeight(11);
        skillList.setModel(skillListModel);
        skillList.addListSelectionListener(this);

        // Left align the misc bonus descriptions.
        descriptionField1.setHorizontalAlignment(2);
        descriptionField2.setHorizontalAlignment(2);
        descriptionField3.setHorizontalAlignment(2);

        // Position the viewport containing the description viewer and the notes editor.
        notesViewport.setBounds(new Rectangle(180, 60, 493, 214));

        // Make the description viewer read-only.
        descriptionViewer.setEditable(false);

        // Initially clear out any output text from the description viewer.
        descriptionViewer.setText("");

        // Show HTML content.
        descriptionViewer.setContentType("text/html");

        // Listen for key events from the notes editor.
        notesEditor.addKeyListener(this);

        // Center align the text in the notes label.
        notesLabel.setHorizontalAlignment(0);

        // Set the title text.
        notesLabel.setText("Notes");

        // Position the label above the notes viewport.
        notesLabel.setBounds(new Rectangle(214, 280, 104, 16));

        // Position the button.
        viewLargerButton.setBounds(new Rectangle(581, 274, 92, 17));

        // Set up the text.
        viewLargerButton.setText("View Larger");

        // Tie the button click event to the listener.
        viewLargerButton.addActionListener(new ViewLargerListener(this));

        // Draw focus rectangles when focused, only.
        miscBox1.setFocusPainted(true);
        miscBox2.setFocusPainted(true);
        miscBox3.setFocusPainted(true);

        // Populate the details panel.
        detailsPanel.add(ranksLabel, null);
        // detailsPanel gets a null layout below, so these children keep their own bounds, measured
        // inside the etched border panel.
        detailsPanel.add(ranksField, null);
        detailsPanel.add(ranksTotalField, null);
        detailsPanel.add(modLabel, null);
        detailsPanel.add(miscBox1, null);
        detailsPanel.add(descriptionField1, null);
        detailsPanel.add(miscValue1, null);
        detailsPanel.add(miscValue2, null);
        detailsPanel.add(descriptionField2, null);
        detailsPanel.add(miscBox2, null);
        detailsPanel.add(miscBox3, null);
        detailsPanel.add(descriptionField3, null);
        detailsPanel.add(miscValue3, null);
        detailsPanel.add(totalBonusField, null);
        detailsPanel.add(totalBonusLabel, null);
        detailsPanel.add(attributeCombo, null);
        detailsPanel.add(attributeLabel, null);
        detailsPanel.add(armorPenaltyLabel, null);
        detailsPanel.add(armorPenaltyField, null);

        // Populate the base panel.
        add(addButton, null);
        add(removeButton, null);
        add(rollResultField, null);
        add(rollButton, null);
        add(notesScroll, null);
        add(notesLabel, null);
        notesScroll.getViewport().add(notesArea, null);
        add(notesViewport, null);
        // descriptionViewer is the initial view. loadSelectedSkill swaps notesEditor in for
        // trained skills.
        notesViewport.getViewport().add(descriptionViewer, null);
        add(descriptionTitle, null);
        add(skillNameLabel, null);

        // Position the list of possessed skills.
        skillListScroll.setBounds(new Rectangle(12, 5, 162, 456));

        // Disable the horizontal scroll bar.
        notesScroll.setHorizontalScrollBarPolicy(31);

        // Position the viewport.
        notesScroll.setBounds(new Rectangle(180, 298, 173, 163));

        // Position the label above the description viewer.
        descriptionTitle.setBounds(new Rectangle(369, 43, 114, 16));

        // Set the label text.
        descriptionTitle.setText("Description");

        // Center align the label text.
        descriptionTitle.setHorizontalAlignment(0);

        // Center align the label icon.
        descriptionTitle.setHorizontalTextPosition(0);

        // Add an etched border to the editor panel.
        detailsPanel.setBorder(BorderFactory.createEtchedBorder());

        // Position the editor panel.
        detailsPanel.setBounds(new Rectangle(360, 298, 312, 163));

        // Use absolute positioning for the sub-panel controls.
        detailsPanel.setLayout(null);

        // Position the "remove skill" button.
        removeButton.setBounds(new Rectangle(12, 465, 25, 18));

        // Disable the button by default.
        removeButton.setEnabled(false);

        // Label the button with a dash.
        removeButton.setText("\u2013");

        // Disable the "default capable" flag.
        removeButton.setDefaultCapable(false);

        // Hook the button click event.
        removeButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                // removeSkill asks for confirmation before anything is deleted.
                SkillPanel.this.removeSkill();
            }
        });

        // Draw the text for the button.
        addButton.setText("+");

        // Clear the default capable flag.
        addButton.setDefaultCapable(false);

        // Hook the button click event.
        addButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                // Adds a skill, then moves focus to the name field.
                SkillPanel.this.onAddClicked();
            }
        });

        // Position the "add skill" button.
        addButton.setBounds(new Rectangle(149, 465, 25, 18));

        // Disable the button by default.
        addButton.setEnabled(false);

        // Center align the label text.
        ranksLabel.setHorizontalAlignment(0);

        // Anchor the text to the center.
        ranksLabel.setHorizontalTextPosition(0);

        // Set up the text.
        ranksLabel.setText("Ranks");

        // Position the label next to the ranks editor.
        ranksLabel.setBounds(new Rectangle(208, 8, 50, 20));

        // Disable the ranks editor by default.
        ranksField.setEnabled(false);

        // Initialize the ranks to 0.
        ranksField.setText("0");

        // Center align the ranks.
        ranksField.setHorizontalAlignment(0);

        // Position the ranks editor.
        ranksField.setBounds(new Rectangle(264, 9, 34, 19));

        // Position the ranks total field.
        ranksTotalField.setBounds(new Rectangle(264, 32, 34, 20));

        // Disable the ranks total field.
        ranksTotalField.setEnabled(false);

        // Initialize the ranks total to 0.
        ranksTotalField.setText("0");

        // Center align the ranks total value.
        ranksTotalField.setHorizontalAlignment(0);

        // Position the editor control containing the total bonus.
        totalBonusField.setBounds(new Rectangle(264, 136, 34, 21));

        // Initialize the text to "0".
        totalBonusField.setText("0");

        // Center align the text.
        totalBonusField.setHorizontalAlignment(0);

        // Position the label.
        totalBonusLabel.setBounds(new Rectangle(153, 136, 105, 20));

        // Set the label text.
        totalBonusLabel.setText("Total Bonus =");

        // Center align the label text.
        totalBonusLabel.setHorizontalAlignment(0);

        // Center align the text inside the control.
        totalBonusLabel.setHorizontalTextPosition(0);

        // Position the attribute label.
        attributeLabel.setBounds(new Rectangle(15, 8, 70, 20));

        // Set up the text.
        attributeLabel.setText("Attribute");

        // Anchor the text to the left.
        attributeLabel.setHorizontalAlignment(2);

        // Center the text position.
        attributeLabel.setHorizontalTextPosition(0);

        // Disable the misc bonus 1 checkbox by default.
        miscBox1.setEnabled(false);

        // Set the checkbox text.
        miscBox1.setText("Misc");

        // Position the controls for misc bonus 1.
        miscBox1.setBounds(new Rectangle(14, 57, 59, 20));

        // Add the event listener for the checkbox, toggling the misc bonus 1 editors.
        miscBox1.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                SkillPanel.this.onMiscBox1Changed();
            }
        });

        // Disable the description field by default.
        descriptionField1.setEnabled(false);

        // Initialize the default text.
        descriptionField1.setText("Description");

        // Position the description field.
        descriptionField1.setBounds(new Rectangle(67, 58, 191, 19));

        // Set the initial value for this control.
        miscValue1.setText("0");

        // Center align the misc value.
        miscValue1.setHorizontalAlignment(0);

        // Disable the misc value by default.
        miscValue1.setEnabled(false);

        // Position the misc value.
        miscValue1.setBounds(new Rectangle(264, 58, 34, 19));

        // Position misc value 2.
        miscValue2.setBounds(new Rectangle(264, 84, 34, 19));

        // Disable the misc value field by default.
        miscValue2.setEnabled(false);

        // Initialize the text to "0".
        miscValue2.setText("0");

        // Center align the text within the control.
        miscValue2.setHorizontalAlignment(0);

        // Position the description field.
        descriptionField2.setBounds(new Rectangle(67, 84, 191, 19));

        // Initialize the starting text.
        descriptionField2.setText("Description");

        // Disable the description field by default.
        descriptionField2.setEnabled(false);

        // Position the controls associated with misc bonus 2.
        miscBox2.setBounds(new Rectangle(14, 83, 59, 20));

        // Add the action listener.
        miscBox2.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                SkillPanel.this.onMiscBox2Changed();
            }
        });

        // Set up the initial text.
        miscBox2.setText("Misc");

        // Disable the control set by default.
        miscBox2.setEnabled(false);

        // Position the editor associated with misc bonus 3.
        miscValue3.setBounds(new Rectangle(264, 110, 34, 19));

        // Disable the editor by default.
        miscValue3.setEnabled(false);

        // Initialize the text.
        miscValue3.setText("0");

        // Center align the text inside the control.
        miscValue3.setHorizontalAlignment(0);

        // Position the description editor.
        descriptionField3.setBounds(new Rectangle(67, 110, 191, 19));

        // Initialize the text.
        descriptionField3.setText("Description");

        // Disable the control by default.
        descriptionField3.setEnabled(false);

        // Position the misc bonus 3 checkbox.
        miscBox3.setBounds(new Rectangle(14, 109, 59, 20));

        // Hook the checkbox action event.
        miscBox3.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                SkillPanel.this.onMiscBox3Changed();
            }
        });

        // Set the text.
        miscBox3.setText("Misc");

        // Disable the control by default.
        miscBox3.setEnabled(false);

        // Position the "roll" button to the left of the results field.
        rollButton.setBounds(new Rectangle(515, 464, 63, 20));

        // Disable the button by default.
        rollButton.setEnabled(false);

        // Set up the text.
        rollButton.setText("Roll");

        // Disable the "default capable" flag.
        rollButton.setDefaultCapable(false);

        // Call the roll skill method.
        rollButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                SkillPanel.this.rollSkill();
            }
        });

        // Disable the combo by default.
        attributeCombo.setEnabled(false);

        // Position the combo box.
        attributeCombo.setBounds(new Rectangle(83, 7, 106, 23));

        // Hook the action listener.
        attributeCombo.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                SkillPanel.this.onAttributeChanged();
            }
        });

        // Position the modifier label to the left of the ranks total field.
        modLabel.setBounds(new Rectangle(222, 32, 36, 20));

        // Set up the text.
        modLabel.setText("Mod");

        // Center align the text.
        modLabel.setHorizontalAlignment(0);

        // Center align the text inside the label.
        modLabel.setHorizontalTextPosition(0);

        // Set the background color to a light blue.
        rollResultField.setBackground(new Color(128, 186, 255));

        // Make the text color black.
        rollResultField.setForeground(Color.black);

        // Clear the tool tip.
        rollResultField.setToolTipText("");

        // Make the control read-only.
        rollResultField.setEditable(false);

        // Center align the text.
        rollResultField.setHorizontalAlignment(0);

        // Position the roll result field.
        rollResultField.setBounds(new Rectangle(586, 464, 86, 20));

        // Add a mouse click listener to the control.
        rollResultField.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent mouseevent) {
                // A click on the roll result is passed on unchanged to the main window's
                // onColorPick.
                SkillPanel.this.character.onColorPick(mouseevent);
            }
        });

        // Disable the control.
        notesArea.setEnabled(false);

        // Enable line wrapping.
        notesArea.setLineWrap(true);

        // Wrap only at word boundaries.
        notesArea.setWrapStyleWord(true);

        // Listen for key events.
        notesArea.addKeyListener(this);

        // Add a focus lost event handler.
        notesArea.addFocusListener(new FocusAdapter() {
            // Focus loss changes nothing; edits are already applied on each key release.
            public final void focusLost(FocusEvent e) {
                // Do nothing on focus lost.
                return;
            }
        });

        // Position the skill name label.
        skillNameLabel.setBounds(new Rectangle(391, 2, 70, 19));

        // Set up the text.
        skillNameLabel.setText("Skill Name");

        // Center align the text.
        skillNameLabel.setHorizontalAlignment(0);

        // Center align the label icon.
        skillNameLabel.setHorizontalTextPosition(0);

        // Disable the skill name field by default.
        skillNameField.setEnabled(false);

        // Center align the name.
        skillNameField.setHorizontalAlignment(0);

        // Position the skill name field.
        skillNameField.setBounds(new Rectangle(180, 20, 493, 20));

        // Disable the control by default.
        armorPenaltyField.setEnabled(false);

        // Initialize the text.
        armorPenaltyField.setText("0");

        // Center align the text.
        armorPenaltyField.setHorizontalAlignment(0);

        // Position the armor penalty counter.
        armorPenaltyField.setBounds(new Rectangle(155, 32, 34, 20));

        // Disable the control by default.
        armorPenaltyLabel.setEnabled(false);

        // Anchor the label text to the left.
        armorPenaltyLabel.setHorizontalAlignment(2);

        // Center the position of the label icon.
        armorPenaltyLabel.setHorizontalTextPosition(0);

        // Set up the text.
        armorPenaltyLabel.setText("Armor/Load Penalty");

        // Position the label.
        armorPenaltyLabel.setBounds(new Rectangle(15, 33, 134, 18));

        // Listen for key events from the ranks field.
        ranksField.addKeyListener(this);

        // Listen for key events from the skill name field.
        skillNameField.addKeyListener(this);

        // Listen for key events from the description field.
        descriptionField1.addKeyListener(this);

        // Listen for key events from the misc value 1 field.
        miscValue1.addKeyListener(this);

        // Listen for key events from the misc value 2 field.
        miscValue2.addKeyListener(this);

        // Listen for key events from the description field.
        descriptionField2.addKeyListener(this);

        // Listen for key events from the misc value 3 field.
        miscValue3.addKeyListener(this);

        // Listen for key events from the description field.
        descriptionField3.addKeyListener(this);

        // Use absolute positioning for the panel controls.
        setLayout(null);

        // Add the scroll pane for the skill list.
        add(skillListScroll, null);

        // Place the skill list in the scroll pane.
        skillListScroll.getViewport().add(skillList, null);

        // Add the skill name field.
        add(skillNameField, null);

        // Add the button to enlarge the notes panel.
        add(viewLargerButton, null);

        // Add the details panel.
        add(detailsPanel, null);

        // Collect the editable controls in order.
        focusableControls.addElement(skillNameField);

        // Add the notes area.
        focusableControls.addElement(notesArea);

        // Add the attribute combo box.
        focusableControls.addElement(attributeCombo);

        // Add the ranks field.
        focusableControls.addElement(ranksField);

        // Add the miscBox1 control.
        focusableControls.addElement(miscBox1);

        // Add the descriptionField1 control.
        focusableControls.addElement(descriptionField1);

        // Add the miscValue1 control.
        focusableControls.addElement(miscValue1);

        // Add the miscBox2 control.
        focusableControls.addElement(miscBox2);

        // Add the descriptionField2 control.
        focusableControls.addElement(descriptionField2);

        // Add the miscValue2 control.
        focusableControls.addElement(miscValue2);

        // Add the miscBox3 control.
        focusableControls.addElement(miscBox3);

        // Add the descriptionField3 control.
        focusableControls.addElement(descriptionField3);

        // Add the miscValue3 control.
        focusableControls.addElement(miscValue3);
    }

    /**
     * Edits are applied on release instead. At press time the field's text does not yet include
     * the keystroke.
     */
    public final void keyPressed(KeyEvent keyevent) {
        // Do nothing on key press.
        return;
    }

    /**
     * Every listened field routes here. By release, the field's text already reflects the
     * keystroke.
     */
    public final void keyReleased(KeyEvent keyevent) {
        // Apply any changes from the edited control.
        applyEditorChange(keyevent.getSource());
    }

    public final void keyTyped(KeyEvent keyevent) {
        // Do nothing on key type.
        return;
    }

    /**
     * Does nothing without a selection. Otherwise a HelpDialog is built from the selected skill's
     * calculation text.
     */
    final void showDescriptionWindow() {
        // Verify the selection state of the skill list.
        int selectedIndex;
        if ((selectedIndex = skillList.getSelectedIndex()) < 0) {
            return;
        }

        // Acquire the character data.
        CharacterData data;
        Skill skill = (Skill)(data = character.getCurrentCharacter()).skills.elementAt(selectedIndex);

        // Open the dialog with the skill's text.
        HelpDialog helpDialog;
        helpDialog = new HelpDialog(skill.getCalculation());
    }

    /**
     * Empties the model, sorts skills, and adds one row per skill. The selection is restored by
     * ID because sorting can change indices. refreshSkillList then overwrites every row with its
     * final formatted text.
     */
    public final void reloadSkillList() {
        // Retrieve the current character data.
        CharacterData data = character.getCurrentCharacter();

        // Remember the current selection.
        int selectedIndex = skillList.getSelectedIndex();

        // Acquire the current selection.
        Skill selected = null;
        // The selected skill must be captured before sorting; afterwards the old index may point
        // at a different skill.
        if (selectedIndex > -1) {
            selected = (Skill)data.skills.elementAt(selectedIndex);
        }

        // Clear out the skill list.
        skillListModel.removeAllElements();

        // Sort the list of entered skills.
        Collections.sort(data.skills);

        // Load all skills for the character.
        for (int i = 0; i < data.skills.size(); i++) {
            // Retrieve the current skill.
            Skill skill = (Skill)data.skills.elementAt(i);

            // Insert each skill name with its total.
            skillListModel.addElement(new StringBuffer().append(skill.name).append(" (").append(skill.computeTotal(data) + data.skillArmorPenalty(skill) + data.sumSkillBonus()).append(")").toString());
        }

        // Check for a selection.
        if (selected != null) {
            // indexOfSkill returns -1 if the skill is no longer in skills.
            skillList.setSelectedIndex(indexOfSkill(selected.getId()));
        }

        // Update all skill values.
        refreshSkillList();
    }

    /**
     * Copies the edited control's text into the selected skill. The fields map as: notesArea to
     * prerequisite, notesEditor to the calculation, descriptionField1/2/3 to description, summary
     * and details, and miscValue1/2/3 to classBonus, raceBonus and itemBonus. Only ranks and the
     * misc values change the total, so only they trigger recomputation.
     */
    private void applyEditorChange(Object source) {
        // Verify that a skill is selected.
        int selectedIndex;
        if ((selectedIndex = skillList.getSelectedIndex()) < 0) {
            return;
        }

        // Acquire the character data.
        CharacterData data;
        Skill skill = (Skill)(data = character.getCurrentCharacter()).skills.elementAt(selectedIndex);

        // Check for changes to the ranks field.
        if (source == ranksField) {
            // Ranks are kept as a double, so fractional ranks such as 2.5 are stored as typed.
            skill.ranks = NumberParser.parseDoubleOrZero(ranksField.getText());

            // Refresh dependent controls.
            refreshSkillList();
            updateDerivedValues();
            return;
        }

        // Check for changes to the skill name field.
        if (source == skillNameField) {
            String text;
            // The comparison ignores case, so editing "climb" to "Climb" does not rename the
            // skill.
            if (!(text = skillNameField.getText()).equalsIgnoreCase(skill.name)) {
                skill.name = text;

                // Repopulate the skill list names.
                updatingList = true;
                // Emptying the model clears the list selection and fires valueChanged. The flag
                // stops loadSelectedSkill from resetting the name field in the middle of an edit.
                reloadSkillList();
                updatingList = false;
            }

            // Nothing else to update.
            return;
        }

        // Check for changes to the notes area.
        if (source == notesArea) {
            skill.prerequisite = notesArea.getText();
            return;
        }

        // Check for changes to the calculation editor.
        if (source == notesEditor) {
            skill.setCalculation(notesEditor.getText());

            // Exit.
            return;
        }

        // Check for changes to the first misc value description.
        if (source == descriptionField1) {
            skill.description = descriptionField1.getText();
            return;
        }

        // Check for changes to the first misc bonus value.
        if (source == miscValue1) {
            skill.classBonus = NumberParser.parseIntOrZero(miscValue1.getText());

            // Refresh dependent controls.
            refreshSkillList();
            updateDerivedValues();
            return;
        }

        // Check for changes to the second misc bonus value.
        if (source == miscValue2) {
            skill.raceBonus = NumberParser.parseIntOrZero(miscValue2.getText());

            // Refresh dependent controls.
            refreshSkillList();
            updateDerivedValues();
            return;
        }

        // Check for changes to the second misc value description.
        if (source == descriptionField2) {
            skill.summary = descriptionField2.getText();

            // Exit.
            return;
        }

        // Check for changes to misc value 3.
        if (source == miscValue3) {
            skill.itemBonus = NumberParser.parseIntOrZero(miscValue3.getText());

            // Refresh dependent controls.
            refreshSkillList();
            updateDerivedValues();

            // Exit.
            return;
        }

        // Check for changes to the third misc value description.
        if (source == descriptionField3) {
            skill.details = descriptionField3.getText();

            // Exit.
            return;
        }
    }

    /**
     * Fills every editor from the selected skill. With no selection, text editors are blanked,
     * numeric ones set to "0", checkboxes unchecked, and the editors disabled. Whole ranks display
     * without a decimal: 3.0 shows "3" and 2.5 shows "2.5".
     */
    final void loadSelectedSkill() {
        // Ignore selection changes while the list is rebuilt.
        if (updatingList) {
            // Skipped while a rename rebuilds the list.
            return;
        }

        // Verify that a skill is selected.
        int selectedIndex;
        if ((selectedIndex = skillList.getSelectedIndex()) < 0) {
            // Clear out the selected skill name.
            skillNameField.setText("");

            // Clear the notes.
            notesArea.setText("");

            // Clear out the ranks editing box.
            ranksField.setText("");

            // Clear the ranks total.
            ranksTotalField.setText("");

            // Clear out the first misc description.
            descriptionField1.setText("");

            // Reset the misc bonus value.
            miscValue1.setText("0");

            // Clear out the second misc description.
            descriptionField2.setText("");

            // Reset the misc bonus value.
            miscValue2.setText("0");

            // Clear out the third misc description.
            descriptionField3.setText("");

            // Reset the misc bonus value.
            miscValue3.setText("0");

            // Clear out the total bonus box.
            totalBonusField.setText("0");

            // Reset the armor penalty.
            armorPenaltyField.setText("0");

            // Uncheck the first misc bonus checkbox.
            miscBox1.setSelected(false);

            // Uncheck the second misc bonus checkbox.
            miscBox2.setSelected(false);

            // Uncheck the third misc bonus checkbox.
            miscBox3.setSelected(false);

            // Uncheck the first misc bonus checkbox.
            miscBox1.setSelected(false);

            // Uncheck the second misc bonus checkbox.
            miscBox2.setSelected(false);

            // Uncheck the third misc bonus checkbox.
            miscBox3.setSelected(false);

            // Deselect the attribute controlling the skill.
            attributeCombo.setSelectedItem("Attribute");

            // Clear the description viewer.
            descriptionViewer.setText("");

            // Disable the necessary controls.
            updateEditorState();

            // Update the derived values.
            updateDerivedValues();

            // Exit.
            return;
        }

        // Acquire the current skill character data.
        CharacterData data;
        Skill skill = (Skill)(data = character.getCurrentCharacter()).skills.elementAt(selectedIndex);

        // Enable the editors if they are still disabled.
        if (!skillNameField.isEnabled() || !attributeCombo.isEnabled()) {
            // Enable or disable the appropriate controls.
            updateEditorState();
        }

        // Show this skill's notes.
        notesArea.setText(skill.prerequisite);

        // Check the training status of the selected skill.
        if (!skill.isTrained()) {
            // Remove the editor from the viewport.
            try {
                // The editor may not be in the viewport. A JViewport shows a single view, so
                // adding the viewer below replaces whatever was shown.
                notesViewport.getViewport().remove(notesEditor);
            }

            // Ignore failures.
            catch (Exception exception) {
            }

            // Add the viewer.
            notesViewport.getViewport().add(descriptionViewer, null);

            // Show the resulting HTML.
            descriptionViewer.setText(new StringBuffer().append("<html><head><style type=\"text/css\">\nDIV{FONT-SIZE: 12pt; FONT-STYLE: normal; FONT-FAMILY: Times;}\n</style></head><body>").append(skill.getCalculation()).append("</body></html>").toString());

            // Position the view at the top of the HTML code.
            descriptionViewer.setCaretPosition(0);
        }

        // Show the editable text, if trained.
        else {
            // Remove the viewer panel from the viewport.
            try {
                // The viewer may not be in the viewport; adding the editor below replaces the
                // current view.
                notesViewport.getViewport().remove(descriptionViewer);
            }

            // Ignore failures.
            catch (Exception exception) {
            }

            // Add the editor panel to the viewport.
            notesViewport.getViewport().add(notesEditor, null);

            // Set the editor text.
            notesEditor.setText(skill.getCalculation());

            // Position the view at the top of the notes editor.
            notesEditor.setCaretPosition(0);
        }

        // Position the note caret at the top of the notes area.
        notesArea.setCaretPosition(0);

        // Format the ranks text.
        ranksField.setText(new StringBuffer().append(((skill.ranks % 1.000000) == 0.000000) ? new StringBuffer().append((int)skill.ranks) : new StringBuffer().append(skill.ranks)).append("").toString());

        // Show the descriptive text.
        descriptionField1.setText(skill.description);

        // Show the misc value.
        miscValue1.setText(Integer.toString(skill.classBonus));

        // Show the description for misc value 2.
        descriptionField2.setText(skill.summary);

        // Show the misc bonus value 2.
        miscValue2.setText(Integer.toString(skill.raceBonus));

        // Display the third misc description.
        descriptionField3.setText(skill.details);

        // Show the misc value 3.
        miscValue3.setText(Integer.toString(skill.itemBonus));

        // Select the attribute controlling this skill.
        attributeCombo.setSelectedItem(skill.attribute);

        // Calculate the armor penalty.
        armorPenaltyField.setText(new StringBuffer().append(data.skillArmorPenalty(skill)).append("").toString());

        // Set the state of the first miscellaneous bonus checkbox.
        miscBox1.setSelected(skill.useClassBonus);
        // A misc bonus's description and value editors are enabled only while its checkbox is set.
        descriptionField1.setEnabled(skill.useClassBonus);
        miscValue1.setEnabled(skill.useClassBonus);

        // Set the state of the second miscellaneous bonus checkbox.
        miscBox2.setSelected(skill.useRaceBonus);
        descriptionField2.setEnabled(skill.useRaceBonus);
        miscValue2.setEnabled(skill.useRaceBonus);

        // Set the state of the third miscellaneous bonus checkbox.
        miscBox3.setSelected(skill.useItemBonus);
        descriptionField3.setEnabled(skill.useItemBonus);
        miscValue3.setEnabled(skill.useItemBonus);

        // Clear the state of the roll result field.
        rollResultField.setText("");

        // Show the skill name.
        skillNameField.setText(skill.name);

        // Only trained skills may be renamed.
        skillNameField.setEditable(skill.isTrained());
        // Untrained skills keep a read-only name with a gray background, the same rule as in
        // updateEditorState.
        skillNameField.setBackground(skill.isTrained() ? Color.white : new Color(220, 220, 220));

        // Update the total bonus.
        updateDerivedValues();
    }

    /**
     * ranksTotalField shows the attribute modifier plus sumSkillBonus. totalBonusField shows
     * computeTotal. Nothing changes without a selection.
     */
    public final void updateDerivedValues() {
        // Verify the status of the skill list.
        int selectedIndex;
        if ((selectedIndex = skillList.getSelectedIndex()) < 0) {
            return;
        }

        // Retrieve the current character data.
        CharacterData data;
        Skill skill = (Skill)(data = character.getCurrentCharacter()).skills.elementAt(selectedIndex);

        // Set the ranks total.
        ranksTotalField.setText(new StringBuffer().append(getAttributeValue(skill.attribute) + data.sumSkillBonus()).append("").toString());

        // Store the total bonus.
        totalBonusField.setText(new StringBuffer().append(skill.computeTotal(data)).append("").toString());
    }

    /**
     * Also fires when the selection is cleared, in which case the index is -1.
     */
    public final void valueChanged(ListSelectionEvent listselectionevent) {
        int selectedIndex = skillList.getSelectedIndex();

        // Tell the list to scroll to this skill.
        skillList.ensureIndexIsVisible(selectedIndex);

        // Remember the selection in the character data.
        CharacterData data;
        (data = character.getCurrentCharacter()).selectedSkill = selectedIndex;

        // Load the skill data into the interface.
        loadSelectedSkill();
    }
}
