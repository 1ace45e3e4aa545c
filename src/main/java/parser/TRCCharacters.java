/*
 * Input symbols; Parser compares each one with a single input character, and AND and OR are the
 * plain characters '^' and 'v'.
 */
package parser;

		public class TRCCharacters {
			public static String EXISTS = "\u2203";// existential quantifier
			public static String FORALL = "\u2200";
			public static String BELONGSTO = "\u0404";
			public static String AND = "^";
			public static String OR = "v";
			public static String NOT_EQUAL = "\u2260";
			public static String LESSER_OR_EQUAL = "\u2264";
			public static String GREATER_OR_EQUAL = "\u2265";
			public static String GREATER = ">";
			public static String LESSER = "<";
			public static String NOT = "\u00ac";
			public static String EQUALS = "=";
		}
