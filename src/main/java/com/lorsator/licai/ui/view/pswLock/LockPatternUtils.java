package com.lorsator.licai.ui.view.pswLock;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a gesture pattern into the string that is stored and back. Each dot is one digit, its
 * index row * 3 + column (0 top left to 8 bottom right), in drawing order: the pattern top row
 * left to right, then down the right column, is "01258".
 */
public class LockPatternUtils {

    public static List<LockPatternView.Cell> stringToPattern(String string) {
        List<LockPatternView.Cell> pattern = new ArrayList<>(string.length());
        for (int i = 0; i < string.length(); i++) {
            int index = string.charAt(i) - '0';
            pattern.add(LockPatternView.Cell.of(index / 3, index % 3));
        }
        return pattern;
    }

    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder(pattern.size());
        for (LockPatternView.Cell cell : pattern) {
            sb.append((char) ('0' + cell.getRow() * 3 + cell.getColumn()));
        }
        return sb.toString();
    }
}
