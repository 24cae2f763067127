/*
 * Forwards each focus-gained event to its target field's selectAllText, so entering the field
 * selects its text.
 */
package zalrodex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainForwarder extends FocusAdapter
{
   SignedNumericTextField target;
   
   FocusGainForwarder(SignedNumericTextField target)
   {
      this.target = target;
   }
   
   public final void focusGained(FocusEvent e)
   {
      target.selectAllText();
   }
}
