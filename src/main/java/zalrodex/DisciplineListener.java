package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the discipline method of the
 * psi power panel for processing.
 */
final class DisciplineListener implements ActionListener
{
    PsiPowerPanel target;

    DisciplineListener(PsiPowerPanel target)
    {
        this.target = target;
    }

    /**
     * The event is not inspected. Every action applies the discipline through applyDiscipline on
     * the panel.
     */
    public final void actionPerformed(ActionEvent e)
    {
        target.applyDiscipline();
    }
}
