package zalrodex;

import java.util.List;
import java.util.Vector;

import org.jaxen.JaxenException;
import org.jaxen.XPath;
import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is designed to load class abilities, skills, base attack bonus,
 * hit dice, saves progression, bonus feats.
 */
public final class CharacterClassLoader
{
    /**
     * Pass this routine the name of a class and the level and it will load
     * the class abilities for the given class.  For example:  pass in "Wizard"
     * and 15 to load character's 15th level of wizard.
     * 
     * @param CharacterClassString  - the name of the character class
     * @param character             - the character receiving the class data
     * @param CharacterClassIndex   - the class level to load
     * @param CharacterClassNum     - which of the character's class slots this is
     */
	public CharacterClassLoader( String CharacterClassString, CharacterData character,
								int CharacterClassIndex, int CharacterClassNum )
	{
		// Any exception thrown while loading is printed and swallowed. The character keeps
		// whatever values were applied before the failure, so a bad element can leave a class only
		// partly applied.
		try
		{
			// If classes.xml cannot be parsed, the constructor returns without changing the
			// character.
			Document targetDoc;

			// Open classes.xml
			
			if( ( targetDoc = XmlUtil.parseXmlFile( "zalrodex/resources/classes.xml") ) == null )
			return;

			// The ability table is loaded once and reused by lookupValue for every special
			// ability.
			Vector CharacterAbilities = CharacterLoader2.loadAbilityList();

			// Each ddclass element carries a name and a level, so one class spans several elements
			// and the loop visits all of them.
			final String pathString = "/classes/ddclass";
			DOMXPath xpath;

			try
			{
				xpath = new DOMXPath( pathString );

				// For a node-set path, Jaxen returns a List of DOM nodes. The cast to Element
				// relies on the path selecting elements only.
				final List<Element> classElements = (List<Element>)xpath.evaluate( targetDoc );

				for ( int i = 0; i < classElements.size(); ++i )
				{
					final Element e = classElements.get( i );

					// Get the name of this character class.  If it does not match the one we passed
					// in as CharacterClassString, then skip it and look for another one.

					String tempString;

					// The name is compared case-insensitively, so "wizard" matches "Wizard".
					if( !( tempString = XmlUtil.getElementText( "name", e ) ).equalsIgnoreCase( CharacterClassString ) )
						continue;

					// Get all the possible values of this character class.  Some of them are only
					// applied for the level specified by CharacterClassIndex.

					String temp2String = XmlUtil.getElementText( "special", e );
					String temp3String = XmlUtil.getElementText( "level", e );
						int level = NumberParser.parseIntOrZero(temp3String );
					String temp4String = XmlUtil.getElementText( "base_attack_bonus", e );
						int base_attack_bonus = NumberParser.parseIntOrZero(temp4String );
					String temp5String = XmlUtil.getElementText( "fort_save", e );
						int fort_save = NumberParser.parseIntOrZero(temp5String );
					String temp6String = XmlUtil.getElementText( "ref_save", e );
						int ref_save = NumberParser.parseIntOrZero(temp6String );
					String temp7String = XmlUtil.getElementText( "will_save", e );
						int will_save = NumberParser.parseIntOrZero(temp7String );

					// Only the element whose level equals the requested level sets the per-level
					// tables below. The level bonus fields are assigned, not added, so a later
					// call for the same slot replaces them.
					if ( level == CharacterClassIndex )
					{
						// We are specifically interested in spell slots, spells known and
						// powers known only for the currently selected level.

						character.setSlotCount( CharacterClassNum, 0, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"slots_0", e ) ) );
						character.setSlotCount( CharacterClassNum, 1, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"slots_1", e ) ) );
						character.setSlotCount( CharacterClassNum, 2, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"slots_2", e ) ) );
						character.setSlotCount( CharacterClassNum, 3, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"slots_3", e ) ) );
						character.setSlotCount( CharacterClassNum, 4, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"slots_4", e ) ) );
						character.setSlotCount( CharacterClassNum, 5, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"slots_5", e ) ) );
						character.setSlotCount( CharacterClassNum, 6, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"slots_6", e ) ) );
						character.setSlotCount( CharacterClassNum, 7, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"slots_7", e ) ) );
						character.setSlotCount( CharacterClassNum, 8, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"slots_8", e ) ) );
						character.setSlotCount( CharacterClassNum, 9, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"slots_9", e ) ) );

						// The spells_known_N values go to setPsiCost and the powers_known_N values
						// go to setSpellBonus. In each call the index is the N from the
						// element name.
						character.setPsiCost( CharacterClassNum, 0,
											  NumberParser.parseIntOrZero( XmlUtil.getElementText(
							                                                             "spells_known_0", e ) ) );
						character.setPsiCost( CharacterClassNum, 1,
   											  NumberParser.parseIntOrZero( XmlUtil.getElementText(
						                                                             "spells_known_1", e ) ) );
						character.setPsiCost( CharacterClassNum, 2,
   											  NumberParser.parseIntOrZero( XmlUtil.getElementText(
						                                                             "spells_known_2", e ) ) );
						character.setPsiCost( CharacterClassNum, 3,
   											  NumberParser.parseIntOrZero( XmlUtil.getElementText(
						                                                             "spells_known_3", e ) ) );
						character.setPsiCost( CharacterClassNum, 4,
   											  NumberParser.parseIntOrZero( XmlUtil.getElementText(
						                                                             "spells_known_4", e ) ) );
						character.setPsiCost( CharacterClassNum, 5,
   											  NumberParser.parseIntOrZero( XmlUtil.getElementText(
						                                                             "spells_known_5", e ) ) );
						character.setPsiCost( CharacterClassNum, 6,
   											  NumberParser.parseIntOrZero( XmlUtil.getElementText(
						                                                             "spells_known_6", e ) ) );
						character.setPsiCost( CharacterClassNum, 7,
   											  NumberParser.parseIntOrZero( XmlUtil.getElementText(
						                                                             "spells_known_7", e ) ) );
						character.setPsiCost( CharacterClassNum, 8,
   											  NumberParser.parseIntOrZero( XmlUtil.getElementText(
						                                                             "spells_known_8", e ) ) );
						character.setPsiCost( CharacterClassNum, 9,
   											  NumberParser.parseIntOrZero( XmlUtil.getElementText(
						                                                             "spells_known_9", e ) ) );

						// powers_known starts at 1, so index 0 is not set here.
						character.setSpellBonus( CharacterClassNum, 1, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"powers_known_1", e ) ) );
						character.setSpellBonus( CharacterClassNum, 2, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"powers_known_2", e ) ) );
						character.setSpellBonus( CharacterClassNum, 3, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"powers_known_3", e ) ) );
						character.setSpellBonus( CharacterClassNum, 4, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"powers_known_4", e ) ) );
						character.setSpellBonus( CharacterClassNum, 5, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"powers_known_5", e ) ) );
						character.setSpellBonus( CharacterClassNum, 6, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"powers_known_6", e ) ) );
						character.setSpellBonus( CharacterClassNum, 7, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"powers_known_7", e ) ) );
						character.setSpellBonus( CharacterClassNum, 8, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"powers_known_8", e ) ) );
						character.setSpellBonus( CharacterClassNum, 9, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"powers_known_9", e ) ) );

						// Also act on the power level of this class
						
						character.setSpellPenalty( CharacterClassNum, NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"power_level", e ) ) );
						
						// Also act on any changes to max points for the day

						character.setBonusSpells( NumberParser.parseIntOrZero( XmlUtil.getElementText(
							"points_per_day", e ) ) );
						
						// Level bonuses are kept separately for each class slot.

						if( CharacterClassNum == 2 )
						{
							// Slot 2 keeps its four level bonuses in these fields. Slot 3 uses the
							// next group, and any other slot number uses the last group.
							character.arcaneBonusLevels2 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"arcane_level_bonus",
									e ) );
							character.divineBonusLevels2 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"divine_level_bonus",
									e ) );
							character.psionicBonusLevels2 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"psionic_level_bonus",
									e ) );
							character.spellcasterBonusLevels2 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"spell_level_bonus", e ) );
						}
						else if( CharacterClassNum == 3 )
						{
							character.arcaneBonusLevels3 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"arcane_level_bonus",
									e ) );
							character.divineBonusLevels3 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"divine_level_bonus",
									e ) );
							character.psionicBonusLevels3 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"psionic_level_bonus",
									e ) );
							character.spellcasterBonusLevels3 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"spell_level_bonus", e ) );
						}
						else
						{
							// Reached for slot 1, slot 4 and any number other than 2 or 3.
							character.arcaneBonusLevels4 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"arcane_level_bonus",
									e ) );
							character.divineBonusLevels4 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"divine_level_bonus",
									e ) );
							character.psionicBonusLevels4 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"psionic_level_bonus",
									e ) );
							character.spellcasterBonusLevels4 = NumberParser.parseIntOrZero( XmlUtil.getElementText(
									"spell_level_bonus", e ) );
						}
					}

					// This only applies at level 1 of the class
					
					if ( level == 1 )
					{
						// Act on hit dice value for this class.
						
						character.setHitDie( NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"hit_dice", e ) ),
												   CharacterClassNum );

						// Also act on any changes to total gold from this class

						character.setPsiLevel( NumberParser.parseIntOrZero( XmlUtil.getElementText(
								"starting_gold", e ) ) );

						// Also act on the class skills, skill base, feats and epic feats

						String tempString1 = XmlUtil.getElementText( "class_skills", e );
						int tempVal = NumberParser.parseIntOrZero( XmlUtil.getElementText( "skill_base", e ) );
						String tempString2 = XmlUtil.getElementText( "feats", e );
						String tempString3 = XmlUtil.getElementText( "epic_feat_list", e );

						String tempString4;

						// Missing lists become empty strings, so the setters below never receive
						// null.
						if( tempString1 == null )
							tempString1 = "";
						if( tempString2 == null )
							tempString2 = "";
						if( tempString3 == null )
							tempString3 = "";

						// Slot numbers other than 1 to 3 fall to the default branch. Slot 4, or
						// any out-of-range number, writes the fourth set of fields.
						switch( ( int ) CharacterClassNum )
						{
							case ( 1 ):
								character.setClassSkills1( tempString1 );
								character.setClassFeatures1( tempString2 );
								character.setClassNotes1( tempString3 );
								character.spellPoints1 = tempVal;
								tempString4 = XmlUtil.getElementText( "caster", e );
								// Only "yes", in any case, gives true. Any other text gives false.
								character.castsSpells1 = ( ( "yes".equalsIgnoreCase( tempString4 ) ) ?
														true : false );
								tempString4 = XmlUtil.getElementText( "psi_powers", e );
								character.spontaneous1 = ( ( "yes".equalsIgnoreCase( tempString4 ) ) ?
														 true : false );
	
								break;

							case ( 2 ):
								character.setClassFeatures2( tempString2 );
								character.setClassNotes2( tempString3 );
								character.setClassSkills2( tempString1 );
								character.spellPoints2 = tempVal;
								tempString4 = XmlUtil.getElementText( "caster", e );
								character.castsSpells2 = ( ( "yes".equalsIgnoreCase( tempString4 ) ) ?
													  true : false );
								tempString4 = XmlUtil.getElementText( "psi_powers", e );
								character.spontaneous2 = ( ( "yes".equalsIgnoreCase( tempString4 ) ) ?
														true : false );

								break;

							case ( 3 ):
								character.setClassFeatures3( tempString2 );
								character.setClassNotes3( tempString3 );
								character.setClassSkills3( tempString1 );
								character.spellPoints3 = tempVal;
								tempString4 = XmlUtil.getElementText( "caster", e );
								character.castsSpells3 = ( ( "yes".equalsIgnoreCase( tempString4 ) ) ?
													  true : false );
								tempString4 = XmlUtil.getElementText( "psi_powers", e );
								character.spontaneous3 = ( ( "yes".equalsIgnoreCase( tempString4 ) ) ?
														true : false );
								break;

							default:
								character.setClassFeatures4( tempString2 );
								character.setClassNotes4( tempString3 );
								character.setClassSkills4( tempString1 );
								character.spellPoints4 = tempVal;
								tempString4 = XmlUtil.getElementText( "caster", e );
								character.castsSpells4 = ( ( "yes".equalsIgnoreCase( tempString4 ) ) ?
													  true : false );
								tempString4 = XmlUtil.getElementText( "psi_powers", e );
								character.spontaneous4 = ( ( "yes".equalsIgnoreCase( tempString4 ) ) ?
													 true : false );
								break;
						}
					}

					// For the special abilities of the character, load the relevant & previous
					// class abilities up to the character's current index.

					if ( temp2String != null && temp2String.length() > 0 && level <= CharacterClassIndex )
					{
						// One call adds the specials of every level from the lowest up to
						// CharacterClassIndex, because each such level's element passes the test
						// above.
						CharacterItem abilityObject;
						String[] specialList = StringSplitter.split( temp2String, "," );

						for ( int j = 0; j < specialList.length; ++j )
						{
							// A bonus feat only raises the count of feats to choose; every other
							// special ability is added to the character's traits.

							if( specialList[ j ].equalsIgnoreCase( "Bonus feat" ) )
							{
								// Bonus feats above level 20 are counted as epic bonus feats.

								switch( CharacterClassNum )
								{
									// Bonus feats up to level 20 raise one counter per slot. Above
									// level 20 they raise a second counter for that slot.
									case ( 1 ):
										if( level <= 20 )
											( character.classBonusFeats1 )++;
										else
											( character.epicBonusFeats1 )++;
										break;
									case ( 2 ):
										if( level <= 20 )
											( character.classBonusFeats2 )++;
										else
											( character.epicBonusFeats2 )++;
										break;
									case ( 3 ):
										if( level <= 20 )
											( character.classBonusFeats3 )++;
										else
											( character.epicBonusFeats3 )++;
										break;
									case ( 4 ):
										if( level <= 20 )
											( character.classBonusFeats4 )++;
										else
											( character.epicBonusFeats4 )++;
										break;
									// A bonus feat for a slot number outside 1 to 4 is not
									// counted.
									default:
										break;
								}
							}
							else
							{
								// Sort key and name together form the lookup key into the ability
								// table. The category is empty when no entry matches.
								abilityObject = new CharacterItem();
								abilityObject.setNotes( "" );
								abilityObject.setSortKey( specialList[ j ] ); // identifies the particular ability known
								abilityObject.setName( CharacterClassString ); // identifies the character class that defines the ability above
								abilityObject.setCategory( lookupValue( abilityObject, CharacterAbilities ) );  // gets the matching entry from the ability table

								// The ability is added without checking whether the
								// character already has it.

								character.addAbility( abilityObject );
							}
						}
					}

					// Apply changes to attack and saves for the requested level, or the
					// level 20 values when the requested level is beyond 20

					if ( level == CharacterClassIndex || ( level == 20 && CharacterClassIndex > 20 ) )
					{
						// These values are added, not set, so attack and saves from every class
						// slot add up on the character. With CharacterClassIndex 23, the level 20
						// element's values are used here.
						character.baseAttack += base_attack_bonus;
						character.baseFort += fort_save;
						character.baseWill += will_save;
						character.baseReflex += ref_save;
					}
				} // end for each actual character class element node
			}
			catch( JaxenException jfe )
			{
				// Only compiling or evaluating the XPath can raise this. It is logged with the
				// path prefix and printed.
				Log.appendLog("CharacterClass: XPath xpath = new DOMXPath" + jfe.toString() + ": " +  jfe.getMessage() );

				StackTraceElement stackTrace[] = jfe.getStackTrace();
				String errorMessage = new String();

				for ( int i = 0; i < stackTrace.length; ++i )
					errorMessage += stackTrace[ i ].toString() + "\n";

				jfe.printStackTrace();
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}


    /**
     * Returns the category of the ability table entry whose sort key and
     * name match those of the passed object.
     * 
     * @param characterFeatSkill  CharacterItem object with filled in sort key and name
     * @param characterAbilities  A vector of the abilities from the ability table
     * @return String             The category of the matching entry, or an empty string
     */
    private static String lookupValue( CharacterItem characterFeatSkill, Vector characterAbilities )
    {
        // Linear scan: the first entry whose sort key and name both match, ignoring case, wins.
        for ( int i = 0; i < characterAbilities.size(); ++i )
        {
        		CharacterItem tempFeatSkill = ( CharacterItem )characterAbilities.elementAt( i );

                if ( tempFeatSkill.getSortKey().equalsIgnoreCase( characterFeatSkill.getSortKey() ) )
                    if ( tempFeatSkill.getName().equalsIgnoreCase( characterFeatSkill.getName() ) )
                        return tempFeatSkill.getCategory();
        }

        // Returned when nothing matches, including when the table is empty.
        return "";
    }
}
