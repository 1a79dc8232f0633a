/*
 * Stand-in for the maker's CV processing SDK (com.talvetra.moment): the engine's listener types
 * under the names the code imports, no engine behind them.
 */
package com.talvetra.moment.b

class b {
    interface y
    interface l
    interface b
    interface n
    interface i
    interface u
    interface k
    interface m
}
