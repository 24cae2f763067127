/*
 * Runs a jump check in a Swing window and keeps its inputs in the character that mainWindow
 * reports as current. buildUI places every component by hand, wires the listeners and restores the
 * stored values with loadState. Key releases in the distance, DC and speed fields write to the
 * character. Distance edits and jump-option changes recompute the DC through applyJumpModifiers,
 * which reads jumpDistance, so the distance must be stored first. The Roll button calls calculate,
 * which adds speed, skill, run-feat and d20 values into an HTML breakdown, shows it and saves it
 * as jumpResult.
 */
package zalrodex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.BorderUIResource;

import net.roydesign.mac.MRJAdapter;

/**
 * Window that rolls jump checks for the current character.
 */

    public final class JumpCalculator extends BaseFrame implements KeyListener
    {
        StyledButton rollButton = new StyledButton();
        PlatformCheckBox runFeatBox = new PlatformCheckBox();
        PlatformCheckBox runningStartBox = new PlatformCheckBox();
        HeaderLabel dcLabel = new HeaderLabel();
        HeaderLabel distanceLabel = new HeaderLabel();
        HeaderLabel resultLabel = new HeaderLabel();
        HeaderLabel skillModLabel = new HeaderLabel();
        HeaderLabel speedLabel = new HeaderLabel();
        SchoolRadioButton highJumpBox = new SchoolRadioButton();
        SchoolRadioButton longJumpBox = new SchoolRadioButton();
        /**
         * DC to beat; applyJumpModifiers writes it and calculate reads it, and an empty field
         * means no pass/fail line.
         */
        NumericTextField dcField = new NumericTextField();
        NumericTextField distanceField = new NumericTextField();
        /**
         * Filled by updateSkillMod from the character's Jump skill total, floored to an integer.
         */
        CounterField skillModField = new CounterField();
        NumericTextField speedField = new NumericTextField();
        /**
         * Makes the menu-bar size adjustment in addNotify happen only once, because addNotify can
         * run again if the frame is disposed and shown again.
         */
        private boolean initialized;

        /**
         * The character is fetched again on each call and never cached, so every handler acts on
         * whichever character is current at that moment.
         */
        MainWindow mainWindow;

        //Construct the frame
        public JumpCalculator(MainWindow parent)
        {
            initialized = false;
            mainWindow = parent;
            try 
            {
                // Any exception from buildUI is printed and the constructor still returns.
                buildUI();
            } 
            catch (Exception e) 
            { 
                e.printStackTrace(); 
            }
        }


    /**
     * Adds the height of the menu bar, if any, to the size of the calculator
     * and moves the components down by it, once.
     */

    public void addNotify()
    {
        // The superclass call comes first so the frame is displayable before its size is read and
        // changed.
        super.addNotify();
        if (!initialized)
        {
            JMenuBar jh;
            if (this.getJMenuBar() != null)
            {
                jh = getJMenuBar();
                // Example: a menu bar with a preferred height of 22 turns the 259x292 frame into
                // 259x314 and moves each default-layer component 22 pixels down.
                int h = jh.getPreferredSize().height;
                Dimension d = getSize();
                d.height += h;
                setSize(d);
                Component c[] =
                    getLayeredPane().getComponentsInLayer(JLayeredPane.DEFAULT_LAYER.intValue());
                for (int i = 0; i < c.length; i++)
                {
                    Point p = c[i].getLocation();
                    p.move(p.x, p.y + h);
                    c[i].setLocation(p);
                }
            }
            // Set even when there is no menu bar, so the check is made only on the first
            // addNotify.
            initialized = true;
        }

    }
        /**
 		* Applies the multipliers to the distance: high jump x4,
 		* no running start x2. The result becomes the DC.
 		*/
        
    private void applyJumpModifiers()
    {
        CharacterData thisC = mainWindow.getCurrentCharacter();
        // The distance is read from the current character, not from distanceField, so callers must
        // store the field into jumpDistance first.
        int dist = thisC.jumpDistance;
        // A zero distance leaves dcField and jumpDc untouched.
        if (dist == 0)
            return;   // no point continuing...

        // Example: distance 10 as a high jump with no running start gives 10*4 = 40, then 40*2 =
        // 80, so the DC is 80; a long jump with a running start keeps the DC at 10.
        if (highJumpBox.isSelected())
        {            dist = dist * 4;
        }
        if (!runningStartBox.isSelected())
        {
            dist = dist * 2;
        }
        // The derived DC goes to both the field and the character, which replaces any DC typed by
        // hand before.
        dcField.setText(dist + "");
        thisC.jumpDc = dist;
    }

        /**
         * Empty or non-numeric text such as "12a" gives 0, and a distance of 0 makes
         * applyJumpModifiers return early.
         */
        private int parseDistance()
        {
            String text = distanceField.getText();
            int result = 0;
            if (text.length() > 0)
            {
                try 
                { 
                    result = Integer.parseInt(text); 
                } 
                catch (Exception e) 
                { 
                    result = 0; 
                }
            }
            return result;
        }

        /**
         * Returns the HTML that calculate or setResult last put on the label.
         */
        public String getResult()
        {
            return resultLabel.getText();
        }

        private boolean isLongJump()
        {
            return longJumpBox.isSelected();
        }

        private boolean isRunningStart()
        {
            return runningStartBox.isSelected();
        }

        /**
         * An empty field is reported as "30", so keyReleased stores that speed while the field
         * itself stays empty.
         */
        private String getSpeedText()
        {
            String text = speedField.getText();
            if (text.length() > 0)
            {
                return text;
            }
            else
            {
                return "30";
            }
        }

        /**
         * With an empty speed field the method does nothing: there is no roll, the label is
         * unchanged and jumpResult keeps its old value.
         */
        public void calculate()
        {
            CharacterData thisC = mainWindow.getCurrentCharacter();
            int skillMod = 0;           // final skill mod
            boolean checkDC = false;
            int resultJump = 0;         // DC to beat
            boolean isRunning = runningStartBox.isSelected();
            String skillModReport = "";
            String plusSign = "";
			String hasRun = "";
            String speedDetail = "";
            String hasCapDetail = "";
            int finalTotal = 0;

            // inputDC first holds the speed text and is reused for the DC text further down.
            String inputDC = speedField.getText();
            if (inputDC.length() != 0)
			{
                int speed = Integer.parseInt(inputDC);
                String temp = skillModField.getText();
                if (temp.length() != 0)
                {
                    skillMod = Integer.parseInt(temp);
                    // Only positive values get a "+"; a negative value already shows its "-" and
                    // zero shows as "0".
                    if (skillMod > 0) //now we know we have a skillMod
                    {
                        plusSign = "+";
                    }
                    skillModReport = "<tr><td align='left'>Skill Modifier:<td align='right'>" +
                                    plusSign + skillMod + "</tr>";
                    // Cleared so the speed line does not inherit the skill line's sign.
                    plusSign = "";// reset this
                }
                // From here on speed is the difference from 30 ft.
                speed -= 30;
                // +4 per full 10 ft. above 30, -6 per full 10 ft. below
                int speedModifier = 0;
                if (speed != 0)
					{
                    if (speed > 0)
                    {
                        // Integer division truncates toward zero: speed 45 gives 15/10*4 = +4,
                        // speed 20 gives -10/10*6 = -6, and speed 25 gives -5/10 = 0, so no
                        // modifier.
                        speedModifier = speed / 10 * 4;
                    }
                    else
                    {
                        speedModifier = speed / 10 * 6;
                    }
                }
                if (speedModifier > 0)
                    plusSign = "+";
                
				speedDetail = "<tr><td align='left'>Speed Modifier:<td align='right'>" +
                                plusSign + speedModifier +
                                "</tr>";
                // The speed line is always in the breakdown, even when its modifier is 0.
                finalTotal += speedModifier;
                inputDC = dcField.getText();
                // An empty DC field leaves checkDC false and resultJump at 0.
                if (inputDC.length() != 0)
                {
                    resultJump = Integer.parseInt(inputDC);
                    checkDC = true;
                }
                int die = DiceSounds.rollD20(0);
                DiceSounds.playRollResult(die);
                finalTotal += die; // roll
                finalTotal += skillMod;
				// The bonus depends on the box state at roll time; onRunningStartChanged clears
				// the box whenever the running start is off.
				if (runFeatBox.isSelected())
				{
					finalTotal += 4;
					hasRun = "<tr><td align='left'>Run Feat:<td align='right'>+4</tr>";
				}
                // Worked example: speed 40 (+4), skill 5, roll 12 and run feat (+4) give 25, which
                // succeeds against DC 20. pass is computed every time but shown only when a DC was
                // entered.
                String pass = (finalTotal >= resultJump) ? "Succeeded!" : "Failed!";
                // The two HTML strings differ only in whether the pass/fail text appears below the
                // table.
                if (checkDC)
                {
                    hasCapDetail = "<html><center><table>" + hasRun + speedDetail + skillModReport +
                    			   "<tr><td align='left'>Roll<td align='right'>" + die +
                    			   "</tr><tr align='center'><td align='left'><b><font='+1'>Total</b><td align='right'><b><font='+1'>" +
                    			   finalTotal + "</b></tr></table><font='+1'><b>" + pass + "</b></font></center></html>";
                    resultLabel.setText(hasCapDetail);
                }
                else
                {
                    hasCapDetail = "<html><center><table>" +  hasRun + speedDetail + skillModReport +
                    			   "<tr><td align='left'>Roll<td align='right'>" + die +
                    			   "</tr><tr align='center'><td align='left'><b><font='+1'>Total</b><td align='right'><b><font='+1'>" +
                    			   finalTotal + "</b></tr></table><font='+1'></font></center></html>";
                    resultLabel.setText(hasCapDetail);
                }
                // The rendered breakdown is also kept in the character's jumpResult.
                thisC.jumpResult = hasCapDetail;
            }
        }
           
		   /**
		    * Called from the run-feat action listener; it only stores the flag, because
		    * applyJumpModifiers does not use the run feat.
		    */
		   void updateRunFeat()
		   {
			   CharacterData thisC = mainWindow.getCurrentCharacter();        
			   thisC.jumpRunFeat = runFeatBox.isSelected();
		   }

    /**
     * Responds to changes in the running start checkbox.
     *
     * Without a running start the run feat is cleared and disabled.
     */

    public void onRunningStartChanged()
	{
        // A button's ChangeListener also fires on rollover, press and arm changes, so this can run
        // several times per click; each write here gives the same result when repeated.
        CharacterData thisC = mainWindow.getCurrentCharacter();
        // The run feat is cleared before it is disabled, and jumpRunFeat is written afterwards, so the
        // stored flag never stays true without a running start.
        if(!runningStartBox.isSelected())
            runFeatBox.setSelected(false);
        runFeatBox.setEnabled(runningStartBox.isSelected());
        thisC.jumpRunFeat = runFeatBox.isSelected();
        // applyJumpModifiers reads the checkbox itself, so it does not depend on jumpRunningStart
        // having been written first.
        applyJumpModifiers();
        thisC.jumpRunningStart = isRunningStart();
    }

    /**
     * Cleans things up when one switches to a high jump from a long jump.
     */

    public void onHighJumpChanged()
    {
        // In the radio group, choosing one jump type deselects the other, so both handlers can run
        // for one click; each stores longJump from the long-jump radio, so they agree.
        CharacterData thisC = mainWindow.getCurrentCharacter();
        applyJumpModifiers();
        thisC.longJump = isLongJump();
    }

        /**
         * Cleans things up when one switches to a long jump from a high jump.
         */

        public void onLongJumpChanged()
        {
            CharacterData thisC = mainWindow.getCurrentCharacter();
            applyJumpModifiers();
            thisC.longJump = isLongJump();
        }

		/**
		 * Enter moves focus to the frame itself, off the text field.
		 */
		void handleKeyPressed(KeyEvent evt)
		{
			int key = evt.getKeyCode();
			if(key == KeyEvent.VK_ENTER)
				requestFocus();
		}
			
	// The key filter is created but never registered.
	{
		new KeyAdapter()
		{
				public void keyPressed(KeyEvent ke)
				{
					handleKeyPressed(ke);
				}
				
				public void keyTyped(KeyEvent ke)
				{
					filterDigits(ke);
				}
		};
	}
		
		/**
		 * Any typed character outside '0' to '9' is consumed except backspace, so a minus sign or
		 * a decimal point would be blocked as well.
		 */
		static void filterDigits(KeyEvent evt)
			{
				char c = evt.getKeyChar();
				if(c < '0' || c > '9')
			{
				if(c != KeyEvent.VK_BACK_SPACE)
					evt.consume();
		}
          }
		/**
		 * Makes the long-jump and high-jump radios mutually exclusive; the buttons join it at the
		 * end of buildUI.
		 */
		ButtonGroup jumpGroup = new ButtonGroup();
        //Component initialization
        private void buildUI() throws Exception  
                {
					// The window's own menu bar is created only when MRJAdapter reports a version
					// other than -1, and it is registered in mainWindow's attachedPanels.
					if(MRJAdapter.mrjVersion != -1)
					{
						MainMenuBar2 mb = new MainMenuBar2(mainWindow, this);	
						setJMenuBar(mb);
						mainWindow.attachedPanels.addElement(mb);
					}
                    this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
                    speedField.setVisible(true);
                    speedField.setSize(new Dimension(40, 20));
                    speedField.setHorizontalAlignment(SwingConstants.CENTER);
                    speedField.setLocation(new Point(10, 15));
                    speedLabel.setSize(new Dimension(42, 20));
                    speedLabel.setLocation(new Point(60, 15));
                    speedLabel.setVisible(true);
                    speedLabel.setText("Speed");
                    speedLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    distanceLabel.setSize(new Dimension(79, 20));
                    distanceLabel.setLocation(new Point(60, 42));
                    distanceLabel.setVisible(true);
                    distanceLabel.setText("Distance (ft.)");
                    distanceLabel.setHorizontalAlignment(SwingConstants.LEFT);
                runningStartBox.setVisible(true);
                runningStartBox.setSize(new Dimension(94, 20));
                runningStartBox.setText("Running Start");
                // With a null layout, whichever of setSize, setBounds and setLocation runs last
                // wins: this box ends up 119x20 at (148,70).
                runningStartBox.setBounds(new Rectangle(148, 70, 119, 20));
                runningStartBox.setHorizontalAlignment(SwingConstants.CENTER);
                runningStartBox.setLocation(new Point(148, 70));
                dcField.setVisible(true);
                dcField.setSize(new Dimension(40, 20));
                dcField.setHorizontalAlignment(SwingConstants.CENTER);
                dcField.setLocation(new Point(10, 70));
                dcLabel.setSize(new Dimension(32, 20));
                dcLabel.setLocation(new Point(60, 70));
                dcLabel.setVisible(true);
                dcLabel.setText("DC");
                dcLabel.setHorizontalAlignment(SwingConstants.LEFT);
                rollButton.setVisible(true);
                rollButton.setSize(new Dimension(57, 26));
                // The three calls leave the button at 57x21 with its top-left at (10,174).
                rollButton.setBounds(new Rectangle(10, 179, 57, 21));
                rollButton.setText("Roll");
                rollButton.setLocation(new Point(10, 174));
                    distanceField.setVisible(true);
                    distanceField.setSize(new Dimension(40, 20));
                    distanceField.setHorizontalAlignment(SwingConstants.CENTER);
                    distanceField.setLocation(new Point(10, 42));
                    runFeatBox.setVisible(true);
                    runFeatBox.setSize(new Dimension(73, 18));
                    runFeatBox.setText("Run Feat");
                    runFeatBox.setBounds(new Rectangle(174, 93, 95, 18));
                    runFeatBox.setLocation(new Point(174, 93));
					runFeatBox.addActionListener(new ActionListener()
						  {
							  public void actionPerformed(ActionEvent ae)
							  {
								  updateRunFeat();
							  }
						  });
                    longJumpBox.setVisible(true);
                    longJumpBox.setSize(new Dimension(86, 17));
                    longJumpBox.setText("Long Jump");
                    longJumpBox.setLocation(new Point(155, 17));
                    highJumpBox.setVisible(true);
                    highJumpBox.setSize(new Dimension(83, 18));
                    highJumpBox.setText("High Jump");
                    highJumpBox.setBounds(new Rectangle(155, 43, 109, 18));
                    highJumpBox.setLocation(new Point(155, 43));
                skillModField.setVisible(true);
                skillModField.setSize(new Dimension(40, 20));
                skillModField.setHorizontalAlignment(SwingConstants.CENTER);
                skillModField.setLocation(new Point(10, 100));
                skillModLabel.setSize(new Dimension(100, 20));
                skillModLabel.setLocation(new Point(60, 100));
                skillModLabel.setVisible(true);
                skillModLabel.setText("Skill + Str Mod");
                skillModLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    resultLabel.setOpaque(true);
                    resultLabel.setSize(new Dimension(161, 129));
                    resultLabel.setBorder(new BorderUIResource.EtchedBorderUIResource(EtchedBorder.LOWERED, Color.white, new Color(142, 142, 142)));
                    resultLabel.setLocation(new Point(80, 127));
                    resultLabel.setVisible(true);
                    resultLabel.setForeground(Color.black);
                    resultLabel.setHorizontalTextPosition(SwingConstants.CENTER);
                    resultLabel.setBackground(new Color(128, 186, 255));
                    resultLabel.setHorizontalAlignment(SwingConstants.CENTER);
                    resultLabel.setFont(new java.awt.Font("Arial", 0, 12));
                    this.setLocation(new Point(281, 80));
                    this.getContentPane().setLayout(null);
                    this.setTitle("Jump Calculator");
                    this.getContentPane().add(speedField, null);
                    this.getContentPane().add(speedLabel, null);
                    this.getContentPane().add(distanceLabel, null);
                    this.getContentPane().add(runningStartBox, null);
                    this.getContentPane().add(dcField, null);
                this.getContentPane().add(dcLabel, null);
                this.getContentPane().add(rollButton, null);
                    this.getContentPane().add(distanceField, null);
                this.getContentPane().add(runFeatBox, null);
                    this.getContentPane().add(longJumpBox, null);
                    this.getContentPane().add(highJumpBox, null);
                this.getContentPane().add(skillModField, null);
                this.getContentPane().add(skillModLabel, null);
                this.getContentPane().add(resultLabel, null);
                // Selected before its change listener is attached, so this default fires no
                // handler; loadState later applies the stored value.
                runningStartBox.setSelected(true);
                    this.setSize(new Dimension(259, 292));
				// The frame serves as the key listener for the speed, DC and distance fields, and
				// keyReleased tells them apart by event source.
				speedField.addKeyListener(this);
			    runningStartBox.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent ce)
					{
						onRunningStartChanged();
					}
				});
				    dcField.addKeyListener(this);
					 rollButton.addActionListener(new ActionListener()
						  {
							  public void actionPerformed(ActionEvent ae)
							  {
								  calculate();
							  }
						  });
					  distanceField.addKeyListener(this);
				longJumpBox.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent ce)
					{
						onLongJumpChanged();
					}
				});
				highJumpBox.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent ce)
					{
						onHighJumpChanged();
					}
				});
			setResizable(false);
        	// Runs after the listeners are attached, so restored values that change a button's
        	// state fire the handlers, which write back to the character and can recompute the DC.
        	// The radios join jumpGroup only afterwards; setJumpType selects just one, so the
        	// group starts with that selection.
        	loadState();
        // Keeps the character's record of this window's visibility and position up to date as the
        // frame is shown, hidden or moved.
        addComponentListener(new ComponentAdapter()
        {
        	public void componentHidden(ComponentEvent ce)
        	{
        		onHidden();
        	}
        	public void componentMoved(ComponentEvent ce)
        	{
        		onMoved();
        	}
        	public void componentShown(ComponentEvent ce)
        	{
        		onShown();
        	}
        });
        jumpGroup.add(longJumpBox);
        jumpGroup.add(highJumpBox);
        updateSkillMod();
        // Runs after setLocation(281, 80) above, so the frame starts at the origin.
        setLocation(0,0);
    }

    public void keyPressed(KeyEvent ke)
		{}

    /**
     * Key release is used because by then the field text already includes the keystroke.
     */
    public void keyReleased(KeyEvent ke)
		{
		CharacterData thisC = mainWindow.getCurrentCharacter();
		if (ke.getSource() == distanceField)
		{
			// This must come before applyJumpModifiers, which reads the distance from
			// jumpDistance. The DC stored on the next line is then replaced whenever the distance
			// is non-zero.
			thisC.jumpDistance = parseDistance(); 
            thisC.jumpDc = NumberParser.parseIntOrZero(dcField.getText());          
            applyJumpModifiers();
		}
		else if (ke.getSource() == dcField)
		{ 
          	// A DC typed here is only stored; the next distance edit or jump-option change
          	// replaces it with the derived value.
          	thisC.jumpDc = NumberParser.parseIntOrZero(dcField.getText());
		}
		else if(ke.getSource() == speedField)
			thisC.speed = getSpeedText();
    }

	public void keyTyped(KeyEvent ke)
		{
		}
		/**
		 * Text fields are restored first, so handlers fired by the buttons see them. The run feat
		 * is restored before the running start, so onRunningStartChanged can clear it when there
		 * is no running start.
		 */
		void loadState()
		{
			CharacterData thisC = mainWindow.getCurrentCharacter();
			setSpeed(thisC.speed);
			setDistance(thisC.jumpDistance);
			setDc(thisC.jumpDc);
			runFeatBox.setSelected(thisC.jumpRunFeat);
			setJumpType(thisC.longJump);
			setRunningStart(thisC.jumpRunningStart);
		}
    public void setDc(int dcString)
		{
				dcField.setText(dcString + "");
		}
    public void setDistance(int num)
		{
			distanceField.setText(num + "");
		}
    public void setResult(String result)
		{
		resultLabel.setText(result);
 		}
    /**
     * true selects long jump and false selects high jump, so one of the two is always selected
     * afterwards.
     */
    public void setJumpType(boolean flag)
		{
		if(flag == true)
			longJumpBox.setSelected(true);
		else
			highJumpBox.setSelected(true);
		}
    public void setRunFeat(boolean flag)
		{
			runFeatBox.setSelected(flag);
		}
    public void setRunningStart(boolean flag)
		{
			runningStartBox.setSelected(flag);
		}
    /**
     * Looks for a skill named "Jump", ignoring case; if several match the last one wins, and if
     * none match the field keeps its text. The value is then floored, so 7.5 becomes 7 and -2.5
     * becomes -3.
     */
    public void updateSkillMod()
		{
		CharacterData thisC = mainWindow.getCurrentCharacter();
        Vector psiPowers = thisC.skills;
					
		for(int i = 0; i < psiPowers.size(); i++)
			{
			Skill s = (Skill) psiPowers.elementAt(i);
			if(s.name.equalsIgnoreCase("Jump"))
				skillModField.setText(s.computeTotal(thisC) + "");	
			}
		double mod = 0;
		mod = NumberParser.parseDoubleOrZero(skillModField.getText());
		int intmod = (int) Math.floor(mod);
		skillModField.setText(intmod + "");
		}
    /**
     * Puts the stored speed text in as it is, including an empty string.
     */
    public void setSpeed(String mph)
		{
		   speedField.setText(mph);
		}
        /**
 		* Keep the visibility and position of this window in the current character.
	*/
	void onHidden()
		{
		CharacterData thisC = mainWindow.getCurrentCharacter();
		thisC.frame5Visible = false;
		}
    void onMoved()
		{
		CharacterData thisC = mainWindow.getCurrentCharacter();
		// Written on every move event, so the character always holds the frame's latest position.
		thisC.frame5X = getX();
		thisC.frame5Y = getY();
		}
	void onShown()
		{
		CharacterData thisC = mainWindow.getCurrentCharacter();
		thisC.frame5Visible = true;
		}
    }
