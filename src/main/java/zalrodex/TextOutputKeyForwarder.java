/*
 * Hands every typed-key event to the wrapped field's filterKey; press and release events do
 * nothing.
 */
package zalrodex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TextOutputKeyForwarder extends KeyAdapter {
	
	SignedNumericTextField target;
	
	TextOutputKeyForwarder(SignedNumericTextField f)
	{
		target = f;
	}

	public final void keyTyped(KeyEvent e) { 
		target.filterKey(e);
	}
}
