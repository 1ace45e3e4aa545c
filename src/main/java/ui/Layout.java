/*
 * Builds the main Swing window of a relational calculus tool and handles its events. The query
 * area takes tuple relational calculus text, and the toolbar's symbol buttons insert operators at
 * the caret. Translate hands that text to Parser and shows the returned SQL in a second area, and
 * Run sends whatever that SQL area holds to the stored Database and fills the result table. A
 * Database comes in only through the public setDatabase, which stores it in db and rebuilds the
 * table tree from its table and column names; until then Run shows a message instead of querying.
 * Selecting a table node writes a SELECT * query into the SQL area, so Run also works without
 * translating. Menus toggle font size, hide the toolbar, print both queries, load example queries,
 * open the connection dialog and disconnect on exit.
 */
package ui;

import database.Database;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import parser.Parser;
import parser.ParsingException;
import parser.TRCCharacters;

/**
 * Main frame. Every widget is a field filled by initComponents, and db, root and
 * tableSelectionListener hold the state that the handlers share.
 */
public class Layout extends JFrame {

	/**
	 * Builds the widgets first. The title set here replaces the one initComponents sets, so the
	 * window shows this one.
	 */
	public Layout() {
		initComponents();
		setTitle("Relational Calculus Emulator");
	}

	/**
	 * Creates every widget, wires each listener to a handler method below, then places the widgets
	 * with a GroupLayout and packs the frame. It must run before any handler, because the handlers
	 * read these fields without null checks.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		tablesLabel = new JLabel();
		tablesScrollPane = new JScrollPane();
		root = new DefaultMutableTreeNode("Database");
		dbTree = new JTree(root);
		jQuerylbl = new JLabel();
		queryScrollPane = new JScrollPane();
		jQuerytxt = new JTextArea();
		jSQLQueryLbl = new JLabel();
		sqlQueryScrollPane = new JScrollPane();
		jSQLQuerytxt = new JTextArea();
		translateButton = new JButton();
		runButton = new JButton();
		trcCharactersToolBar = new JToolBar();
		belongsToButton = new JButton();
		existsButton = new JButton();
		forAllButton = new JButton();
		orButton = new JButton();
		andButton = new JButton();
		notEqualsButton = new JButton();
		lessOrEqualButton = new JButton();
		greaterOrEqualButton = new JButton();
		greaterThanButton = new JButton();
		lesserThanButton = new JButton();
		equalToButton = new JButton();
		notButton = new JButton();
		resultsScrollPane = new JScrollPane();
		resultTable = new JTable();
		jMenuBar = new JMenuBar();
		jMenuFile = new JMenu();
		jMenuFileExit = new JMenuItem();
		jMenuPrint = new JMenuItem();
		jMenuEdit = new JMenu();
		jMenuFormat = new JMenu();
		jMenuFont = new JMenuItem();
		jMenuView = new JMenu();
		jCheckBoxMenuItemToolbar = new JCheckBoxMenuItem();
		jMenuDatabase = new JMenu();
		jMenuItemConnectDB = new JMenuItem();
		jMenuHelp = new JMenu();
		jMenuItemExample1 = new JMenuItem();
		jMenuItemExample2 = new JMenuItem();
		jMenuItemExample3 = new JMenuItem();
		jMenuItemExample4 = new JMenuItem();
		jMenuItemExample5 = new JMenuItem();
		jMenuItemExample6 = new JMenuItem();
		jMenuItemExample7 = new JMenuItem();
		jMenuExample8 = new JMenuItem();

		// ======== this ========
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// Replaced by the constructor's setTitle once this method returns.
		setTitle("Relational Calculus Parser");
		// pack() at the end sizes the frame to its preferred size, but not below this 888 by 522
		// minimum.
		setMinimumSize(new Dimension(888, 522));
		setName("");
		// JFrame passes windowClosing to its listeners before it applies EXIT_ON_CLOSE, so the
		// database is disconnected before the JVM exits.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				windowCloseHandler(e);
			}
		});

		// ---- tablesLabel ----
		tablesLabel.setText("Tables");

		// ======== tablesScrollPane ========
		{
			// The tree shows root, which setTableNames later fills with table nodes and their
			// column nodes.
			tablesScrollPane.setViewportView(dbTree);
		}

		// ---- jQuerylbl ----
		jQuerylbl.setText("Relational Calculus Query");

		// ======== queryScrollPane ========
		{

			// ---- jQuerytxt ----
			jQuerytxt.setColumns(20);
			// Wrapping folds a long query onto new lines instead of scrolling sideways.
			jQuerytxt.setLineWrap(true);
			jQuerytxt.setRows(5);
			queryScrollPane.setViewportView(jQuerytxt);
		}

		// ---- jSQLQueryLbl ----
		jSQLQueryLbl.setText("SQL Query");

		// ======== sqlQueryScrollPane ========
		{

			// ---- jSQLQuerytxt ----
			jSQLQuerytxt.setColumns(20);
			jSQLQuerytxt.setLineWrap(true);
			jSQLQuerytxt.setRows(5);
			sqlQueryScrollPane.setViewportView(jSQLQuerytxt);
		}

		// ---- translateButton ----
		translateButton.setText("Translate");
		translateButton.setToolTipText("Translates the relational calculus query to SQL query. ");
		// Bound to mouse clicks rather than actions, so only a mouse click translates; activating
		// the button from the keyboard does not.
		translateButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				translateButtonMouseClicked(e);
			}
		});

		// ---- runButton ----
		runButton.setText("Run");
		runButton
				.setToolTipText("This operation executes the SQL query displayed in the adjacent text area on the database this application is connected to and displays the results below.");
		// Run uses an action listener, so it also fires when activated from the keyboard.
		runButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				runButtonActionPerformed(e);
			}
		});

		// ======== trcCharactersToolBar ========
		{
			// The toolbar stays fixed in place. Its children are all JButtons, which
			// setToolBarFonts relies on when it casts each child.
			trcCharactersToolBar.setFloatable(false);
			trcCharactersToolBar.setRollover(true);
			trcCharactersToolBar.setAutoscrolls(true);
			trcCharactersToolBar.setBorderPainted(false);

			// ---- belongsToButton ----
			belongsToButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			// The label is the operator symbol itself, and toolBarButtonMouseClicked inserts
			// exactly this text, so changing a label changes what gets inserted.
			belongsToButton.setText(TRCCharacters.BELONGSTO);
			belongsToButton.setToolTipText("Belongs To");
			belongsToButton.setHorizontalTextPosition(SwingConstants.CENTER);
			belongsToButton.setMaximumSize(new Dimension(55, 21));
			belongsToButton.setPreferredSize(new Dimension(55, 21));
			belongsToButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			belongsToButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(belongsToButton);

			// ---- existsButton ----
			existsButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			existsButton.setText(TRCCharacters.EXISTS);
			existsButton.setToolTipText("There Exists");
			// Not focusable, so a click leaves keyboard focus in the query area; the click handler
			// also calls grabFocus.
			existsButton.setFocusable(false);
			existsButton.setHorizontalTextPosition(SwingConstants.CENTER);
			existsButton.setMaximumSize(new Dimension(55, 21));
			existsButton.setPreferredSize(new Dimension(55, 21));
			existsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			existsButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(existsButton);

			// ---- forAllButton ----
			forAllButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			forAllButton.setText(TRCCharacters.FORALL);
			forAllButton.setToolTipText("For All");
			forAllButton.setFocusable(false);
			forAllButton.setHorizontalTextPosition(SwingConstants.CENTER);
			forAllButton.setMaximumSize(new Dimension(55, 21));
			forAllButton.setPreferredSize(new Dimension(55, 21));
			forAllButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			forAllButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(forAllButton);

			// ---- orButton ----
			orButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			orButton.setText(TRCCharacters.OR);
			orButton.setToolTipText("OR");
			orButton.setFocusable(false);
			orButton.setHorizontalTextPosition(SwingConstants.CENTER);
			orButton.setMaximumSize(new Dimension(55, 21));
			orButton.setPreferredSize(new Dimension(55, 21));
			orButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			orButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(orButton);

			// ---- andButton ----
			andButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			andButton.setText(TRCCharacters.AND);
			andButton.setToolTipText("AND");
			andButton.setFocusable(false);
			andButton.setHorizontalTextPosition(SwingConstants.CENTER);
			andButton.setMaximumSize(new Dimension(55, 21));
			andButton.setPreferredSize(new Dimension(55, 21));
			andButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			andButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(andButton);

			// ---- notEqualsButton ----
			notEqualsButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			notEqualsButton.setText(TRCCharacters.NOT_EQUAL);
			notEqualsButton.setToolTipText("Not Equals");
			notEqualsButton.setFocusable(false);
			notEqualsButton.setHorizontalTextPosition(SwingConstants.CENTER);
			notEqualsButton.setMaximumSize(new Dimension(55, 21));
			notEqualsButton.setPreferredSize(new Dimension(55, 21));
			notEqualsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			notEqualsButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			// The symbol is inserted by the shared mouse listener above; this action listener only
			// routes to notEqualsButtonActionPerformed.
			notEqualsButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					notEqualsButtonActionPerformed(e);
				}
			});
			trcCharactersToolBar.add(notEqualsButton);

			// ---- lessOrEqualButton ----
			lessOrEqualButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			lessOrEqualButton.setText(TRCCharacters.LESSER_OR_EQUAL);
			lessOrEqualButton.setToolTipText("Less Than or Equal");
			lessOrEqualButton.setFocusable(false);
			lessOrEqualButton.setHorizontalTextPosition(SwingConstants.CENTER);
			lessOrEqualButton.setMaximumSize(new Dimension(55, 21));
			lessOrEqualButton.setPreferredSize(new Dimension(55, 21));
			lessOrEqualButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			lessOrEqualButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(lessOrEqualButton);

			// ---- greaterOrEqualButton ----
			greaterOrEqualButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			greaterOrEqualButton.setText(TRCCharacters.GREATER_OR_EQUAL);
			greaterOrEqualButton.setToolTipText("Greater or Equal");
			greaterOrEqualButton.setFocusable(false);
			greaterOrEqualButton.setHorizontalTextPosition(SwingConstants.CENTER);
			greaterOrEqualButton.setMaximumSize(new Dimension(55, 21));
			greaterOrEqualButton.setPreferredSize(new Dimension(55, 21));
			greaterOrEqualButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			greaterOrEqualButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(greaterOrEqualButton);

			// ---- greaterThanButton ----
			greaterThanButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			greaterThanButton.setText(TRCCharacters.GREATER);
			greaterThanButton.setToolTipText("Greater Than");
			greaterThanButton.setFocusable(false);
			greaterThanButton.setHorizontalTextPosition(SwingConstants.CENTER);
			greaterThanButton.setMaximumSize(new Dimension(55, 21));
			greaterThanButton.setPreferredSize(new Dimension(55, 21));
			greaterThanButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			greaterThanButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(greaterThanButton);

			// ---- lesserThanButton ----
			lesserThanButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			lesserThanButton.setText(TRCCharacters.LESSER);
			lesserThanButton.setToolTipText("Lesser Than");
			lesserThanButton.setFocusable(false);
			lesserThanButton.setHorizontalTextPosition(SwingConstants.CENTER);
			lesserThanButton.setMaximumSize(new Dimension(55, 21));
			lesserThanButton.setPreferredSize(new Dimension(55, 21));
			lesserThanButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			lesserThanButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(lesserThanButton);

			// ---- equalToButton ----
			equalToButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			equalToButton.setText(TRCCharacters.EQUALS);
			equalToButton.setToolTipText("Equal To");
			equalToButton.setFocusable(false);
			equalToButton.setHorizontalTextPosition(SwingConstants.CENTER);
			equalToButton.setMaximumSize(new Dimension(55, 21));
			equalToButton.setPreferredSize(new Dimension(55, 21));
			equalToButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			equalToButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(equalToButton);

			// ---- notButton ----
			notButton.setFont(new Font("Monospaced", Font.PLAIN, 11));
			// Uses the same 55 by 21 size and 11-point Monospaced font as the other symbol
			// buttons, until the font toggle resizes all of them.
			notButton.setText(TRCCharacters.NOT);
			notButton.setFocusable(false);
			notButton.setHorizontalTextPosition(SwingConstants.CENTER);
			notButton.setMaximumSize(new Dimension(55, 21));
			notButton.setPreferredSize(new Dimension(55, 21));
			notButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			notButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toolBarButtonMouseClicked(e);
				}
			});
			trcCharactersToolBar.add(notButton);
		}

		// ======== resultsScrollPane ========
		{

			// ---- resultTable ----
			resultTable.setModel(new DefaultTableModel(new Object[][] { {}, {}, {}, {}, }, new String[] {}));
			// The model set just above has four empty rows and no columns, so the table shows a
			// blank grid until updateResultDisplay swaps in a ResultSetTableModel.
			resultsScrollPane.setViewportView(resultTable);
		}

		// ======== jMenuFile ========
		{
			jMenuFile.setText("File");

			// ---- jMenuFileExit ----
			jMenuFileExit.setText("Exit");
			// Exit goes through jMenuFileExitActionPerformed, which disconnects before it disposes
			// the frame.
			jMenuFileExit.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuFileExitActionPerformed(e);
				}
			});
			jMenuFile.add(jMenuFileExit);

			// ---- jMenuPrint ----
			jMenuPrint.setText("Print...");
			jMenuPrint.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuPrintActionPerformed(e);
				}
			});
			jMenuFile.add(jMenuPrint);
		}
		jMenuBar.add(jMenuFile);

		// ======== jMenuEdit ========
		{
			jMenuEdit.setText("Edit");

			// ======== jMenuFormat ========
			{
				jMenuFormat.setText("Format");

				// ---- jMenuFont ----
				jMenuFont.setText("Toggle Font Size");
				// Each choice flips between the large font and the normal font; see
				// jMenuFontActionPerformed.
				jMenuFont.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						jMenuFontActionPerformed(e);
					}
				});
				jMenuFormat.add(jMenuFont);
			}
			jMenuEdit.add(jMenuFormat);
		}
		jMenuBar.add(jMenuEdit);

		// ======== jMenuView ========
		{
			jMenuView.setText("View");

			// ---- jCheckBoxMenuItemToolbar ----
			jCheckBoxMenuItemToolbar.setText("Toolbar");
			// Starts checked, so the toolbar is visible at launch; the visibility check at the end
			// of this method reads this value.
			jCheckBoxMenuItemToolbar.setSelected(true);
			// An ItemListener fires on every change of the check, in either direction, so one
			// handler sets visibility from the current state.
			jCheckBoxMenuItemToolbar.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					toolBarMenuItemStateChanged(e);
				}
			});
			jMenuView.add(jCheckBoxMenuItemToolbar);
		}
		jMenuBar.add(jMenuView);

		// ======== jMenuDatabase ========
		{
			jMenuDatabase.setText("Database");

			// ---- jMenuItemConnectDB ----
			jMenuItemConnectDB.setText("Connect Database...");
			// Opens the connection dialog with this frame as its owner.
			jMenuItemConnectDB.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuItemConnectDBActionPerformed(e);
				}
			});
			jMenuDatabase.add(jMenuItemConnectDB);
		}
		jMenuBar.add(jMenuDatabase);

		// ======== jMenuHelp ========
		{
			jMenuHelp.setText("Help");

			// ---- jMenuItemExample1 ----
			jMenuItemExample1.setText("Example 1");
			// Each Example item replaces the whole query text with one of the exampleN strings
			// below; nothing is inserted at the caret.
			jMenuItemExample1.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuItemExample1ActionPerformed(e);
				}
			});
			jMenuHelp.add(jMenuItemExample1);

			// ---- jMenuItemExample2 ----
			jMenuItemExample2.setText("Example 2");
			jMenuItemExample2.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuItemExample2ActionPerformed(e);
				}
			});
			jMenuHelp.add(jMenuItemExample2);

			// ---- jMenuItemExample3 ----
			jMenuItemExample3.setText("Example 3");
			jMenuItemExample3.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuItemExample3ActionPerformed(e);
				}
			});
			jMenuHelp.add(jMenuItemExample3);

			// ---- jMenuItemExample4 ----
			jMenuItemExample4.setText("Example 4");
			jMenuItemExample4.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuItemExample4ActionPerformed(e);
				}
			});
			jMenuHelp.add(jMenuItemExample4);

			// ---- jMenuItemExample5 ----
			jMenuItemExample5.setText("Example 5 ");
			jMenuItemExample5.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuItemExample5ActionPerformed(e);
				}
			});
			jMenuHelp.add(jMenuItemExample5);

			// ---- jMenuItemExample6 ----
			jMenuItemExample6.setText("Example 6");
			jMenuItemExample6.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuItemExample6ActionPerformed(e);
				}
			});
			jMenuHelp.add(jMenuItemExample6);

			// ---- jMenuItemExample7 ----
			jMenuItemExample7.setText("Example 7 ");
			jMenuItemExample7.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuItemExample7ActionPerformed(e);
				}
			});
			jMenuHelp.add(jMenuItemExample7);

			// ---- jMenuExample8 ----
			jMenuExample8.setText("Example 8");
			jMenuExample8.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					jMenuExample8ActionPerformed(e);
				}
			});
			jMenuHelp.add(jMenuExample8);
		}
		jMenuBar.add(jMenuHelp);
		setJMenuBar(jMenuBar);

		// GroupLayout needs both a horizontal and a vertical group, and every component must
		// appear in both, or laying out throws IllegalStateException.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally: the 661-wide results table sits under a row holding the 138-wide table
		// tree, a 40 gap, then the query and SQL areas (at least 483 wide, stretching to fill)
		// with Translate and Run to their right. The Tables label and the toolbar start at the
		// left edge.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(resultsScrollPane,
								GroupLayout.PREFERRED_SIZE, 661, GroupLayout.PREFERRED_SIZE).addGroup(
								layout.createSequentialGroup().addComponent(tablesScrollPane, GroupLayout.PREFERRED_SIZE,
										138, GroupLayout.PREFERRED_SIZE).addGap(40, 40, 40).addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
												layout.createSequentialGroup().addGroup(
														layout.createParallelGroup(GroupLayout.Alignment.LEADING,
																false).addComponent(sqlQueryScrollPane).addComponent(
																queryScrollPane,
																GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)
																.addComponent(jQuerylbl)).addPreferredGap(
														LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
														layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(runButton).addComponent(translateButton)))
												.addComponent(jSQLQueryLbl, GroupLayout.PREFERRED_SIZE, 73,
														GroupLayout.PREFERRED_SIZE))).addComponent(tablesLabel).addComponent(
						trcCharactersToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE)).addContainerGap(33, Short.MAX_VALUE)));
		// Vertically: toolbar, a 47 gap, the labels, then the 111-high query area, the SQL label
		// and the SQL area beside a tree that stretches from 0 to fill the same height. Translate
		// sits 56 below the top of that block and Run 118 below Translate. An 18 gap follows, then
		// the 96-high results table.
		layout
				.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						layout
								.createSequentialGroup()
								.addComponent(trcCharactersToolBar, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGap(47, 47, 47)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup().addGap(14, 14, 14).addGroup(
																layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																		.addComponent(tablesLabel).addComponent(jQuerylbl))
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout.createParallelGroup(GroupLayout.Alignment.LEADING,
																				false).addGroup(
																				layout.createSequentialGroup().addComponent(
																						queryScrollPane, GroupLayout.PREFERRED_SIZE,
																						111, GroupLayout.PREFERRED_SIZE).addPreferredGap(
																						LayoutStyle.ComponentPlacement.UNRELATED)
																						.addComponent(jSQLQueryLbl).addPreferredGap(
																								LayoutStyle.ComponentPlacement.RELATED)
																						.addComponent(sqlQueryScrollPane,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)).addComponent(
																				tablesScrollPane,
																				0, 0,
																				Short.MAX_VALUE)))
												.addGroup(
														layout.createSequentialGroup().addGap(56, 56, 56).addComponent(
																translateButton).addGap(118, 118, 118).addComponent(runButton)))
								.addGap(18, 18, 18).addComponent(resultsScrollPane, GroupLayout.PREFERRED_SIZE, 96,
										GroupLayout.PREFERRED_SIZE).addContainerGap()));
		// Applies the checkbox state once at startup. Later changes go through
		// toolBarMenuItemStateChanged, which keeps the same rule.
		if (jCheckBoxMenuItemToolbar.isSelected()) {
			trcCharactersToolBar.setVisible(true);
		} else {
			trcCharactersToolBar.setVisible(false);
		}
		pack();
	}// GEN-END:initComponents

	/**
	 * dispose() does not raise windowClosing, so the close handler is called by hand first to
	 * disconnect. The handler ignores its event argument, which is why null can be passed.
	 */
	private void jMenuFileExitActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuFileExitActionPerformed
		windowCloseHandler(null);
		dispose();
	}// GEN-LAST:event_jMenuFileExitActionPerformed

	// Inserts the clicked button's symbol into the query at the caret.
	private void toolBarButtonMouseClicked(MouseEvent e) { // GEN-FIRST:event_toolBarButtonMouseClicked
		int startPos, fullLength, partLength;
		// Worked example: text "S|S" with the caret at 2 gives fullLength 3 and partLength 1, so
		// the prefix is getText(0, 2) = "S|" and the suffix is getText(2, 1) = "S". fullLength -
		// partLength always equals startPos.
		startPos = jQuerytxt.getCaretPosition();
		fullLength = jQuerytxt.getText().length();
		partLength = jQuerytxt.getText().substring(startPos).length();

		// Reads the label from whichever JButton fired the event, which lets every symbol button
		// share this handler.
		String buttonText = ((JButton) e.getSource()).getText();
		try {
			// setText replaces the whole document, so the caret is set again on the next line
			// rather than left where the replacement puts it.
			jQuerytxt.setText(jQuerytxt.getText(0, fullLength - partLength) + buttonText
					+ jQuerytxt.getText(startPos, partLength));
		} catch (BadLocationException e1) {
		}
		// Puts the caret just past the inserted symbol: with the caret at 2 and a symbol of length
		// n, it lands at 2 + n.
		jQuerytxt.setCaretPosition(startPos + buttonText.length());
		jQuerytxt.grabFocus();
	}// GEN-LAST:event_toolBarButtonMouseClicked

	private void translateButtonMouseClicked(MouseEvent e) {// GEN-FIRST:event_translateButtonMouseClicked

		// A new Parser is built from the current query text on each click, so no parse state
		// carries over between translations.
		Parser p = new Parser(jQuerytxt.getText());
		try {
			// Uses the RAMAKRISHNAN syntax type and writes the returned SQL over the SQL area's
			// previous text.
			jSQLQuerytxt.setText(p.parse(Parser.ParsingSyntaxType.RAMAKRISHNAN));
		} catch (ParsingException e1) {
			// On a ParsingException the SQL area keeps its previous text, and the parser's message
			// is shown under the title DEFAULT_ERROR_STR.
			JOptionPane.showMessageDialog(this, e1.getMessage(), DEFAULT_ERROR_STR, JOptionPane.ERROR_MESSAGE);
		}
	}// GEN-LAST:event_translateButtonMouseClicked

	/**
	 * Reads the current check state rather than the event, so a repeated event leaves the same
	 * result.
	 */
	private void toolBarMenuItemStateChanged(ItemEvent e) {// GEN-FIRST:event_toolBarMenuItemStateChanged
		if (jCheckBoxMenuItemToolbar.isSelected()) {
			trcCharactersToolBar.setVisible(true);
		} else {
			trcCharactersToolBar.setVisible(false);
		}
	}// GEN-LAST:event_toolBarMenuItemStateChanged

	/**
	 * Replaces the query text rather than adding to it; the SQL area stays unchanged until
	 * Translate is pressed.
	 */
	private void jMenuItemExample1ActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuItemExample1ActionPerformed
		jQuerytxt.setText(example1);
	}// GEN-LAST:event_jMenuItemExample1ActionPerformed

	private void jMenuItemExample2ActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuItemExample2ActionPerformed
		jQuerytxt.setText(example2);
	}// GEN-LAST:event_jMenuItemExample2ActionPerformed

	private void jMenuItemExample3ActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuItemExample3ActionPerformed
		jQuerytxt.setText(example3);
	}// GEN-LAST:event_jMenuItemExample3ActionPerformed

	private void jMenuItemExample4ActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuItemExample4ActionPerformed
		jQuerytxt.setText(example4);
	}// GEN-LAST:event_jMenuItemExample4ActionPerformed

	private void jMenuItemExample5ActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuItemExample5ActionPerformed
		jQuerytxt.setText(example5);
	}// GEN-LAST:event_jMenuItemExample5ActionPerformed

	private void jMenuItemConnectDBActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuItemConnectDBActionPerformed
		DatabaseConnection databaseConnectionWindow = new DatabaseConnection(this);
		databaseConnectionWindow.setVisible(true);
	}// GEN-LAST:event_jMenuItemConnectDBActionPerformed

	/**
	 * Disconnects only when setDatabase has stored a database that reports itself connected. With
	 * db still null, as before any connection, nothing happens.
	 */
	private void windowCloseHandler(WindowEvent e) {// GEN-FIRST:event_windowCloseHandler
		if (db != null && db.isConnected()) {
			System.out.println("Disconnecting from db");
			db.disconnect();
		}
	}// GEN-LAST:event_windowCloseHandler

	/**
	 * Picks one of three outcomes: no database set, a database set but not connected, or
	 * connected. In the last case the SQL area's text is run and the results are shown.
	 */
	private void runButtonActionPerformed(ActionEvent e) {// GEN-FIRST:event_runButtonActionPerformed
		String errStr = DEFAULT_ERROR_STR;

		if (db != null) {
			if (db.isConnected()) {
				try {
					// The SQL area text is sent as it is, whether typed, translated or filled from
					// the tree. The log line below prints only if runQuery returns.
					ResultSet r = db.runQuery(jSQLQuerytxt.getText());
					System.out.println("Running Query:" + jSQLQuerytxt.getText());
					updateResultDisplay(r);
				} catch (Exception e1) {
					errStr += ("\nReason: " + e1.getMessage());
					JOptionPane.showMessageDialog(this, errStr, DEFAULT_ERROR_STR, JOptionPane.ERROR_MESSAGE);
				}
			} else {
				// Joins two constants, so the dialog reads "Not connected to Database" with the
				// menu hint on the next line.
				errStr = DATABASE_NOT_CONNECTED + USE_CONNECTDATABASE_OPTION;
				JOptionPane.showMessageDialog(this, errStr, DEFAULT_ERROR_STR, JOptionPane.ERROR_MESSAGE);
			}
		} else {
			// Reached while db is still null, as before any setDatabase call.
			errStr = DB_CONNECTION_NOT_PERFORMED + USE_CONNECTDATABASE_OPTION;
			JOptionPane.showMessageDialog(this, errStr, DEFAULT_ERROR_STR, JOptionPane.ERROR_MESSAGE);
		}
	}// GEN-LAST:event_runButtonActionPerformed

	/**
	 * Flips bigFont first, so the first choice switches to the large font: false becomes true and
	 * both text areas get 18 points.
	 */
	private void jMenuFontActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuFontActionPerformed
		bigFont = !bigFont;

		if (bigFont) {
			Font f = new Font("Monospaced", Font.PLAIN, 18);
			jQuerytxt.setFont(f);
			jSQLQuerytxt.setFont(f);
		} else {
			// The normal size here is 13 for the text areas, while setToolBarFonts uses 11 for the
			// toolbar. Before the first toggle the text areas keep their default font.
			Font f = new Font("Monospaced", Font.PLAIN, 13);
			jQuerytxt.setFont(f);
			jSQLQuerytxt.setFont(f);
		}

		setToolBarFonts(bigFont);
	}// GEN-LAST:event_jMenuFontActionPerformed

	private void notEqualsButtonActionPerformed(ActionEvent e) {// GEN-FIRST:event_notEqualsButtonActionPerformed
	}// GEN-LAST:event_notEqualsButtonActionPerformed

	/**
	 * Prints a separate text area holding the query, a "Translates To:" line and the SQL, so the
	 * on-screen areas and their wrapping are not touched.
	 */
	private void jMenuPrintActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuPrintActionPerformed
		JTextArea textToPrint = new JTextArea();

		textToPrint.setLineWrap(true);
		textToPrint.setText(
				jQuerytxt.getText() + "\n"	//Query text area
				+ "Translates To:\n"
				+ jSQLQuerytxt.getText() + "\n\n" //SQL text area
				);
	
		System.out.println(textToPrint.getText());
		try {
			// The arguments are header, footer, show print dialog, print service, attributes and
			// interactive. The dialog lets the user pick a printer or cancel, and print returns
			// false on a cancel instead of throwing.
			textToPrint.print(null,null,true,null,null,true);
		} catch (PrinterException exception) {
			// Only a PrinterException reaches this dialog, and it shows a fixed message without
			// the exception's details.
			JOptionPane.showMessageDialog(this, "error printing", DEFAULT_ERROR_STR, JOptionPane.ERROR_MESSAGE);
		}
	}// GEN-LAST:event_jMenuPrintActionPerformed

	private void jMenuItemExample6ActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuItemExample6ActionPerformed
		jQuerytxt.setText(example6);
	}// GEN-LAST:event_jMenuItemExample6ActionPerformed

	private void jMenuItemExample7ActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuItemExample7ActionPerformed
		jQuerytxt.setText(example7);
	}// GEN-LAST:event_jMenuItemExample7ActionPerformed

	private void jMenuExample8ActionPerformed(ActionEvent e) {// GEN-FIRST:event_jMenuExample8ActionPerformed
		jQuerytxt.setText(example8);
	}// GEN-LAST:event_jMenuExample8ActionPerformed

	/**
	 * Uses 18 points when big is true and 11 otherwise, and applies one Font to every toolbar
	 * child. With the 12 symbol buttons the loop runs i = 0 to 11. Each child is cast to JButton,
	 * so a separator or any other non-button added to the toolbar would throw ClassCastException
	 * here.
	 */
	private void setToolBarFonts(boolean big) {
		int size = 11;

		if (big)
			size = 18;
		Font f = new Font("Monospaced", Font.PLAIN, size);

		for (int i = 0; i < trcCharactersToolBar.getComponentCount(); i++) {
			JButton b;
			System.out.println("i=" + i);
			b = (JButton) trcCharactersToolBar.getComponent(i);
			b.setFont(f);
		}
	}

	/***
	 * Shows the rows of the given result set in the result table.
	 * 
	 * @param results
	 */
	private void updateResultDisplay(ResultSet results) {
		String errStr = DEFAULT_ERROR_STR;
		try {
			// Replaces the whole table model. If the ResultSetTableModel constructor throws
			// SQLException while reading results, the previous model and rows stay on screen.
			resultTable.setModel(new ResultSetTableModel(results));
			resultTable.repaint();
		} catch (SQLException e1) {
			// The stack trace goes to stderr, and the user sees UNABLE_TO_SHOW_RESULTS followed by
			// the driver's message.
			String errString = UNABLE_TO_SHOW_RESULTS + "Reason:" + e1.getMessage();
			e1.printStackTrace();
			JOptionPane.showMessageDialog(this, errString, DEFAULT_ERROR_STR, JOptionPane.ERROR_MESSAGE);
		}
	}

	/***************************************************************************
	 * refreshTree()
	 * 
	 * @throws SQLException
	 */
	public void refreshTree() throws SQLException {

		// db must be non-null before this is called; setDatabase assigns it first. With a
		// disconnected database the tree is left as it is, and only the selection listener is
		// set, in place of the one an earlier call set.
		if (db.isConnected()) {
			System.out.println("db is connected still");
			// Rebuilds the nodes from the current table names. Any SQLException propagates to the
			// caller, which in setDatabase becomes an error dialog.
			setTableNames(db.getTableNames());
			// getRowCount grows as rows expand, so the loop also reaches rows that appear during
			// it. Expanding row 0, the root, makes the table rows visible, and each table row is
			// expanded in turn as i reaches it; column rows are leaves and stay as they are.
			for (int i = 0; i < dbTree.getRowCount(); i++) {
				dbTree.expandRow(i);
			}
			dbTree.repaint();
		}

		// Removing the previous listener first keeps exactly one listener however often this runs.
		// On the first call the field is null and nothing is removed.
		dbTree.removeTreeSelectionListener(tableSelectionListener);
		tableSelectionListener = new TreeSelectionListener() {

			@Override
			public void valueChanged(TreeSelectionEvent e) {
				// Only non-leaf nodes count: table nodes with at least one column, and also the
				// root while it has children, whose label goes into the query the same way. Column
				// nodes, and tables without columns, change nothing.
				if (dbTree.getLastSelectedPathComponent() != null
						&& !((DefaultMutableTreeNode)dbTree.getLastSelectedPathComponent()).isLeaf()) {
					// Overwrites the SQL area: selecting a table node labelled Sailors, for
					// example, gives "SELECT * FROM Sailors", ready for Run.
					jSQLQuerytxt.setText("SELECT * FROM " + dbTree.getLastSelectedPathComponent().toString());
				}
			}
		};
		dbTree.addTreeSelectionListener(tableSelectionListener);

	}

	/***************************************************************************
	 * setTableNames(String[] tableNames) Adds a node for each table under the
	 * root node, with the table's columns as its children.
	 * 
	 * @param tableNames array The tables that must be included in this tree
	 * 
	 */
	private void setTableNames(String[] tableNames) throws SQLException {

		// Table nodes replace the children of root, and the tree's model is told once all are
		// added. Each table's columns come from a separate db call. A SQLException stops the
		// loop, and the tables added so far stay in the tree.
		root.removeAllChildren();
		// Each table name becomes a child of root in array order, with that table's columns
		// beneath it in the order db returns them.
		for (String name : tableNames) {
			DefaultMutableTreeNode tableNode = new DefaultMutableTreeNode(name);
			root.add(tableNode);

			for (String dbcolumn : db.getColumnNamesIn(name)) {
				DefaultMutableTreeNode columnNode = new DefaultMutableTreeNode(dbcolumn);
				tableNode.add(columnNode);
			}
		}
		((DefaultTreeModel) dbTree.getModel()).reload();
	}

	/**
	 * Returns only the node made from the last element of value, or null when value is empty. Each
	 * element becomes a node through toString, so a null element throws NullPointerException.
	 */
	private DefaultMutableTreeNode setTreeNodes(String[] value) {

		DefaultMutableTreeNode child = null;
		for (Object s : value) {
			if (s instanceof String[]) {
				child = setTreeNodes((String[]) s);
			} else {
				child = new DefaultMutableTreeNode(s.toString());
			}
		}
		return child;
	}

	public void setDatabase(Database db) {
		// Stores db before refreshTree runs, because refreshTree reads this field. Passing null
		// makes refreshTree throw, which lands in the catch below and shows
		// UNABLE_TO_UPDATE_TABLE.
		this.db = db;
		try {
			refreshTree();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, UNABLE_TO_UPDATE_TABLE + "Reason: " + e.getMessage(), DEFAULT_ERROR_STR,
					JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void main(String args[]) {
		// Creates and shows the frame on the event dispatch thread, where Swing components are
		// meant to be built.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new Layout().setVisible(true);
			}
		});
	}

	private JLabel tablesLabel;
	private JScrollPane tablesScrollPane;
	/**
	 * The JTree(TreeNode) constructor wraps root in a DefaultTreeModel, which is why setTableNames
	 * can cast the model to DefaultTreeModel to reload it.
	 */
	private JTree dbTree;
	private JLabel jQuerylbl;
	private JScrollPane queryScrollPane;
	/**
	 * Query text: read by Translate, written by the example items, and edited by the symbol
	 * buttons.
	 */
	private JTextArea jQuerytxt;
	private JLabel jSQLQueryLbl;
	private JScrollPane sqlQueryScrollPane;
	/**
	 * SQL text: written by Translate and by tree selection, read by Run and by Print.
	 */
	private JTextArea jSQLQuerytxt;
	private JButton translateButton;
	private JButton runButton;
	private JToolBar trcCharactersToolBar;
	private JButton belongsToButton;
	private JButton existsButton;
	private JButton forAllButton;
	private JButton orButton;
	private JButton andButton;
	private JButton notEqualsButton;
	private JButton lessOrEqualButton;
	private JButton greaterOrEqualButton;
	private JButton greaterThanButton;
	private JButton lesserThanButton;
	private JButton equalToButton;
	private JButton notButton;
	private JScrollPane resultsScrollPane;
	private JTable resultTable;
	private JMenuBar jMenuBar;
	private JMenu jMenuFile;
	private JMenuItem jMenuFileExit;
	private JMenuItem jMenuPrint;
	private JMenu jMenuEdit;
	private JMenu jMenuFormat;
	private JMenuItem jMenuFont;
	private JMenu jMenuView;
	private JCheckBoxMenuItem jCheckBoxMenuItemToolbar;
	private JMenu jMenuDatabase;
	private JMenuItem jMenuItemConnectDB;
	private JMenu jMenuHelp;
	private JMenuItem jMenuItemExample1;
	private JMenuItem jMenuItemExample2;
	private JMenuItem jMenuItemExample3;
	private JMenuItem jMenuItemExample4;
	private JMenuItem jMenuItemExample5;
	private JMenuItem jMenuItemExample6;
	private JMenuItem jMenuItemExample7;
	private JMenuItem jMenuExample8;

	// Some Examples
	private String example1 = "{S|S" + TRCCharacters.BELONGSTO + "Sailors}";
	/**
	 * The example strings join TRCCharacters symbols with plain text. They are set when the frame
	 * is built, since field initializers run before the constructor body.
	 */
	private String example2 = "{S|S" + TRCCharacters.BELONGSTO + "Sailors ^ S.sname=\"Larry\"}";
	private String example3 = "{P|" + TRCCharacters.EXISTS + "S" + TRCCharacters.BELONGSTO + "Sailors("
			+ TRCCharacters.FORALL + "B" + TRCCharacters.BELONGSTO + "Boats(B.color" + TRCCharacters.NOT_EQUAL
			+ "\"white\" " + TRCCharacters.OR + " " + TRCCharacters.EXISTS + "R" + TRCCharacters.BELONGSTO
			+ "Reserves(S.sid=R.sid ^R.bid=B.bid^S.sname=P.sname)))}";
	private String example4 = "{P|" + TRCCharacters.EXISTS + "S" + TRCCharacters.BELONGSTO
			+ "Sailors(S.rating > 7 ^ P.sname = S.sname ^ P.age = S.age )}";
	private String example5 = "{P|" + TRCCharacters.EXISTS + "S" + TRCCharacters.BELONGSTO + "Sailors" + " "
			+ TRCCharacters.EXISTS + "R" + TRCCharacters.BELONGSTO + "Reserves" + " " + TRCCharacters.EXISTS + "B"
			+ TRCCharacters.BELONGSTO + "Boats (R.sid = S.sid ^ B.bid = R.bid ^ B.color = \"red\" ^ "
			+ "P.sname = S.sname)}";
	private String example6 = "{P|" + TRCCharacters.EXISTS + "R" + TRCCharacters.BELONGSTO + "Reserves" + " "
			+ TRCCharacters.EXISTS + "S" + TRCCharacters.BELONGSTO + "Sailors"
			+ "(R.sid = S.sid ^ P.bid = R.bid ^ P.day = R.day ^ " + "P.sname = S.sname)}";
	private String example7 = "{P| " + TRCCharacters.EXISTS + "S" + TRCCharacters.BELONGSTO + "Sailors" + " "
			+ TRCCharacters.EXISTS + "R" + TRCCharacters.BELONGSTO + "Reserves"
			+ "(R.sid = S.sid ^ R.bid = 17 ^ P.sname = S.sname)}";
	private String example8 = "{P|" + TRCCharacters.EXISTS + "S" + TRCCharacters.BELONGSTO + "Sailors" + " "
			+ TRCCharacters.EXISTS + "R1" + TRCCharacters.BELONGSTO + "Reserves" + " " + TRCCharacters.EXISTS + "R2"
			+ TRCCharacters.BELONGSTO + "Reserves" + " " + "(S.sid = R1.sid ^ R1.sid = R2.sid ^ R1.bid"
			+ TRCCharacters.NOT_EQUAL + "R2.bid " + "^ P.sname = S.sname)}";
	// Ends here

	private Database db = null;
	private int toolTipFontSize = 6;
	/**
	 * False until the first font toggle; records which of the two sizes the text areas and toolbar
	 * currently use.
	 */
	private boolean bigFont = false;
	/**
	 * Built once from toolTipFontSize when the field is initialized, so changing toolTipFontSize
	 * later does not change this tag.
	 */
	private String toolTipFontHTMLOpenTag = "<html><p><font size=\"" + toolTipFontSize + "\">";
	private String toolTipFontHTMLCloseTag = "</font></p></html>";
	/**
	 * Used as the title of every error dialog and as the start of Run's exception message.
	 */
	private String DEFAULT_ERROR_STR = "Error!";
	private String DATABASE_NOT_CONNECTED = "Not connected to Database\n";
	/**
	 * Appended to DATABASE_NOT_CONNECTED or DB_CONNECTION_NOT_PERFORMED, each of which ends in a
	 * newline, so the hint starts on its own line.
	 */
	private String USE_CONNECTDATABASE_OPTION = "Use the option under Database->Connect Database...";
	private String UNABLE_TO_UPDATE_TABLE = "Unable to update Table view.\n";
	private String DB_CONNECTION_NOT_PERFORMED = "Database Connection not performed.\n";
	private String UNABLE_TO_SHOW_RESULTS = "Unable to display results of the query.\n";
	private DefaultMutableTreeNode root; // This is the root of the Tree.
	/**
	 * Held so that refreshTree can remove the listener it added last time before it adds a new
	 * one; null until the first refreshTree.
	 */
	private TreeSelectionListener tableSelectionListener;
}
