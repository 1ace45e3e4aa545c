/*
 * Pins the Ramakrishnan-syntax translation to exact SQL strings, with spacing included, so any
 * change in the emitted whitespace fails here. The cases cover when a quantifier becomes a nested
 * EXISTS subquery and when it adds another table to the same FROM. They also cover where a
 * negation binds and how comparison symbols map to SQL operators. The last cases check the
 * messages for malformed queries, each after the prefix "Error Parsing.\nIncorrect Syntax: ".
 */
package parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The rules by which Translate turns a query into SQL.
 */
public class ParserTest {
	private static final String E = TRCCharacters.EXISTS, A = TRCCharacters.FORALL, IN = TRCCharacters.BELONGSTO;

	private static String translate(String query) throws ParsingException {
		return new Parser(query).parse(Parser.ParsingSyntaxType.RAMAKRISHNAN);
	}

	@Test
	void aQuantifierRightAfterABodysBraceIsNestedWhileASpaceGoesOnWithTheList() throws Exception {
		String nested = "SELECT S.sname FROM  Sailors S WHERE EXISTS (SELECT * FROM  Reserves R WHERE R.sid=S.sid)";
		// In both forms the inner quantifier sits inside the range's parenthesis, with or without
		// a space before it, so it becomes a nested EXISTS. The free-variable condition
		// P.sname=S.sname becomes the SELECT column and not a WHERE term.
		assertEquals(nested, translate("{P|" + E + "S" + IN + "Sailors(" + E + "R" + IN + "Reserves(R.sid=S.sid) ^ P.sname=S.sname)}"));
		assertEquals(nested, translate("{P|" + E + "S" + IN + "Sailors (" + E + "R" + IN + "Reserves(R.sid=S.sid) ^ P.sname=S.sname)}"));
		// Here the second quantifier follows the range name after a space, outside any
		// parenthesis, so Reserves joins Sailors in one FROM.
		assertEquals("SELECT S.sname FROM  Sailors S, Reserves R WHERE R.sid=S.sid",
				translate("{P|" + E + "S" + IN + "Sailors " + E + "R" + IN + "Reserves(R.sid=S.sid ^ P.sname=S.sname)}"));

		// Each universal quantifier becomes NOT EXISTS with a NOT inside, so two nested ones give
		// NOT NOT before the inner EXISTS.
		assertEquals("SELECT S.sname FROM  Sailors S WHERE NOT EXISTS (SELECT * FROM  Boats B WHERE  NOT NOT EXISTS "
				+ "(SELECT * FROM  Boats C WHERE  NOT (B.bid=C.bid)))",
				translate("{P|" + E + "S" + IN + "Sailors(" + A + "B" + IN + "Boats(" + A + "C" + IN + "Boats(B.bid=C.bid)) ^ P.sname=S.sname)}"));
		assertEquals("SELECT S.sname FROM  Sailors S WHERE NOT EXISTS (SELECT * FROM  Boats B, Boats C WHERE  NOT (B.bid=C.bid))",
				translate("{P|" + E + "S" + IN + "Sailors(" + A + "B" + IN + "Boats " + A + "C" + IN + "Boats(B.bid=C.bid) ^ P.sname=S.sname)}"));
	}

	@Test
	void aNegationGoesToTheQuantifierOrGroupRightAfterIt() throws Exception {
		String N = TRCCharacters.NOT, sailor = "{P|" + E + "S" + IN + "Sailors(";
		// A negation before a quantifier turns only that subquery into NOT EXISTS, and the group
		// after it stays a plain AND term.
		assertEquals("SELECT S.sname FROM  Sailors S WHERE NOT EXISTS (SELECT * FROM  Reserves R WHERE R.sid=S.sid) AND (S.age>20)",
				translate(sailor + N + E + "R" + IN + "Reserves(R.sid=S.sid) ^ (S.age>20) ^ P.sname=S.sname)}"));
		// Negating a universal cancels its outer NOT, which leaves EXISTS with the inner NOT.
		assertEquals("SELECT S.sname FROM  Sailors S WHERE EXISTS (SELECT * FROM  Boats B WHERE  NOT (B.color=\"red\"))",
				translate(sailor + N + A + "B" + IN + "Boats(B.color=\"red\") ^ P.sname=S.sname)}"));
		assertEquals("SELECT S.sname FROM  Sailors S WHERE  NOT (S.age>20 AND (S.rating>5 OR S.rating<2))",
				translate(sailor + "P.sname=S.sname ^ " + N + "(S.age>20 ^ (S.rating>5 v S.rating<2)))}"));
		assertEquals("SELECT S.sname FROM  Sailors S WHERE NOT EXISTS (SELECT * FROM  Boats B WHERE  NOT (EXISTS "
				+ "(SELECT * FROM  Reserves R WHERE R.bid=B.bid) OR B.color=\"red\"))",
				translate(sailor + A + "B" + IN + "Boats(" + E + "R" + IN + "Reserves(R.bid=B.bid) v B.color=\"red\") ^ P.sname=S.sname)}"));
	}

	@Test
	void comparisonSymbolsBecomeSqlOperators() throws Exception {
		// Each comparison symbol becomes its SQL operator with a space on either side, and ^
		// becomes AND.
		assertEquals("SELECT * FROM  Sailors S WHERE S.rating <= 7 AND S.age >= 30 AND S.sname != \"Larry\"",
				translate("{S|S" + IN + "Sailors ^ S.rating" + TRCCharacters.LESSER_OR_EQUAL + "7 ^ S.age"
						+ TRCCharacters.GREATER_OR_EQUAL + "30 ^ S.sname" + TRCCharacters.NOT_EQUAL + "\"Larry\"}"));
	}

	@Test
	void syntaxErrorsGiveTheParsersMessage() {
		String[][] queriesAndMessages = {
				{"{S|S" + IN + "Sailors", "Opening or closing braces missing"},
				{"{S" + IN + "Sailors}", "Cannot find free variable"},
				{"{P|" + E + "S" + IN + "Sailors S.sid=P.sid}", "Forgot a brace? '(' or ')' "},
				{"{P|" + E + "S" + IN + "Sailors", ""},
				{"{P|" + E + "S" + IN + "Sailors(P.age<S.age)}", "Condition with a free variable should either contain a '=' or a '"
						+ TRCCharacters.NOT_EQUAL + "'"},
				{"{P|" + E + "S" + IN + "Sailors(" + TRCCharacters.NOT + "(P.sname=S.sname))}",
						"Condition with free variable has a 'NOT'. SQL does not know what to 'SELECT'"}};
		for (String[] queryAndMessage : queriesAndMessages) {
			ParsingException e = assertThrows(ParsingException.class, () -> translate(queryAndMessage[0]));
			assertEquals("Error Parsing.\nIncorrect Syntax: " + queryAndMessage[1], e.getMessage());
		}
	}
}
