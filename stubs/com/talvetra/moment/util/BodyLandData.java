/*
 * Stand-in for the maker's CV processing SDK (com.talvetra.moment): empty types under the names the
 * code imports, no engine behind them.
 */
package com.talvetra.moment.util;

public class BodyLandData {
}
