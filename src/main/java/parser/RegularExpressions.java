/*
 * Regular expression strings, built from the TRCCharacters symbols, that Parser uses to find
 * quantifier and free-variable bindings and to classify condition text.
 */
package parser;

public class RegularExpressions {
	/**
	 * Quantifier, an instance name of one or more characters, BELONGSTO, then a table name of at
	 * least two characters, so a one-letter table name does not match.
	 */
	public static String existsInstanceMatch = 
			TRCCharacters.EXISTS 	 + 
			"[a-zA-Z_]+[a-zA-Z0-9_]*"+
			TRCCharacters.BELONGSTO+
			"[a-zA-Z_]+[a-zA-Z0-9_]+";
	
							// free variable is also an instance, but w/ ^
	public static String instanceBelongsToTableAndMatch = 
						"[a-zA-Z_]+[a-zA-Z0-9_]*"+
						TRCCharacters.BELONGSTO+
						"[a-zA-Z_]+[a-zA-Z0-9_]+"+
						" \\^ ";
	
	public static String instanceBelongsToTableMatch = 
						"[a-zA-Z_]+[a-zA-Z0-9_]*"+
						TRCCharacters.BELONGSTO+
						"[a-zA-Z_]+[a-zA-Z0-9_]+";
	
	public static String forAllInstanceMatch = 
			TRCCharacters.FORALL + 
			"[a-zA-Z_]+[a-zA-Z0-9_]*"+
			TRCCharacters.BELONGSTO+
			"[a-zA-Z_]+[a-zA-Z0-9_]+";
	
	public static String variableNameMatch = "[a-zA-Z_]+[a-zA-Z0-9_]*";
	/**
	 * A character class, so it matches exactly one operator character and each operator symbol
	 * must be a single character.
	 */
	public static String conditionOpMatch = "["+
	/* = */
					TRCCharacters.EQUALS +
	/* > */
				 	TRCCharacters.GREATER+
	/* >= */		TRCCharacters.GREATER_OR_EQUAL+
	/* < */  		TRCCharacters.LESSER+
	/* <= */ 		TRCCharacters.LESSER_OR_EQUAL+
	/* NOT EQ */	TRCCharacters.NOT_EQUAL +
						"]";
	
	public static String numConstMatch = "[0-9\\.]+";
	public static String strConstMatch = "\".*?\"";
	/**
	 * Instance, a dot, then a column of at least two characters, e.g. 's.age'.
	 */
	public static String tableColMatch = "[a-zA-Z_]+[a-zA-Z0-9_]*\\.[a-zA-Z_]+[a-zA-Z0-9_]+";
	public static String operandMatch = numConstMatch 		  + "|" + 
												    strConstMatch  + "|" +
												   tableColMatch  ;
	public static String conditionMatch = operandMatch +
										  conditionOpMatch +
										  operandMatch;
	
	
}
