package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the panel's onClassChanged handler.
 */
final class ClassChangedListener implements ActionListener {
    PsiPanel target;

    ClassChangedListener(PsiPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.onClassChanged();
    }
}
