/*
 * Mutable holder for a labelled count made of a base value, a bonus value and an extra value, all
 * starting at zero with an empty label. clone relies on Object.clone, giving a field-by-field copy
 * that shares the label string.
 */
package zalrodex;

public final class Tally
        implements Cloneable
{
    private int baseValue = 0;
    private int bonusValue;
    private String label = new String();
    private int extra = 0;

    public Tally()
    {
        this.bonusValue = 0;
    }

    /**
     * If cloning fails, a fresh Tally with all values zeroed and an empty label is returned
     * instead of a copy.
     */
    public final Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (Exception e)
        {
        }
        return new Tally();
    }

    public final int getBaseValue()
    {
        return this.baseValue;
    }

    public final int getBonusValue()
    {
        return this.bonusValue;
    }

    public final String getLabel()
    {
        return this.label;
    }

    public final int getExtra()
    {
        return this.extra;
    }

    public final void setBaseValue(int baseValue)
    {
        this.baseValue = baseValue;
    }

    public final void setBonusValue(int bonusValue)
    {
        this.bonusValue = bonusValue;
    }

    public final void setLabel(String label)
    {
        this.label = label;
    }

    public final void setExtra(int extra)
    {
        this.extra = extra;
    }
}
