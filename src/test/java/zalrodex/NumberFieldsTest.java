/*
 * Checks the key filtering of three number fields by building KEY_TYPED events and handing each
 * straight to filterKey, so no window, focus or event queue is needed; an event left unconsumed is
 * a key the field lets through. The whole-number field takes 7 and refuses a letter, a minus and a
 * point, the decimal one takes a point, and the signed one takes a minus but not a point.
 */
package zalrodex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;

import org.junit.Test;

public class NumberFieldsTest {

    private static KeyEvent typed(JComponent source, char key) {
        return new KeyEvent(source, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, key);
    }

    @Test
    public void numberFieldsLetThroughOnlyWhatTheirKindAllows() {
        NumericTextField whole = new NumericTextField();
        NumericTextField decimal = new NumericTextField(true);
        SignedNumericTextField signed = new SignedNumericTextField();

        KeyEvent event = typed(whole, '7');
        whole.filterKey(event);
        assertFalse(event.isConsumed());
        for (char refused : new char[] {'a', '-', '.'}) {
            event = typed(whole, refused);
            whole.filterKey(event);
            assertTrue("whole-number field refuses " + refused, event.isConsumed());
        }

        event = typed(decimal, '.');
        decimal.filterKey(event);
        assertFalse(event.isConsumed());
        event = typed(decimal, 'x');
        decimal.filterKey(event);
        assertTrue(event.isConsumed());

        event = typed(signed, '-');
        signed.filterKey(event);
        assertFalse(event.isConsumed());
        event = typed(signed, '.');
        signed.filterKey(event);
        assertTrue(event.isConsumed());
    }
}
