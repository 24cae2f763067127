/*
 * Edits a character's notes as a tree, where each node holds a TextPair of title and body shown in
 * the title field and the note area. The root node and tree model come from the current character
 * at construction, so every edit changes that character's data in place. Each key release copies
 * the edited text into the selected node's pair. A selection change saves the outgoing node before
 * loading the new one. Showing, hiding, moving and resizing the window are recorded in the
 * character's frame8 fields.
 */
package zalrodex;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import net.roydesign.mac.MRJAdapter;

public final class
NotesFrame extends BaseFrame implements TreeSelectionListener, KeyListener
{
				JPanel						leftPanel = new JPanel();
				StyledButton							newNoteButton = new StyledButton();
				StyledButton							newSubnoteButton = new StyledButton();
				FormattedTextArea						noteArea = new FormattedTextArea();
				/**
				 * The constructor creates one JTree here and buildUi later replaces it with a tree
				 * on the character's root. Only that second tree gets the selection listener and
				 * is placed in the scroll pane.
				 */
				JTree						noteTree;
				/**
				 * Taken from the character rather than built here, so structural changes made
				 * through it go straight into the character's note tree.
				 */
				DefaultTreeModel			treeModel;
				ScrollPanel					noteScroll = new ScrollPanel();
				ScrollPanel					treeScroll = new ScrollPanel();
				StyledButton							deleteButton = new StyledButton();
				FocusSelectField					titleField = new FocusSelectField();
				JLabel						noteLabel = new JLabel();
				JLabel						titleLabel = new JLabel();
				/**
				 * The node whose text the editors currently show. valueChanged writes the editor
				 * text back into it before switching, and sets it to null when the selection is
				 * cleared.
				 */
				DefaultMutableTreeNode		selectedNode = null;
				DefaultMutableTreeNode		rootNode;
				DefaultTreeCellRenderer		treeRenderer = new DefaultTreeCellRenderer();
				GridBagLayout				contentLayout = new GridBagLayout();
				GridBagLayout				panelLayout = new GridBagLayout();
				MainWindow campaign;




	public
	NotesFrame(MainWindow campaignWindow) throws HeadlessException
	{
		super();

		campaign = campaignWindow;

		CharacterData ch = campaign.getCurrentCharacter();

		noteTree = new JTree();
		rootNode = ch.notesTree;
		treeModel = ch.notesModel;

		// A failure while building the UI is printed and swallowed, so the frame is still
		// constructed, possibly with a partial layout.
		try
		{
			buildUi();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}




	/**
	 * Blanks and disables both editors, so no text can be typed while no node is selected.
	 */
	private void
	clearEditors()
	{
		titleField.setText("");
		titleField.setEnabled(false);

		noteArea.setText("");
		noteArea.setEnabled(false);
	}




	final void
	deleteNote()
	{
		DefaultMutableTreeNode selected = (DefaultMutableTreeNode)noteTree.getLastSelectedPathComponent();

		// Nothing selected, or the root selected (the only node without a parent), leaves the tree
		// untouched, so the root itself can never be deleted.
		if (selected == null || selected.getParent() == null)
			return;

		int choice = JOptionPane.showConfirmDialog(
			null,
			"Delete this note and any subnotes?",
			"Delete?",
			JOptionPane.YES_NO_CANCEL_OPTION);

		// Only YES removes the note. NO, CANCEL or closing the dialog keep it.
		// removeNodeFromParent detaches the whole subtree and notifies the tree through the model.
		if (choice == JOptionPane.YES_OPTION)
			treeModel.removeNodeFromParent(selected);
	}




	private void
	buildUi() throws Exception
	{
		// The per-window menu bar is added only when MRJAdapter reports a version other than -1.
		// When it is added, it is also registered in campaign.attachedPanels.
		if (MRJAdapter.mrjVersion != -1.0F)
		{
			MainMenuBar2 menuBar = new MainMenuBar2(campaign, this);
			this.setJMenuBar(menuBar);
			campaign.attachedPanels.addElement(menuBar);
		}

		getContentPane().setLayout(contentLayout);
		this.setTitle("Campaign Log/Notes");
		this.setSize(new Dimension(768, 568));
		this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
		this.addComponentListener(new ComponentAdapter()
		{
			public final void
			componentHidden(ComponentEvent e)
			{
				onHidden();
			}

			public final void
			componentMoved(ComponentEvent e)
			{
				onMoved();
			}

			public final void
			componentResized(ComponentEvent e)
			{
				JFrame frame = (JFrame)e.getSource();

				// Enforces a minimum of 596 by 368 while keeping any dimension already large
				// enough: 500 by 400 becomes 596 by 400, and 500 by 300 becomes 596 by 368. The
				// corrective setSize raises a further resize event, which then passes these
				// checks. onResized stores whatever bounds the frame has at that point.
				if (frame.getWidth() < 596 && frame.getHeight() < 368)
					frame.setSize(596, 368);
				else if (frame.getWidth() < 596)
					frame.setSize(596, NotesFrame.this.getSize().height);
				else if (frame.getHeight() < 368)
					frame.setSize(NotesFrame.this.getSize().width, 368);

				onResized();
			}

			public final void
			componentShown(ComponentEvent e)
			{
				onShown();
			}
		});

		// The same image serves for open, closed and leaf nodes, so branches and leaves look
		// alike. getResource resolves the path relative to this class's package.
		treeRenderer.setOpenIcon  (new ImageIcon(getClass().getResource("images/note.jpg")));
		treeRenderer.setClosedIcon(new ImageIcon(getClass().getResource("images/note.jpg")));
		treeRenderer.setLeafIcon  (new ImageIcon(getClass().getResource("images/note.jpg")));

		// Both editors start empty and disabled until a node is selected or created.
		noteArea.setEnabled(false);
		noteArea.setText("");
		// Both editors report key releases to this frame, which is how typed text reaches the
		// selected node.
		noteArea.addKeyListener(this);

		newNoteButton.setMinimumSize(new Dimension(75, 21));
		newNoteButton.setText("New Note");
		newNoteButton.addActionListener(new OwnerActionListener6(this));

		newSubnoteButton.setMinimumSize(new Dimension(81, 21));
		newSubnoteButton.setMargin(new Insets(3, 8, 3, 8));
		newSubnoteButton.setText("New Subnote");
		newSubnoteButton.addActionListener(new BTActionListener(this));

		deleteButton.setMaximumSize(new Dimension(78, 29));
		deleteButton.setMinimumSize(new Dimension(78, 21));
		deleteButton.setPreferredSize(new Dimension(78, 29));
		deleteButton.setText("Delete");
		deleteButton.addActionListener(new BTAListener(this));

		titleField.setEnabled(false);
		titleField.setText("");
		titleField.addKeyListener(this);

		noteLabel.setText("Note:");
		titleLabel.setText("Title:");

		noteTree.setFont(new java.awt.Font("Times", 0, 12));

		leftPanel.setLayout(panelLayout);
		leftPanel.setMinimumSize(new Dimension(260, 200));
		leftPanel.setPreferredSize(new Dimension(260, 413));

		treeScroll.setMinimumSize(new Dimension(260, 200));
		treeScroll.setPreferredSize(new Dimension(260, 384));

		noteScroll.setMinimumSize(new Dimension(300, 200));
		noteScroll.setPreferredSize(new Dimension(400, 200));

		// Right side of the content grid: title label in row 0, title field in row 1, note label
		// in row 2 and note pane in row 3, all in column 1 and spanning two columns. leftPanel
		// fills column 0 across all four rows. Only the note pane and leftPanel carry vertical
		// weight, so they absorb changes in height.
		getContentPane().add(titleField, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 8), 0, 0));
		getContentPane().add(titleLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 0, 0));
		getContentPane().add(noteLabel, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 0, 0));
		getContentPane().add(noteScroll, new GridBagConstraints(1, 3, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 16, 8), 0, 0));
		getContentPane().add(leftPanel, new GridBagConstraints(0, 0, 1, 4, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 8, 8, 12), 0, 0));

		noteScroll.getViewport().add(noteArea, null);

		// Built on the character's root and given the character's model, so it displays the shared
		// notes. Single selection keeps getLastSelectedPathComponent meaning the one selected
		// node.
		noteTree = new JTree(rootNode);
		noteTree.setModel(treeModel);
		noteTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		noteTree.addTreeSelectionListener(this);

		// The tree sits on top across three columns. Below it, Delete is at the left in column 0.
		// The middle column takes all spare width, so New Subnote and New Note stay pushed to the
		// right.
		leftPanel.add(treeScroll, new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 8, 0), 0, 0));
		leftPanel.add(deleteButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		leftPanel.add(newNoteButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 8, 0, 0), 0, 0));
		leftPanel.add(newSubnoteButton, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		noteTree.setFont(new java.awt.Font("Times", 0, 12));
		noteTree.setCellRenderer(treeRenderer);
		treeScroll.getViewport().add(noteTree, null);

		LayoutHelper.center(this);
	}




	public final void
	keyPressed(KeyEvent e)
	{
	}




	public final void
	keyReleased(KeyEvent e)
	{
		// Runs on every key release, so the node's pair always holds the latest text. With no
		// selection, the keystroke is ignored.
		DefaultMutableTreeNode selected = (DefaultMutableTreeNode)noteTree.getLastSelectedPathComponent();

		if (selected == null)
			return;

		TextPair TextPair = (TextPair)selected.getUserObject();

		if (e.getSource() == titleField)
		{
			TextPair.setFirst(titleField.getText());
			// Tells the tree to redraw this node's row after its title text changes.
			treeModel.nodeChanged(selected);
			return;
		}

		if (e.getSource() == noteArea)
		{
			TextPair.setSecond(noteArea.getText());
			return;
		}
	}


	public final void
	keyTyped(KeyEvent e)
	{
	}




	final void
	addNote()
	{
		DefaultMutableTreeNode selected = (DefaultMutableTreeNode)noteTree.getLastSelectedPathComponent();
		DefaultMutableTreeNode parent;

		// a new note is a sibling of the selection, or top-level if nothing is selected
		if (selected == null || (parent = (DefaultMutableTreeNode)selected.getParent()) == null)
			parent = rootNode;

		// Only reached when the character has no root node; in that case nothing is added.
		if (parent == null)
			return;

		TextPair TextPair = new TextPair("Untitled Note");
		DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(TextPair);
		parent.add(newChild);

		// DefaultMutableTreeNode.add fires no model event, so updateUI makes the tree pick up the
		// new node before it is selected.
		noteTree.updateUI();
		// Selecting the new node fires valueChanged, which saves the previously shown node's text
		// and makes the new node current. Focus then moves to the title field so the new note can
		// be renamed at once.
		noteTree.setSelectionPath(new TreePath(newChild.getPath()));

		showNote(TextPair);
		titleField.requestFocus();
	}




	final void
	addSubnote()
	{
		DefaultMutableTreeNode selected = (DefaultMutableTreeNode)noteTree.getLastSelectedPathComponent();

		// The new subnote goes under the selected node, or directly under the root when nothing is
		// selected. Unlike addNote, a selected root receives the child itself.
		if (selected == null)
			selected = rootNode;

		if (selected == null)
			return;

		TextPair TextPair = new TextPair("Untitled Note");
		DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(TextPair);
		selected.add(newChild);

		noteTree.updateUI();
		noteTree.setSelectionPath(new TreePath(newChild.getPath()));

		showNote(TextPair);
		titleField.requestFocus();
	}




	private void
	showNote(TextPair TextPair)
	{
		titleField.setText(TextPair.getFirst());
		titleField.setEnabled(true);

		noteArea.setText(TextPair.getSecond());
		// Moves the caret to the start so a long note opens at its top rather than its end.
		noteArea.setCaretPosition(0);
		noteArea.setEnabled(true);
	}




	private void
	saveNode(DefaultMutableTreeNode node)
	{
		// A null node, as after a cleared selection, is skipped. Otherwise both editors are copied
		// into the node's pair, which is why valueChanged must call this before showNote refills
		// the editors. In the other order, the outgoing node would receive the incoming node's
		// text.
		if (node == null)
			return;

		TextPair TextPair = (TextPair)node.getUserObject();
		TextPair.setFirst(titleField.getText());
		TextPair.setSecond(noteArea.getText());
	}




	/**
	 * These four handlers store visibility, position and size in the character's frame8 fields, so
	 * the window's state travels with the character data.
	 */
	final void onHidden()
	{
		CharacterData ch = campaign.getCurrentCharacter();
		ch.frame8Visible = false;
	}




	final void onMoved()
	{
		CharacterData ch = campaign.getCurrentCharacter();
		ch.frame8X = (int)this.getLocation().getX();
		ch.frame8Y = (int)this.getLocation().getY();
	}




	final void onResized()
	{
		CharacterData ch = campaign.getCurrentCharacter();
		ch.frame8Width = (int)this.getBounds().getWidth();
		ch.frame8Height = (int)this.getBounds().getHeight();
	}


        final void onShown()
	{
		CharacterData ch = campaign.getCurrentCharacter();
		ch.frame8Visible = true;

	}



	public final void
	valueChanged(TreeSelectionEvent evt)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)noteTree.getLastSelectedPathComponent();

		// A cleared selection blanks the editors and forgets selectedNode, so the next selection
		// has no node into which to save the blank fields.
		if (node == null)
		{
			clearEditors();
			selectedNode = null;
			return;
		}

		// Save first, then show, then reassign: selectedNode must still name the outgoing node
		// when saveNode runs.
		saveNode(selectedNode);
		showNote((TextPair)node.getUserObject());
		selectedNode = node;
	}
}
