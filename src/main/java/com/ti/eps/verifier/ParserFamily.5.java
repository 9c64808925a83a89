package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;

import java.util.ArrayList;
import java.util.Stack;

public class ParserFamily implements Parser {
    private PEMainFrame peMain;
    private TokenInfo[] aryReduceList = null;
    private LexerFamily lexer;
    private Stack loopStack = null;

    protected boolean parseThenBlock() throws ParseErrorException {
    if (parseEBlock() == true) {
      if (parseElseBlock() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("THENBLOCK", new ElementThenBlock(
            (ElementBlock) aryReduceList[0].getValue(),
            (ElementElseBlock) aryReduceList[1].getValue())));
        return true;
      }
      if (parseElseIfBlock() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("THENBLOCK", new ElementThenBlock(
            (ElementBlock) aryReduceList[0].getValue(),
            (ElementElseIfBlock) aryReduceList[1].getValue())));
        return true;
      }
      if (parseEndIf() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("THENBLOCK", new ElementThenBlock(
            (ElementBlock) aryReduceList[0].getValue(), (ElementEndIf) aryReduceList[1]
                .getValue())));
        return true;
      }

      try {
        throw new ParseErrorException(Localization.getString("ExpectedEndIfMore"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected endif, else or elseif
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    else if (parseElseBlock() == true) {
      reduceBegin(1);
      reduceFinalize(new TokenInfo("THENBLOCK", new ElementThenBlock(new ElementBlock(),
          (ElementElseBlock) aryReduceList[0].getValue())));
      return true;
    }
    return false;
  }

  protected boolean parseEndIf() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("endif") == false) {
      return false;
    }
    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());
    examineToken();
    acceptToken();
    reduceBegin(1);
    reduceFinalize(new TokenInfo("ENDIF", new ElementEndIf(indentAmount)));
    return true;
  }

  protected boolean parseElse() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("else") == false) {
      return false;
    }
    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());
    examineToken();
    acceptToken();
    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    reduceBegin(2);
    reduceFinalize(new TokenInfo("ELSE", new ElementElse(indentAmount, (ElementSeparator) aryReduceList[1]
        .getValue())));
    return true;
  }

  protected boolean parseElseBlock() throws ParseErrorException {
    if (parseElse() == false) {
      return false;
    }
    if (parseEBlock() == false) {
      if (parseEndIf() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedEndIf"), peekToken()
              .getPosition(), peekToken().getLength()); // Expected endif or statements error
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }
      reduceBegin(2);
      reduceFinalize(new TokenInfo("ELSEBLOCK", new ElementElseBlock(
          (ElementElse) aryReduceList[0].getValue(), new ElementBlock(),
          (ElementEndIf) aryReduceList[1].getValue())));
      return true;
    }
    if (parseEndIf() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedEndIf"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected endif
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }

    }
    reduceBegin(3);
    reduceFinalize(new TokenInfo("ELSEBLOCK", new ElementElseBlock(
        (ElementElse) aryReduceList[0].getValue(), (ElementBlock) aryReduceList[1].getValue(),
        (ElementEndIf) aryReduceList[2].getValue())));
    return true;
  }

  protected boolean parseElseIfBlock() throws ParseErrorException {
    if (parseElseIf() == false) {
      return false;
    }
    if (parseEBlock() == false) {
      if (parseEndIf() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
            (ElementElseIf) aryReduceList[0].getValue(), new ElementBlock(),
            (ElementEndIf) aryReduceList[1].getValue())));
        return true;
      }
      if (parseElseIfBlock() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
            (ElementElseIf) aryReduceList[0].getValue(), new ElementBlock(),
            (ElementElseIfBlock) aryReduceList[1].getValue())));
        return true;
      }
      if (parseElseBlock() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
            (ElementElseIf) aryReduceList[0].getValue(), new ElementBlock(),
            (ElementElseBlock) aryReduceList[1].getValue())));
        return true;
      }
      try {

        throw new ParseErrorException(Localization.getString("ExpectedEndIfMore"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected endif, else or elseif
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }

    }
    if (parseEndIf() == true) {
      reduceBegin(3);
      reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
          (ElementElseIf) aryReduceList[0].getValue(), (ElementBlock) aryReduceList[1].getValue(),
          (ElementEndIf) aryReduceList[2].getValue())));
      return true;
    }

    if (parseElseIfBlock() == true) {
      reduceBegin(3);
      reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
          (ElementElseIf) aryReduceList[0].getValue(), (ElementBlock) aryReduceList[1].getValue(),
          (ElementElseIfBlock) aryReduceList[2].getValue())));
      return true;
    }
    if (parseElseBlock() == true) {
      reduceBegin(3);
      reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
          (ElementElseIf) aryReduceList[0].getValue(), (ElementBlock) aryReduceList[1].getValue(),
          (ElementElseBlock) aryReduceList[2].getValue())));
      return true;
    }
    try {
      throw new ParseErrorException(Localization.getString("ExpectedEndIfMore"), peekToken()
          .getPosition(), peekToken().getLength()); // Expected endif, else or elseif
    } catch (ParseErrorException ex) {
      final int line = getLinePosition(ex.getPosition());
      peMain.getResultPaneOut().setText(ex.getMessage() + line);
      ex.printStackTrace();
      throw new ParseErrorException(ex.getMessage() + line);
    }

  }

  protected boolean parseElseIf() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("elseif") == false) {
      return false;
    }
    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());
    examineToken();
    acceptToken();
    if (parseExpression() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCondition"),
            peekToken().getPosition(), peekToken().getLength()); // Expected expression
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    if (peekToken().getTokenName().equalsIgnoreCase("then") == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedThen"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected THEN
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    examineToken();
    acceptToken();
    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    reduceBegin(4);
    reduceFinalize(new TokenInfo("ELSEIF", new ElementElseIf(indentAmount,
        (ElementBase) aryReduceList[1].getValue(), (ElementSeparator) aryReduceList[3].getValue())));
    return true;
  }

  protected boolean parseForLoop() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("for") == false) {
      return false; // For loop was not found
    }
    final int forPosition = peekToken().getPosition();
    final int forLength = peekToken().getLength();
    final int indentAmount = lexer.getPreSpaceCount(forPosition);

    final ElementTransferHelper loopHelper = new ElementTransferHelper();
    loopStack.push(loopHelper);

    examineToken();
    acceptToken(); // consume the FOR

    // examineToken is not called here since there is no guarentee that an eList is going to be found
    final int firstParameterPosition = peekToken().getPosition();
    final int firstParameterLength = peekToken().getLength();

    if (parseEList() == false) {
      try {
        throw new ParseErrorException(Localization.getString("SyntaxError"),
            peekToken().getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    if (parseEBlock() == false) {
      // An EBlock was not parsed so there is no CR after SEPARATOR
      if (peekToken().getTokenName().equalsIgnoreCase("endfor") == false) {
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
              peekToken().getPosition(), peekToken().getLength());
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }
      if (parseEndFor() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedEndFor"),
              peekToken().getPosition(), peekToken().getLength()); // Expected Endfor
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      // The FOR loop has been successfully parsed and has an empty eBlock
      reduceBegin(4);
      final ElementBlock code = new ElementBlock(); // this is an empty processing block
      final ElementEndFor endfor = (ElementEndFor) aryReduceList[3].getValue();

      final ArrayList parameters = (ArrayList) aryReduceList[1].getValue();
      if ((parameters.size() < 3) || (parameters.size() > 4)) {
        try {
          throw new ParseErrorException(Localization.getString("BadForParameterCount"), forPosition,
              forLength); //Bad parameter count
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      // The FOR loop's first parameter must be a variable
      if (parameters.get(0) instanceof ElementVariable == false) {
        try {
          throw new ParseErrorException(Localization.getString("FirstMustBeVariable"),
              firstParameterPosition, firstParameterLength);
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      final ElementLoop myloop = new ElementForLoop(indentAmount, parameters,
          (ElementSeparator) aryReduceList[2].getValue(), code, endfor);
      loopHelper.setLoop(myloop);
      reduceFinalize(new TokenInfo("FORLOOP", myloop));

      loopStack.pop();
      return true; // Successfully parsed FOR loop
    } else {
      // EBlock was parsed
      if (parseEndFor() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedEndFor"),
              peekToken().getPosition(), peekToken().getLength()); // Expected Endfor
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      reduceBegin(5);
      final ElementBlock code = (ElementBlock) aryReduceList[3].getValue();
      final ElementEndFor endfor = (ElementEndFor) aryReduceList[4].getValue();

      final ArrayList parameters = (ArrayList) aryReduceList[1].getValue();
      if ((parameters.size() < 3) || (parameters.size() > 4)) {
        try {
          throw new ParseErrorException(Localization.getString("BadForParameterCount"), forPosition,
              forLength); //Bad parameter count
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      if (parameters.get(0) instanceof ElementVariable == false) {
        try {
          throw new ParseErrorException(Localization.getString("FirstMustBeVariable"),
              firstParameterPosition, firstParameterLength);
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      final ElementLoop myloop = new ElementForLoop(indentAmount, parameters,
          (ElementSeparator) aryReduceList[2].getValue(), code, endfor);

      loopHelper.setLoop(myloop);
      reduceFinalize(new TokenInfo("FORLOOP", myloop));

      loopStack.pop();
      return true;
    }
  }

  protected boolean parseEndFor() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("endfor") == false) {
      return false;
    }
    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());
    examineToken();
    acceptToken();
    reduceBegin(1);
    reduceFinalize(new TokenInfo("ENDFOR", new ElementEndFor(indentAmount)));
    return true;
  }

  protected boolean parseWhileLoop() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("while") == false) {
      return false; // While loop was not found
    }

    final int whilePosition = peekToken().getPosition();
    final int indentAmount = lexer.getPreSpaceCount(whilePosition);

    examineToken();
    acceptToken(); // consume the WHILE

    final ElementTransferHelper loopHelper = new ElementTransferHelper();
    loopStack.push(loopHelper);

    if (parseExpression() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCondition"),
            peekToken().getPosition(), peekToken().getLength()); // Expected an expression
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }
    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected a Separator
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    if (parseEBlock() == false) {
      // An EBlock was not parsed so there is no CR after SEPARATOR
      if (parseEndWhile() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedEndWhile"),
              peekToken().getPosition(), peekToken().getLength()); // Expected Endwhile
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }
      // The while loop has been successfully parsed and has an empty eBlock
      reduceBegin(4);
      final ElementLoop myloop = new ElementWhileLoop(indentAmount,
          (ElementBase) aryReduceList[1].getValue(), (ElementSeparator) aryReduceList[2].getValue(),
          new ElementBlock(), (ElementEndWhile) aryReduceList[3].getValue());
      loopHelper.setLoop(myloop);
      reduceFinalize(new TokenInfo("WHILELOOP", myloop));

      loopStack.pop();
      return true; // Successfully parsed While loop
    } else {
      // The eBlock was parsed
      if (parseEndWhile() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedEndWhile"),
              peekToken().getPosition(), peekToken().getLength()); // Expected ENDWHILE statement
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      reduceBegin(5);
      final ElementLoop myloop = new ElementWhileLoop(indentAmount,
          (ElementBase) aryReduceList[1].getValue(), (ElementSeparator) aryReduceList[2].getValue(),
          (ElementBlock) aryReduceList[3].getValue(), (ElementEndWhile) aryReduceList[4].getValue());
      loopHelper.setLoop(myloop);
      reduceFinalize(new TokenInfo("WHILELOOP", myloop));

      loopStack.pop();
      return true;
    }
  }

  protected boolean parseEndWhile() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("endwhile") == false) {
      return false;
    }

    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());

    examineToken();
    acceptToken();
    reduceBegin(1);
    reduceFinalize(new TokenInfo("ENDWHILE", new ElementEndWhile(indentAmount)));
    return true;
  }

  protected boolean parseLoopLoop() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("loop") == false) {
      return false; // LOOP-LOOP was not found
    }

    final int loopPosition = peekToken().getPosition();
    final int indentAmount = lexer.getPreSpaceCount(loopPosition);

    examineToken();
    acceptToken(); // consume the LOOP

    final ElementTransferHelper loopHelper = new ElementTransferHelper();
    loopStack.push(loopHelper);

    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected separator
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    if (parseEBlock() == false) {
      // If there are no statements, we have following syntax error.
      try {
        throw new ParseErrorException(Localization.getString("SyntaxError"),
            peekToken().getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    if (parseEndLoop() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedEndLoop"),
            peekToken().getPosition(), peekToken().getLength()); // Expected ENDLOOP statement
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    reduceBegin(4);
    final ElementLoop myloop = new ElementLoopLoop(indentAmount,
        (ElementSeparator) aryReduceList[1].getValue(), (ElementBlock) aryReduceList[2].getValue(),
        (ElementEndLoop) aryReduceList[3].getValue());
    loopHelper.setLoop(myloop);
    reduceFinalize(new TokenInfo("LOOPLOOP", myloop));

    loopStack.pop();
    return true;
  }

  protected boolean parseEndLoop() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("endloop") == false) {
      return false;
    }

    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());

    examineToken();
    acceptToken();
    reduceBegin(1);
    reduceFinalize(new TokenInfo("ENDLOOP", new ElementEndLoop(indentAmount)));
    return true;
  }

  protected boolean parseTry() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("try") == false) {
      return false; // Try block was not found
    }

    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());

    examineToken();
    acceptToken(); // consume the TRY

    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected separator
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    if (parseTryEndBlock() == false) {
      try {
        throw new ParseErrorException(Localization.getString("SyntaxError"),
            peekToken().getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    reduceBegin(3);
    reduceFinalize(new TokenInfo("TRY", new ElementTry(indentAmount,
        (ElementSeparator) aryReduceList[1].getValue(),
        (ElementTryEndBlock) aryReduceList[2].getValue())));
    return true;
  }

}
