package zalrodex;

/**
 * Plain data holder with public fields and defaults. The three Weapon fields start null
 * until assigned. The crit range and multiplier values are stored as text such as "19-20" and
 * "x2", not as numbers. The penalty defaults are negative values.
 */
public final class AttackData{

   public String name = new String ("**New Attack**");
   public boolean enabled = true;
   public boolean visible = true;
   public boolean hidden = false;
   public int quantity = 1;
   public boolean hasAttackBonus = true;
   public int baseAttackBonus = 0;
   public int miscBonus = 0;
   public boolean useStrength = true;
   public boolean finesse = false;
   public boolean weaponFinesse = false;
   public boolean twoHanded = false;
   public boolean offHand = false;
   public boolean primary = true;
   public int secondaryPenalty = -4;
   public boolean ranged = false;
   public int attackPenalty = -4;
   public int sizePenalty = -4;
   public int enhancement = 0;
   public int ammunition = 0;
   public boolean hasDamage = true;
   public Weapon rangedWeapon;
   public Weapon secondaryDamage;
   public Weapon offhandDamage;
   public boolean strengthDamage = true;
   public int damageBonus = 0;
   public boolean masterwork = false;
   public int hitPenalty = -2;
   public int attackRolls = 0;
   public int extraDamage = 0;
   public int extraHits = 0;
   public String notes;
   public boolean showDamage = true;
   public String threatRange = new String ("19-20");
   public String multiplier = new String ("x2");
   public boolean showCritical = true;
   public String critRangeText = new String ("19-20");
   public String criticalRange = new String ("19-20");
   public String critMultiplier = new String ("x2");
   public String secondaryCritMultiplier = new String("x2");
   public int bonus = 0;

   public AttackData(){
      // Notes starts as an empty string rather than null.
      notes = new String();
   }
}
