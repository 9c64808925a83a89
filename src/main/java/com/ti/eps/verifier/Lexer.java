/*
 * Tokenizer contract: startTokenizing supplies the input string, getNextToken returns tokens or
 * throws ParseErrorException, and input positions can be read and reset.
 */
package com.ti.eps.verifier;

public interface Lexer {


	void startTokenizing(String string);

	TokenInfo getNextToken() throws ParseErrorException;

	void resetInput(int position);

	int getInputPosition();
}
