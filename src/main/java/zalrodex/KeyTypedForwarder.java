/*
 * Passes every key-typed event to the target NumericTextField's filterKey, handing over the event
 * object itself.
 */
package zalrodex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyTypedForwarder extends KeyAdapter
{
   NumericTextField target;
   
   KeyTypedForwarder(NumericTextField target)
   {
      this.target = target;
   }
   
   public final void keyTyped(KeyEvent k)
   {
      target.filterKey(k);
   }
}
