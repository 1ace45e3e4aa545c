/*
 * Starts the application through Layout.main before each test and finds its frame with a robot
 * bound to a new AWT hierarchy. The window is released afterwards, so each test begins with a
 * fresh window. Tests act as a user would: they click menu items and buttons, type into the two
 * text areas and dismiss option panes. They then check text, table contents, fonts and the schema
 * tree. Tests needing data first prepare the local test database and connect either through the
 * dialog or by handing a MySqlDatabase to the window on the event thread. The printing test reads
 * back the text of the PDF the print job writes.
 */
package ui;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.assertj.swing.finder.WindowFinder.findDialog;
import static org.assertj.swing.finder.WindowFinder.findFrame;

import database.MySqlDatabase;
import database.TestDatabase;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.JTextArea;
import javax.swing.JTree;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.Robot;
import org.assertj.swing.core.TypeMatcher;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.fixture.JToolBarFixture;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import parser.TRCCharacters;

/**
 * Drives the real window, started by Layout.main, with the mouse and keyboard.
 */
public class LayoutTest {
	private FrameFixture window;

	@BeforeEach
	void startTheWindow() {
		// A robot with a new AWT hierarchy sees only windows opened after it is made, so main must
		// run after this line.
		Robot robot = BasicRobot.robotWithNewAwtHierarchy();
		Layout.main(new String[0]);
		window = findFrame(Layout.class).using(robot);
	}

	@AfterEach
	void closeTheWindow() {
		window.cleanUp();
	}

	@Test
	void startsTheEmulatorWindow() {
		window.requireVisible().requireTitle("Relational Calculus Emulator");
	}

	@Test
	void toolbarSymbolGoesInAtTheCaret() {
		type(0, "{S|SSailors}");
		// Position 4 is just after "{S|S", so the symbol lands between the variable and the table
		// name; the caret is set on the event thread.
		GuiActionRunner.execute(() -> area(0).target().setCaretPosition(4));
		window.button(withText(TRCCharacters.BELONGSTO)).click();
		area(0).requireText("{S|S" + TRCCharacters.BELONGSTO + "Sailors}");
	}

	@Test
	void everyHelpExampleFillsTheQueryAreaAndItsSqlRunsOnTheDefaultTables() throws Exception {
		setDatabase(TestDatabase.connect(true));
		Set<String> queries = new HashSet<>();
		// These labels must match the menu texts exactly, including the trailing spaces of "5 "
		// and "7 ".
		for (String example : new String[] {"1", "2", "3", "4", "5 ", "6", "7 ", "8"}) {
			window.menuItemWithPath("Help", "Example " + example).click();
			queries.add(area(0).text());
			window.button(withText("Translate")).click();
			window.button(withText("Run")).click();
			// The SQL area's text becomes the assertion's description, so a failure shows which
			// translation returned no rows.
			assertThat(window.table().rowCount()).as(area(1).text()).isPositive();
		}
		// Collecting into a set also checks that the eight menu items load eight different
		// queries.
		assertThat(queries).hasSize(8).allMatch(query -> query.startsWith("{") && query.endsWith("}"));
	}

	@Test
	void translateWritesTheSqlOrShowsTheParsersMessage() {
		window.menuItemWithPath("Help", "Example 4").click();
		window.button(withText("Translate")).click();
		area(1).requireText("SELECT S.sname, S.age FROM  Sailors S WHERE S.rating>7");

		type(0, "{S|S" + TRCCharacters.BELONGSTO + "Sailors");
		window.button(withText("Translate")).click();
		window.optionPane().requireErrorMessage()
				.requireMessage("Error Parsing.\nIncorrect Syntax: Opening or closing braces missing").okButton().click();
		// A failed translation leaves the previous SQL in place.
		area(1).requireText("SELECT S.sname, S.age FROM  Sailors S WHERE S.rating>7");
	}

