/*
 * Holds one named roll entry with an index, a roll count and a total, all starting at zero with an
 * empty name, and can copy itself.
 */
package zalrodex;

public final class RollRecord implements Cloneable
{

    public RollRecord()
    {
        index = 0;
        rolls = 0;
        total = 0;
    }

    /**
     * Object.clone makes a shallow field copy, so both records share the same name String. If that
     * call fails, a fresh zeroed record is returned instead.
     */
    public final Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(Exception exception)
        {
            obj = new RollRecord();
        }
        return obj;
    }

    public final int getIndex()
    {
        return index;
    }

    public final String getName()
    {
        return name;
    }

    public final int getRolls()
    {
        return rolls;
    }

    public final int getTotal()
    {
        return total;
    }

    public final void setIndex(int i)
    {
        index = i;
    }

    public final void setName(String s)
    {
        name = s;
    }

    public final void setRolls(int i)
    {
        rolls = i;
    }

    public final void setTotal(int i)
    {
        total = i;
    }

    private String name = new String();
    private int index;
    private int rolls;
    private int total;
}
