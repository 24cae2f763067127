/*
 * Selects all text in the held NumericTextField when it gains focus; focus loss keeps
 * FocusAdapter's empty behavior.
 */
package zalrodex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FieldFocusListener extends FocusAdapter {

    public final void focusGained(FocusEvent event) {
        field.selectAllText();
    }

    NumericTextField field;

    FieldFocusListener(NumericTextField field) {
        this.field = field;
    }
}