	@Test
	void connectDatabaseShowsTheDriversErrorThenFillsTheTreeWithTheDefaultTables() throws Exception {
		// Connecting without default tables drops any tables left by earlier tests, so the
		// dialog's table creation below starts from none.
		TestDatabase.connect(false).disconnect();
		DialogFixture dialog = connectDialog("wrong", false);
		// A wrong password shows the driver's message and keeps the dialog open, and close then
		// dismisses it before the second attempt.
		window.optionPane().requireErrorMessage().requireMessage(Pattern.compile("Access denied.*")).okButton().click();
		dialog.requireVisible().close();

		connectDialog(TestDatabase.PASSWORD, true).requireNotVisible();
		JTree tree = window.tree().target();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < tree.getRowCount(); i++) {
			rows.add(window.tree().valueAt(i));
		}
		// getRowCount counts only visible rows, so this expects every table node expanded and
		// followed by its columns.
		assertThat(rows).containsExactly("Database", "Boats", "bid", "bname", "color", "Reserves", "sid", "bid",
				"day", "Sailors", "sid", "sname", "rating", "age");
	}

	@Test
	void createDefaultTablesOverExistingOnesShowsTheErrorAndStaysConnected() throws Exception {
		// The tables already exist, so creation fails with "already exists". The dialog still
		// closes and the window keeps the connection, which the four Boats rows below show.
		TestDatabase.connect(true).disconnect();
		DialogFixture dialog = connectDialog(TestDatabase.PASSWORD, true);
		window.optionPane().requireErrorMessage().requireMessage(Pattern.compile(".*already exists")).okButton().click();
		dialog.requireNotVisible();
		type(1, "SELECT * FROM Boats");
		window.button(withText("Run")).click();
		window.table().requireRowCount(4);
	}

	@Test
	void selectingATablePutsItsSelectIntoTheSqlArea() throws Exception {
		setDatabase(TestDatabase.connect(true));
		window.tree().clickPath("Database/Sailors");
		area(1).requireText("SELECT * FROM Sailors");
	}

	@Test
	void runShowsTheRowsOrWhyItCannot() throws Exception {
		window.button(withText("Run")).click();
		window.optionPane().requireMessage(Pattern.compile("Database Connection not performed\\.\n.*")).okButton().click();

		MySqlDatabase db = TestDatabase.connect(true);
		setDatabase(db);
		type(1, "SELECT sname FROM Sailors WHERE rating > 7");
		window.button(withText("Run")).click();
		// The one column header comes from the result's column label.
		window.table().requireRowCount(2).requireColumnCount(1).requireContents(new String[][] {{"Lubber"}, {"Rusty"}});
		assertThat(window.table().target().getColumnName(0)).isEqualTo("sname");

		type(1, "SELECT nothing FROM Sailors");
		window.button(withText("Run")).click();
		window.optionPane().requireTitle("Error!").requireMessage(Pattern.compile("Error!\nReason: .*nothing.*"))
				.okButton().click();

		// With the database disconnected but still set on the window, Run shows a different
		// message than when no database was set.
		db.disconnect();
		window.button(withText("Run")).click();
		window.optionPane().requireMessage(Pattern.compile("Not connected to Database\n.*")).okButton().click();
	}

	@Test
	void fontSizeAndToolbarToggle() {
		window.menuItemWithPath("Edit", "Format", "Toggle Font Size").click();
		// The toggle sets both areas and the toolbar buttons to size 18, and toggling back
		// restores 13 for the areas and 11 for the buttons.
		assertThat(area(0).font().target().getSize()).isEqualTo(18);
		assertThat(area(1).font().target().getSize()).isEqualTo(18);
		assertThat(window.button(withText(TRCCharacters.EXISTS)).font().target().getSize()).isEqualTo(18);
		window.menuItemWithPath("Edit", "Format", "Toggle Font Size").click();
		assertThat(area(0).font().target().getSize()).isEqualTo(13);
		assertThat(window.button(withText(TRCCharacters.EXISTS)).font().target().getSize()).isEqualTo(11);

		JToolBarFixture toolBar = window.toolBar();
		window.menuItemWithPath("View", "Toolbar").click();
		toolBar.requireNotVisible();
		window.menuItemWithPath("View", "Toolbar").click();
		toolBar.requireVisible();
	}

	@Test
	void exitDisconnectsAndClosesTheWindow() throws Exception {
		MySqlDatabase db = TestDatabase.connect(false);
		setDatabase(db);
		window.menuItemWithPath("File", "Exit").click();
		window.requireNotVisible();
		assertThat(db.isConnected()).isFalse();
	}

	@Test
	void printSendsTheQueryAndItsSqlToThePrinter() throws Exception {
		window.menuItemWithPath("Help", "Example 4").click();
		window.button(withText("Translate")).click();
		// Only PDFs modified at or after this start time, less one second of slack for coarse file
		// timestamps, are read.
		long start = System.currentTimeMillis();
		window.menuItemWithPath("File", "Print...").click();
		findDialog(javax.swing.JDialog.class).using(window.robot()).button(withText("Print")).click();

		String text = "";
		// Printing finishes in the background, so this polls once a second for up to 60 seconds.
		// The last matching PDF's text is kept, with whitespace runs collapsed so line breaks
		// cannot split the expected phrase.
		for (int i = 0; i < 60 && !text.contains("Translates To:"); i++) {
			Thread.sleep(1000);
			// An I/O error, such as the folder not existing yet, only means another try on the
			// next pass.
			try (Stream<Path> pdfs = Files.list(pdfFolder())) {
				for (Path pdf : (Iterable<Path>) pdfs::iterator) {
					if (Files.getLastModifiedTime(pdf).toMillis() >= start - 1000) {
						Process p = new ProcessBuilder("pdftotext", pdf.toString(), "-").start();
						text = new String(p.getInputStream().readAllBytes()).replaceAll("\\s+", " ");
					}
				}
			} catch (java.io.IOException notYetThere) {
			}
		}
		assertThat(text).contains("Translates To: SELECT S.sname, S.age FROM Sailors S WHERE S.rating>7");
	}

	/**
	 * The Out setting of cups-pdf's configuration, where the printer stand-in writes its PDFs.
	 */
	private static Path pdfFolder() throws java.io.IOException {
		for (String line : Files.readAllLines(Paths.get("/etc/cups/cups-pdf.conf"))) {
			if (line.startsWith("Out ")) {
				// The value follows "Out " and may contain ${HOME}, which is replaced by this
				// user's home directory.
				return Paths.get(line.substring(4).trim().replace("${HOME}", System.getProperty("user.home")));
			}
		}
		throw new AssertionError("cups-pdf has no Out setting");
	}

	/**
	 * The query area (0) and the SQL area (1), in their order on the screen.
	 */
	private JTextComponentFixture area(int fromTop) {
		List<Component> areas = new ArrayList<>(
				window.robot().finder().findAll(window.target(), new TypeMatcher(JTextArea.class)));
		// Both areas are found by type alone, so their vertical position on screen is what tells
		// them apart.
		areas.sort(Comparator.comparingInt(area -> area.getLocationOnScreen().y));
		return new JTextComponentFixture(window.robot(), (JTextArea) areas.get(fromTop));
	}

	/**
	 * Clicks into the area, as a user would, and replaces its text.
	 */
	private JTextComponentFixture type(int fromTop, String text) {
		return area(fromTop).click().deleteText().enterText(text);
	}

	private void setDatabase(MySqlDatabase db) {
		// Layout is changed on the event thread, as Swing requires.
		GuiActionRunner.execute(() -> ((Layout) window.target()).setDatabase(db));
	}

	/**
	 * Opens Database > Connect Database..., types the user and the password into the fields that
	 * the dialog's focus starts on, and presses Connect.
	 */
	private DialogFixture connectDialog(String password, boolean createDefaultTables) {
		window.menuItemWithPath("Database", "Connect Database...").click();
		DialogFixture dialog = findDialog(DatabaseConnection.class).using(window.robot());
		// No focus is requested, so if the dialog's field order changed, the user and password
		// would be typed into the wrong fields.
		window.robot().enterText(TestDatabase.USER);
		window.robot().pressAndReleaseKey(KeyEvent.VK_TAB);
		window.robot().enterText(password);
		if (createDefaultTables) {
			dialog.checkBox().check();
		}
		dialog.button(withText("Connect")).click();
		return dialog;
	}
}
