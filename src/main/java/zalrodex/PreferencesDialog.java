/*
 * Shows a fixed-size preferences window that reads each setting from PrefsStore when it is built
 * and writes most of them back as soon as the user changes one. initComponents places every
 * control at absolute bounds and seeds the checkboxes, radio pairs and file labels from stored
 * values. It then attaches listeners constructed with this dialog. The die, natural-20 and
 * natural-1 sounds each keep a stored path plus a custom flag. The ensure, browse and reset
 * methods update that pair, the matching label and radio, then call DiceSounds.loadSounds so
 * playback follows the new choice. Only the chat name waits for saveAndClose.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.LayoutFocusTraversalPolicy;

public final class PreferencesDialog extends BaseFrame
{
    /**
     * Each group makes its default and custom radio pair mutually exclusive, so selecting one
     * radio deselects the other.
     */
    ButtonGroup diceGroup = new ButtonGroup();
    ButtonGroup twentyGroup = new ButtonGroup();
    ButtonGroup oneGroup = new ButtonGroup();
    FocusSelectField chatNameField = new FocusSelectField();
    PlatformCheckBox playSoundsCheck = new PlatformCheckBox();
    FocuslessSerifLabel titleLabel = new FocuslessSerifLabel();
    HeaderLabel natural20Label = new HeaderLabel();
    HeaderLabel standardRollLabel = new HeaderLabel();
    HeaderLabel natural1Label = new HeaderLabel();
    PlatformLabel noteLabel = new PlatformLabel();
    HeaderLabel chatNameLabel = new HeaderLabel();
    StyledButton okButton = new StyledButton();
    StyledButton oneSetButton = new StyledButton();
    PlatformLabel oneFileLabel = new PlatformLabel();
    SchoolRadioButton oneCustomRadio = new SchoolRadioButton();
    SchoolRadioButton oneDefaultRadio = new SchoolRadioButton();
    StyledButton dieSetButton = new StyledButton();
    StyledButton twentySetButton = new StyledButton();
    PlatformLabel dieFileLabel = new PlatformLabel();
    SchoolRadioButton dieCustomRadio = new SchoolRadioButton();
    SchoolRadioButton dieDefaultRadio = new SchoolRadioButton();
    PlatformCheckBox quickStartCheck = new PlatformCheckBox();
    PlatformLabel twentyFileLabel = new PlatformLabel();
    SchoolRadioButton twentyCustomRadio = new SchoolRadioButton();
    SchoolRadioButton twentyDefaultRadio = new SchoolRadioButton();

    /**
     * Any exception from initComponents is printed and swallowed, so the dialog is still returned,
     * possibly with only some of its controls set up.
     */
    public PreferencesDialog() throws HeadlessException
    {
        try
        {
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores the checkbox state as yes or no, then re-syncs which sound controls can be used.
     */
    final void togglePlaySounds()
    {
        PrefsStore.set("play_dice_sounds", playSoundsCheck.isSelected() ? "yes" : "no");
        setControlsEnabled();
    }

    /**
     * Enables all twelve sound-choice controls (both radios, the file label and the Set button for
     * each of the three sounds) when sounds are on, and disables them otherwise; the checkbox
     * itself always stays usable.
     */
    private void setControlsEnabled()
    {
        boolean enabled = playSoundsCheck.isSelected();
        dieDefaultRadio.setEnabled(enabled);
        dieCustomRadio.setEnabled(enabled);
        dieFileLabel.setEnabled(enabled);
        dieSetButton.setEnabled(enabled);
        twentyDefaultRadio.setEnabled(enabled);
        twentyCustomRadio.setEnabled(enabled);
        twentyFileLabel.setEnabled(enabled);
        twentySetButton.setEnabled(enabled);
        oneDefaultRadio.setEnabled(enabled);
        oneCustomRadio.setEnabled(enabled);
        oneFileLabel.setEnabled(enabled);
        oneSetButton.setEnabled(enabled);
    }

    /**
     * Asks the user for a sound file and returns it. Returns null when the picker is cancelled,
     * when the chosen path does not exist, or when any exception occurs; in the last two cases a
     * message box is shown first.
     */
    private File chooseSoundFile()
    {
        // Mode 0 is FileDialog.LOAD, which opens an open-file picker rather than a save picker.
        FileDialog filedialog = new FileDialog(this, "Load .WAV Sound File", 0);
        filedialog.setFilenameFilter(new FilenameFilter()
        {

            // Accepts only names ending in .wav or .WAV, so a mixed-case ending such as .Wav is
            // not matched; the test looks at the name alone, not the directory.
            public final boolean accept(File file, String s)
            {
                return s.endsWith(".wav") || s.endsWith(".WAV");
            }
        });
        try
        {
            // Blocks until the user picks a file or dismisses the picker.
            filedialog.show();
            String s = null;
            try
            {
                // a cancelled dialog has no file name, so this lands in the catch
                if(filedialog.getFile().equals(s))
                    return null;
            }
            catch(Exception exception)
            {
                return null;
            }
            // Joins directory and file name with nothing in between; for example, a directory of
            // "/snd/" and a file of "d20.wav" give "/snd/d20.wav".
            s = new StringBuffer().append(filedialog.getDirectory())
						  .append(filedialog.getFile())
						  .toString();
            File file;
            // A typed name for a file that does not exist is refused with a message instead of
            // being returned.
            if(!(file = new File(s)).exists())
            {
                JOptionPane.showMessageDialog(null, "Unable to open file.");
                return null;
            } else
            {
                return file;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString());
        }
        return null;
    }

    /**
     * Builds the window once: each control gets its text, absolute bounds and stored state, and
     * then all of them are added to the content pane. The pane has no layout manager, so every
     * setBounds value is a final pixel position, and any new control needs explicit bounds as
     * well.
     */
    private void initComponents() throws Exception
    {
        noteLabel.setBorder(BorderFactory.createEtchedBorder());
        // 0 is SwingConstants.CENTER, which centres the note text inside its etched border.
        noteLabel.setHorizontalAlignment(0);
        noteLabel.setText("<html><center>Note: sound files must be in WAV,<br> AU, or AIFF format and must be<br>compressed using linear PCM");
        noteLabel.setBounds(new Rectangle(204, 94, 194, 62));
        chatNameLabel.setText("Chat name");
        chatNameLabel.setBounds(new Rectangle(19, 40, 68, 19));
        // Fills the field from the stored chat name; only saveAndClose writes it back.
        chatNameField.setText(PrefsStore.get("chat_name"));
        chatNameField.setBounds(new Rectangle(90, 37, 306, 23));
        diceGroup.add(dieDefaultRadio);
        diceGroup.add(dieCustomRadio);
        twentyGroup.add(twentyDefaultRadio);
        twentyGroup.add(twentyCustomRadio);
        oneGroup.add(oneDefaultRadio);
        oneGroup.add(oneCustomRadio);
        // Any stored value other than no, in any letter case, leaves sounds switched on.
        playSoundsCheck.setSelected(!PrefsStore.get("play_dice_sounds")
					     .equalsIgnoreCase("no"));
        playSoundsCheck.setText("Play sounds when rolling dice");
        playSoundsCheck.setBounds(new Rectangle(16, 92, 269, 19));
        playSoundsCheck.addActionListener(new PlaySoundsListener(this));
        // Runs right after the checkbox is seeded, so the sound controls start enabled or disabled
        // to match it.
        setControlsEnabled();
        setResizable(false);
        // The size is fixed and resizing is off because every control below sits at hard-coded
        // coordinates inside this 422 by 384 frame.
        setSize(new Dimension(422, 384));
        getContentPane().setLayout(null);
        setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        // Follows the same rule as the sounds checkbox: the quick-start dialog stays on unless the
        // stored value is no.
        quickStartCheck.setSelected(!PrefsStore.get("show_start_dialog")
					     .equalsIgnoreCase("no"));
        quickStartCheck.setText("Show quick-start dialog on program launch");
        quickStartCheck.setBounds(new Rectangle(16, 63, 293, 24));
        // Each listener here and below is built with this dialog, so its handler can call back
        // into the dialog's methods.
        quickStartCheck.addActionListener(new ForwardToQuickStartListener(this));
        titleLabel.setHorizontalAlignment(0);
        titleLabel.setText("RPG Patsy Preferences");
        titleLabel.setBounds(new Rectangle(89, 4, 244, 21));
        okButton.setBounds(new Rectangle(322, 326, 75, 18));
        okButton.setText("OK");
        okButton.addActionListener(new PreferencesActionListener(this));
        natural20Label.setText("\"Natural 20\" roll sound (for D20 rolls)");
        natural20Label.setBounds(new Rectangle(43, 185, 219, 15));
        standardRollLabel.setText("Standard dice roll sound");
        standardRollLabel.setBounds(new Rectangle(43, 118, 143, 18));
        natural1Label.setText("\"Natural 1\" sound (for D20 rolls)");
        natural1Label.setBounds(new Rectangle(43, 245, 198, 22));
        // Default is selected unless the custom flag equals yes in any case, and the matching
        // custom radio below uses the exact opposite test. Exactly one radio of each pair
        // therefore starts selected; a flag of YES selects custom, and any other value selects
        // default.
        dieDefaultRadio.setSelected(!PrefsStore.get("custom_die_sound")
					     .equalsIgnoreCase("yes"));
        dieDefaultRadio.setText("Default");
        dieDefaultRadio.setBounds(new Rectangle(52, 137, 167, 16));
        dieDefaultRadio.addActionListener(new ClassHelpListener(this));
        twentyDefaultRadio.setSelected(!PrefsStore.get("custom_twenty_sound")
					        .equalsIgnoreCase("yes"));
        twentyDefaultRadio.setText("Default");
        twentyDefaultRadio.setBounds(new Rectangle(52, 200, 176, 20));
        twentyDefaultRadio.addActionListener(new StaticResetTwentyActionListener(this));
        oneDefaultRadio.setSelected(!PrefsStore.get("custom_one_sound")
					     .equalsIgnoreCase("yes"));
        oneDefaultRadio.setText("Default");
        oneDefaultRadio.setBounds(new Rectangle(52, 265, 194, 22));
        oneDefaultRadio.addActionListener(new ResetOneSoundListener(this));
        dieCustomRadio.setSelected(PrefsStore.get("custom_die_sound")
				       .equalsIgnoreCase("yes"));
        // The custom radios carry no text; the file label beside each one names the chosen file.
        dieCustomRadio.setText("");
        dieCustomRadio.setBounds(new Rectangle(52, 159, 25, 22));
        dieCustomRadio.addActionListener(new HideActionListener(this));
        twentyCustomRadio.setSelected(PrefsStore.get("custom_twenty_sound")
					  	  .equalsIgnoreCase("yes"));
        twentyCustomRadio.setText("");
        twentyCustomRadio.setBounds(new Rectangle(52, 221, 23, 22));
        twentyCustomRadio.addActionListener(new ActionEnsureTwentyListener(this));
        oneCustomRadio.setSelected(PrefsStore.get("custom_one_sound")
				      	   .equalsIgnoreCase("yes"));
        oneCustomRadio.setText("");
        oneCustomRadio.setBounds(new Rectangle(52, 290, 22, 19));
        oneCustomRadio.addActionListener(new OwnerActionListener14(this));
        dieFileLabel.setBorder(BorderFactory.createEtchedBorder());
        dieFileLabel.setBounds(new Rectangle(76, 162, 275, 18));
        // Only the last path component is shown, so a stored path of /snd/roll.wav displays as
        // roll.wav, while the full path stays in the store.
        dieFileLabel.setText((new File(PrefsStore.get("die_roll_sound"))).getName());
        dieSetButton.setBounds(new Rectangle(355, 162, 42, 17));
        dieSetButton.setText("Set");
        dieSetButton.addActionListener(new ForwardToBrowseDieListener(this));
        twentySetButton.setText("Set");
        twentySetButton.addActionListener(new MainRefreshListener(this));
        twentySetButton.setBounds(new Rectangle(355, 223, 42, 17));
        twentyFileLabel.setBounds(new Rectangle(76, 223, 275, 18));
        twentyFileLabel.setBorder(BorderFactory.createEtchedBorder());
        twentyFileLabel.setText((new File(PrefsStore.get("twenty_roll_sound"))).getName());
        oneSetButton.setText("Set");
        oneSetButton.addActionListener(new ReloadActionListener(this));
        oneSetButton.setBounds(new Rectangle(355, 290, 42, 17));
        oneFileLabel.setBounds(new Rectangle(76, 290, 275, 18));
        oneFileLabel.setBorder(BorderFactory.createEtchedBorder());
        oneFileLabel.setText((new File(PrefsStore.get("one_roll_sound"))).getName());
        // A null constraint is enough here because the pane positions children purely by the
        // bounds set above.
        getContentPane().add(titleLabel, null);
        getContentPane().add(okButton, null);
        getContentPane().add(quickStartCheck, null);
        getContentPane().add(playSoundsCheck, null);
        getContentPane().add(standardRollLabel, null);
        getContentPane().add(natural1Label, null);
        getContentPane().add(natural20Label, null);
        getContentPane().add(twentyDefaultRadio, null);
        getContentPane().add(oneDefaultRadio, null);
        getContentPane().add(dieDefaultRadio, null);
        getContentPane().add(dieCustomRadio, null);
        getContentPane().add(twentyCustomRadio, null);
        getContentPane().add(oneCustomRadio, null);
        getContentPane().add(dieFileLabel, null);
        getContentPane().add(dieSetButton, null);
        getContentPane().add(twentyFileLabel, null);
        getContentPane().add(twentySetButton, null);
        getContentPane().add(oneFileLabel, null);
        getContentPane().add(oneSetButton, null);
        getContentPane().add(noteLabel, null);
        getContentPane().add(chatNameLabel, null);
        getContentPane().add(chatNameField, null);
        LayoutHelper.center(this);
    }

    /**
     * Stores the chat name and closes the window. The other settings are written by
     * togglePlaySounds, saveQuickStartSetting and the sound methods as they change, not here.
     */
    final void saveAndClose()
    {
        PrefsStore.set("chat_name", chatNameField.getText());
        PrefsStore.set("chat_name", chatNameField.getText());
        // Hides the window and then disposes it, releasing its native resources.
        setVisible(false);
        dispose();
    }

    /**
     * Reuses the stored natural-1 path when it is non-empty and the file exists, and only
     * otherwise opens the picker; cancelling leaves both stored keys unchanged. On success it
     * stores the absolute path, sets the custom flag, updates the label and reloads sounds.
     */
    final void ensureOneRollSound()
    {
        String s = PrefsStore.get("one_roll_sound");
        File file = new File(s);
        // An empty stored path and a file removed since it was chosen both send the user to the
        // picker.
        if(s.length() == 0 || !file.exists())
        {
            file = chooseSoundFile();
            if(file == null)
                return;
        }
        PrefsStore.set("one_roll_sound", file.getAbsolutePath());
        PrefsStore.set("custom_one_sound", "yes");
        oneFileLabel.setText(file.getName());
        DiceSounds.loadSounds();
    }

    /**
     * Clears only the custom flag and keeps the stored path, so a later ensureOneRollSound can
     * switch back to that file without asking again; it touches no controls, which is why it can
     * be static.
     */
    static void resetOneRollSound()
    {
        PrefsStore.set("custom_one_sound", "no");
        DiceSounds.loadSounds();
    }

    /**
     * Unlike ensureOneRollSound, this always opens the picker, and it also selects the custom
     * radio so the window agrees with the yes flag it stores, even if the Set button was pressed
     * while default was selected.
     */
    final void browseOneRollSound()
    {
        File file;
        if((file = chooseSoundFile()) == null)
            return;
        PrefsStore.set("one_roll_sound", file.getAbsolutePath());
        PrefsStore.set("custom_one_sound", "yes");
        oneCustomRadio.setSelected(true);
        oneFileLabel.setText(file.getName());
        DiceSounds.loadSounds();
    }

    /**
     * Follows the same steps as browseOneRollSound, for the standard die sound and its keys.
     */
    final void browseDieRollSound()
    {
        File file;
        if((file = chooseSoundFile()) == null)
            return;
        PrefsStore.set("die_roll_sound", file.getAbsolutePath());
        PrefsStore.set("custom_die_sound", "yes");
        dieCustomRadio.setSelected(true);
        dieFileLabel.setText(file.getName());
        DiceSounds.loadSounds();
    }

    /**
     * Follows the same steps as browseOneRollSound, for the natural-20 sound and its keys.
     */
    final void browseTwentyRollSound()
    {
        File file;
        if((file = chooseSoundFile()) == null)
            return;
        PrefsStore.set("twenty_roll_sound", file.getAbsolutePath());
        PrefsStore.set("custom_twenty_sound", "yes");
        twentyCustomRadio.setSelected(true);
        twentyFileLabel.setText(file.getName());
        DiceSounds.loadSounds();
    }

    /**
     * Follows the same steps as ensureOneRollSound, for the standard die sound: it reuses an
     * existing stored file and asks only when none is usable.
     */
    final void ensureDieRollSound()
    {
        String s = PrefsStore.get("die_roll_sound");
        File file = new File(s);
        if(s.length() == 0 || !file.exists())
        {
            file = chooseSoundFile();
            if(file == null)
                return;
        }
        PrefsStore.set("die_roll_sound", file.getAbsolutePath());
        PrefsStore.set("custom_die_sound", "yes");
        dieFileLabel.setText(file.getName());
        DiceSounds.loadSounds();
    }

    /**
     * Keeps die_roll_sound so that ensureDieRollSound can restore the earlier file later.
     */
    static void resetDieRollSound()
    {
        PrefsStore.set("custom_die_sound", "no");
        DiceSounds.loadSounds();
    }

    /**
     * Stores the checkbox as yes or no; initComponents reads it back the next time the dialog is
     * built.
     */
    final void saveQuickStartSetting()
    {
        PrefsStore.set("show_start_dialog", quickStartCheck.isSelected() ? "yes" : "no");
    }

    /**
     * Follows the same steps as ensureOneRollSound, for the natural-20 sound and its keys.
     */
    final void ensureTwentyRollSound()
    {
        String s = PrefsStore.get("twenty_roll_sound");
        File file = new File(s);
        if(s.length() == 0 || !file.exists())
        {
            file = chooseSoundFile();
            if(file == null)
                return;
        }
        PrefsStore.set("twenty_roll_sound", file.getAbsolutePath());
        PrefsStore.set("custom_twenty_sound", "yes");
        twentyFileLabel.setText(file.getName());
        DiceSounds.loadSounds();
    }

    /**
     * Keeps twenty_roll_sound so that ensureTwentyRollSound can restore the earlier file later.
     */
    static void resetTwentyRollSound()
    {
        PrefsStore.set("custom_twenty_sound", "no");
        DiceSounds.loadSounds();
    }


}
