/*
 * Connects action events to a SpellChooser by calling its onSchoolChanged handler, keeping only
 * the chooser reference passed at construction.
 */
package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SchoolComboListener implements ActionListener
{
    /**
     * Set once by the constructor and never reassigned.
     */
    SpellChooser target;

    SchoolComboListener(SpellChooser target)
    {
        this.target = target;
    }

    /**
     * Every action event, whatever its source, calls onSchoolChanged.
     */
    public final void actionPerformed(ActionEvent e)
    {
        target.onSchoolChanged();
    }
}
