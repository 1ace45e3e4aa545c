/*
 * Parsing error whose getMessage puts an 'Error Parsing.' line before the given text.
 */
package parser;

public class ParsingException extends Exception {
	String message;
	public ParsingException(String msg) {
		message = "Error Parsing.\n"+msg;
	}
	@Override
	public String getMessage() {
		return message;
	}
}
