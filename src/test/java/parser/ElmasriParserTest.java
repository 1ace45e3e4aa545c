/*
 * Tests the Elmasri-syntax parser in three ways. SQL for quantified queries is run on the default
 * tables and must return the expected sailor names. SQL for simpler queries must match the
 * expected text once all spaces are removed. Malformed queries must raise the parser's messages.
 * The translate helper builds the full statement, and names adds an ORDER BY so that the name
 * lists compare in a fixed order.
 */
package parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import database.MySqlDatabase;
import database.TestDatabase;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Queries in the Elmasri syntax, with the TRCCharacters symbols.
 */
public class ElmasriParserTest {
	private static final String E = TRCCharacters.EXISTS, A = TRCCharacters.FORALL, NOT = TRCCharacters.NOT;

	private static String translate(String query) throws ParsingException {
		ElmasriParser parser = new ElmasriParser(query);
		parser.parse(Parser.ParsingSyntaxType.ELMASRI);
		// The whole SQL is the select columns' text followed directly by the formula list's text,
		// with nothing added between them.
		return parser.getSelectColumns().toSql() + parser.getFormulaList().toSql();
	}

	@Test
	void quantifiedQueriesFindTheRightSailorsOnTheDefaultTables() throws Exception {
		MySqlDatabase db = TestDatabase.connect(true);
		assertEquals(List.of("Dustin", "Rusty"), names(db, translate(
				"{s.sname | Sailors(s) ^ (" + E + "r)(Reserves(r) ^ r.sid=s.sid ^ r.bid=103)}")));
		// For every boat, either it is not a boat or s reserved it, so only a sailor who reserved
		// every boat is returned.
		assertEquals(List.of("Dustin"), names(db, translate("{s.sname | Sailors(s) ^ (" + A + "b)(" + NOT
				+ "Boats(b) v (" + E + "r)(Reserves(r) ^ r.sid=s.sid ^ r.bid=b.bid))}")));
		db.disconnect();
	}

	@Test
	void targetsRangesAndConnectivesTranslate() throws Exception {
		String[][] queriesAndSql = {
				{"{s | Sailors(s)}", "SELECT * FROM Sailors s"},
				{"{s | Sailors(s) ^ s.rating>7}", "SELECT * FROM Sailors s WHERE (s.rating>7)"},
				{"{s.sname, s.age | Sailors(s) ^ s.rating>7}", "SELECT s.sname, s.age FROM Sailors s WHERE (s.rating>7)"},
				{"{s.sname, r.day | Sailors(s) ^ Reserves(r) ^ s.sid=r.sid}",
						"SELECT s.sname, r.day FROM Sailors s, Reserves r WHERE (s.sid=r.sid)"},
				{"{s | Sailors(s) ^ " + NOT + "(s.rating>7 v s.age<40)}",
						"SELECT * FROM Sailors s WHERE (NOT (s.rating>7 OR s.age<40))"}};
		for (String[] queryAndSql : queriesAndSql) {
			// Removing every space lets "FROM Sailors" match "FROM  Sailors", so the test checks
			// the tokens and not the spacing.
			assertEquals(queryAndSql[1].replace(" ", ""), translate(queryAndSql[0]).replace(" ", ""));
		}
	}

	@Test
	void aQueryWithoutBarOrBraceIsRejectedAndOtherSyntaxesAreLeftAlone() throws Exception {
		String[][] queriesAndMessages = {
				{"{s Sailors(s)}", "Cannot find free variable"},
				{"{s | Sailors(s)", "Opening or closing braces missing"},
				{"s | Sailors(s)}", "Opening or closing braces missing"},
				{"{s | (Sailors(s)}", "Opening or closing braces missing"}};
		for (String[] queryAndMessage : queriesAndMessages) {
			ParsingException e = assertThrows(ParsingException.class, () -> translate(queryAndMessage[0]));
			assertEquals("Error Parsing.\nIncorrect Syntax: " + queryAndMessage[1], e.getMessage());
		}

		// Parsing with a syntax other than ELMASRI throws nothing and leaves both results null.
		ElmasriParser parser = new ElmasriParser("{s | Sailors(s)}");
		parser.parse(Parser.ParsingSyntaxType.RAMAKRISHNAN);
		assertNull(parser.getFormulaList());
		assertNull(parser.getSelectColumns());
	}

	private static List<String> names(MySqlDatabase db, String sql) throws Exception {
		List<String> names = new ArrayList<>();
		// The ORDER BY names the alias s, so this helper only fits queries whose range variable is
		// s.
		ResultSet results = db.runQuery(sql + " ORDER BY s.sname");
		while (results.next()) {
			names.add(results.getString(1));
		}
		return names;
	}
}
