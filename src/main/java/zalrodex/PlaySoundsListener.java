/*
 * PreferencesDialog attaches this to its play-sounds checkbox, so every toggle calls
 * togglePlaySounds, which stores the choice and updates the sound controls.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlaySoundsListener implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        dialog.togglePlaySounds();
    }

    PreferencesDialog dialog;

    PlaySoundsListener(PreferencesDialog preferencesdialog)
    {
        dialog = preferencesdialog;
    }
}
