/*
 * Declares what a parser offers. It has flags for whether the parser handles expressions,
 * functions and programs, and parse methods for each, which return a List or throw
 * ParseErrorException. It also gives access to its function dictionary, its font name and the last
 * parse and tokenizing errors.
 */
package com.ti.eps.verifier;

import java.util.List;

public interface Parser {
    boolean getSupportsExpressions();

    boolean getSupportsFunctions();

    boolean getSupportsPrograms();
    
    List parseProgram(String strProgram) throws ParseErrorException;

    List parseProgram(String input, ParsedObject data) throws ParseErrorException;

    List parseExpression(String strExpression) throws ParseErrorException;

    List parseExpression(String strExpression, ParsedObject data) throws ParseErrorException;

    List parseFunction(String strFunction) throws ParseErrorException;

    List parseFunction(String strFunction, ParsedObject data) throws ParseErrorException;

    /**
     * Unlike the parse methods, tokenize declares no checked exception.
     */
    List tokenize(ParsedObject data, byte[] bytInput, byte chrTerminator);

    ParseErrorException getLastParseError();

    FunctionDictionary getFunctions();

    String getFontName();


    TokenizationErrorInfo getLastTokenizingError();
}
