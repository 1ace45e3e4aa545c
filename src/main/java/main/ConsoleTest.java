/*
 * Exercises the parser by building tuple relational calculus queries from TRCCharacters symbols,
 * parsing them in the RAMAKRISHNAN syntax, and printing the SQL formed from the select columns
 * followed by the formula.
 */
package main;

import parser.ColumnList;
import parser.FormulaList;
import parser.Parser;
import parser.ParsingException;
import parser.RegularExpressions;
import parser.TRCCharacters;

/**
 * Stand-alone test for the {@link Parser} package.
 *
 */
public class ConsoleTest {

    public static void main(String args[]) {

        String relcode = "{P| " + TRCCharacters.EXISTS + "S" + TRCCharacters.BELONGSTO +"Sailors " + TRCCharacters.EXISTS + "R" + TRCCharacters.BELONGSTO + "Reserves" + "(S.sname = P.sname ^ P.number =  R.number ^ " + TRCCharacters.EXISTS + "W" + TRCCharacters.BELONGSTO + "Idiots" + "(R.rating=W.rating ^ R.sheat = P.sheat) " + ")}";
        Parser p = new Parser(relcode);


        // The value keeps its double quotes so that it is taken as a string constant in the query.
        String s = "\"red\"";
        // Asks for names of sailors S such that, for every boat B, B is "red" or some reservation
        // R links S to B.
        String relcodeWAll = "{P|" + TRCCharacters.EXISTS + "S" + TRCCharacters.BELONGSTO + "Sailors" + "("
                + TRCCharacters.FORALL + "B" + TRCCharacters.BELONGSTO + "Boats" + "(" + "B.color=" + s + TRCCharacters.OR + "("
                + TRCCharacters.EXISTS + "R" + TRCCharacters.BELONGSTO + "Reserves" + "("
                + "S.sid=R.sid ^R.bid=B.bid^S.sname=P.sname" + "))))}";
        
        if (s.matches(RegularExpressions.strConstMatch))System.out.println("Matches "+ s);

        System.out.println(relcodeWAll);
        FormulaList fl = p.getFormulaList();
        ColumnList cl = p.getSelectColumns();

        try {
            Parser pdash = new Parser(relcodeWAll);
            pdash.parse(Parser.ParsingSyntaxType.RAMAKRISHNAN);
            fl = pdash.getFormulaList();
            cl = pdash.getSelectColumns();
            // ColumnList.toSql ends in a space, so the formula SQL follows directly after the
            // select part.
            System.out.println("result=" + cl.toSql() + fl.toSql());
            
 
            // S is both the free variable and the range of Sailors, with one constant condition.
            String relcode2 = "{S|S" + TRCCharacters.BELONGSTO + "Sailors ^ (S.sname=\"fool\")}";
            Parser h = new Parser(relcode2);
            h.parse(Parser.ParsingSyntaxType.RAMAKRISHNAN);
            fl = h.getFormulaList();
            cl = h.getSelectColumns();
            System.out.println("relcode2="+relcode2+"\n" + "result=" + cl.toSql() + fl.toSql());
            
        } catch (ParsingException e) {
            System.out.println(e.getMessage());
        }
    }
}
