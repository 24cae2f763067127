/*
 * Holds one named set of integer bonuses: saves, skills, AC, attack, damage, hit points, the six
 * abilities, and fortitude, reflex and will. It also stores a note, a flag, a level, a maximum, an
 * ordinal and a random identifier. Instances are plain mutable records whose setters do no checks;
 * describe turns the non-zero bonuses into one summary line, and compareTo sorts by name. A new
 * instance has every bonus at 0, level and maximum at -1 and a freshly rolled identifier, and
 * clone copies every field, that identifier included.
 */
package zalrodex;

public final class Modifier
    implements Comparable, Cloneable {

    private int          ac;
    private int          saves;
    private int          skills;
    private int          level;
    private int          attack;
    private int          charisma;
    private int          constitution;
    private int          damage;
    /**
     * Created with new String, so each instance starts with its own String object rather than the
     * shared literal; comparisons by equals or compareTo behave the same either way.
     */
    private String       name = new String("New Modifier");
    private int          dexterity;
    private int          fortitude;
    private int          hitPoints;
    private int          intelligence;
    private int          maximum;
    private int          reflex;
    /**
     * Public, unlike every other field, and initialised to -1; it has no getter or setter.
     */
    public  int          ordinal = -1;
    private int          randomId;
    private int          strength;
    private String       note = new String("N/A");
    private boolean      flag;
    private int          will;
    private int          wisdom;

    /**
     * Every bonus is set to 0 explicitly, which Java's int default already gives; only maximum and
     * level differ, starting at -1.
     */
    public Modifier() {

        saves        = 0;
        skills       = 0;
        ac           = 0;
        attack       = 0;
        charisma     = 0;
        constitution = 0;
        dexterity    = 0;
        fortitude    = 0;
        hitPoints    = 0;
        intelligence = 0;
        strength     = 0;
        wisdom       = 0;
        reflex       = 0;
        will         = 0;
        damage       = 0;
        maximum      = -1;
        level        = -1;

        // Each new instance rolls its own id, so two default modifiers usually differ in randomId,
        // but a repeat is possible because nothing checks for one.
        rollRandomId();
    }

    /**
     * Shallow copy through Object.clone: the ints, the flag and randomId are copied, and the name
     * and note references are shared. Strings are immutable, so a later setName on one copy does
     * not change the other; to tell a copy apart by id, call rollRandomId on it.
     */
    public final Object clone() {

        try {
            return super.clone();
        }
        catch ( Exception nada ) {
            // Because the class implements Cloneable, super.clone() does not throw
            // CloneNotSupportedException here; if this branch did run, it would return a default
            // Modifier with a new id rather than a copy.
            return new Modifier();
        }
    }

    /**
     * Orders by name with String.compareTo, which is case-sensitive, so "Zeal" sorts before
     * "armor". Two modifiers with the same name compare as 0 whatever their bonuses. A
     * non-Modifier argument throws ClassCastException, and a null name on either side throws
     * NullPointerException.
     */
    public final int compareTo( Object o )
    {
        Modifier xxx = (Modifier) o;
        return name.compareTo( xxx.getName() );
    }

    public final void rollRandomId()
    {
        // nextInt() % 1000000 lies in -999999..999999, so the absolute value falls in 0..999999;
        // for example, -1234567 gives -234567 and then 234567.
        randomId = Math.abs( DiceSounds.random.nextInt() % 1000000 );
    }

    public final int getAc()
    {
        return ac;
    }

    public final int getSaves()
    {
        return saves;
    }

    public final int getSkills()
    {
        return skills;
    }

    public final int getLevel()
    {
        return level;
    }

    public final int getAttack()
    {
        return attack;
    }

    public final int getCharisma()
    {
        return charisma;
    }

    public final int getConstitution()
    {
        return constitution;
    }

    public final int getDamage()
    {
        return damage;
    }

    public final int getDexterity()
    {
        return dexterity;
    }

    /**
     * current is consulted only for its length, to decide whether a comma separator is needed. A
     * zero value yields an empty string, and negative values carry their own minus sign.
     */
    private static String formatPart( int value, String current, String label )
    {
        if ( value != 0 ) {

            String sign = "";
            String separator = "";

            if ( current.length() > 0 )
                separator = ", ";

            if ( value > 0 )
                sign = "+";

            return separator + label + sign + value;
        }

        return "";
    }

    /**
     * Concatenates the non-zero bonuses in a fixed order. For example, saves 2 and ac -1 with
     * everything else 0 gives "Saves: +2, AC: -1". The name, note, flag, level and maximum never
     * appear, and a modifier whose bonuses are all zero yields an empty string.
     */
    public final String describe() {

        String m = "";

        m += formatPart( saves, m, "Saves: "  );
        m += formatPart( skills, m, "Skills: "  );
        m += formatPart( ac, m, "AC: "  );
        m += formatPart( attack, m, "Attack: "  );
        m += formatPart( charisma, m, "Cha: "  );
        m += formatPart( constitution, m, "Con: "  );
        m += formatPart( dexterity, m, "Dex: "  );
        m += formatPart( fortitude, m, "Fort: "  );
        m += formatPart( hitPoints, m, "HP: "  );
        m += formatPart( intelligence, m, "Int: "  );
        m += formatPart( strength, m, "Str: "  );
        m += formatPart( wisdom, m, "Wis: "  );
        m += formatPart( reflex, m, "Reflex: "  );
        m += formatPart( will, m, "Will: "  );
        m += formatPart( damage, m, "Damage: "  );

        return m;
    }

    public final int getFortitude()
    {
        return fortitude;
    }

    public final int getHitPoints()
    {
        return hitPoints;
    }

    public final int getIntelligence()
    {
        return intelligence;
    }

    public final int getMaximum()
    {
        return maximum;
    }

    public final String getName()
    {
        return name;
    }

    public final int getReflex()
    {
        return reflex;
    }

    public final int getRandomId()
    {
        return randomId;
    }

    public final int getStrength()
    {
        return strength;
    }

    public final String getNote()
    {
        return note;
    }

    public final int getWill()
    {
        return will;
    }

    public final int getWisdom()
    {
        return wisdom;
    }

    public final boolean isFlag()
    {
        return flag;
    }

    public final void setAc( int value )
    {
        ac = value;
    }

    public final void setFlag( boolean flag1 )
    {
        flag = flag1;
    }

    public final void setSaves( int i )
    {
        saves = i;
    }

    public final void setSkills( int i )
    {
        skills = i;
    }

    public final void setLevel( int i )
    {
        level = i;
    }

    public final void setAttack( int i )
    {
        attack = i;
    }

    public final void setCharisma( int i )
    {
        charisma = i;
    }

    public final void setConstitution( int i )
    {
        constitution = i;
    }

    public final void setDamage( int i )
    {
        damage = i;
    }

    public final void setDexterity( int i )
    {
        dexterity = i;
    }

    public final void setFortitude( int i )
    {
        fortitude = i;
    }

    public final void setHitPoints( int i )
    {
        hitPoints = i;
    }

    public final void setIntelligence( int i )
    {
        intelligence = i;
    }

    public final void setMaximum( int i )
    {
        maximum = i;
    }

    public final void setName( String s )
    {
        name = s;
    }

    public final void setReflex( int i )
    {
        reflex = i;
    }

    /**
     * Accepts any int, unlike rollRandomId, whose results stay within 0..999999.
     */
    public final void setRandomId( int i )
    {
        randomId = i;
    }

    public final void setStrength( int i )
    {
        strength = i;
    }

    public final void setNote( String s )
    {
        note = s;
    }

    public final void setWill( int i )
    {
        will = i;
    }

    public final void setWisdom( int i )
    {
        wisdom = i;
    }
}
