package zalrodex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This listener forwards focus-gained events to a
 * FocusSelectField.
 */
final class FocusGainedAdapter extends FocusAdapter
{
	FocusSelectField target;
	FocusGainedAdapter(FocusSelectField target)
	{
		this.target = target;
	}
	
	public final void focusGained (FocusEvent fe)
	{
		// Every focus gain, by keyboard or mouse, calls selectText on the field.
		target.selectText();
	}
}
