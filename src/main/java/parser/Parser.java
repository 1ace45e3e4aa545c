/*
 * Translates a relational calculus query string, written with quantifier and BELONGSTO symbols,
 * into SQL text. parse calls parseRamakrishnan, which eats relcode from the front one character at
 * a time and recursively builds a tree of FormulaList groups, quantifier formulas, conditions and
 * connectives, using the patterns in RegularExpressions to cut out bindings. A condition that
 * links the free variable to another column puts that column into selectList, and
 * removeConditionsWFreeVar later prunes such conditions from the tree. The result is selectList's
 * SQL followed by the tree's. relcode, cmd, bracesDepth and the NOT state are shared by all these
 * methods, so one Parser holds the state of one input.
 */
package parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parser {
	/**
	 * relcode is the input not yet consumed; every parsing method cuts from its front, so parse
	 * succeeds only when it ends empty. cmd gathers the non-space characters read since the last
	 * connective or group, and that text is later tested as a condition.
	 */
	String relcode, cmd="";
	/**
	 * Instance name read between '{' and '|'; a condition whose table.column side uses this
	 * instance is treated as a free-variable condition.
	 */
	String freeVariable="";
	public enum ParsingSyntaxType {RAMAKRISHNAN,ELMASRI}
	char chr; 
	int spaces;
	
	boolean beforeColon = true, ignoreAnd = false;
	boolean firstExistsFormulaCreated;
	/**
	 * Raised on '{' and on each opening '(' (in the '(' case and in removeBrace), and lowered once
	 * each time a parseRamakrishnan call ends at ')' or '}', so it is back to 0 only when every
	 * opener was closed.
	 */
	int bracesDepth=0;
	
	/**
	 * Columns taken from free-variable conditions; their SQL is placed before the formula's SQL.
	 */
	private final ColumnList selectList;
	private FormulaList formula;
	String conditionStr;
	/**
	 * isNotted marks a pending NOT, and notDepth is the bracesDepth at which it was read, so only
	 * a group or quantifier that closes back to that depth takes it.
	 */
	boolean isNotted;
	int notDepth;
	
	static String incorrectSyntax = "Incorrect Syntax: ";
	
	public Parser(String relcode) {
		this.relcode = relcode;
		firstExistsFormulaCreated = false;
		selectList = new ColumnList();
		formula = new FormulaList();
		isNotted = false;
	}
	
	/**
	 * Only RAMAKRISHNAN runs the parser; for ELMASRI relcode is left as given, so any nonempty
	 * input ends in the exception. Pruning runs after parsing because selectList has by then taken
	 * the columns of the free-variable conditions.
	 */
	public String parse(ParsingSyntaxType p) throws ParsingException {
		if (p.equals(ParsingSyntaxType.RAMAKRISHNAN)) {
			formula = parseRamakrishnan();
			removeConditionsWFreeVar(formula, null);
		}
		String result = selectList.toSql() + formula.toSql();
		
		// Text left after the closing '}' or an unclosed group fails here; e.g. '{t|...}x' returns
		// from the '}' with bracesDepth 0 but leaves relcode 'x'.
		if (relcode.isEmpty() && bracesDepth==0) {
			System.out.println("relcode=" + relcode);
			System.out.println("parserCalldepth="+bracesDepth);
			return result;
		}
		else throw new ParsingException(incorrectSyntax + "Opening or closing braces missing");
	}

	public FormulaList getFormulaList() {
		return formula;
	}
	public ColumnList getSelectColumns() {
		return selectList;
	}
	
	public String extractString(String s) throws IllegalArgumentException {
		String result = "";
		if(s.charAt(0) != '\'') throw new IllegalArgumentException("Extract String called incorrectly");
		relcode = relcode.substring(1);
		int i=1;
		while(s.charAt(i)!='\'') {
			result += s.charAt(i); i++;
		}
		relcode = relcode.substring(i, relcode.length());
		return result;
	}
	
	private String extractNumber(String s) {
		String result = "";
		while(relcode.length() > 0 && relcode.substring(0, 1).matches("[0-9.]")) { // number
			result += relcode.charAt(0);
			relcode = relcode.substring(1, relcode.length());
		}
		return result;
	}
	
	/**
	 * Returns everything before the first '|' and drops it along with the '|'; after '{' is
	 * consumed, 't|...' gives 't'. The text is not trimmed, so 't |' gives 't ' instead.
	 */
	public String getFreeVariableRamakrishnan() throws ParsingException {
		String freevar = "";
		int indexOfSeperator = relcode.indexOf("|");
		if(indexOfSeperator==-1) throw new ParsingException(incorrectSyntax + "Cannot find free variable");
		freevar = relcode.substring(0, indexOfSeperator);
		relcode = relcode.substring(indexOfSeperator+1);
		return freevar;
	}
	
	/**
	 * Skips the first character, the quantifier, and takes the text up to BELONGSTO, so a match
	 * made of EXISTS, 'a', BELONGSTO, 'Rel' gives 'a'.
	 */
	private String getInstanceVariable(String statement) {
		int belongsToPosition = statement.indexOf(TRCCharacters.BELONGSTO,0);
		String instanceVar = statement.substring(1,belongsToPosition);
		System.out.println("Instance Variable = " + instanceVar);
		return instanceVar;
	}
	
	/**
	 * Everything after the first BELONGSTO; the binding patterns hold only one, so for the same
	 * match this gives 'Rel'.
	 */
	private String getTableName(String statement) {
		int belongsToPosition = statement.indexOf(TRCCharacters.BELONGSTO, 0);
		String tableName = statement.substring(belongsToPosition+1,statement.length());
		System.out.println("TableName:" + tableName);
		return tableName;
	}
	
	/**
	 * Collects a run of EXISTS bindings. The run goes on only while a match is followed by a space
	 * and another EXISTS. relcode is then cut at the end of the last match.
	 */
	private TableInstanceList getExistsListRamakrishnan() throws ParsingException {
		Pattern p = Pattern.compile(RegularExpressions.existsInstanceMatch);
		Matcher m = p.matcher(relcode);
		TableInstanceList answer = new TableInstanceList();
		// Stays 0 when nothing matches, and relcode is then left whole for removeBrace to inspect.
		int end = 0;
		while(m.find()) {
			String existsStatement = m.group();	// m.group returns the matched string
			System.out.println("existsStatement=" + existsStatement);
			String instanceVar = getInstanceVariable(existsStatement);
			String tableName = getTableName(existsStatement);
			TableInstance ti = new TableInstance(instanceVar,tableName);
			answer.list.add(ti);
			end = m.end();
			try {
				// Only a separating space may stand between bindings, so the '(' of a body is never
				// skipped. Input that ends right after a binding throws.
				if(relcode.substring(end, end+2).equals(" " + TRCCharacters.EXISTS)) continue;
			}
			catch(Exception e) {
				throw new ParsingException(incorrectSyntax);
			}
		    break;
		}
		// Example: for EXISTS a BELONGSTO R, a space, EXISTS b BELONGSTO S, then ' (...', both
		// bindings are kept and relcode becomes ' (...', whose space removeBrace trims.
		relcode = relcode.substring(end);
		System.out.println(answer.toSql());
		return answer;
	}

	
	/**
	 * Splits on the single operator character and looks at the free variable only when both sides
	 * are table.column. The other side's column goes into selectList before the operator is
	 * checked, so it is added even when the method throws. With freeVariable 't', 's.name=t.name'
	 * adds 's.name' and returns true, while 's.age>18' returns false.
	 */
	private boolean isConditionWithFreeVariable(String condition) throws ParsingException {
		String[] parts = condition.split(RegularExpressions.conditionOpMatch);
		System.out.println("left=" + parts[0]);
		System.out.println("right=" + parts[1]);
		if (!(parts[0].matches(RegularExpressions.tableColMatch) 
				&& parts[1].matches(RegularExpressions.tableColMatch))) return false;
		
		String leftInstance = parts[0].split("\\.")[0];
		String rightInstance = parts[1].split("\\.")[0];
		
		if(leftInstance.equals(freeVariable)) {
			System.out.println("Free variable on the left!!"); 
			selectList.add(new Column(parts[1]));
			if(condition.contains("=") || condition.contains(TRCCharacters.NOT_EQUAL)) 
				return true; 
			else {
				throw new ParsingException(incorrectSyntax + "Condition with a free variable should "
						+ "either contain a '=' or a '" + TRCCharacters.NOT_EQUAL + "'");
			}
		}
		else if (rightInstance.equals(freeVariable)) {
			System.out.println("Free variable on the right");
			selectList.add(new Column(parts[0]));
			if(condition.contains("=") || condition.contains(TRCCharacters.NOT_EQUAL)) 
				return true;
			else {
				throw new ParsingException(incorrectSyntax + "Condition with a free variable should "
						+ "either contain a '=' or a '" + TRCCharacters.NOT_EQUAL + "'");
			}
		}
		else return false;
	}
	
	/**
	 * cmd holds no spaces, so a condition is tested as one run such as 's.age>18'; a table.column
	 * must stand on at least one side, and string constants are in double quotes.
	 */
	private boolean isCondition(String elemStr) {
		System.out.println("In isCondition");
		String tableColMatch = RegularExpressions.tableColMatch;
		String opMatch = 	   RegularExpressions.conditionOpMatch;
		String numConstMatch = RegularExpressions.numConstMatch;
		String strConstMatch = RegularExpressions.strConstMatch;
		
		if(elemStr.matches(tableColMatch+opMatch+tableColMatch) || 
		   elemStr.matches(tableColMatch+opMatch+numConstMatch) ||
		   elemStr.matches(tableColMatch+opMatch+strConstMatch) ||
		   elemStr.matches(numConstMatch+opMatch+tableColMatch) ||
		   elemStr.matches(strConstMatch+opMatch+tableColMatch)) return true;
		else return false;
	}

	/**
	 * Reads relcode until ')' or '}' ends this call or the input runs out; each '(' and each
	 * quantifier body recurses, so the call stack follows the brace nesting. The text gathered in
	 * cmd becomes a Condition only when a connective, or the end of the call, finds it in a
	 * condition shape.
	 */
	private FormulaList parseRamakrishnan() throws ParsingException {
		
		FormulaList result = new FormulaList();
		while(true) {
			// Running out of input returns at once, so a pending cmd is not turned into a
			// condition and bracesDepth keeps any open count.
			if(relcode.length()<=0) return result;
			chr = relcode.charAt(0);
			relcode = relcode.substring(1);
			String chrStr = chr+"";

			// '{' opens the query within this same call; the matching '}' later ends the call and
			// brings bracesDepth back down.
			if(chr == '{') {
				bracesDepth++;
				freeVariable = getFreeVariableRamakrishnan();
			}
									// Definition begins with an exists
			else if(chrStr.equals(TRCCharacters.EXISTS) && !firstExistsFormulaCreated) {
				// The quantifier is put back because the binding pattern starts with it.
				relcode = TRCCharacters.EXISTS + relcode;	// adding the EXISTS back
				ExistsFormula firstExistsFormula = new ExistsFormula();
				firstExistsFormula.tiList = getExistsListRamakrishnan();
				System.out.println("now relcode is"+relcode);
				
				// The body must open with '('; that brace is counted here, and the ')' that ends
				// the recursive call below closes it.
				removeBrace();
				
				// Set before recursing, so any EXISTS inside the body becomes a SubExistFormula.
				firstExistsFormulaCreated = true;
				firstExistsFormula.subFormula = parseRamakrishnan();
				
				result.list.add(firstExistsFormula);
				System.out.println("firstExistsFormula.toSql = " + result.toSql());
				
				cmd="";
			}
									// A not first ExistsFormula
			else if(chrStr.equals(TRCCharacters.EXISTS) && firstExistsFormulaCreated) {
				relcode = TRCCharacters.EXISTS + relcode;
				SubExistFormula subFormula = new SubExistFormula();
				subFormula.tiList = getExistsListRamakrishnan();
				
				removeBrace();
				subFormula.subFormula = parseRamakrishnan();
				// Example: NOT then EXISTS at depth 1 sets notDepth 1; removeBrace lifts the depth
				// to 2 and the body's ')' brings it back to 1, which matches, so this quantifier
				// takes the NOT and clears it.
				subFormula.isNotted = isNotted && notDepth == bracesDepth;
				if(subFormula.isNotted) isNotted = false;
				result.list.add(subFormula);
				
				cmd="";
			}
			else if(chrStr.equals(TRCCharacters.FORALL)) {
				relcode = TRCCharacters.FORALL + relcode;
				SubForAllFormula subFormula = new SubForAllFormula();
				subFormula.tiList = getAllListRamakrishnan();
			
				removeBrace();
				subFormula.subFormula = parseRamakrishnan();
				subFormula.isNotted = isNotted && notDepth == bracesDepth;
				if(subFormula.isNotted) isNotted = false;
				result.list.add(subFormula);
				
				cmd="";
			}
			else if(isLogicalConnective(chrStr)) {
				System.out.println("Found AND or OR");
				// The text before the connective becomes a condition only in a condition shape;
				// cmd was reset after a group or quantifier, so then only the connective is added
				// unless text followed the group.
				if(isCondition(cmd)) {
					Condition condition = new Condition(cmd);
					// Order matters: isConditionWithFreeVariable fills selectList, and the NOT
					// check runs only when it returns true.
					if(isConditionWithFreeVariable(cmd) && checkConditionWFreeVariableSyntax(cmd)) 
							condition.setHasFreeVariable();
					result.list.add(condition);
				}
				
				if(chrStr.equals(TRCCharacters.AND)) result.list.add(new LogicalConnective("AND"));
				else if (chrStr.equals(TRCCharacters.OR)) result.list.add(new LogicalConnective("OR"));
				
				cmd = "";
			}
			else if(chrStr.equals(TRCCharacters.BELONGSTO)) {
				if(cmd.trim().equals(freeVariable)) {
				
					relcode = cmd + TRCCharacters.BELONGSTO + relcode;
					Pattern p = Pattern.compile(RegularExpressions.instanceBelongsToTableAndMatch);
					Matcher m = p.matcher(relcode);
					
					if(m.find()) {
						String instanceBelongsToTableAnd = m.group();	// m.group returns the matched string
						ExistsFormula ef = new ExistsFormula();
						relcode = m.replaceFirst(""); System.out.println("relcode now="+relcode);
						
						cmd="";
						
						String[] s = instanceBelongsToTableAnd.split(TRCCharacters.BELONGSTO);
						String instance = s[0];
						// The second part still holds the AND symbol and spaces, e.g. 'Rel ^ '
						// becomes 'Rel'.
						String tableName = s[1].replace(TRCCharacters.AND, " ").trim();  
						
					
						TableInstance tiForTheFreeVariable = new TableInstance(instance, tableName);
						
						// With freeVariable empty, later conditions on this instance stay ordinary
						// conditions, because the instance part of a table.column is never empty;
						// the columns gathered so far are dropped.
						freeVariable = ""; selectList.clear();
						firstExistsFormulaCreated = true;
						ef.tiList.list.add(tiForTheFreeVariable);
						ef.subFormula = parseRamakrishnan();
						
						result.list.add(ef);
					}
					
					else {
						Pattern p1 = Pattern.compile(RegularExpressions.instanceBelongsToTableMatch);
						Matcher m1 = p1.matcher(relcode);
						
						if(m1.find()) {
							String instanceBelongsToTable = m1.group();	// m.group returns the matched string
							ExistsFormula ef = new ExistsFormula();
							relcode = m1.replaceFirst(""); System.out.println("relcode now="+relcode);
							
							cmd="";
							
							String[] s = instanceBelongsToTable.split(TRCCharacters.BELONGSTO);
							String instance = s[0];
							String tableName = s[1].trim();  

							TableInstance tiForTheFreeVariable = new TableInstance(instance, tableName);
							
							freeVariable = ""; selectList.clear();
							firstExistsFormulaCreated = true;
							ef.tiList.list.add(tiForTheFreeVariable);
							ef.subFormula = parseRamakrishnan();
							
							result.list.add(ef);
						}
						
					}
				}
			}
			else if(chrStr.equals(TRCCharacters.NOT)) {
				// Read by the next '(' group or quantifier at this depth, and by
				// checkConditionWFreeVariableSyntax.
				isNotted = true;
				notDepth = bracesDepth;
			}
			else if(chr == '(') {
				bracesDepth++;
				System.out.println("relcode="+relcode);
				FormulaList recurse = parseRamakrishnan();
				// The group's braces are applied first; a NOT read just before this '(' at the
				// same depth instead negates the group and drops the braces again.
				recurse.applyBraces();
				
				if(isNotted && notDepth == bracesDepth) {
					recurse.isNotted = true;
					recurse.noBraces();
					isNotted = false;
				}
			
				result.list.add(recurse);
				cmd = "";
			}
			
			else if(chr == ')' || chr=='}') { break; }
			else if(chr!=' ') cmd+=chr;
			else if(chr==' ') relcode = relcode.trim();
		}
		// The last run before ')' or '}' is tested here, e.g. the 's.age>18' in '(s.age>18)'.
		if(isCondition(cmd)) {
			System.out.println("Condition = " + cmd);
			Condition condition = new Condition(cmd);
			if(isConditionWithFreeVariable(cmd) && checkConditionWFreeVariableSyntax(cmd)) 
					condition.setHasFreeVariable();
			result.list.add(condition);
		}
		bracesDepth--;
		cmd="";
		return result;
	}

	private boolean isLogicalConnective(String chrStr) {
		if (chrStr.equals(TRCCharacters.AND) || chrStr.equals(TRCCharacters.OR))
			return true;
		else
			return false;
	}

	/**
	 * With '=' it throws when a NOT is pending; otherwise with NOT_EQUAL it throws when no NOT is
	 * pending; every other case returns true.
	 */
	private boolean checkConditionWFreeVariableSyntax(String condition) throws ParsingException  {
		
		if(condition.contains("=")) {
			if(!isNotted) return true;
			else {
				throw new ParsingException(
					incorrectSyntax+"Condition with free variable has a 'NOT'."
					+" SQL does not know what to 'SELECT'");
			}
		}
		else if(condition.contains(TRCCharacters.NOT_EQUAL) && !isNotted) {
			throw new ParsingException(
				incorrectSyntax+"Condition with free variable has a 'NOT'."
				+" SQL does not know what to 'SELECT'");
		}
		return true;
	}

	/**
	 * Leading and trailing spaces are dropped first; an empty remainder makes charAt throw
	 * StringIndexOutOfBoundsException rather than ParsingException.
	 */
	private void removeBrace() throws ParsingException {
		relcode = relcode.trim();
		if(relcode.charAt(0)=='(') {
			bracesDepth++;
			relcode=relcode.substring(1);
		}
		else throw new ParsingException(
				incorrectSyntax+ "Forgot a brace? '(' or ')' ");
	}

	private TableInstanceList getAllListRamakrishnan() throws ParsingException {
		Pattern p = Pattern.compile(RegularExpressions.forAllInstanceMatch);
		Matcher m = p.matcher(relcode);
		TableInstanceList answer = new TableInstanceList();
		// Unlike the EXISTS version, a match followed by fewer than two characters does not throw;
		// the loop goes on to the next find.
		int end = 0;
		while(m.find()) {
			String allStatement = m.group();
			System.out.println("allStatement=" + allStatement);
			String instanceVar = getInstanceVariable(allStatement);
			String tableName = getTableName(allStatement);
			TableInstance ti = new TableInstance(instanceVar,tableName);
			answer.list.add(ti);
			end = m.end();
			try {
				if(relcode.substring(end, end+2).equals(" " + TRCCharacters.FORALL)) continue;
			}
			catch(Exception e) {
				System.out.println("Incorrect Syntax");
				continue;
			}
		    break;
		}
		relcode = relcode.substring(end);
		System.out.println(answer.toSql());
		return answer;
	}
	
	/**
	 * Walks the tree depth first and drops each flagged free-variable condition along with one
	 * neighbouring connective, e.g. [C1, AND, Cf, OR, C2] becomes [C1, OR, C2]. A flagged
	 * condition that has no connective in any of the cases below fails as incorrect syntax.
	 */
	private void removeConditionsWFreeVar(FormulaList refFormulaList, FormulaList parentFormulaList)  throws ParsingException{
		
		int i=0;
		for(i=0;i<refFormulaList.list.size();i++) {
			Formula f = refFormulaList.list.get(i);
			if(f instanceof FormulaList) 
				removeConditionsWFreeVar((FormulaList) f,refFormulaList);
			else if (f instanceof ExistsFormula) 
				removeConditionsWFreeVar(((ExistsFormula) f).subFormula, refFormulaList);
			else if (f instanceof SubExistFormula) 
				removeConditionsWFreeVar(((SubExistFormula) f).subFormula, refFormulaList);
			else if (f instanceof SubForAllFormula)
				removeConditionsWFreeVar(((SubForAllFormula) f).subFormula,refFormulaList);
			else if (f instanceof Condition && ((Condition) f).hasFreeVariable()) {
				int index;
				
				index = refFormulaList.list.indexOf(f);
						
				if ( index==0 && 1 == refFormulaList.list.size() ) {
					refFormulaList.list.remove(index);
				}
				else if (index==0 && refFormulaList.list.elementAt(index+1) instanceof LogicalConnective) {
					refFormulaList.list.remove(index + 1);
					index = refFormulaList.list.indexOf(f);
					refFormulaList.list.remove(index);
					// Both removed elements sat at or after index i, so i-- makes the loop look at
					// index i again.
					i--;
				}
				else if (index==(refFormulaList.list.size()-1) && refFormulaList.list.elementAt(index-1) instanceof LogicalConnective) {
					// No i-- is needed: the two removed elements ended the list, so the loop
					// stops.
					refFormulaList.list.remove(index - 1);
					index = refFormulaList.list.indexOf(f);
					refFormulaList.list.remove(index);
				}
				else if (refFormulaList.list.elementAt(index-1) instanceof LogicalConnective &&
						refFormulaList.list.elementAt(index+1) instanceof LogicalConnective) {
					refFormulaList.list.remove(index-1);
					index = refFormulaList.list.indexOf(f);
					refFormulaList.list.remove(index);
					i--;	// one element removed
				}
				else throw new ParsingException(incorrectSyntax);
			}
			// A group emptied by the recursion is swapped for a flagged empty Condition, and i--
			// makes the loop revisit it so the rules above remove it with its connective; e.g.
			// [C1, AND, (Cf)] ends as [C1].
			if (f instanceof FormulaList && ((FormulaList) f).list.isEmpty()) {
				int indexOfF = refFormulaList.list.indexOf(f);
				refFormulaList.list.remove(indexOfF);
				Condition dummyCondition = new Condition("");
				dummyCondition.setHasFreeVariable();
				refFormulaList.list.add(indexOfF, dummyCondition);
				i--;
			}
		}
	}
	
}
