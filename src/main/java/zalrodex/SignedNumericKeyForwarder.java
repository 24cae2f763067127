package zalrodex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only keyTyped events are passed to target.filterKey. Press and release events are not handled.
 */
final class SignedNumericKeyForwarder extends KeyAdapter {
	
	SignedNumericTextField target;
	
	SignedNumericKeyForwarder(SignedNumericTextField f)
	{
		target = f;
	}

	public final void keyTyped(KeyEvent e) { 
		target.filterKey(e);
	}
}
